/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh): the settings the
 * default header creator makes, under the short names this app calls them by.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Whether a pull on the content starts a refresh. */
    RefreshLayout a(boolean enabled);

    /** Whether the content moves down with the header while it shows (else the header lies over it). */
    RefreshLayout e(boolean enabled);

    /** Whether a pull up at the end loads more; this stand-in has no footer, so it only records it. */
    RefreshLayout f(boolean enabled);

    /** The header's colours, as colour resource ids: its background, then its foreground. */
    RefreshLayout a(int... primaryColorIds);
}
