/*
 * Carries the four strings of one heritage-add operation: YCDBM, the site name, the user id and
 * the nickname, all set by the sole constructor.
 */
package com.bratanix.mdc4public.bean.uploadbean;

/**
 * 遗产添加操作upload类
 */
public class UploadHeritageAddOperationBean {
    public String YCDBM;
    public String YCDMC;       //遗产地名称
    public String USERID;      //用户ID
    public String USERNAME;    //用户昵称

    /**
     * It holds the same four values as the go-to-punch bean but uses the upper-case field names
     * USERID and USERNAME, so the two types are not interchangeable even though their contents
     * match.
     */
    public UploadHeritageAddOperationBean(String YCDBM, String YCDMC,
                                          String USERID, String USERNAME) {
        this.YCDBM = YCDBM;
        this.YCDMC = YCDMC;
        this.USERID = USERID;
        this.USERNAME = USERNAME;
    }

    public String getUSERID() {
        return USERID;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public String getYCDBM() {
        return YCDBM;
    }

    public String getYCDMC() {
        return YCDMC;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public void setYCDBM(String YCDBM) {
        this.YCDBM = YCDBM;
    }

    public void setYCDMC(String YCDMC) {
        this.YCDMC = YCDMC;
    }
}
