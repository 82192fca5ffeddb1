/*
 * Mutable record of nine public String fields with no logic. Each getter returns its field and
 * each setter overwrites it, with nothing checked, trimmed or converted. There are three
 * constructors, and each fills a different subset of fields. Any field a constructor does not take
 * stays null until a setter or a direct field write sets it.
 */
package com.bratanix.mdc4public.bean.dbsavebean;

public class HeritageVividNewBean {

    public String ID;
    public String TITLE;
    public String THUMBNAIL;
    public String LY;
    public String SJ;
    public String JJ;
    public String DZ;
    public String LL;
    public String FX;

    /**
     * Sets only ID, TITLE, THUMBNAIL and LY, so SJ, JJ, DZ, LL and FX stay null.
     */
    public HeritageVividNewBean(String ID, String TITLE, String THUMBNAIL, String LY) {
        this.ID = ID;
        this.TITLE = TITLE;
        this.THUMBNAIL = THUMBNAIL;
        this.LY = LY;
    }

    public String getDZ() {
        return DZ;
    }

    public String getFX() {
        return FX;
    }

    public String getID() {
        return ID;
    }

    public String getJJ() {
        return JJ;
    }

    public String getLL() {
        return LL;
    }

    public String getLY() {
        return LY;
    }

    public String getSJ() {
        return SJ;
    }

    public String getTHUMBNAIL() {
        return THUMBNAIL;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setDZ(String DZ) {
        this.DZ = DZ;
    }

    public void setFX(String FX) {
        this.FX = FX;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setJJ(String JJ) {
        this.JJ = JJ;
    }

    public void setLL(String LL) {
        this.LL = LL;
    }

    public void setLY(String LY) {
        this.LY = LY;
    }

    public void setSJ(String SJ) {
        this.SJ = SJ;
    }

    public void setTHUMBNAIL(String THUMBNAIL) {
        this.THUMBNAIL = THUMBNAIL;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    /**
     * The argument order puts SJ before LY, unlike the field order and the four-argument
     * constructor, so positional calls must follow this exact signature.
     */
    public HeritageVividNewBean(String ID, String TITLE, String THUMBNAIL, String SJ, String LY,
                                String JJ, String DZ, String LL, String FX) {
        this.ID = ID;
        this.TITLE = TITLE;
        this.THUMBNAIL = THUMBNAIL;
        this.SJ = SJ;
        this.LY = LY;
        this.JJ = JJ;
        this.DZ = DZ;
        this.LL = LL;
        this.FX = FX;
    }

    /**
     * Leaves every field null for callers that fill fields one by one afterwards.
     */
    public HeritageVividNewBean(){

    }
}
