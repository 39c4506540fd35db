/*
 * Binds a simple number-picker popup: a LinearLayout root with cancel and complete images, a
 * NumberPicker and a title. inflate creates the layout and passes its root to bind. bind searches
 * for four children by id and returns an instance only if all four are found. The root itself
 * fills a second field, numberPickerPopup, so two fields refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class NumberPickerPopupBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView imageCancel;

    public final ImageView imageComplete;

    public final NumberPicker numberPicker;

    /**
     * Same object as rootView. bind takes it by casting the root instead of searching for it, so
     * it can never be the cause of a missing-view error.
     */
    public final LinearLayout numberPickerPopup;

    public final TextView textTitle;

    public NumberPickerPopupBinding(LinearLayout rootView,
            ImageView imageCancel, ImageView imageComplete,
            NumberPicker numberPicker, LinearLayout numberPickerPopup,
            TextView textTitle) {
        this.rootView = rootView;
        this.imageCancel = imageCancel;
        this.imageComplete = imageComplete;
        this.numberPicker = numberPicker;
        this.numberPickerPopup = numberPickerPopup;
        this.textTitle = textTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No-parent overload: the view is created detached, and addView is never called.
     */
    public static NumberPickerPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NumberPickerPopupBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_popupwindow_simple_number_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NumberPickerPopupBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.imageCancel;
            ImageView imageCancel = ViewBindings.findChildViewById(rootView, id);
            if (imageCancel == null) {
                break missingId;
            }

            id = R.id.imageComplete;
            ImageView imageComplete = ViewBindings.findChildViewById(rootView, id);
            if (imageComplete == null) {
                break missingId;
            }

            id = R.id.numberPicker;
            NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
            if (numberPicker == null) {
                break missingId;
            }

            // The popup is the root itself, so it is assigned by cast and not searched for. This
            // step has no break, and id is set again before the next lookup, so the error can only
            // ever name one of the four searched ids.
            LinearLayout numberPickerPopup = (LinearLayout) rootView;

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The same cast root is passed twice, once as rootView and once as numberPickerPopup.
            return new NumberPickerPopupBinding((LinearLayout) rootView, imageCancel, imageComplete,
                    numberPicker, numberPickerPopup, textTitle);
        }
        // Turns the failed id, such as the one for numberPicker, into its resource name and throws
        // it in a NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
