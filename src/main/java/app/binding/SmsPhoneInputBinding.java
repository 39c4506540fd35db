/*
 * Binds a layout whose LinearLayout root holds a TextView, an EditText and a Button, exposing them
 * as typed fields. inflate builds the tree from the layout resource and hands the root to bind.
 * bind looks each view up by ID and throws a NullPointerException naming the first missing one, so
 * a returned binding has all three views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class SmsPhoneInputBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button buttonVerificationCode;

    @NonNull
    public final TextView customTitle;

    @NonNull
    public final EditText editPhone;

    /**
     * Assigns the views without checks; bind is what guarantees they are present.
     */
    public SmsPhoneInputBinding(@NonNull LinearLayout rootView, @NonNull Button buttonVerificationCode,
            @NonNull TextView customTitle, @NonNull EditText editPhone) {
        this.rootLayout = rootView;
        this.buttonVerificationCode = buttonVerificationCode;
        this.customTitle = customTitle;
        this.editPhone = editPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Callers always state a parent and whether to attach. The root is added to parent only when
     * attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static SmsPhoneInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragement_sms_input_phone_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmsPhoneInputBinding bind(@NonNull View rootView) {
        // Keeps the ID of the current lookup so the message after the labeled block names the
        // first absent view, checked in the order button_verification_code, custom_title,
        // edit_phone.
        int id;
        missingId: {
            id = R.id.button_verification_code;
            Button buttonVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (buttonVerificationCode == null) {
                break missingId;
            }

            id = R.id.custom_title;
            TextView customTitle = ViewBindings.findChildViewById(rootView, id);
            if (customTitle == null) {
                break missingId;
            }

            id = R.id.edit_phone;
            EditText editPhone = ViewBindings.findChildViewById(rootView, id);
            if (editPhone == null) {
                break missingId;
            }

            return new SmsPhoneInputBinding((LinearLayout) rootView, buttonVerificationCode, customTitle, editPhone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
