/*
 * Builds its wheels from plain fields that the Builder writes into one instance, so every setting
 * must be made before the view is created. In date mode the start time is clamped into the min/max
 * window. The year, month and day wheels are then filled in that order, and each year or month
 * change re-runs updateMonthDay to narrow the ranges below it. On confirm, getPickedMillseconds
 * writes the wheel values over the starting time and zeroes seconds and milliseconds before the
 * callback gets the result.
 */
package com.quatano.yixiupu.customview.pickerview;

import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.pickerview.data.Type;
import com.quatano.yixiupu.customview.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Bottom dialog with wheels for year/month/day (kept between the min and max time) or hour/minute.
 * "Sure" hands the picked time in milliseconds to the callback; "cancel" only closes. Built with
 * TimePickerDialog.Builder and shown with show(FragmentManager, tag).
 */
public class TimePickerDialog extends DialogFragment {

    /**
     * Chooses which wheels onCreateView creates; only the wheels of that set are ever non-null.
     */
    private Type mType = Type.YEAR_MONTH_DAY;
    private String mCancelString = "取消";
    private String mSureString = "确定";
    private String mTitleString = "";
    private String mYearText = "年";
    private String mMonthText = "月";
    private String mDayText = "日";
    /**
     * Re-applied by setRange after every range change; when true, a wheel scrolls from its last
     * value back to its first.
     */
    private boolean mCyclic = true;
    /**
     * Bounds used in date mode only; both stay 0 when the Builder never sets them.
     */
    private long mMinMillseconds;
    private long mMaxMillseconds;
    /**
     * Seeds the wheels and is also the base of the result: whatever the wheels don't cover (the
     * time of day in date mode, the date in time mode) comes from this value.
     */
    private long mCurrentMillseconds;
    private int mThemeColor;
    private int mNormalColor;
    /**
     * Wheel text colour, applied only on API 29 and up; labels use mNormalColor instead.
     */
    private int mSelectorColor;
    private int mTextSize = 12;
    private OnDateSetListener mCallBack;

