/*
 * Describes one route planning point as a name plus the two strings pointJD and pointWD, all set
 * by the constructor and changeable afterwards.
 */
package com.bratanix.mdc4public.bean.normalbean;

/**
 * 路线规划点位置javaBean
 */
public class RoutePlanPointBean {
    public String pointName;
    public String pointJD;
    public String pointWD;

    /**
     * The three String parameters are matched by position, so the name must come before pointJD
     * and pointWD.
     */
    public RoutePlanPointBean(String pointName, String pointJD, String pointWD) {
        this.pointName = pointName;
        this.pointJD = pointJD;
        this.pointWD = pointWD;
    }

    public String getPointJD() {
        return pointJD;
    }

    public String getPointName() {
        return pointName;
    }

    public String getPointWD() {
        return pointWD;
    }

    public void setPointJD(String pointJD) {
        this.pointJD = pointJD;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setPointWD(String pointWD) {
        this.pointWD = pointWD;
    }
}
