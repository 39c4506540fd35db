package deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;
import com.fenmedex.app.activity.DeviceShortcutDispatcherActivity;
import com.fenmedex.app.activity.FeedbackWebActivity;
import com.fenmedex.app.activity.MainWebActivity;
import com.fenmedex.app.activity.ikecloud.BindCloudActivity;
import com.fenmedex.app.activity.share.AddSharedDevicesActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The app's table of deep links, the one module that SingleModuleDeepLinkDelegate serves. It holds
 * the links whose URI the app itself builds: the device shortcuts of the device list
 * ("exampleapp://device?sn=..&type=..&subtype=..", see DeviceCenterFragment and ShortcutHelper) and
 * the device share link ("https://m.devicelink.example/link/app/share?code=..", see
 * share/ActivityDiscoverShareDevice), which AddShareDeviceQRCodeActivity routes when scanned,
 * and the screens marked @InternalDeepLink, which scanned codes and web pages open:
 * "exampleapp://bindcloud?path=..", "exampleapp://web?url=..&title=..", "exampleapp://feedback?title=..".
 * A link from outside the app (DeepLinkEntryActivity) may open only the first two, the screens marked @AppDeepLink.
 */
public class DeepLinkModule implements Parser {

    public final List<DeepLinkEntry> entries = Arrays.asList(
            new DeepLinkEntry("exampleapp://device", DeepLinkEntry.Type.CLASS, DeviceShortcutDispatcherActivity.class, null),
            new DeepLinkEntry("https://m.devicelink.example/link/app/share", DeepLinkEntry.Type.CLASS, AddSharedDevicesActivity.class, null),
            new DeepLinkEntry("exampleapp://bindcloud", DeepLinkEntry.Type.CLASS, BindCloudActivity.class, null),
            new DeepLinkEntry("exampleapp://web", DeepLinkEntry.Type.METHOD, MainWebActivity.class, "web"),
            new DeepLinkEntry("exampleapp://feedback", DeepLinkEntry.Type.METHOD, FeedbackWebActivity.class, "web")
    );

    /** The entries that a link from outside the app may open: those of the screens marked @AppDeepLink. */
    public final List<DeepLinkEntry> appEntries = entries.subList(0, 2);

    private final boolean appLinksOnly;

    /** appLinksOnly: the URI came from outside the app, so only appEntries match it. */
    public DeepLinkModule(boolean appLinksOnly) {
        this.appLinksOnly = appLinksOnly;
    }

    @Override
    public DeepLinkEntry parseUri(String uri) {
        for (DeepLinkEntry entry : appLinksOnly ? appEntries : entries) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        return null;
    }
}
