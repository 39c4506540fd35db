/*
 * Inflates the learning dialog's layout or wraps an existing root, then looks up its two buttons,
 * close image and three section layouts below the root in a fixed order. Only a root with all six
 * yields a binding; the first absent id is named in the exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

/**
 * Holds the views of the dialog_self_def_study layout (the KP5C1 AC remote's dialog for learning
 * its own power-on/off codes: a select, a learning and a done section).
 */
public final class DialogSelfDefStudyBinding implements ViewBinding {
    /**
     * Public, and the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonStudyOff;

    @NonNull
    public final Button buttonStudyOn;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final LinearLayout layoutStudyDone;

    @NonNull
    public final LinearLayout layoutStudySelect;

    @NonNull
    public final LinearLayout layoutStudying;

    /**
     * Public, so code that already holds the views may build the binding without bind's checks.
     * The parameters are positional and the three LinearLayout sections share a type, so swapping
     * two still compiles.
     */
    public DialogSelfDefStudyBinding(@NonNull LinearLayout rootView, @NonNull Button buttonStudyOff,
            @NonNull Button buttonStudyOn, @NonNull ImageView imageClose, @NonNull LinearLayout layoutStudyDone,
            @NonNull LinearLayout layoutStudySelect, @NonNull LinearLayout layoutStudying) {
        this.rootView = rootView;
        this.buttonStudyOff = buttonStudyOff;
        this.buttonStudyOn = buttonStudyOn;
        this.imageClose = imageClose;
        this.layoutStudyDone = layoutStudyDone;
        this.layoutStudySelect = layoutStudySelect;
        this.layoutStudying = layoutStudying;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelfDefStudyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root is laid out without a parent's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelfDefStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached; attachToParent then decides whether addView runs, and parent
        // must be non-null for that.
        View root = inflater.inflate(R.layout.dialog_self_def_study, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelfDefStudyBinding bind(@NonNull View rootView) {
        int id;
        // The block holds every lookup; a break skips the return and falls to the throw with id
        // still set to the failed search.
        missingId:
        {
            // The order is button_study_off, button_study_on, image_close, layout_study_done,
            // layout_study_select, layout_studying. If both image_close and layout_studying were
            // missing, only image_close would be named.
            id = R.id.button_study_off;
            Button buttonStudyOff = ViewBindings.findChildViewById(rootView, id);
            if (buttonStudyOff == null) {
                break missingId;
            }

            id = R.id.button_study_on;
            Button buttonStudyOn = ViewBindings.findChildViewById(rootView, id);
            if (buttonStudyOn == null) {
                break missingId;
            }

            id = R.id.image_close;
            ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
            if (imageClose == null) {
                break missingId;
            }

            id = R.id.layout_study_done;
            LinearLayout layoutStudyDone = ViewBindings.findChildViewById(rootView, id);
            if (layoutStudyDone == null) {
                break missingId;
            }

            id = R.id.layout_study_select;
            LinearLayout layoutStudySelect = ViewBindings.findChildViewById(rootView, id);
            if (layoutStudySelect == null) {
                break missingId;
            }

            id = R.id.layout_studying;
            LinearLayout layoutStudying = ViewBindings.findChildViewById(rootView, id);
            if (layoutStudying == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; any other root type throws ClassCastException.
            return new DialogSelfDefStudyBinding((LinearLayout) rootView, buttonStudyOff, buttonStudyOn, imageClose,
                    layoutStudyDone, layoutStudySelect, layoutStudying);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
