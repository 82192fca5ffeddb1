package app.navi.observer;

import java.util.ArrayList;
import java.util.Collection;

/** A line's points: a point equal to the last one is not added again (add answers false). */
public class PointList<T> extends ArrayList<T> {
    @Override
    public boolean add(T point) {
        if (!isEmpty() && get(size() - 1).equals(point)) {
            return false;
        }
        return super.add(point);
    }

    @Override
    public boolean addAll(Collection<? extends T> points) {
        boolean changed = false;
        for (T point : points) {
            changed |= add(point);
        }
        return changed;
    }

    public void appendPoints(Collection<? extends T> points) {
        addAll(points);
    }
}
