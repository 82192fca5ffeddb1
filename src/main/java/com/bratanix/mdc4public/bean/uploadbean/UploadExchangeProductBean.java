/*
 * Collects the six string parameters of a product exchange request, all passed at once through the
 * constructor and readable through public fields or getters.
 */
package com.bratanix.mdc4public.bean.uploadbean;

/**
 * 兑换产品upload
 */

public class UploadExchangeProductBean {
    //兑换产品接口的参数
    public String USERID;
    public String SHRSJH;
    public String SHRMC;
    public String SHRDZ;
    public String SPID;
    public String KCJF;

    /**
     * All six parameters are String and bound by position, in the order USERID, SHRSJH, SHRMC,
     * SHRDZ, SPID, KCJF. No value is checked, so null and empty strings are stored as given.
     */
    public UploadExchangeProductBean(String USERID, String SHRSJH,
                                     String SHRMC, String SHRDZ,
                                     String SPID, String KCJF) {
        this.USERID = USERID;
        this.SHRSJH = SHRSJH;
        this.SHRMC = SHRMC;
        this.SHRDZ = SHRDZ;
        this.SPID = SPID;
        this.KCJF = KCJF;
    }

    public String getKCJF() {
        return KCJF;
    }

    public String getSHRDZ() {
        return SHRDZ;
    }

    public String getSHRMC() {
        return SHRMC;
    }

    public String getSHRSJH() {
        return SHRSJH;
    }

    public String getSPID() {
        return SPID;
    }

    public String getUSERID() {
        return USERID;
    }

    public void setKCJF(String KCJF) {
        this.KCJF = KCJF;
    }

    public void setSHRDZ(String SHRDZ) {
        this.SHRDZ = SHRDZ;
    }

    public void setSHRMC(String SHRMC) {
        this.SHRMC = SHRMC;
    }

    public void setSHRSJH(String SHRSJH) {
        this.SHRSJH = SHRSJH;
    }

    public void setSPID(String SPID) {
        this.SPID = SPID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }
}
