/*
 * Formats, checks and rounds numbers.
 */
package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.regex.Pattern;

public class NumberUtil {
    public static NumberFormat numberFormat = NumberFormat.getNumberInstance();
    public static final Pattern digitsPattern = Pattern.compile("[0-9]*");

    static {
        Pattern.compile("-?[0-9]+.?[0-9]*");
    }

    public static String formatNumber(double number) {
        // 设置保留的小数位数
        numberFormat.setMaximumFractionDigits(2);

        // 设置舍入模式为“四舍五入”
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        // Uses the default locale's grouping and HALF_UP rounding, so 0.125 gives 0.13.
        return numberFormat.format(number);
    }

    public static boolean isDigitsOnly(String value) {
        // The pattern allows zero digits, so an empty string returns true.
        return digitsPattern.matcher(value).matches();
    }

    public static float roundToFloat(int scale, double value) {
        // BigDecimal takes the double's exact value, so roundToFloat(1, 0.25) gives 0.3.
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }
}
