/*
 * Holds a reply with two lists of records, result_ycml and result_ybml, whose elements are
 * ResultYcmlBean and ResultYbmlBean. ResultYcmlBean carries the wider record with three nested
 * lists (GWDZ, HSHS and ZCBF). ResultYbmlBean has fewer fields and a single nested ZCBF list of
 * its own ZCBFBeanX type. Every value is a public field that starts null and can also be reached
 * through getters and setters that read and write that same field without copying. Nothing here
 * validates, converts or links the two lists, so callers walk them and null-check each level.
 */
package com.bratanix.mdc4public.bean.jsonbean;

import java.util.List;

/**
 * The outer type has no constructor and no logic. An instance with neither list set returns null
 * from both getters, and a caller must tell that apart from an empty list.
 */
public class ParseHeritagePreparatoryListInfoBean {

    /**
     * Field names keep their exact spelling, including the underscore and lower case. A mapper
     * that binds by field name would stop filling this list if the field were renamed.
     */
    public List<ResultYcmlBean> result_ycml;
    /**
     * Kept separate from result_ycml with its own element type, so the same record cannot sit in
     * both lists without being copied into the other class.
     */
    public List<ResultYbmlBean> result_ybml;

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * what this bean holds.
     */
    public List<ResultYcmlBean> getResult_ycml() {
        return result_ycml;
    }

    public void setResult_ycml(List<ResultYcmlBean> result_ycml) {
        this.result_ycml = result_ycml;
    }

    public List<ResultYbmlBean> getResult_ybml() {
        return result_ybml;
    }

    public void setResult_ybml(List<ResultYbmlBean> result_ybml) {
        this.result_ybml = result_ybml;
    }

    /**
     * Each element of result_ycml. All scalar values are Strings, including IsCamera, so no
     * numeric or boolean parsing takes place in this type.
     */
    public static class ResultYcmlBean {
        /**
         * BM : 编码
         * YCMC : 名称
         * WHYCDJ : 市级文保单位或县级文保单位
         * GTR : 管理人
         * Address : 保存地址
         * JD : 经度
         * WD : 纬度
         * YCDYY : 申遗理由
         * DBZP : 代表照片地址
         */

        public String BM;
        public String YCMC;
        public String WHYCDJ;
        public String GTR;
        public String Address;
        /**
         * JD and WD are kept as text, so a caller needing numbers must parse them and handle null
         * or malformed values itself.
         */
        public String JD;
        public String WD;
        public String YCDYY;
        public String DBZP;
        /**
         * YCLX through RXNF have no description in the key comment above. Like the rest, they are
         * plain text with a matching getter and setter pair.
         */
        public String YCLX;
        public String LYTS;
        public String XZQBM;
        public String YCQMJ;
        public String YCGK;
        /**
         * IsCamera is a String, not a boolean, so a test on it has to compare text, and a null
         * value must be handled before calling equals on it.
         */
        public String IsCamera;
        public String KZNF;
        public String QBXR;
        public String YCBJ;
        public String HCQMJ;
        public String TCPBJZ;
        public String LSYG;
        public String RXBZ;
        public String RXNF;
        /**
         * GWDZ holds GWDZBean entries, each with three String fields. The list reference is stored
         * as given, so it stays null when never set.
         */
        public List<GWDZBean> GWDZ;
        /**
         * HSHS holds HSHSBean entries, whose fields keep upper-case names with underscores, such
         * as BASIC_ID and BASIC_UPDATETIME.
         */
        public List<HSHSBean> HSHS;

        public String getBM() {
            return BM;
        }
        /**
         * ZCBF is declared among the accessors instead of with the other fields. Its place in the
         * class body has no effect, and it still starts null like every other field.
         */
        public List<ZCBFBean> ZCBF;

        public void setBM(String BM) {
            this.BM = BM;
        }

        public String getYCMC() {
            return YCMC;
        }

