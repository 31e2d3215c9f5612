/*
 * Wraps a single String name, readable through getName only.
 */
package com.quatano.yixiupu.bean;

public class TradeInfo {
    private String name;

    public String getName() {
        return name;
    }
}
