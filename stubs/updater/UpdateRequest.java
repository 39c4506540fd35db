/*
 * Stand-in for the app-update library the app uses under these package names (served by no
 * registry here): check a version file, offer the update, download it with progress, offer to
 * install it. Written from this app's calls (package update).
 */
package updater;

import updatecore.JsonParser2;
import updateui.DownloadDialogBase;
import updateui.InstallDialogBase;
import updateui.UpdateDialogBase;

/** Where to look for an update and which dialogs to show; create() makes it the one check() uses. */
public final class UpdateRequest {

    public String url;
    public JsonParser2 parser;
    public UpdateDialogBase updateDialog;
    public DownloadDialogBase downloadDialog;
    public InstallDialogBase installDialog;

    public static UpdateRequest create() {
        UpdateRequest request = new UpdateRequest();
        UpdateManager.getInstance().request = request;
        return request;
    }

    public UpdateRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateRequest setParser(JsonParser2 parser) {
        this.parser = parser;
        return this;
    }

    public UpdateRequest setUpdateDialog(UpdateDialogBase dialog) {
        this.updateDialog = dialog;
        return this;
    }

    public UpdateRequest setDownloadDialog(DownloadDialogBase dialog) {
        this.downloadDialog = dialog;
        return this;
    }

    public UpdateRequest setInstallDialog(InstallDialogBase dialog) {
        this.installDialog = dialog;
        return this;
    }
}
