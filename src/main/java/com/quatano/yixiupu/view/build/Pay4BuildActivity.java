/*
 * Shows a household payment order passed in as intent extras and submits it with payLihu when the
 * pay button is tapped. The id and fee extras are kept in fields because pay sends them back,
 * while the other extras are only displayed. A reply whose first result is true ends the screen
 * with RESULT_OK. A false reply shows 支付未完成 and keeps the screen open.
 */
package com.quatano.yixiupu.view.build;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

/**
 * 立户支付：显示订单（户主、字辈、出生日期、地址、费用），通过 payLihu 支付。
 * 只有服务器答复已支付才返回 RESULT_OK；过继、添加成员进入时没有订单信息。
 */
public class Pay4BuildActivity extends BaseActivity {

    private CustomTitlebar titlebar;
    private TextView tv_status;

    /**
     * getStringExtra gives null when the caller sent no "id", so this can be null at pay time.
     */
    private String mId = "";
    private double mFee = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay4_build);
        titlebar = findViewById(R.id.titlebar);
        tv_status = findViewById(R.id.tv_status);

        initView();
    }

    @Override
    protected void initView() {
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                }
            }
        });

        mId = getIntent().getStringExtra("id");
        // A missing fee reads as 0. The fee is shown by double concatenation, so 120 appears as
        // "120.0元".
        mFee = getIntent().getDoubleExtra("fee", 0);
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_zibei)).setText(getIntent().getStringExtra("zibei"));
        ((TextView) findViewById(R.id.tv_born_date)).setText(getIntent().getStringExtra("born_date"));
        ((TextView) findViewById(R.id.tv_address)).setText(getIntent().getStringExtra("address"));
        ((TextView) findViewById(R.id.tv_fee)).setText(mFee + "元");

        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    private void pay() {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("id", mId);
        // The fee goes out as the same double text, for example "120.0".
        params.put("fee", mFee + "");
        GlobalParam.gHttpMethod.payLihu(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... args) {
                // args[0] is read as the paid flag. If the user backs out after an unfinished
                // payment, the caller receives the default RESULT_CANCELED.
                if ((Boolean) args[0]) {
                    mToast.show("支付成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    tv_status.setText("支付未完成");
                    mToast.show("支付未完成");
                }
            }

            @Override
            public void onError(int state, String msg) {
                // Failures only show a toast; the screen stays open so the user can tap pay again.
                mToast.show(msg);
            }

            @Override
            public void onWrong(int state, String msg) {
                mToast.show(msg);
            }
        });
    }
}
