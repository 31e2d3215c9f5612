package com.quatano.yixiupu.customview.pickerview.data;

/**
 * Wheels a TimePickerDialog shows: year, month and day, or hour and minute.
 */
public enum Type {
    /**
     * This is the default type of a TimePickerDialog.
     */
    YEAR_MONTH_DAY,
    HOURS_MINS
}
