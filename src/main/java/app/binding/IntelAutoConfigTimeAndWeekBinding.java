/*
 * Holds the views of a layout with cancel and save buttons, a toolbar, and a layout plus a text
 * view for each of timer and week. inflate turns the layout resource into views and passes the
 * root to bind. bind looks up seven children by ID and casts the root to LinearLayout only after
 * all of them are found. Any absent child ends bind with a NullPointerException carrying the
 * resource name of the first missing ID in lookup order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * Holds the views of the activity_intel_auto_config_time_and_week layout.
 *
 * @see IntelAutoConfigTimeAndWeekBinding#inflate(LayoutInflater)
 * @see IntelAutoConfigTimeAndWeekBinding#inflate(LayoutInflater, ViewGroup, boolean)
 * @see IntelAutoConfigTimeAndWeekBinding#bind(View)
 */
public final class IntelAutoConfigTimeAndWeekBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button saveButton;

    /**
     * Typed as ConstraintLayout while weekLayout is a LinearLayout; each declared type must match
     * the widget in the layout, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout timerLayout;

    @NonNull
    public final LinearLayout weekLayout;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final TextView weekText;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Assigns the eight views unchecked; only bind enforces that none of them is null.
     */
    public IntelAutoConfigTimeAndWeekBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
                         @NonNull Button saveButton, @NonNull ConstraintLayout timerLayout,
                         @NonNull LinearLayout weekLayout, @NonNull TextView timerText,
                         @NonNull TextView weekText, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.timerLayout = timerLayout;
        this.weekLayout = weekLayout;
        this.timerText = timerText;
        this.weekText = weekText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntelAutoConfigTimeAndWeekBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a root that is attached nowhere and has no parent layout parameters; the
        // caller adds getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntelAutoConfigTimeAndWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // The inflater never attaches the view here; attaching happens only through addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_intel_auto_config_time_and_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntelAutoConfigTimeAndWeekBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The order here (cancel, save, timer layout, week layout, timer text, week text,
            // toolbar) decides which ID is reported when several are absent.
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

            id = R.id.layout_timer;
            ConstraintLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
            if (timerLayout == null) {
                break missingId;
            }

            id = R.id.layout_week;
            LinearLayout weekLayout = ViewBindings.findChildViewById(rootView, id);
            if (weekLayout == null) {
                break missingId;
            }

            id = R.id.text_timer;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }

            id = R.id.text_week;
            TextView weekText = ViewBindings.findChildViewById(rootView, id);
            if (weekText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout; since this runs after
            // the seven lookups, a wrong root type combined with a missing child reports the
            // missing child first.
            return new IntelAutoConfigTimeAndWeekBinding((LinearLayout) rootView, cancelButton, saveButton, timerLayout,
                    weekLayout, timerText, weekText, toolbar);
        }
        // id names the failed lookup because every step assigned it before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
