/*
 * Binds the views of a screen holding a ZXingView scanner, a close image, a text view and three
 * LinearLayout containers into one object of typed fields. inflate builds the layout and hands its
 * root to bind, or a caller passes an inflated root to bind directly. bind looks up the six
 * children in a fixed order and throws on the first one absent, so a returned instance never holds
 * a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.fenmedex.app.R;

public final class AddShareDeviceQrcodeBinding implements ViewBinding {
    /**
     * bind casts its argument to ConstraintLayout, so a root of another type raises
     * ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final ImageView closeImage;

    public final LinearLayout layoutContainer;

    public final LinearLayout photoSelectCodeLayout;

    public final LinearLayout shareCodeInputLayout;

    public final TextView textInputCodeView;

    public final ZXingView zxView;

    /**
     * Parameter order differs from field order: shareCodeInputLayout comes before layoutContainer,
     * matching the order in which bind looks them up and passes them, so swapping the arguments
     * here would silently cross the two LinearLayout fields.
     */
    public AddShareDeviceQrcodeBinding(ConstraintLayout rootView,
            ImageView closeImage, LinearLayout shareCodeInputLayout,
            LinearLayout layoutContainer, LinearLayout photoSelectCodeLayout,
            TextView textInputCodeView, ZXingView zxView) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.layoutContainer = layoutContainer;
        this.photoSelectCodeLayout = photoSelectCodeLayout;
        this.shareCodeInputLayout = shareCodeInputLayout;
        this.textInputCodeView = textInputCodeView;
        this.zxView = zxView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AddShareDeviceQrcodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AddShareDeviceQrcodeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching so layout parameters fit parent; attaching is
        // done separately below and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_add_share_device_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddShareDeviceQrcodeBinding bind(View rootView) {
        // id holds the last looked-up ID, named in the exception if its view is missing.
        int id;
        // Each null lookup breaks here and skips the constructor; for example, if ZXingClose and
        // handsInputShareCode resolve but layout does not, id is R.id.layout when the message is
        // built.
        missingId: {
            id = R.id.ZXingClose;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.handsInputShareCode;
            LinearLayout shareCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareCodeInputLayout == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.photoSeleteCode;
            LinearLayout photoSelectCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (photoSelectCodeLayout == null) {
                break missingId;
            }

            id = R.id.textInputCode;
            TextView textInputCodeView = ViewBindings.findChildViewById(rootView, id);
            if (textInputCodeView == null) {
                break missingId;
            }

            id = R.id.zx_view;
            ZXingView zxView = ViewBindings.findChildViewById(rootView, id);
            if (zxView == null) {
                break missingId;
            }

            return new AddShareDeviceQrcodeBinding((ConstraintLayout) rootView, closeImage,
                    shareCodeInputLayout, layoutContainer, photoSelectCodeLayout, textInputCodeView,
                    zxView);
        }
        // Converts the failed ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
