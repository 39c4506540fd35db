/*
 * Binds the fragment_kp1c1800_heating_mode layout, a ConstraintLayout root holding an image, the
 * LinearLayout layoutCnMode and two text views. The three-argument inflate is the only inflate
 * form here; it inflates without attaching, optionally adds the root to the parent, and delegates
 * to bind. bind looks up image_view, layout_cn_mode, text_cn_mode and text_message in that order
 * and throws NullPointerException with the first missing resource name, so a returned binding has
 * every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class FragmentKp1c1800HeatingModeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout layoutCnMode;

    @NonNull
    public final TextView textCnMode;

    @NonNull
    public final TextView textMessage;

    /**
     * Stores the views without checks; only instances built through bind are known to have every
     * field non-null.
     */
    public FragmentKp1c1800HeatingModeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView, @NonNull LinearLayout layoutCnMode,
            @NonNull TextView textCnMode, @NonNull TextView textMessage) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.layoutCnMode = layoutCnMode;
        this.textCnMode = textCnMode;
        this.textMessage = textMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKp1c1800HeatingModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here only shapes the root's layout params; attaching is left to the step
        // below so bind still sees the inflated root.
        View root = inflater.inflate(R.layout.fragment_kp1c1800_heating_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKp1c1800HeatingModeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Order matters for the error: with both text_cn_mode and text_message absent,
        // text_cn_mode is named.
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.layout_cn_mode;
            LinearLayout layoutCnMode = ViewBindings.findChildViewById(rootView, id);
            if (layoutCnMode == null) {
                break missingId;
            }

            id = R.id.text_cn_mode;
            TextView textCnMode = ViewBindings.findChildViewById(rootView, id);
            if (textCnMode == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }

            return new FragmentKp1c1800HeatingModeBinding((ConstraintLayout) rootView, imageView,
                    layoutCnMode, textCnMode, textMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
