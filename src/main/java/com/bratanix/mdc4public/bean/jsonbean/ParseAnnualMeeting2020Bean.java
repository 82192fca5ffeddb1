/*
 * Seven public String fields with plain getters and setters, and only the implicit no-argument
 * constructor. Instances start empty and are filled through setters or the public fields. Anything
 * never set stays null.
 */
package com.bratanix.mdc4public.bean.jsonbean;

public class ParseAnnualMeeting2020Bean {

    public String ID;
    /**
     * IMGH and IMGW are Strings, so any numeric use of them needs parsing by the caller.
     */
    public String IMGH;
    public String IMGW;
    public String NF;
    public String URL;
    public String WJLJ;
    public String WJMC;

    public String getID() {
        return ID;
    }

    public String getIMGH() {
        return IMGH;
    }

    public String getIMGW() {
        return IMGW;
    }

    public String getNF() {
        return NF;
    }

    public String getURL() {
        return URL;
    }

    public String getWJLJ() {
        return WJLJ;
    }

    public String getWJMC() {
        return WJMC;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setIMGH(String IMGH) {
        this.IMGH = IMGH;
    }

    public void setIMGW(String IMGW) {
        this.IMGW = IMGW;
    }

    public void setNF(String NF) {
        this.NF = NF;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setWJLJ(String WJLJ) {
        this.WJLJ = WJLJ;
    }

    public void setWJMC(String WJMC) {
        this.WJMC = WJMC;
    }
}
