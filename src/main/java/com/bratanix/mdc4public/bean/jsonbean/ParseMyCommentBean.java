/*
 * Holds one record of nine string values, each with a public getter and setter. Nothing is
 * computed, checked or converted, so every value comes back exactly as it was stored. The fields
 * are also public, so code can read or write them directly without the accessors, and both ways
 * see the same value.
 */
package com.bratanix.mdc4public.bean.jsonbean;

/**
 * Has only the implicit no-argument constructor, so every field starts as null until it is set.
 */
public class ParseMyCommentBean {
    public String ID;
    public String YCDBM;
    public String YCDMC;
    public String RKSJ;
    /**
     * Stored as text like every other field here, so a caller that needs a number must parse it
     * and handle null or non-numeric input itself.
     */
    public String PINGFEN;
    public String USERID;
    public String USERNAME;
    public String PLNR;
    public String LABELTEXT;

    public String getID() {
        return ID;
    }

    public String getYCDBM() {
        return YCDBM;
    }

    public String getYCDMC() {
        return YCDMC;
    }

    public String getRKSJ() {
        return RKSJ;
    }

    public String getPINGFEN() {
        return PINGFEN;
    }

    public String getUSERID() {
        return USERID;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public String getPLNR() {
        return PLNR;
    }

    public String getLABELTEXT() {
        return LABELTEXT;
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

    public void setRKSJ(String RKSJ) {
        this.RKSJ = RKSJ;
    }

    public void setPINGFEN(String PINGFEN) {
        this.PINGFEN = PINGFEN;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public void setPLNR(String PLNR) {
        this.PLNR = PLNR;
    }

    public void setLABELTEXT(String LABELTEXT) {
        this.LABELTEXT = LABELTEXT;
    }
}
