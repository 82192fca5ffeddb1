/*
 * Holds ten string values for one record. It is Serializable with a fixed serialVersionUID and
 * offers both a full constructor and a no-argument one. No accessor validates or converts its
 * value.
 */
package com.bratanix.mdc4public.bean.jsonbean;

import java.io.Serializable;

public class ParseMyMonitorRecordBean implements Serializable {

    public String ID;
    public String YCDBM;
    public String YCDMC;
    public String PLNR;
    /**
     * Field names mix cases (UserID, sj, picUrl), and each accessor follows its own field's case,
     * such as getSj for sj and getPicUrl for picUrl.
     */
    public String UserID;
    public String UserName;
    public String LabelText;
    public String JianCeType;
    public String sj;
    public String picUrl;

    /**
     * A fixed value keeps earlier serialized instances readable after the class changes, as long
     * as the fields stay compatible. Changing this number makes Java serialization reject older
     * streams with InvalidClassException.
     */
    public static final long serialVersionUID = -1772609141369542981L;

    public String getID() {
        return ID;
    }

    public String getJianCeType() {
        return JianCeType;
    }

    public String getLabelText() {
        return LabelText;
    }

    public String getPLNR() {
        return PLNR;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSj() {
        return sj;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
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

    public void setJianCeType(String JianCeType) {
        this.JianCeType = JianCeType;
    }

    public void setLabelText(String LabelText) {
        this.LabelText = LabelText;
    }

    public void setPLNR(String PLNR) {
        this.PLNR = PLNR;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setYCDBM(String YCDBM) {
        this.YCDBM = YCDBM;
    }

    public void setYCDMC(String YCDMC) {
        this.YCDMC = YCDMC;
    }

    /**
     * The body assigns fields in a different order from the parameters, but each parameter goes to
     * its same-named field, so that order has no effect. Callers must pass arguments in the
     * parameter order (ID, YCDBM, YCDMC, PLNR, userID, userName, labelText, JianCeType, sj,
     * picUrl). All ten are String, so a swapped pair still compiles.
     */
    public ParseMyMonitorRecordBean(String ID, String YCDBM, String YCDMC, String PLNR, String userID, String userName,
                                    String labelText, String JianCeType, String sj, String picUrl) {
        this.ID = ID;
        this.YCDBM = YCDBM;
        this.picUrl = picUrl;
        this.UserName = userName;
        this.sj = sj;
        this.JianCeType = JianCeType;
        this.LabelText = labelText;
        this.UserID = userID;
        this.PLNR = PLNR;
        this.YCDMC = YCDMC;

    }

    /**
     * Declaring the ten-argument constructor removes the implicit one, so this constructor is what
     * allows creation without arguments. It leaves every field null.
     */
    public ParseMyMonitorRecordBean() {
    }
}
