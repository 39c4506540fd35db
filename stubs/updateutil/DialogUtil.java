/*
 * Stand-in for the app-update library the app uses under these package names (served by no
 * registry here): check a version file, offer the update, download it with progress, offer to
 * install it. Written from this app's calls (package update).
 */
package updateutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/** Shows or dismisses a dialog only while its activity is alive. */
public final class DialogUtil {

    private DialogUtil() {
    }

    public static void showDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing() && isAlive(dialog.getContext())) {
            dialog.show();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing() && isAlive(dialog.getContext())) {
            dialog.dismiss();
        }
    }

    public static boolean isAlive(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }
}
