/*
 * Holds token, role, userNo, tel and userName for a login; GlobalParam.gLoginInfo keeps the
 * current instance.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    private String token;
    private String role;
    private String userNo;
    private String tel;
    private String userName;

    public String getToken() {
        return token;
    }

    public String getRole() {
        return role;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getTel() {
        return tel;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * userName is the only field that can change after creation; the rest are read-only.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
