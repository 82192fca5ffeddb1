/*
 * Holds the user id and YCDBM sent for a share action.
 */
package com.bratanix.mdc4public.bean.uploadbean;

/**
 * 前往分享upload类
 */
public class UploadGoToShareBean {
    public String UserId;
    public String YCDBM;

    /**
     * The user id comes first, then YCDBM. Both are String, so a swap compiles.
     */
    public UploadGoToShareBean(String userId, String YCDBM) {
        UserId = userId;
        this.YCDBM = YCDBM;
    }

    public String getUserId() {
        return UserId;
    }

    public String getYCDBM() {
        return YCDBM;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setYCDBM(String YCDBM) {
        this.YCDBM = YCDBM;
    }
}
