/*
 * Wraps a single String label, readable through getLabel only.
 */
package com.quatano.yixiupu.bean;

public class ConditionInfo {
    private String label;

    public String getLabel() {
        return label;
    }
}
