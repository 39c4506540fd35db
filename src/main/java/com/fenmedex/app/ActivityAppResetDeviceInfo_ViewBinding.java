/*
 * Binds the feedback image and the text view of ActivityAppResetDeviceInfo and routes feedback
 * taps to onViewClicked. A missing or mistyped view fails in the constructor with the quoted
 * description. unbind reverses the binding and may run only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppResetDeviceInfo_ViewBinding implements Unbinder {
    private ActivityAppResetDeviceInfo target;

    private View feedbackView;

    @UiThread
    public ActivityAppResetDeviceInfo_ViewBinding(final ActivityAppResetDeviceInfo target, View source) {
        this.target = target;

        View view;
        // The feedback view is looked up once and serves as both the field and the click target,
        // which is why the description names both.
        view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
        target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", ImageView.class);
        feedbackView = view;
        // Debouncing keeps a rapid double tap from launching the viewer twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();

            }
        });
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityAppResetDeviceInfo targetBeforeBind = this.target;
        // Throws on a second unbind, since the first one clears target.
        if (targetBeforeBind == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        targetBeforeBind.feedback = null;
        targetBeforeBind.text = null;


        // Detaching the listener removes its hold on the activity.
        feedbackView.setOnClickListener(null);
        feedbackView = null;
    }
}
