/*
 * Holds JT and seven day strings, DAY1 to DAY7. A static helper flattens the seven day fields into
 * an ordered list. IS_HAS_SIGNED_IN_SUCCESS gives the string "1", but this class never compares
 * any day value against it.
 */
package com.bratanix.mdc4public.bean.jsonbean;

import java.util.ArrayList;
import java.util.List;

public class ParseCurrentWeekSignInInfoBean {

    public static final String IS_HAS_SIGNED_IN_SUCCESS = "1";

    public String JT;
    public String DAY1;
    public String DAY2;
    public String DAY3;
    public String DAY4;
    public String DAY5;
    public String DAY6;
    public String DAY7;

    /**
     * Builds a new ArrayList of exactly seven entries, from index 0 for DAY1 to index 6 for DAY7.
     * Unset days are added as null, so the size is always 7. For example, DAY1="1" with all others
     * unset gives ["1", null, null, null, null, null, null]. A null infoBean throws
     * NullPointerException at the first getter call.
     */
    public static List<String> signInInfoBean2List(ParseCurrentWeekSignInInfoBean infoBean) {
        List<String> is_signed_list = new ArrayList<>();
        is_signed_list.add(infoBean.getDAY1());
        is_signed_list.add(infoBean.getDAY2());
        is_signed_list.add(infoBean.getDAY3());
        is_signed_list.add(infoBean.getDAY4());
        is_signed_list.add(infoBean.getDAY5());
        is_signed_list.add(infoBean.getDAY6());
        is_signed_list.add(infoBean.getDAY7());
        return is_signed_list;
    }

    public String getDAY1() {
        return DAY1;
    }

    public String getDAY2() {
        return DAY2;
    }

    public String getDAY3() {
        return DAY3;
    }

    public String getDAY4() {
        return DAY4;
    }

    public String getDAY5() {
        return DAY5;
    }

    public String getDAY6() {
        return DAY6;
    }

    public String getDAY7() {
        return DAY7;
    }

    public String getJT() {
        return JT;
    }

    public void setDAY1(String DAY1) {
        this.DAY1 = DAY1;
    }

    public void setDAY2(String DAY2) {
        this.DAY2 = DAY2;
    }

    public void setDAY3(String DAY3) {
        this.DAY3 = DAY3;
    }

    public void setDAY4(String DAY4) {
        this.DAY4 = DAY4;
    }

    public void setDAY5(String DAY5) {
        this.DAY5 = DAY5;
    }

    public void setDAY6(String DAY6) {
        this.DAY6 = DAY6;
    }

    public void setDAY7(String DAY7) {
        this.DAY7 = DAY7;
    }

    public void setJT(String JT) {
        this.JT = JT;
    }
}
