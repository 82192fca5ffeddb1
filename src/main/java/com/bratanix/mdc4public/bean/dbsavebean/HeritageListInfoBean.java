/*
 * Serializable record for one heritage site: twenty-six String fields, String constants for
 * category and flag values, a constructor that takes every field, and getters and setters with no
 * checks. Values such as JD, WD and the two area fields are kept as text. Three fields hold JSON
 * array text that this class never parses, so any conversion or validation happens in the callers.
 */
package com.bratanix.mdc4public.bean.dbsavebean;

import java.io.Serializable;

//文化遗产列表
public class HeritageListInfoBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable across compatible
     * edits. Changing the value, or changing a field's type, makes those instances fail to
     * deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = 3537181607706848208L;

    //文化遗产类型分类
    public static final String YCLX_MIXED_HERITAGE = "混合遗产";
    /**
     * The two YCLX codes are text, so comparing YCLX with them needs equals. setYCLX and the
     * constructor accept any string, including one that matches neither code.
     */
    public static final String YCLX_CULTURAL_HERITAGE = "文化遗产";

    /**
     * IS_TRUE and IS_FALSE are the text "1" and "0"; no field in this class is limited to them, so
     * callers compare with equals.
     */
    public static final String IS_TRUE = "1";
    public static final String IS_FALSE = "0";

    public String BM;                     //遗产编号
    public String YCMC;                   //遗产名称

    public String Address;                //详细地址
    public String XZQBM;                  //行政区划编码

    /**
     * JD and WD are stored as text. A caller must parse them before numeric use, and a null value
     * throws NullPointerException, or a blank one NumberFormatException, at that parse, not here.
     */
    public String JD;                     //经度
    public String WD;                     //纬度

    public String RXNF;
    public String KZNF;                   //扩展年份

    public String RXBZ;                   //是否入选
    /**
     * The area values are likewise Strings and go through no range or format check.
     */
    public String YCQMJ;                  //遗产区面积
    public String HCQMJ;                  //缓冲区面积

    public String YCGK;                   //遗产概况
    public String LSYG;                   //历史源流

    public String TCPBJZ;                 //突出普遍价值

    public String DBZP;                   //代表照片

    public String YCLX;                   //遗产类型
    public String WHYCDJ;                 //文物遗产等级

    public String QBXR;

    public String YCBJ;                   //遗产边界

    public String GTR;                    //供图人
    public String IsCamera;
    public String YCDYY;
    public String LYTS;

    /**
     * The three *_JSON_ARRAY fields hold JSON array text as a String. Nothing here validates it,
     * so a null or malformed value surfaces only when a caller parses it.
     */
    public String ZCBF_JSON_ARRAY;
    public String HSHS_JSON_ARRAY;
    public String GWDZ_JSON_ARRAY;

    /**
     * Twenty-six String parameters in the same order as the field declarations. Since every one is
     * a String, a swapped pair compiles and quietly stores values in the wrong fields.
     */
    public HeritageListInfoBean(String BM, String YCMC, String address, String XZQBM, String JD,
                                String WD, String RXNF, String KZNF, String RXBZ, String YCQMJ,
                                String HCQMJ, String YCGK, String LSYG, String TCPBJZ,
                                String DBZP, String YCLX, String WHYCDJ, String QBXR,
                                String YCBJ, String GTR, String isCamera, String YCDYY,
                                String LYTS, String ZCBF_JSON_ARRAY, String HSHS_JSON_ARRAY,
                                String GWDZ_JSON_ARRAY) {
        this.BM = BM;
        this.YCMC = YCMC;
        // The parameter address differs from the field Address only in case. Java names are
        // case-sensitive, so the field is assigned without ambiguity.
        this.Address = address;
        this.XZQBM = XZQBM;
        this.JD = JD;
        this.WD = WD;
        this.RXNF = RXNF;
        this.KZNF = KZNF;
        this.RXBZ = RXBZ;
        this.YCQMJ = YCQMJ;
        this.HCQMJ = HCQMJ;
        this.YCGK = YCGK;
        this.LSYG = LSYG;
        this.TCPBJZ = TCPBJZ;
        this.DBZP = DBZP;
        this.YCLX = YCLX;
        this.WHYCDJ = WHYCDJ;
        this.QBXR = QBXR;
        this.YCBJ = YCBJ;
        this.GTR = GTR;
        // Same case difference as Address: IsCamera is the field and isCamera the parameter, so no
        // this qualifier is needed.
        IsCamera = isCamera;
        this.YCDYY = YCDYY;
        this.LYTS = LYTS;
        this.ZCBF_JSON_ARRAY = ZCBF_JSON_ARRAY;
        this.HSHS_JSON_ARRAY = HSHS_JSON_ARRAY;
        this.GWDZ_JSON_ARRAY = GWDZ_JSON_ARRAY;
    }

    public String getAddress() {
        return Address;
    }

    public String getBM() {
        return BM;
    }

    public String getDBZP() {
        return DBZP;
    }

    public String getGTR() {
        return GTR;
    }

    public String getGWDZ_JSON_ARRAY() {
        return GWDZ_JSON_ARRAY;
    }

    public String getHCQMJ() {
        return HCQMJ;
    }

    public String getHSHS_JSON_ARRAY() {
        return HSHS_JSON_ARRAY;
    }

    public String getIsCamera() {
        return IsCamera;
    }

    public String getJD() {
        return JD;
    }

    public String getKZNF() {
        return KZNF;
    }

    public String getLSYG() {
        return LSYG;
    }

    public String getLYTS() {
        return LYTS;
    }

    public String getQBXR() {
        return QBXR;
    }

    public String getRXBZ() {
        return RXBZ;
    }

    public String getRXNF() {
        return RXNF;
    }

    public String getTCPBJZ() {
        return TCPBJZ;
    }

    public String getWD() {
        return WD;
    }

    public String getWHYCDJ() {
        return WHYCDJ;
    }

    public String getXZQBM() {
        return XZQBM;
    }

    public String getYCBJ() {
        return YCBJ;
    }

    public String getYCDYY() {
        return YCDYY;
    }

    public String getYCGK() {
        return YCGK;
    }

    public String getYCLX() {
        return YCLX;
    }

    public String getYCMC() {
        return YCMC;
    }

    public String getYCQMJ() {
        return YCQMJ;
    }

    public String getZCBF_JSON_ARRAY() {
        return ZCBF_JSON_ARRAY;
    }

    public void setAddress(String address) {
        // Assigns the field Address; the lower-case parameter does not shadow it.
        Address = address;
    }

    public void setBM(String BM) {
        this.BM = BM;
    }

    public void setDBZP(String DBZP) {
        this.DBZP = DBZP;
    }

    public void setGTR(String GTR) {
        this.GTR = GTR;
    }

    public void setGWDZ_JSON_ARRAY(String GWDZ_JSON_ARRAY) {
        this.GWDZ_JSON_ARRAY = GWDZ_JSON_ARRAY;
    }

    public void setHCQMJ(String HCQMJ) {
        this.HCQMJ = HCQMJ;
    }

    public void setHSHS_JSON_ARRAY(String HSHS_JSON_ARRAY) {
        this.HSHS_JSON_ARRAY = HSHS_JSON_ARRAY;
    }

    public void setIsCamera(String isCamera) {
        IsCamera = isCamera;
    }

    public void setJD(String JD) {
        this.JD = JD;
    }

    public void setKZNF(String KZNF) {
        this.KZNF = KZNF;
    }

    public void setLSYG(String LSYG) {
        this.LSYG = LSYG;
    }

    public void setLYTS(String LYTS) {
        this.LYTS = LYTS;
    }

    public void setQBXR(String QBXR) {
        this.QBXR = QBXR;
    }

    public void setRXBZ(String RXBZ) {
        this.RXBZ = RXBZ;
    }

    public void setRXNF(String RXNF) {
        this.RXNF = RXNF;
    }

    public void setTCPBJZ(String TCPBJZ) {
        this.TCPBJZ = TCPBJZ;
    }

    public void setWD(String WD) {
        this.WD = WD;
    }

    public void setWHYCDJ(String WHYCDJ) {
        this.WHYCDJ = WHYCDJ;
    }

    public void setXZQBM(String XZQBM) {
        this.XZQBM = XZQBM;
    }

    public void setYCBJ(String YCBJ) {
        this.YCBJ = YCBJ;
    }

    public void setYCDYY(String YCDYY) {
        this.YCDYY = YCDYY;
    }

    public void setYCGK(String YCGK) {
        this.YCGK = YCGK;
    }

    public void setYCLX(String YCLX) {
        this.YCLX = YCLX;
    }

    public void setYCMC(String YCMC) {
        this.YCMC = YCMC;
    }

    public void setYCQMJ(String YCQMJ) {
        this.YCQMJ = YCQMJ;
    }

    public void setZCBF_JSON_ARRAY(String ZCBF_JSON_ARRAY) {
        this.ZCBF_JSON_ARRAY = ZCBF_JSON_ARRAY;
    }

    /**
     * Leaves all twenty-six fields null.
     */
    public HeritageListInfoBean() {
    }
}
