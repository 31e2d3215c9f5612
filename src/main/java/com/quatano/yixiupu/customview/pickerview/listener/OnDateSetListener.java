package com.quatano.yixiupu.customview.pickerview.listener;

import com.quatano.yixiupu.customview.pickerview.DoubleTimePickerDialog;
import com.quatano.yixiupu.customview.pickerview.TimePickerDialog;

/**
 * Receives the picked time in milliseconds when the user confirms a picker dialog.
 */
public interface OnDateSetListener {

    /**
     * Called when sure is tapped, before the dialog closes.
     */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);

    /**
     * Implementers must provide both methods, even if they use only one dialog.
     */
    void onDateSet(DoubleTimePickerDialog timePickerView, long startMillseconds, long endMillseconds);
}
