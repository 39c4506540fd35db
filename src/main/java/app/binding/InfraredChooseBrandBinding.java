/*
 * Binds the activity_device_infrared_choose_brand layout: a LinearLayout root with a search field,
 * clear and search icons, a list, a SideBar, a text view and a toolbar. The one-argument inflate
 * delegates to the three-argument one, which inflates and then calls bind. bind resolves the seven
 * children by id in a fixed order and stores them in final fields. If any of them is absent it
 * throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.SideBar;

public final class InfraredChooseBrandBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText editSearch;

    @NonNull
    public final ImageView imageClear;

    @NonNull
    public final ImageView imageSearch;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SideBar sideBar;

    @NonNull
    public final TextView textShow;

    @NonNull
    public final MaterialToolbar toolbar;

    public InfraredChooseBrandBinding(@NonNull LinearLayout rootView,
                                      @NonNull EditText editSearch,
                                      @NonNull ImageView imageClear,
                                      @NonNull ImageView imageSearch,
                                      @NonNull RecyclerView recyclerView,
                                      @NonNull SideBar sideBar,
                                      @NonNull TextView textShow,
                                      @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.editSearch = editSearch;
        this.imageClear = imageClear;
        this.imageSearch = imageSearch;
        this.recyclerView = recyclerView;
        this.sideBar = sideBar;
        this.textShow = textShow;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfraredChooseBrandBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes no parent, so the root gets no layout params from a container and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfraredChooseBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout root itself.
        // Attaching is done afterwards only on request, and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_device_infrared_choose_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfraredChooseBrandBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Each step assigns it first, so a break leaves
        // the missing view's id for the message below.
        int id;
        missingId:
        {
            // Seven lookups follow, each breaking out of the block on null. If both edit_search
            // and toolbar were missing, only edit_search would be reported, since the checks stop
            // at the first failure.
            id = R.id.edit_search;
            EditText editSearch = ViewBindings.findChildViewById(rootView, id);
            if (editSearch == null) {
                break missingId;
            }

            id = R.id.image_clear;
            ImageView imageClear = ViewBindings.findChildViewById(rootView, id);
            if (imageClear == null) {
                break missingId;
            }

            id = R.id.image_search;
            ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
            if (imageSearch == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.side_bar;
            SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
            if (sideBar == null) {
                break missingId;
            }

            id = R.id.text_show;
            TextView textShow = ViewBindings.findChildViewById(rootView, id);
            if (textShow == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All seven views were found. The root must be a LinearLayout or the cast throws.
            return new InfraredChooseBrandBinding((LinearLayout) rootView, editSearch, imageClear, imageSearch,
                    recyclerView, sideBar, textShow, toolbar);
        }
        // The exception carries the resolved resource name, not the raw int, so the missing view
        // can be identified from the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
