/*
 * Holds the intent action string for the multiple-pick activity.
 */
package com.quatano.yixiupu.view.manager;

public class Action {

    /**
     * Activity对应的action
     */
    public static final String ACTION_MULTIPLE_PICK = "com.quatano.yixiupu.ACTION_MULTIPLE_PICK";

}
