/*
 * Wraps the layout inflated from R.layout.fragment_advanced_settings, whose root must be a
 * LinearLayout, and holds a direct reference to its one SwitchCompat. Callers either go through
 * inflate, which creates the view tree and hands it to bind, or call bind on a tree they already
 * have. bind finds the switch by id and throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class AdvancedSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SwitchCompat switchAdTemporaryGrace;

    public AdvancedSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull SwitchCompat switchAdTemporaryGrace) {
        this.rootView = rootView;
        this.switchAdTemporaryGrace = switchAdTemporaryGrace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build layout params from
        // the parent without adding the view. Attaching is done by addView below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_advanced_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdvancedSettingsBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.switch_ad_temporary_grace;
            SwitchCompat switchAdTemporaryGrace = ViewBindings.findChildViewById(rootView, id);
            if (switchAdTemporaryGrace == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException here, after the switch was found.
            return new AdvancedSettingsBinding((LinearLayout) rootView, switchAdTemporaryGrace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
