/*
 * Lets the user pick a date on three NumberPickers in either the solar or the lunar calendar and
 * returns it as extras. Solar lists are built locally, from 1900 to the current year. Lunar years,
 * months and days come from getYearList, getMonthList and getDayList in a chain: each reply fills
 * its picker and then asks for the next list. The pickers hold indexes into mYears, mMonths and
 * mDays, which fill swaps in and clamps. mLunar, which all the callbacks share, decides which
 * lists those indexes refer to and discards lunar replies that arrive after a switch back to
 * solar.
 */
package com.quatano.yixiupu.view.build;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.NLYearInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择日期：公历或农历。返回 gzn、year、month、day、calendarType（公历/农历）、runyue（闰月）。
 * 公历 month/day 为数字（"3"、"5"），gzn 为 ""；农历的年份、月份、日子取自服务器（如 甲子、1984、闰四月、初五）。
 */
public class SelectDateActivity extends BaseActivity {

    private CustomTitlebar titlebar;
    private RadioGroup rg_calendar;
    private NumberPicker np_year;
    private NumberPicker np_month;
    private NumberPicker np_day;

    /**
     * Mirrors the radio group. Every lunar callback checks it before writing, so a late reply
     * cannot overwrite the solar lists.
     */
    private boolean mLunar = false;
    private List<String> mYears = new ArrayList<>();
    private List<String> mMonths = new ArrayList<>();
    private List<String> mDays = new ArrayList<>();
    /**
     * Keeps the lunar year records so the selected index can give back year and gzn, while mYears
     * holds only their "gzn year" labels.
     */
    private List<NLYearInfo> mNLYears = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_date);
        titlebar = findViewById(R.id.titlebar);
        rg_calendar = findViewById(R.id.rg_calendar);
        np_year = findViewById(R.id.np_year);
        np_month = findViewById(R.id.np_month);
        np_day = findViewById(R.id.np_day);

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
                    case R.id.tv_right:
                        onSureClicked();
                        break;
                }
            }
        });

        // Switching the calendar rebuilds all three pickers from that calendar's lists.
        rg_calendar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mLunar = checkedId == R.id.rb_lunar;
                if (mLunar)
                    initLunar();
                else
                    initSolar();
            }
        });
        // In solar mode a year change only recounts the days, because February varies. In lunar
        // mode it refetches months, which in turn refetches days.
        np_year.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mLunar)
                    loadMonths();
                else
                    fillSolarDays();
            }
        });
        np_month.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mLunar)
                    loadDays();
                else
                    fillSolarDays();
            }
        });
        // The screen starts in solar mode, since mLunar starts false.
        initSolar();
    }

    private void initSolar() {
        Calendar now = Calendar.getInstance();
        mYears = new ArrayList<>();
        // Index 0 is 1900, so a year's index is year − 1900, and the current year is the last
        // entry.
        for (int y = 1900; y <= now.get(Calendar.YEAR); y++)
            mYears.add(y + "");
        mMonths = new ArrayList<>();
        for (int m = 1; m <= 12; m++)
            mMonths.add(m + "");
        fill(np_year, mYears, mYears.size() - 1);
        // Calendar.MONTH is 0-based, and so is the index into the "1".."12" list, so no shift is
        // needed.
        fill(np_month, mMonths, now.get(Calendar.MONTH));
        fillSolarDays();
        // Today's day is clamped to the month length and turned into an index; for example, 31 in
        // a 30-day month becomes 30, which is index 29.
        np_day.setValue(Math.min(now.get(Calendar.DAY_OF_MONTH), mDays.size()) - 1);
    }

    private void fillSolarDays() {
        Calendar c = Calendar.getInstance();
        // The picker index equals Calendar's 0-based month, so year 2000 at index 1 is February
        // 2000 with an actual maximum of 29. Setting day 1 keeps today's day from rolling the date
        // into the next month.
        c.set(Integer.parseInt(mYears.get(np_year.getValue())), np_month.getValue(), 1);
        mDays = new ArrayList<>();
        for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++)
            mDays.add(d + "");
        // The old day index is kept and fill clamps it, so day 31 (index 30) becomes 28 in
        // February 2001.
        fill(np_day, mDays, np_day.getValue());
    }

    /**
     * 农历年份（带干支）
     */
    private void initLunar() {
        // Emptying months and days makes onSureClicked refuse the date until the lunar chain has
        // loaded them again.
        mMonths = new ArrayList<>();
        mDays = new ArrayList<>();
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getYearList(params, new HttpInterface.GeneralCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object... args) {
                if (!mLunar)  // 已切回公历
                    return;
                mNLYears = (List<NLYearInfo>) args[0];
                mYears = new ArrayList<>();
                for (NLYearInfo info : mNLYears)
                    mYears.add(info.getGzn() + " " + info.getYear());
                // The last year record is selected first.
                fill(np_year, mYears, mYears.size() - 1);
                loadMonths();
            }

            @Override
            public void onError(int state, String msg) {
                mToast.show(msg);
            }

            @Override
            public void onWrong(int state, String msg) {
                mToast.show(msg);
            }
        });
    }

    private void loadMonths() {
        // Returns early until a lunar year list has arrived, since there is no year to query yet.
        if (mNLYears.isEmpty())
            return;
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("year", mNLYears.get(np_year.getValue()).getYear());
        GlobalParam.gHttpMethod.getMonthList(params, new HttpInterface.GeneralCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object... args) {
                if (!mLunar)  // 已切回公历
                    return;
                mMonths = (List<String>) args[0];
                // The month is reset to the first entry because the month list, leap months
                // included, depends on the year.
                fill(np_month, mMonths, 0);
                loadDays();
            }

            @Override
            public void onError(int state, String msg) {
                mToast.show(msg);
            }

            @Override
            public void onWrong(int state, String msg) {
                mToast.show(msg);
            }
        });
    }

    private void loadDays() {
        if (mMonths.isEmpty())
            return;
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("year", mNLYears.get(np_year.getValue()).getYear());
        // The month is sent as its label, for example 闰四月.
        params.put("month", mMonths.get(np_month.getValue()));
        GlobalParam.gHttpMethod.getDayList(params, new HttpInterface.GeneralCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object... args) {
                if (!mLunar)  // 已切回公历
                    return;
                mDays = (List<String>) args[0];
                // The current day index is kept, clamped to the new list.
                fill(np_day, mDays, np_day.getValue());
            }

            @Override
            public void onError(int state, String msg) {
                mToast.show(msg);
            }

            @Override
            public void onWrong(int state, String msg) {
                mToast.show(msg);
            }
        });
    }

    /**
     * Shows the values in the picker and selects index pos (kept within the new list).
     */
    private void fill(NumberPicker picker, List<String> values, int pos) {
        // NumberPicker needs the displayed-values array to cover the whole range. The old labels
        // are therefore dropped before the range changes, and the new ones are applied after it,
        // so lists of different lengths never meet.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list leaves a 0..0 range with no labels.
        picker.setMaxValue(Math.max(values.size() - 1, 0));
        picker.setDisplayedValues(values.isEmpty() ? null : values.toArray(new String[0]));
        // pos is clamped into the list: −1 becomes 0, and a value past the end becomes the last
        // index.
        picker.setValue(Math.max(0, Math.min(pos, values.size() - 1)));
    }

    private void onSureClicked() {
        // This also catches a lunar chain still loading or failed, which leaves its lists empty.
        if (mYears.isEmpty() || mMonths.isEmpty() || mDays.isEmpty()) {
            mToast.show("请选择日期");
            return;
        }
        String month = mMonths.get(np_month.getValue());
        Intent data = new Intent();
        if (mLunar) {
            NLYearInfo year = mNLYears.get(np_year.getValue());
            data.putExtra("gzn", year.getGzn());
            data.putExtra("year", year.getYear());
            data.putExtra("calendarType", "农历");
            // Leap is decided from the month label alone: 闰四月 gives true and 四月 gives false.
            data.putExtra("runyue", month.startsWith("闰"));
        } else {
            data.putExtra("gzn", "");
            // The solar year is its plain number text, and gzn is sent as an empty string.
            data.putExtra("year", mYears.get(np_year.getValue()));
            data.putExtra("calendarType", "公历");
            data.putExtra("runyue", false);
        }
        data.putExtra("month", month);
        // The day is returned as its label, a number in solar mode or a server label in lunar
        // mode.
        data.putExtra("day", mDays.get(np_day.getValue()));
        setResult(RESULT_OK, data);
        finish();
    }
}
