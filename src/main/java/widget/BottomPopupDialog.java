package widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenmedex.app.widget.ExpandedBottomSheetDialog;

/**
 * The app's bottom sheet under this name: opens fully expanded and cannot be dragged away
 * (ExpandedBottomSheetDialog); its content is set with setContentView.
 */
public class BottomPopupDialog extends ExpandedBottomSheetDialog {

    public BottomPopupDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Colours the sheet behind the content (0: transparent, so the content's own shape shows).
     * Call after setContentView.
     */
    public void setMode(int color) {
        setSheetBackgroundColor(color);
    }

    /**
     * Colours the sheet behind the content (0: transparent, so the content's own shape shows).
     * Call after setContentView.
     */
    public void setStyle(int color) {
        setSheetBackgroundColor(color);
    }
}
