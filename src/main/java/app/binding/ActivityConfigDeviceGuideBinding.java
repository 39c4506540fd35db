/*
 * Holds typed references to the views of the activity_config_device_guide layout: a LinearLayout
 * root with an image button, a next button, a check box, an animation image, a button row, a
 * message text and a toolbar. Callers get an instance from either inflate overload, which inflates
 * the layout and hands the root to bind, or by calling bind directly on a view tree they already
 * inflated. bind resolves every child by ID before it constructs anything, so an instance built
 * through it has no null field. The fields are final and set once, and getRoot returns the same
 * root that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityConfigDeviceGuideBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageButton buttonChange;

    @NonNull
    public final Button buttonNext;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView imageAnim;

    @NonNull
    public final LinearLayout layoutButton;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Stores the views as given without checking them; bind is the path that verifies each one was
     * found before calling this.
     */
    public ActivityConfigDeviceGuideBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton buttonChange, @NonNull Button buttonNext,
            @NonNull CheckBox checkBox, @NonNull ImageView imageAnim,
            @NonNull LinearLayout layoutButton, @NonNull TextView textMessage,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonChange = buttonChange;
        this.buttonNext = buttonNext;
        this.checkBox = checkBox;
        this.imageAnim = imageAnim;
        this.layoutButton = layoutButton;
        this.textMessage = textMessage;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConfigDeviceGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached to any view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfigDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent only supplies layout params, and
        // attaching is done separately below so that bind still receives the inflated root rather
        // than the parent, which inflate would return if it attached.
        View root = inflater.inflate(R.layout.activity_config_device_guide, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConfigDeviceGuideBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.button_change;
            ImageButton buttonChange = ViewBindings.findChildViewById(rootView, id);
            if (buttonChange == null) {
                break missingId;
            }

            id = R.id.button_next;
            Button buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.image_anim;
            ImageView imageAnim = ViewBindings.findChildViewById(rootView, id);
            if (imageAnim == null) {
                break missingId;
            }

            id = R.id.layout_button;
            LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutButton == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; it runs only after every
            // child was found.
            return new ActivityConfigDeviceGuideBinding((LinearLayout) rootView, buttonChange,
                    buttonNext, checkBox, imageAnim, layoutButton, textMessage, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
