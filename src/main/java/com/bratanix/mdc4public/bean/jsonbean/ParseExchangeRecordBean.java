/*
 * Four String fields, including DHSJ and KCJF, stored as text with no parsing or validation.
 * Instances start empty and are filled through setters or the public fields.
 */
package com.bratanix.mdc4public.bean.jsonbean;

public class ParseExchangeRecordBean {

    public String SPMC;
    public String ID;
    public String KCJF;
    public String DHSJ;

    public String getDHSJ() {
        return DHSJ;
    }

    public String getID() {
        return ID;
    }

    public String getKCJF() {
        return KCJF;
    }

    public String getSPMC() {
        return SPMC;
    }

    public void setDHSJ(String DHSJ) {
        this.DHSJ = DHSJ;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setKCJF(String KCJF) {
        this.KCJF = KCJF;
    }

    public void setSPMC(String SPMC) {
        this.SPMC = SPMC;
    }
}
