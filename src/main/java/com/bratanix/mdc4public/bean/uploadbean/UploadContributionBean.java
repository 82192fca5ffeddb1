/*
 * Holds one contribution upload: YCDBM, the site name, the user id and nickname, the two doubles
 * JD and WD, the text NR and the current position. There is no empty constructor, so every
 * instance is created with all eight values.
 */
package com.bratanix.mdc4public.bean.uploadbean;

/**
 * 我来提供访问upload类
 */
public class UploadContributionBean {
    public String YCDBM;
    public String YCDMC;       //遗产地名称
    public String USERID;      //用户ID
    public String USERName;    //用户昵称

    /**
     * Because this is a double, an empty value cannot be expressed, so callers must always pass a
     * number.
     */
    public double JD;          //经度
    public double WD;          //纬度

    public String NR;          //提供访问-评论内容，即添加的文字内容信息
    public String DQWZ;        //当前位置

    /**
     * The doubles sit between USERName and NR, so the sequence is four strings, two doubles, two
     * strings. Swapping NR and DQWZ still compiles.
     */
    public UploadContributionBean(String YCDBM, String YCDMC, String USERID,
                                  String USERName, double JD, double WD, String NR, String DQWZ) {
        this.YCDBM = YCDBM;
        this.YCDMC = YCDMC;
        this.USERID = USERID;
        this.USERName = USERName;
        this.JD = JD;
        this.WD = WD;
        this.NR = NR;
        this.DQWZ = DQWZ;
    }

    public String getDQWZ() {
        return DQWZ;
    }

    public double getJD() {
        return JD;
    }

    public String getNR() {
        return NR;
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

    public void setNR(String NR) {
        this.NR = NR;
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
