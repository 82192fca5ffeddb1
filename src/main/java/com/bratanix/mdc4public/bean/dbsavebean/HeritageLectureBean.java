/*
 * Serializable record for one lecture entry, with seven String fields and plain getters and
 * setters.
 */
package com.bratanix.mdc4public.bean.dbsavebean;

import java.io.Serializable;

public class HeritageLectureBean implements Serializable {

    /**
     * Keeping this value fixed lets earlier serialized instances still deserialize after
     * compatible class changes. Altering it makes them fail with InvalidClassException.
     */
    public static final long serialVersionUID = 3637181607706848208L;

    public String id;          //ID
    public String title;       //标题
    public String sj;          //时间
    public String thumbnail;   //缩略图
    public String ly;          //来源
    public String url;         //url
    public String yp;

    /**
     * All seven arguments are Strings, taken in the order id, title, sj, thumbnail, ly, url, yp; a
     * swapped pair compiles silently.
     */
    public HeritageLectureBean(String id, String title, String sj, String thumbnail,
                               String ly, String url, String yp) {
        this.id = id;
        this.title = title;
        this.sj = sj;
        this.thumbnail = thumbnail;
        this.ly = ly;
        this.url = url;
        this.yp = yp;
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

    public String getYp() {
        return yp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLy(String ly) {
        this.ly = ly;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setYp(String yp) {
        this.yp = yp;
    }

    /**
     * The no-argument form leaves every field null.
     */
    public HeritageLectureBean() {
    }
}
