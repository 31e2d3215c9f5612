/*
 * A form screen for creating, editing or only viewing a project: name, industry, investment,
 * revenue forecast, address, introduction, up to three plan documents, project photos and
 * supporters. The intent extras "mode" and "action" pick new versus edit and editable versus
 * read-only, and edit mode fills the form from a FamilyCompanyInfo extra. Pickers, the camera, the
 * image viewer and the address and supporter screens are started for a result, and
 * onActivityResult routes each reply by request code. mType, mSelectPos and mFilePos record which
 * grid, picture or file slot a pending reply belongs to. Saving validates the form, uploads new
 * local files and photos in one batch, then submits the project with the returned ids and closes
 * on success.
 */
package com.quatano.yixiupu.view.communicate;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.FamilyCompanyInfo;
import com.quatano.yixiupu.bean.PlanBookFile;
import com.quatano.yixiupu.bean.SupportInfo;
import com.quatano.yixiupu.bean.TradeInfo;
import com.quatano.yixiupu.bean.UploadFileInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.common.GridViewAdapter;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.ExpandedGridView;
import com.quatano.yixiupu.customview.ProgressUtils;
import com.quatano.yixiupu.customview.SoftInputUtils;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;
import com.quatano.yixiupu.view.manager.Action;
import com.quatano.yixiupu.view.manager.ViewlargerImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 新增项目
 */

