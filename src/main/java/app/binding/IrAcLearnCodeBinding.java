/*
 * Gives typed, final references to the eleven required views of the
 * activity_device_intrared_ac_learn_code layout, plus its root LinearLayout. inflate builds the
 * tree, optionally adds it to a parent, and passes its root to bind. bind looks up each view by id
 * in a fixed sequence and either constructs the binding or throws a NullPointerException naming
 * the first id it could not find. Callers that already hold an inflated tree can call bind
 * directly; on both paths the root must be a LinearLayout, since bind casts it.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class IrAcLearnCodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonMatchSuccess;

    @NonNull
    public final Button buttonNoResponse;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout layoutResponse;

    @NonNull
    public final LinearLayout layoutTestPowerOff;

    @NonNull
    public final LinearLayout layoutTestTemp;

    @NonNull
    public final TextView textCurrentModel;

    @NonNull
    public final TextView textCurrentPage;

    @NonNull
    public final TextView textDeviceTips;

    @NonNull
    public final TextView textTips;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Several parameters share a type (two Buttons, three LinearLayouts, four TextViews), so the
     * compiler cannot catch two of them swapped; this order must match both the field assignments
     * below and the argument list that bind passes.
     */
    public IrAcLearnCodeBinding(@NonNull LinearLayout rootView, @NonNull Button buttonMatchSuccess,
            @NonNull Button buttonNoResponse, @NonNull CardView cardView,
            @NonNull LinearLayout layoutResponse, @NonNull LinearLayout layoutTestPowerOff,
            @NonNull LinearLayout layoutTestTemp, @NonNull TextView textCurrentModel,
            @NonNull TextView textCurrentPage, @NonNull TextView textDeviceTips,
            @NonNull TextView textTips, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonMatchSuccess = buttonMatchSuccess;
        this.buttonNoResponse = buttonNoResponse;
        this.cardView = cardView;
        this.layoutResponse = layoutResponse;
        this.layoutTestPowerOff = layoutTestPowerOff;
        this.layoutTestTemp = layoutTestTemp;
        this.textCurrentModel = textCurrentModel;
        this.textCurrentPage = textCurrentPage;
        this.textDeviceTips = textDeviceTips;
        this.textTips = textTips;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IrAcLearnCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IrAcLearnCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater still uses parent to create layout params but
        // returns the layout's own root, which bind requires; attaching is then done by hand on
        // the next lines.
        View root = inflater.inflate(R.layout.activity_device_intrared_ac_learn_code, parent, false);
        // If attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException; the single-argument inflate passes null together with false, so it
        // never reaches this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IrAcLearnCodeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        // Each lookup stores its id before searching, so a break leaves id holding exactly the id
        // of the absent view; for example, if layout_test_temp is absent, the five lookups before
        // it succeed, the break fires there, and the message ends with its resource name in
        // package:id/layout_test_temp form.
        missingId: {
            id = R.id.button_match_success;
            Button buttonMatchSuccess = ViewBindings.findChildViewById(rootView, id);
            if (buttonMatchSuccess == null) {
                break missingId;
            }

            id = R.id.button_no_response;
            Button buttonNoResponse = ViewBindings.findChildViewById(rootView, id);
            if (buttonNoResponse == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.layout_response;
            LinearLayout layoutResponse = ViewBindings.findChildViewById(rootView, id);
            if (layoutResponse == null) {
                break missingId;
            }

            id = R.id.layout_test_power_off;
            LinearLayout layoutTestPowerOff = ViewBindings.findChildViewById(rootView, id);
            if (layoutTestPowerOff == null) {
                break missingId;
            }

            id = R.id.layout_test_temp;
            LinearLayout layoutTestTemp = ViewBindings.findChildViewById(rootView, id);
            if (layoutTestTemp == null) {
                break missingId;
            }

            id = R.id.text_current_model;
            TextView textCurrentModel = ViewBindings.findChildViewById(rootView, id);
            if (textCurrentModel == null) {
                break missingId;
            }

            id = R.id.text_current_page;
            TextView textCurrentPage = ViewBindings.findChildViewById(rootView, id);
            if (textCurrentPage == null) {
                break missingId;
            }

            id = R.id.text_device_tips;
            TextView textDeviceTips = ViewBindings.findChildViewById(rootView, id);
            if (textDeviceTips == null) {
                break missingId;
            }

            id = R.id.text_tips;
            TextView textTips = ViewBindings.findChildViewById(rootView, id);
            if (textTips == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This cast throws ClassCastException, not the NullPointerException below, when the
            // root is not a LinearLayout; it is reached only after all eleven views were found.
            return new IrAcLearnCodeBinding((LinearLayout) rootView, buttonMatchSuccess,
                    buttonNoResponse, cardView, layoutResponse, layoutTestPowerOff, layoutTestTemp,
                    textCurrentModel, textCurrentPage, textDeviceTips, textTips, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
