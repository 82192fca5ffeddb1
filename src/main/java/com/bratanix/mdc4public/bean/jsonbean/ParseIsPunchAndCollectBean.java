/*
 * Holds one user's status for an item as public String fields in three parallel groups
 * (DKRS/DKID/ISDK, GZRS/GZID/ISGZ and DZRS/DZID/ISDZ), plus PLRS, YCDBM and USERID. Two String
 * constants give the values that the IS flags are compared against. Nothing here performs that
 * comparison or parses the counts.
 */
package com.bratanix.mdc4public.bean.jsonbean;

public class ParseIsPunchAndCollectBean {
    /**
     * Compare a flag with IS_PUNCH_OR_COLLECT_TRUE.equals(flag), which also gives false for a null
     * flag. Any text other than the two constants, including null, matches neither.
     */
    public final static String IS_PUNCH_OR_COLLECT_TRUE = "1";     // 该用户已打卡或已点赞或已收藏
    public final static String IS_PUNCH_OR_COLLECT_FALSE = "0";    // 该用户未打卡或未点赞或未收藏


    /**
     * DKRS : 验证次数
     * DKID : xmpy缩写+四位字符+毫秒数
     * ISDK : 验证0 没有，1 成功,
     */

    public String DKRS ; // 打卡次数
    public String DKID ;
    public String ISDK ;

    /**
     * GZRS : 验证次数
     * GZID : xmpy缩写+四位字符+毫秒数
     * ISGZ : 验证0 没有，1 成功
     */

    public String GZRS ;  // 关注次数
    public String GZID ;
    public String ISGZ ;

    /**
     * DZRS : 验证次数
     * DZID : xmpy缩写+四位字符+毫秒数
     * ISDZ : 验证0 没有，1 成功,
     */

    public String DZRS ; // 点赞次数
    public String DZID ;
    public String ISDZ ;

    /**
     * PLRS : 验证次数
     */
    public String PLRS ;
    public String YCDBM ;

    /**
     * USERID and YCDBM are plain text, with no check that they match the caller's own user or
     * item.
     */
    public String USERID ;

    public String getDKRS() {
        return DKRS;
    }

    public void setDKRS(String DKRS) {
        this.DKRS = DKRS;
    }

    public String getDKID() {
        return DKID;
    }

    public void setDKID(String DKID) {
        this.DKID = DKID;
    }

    public String getISDK() {
        return ISDK;
    }

    public void setISDK(String ISDK) {
        this.ISDK = ISDK;
    }

    public String getGZRS() {
        return GZRS;
    }

    public void setGZRS(String GZRS) {
        this.GZRS = GZRS;
    }

    public String getGZID() {
        return GZID;
    }

    public void setGZID(String GZID) {
        this.GZID = GZID;
    }

    public String getISGZ() {
        return ISGZ;
    }

    public void setISGZ(String ISGZ) {
        this.ISGZ = ISGZ;
    }

    public String getDZRS() {
        return DZRS;
    }

    public void setDZRS(String DZRS) {
        this.DZRS = DZRS;
    }

    public String getDZID() {
        return DZID;
    }

    public void setDZID(String DZID) {
        this.DZID = DZID;
    }

    public String getISDZ() {
        return ISDZ;
    }

    public void setISDZ(String ISDZ) {
        this.ISDZ = ISDZ;
    }

    public String getPLRS() {
        return PLRS;
    }

    public void setPLRS(String PLRS) {
        this.PLRS = PLRS;
    }

    public String getYCDBM() {
        return YCDBM;
    }

    public void setYCDBM(String YCDBM) {
        this.YCDBM = YCDBM;
    }

    public String getUSERID() {
        return USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }
}
