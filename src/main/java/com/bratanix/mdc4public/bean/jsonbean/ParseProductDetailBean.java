/*
 * Holds one product-detail record of seven strings and a list of QTPTBean entries, each pairing an
 * ID with an LJ string. It shares six field names with ParseProductsBean and adds KC and QTPT, but
 * the two have no common supertype.
 */
package com.bratanix.mdc4public.bean.jsonbean;

import java.util.List;

public class ParseProductDetailBean {

    public String ID;
    public String YDH;
    public String SPMC;
    /**
     * Kept as a string, so a caller that compares or counts with it must parse it and handle null
     * or bad text.
     */
    public String KC;
    public String DBXTP;
    public String SPSXJF;
    public String BZ;
    /**
     * Null until set. The list reference is stored and returned as is, so callers that iterate
     * must handle null.
     */
    public List<QTPTBean> QTPT;

    public String getID() {
        return ID;
    }

    public String getYDH() {
        return YDH;
    }

    public String getSPMC() {
        return SPMC;
    }

    public String getKC() {
        return KC;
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

    public List<QTPTBean> getQTPT() {
        return QTPT;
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

    public void setKC(String KC) {
        this.KC = KC;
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

    public void setQTPT(List<QTPTBean> QTPT) {
        this.QTPT = QTPT;
    }

    /**
     * A static nested type holding two strings; entries can be built without a
     * ParseProductDetailBean instance.
     */
    public static class QTPTBean {
        public String ID;
        public String LJ;

        public String getID() {
            return ID;
        }

        public String getLJ() {
            return LJ;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setLJ(String LJ) {
            this.LJ = LJ;
        }
    }
}
