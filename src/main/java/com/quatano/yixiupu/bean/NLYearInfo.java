/*
 * Pairs a Gzn string with a year string, set and read directly with no check that the two match.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;

public class NLYearInfo implements Serializable {
    private String gzn;
    private String year;

    public String getGzn() {
        return gzn;
    }

    public void setGzn(String gzn) {
        this.gzn = gzn;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
