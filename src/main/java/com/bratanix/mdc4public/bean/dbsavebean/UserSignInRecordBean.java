/*
 * Holds one sign-in record as four String fields. Getters and setters read and write them
 * directly, and the empty constructor leaves all four null.
 */
package com.bratanix.mdc4public.bean.dbsavebean;

public class UserSignInRecordBean {

    public String recordId;//记录ID
    public String userId;//用户ID
    public String userName;//用户姓名
    /**
     * Kept as text. Its format is chosen by the writer and not checked here.
     */
    public String signInTimeStamp;//签到时间戳

    /**
     * The arguments map onto the fields in declaration order, one to one.
     */
    public UserSignInRecordBean(String recordId, String userId, String userName, String signInTimeStamp) {
        this.recordId = recordId;
        this.userId = userId;
        this.userName = userName;
        this.signInTimeStamp = signInTimeStamp;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getSignInTimeStamp() {
        return signInTimeStamp;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setSignInTimeStamp(String signInTimeStamp) {
        this.signInTimeStamp = signInTimeStamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public UserSignInRecordBean() {
    }
}
