package ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenmedex.app.widget.ExpandedBottomSheetDialog;

/**
 * The app's bottom sheet under this name: opens fully expanded and cannot be dragged away
 * (ExpandedBottomSheetDialog); its content is set with setContentView.
 */
public class AppDialog extends ExpandedBottomSheetDialog {

    public AppDialog(@NonNull Context context) {
        super(context);
    }
}
