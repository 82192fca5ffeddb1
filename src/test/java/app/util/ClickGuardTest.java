/*
 * Sets ClickGuard's shared static lastClickTime directly to place a tap inside or outside its
 * window.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The 500 ms window in which a second tap is dropped. */
public class ClickGuardTest {

    @Test
    public void tapInsideWindowIsDroppedAndKeepsTheWindow() {
        long earlier = System.currentTimeMillis() - 100;
        ClickGuard.lastClickTime = earlier;
        assertTrue(ClickGuard.isRapidClick());
        assertTrue(ClickGuard.isFastClick());
        // A dropped tap leaves lastClickTime unchanged, so the window keeps counting from the
        // first tap.
        assertEquals(earlier, ClickGuard.lastClickTime);

        ClickGuard.lastClickTime = System.currentTimeMillis() - 600;
        assertFalse(ClickGuard.isFastClick());
        // An accepted tap, 600 ms after the last one, resets lastClickTime to about now.
        assertTrue(System.currentTimeMillis() - ClickGuard.lastClickTime < 500);
    }
}
