package app.location2;

/**
 * The scan parameters of a locate request: the serving network and how the position is given.
 */
public class ScanParams {
    public int mcc;
    public int mnc;
    public int lac;
    public int accuracyLevel;
    public String provider;
    public String coordType;
}
