/*
 * Binds the view_pop_led_k12c1_edit_color layout's two text views, found under textDisable and
 * textEnable, to typed fields with a LinearLayout root. inflate builds the tree and passes its
 * root to bind. bind requires both views and otherwise throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class PopLedEditColorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView disableText;

    @NonNull
    public final TextView enableText;

    public PopLedEditColorBinding(@NonNull LinearLayout rootLayout, @NonNull TextView disableText,
            @NonNull TextView enableText) {
        this.rootLayout = rootLayout;
        this.disableText = disableText;
        this.enableText = enableText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PopLedEditColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopLedEditColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false, so the layout's own root, not parent, reaches bind. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_pop_led_k12c1_edit_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopLedEditColorBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its ID so it can be reported.
        int id;
        // textDisable is looked up first, so when both views are absent only textDisable is
        // reported.
        missingId: {
            id = R.id.textDisable;
            TextView disableText = ViewBindings.findChildViewById(rootView, id);
            if (disableText == null) {
                break missingId;
            }

            id = R.id.textEnable;
            TextView enableText = ViewBindings.findChildViewById(rootView, id);
            if (enableText == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other class throws
            // ClassCastException.
            return new PopLedEditColorBinding((LinearLayout) rootView, disableText, enableText);
        }
        // The ID of the failed lookup becomes its resource name in the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
