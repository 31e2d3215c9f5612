/*
 * Collects details of a birth father's family: a name, a zibei character, a paihang rank, a birth
 * date, a birth hour and an address, plus a mother's name field. Tapping a row either asks the
 * server for choices through GlobalParam.gHttpMethod and lists them in a BottomPopupWnd, opens a
 * TimePickerDialog, or starts AddAddressActivity for a result. Each choice is written into the
 * row's TextView. ButterKnife.bind must run before initView, because it fills the view fields that
 * initView and every click handler read. The search button only shows a message and reads none of
 * the entered values.
 */
package com.quatano.yixiupu.view.build;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.PaihangInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.pickerview.DoubleTimePickerDialog;
import com.quatano.yixiupu.customview.pickerview.TimePickerDialog;
import com.quatano.yixiupu.customview.pickerview.data.Type;
import com.quatano.yixiupu.customview.pickerview.listener.OnDateSetListener;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;
import com.quatano.yixiupu.view.communicate.AddAddressActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 添加生父信息（生父家族页）
 */

public class AddFather2Activity extends BaseActivity {
    /**
     * Parts of the chosen address, all set together in onActivityResult from AddAddressActivity's
     * extras and joined for tv_address; they stay empty until an address comes back.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";
    private String mAddress = "";

    /**
     * mSdf turns a birth date pick into text such as "1980-03-07", and mSdf2 turns an hour pick
     * into 24-hour text, so a pick at 2:05 pm shows "14:05".
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private SimpleDateFormat mSdf2 = new SimpleDateFormat("HH:mm", Locale.CHINA);

    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;

    //生父家族页
    @BindView(R.id.et_name)
    EditText et_name;
    /**
     * Each rl_ row is the tap target for one click handler, and the tv_ view beside it shows the
     * value picked for that row.
     */
    @BindView(R.id.rl_zibei)
    RelativeLayout rl_zibei;
    @BindView(R.id.tv_zibei)
    TextView tv_zibei;
    @BindView(R.id.rl_paihang)
    RelativeLayout rl_paihang;
    @BindView(R.id.tv_paihang)
    TextView tv_paihang;
    @BindView(R.id.rl_born_date)
    RelativeLayout rl_born_date;
    @BindView(R.id.tv_born_date)
    TextView tv_born_date;
    @BindView(R.id.rl_born_hour)
    RelativeLayout rl_born_hour;
    @BindView(R.id.tv_born_hour)
    TextView tv_born_hour;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    //生母家族页
    @BindView(R.id.et_mother_name)
    EditText et_mother_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before bind looks views up in it, and bind must come before
        // initView, since titlebar is null until bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_father2);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        // Only the left icon (iv_left) closes the screen; any other id falls through the switch
        // and does nothing.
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
    }

    @OnClick(R.id.rl_zibei)
    public void onZibeiClicked() {
        // The request carries only the login token, so GlobalParam.gLoginInfo must already be set
        // when this row is tapped.
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getZibeiSong(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... objs) {
                // The second callback value is the song as comma-separated words; with the commas
                // dropped, one character per choice.
                List<String> list = StringToList(((String)objs[1]).replace(",", ""));
                // For example "文,明,德" becomes "文明德" and then the choices 文, 明 and 德; an empty
                // string gives an empty list, which shows the toast instead of an empty popup.
                if(list != null && list.size() > 0)
                    showZiBeiList(list);
                else
                    mToast.show("您尚未添加字辈");
            }

            @Override
            public void onError(int errorCode, String errorInfo) {

            }

            @Override
            public void onWrong(int errorCode, String errorInfo) {

            }
        });
    }

    /**
     * Builds a list of one-character strings, one per index of str, in order; an empty string
     * gives an empty list.
     */
    public static List<String> StringToList(String str) {
        List<String> list = new ArrayList<String>();
        for(int i=0; i<str.length(); i++)
            list.add(str.substring(i, i+1));
        return list;
    }

    public void showZiBeiList(final List<String> list) {
        // The popup is anchored to rl_zibei and items are added in list order, so a clicked
        // position is also an index into list.
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_zibei);
        for(int i=0; i<list.size(); i++)
            popupWnd.addItemText(list.get(i));
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen character replaces any earlier choice, and the popup is closed by
                // hand after the pick.
                tv_zibei.setText(list.get(position));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    @OnClick(R.id.rl_paihang)
    public void onPaihangClicked() {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        // The request sends sex as 1 together with the token.
        params.put("sex", 1);
        GlobalParam.gHttpMethod.getPaihang(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... objs) {
                // The first callback value is taken as the list of PaihangInfo, and each entry
                // becomes one popup item.
                List<PaihangInfo> list = (List<PaihangInfo>)objs[0];
                showPaihang(list);
            }

            @Override
            public void onError(int errorCode, String errorInfo) {

            }

            @Override
            public void onWrong(int errorCode, String errorInfo) {

            }
        });
    }

    /**
     * Only the rank name of the chosen PaihangInfo is kept, as text in tv_paihang; the object
     * itself is not stored.
     */
    private void showPaihang(final List<PaihangInfo> list) {
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_paihang);
        for(int i=0; i<list.size(); i++)
            popupWnd.addItemText(list.get(i).getRankName());
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_paihang.setText(list.get(position).getRankName());
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    @OnClick(R.id.rl_born_date)
    public void onBornDate() {
        // The date picker opens at the current time, and the earliest and latest dates it allows
        // are fixed millisecond offsets from that same moment.
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择日期")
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
                    public void onDateSet(com.quatano.yixiupu.customview.pickerview.TimePickerDialog timePickerView, long millseconds) {
                        // The picked milliseconds are formatted in the device's default time zone,
                        // so only the year, month and day reach tv_born_date.
                        String timeString = mSdf.format(millseconds);
                        tv_born_date.setText(timeString);
                    }

                    @Override
                    public void onDateSet(DoubleTimePickerDialog dialog, long startLong, long endLong) {

                    }
                })
                .build();
        // The tag names this dialog fragment in the support fragment manager.
        dialog.show(getSupportFragmentManager(), "year_month_day");
    }

    @OnClick(R.id.rl_born_hour)
    public void onBornHourClicked() {
        // This picker uses the HOURS_MINS type with its own range offsets, and its result is
        // formatted with mSdf2 instead of mSdf.
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setType(Type.HOURS_MINS)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时辰")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 315360000000L)
                .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.colorYiXiuPu))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.colorYiXiuPu))
                .setWheelItemTextSize(12)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(com.quatano.yixiupu.customview.pickerview.TimePickerDialog timePickerView, long millseconds) {
                        // Only the hour and minute of the pick are kept; a pick at 9:30 shows
                        // "09:30".
                        String timeString = mSdf2.format(millseconds);
                        tv_born_hour.setText(timeString);
                    }

                    @Override
                    public void onDateSet(DoubleTimePickerDialog dialog, long startLong, long endLong) {

                    }
                })
                .build();
        dialog.show(getSupportFragmentManager(), "hour_minute");
    }

    @OnClick(R.id.rl_address)
    public void onAddressClicked() {
        Intent intent = new Intent(this, AddAddressActivity.class);
        // The request code 1021 must match the check in onActivityResult, or the picked address is
        // ignored.
        startActivityForResult(intent, 1021);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a different request code leaves the earlier address and its text
        // unchanged. A province "A", city "B", district "C" and address "D" show as "ABCD", with
        // no separators.
        if (resultCode == RESULT_OK && requestCode == 1021) {
            mProvince = data.getStringExtra("province");
            mCity = data.getStringExtra("city");
            mDistrict = data.getStringExtra("district");
            mAddress = data.getStringExtra("address");
            tv_address.setText(mProvince + mCity + mDistrict + mAddress);
        }
    }

    @OnClick(R.id.btn_search)
    public void onSearchClicked() {
        // Only a message is shown; none of the entered fields are read or sent.
        mToast.show("生父家族未进入易谱平台");
    }

}
