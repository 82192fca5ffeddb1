/*
 * Carries one list entry as eleven String fields, plus String constants for flag and type codes.
 * Every value, the flags included, is text, so checks must compare strings with equals rather than
 * numbers or ==.
 */
package com.bratanix.mdc4public.bean.dbsavebean;

public class HeritageFocusOrNotificationBean {

    /**
     * The flag codes are the strings "1" and "0"; setJdt accepts any string and does not restrict
     * jdt to them.
     */
    public final static String IS_JDT_TRUE = "1";
    public final static String IS_JDT_FALSE = "0";

    //1 是关注  2 是通知
    public final static String TYPE_FOCUS = "1";
    /**
     * The type codes are plain strings; no constructor or setter here checks localSaveType or any
     * other field against them.
     */
    public final static String TYPE_NOTIFICATION = "2";

    public String id;
    public String thumbnail;
    public String title;
    public String sj;
    public String ly;
    public String zy;
    public String jdt;                 //数据类型为String，值为1或0
    public String DZ;
    public String LL;
    public String FX;
    public String localSaveType ;           //本地保存的类型

    /**
     * Takes eleven String arguments in the order of the field declarations, ending with
     * localSaveType; a swapped pair compiles unnoticed.
     */
    public HeritageFocusOrNotificationBean(String id, String thumbnail, String title, String sj, String ly, String zy, String jdt, String DZ, String LL, String FX, String localSaveType) {
        this.id = id;
        this.thumbnail = thumbnail;
        this.title = title;
        this.sj = sj;
        this.ly = ly;
        this.zy = zy;
        this.jdt = jdt;
        this.DZ = DZ;
        this.LL = LL;
        this.FX = FX;
        this.localSaveType = localSaveType;
    }

    public String getDZ() {
        return DZ;
    }

    public String getFX() {
        return FX;
    }

    public String getId() {
        return id;
    }

    public String getJdt() {
        return jdt;
    }

    public String getLL() {
        return LL;
    }

    public String getLocalSaveType() {
        return localSaveType;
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

    public String getZy() {
        return zy;
    }

    public void setDZ(String DZ) {
        this.DZ = DZ;
    }

    public void setFX(String FX) {
        this.FX = FX;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJdt(String jdt) {
        this.jdt = jdt;
    }

    public void setLL(String LL) {
        this.LL = LL;
    }

    public void setLocalSaveType(String localSaveType) {
        this.localSaveType = localSaveType;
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

    public void setZy(String zy) {
        this.zy = zy;
    }

    /**
     * Leaves all fields null, localSaveType included, until they are set.
     */
    public HeritageFocusOrNotificationBean() {
    }
}
