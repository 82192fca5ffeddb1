/*
 * Deprecated holder for one entry, with six String fields and plain accessors, built through
 * either a four-argument or a six-argument constructor.
 */
package com.bratanix.mdc4public.bean.dbsavebean;

@Deprecated
public class HeritageVividBean {
    public String id;
    public String title;
    public String thumbnail;
    public String ly;
    public String rksj;
    public String content;

    /**
     * Sets only id, title, thumbnail and ly. rksj and content stay null until their setters run,
     * so getRksj and getContent can return null for objects built this way.
     */
    public HeritageVividBean(String id, String title, String thumbnail, String ly) {
        this.id = id;
        this.title = title;
        this.thumbnail = thumbnail;
        this.ly = ly;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getLy() {
        return ly;
    }

    public String getRksj() {
        return rksj;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLy(String ly) {
        this.ly = ly;
    }

    public void setRksj(String rksj) {
        this.rksj = rksj;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves all six fields null.
     */
    public HeritageVividBean() {
    }

    /**
     * Fills all six fields, taking rksj and content after the four arguments shared with the
     * shorter constructor.
     */
    public HeritageVividBean(String id, String title, String thumbnail, String ly, String rksj, String content) {
        this.id = id;
        this.title = title;
        this.thumbnail = thumbnail;
        this.ly = ly;
        this.rksj = rksj;
        this.content = content;
    }
}
