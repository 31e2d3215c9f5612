/*
 * Holds one council row: id, userName, userNo, duty, job, tel and ratio as Strings and disOrder as
 * an int, all read-only.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;

public class CouncilInfo implements Serializable {
    private String id;
    private String userName;
    private String userNo;
    private String duty;
    /**
     * disOrder is a primitive int, so a missing value reads as 0 rather than null.
     */
    private int disOrder;
    private String job;
    private String tel;
    private String ratio;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getDuty() {
        return duty;
    }

    public int getDisOrder() {
        return disOrder;
    }

    public String getJob() {
        return job;
    }

    public String getTel() {
        return tel;
    }

    public String getRatio() {
        return ratio;
    }
}
