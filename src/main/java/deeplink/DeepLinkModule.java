package deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;
import com.fenmedex.app.activity.DeviceShortcutDispatcherActivity;
import com.fenmedex.app.activity.share.AddSharedDevicesActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The app's table of deep links, the one module that SingleModuleDeepLinkDelegate serves. It holds
 * the links whose URI the app itself builds: the device shortcuts of the device list
 * ("exampleapp://device?sn=..&type=..&subtype=..", see DeviceCenterFragment and ShortcutHelper) and
 * the device share link ("https://m.devicelink.example/link/app/share?code=..", see
 * share/ActivityDiscoverShareDevice), which AddShareDeviceQRCodeActivity routes when scanned.
 */
public class DeepLinkModule implements Parser {

    public final List<DeepLinkEntry> entries = Arrays.asList(
            new DeepLinkEntry("exampleapp://device", DeepLinkEntry.Type.CLASS, DeviceShortcutDispatcherActivity.class, null),
            new DeepLinkEntry("https://m.devicelink.example/link/app/share", DeepLinkEntry.Type.CLASS, AddSharedDevicesActivity.class, null)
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
