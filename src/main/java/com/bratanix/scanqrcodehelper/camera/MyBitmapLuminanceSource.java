/*
 * Adapts an Android Bitmap for zxing by copying its ARGB pixels into an int array and wrapping
 * them in an RGBLuminanceSource, to which getRow and getMatrix are handed on.
 */
package com.bratanix.scanqrcodehelper.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;

/**
 * The bitmap's pixels as zxing's luminance source (zxing's RGBLuminanceSource does the conversion).
 */
public class MyBitmapLuminanceSource extends LuminanceSource {

    private final LuminanceSource source;

    public MyBitmapLuminanceSource(Bitmap bitmap) {
        this(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels(bitmap)));
    }

    /**
     * The superclass call must come first, so this second constructor takes the built source and
     * can give both the size to super and the delegate to the field.
     */
    private MyBitmapLuminanceSource(LuminanceSource source) {
        super(source.getWidth(), source.getHeight());
        this.source = source;
    }

    private static int[] pixels(Bitmap bitmap) {
        // Row-major copy with the stride equal to the width; a 640x480 bitmap gives 307200 ints.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }
}
