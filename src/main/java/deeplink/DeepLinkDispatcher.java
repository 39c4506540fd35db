package deeplink;

import android.app.Activity;
import android.net.Uri;

/**
 * Holds the URI that DeepLinkEntryActivity received until the home screen is up, then routes it as a link
 * from outside the app: only to the screens marked @AppDeepLink.
 * The start-up screens (welcome, region, sign-in) run in between.
 */
public class DeepLinkDispatcher {

    private static Uri pendingUri;

    public static void setPendingUri(Uri uri) {
        pendingUri = uri;
    }

    /**
     * Routes the stored URI once; later calls do nothing until a new URI is stored.
     */
    public static void dispatchPending(Activity activity) {
        Uri uri = pendingUri;
        if (uri == null) {
            return;
        }
        pendingUri = null;
        DeepLinkRouter.route(activity, uri, true);
    }
}
