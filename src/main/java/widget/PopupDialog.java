package widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenmedex.app.widget.ExpandedBottomSheetDialog;

/**
 * The app's bottom sheet under this name: opens fully expanded and cannot be dragged away
 * (ExpandedBottomSheetDialog); its content is set with setContentView.
 */
public class PopupDialog extends ExpandedBottomSheetDialog {

    public PopupDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Colours the sheet behind the content (0: transparent, so the content's own shape shows).
     * Call after setContentView.
     */
    public void setShowMode(int color) {
        setSheetBackgroundColor(color);
    }
}
