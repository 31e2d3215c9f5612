/*
 * Holds a name, duty and city as Strings; Serializable as an element of FamilyInfo.works.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;

public class WorkInfo implements Serializable {
    private String name;
    private String duty;
    private String city;

    public String getName() {
        return name;
    }

    public String getDuty() {
        return duty;
    }

    public String getCity() {
        return city;
    }
}
