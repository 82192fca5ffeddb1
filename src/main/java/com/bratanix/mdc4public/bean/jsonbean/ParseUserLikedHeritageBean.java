/*
 * Holds four string values with public accessors, plus a no-argument constructor and one that
 * fills all four at once.
 */
package com.bratanix.mdc4public.bean.jsonbean;

public class ParseUserLikedHeritageBean {
    public String ID;
    public String YCDBM;
    public String YCDMC;
    public String SFSJWHYC;

    /**
     * Needed because declaring the four-argument constructor below removes the implicit one. It
     * leaves every field null.
     */
    public ParseUserLikedHeritageBean() {
    }

    public String getID() {
        return ID;
    }

    public String getSFSJWHYC() {
        return SFSJWHYC;
    }

    public String getYCDBM() {
        return YCDBM;
    }

    public String getYCDMC() {
        return YCDMC;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setSFSJWHYC(String SFSJWHYC) {
        this.SFSJWHYC = SFSJWHYC;
    }

    public void setYCDBM(String YCDBM) {
        this.YCDBM = YCDBM;
    }

    public void setYCDMC(String YCDMC) {
        this.YCDMC = YCDMC;
    }

    /**
     * All four parameters are String, so a swapped pair still compiles. Callers must keep the
     * order ID, YCDBM, YCDMC, SFSJWHYC.
     */
    public ParseUserLikedHeritageBean(String ID, String YCDBM, String YCDMC, String SFSJWHYC) {
        this.ID = ID;
        this.YCDBM = YCDBM;
        this.YCDMC = YCDMC;
        this.SFSJWHYC = SFSJWHYC;
    }
}
