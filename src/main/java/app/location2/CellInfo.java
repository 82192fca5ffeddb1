package app.location2;

/**
 * A cell seen in a scan. Each network's subclass adds its own fields and copies them in copy();
 * the two flags kept here travel through copyFrom.
 */
public abstract class CellInfo implements Cloneable {
    public boolean firstFlag;
    public boolean secondFlag;

    public CellInfo(boolean firstFlag, boolean secondFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    public abstract CellInfo copy();

    public void copyFrom(CellInfo other) {
        this.firstFlag = other.firstFlag;
        this.secondFlag = other.secondFlag;
    }

    @Override
    public String toString() {
        return "AmapCell{firstFlag=" + firstFlag + ", secondFlag=" + secondFlag + '}';
    }
}
