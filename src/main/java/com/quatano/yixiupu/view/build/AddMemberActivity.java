/*
 * Shows the add-member screen and responds to its title bar: the right action opens
 * Pay4BuildActivity and closes this screen, and the left action only closes it.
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

public class AddMemberActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        // Binding must follow setContentView because lookups search the content just set. initView
        // runs afterwards because it uses titlebar.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View v) {
                // Views with any other id reach no case, so the click is ignored.
                switch (v.getId()){
                    case R.id.tv_right:
                        Intent intent = new Intent(mContext, Pay4BuildActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case R.id.iv_left:
                        finish();
                        break;
                }
            }
        });
    }
}
