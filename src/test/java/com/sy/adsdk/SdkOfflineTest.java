/*
 * Runs parts of the ad SDK under Robolectric with no ad service reachable. SDK start and config
 * updates must end in their failure callbacks, and a failed or early update must not stop the next
 * one from running. The remaining tests each call one SDK class directly with hand-built input:
 * video retry, overlay drawing, download slots, records and range errors, plugin native libraries,
 * install info, ad clicks, image loading, crash-handler chaining, the event loop, rotation,
 * download listeners, permission results and the detail dialog. Waits idle the main looper and
 * sleep for real in bounded rounds so that the SDK's worker threads can finish, and shared static
 * state that a test changes is put back in finally.
 */
package com.sy.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.sy.adsdk.api.SYAdInitConfig;
import com.sy.adsdk.api.SYAdSdkInitCallback;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.core.VideoPlayer;
import com.sy.adsdk.core.AdConfig;
import com.sy.adsdk.core.AdConfigHolder;
import com.sy.adsdk.core.AdxManager;
import com.sy.adsdk.ui.view.AdWipeOverlayView;
import com.sy.adsdk.core.ApkInstaller;
import com.sy.adsdk.core.CachePrefs;
import com.sy.adsdk.core.DownloadStarter;
import com.sy.adsdk.core.DownloadTask;
import com.sy.adsdk.core.download.SYDownloadProcessor;
import com.sy.adsdk.core.download.SYDownloadTask;
import com.sy.adsdk.core.AppLifecycleObserver;
import com.sy.adsdk.core.CrashHandler;
import com.sy.adsdk.core.DownloadRecord;
import com.sy.adsdk.core.DownloadRecordDatabase;
import com.sy.adsdk.core.EventReportManager;
import com.sy.adsdk.core.RotationDetector;
import com.sy.adsdk.core.ThreadHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import com.sy.adsdk.core.AdClickHandler;
import com.sy.adsdk.core.AdSource;
import com.sy.adsdk.core.ImageLoader;
import com.sy.adsdk.ui.activity.AdLPageActivity;

import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import com.sy.adsdk.adx.ui.view.AdxClickButton;
import com.sy.adsdk.core.download.SYDownloadListenerInner;
import com.sy.adsdk.core.download.SYDownloadManager;
import com.sy.adsdk.core.download.SYDownloadNotifier;
import com.sy.adsdk.core.permission.AdPermissionActivity;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import android.widget.TextView;
import com.sy.adsdk.adx.dialog.AdDownloadDetailDialog;
import com.sy.adsdk.core.AdCallbackRegistry;
import com.sy.adsdk.mediation.adx.adapter.SYMediationAdxAdapter;
import com.sy.adsdk.pkg.CacheItem;

