/*
 * Holds one record: id, userName, userNo, job, tel and scope as Strings, and status as an int, all
 * read-only.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;

public class WordCommissionerInfo implements Serializable {
    private String id;
    private String userName;
    private String userNo;
    private String job;
    private String tel;
    private String scope;
    /**
     * status is an int, so an unset value reads as 0; no meaning of its values is defined here.
     */
    private int status;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getJob() {
        return job;
    }

    public String getTel() {
        return tel;
    }

    public String getScope() {
        return scope;
    }

    public int getStatus() {
        return status;
    }
}
