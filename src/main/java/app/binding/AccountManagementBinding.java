/*
 * Holds typed references to the views of the fragment_account_nanagement layout, so callers can
 * reach them without repeated lookups. inflate builds the view tree from that layout, optionally
 * adds it to a parent, and passes the root to bind. bind finds each required child by id and
 * either returns a filled binding or throws, naming the first id it could not find. Every field is
 * final and set once in the constructor, so a binding reflects the tree it was made from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class AccountManagementBinding implements ViewBinding {
    /**
     * Top view of the inflated layout. bind casts the root to LinearLayout, so a layout whose root
     * is another type fails there with a ClassCastException, not the missing-view error.
     */
    public final LinearLayout rootView;

    public final MaterialButton buttonQuit;

    public final ImageView imageAvatar;

    public final ConstraintLayout layoutAvatar;

    public final ConstraintLayout layoutBindPhone;

    public final ConstraintLayout layoutCancelAccount;

    public final ConstraintLayout layoutChangePassword;

    public final ConstraintLayout layoutLogout;

    public final TextView textBindPhone;

    public AccountManagementBinding(LinearLayout rootView, MaterialButton buttonQuit,
            ImageView imageAvatar, ConstraintLayout layoutAvatar, ConstraintLayout layoutBindPhone,
            ConstraintLayout layoutCancelAccount, ConstraintLayout layoutChangePassword,
            ConstraintLayout layoutLogout, TextView textBindPhone) {
        this.rootView = rootView;
        this.buttonQuit = buttonQuit;
        this.imageAvatar = imageAvatar;
        this.layoutAvatar = layoutAvatar;
        this.layoutBindPhone = layoutBindPhone;
        this.layoutCancelAccount = layoutCancelAccount;
        this.layoutChangePassword = layoutChangePassword;
        this.layoutLogout = layoutLogout;
        this.textBindPhone = textBindPhone;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AccountManagementBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the call returns the new root itself rather than
        // parent, and bind always receives the layout's own root. The attach is done by hand
        // below. If attachToParent is true, parent must not be null, since addView is called on
        // it.
        View root = inflater.inflate(R.layout.fragment_account_nanagement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountManagementBinding bind(View rootView) {
        // Holds the id of the lookup in progress. When a check fails, the break leaves it set to
        // that id, which the code after the block turns into the error message.
        int id;
        missingId: {
            id = R.id.button_quit;
            MaterialButton buttonQuit = ViewBindings.findChildViewById(rootView, id);
            if (buttonQuit == null) {
                break missingId;
            }

            id = R.id.image_avatar;
            ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageAvatar == null) {
                break missingId;
            }

            id = R.id.layout_avatar;
            ConstraintLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
            if (layoutAvatar == null) {
                break missingId;
            }

            id = R.id.layout_bind_phone;
            ConstraintLayout layoutBindPhone = ViewBindings.findChildViewById(rootView, id);
            if (layoutBindPhone == null) {
                break missingId;
            }

            id = R.id.layout_cancel_account;
            ConstraintLayout layoutCancelAccount = ViewBindings.findChildViewById(rootView, id);
            if (layoutCancelAccount == null) {
                break missingId;
            }

            id = R.id.layout_change_password;
            ConstraintLayout layoutChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutChangePassword == null) {
                break missingId;
            }

            id = R.id.layout_logout;
            ConstraintLayout layoutLogout = ViewBindings.findChildViewById(rootView, id);
            if (layoutLogout == null) {
                break missingId;
            }

            id = R.id.text_bind_phone;
            TextView textBindPhone = ViewBindings.findChildViewById(rootView, id);
            if (textBindPhone == null) {
                break missingId;
            }

            return new AccountManagementBinding((LinearLayout) rootView, buttonQuit, imageAvatar,
                    layoutAvatar, layoutBindPhone, layoutCancelAccount, layoutChangePassword,
                    layoutLogout, textBindPhone);
        }
        // Reached only by a break. Example: if button_quit is found but image_avatar is not, id is
        // still R.id.image_avatar here, and the message ends with that id's full resource name in
        // the form package:id/image_avatar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
