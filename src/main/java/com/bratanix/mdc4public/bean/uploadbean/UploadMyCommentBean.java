/*
 * Collects one comment upload as strings: a score, YCDBM, the site name, the text, the user id,
 * the nickname and a label. It can be built empty and filled by setters, or built at once with the
 * seven-argument constructor.
 */
package com.bratanix.mdc4public.bean.uploadbean;

/**
 * 我的点评upload类
 */
public class UploadMyCommentBean {
    /**
     * No range is enforced here. A value such as 4.5 is stored exactly as the text passed in.
     */
    public String PingFen;     //评分，字符串分数值
    public String YCDBM;
    public String YCDMC;       //遗产地名称

    public String PLNR;        //评论内容，即添加的文字内容信息
    public String UserID;      //用户ID
    public String UserName;    //用户昵称
    public String LabelText;   //标签

    /**
     * With the empty constructor, all seven fields stay null until they are set.
     */
    public UploadMyCommentBean() {
    }

    public String getLabelText() {
        return LabelText;
    }

    public String getPLNR() {
        return PLNR;
    }

    public String getPingFen() {
        return PingFen;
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

    public void setLabelText(String labelText) {
        LabelText = labelText;
    }

    public void setPLNR(String PLNR) {
        this.PLNR = PLNR;
    }

    public void setPingFen(String pingFen) {
        PingFen = pingFen;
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
     * The score comes first and the label last. All seven are String, so a misplaced argument
     * compiles and is only wrong at run time.
     */
    public UploadMyCommentBean(String pingFen, String YCDBM, String YCDMC,
                               String PLNR, String userID, String userName, String labelText) {
        PingFen = pingFen;
        this.YCDBM = YCDBM;
        this.YCDMC = YCDMC;
        this.PLNR = PLNR;
        UserID = userID;
        UserName = userName;
        LabelText = labelText;
    }
}
