/*
 * Holds one batch record as fifteen Strings read through getters: id, xpBatchNo, xpDate, upAddres,
 * the initiator, president and two vice presidents each paired with a phone number, upReason,
 * upRemark and fee. No constructor or setter assigns the fields, so each getter returns null
 * unless something outside the class, such as a reflective deserializer, has filled it.
 */
package com.quatano.yixiupu.bean;

public class BatchInfo {
    private String id;
    private String xpBatchNo;
    private String xpDate;
    private String upAddres;
    private String initiator;
    private String initiatorTel;
    private String president;
    private String presTel;
    private String vicePres1;
    private String viceTel1;
    private String vicePres2;
    private String viceTel2;
    private String upReason;
    private String upRemark;
    /**
     * fee is text, not a number, so any arithmetic on it needs parsing first.
     */
    private String fee;

    public String getId() {
        return id;
    }

    public String getXpBatchNo() {
        return xpBatchNo;
    }

    public String getXpDate() {
        return xpDate;
    }

    public String getUpAddres() {
        return upAddres;
    }

    public String getInitiator() {
        return initiator;
    }

    public String getInitiatorTel() {
        return initiatorTel;
    }

    public String getPresident() {
        return president;
    }

    public String getPresTel() {
        return presTel;
    }

    public String getVicePres1() {
        return vicePres1;
    }

    public String getViceTel1() {
        return viceTel1;
    }

    public String getVicePres2() {
        return vicePres2;
    }

    public String getViceTel2() {
        return viceTel2;
    }

    public String getUpReason() {
        return upReason;
    }

    public String getUpRemark() {
        return upRemark;
    }

    public String getFee() {
        return fee;
    }
}
