package app.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapScaler {
    // 像素数上限
    private static final double SCALE_PIXELS = 100000;


    public static Bitmap scaleDown(Bitmap realImage) {

        Bitmap newBitmap = realImage;

        // About 316.2 pixels per side.
        double maxSize = Math.sqrt(SCALE_PIXELS);

        if (realImage.getWidth() > maxSize || realImage.getHeight() > maxSize) {

            Matrix matrix = new Matrix();

            // The ratio keeps the total pixel count within the limit and never enlarges. For
            // example, 1000x500 gives a ratio of about 0.447, which yields about 447x223.
            float scaleRatio = (float) Math.min(1.0, Math.sqrt(
                    SCALE_PIXELS / ((double) realImage.getWidth() * realImage.getHeight())));

            matrix.postScale(scaleRatio, scaleRatio);

            newBitmap = Bitmap.createBitmap(
                    realImage,
                    0, 0,
                    realImage.getWidth(),
                    realImage.getHeight(),
                    matrix,
                    true
            );
        }

        // Returns the input object itself when both sides already fit.
        return newBitmap;
    }

}
