/*
 * Binds the fragment_home_energy_data layout under a ConstraintLayout root: three name and three
 * value text views, three numbered cards and a card under view_empty. inflate builds the tree from
 * the layout and passes its root to bind. bind finds all ten children by ID in a fixed order and
 * constructs the binding, or throws with the name of the first one missing. The fields are final,
 * so a binding keeps the same view references for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;

public final class FragmentHomeEnergyDataBinding implements ViewBinding {
    /**
     * Root of the inflated layout, cast from the view given to bind and returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The name and value fields pair by number with the text_nameN and text_valueN IDs. All six
     * are TextViews, so the compiler cannot catch a mixed-up order in the constructor call.
     */
    @NonNull
    public final TextView name1Text;

    @NonNull
    public final TextView name2Text;

    @NonNull
    public final TextView name3Text;

    @NonNull
    public final TextView value1Text;

    @NonNull
    public final TextView value2Text;

    @NonNull
    public final TextView value3Text;

    /**
     * card1 to card3 come from the view1 to view3 IDs, and emptyCard comes from view_empty; all
     * four are MaterialCardViews.
     */
    @NonNull
    public final MaterialCardView card1;

    @NonNull
    public final MaterialCardView card2;

    @NonNull
    public final MaterialCardView card3;

    @NonNull
    public final MaterialCardView emptyCard;

    /**
     * Stores the references without checking them; bind confirms each one is non-null before
     * calling this.
     */
    public FragmentHomeEnergyDataBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView name1Text, @NonNull TextView name2Text, @NonNull TextView name3Text,
            @NonNull TextView value1Text, @NonNull TextView value2Text, @NonNull TextView value3Text,
            @NonNull MaterialCardView card1, @NonNull MaterialCardView card2,
            @NonNull MaterialCardView card3, @NonNull MaterialCardView emptyCard) {
        this.rootLayout = rootLayout;
        this.name1Text = name1Text;
        this.name2Text = name2Text;
        this.name3Text = name3Text;
        this.value1Text = value1Text;
        this.value2Text = value2Text;
        this.value3Text = value3Text;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.emptyCard = emptyCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentHomeEnergyDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout's own root for bind rather
        // than parent. parent still supplies layout params, and it must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_home_energy_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeEnergyDataBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its ID so it can be reported.
        int id;
        // id tracks the lookup in progress, and a break leaves it on the first missing ID. For
        // example, with text_value2 absent, text_value3 and all four cards are skipped and
        // text_value2 is reported.
        missingId: {
            id = R.id.text_name1;
            TextView name1Text = ViewBindings.findChildViewById(rootView, id);
            if (name1Text == null) {
                break missingId;
            }

            id = R.id.text_name2;
            TextView name2Text = ViewBindings.findChildViewById(rootView, id);
            if (name2Text == null) {
                break missingId;
            }

            id = R.id.text_name3;
            TextView name3Text = ViewBindings.findChildViewById(rootView, id);
            if (name3Text == null) {
                break missingId;
            }

            id = R.id.text_value1;
            TextView value1Text = ViewBindings.findChildViewById(rootView, id);
            if (value1Text == null) {
                break missingId;
            }

            id = R.id.text_value2;
            TextView value2Text = ViewBindings.findChildViewById(rootView, id);
            if (value2Text == null) {
                break missingId;
            }

            id = R.id.text_value3;
            TextView value3Text = ViewBindings.findChildViewById(rootView, id);
            if (value3Text == null) {
                break missingId;
            }

            // Lookups search all descendants of rootView, so it does not matter whether a text
            // sits inside a card or beside it.
            id = R.id.view1;
            MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
            if (card1 == null) {
                break missingId;
            }

            id = R.id.view2;
            MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
            if (card2 == null) {
                break missingId;
            }

            id = R.id.view3;
            MaterialCardView card3 = ViewBindings.findChildViewById(rootView, id);
            if (card3 == null) {
                break missingId;
            }

            id = R.id.view_empty;
            MaterialCardView emptyCard = ViewBindings.findChildViewById(rootView, id);
            if (emptyCard == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. The root must be a ConstraintLayout, or
            // this cast throws ClassCastException.
            return new FragmentHomeEnergyDataBinding((ConstraintLayout) rootView, name1Text,
                    name2Text, name3Text, value1Text, value2Text, value3Text, card1, card2, card3,
                    emptyCard);
        }
        // Converts the numeric ID into its resource name, so the NullPointerException names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
