/*
 * Holds one entry's name, createAt, content, and a url with its fileName, all as read-only
 * Strings.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;

/**
 * Serializable so a whole entry can be passed where a Serializable is required, such as a Bundle
 * extra.
 */
public class BlackboardInfo implements Serializable {
    private String name;
    private String createAt;
    private String content;
    private String url;
    private String fileName;

    public String getName() {
        return name;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }
}
