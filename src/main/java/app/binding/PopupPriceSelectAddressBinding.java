/*
 * Binds the views of a layout holding a TabLayout, a RecyclerView and cancel and complete buttons
 * into typed fields. The inflate overloads build the layout and call bind, which finds the four
 * children in order and either returns a fully populated binding or throws naming the first absent
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;

public final class PopupPriceSelectAddressBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so another root type fails with ClassCastException.
     */
    public final LinearLayout rootView;

    public final Button cancelButton;

    public final Button completeButton;

    public final RecyclerView recyclerView;

    public final TabLayout tabLayout;

    public PopupPriceSelectAddressBinding(LinearLayout rootView, Button cancelButton,
            Button completeButton, RecyclerView recyclerView,
            TabLayout tabLayout) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.completeButton = completeButton;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach.
     */
    public static PopupPriceSelectAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupPriceSelectAddressBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so layout parameters fit parent while
        // attaching stays optional below.
        View root = inflater.inflate(R.layout.view_popupwindow_price_select_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupPriceSelectAddressBinding bind(View rootView) {
        // id holds the last looked-up ID, named in the exception if its view is missing.
        int id;
        // Any null lookup breaks out; for example, with buttonCancel present and buttonComplete
        // missing, id is R.id.buttonComplete at the break and the exception names it.
        missingId: {
            id = R.id.buttonCancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.buttonComplete;
            Button completeButton = ViewBindings.findChildViewById(rootView, id);
            if (completeButton == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded.
            return new PopupPriceSelectAddressBinding((LinearLayout) rootView, cancelButton,
                    completeButton, recyclerView, tabLayout);
        }
        // Resolves the failing ID to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
