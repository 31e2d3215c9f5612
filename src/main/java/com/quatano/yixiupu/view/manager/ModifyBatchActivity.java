/*
 * Lets a user look up a batch by its number, edit the batch's fields, save it, or close it. Each
 * request goes through the global HTTP method object and carries the login token. A successful
 * search stores the returned BatchInfo, fills the form from it, and reveals the close button.
 * Saving then sends that record's id, and closing sends its batch number. The date and address
 * fields are filled by a wheel picker dialog and by a child Activity started for a result, not by
 * typing.
 */
package com.quatano.yixiupu.view.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.BatchInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.pickerview.DoubleTimePickerDialog;
import com.quatano.yixiupu.customview.pickerview.TimePickerDialog;
import com.quatano.yixiupu.customview.pickerview.data.Type;
import com.quatano.yixiupu.customview.pickerview.listener.OnDateSetListener;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;
import com.quatano.yixiupu.view.communicate.AddAddressActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ModifyBatchActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.et_batch_num)
    EditText et_batch_num;
    @BindView(R.id.tv_modify_date)
    TextView tv_modify_date;
    @BindView(R.id.tv_modify_address)
    TextView tv_modify_address;
    @BindView(R.id.et_founder)
    EditText et_founder;
    @BindView(R.id.et_founder_tel)
    EditText et_founder_tel;
    @BindView(R.id.et_president)
    EditText et_president;
    @BindView(R.id.tv_president_tel)
    EditText tv_president_tel;
    @BindView(R.id.et_vice_president1)
    EditText et_vice_president1;
    @BindView(R.id.et_vice_president1_tel)
    EditText et_vice_president1_tel;
    @BindView(R.id.et_vice_president2)
    EditText et_vice_president2;
    @BindView(R.id.et_vice_president2_tel)
    EditText et_vice_president2_tel;
    @BindView(R.id.et_modify_reason)
    EditText et_modify_reason;
    @BindView(R.id.et_introduce)
    EditText et_introduce;
    @BindView(R.id.btn_close)
    Button btn_close;
    @BindView(R.id.et_fee)
    EditText et_fee;
    @BindView(R.id.et_search_num)
    EditText et_search_num;


    /**
     * Null until a search returns a record, and kept afterwards. It decides whether saveBatch
     * sends an "id", and it supplies the batch number for closing.
     */
    private BatchInfo mBatchInfo = null;

    /**
     * These four parts are set only from AddAddressActivity's result. initViewInfo writes the
     * server's address straight into tv_modify_address and leaves them unchanged.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";
    private String mAddress = "";

    /**
     * The single yyyy-MM-dd formatter is used both for the picked date and for the close date, so
     * both reach the server in the same text form.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_batch);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because initView calls setAction on the bound titlebar.
        initView();
    }

    @Override
    protected void initView() {
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                // The title bar reports clicks by view id. The left icon leaves without saving,
                // and the right text validates and submits the form.
                switch (view.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        saveBatch();
                        break;
                }
            }
        });
    }

    @OnClick(R.id.btn_search_num)
    public void onSearchBatchClicked() {
        // Only an empty field is rejected. Text made only of spaces still goes to the server as
        // the batch number.
        if (TextUtils.isEmpty(et_search_num.getText().toString())) {
            mToast.show("请输入要查询的批次");
        } else {
            RequestParams params = new RequestParams();
            params.put("token", GlobalParam.gLoginInfo.getToken());
            params.put("xpBatchNo", et_search_num.getText().toString());

            GlobalParam.gHttpMethod.searchBatch(params, new HttpInterface.GeneralCallback() {
                @Override
                public void onSuccess(Object... results) {
                    // results[0] must be a boxed Integer count. When it is nonzero, results[1]
                    // must be a BatchInfo. The cast fails if the callback supplies other types.
                    int count = (int) results[0];
                    // A zero count leaves the form, mBatchInfo and the close button as they were,
                    // so the result of an earlier search still governs save and close.
                    if (count == 0) {
                        mToast.show("没有查到相关批次数据");
                    } else {
                        mBatchInfo = (BatchInfo) results[1];
                        initViewInfo(mBatchInfo);
                        // This is the only place that makes btn_close visible, which ties the
                        // close action to a loaded batch.
                        btn_close.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(int errCode, String errmsg) {

                }

                @Override
                public void onWrong(int errCode, String errMessage) {

                }
            });
        }
    }

    private void initViewInfo(BatchInfo info) {
        et_batch_num.setText(info.getXpBatchNo());
        tv_modify_date.setText(info.getXpDate());
        tv_modify_address.setText(info.getUpAddres());
        et_founder.setText(info.getInitiator());
        et_founder_tel.setText(info.getInitiatorTel());
        et_president.setText(info.getPresident());
        tv_president_tel.setText(info.getPresTel());
        et_vice_president1.setText(info.getVicePres1());
        et_vice_president1_tel.setText(info.getViceTel1());
        et_vice_president2.setText(info.getVicePres2());
        et_vice_president2_tel.setText(info.getViceTel2());
        et_modify_reason.setText(info.getUpReason());
        et_introduce.setText(info.getUpRemark());
        // Appending an empty string converts the fee to its String form, so setText receives text
        // whatever type getFee returns.
        et_fee.setText(info.getFee() + "");
    }

    /**
     * 保存批次
     */
    private void saveBatch() {
        // The checks run in form order, and only the first empty required field shows a toast. The
        // vice presidents, their phones and the fee are not checked and may be sent as empty
        // strings.
        if (TextUtils.isEmpty(et_batch_num.getText().toString())) {
            mToast.show("请输入修谱批次");
        } else if (TextUtils.isEmpty(tv_modify_date.getText().toString())) {
            mToast.show("请输入修改时间");
        } else if (TextUtils.isEmpty(tv_modify_address.getText().toString())) {
            mToast.show("请输入修改地址");
        } else if (TextUtils.isEmpty(et_founder.getText().toString())) {
            mToast.show("请输入发起人");
        } else if (TextUtils.isEmpty(et_founder_tel.getText().toString())) {
            mToast.show("请输入发起人电话");
        } else if (TextUtils.isEmpty(et_president.getText().toString())) {
            mToast.show("请输入理事长");
        } else if (TextUtils.isEmpty(tv_president_tel.getText().toString())) {
            mToast.show("请输入理事长电话");
        } else if (TextUtils.isEmpty(et_modify_reason.getText().toString())) {
            mToast.show("请输入修改理由");
        } else if (TextUtils.isEmpty(et_introduce.getText().toString())) {
            mToast.show("请输入修改说明");
        } else {
            RequestParams params = new RequestParams();
            params.put("token", GlobalParam.gLoginInfo.getToken());
            // When no search has loaded a record, the request carries no id and holds only the
            // form values.
            if (mBatchInfo != null) {
                params.put("id", mBatchInfo.getId());
            }
            params.put("xpBatchNo", et_batch_num.getText().toString());
            params.put("xpDate", tv_modify_date.getText().toString());
            params.put("upAddres", tv_modify_address.getText().toString());
            params.put("initiator", et_founder.getText().toString());
            params.put("initiatorTel", et_founder_tel.getText().toString());
            params.put("president", et_president.getText().toString());
            params.put("presTel", tv_president_tel.getText().toString());
            params.put("vicePres1", et_vice_president1.getText().toString());
            params.put("viceTel1", et_vice_president1_tel.getText().toString());
            params.put("vicePres2", et_vice_president2.getText().toString());
            params.put("viceTel2", et_vice_president2_tel.getText().toString());
            params.put("upReason", et_modify_reason.getText().toString());
            params.put("upRemark", et_introduce.getText().toString());
            // The fee is sent as the raw text of the field, with no number check on this side.
            params.put("fee", et_fee.getText().toString());
            GlobalParam.gHttpMethod.saveBatch(params, new HttpInterface.GeneralCallback() {
                @Override
                public void onSuccess(Object... results) {
                    mToast.show("保存成功");
                    finish();
                }

                @Override
                public void onError(int errCode, String errmsg) {

                }

                @Override
                public void onWrong(int errCode, String errMessage) {

                }
            });
        }
    }

    /**
     * Opens a year-month-day wheel picker whose chosen date replaces the text of tv_modify_date.
     */
    @OnClick(R.id.ll_modify_date)
    public void onDateclicked() {
        // The selectable range runs from 5392656000000 ms, 365 days times 171, before now to
        // 315360000000 ms, 365 days times 10, after now. The dialog opens on the current time.
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择有效期")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 5392656000000L)
                .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.colorYiXiuPu))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.colorYiXiuPu))
                .setWheelItemTextSize(12)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog dialog, long millseconds) {
                        // Format.format accepts the long as a Number of epoch milliseconds and
                        // renders it in the device's default time zone, giving text such as the
                        // yyyy-MM-dd pattern describes.
                        String text = mSdf.format(millseconds);
                        tv_modify_date.setText(text);
                    }

                    // The listener interface also declares this start-and-end overload, and it is
                    // left empty here.
                    @Override
                    public void onDateSet(DoubleTimePickerDialog dialog, long startMillseconds, long endMillseconds) {

                    }
                }).build();
        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
    }

    @OnClick(R.id.ll_modify_address)
    public void onModifyAddressClicked() {
        // Request code 1010 must match the check in onActivityResult, or the returned address is
        // ignored.
        startActivityForResult(new Intent(this, AddAddressActivity.class), 1010);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. A cancelled return leaves the address text and its four parts as
        // they were. The parts are joined with no separator, in the order province, city,
        // district, address.
        if (resultCode == RESULT_OK && requestCode == 1010) {
            mProvince = data.getStringExtra("province");
            mCity = data.getStringExtra("city");
            mDistrict = data.getStringExtra("district");
            mAddress = data.getStringExtra("address");
            tv_modify_address.setText(mProvince + mCity + mDistrict + mAddress);
        }
    }

    /**
     * Closes the batch loaded by the last successful search and finishes the screen when the
     * server reports success.
     */
    @OnClick(R.id.btn_close)
    public void onCloseClicked() {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        // The batch is named by its number. This relies on mBatchInfo being set, which the
        // button's visibility ensures.
        params.put("xpBatchNo", mBatchInfo.getXpBatchNo());
        // The close date is the device's current date, in the same yyyy-MM-dd form used for the
        // batch date.
        params.put("closeDate", mSdf.format(System.currentTimeMillis()));
        GlobalParam.gHttpMethod.closePu(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
                finish();
            }

            @Override
            public void onError(int errCode, String errmsg) {

            }

            @Override
            public void onWrong(int errCode, String errMessage) {

            }
        });
    }
}
