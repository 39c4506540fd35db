/*
 * Stand-in for the app-update library the app uses under these package names (served by no
 * registry here): check a version file, offer the update, download it with progress, offer to
 * install it. Written from this app's calls (package update).
 */
package updateui;

import android.app.Activity;
import android.app.Dialog;

import app.http.UpdateInfo;

import updater.UpdateManager;

/** Offers a found update: startDownload, ignoreVersion (never offer this version again), cancelUpdate. */
public abstract class UpdateDialogBase {

    public UpdateInfo update;

    public abstract Dialog createDialog(Activity activity);

    public void startDownload() {
        UpdateManager.getInstance().download(update);
    }

    public void ignoreVersion() {
        UpdateManager.getInstance().ignore(update);
    }

    public void cancelUpdate() {
    }
}
