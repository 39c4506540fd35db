/*
 * Binds R.layout.fragment_demo_upload_image, a GridLayout root with two Buttons, to final typed
 * fields. The three-argument inflate creates the tree and passes the root to bind, which finds
 * both buttons by id and throws a NullPointerException naming the first one absent. There is no
 * single-argument inflate here, so callers always supply parent and attachToParent themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class DemoUploadImageBinding implements ViewBinding {
    @NonNull
    public final GridLayout rootView;

    @NonNull
    public final Button buttonUploadImage;

    @NonNull
    public final Button buttonUploadPhoto;

    public DemoUploadImageBinding(@NonNull GridLayout rootView, @NonNull Button buttonUploadImage,
                                   @NonNull Button buttonUploadPhoto) {
        this.rootView = rootView;
        this.buttonUploadImage = buttonUploadImage;
        this.buttonUploadPhoto = buttonUploadPhoto;
    }

    @Override
    @NonNull
    public GridLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DemoUploadImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is false so the returned view is the GridLayout root that bind expects,
        // while a non-null parent still supplies layout params. With attachToParent true, a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_demo_upload_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a GridLayout for the final cast. button_upload_image is checked before
     * button_upload_photo, so if both are absent only button_upload_image is named in the message.
     */
    @NonNull
    public static DemoUploadImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.button_upload_image;
            Button buttonUploadImage = ViewBindings.findChildViewById(rootView, id);
            if (buttonUploadImage == null) {
                break missingId;
            }

            id = R.id.button_upload_photo;
            Button buttonUploadPhoto = ViewBindings.findChildViewById(rootView, id);
            if (buttonUploadPhoto == null) {
                break missingId;
            }

            return new DemoUploadImageBinding((GridLayout) rootView, buttonUploadImage, buttonUploadPhoto);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
