/*
 * Holds four independent lists, LBTQT, LBT, HS and ZX, each typed by its own nested class with
 * String fields only. Every list and field starts null. Each can be read or written directly or
 * through a getter and setter pair that touches the same field, with no copying or checks. HSBean
 * and ZXBean share several field names, such as ID, TITLE, THUMBNAIL, SJ and LY, but they are
 * separate types, so a list of one cannot be used where the other is expected.
 */
package com.bratanix.mdc4public.bean.jsonbean;

import java.util.List;

public class ParseHomePageBean {

    /**
     * Each of the four lists may be null independently of the others, so code that fills a screen
     * from several of them has to check each one.
     */
    public List<LBTQTBean> LBTQT;
    public List<LBTBean> LBT;
    public List<HSBean> HS;
    public List<ZXBean> ZX;

    /**
     * Returns the stored reference itself, so edits to the returned list change this bean.
     */
    public List<LBTQTBean> getLBTQT() {
        return LBTQT;
    }

    public void setLBTQT(List<LBTQTBean> LBTQT) {
        this.LBTQT = LBTQT;
    }

    public List<LBTBean> getLBT() {
        return LBT;
    }

    public void setLBT(List<LBTBean> LBT) {
        this.LBT = LBT;
    }

    public List<HSBean> getHS() {
        return HS;
    }

    public void setHS(List<HSBean> HS) {
        this.HS = HS;
    }

    public List<ZXBean> getZX() {
        return ZX;
    }

    public void setZX(List<ZXBean> ZX) {
        this.ZX = ZX;
    }

    /**
     * LBTQTBean holds two separate String fields, WJLJ and URL. Nothing in the class chooses
     * between them or requires either to be set.
     */
    public static class LBTQTBean {

        public String WJLJ;
        public String ID;
        public String WJMC;
        public String URL;

        public String getWJLJ() {
            return WJLJ;
        }

        public void setWJLJ(String WJLJ) {
            this.WJLJ = WJLJ;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getWJMC() {
            return WJMC;
        }

        public void setWJMC(String WJMC) {
            this.WJMC = WJMC;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }
    }

    /**
     * LBTBean uses the same three field names, BM, YCMC and DBZP, as ResultYcmlBean in
     * ParseHeritagePreparatoryListInfoBean. The types are unrelated, so values must be copied
     * across by hand.
     */
    public static class LBTBean {
        /**
         * BM : 编码
         * YCMC : 遗产名称
         * DBZP : 代表照片地址
         */

        public String BM;
        public String YCMC;
        public String DBZP;

        public String getBM() {
            return BM;
        }

        public void setBM(String BM) {
            this.BM = BM;
        }

        public String getYCMC() {
            return YCMC;
        }

        public void setYCMC(String YCMC) {
            this.YCMC = YCMC;
        }

        public String getDBZP() {
            return DBZP;
        }

        public void setDBZP(String DBZP) {
            this.DBZP = DBZP;
        }
    }

    /**
     * HSBean has six String fields. SJ is text, so any ordering by it compares characters unless
     * the caller parses it first.
     */
    public static class HSBean {
        /**
         * ID : 唯一的id
         * LY : 媒体来源
         * TITLE : 标题
         * THUMBNAIL : 缩略图地址
         * JJ : 文字信息介绍
         * SJ : 时间
         */

        public String ID;
        public String LY;
        public String TITLE;
        public String THUMBNAIL;
        public String JJ;
        public String SJ;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getLY() {
            return LY;
        }

        public void setLY(String LY) {
            this.LY = LY;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getTHUMBNAIL() {
            return THUMBNAIL;
        }

        public void setTHUMBNAIL(String THUMBNAIL) {
            this.THUMBNAIL = THUMBNAIL;
        }

        public String getJJ() {
            return JJ;
        }

        public void setJJ(String JJ) {
            this.JJ = JJ;
        }

        public String getSJ() {
            return SJ;
        }

        public void setSJ(String SJ) {
            this.SJ = SJ;
        }
    }

    /**
     * ZXBean holds ten String fields, four more than HSBean, and shares no supertype with it.
     */
    public static class ZXBean {
        /**
         * ID : 唯一的id
         * THUMBNAIL : 缩略图地址
         * ZY : 文字信息介绍
         * SJ : 时间
         * TITLE : 标题
         * LY : 媒体来源
         */

        public String LB;
        public String ID;
        public String LL;
        public String THUMBNAIL;
        public String ZY;
        public String SJ;
        public String FX;
        public String TITLE;
        public String DZ;
        public String LY;

        public String getLB() {
            return LB;
        }

        public void setLB(String LB) {
            this.LB = LB;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getLL() {
            return LL;
        }

        public void setLL(String LL) {
            this.LL = LL;
        }

        public String getTHUMBNAIL() {
            return THUMBNAIL;
        }

        public void setTHUMBNAIL(String THUMBNAIL) {
            this.THUMBNAIL = THUMBNAIL;
        }

        public String getZY() {
            return ZY;
        }

        public void setZY(String ZY) {
            this.ZY = ZY;
        }

        public String getSJ() {
            return SJ;
        }

        public void setSJ(String SJ) {
            this.SJ = SJ;
        }

        public String getFX() {
            return FX;
        }

        public void setFX(String FX) {
            this.FX = FX;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getDZ() {
            return DZ;
        }

        public void setDZ(String DZ) {
            this.DZ = DZ;
        }

        public String getLY() {
            return LY;
        }

        public void setLY(String LY) {
            this.LY = LY;
        }
    }
}
