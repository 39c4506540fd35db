/*
 * Inflates or wraps the activity_device_infrared_ready_learn layout and keeps direct references to
 * its root LinearLayout and four child views: a button, an image, a tips text and a toolbar. Both
 * inflate methods lead into bind, which looks up each child by resource id and builds the holder
 * only when every one is present. The fields are final and set once in the constructor, so a
 * holder keeps pointing at the view tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ActivityDeviceInfraredReadyLearnBinding implements ViewBinding {

    
    public final LinearLayout root;
    public final MaterialButton buttonNext;
    public final ImageView imageView;
    public final TextView textTips;
    public final MaterialToolbar toolbar;

    public ActivityDeviceInfraredReadyLearnBinding(LinearLayout root, MaterialButton buttonNext, ImageView imageView, TextView textTips, MaterialToolbar toolbar) {

        this.root = root;
        this.buttonNext = buttonNext;
        this.imageView = imageView;
        this.textTips = textTips;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attach, so the caller must place the returned root.
     */
    public static ActivityDeviceInfraredReadyLearnBinding inflate(LayoutInflater inflater) {
        return ActivityDeviceInfraredReadyLearnBinding.inflate(inflater, null, false);
    }

    public static ActivityDeviceInfraredReadyLearnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent only supplies layout params. Attaching is done
        // by addView below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_device_infrared_ready_learn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityDeviceInfraredReadyLearnBinding.bind(root);
    }

    public static ActivityDeviceInfraredReadyLearnBinding bind(View rootView) {
        int id;
        // Each lookup stores its id first, so a break out of this labeled block leaves id naming
        // the first missing view. For example, if text_tips is absent the message names text_tips,
        // and toolbar is never looked up.
        missingId: {
            
            id = R.id.buttonNext;
            MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text_tips;
            TextView textTips = ViewBindings.findChildViewById(rootView, id);
            if (textTips == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityDeviceInfraredReadyLearnBinding((LinearLayout) rootView, buttonNext, imageView, textTips, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
