/*
 * Mutable holder for a shared link's title and Uri, plus a public index that has no accessor.
 */
package app.link;

import android.net.Uri;

public class ShareLink {

    public int index;

    public String title;

    public Uri uri;

    public String getTitle() {
        return title;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri mUri) {
        this.uri = mUri;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
