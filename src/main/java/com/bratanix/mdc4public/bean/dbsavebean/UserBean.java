/*
 * Mutable user record of eight String fields with getters, setters and two constructors. Every
 * value is kept as text, including sex, birthday and the login timestamp, so nothing is parsed or
 * validated here. Any conversion, such as turning the timestamp into a number, is left to the
 * caller.
 */
package com.bratanix.mdc4public.bean.dbsavebean;

public class UserBean {

    /**
     * SEX is meant to hold "0" or "1", compared as strings with equals. No setter or constructor
     * rejects other values.
     */
    public static final String SEX_MALE = "0";
    public static final String SEX_FEMALE = "1";

    public String ID;
    public String NAME;
    public String PHONENUMBER;
    public String HEADIMG;
    public String SEX;
    public String AREA;
    public String BIRTHDAY;
    /**
     * Stored as a String, so its format and units are whatever the writer chose.
     */
    public String local_login_timestamp;//本地登录时间戳

    /**
     * The parameters map onto the fields in declaration order, one to one.
     */
    public UserBean(String ID, String NAME, String PHONENUMBER, String HEADIMG, String SEX, String AREA, String BIRTHDAY, String local_login_timestamp) {
        this.ID = ID;
        this.NAME = NAME;
        this.PHONENUMBER = PHONENUMBER;
        this.HEADIMG = HEADIMG;
        this.SEX = SEX;
        this.AREA = AREA;
        this.BIRTHDAY = BIRTHDAY;
        this.local_login_timestamp = local_login_timestamp;
    }

    public String getAREA() {
        return AREA;
    }

    public String getBIRTHDAY() {
        return BIRTHDAY;
    }

    public String getHEADIMG() {
        return HEADIMG;
    }

    public String getID() {
        return ID;
    }

    public String getLocal_login_timestamp() {
        return local_login_timestamp;
    }

    public String getNAME() {
        return NAME;
    }

    public String getPHONENUMBER() {
        return PHONENUMBER;
    }

    public String getSEX() {
        return SEX;
    }

    public void setAREA(String AREA) {
        this.AREA = AREA;
    }

    public void setBIRTHDAY(String BIRTHDAY) {
        this.BIRTHDAY = BIRTHDAY;
    }

    public void setHEADIMG(String HEADIMG) {
        this.HEADIMG = HEADIMG;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setLocal_login_timestamp(String local_login_timestamp) {
        this.local_login_timestamp = local_login_timestamp;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setPHONENUMBER(String PHONENUMBER) {
        this.PHONENUMBER = PHONENUMBER;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    /**
     * Leaves every field null for field-by-field filling.
     */
    public UserBean() {
    }
}
