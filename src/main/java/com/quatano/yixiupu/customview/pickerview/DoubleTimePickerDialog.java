package com.quatano.yixiupu.customview.pickerview;

import androidx.fragment.app.DialogFragment;

/**
 * Start/end picker named by OnDateSetListener's second callback. Nothing in the app opens one, so
 * it holds no wheels.
 */
public class DoubleTimePickerDialog extends DialogFragment {
}
