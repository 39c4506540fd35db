/*
 * Binds the views of an account screen whose root is a LinearLayout: a toolbar, a frame used as a
 * status bar placeholder, an avatar image, two text views, and a set of buttons. Only the
 * three-argument inflate is offered, so callers must pass a parent, which may be null, and an
 * attach flag. That inflate hands the inflated root to bind. bind resolves all thirteen child
 * views by id and builds the instance only when every one is found; otherwise it throws, naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

/**
 * Fields are final public references set once by the constructor; bind is the path that guarantees
 * they are non-null.
 */
public final class AppAccountCenterBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final MaterialButton accountManagement;

    public final Button buttonAbout;

    public final MaterialButton buttonFeedback;

    public final MaterialButton buttonThirdParty;

    public final MaterialButton deviceShare;

    public final FrameLayout fakeStatusBar;

    public final ImageView imageAvatar;

    public final MaterialButton message;

    public final MaterialButton systemSettings;

    public final MaterialButton textAccountName;

    public final TextView textDeviceCount;

    public final TextView textLastLoginTime;

    public final MaterialToolbar toolbar;

    /**
     * Assigns each argument to the field of the same name with no null checks. Code calling this
     * directly instead of bind must supply real views itself.
     */
    public AppAccountCenterBinding(LinearLayout rootView, MaterialButton accountManagement,
            Button buttonAbout, MaterialButton buttonFeedback, MaterialButton buttonThirdParty,
            MaterialButton deviceShare, FrameLayout fakeStatusBar, ImageView imageAvatar,
            MaterialButton message, MaterialButton systemSettings, MaterialButton textAccountName,
            TextView textDeviceCount, TextView textLastLoginTime, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.accountManagement = accountManagement;
        this.buttonAbout = buttonAbout;
        this.buttonFeedback = buttonFeedback;
        this.buttonThirdParty = buttonThirdParty;
        this.deviceShare = deviceShare;
        this.fakeStatusBar = fakeStatusBar;
        this.imageAvatar = imageAvatar;
        this.message = message;
        this.systemSettings = systemSettings;
        this.textAccountName = textAccountName;
        this.textDeviceCount = textDeviceCount;
        this.textLastLoginTime = textLastLoginTime;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Unlike several sibling bindings, this one has no single-argument overload; inflating without
     * a parent means passing null and false here.
     */
    public static AppAccountCenterBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root is returned directly, with layout params
        // built from parent when parent is non-null.
        View root = inflater.inflate(R.layout.activity_app_account_center, parent, false);
        // When the flag is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppAccountCenterBinding bind(View rootView) {
        int id;
        // id always holds the id of the lookup in progress; a null result breaks to the code after
        // the block, which reports that id. The checks run in this order from account_management
        // through toolbar, so when several views are missing, the earliest in this list is named.
        missingId: {
            id = R.id.account_management;
            MaterialButton accountManagement = ViewBindings.findChildViewById(rootView, id);
            if (accountManagement == null) {
                break missingId;
            }

            id = R.id.button_about;
            Button buttonAbout = ViewBindings.findChildViewById(rootView, id);
            if (buttonAbout == null) {
                break missingId;
            }

            id = R.id.button_feedback;
            MaterialButton buttonFeedback = ViewBindings.findChildViewById(rootView, id);
            if (buttonFeedback == null) {
                break missingId;
            }

            id = R.id.button_third_party;
            MaterialButton buttonThirdParty = ViewBindings.findChildViewById(rootView, id);
            if (buttonThirdParty == null) {
                break missingId;
            }

            id = R.id.device_share;
            MaterialButton deviceShare = ViewBindings.findChildViewById(rootView, id);
            if (deviceShare == null) {
                break missingId;
            }

            // The status bar placeholder is required like every other view: a layout without this
            // FrameLayout makes bind throw even though it carries no content.
            id = R.id.fake_status_bar;
            FrameLayout fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            id = R.id.image_avatar;
            ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageAvatar == null) {
                break missingId;
            }

            id = R.id.message;
            MaterialButton message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.system_settings;
            MaterialButton systemSettings = ViewBindings.findChildViewById(rootView, id);
            if (systemSettings == null) {
                break missingId;
            }

            id = R.id.text_account_name;
            MaterialButton textAccountName = ViewBindings.findChildViewById(rootView, id);
            if (textAccountName == null) {
                break missingId;
            }

            id = R.id.text_device_count;
            TextView textDeviceCount = ViewBindings.findChildViewById(rootView, id);
            if (textDeviceCount == null) {
                break missingId;
            }

            id = R.id.text_last_login_time;
            TextView textLastLoginTime = ViewBindings.findChildViewById(rootView, id);
            if (textLastLoginTime == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Casting the root to LinearLayout fails with ClassCastException if the layout's root
            // is some other view type.
            return new AppAccountCenterBinding((LinearLayout) rootView, accountManagement,
                    buttonAbout, buttonFeedback, buttonThirdParty, deviceShare, fakeStatusBar,
                    imageAvatar, message, systemSettings, textAccountName, textDeviceCount,
                    textLastLoginTime, toolbar);
        }
        // Runs only after a break. It converts the failing id to its resource name and wraps it in
        // a NullPointerException, so a missing avatar, for instance, is reported by the avatar's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