/**
 * The ad SDK reaches no ad service: its config address stays encoded, so start() ends in its own
 * failure callback, as offline, and the SDK is not ready.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkOfflineTest {

    @Test
    public void startFailsAsOffline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // init only stores the app id and secret; start, below, is what asks for config and
        // reports through the callback.
        SYAdSdk.init(app, new SYAdInitConfig.Builder()
                .setAppId("10001")
                .setAppSecret("0123456789abcdef0123456789abcdef")
                .build());
        // MIN_VALUE marks "no answer yet", so the loop can tell a delivered code from none.
        AtomicInteger failCode = new AtomicInteger(Integer.MIN_VALUE);
        AtomicInteger successes = new AtomicInteger();
        SYAdSdk.start(new SYAdSdkInitCallback() {
            @Override public void onSuccess() { successes.incrementAndGet(); }
            @Override public void onFail(int code, String message) { failCode.set(code); }
        });
        // Up to 100 rounds of idle plus 100 ms sleep, about 10 s: idle runs posts on the main
        // thread, and the sleep lets the request thread fail.
        for (int i = 0; i < 100 && failCode.get() == Integer.MIN_VALUE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // The config request fails as offline and the SDK reports it through its own error.
        assertEquals((int) AdError.ERROR_CONFIG_RETRY.getFirst(), failCode.get());
        // No success may arrive alongside the failure, and the ready flag below stays false.
        assertEquals(0, successes.get());
        assertFalse(SYAdSdk.isSdkReady());
    }

    @Test
    public void theAdxNetworkAnswersItsInitCallback() {
        // Reset so that init takes its full path even if an earlier test in the same JVM already
        // set the static flag.
        AdxManager.initialized = false;
        AtomicInteger successes = new AtomicInteger();
        new SYMediationAdxAdapter().init(RuntimeEnvironment.getApplication(), new SYAdInitConfig.Builder()
                .setAppId("10001").setAppSecret("0123456789abcdef0123456789abcdef").build(), new SYAdSdkInitCallback() {
            @Override public void onSuccess() { successes.incrementAndGet(); }
            @Override public void onFail(int code, String message) { }
        });
        // Read right after init returns, so the success must be delivered on the calling thread
        // and exactly once.
        assertEquals(1, successes.get());
    }

    @Test
    public void aConfigUpdateAskedBeforeInitDoesNotBlockTheNextOne() throws Exception {
        // Saved because initConfig is static and shared; finally puts it back for the other tests.
        SYAdInitConfig before = AdConfigHolder.initConfig;
        AdConfig config = new AdConfig();
        AtomicInteger answers = new AtomicInteger();
        try {
            // The plugin host asks for an update before init has set the config.
            AdConfigHolder.initConfig = null;
            // Called with no config and no callbacks. Whatever state this early call leaves
            // behind, the later call must still run.
            config.tryUpdateConfig(false, null, null);
            // Set only now, after the early update, as init would set it.
            AdConfigHolder.initConfig = new SYAdInitConfig.Builder().setAppId("10001")
                    .setAppSecret("0123456789abcdef0123456789abcdef").build();
            // Init's own first update.
            config.tryUpdateConfig(true, (code, message) -> {
                answers.incrementAndGet();
                return Unit.INSTANCE;
            }, null);
            // Same bounded wait as in the start test; it ends as soon as the callback has counted
            // one answer.
            for (int i = 0; i < 100 && answers.get() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            // It ran: offline, it answers with an error.
            assertTrue(answers.get() > 0);
        } finally {
            // Restored even if the wait fails, so other tests see the holder as it was.
            AdConfigHolder.initConfig = before;
        }
    }

    @Test
    public void aConfigRefreshFailingOfflineDoesNotBlockTheNextOne() throws Exception {
        SYAdInitConfig before = AdConfigHolder.initConfig;
        AdConfig config = new AdConfig();
        AtomicInteger first = new AtomicInteger();
        AtomicInteger second = new AtomicInteger();
        try {
            // A config is present for both calls, so neither can stop early for lack of it.
            AdConfigHolder.initConfig = new SYAdInitConfig.Builder().setAppId("10001")
                    .setAppSecret("0123456789abcdef0123456789abcdef").build();
            // Two refreshes (as after the OAID arrives), one after the other, both offline.
            config.tryUpdateConfig(false, (code, message) -> {
                first.incrementAndGet();
                return Unit.INSTANCE;
            }, null);
            // The first wait only decides when to ask again; a timeout here is not asserted on its
            // own.
            for (int i = 0; i < 100 && first.get() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            // The second refresh is asked only after the first has answered, so the test checks
            // that a failed refresh leaves the next one free to run.
            config.tryUpdateConfig(false, (code, message) -> {
                second.incrementAndGet();
                return Unit.INSTANCE;
            }, null);
            for (int i = 0; i < 100 && second.get() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            // Only the second counter is checked; the first counter served to end the first wait.
            assertTrue(second.get() > 0);
        } finally {
            AdConfigHolder.initConfig = before;
        }
    }

    @Test
    public void videoWithMissingFileDoesNotLoopForever() {
        // A source the player refuses is retried once on a new player, not again and again.
        VideoPlayer player = new VideoPlayer(RuntimeEnvironment.getApplication());
        // A path with no file. The test passes only if loadVideo comes back and nothing is left
        // playing.
        player.loadVideo("/no/such/video.mp4", false);
        assertFalse(player.isPlaying());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wipedOverlayShowsItsImage() {
        AdWipeOverlayView view = new AdWipeOverlayView(RuntimeEnvironment.getApplication());
        // A 10x10 red image in a 100x100 view. The pixel at (50, 50) can be red only if the drawn
        // image covers the middle of the view.
        Bitmap image = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        view.setImageBitmap(image);
        int exactly = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        view.measure(exactly, exactly);
        view.layout(0, 0, 100, 100);
        // Set directly, which skips the wipe gesture that would normally set it.
        view.wiped = true;
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Drawn into a separate bitmap of the view's size so that its pixels can be read back.
        view.draw(new Canvas(shown));
        assertEquals(Color.RED, shown.getPixel(50, 50));
    }

    @Test
    public void downloadWithoutUrlFreesItsSlot() {
        // The shared processor singleton; a slot is taken by hand in its running-task map.
        SYDownloadProcessor processor = SYDownloadProcessor.Holder.getInstance();
        SYDownloadTask task = new SYDownloadTask();
        task.setDownloadId("no-url");
        // Put in as if the task had started, although it has no URL.
        processor.getRunningTasks().put("no-url", task);
        new DownloadStarter(processor, task).invoke();
        // invoke must take the task back out of the map when there is nothing to download.
        assertFalse(processor.getRunningTasks().containsKey("no-url"));
    }

    @Test
    public void aDownloadRestartedWithoutItsFileKeepsItsRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SYDownloadProcessor processor = SYDownloadProcessor.Holder.getInstance();
        // init comes first; the database instance used below is read only after it.
        processor.init(app);
        DownloadRecord record = new DownloadRecord();
        record.setDownloadId("lost-file");
        // Port 1 on loopback has nothing listening, so the restarted download fails without any
        // network.
        record.setDownloadUrl("http://127.0.0.1:1/lost.bin");
        // The destination file is never created, so the record points at a file that does not
        // exist.
        record.setDestFilePath(new File(app.getFilesDir(), "lost.bin").getPath());
        record.setSuffixType("bin");
        // Written straight into the database. The task below carries only the URL and suffix, so
        // the processor must find this row on its own.
        DownloadRecordDatabase.instance.getWritableDb().insert("DownloadRecord", null, record.toContentValues());
        SYDownloadTask task = new SYDownloadTask();
        task.setUrl(record.getDownloadUrl());
        task.setSuffixType("bin");
        processor.startDownload(task);
        // offline the restarted download fails, and its row says so
        DownloadRecord row = null;
        // Re-reads the row each round until its status is 5 or 100 rounds of about 50 ms have
        // passed.
        for (int i = 0; i < 100 && (row == null || row.getStatus() != 5); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            row = DownloadRecordDatabase.instance.queryById("lost-file");
        }
        // A missing row counts as 0, so a deleted record fails with a status and not a
        // NullPointerException.
        assertEquals(5, row == null ? 0 : row.getStatus());
    }

    @Test
    public void everyNativeLibraryOfAPluginIsExtracted() throws Exception {
        // The plugin is a zip with an .apk name holding two libraries under lib/x86, each one byte
        // long.
        File plugin = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plugin/plugin.apk");
        plugin.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(plugin))) {
            for (String name : new String[] {"lib/x86/liba.so", "lib/x86/libb.so"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(1);
            }
        }
        // Returns a directory, and both files must land in its x86 subfolder, not only the first
        // one.
        String libs = new CacheItem().extractNativeLibs(plugin.getPath());
        assertEquals(2, new File(libs, "x86").list().length);
    }

    @Test
    public void refusedRangeWithoutBodyIsReportedOnceWithItsStatus() throws Exception {
        // Collects every error code, so that a second report would show up in the comparison
        // below.
        List<Integer> codes = new ArrayList<>();
        DownloadTask download = new DownloadTask("http://127.0.0.1/a.apk");
        download.setListener(new DownloadTask.DownloadListener() {
            @Override public void onDownloadStart() { }
            @Override public void onDownloadUpdate(long total, long current) { }
            @Override public void onDownloadComplete() { }
            @Override public void onDownloadError(int code, String msg) { codes.add(code); }
            @Override public void onTotalSize(long total) { }
            @Override public void onDataChunk(long total, byte[] bytes) { }
            @Override public void onProgressUpdate(long total, long downloaded) { }
        });
        // 416 with no error body: Android's connection gives a null error stream.
        download.handleResponse(new HttpURLConnection(new URL("http://127.0.0.1/a.apk")) {
            // Only the response code and the abstract methods are overridden; getErrorStream keeps
            // the base class behaviour, which returns null when there is no error.
            @Override public int getResponseCode() { return 416; }
            @Override public void connect() { }
            @Override public void disconnect() { }
            @Override public boolean usingProxy() { return false; }
        });
        // Exactly one error carrying 416: a repeat report or any other code fails the list
        // comparison.
        assertEquals(List.of(416), codes);
    }

    @Test
    public void installedApkKeepsItsPathWithUnderscores() {
        Application app = RuntimeEnvironment.getApplication();
        // The file name itself contains an underscore.
        String apk = "/data/user/0/a/files/syad/apk/com.example.game_0cc175b9.apk";
        // The stored value puts four fields before the path and joins them all with underscores,
        // so getInstallInfo must take everything after the fourth underscore as the path.
        CachePrefs.INSTANCE.put(app, "will_install_app_info_com.example.game",
                "d1_ab12_7_r9_" + apk, "sp_ad_install");
        assertEquals(apk, ApkInstaller.INSTANCE.getInstallInfo(app, "com.example.game").getFilePath());
    }

    @Test
    public void clickOnAdWithoutDeepLinkOpensLandingPage() {
        Application app = RuntimeEnvironment.getApplication();
        AdSource ad = new AdSource();
        // actionType 1 with a landing page and no deep link; binding gets a callback that does
        // nothing.
        ad.actionType = 1;
        ad.landingPage = "http://127.0.0.1/landing.html";
        AdClickHandler handler = new AdClickHandler();
        handler.bindAd(ad, task -> Unit.INSTANCE);
        AtomicBoolean opened = new AtomicBoolean();
        // opened is read right after clickAd returns, so the callback must run on this thread.
        handler.clickAd(app, ok -> {
            opened.set(ok);
            return Unit.INSTANCE;
        });
        assertTrue(opened.get());
        // Robolectric records the activities that were started; the next one must be
        // AdLPageActivity.
        assertEquals(AdLPageActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void imageRequestHandsItsBitmapToTheCallback() throws Exception {
        // These bytes become the body of /a.png, served by the JDK HttpServer on a free loopback
        // port.
        byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", ex -> {
            ex.sendResponseHeaders(200, png.length);
            ex.getResponseBody().write(png);
            ex.close();
        });
        server.start();
        try {
            ImageLoader.ImageRequest request = new ImageLoader.ImageRequest();
            request.imageView = new ImageView(RuntimeEnvironment.getApplication());
            request.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
            AtomicReference<Object> result = new AtomicReference<>();
            request.callback = new ImageLoader.ImageLoadCallback() {
                // A null bitmap is stored as the text "null", which tells it apart from no answer
                // and shows up in the failure message.
                @Override public void onBitmapLoaded(Bitmap bitmap) { result.set(bitmap == null ? "null" : bitmap); }
                @Override public void onLoadError(Throwable error) { result.set(error); }
            };
            request.load();
            for (int i = 0; i < 100 && result.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Uses the result's text as the message, so a failure shows the error or "null".
            assertTrue(String.valueOf(result.get()), result.get() instanceof Bitmap);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void crashGoesOnOnceWhenAnotherHandlerChainsToTheSdk() {
        // The JVM-wide default handler is saved, then replaced by a counter that plays the system
        // handler, and put back in finally.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        AtomicInteger system = new AtomicInteger();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> system.incrementAndGet());
        try {
            // Built after the counter is installed, so the counter is the default handler the SDK
            // sees when it is created.
            CrashHandler sdk = new CrashHandler(RuntimeEnvironment.getApplication());
            // Another crash library chains to the SDK's handler; the SDK's 60 s check puts itself
            // back on top and forwards to it.
            Thread.UncaughtExceptionHandler other = sdk::uncaughtException;
            // The SDK's next handler now leads straight back into itself, the loop that a chaining
            // library creates.
            sdk.setDefaultHandler(other);
            sdk.uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
            // Exactly one call reaches the counter: the crash must neither go round between the
            // two handlers nor be dropped.
            assertEquals(1, system.get());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void eventLoopStartsAgainInTheForeground() {
        // A singleton, so the loop id is set and read on the same instance the observer is given.
        EventReportManager events = EventReportManager.Companion.getInstance();
        // Three minutes in the background stopped the loop (loopId 0).
        events.setLoopId(0);
        // Coming to the foreground with the loop stopped must schedule a new loop and store its
        // id.
        new AppLifecycleObserver(events).onAppForeground(1);
        int loop = events.getLoopId();
        // The new task is cancelled so it does not keep running into later tests; an id of zero or
        // below is not cancelled.
        if (loop > 0) ThreadHelper.INSTANCE.cancelTask(loop);
        assertNotEquals(0, loop);
    }

    @Test
    public void twistNeedsATurnNotAHeading() {
        RotationDetector twist = new RotationDetector(RuntimeEnvironment.getApplication());
        AtomicInteger turns = new AtomicInteger();
        twist.setOnRotated(() -> { turns.incrementAndGet(); return kotlin.Unit.INSTANCE; });
        // The phone lies still, turned 120 degrees from north.
        SensorEvent still = SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR))
                .setValues(new float[] {0f, 0f, (float) Math.sin(Math.PI / 3), (float) Math.cos(Math.PI / 3)})
                .build();
        // The rotation vector (0, 0, sin 60°, cos 60°) is a 120° turn about the vertical axis,
        // since its half angle is 60°.
        twist.onSensorChanged(still);
        // A second identical reading: nothing changes between the two samples, so no turn may be
        // counted, however far the heading is from north.
        twist.onSensorChanged(still);
        assertEquals(0, turns.get());
    }

    @Test
    public void aListenerLeavingInItsCallbackLeavesTheNextOneNotified() {
        // A new notifier, separate from the singleton used by the button test.
        SYDownloadNotifier notifier = new SYDownloadNotifier();
        AtomicInteger updates = new AtomicInteger();
        notifier.register("com.example.game", new Events() {
            @Override public void onDownloadUpdate(SYDownloadTask task, long size, long total) {
                // Removes itself from the listener list while that list is being notified.
                notifier.unRegister("com.example.game", this);
            }
        });
        notifier.register("com.example.game", new Events() {
            @Override public void onDownloadUpdate(SYDownloadTask task, long size, long total) {
                updates.incrementAndGet();
            }
        });
        // The second listener must still be called once, even though the first one left during the
        // same pass.
        notifier.updateDownloadProgress(task("com.example.game"), 100, 10);
        assertEquals(1, updates.get());
    }

    @Test
    public void aDownloadButtonFollowsItsAppAgainOnceReattached() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        AdxClickButton button = new AdxClickButton(activity);
        // Action type 2 with a package name, which gives the button an app download to follow.
        button.setAdsBean(new AdSource(new JSONObject("{\"action_type\": 2, \"app\": {\"package_name\": \"com.example.list\"}}")));
        content.addView(button);
        content.removeView(button); // a list recycles it, then shows it again
        content.addView(button);
        // Marked as downloading for the same package the button's ad names.
        SYDownloadTask started = task("com.example.list");
        started.setStatus(SYDownloadManager.STATUS_DOWNLOADING);
        // Sent through the notifier singleton, so the button gets it only if it registered again
        // when reattached.
        SYDownloadNotifier.Companion.getInstance().updateDownloadStatus(started, SYDownloadManager.STATUS_DOWNLOADING);
        // The label must change to the downloading string.
        assertEquals(activity.getString(R.string.syad_downloading), button.getText().toString());
    }

    @Test
    public void anInterruptedNotificationPermissionRequestIsNotReportedGranted() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Boolean> granted = new AtomicReference<>();
        // The callback stores whatever the permission screen reports for "notify".
        AdPermissionActivity.Companion.launch(app, "notify", result -> {
            granted.set(result);
            return Unit.INSTANCE;
        });
        // launch starts a screen; it is rebuilt here from that intent so that it gets the same
        // extras.
        Intent request = shadowOf(app).getNextStartedActivity();
        // Only create() runs, which is enough for the result method called next.
        AdPermissionActivity screen = Robolectric.buildActivity(AdPermissionActivity.class, request).create().get();
        // the system answers an interrupted request with empty arrays
        screen.onRequestPermissionsResult(10000, new String[0], new int[0]);
        // FALSE and not null: the callback must be called, and it must say the permission was not
        // granted.
        assertEquals(Boolean.FALSE, granted.get());
    }

    /** Download events, all ignored unless overridden. */
    static class Events implements SYDownloadListenerInner {
        @Override public void onDownloadStart(SYDownloadTask task) { }
        @Override public void onDownloadUpdate(SYDownloadTask task, long size, long total) { }
        @Override public void onDownloadPaused(SYDownloadTask task) { }
        @Override public void onDownloadCompleted(SYDownloadTask task) { }
        @Override public void onDownloadFailed(SYDownloadTask task, int code, String message) { }
        @Override public void onInstallStart(String requestId) { }
        @Override public void onInstalled(String requestId) { }
    }

    private static SYDownloadTask task(String pkg) {
        // A bare task with only its package set; the notifier tests here match by package.
        SYDownloadTask task = new SYDownloadTask();
        task.setAppPkgName(pkg);
        return task;
    }
    @Test
    public void theDownloadDetailDialogShowsTheAdsApp() throws Exception {
        // Stored under 77, the same key passed as get_info_key, so the dialog can look up this ad.
        AdCallbackRegistry.adSources.put(77, new AdSource(new JSONObject(
                "{\"action_type\": 2, \"app\": {\"package_name\": \"com.example.game\", \"app_name\": \"Game\"}}")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdDownloadDetailDialog.class).putExtra("get_info_key", 77);
        AdDownloadDetailDialog dialog = Robolectric.buildActivity(AdDownloadDetailDialog.class, intent).setup().get();
        // The dialog must show app_name from the ad's JSON.
        assertEquals("Game", ((TextView) dialog.findViewById(R.id.syad_tv_ad_name)).getText().toString());
    }

}
