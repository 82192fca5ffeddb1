/*
 * Eleven String fields with getters and setters and no logic, plus two constants giving the "1"
 * and "0" values for flag fields. Nothing in the class enforces which values the fields hold.
 * Mixed-case field names change how some setters are written, without changing what they do.
 */
package com.bratanix.mdc4public.bean.jsonbean;

public class ParseArticleBrowseInfoBean {

    /**
     * Flags are the strings "1" and "0" rather than booleans, so checks must use equals on the
     * string.
     */
    public static final String IS_BOOST_OR_COLLECT_TRUE = "1";
    public static final String IS_BOOST_OR_COLLECT_FALSE = "0";

    public String Id;
    public String LLWZ;
    public String DZWZ;
    public String ZFWZ;
    public String GZWZ;
    public String USERID;
    public String IsDz;
    public String IsGz;
    public String DzId;
    public String GzId;
    public String TypeId;

    public String getDZWZ() {
        return DZWZ;
    }

    public String getDzId() {
        return DzId;
    }

    public String getGZWZ() {
        return GZWZ;
    }

    public String getGzId() {
        return GzId;
    }

    public String getId() {
        return Id;
    }

    public String getIsDz() {
        return IsDz;
    }

    public String getIsGz() {
        return IsGz;
    }

    public String getLLWZ() {
        return LLWZ;
    }

    public String getTypeId() {
        return TypeId;
    }

    public String getUSERID() {
        return USERID;
    }

    public String getZFWZ() {
        return ZFWZ;
    }

    public void setDZWZ(String DZWZ) {
        this.DZWZ = DZWZ;
    }

    /**
     * The parameter name differs from the field name only in the case of its first letter. So
     * "DzId = dzId" still writes the field without needing "this.", and the same holds for the
     * other mixed-case setters.
     */
    public void setDzId(String dzId) {
        DzId = dzId;
    }

    public void setGZWZ(String GZWZ) {
        this.GZWZ = GZWZ;
    }

    public void setGzId(String gzId) {
        GzId = gzId;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setIsDz(String isDz) {
        IsDz = isDz;
    }

    public void setIsGz(String isGz) {
        IsGz = isGz;
    }

    public void setLLWZ(String LLWZ) {
        this.LLWZ = LLWZ;
    }

    public void setTypeId(String typeId) {
        TypeId = typeId;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    public void setZFWZ(String ZFWZ) {
        this.ZFWZ = ZFWZ;
    }
}
