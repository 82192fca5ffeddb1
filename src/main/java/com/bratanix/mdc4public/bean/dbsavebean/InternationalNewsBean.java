/*
 * Plain holder of eight public String fields with matching getters and setters, and no checks or
 * conversion. The eight-argument constructor takes its values in field declaration order. The
 * empty constructor leaves every field null, to be filled later through setters or direct
 * assignment.
 */
package com.bratanix.mdc4public.bean.dbsavebean;

public class InternationalNewsBean {

    public String ID;
    public String THUMBNAIL;
    public String TITLE;
    public String SJ;
    public String URL;
    public String DZ;
    public String LL;
    public String FX;

    /**
     * Each argument maps one-to-one onto the same-named field, and a null argument is stored as
     * null.
     */
    public InternationalNewsBean(String ID, String THUMBNAIL, String TITLE, String SJ, String URL, String DZ, String LL, String FX) {
        this.ID = ID;
        this.THUMBNAIL = THUMBNAIL;
        this.TITLE = TITLE;
        this.SJ = SJ;
        this.URL = URL;
        this.DZ = DZ;
        this.LL = LL;
        this.FX = FX;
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

    public String getLL() {
        return LL;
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

    public String getURL() {
        return URL;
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

    public void setLL(String LL) {
        this.LL = LL;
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

    public void setURL(String URL) {
        this.URL = URL;
    }

    /**
     * Leaves all eight fields null.
     */
    public InternationalNewsBean() {
    }
}
