/*
 * Binds R.layout.fragment_kp1c1800_relation_device_ready, exposing a next button, a check box, an
 * animation image and the layout around the button under a ConstraintLayout root. Only the
 * three-argument inflate exists, which inflates, optionally attaches and then calls bind. bind
 * resolves the four children in order, throwing a NullPointerException with the first missing id's
 * resource name, and casts the root only after all are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class RelationDeviceReadyBinding implements ViewBinding {
    
    public final ConstraintLayout root;

    public final Button buttonNext;

    public final CheckBox checkBox;

    public final ImageView imageAnimation;

    public final LinearLayout layoutButton;

    public RelationDeviceReadyBinding(ConstraintLayout root, Button buttonNext, CheckBox checkBox, ImageView imageAnimation, LinearLayout layoutButton) {
        this.root = root;
        this.buttonNext = buttonNext;
        this.checkBox = checkBox;
        this.imageAnimation = imageAnimation;
        this.layoutButton = layoutButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * attachToParent is not passed to the inflater; the parent only lends layout parameters and
     * the view is added by addView afterwards, which needs a non-null parent.
     */
    public static RelationDeviceReadyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_kp1c1800_relation_device_ready, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RelationDeviceReadyBinding bind(View rootView) {
        
        // id keeps the last attempted resource id, so the throw below names exactly the child
        // whose lookup returned null.
        int id;
        missingId: {
            id = R.id.button_next;
            Button buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.check_box;
            // A view with id check_box of another class fails the cast to CheckBox with
            // ClassCastException, not with the missing-view message.
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.image_animation;
            ImageView imageAnimation = ViewBindings.findChildViewById(rootView, id);
            if (imageAnimation == null) {
                break missingId;
            }

            id = R.id.layout_button;
            LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutButton == null) {
                break missingId;
            }

            return new RelationDeviceReadyBinding((ConstraintLayout) rootView, buttonNext, checkBox,
                    imageAnimation, layoutButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
