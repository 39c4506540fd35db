/*
 * Binds the AC remote learning layout to typed fields: two MaterialButtons, a ConstraintLayout,
 * three TextViews and a MaterialToolbar under a LinearLayout root. Inflating delegates to bind,
 * which resolves seven ids in a fixed order and stops at the first one not found, so bind only
 * returns a binding when every view is present. The fields are final and set once in the
 * constructor, so the references stay tied to the one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class InfraredAcRemoteLearningBinding implements ViewBinding {
    public final LinearLayout root;

    public final MaterialButton learnButton;
    public final ConstraintLayout brandLayout;
    public final TextView brandText;
    public final TextView learningText;
    public final MaterialButton manualButton;
    public final TextView modelText;
    public final MaterialToolbar toolbar;

    /**
     * Stores the arguments as given without checking them; bind calls it only after every lookup
     * succeeds, but a direct caller could pass nulls.
     */
    public InfraredAcRemoteLearningBinding(
            LinearLayout rootView,
            MaterialButton learnButton,
            ConstraintLayout brandLayout,
            TextView brandText,
            TextView learningText,
            MaterialButton manualButton,
            TextView modelText,
            MaterialToolbar toolbar
    ) {
        this.root = rootView;
        this.learnButton = learnButton;
        this.brandLayout = brandLayout;
        this.brandText = brandText;
        this.learningText = learningText;
        this.manualButton = manualButton;
        this.modelText = modelText;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static InfraredAcRemoteLearningBinding inflate(LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container, and the false flag keeps
        // this path from calling addView on a null parent.
        return inflate(inflater, null, false);
    }

    public static InfraredAcRemoteLearningBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // Passing parent lets the inflater use its layout params; attaching is done separately
        // below, so attachToParent true with a null parent would fail at addView.
        View root = inflater.inflate(R.layout.activity_device_infrared_ac_remote_learning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InfraredAcRemoteLearningBinding bind(View rootView) {
        // On the first missing view, id still holds its resource id for the error message.
        int id;
        missingId: {
            // Lookups run in this order, so when several ids are missing the exception names the
            // earliest. For example, with both buttonLearn and toolbar absent, it reports
            // buttonLearn.
            id = R.id.buttonLearn;
            MaterialButton learnButton = ViewBindings.findChildViewById(rootView, id);
            if (learnButton == null) {
                break missingId;
            }

            // brandLayout is found under R.id.linearChooseBrand, and manualButton below under
            // R.id.textManual, so field names do not match the layout ids; search the layout by
            // the id used here.
            id = R.id.linearChooseBrand;
            ConstraintLayout brandLayout = ViewBindings.findChildViewById(rootView, id);
            if (brandLayout == null) {
                break missingId;
            }

            id = R.id.textBrand;
            TextView brandText = ViewBindings.findChildViewById(rootView, id);
            if (brandText == null) {
                break missingId;
            }

            id = R.id.textLearning;
            TextView learningText = ViewBindings.findChildViewById(rootView, id);
            if (learningText == null) {
                break missingId;
            }

            id = R.id.textManual;
            MaterialButton manualButton = ViewBindings.findChildViewById(rootView, id);
            if (manualButton == null) {
                break missingId;
            }

            id = R.id.textModel;
            TextView modelText = ViewBindings.findChildViewById(rootView, id);
            if (modelText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root fails here
            // with ClassCastException.
            return new InfraredAcRemoteLearningBinding((LinearLayout) rootView, learnButton, brandLayout, brandText, learningText, manualButton, modelText, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
