package app.quicklogin;

import android.content.Context;
import android.util.TypedValue;

/**
 * Text sizes in sp to pixels, with the screen's density and the user's font scale.
 */
public abstract class DisplayUtils {

    public static int toPixels(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }
}
