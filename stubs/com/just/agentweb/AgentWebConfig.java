package com.just.agentweb;

import com.download.library.Runtime;

/** Stand-in for AgentWebConfig: debug() switches on the debug log of AgentWeb's Downloader. */
public class AgentWebConfig {

    public static void debug() {
        Runtime.k().debug = true;
    }
}
