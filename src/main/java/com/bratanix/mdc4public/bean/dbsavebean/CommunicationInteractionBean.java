/*
 * Holds one item as four public string fields, set by the full constructor and read back through
 * getters.
 */
package com.bratanix.mdc4public.bean.dbsavebean;

/**
 * One communication-and-interaction item, stored in COMMUNICATION_INTERACTION_BEAN and keyed by id.
 */
public class CommunicationInteractionBean {
    public String id;
    public String thumbnail;
    public String title;
    public String ly;

    /**
     * Arguments follow the field order: id, thumbnail, title, ly.
     */
    public CommunicationInteractionBean(String id, String thumbnail, String title, String ly) {
        this.id = id;
        this.thumbnail = thumbnail;
        this.title = title;
        this.ly = ly;
    }

    public String getId() {
        return id;
    }

    public String getLy() {
        return ly;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Leaves every field null, for code that builds the object empty and fills in the public
     * fields afterwards.
     */
    public CommunicationInteractionBean() {
    }
}
