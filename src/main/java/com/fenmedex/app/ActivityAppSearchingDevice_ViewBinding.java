/*
 * Connects ActivityAppSearchingDevice to its layout. The constructor looks up the five views by id
 * and writes them into the activity's package-visible fields; unbind() sets them back to null.
 * unbind() works once only, because it clears target first.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class ActivityAppSearchingDevice_ViewBinding implements Unbinder {
    private ActivityAppSearchingDevice target;

    @UiThread
    public ActivityAppSearchingDevice_ViewBinding(ActivityAppSearchingDevice target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted text names the field in that error.
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
        target.countDown = Utils.findRequiredViewAsType(source, R.id.countDown, "field 'countDown'", TextView.class);
        target.tips1 = Utils.findRequiredViewAsType(source, R.id.tips1, "field 'tips1'", TextView.class);
        target.tips2 = Utils.findRequiredViewAsType(source, R.id.tips2, "field 'tips2'", TextView.class);
        target.tips3 = Utils.findRequiredViewAsType(source, R.id.tips3, "field 'tips3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityAppSearchingDevice target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind fail at the null check above.
        this.target = null;

        target.animationView = null;
        target.countDown = null;
        target.tips1 = null;
        target.tips2 = null;
        target.tips3 = null;
    }
}
