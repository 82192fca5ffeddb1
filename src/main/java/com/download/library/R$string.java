/*
 * Declares int identifiers for the download library's string resources, one constant per string,
 * in the form of an Android R class.
 */
package com.download.library;

public final class R$string {

    public static final int download_click_open = 2131755082;
    public static final int download_coming_soon_download = 2131755083;
    public static final int download_current_downloaded_length = 2131755084;
    public static final int download_current_downloading_progress = 2131755085;
    public static final int download_download_fail = 2131755086;
    public static final int download_file_download = 2131755087;
    public static final int download_paused = 2131755088;
    public static final int download_tips = 2131755089;
    public static final int download_trickter = 2131755090;


}