    /**
     * Only the wheels for mType are created, so the others stay null and any code touching them
     * must check mType first.
     */
    private NumberPicker mYear, mMonth, mDay, mHour, mMinute;
    private Calendar mMin, mMax;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built; theme 0 keeps the default dialog
        // theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.timepicker_dialog, container, false);
        view.findViewById(R.id.rl_toolbar).setBackgroundColor(mThemeColor);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        ((TextView) view.findViewById(R.id.tv_title)).setText(mTitleString);
        tvCancel.setText(mCancelString);
        tvSure.setText(mSureString);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onDateSet(TimePickerDialog.this, getPickedMillseconds());
                }
                dismiss();
            }
        });

        LinearLayout wheels = view.findViewById(R.id.ll_wheels);
        Calendar current = Calendar.getInstance();
        // Only seeds the wheels; the result is rebuilt from mCurrentMillseconds, not from this
        // clamped copy.
        current.setTimeInMillis(mCurrentMillseconds);
        if (mType == Type.HOURS_MINS) {
            mHour = addWheel(wheels, "时");
            mMinute = addWheel(wheels, "分");
            setRange(mHour, 0, 23);
            setRange(mMinute, 0, 59);
            // Pads single digits, so 7:05 shows as 07 and 05.
            NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return String.format("%02d", value);
                }
            };
            mHour.setFormatter(twoDigits);
            mMinute.setFormatter(twoDigits);
            mHour.setValue(current.get(Calendar.HOUR_OF_DAY));
            mMinute.setValue(current.get(Calendar.MINUTE));
        } else {
            mMin = Calendar.getInstance();
            mMin.setTimeInMillis(mMinMillseconds);
            mMax = Calendar.getInstance();
            mMax.setTimeInMillis(mMaxMillseconds);
            // With min 2023-03-15 and a start in 2022, the wheels open on 2023-03-15.
            if (current.before(mMin)) {
                current.setTimeInMillis(mMinMillseconds);
            } else if (current.after(mMax)) {
                current.setTimeInMillis(mMaxMillseconds);
            }
            mYear = addWheel(wheels, mYearText);
            mMonth = addWheel(wheels, mMonthText);
            mDay = addWheel(wheels, mDayText);
            setRange(mYear, mMin.get(Calendar.YEAR), mMax.get(Calendar.YEAR));
            mYear.setValue(current.get(Calendar.YEAR));
            // setValue is limited to the wheel's range at that moment. So the month range is built
            // from the year before the month is set, and updateMonthDay runs again so the day
            // range fits that month before the day is set.
            updateMonthDay();
            mMonth.setValue(current.get(Calendar.MONTH) + 1);
            updateMonthDay();
            mDay.setValue(current.get(Calendar.DAY_OF_MONTH));
            // Only year and month change the ranges below them, so the day wheel gets no listener.
            NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateMonthDay();
                }
            };
            mYear.setOnValueChangedListener(listener);
            mMonth.setOnValueChangedListener(listener);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window exists by then; the sheet is stretched to
        // full width and pinned to the bottom.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    private NumberPicker addWheel(LinearLayout parent, String unit) {
        NumberPicker picker = new NumberPicker(getContext());
        // Keeps the picker's inner text field from taking focus, so the wheel is scrolled, not
        // typed into.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(mSelectorColor);
            // NumberPicker.setTextSize takes pixels, so the sp size is converted here; the label's
            // two-argument setTextSize accepts sp directly.
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize,
                    getResources().getDisplayMetrics()));
        }
        // Zero width with weight 1 lets all wheels share the row equally, while each label after
        // its wheel takes only its text width.
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView label = new TextView(getContext());
        label.setText(unit);
        label.setTextColor(mNormalColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        parent.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return picker;
    }

    private void setRange(NumberPicker picker, int min, int max) {
        // Orders the two calls so min never rises above max in between: moving from 1..12 to
        // 13..20 sets the max to 20 first, then the min to 13.
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        // Changing the range can reset wrapping, so the cyclic choice is set again each time.
        picker.setWrapSelectorWheel(mCyclic);
    }

    /**
     * Keeps the month and day wheels within the chosen year and month and the min/max time.
     */
    private void updateMonthDay() {
        int year = mYear.getValue();
        // Months are cut only in the boundary years. With min 2023-03-15 and max 2025-08-01, 2023
        // gives 3..12, 2024 gives 1..12 and 2025 gives 1..8.
        boolean minYear = year == mMin.get(Calendar.YEAR);
        boolean maxYear = year == mMax.get(Calendar.YEAR);
        setRange(mMonth, minYear ? mMin.get(Calendar.MONTH) + 1 : 1,
                maxYear ? mMax.get(Calendar.MONTH) + 1 : 12);

        // Read after the month range is set, so the value is already clamped into it.
        int month = mMonth.getValue();
        Calendar c = Calendar.getInstance();
        // clear() drops the time fields so c is exactly the first of the chosen month;
        // getActualMaximum then gives its length, e.g. 29 for February 2024.
        c.clear();
        c.set(year, month - 1, 1);
        // The boundary day applies only when year and month both hit that boundary: with the
        // bounds above, March 2023 gives 15..31 and August 2025 gives 1..1.
        int dayMin = minYear && month == mMin.get(Calendar.MONTH) + 1 ? mMin.get(Calendar.DAY_OF_MONTH) : 1;
        int dayMax = maxYear && month == mMax.get(Calendar.MONTH) + 1 ? mMax.get(Calendar.DAY_OF_MONTH)
                : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(mDay, dayMin, dayMax);
    }

    private long getPickedMillseconds() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mCurrentMillseconds);
        if (mType == Type.HOURS_MINS) {
            c.set(Calendar.HOUR_OF_DAY, mHour.getValue());
            c.set(Calendar.MINUTE, mMinute.getValue());
        } else {
            // Keeps the start's hour and minute: a start at 14:37:22 with 2024-02-29 picked gives
            // 2024-02-29 14:37:00.000 after the next two lines.
            c.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
        }
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static class Builder {

        /**
         * Every setter writes into this one instance and build returns it as is, so calling build
         * twice yields the same dialog.
         */
        private final TimePickerDialog mDialog = new TimePickerDialog();

        public Builder setType(Type type) {
            mDialog.mType = type;
            return this;
        }

        public Builder setCancelStringId(String text) {
            mDialog.mCancelString = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            mDialog.mSureString = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            mDialog.mTitleString = text;
            return this;
        }

        public Builder setYearText(String text) {
            mDialog.mYearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            mDialog.mMonthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            mDialog.mDayText = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            mDialog.mCyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mDialog.mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mDialog.mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mDialog.mCurrentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            mDialog.mThemeColor = color;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            mDialog.mNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            mDialog.mSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            mDialog.mTextSize = size;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            mDialog.mCallBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return mDialog;
        }
    }
}
