/*
 * Holds a string zs and a list of ResultBean entries, each made of four strings. The two constants
 * give the text that an entry's SFHD value is compared against. All values stay null until set.
 */
package com.bratanix.mdc4public.bean.jsonbean;

import java.util.List;

public class ParseMyMedalBean {
    /**
     * SFHD is a String, so compare it with equals rather than ==. A null or any text other than
     * these two constants matches neither.
     */
    public static final String IS_OBTAINED_FALSE = "0";
    public static final String IS_OBTAINED_TRUE = "1";

    public String zs;
    public List<ResultBean> result;

    /**
     * The accessor pair is named getResultList/setResultList while the field is result. Tools that
     * go through accessors see a property called resultList, while tools that read fields see
     * result. The getter returns the stored list itself, so changes made through it show up in
     * this bean.
     */
    public List<ResultBean> getResultList() {
        return result;
    }

    public String getZs() {
        return zs;
    }

    public void setResultList(List<ResultBean> result) {
        this.result = result;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }

    /**
     * A static nested type, so entries can be created without an outer instance.
     */
    public static class ResultBean {
        public String ID;
        public String MC;
        public String PIC;
        public String SFHD;

        public String getID() {
            return ID;
        }

        public String getMC() {
            return MC;
        }

        public String getPIC() {
            return PIC;
        }

        public String getSFHD() {
            return SFHD;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setMC(String MC) {
            this.MC = MC;
        }

        public void setPIC(String PIC) {
            this.PIC = PIC;
        }

        public void setSFHD(String SFHD) {
            this.SFHD = SFHD;
        }
    }
}
