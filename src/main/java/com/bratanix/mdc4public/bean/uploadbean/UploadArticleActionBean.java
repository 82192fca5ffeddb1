/*
 * Bundles the four strings of one article action record, UserId, Basic_CategroyId, YCContentId and
 * Caozuo, all required by the sole constructor.
 */
package com.bratanix.mdc4public.bean.uploadbean;

/**
 * 文章操作记录JavaBean
 */
public class UploadArticleActionBean {
    public String UserId;
    public String Basic_CategroyId;
    public String YCContentId;
    public String Caozuo;

    /**
     * Parameters follow field order and are all String, so callers must pass them in exactly this
     * sequence. Nothing is checked for null or empty.
     */
    public UploadArticleActionBean(String userId, String basic_CategroyId,
                                   String YCContentId, String caozuo) {
        UserId = userId;
        Basic_CategroyId = basic_CategroyId;
        this.YCContentId = YCContentId;
        Caozuo = caozuo;
    }

    public String getBasic_CategroyId() {
        return Basic_CategroyId;
    }

    public String getCaozuo() {
        return Caozuo;
    }

    public String getUserId() {
        return UserId;
    }

    public String getYCContentId() {
        return YCContentId;
    }

    public void setBasic_CategroyId(String basic_CategroyId) {
        Basic_CategroyId = basic_CategroyId;
    }

    public void setCaozuo(String caozuo) {
        Caozuo = caozuo;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setYCContentId(String YCContentId) {
        this.YCContentId = YCContentId;
    }
}
