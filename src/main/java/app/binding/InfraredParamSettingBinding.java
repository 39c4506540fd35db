/*
 * Wraps the views of a screen holding a toolbar, cancel and save buttons, two LinearLayout rows
 * and two text views in one typed object. inflate builds the layout and forwards its root to bind,
 * which looks up the seven children in order and throws at the first one not found, so a binding
 * returned from bind has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class InfraredParamSettingBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's top element must be one.
     */
    public final LinearLayout rootView;

    public final Button cancelButton;

    public final Button saveButton;

    public final LinearLayout correctionTempLayout;

    public final LinearLayout ledOffLayout;

    public final TextView ledOffText;

    public final TextView tempCorrectionText;

    public final MaterialToolbar toolbar;

    /**
     * Argument order matches both the field order and the lookup order in bind.
     */
    public InfraredParamSettingBinding(LinearLayout rootView, Button cancelButton,
            Button saveButton, LinearLayout correctionTempLayout,
            LinearLayout ledOffLayout, TextView ledOffText,
            TextView tempCorrectionText, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.correctionTempLayout = correctionTempLayout;
        this.ledOffLayout = ledOffLayout;
        this.ledOffText = ledOffText;
        this.tempCorrectionText = tempCorrectionText;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Single-argument form: no parent, no attach.
     */
    public static InfraredParamSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InfraredParamSettingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Parent only informs layout parameters here; the explicit addView below does the
        // attaching and needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_device_infrared_param_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InfraredParamSettingBinding bind(View rootView) {
        // id holds the last looked-up ID, named in the exception if its view is missing.
        int id;
        // Each ID must match the layout exactly, as in layoutCorrectionTemp and layout_led_off,
        // and a null at any step breaks to the throw. If button_cancel and button_save resolve but
        // layoutCorrectionTemp does not, id equals R.id.layoutCorrectionTemp there.
        missingId: {
            id = R.id.button_cancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.button_save;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.layoutCorrectionTemp;
            LinearLayout correctionTempLayout = ViewBindings.findChildViewById(rootView, id);
            if (correctionTempLayout == null) {
                break missingId;
            }

            id = R.id.layout_led_off;
            LinearLayout ledOffLayout = ViewBindings.findChildViewById(rootView, id);
            if (ledOffLayout == null) {
                break missingId;
            }

            id = R.id.text_led_off;
            TextView ledOffText = ViewBindings.findChildViewById(rootView, id);
            if (ledOffText == null) {
                break missingId;
            }

            id = R.id.textTempCorrection;
            TextView tempCorrectionText = ViewBindings.findChildViewById(rootView, id);
            if (tempCorrectionText == null) {
                break missingId;
            }

            // Last lookup; once the toolbar is found all seven references are non-null.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new InfraredParamSettingBinding((LinearLayout) rootView, cancelButton, saveButton,
                    correctionTempLayout, ledOffLayout, ledOffText, tempCorrectionText, toolbar);
        }
        // getResourceName gives the full resource name, so the message shows which ID the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
