/*
 * Holds one entry as four String fields with matching getters and setters. NUMBER is text, so
 * sorting by it without parsing would put "10" before "9".
 */
package com.bratanix.mdc4public.bean.jsonbean;

public class ParseMostPopularHeritageSitesBean {

    public String YCDBM;
    public String DBZP;
    public String YCDMC;
    public String NUMBER;

    public String getYCDBM() {
        return YCDBM;
    }

    public void setYCDBM(String YCDBM) {
        this.YCDBM = YCDBM;
    }

    public String getDBZP() {
        return DBZP;
    }

    public void setDBZP(String DBZP) {
        this.DBZP = DBZP;
    }

    public String getYCDMC() {
        return YCDMC;
    }

    public void setYCDMC(String YCDMC) {
        this.YCDMC = YCDMC;
    }

    public String getNUMBER() {
        return NUMBER;
    }

    public void setNUMBER(String NUMBER) {
        this.NUMBER = NUMBER;
    }
}
