package a8;

import android.app.Dialog;
import android.view.View;

/**
 * Closes a sheet (the index names the sheet's button; 0 is its close button).
 */
public final class SheetDismissListener implements View.OnClickListener {

    public final Dialog dialog;
    public final int index;

    public SheetDismissListener(Dialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
