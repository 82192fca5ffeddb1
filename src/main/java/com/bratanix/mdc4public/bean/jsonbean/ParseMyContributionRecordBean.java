/*
 * Holds eleven string values for one record, each with a matching getter and setter, and does no
 * checks or conversion. The field set equals that of ParseMyMakeLinesRecordBean plus NR. The two
 * classes share no supertype, so code written for one cannot accept the other.
 */
package com.bratanix.mdc4public.bean.jsonbean;

public class ParseMyContributionRecordBean {
    public String ID;
    public String YCDBM;
    public String YCDMC;
    public String SJ;
    /**
     * JD and WD are kept as strings, so a caller that needs them as numbers must parse them and
     * cope with null, empty or malformed text.
     */
    public String JD;
    public String WD;
    public String DQWZ;
    public String PICURL;
    public String USERID;
    public String USERNAME;
    /**
     * This is the only field the make-lines record lacks. It starts as null, and getNR returns
     * null until setNR or a direct assignment stores a value.
     */
    public String NR;

    public String getID() {
        return ID;
    }

    public String getYCDBM() {
        return YCDBM;
    }

    public String getYCDMC() {
        return YCDMC;
    }

    public String getSJ() {
        return SJ;
    }

    public String getJD() {
        return JD;
    }

    public String getWD() {
        return WD;
    }

    public String getDQWZ() {
        return DQWZ;
    }

    public String getPICURL() {
        return PICURL;
    }

    public String getUSERID() {
        return USERID;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public String getNR() {
        return NR;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setYCDBM(String YCDBM) {
        this.YCDBM = YCDBM;
    }

    public void setYCDMC(String YCDMC) {
        this.YCDMC = YCDMC;
    }

    public void setSJ(String SJ) {
        this.SJ = SJ;
    }

    public void setJD(String JD) {
        this.JD = JD;
    }

    public void setWD(String WD) {
        this.WD = WD;
    }

    public void setDQWZ(String DQWZ) {
        this.DQWZ = DQWZ;
    }

    public void setPICURL(String PICURL) {
        this.PICURL = PICURL;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public void setNR(String NR) {
        this.NR = NR;
    }
}
