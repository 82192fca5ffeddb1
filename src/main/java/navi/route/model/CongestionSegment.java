package navi.route.model;

/** The guidance event derived from a GuideInfo: where on the route the car is and what remains. */
public class CongestionSegment {
    public long pathId;
    public int curStep, curLink, curPoint, pathRetainDistance, pathRetainTime, iconType;

    public void update(GuideInfo info) {
        pathId = info.pathId;
        curStep = info.curStep;
        curLink = info.curLink;
        curPoint = info.curPoint;
        pathRetainDistance = info.pathRetainDistance;
        pathRetainTime = info.pathRetainTime;
        iconType = info.iconType;
    }
}
