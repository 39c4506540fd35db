/*
 * Stand-in for xyz.calretra's OnBitmapCapturedListener (answer of a view capture; the library is
 * not served by any registry here).
 */
package xyz.calretra.amps.tool.material.inner;

import android.graphics.Bitmap;

public interface OnBitmapCapturedListener {

    void onBitmapCaptured(Bitmap bitmap);
}
