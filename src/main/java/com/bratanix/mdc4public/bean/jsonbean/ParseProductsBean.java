/*
 * Holds six string values with a getter and setter each, with the same names as the first six
 * fields of ParseProductDetailBean but without KC and QTPT. The classes are unrelated, so
 * conversion between them is field by field.
 */
package com.bratanix.mdc4public.bean.jsonbean;

public class ParseProductsBean {
    public String ID;
    public String YDH;
    public String SPMC;
    public String DBXTP;
    /**
     * Text only, so any numeric use requires parsing by the caller.
     */
    public String SPSXJF;
    public String BZ;

    public String getID() {
        return ID;
    }

    public String getYDH() {
        return YDH;
    }

    public String getSPMC() {
        return SPMC;
    }

    public String getDBXTP() {
        return DBXTP;
    }

    public String getSPSXJF() {
        return SPSXJF;
    }

    public String getBZ() {
        return BZ;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setYDH(String YDH) {
        this.YDH = YDH;
    }

    public void setSPMC(String SPMC) {
        this.SPMC = SPMC;
    }

    public void setDBXTP(String DBXTP) {
        this.DBXTP = DBXTP;
    }

    public void setSPSXJF(String SPSXJF) {
        this.SPSXJF = SPSXJF;
    }

    public void setBZ(String BZ) {
        this.BZ = BZ;
    }
}
