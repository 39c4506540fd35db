/*
 * Ties the views of the fragment_cancel_account layout to typed fields, so callers reach them
 * without doing their own lookups. A caller either calls inflate, which builds the view tree and
 * hands its root to bind, or calls bind directly on a tree it already has. bind looks up twelve
 * child views by ID in a fixed order. It builds an instance only once every one is found, and the
 * first absent ID ends the lookup with a NullPointerException naming it. The fields are final, so
 * a binding stays tied to the one tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class CancelAccountBinding implements ViewBinding {
    /**
     * Root of the tree. bind casts the passed view to ConstraintLayout only in its final return,
     * so a root of another type fails with ClassCastException only after all twelve lookups
     * succeed.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button buttonOk;
    @NonNull
    public final Button buttonRetry;
    @NonNull
    public final TextView editCode1;
    @NonNull
    public final TextView editCode2;
    @NonNull
    public final TextView editCode3;
    @NonNull
    public final TextView editCode4;
    @NonNull
    public final TextView editCode5;
    @NonNull
    public final TextView editCode6;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ConstraintLayout layoutCode;
    @NonNull
    public final TextView textPhone;
    @NonNull
    public final TextView textTimer;
    /**
     * Stores the given views unchanged and checks none of them, so the non-null contract rests on
     * bind or on whoever calls this constructor directly.
     */
    public CancelAccountBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonOk,
            @NonNull Button buttonRetry, @NonNull TextView editCode1, @NonNull TextView editCode2,
            @NonNull TextView editCode3, @NonNull TextView editCode4, @NonNull TextView editCode5,
            @NonNull TextView editCode6, @NonNull EditText editText,
            @NonNull ConstraintLayout layoutCode, @NonNull TextView textPhone,
            @NonNull TextView textTimer) {
        this.rootView = rootView;
        this.buttonOk = buttonOk;
        this.buttonRetry = buttonRetry;
        this.editCode1 = editCode1;
        this.editCode2 = editCode2;
        this.editCode3 = editCode3;
        this.editCode4 = editCode4;
        this.editCode5 = editCode5;
        this.editCode6 = editCode6;
        this.editText = editText;
        this.layoutCode = layoutCode;
        this.textPhone = textPhone;
        this.textTimer = textTimer;
    }

    /**
     * Returns the same ConstraintLayout instance on every call; this is the view a caller places
     * on screen.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing false to the inflater still lets parent supply layout parameters for the root, while
     * attaching happens here through addView and only when asked. So attachToParent true needs a
     * non-null parent.
     */
    @NonNull
    public static CancelAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cancel_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CancelAccountBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching. When a break leaves this block, id
        // still holds the ID that was not found, and success returns from inside so it never
        // reaches the code after the block.
        missingId: {
            id = R.id.button_ok;
            // ViewBindings.findChildViewById searches the root's descendants and returns null on
            // no match. The order of these lookups decides which absent ID is reported when
            // several are missing.
            Button buttonOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.button_retry;
            Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
            if (buttonRetry == null) {
                break missingId;
            }

            // editCode1 to editCode6 are typed as TextView while only edit_text must be an
            // EditText. The result type is inferred from the variable, so a view of an unrelated
            // type under one of these IDs fails with ClassCastException at the assignment.
            id = R.id.edit_code1;
            TextView editCode1 = ViewBindings.findChildViewById(rootView, id);
            if (editCode1 == null) {
                break missingId;
            }

            id = R.id.edit_code2;
            TextView editCode2 = ViewBindings.findChildViewById(rootView, id);
            if (editCode2 == null) {
                break missingId;
            }

            id = R.id.edit_code3;
            TextView editCode3 = ViewBindings.findChildViewById(rootView, id);
            if (editCode3 == null) {
                break missingId;
            }

            id = R.id.edit_code4;
            TextView editCode4 = ViewBindings.findChildViewById(rootView, id);
            if (editCode4 == null) {
                break missingId;
            }

            id = R.id.edit_code5;
            TextView editCode5 = ViewBindings.findChildViewById(rootView, id);
            if (editCode5 == null) {
                break missingId;
            }

            id = R.id.edit_code6;
            TextView editCode6 = ViewBindings.findChildViewById(rootView, id);
            if (editCode6 == null) {
                break missingId;
            }

            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.layout_code;
            ConstraintLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutCode == null) {
                break missingId;
            }

            id = R.id.text_phone;
            TextView textPhone = ViewBindings.findChildViewById(rootView, id);
            if (textPhone == null) {
                break missingId;
            }

            id = R.id.text_timer;
            TextView textTimer = ViewBindings.findChildViewById(rootView, id);
            if (textTimer == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded.
            return new CancelAccountBinding((ConstraintLayout) rootView, buttonOk, buttonRetry,
                    editCode1, editCode2, editCode3, editCode4, editCode5, editCode6, editText,
                    layoutCode, textPhone, textTimer);
        }
        // getResourceName turns the numeric ID into a readable name. For example, with
        // button_retry absent, buttonOk is found, id becomes R.id.button_retry, the lookup returns
        // null, the break lands here, and the message ends with a name of the form
        // package:id/button_retry.
        String missingId = rootView.getResources().getResourceName(id);
        // An absent view surfaces as an exception at bind time rather than at a later field
        // access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
