package navi.route.model;

import android.graphics.Bitmap;

/**
 * The look of a drawn route: images for the line and its traffic states, the line width, and the
 * turn arrow's colours and model. A null image or a width of 0 keeps the overlay's own.
 */
public class NaviStyle {
    public Bitmap mainRouteBitmap, routeBitmap, trafficSlowBitmap, trafficJamBitmap, trafficBlockBitmap;
    public Bitmap trafficSeriousBitmap, trafficUnknownBitmap, walkedBitmap, uncoveredBitmap, dottedBitmap;
    public float routeWidth;
    public boolean arrow3DModel = true;
    public int arrowTopColor = -1, arrowSideColor = 1990523135;

    public Bitmap getMainRouteBitmap() {
        return mainRouteBitmap;
    }

    public Bitmap getRouteBitmap() {
        return routeBitmap;
    }

    public Bitmap getTrafficSlowBitmap() {
        return trafficSlowBitmap;
    }

    public Bitmap getTrafficJamBitmap() {
        return trafficJamBitmap;
    }

    public Bitmap getTrafficBlockBitmap() {
        return trafficBlockBitmap;
    }

    public Bitmap getTrafficSeriousBitmap() {
        return trafficSeriousBitmap;
    }

    public Bitmap getTrafficUnknownBitmap() {
        return trafficUnknownBitmap;
    }

    public Bitmap getWalkedBitmap() {
        return walkedBitmap;
    }

    public Bitmap getUncoveredBitmap() {
        return uncoveredBitmap;
    }

    public Bitmap getDottedBitmap() {
        return dottedBitmap;
    }

    public float getRouteWidth() {
        return routeWidth;
    }

    public boolean isArrow3DModel() {
        return arrow3DModel;
    }

    public int getArrowTopColor() {
        return arrowTopColor;
    }

    public int getArrowSideColor() {
        return arrowSideColor;
    }
}
