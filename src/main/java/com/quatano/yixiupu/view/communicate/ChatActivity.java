/*
 * Shows one conversation's messages and sends text or video messages into it. The target id, chat
 * type and title come from the starting intent. The same id names the conversation read in
 * showMessages and is passed to the members screen. Text comes from the input box; video comes
 * from a picker started for a result, whose path and dur extras become a video message. Each send
 * goes through sendMessage, which sets the chat type and then reloads the list; onResume also
 * reloads it and marks everything read.
 */
package com.quatano.yixiupu.view.communicate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.widget.EaseMemberInfo;
import com.hyphenate.easeui.widget.EaseParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CommonAdapter;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.ViewHolder;
import com.quatano.yixiupu.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊：消息列表，发文字或视频；标题栏右侧看群成员。
 */
public class ChatActivity extends BaseActivity {
    /**
     * Request code checked in onActivityResult to recognise the video picker's reply.
     */
    private static final int REQUEST_CODE_SELECT_VIDEO = 3;

    private CustomTitlebar titlebar;
    private ListView lv_messages;
    private EditText et_content;

    private String mUserId = "";
    /**
     * Chat type from the intent, default 2. Only the value 2 makes sendMessage mark messages as
     * group chat.
     */
    private int mChatType = 2;
    private List<EMMessage> mList = new ArrayList<>();
    private CommonAdapter mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        initView();
    }

    @Override
    protected void initView() {
        titlebar = findViewById(R.id.titlebar);
        lv_messages = findViewById(R.id.lv_messages);
        et_content = findViewById(R.id.et_content);

        mChatType = getIntent().getIntExtra("chatType", 2);
        // userId is both the conversation id and the recipient of every message created here.
        mUserId = getIntent().getStringExtra("userId");
        titlebar.setTilte(getIntent().getStringExtra("groupName"));
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        Intent intent = new Intent(mContext, GroupMembersActivity.class);
                        intent.putExtra("group_id", mUserId);
                        startActivity(intent);
                        break;
                }
            }
        });

        mAdapter = new CommonAdapter<EMMessage>(this, mList, R.layout.chat_message_list_item) {
            @Override
            public void convert(ViewHolder holder, EMMessage item, View convertView, int position) {
                // The sender is shown by name when the account is in the stored member list,
                // otherwise by the raw account.
                holder.setText(R.id.tv_sender, getSenderName(item.getFrom()));
                // Video rows show a prefix plus the body's local file path. Any non-video message
                // is cast to a text body.
                if (item.getType() == EMMessage.Type.VIDEO) {
                    holder.setText(R.id.tv_content, "[视频] " + ((EMVideoMessageBody) item.getBody()).getLocalUrl());
                } else {
                    holder.setText(R.id.tv_content, ((EMTextMessageBody) item.getBody()).getMessage());
                }
            }
        };
        lv_messages.setAdapter(mAdapter);

        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so whitespace-only input counts as empty and is rejected
                // with a toast.
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    mToast.show("请输入消息内容");
                    return;
                }
                sendMessage(EMMessage.createTxtSendMessage(content, mUserId));
                // The box is cleared only after the message has been handed to sendMessage.
                et_content.setText("");
            }
        });
        findViewById(R.id.btn_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, ImageGridActivity.class), REQUEST_CODE_SELECT_VIDEO);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showMessages();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_VIDEO && resultCode == Activity.RESULT_OK) {
            // Reads the picker's path and dur extras. dur falls back to 0 if absent, and an empty
            // string is passed as the thumbnail path.
            String path = data.getStringExtra("path");
            int dur = data.getIntExtra("dur", 0);
            sendMessage(EMMessage.createVideoSendMessage(path, "", dur, mUserId));
        }
    }

    private void sendMessage(EMMessage message) {
        // With any chat type other than 2, the message keeps the chat type the create method gave
        // it.
        if (mChatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // Reloads from the conversation straight after sending, so the list is rebuilt right away.
        showMessages();
    }

    private void showMessages() {
        // When getConversation returns null, nothing is marked read and the list is left
        // unchanged.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mUserId);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            mList = conversation.getAllMessages();
            mAdapter.update(mList);
            // Scrolls to the last message; an empty list passes -1.
            lv_messages.setSelection(mList.size() - 1);
        }
    }

    /**
     * 发送者的名字（WorkGroupFragment 存下的群成员），找不到时显示其账号。
     */
    private String getSenderName(String tel) {
        // Linear scan of the shared member list. The first entry whose tel equals the sender
        // account wins, and entries with a null tel are skipped.
        for (EaseMemberInfo info : EaseParams.userInfoList) {
            if (info.getTel() != null && info.getTel().equals(tel)) {
                return info.getName();
            }
        }
        return tel;
    }
}
