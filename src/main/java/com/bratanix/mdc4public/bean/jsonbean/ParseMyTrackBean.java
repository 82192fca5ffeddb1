/*
 * Holds one summary made of two strings, BFB and ZJCount, plus a list of ResultBean entries, each
 * with six strings. Getters return what setters or direct assignments stored, with no parsing.
 */
package com.bratanix.mdc4public.bean.jsonbean;

import java.util.List;

public class ParseMyTrackBean {

    public String BFB;
    /**
     * BFB and ZJCount are both text, so any arithmetic on them needs parsing by the caller,
     * including handling of null.
     */
    public String ZJCount;
    /**
     * Null until set. getResult returns this same list object, so a caller that changes it changes
     * the bean's contents.
     */
    public List<ResultBean> result;

    public String getBFB() {
        return BFB;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public String getZJCount() {
        return ZJCount;
    }

    public void setBFB(String BFB) {
        this.BFB = BFB;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setZJCount(String ZJCount) {
        this.ZJCount = ZJCount;
    }

    /**
     * This is a separate type from ParseMyMedalBean.ResultBean despite the same simple name. Code
     * that uses both must qualify one of them.
     */
    public static class ResultBean {
        public String ID;
        public String YCDBM;
        public String WD;
        public String JD;
        /**
         * The name is cased UserId here, unlike USERID or UserID in other beans, so its accessors
         * are getUserId and setUserId.
         */
        public String UserId;
        public String YCDMC;

        public String getID() {
            return ID;
        }

        public String getYCDBM() {
            return YCDBM;
        }

        public String getWD() {
            return WD;
        }

        public String getJD() {
            return JD;
        }

        public String getUserId() {
            return UserId;
        }

        public String getYCDMC() {
            return YCDMC;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setYCDBM(String YCDBM) {
            this.YCDBM = YCDBM;
        }

        public void setWD(String WD) {
            this.WD = WD;
        }

        public void setJD(String JD) {
            this.JD = JD;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public void setYCDMC(String YCDMC) {
            this.YCDMC = YCDMC;
        }
    }
}
