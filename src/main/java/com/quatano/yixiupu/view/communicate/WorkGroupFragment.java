/*
 * Shows the logged-in user's chat groups in a pull-to-refresh list and opens a group chat when a
 * row is tapped. When the view is created, the fragment logs in to the chat client and builds the
 * adapter. Each resume, and each pull in either direction, asks the server for the group list
 * using the login token. A successful load replaces the list, refreshes the adapter and rebuilds
 * the shared member table that the chat screens read for names and portraits. Each row combines
 * the server's group data with the local conversation for that group id.
 */
package com.quatano.yixiupu.view.communicate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.easeui.widget.EaseMemberInfo;
import com.hyphenate.easeui.widget.EaseParams;
import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.GroupInfo;
import com.quatano.yixiupu.bean.MemberInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.CommonAdapter;
import com.quatano.yixiupu.customview.MyLogger;
import com.quatano.yixiupu.customview.ViewHolder;
import com.quatano.yixiupu.httpmanager.HttpInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class WorkGroupFragment extends Fragment {
    @BindView(R.id.pullToRefresh_listview)
    PullToRefreshListView pullToRefresh_listview;

    /**
     * Server groups behind the rows. A successful load replaces the whole list, so the click
     * handler reads this field at click time and the adapter is handed the new list through
     * update.
     */
    private List<GroupInfo> mChatingList = new ArrayList<>();

    private CommonAdapter mAdapter = null;

    /**
     * Page size, used only to work out the next page number on a pull-up.
     */
    private int PAGE_LOAD_COUNT = 10;
    /**
     * Formats a message's millisecond timestamp to the minute for the row's time field.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    private EaseConversationList.EaseConversationListHelper cvsListHelper;

    public WorkGroupFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment with empty arguments.
     *
     * @return A new instance of fragment WorkGroupFragment.
     */
    public static WorkGroupFragment newInstance() {
        WorkGroupFragment fragment = new WorkGroupFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_work_group, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logs in with the user's phone number as the chat account. Only on success are groups and
        // conversations loaded into the chat client's memory, which the row binder reads through
        // getConversation. A failure is only logged.
        EMClient.getInstance().login(GlobalParam.gLoginInfo.getTel(), "CHAT_PASSWORD_PLACEHOLDER", new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                MyLogger.log().e("登录聊天服务器成功！");
            }

            @Override
            public void onError(int code, String error) {
                MyLogger.log().e("登录聊天服务器失败！");
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        // Sets the loading labels. This relies on pullToRefresh_listview, which ButterKnife has
        // already bound in onCreateView.
        initListView();

        // BOTH enables pull-down and pull-up, which reach the two callbacks of the
        // OnRefreshListener2 below.
        pullToRefresh_listview.setMode(PullToRefreshBase.Mode.BOTH);

        pullToRefresh_listview.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // A pull-down asks for page 1 again, the same call that onResume makes.
                        showData(1, 1);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                        // Next page from the rows held. 0 to 9 rows gives 2. A full multiple such
                        // as 20 rows gives 20/10 + 1 = 3. A partial count such as 15 gives 15/10 +
                        // 2 = 3.
                        int nextPage = mChatingList.size() / PAGE_LOAD_COUNT;
                        if (nextPage == 0) {
                            nextPage = 2;
                        } else {
                            if (mChatingList.size() % PAGE_LOAD_COUNT == 0) {
                                nextPage++;
                            } else {
                                nextPage += 2;
                            }
                        }
                        showData(nextPage, 2);
                    }
                });

        // Built here because it needs the activity. It must exist before the first showData
        // callback, started from onResume, calls mAdapter.update.
        mAdapter = new CommonAdapter<GroupInfo>(getActivity(), mChatingList, R.layout.chating_list_item) {
            @Override
            public void convert(ViewHolder holder, GroupInfo groupInfo, View view, int pos) {
                holder.setImageByUrl(R.id.iv_chating_room, groupInfo.getIconUrl());
                holder.setText(R.id.tv_chating_mame, groupInfo.getName());

                // Looks up the local conversation by group id; the result is null when the client
                // holds none for that group.
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupInfo.getGroupId());
                if (conversation != null) {
                    EMMessage lastMsg = conversation.getLastMessage();
                    // The bracketed figure is the conversation's total message count; the badge
                    // below shows the unread count.
                    holder.setText(R.id.tv_chating_num, "[" + conversation.getAllMsgCount() + "]");
                    if (lastMsg != null) {
                        ((TextView) holder.getView(R.id.tv_chating_content)).
                                setText(
                                        EaseSmileUtils.getSmiledText(getContext(),
                                                EaseCommonUtils.getMessageDigest(lastMsg, getContext())),
                                        TextView.BufferType.SPANNABLE);
                        holder.setText(R.id.tv_time, mSdf.format(lastMsg.getMsgTime()));
                    } else {
                        // Every branch writes every field, because row views are reused and would
                        // otherwise keep an earlier group's values.
                        holder.setText(R.id.tv_chating_content, "");
                        holder.setText(R.id.tv_time, "");
                    }

                    if (conversation.getUnreadMsgCount() > 0) {
                        holder.setText(R.id.tv_number, "" + conversation.getUnreadMsgCount());
                        holder.setVisible(R.id.tv_number);
                    } else {
                        holder.setHideInvisible(R.id.tv_number);
                    }
                } else {
                    holder.setText(R.id.tv_chating_num, "[0]");
                    holder.setText(R.id.tv_chating_content, "");
                    holder.setText(R.id.tv_time, "");

                    holder.setHideInvisible(R.id.tv_number);
                }
            }
        };

        pullToRefresh_listview.setAdapter(mAdapter);
        pullToRefresh_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("chatType", 2);
                // Positions reported by the list count a header row ahead of the data, so one is
                // subtracted to index mChatingList. The chat type 2 and the group id go to
                // ChatActivity as its extras.
                intent.putExtra("userId", mChatingList.get(position - 1).getGroupId());
                intent.putExtra("groupName", mChatingList.get(position - 1).getName());
                startActivityForResult(intent, 0);
            }
        });
    }

    public void setCvsListHelper(EaseConversationList.EaseConversationListHelper cvsListHelper) {
        this.cvsListHelper = cvsListHelper;
    }

    /**
     * The header labels use the proxy for start layouts only, and the footer labels use the one
     * for end layouts only, so each pull direction gets its own text.
     */
    public void initListView() {
        // 下拉刷新
        ILoadingLayout startLabels = pullToRefresh_listview.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新。。。");
        startLabels.setRefreshingLabel("正在载入。。。");
        startLabels.setReleaseLabel("放开刷新。。。");

        // 上拉刷新
        ILoadingLayout endLabels = pullToRefresh_listview
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");
    }

    /**
     * Posts the login token to getGroups. All three callbacks call onRefreshComplete so the
     * spinner stops whatever the outcome, and only success changes the list.
     */
    private void showData(int page, final int loadType) {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());

        GlobalParam.gHttpMethod.getGroups(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... objects) {
                pullToRefresh_listview.onRefreshComplete();
                // The first callback value is cast to the group list. saveMemberInfo runs after
                // this assignment because it reads mChatingList.
                mChatingList = (List<GroupInfo>) (objects[0]);
                mAdapter.update(mChatingList);

                saveMemberInfo();
            }

            @Override
            public void onError(int code, String msg) {
                pullToRefresh_listview.onRefreshComplete();
            }

            @Override
            public void onWrong(int code, String msg) {
                pullToRefresh_listview.onRefreshComplete();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every return to the fragment, such as after a chat opened from a row
        // finishes, so the counts and last messages are read again.
        showData(1, 1);
    }

    /**
     * Fills the shared member list used by the chat screens and sets the sender's name and
     * portrait. The list is rebuilt on every load and holds a member of several groups once.
     */
    private void saveMemberInfo() {

        EaseParams.gChatSendUserNickname = GlobalParam.gLoginInfo.getUserName();
        EaseParams.userInfoList.clear();
        // User ids already added. A member listed in several groups is added once, with the name
        // and portrait from the first group that lists them.
        Set<String> tels = new HashSet<>();

        for (int i = 0; i < mChatingList.size(); i++) {
            GroupInfo info = mChatingList.get(i);

            // 保存用户显示信息
            for (int j = 0; j < info.getMembers().size(); j++) {
                EaseMemberInfo memberInfo = new EaseMemberInfo();
                memberInfo.setName(mChatingList.get(i).getMembers().get(j).getName());
                memberInfo.setIconUrl(mChatingList.get(i).getMembers().get(j).getIconUrl());
                memberInfo.setTel(mChatingList.get(i).getMembers().get(j).getUserId());

                if (tels.add(memberInfo.getTel())) {
                    EaseParams.userInfoList.add(memberInfo);
                }

                // The user's own portrait. If several groups list the user, the last match wins;
                // with no match, the previous value stays.
                if (GlobalParam.gLoginInfo.getTel().equals(mChatingList.get(i).getMembers().get(j).getUserId())) {
                    EaseParams.gChatSendUserPortraitUrl = mChatingList.get(i).getMembers().get(j).getIconUrl();
                }
            }
        }
    }
}
