/*
 * Checks DisplayConfig's setters: zoom is held to 14–18, tilt to 0–60, and a null style keeps the
 * previous style. It also checks NaviController's travel-mode codes: 0 for a new controller, 1 for
 * WALK, 2 for RIDE, and a NullPointerException when no mode is set.
 */
package navi.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import navi.route.model.NaviStyle;

import org.junit.Test;

public class NaviRulesTest {

    @Test
    public void zoomAndTiltAreClampedAndANullStyleIsIgnored() {
        DisplayConfig config = new DisplayConfig();
        config.setZoomLevel(10);
        // 10 is below the lower bound, so it is raised to 14. In the same way, 20 is cut to 18 and
        // 16 is kept.
        assertEquals(14, config.getZoomLevel());
        config.setZoomLevel(20);
        assertEquals(18, config.getZoomLevel());
        config.setZoomLevel(16);
        assertEquals(16, config.getZoomLevel());
        config.setTiltAngle(-5);
        assertEquals(0, config.getTiltAngle());
        config.setTiltAngle(75);
        assertEquals(60, config.getTiltAngle());
        config.setTiltAngle(35);
        assertEquals(35, config.getTiltAngle());

        NaviStyle style = new NaviStyle();
        config.setStyle(style);
        config.setStyle(null);
        assertSame(style, config.getStyle());
    }

    @Test
    public void travelModesHaveFixedCodesAndNoModeThrows() {
        NaviController controller = new NaviController();
        assertEquals(0, controller.getTravelModeCode());
        controller.state.travelMode = TravelMode.WALK;
        assertEquals(1, controller.getTravelModeCode());
        controller.state.travelMode = TravelMode.RIDE;
        assertEquals(2, controller.getTravelModeCode());
        controller.state.travelMode = null;
        assertThrows(NullPointerException.class, controller::getTravelModeCode);
    }
}
