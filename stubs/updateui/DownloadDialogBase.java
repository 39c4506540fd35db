/*
 * Stand-in for the app-update library the app uses under these package names (served by no
 * registry here): check a version file, offer the update, download it with progress, offer to
 * install it. Written from this app's calls (package update).
 */
package updateui;

import android.app.Activity;

import app.http.UpdateInfo;

import updatecore.DownloadListener;
import updater.UpdateManager;

/** Shows a download's progress through the listener it makes; restartDownload tries again. */
public abstract class DownloadDialogBase {

    public UpdateInfo update;

    public abstract DownloadListener createDownloadListener(UpdateInfo info, Activity activity);

    public void restartDownload() {
        UpdateManager.getInstance().download(update);
    }
}
