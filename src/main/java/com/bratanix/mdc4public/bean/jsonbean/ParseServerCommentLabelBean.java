/*
 * Pairs an ID with a LABELCONTENT string. Both are public and stay null until set through the
 * setters or by direct assignment.
 */
package com.bratanix.mdc4public.bean.jsonbean;

public class ParseServerCommentLabelBean {
    public String ID;
    public String LABELCONTENT;

    public String getID() {
        return ID;
    }

    public String getLABELCONTENT() {
        return LABELCONTENT;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setLABELCONTENT(String LABELCONTENT) {
        this.LABELCONTENT = LABELCONTENT;
    }
}
