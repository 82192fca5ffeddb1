/*
 * Holds one story list entry in six upper-case String fields, with matching getters and setters
 * such as getDJCS.
 */
package com.bratanix.mdc4public.bean.dbsavebean;

public class HeritageStoryForStoryFragmentBean {

    public String ID; // 文章ID
    public String THUMBNAIL; // 文章缩略图
    public String TITLE; //标题
    public String SJ; // 时间
    public String LY;
    /**
     * DJCS is text like every other field, so a count must be parsed before any arithmetic, and a
     * null value fails that parse.
     */
    public String DJCS; //点击次数


    /**
     * Six String arguments in the order ID, THUMBNAIL, TITLE, SJ, LY, DJCS; the compiler cannot
     * catch a swap.
     */
    public HeritageStoryForStoryFragmentBean(String ID, String THUMBNAIL, String TITLE, String SJ, String LY, String DJCS) {
        this.ID = ID;
        this.THUMBNAIL = THUMBNAIL;
        this.TITLE = TITLE;
        this.SJ = SJ;
        this.LY = LY;
        this.DJCS = DJCS;
    }

    public String getDJCS() {
        return DJCS;
    }

    public String getID() {
        return ID;
    }

    public String getLY() {
        return LY;
    }

    public String getSJ() {
        return SJ;
    }

    public String getTHUMBNAIL() {
        return THUMBNAIL;
    }

    public String getTITLE() {
        return TITLE;
    }


    public void setDJCS(String DJCS) {
        this.DJCS = DJCS;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setLY(String LY) {
        this.LY = LY;
    }

    public void setSJ(String SJ) {
        this.SJ = SJ;
    }

    public void setTHUMBNAIL(String THUMBNAIL) {
        this.THUMBNAIL = THUMBNAIL;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }


    /**
     * Leaves every field null.
     */
    public HeritageStoryForStoryFragmentBean() {

    }
}
