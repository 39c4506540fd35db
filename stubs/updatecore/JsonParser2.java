/*
 * Stand-in for the app-update library the app uses under these package names (served by no
 * registry here): check a version file, offer the update, download it with progress, offer to
 * install it. Written from this app's calls (package update).
 */
package updatecore;

import app.http.UpdateInfo;

/** Turns the version file's text into an UpdateInfo. */
public abstract class JsonParser2 {
    public abstract UpdateInfo parse(String response) throws Exception;
}
