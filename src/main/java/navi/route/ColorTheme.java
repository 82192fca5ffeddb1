/*
 * Lists three color themes: BLUE, WHITE and BLACK.
 */
package navi.route;

public enum ColorTheme {
    BLUE,
    WHITE,
    BLACK;

    private ColorTheme() {
    }
}
