/*
 * Gives typed, final references to the views of the activity_app_share_device_info layout, so
 * callers avoid repeated id lookups. Both inflate overloads end in bind, which finds seven
 * required child views by id in field order. It hands them to the constructor along with the root
 * cast to LinearLayout. A view that cannot be found stops bind at once with a NullPointerException
 * naming that id, so any binding it returns has no null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class AppShareDeviceInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView imagePhone;

    @NonNull
    public final ImageView imageQrCode;

    @NonNull
    public final ConstraintLayout layoutPhone;

    @NonNull
    public final ConstraintLayout layoutQrCode;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textQrShareMsg;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Only stores references; the presence checks live in bind, so code calling this directly must
     * pass views that really belong to one inflated tree.
     */
    public AppShareDeviceInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagePhone,
                                      @NonNull ImageView imageQrCode, @NonNull ConstraintLayout layoutPhone,
                                      @NonNull ConstraintLayout layoutQrCode, @NonNull RecyclerView recyclerView,
                                      @NonNull TextView textQrShareMsg, @NonNull MaterialToolbar toolbar) {
        this.root = rootView;
        this.imagePhone = imagePhone;
        this.imageQrCode = imageQrCode;
        this.layoutPhone = layoutPhone;
        this.layoutQrCode = layoutQrCode;
        this.recyclerView = recyclerView;
        this.textQrShareMsg = textQrShareMsg;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AppShareDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppShareDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent still supplies layout params, and
        // attaching through addView below keeps the returned view the layout root rather than the
        // parent.
        View root = inflater.inflate(R.layout.activity_app_share_device_info, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppShareDeviceInfoBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported below.
        int id;
        // A failed lookup breaks out of this block and skips the return, so control falls to the
        // throw with id still set to the view that was not found.
        missingId: {
            id = R.id.image_phone;
            ImageView imagePhone = ViewBindings.findChildViewById(rootView, id);
            if (imagePhone == null) {
                break missingId;
            }

            id = R.id.image_qr_code;
            ImageView imageQrCode = ViewBindings.findChildViewById(rootView, id);
            if (imageQrCode == null) {
                break missingId;
            }

            id = R.id.layout_phone;
            ConstraintLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhone == null) {
                break missingId;
            }

            id = R.id.layout_qr_code;
            ConstraintLayout layoutQrCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutQrCode == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.text_qr_share_msg;
            TextView textQrShareMsg = ViewBindings.findChildViewById(rootView, id);
            if (textQrShareMsg == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException here,
            // after all seven lookups have passed.
            return new AppShareDeviceInfoBinding((LinearLayout) rootView, imagePhone, imageQrCode,
                    layoutPhone, layoutQrCode, recyclerView, textQrShareMsg, toolbar);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so an absent
        // toolbar, for example, gives a message ending in id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
