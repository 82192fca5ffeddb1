/*
 * Holds one record as six public String fields. Each field also has a getter and setter pair that
 * reads or writes that same field, so both ways of access always agree. Nothing is validated,
 * converted or parsed here.
 */
package com.bratanix.mdc4public.bean.jsonbean;

public class ParseHeritageElementBean {

    /**
     * ID : 唯一的id
     * WD : 纬度
     * JJ : 遗产要素简介
     * JD : 经度
     * YCYSBM : 遗产要素编码
     * YCYSMC : 遗产要素名称
     */

    public String ID;
    /**
     * WD and JD are Strings, so a caller needing numbers must parse them and decide what to do
     * with null or malformed text.
     */
    public String WD;
    public String JJ;
    public String JD;
    public String YCYSBM;
    public String YCYSMC;


    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getWD() {
        return WD;
    }

    public void setWD(String WD) {
        this.WD = WD;
    }

    public String getJJ() {
        return JJ;
    }

    public void setJJ(String JJ) {
        this.JJ = JJ;
    }

    public String getJD() {
        return JD;
    }

    public void setJD(String JD) {
        this.JD = JD;
    }

    public String getYCYSBM() {
        return YCYSBM;
    }

    public void setYCYSBM(String YCYSBM) {
        this.YCYSBM = YCYSBM;
    }

    public String getYCYSMC() {
        return YCYSMC;
    }

    public void setYCYSMC(String YCYSMC) {
        this.YCYSMC = YCYSMC;
    }
}
