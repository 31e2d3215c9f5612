/*
 * Wraps a single String name, readable through getName only; nothing here sets it.
 */
package com.quatano.yixiupu.bean;

public class CouncilDutyInfo {
    private String name;

    public String getName() {
        return name;
    }
}
