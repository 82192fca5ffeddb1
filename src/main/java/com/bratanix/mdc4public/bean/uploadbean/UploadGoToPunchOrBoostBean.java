/*
 * Carries the four strings sent for a go-to-punch or go-to-boost action: YCDBM, the site name, the
 * user id and the nickname. Both actions share this one type.
 */
package com.bratanix.mdc4public.bean.uploadbean;

/**
 * 前往打卡与前往助力upload类
 */
public class UploadGoToPunchOrBoostBean {
    public String YCDBM;
    public String YCDMC;   //遗产地名称
    public String UserId;  //用户ID
    public String UserName;//用户昵称

    /**
     * All four values are required up front, but the fields stay public, so they can still be
     * changed later.
     */
    public UploadGoToPunchOrBoostBean(String YCDBM, String YCDMC, String userId, String userName) {
        this.YCDBM = YCDBM;
        this.YCDMC = YCDMC;
        UserId = userId;
        UserName = userName;
    }

    public String getUserId() {
        return UserId;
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

    public void setUserId(String userId) {
        UserId = userId;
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
}
