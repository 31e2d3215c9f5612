/*
 * Holds one file name; Serializable as an element of FamilyCompanyInfo.planBookFiles.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;

public class PlanBookFile implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
