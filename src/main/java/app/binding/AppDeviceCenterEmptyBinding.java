/*
 * Wraps the inflated activity_app_device_center_empty layout so callers reach its add button and
 * loading container through typed fields instead of repeated lookups. Either inflate method builds
 * the view tree and passes its root to bind. bind looks up both required children in turn and
 * builds the binding only when every lookup succeeds; otherwise it throws. The fields are final
 * and set once, so a binding stays tied to the tree it was created from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class AppDeviceCenterEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonAdd;

    @NonNull
    public final LinearLayout viewLoading;

    public AppDeviceCenterEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonAdd, @NonNull LinearLayout viewLoading) {
        this.rootView = rootView;
        this.buttonAdd = buttonAdd;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppDeviceCenterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppDeviceCenterEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only so the root gets layout parameters suited to
        // it. Attachment is left to the next step, so when attachToParent is true the parent must
        // be non-null.
        View root = inflater.inflate(R.layout.activity_app_device_center_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppDeviceCenterEmptyBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId:
        {
            id = R.id.button_add;
            MaterialButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdd == null) {
                break missingId;
            }

            id = R.id.view_loading;
            LinearLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here instead of returning a binding.
            return new AppDeviceCenterEmptyBinding((ConstraintLayout) rootView, buttonAdd,
                    viewLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
