/*
 * Seeds devices, readings and alarm messages into the cloud held by CloudSession.server, then
 * signs in a new user who binds the device through DeviceApi. It opens the app's home, data and
 * device screens and checks what they show. Screens are found by fragment tags, by the intents a
 * screen starts, and by awaiting data that arrives from the server. The alarm-limit tests start
 * ActivityDeviceAlarmSetting directly with an int array and read the array it returns. The push
 * tests catch the service intents the JPush SDK starts after home sets or deletes the alias.
 */
package com.fenmedex.app;

import static com.fenmedex.app.activity.CloudSession.result;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.alarm.AlarmMessageFragment;
import app.api.DeviceApi;
import app.chart.ElectricityFragment;
import app.chart.EnergyChartFragment;
import app.chart.EnvChartFragment;
import app.chart.HomeDataFragment;
import app.device.profile.DeviceHandlerRegistry;

import cloudserver.Cloud;

import cn.jpush.android.api.JPushInterface;

import com.fenmedex.app.activity.ActivityAppHome;
import com.fenmedex.app.activity.CloudSession;
import com.fenmedex.app.activity.dataChart.EnvironmentalConfigActivity;
import com.fenmedex.app.activity.dataChart.EnvironmentalConfigDeviceActivity;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.ActivityDeviceAlarmSetting;
import com.fenmedex.app.device.nb.KN200001Activity;
import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.app.service.PushMessageService;
import com.fenmedex.app.user.UserAuthStore;