public class AddNewProjectActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.et_project_name)
    EditText et_project_name;
    @BindView(R.id.et_scale)
    EditText et_scale;
    @BindView(R.id.et_forecast)
    EditText et_forecast;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_trade)
    TextView tv_trade;
    @BindView(R.id.expand_gridview_project)
    ExpandedGridView expand_gridview_project;
    @BindView(R.id.expand_gridview_support)
    ExpandedGridView expand_gridview_support;
    @BindView(R.id.et_introduce)
    EditText et_introduce;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.iv_add1)
    ImageView iv_add1;
    @BindView(R.id.iv_add2)
    ImageView iv_add2;
    @BindView(R.id.iv_add3)
    ImageView iv_add3;
    @BindView(R.id.rl_trade)
    RelativeLayout rl_trade;

    private GridViewAdapter mAdapterProject = null;
    /**
     * Paths shown in the project photo grid, in grid order; the grid's add cell sits at position
     * == size. This list is also the list of photos uploaded on save.
     */
    private List<String> mPicPathListProject = new ArrayList<>();
    private GridViewAdapter mAdapterSupport = null;
    /**
     * Avatar URLs shown in the supporter grid. After the supporter picker returns, it holds one
     * avatar per checked supporter, in mSupportList order.
     */
    private List<String> mPicPathListSupport = new ArrayList<>();
    /**
     * Folder for camera photos under the app's external cache; takePhoto creates it when it is
     * missing.
     */
    private String mPicPath = "";
    /**
     * Grid position of the picture opened in the large-image viewer, used to remove it when
     * request 1000 returns OK.
     */
    private int mSelectPos = 0;
    /**
     * Which grid was last tapped: 1 for project photos, 2 for supporters. Camera, album and viewer
     * results are applied to the list this selects.
     */
    private int mType = 0;
    /**
     * Address parts, taken from the edited project or the address screen, and sent as province,
     * city, county and address.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";
    private String mAddress = "";
    private int mMode = 0;//0：新增; 1:修改
    private int mAction = 0;//0:新增或修改; 1:查看，不能操作
    /**
     * Set only in edit mode (mode 1). Its id is sent back so the save refers to this project.
     */
    private FamilyCompanyInfo mCompanyInfo = null;
    /**
     * File slot, 1 to 3, that the pending document pick (request 1002) will fill.
     */
    private int mFilePos = 0;
    /**
     * Local paths of newly chosen documents per slot; empty means nothing new was picked. Files
     * already on the server only show their names and leave these empty.
     */
    private String mFile1Path = "";
    private String mFile2Path = "";
    private String mFile3Path = "";
    /**
     * Counts only photos that params.put accepted. submitProjectInfo treats the last mPicCount
     * returned ids as photo ids.
     */
    private int mPicCount = 0;//随计划书一起上传的项目图片数

    @BindView(R.id.tv_file_name1)
    TextView tv_file_name1;
    @BindView(R.id.tv_file_name2)
    TextView tv_file_name2;
    @BindView(R.id.tv_file_name3)
    TextView tv_file_name3;

    /**
     * Camera output Uri and path, kept between takePhoto, the permission reply and the camera
     * result.
     */
    private Uri mPhotoUri;
    private String  mImagePath;

    /**
     * Supporter records with their checked flags. In edit mode it starts as the project's
     * supporters, and the picker's reply replaces it.
     */
    private List<SupportInfo> mSupportList = new ArrayList<>();

    /**
     * 回调码
     */
    public static final int REQUEST_CODE_ADDRESS = 101;
    /**
     * Camera permission request code, matched in onRequestPermissionsResult to launch the camera
     * once access is granted.
     */
    public static final int REQUESTCODE = 102;// 拍照权限申请
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_project);
        // Binding has to happen before initView, which uses the bound views; it also wires the
        // @OnClick handlers.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void initView() {
        // Camera photos go under the external cache folder; takePhoto builds each file name inside
        // it.
        mPicPath = getExternalCacheDir().toString()+"/yixiupu/pictures/";
        // The left title button closes the screen without saving, and the right one runs
        // saveProject.
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        //保存
                        saveProject();
                        break;
                }
            }
        });

        // Defaults to 0, so a plain launch gives an editable form.
        mAction =getIntent().getIntExtra("action",0);
        if(mAction == 1){
            //详情，则隐藏保存按钮，所有内容不可编辑
            titlebar.setShow_right_button(false);
            et_project_name.setEnabled(false);
            rl_trade.setEnabled(false);
            et_scale.setEnabled(false);
            et_forecast.setEnabled(false);
            rl_address.setEnabled(false);
            et_introduce.setEnabled(false);
        }

        // Mode 1 expects a "project_info" extra; without it the fields below cannot be filled.
        mMode = getIntent().getIntExtra("mode",0);
        if(mMode == 1){
            //编辑
            mCompanyInfo = (FamilyCompanyInfo) getIntent().getSerializableExtra("project_info");

            if(mAction == 1){
                titlebar.setTilte("查看["+mCompanyInfo.getProjectName()+"]的信息");
            }else{
                titlebar.setTilte("修改["+mCompanyInfo.getProjectName()+"]的信息");
                titlebar.setTvRight("修改");
            }

            et_project_name.setText(mCompanyInfo.getProjectName());
            tv_trade.setText(mCompanyInfo.getIndustry());
            // Concatenating with "" turns the numeric values into text for the EditTexts.
            et_scale.setText(""+mCompanyInfo.getInvestment());
            et_forecast.setText(""+mCompanyInfo.getPredictRevenue());

            mProvince = mCompanyInfo.getProvince();
            mCity = mCompanyInfo.getCity();
            mDistrict = mCompanyInfo.getCounty();
            mAddress = mCompanyInfo.getAddress();
            // Shown with no separators, the same way the address screen's reply is shown.
            tv_address.setText(mCompanyInfo.getProvince()+mCompanyInfo.getCity()+mCompanyInfo.getCounty()+mCompanyInfo.getAddress());
            et_introduce.setText(mCompanyInfo.getProjectIntroduce());

            // Existing plan documents fill slots 1 to 3 in list order, showing only the name and
            // type icon. Their paths are not stored, so saving uploads nothing for a slot unless a
            // new file is picked.
            if(mCompanyInfo.getPlanBookFiles().size()>=1) {
                String fileName = getFileName(mCompanyInfo.getPlanBookFiles().get(0).getName());
                tv_file_name1.setText(fileName);
                int fileType = getFileType(mCompanyInfo.getPlanBookFiles().get(0).getName());
                if(fileType == 1){
                    //word
                    iv_add1.setImageResource(R.mipmap.ic_word);
                }else if(fileType == 2){
                    //excel
                    iv_add1.setImageResource(R.mipmap.ic_excel);
                }else if(fileType == 3){
                    //ppt
                    iv_add1.setImageResource(R.mipmap.ic_ppt);
                }else if(fileType == 4){
                    //pdf
                    iv_add1.setImageResource(R.mipmap.ic_pdf);
                }
            }
            if(mCompanyInfo.getPlanBookFiles().size()>=2) {
                String fileName = getFileName(mCompanyInfo.getPlanBookFiles().get(1).getName());
                tv_file_name2.setText(fileName);
                int fileType = getFileType(mCompanyInfo.getPlanBookFiles().get(1).getName());
                if(fileType == 1){
                    //word
                    iv_add2.setImageResource(R.mipmap.ic_word);
                }else if(fileType == 2){
                    //excel
                    iv_add2.setImageResource(R.mipmap.ic_excel);
                }else if(fileType == 3){
                    //ppt
                    iv_add2.setImageResource(R.mipmap.ic_ppt);
                }else if(fileType == 4){
                    //pdf
                    iv_add2.setImageResource(R.mipmap.ic_pdf);
                }
            }
            if(mCompanyInfo.getPlanBookFiles().size()>=3) {
                String fileName = getFileName(mCompanyInfo.getPlanBookFiles().get(2).getName());
                tv_file_name3.setText(fileName);
                int fileType = getFileType(mCompanyInfo.getPlanBookFiles().get(2).getName());
                if(fileType == 1){
                    //word
                    iv_add3.setImageResource(R.mipmap.ic_word);
                }else if(fileType == 2){
                    //excel
                    iv_add3.setImageResource(R.mipmap.ic_excel);
                }else if(fileType == 3){
                    //ppt
                    iv_add3.setImageResource(R.mipmap.ic_ppt);
                }else if(fileType == 4){
                    //pdf
                    iv_add3.setImageResource(R.mipmap.ic_pdf);
                }
            }
            // Every supporter of the edited project gets an avatar here, and the full records are
            // kept for supportIds.
            for(int i=0;i<mCompanyInfo.getSupports().size();i++){
                mPicPathListSupport.add(mCompanyInfo.getSupports().get(i).getAvatarUrl());
            }
            mSupportList.addAll(mCompanyInfo.getSupports());
        }

        // Each adapter gets the same list object that the handlers change, and every change is
        // followed by updateList.
        mAdapterProject =new GridViewAdapter(this,mPicPathListProject,1);
        expand_gridview_project.setAdapter(mAdapterProject);
        expand_gridview_project.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mType = 1;
                // For example, with three photos, positions 0 to 2 open a photo and position 3 is
                // the add cell.
                if(position == mPicPathListProject.size()){
                    //添加新图片
                    if(mPicPathListProject.size() >= 9){
                        mToast.show("最多只能添加9张图片");
                    }else{
                        SoftInputUtils.hidesoftKeyboard(mContext);
                        showPopMenu();
                    }
                }else{
                    mSelectPos = position;
                    //浏览大图，可进行删除
                    Intent intent = new Intent();
                    intent.setClass(mContext, ViewlargerImage.class);
                    intent.putExtra("enableEdit", 1);
                    intent.putExtra("imagePath",mPicPathListProject.get(position));
                    // Request 1000 opens the viewer with editing on; an OK result is read as a
                    // request to delete this picture.
                    startActivityForResult(intent,1000);
                }

            }
        });

        mAdapterSupport =new GridViewAdapter(this,mPicPathListSupport,1);
        expand_gridview_support.setAdapter(mAdapterSupport);
        expand_gridview_support.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mType = 2;
                // The supporter grid allows at most 5 entries.
                if(position == mPicPathListSupport.size()){
                    //添加新图片
                    if(mPicPathListSupport.size() >= 5){
                        mToast.show("最多只能添加5个支持者");
                    }else{
                        SoftInputUtils.hidesoftKeyboard(mContext);
                        Intent intent = new Intent(mContext,SelSupportsActivity.class);
                        // The supporter picker replies on request 1003 with the full supporter
                        // list and its checked flags.
                        startActivityForResult(intent,1003);
                    }
                }else{
                    mSelectPos = position;
                    //浏览大图，可进行删除
                    Intent intent = new Intent();
                    intent.setClass(mContext, ViewlargerImage.class);
                    intent.putExtra("enableEdit", 1);
                    intent.putExtra("imagePath",mPicPathListSupport.get(position));
                    startActivityForResult(intent,1000);
                }
            }
        });
    }

    @OnClick(R.id.tv_trade)
    public void onTradeClicked(){
        // Industries are fetched from the server on every tap, using the login token.
        SoftInputUtils.hideKeyboard(this);
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getTradeInfo(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... objs) {

                // The callback passes the industry list as its first argument.
                final List<TradeInfo> list = (List<TradeInfo>) objs[0];
                if(list!=null && list.size()>0){
                    final BottomPopupWnd popupWnd = new BottomPopupWnd(AddNewProjectActivity.this, tv_trade);
                    for(int i=0;i<list.size();i++){
                        popupWnd.addItemText(list.get(i).getName());
                    }
                    popupWnd.showCancelBtn(false);
                    popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Only the name is kept; tv_trade's text is what saveProject checks
                            // and sends as industry.
                            tv_trade.setText(list.get(position).getName());
                            popupWnd.closeWnd();
                        }
                    });
                    popupWnd.showWnd();
                }else{
                    mToast.show("没有可选的行业");
                }

            }

            // On a server error or a wrong reply, no popup appears and nothing is shown.
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onWrong(int code, String msg) {

            }
        });
    }

    @OnClick(R.id.rl_address)
    public void onInputAddressClicked(){
        //进入输入地址页面
        Intent intent = new Intent(this,AddAddressActivity.class);
        // The address screen replies on request 1001 with province, city, district and address
        // extras.
        startActivityForResult(intent,1001);
    }

    @OnClick({R.id.iv_add1})
    public void onAddFile1(){
        // Recording the slot before the picker opens lets the request 1002 reply know which slot
        // to fill.
        mFilePos = 1;
        selFiles();
    }
    @OnClick({R.id.iv_add2})
    public void onAddFile2(){
        mFilePos = 2;
        selFiles();
    }
    @OnClick({R.id.iv_add3})
    public void onAddFile3(){
        mFilePos = 3;
        selFiles();
    }

    private void selFiles(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Word, Excel, PowerPoint and PDF: the types that have icons
        String[] mime_types = {"application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/pdf"};
        // The broad type, together with EXTRA_MIME_TYPES, lets the picker offer only the listed
        // types. CATEGORY_OPENABLE asks for documents that can be opened as a stream.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mime_types);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(intent, 1002);
    }

    /**
     * 保存项目信息
     */
    private void saveProject(){
        // Checks run in this order, and the first empty field shows a prompt and stops the save.
        // The forecast and the introduction are optional.
        if(TextUtils.isEmpty(et_project_name.getText().toString())){
            mToast.show("请输入项目名称");
            return;
        }
        if(TextUtils.isEmpty(tv_trade.getText().toString())){
            mToast.show("请选择所属行业");
            return;
        }
        if(TextUtils.isEmpty(et_scale.getText().toString())){
            mToast.show("请输入投资规模");
            return;
        }
        if(TextUtils.isEmpty(tv_address.getText().toString())){
            mToast.show("请输入项目地址");
            return;
        }

        // The progress dialog opens here and is closed only by the server callbacks below.
        ProgressUtils.show(mContext, "保存中，请稍候...");
        // With no local file or photo chosen, the project is submitted without planBookFileIds or
        // picFileIds. Otherwise the files and photos are uploaded first, and the ids the server
        // returns are sent with the project.
        if(TextUtils.isEmpty(mFile1Path) && TextUtils.isEmpty(mFile2Path) &&
                TextUtils.isEmpty(mFile3Path) && mPicPathListProject.isEmpty()) {
            submitProjectInfo(null);
        }
        else {
            //上传文件
            RequestParams params = new RequestParams();
            // Plan documents use the keys fileData0 to fileData2 by slot, whatever other slots
            // hold.
            params.put("token", GlobalParam.gLoginInfo.getToken());
            if (!TextUtils.isEmpty(mFile1Path)) {
                File file1 = new File(mFile1Path);
                try {
                    // params.put throws FileNotFoundException when the file is missing; that file
                    // is then left out and the upload goes on. For example, with slots 1 and 3
                    // set, fileData0 and fileData2 are sent.
                    params.put("fileData0", file1);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(mFile2Path)) {
                File file2 = new File(mFile2Path);
                try {
                    params.put("fileData1", file2);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(mFile3Path)) {
                File file3 = new File(mFile3Path);
                try {
                    params.put("fileData2", file3);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            //项目图片：fileData3 起，其 id 排在计划书之后
            mPicCount = 0;
            // Photos take fileData3 onward. With three photos the keys are fileData3, fileData4
            // and fileData5.
            for (int i = 0; i < mPicPathListProject.size(); i++) {
                try {
                    params.put("fileData" + (3 + i), new File(mPicPathListProject.get(i)));
                    // Increments only after the file was added, so a skipped photo does not shift
                    // the id split.
                    mPicCount++;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // The dialog stays open on success, because submitProjectInfo sends a second request
            // with the returned ids.
            GlobalParam.gHttpMethod.uplaodBatchFile(params, new HttpInterface.GeneralCallback() {
                @Override
                public void onSuccess(Object... objs) {
                    List<UploadFileInfo> list = (List<UploadFileInfo>) objs[0];
                    submitProjectInfo(list);
                }

                @Override
                public void onError(int code, String msg) {
                    // A failed upload closes the dialog, shows the server message and keeps the
                    // form for another try.
                    ProgressUtils.cancel();
                    mToast.show(msg);
                }

                @Override
                public void onWrong(int code, String msg) {
                    ProgressUtils.cancel();
                    mToast.show(msg);
                }
            });
        }
    }

    private void submitProjectInfo( List<UploadFileInfo> uploadFileList){
        //提交数据
        RequestParams params;
        params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        if(mMode == 1){
            // Only edit mode sends the existing project's id; a new project is sent without one.
            params.put("id", mCompanyInfo.getId());
        }
        params.put("projectName", et_project_name.getText().toString());
        params.put("industry", tv_trade.getText().toString());
        // Investment and forecast go as typed text, with no number parsing here.
        params.put("investment", et_scale.getText().toString());
        params.put("predictRevenue", et_forecast.getText().toString());
        params.put("province", mProvince);
        params.put("city", mCity);
        params.put("county", mDistrict);
        params.put("address", mAddress);
        // The introduction is sent only when something was typed.
        if(!TextUtils.isEmpty(et_introduce.getText().toString())){
            params.put("projectIntroduce", et_introduce.getText().toString());
        }
        //上传的文件
        if(uploadFileList != null && uploadFileList.size()>0) {
            // The ids are joined with commas and no trailing separator. Ids 5, 8 and 9 give
            // "5,8,9". The last mPicCount ids are the project photos', sent as picFileIds.
            String strFileIDs = "";
            String strPicIDs = "";
            for(int i=0;i<uploadFileList.size();i++){
                // Entries from size - mPicCount onward are photo ids. With ids 3, 4, 7, 10, 11 and
                // mPicCount 2, the split starts at index 3, so planBookFileIds is "3,4,7" and
                // picFileIds is "10,11".
                if(i >= uploadFileList.size() - mPicCount){
                    strPicIDs = TextUtils.isEmpty(strPicIDs) ? uploadFileList.get(i).getId() : strPicIDs+","+uploadFileList.get(i).getId();
                }else if(TextUtils.isEmpty(strFileIDs)){
                    strFileIDs = strFileIDs+uploadFileList.get(i).getId();
                }else{
                    strFileIDs = strFileIDs+","+uploadFileList.get(i).getId();
                }
            }
            if(!TextUtils.isEmpty(strFileIDs)) {
                params.put("planBookFileIds", strFileIDs);
            }
            if(!TextUtils.isEmpty(strPicIDs)) {
                params.put("picFileIds", strPicIDs);
            }
        }

        // supportIds is sent whenever the list is non-empty, even when nothing is checked, in
        // which case it goes out as an empty string. It starts with an edited project's supporters;
        // for a new project it stays empty until the picker is used, and the field is omitted.
        if(mSupportList != null && mSupportList.size() >0){
            //支持者
            String strSupportIds = "";
            for(int i=0;i<mSupportList.size();i++){
                // Only checked supporters are joined, in list order.
                if(mSupportList.get(i).isChecked()){
                    if(TextUtils.isEmpty(strSupportIds)){
                        strSupportIds = strSupportIds+mSupportList.get(i).getId();
                    }else{
                        strSupportIds = strSupportIds+","+mSupportList.get(i).getId();
                    }
                }
            }
            params.put("supportIds", strSupportIds);
        }

        // The progress dialog stays up until the server replies.
        GlobalParam.gHttpMethod.addProject(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... objs) {
                // On success the dialog closes and the screen finishes.
                ProgressUtils.cancel();
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                ProgressUtils.cancel();
                mToast.show(msg);
            }

            @Override
            public void onWrong(int code, String msg) {
                ProgressUtils.cancel();
                mToast.show(msg);
            }
        });
    }

    private void showPopMenu() {
        // The popup is anchored to the introduction field.
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, et_introduce);
        popupWnd.addItemText("从相册上传");
        popupWnd.addItemText("拍照");
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Item 0 opens the album picker and item 1 opens the camera; the popup closes
                // either way.
                if (position == 0) {
                    selectPic();
                } else if (position == 1) {
                    takePhoto();
                }
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    private void selectPic(){
        // Multi-pick screen that replies on request 0x00000002 with the chosen paths in
        // "all_path". It is told how many pictures the current grid already has and that the
        // maximum is 9.
        Intent intent = new Intent(Action.ACTION_MULTIPLE_PICK);
        if(mType == 1){
            intent.putExtra("currentImageCount",mPicPathListProject.size());
        }else{
            intent.putExtra("currentImageCount",mPicPathListSupport.size());
        }
        intent.putExtra("max_photo_num", 9);
        startActivityForResult(intent, 0x00000002);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // The camera is only used when external storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File mImgDir = new File(mPicPath + "/");
            if (!mImgDir.exists()) {
                mImgDir.mkdirs();
            }
            // The name carries a timestamp to the second, and an older file with the same name is
            // deleted first.
            String mImgName = "project_image"
                    + new SimpleDateFormat("yyyyMMddHHmmss")
                    .format(new Date()) + ".png";
            File shotImageFile = new File(mImgDir, mImgName);
            if (shotImageFile.exists()) {
                shotImageFile.delete();
            }

            mImagePath = shotImageFile.getAbsolutePath();

            // The Uri is saved before the permission check, so the permission reply can reuse it.
            mPhotoUri = getUriForFile(mContext, shotImageFile);
            // Without camera access, permission is requested, and onRequestPermissionsResult
            // starts the camera if it is granted.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermissions(new View(this));
            } else {
                Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                mIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);// 输出路径
                startActivityForResult(mIntent, 0x00000001);
            }
        } else {
            mToast.show("请安装SD卡");
        }
    }

    /**
     * Builds a Uri another app can write to. From API 24 (N) a FileProvider content Uri is used,
     * because file Uris shared with other apps are refused there; the authority has to match the
     * provider declared in the manifest. Older versions use a plain file Uri. A null context or
     * file throws NullPointerException.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.quatano.yixiupu.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 请求摄像头权限
     *
     * @param view
     */
    protected void requestCameraPermissions(View view) {
        // The permission is checked again here, and the request is made only when access is still
        // missing.
        int hasCameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUESTCODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUESTCODE://调出相机
                // If permission is denied or the reply is empty, nothing happens, and the user can
                // tap the camera again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    mIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);// 输出路径
                    startActivityForResult(mIntent, 0x00000001);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed replies are dropped here, so the later RESULT_OK checks always pass.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 0x000001 equals 0x00000001, the request code takePhoto uses for ACTION_IMAGE_CAPTURE.
        // The photo is written to mImagePath through EXTRA_OUTPUT, so the result Intent carries no
        // data and the stored path is used instead.
        if (requestCode == 0x000001) {//拍照
            if (resultCode == Activity.RESULT_OK) {
                // The photo joins whichever grid was tapped last, as recorded in mType.
                if(mType == 1){
                    mPicPathListProject.add(mImagePath);
                    mAdapterProject.updateList(mPicPathListProject);
                }else{
                    mPicPathListSupport.add(mImagePath);
                    mAdapterSupport.updateList(mPicPathListSupport);
                }
            }

        }else if(requestCode == 0x00000002){//从相册中选择
            if (resultCode == Activity.RESULT_OK) {
                // The picker returns every chosen path at once, and all of them are appended to
                // the current grid.
                String[] strarray = data.getStringArrayExtra("all_path");
                List<String> mList =new ArrayList<>();
                Collections.addAll(mList, strarray);
                if(mList.size()>0) {
                    if (mType == 1) {
                        mPicPathListProject.addAll(mList);
                        mAdapterProject.updateList(mPicPathListProject);
                    } else {
                        mPicPathListSupport.addAll(mList);
                        mAdapterSupport.updateList(mPicPathListSupport);
                    }
                }
            }
        }else if(requestCode == 1000){
            if (resultCode == Activity.RESULT_OK) {
                //删除图片
                if(mType == 1) {
                    // Removes the picture at the position saved when the viewer opened.
                    mPicPathListProject.remove(mSelectPos);
                    mAdapterProject.updateList(mPicPathListProject);
                }else{
                    mPicPathListSupport.remove(mSelectPos);
                    mAdapterSupport.updateList(mPicPathListSupport);
                    // The avatars are the checked supporters in order: the removed one is unchecked.
                    for(int i=0, n=-1;i<mSupportList.size();i++){
                        // n counts only checked entries. For flags checked, unchecked, checked,
                        // checked and mSelectPos 1, n reaches 1 at index 2, so the third supporter
                        // is unchecked.
                        if(mSupportList.get(i).isChecked() && ++n == mSelectPos){
                            mSupportList.get(i).setChecked(false);
                            break;
                        }
                    }
                }
            }
        }else if(requestCode == 1001){
            if (resultCode == Activity.RESULT_OK) {
                // The address screen's extras replace all four parts, and the label shows them
                // joined.
                mProvince = data.getStringExtra("province");
                mCity = data.getStringExtra("city");
                mDistrict = data.getStringExtra("district");
                mAddress= data.getStringExtra("address");

                tv_address.setText(mProvince+mCity+mDistrict+mAddress);
            }
        }else if(requestCode == 1002){

            // A file-scheme Uri already holds the path; other schemes are turned into a path
            // below.
            Uri uri = data.getData();
            // 获取的Uri的Scheme
            String scheme = uri.getScheme();
            if ("file".equalsIgnoreCase(scheme)){
                showFileInfo(uri.getPath());
                return;
            }
            String path;
            // Above KITKAT, document Uris are resolved by getPath; otherwise the _data column is
            // queried directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                // 高于4.4的系统返回的是封装过的Uri
                path = getPath(this, uri);
            } else {
                // 其他系统直接查询真实路径
                path = getRealPathFromURI(uri);
            }
            // showFileInfo ignores a path that could not be resolved.
            showFileInfo(path);

        }else if(requestCode == 1003){
            //支持者
            List<SupportInfo> supportInfos = (List<SupportInfo>) data
                    .getSerializableExtra("supports");
            // The picker's list replaces the old one, and the avatars are rebuilt from the checked
            // entries only, so the grid and the supportIds sent on save stay in step.
            mSupportList = supportInfos;
            mPicPathListSupport.clear();
            for(int i=0;i<supportInfos.size();i++){
                if(supportInfos.get(i).isChecked()){
                    mPicPathListSupport.add(supportInfos.get(i).getAvatarUrl());
                }
            }
            mAdapterSupport.updateList(mPicPathListSupport);
        }
    }

    private void showFileInfo(String path){
        // 无法解析出文件路径时不做处理
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The name and type come from the path text alone; no file is opened.
        String fileName = getFileName(path);
        int fileType = getFileType(path);

        // The slot chosen before the picker opened decides which path, label and icon are updated.
        // A type of 0 leaves the icon as it was.
        if(mFilePos == 1) {
            mFile1Path = path;
            tv_file_name1.setText(fileName);
            if(fileType == 1){
                //word
                iv_add1.setImageResource(R.mipmap.ic_word);
            }else if(fileType == 2){
                //excel
                iv_add1.setImageResource(R.mipmap.ic_excel);
            }else if(fileType == 3){
                //ppt
                iv_add1.setImageResource(R.mipmap.ic_ppt);
            }else if(fileType == 4){
                //pdf
                iv_add1.setImageResource(R.mipmap.ic_pdf);
            }
        }
        else if(mFilePos == 2) {
            mFile2Path = path;
            tv_file_name2.setText(fileName);
            if(fileType == 1){
                //word
                iv_add2.setImageResource(R.mipmap.ic_word);
            }else if(fileType == 2){
                //excel
                iv_add2.setImageResource(R.mipmap.ic_excel);
            }else if(fileType == 3){
                //ppt
                iv_add2.setImageResource(R.mipmap.ic_ppt);
            }else if(fileType == 4){
                //pdf
                iv_add2.setImageResource(R.mipmap.ic_pdf);
            }
        }
        else if(mFilePos == 3) {
            mFile3Path = path;
            tv_file_name3.setText(fileName);
            if(fileType == 1){
                //word
                iv_add3.setImageResource(R.mipmap.ic_word);
            }else if(fileType == 2){
                //excel
                iv_add3.setImageResource(R.mipmap.ic_excel);
            }else if(fileType == 3){
                //ppt
                iv_add3.setImageResource(R.mipmap.ic_ppt);
            }else if(fileType == 4){
                //pdf
                iv_add3.setImageResource(R.mipmap.ic_pdf);
            }
        }
    }

    /**
     * 通过查询_data列获取Uri对应的文件路径
     *
     * @param contentUri 文件的Uri
     * @return 文件的真实地址
     */
    public String getRealPathFromURI(Uri contentUri) {
        // Reads the _data column from the first row of the query. Returns null when the query
        // gives no row.
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String uriStr = cursor.getString(column_index);
            cursor.close();
            return uriStr;
        }
        return null;
    }

    /**
     * 处理文档类Uri，例如：content://com.android.providers.media.documents/document/image%3A293
     *
     * @param context 上下文对象
     * @param uri 文件的Uri
     * @return 文件的真实地址
     */
    public  String getPath(final Context context, final Uri uri) {
        // Document Uris are resolved by provider authority. Other content Uris get a direct _data
        // query, and file Uris give their path. Anything else returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // For example, "primary:Documents/plan.pdf" becomes the external storage root plus
                // "/Documents/plan.pdf". Other volumes fall through and return null.
                final String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {// DownloadsProvider
                final String id = DocumentsContract.getDocumentId(uri);
                // Newer systems give "raw:" plus the file path, or "msf:" plus a media store row
                // id. Otherwise the download document id is parsed as a long and appended to the
                // public downloads content Uri.
                if (id.startsWith("raw:")) {
                    return id.substring(4);
                } else if (id.startsWith("msf:")) {
                    return getDataColumn(context, MediaStore.Files.getContentUri("external"), "_id=?", new String[]{id.substring(4)});
                }
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                return getDataColumn(context, contentUri, null, null);
            }
            else if (isMediaDocument(uri)) {// MediaProvider
                // For example, a document id "image:293" gives type "image" and row id "293".
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                Uri contentUri = MediaStore.Files.getContentUri("external");
                if ("image".equals(type))
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                else if ("video".equals(type))
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                else if ("audio".equals(type))
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

                // The media row id comes from the document id and is matched against _id inside
                // the media table for that type. A type other than image, video or audio, such as
                // "document", is looked up in the table of all media files.
                String selection = "_id=?";
                String[] selectionArgs = new String[]{split[1]};
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        }
        else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {// MediaStore (and general)
            // Other content Uris are queried for _data as they are.
            return getDataColumn(context, uri, null, null);
        }
        else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {// File
            return uri.getPath();
        }
        return null;
    }

    /**
     * 获取Uri对应的_data列的值
     *
     * @param context
     * @param uri 查询的Uri
     * @param selection 查询条件
     * @param selectionArgs 查询参数
     * @return
     */
    public  String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Only the _data column is requested, and only the first row is read. The finally block
        // closes the cursor on both return and exception.
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        }  finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * 判断Uri是否来自外部存储文档
     *
     * @param uri
     * @return
     */
    public boolean isExternalStorageDocument(Uri uri) {
        // Matches the system's external storage documents provider.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }


    /**
     * Matches the system's downloads documents provider.
     */
    public boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }


    /**
     * Matches the system's media documents provider.
     */
    public boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * 根据文件路径获取文件名
     * @param path
     * @return
     */
    private String getFileName(String path){
        // The substring runs from just after the last '/' to just before the last '.'. For
        // "/sdcard/plan/report.docx" this gives "report". A name with no '.' after the last '/'
        // is kept whole: "/sdcard/plan/report" gives "report".
        int pos1 = path.lastIndexOf(".");
        // With no '/', pos2 is -1, so the name starts at index 0: "report.pdf" gives "report".
        int pos2 = path.lastIndexOf("/");

        return path.substring(pos2+1,pos1 > pos2 ? pos1 : path.length());
    }

    /**
     * 获取文件类型
     * @param path
     * @return
     */
    private int getFileType(String path){
        // The extension is the text after the last '.', compared without case, so "Plan.PDF" gives
        // 4. With no '.', the whole path is compared, which usually gives 0.
        int pos1 = path.lastIndexOf(".");
        String fileType = path.substring(pos1+1);
        if(fileType.equalsIgnoreCase("doc") || fileType.equalsIgnoreCase("docx")){
            //word
            return 1;
        }else if(fileType.equalsIgnoreCase("xls") || fileType.equalsIgnoreCase("xlsx")){
            //excel
            return 2;
        }else if(fileType.equalsIgnoreCase("ppt") || fileType.equalsIgnoreCase("pptx")){
            //ppt
            return 3;
        }else if(fileType.equalsIgnoreCase("pdf")){
            //pdf
            return 4;
        }
        // 0 means an unknown type, and callers then leave the slot's icon unchanged.
        return 0;
    }

}
