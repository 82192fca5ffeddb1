/*
 * Four public String fields with plain accessors and the implicit empty constructor. KCJF is kept
 * as text, so any arithmetic on it needs parsing by the caller.
 */
package com.bratanix.mdc4public.bean.jsonbean;

public class ParseExchangeDetailBean {

    public String ID;
    public String KCJF;
    public String SPID;
    public String USERID;

    public String getID() {
        return ID;
    }

    public String getKCJF() {
        return KCJF;
    }

    public String getSPID() {
        return SPID;
    }

    public String getUSERID() {
        return USERID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setKCJF(String KCJF) {
        this.KCJF = KCJF;
    }

    public void setSPID(String SPID) {
        this.SPID = SPID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }
}
