/*
 * Plain holder for one lecture record, with six String fields reachable both as public fields and
 * through getters and setters that add no checks.
 */
package com.bratanix.mdc4public.bean.dbsavebean;

public class ForumLectureBean {
    public String id;
    public String title;
    public String thumbnail;
    public String ms;
    public String content;
    public String pdfurl;

    /**
     * All six arguments are Strings, so the compiler cannot catch a swapped order; it must follow
     * id, title, thumbnail, ms, content, pdfurl.
     */
    public ForumLectureBean(String id, String title, String thumbnail, String ms, String content, String pdfurl) {
        this.id = id;
        this.title = title;
        this.thumbnail = thumbnail;
        this.ms = ms;
        this.content = content;
        this.pdfurl = pdfurl;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getMs() {
        return ms;
    }

    public String getPdfurl() {
        return pdfurl;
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

    public void setMs(String ms) {
        this.ms = ms;
    }

    public void setPdfurl(String pdfurl) {
        this.pdfurl = pdfurl;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves every field null; callers fill them through the setters or the public fields.
     */
    public ForumLectureBean() {
    }
}
