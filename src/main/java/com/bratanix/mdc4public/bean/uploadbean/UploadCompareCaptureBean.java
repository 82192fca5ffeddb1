/*
 * Carries the five strings of one compare-capture upload: YCDBM, the site name, the text, the user
 * id and the nickname.
 */
package com.bratanix.mdc4public.bean.uploadbean;

/**
 * 比对采集upload类
 */
public class UploadCompareCaptureBean {
    public String YCDBM;
    public String YCDMC;       //遗产地名称

    public String PLNR;        //比对采集-评论内容，即添加的文字内容信息

    public String UserID;      //用户ID
    public String UserName;    //用户昵称

    /**
     * With the empty constructor, every field stays null until it is set.
     */
    public UploadCompareCaptureBean() {
    }

    public String getPLNR() {
        return PLNR;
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

    public void setPLNR(String PLNR) {
        this.PLNR = PLNR;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setYCDBM(String YCDBM) {
        this.YCDBM = YCDBM;
    }

    public void setYCDMC(String YCDMC) {
        this.YCDMC = YCDMC;
    }

    /**
     * The argument order is YCDBM, YCDMC, PLNR, userID, userName. All are String, so order
     * mistakes are not caught by the compiler.
     */
    public UploadCompareCaptureBean(String YCDBM, String YCDMC, String PLNR,
                                    String userID, String userName) {
        this.YCDBM = YCDBM;
        this.YCDMC = YCDMC;
        this.PLNR = PLNR;
        UserID = userID;
        UserName = userName;
    }
}
