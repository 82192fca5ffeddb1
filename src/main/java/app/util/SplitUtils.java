/*
 * Splits a string by a regular expression into a mutable list.
 */
package app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplitUtils {

    public static List<String> splitToList(String src, String exp) {
        // Null input yields an empty list; String.split drops trailing empty pieces.
        if (src == null)
            return new ArrayList<>();
        return new ArrayList<>(Arrays.asList(src.split(exp)));
    }
}
