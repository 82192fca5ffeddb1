/*
 * Gathers the values of one casual-capture upload: YCDBM and the site name, the text, the user id
 * and nickname, a label, a file type, the two doubles JD and WD, and the current position string.
 * Instances are either built empty and filled through setters or fields, or built at once with the
 * ten-argument constructor.
 */
package com.bratanix.mdc4public.bean.uploadbean;

/**
 * 随手拍upload类
 */
public class UploadCasualCaptureBean {
    public String YCDBM;
    public String YCDMC;       //遗产地名称
    public String PLNR;        //随手拍-评论内容，即添加的文字内容信息
    public String UserID;      //用户ID
    public String UserName;    //用户昵称
    public String LabelText;   //随手拍-标签
    public String JianCeType;  //随手拍上传文件的类型
    /**
     * This is a primitive double, so it can never be null and reads 0.0 when the empty constructor
     * is used and no value is set.
     */
    public double JD;          //经度
    public double WD;          //纬度

    public String DQWZ;        //当前位置

    /**
     * Leaves every String field null and JD and WD at 0.0.
     */
    public UploadCasualCaptureBean() {
    }

    /**
     * The seven String parameters before the two doubles are bound by position, so two swapped
     * strings compile silently. DQWZ comes last, after JD and WD.
     */
    public UploadCasualCaptureBean(String YCDBM, String YCDMC, String PLNR,
                                   String userID, String userName, String labelText, String jianCeType,
                                   double JD, double WD, String DQWZ) {
        this.YCDBM = YCDBM;
        this.YCDMC = YCDMC;
        this.PLNR = PLNR;
        UserID = userID;
        UserName = userName;
        LabelText = labelText;
        JianCeType = jianCeType;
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

    public String getJianCeType() {
        return JianCeType;
    }

    public String getLabelText() {
        return LabelText;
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

    public void setJianCeType(String jianCeType) {
        JianCeType = jianCeType;
    }

    public void setLabelText(String labelText) {
        LabelText = labelText;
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
