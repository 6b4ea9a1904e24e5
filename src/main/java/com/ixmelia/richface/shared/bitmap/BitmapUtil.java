/*
 * Turns the drawables named in a resource array into bitmaps the face can draw, then manages their
 * lifetime. They are decoded in order, keyed by position in a SparseArray, resized in place and
 * finally recycled. That array is the state the steps share: it is built once, may be scaled, and
 * is empty after recycling. A separate helper wraps a scaled copy of one bitmap in a circular
 * drawable.
 */
package com.ixmelia.richface.shared.bitmap;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads, scales and frees the face's bitmaps.
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * Decodes every drawable that a typed array names, in its order.
     */
    public static List<Bitmap> loadBitmaps(int arrayId, Resources resources) {
        // The typed array is a pooled resource, so it is recycled once every entry has been read.
        TypedArray array = resources.obtainTypedArray(arrayId);
        List<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            bitmaps.add(BitmapFactory.decodeResource(resources, array.getResourceId(i, 0)));
        }
        array.recycle();
        return bitmaps;
    }

    /**
     * Keys each bitmap by its index.
     */
    public static SparseArray<Bitmap> storeBitmapsInArray(List<Bitmap> bitmaps) {
        SparseArray<Bitmap> array = new SparseArray<>();
        for (int i = 0; i < bitmaps.size(); i++) {
            array.put(i, bitmaps.get(i));
        }
        return array;
    }

    /**
     * Replaces each bitmap by a copy scaled by ratio.
     */
    public static void scaleBitmaps(SparseArray<Bitmap> bitmaps, float ratio) {
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.valueAt(i);
            if (bitmap != null) {
                // Math.max keeps each side at least 1 pixel, which createScaledBitmap requires;
                // for example, a width of 3 at ratio 0.1 rounds to 0 and becomes 1.
                int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
                int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
                // setValueAt keeps the key and swaps only the value, so the index-to-bitmap
                // mapping survives scaling.
                bitmaps.setValueAt(i, Bitmap.createScaledBitmap(bitmap, width, height, true));
            }
        }
    }

    /**
     * Every value is recycled first, then the keys are cleared, so the array keeps no recycled
     * bitmaps that could be drawn later.
     */
    public static void recycleBitmapsFromArray(SparseArray<Bitmap> bitmaps) {
        for (int i = 0; i < bitmaps.size(); i++) {
            recycleBitmaps(bitmaps.valueAt(i));
        }
        bitmaps.clear();
    }

    public static void recycleBitmaps(Bitmap... bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            // Null and already recycled entries are skipped, so calling this twice on the same
            // bitmaps is harmless.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * The bitmap scaled to width by height and cut to a circle.
     */
    public static Drawable getCircleBitmapDrawable(Resources resources, Bitmap source, int width, int height) {
        // The circle is cut from a scaled copy, so the width and height given are the drawable's
        // intrinsic size.
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources,
                Bitmap.createScaledBitmap(source, width, height, true));
        drawable.setCircular(true);
        return drawable;
    }
}
