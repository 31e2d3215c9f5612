/*
 * Holds one project record: descriptive Strings (name, industry, investment, predictRevenue,
 * location parts, introduction), lists of PlanBookFile and SupportInfo, then applyTime,
 * creatorName, a status pair and an int role. Every field is read-only here. Serialization reaches
 * into both lists, so their element types and the List implementations themselves must be
 * Serializable too.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;
import java.util.List;

public class FamilyCompanyInfo implements Serializable {
    private String id;
    private String projectName;
    private String industry;
    private String investment;
    private String predictRevenue;
    private String province;
    private String city;
    private String county;
    private String address;
    private String projectIntroduce;
    /**
     * Either list stays null unless filled from outside, so check before iterating.
     */
    private List<PlanBookFile> planBookFiles;
    private List<SupportInfo> supports;
    private String applyTime;
    private String creatorName;
    /**
     * status and statusName are separate fields; this class does not keep them consistent.
     */
    private String status;
    private String statusName;
    private int role;

    public String getId() {
        return id;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getIndustry() {
        return industry;
    }

    public String getInvestment() {
        return investment;
    }

    public String getPredictRevenue() {
        return predictRevenue;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getAddress() {
        return address;
    }

    public String getProjectIntroduce() {
        return projectIntroduce;
    }

    public List<PlanBookFile> getPlanBookFiles() {
        return planBookFiles;
    }

    public List<SupportInfo> getSupports() {
        return supports;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getRole() {
        return role;
    }
}
