/*
 * Gives typed access to the views of R.layout.activity_camera_c1_settings: two buttons, a
 * SwitchCompat and a MaterialToolbar under a LinearLayout root. The no-parent inflate delegates to
 * the three-argument one, which inflates and then calls bind. bind looks up each child by id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find. Once
 * built, all five fields are final and point into the same view tree that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class CameraC1SettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonSave;

    @NonNull
    public final SwitchCompat switchTfCardAuto;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Stores the views as given without looking anything up. Both buttons share the Button type,
     * so swapping buttonCancel and buttonSave would still compile and silently mislabel them.
     */
    public CameraC1SettingsBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
            @NonNull Button buttonSave, @NonNull SwitchCompat switchTfCardAuto,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.switchTfCardAuto = switchTfCardAuto;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraC1SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot give the root any parent-derived layout params,
        // and the root is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraC1SettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_camera_c1_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraC1SettingsBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.button_cancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_save;
            Button buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.switch_tf_card_auto;
            SwitchCompat switchTfCardAuto = ViewBindings.findChildViewById(rootView, id);
            if (switchTfCardAuto == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new CameraC1SettingsBinding((LinearLayout) rootView, buttonCancel, buttonSave,
                    switchTfCardAuto, toolbar);
        }
        // For example, if only the toolbar is absent, the first three lookups succeed and id is
        // left at R.id.toolbar. getResourceName then yields the package-qualified name ending in
        // ":id/toolbar" for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
