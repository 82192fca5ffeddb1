/*
 * Holds eight lists, from GZYCHS to GZYBML, that all share the element type GZYCMLBean. Each list
 * has a plain getter and setter pair that returns or stores the same reference. Every list starts
 * null and is independent of the others. GZYCMLBean carries five String fields plus
 * localAddTypeName, which has its own accessors and stays null unless set.
 */
package com.bratanix.mdc4public.bean.jsonbean;

import java.util.List;

public class ParseMyCollectionBean {


    /**
     * Because every list holds GZYCMLBean, an entry taken out of its list keeps no sign of which
     * of the eight it came from.
     */
    public List<GZYCMLBean> GZYCHS;
    public List<GZYCMLBean> GZYCJJ;
    public List<GZYCMLBean> GZYCGS;
    public List<GZYCMLBean> GZYCTZ;
    public List<GZYCMLBean> GZJLHD;
    public List<GZYCMLBean> GZGJDT;
    public List<GZYCMLBean> GZYCML;
    public List<GZYCMLBean> GZYBML;

    public List<GZYCMLBean> getGZYCHS() {
        return GZYCHS;
    }

    public void setGZYCHS(List<GZYCMLBean> GZYCHS) {
        this.GZYCHS = GZYCHS;
    }

    public List<GZYCMLBean> getGZYCJJ() {
        return GZYCJJ;
    }

    public void setGZYCJJ(List<GZYCMLBean> GZYCJJ) {
        this.GZYCJJ = GZYCJJ;
    }

    public List<GZYCMLBean> getGZYCGS() {
        return GZYCGS;
    }

    public void setGZYCGS(List<GZYCMLBean> GZYCGS) {
        this.GZYCGS = GZYCGS;
    }

    public List<GZYCMLBean> getGZYCTZ() {
        return GZYCTZ;
    }

    public void setGZYCTZ(List<GZYCMLBean> GZYCTZ) {
        this.GZYCTZ = GZYCTZ;
    }

    public List<GZYCMLBean> getGZJLHD() {
        return GZJLHD;
    }

    public void setGZJLHD(List<GZYCMLBean> GZJLHD) {
        this.GZJLHD = GZJLHD;
    }

    public List<GZYCMLBean> getGZGJDT() {
        return GZGJDT;
    }

    public void setGZGJDT(List<GZYCMLBean> GZGJDT) {
        this.GZGJDT = GZGJDT;
    }

    public List<GZYCMLBean> getGZYCML() {
        return GZYCML;
    }

    public void setGZYCML(List<GZYCMLBean> GZYCML) {
        this.GZYCML = GZYCML;
    }

    public List<GZYCMLBean> getGZYBML() {
        return GZYBML;
    }

    public void setGZYBML(List<GZYCMLBean> GZYBML) {
        this.GZYBML = GZYBML;
    }

    public static class GZYCMLBean {
        /**
         * TYPEID : 类别id
         * ID : id
         * SJ : 时间录入
         * ITEMID : 子类id
         * TITLE : 标题
         */
        public String ID;
        public String TYPEID;
        public String TITLE;
        public String SJ;
        /**
         * TYPEID and ITEMID are Strings, so matching them against other ids is a text comparison
         * with equals.
         */
        public String ITEMID;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getTYPEID() {
            return TYPEID;
        }

        public void setTYPEID(String TYPEID) {
            this.TYPEID = TYPEID;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getSJ() {
            return SJ;
        }

        public void setSJ(String SJ) {
            this.SJ = SJ;
        }

        public String getITEMID() {
            return ITEMID;
        }

        public void setITEMID(String ITEMID) {
            this.ITEMID = ITEMID;
        }

        /**
         * The setter sits above the field it writes. Java allows this, and the order has no
         * effect.
         */
        public void setLocalAddTypeName(String localAddTypeName) {
            this.localAddTypeName = localAddTypeName;
        }

        /**
         * localAddTypeName is written only by its setter or by direct assignment, and nothing in
         * this class writes it, so it reads null until a caller fills it.
         */
        public String localAddTypeName ;

        public String getLocalAddTypeName() {
            return localAddTypeName;
        }

    }
}
