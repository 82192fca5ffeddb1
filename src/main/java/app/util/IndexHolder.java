package app.util;

public class IndexHolder {

    /**
     * Starts at -1 until something assigns it.
     */
    public static int index = -1;

}
