/*
 * Holds one DAY value as a String, set through the constructor or the setter.
 * IS_HAS_SIGNED_IN_SUCCESS gives the string "1".
 */
package com.bratanix.mdc4public.bean.jsonbean;

public class ParseCurrentWeekSignInInfoNewBean {

    public static final String IS_HAS_SIGNED_IN_SUCCESS = "1";

    public String DAY;

    public ParseCurrentWeekSignInInfoNewBean(String DAY) {
        this.DAY = DAY;
    }

    public String getDAY() {
        return DAY;
    }

    public void setDAY(String DAY) {
        this.DAY = DAY;
    }
}
