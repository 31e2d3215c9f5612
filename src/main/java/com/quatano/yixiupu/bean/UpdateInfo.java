/*
 * Holds an int version, its versionName, a note and a url; only version is numeric, so it is the
 * field that compares as a number.
 */
package com.quatano.yixiupu.bean;

public class UpdateInfo {
    private int version;
    private String versionName;
    private String note;
    private String url;

    public int getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getNote() {
        return note;
    }

    public String getUrl() {
        return url;
    }
}
