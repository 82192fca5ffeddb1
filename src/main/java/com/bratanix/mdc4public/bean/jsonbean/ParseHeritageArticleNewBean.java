/*
 * Four String fields with plain getters and setters and only the implicit no-argument constructor.
 * SJ is kept as raw text and never parsed here.
 */
package com.bratanix.mdc4public.bean.jsonbean;

public class ParseHeritageArticleNewBean {

    public String ID;
    public String TITLE;
    public String URL;
    public String SJ;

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
}
