/*
 * Carries one nearby item as seven strings, all supplied by the constructor and exposed both as
 * public fields and through getters and setters.
 */
package com.bratanix.mdc4public.bean.normalbean;

/**
 * 附近遗产JavaBean
 */
public class NearbyHeritageBean {
    public String BM;
    public String YCMC;
    public String JD;
    public String WD;
    public String type;
    public String DBZP;
    public String Url;

    /**
     * All parameters are String and bound by position, so swapping two arguments still compiles.
     * The last parameter lands in the capitalised field Url.
     */
    public NearbyHeritageBean(String BM, String YCMC, String JD, String WD,
                              String type, String DBZP, String url) {
        this.BM = BM;
        this.YCMC = YCMC;
        this.JD = JD;
        this.WD = WD;
        this.type = type;
        this.DBZP = DBZP;
        // No this prefix is needed here because the parameter url differs in case from the field
        // Url.
        Url = url;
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

    public String getType() {
        return type;
    }

    public String getUrl() {
        return Url;
    }

    public String getWD() {
        return WD;
    }

    public String getYCMC() {
        return YCMC;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setWD(String WD) {
        this.WD = WD;
    }

    public void setYCMC(String YCMC) {
        this.YCMC = YCMC;
    }
}
