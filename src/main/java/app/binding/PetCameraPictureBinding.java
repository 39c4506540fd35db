/*
 * Binds the fragment_pet_camera_picture layout: a RelativeLayout root with a delete button and a
 * GridView. Whether reached through inflate or called directly, bind resolves both children by id
 * and returns the binding. If either is missing, it throws a NullPointerException naming the first
 * absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class PetCameraPictureBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button buttonDelete;

    @NonNull
    public final GridView gridView;

    public PetCameraPictureBinding(@NonNull RelativeLayout rootView,
                                   @NonNull Button buttonDelete,
                                   @NonNull GridView gridView) {
        this.rootView = rootView;
        this.buttonDelete = buttonDelete;
        this.gridView = gridView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PetCameraPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the root itself. A parent is needed only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_pet_camera_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PetCameraPictureBinding bind(@NonNull View rootView) {
        // Set before each lookup so the failure path reports the id that was not found.
        int id;
        missingId:
        {
            // The delete button is checked before the grid; a miss here skips the grid lookup
            // entirely.
            id = R.id.buttonDelete;
            Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
            if (buttonDelete == null) {
                break missingId;
            }

            id = R.id.gridView;
            GridView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            // This is reached only when both lookups succeeded, and the root must be a
            // RelativeLayout.
            return new PetCameraPictureBinding((RelativeLayout) rootView, buttonDelete, gridView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
