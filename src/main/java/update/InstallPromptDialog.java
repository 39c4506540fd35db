/*
 * Builds the install prompt showing the new version name and release notes. OK runs install(). For
 * a forced update, it first calls forceDismiss so the prompt stays on screen; otherwise it
 * dismisses the dialog before installing. Ignore is added only for an optional update marked
 * ignorable, and Cancel only for an optional one. The prompt cannot be closed by back presses or
 * outside touches.
 */
package update;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.fenmedex.app.R;

import java.lang.reflect.Field;
import java.util.Objects;

import updateui.InstallDialogBase;

import updateutil.DialogUtil;

public class InstallPromptDialog extends InstallDialogBase {
    @Override
    public Dialog createDialog(Activity activity) {
        // The format string takes the version name, then the update content.
        String content = activity.getString(R.string.app_update_msg_update_content, update.getVersionName(), update.getUpdateContent());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.app_update_title_ask_to_install)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (update.isForced()) {
                        forceDismiss(dialog);
                    } else {
                        DialogUtil.dismissDialog((Dialog) dialog);
                    }
                    install();
                });
        if (!update.isForced() && update.isIgnore() == true) {
            builder.setNeutralButton(R.string.app_update_button_ignore, (dialog, which) -> {
                ignoreVersion();
                DialogUtil.dismissDialog((Dialog) dialog);
            });
        }
        if (!update.isForced()) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                cancelInstall();
                DialogUtil.dismissDialog((Dialog) dialog);
            });
        }
        Dialog dialog = builder.create();
        // Set on the created dialog, so back presses and outside touches cannot close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    // 将父类的mShowing置为false，使按钮点击后的dismiss不生效，对话框保持显示
    public final void forceDismiss(DialogInterface dialog) {
        try {
            // The field is looked up on android.app.Dialog itself. If the lookup or the set
            // throws, the exception is only printed.
            Field field = Dialog.class.getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
