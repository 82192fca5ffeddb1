/*
 * Marked deprecated; holds one article record with the same six String fields and plain accessors
 * as ForumLectureBean, and none of its setters validates anything.
 */
package com.bratanix.mdc4public.bean.dbsavebean;

@Deprecated
public class HeritageArticleBean {
    public String id;
    public String title;
    public String thumbnail;
    public String ms;
    public String content;
    public String pdfurl;

    /**
     * The arguments are all Strings, stored in the order id, title, thumbnail, ms, content,
     * pdfurl; a swapped pair still compiles.
     */
    public HeritageArticleBean(String id, String title, String thumbnail, String ms, String content, String pdfurl) {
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
     * Creates an instance with all fields null, for callers that fill it afterwards.
     */
    public HeritageArticleBean() {
    }
}
