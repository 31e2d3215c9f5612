/*
 * Shows the activity_guoji screen with a title bar whose left icon closes the screen and whose
 * right text opens Pay4BuildActivity and then closes this one.
 */
package com.quatano.yixiupu.view.build;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.view.BaseActivity;

public class GuojiActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;

    @Override
    protected void initView() {
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                // Clicks on any other title bar view are ignored.
                switch (view.getId()){
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        startActivity(new Intent(mContext,Pay4BuildActivity.class));
                        // Finishing after the start keeps this screen out of the back stack.
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guoji);
        // Binding must come before initView, which uses titlebar at once.
        ButterKnife.bind(this);

        initView();
    }
}
