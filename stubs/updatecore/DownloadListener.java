/*
 * Stand-in for the app-update library the app uses under these package names (served by no
 * registry here): check a version file, offer the update, download it with progress, offer to
 * install it. Written from this app's calls (package update).
 */
package updatecore;

import java.io.File;

/** Told about one download of the update file. */
public interface DownloadListener {
    void onDownloadStart();

    void onProgress(long done, long total);

    void onDownloadComplete(File file);

    void onDownloadError(Throwable throwable);
}
