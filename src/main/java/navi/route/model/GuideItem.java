package navi.route.model;

import com.autonavi.ae.route.model.NaviGuideItem;

/** One guidance item of a route, as the engine gave it. */
public class GuideItem {
    public final NaviGuideItem item;

    public GuideItem(NaviGuideItem item) {
        this.item = item;
    }
}
