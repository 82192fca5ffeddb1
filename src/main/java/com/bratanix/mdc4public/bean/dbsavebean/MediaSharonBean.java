/*
 * Holds one media item as six public string fields, filled by the full constructor and read
 * through getters.
 */
package com.bratanix.mdc4public.bean.dbsavebean;

/**
 * One media item of the salon-and-forum screen, stored in MEDIA_SHARON_BEAN and keyed by id.
 */
public class MediaSharonBean {
    public String id;
    public String title;
    public String sj;
    public String thumbnail;
    public String ly;
    public String url;

    /**
     * Takes sj before thumbnail, ly and url, so positional calls must follow this order and not
     * the alphabetical order of the getters.
     */
    public MediaSharonBean(String id, String title, String sj, String thumbnail, String ly, String url) {
        this.id = id;
        this.title = title;
        this.sj = sj;
        this.thumbnail = thumbnail;
        this.ly = ly;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getLy() {
        return ly;
    }

    public String getSj() {
        return sj;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Leaves all six fields null.
     */
    public MediaSharonBean() {
    }
}
