/*
 * Stand-in for the app-update library the app uses under these package names (served by no
 * registry here): check a version file, offer the update, download it with progress, offer to
 * install it. Written from this app's calls (package update).
 */
package updateui;

import android.app.Activity;
import android.app.Dialog;

import app.http.UpdateInfo;

import java.io.File;

import updater.UpdateManager;

/** Offers to install the downloaded file: install, ignoreVersion, cancelInstall. */
public abstract class InstallDialogBase {

    public UpdateInfo update;
    public File file;

    public abstract Dialog createDialog(Activity activity);

    public void install() {
        UpdateManager.getInstance().install(file);
    }

    public void ignoreVersion() {
        UpdateManager.getInstance().ignore(update);
    }

    public void cancelInstall() {
    }
}
