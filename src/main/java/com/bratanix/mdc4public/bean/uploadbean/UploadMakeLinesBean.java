/*
 * Holds one line-drawing upload: YCDBM, the site name, the two doubles JD and WD, the current
 * position, the user id and the nickname. Every value comes through the seven-argument
 * constructor, since there is no empty one.
 */
package com.bratanix.mdc4public.bean.uploadbean;

/**
 * 画线upload类
 */
public class UploadMakeLinesBean {
    public String YCDBM;
    public String YCDMC;   //遗产地名称

    public double JD; //经度
    public double WD; //纬度
    public String DQWZ;//当前位置
    public String USERID;  //用户ID
    public String USERName;//用户昵称

    /**
     * The constructor order differs from the field order: the user id and nickname come third and
     * fourth, before JD, WD and DQWZ, so callers must follow the parameter list and not the
     * declarations.
     */
    public UploadMakeLinesBean(String YCDBM, String YCDMC, String USERID,
                               String USERName, double JD, double WD, String DQWZ) {
        this.YCDBM = YCDBM;
        this.YCDMC = YCDMC;
        this.USERID = USERID;
        this.USERName = USERName;
        this.JD = JD;
        this.WD = WD;
        this.DQWZ = DQWZ;
    }

    public String getDQWZ() {
        return DQWZ;
    }

    public double getJD() {
        return JD;
    }

    public String getUSERID() {
        return USERID;
    }

    public String getUSERName() {
        return USERName;
    }

    public double getWD() {
        return WD;
    }

    public String getYCDBM() {
        return YCDBM;
    }

    public String getYCDMC() {
        return YCDMC;
    }

    public void setDQWZ(String DQWZ) {
        this.DQWZ = DQWZ;
    }

    public void setJD(double JD) {
        this.JD = JD;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    public void setUSERName(String USERName) {
        this.USERName = USERName;
    }

    public void setWD(double WD) {
        this.WD = WD;
    }

    public void setYCDBM(String YCDBM) {
        this.YCDBM = YCDBM;
    }

    public void setYCDMC(String YCDMC) {
        this.YCDMC = YCDMC;
    }
}