import com.github.mikephil.charting.charts.LineChart;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the stand-in cloud keeps of a user's devices, shown by the app: the home data tab's energy
 * and environment charts and the device tab's chart banner from the readings and a device's
 * alarm messages and alarm limits.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceDataTest {

    /**
     * Counter appended to the phone prefix, so each sign-in by ownDevice or the push test uses a
     * number not used before in this class.
     */
    private static int users;

    /** Tests talk to the cloud only: the LAN discovery service is not bound. */
    @Before
    public void noLanDiscovery() throws Exception {
        CloudSession.start();
        Application app = RuntimeEnvironment.getApplication();
        // With the component declared unbindable, Robolectric makes any bindService to it return
        // false, so LAN discovery never connects.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, LocalDiscoverService.class));
    }

    /** A device of the given type on the stand-in, bound to a newly signed-in user. */
    private static Cloud.Device ownDevice(String sn, int type) throws Exception {
        Cloud.Device d = new Cloud.Device();
        d.sn = sn;
        d.type = type;
        d.pwd = "123456";
        d.name = sn;
        d.fwLatest = "";
        // The device goes into the server's map, keyed by its serial, before sign-in, so the bind
        // request can find it.
        CloudSession.server.cloud.devices.put(sn, d);
        CloudSession.signIn("1350000000" + (++users), "secret");
        // The password passed here matches the d.pwd set above.
        result(DeviceApi.bindDevice(sn, "", "123456", false, -1, -1));
        return d;
    }

    @Test
    public void theDataTabChartsTheHousesEnergyReadings() throws Exception {
        Cloud.Device socket = ownDevice("200000000041", 88);
        socket.readings.add(new Cloud.Reading(Cloud.now(), "E", 1234));
        // a CO2 reading (ECO2) is no energy
        socket.readings.add(new Cloud.Reading(Cloud.now(), "ECO2", 450));

        ActivityAppHome home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ActivityAppHome.class));
        // A filled houseList means home has loaded the user's houses; the product tab is checked
        // to be visible before it is selected.
        Screens.await(() -> !home.houseList.isEmpty());
        assertTrue(home.binding.navigation.getMenu().findItem(R.id.navigation_product).isVisible());
        home.binding.navigation.setSelectedItemId(R.id.navigation_product);
        HomeDataFragment data = Screens.await(() -> (HomeDataFragment) home.getSupportFragmentManager()
                .findFragmentByTag(ActivityAppHome.class.getName() + ":" + HomeDataFragment.class.getName()));
        // The energy page is a child fragment of the data tab, tagged with its class name.
        ElectricityFragment energy = Screens.await(() -> (ElectricityFragment) data.getChildFragmentManager()
                .findFragmentByTag(ElectricityFragment.class.getName()));

        Screens.await(() -> energy.binding.barChart.getData() != null);
        // the chart opens on the last days of the month up to today
        assertTrue(energy.binding.barChart.getHighestVisibleX() >= Calendar.getInstance().get(Calendar.DATE) - 1);
        // The E reading 1234 shows as 12.34 kW·h for the month (1234 / 100) and as 12 in the total
        // field; the ECO2 value 450 counts in neither.
        assertEquals("12.34kW\u00B7h", energy.binding.textMonthTotal.getText().toString());
        assertEquals("12", energy.binding.textAllValue.getText().toString());
        Screens.save(home, "41-home-data");
    }

    @Test
    public void theDataTabAndTheDeviceTabBannerChartTheChosenSensor() throws Exception {
        Cloud.Device thermostat = ownDevice("200000000049", 49);
        thermostat.state.put("sw", 21);
        thermostat.readings.add(new Cloud.Reading(Cloud.now(), "T", 21));
        Application app = RuntimeEnvironment.getApplication();
        ActivityAppHome home = Screens.start(new Intent(app, ActivityAppHome.class));
        Screens.await(() -> !home.houseList.isEmpty());

        // the environment settings: temperature, from the thermostat
        EnvironmentalConfigActivity config = Screens.start(new Intent(app, EnvironmentalConfigActivity.class));
        // The first row of the environment settings opens the device picker.
        config.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        EnvironmentalConfigDeviceActivity devices = Screens.start(Screens.nextStarted(config));
        // Waits until the picker lists exactly one device, the thermostat bound above.
        Screens.await(() -> devices.adapter.getData().size() == 1);
        devices.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        devices.binding.saveButton.performClick();

        // the data tab's environment page: one row with the sensor's value and its chart
        home.binding.navigation.setSelectedItemId(R.id.navigation_product);
        HomeDataFragment data = Screens.await(() -> (HomeDataFragment) home.getSupportFragmentManager()
                .findFragmentByTag(ActivityAppHome.class.getName() + ":" + HomeDataFragment.class.getName()));
        // Tab 1 of the data tab is the environment page.
        data.binding.tabLayout.getTabAt(1).select();
        EnergyChartFragment environment = Screens.await(() -> (EnergyChartFragment) data.getChildFragmentManager()
                .findFragmentByTag(EnergyChartFragment.class.getName()));
        // (the list's empty view stands first until the rows come)
        View row = Screens.await(() -> {
            RecyclerView.ViewHolder first = environment.binding.recyclerView.findViewHolderForAdapterPosition(0);
            return first == null || first.itemView.findViewById(R.id.text_value) == null ? null : first.itemView;
        });
        // The row shows the device name (its serial here), a space, the value and ℃.
        Screens.await(() -> "200000000049 21\u2103".equals(((TextView) row.findViewById(R.id.text_value)).getText().toString()));
        assertEquals(1, environment.adapter.getData().size());
        LineChart chart = row.findViewById(R.id.line_chart);
        // Shown, laid out with a height, and holding entries: the chart has been both drawn and
        // given data.
        assertTrue(chart.isShown() && chart.getHeight() > 0 && chart.getData().getEntryCount() > 0);
        Screens.save(home, "41-data-environment");

        // chosen for the home page (edit, tap the row, save), it is the banner's second page
        data.binding.toolbar.getMenu().performIdentifierAction(R.id.edit, 0);
        row.performClick();
        data.binding.toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        home.binding.navigation.setSelectedItemId(R.id.navigation_device);
        // The banner fragment is found by type, as the first EnvChartFragment among home's
        // fragments.
        EnvChartFragment banner = Screens.await(() -> (EnvChartFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EnvChartFragment).findFirst().orElse(null));
        Screens.await(() -> banner.binding.lineChart.getData() != null);
        assertEquals("200000000049 21\u2103", banner.binding.textValue.getText().toString());
        ((ViewPager2) home.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        assertTrue(banner.binding.lineChart.isShown() && banner.binding.lineChart.getHeight() > 0);
        Screens.save(home, "41-device-tab-banner");
    }

    @Test
    public void aDetectorsScreenListsItsAlarmMessages() throws Exception {
        Cloud.Device sensor = ownDevice("200000000043", 160);
        sensor.errors.add(Cloud.message(Cloud.now() - 60, "smoke alarm"));
        Device device = null;
        // Searches the user's home devices for the one whose id equals the sensor's serial.
        for (Device d : result(DeviceApi.fetchUserHome()).getDevices()) {
            device = d.id.equals(sensor.sn) ? d : device;
        }
        // The handler for the device's type supplies the detail screen intent; the screen gets the
        // device through the "device" extra.
        Intent intent = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(RuntimeEnvironment.getApplication());
        intent.putExtra("device", device);
        KN200001Activity screen = Screens.start(intent);

        AlarmMessageFragment messages = (AlarmMessageFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView list = messages.binding.recyclerView;
        // Waits for the fetched message to fill the adapter, then idles so the RecyclerView lays
        // out the row before it is read.
        Screens.await(() -> messages.messageAdapter.getData().size() == 1);
        Screens.idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("smoke alarm", ((TextView) row.findViewById(R.id.text_msg)).getText().toString());
        // the first message of its day opens the day's group, and a fetched message is marked new
        assertTrue(row.findViewById(R.id.text_group).isShown());
        assertTrue(row.findViewById(R.id.image_new).isShown());
        Screens.save(screen, "43-alarm-messages");

        // reopened, the list keeps what it fetched and adds only what came since
        sensor.errors.add(Cloud.message(Cloud.now() - 30, "gas alarm"));
        // The same intent opens a second screen, where the count must be 2: the earlier message
        // plus the new one, with no repeat.
        KN200001Activity again = Screens.start(intent);
        AlarmMessageFragment reopened = (AlarmMessageFragment) again.getSupportFragmentManager().findFragmentById(R.id.container);
        Screens.await(() -> reopened.messageAdapter.getData().size() > 1);
        assertEquals(2, reopened.messageAdapter.getData().size());
    }

    @Test
    public void aClearedAlarmLimitIsSavedAsZero() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceAlarmSetting.class);
        // Slot 2 is the power limit behind editP; the expected result shows 2000 becoming 0 while
        // the other slots keep their values.
        intent.putExtra("data", new int[]{10, 200, 2000, -1, 0});
        ActivityDeviceAlarmSetting screen = Screens.start(intent);

        // the power limit is cleared and saved without the keyboard's action key
        screen.binding.editP.setText("");
        screen.binding.buttonOk.performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertArrayEquals(new int[]{10, 200, 0, -1, 0}, shadowOf(screen).getResultIntent().getIntArrayExtra("data"));
    }

    @Test
    public void anAlarmLimitAboveItsCapIsSavedAsTheCap() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceAlarmSetting.class);
        intent.putExtra("data", new int[]{10, 200, 2000, 70, 0});
        ActivityDeviceAlarmSetting screen = Screens.start(intent);

        // current and temperature above their caps (10 A, 85), saved without the keyboard's action key
        screen.binding.editI.setText("50");
        screen.binding.editTemp.setText("120");
        screen.binding.buttonOk.performClick();

        // Current 50 is saved as its cap 10 in slot 0, and temperature 120 as 85 in slot 3; slots
        // 1, 2 and 4 keep 200, 2000 and 0.
        assertArrayEquals(new int[]{10, 200, 2000, 85, 0}, shadowOf(screen).getResultIntent().getIntArrayExtra("data"));
    }

    @Test
    public void thePushServiceGetsTheAliasResultAndRetries() throws Exception {
        CloudSession.signIn("1350000000" + (++users), "secret");
        Application app = RuntimeEnvironment.getApplication();
        Screens.start(new Intent(app, ActivityAppHome.class));

        // home registers the user's id as the push alias; the push SDK answers the app's service
        Intent result = pushIntent(app);
        // The intent must resolve to the app's PushMessageService, so the SDK's answer reaches
        // that service.
        assertEquals(PushMessageService.class.getName(), app.getPackageManager().resolveService(result, 0).serviceInfo.name);
        // Delivers the caught intent by creating the service and starting it with that intent.
        Robolectric.buildService(PushMessageService.class, result).create().startCommand(0, 1);
        // no push server answered, so the service sets the alias again a little later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The first alias intent was consumed above, so this one is the retry, again carrying the
        // user id.
        assertEquals(UserAuthStore.getInstance().getUserId(), pushIntent(app).getStringExtra("alias"));
    }

    @Test
    public void aFailedAliasDeleteAfterSignOutIsRetriedAsADelete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // sign-out clears the user and deletes the alias; no push server answers
        UserAuthStore.getInstance().clear();
        // Deletes the alias after the user is cleared, as sign-out does.
        JPushInterface.deleteAlias(app, 0);
        Robolectric.buildService(PushMessageService.class, pushIntent(app)).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The retried intent carries no alias, so it repeats the delete rather than setting an
        // alias.
        assertNull(pushIntent(app).getStringExtra("alias"));
    }

    private static Intent pushIntent(Application app) {
        return Screens.await(() -> {
            // Takes started services off the queue one by one, skipping any with another action;
            // skipped ones are consumed and not seen again, and returning null makes await try
            // again.
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if ("cn.jiguang.user.service.action".equals(i.getAction())) {
                    return i;
                }
            }
            return null;
        });
    }
}
