/*
 * Holds a name and degree; Serializable so FamilyInfo's educations list can serialize.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;

public class EducationInfo implements Serializable {
    private String name;
    private String degree;

    public String getName() {
        return name;
    }

    public String getDegree() {
        return degree;
    }
}
