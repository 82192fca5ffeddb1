/*
 * Exercises NaviObserver between the navigation engine and the UI. Position callbacks are read
 * back through getNaviInfo. Route, guide and stop callbacks go out through the core engine's
 * UiHandler, which the second test replaces with one that records messages instead of delivering
 * them. Because the observer posts from its own thread, the await helper polls for those messages.
 * Each observer is released in finally. A last test checks NaviEngine's started flag against a
 * core whose startNavi always succeeds.
 */
package app.navi.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.Message;

import com.autonavi.ae.guide.model.CalcRouteInfo;
import com.autonavi.ae.guide.model.NaviInfoEvent;
import com.autonavi.ae.pos.LocInfo;
import com.autonavi.ae.pos.LocMatchInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import navi.route.model.CalcResult;
import navi.route.model.CongestionSegment;
import navi.route.model.GuideInfo;
import navi.route.model.NaviConfigSource;

/**
 * The engine's matched positions become locations: units of 1/3600000 degree, match and road flags;
 * route results, guide events and stops, queued onto the observer's thread, become the UI's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class NaviObserverTest {

    @Test
    public void engineUnitsBecomeDegreesAndMatchFlags() {
        // NaviCoreEngine.create builds a core engine on the Robolectric application; release runs
        // in finally even when an assertion fails.
        NaviObserver observer = new NaviObserver(NaviCoreEngine.create(RuntimeEnvironment.getApplication()));
        try {
            // 140400000 / 3600000 = 39.0 and 419760000 / 3600000 = 116.6; isOnGuideRoad 2 reads as
            // matched with road flag 0.
            NaviConfigSource onRoute = locate(observer, 140400000, 419760000, 2);
            assertEquals(39.0, onRoute.getCoord().getLatitude(), 1e-9);
            assertEquals(116.6, onRoute.getCoord().getLongitude(), 1e-9);
            assertTrue(onRoute.isMatched());
            assertEquals(0, onRoute.roadFlag);
            // A navi type other than 2 gives location type 2.
            assertEquals(2, onRoute.getLocationType());

            // isOnGuideRoad 128 reads as unmatched with road flag 1.
            NaviConfigSource offRoute = locate(observer, 0, 0, 128);
            assertFalse(offRoute.isMatched());
            assertEquals(1, offRoute.roadFlag);
        } finally {
            observer.release();
        }
    }

    @Test
    public void handlerTurnsRouteResultsGuideEventsAndStopsIntoUiMessages() {
        List<Message> sent = Collections.synchronizedList(new ArrayList<>());
        // Handler.sendMessage and sendMessageDelayed both end in sendMessageAtTime, so overriding
        // it records those messages instead of queueing them on the main looper.
        UiHandler recorder = new UiHandler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                // Stores a copy, so the record does not share the Message object that the sender
                // obtained.
                sent.add(Message.obtain(msg));
                return true;
            }
        };
        // An anonymous core whose getUiHandler returns the recorder, so the messages that the
        // observer sends through getUiHandler land in sent.
        NaviObserver observer = new NaviObserver(new NaviCoreEngine(RuntimeEnvironment.getApplication()) {
            @Override
            public UiHandler getUiHandler() {
                return recorder;
            }
        });
        try {
            // Route results: engine states become the UI's error codes (41 with the result, 29 with the code).
            int[][] stateToCode = {{13, 19}, {19, 20}, {7, 7}};
            // For example, engine state 13 reaches the UI as code 19, while state 7 passes through
            // unchanged as 7.
            for (int[] pair : stateToCode) {
                CalcRouteInfo info = new CalcRouteInfo();
                info.state = pair[0];
                observer.onNewRouteError(info);
                // Each route error must produce exactly two messages; await also clears sent, so
                // the next iteration counts from zero.
                List<Message> result = await(sent, 2);
                assertEquals(41, result.get(0).what);
                assertEquals(pair[1], ((CalcResult) result.get(0).obj).errorCode);
                assertEquals(29, result.get(1).what);
                assertEquals(pair[1], result.get(1).obj);
            }

            // A guide event: the guide info (navi type one higher) and the event derived from it.
            NaviInfoEvent event = new NaviInfoEvent();
            event.type = 0;
            event.routeRemainDist = 1200;
            event.curSegIdx = 3;
            observer.onUpdateTravelNaviInfo(event);
            // The GuideInfo (what 1) is sent before the CongestionSegment (what 27), which takes
            // its distance and step from routeRemainDist and curSegIdx.
            List<Message> guide = await(sent, 2);
            assertEquals(1, guide.get(0).what);
            assertEquals(1, ((GuideInfo) guide.get(0).obj).naviType);
            assertEquals(27, guide.get(1).what);
            assertEquals(1200, ((CongestionSegment) guide.get(1).obj).pathRetainDistance);
            assertEquals(3, ((CongestionSegment) guide.get(1).obj).curStep);

            // A stop: the UI gets the engine's reason plus one.
            observer.onNaviStop(2);
            Message stop = await(sent, 1).get(0);
            assertEquals(9, stop.what);
            assertEquals(3, stop.obj);
        } finally {
            observer.release();
        }
    }

    /** Waits for the observer's thread to hand on n messages, and takes them. */
    private static List<Message> await(List<Message> sent, int n) {
        // Polls for up to 5 s with Thread.yield, because the messages come from the observer's
        // thread. Exactly n messages must have arrived, so an extra one also fails the assertion.
        long end = System.currentTimeMillis() + 5000;
        while (sent.size() < n && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        assertEquals(n, sent.size());
        // Copies before clearing, so the returned list survives and sent starts empty for the next
        // call.
        List<Message> taken = new ArrayList<>(sent);
        sent.clear();
        return taken;
    }

    /**
     * Feeds one match through the static updateNaviInfo entry point and returns the
     * NaviConfigSource the observer then holds. lat and lon are passed in raw engine units.
     */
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

    @Test
    public void theEngineIsStartedFromASuccessfulStartUntilItStops() {
        // startNavi is overridden to report success, so the test sees only NaviEngine's own flag:
        // set by a successful start and cleared by stopNavi.
        NaviEngine engine = new NaviEngine(RuntimeEnvironment.getApplication());
        engine.naviCore = new NaviCoreEngine(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean startNavi(int mode) {
                return true;
            }
        };
        assertTrue(engine.startNaviWithMode(2));
        assertTrue(engine.isStarted());
        engine.stopNavi();
        assertFalse(engine.isStarted());
    }
}
