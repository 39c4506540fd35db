/*
 * Draws the bitmap through a clamped shader into a new ARGB bitmap of the same size, filling only
 * a rounded rectangle, so the pixels outside the corners stay transparent. The output size comes
 * from the bitmap, not from width and height.
 */
package com.sy.adsdk.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Rounds a loaded bitmap's corners by the given radius in pixels.
 */
public class CornerTransform implements RequestListener {
    private final int radius;

    public CornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap bitmap, int width, int height) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The same radius is used for x and y, which gives circular corners; the source bitmap is
        // left as it is.
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }
}
