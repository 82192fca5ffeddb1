/*
 * Mutable holder of one guidance update: the current and next road names, the speed and navigation
 * type, and the distance and time left on the whole route and on the current step. It also holds
 * the position on the route as step, link and point, and the manoeuvre icon.
 * CongestionSegment.update copies the path id, position, route remainder and icon from it.
 */
package navi.route.model;

/** The guidance state: current and next road, what remains of the route and of the step, the manoeuvre. */
public class GuideInfo {
    /**
     * pathId and split have no setter and are assigned directly.
     */
    public long pathId;
    public int split;
    public int currentSpeed, naviType, pathRetainDistance, pathRetainTime, curStepRetainDistance, curStepRetainTime;
    public int curStep, curLink, curPoint, iconType;
    public String currentRoadName, nextRoadName;

    public void setCurrentSpeed(int currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public void setNaviType(int naviType) {
        this.naviType = naviType;
    }

    public void setCurrentRoadName(String currentRoadName) {
        this.currentRoadName = currentRoadName;
    }

    public void setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
    }

    public void setPathRetainDistance(int pathRetainDistance) {
        this.pathRetainDistance = pathRetainDistance;
    }

    public void setPathRetainTime(int pathRetainTime) {
        this.pathRetainTime = pathRetainTime;
    }

    public void setCurStepRetainDistance(int curStepRetainDistance) {
        this.curStepRetainDistance = curStepRetainDistance;
    }

    public void setCurStepRetainTime(int curStepRetainTime) {
        this.curStepRetainTime = curStepRetainTime;
    }

    public void setCurStep(int curStep) {
        this.curStep = curStep;
    }

    public void setCurLink(int curLink) {
        this.curLink = curLink;
    }

    public void setCurPoint(int curPoint) {
        this.curPoint = curPoint;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }
}
