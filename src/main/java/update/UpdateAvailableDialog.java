/*
 * Builds the prompt that announces a new version, with its name and release notes. OK starts the
 * download and then closes the prompt. Ignore is offered only for an optional, ignorable update,
 * and Cancel only for an optional one, so a forced update leaves just OK.
 */
package update;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.fenmedex.app.R;

import updateui.UpdateDialogBase;

import updateutil.DialogUtil;

public class UpdateAvailableDialog extends UpdateDialogBase {
    @Override
    public Dialog createDialog(Activity activity) {
        String content = activity.getString(R.string.app_update_msg_update_content, update.getVersionName(), update.getUpdateContent());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(content)
                .setTitle(R.string.app_update_title_need_update)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    startDownload();
                    DialogUtil.dismissDialog((Dialog) dialog);
                });
                if (update.isIgnore() && !update.isForced()) {
                    builder.setNeutralButton(R.string.app_update_button_ignore, (dialog, which) -> {
                ignoreVersion();
                DialogUtil.dismissDialog((Dialog) dialog);
            });
        }
        if (!update.isForced()) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                cancelUpdate();
                DialogUtil.dismissDialog((Dialog) dialog);
            });
        }
        // Set on the builder, so the back key cannot close the created dialog.
        builder.setCancelable(false);
        return builder.create();
    }
}
