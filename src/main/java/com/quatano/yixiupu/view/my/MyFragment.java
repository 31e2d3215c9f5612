/*
 * Shows the signed-in user's profile and lets the user replace the portrait or log out. Each
 * resume fetches the profile with the global login token, fills the bound views and keeps the
 * result in mInfo for the settings screen. A portrait change runs in a fixed order: album pick
 * (request 2) or camera shot (request 1, after a camera permission grant when needed), then a
 * square crop (request 3). The cropped image is then written under mPicPath and uploaded, and the
 * returned file id is sent as the new avatar. Logout clears the stored login info and returns to
 * the login screen.
 */
package com.quatano.yixiupu.view.my;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.PersonInfo;
import com.quatano.yixiupu.bean.UploadFileInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.utility.SPUtil;
import com.quatano.yixiupu.view.LoginActivity;
import com.quatano.yixiupu.view.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Views are injected by ButterKnife.bind in onCreateView, so the bound fields are only usable once
 * that call has run.
 */
public class MyFragment extends Fragment  {

    /**
     * Request code for the runtime camera permission prompt; onRequestPermissionsResult matches on
     * it before launching the camera.
     */
    public static final int REQUESTCODE = 102;

    /**
     * Shows the avatar from the profile or from the upload response; tapping it opens the portrait
     * source menu.
     */
    @BindView(R.id.iv_user_portrait)
    ImageView iv_user_portrait;
    // 用户名 职务
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_duty)
    TextView tv_user_duty;
    // 员工号 账号
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_family_number)
    TextView tv_family_number;

    /**
     * Filled with the total income turned into a String.
     */
    @BindView(R.id.tv_income)
    TextView tv_income;

    @BindView(R.id.tv_village_name)
    TextView tv_village_name;
    @BindView(R.id.tv_totle_people)
    TextView tv_totle_people;
    @BindView(R.id.tv_manager_familey)
    TextView tv_manager_familey;
    @BindView(R.id.tv_sold_number)
    TextView tv_sold_number;


    /**
     * These three rows are hidden in onResume when the login role is "3" or "5"; for other roles
     * their layout visibility is kept.
     */
    @BindView(R.id.ll_account)
    LinearLayout ll_account;
    @BindView(R.id.ll_point_num)
    LinearLayout ll_point_num;
    @BindView(R.id.ll_infos)
    LinearLayout ll_infos;

    /**
     * Made visible only for roles "3" and "5"; tapping it opens the logout menu.
     */
    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;

    @BindView(R.id.tv_point_number)
    TextView tv_point_number;
    @BindView(R.id.tv_point_ratio)
    TextView tv_point_ratio;


    /**
     * Set in onActivityCreated to a directory path ending in "/", so the user number plus
     * "/user_portrait.jpg" can be appended directly.
     */
    private String mPicPath = "";

    /**
     * Output target handed to the camera or album intent; after a camera result it is the image
     * passed on to the crop step.
     */
    private Uri mPhotoUri;
    /**
     * Crop output location, decoded in onActivityResult when the crop result carries a data Uri.
     */
    private Uri mTempUri;

    /**
     * File sent by uploadPortrait; stays null until the first crop is launched, and uploadPortrait
     * does nothing while it is null.
     */
    private File mPicFile = null;

    /**
     * Id returned by the upload, sent by modifyPortrait as "avatarId".
     */
    private String mFileId = "";

    /**
     * Last profile loaded; null until the first successful fetch, so the settings screen gets a
     * null "info" extra if opened earlier.
     */
    private PersonInfo mInfo = null;

    /**
     * Arguments are an empty Bundle and onCreate reads nothing from them.
     */
    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The timestamp gives each creation its own directory, e.g. cache dir "/c" and time 12345
        // give "/c/yixiupu/pictures/12345/".
        mPicPath = getActivity().getExternalCacheDir().toString() + "/yixiupu/pictures/" + System.currentTimeMillis() + "/";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the profile is fetched again after returning from settings, the
        // camera or the crop screen.
        if (GlobalParam.gLoginInfo.getRole().equals("3") || GlobalParam.gLoginInfo.getRole().equals("5"))  {
            rl_logout.setVisibility(View.VISIBLE);
            ll_account.setVisibility(View.GONE);
            ll_point_num.setVisibility(View.GONE);
            ll_infos.setVisibility(View.GONE);
        }
        showPersonInfo();
    }

    /**
     * Sends the token, casts result[0] to PersonInfo and copies its fields into the text views;
     * the request's callbacks touch the views, so the fragment's views must still be bound when it
     * answers.
     */
    private void showPersonInfo() {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getPersonInfo(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... result) {
                PersonInfo info = (PersonInfo) result[0];
                mInfo = info;
                ImageLoader.getInstance().displayImage(info.getAvatarUrl(), iv_user_portrait);
                tv_user_name.setText(info.getUserName());
                tv_user_duty.setText(info.getDutyName());
                tv_number.setText(info.getUserNo());
                tv_family_number.setText(info.getZpId());
                // Appending "" passes a String to setText whatever type the getter returns.
                tv_income.setText(info.getTotalIncome() + "");
                tv_village_name.setText(info.getVillageName());
                tv_totle_people.setText(info.getTotalPeople() + "");
                tv_manager_familey.setText(info.getTotalFamily() + "");
                tv_sold_number.setText(info.getSoldZp()+"");
                // The points row reuses the total income value, as the inline comment says. Unlike
                // the income row above, no "" is appended, so the value goes to setText as it stands.
                tv_point_number.setText(info.getTotalIncome());  // 积分使用支取的积分来显示
                tv_point_ratio.setText(info.getRatio());
            }

            // Both failure callbacks leave the views and mInfo as they were.
            @Override
            public void onWrong(int errCode, String errMsg) {

            }

            @Override
            public void onError(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Passes mInfo as the "info" extra.
     */
    @OnClick (R.id.iv_setting) public void onSettingClicked(){
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        intent.putExtra("info", mInfo);
        startActivity(intent);

    }

    /**
     * Item positions follow insertion order: 0 is the album, 1 is the camera; the popup is closed
     * after either choice.
     */
    @OnClick (R.id.iv_user_portrait) public void onChangePortrait() {
        final BottomPopupWnd popupWnd = new BottomPopupWnd(getActivity(), iv_user_portrait);
        popupWnd.addItemText("从相册上传");
        popupWnd.addItemText("拍照");
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    selectPortraitFromAlbum();
                } else if (position == 1) {
                    takePhoto();
                }
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Clears any earlier user_portrait.jpg in the per-user directory and launches the picker with
     * request 2; the result handler crops the Uri returned in data, not mPhotoUri.
     */
    private void selectPortraitFromAlbum() {
        File albumDir = new File(mPicPath + GlobalParam.gLoginInfo.getUserNo() + "/");
        if (!albumDir.exists())
            albumDir.mkdirs();

        //用于保存选取的头像文件
        File file = new File(albumDir, "user_portrait.jpg");
        if (file.exists())
            file.delete();

        mPhotoUri =  getUriForFile(getActivity(), file);

        //跳转到系统相册
        Intent shotIntent = new Intent("android.intent.action.PICK", null);
        // Limits the picker to images in external media storage.
        shotIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        shotIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        startActivityForResult(shotIntent, 2);
    }

    /**
     * Does nothing unless external storage is mounted.
     */
    private void takePhoto() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File albumDir = new File(mPicPath + GlobalParam.gLoginInfo.getUserNo() + "/");
            if (!albumDir.exists())
                albumDir.mkdirs();

            //用于保存调用相机拍照后所生成的文件
            File file = new File(albumDir, "user_portrait.jpg");
            if (file.exists())
                file.delete();

            // mPhotoUri is assigned before the permission check. The permission callback,
            // onRequestPermissionsResult, relies on this value to launch the camera after a grant.
            mPhotoUri = getUriForFile(getActivity(), file);

            //判断是否有相机权限
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The View argument is not read by requestCameraPermissions; the camera is then
                // launched from onRequestPermissionsResult.
                requestCameraPermissions(new View(getActivity()));
            }else{
                //跳转到调用系统相机
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                startActivityForResult(cameraIntent, 1);
            }
        }
    }

    /**
     * On API 24 and above a content Uri is built through FileProvider, whose authority string has
     * to match a provider declared in the manifest; below that a plain file Uri is returned.
     */
    public static Uri getUriForFile(@NonNull Context context, @NonNull File file){
        // Null arguments are rejected here with a NullPointerException despite the @NonNull
        // annotations.
        if(context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24){
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.quatano.yixiupu.fileprovider", file);
        }else{
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Asks only when the permission is still missing; the answer comes back to
     * onRequestPermissionsResult with REQUESTCODE.
     */
    protected void requestCameraPermissions(View view) {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Camera permission has not been granted. Request it directly.
            requestPermissions(new String[]{Manifest.permission.CAMERA},REQUESTCODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        switch(requestCode){
            case REQUESTCODE:
                // An empty result array, as when the prompt is cancelled, and a denial both leave
                // the camera unopened.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //跳转到调用系统相机
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                    startActivityForResult(cameraIntent, 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Routes activity results: 1 is the camera, 2 the album and 3 the crop; a result other than
     * RESULT_OK is ignored for all three.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                startPhotoZoomTX(mPhotoUri, false);
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // The picked image's Uri comes from the returned intent.
                startPhotoZoomTX(data.getData(), true);
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                Bitmap bitmap = null;
                try {
                    Bundle bundle = data.getExtras();
                    // A crop app returning the bitmap inline in "data" with no Uri is read from
                    // extras; otherwise the file written to mTempUri is decoded.
                    if (data.getData()==null&&bundle!=null) {
                        bitmap = bundle.getParcelable("data");
                    }else{
                        bitmap = BitmapFactory.decodeFile(mTempUri.getPath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    // If neither source yields a bitmap, the default avatar is decoded in its place.
                    // It is neither shown nor written to disk, but uploadPortrait still runs with
                    // whatever file sits at mPicFile.
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.default_user_portrait_color);
                } else {
                    // Same path as mTempUri and mPicFile, so the bitmap is written over the file
                    // that uploadPortrait then sends.
                    String filePath = mPicPath + GlobalParam.gLoginInfo.getUserNo() + "/user_portrait.jpg";
                    FileOutputStream fos;
                    try {
                        try {
                            File albumDir = new File(mPicPath + GlobalParam.gLoginInfo.getUserNo() + "/");
                            if (!albumDir.exists())
                                albumDir.mkdirs();
                            File file = new File(filePath);
                            if (!file.exists())
                                file.createNewFile();
                            fos = new FileOutputStream(file);
                            // Quality 100 keeps the JPEG at the highest quality setting.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (FileNotFoundException e) {
                            Log.d("tag","" + e);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } finally {

                    }
                }
                // Runs whether or not a bitmap was saved.
                uploadPortrait();
            }
        }
    }

    /**
     * Asks the system crop activity for a 1:1 crop scaled to 180 by 180 pixels; "return-data" asks
     * for the bitmap inline and EXTRA_OUTPUT for a file copy, and onActivityResult accepts either.
     */
    public void startPhotoZoomTX(Uri uri, boolean isAlbum) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 180);
        intent.putExtra("outputY", 180);
        intent.putExtra("return-data", true);
        // mTempUri and mPicFile both point at <mPicPath><userNo>/user_portrait.jpg. This is the
        // same path that onActivityResult writes and uploadPortrait sends.
        mTempUri = Uri.parse("file://" + mPicPath + GlobalParam.gLoginInfo.getUserNo() + "/user_portrait.jpg");

        mPicFile = new File(mTempUri.getPath());

        intent.putExtra(MediaStore.EXTRA_OUTPUT, mTempUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Lets the crop app read a content Uri supplied by FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, 3);
    }


    /**
     * Sends the token and the file as "fileData"; if the file can't be opened the exception is
     * only printed and the request is still sent.
     */
    private void uploadPortrait() {
        if(mPicFile == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        try {
            params.put("fileData", mPicFile);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        GlobalParam.gHttpMethod.uplaodFile(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... result) {
                // mFileId is stored before modifyPortrait runs, since that call reads it.
                UploadFileInfo fileInfo = (UploadFileInfo)result[0];
                if (fileInfo != null) {
                    mFileId = fileInfo.getId();
                    ImageLoader.getInstance().displayImage(fileInfo.getUrl(), iv_user_portrait);
                    modifyPortrait();
                }
            }

            @Override
            public void onWrong(int errCode, String errMsg) {

            }

            @Override
            public void onError(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Binds the uploaded file to the user as avatar; all three outcomes are ignored.
     */
    private void modifyPortrait() {

        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("avatarId", mFileId);
        GlobalParam.gHttpMethod.updatePortrait(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... result) {
            }

            @Override
            public void onWrong(int errCode, String errMsg) {

            }

            @Override
            public void onError(int errCode, String errMsg) {

            }
        });
    }


    /**
     * Offers a single item; the popup closes only when position 0 is chosen.
     */
    @OnClick(R.id.rl_logout) public void onLogout() {
        final BottomPopupWnd popupWnd = new BottomPopupWnd(getActivity(), rl_logout);
        popupWnd.addItemText("退出登录");
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    logout();
                    popupWnd.closeWnd();
                }
            }
        });
        popupWnd.showWnd();


    }

    /**
     * A success or a server-side rejection both clear the stored "loginInfo", finish MainActivity
     * if an instance is held, open LoginActivity and finish the host activity; on onError the user
     * stays signed in.
     */
    private void logout() {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.logout(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... result) {
                SPUtil.getInstance(getActivity()).remove("loginInfo");
                if(MainActivity.instance != null) {
                    MainActivity.instance.finish();
                }
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }

            @Override
            public void onWrong(int errCode, String errMsg) {
                SPUtil.getInstance(getActivity()).remove("loginInfo");
                if(MainActivity.instance != null) {
                    MainActivity.instance.finish();
                }
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {

            }
        });
    }

    // 家谱搜索
    @OnClick(R.id.rl_search_jiapu) public void onSearchClicked() {
        // Opens the search screen with no extras.
        Intent intent = new Intent(getActivity(), SearchJiapuActivity.class);
        startActivity(intent);
    }

}
