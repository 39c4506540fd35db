package com.fenmedex.app.device;

import static com.fenmedex.app.activity.CloudSession.idleUntil;
import static com.fenmedex.app.activity.CloudSession.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import activity.BaseDeviceActivity;

import app.api.DeviceApi;
import app.api.SmartConfigApi;
import app.device.info.DeviceInfoFragment;
import app.device.profile.DeviceHandlerRegistry;

import cloudserver.Cloud;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.activity.CloudSession;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.R;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.device.aromatherapy.ActivityDeviceAromatherapyK1C4;
import com.fenmedex.app.device.aromatherapy.ActivityDeviceAromatherapyK1C4SetTimer;
import com.fenmedex.app.device.boilerCompanion.ActivityDeviceBoilerCompanionKP1C14;
import com.fenmedex.app.device.c1Camera.ActivityAppPetDeviceC1Camera;
import com.fenmedex.app.device.infrared.ac.kp05c668.KP05C668Activity;
import com.fenmedex.app.device.infrared.ac.kp5c1.ActivityDeviceInfraredACKP5C1;
import com.fenmedex.app.device.kp09c0210.ActivityDeviceKP09C0210;
import com.fenmedex.app.device.freshAirSystem.k01c0500.ActivityDeviceFreshAirSystemK01C0500;
import com.fenmedex.app.device.freshAirSystem.k9c2.ActivityDeviceFreshAirSystemK9C2;
import com.fenmedex.app.device.freshAirSystem.k9c3.ActivityDeviceFreshAirSystemK9C3;
import com.fenmedex.app.device.freshAirSystem.k9c4.ActivityDeviceFreshAirSystemK9C4;
import com.fenmedex.app.device.freshAirSystem.k9c5.ActivityDeviceFreshAirSystemK9C5Timer;
import com.fenmedex.app.device.freshAirSystem.kp01c1530.ActivityDeviceFreshAirSystemKP01C1530;
import com.fenmedex.app.device.freshAirSystem.kp01c1530.ActivityDeviceFreshAirSystemKP01C1530ModeConfig;
import com.fenmedex.app.device.infrared.kp5c3Gateway.ActivityDeviceInfraredGatewayKP5C3;
import com.fenmedex.app.device.infrared.tvAndStb.tv.ActivityDeviceInfraredTV;
import com.fenmedex.app.device.led.ActivityDeviceLedK12C1;
import com.fenmedex.app.device.led.ActivityDeviceLedK12C1SelectColor;
import com.fenmedex.app.device.plants.ActivityDevicePlantsSetTimer;
import com.fenmedex.app.device.plants.k11c1.ActivityDeviceWindowAndCurtainK11C1;
import com.fenmedex.app.device.sensor.ActivityDeviceSensorKP7C3;
import com.fenmedex.app.device.smartMotor.ActivityDeviceSmartMotorKP99C0200;
import com.fenmedex.app.device.smartSwitch.ActivityDeviceSmartSwitchKP04C0400;
import com.fenmedex.app.device.socket.ActivityDeviceSocketKD7P1;
import com.fenmedex.app.device.socket.ActivityDeviceSocketKP03C0100;
import com.fenmedex.app.device.socket.ActivityDeviceSocketKP03C0600SafetyMonitor;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatSmartConfig;
import com.fenmedex.app.device.thermostat.k5c1.ActivityDeviceThermostatK5C1;
import com.fenmedex.app.device.thermostat.kd5p601.ActivityDeviceElectricityPriceSingleSet;
import com.fenmedex.app.device.thermostat.t4.ActivityDeviceThermostatT4SmartConfig;
import com.fenmedex.app.device.thermostat.t4.ActivityDeviceThermostatT4SmartConfigSetTime;
import com.fenmedex.app.device.thermostat.t4.kp1c6.ActivityDeviceThermostatKP1C6Argument;
import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.app.device.waterHeater.k4c2.ActivityDeviceWaterHeaterK4C2;
import com.fenmedex.app.fragment.GatewaySubdeviceListFragment;
import com.fenmedex.app.fragment.PatioDoorDialogFragment;
import com.fenmedex.app.fragment.SubDevSingleStatusDialog;
import com.fenmedex.app.util.DevicePasswordErrorDialog;
import com.fenmedex.app.widget.PictureColorPicker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import event.EntryMaps;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import model.InfraredType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.EventBus;

