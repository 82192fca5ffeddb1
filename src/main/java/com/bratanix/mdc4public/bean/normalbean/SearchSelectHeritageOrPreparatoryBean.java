/*
 * Holds one selected search result as the four strings bm, title, type and inProvinces.
 */
package com.bratanix.mdc4public.bean.normalbean;

/**
 * 查询结果选择遗产或预备名录返回的遗产JavaBean
 */
public class SearchSelectHeritageOrPreparatoryBean {
    public String bm;
    public String title;
    public String type;
    public String inProvinces;

    /**
     * The empty constructor leaves all four fields null until a setter or a direct field write
     * fills them.
     */
    public SearchSelectHeritageOrPreparatoryBean() {
    }

    /**
     * The order is bm, title, type, inProvinces. All are String, so a swapped order compiles and
     * goes unnoticed.
     */
    public SearchSelectHeritageOrPreparatoryBean(String bm, String title, String type, String inProvinces) {
        this.bm = bm;
        this.title = title;
        this.type = type;
        this.inProvinces = inProvinces;
    }

    public String getBm() {
        return bm;
    }

    public String getInProvinces() {
        return inProvinces;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setBm(String bm) {
        this.bm = bm;
    }

    public void setInProvinces(String inProvinces) {
        this.inProvinces = inProvinces;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
