/*
 * Holds typed references to the views of R.layout.view_kp1c8810_recycler_head: a LinearLayout root
 * and ten buttons under it, seven ImageButtons and three MaterialButtons. Control enters through
 * inflate, which builds the view tree and hands its root to bind. bind looks up each child by id,
 * stops at the first one that is absent with a NullPointerException naming it, and otherwise
 * passes all of them to the constructor. The object only stores these final references, so every
 * field points into the one tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class AcControlPanelBinding implements ViewBinding {
    /**
     * The same object bind received, cast to LinearLayout; getRoot hands it out so callers get the
     * outermost view of the layout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageButton buttonAcFan;

    @NonNull
    public final ImageButton buttonAcMode;

    @NonNull
    public final MaterialButton buttonAcTempSet;

    @NonNull
    public final ImageButton buttonComfortable;

    @NonNull
    public final ImageButton buttonLeave;

    @NonNull
    public final MaterialButton buttonPower;

    @NonNull
    public final MaterialButton buttonSeason;

    @NonNull
    public final ImageButton buttonSleep;

    @NonNull
    public final ImageButton buttonStrong;

    @NonNull
    public final ImageButton buttonXfFan;

    public AcControlPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonAcFan,
                                  @NonNull ImageButton buttonAcMode, @NonNull MaterialButton buttonAcTempSet,
                                  @NonNull ImageButton buttonComfortable, @NonNull ImageButton buttonLeave,
                                  @NonNull MaterialButton buttonPower, @NonNull MaterialButton buttonSeason,
                                  @NonNull ImageButton buttonSleep, @NonNull ImageButton buttonStrong,
                                  @NonNull ImageButton buttonXfFan) {
        this.rootView = rootView;
        this.buttonAcFan = buttonAcFan;
        this.buttonAcMode = buttonAcMode;
        this.buttonAcTempSet = buttonAcTempSet;
        this.buttonComfortable = buttonComfortable;
        this.buttonLeave = buttonLeave;
        this.buttonPower = buttonPower;
        this.buttonSeason = buttonSeason;
        this.buttonSleep = buttonSleep;
        this.buttonStrong = buttonStrong;
        this.buttonXfFan = buttonXfFan;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use
     * LinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container from which to build layout params for the
     * root, so its layout_ attributes take effect only once some container adds it.
     */
    @NonNull
    public static AcControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcControlPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply the root's layout params while
        // inflate still returns the root itself rather than parent, which is the view bind must
        // receive.
        View root = inflater.inflate(R.layout.view_kp1c8810_recycler_head, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it. The root is
        // added before bind runs, so if a view is missing the exception comes after the root is
        // already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the LinearLayout root, or the final cast throws ClassCastException.
     * findChildViewById searches only below rootView, and each result is cast to its variable's
     * type, so an id on a view of another class also fails with ClassCastException rather than the
     * NullPointerException below.
     */
    @NonNull
    public static AcControlPanelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The ids are tried in a fixed order, so when several are absent the message names the
        // earliest: with button_ac_mode and button_power both missing, id still holds
        // R.id.button_ac_mode when the block is left.
        missingId:
        {
            id = R.id.button_ac_fan;
            ImageButton buttonAcFan = ViewBindings.findChildViewById(rootView, id);
            if (buttonAcFan == null) {
                break missingId;
            }

            id = R.id.button_ac_mode;
            ImageButton buttonAcMode = ViewBindings.findChildViewById(rootView, id);
            if (buttonAcMode == null) {
                break missingId;
            }

            id = R.id.button_ac_temp_set;
            MaterialButton buttonAcTempSet = ViewBindings.findChildViewById(rootView, id);
            if (buttonAcTempSet == null) {
                break missingId;
            }

            id = R.id.button_comfortable;
            ImageButton buttonComfortable = ViewBindings.findChildViewById(rootView, id);
            if (buttonComfortable == null) {
                break missingId;
            }

            id = R.id.button_leave;
            ImageButton buttonLeave = ViewBindings.findChildViewById(rootView, id);
            if (buttonLeave == null) {
                break missingId;
            }

            id = R.id.button_power;
            MaterialButton buttonPower = ViewBindings.findChildViewById(rootView, id);
            if (buttonPower == null) {
                break missingId;
            }

            id = R.id.button_season;
            MaterialButton buttonSeason = ViewBindings.findChildViewById(rootView, id);
            if (buttonSeason == null) {
                break missingId;
            }

            id = R.id.button_sleep;
            ImageButton buttonSleep = ViewBindings.findChildViewById(rootView, id);
            if (buttonSleep == null) {
                break missingId;
            }

            id = R.id.button_strong;
            ImageButton buttonStrong = ViewBindings.findChildViewById(rootView, id);
            if (buttonStrong == null) {
                break missingId;
            }

            id = R.id.button_xf_fan;
            ImageButton buttonXfFan = ViewBindings.findChildViewById(rootView, id);
            if (buttonXfFan == null) {
                break missingId;
            }

            return new AcControlPanelBinding((LinearLayout) rootView, buttonAcFan, buttonAcMode, buttonAcTempSet,
                    buttonComfortable, buttonLeave, buttonPower, buttonSeason, buttonSleep, buttonStrong, buttonXfFan
            );
        }
        // Reached only through a break, with id holding the absent view's id. getResourceName
        // turns it into a package:type/entry string, so the message ends in something like
        // id/button_sleep.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