        public void setYCMC(String YCMC) {
            this.YCMC = YCMC;
        }

        public String getWHYCDJ() {
            return WHYCDJ;
        }

        public void setWHYCDJ(String WHYCDJ) {
            this.WHYCDJ = WHYCDJ;
        }

        public String getGTR() {
            return GTR;
        }

        public void setGTR(String GTR) {
            this.GTR = GTR;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getJD() {
            return JD;
        }

        public void setJD(String JD) {
            this.JD = JD;
        }

        public String getWD() {
            return WD;
        }

        public void setWD(String WD) {
            this.WD = WD;
        }

        public String getYCDYY() {
            return YCDYY;
        }

        public void setYCDYY(String YCDYY) {
            this.YCDYY = YCDYY;
        }

        public String getDBZP() {
            return DBZP;
        }

        public void setDBZP(String DBZP) {
            this.DBZP = DBZP;
        }
        public String getYCLX() {
            return YCLX;
        }

        public void setYCLX(String YCLX) {
            this.YCLX = YCLX;
        }

        public String getLYTS() {
            return LYTS;
        }

        public void setLYTS(String LYTS) {
            this.LYTS = LYTS;
        }

        public String getXZQBM() {
            return XZQBM;
        }

        public void setXZQBM(String XZQBM) {
            this.XZQBM = XZQBM;
        }

        public String getYCQMJ() {
            return YCQMJ;
        }

        public void setYCQMJ(String YCQMJ) {
            this.YCQMJ = YCQMJ;
        }



        public String getYCGK() {
            return YCGK;
        }

        public void setYCGK(String YCGK) {
            this.YCGK = YCGK;
        }


        /**
         * getIsCamera and setIsCamera follow the field's mixed-case name exactly, so these
         * accessor names differ in shape from the all-capital ones around them.
         */
        public String getIsCamera() {
            return IsCamera;
        }

        public void setIsCamera(String IsCamera) {
            this.IsCamera = IsCamera;
        }


        public String getKZNF() {
            return KZNF;
        }

        public void setKZNF(String KZNF) {
            this.KZNF = KZNF;
        }


        public String getQBXR() {
            return QBXR;
        }

        public void setQBXR(String QBXR) {
            this.QBXR = QBXR;
        }

        public String getYCBJ() {
            return YCBJ;
        }

        public void setYCBJ(String YCBJ) {
            this.YCBJ = YCBJ;
        }

        public String getHCQMJ() {
            return HCQMJ;
        }

        public void setHCQMJ(String HCQMJ) {
            this.HCQMJ = HCQMJ;
        }

        public String getTCPBJZ() {
            return TCPBJZ;
        }

        public void setTCPBJZ(String TCPBJZ) {
            this.TCPBJZ = TCPBJZ;
        }

        public String getLSYG() {
            return LSYG;
        }

        public void setLSYG(String LSYG) {
            this.LSYG = LSYG;
        }

        public String getRXBZ() {
            return RXBZ;
        }

        public void setRXBZ(String RXBZ) {
            this.RXBZ = RXBZ;
        }

        public String getRXNF() {
            return RXNF;
        }

        public void setRXNF(String RXNF) {
            this.RXNF = RXNF;
        }

        /**
         * Returns the live list reference, so changes made through it show up in this bean. Copy
         * it first if the bean must stay unchanged.
         */
        public List<GWDZBean> getGWDZ() {
            return GWDZ;
        }

        public void setGWDZ(List<GWDZBean> GWDZ) {
            this.GWDZ = GWDZ;
        }

        public List<HSHSBean> getHSHS() {
            return HSHS;
        }

        public void setHSHS(List<HSHSBean> HSHS) {
            this.HSHS = HSHS;
        }

        /**
         * ZCBF here is typed by ZCBFBean, the nested class of this record. It cannot accept a list
         * of ResultYbmlBean.ZCBFBeanX, even though both classes declare the same six fields.
         */
        public List<ZCBFBean> getZCBF() {
            return ZCBF;
        }

        public void setZCBF(List<ZCBFBean> ZCBF) {
            this.ZCBF = ZCBF;
        }

        /**
         * HSHSBean is a nested static class, so instances can be created without an enclosing
         * ResultYcmlBean. It holds four Strings and no list.
         */
        public static class HSHSBean {

            public String BASIC_ID;
            public String BASIC_THUMBNAILS;
            public String BASIC_TITLE;
            public String BASIC_UPDATETIME;

            public String getBASIC_ID() {
                return BASIC_ID;
            }

            public void setBASIC_ID(String BASIC_ID) {
                this.BASIC_ID = BASIC_ID;
            }

            public String getBASIC_THUMBNAILS() {
                return BASIC_THUMBNAILS;
            }

            public void setBASIC_THUMBNAILS(String BASIC_THUMBNAILS) {
                this.BASIC_THUMBNAILS = BASIC_THUMBNAILS;
            }

            public String getBASIC_TITLE() {
                return BASIC_TITLE;
            }

            public void setBASIC_TITLE(String BASIC_TITLE) {
                this.BASIC_TITLE = BASIC_TITLE;
            }

            public String getBASIC_UPDATETIME() {
                return BASIC_UPDATETIME;
            }

            public void setBASIC_UPDATETIME(String BASIC_UPDATETIME) {
                this.BASIC_UPDATETIME = BASIC_UPDATETIME;
            }
        }

        /**
         * GWDZBean holds three Strings. YCDBM also appears as a field in
         * ParseIsPunchAndCollectBean and ParseMostPopularHeritageSitesBean, and any matching of
         * values across them happens outside these classes.
         */
        public static class GWDZBean {

            public String YCDBM;
            public String YCDGWDZ;
            public String YCDMC;

            public String getYCDBM() {
                return YCDBM;
            }

            public void setYCDBM(String YCDBM) {
                this.YCDBM = YCDBM;
            }

            public String getYCDGWDZ() {
                return YCDGWDZ;
            }

            public void setYCDGWDZ(String YCDGWDZ) {
                this.YCDGWDZ = YCDGWDZ;
            }

            public String getYCDMC() {
                return YCDMC;
            }

            public void setYCDMC(String YCDMC) {
                this.YCDMC = YCDMC;
            }
        }

        /**
         * ZCBFBean declares the same six String fields as ZCBFBeanX under ResultYbmlBean. The two
         * are unrelated types, so code handling both kinds of record needs either separate paths
         * or a copy between them.
         */
        public static class ZCBFBean {
            /**
             * ZCMC : 支撑名称
             * JD : 经度
             * WD : 纬度
             * Address : 保存地址
             * BM : 编码
             * XZQBM : 行政区编码
             */

            public String ZCMC;
            public String JD;
            public String WD;
            public String Address;
            public String BM;
            public String XZQBM;

            public String getZCMC() {
                return ZCMC;
            }

            public void setZCMC(String ZCMC) {
                this.ZCMC = ZCMC;
            }

            public String getJD() {
                return JD;
            }

            public void setJD(String JD) {
                this.JD = JD;
            }

            public String getWD() {
                return WD;
            }

            public void setWD(String WD) {
                this.WD = WD;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getBM() {
                return BM;
            }

            public void setBM(String BM) {
                this.BM = BM;
            }

            public String getXZQBM() {
                return XZQBM;
            }

            public void setXZQBM(String XZQBM) {
                this.XZQBM = XZQBM;
            }
        }

    }

    /**
     * Each element of result_ybml. It shares names such as BM, YCMC and ZCBF with ResultYcmlBean
     * but has no GWDZ or HSHS lists and no common supertype, so the two cannot be handled alike
     * without conversion.
     */
    public static class ResultYbmlBean {
        /**
         * BM : 编码
         * YCMC : 名称
         * WHYCDJ : 国家级（县级）文物保护单位或控制保护地带或省级历史文化名城或省级历史文化街区或市级历史文化街区或县级历史文化街区或历史建筑或省级名镇或省级古村落或市级历史文化名城或市级名镇或市级古村落或县级历史文化名城或县级名镇或县级古村落
         * QBXR : 大数据信息
         * LYTS : 列入提示
         * JD : 经度
         * WD : 纬度
         * DBZP : 代表照片地址
         * XZQBM : 行政区编码
         * YCLX : 遗产类型
         * YCGK : 概况
         */

        public String BM;
        public String YCMC;
        /**
         * WHYCDJ is a single String. The key comment lists many alternatives, but nothing in this
         * class checks that a value is one of them.
         */
        public String WHYCDJ;
        public String QBXR;
        public String LYTS;
        public String JD;
        public String WD;
        public String DBZP;
        public String XZQBM;
        public String YCLX;
        public String YCGK;
        /**
         * Typed by ZCBFBeanX, so it is a different type from ResultYcmlBean.ZCBF even where the
         * elements carry identical data.
         */
        public List<ZCBFBeanX> ZCBF;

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

        public String getWHYCDJ() {
            return WHYCDJ;
        }

        public void setWHYCDJ(String WHYCDJ) {
            this.WHYCDJ = WHYCDJ;
        }

        public String getQBXR() {
            return QBXR;
        }

        public void setQBXR(String QBXR) {
            this.QBXR = QBXR;
        }

        public String getLYTS() {
            return LYTS;
        }

        public void setLYTS(String LYTS) {
            this.LYTS = LYTS;
        }

        public String getJD() {
            return JD;
        }

        public void setJD(String JD) {
            this.JD = JD;
        }

        public String getWD() {
            return WD;
        }

        public void setWD(String WD) {
            this.WD = WD;
        }

        public String getDBZP() {
            return DBZP;
        }

        public void setDBZP(String DBZP) {
            this.DBZP = DBZP;
        }

        public String getXZQBM() {
            return XZQBM;
        }

        public void setXZQBM(String XZQBM) {
            this.XZQBM = XZQBM;
        }

        public String getYCLX() {
            return YCLX;
        }

        public void setYCLX(String YCLX) {
            this.YCLX = YCLX;
        }

        public String getYCGK() {
            return YCGK;
        }

        public void setYCGK(String YCGK) {
            this.YCGK = YCGK;
        }
        /**
         * Returns the stored list reference without copying, and null when the field was never
         * set.
         */
        public List<ZCBFBeanX> getZCBF() {
            return ZCBF;
        }

        public void setZCBF(List<ZCBFBeanX> ZCBF) {
            this.ZCBF = ZCBF;
        }

        /**
         * ZCBFBeanX mirrors ZCBFBean field for field. A change to one class's fields does not
         * carry over to the other, so edits to both must be kept in step when both must read the
         * same keys.
         */
        public static class ZCBFBeanX {
            /**
             * ZCMC : 支撑名称
             * JD : 经度
             * WD : 纬度
             * Address : 保存地址
             * BM : 编码
             * XZQBM : 行政区编码
             */

            public String ZCMC;
            public String JD;
            public String WD;
            public String Address;
            public String BM;
            public String XZQBM;

            public String getZCMC() {
                return ZCMC;
            }

            public void setZCMC(String ZCMC) {
                this.ZCMC = ZCMC;
            }

            public String getJD() {
                return JD;
            }

            public void setJD(String JD) {
                this.JD = JD;
            }

            public String getWD() {
                return WD;
            }

            public void setWD(String WD) {
                this.WD = WD;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getBM() {
                return BM;
            }

            public void setBM(String BM) {
                this.BM = BM;
            }

            public String getXZQBM() {
                return XZQBM;
            }

            public void setXZQBM(String XZQBM) {
                this.XZQBM = XZQBM;
            }
        }
    }
}
