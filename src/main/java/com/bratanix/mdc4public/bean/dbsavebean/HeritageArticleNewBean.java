/*
 * Holds one article entry in four upper-case String fields, with getters and setters named after
 * those capitals, such as getID and getSJ.
 */
package com.bratanix.mdc4public.bean.dbsavebean;

public class HeritageArticleNewBean {
    public String ID; //	文章ID
    public String TITLE;	//标题
    public String SJ; //发布时间
    public String URL; //文章url

    /**
     * All four arguments are Strings, so the order ID, TITLE, SJ, URL is not checked by the
     * compiler.
     */
    public HeritageArticleNewBean(String ID, String TITLE, String SJ, String URL) {
        this.ID = ID;
        this.TITLE = TITLE;
        this.SJ = SJ;
        this.URL = URL;
    }

    public String getID() {
        return ID;
    }

    public String getSJ() {
        return SJ;
    }

    public String getTITLE() {
        return TITLE;
    }

    public String getURL() {
        return URL;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setSJ(String SJ) {
        this.SJ = SJ;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    /**
     * Leaves all four fields null.
     */
    public HeritageArticleNewBean() {

    }
}
