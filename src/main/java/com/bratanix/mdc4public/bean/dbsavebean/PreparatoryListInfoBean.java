/*
 * Serializable holder of twelve String fields for one entry, plus string constants for a type
 * value and for "1"/"0" flags. Getters and setters only read and write fields. The class never
 * compares anything against its own constants, so callers must store and match the exact strings
 * themselves.
 */
package com.bratanix.mdc4public.bean.dbsavebean;

import java.io.Serializable;

/**
 * The fixed serialVersionUID lets stored instances be read back as long as the field set stays
 * compatible.
 */
public class PreparatoryListInfoBean implements Serializable {

    /**
     * A Chinese text literal callers can put in YCLX, so any comparison must use equals on the
     * exact text.
     */
    public static final String YCLX_PREPARATORY_LIST = "预备名录";
    /**
     * Flags are the strings "1" and "0" rather than booleans. Which fields carry them is decided
     * outside this class.
     */
    public static final String IS_TRUE = "1";
    public static final String IS_FALSE = "0";
    /**
     * Changing this number makes previously serialized instances fail to deserialize with an
     * InvalidClassException.
     */
    public static final long serialVersionUID = 3901507224302625560L;

    public String BM;
    public String YCMC;
    public String XZQBM;
    public String JD;
    public String WD;
    public String YCGK;
    public String DBZP;
    public String YCLX;
    public String WHYCDJ;
    public String QBXR;
    public String LYTS;
    /**
     * Holds JSON array text as a plain String, which this class neither parses nor validates.
     */
    public String ZCBF_JSON_ARRAY;

    public PreparatoryListInfoBean(String BM, String YCMC, String XZQBM, String JD, String WD, String YCGK, String DBZP, String YCLX, String WHYCDJ, String QBXR, String LYTS, String ZCBF_JSON_ARRAY) {
        this.BM = BM;
        this.YCMC = YCMC;
        this.XZQBM = XZQBM;
        this.JD = JD;
        this.WD = WD;
        this.YCGK = YCGK;
        this.DBZP = DBZP;
        this.YCLX = YCLX;
        this.WHYCDJ = WHYCDJ;
        this.QBXR = QBXR;
        this.LYTS = LYTS;
        this.ZCBF_JSON_ARRAY = ZCBF_JSON_ARRAY;
    }

    public String getBM() {
        return BM;
    }

    public String getDBZP() {
        return DBZP;
    }

    public String getJD() {
        return JD;
    }

    public String getLYTS() {
        return LYTS;
    }

    public String getQBXR() {
        return QBXR;
    }

    public String getWD() {
        return WD;
    }

    public String getWHYCDJ() {
        return WHYCDJ;
    }

    public String getXZQBM() {
        return XZQBM;
    }

    public String getYCGK() {
        return YCGK;
    }

    public String getYCLX() {
        return YCLX;
    }

    public String getYCMC() {
        return YCMC;
    }

    public String getZCBF_JSON_ARRAY() {
        return ZCBF_JSON_ARRAY;
    }

    public void setBM(String BM) {
        this.BM = BM;
    }

    public void setDBZP(String DBZP) {
        this.DBZP = DBZP;
    }

    public void setJD(String JD) {
        this.JD = JD;
    }

    public void setLYTS(String LYTS) {
        this.LYTS = LYTS;
    }

    public void setQBXR(String QBXR) {
        this.QBXR = QBXR;
    }

    public void setWD(String WD) {
        this.WD = WD;
    }

    public void setWHYCDJ(String WHYCDJ) {
        this.WHYCDJ = WHYCDJ;
    }

    public void setXZQBM(String XZQBM) {
        this.XZQBM = XZQBM;
    }

    public void setYCGK(String YCGK) {
        this.YCGK = YCGK;
    }

    public void setYCLX(String YCLX) {
        this.YCLX = YCLX;
    }

    public void setYCMC(String YCMC) {
        this.YCMC = YCMC;
    }

    public void setZCBF_JSON_ARRAY(String ZCBF_JSON_ARRAY) {
        this.ZCBF_JSON_ARRAY = ZCBF_JSON_ARRAY;
    }

    /**
     * Leaves all twelve fields null.
     */
    public PreparatoryListInfoBean() {
    }
}
