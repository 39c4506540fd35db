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
 */
public class DeepLinkModule implements Parser {

    public final List<DeepLinkEntry> entries = Arrays.asList(
            new DeepLinkEntry("exampleapp://device", DeepLinkEntry.Type.CLASS, DeviceShortcutDispatcherActivity.class, null),
            new DeepLinkEntry("https://m.devicelink.example/link/app/share", DeepLinkEntry.Type.CLASS, AddSharedDevicesActivity.class, null),
            new DeepLinkEntry("exampleapp://bindcloud", DeepLinkEntry.Type.CLASS, BindCloudActivity.class, null),
            new DeepLinkEntry("exampleapp://web", DeepLinkEntry.Type.METHOD, MainWebActivity.class, "web"),
            new DeepLinkEntry("exampleapp://feedback", DeepLinkEntry.Type.METHOD, FeedbackWebActivity.class, "web")
    );

    @Override
    public DeepLinkEntry parseUri(String uri) {
        for (DeepLinkEntry entry : entries) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        return null;
    }
}
