/*
 * Gives typed access to the views of layout activity_demo_deeplink: a LinearLayout root holding a
 * TextView and a MaterialToolbar. Both inflate overloads build the view tree and hand it to bind.
 * bind looks up the two children by id and either returns a binding or throws. Callers then reach
 * the views through the public fields and pass getRoot to whatever displays the screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class DemoDeeplinkBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView textView;
    public final MaterialToolbar toolbar;

    public DemoDeeplinkBinding(
            LinearLayout rootView,
            TextView textView,
            MaterialToolbar toolbar
    ) {
        this.root = rootView;
        this.textView = textView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DemoDeeplinkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DemoDeeplinkBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // Passing parent with false lets the inflater build the root's layout params from parent
        // without attaching it. Attaching happens only in the next step, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_demo_deeplink, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DemoDeeplinkBinding bind(View rootView) {
        // On the first missing view, id still holds its resource id for the error message.
        int id;
        missingId: {
            id = R.id.text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; any other root
            // type fails here with ClassCastException.
            return new DemoDeeplinkBinding((LinearLayout) rootView, textView, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
