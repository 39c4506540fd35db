/*
 * Collects typed references to the seventeen child views of the activity_app_login layout under a
 * LinearLayout root, so callers reach them through fields instead of repeated lookups. Both
 * inflate methods inflate the layout and pass its root to bind, and a caller holding an already
 * inflated root can call bind directly. bind finds the views by ID in a fixed order and either
 * builds a binding with all of them or throws on the first absent one, so every field of a binding
 * built that way is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class AppLoginBinding implements ViewBinding {
    /**
     * The same root object that bind received, cast to LinearLayout; getRoot hands it back for
     * attaching or setting as content.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonArea;

    @NonNull
    public final MaterialButton buttonGuestLogin;

    @NonNull
    public final MaterialButton buttonPhoneLogin;

    @NonNull
    public final MaterialButton buttonPhoneLoginTop;

    @NonNull
    public final MaterialButton buttonQQLogin;

    @NonNull
    public final MaterialButton buttonQiniuLogin;

    @NonNull
    public final MaterialButton buttonRegister;

    @NonNull
    public final MaterialButton buttonWeixinLogin;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final LottieAnimationView layoutAnimationView;

    @NonNull
    public final ConstraintLayout layoutDisclaimer;

    @NonNull
    public final LinearLayout layoutFastLogin;

    @NonNull
    public final LinearLayout layoutLogin;

    @NonNull
    public final TextView textFastTitle;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final TextView textVersion;

    @NonNull
    public final TextView textWelcome;

    /**
     * Stores each reference exactly as given and checks nothing itself; bind is what ensures every
     * argument was found, so a direct caller must supply non-null views.
     */
    public AppLoginBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonArea,
            @NonNull MaterialButton buttonGuestLogin, @NonNull MaterialButton buttonPhoneLogin,
            @NonNull MaterialButton buttonPhoneLoginTop, @NonNull MaterialButton buttonQQLogin,
            @NonNull MaterialButton buttonQiniuLogin, @NonNull MaterialButton buttonRegister,
            @NonNull MaterialButton buttonWeixinLogin, @NonNull CheckBox checkBox,
            @NonNull LottieAnimationView layoutAnimationView,
            @NonNull ConstraintLayout layoutDisclaimer, @NonNull LinearLayout layoutFastLogin,
            @NonNull LinearLayout layoutLogin, @NonNull TextView textFastTitle,
            @NonNull TextView textMessage, @NonNull TextView textVersion,
            @NonNull TextView textWelcome) {
        this.rootView = rootView;
        this.buttonArea = buttonArea;
        this.buttonGuestLogin = buttonGuestLogin;
        this.buttonPhoneLogin = buttonPhoneLogin;
        this.buttonPhoneLoginTop = buttonPhoneLoginTop;
        this.buttonQQLogin = buttonQQLogin;
        this.buttonQiniuLogin = buttonQiniuLogin;
        this.buttonRegister = buttonRegister;
        this.buttonWeixinLogin = buttonWeixinLogin;
        this.checkBox = checkBox;
        this.layoutAnimationView = layoutAnimationView;
        this.layoutDisclaimer = layoutDisclaimer;
        this.layoutFastLogin = layoutFastLogin;
        this.layoutLogin = layoutLogin;
        this.textFastTitle = textFastTitle;
        this.textMessage = textMessage;
        this.textVersion = textVersion;
        this.textWelcome = textWelcome;
    }

    /**
     * Narrows the View return type declared by ViewBinding to LinearLayout, so callers need no
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflater builds no layout parameters for the root and the root
     * element's layout attributes are not applied here.
     */
    @NonNull
    public static AppLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is handed to the inflater only so it builds layout parameters that suit
     * that parent. If attachToParent is true the parent must be non-null, because addView is
     * called on it.
     */
    @NonNull
    public static AppLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_app_login, parent, false);
        // Attaching with addView rather than passing attachToRoot true keeps the inflated root as
        // the value that reaches bind; with attachToRoot true the inflater would return the parent
        // instead, and bind would search and cast the wrong view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any attachment, so if a required view is absent the exception is thrown with
        // the root already added to the parent.
        return bind(root);
    }

    @NonNull
    public static AppLoginBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break it still names the view that was
        // not found, and the code after the block reports it.
        int id;
        // Each break leaves this labeled block and skips its return, falling through to the throw
        // below; reaching the return means all seventeen lookups succeeded. For example, if
        // button_area is found but buttonGuestLogin is not, id is R.id.buttonGuestLogin when the
        // break fires, and that ID is the one reported.
        missingId: {
            // Lookups run in this order and stop at the first miss, so only one absent view is
            // named even when several are missing.
            id = R.id.button_area;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and yields null when none carries the ID.
            MaterialButton buttonArea = ViewBindings.findChildViewById(rootView, id);
            if (buttonArea == null) {
                break missingId;
            }

            id = R.id.buttonGuestLogin;
            MaterialButton buttonGuestLogin = ViewBindings.findChildViewById(rootView, id);
            if (buttonGuestLogin == null) {
                break missingId;
            }

            id = R.id.buttonPhoneLogin;
            MaterialButton buttonPhoneLogin = ViewBindings.findChildViewById(rootView, id);
            if (buttonPhoneLogin == null) {
                break missingId;
            }

            id = R.id.buttonPhoneLogin_top;
            MaterialButton buttonPhoneLoginTop = ViewBindings.findChildViewById(rootView, id);
            if (buttonPhoneLoginTop == null) {
                break missingId;
            }

            id = R.id.buttonQQLogin;
            MaterialButton buttonQQLogin = ViewBindings.findChildViewById(rootView, id);
            if (buttonQQLogin == null) {
                break missingId;
            }

            id = R.id.button_qiniu_login;
            MaterialButton buttonQiniuLogin = ViewBindings.findChildViewById(rootView, id);
            if (buttonQiniuLogin == null) {
                break missingId;
            }

            id = R.id.buttonRegister;
            MaterialButton buttonRegister = ViewBindings.findChildViewById(rootView, id);
            if (buttonRegister == null) {
                break missingId;
            }

            id = R.id.buttonWeixinLogin;
            MaterialButton buttonWeixinLogin = ViewBindings.findChildViewById(rootView, id);
            if (buttonWeixinLogin == null) {
                break missingId;
            }

            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.layout_animation_view;
            LottieAnimationView layoutAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (layoutAnimationView == null) {
                break missingId;
            }

            id = R.id.layout_disclaimer;
            ConstraintLayout layoutDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (layoutDisclaimer == null) {
                break missingId;
            }

            id = R.id.layout_fast_login;
            LinearLayout layoutFastLogin = ViewBindings.findChildViewById(rootView, id);
            if (layoutFastLogin == null) {
                break missingId;
            }

            id = R.id.layoutLogin;
            LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
            if (layoutLogin == null) {
                break missingId;
            }

            id = R.id.text_fast_title;
            TextView textFastTitle = ViewBindings.findChildViewById(rootView, id);
            if (textFastTitle == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }

            id = R.id.text_version;
            TextView textVersion = ViewBindings.findChildViewById(rootView, id);
            if (textVersion == null) {
                break missingId;
            }

            id = R.id.text_welcome;
            TextView textWelcome = ViewBindings.findChildViewById(rootView, id);
            if (textWelcome == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; another root type
            // throws ClassCastException here, only after all lookups have passed.
            return new AppLoginBinding((LinearLayout) rootView, buttonArea, buttonGuestLogin,
                    buttonPhoneLogin, buttonPhoneLoginTop, buttonQQLogin, buttonQiniuLogin,
                    buttonRegister, buttonWeixinLogin, checkBox, layoutAnimationView,
                    layoutDisclaimer, layoutFastLogin, layoutLogin, textFastTitle, textMessage,
                    textVersion, textWelcome);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // names the view instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning a binding with null fields is what keeps the NonNull
        // promise on every field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
