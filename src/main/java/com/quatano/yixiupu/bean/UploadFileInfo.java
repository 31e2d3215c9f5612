/*
 * Pairs an id with a url, both read-only Strings.
 */
package com.quatano.yixiupu.bean;

public class UploadFileInfo {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
