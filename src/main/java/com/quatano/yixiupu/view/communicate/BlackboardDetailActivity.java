/*
 * Shows one blackboard entry passed in the intent as a serializable BlackboardInfo under "info".
 * It fills the name, time and content views and, when the entry has a URL, an attachment row with
 * a type icon and a short file name. Tapping the attachment icon opens a confirmation dialog.
 * Confirming starts DownloadService with the file URL and the trimmed name. getFileName and
 * getFileType both parse mInfo's file name, for display and for the service request.
 */
package com.quatano.yixiupu.view.communicate;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.BlackboardInfo;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.DialogUtils;
import com.quatano.yixiupu.service.DownloadService;
import com.quatano.yixiupu.view.BaseActivity;

public class BlackboardDetailActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_attachment)
    LinearLayout ll_attachment;
    @BindView(R.id.iv_attachment)
    ImageView iv_attachment;
    @BindView(R.id.tv_attachment_name)
    TextView tv_attachment_name;

    /**
     * Set once in initView from the intent. The download path reads it again later, so it must be
     * non-null by the time the icon is tapped.
     */
    private BlackboardInfo mInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blackboard_detail);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void initView() {
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View v) {
                switch (v.getId()){
                    case R.id.iv_left:
                        finish();
                        break;
                }
            }
        });

        // The starting activity must put a BlackboardInfo under the key "info"; nothing here
        // handles its absence.
        mInfo = (BlackboardInfo)getIntent().getSerializableExtra("info");
        tv_name.setText(mInfo.getName());
        tv_time.setText(mInfo.getCreateAt());
        tv_content.setText(mInfo.getContent());

        // An empty or null URL hides the whole attachment block, so no icon is shown and no
        // download can start.
        if(TextUtils.isEmpty(mInfo.getUrl())){
            ll_attachment.setVisibility(View.GONE);
        }else{
            // Type 0 (an unrecognised extension) matches none of the branches and leaves the
            // layout's default image.
            int type = getFileType(mInfo.getFileName());
            if(type == 1){
                iv_attachment.setImageResource(R.mipmap.ic_word);
            }else if(type == 2){
                iv_attachment.setImageResource(R.mipmap.ic_excel);
            }else if(type == 3){
                iv_attachment.setImageResource(R.mipmap.ic_ppt);
            }else if(type == 4){
                iv_attachment.setImageResource(R.mipmap.ic_pdf);
            }
            String fileName = getFileName(mInfo.getFileName());
            tv_attachment_name.setText(fileName);
        }
    }

    // Strips the directory part and the extension
    private String getFileName(String path){
        // With "docs/report.pdf", index is 11 and index2 is 4, giving "report". With "report" and
        // no slash, index2 is -1 and the whole name is kept.
        int index = path.lastIndexOf(".");
        int index2 = path.lastIndexOf("/");
        // Covers a missing dot (-1) and a dot that sits only in a directory name, such as "a.b/c".
        // There the dot is at 1, the slash at 3, and the result is "c".
        if (index <= index2) {
            index = path.length();
        }
        return path.substring(index2 + 1, index);
    }

    private int getFileType(String fileName){
        // Without a dot the index is -1, so the whole name is compared, for example "pdf" alone
        // yields 4.
        int index = fileName.lastIndexOf(".");
        String suf = fileName.substring(index + 1);
        // The comparison ignores case, so "Report.DOCX" maps to 1. The result codes 1 to 4 match
        // the icon branches in initView.
        if(suf.equalsIgnoreCase("doc") || suf.equalsIgnoreCase("docx")){
            return 1;
        }else if(suf.equalsIgnoreCase("xls") || suf.equalsIgnoreCase("xlsx")){
            return 2;
        }else if(suf.equalsIgnoreCase("ppt") || suf.equalsIgnoreCase("pptx")){
            return 3;
        }else if(suf.equalsIgnoreCase("pdf")){
            return 4;
        }

        return 0;
    }

    @OnClick(R.id.iv_attachment)
    public void onAttachmentClicked() {
        // A new dialog is built per tap. The download starts only from the OK listener; cancel
        // simply closes the dialog.
        final DialogUtils dialogUtils = new DialogUtils(this);
        dialogUtils.setTitle("提示");
        dialogUtils.setContent("下载文档需要耗费流量，确认下载吗?");
        dialogUtils.setOkBtnText("确认");
        dialogUtils.setCancelBtnText("取消");
        dialogUtils.setOkListener(new DialogUtils.OKListener() {
            @Override
            public void onOKClicked() {
                downloadAttachment();
            }
        });
        dialogUtils.show();
    }

    private void downloadAttachment(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                mToast.show("已在后台为您下载文件，请稍候");
                Intent intent = new Intent(mContext, DownloadService.class);
                // The service receives the full URL and the name without its directory or
                // extension.
                intent.putExtra("file_url", mInfo.getUrl());
                intent.putExtra("file_name", getFileName(mInfo.getFileName()));
                // From Android O on, the foreground start is used. By that platform's rule, the
                // service must then call startForeground soon after starting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
        }).start();
    }
}
