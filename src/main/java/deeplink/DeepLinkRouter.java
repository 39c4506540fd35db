package deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fenmedex.app.activity.SingleModuleDeepLinkDelegate;

/**
 * Opens the screen that the app's deep link table gives for a URI.
 */
public class DeepLinkRouter {

    /**
     * False when no entry matches the URI or its screen could not be started.
     */
    public static boolean route(Activity activity, Uri uri) {
        return route(activity, uri, false);
    }

    /**
     * As route(activity, uri); appLinksOnly: the URI came from outside the app, so only the entries of
     * DeepLinkModule.appEntries (the screens marked @AppDeepLink) open.
     */
    public static boolean route(Activity activity, Uri uri, boolean appLinksOnly) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return new SingleModuleDeepLinkDelegate(new DeepLinkModule(appLinksOnly)).dispatchFrom(activity, intent).isSuccessful();
    }

    /**
     * Routes the deep link that waits for the home screen (DeepLinkDispatcher), if there is one.
     */
    public static void init(Activity activity) {
        DeepLinkDispatcher.dispatchPending(activity);
    }
}
