/*
 * Pairs an id with a picture url; both are read-only Strings, and the class is Serializable.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;

public class FamilyLogoInfo implements Serializable {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
