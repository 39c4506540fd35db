/*
 * Holds typed references to the views of one inflated layout so callers reach them without
 * repeated lookups. Both inflate overloads inflate the layout and pass its root to bind, and a
 * caller with an already inflated root can call bind directly. bind checks seven required children
 * by ID and builds the instance, or throws if one is absent. Every field is final and set once in
 * the constructor, so an instance keeps pointing at the views found when bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityApAutoConnectBinding implements ViewBinding {
    /**
     * Root of the layout, cast from the View handed to bind, and the object getRoot returns.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonStop;

    @NonNull
    public final LinearLayout layoutMessage;

    @NonNull
    public final LottieAnimationView scanAnimation;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView textCountDown;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Only stores the references; bind is the path that makes sure each one was found before
     * calling this.
     */
    public ActivityApAutoConnectBinding(@NonNull LinearLayout rootView, @NonNull Button buttonStop,
                                         @NonNull LinearLayout layoutMessage,
                                         @NonNull LottieAnimationView scanAnimation, @NonNull TextView text1, @NonNull TextView text2,
                                         @NonNull TextView textCountDown, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonStop = buttonStop;
        this.layoutMessage = layoutMessage;
        this.scanAnimation = scanAnimation;
        this.text1 = text1;
        this.text2 = text2;
        this.textCountDown = textCountDown;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is left unattached and its XML layout parameters are
     * not applied until a container adds it.
     */
    @NonNull
    public static ActivityApAutoConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * An attachToParent of true requires a non-null parent, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityApAutoConnectBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so root is the inflated view itself rather than
        // the parent. Passing parent still lets the inflater give root layout parameters suited to
        // that container.
        View root = inflater.inflate(R.layout.activity_ap_config_auto_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityApAutoConnectBinding bind(@NonNull View rootView) {
        // Each child is required; the first one missing is reported by its resource name.
        int id;
        // The labelled block sends every failed lookup to the shared error path with id still set
        // to the ID that failed. If button_stop is found but layout_message is not, id equals
        // R.id.layout_message at the break and the later lookups never run.
        missingId: {
            id = R.id.button_stop;
            Button buttonStop = ViewBindings.findChildViewById(rootView, id);
            if (buttonStop == null) {
                break missingId;
            }

            id = R.id.layout_message;
            LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
            if (layoutMessage == null) {
                break missingId;
            }

            id = R.id.scan_animation;
            LottieAnimationView scanAnimation = ViewBindings.findChildViewById(rootView, id);
            if (scanAnimation == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text_count_down;
            TextView textCountDown = ViewBindings.findChildViewById(rootView, id);
            if (textCountDown == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a LinearLayout.
            return new ActivityApAutoConnectBinding((LinearLayout) rootView, buttonStop, layoutMessage,
                    scanAnimation, text1, text2, textCountDown, toolbar);
        }
        // getResourceName gives the package:type/entry form, so a failed toolbar lookup yields a
        // name ending in id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
