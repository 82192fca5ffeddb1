package route.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

import navi.route.model.NaviPath;
import navi.route.model.NaviSegment;
import navi.route.model.NaviStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navi.observer.NaviUtil;

/**
 * The turn arrow: the route around a step's first point, 50 m back and 50 m on, cut to length; and
 * the route split at the car's position into the passed and the remaining points.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteOverlayArrowTest {
    /** About 20 m of latitude or (at the equator) longitude. */
    private static final double STEP = 0.00018;

    @Test
    public void theArrowRunsFiftyMetresEachSideOfTheTurn() {
        // Three legs north to the turn at index 3, then three legs east.
        List<NaviLatLng> coords = new ArrayList<>();
        for (int i = 0; i <= 3; i++) {
            coords.add(new NaviLatLng(i * STEP, 0));
        }
        for (int i = 1; i <= 3; i++) {
            coords.add(new NaviLatLng(3 * STEP, i * STEP));
        }
        NaviPath path = new NaviPath();
        path.setCoordinates(coords);
        NaviStep first = new NaviStep();
        NaviStep turn = new NaviStep();
        turn.setStartIndex(3);
        List<NaviStep> steps = new ArrayList<>();
        steps.add(first);
        steps.add(turn);
        path.setSteps(steps);
        path.setStepsCount(2);

        RouteOverlay overlay = new RouteOverlay(null, path, RuntimeEnvironment.getApplication());
        List<NaviLatLng> arrow = overlay.getArrowPoints(1);

        assertEquals(7, arrow.size());
        assertEquals(coords.get(3).getLatitude(), arrow.get(3).getLatitude(), 0);
        assertEquals(coords.get(3).getLongitude(), arrow.get(3).getLongitude(), 0);
        // The ends are cut between the third and fourth points away from the turn.
        NaviLatLng start = arrow.get(0), end = arrow.get(6);
        assertTrue(start.getLatitude() > coords.get(0).getLatitude() && start.getLatitude() < coords.get(1).getLatitude());
        assertTrue(end.getLongitude() > coords.get(5).getLongitude() && end.getLongitude() < coords.get(6).getLongitude());
        float back = 0, on = 0;
        for (int i = 0; i < 3; i++) {
            back += NaviUtil.calculateDistance(arrow.get(i), arrow.get(i + 1));
            on += NaviUtil.calculateDistance(arrow.get(i + 3), arrow.get(i + 4));
        }
        assertEquals(50, back, 2);
        assertEquals(50, on, 2);

        assertNull(overlay.getArrowPoints(2));
    }

    @Test
    public void aPositionSplitsTheRouteIntoPassedAndRemainingPoints() {
        // Two steps of two segments of three points each: point (step, segment, k) lies at step*6 + segment*3 + k.
        List<NaviStep> steps = new ArrayList<>();
        for (int step = 0; step < 2; step++) {
            NaviStep naviStep = new NaviStep();
            for (int segment = 0; segment < 2; segment++) {
                NaviSegment naviSegment = new NaviSegment();
                for (int k = 0; k < 3; k++) {
                    naviSegment.coords.add(new NaviLatLng(step * 6 + segment * 3 + k, 0));
                }
                naviStep.segments.add(naviSegment);
            }
            steps.add(naviStep);
        }
        NaviPath path = new NaviPath();
        path.setSteps(steps);
        RouteOverlay overlay = new RouteOverlay(null, path, RuntimeEnvironment.getApplication());
        NaviLatLng car = new NaviLatLng(4.5, 0);

        // Passed from after step 0's segment 0 up to point 1 of step 0's segment 1, then the car.
        assertEquals(latitudes(3, 4, 4.5), latitudes(overlay.buildPassedPoints(car, 0, 0, 0, 1, 1)));
        // A start segment of -1 begins at segment 0.
        assertEquals(latitudes(0, 1, 2, 3, 4, 4.5), latitudes(overlay.buildPassedPoints(car, 0, -1, 0, 1, 1)));
        // Remaining: the car, the rest of its segment, then up to step 1's segment 0.
        assertEquals(latitudes(4.5, 5, 6, 7, 8), latitudes(overlay.buildRemainingPoints(car, 1, 0, 0, 1, 1)));
    }

    private static List<Double> latitudes(double... values) {
        List<Double> list = new ArrayList<>();
        for (double value : values) {
            list.add(value);
        }
        return list;
    }

    private static List<Double> latitudes(List<LatLng> points) {
        List<Double> list = new ArrayList<>();
        for (LatLng point : points) {
            list.add(point.latitude);
        }
        return list;
    }
}
