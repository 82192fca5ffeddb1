package app.location2;

/**
 * The answer of a locate: a result code and the assembled position with its scans.
 */
public final class LocationResult {
    public final int code;
    public final Assembler.Assembly assembly;

    public LocationResult(int code, Assembler.Assembly assembly) {
        this.code = code;
        this.assembly = assembly;
    }
}
