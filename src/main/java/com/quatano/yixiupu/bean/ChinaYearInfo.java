/*
 * Holds three Strings, nf, gzn and year, read-only; nothing here converts between them.
 */
package com.quatano.yixiupu.bean;

public class ChinaYearInfo {
    private String nf;
    private String gzn;
    private String year;

    public String getNf() {
        return nf;
    }

    public String getGzn() {
        return gzn;
    }

    public String getYear() {
        return year;
    }
}
