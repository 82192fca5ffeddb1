/*
 * Holds three string values (IsSuccess, Id and JiFen) with plain accessors, each null until set.
 */
package com.bratanix.mdc4public.bean.jsonbean;

public class ParseUserActionResultBean {

    /**
     * This is a String rather than a boolean, so callers must compare its text and treat null
     * separately.
     */
    public String IsSuccess;
    public String Id;
    public String JiFen;

    public String getIsSuccess() {
        return IsSuccess;
    }

    public String getId() {
        return Id;
    }

    public String getJiFen() {
        return JiFen;
    }

    public void setIsSuccess(String IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setJiFen(String JiFen) {
        this.JiFen = JiFen;
    }
}
