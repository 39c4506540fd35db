/*
 * Dialog click handler that answers a pending JavaScript dialog by calling confirm on its stored
 * JsResult.
 */
package app.auth.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsConfirmListener implements DialogInterface.OnClickListener {

    public final WebDialogHost dialogHost;
    public final JsResult result;

    public JsConfirmListener(WebDialogHost dialogHost, JsResult result) {
        this.dialogHost = dialogHost;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button this listener is attached to confirms the
        // dialog.
        result.confirm();
    }
}