/**
 * Device screens opened as the device list opens them (the type's profile gives the intent, the
 * device goes in as "device") against the stand-in cloud: a control is tapped and the device
 * state the server keeps is read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceScreensTest {

    static int users;

    /** A device of the given type on the stand-in server (besides the seeded ones). */
    static String addDevice(String sn, int type, int subtype, String stateJson) throws Exception {
        CloudSession.start();
        Cloud.Device d = new Cloud.Device();
        d.sn = sn;
        d.type = type;
        d.subtype = subtype;
        d.pwd = "123456";
        d.name = sn;
        d.fwLatest = "";
        d.state = (ObjectNode) Cloud.M.readTree(stateJson);
        CloudSession.server.cloud.devices.put(sn, d);
        return sn;
    }

    /** Tests talk to the cloud only: the LAN discovery service is not bound (as when it cannot start). */
    static void noLanDiscovery() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, LocalDiscoverService.class));
    }

    /** Signs a new user in (LAN discovery off: tests talk to the cloud) and binds the device. */
    static Device signInWith(String sn) throws Exception {
        noLanDiscovery();
        CloudSession.signIn("1390000000" + (++users), "secret");
        result(DeviceApi.bindDevice(sn, "", "123456", false, -1, -1));
        for (Device d : result(DeviceApi.fetchUserHome()).getDevices()) {
            if (d.id.equals(sn)) {
                return d;
            }
        }
        throw new AssertionError(sn + " not in the user's home");
    }

    /** Signs in, binds the device and opens its detail screen from its type's profile, once its status is there. */
    static <T extends Activity> T open(String sn, Class<T> expected) throws Exception {
        Device device = signInWith(sn);
        Intent intent = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(RuntimeEnvironment.getApplication());
        intent.putExtra("device", device);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        if (screen instanceof BaseDeviceActivity) {
            // The first status poll has reached the screen.
            idleUntil(() -> ((BaseDeviceActivity) screen).lastStatus.size() > 0);
        }
        return screen;
    }

    static JsonNode state(String sn) {
        return CloudSession.server.cloud.devices.get(sn).state;
    }

    /** From a device screen, device info renames the device (the user's nickname for it on the server). */
    @Test
    public void deviceInfoRenamesTheDevice() throws Exception {
        String sn = addDevice("100000000188", 88, 0, "{\"k_close\": false}");
        ActivityDeviceSocketKP03C0100 screen = open(sn, ActivityDeviceSocketKP03C0100.class);
        screen.openDeviceInfo();
        Intent next = shadowOf(screen).getNextStartedActivity();
        FragmentActivity info = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(FragmentActivity.class), next).setup().get();
        DeviceInfoFragment fragment = null;
        for (Fragment f : info.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceInfoFragment) {
                fragment = (DeviceInfoFragment) f;
            }
        }
        fragment.showRenameDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("Desk socket");
        dialog.findViewById(R.id.confirm).performClick();
        String user = UserAuthStore.getInstance().getUserId();
        idleUntil(() -> "Desk socket".equals(CloudSession.server.cloud.devices.get(sn).nick.get(user)));
    }

    /** An outdated device's screen offers its optional upgrade; Cancel leaves the screen open. */
    @Test
    public void cancellingAnOptionalUpgradeKeepsTheDeviceScreen() throws Exception {
        String sn = addDevice("100000000189", 88, 0, "{\"k_close\": false}");
        CloudSession.server.cloud.devices.get(sn).fwLatest = "2.0";
        ActivityDeviceSocketKP03C0100 screen = open(sn, ActivityDeviceSocketKP03C0100.class);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
    }

    /** + (its word under it) on the K5C1 thermostat raises the target by one; at the device's maximum (bg_cfg[1]) + is off. */
    @Test
    public void thermostatStepsTheTargetAndStopsAtItsMaximum() throws Exception {
        String sn = addDevice("100000000011", 11, 0, "{\"k_close\": false, \"temp_status\": 20, \"bg_cfg\": [0, 30]}");
        ActivityDeviceThermostatK5C1 screen = open(sn, ActivityDeviceThermostatK5C1.class);
        // The image key shows its word under it, and the toolbar item opens the device menu as More.
        ViewGroup cell = (ViewGroup) screen.binding.buttonAdd.getParent();
        assertEquals("Temp +", ((TextView) cell.getChildAt(cell.indexOfChild(screen.binding.buttonAdd) + 1)).getText().toString());
        assertEquals("More", screen.getToolbar().getMenu().findItem(R.id.select_info_op).getTitle().toString());
        idleUntil(() -> screen.binding.buttonAdd.isEnabled());
        screen.binding.buttonAdd.performClick();
        idleUntil(() -> state(sn).path("hw_temp_set").asInt() == 21);

        ((ObjectNode) state(sn)).put("temp_status", 30);
        idleUntil(() -> !screen.binding.buttonAdd.isEnabled() && screen.binding.buttonReduce.isEnabled());
    }

    /** The KP1C14 boiler companion's power button switches it on. */
    @Test
    public void boilerCompanionPowerButtonSwitchesItOn() throws Exception {
        String sn = addDevice("100000000083", 83, 0, "{\"k_close\": true}");
        ActivityDeviceBoilerCompanionKP1C14 screen = open(sn, ActivityDeviceBoilerCompanionKP1C14.class);
        assertEquals(sn, screen.getToolbar().getTitle().toString()); // the device's name, not the app's
        screen.binding.buttonPower.performClick();
        idleUntil(() -> !state(sn).path("k_close").asBoolean(true));
    }

    /** The KP03C0100 socket's power button switches the socket (k_close false = on). */
    @Test
    public void socketPowerButtonSwitchesTheSocket() throws Exception {
        String sn = "100000000001";
        ActivityDeviceSocketKP03C0100 screen = open(sn, ActivityDeviceSocketKP03C0100.class);
        assertFalse(state(sn).path("k_close").asBoolean());
        idleUntil(() -> screen.binding.powerButton.isSelected());
        screen.binding.powerButton.performClick();
        idleUntil(() -> state(sn).path("k_close").asBoolean());
    }

    /** A delayed switch-off set on the KP03C0100 socket shows on its delay line at once. */
    @Test
    public void socketDelayLineShowsTheDelaySet() throws Exception {
        String sn = addDevice("100000000288", 88, 0, "{\"k_close\": false}");
        ActivityDeviceSocketKP03C0100 screen = open(sn, ActivityDeviceSocketKP03C0100.class);
        idleUntil(() -> screen.binding.delayButton.isEnabled());
        screen.binding.delayButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.number_picker);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, 30);
        dialog.findViewById(R.id.button_ok).performClick();
        idleUntil(() -> state(sn).path("relay_delay_shutdown").asLong() > 0);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(state(sn).path("relay_delay_shutdown").asLong() * 1000);
        String time = String.format(Locale.getDefault(), "%02d:%02d",
                at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        idleUntil(() -> screen.binding.timerText.getText().toString().startsWith(time));
        assertEquals(screen.getString(R.string.text_delayed), screen.binding.timeTitleText.getText().toString());
    }

    /** A KD7P1 socket on legacy firmware with a power-on timer due later today shows it from its first status. */
    @Test
    public void kd7p1LegacySocketShowsItsPowerOnTimerAtOnce() throws Exception {
        TimeZone before = TimeZone.getDefault();
        // a zone whose local time is now about noon, so that five minutes on is still today
        long utcMinutes = System.currentTimeMillis() / 60000 % (24 * 60);
        TimeZone.setDefault(new SimpleTimeZone((int) (12 * 60 - utcMinutes) * 60000, "noon"));
        try {
            Calendar now = Calendar.getInstance();
            int local = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + 5;
            // minutes of day in UTC in the high 16 bits, no day bits (every day), switch bit on
            int utc = Math.floorMod(local - now.getTimeZone().getOffset(now.getTimeInMillis()) / 60000, 24 * 60);
            String sn = addDevice("100000000265", 65, 0, "{\"k_close\": true, \"timer_open\": " + (utc << 16 | 0x80) + "}");
            ActivityDeviceSocketKD7P1 screen = open(sn, ActivityDeviceSocketKD7P1.class);
            assertEquals(View.VISIBLE, screen.binding.textMsg.getVisibility());
            assertEquals(screen.getString(R.string.text_device_will_power_on, local / 60 + ":" + String.format(Locale.ROOT, "%02d", local % 60)),
                    screen.binding.textMsg.getText().toString());
        } finally {
            TimeZone.setDefault(before);
        }
    }

    /** The K9C3 air cleaner's power key switches a running cleaner off at once. */
    @Test
    public void airCleanerPowerKeySwitchesItOff() throws Exception {
        String sn = addDevice("100000000030", 30, 0, "{\"k_close\": false}");
        ActivityDeviceFreshAirSystemK9C3 screen = open(sn, ActivityDeviceFreshAirSystemK9C3.class);
        idleUntil(() -> screen.binding.powerButton.isSelected());
        screen.binding.powerButton.performClick();
        idleUntil(() -> state(sn).path("k_close").asBoolean());
    }

    /**
     * Taps the view where a finger would: at its centre on the screen, through the window. It must
     * show there, within the 360x640 dp window, and not lie under another view.
     */
    static void tapOnScreen(View view) {
        // Lets the screen lay out what the last status changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue("not on the screen: " + view, view.isShown() && view.getHeight() > 0
                && at[1] >= 0 && at[1] + view.getHeight() <= window.getHeight());
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A relay key of the KP04C0400 switch (two relays: subtype 1), tapped where it shows, toggles that relay. */
    @Test
    public void switchRelayKeyTogglesItsRelay() throws Exception {
        String sn = addDevice("100000000098", 98, 1, "{\"sw1\": false, \"sw2\": false}");
        ActivityDeviceSmartSwitchKP04C0400 screen = open(sn, ActivityDeviceSmartSwitchKP04C0400.class);
        tapOnScreen(screen.binding.buttonSub21);
        idleUntil(() -> state(sn).path("sw1").asBoolean());
        assertFalse(state(sn).path("sw2").asBoolean());
    }

    /** The K12C1 light's power button, tapped where it shows below the lit light's bars, turns the light off. */
    @Test
    public void ledPowerButtonTurnsTheLightOff() throws Exception {
        String sn = addDevice("100000000043", 43, 0, "{\"subset_all\": [{\"k_close\": false, \"fun_type\": 0}]}");
        ActivityDeviceLedK12C1 screen = open(sn, ActivityDeviceLedK12C1.class);
        idleUntil(() -> screen.binding.buttonPower.isSelected());
        tapOnScreen(screen.binding.buttonPower);
        idleUntil(() -> state(sn).path("subset_all").path(0).path("k_close").asBoolean());
    }

    /** A photo handed back to the K12C1 colour screen before its first layout picks colours where it is tapped. */
    @Test
    public void ledColorScreenPicksFromAPhotoHandedBackBeforeLayout() {
        ActivityController<ActivityDeviceLedK12C1SelectColor> c = Robolectric.buildActivity(ActivityDeviceLedK12C1SelectColor.class).create().start();
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        c.get().onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        PictureColorPicker picker = c.resume().visible().get().binding.pictureColorPicker;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 20, 0));
        // the marker goes where the photo is touched (and its colour goes to the tab)
        assertEquals(30f, picker.pointX, 0f);
    }

    /** The K12C1 colour screen's camera key hands the camera its photo file as a content Uri (a file Uri throws from Android 7). */
    @Test
    public void ledColorScreenHandsTheCameraAContentUri() {
        ActivityDeviceLedK12C1SelectColor screen = Robolectric.buildActivity(ActivityDeviceLedK12C1SelectColor.class).setup().get();
        screen.binding.imageCamera.performClick();
        Uri output = shadowOf(screen).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals(screen.photoFile.getName(), output.getLastPathSegment());
    }

    /** The Wi-Fi change screen opened after the device's LAN address was posted (sticky) takes that address, failing nothing. */
    @Test
    public void wifiChangeScreenTakesAnAddressPostedBeforeIt() throws Exception {
        Device device = signInWith(addDevice("100000000190", 88, 0, "{\"k_close\": false}"));
        EventBus.getInstance().postSticky(new EntryMaps("192.168.1.20"));
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            ActivityDeviceChangeSSID screen = Robolectric.buildActivity(ActivityDeviceChangeSSID.class,
                    new Intent().putExtra("device", device)).setup().get();
            assertEquals(List.of(), errors);
            assertEquals("192.168.1.20", screen.device3.address);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
            EventBus.getInstance().stickyEvents.remove(EntryMaps.class);
        }
    }

    /** The K9C4 air monitor shows the readings the device reports (out_cdt: PM2.5, CH2O, TVOC, CO2, T, H). */
    @Test
    public void airMonitorShowsTheReportedReadings() throws Exception {
        String sn = addDevice("100000000055", 55, 0, "{\"out_cdt\": [35, 8, 120, 650, 23, 41]}");
        ActivityDeviceFreshAirSystemK9C4 screen = open(sn, ActivityDeviceFreshAirSystemK9C4.class);
        idleUntil(() -> "35".equals(value(screen, 2)) && "650".equals(value(screen, 4)));
        assertEquals("23", value(screen, 0));
    }

    static Object value(ActivityDeviceFreshAirSystemK9C4 screen, int row) {
        return ((java.util.Map<?, ?>) screen.items.get(row)).get("value");
    }

    /** The K11C1 curtain's power button switches an open curtain motor off. */
    @Test
    public void curtainPowerButtonSwitchesTheMotorOff() throws Exception {
        String sn = addDevice("100000000041", 41, 0, "{\"k_close\": false}");
        ActivityDeviceWindowAndCurtainK11C1 screen = open(sn, ActivityDeviceWindowAndCurtainK11C1.class);
        View power = screen.findViewById(R.id.buttonPower);
        idleUntil(power::isSelected);
        power.performClick();
        idleUntil(() -> state(sn).path("k_close").asBoolean());
    }

    /** + on the K4C2 water heater raises the water temperature by one degree. */
    @Test
    public void waterHeaterAddKeyRaisesTheTemperature() throws Exception {
        String sn = addDevice("100000000078", 78, 0, "{\"k_close\": false, \"temper_water_set\": 40}");
        ActivityDeviceWaterHeaterK4C2 screen = open(sn, ActivityDeviceWaterHeaterK4C2.class);
        idleUntil(() -> screen.binding.addButton.isEnabled());
        screen.binding.addButton.performClick();
        idleUntil(() -> state(sn).path("temper_water_set").asInt() == 41);
    }

    /** The smart motor's open key opens it fully. */
    @Test
    public void smartMotorOpenKeyOpensFully() throws Exception {
        String sn = addDevice("100000000100", 100, 0, "{\"work_percent\": 0}");
        ActivityDeviceSmartMotorKP99C0200 screen = open(sn, ActivityDeviceSmartMotorKP99C0200.class);
        screen.binding.buttonOpen.performClick();
        idleUntil(() -> state(sn).path("work_percent_set").asInt() == 100);
    }

    /** The KP7C3 sensor shows the temperature and humidity it reports. */
    @Test
    public void sensorShowsItsReadings() throws Exception {
        String sn = addDevice("100000000081", 81, 0, "{\"temp\": 23, \"hum\": 45}");
        ActivityDeviceSensorKP7C3 screen = open(sn, ActivityDeviceSensorKP7C3.class);
        idleUntil(() -> "23".contentEquals(screen.binding.textTemp.getText()));
        assertEquals("45", screen.binding.textHum.getText().toString());
    }

    /** A gateway lists the sub-devices it holds; deleting one (by its index) takes it off the gateway. */
    @Test
    public void gatewayListsItsSubDevicesAndDeletesOne() throws Exception {
        String sn = addDevice("100000000067", 67, 0, "{\"subdev_status\": [{\"zonetype\": 40, \"IEEE_addr\": \"00124B0001\", \"name\": \"Hall smoke\"}]}");
        Device device = signInWith(sn);
        Intent intent = DeviceHandlerRegistry.getHandler(device.type).getSettingsIntent(RuntimeEnvironment.getApplication()).putExtra("device", device);
        ActivityDeviceInfraredGatewayKP5C3 screen = Robolectric.buildActivity(ActivityDeviceInfraredGatewayKP5C3.class, intent).setup().get();
        GatewaySubdeviceListFragment list = (GatewaySubdeviceListFragment) screen.getFragment(0);
        idleUntil(() -> list.adapter.getData().size() == 1);
        assertEquals("Hall smoke", list.adapter.getData().get(0).t.name);
        list.showItemMenu(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonDeleteDev).performClick();
        idleUntil(() -> list.adapter.getData().isEmpty());
        assertEquals(0, state(sn).path("subdev_status").size());
    }

    /** A gateway's sub-device list polls on after a status query fails (the gateway offline for a moment). */
    @Test
    public void gatewayListPollsOnAfterAFailedQuery() throws Exception {
        String sn = addDevice("100000000167", 67, 0, "{\"subdev_status\": [{\"zonetype\": 40, \"IEEE_addr\": \"00124B0001\", \"name\": \"Hall smoke\"}]}");
        Device device = signInWith(sn);
        Intent intent = DeviceHandlerRegistry.getHandler(device.type).getSettingsIntent(RuntimeEnvironment.getApplication()).putExtra("device", device);
        ActivityDeviceInfraredGatewayKP5C3 screen = Robolectric.buildActivity(ActivityDeviceInfraredGatewayKP5C3.class, intent).setup().get();
        GatewaySubdeviceListFragment list = (GatewaySubdeviceListFragment) screen.getFragment(0);
        idleUntil(() -> list.adapter.getData().size() == 1);
        CloudSession.server.cloud.devices.get(sn).online = false;
        list.pollTrigger.onNext(0L);
        long failed = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > failed);
        CloudSession.server.cloud.devices.get(sn).online = true;
        ((ArrayNode) state(sn).path("subdev_status")).addObject().put("zonetype", 42).put("name", "Bath water");
        list.pollTrigger.onNext(0L);
        idleUntil(() -> list.adapter.getData().size() == 2);
    }

    /** A gateway's patio door whose timer switch is on (dskz 1): its lock key switches it off. */
    @Test
    public void patioDoorLockKeySwitchesAnOnTimerOff() throws Exception {
        String sn = addDevice("100000000267", 67, 0, "{\"subdev_status\": [{\"IEEE_addr\": \"00124B0003\", \"kgkz\": 0, \"dskz\": 1}]}");
        Device device = signInWith(sn);
        Intent intent = DeviceHandlerRegistry.getHandler(device.type).getSettingsIntent(RuntimeEnvironment.getApplication()).putExtra("device", device);
        ActivityDeviceInfraredGatewayKP5C3 screen = Robolectric.buildActivity(ActivityDeviceInfraredGatewayKP5C3.class, intent).setup().get();
        PatioDoorDialogFragment.show2(screen.getSupportFragmentManager(), device, 0, "{}");
        shadowOf(Looper.getMainLooper()).idle();
        PatioDoorDialogFragment door = (PatioDoorDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("KP5C3SubDevPatioDoorDialogFragment");
        idleUntil(() -> "00124B0003".equals(door.ieeeAddr));
        door.binding.buttonLock.performClick();
        idleUntil(() -> state(sn).path("subdev_status").path(0).path("dskz").asInt() == 0);
    }

    /** A gateway's curtain dialog, open when the screen turns, comes back and its open key still opens the curtain. */
    @Test
    public void curtainDialogComesBackWhenTheScreenTurns() throws Exception {
        String sn = addDevice("100000000367", 67, 0, "{\"subdev_status\": [{\"IEEE_addr\": \"00124B0004\", \"status\": 0}]}");
        Device device = signInWith(sn);
        Intent intent = DeviceHandlerRegistry.getHandler(device.type).getSettingsIntent(RuntimeEnvironment.getApplication()).putExtra("device", device);
        ActivityController<ActivityDeviceInfraredGatewayKP5C3> c = Robolectric.buildActivity(ActivityDeviceInfraredGatewayKP5C3.class, intent).setup();
        SubDevSingleStatusDialog.showDialog(c.get().getSupportFragmentManager(), device, 0, "{}");
        shadowOf(Looper.getMainLooper()).idle();
        c.recreate();
        SubDevSingleStatusDialog curtain = (SubDevSingleStatusDialog) c.get().getSupportFragmentManager().findFragmentByTag("KP5C3SubDevSmartMonorailDialogFragment");
        curtain.binding.buttonOpen.performClick();
        idleUntil(() -> state(sn).path("subdev_status").path(0).path("conf").asInt() == 1);
    }

    /** The K1C4 aromatherapy machine's power button switches a running machine off. */
    @Test
    public void aromatherapyPowerButtonSwitchesItOff() throws Exception {
        String sn = addDevice("100000000077", 77, 0, "{\"k_close\": false, \"liquid_measure\": 3}");
        ActivityDeviceAromatherapyK1C4 screen = open(sn, ActivityDeviceAromatherapyK1C4.class);
        idleUntil(() -> screen.binding.buttonPower.isSelected());
        screen.binding.buttonPower.performClick();
        idleUntil(() -> state(sn).path("k_close").asBoolean());
    }

    /** The K1C4's timer list switches off a timer that overlaps another one that is on, and the device gets it off. */
    @Test
    public void aromatherapyTimerOverlappingAnotherSwitchesOff() throws Exception {
        // Monday 08:00-09:30 and Monday 09:00-10:00, both on (bits 0-6 days, 7-12 minute, 13-17 hour)
        int start1 = 1 | 8 << 13, end1 = 1 | 30 << 7 | 9 << 13, start2 = 1 | 9 << 13, end2 = 1 | 10 << 13;
        String sn = addDevice("100000000277", 77, 0, "{\"k_close\": false, \"timer_set\": ["
                + start1 + ", " + end1 + ", 0, " + start2 + ", " + end2 + ", 0], \"timer_close\": [1, 1]}");
        ActivityDeviceAromatherapyK1C4 screen = open(sn, ActivityDeviceAromatherapyK1C4.class);
        screen.binding.buttonTimer.performClick();
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        ActivityDeviceAromatherapyK1C4SetTimer timers = Robolectric.buildActivity(
                ActivityDeviceAromatherapyK1C4SetTimer.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = timers.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switchCompat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        timers.findViewById(R.id.button_ok).performClick();
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, shadowOf(timers).getResultIntent());
        idleUntil(() -> state(sn).path("timer_close").path(0).asInt(1) == 0);
        assertEquals(1, state(sn).path("timer_close").path(1).asInt());
    }

    /** The TV remote of an AC partner (opened from its IR type, as the type grid does) sends the power key. */
    @Test
    public void infraredTvRemoteSendsThePowerKey() throws Exception {
        String sn = addDevice("100000000027", 27, 0, "{\"tv_info\": {\"pp\": \"TCL\", \"xh\": \"TCL-1\"}}");
        Device device = signInWith(sn);
        Intent intent = InfraredType.TV.createIntent();
        intent.putExtra("device", device);
        intent.putExtra("ir_type", InfraredType.TV.getCode());
        ActivityDeviceInfraredTV screen = Robolectric.buildActivity(ActivityDeviceInfraredTV.class, intent).setup().get();
        screen.binding.buttonPower.performClick();
        idleUntil(() -> "power".equals(state(sn).path("ir_sent").path("key").asText()));
        assertEquals(2, state(sn).path("ir_sent").path("ir_type").asInt());
    }

    /** The pet camera screen connects to the camera (by the device password) and says when it is offline. */
    @Test
    public void petCameraScreenReportsAnOfflineCamera() throws Exception {
        String sn = addDevice("100000000064", 64, 0, "{}");
        open(sn, ActivityAppPetDeviceC1Camera.class);
        idleUntil(() -> "设备离线".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** A thermostat's program screen lists the stored program; its switch turns programs on. */
    @Test
    public void smartProgramSwitchTurnsTheProgramOn() throws Exception {
        String sn = addDevice("100000000047", 47, 0, "{\"is_smart_on\": false}");
        Device device = signInWith(sn);
        // Mon-Fri, on (bit 7); 08:00-18:00 (half-hour steps 16-36) at 21 degrees.
        result(SmartConfigApi.setSmartCfgDtl(sn, "123456", 0, 0, new int[]{0x9F, 21 | 16 << 8 | 36 << 16}));
        result(SmartConfigApi.setSmartCfg(sn, "123456", new int[]{0x9F}, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceThermostatSmartConfig.class)
                .putExtra("device", device).putExtra("type", 47).putExtra("work_mode", 0);
        ActivityDeviceThermostatSmartConfig screen = Robolectric.buildActivity(ActivityDeviceThermostatSmartConfig.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.binding.layoutSmartOn.getVisibility());
        idleUntil(() -> screen.configs.size() == 1);
        assertEquals("08:00 ~ 18:00", screen.configs.get(0).rows.get(0).get("name"));
        screen.binding.slipButton.listener.onCheckChanged(true);
        idleUntil(() -> state(sn).path("is_smart_on").asBoolean());
        assertEquals(0, state(sn).path("smart_cfg_index").asInt(-1));
    }

    /** Type 29: a program group added beside a stored one (Sun-Thu) goes onto the device's list, after it. */
    @Test
    public void t4ProgramEditorAppendsANewGroup() throws Exception {
        String sn = addDevice("100000000229", 29, 0, "{\"k_close\": false}");
        Device device = signInWith(sn);
        result(SmartConfigApi.setSmartCfg(sn, "123456", new int[]{0x9F}, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceThermostatT4SmartConfigSetTime.class)
                .putExtra("device", device).putExtra("group_id", 1).putExtra("all_weeks", 0x9F).putExtra("notSupportRepeatDay", true);
        ActivityDeviceThermostatT4SmartConfigSetTime screen = Robolectric.buildActivity(ActivityDeviceThermostatT4SmartConfigSetTime.class, intent).setup().get();
        screen.binding.checkBoxSaturday.setChecked(true);
        screen.binding.buttonSave.performClick();
        idleUntil(screen::isFinishing);
        JsonNode list = CloudSession.server.cloud.devices.get(sn).programs.path("0").path("smart_cfg");
        assertEquals(2, list.size());
        assertEquals(0x9F, list.path(0).asInt());
        assertEquals(0x80 | 0x40, list.path(1).asInt());
    }

    /** A stored weekly group opened in its editor shows its time range; the group stays on the device. */
    @Test
    public void smartConfigDetailShowsAStoredGroup() throws Exception {
        String sn = addDevice("100000000147", 47, 0, "{\"is_smart_on\": false}");
        Device device = signInWith(sn);
        result(SmartConfigApi.setSmartCfgDtl(sn, "123456", 0, 0, new int[]{0x9F, 21 | 16 << 8 | 36 << 16}));
        result(SmartConfigApi.setSmartCfg(sn, "123456", new int[]{0x9F}, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceSmartConfigDetail.class)
                .putExtra("device", device).putExtra("mode", 0).putExtra("value", 0x9F).putExtra("group_id", 0);
        ActivityDeviceSmartConfigDetail screen = Robolectric.buildActivity(ActivityDeviceSmartConfigDetail.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listViewTime);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("08:00", ((TextView) list.getChildAt(0).findViewById(R.id.textView_timer)).getText().toString());
        assertEquals(2, CloudSession.server.cloud.devices.get(sn).programs.path("0").path("dtl").path("0").size());
    }

    /** A device group with no weekly program yet saves its first group (Saturday) from the editor. */
    @Test
    public void smartConfigDetailSavesADeviceGroupsFirstGroup() throws Exception {
        Device device = signInWith(addDevice("100000000247", 47, 0, "{\"is_smart_on\": false}"));
        String user = UserAuthStore.getInstance().getUserId();
        Cloud.Group group = CloudSession.server.cloud.newGroup(CloudSession.server.cloud.houses.values().stream()
                .filter(h -> h.owner.equals(user)).findFirst().get(), 47, 0, "Group");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceSmartConfigDetail.class)
                .putExtra("device", device).putExtra("mode", 0).putExtra("group_id", 0).putExtra("deviceGroupId", group.id);
        ActivityDeviceSmartConfigDetail screen = Robolectric.buildActivity(ActivityDeviceSmartConfigDetail.class, intent).setup().get();
        screen.findViewById(R.id.checkBoxSaturday).performClick();
        screen.findViewById(R.id.button_ok).performClick();
        idleUntil(screen::isFinishing);
        assertEquals(0x80 | 0x40, group.control.path("0").path("smart_cfg").path(0).asInt());
    }

    /** Type 29: the program list shows the device's stored groups. */
    @Test
    public void t4ProgramListShowsStoredGroups() throws Exception {
        String sn = addDevice("100000000129", 29, 0, "{\"k_close\": false}");
        Device device = signInWith(sn);
        result(SmartConfigApi.setSmartCfg(sn, "123456", new int[]{0x9F, 0xC0}, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceThermostatT4SmartConfig.class)
                .putExtra("device", device);
        ActivityDeviceThermostatT4SmartConfig screen = Robolectric.buildActivity(ActivityDeviceThermostatT4SmartConfig.class, intent).setup().get();
        idleUntil(() -> screen.binding.listView.getChildCount() == 2);
        assertEquals(2, CloudSession.server.cloud.devices.get(sn).programs.path("0").path("smart_cfg").size());
    }

    /** Type 57: the K9C5's timer list shows the device's stored timer above its add row. */
    @Test
    public void k9c5TimerListShowsAStoredTimer() throws Exception {
        String sn = addDevice("100000000157", 57, 0, "{\"k_close\": false, \"timer_set\": [0], \"timer_fan_set\": [1]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceFreshAirSystemK9C5Timer.class)
                .putExtra("device", signInWith(sn));
        ActivityDeviceFreshAirSystemK9C5Timer screen = Robolectric.buildActivity(ActivityDeviceFreshAirSystemK9C5Timer.class, intent).setup().get();
        idleUntil(() -> screen.binding.listView.getChildCount() == 2);
    }

    /** Type 29: the KP1C6 parameter screen, opened for a device that reports no bg_cfg (the screen passes "[]"), saves all six values. */
    @Test
    public void kp1c6ParametersSaveWithoutAReportedConfig() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceThermostatKP1C6Argument.class)
                .putExtra("args", "[]").putExtra("type", 29);
        ActivityDeviceThermostatKP1C6Argument screen = Robolectric.buildActivity(ActivityDeviceThermostatKP1C6Argument.class, intent).setup().get();
        screen.binding.buttonSave.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonNode args = Cloud.M.readTree(shadowOf(screen).getResultIntent().getStringExtra("args"));
        assertEquals(6, args.path("bg_cfg").size());
    }

    /** E10 gateway (141): its bound sub-device with the gateway's total and online counts; the search key starts its scan. */
    @Test
    public void e10GatewayListsItsSubDevicesAndSearches() throws Exception {
        addDevice("100000000143", 88, 0, "{\"k_close\": false}");
        String sn = addDevice("100000000141", 141, 0, "{\"binded_sn\": [\"100000000143\"], \"online\": 1, \"scanning\": false}");
        ActivityDeviceKP09C0210 screen = open(sn, ActivityDeviceKP09C0210.class);
        assertEquals(List.of("100000000143"), screen.adapter.getData());
        assertEquals(screen.getResources().getQuantityString(R.plurals.text_total_and_online_device, 1, 1, 1),
                String.valueOf(screen.getToolbar().getSubtitle()));
        screen.binding.buttonSearch.performClick();
        idleUntil(() -> state(sn).path("scanning").asBoolean());
    }

    /** AC partner KP05C668 (170): the learned remote's target (mode 0x215: 21 degrees, cooling) shows; + raises it on the device. */
    @Test
    public void acPartnerKp05c668RaisesTheTarget() throws Exception {
        String sn = addDevice("100000000170", 170, 0,
                "{\"ir_lib_pp\": \"Gree\", \"ir_lib_xh\": \"GREE-1\", \"k_close\": false, \"mode\": 533}");
        KP05C668Activity screen = open(sn, KP05C668Activity.class);
        idleUntil(() -> "21℃".contentEquals(screen.binding.textTargetTemp.getText()) && screen.binding.buttonAdd.isEnabled());
        screen.binding.buttonAdd.performClick();
        idleUntil(() -> (state(sn).path("mode").asInt() & 0x0F) == 6);
    }

    /** The AC partner's screen asks for a device password changed elsewhere and turns: the password entered there is saved. */
    @Test
    public void acPartnerPasswordDialogSavesThePasswordAfterTheScreenTurns() throws Exception {
        String sn = addDevice("100000000270", 170, 0, "{\"ir_lib_pp\": \"Gree\", \"ir_lib_xh\": \"GREE-1\", \"k_close\": false, \"mode\": 533}");
        Device device = signInWith(sn);
        CloudSession.server.cloud.devices.get(sn).pwd = "654321";
        Intent intent = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(RuntimeEnvironment.getApplication()).putExtra("device", device);
        ActivityController<KP05C668Activity> c = Robolectric.buildActivity(KP05C668Activity.class, intent).setup();
        // the device's report refusing the stored password
        c.get().handleErrorCode(Cloud.M.readTree("{\"code\": -32022}"));
        shadowOf(Looper.getMainLooper()).idle();
        c.recreate();
        DevicePasswordErrorDialog dialog = (DevicePasswordErrorDialog) c.get().getSupportFragmentManager().findFragmentByTag("password_error");
        idleUntil(() -> dialog.positiveButton != null);
        dialog.passwordEditText.setText("654321");
        dialog.positiveButton.performClick();
        idleUntil(() -> "modifyPassword".equals(c.get().getIntent().getStringExtra("opt")));
    }

    /** The AC remote of an AC partner (mode 0x215: cooling, fan low): its keys unlock once the library is fetched, and the fan key steps the fan to the next speed, medium (3). */
    @Test
    public void infraredAcRemoteFanKeyStepsTheFanSpeed() throws Exception {
        String sn = addDevice("100000000271", 27, 0,
                "{\"ir_lib_pp\": \"Gree\", \"ir_lib_xh\": \"GREE-1\", \"k_close\": false, \"mode\": 533}");
        Device device = signInWith(sn);
        Intent intent = InfraredType.AC.createIntent();
        intent.putExtra("device", device);
        intent.putExtra("ir_type", InfraredType.AC.getCode());
        ActivityDeviceInfraredACKP5C1 screen = Robolectric.buildActivity(ActivityDeviceInfraredACKP5C1.class, intent).setup().get();
        idleUntil(() -> screen.binding.buttonFan.isEnabled());
        screen.binding.buttonFan.performClick();
        idleUntil(() -> (state(sn).path("mode").asInt() >> 9 & 7) != 1);
        assertEquals(3, state(sn).path("mode").asInt() >> 9 & 7);
    }

    /** Type 95: the KP01C1530 fresh air controller shows the reading that main_data names; fan + raises the speed. */
    @Test
    public void freshAirControllerShowsItsReadingAndRaisesTheFan() throws Exception {
        String sn = addDevice("100000000095", 95, 0, "{\"k_close\": false, \"fan_speed\": 0, \"main_data\": 0, \"temp\": 23}");
        ActivityDeviceFreshAirSystemKP01C1530 screen = open(sn, ActivityDeviceFreshAirSystemKP01C1530.class);
        idleUntil(() -> "23".contentEquals(screen.binding.textMainValue.getText()) && screen.binding.buttonFanAdd.isEnabled());
        screen.binding.buttonFanAdd.performClick();
        idleUntil(() -> state(sn).path("fan_speed").asInt() == 1);
    }

    /** Type 95: in the KP01C1530 level settings a cleared field counts as 0 on OK (the other levels are kept). */
    @Test
    public void freshAirLevelSettingsSaveAClearedFieldAsZero() throws Exception {
        String sn = addDevice("100000000951", 95, 0, "{\"k_close\": false, \"mode_ZD_data\": [5, 6, 7, 8, 9, 10, 11, 12]}");
        Device device = signInWith(sn);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceFreshAirSystemKP01C1530ModeConfig.class).putExtra("device", device);
        ActivityDeviceFreshAirSystemKP01C1530ModeConfig screen = Robolectric.buildActivity(ActivityDeviceFreshAirSystemKP01C1530ModeConfig.class, intent).setup().get();
        idleUntil(() -> "5".contentEquals(screen.binding.editCh2oLow.getText()));
        screen.binding.editCh2oLow.setText("");
        screen.binding.buttonOk.performClick();
        idleUntil(() -> state(sn).path("mode_ZD_data").path(0).asInt(-1) == 0);
        assertEquals(6, state(sn).path("mode_ZD_data").path(1).asInt());
    }

    /** Type 26: the K9C2 fresh-air unit shows the PM2.5 it reports; + raises its target (low byte of var_set). */
    @Test
    public void freshAirK9C2ShowsPm25AndRaisesTheTarget() throws Exception {
        String sn = addDevice("100000000026", 26, 0, "{\"k_close\": false, \"var_cur\": 35, \"var_set\": 40}");
        ActivityDeviceFreshAirSystemK9C2 screen = open(sn, ActivityDeviceFreshAirSystemK9C2.class);
        assertEquals("35", screen.binding.textPm25.getText().toString());
        screen.binding.buttonAdd.performClick();
        idleUntil(() -> (state(sn).path("var_set").asInt() & 0xFF) == 41);
    }

    /** Type 92: the K01C0500 shows the reading its main_data code picks (3: temperature); fan + raises the fan speed. */
    @Test
    public void freshAirK01C0500ShowsItsMainReadingAndRaisesTheFan() throws Exception {
        String sn = addDevice("100000000092", 92, 0,
                "{\"k_close\": false, \"main_data\": 3, \"pm25\": 23, \"temp\": 21, \"fan_speed\": 1}");
        ActivityDeviceFreshAirSystemK01C0500 screen = open(sn, ActivityDeviceFreshAirSystemK01C0500.class);
        assertEquals("21", screen.binding.textMainValue.getText().toString());
        screen.binding.buttonFanAdd.performClick();
        idleUntil(() -> state(sn).path("fan_speed").asInt() == 2);
    }

    /** Plants timers (as the K1C3 air cleaner opens them): a tap on the footer row beside OK opens no timer and keeps the list. */
    @Test
    public void plantsTimerFooterRowTapKeepsTheList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDevicePlantsSetTimer.class)
                .putExtra("JH_timer1", "[5,8,30,17,1]").putExtra("JH_timer2", "[0,20,0,22,0]")
                .putExtra("LZ_timer1", "[0,7,0,9,0]").putExtra("LZ_timer2", "[0,18,0,19,1]");
        ActivityDevicePlantsSetTimer screen = Robolectric.buildActivity(ActivityDevicePlantsSetTimer.class, intent).setup().get();
        ListView list = screen.binding.listView;
        shadowOf(Looper.getMainLooper()).idle();
        int footer = list.getCount() - 1;
        assertEquals(4, footer);
        list.performItemClick(list.getChildAt(footer), footer, list.getItemIdAtPosition(footer));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    /** The KP03C0600 safety settings: a power limit field cleared and confirmed with OK reads as 0 (no editor action needed). */
    @Test
    public void safetyMonitorTakesAClearedPowerLimitAsZero() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceSocketKP03C0600SafetyMonitor.class)
                .putExtra("data", new int[]{180, 250, 2500, 70, 0});
        ActivityDeviceSocketKP03C0600SafetyMonitor screen = Robolectric.buildActivity(ActivityDeviceSocketKP03C0600SafetyMonitor.class, intent).setup().get();
        screen.binding.layoutMaxPower.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0W", screen.binding.textMaxPower.getText().toString());
    }

    /** KD5P601 (type 0x4C) single price: under a locale that writes a decimal comma, the stored prices are saved back as loaded (in hundredths). */
    @Test
    public void singlePriceSavesTheLoadedPricesUnderADecimalCommaLocale() throws Exception {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            String sn = addDevice("100000000476", 0x4c, 0, "{}");
            Device device = signInWith(sn);
            Calendar from = Calendar.getInstance();
            from.set(2024, Calendar.MARCH, 1);
            Calendar to = Calendar.getInstance();
            to.set(2024, Calendar.SEPTEMBER, 30);
            Cloud.Device d = CloudSession.server.cloud.devices.get(sn);
            d.price = (ObjectNode) Cloud.M.readTree("{\"normal_p\": [" + from.getTimeInMillis() / 1000 + ", "
                    + to.getTimeInMillis() / 1000 + ", 1234, 567]}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceElectricityPriceSingleSet.class)
                    .putExtra("device", device).putExtra("address", "Home");
            ActivityDeviceElectricityPriceSingleSet screen = Robolectric.buildActivity(ActivityDeviceElectricityPriceSingleSet.class, intent).setup().get();
            idleUntil(() -> screen.binding.editOtherPrice.length() > 0);
            screen.binding.buttonSave.performClick();
            idleUntil(() -> "Home".equals(d.price.path("dev_addr").asText()));
            assertEquals(1234, d.price.path("normal_p").path(2).asInt());
            assertEquals(567, d.price.path("normal_p").path(3).asInt());
        } finally {
            Locale.setDefault(before);
        }
    }
}
