/*
 * Binds a LinearLayout-rooted view tree to typed fields, so callers can reach its eight child
 * views without doing their own lookups. inflate builds the tree from a layout resource, attaches
 * it to a parent only on request, and passes the root to bind. bind finds every child by id in a
 * fixed order and builds the binding only when all of them are found. A missing child ends in a
 * NullPointerException that names the first absent id, so a layout that drops or renames one of
 * these views fails at bind time rather than when the view is first used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;

/**
 * Every field is final and set once in the constructor, so an instance holds fixed references to
 * the views of one inflated tree; it keeps the views themselves, not copies.
 */
public final class DataChartBinding implements ViewBinding {
    /**
     * This is the top of the tree and the value returned by getRoot. bind casts the passed view to
     * LinearLayout, so a layout with any other root type fails there with a ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final MaterialButton buttonConfig;

    @NonNull
    public final MaterialButton buttonDate;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView textEnergyEditTips;

    @NonNull
    public final TextView textEnvirEditTips;

    @NonNull
    public final MaterialToolbar toolbar;

    public DataChartBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
            @NonNull MaterialButton buttonConfig, @NonNull MaterialButton buttonDate, @NonNull FrameLayout container,
            @NonNull TabLayout tabLayout, @NonNull TextView textEnergyEditTips, @NonNull TextView textEnvirEditTips,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonConfig = buttonConfig;
        this.buttonDate = buttonDate;
        this.container = container;
        this.tabLayout = tabLayout;
        this.textEnergyEditTips = textEnergyEditTips;
        this.textEnvirEditTips = textEnvirEditTips;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DataChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed even when attaching, so the inflater returns the new root itself and not
        // the parent. Attaching by hand below means bind always receives the layout's own root,
        // and the view is never added twice.
        View root = inflater.inflate(R.layout.fragment_data_chart, parent, false);
        // If attachToParent is true and parent is null, addView is called on null and throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DataChartBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // id is assigned just before each lookup, so after a break it holds exactly the id that
        // failed. The lookups after the first miss never run, so when two views are absent, only
        // the earlier one in this order is reported.
        missingId: {
            id = R.id.button_cancel;
            // The view found is assigned to a Button variable. If a view with this id exists but
            // is not a Button, the implicit cast throws ClassCastException instead of breaking
            // out.
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_config;
            MaterialButton buttonConfig = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfig == null) {
                break missingId;
            }

            id = R.id.button_date;
            MaterialButton buttonDate = ViewBindings.findChildViewById(rootView, id);
            if (buttonDate == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.text_energy_edit_tips;
            TextView textEnergyEditTips = ViewBindings.findChildViewById(rootView, id);
            if (textEnergyEditTips == null) {
                break missingId;
            }

            id = R.id.text_envir_edit_tips;
            TextView textEnvirEditTips = ViewBindings.findChildViewById(rootView, id);
            if (textEnvirEditTips == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This line is reached only when all eight lookups found a view, so every field of the
            // new binding is non-null.
            return new DataChartBinding((LinearLayout) rootView, buttonCancel, buttonConfig, buttonDate, container,
                    tabLayout, textEnergyEditTips, textEnvirEditTips, toolbar);
        }
        // getResourceName turns the numeric id into its full resource name for the message. For
        // example, a missing toolbar is reported as package:id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
