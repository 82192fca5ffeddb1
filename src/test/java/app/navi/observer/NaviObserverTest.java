package app.navi.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.Message;

import com.autonavi.ae.guide.model.CalcRouteInfo;
import com.autonavi.ae.pos.LocInfo;
import com.autonavi.ae.pos.LocMatchInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import navi.route.model.CalcResult;
import navi.route.model.NaviConfigSource;

/**
 * The engine's matched positions become locations: units of 1/3600000 degree, match and road flags.
 */
@RunWith(RobolectricTestRunner.class)
public class NaviObserverTest {

    @Test
    public void engineUnitsBecomeDegreesAndMatchFlags() {
        NaviObserver observer = new NaviObserver(NaviCoreEngine.create(RuntimeEnvironment.getApplication()));
        try {
            NaviConfigSource onRoute = locate(observer, 140400000, 419760000, 2);
            assertEquals(39.0, onRoute.getCoord().getLatitude(), 1e-9);
            assertEquals(116.6, onRoute.getCoord().getLongitude(), 1e-9);
            assertTrue(onRoute.isMatched());
            assertEquals(0, onRoute.roadFlag);
            // A navi type other than 2 gives location type 2.
            assertEquals(2, onRoute.getLocationType());

            NaviConfigSource offRoute = locate(observer, 0, 0, 128);
            assertFalse(offRoute.isMatched());
            assertEquals(1, offRoute.roadFlag);
        } finally {
            observer.release();
        }
    }

    @Test
    public void engineStatesBecomeRouteErrorCodes() {
        List<Message> sent = new ArrayList<>();
        UiHandler recorder = new UiHandler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                sent.add(Message.obtain(msg));
                return true;
            }
        };
        NaviObserver observer = new NaviObserver(new NaviCoreEngine(RuntimeEnvironment.getApplication()) {
            @Override
            public UiHandler getUiHandler() {
                return recorder;
            }
        });
        try {
            int[][] stateToCode = {{13, 19}, {19, 20}, {7, 7}};
            for (int[] pair : stateToCode) {
                sent.clear();
                CalcRouteInfo info = new CalcRouteInfo();
                info.state = pair[0];
                NaviObserver.onRouteCalcResult(observer, info);
                assertEquals(2, sent.size());
                assertEquals(41, sent.get(0).what);
                assertEquals(pair[1], ((CalcResult) sent.get(0).obj).errorCode);
                assertEquals(29, sent.get(1).what);
                assertEquals(pair[1], sent.get(1).obj);
            }
        } finally {
            observer.release();
        }
    }

    private static NaviConfigSource locate(NaviObserver observer, double lat, double lon, int onGuideRoad) {
        LocMatchInfo match = new LocMatchInfo();
        match.stPos.lat = lat;
        match.stPos.lon = lon;
        match.isOnGuideRoad = onGuideRoad;
        LocInfo loc = new LocInfo();
        loc.MatchInfos = new LocMatchInfo[]{match};
        NaviObserver.updateNaviInfo(observer, loc);
        return observer.getNaviInfo();
    }
}
