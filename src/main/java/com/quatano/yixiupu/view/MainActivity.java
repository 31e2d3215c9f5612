/*
 * Hosts the main screen: a bottom tab bar whose tabs and fragments are both chosen from the
 * logged-in user's role string, so tab position N shows fragment N. onCreate binds views, builds
 * the tabs, drops fragments restored from saved state, builds the fragment list and shows the
 * first page, then asks the server for the latest version and requests the manifest permissions.
 * When the server reports a newer version code, a full-screen popup dims the window and can start
 * UpdateService with the download url. The static instance field lets other code reach the live
 * activity.
 */
package com.quatano.yixiupu.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.UpdateInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomBar;
import com.quatano.yixiupu.customview.BottomBarTab;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.runtimepermissions.PermissionsManager;
import com.quatano.yixiupu.runtimepermissions.PermissionsResultAction;
import com.quatano.yixiupu.service.UpdateService;
import com.quatano.yixiupu.utility.PackageUtility;
import com.quatano.yixiupu.utility.SystemBarSetting;
import com.quatano.yixiupu.view.build.BuildFragment;
import com.quatano.yixiupu.view.communicate.CommunicateFragment;
import com.quatano.yixiupu.view.manager.ManagerFragment;
import com.quatano.yixiupu.view.my.MyFragment;
import com.quatano.yixiupu.view.sale.SaleFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * Set in onCreate to the newest instance and cleared in onDestroy, so it does not hold the
     * activity after it is destroyed.
     */
    public static MainActivity instance;

    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Root layout of the screen, used as the anchor view when the update popup is shown.
     */
    @BindView(R.id.ll_main_bg)
    LinearLayout ll_main_bg;

    /**
     * Tab bar whose selection drives showFragment; its items are added in initView.
     */
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;

    private FragmentManager mFragmentManager = null;
    /**
     * Pages in the same order as the bottom-bar tabs, so a tab position is used directly as an
     * index here.
     */
    private List<Fragment> mFragmentList = null;
    /**
     * Update popup; it stays null until showUpdateWnd runs, so closeWnd must not be called before
     * that.
     */
    private PopupWindow mPopupWindow = null;
    private int mMsgCount = 0;

    private String mUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);
        this.instance = this;

        SystemBarSetting.setStatusBar(this, true, true);

        initView();

        mFragmentManager = this.getSupportFragmentManager();
        // Fragments restored with the saved state are removed, so only the new copies are shown.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for (Fragment fragment : mFragmentManager.getFragments()) {
                transaction.remove(fragment);
            }
            // commitNow applies the removal synchronously, so the old copies are gone before
            // initFragments and showFragment add fresh ones to the same container.
            transaction.commitNow();
        }
        initFragments();
        // Tab 0 is also selected in initView, so the bar and the visible page start in step.
        showFragment(0);

        updateVersion();

        requestPermissions();
    }

    @Override
    protected void initView() {
        // Role "3" or "5" gets two tabs, role "4" gets five including the sale tab, and every
        // other role gets four. initFragments must build its list in exactly this order, or a tab
        // would open the wrong page.
        if (GlobalParam.gLoginInfo.getRole().equals("3") || GlobalParam.gLoginInfo.getRole().equals("5")) {
            mBottomBar
                    .addItem(new BottomBarTab(this, R.mipmap.nav_build, R.mipmap.nav_build, "修谱"))
                    .addItem(new BottomBarTab(this, R.mipmap.nav_my, R.mipmap.nav_my, "我"));
        } else if (GlobalParam.gLoginInfo.getRole().equals("4")) {
            mBottomBar
                    .addItem(new BottomBarTab(this, R.mipmap.nav_commu, R.mipmap.nav_commu, "交流"))
                    .addItem(new BottomBarTab(this, R.mipmap.nav_manager, R.mipmap.nav_manager, "管理"))
                    .addItem(new BottomBarTab(this, R.mipmap.nav_build, R.mipmap.nav_build, "修谱"))
                    .addItem(new BottomBarTab(this, R.mipmap.nav_sale, R.mipmap.nav_sale, "卖谱"))
                    .addItem(new BottomBarTab(this, R.mipmap.nav_my, R.mipmap.nav_my, "我"));
        } else {
            mBottomBar
                    .addItem(new BottomBarTab(this, R.mipmap.nav_commu, R.mipmap.nav_commu, "交流"))
                    .addItem(new BottomBarTab(this, R.mipmap.nav_manager, R.mipmap.nav_manager, "管理"))
                    .addItem(new BottomBarTab(this, R.mipmap.nav_build, R.mipmap.nav_build, "修谱"))
                    .addItem(new BottomBarTab(this, R.mipmap.nav_my, R.mipmap.nav_my, "我"));
        }


        // Only a change of tab switches the page; reselecting the current tab does nothing.
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                showFragment(position);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });

        mBottomBar.setCurrentItem(0);
    }

    private void initFragments() {
        mFragmentList = new ArrayList<>();

        // Mirrors initView: role "4" yields communicate, manager, build, sale, my (five pages for
        // five tabs), while any other role outside "3" and "5" leaves out the sale page and yields
        // four.
        if (GlobalParam.gLoginInfo.getRole().equals("3") || GlobalParam.gLoginInfo.getRole().equals("5")) {
            BuildFragment buildFragment = BuildFragment.newInstance();
            mFragmentList.add(buildFragment);

            MyFragment myFragment = MyFragment.newInstance();
            mFragmentList.add(myFragment);
        } else {
            CommunicateFragment communicateFragment = CommunicateFragment.newInstance();
            mFragmentList.add(communicateFragment);

            ManagerFragment managerFragment = ManagerFragment.newInstance();
            mFragmentList.add(managerFragment);

            BuildFragment buildFragment = BuildFragment.newInstance();
            mFragmentList.add(buildFragment);

            if (GlobalParam.gLoginInfo.getRole().equals("4")) {
                SaleFragment saleFragment = SaleFragment.newInstance();
                mFragmentList.add(saleFragment);
            }

            MyFragment myFragment = MyFragment.newInstance();
            mFragmentList.add(myFragment);
        }

    }

    /**
     * Hides every page, then adds the chosen one to fl_container on first use or just shows it
     * afterwards, so each fragment is attached once and keeps its state across tab switches.
     * position must be a valid index into mFragmentList.
     */
    private void showFragment(int position) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

        hideAllFragment(fragmentTransaction);

        if (!mFragmentList.get(position).isAdded()) {
            fragmentTransaction.add(R.id.fl_container, mFragmentList.get(position)).show(mFragmentList.get(position));
        } else {
            fragmentTransaction.show(mFragmentList.get(position));
        }

        // commit is asynchronous, so the switch takes effect on a later main-thread pass rather
        // than at once.
        fragmentTransaction.commit();
    }

    public void hideAllFragment(FragmentTransaction transaction) {
        for (int i = 0; i < mFragmentList.size(); i++) {
            // Null entries are skipped, since hide needs a real fragment.
            if (mFragmentList.get(i) != null)
                transaction.hide(mFragmentList.get(i));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The counter is reset each time the screen returns to the foreground, before the label is
        // refreshed.
        mMsgCount = 0;

        updateUnreadLabel();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field only while it still points at this activity; if a newer MainActivity
        // has already stored itself in onCreate, that reference is kept.
        if (instance == this) {
            instance = null;
        }
    }

    public void updateUnreadLabel() {
    }

    private void updateVersion() {
        RequestParams params = new RequestParams();
        params.put("platform", "android");
        GlobalParam.gHttpMethod.updateVersion(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... data) {
                // The success callback is expected to carry an UpdateInfo as its first argument.
                UpdateInfo upInfo = (UpdateInfo) data[0];
                int versionCode = PackageUtility.getAppVersionCode(mContext, "com.quatano.yixiupu");
                // The popup appears only when the server version is strictly higher: server 12
                // against installed 11 shows it, 11 against 11 does not. onError and onWrong do
                // nothing, so a failed check shows nothing.
                if (upInfo.getVersion() > versionCode) {
                    showUpdateWnd(mContext, upInfo);
                }
            }

            @Override
            public void onError(int statusCode, String errorMsg) {

            }

            @Override
            public void onWrong(int statusCode, String errorMsg) {

            }
        });
    }

    /**
     * Inflates popup_update, fills in the release note and version name, wires the two buttons,
     * shows it full screen over ll_main_bg and dims the activity window to 0.6 alpha until it is
     * dismissed.
     */
    private void showUpdateWnd(Context context, UpdateInfo updateInfo) {
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_update, null);

        TextView tv_message = popView.findViewById(R.id.tv_update_content);
        tv_message.setText(updateInfo.getNote());
        TextView tv_version = popView.findViewById(R.id.tv_version_code);
        tv_version.setText("发现新版本：" + updateInfo.getVersionName());
        TextView tvLater = popView.findViewById(R.id.tv_update_later);
        TextView tvOk = popView.findViewById(R.id.tv_update_now);
        View separationLine = popView.findViewById(R.id.separation_line);

        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeWnd();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download service is started before the popup is dismissed.
                satrtInstallApp(updateInfo.getUrl());
                closeWnd();
            }
        });

        //显示PopupWindow
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);// 设置弹窗内可点击
        mPopupWindow.setFocusable(false);// 设置弹窗外可点击
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setContentView(popView);
        // 设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mPopupWindow.showAtLocation(ll_main_bg, Gravity.CENTER_VERTICAL, 0, 0);

        mPopupWindow.update();

        // Any touch reaching the popup's root view dismisses it; returning false leaves the event
        // unconsumed.
        mPopupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPopupWindow.setFocusable(false);
                mPopupWindow.dismiss();
                return false;
            }
        });

        // Restores full opacity however the popup closes, including the touch dismissal above.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        setBackgroundAlpha(0.6f);
    }

    /**
     * Dismisses the popup and restores full opacity; requires showUpdateWnd to have run first.
     */
    public void closeWnd() {
        mPopupWindow.dismiss();
        setBackgroundAlpha(1f);
    }

    /**
     * Sets the alpha of the whole activity window: 0.6f leaves it partly transparent behind the
     * popup, 1f makes it opaque again.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Starts UpdateService from a new thread, passing the url in the apk_url extra. From Android
     * 8.0 a service started from the background must go through startForegroundService, which
     * requires the service to call startForeground shortly after starting.
     */
    private void satrtInstallApp(String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MainActivity.this.mContext, UpdateService.class);
                intent.putExtra("apk_url", url);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionsManager so the action registered in requestPermissions
        // is notified.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private void requestPermissions() {
        // Both callbacks are empty, so granting or denying does not change what this screen does.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this,
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                    }
                    @Override
                    public void onDenied(String permission) {
                    }
                });
    }
}
