/*
 * Pins small formatting helpers: degree-minute text, locale number formatting and float rounding,
 * string splitting, and durations shown as mm:ss or hh:mm:ss.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratanix.guidemusictool.utils.TimeUtils;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

public class FormatRulesTest {

    @Test
    public void degreeMinuteTruncatesTowardZero() {
        // 0.4074 × 60 = 24.444 minutes, truncated to 24. For -12.75, 0.75 × 60 = 45 minutes, and
        // the sign appears only on the degrees.
        assertEquals("116°24'", CoordinateFormat.formatDegreeMinute(116.4074));
        assertEquals("-12°45'", CoordinateFormat.formatDegreeMinute(-12.75));
    }

    @Test
    public void numbersRoundHalfUpOnTheirBinaryValue() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            // numberFormat is rebuilt after switching to Locale.US, because a NumberFormat
            // instance keeps the separators of the locale it was made with.
            NumberUtil.numberFormat = java.text.NumberFormat.getNumberInstance();
            assertEquals("1,234.57", NumberUtil.formatNumber(1234.565001));
        } finally {
            Locale.setDefault(saved);
        }
        // 2.675 is stored in binary slightly below 2.675, so rounding half up on that value gives
        // 2.67.
        assertEquals(2.67f, NumberUtil.roundToFloat(2, 2.675), 0);
        assertTrue(NumberUtil.isDigitsOnly(""));
        assertEquals(false, NumberUtil.isDigitsOnly("12a"));
    }

    @Test
    public void splitKeepsInnerEmptiesAndDropsTrailingOnes() {
        // Empty pieces between separators are kept, but trailing ones produce no elements; null
        // input gives an empty list.
        assertEquals(Arrays.asList("a", "", "b"), SplitUtils.splitToList("a,,b,,", ","));
        assertTrue(SplitUtils.splitToList(null, ",").isEmpty());
    }

    @Test
    public void durationsShowHoursOnlyAboveOneHour() {
        // 83000 ms is 1 min 23 s, shown without hours; exactly 3600000 ms already shows the hours
        // field.
        assertEquals("01:23", TimeUtils.format(83_000));
        assertEquals("01:00:00", TimeUtils.format(3_600_000));
        assertEquals("01:02:03", TimeUtils.format(3_723_000));
    }
}
