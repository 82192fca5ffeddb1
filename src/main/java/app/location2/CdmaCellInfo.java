/*
 * Holds one CDMA base station's sid, nid and bid plus its coordinates on top of the shared
 * CellInfo fields. copy builds a new instance with the same two flags, pulls base fields through
 * copyFrom, then sets the CDMA fields; clone simply delegates to copy.
 */
package app.location2;

/**
 * 对应cdma基站状态实体的Location实体
 */
public final class CdmaCellInfo extends CellInfo {
    public int sid = 0;
    public int nid = 0;
    public int bid = 0;
    public int latitude;
    public int longitude;

    public CdmaCellInfo(boolean firstFlag, boolean secondFlag) {
        super(firstFlag, secondFlag);
    }

    @Override
    public final CellInfo copy() {
        CdmaCellInfo cdma = new CdmaCellInfo(firstFlag, secondFlag);
        cdma.copyFrom(this);
        cdma.sid = sid;
        cdma.nid = nid;
        cdma.bid = bid;
        cdma.latitude = latitude;
        cdma.longitude = longitude;

        return cdma;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final String toString() {
        // Output is the CDMA fields wrapped in AmapCellCdma{...}, followed directly by the base
        // class's string.
        return "AmapCellCdma{" +
                "sid=" + sid +
                ", nid=" + nid +
                ", bid=" + bid +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}' + super.toString();
    }
}
