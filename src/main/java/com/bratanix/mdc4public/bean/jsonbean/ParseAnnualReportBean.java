/*
 * Four public String fields with plain getters and setters, and only the implicit no-argument
 * constructor. Every field starts null until it is set.
 */
package com.bratanix.mdc4public.bean.jsonbean;

public class ParseAnnualReportBean {

    public String ID;
    public String TP;
    public String BT;
    public String URL;

    public String getBT() {
        return BT;
    }

    public String getID() {
        return ID;
    }

    public String getTP() {
        return TP;
    }

    public String getURL() {
        return URL;
    }

    public void setBT(String BT) {
        this.BT = BT;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setTP(String TP) {
        this.TP = TP;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
