package bridge;

import android.app.Activity;
import android.net.Uri;

/**
 * Base of the objects a web page reaches through the JS bridge of WebViewFragment. The fragment
 * tells each bridge the URL it shows; a bridge serves only pages on its allowed hosts.
 */
public abstract class BridgeBase {

    public final Activity host;

    /**
     * Null until the fragment reports the first URL, so nothing is served before a page loads.
     */
    public String currentUrl;

    public BridgeBase(Activity host) {
        this.host = host;
    }

    /**
     * Hosts, and their subdomains, whose pages may call this bridge.
     */
    public abstract String[] getAllowedHosts();

    public void onUrlChanged(String url) {
        currentUrl = url;
    }

    /**
     * True unless the page shown is on one of the allowed hosts.
     */
    public boolean isRestricted() {
        String pageHost = currentUrl == null ? null : Uri.parse(currentUrl).getHost();
        if (pageHost == null) {
            return true;
        }
        for (String allowed : getAllowedHosts()) {
            if (pageHost.equalsIgnoreCase(allowed) || pageHost.toLowerCase().endsWith("." + allowed.toLowerCase())) {
                return false;
            }
        }
        return true;
    }
}
