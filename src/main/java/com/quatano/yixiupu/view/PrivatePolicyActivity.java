/*
 * Shows the privacy policy page in a WebView below a title bar whose left icon closes the screen.
 */
package com.quatano.yixiupu.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.StatusBarCompat;

public class PrivatePolicyActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.webview_policy)
    WebView webview_policy;

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is tinted with the title colour before the layout is set.
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorBaseTitle));
        setContentView(R.layout.activity_private_policy);

        ButterKnife.bind(this);
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View v) {
                // Only the left icon is handled; other title-bar actions are ignored.
                if (v.getId() == R.id.iv_left) {
                    PrivatePolicyActivity.this.finish();
                }
            }
        });
        webview_policy.loadUrl("https://www.appvendor.example/privacy.html");

        //防止跳出系统浏览器
        webview_policy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                return true;
            }
        });
    }
}
