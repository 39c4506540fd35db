/*
 * Shows download progress in a horizontal ProgressDialog and asks the user to retry on failure.
 * createDownloadListener builds and shows the dialog, then returns a listener that sets it to a
 * percentage. The listener dismisses it on completion or error, and an error also opens the retry
 * prompt. For a forced update, the retry prompt cannot be cancelled and its neutral button ends
 * the app instead of closing the prompt.
 */
package update;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.appcompat.app.AlertDialog;

import com.fenmedex.app.R;

import java.io.File;

import updatecore.DownloadListener;

import updateui.DownloadDialogBase;

import updateutil.ActivityStack;
import updateutil.DialogUtil;

import app.http.UpdateInfo;

public class DownloadProgressDialog extends DownloadDialogBase {
    public final void showRetryDialog() {
        // Built on the top activity from ActivityStack, not on an activity passed in.
        new AlertDialog.Builder(ActivityStack.getInstance().getTopActivity())
                .setCancelable(!this.update.isForced())
                .setTitle(R.string.app_update_title_download_failure)
                .setMessage(R.string.app_update_msg_ask_to_retry)
                .setNeutralButton(this.update.isForced() ? R.string.app_update_button_exit : android.R.string.cancel, (dialog, which) -> {
                    if (this.update.isForced()) {
                        System.exit(0);
                        // Reached only if System.exit returns; it ends the process by its own PID.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    } else {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.ok, (dialog, which) -> restartDownload())
                .show();
    }

    @Override
    public DownloadListener createDownloadListener(UpdateInfo info, Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        // Back presses and outside touches cannot close it, so it closes only through the
        // listener.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        DialogUtil.showDialog(progressDialog);
        return new DownloadListener() {

            @Override
            public void onDownloadStart() {

            }

            @Override
            public void onProgress(long done, long total) {
                // Percent computed in float: done 512 and total 2048 give 0.25 × 100 = 25. With
                // total 0 the division yields Infinity or NaN, which the int cast turns into
                // Integer.MAX_VALUE or 0.
                progressDialog.setProgress((int) (done * 1.0f / total * 100));
            }

            @Override
            public void onDownloadComplete(File file) {
                DialogUtil.dismissDialog(progressDialog);
            }

            @Override
            public void onDownloadError(Throwable throwable) {
                DialogUtil.dismissDialog(progressDialog);
                showRetryDialog();
            }
        };
    }
}
