package net.valrenia;

/**
 * The phase a session's timeout was set for; handed to SessionHandler.onStateChange when it fires.
 */
public enum TimeoutType {
    CONNECT_TIMEOUT, READ_TIMEOUT, WRITE_TIMEOUT, IDLE_TIMEOUT
}
