/*
 * Extends NaviListener with congestion callbacks (a raw NaviCongestionInfo, single or arrays of
 * segments, groups), plus refresh, progress and finish, and a path-change suggestion carrying both
 * path ids.
 */
package navi.route;

import com.autonavi.ae.guide.model.NaviCongestionInfo;

import navi.route.model.CongestionGroup;
import navi.route.model.CongestionSegment;

public interface ExtendedNaviListener extends NaviListener {
    void onCongestion(NaviCongestionInfo info);

    void onCongestionSegment(CongestionSegment segment);

    void onCongestionSegments(CongestionSegment[] segments);

    void onCongestionGroups(CongestionGroup[] groups);

    void onRefresh();

    void onProgress(int progress);

    void onFinish();

    void onSuggestChangePath(long currentPathId, long suggestedPathId, int reason, String message);
}
