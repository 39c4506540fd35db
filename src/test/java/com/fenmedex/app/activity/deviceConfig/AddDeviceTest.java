/*
 * Drives the device-adding screens by building them with Robolectric and clicking their views.
 * Tests that bind a device first sign in through CloudSession, which keeps one server for all
 * tests and points the app at it. Server replies arrive on the main looper, so every wait goes
 * through CloudSession.idleUntil or result. What the screens stored is then read back from the
 * server, either through DeviceApi or straight from CloudSession.server.cloud. Tests without a
 * session check only which screen the scanner or pairing form starts, with which extras, and
 * whether the scanner view is still spotting.
 */
package com.fenmedex.app.activity.deviceConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.api.DeviceApi;

import cloudserver.Cloud;

import com.fenmedex.app.R;
import com.fenmedex.app.activity.CloudSession;
import com.fenmedex.app.activity.share.AddShareDeviceQRCodeActivity;
import com.fenmedex.app.adapter.Device;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pritarel.Camera;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a device: a scanned serial opens the add screen, which binds the device to the signed-in
 * account on the cloud and, for a device still on its factory password, changes that password.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    @Test
    public void aScannedSerialIsBoundToTheAccountWithANewPassword() throws Exception {
        // Each test signs up its own phone number, because the server and its accounts outlive a
        // single test.
        CloudSession.signIn("13700000001", "secret1");
        // the home screen loads the account's houses first; the add screen binds into the current one
        CloudSession.result(DeviceApi.fetchUserHome());
        AddShareDeviceQRCodeActivity scanner = Robolectric.buildActivity(AddShareDeviceQRCodeActivity.class).setup().get();
        // A bare 12-digit serial opens ActivityAppDeviceAdd, while a label of the form
        // "SN:...,MODE:n" opens the pairing flow instead, as a later test shows.
        scanner.onScanQRCodeSuccess("100000000002");
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ActivityAppDeviceAdd.class.getName(), next.getComponent().getClassName());

        // The add screen is built from the started intent so that the scanned serial reaches it.
        ActivityAppDeviceAdd add = Robolectric.buildActivity(ActivityAppDeviceAdd.class, next).setup().get();
        add.binding.nameEdit.setText("Hall thermostat");
        add.binding.passwordEdit.setText("123456");
        add.binding.addButton.performClick();
        // the device still has its factory password: the screen asks for a new one
        CloudSession.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.oldPassword) != null);

        AlertDialog reset = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) reset.findViewById(R.id.oldPassword)).setText("123456");
        ((EditText) reset.findViewById(R.id.newPassword)).setText("abcd1234");
        ((EditText) reset.findViewById(R.id.newPassword2)).setText("abcd1234");
        reset.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishes only after the cloud has accepted both the bind and the new
        // password.
        CloudSession.idleUntil(add::isFinishing);

        // devices.get(0) is the bound device because this account was just created and holds
        // nothing else. The name and password are read from the cloud, not from the screen.
        Device device = CloudSession.result(DeviceApi.fetchUserHome()).devices.get(0);
        assertEquals("100000000002", device.id);
        assertEquals("Hall thermostat", device.name);
        assertEquals("abcd1234", device.password);
    }

    @Test
    public void thePairingMethodListLeadsToTheHotspotSearchWithTheWifiEntered() {
        ConfigDeviceSelectConfigMethodActivity methods =
                Robolectric.buildActivity(ConfigDeviceSelectConfigMethodActivity.class).setup().get();
        ConfigDeviceSelectConfigMethodActivity.MethodAdapter adapter =
                (ConfigDeviceSelectConfigMethodActivity.MethodAdapter) methods.binding.recyclerView.getAdapter();
        // Clicks the adapter's second entry directly through its listener, with no view, and keeps
        // the intent that the list starts.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 1);
        Intent method = shadowOf(methods).getNextStartedActivity();

        ActivityAppConfigNewDeviceV2 wifi = Robolectric.buildActivity(ActivityAppConfigNewDeviceV2.class, method).setup().get();
        // The Wi-Fi form lives in R.id.layout_fragment of the activity built from that method
        // intent.
        ConfigNetworkFragment form = (ConfigNetworkFragment) wifi.getSupportFragmentManager().findFragmentById(R.id.layout_fragment);
        form.binding.editSsid.setText("Home");
        form.binding.editPassword.setText("secret");
        form.binding.buttonNext.performClick();

        Intent next = shadowOf(wifi).getNextStartedActivity();
        assertEquals(ActivityAPConfigSearchWiFi.class.getName(), next.getComponent().getClassName());
        // The SSID and password typed into the form travel to the hotspot search screen as the
        // extras "ssid" and "password".
        assertEquals("Home", next.getStringExtra("ssid"));
        assertEquals("secret", next.getStringExtra("password"));
    }

    @Test
    public void theWifiEnteredIsKeptWhenTheScreenTurns() {
        // The method screen is skipped here: networkMethod is set by hand, so only the form's
        // state across a rebuild is tested.
        Intent method = new Intent().putExtra("networkMethod", 1);
        ActivityController<ActivityAppConfigNewDeviceV2> wifi =
                Robolectric.buildActivity(ActivityAppConfigNewDeviceV2.class, method).setup();
        ConfigNetworkFragment form = (ConfigNetworkFragment) wifi.get().getSupportFragmentManager().findFragmentById(R.id.layout_fragment);
        form.binding.editSsid.setText("Home");
        form.binding.editPassword.setText("secret");

        wifi.recreate();
        // recreate() replaces the activity and its fragment, so the form must be looked up again.
        // The old reference still points at the destroyed fragment.
        form = (ConfigNetworkFragment) wifi.get().getSupportFragmentManager().findFragmentById(R.id.layout_fragment);
        assertEquals("Home", form.binding.editSsid.getText().toString());
        assertEquals("secret", form.binding.editPassword.getText().toString());
    }

    @Test
    public void aDevicePairingLabelOpensItsMethodAndAnUnknownModeOpensNothing() {
        AddShareDeviceQRCodeActivity scanner = Robolectric.buildActivity(AddShareDeviceQRCodeActivity.class).setup().get();
        // The serial is the value after "SN:" up to the next comma, and MODE:1 becomes the
        // networkMethod extra 1.
        scanner.onScanQRCodeSuccess("SN:100000000003,x,MODE:1,y");
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ActivityAppConfigNewDeviceV2.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("networkMethod", -1));
        assertEquals("100000000003", next.getStringExtra("sn"));

        AddShareDeviceQRCodeActivity other = Robolectric.buildActivity(AddShareDeviceQRCodeActivity.class).setup().get();
        // An unknown numeric mode starts nothing and leaves the scanner open for the next code.
        other.onScanQRCodeSuccess("SN:100000000003,x,MODE:7,y");
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(!other.isFinishing());
    }

    @Test
    public void aPairingLabelWithAWordForItsModeIsUnrecognised() {
        AddShareDeviceQRCodeActivity scanner = Robolectric.buildActivity(AddShareDeviceQRCodeActivity.class).setup().get();
        // A mode written as a word is not read as a number; the screen shows text_unrecognized and
        // starts nothing.
        scanner.onScanQRCodeSuccess("SN:100000000003,x,MODE:AP,y");
        assertEquals(scanner.getString(R.string.text_unrecognized), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    /** A code that closes the scanner leaves the camera closed: the rescan queued after the code does not reopen it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCodeThatClosesTheScannerLeavesTheCameraClosed() {
        // With the camera feature and the camera permission in place, setup starts spotting, which
        // the next line checks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<AddShareDeviceQRCodeActivity> scanner = Robolectric.buildActivity(AddShareDeviceQRCodeActivity.class).setup();
        assertTrue(scanner.get().binding.zxView.isSpotting());
        scanner.get().onScanQRCodeSuccess("100000000002");
        // The scanner is torn down right after a code that leaves it. Idling the looper for two
        // seconds then runs any rescan queued after the code, and spotting must still be off.
        scanner.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(scanner.get().binding.zxView.isSpotting());
    }

    /** After a pairing label too short to read, the scanner scans again for the next code. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theScannerScansAgainAfterAPairingLabelTooShortToRead() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddShareDeviceQRCodeActivity scanner = Robolectric.buildActivity(AddShareDeviceQRCodeActivity.class).setup().get();
        // The label holds only its SN field with no further comma-separated parts, which is what
        // makes it too short to read.
        BitMatrix code = new QRCodeWriter().encode("SN:100000000003", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Each module of the encoded matrix becomes one pixel, black where the matrix bit
                // is set and white elsewhere.
                frame.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The frame is passed to the view's preview handler as a camera frame would be, so
        // decoding and the toast happen on the real path.
        scanner.binding.zxView.onPreviewFrame(frame);
        assertEquals(scanner.getString(R.string.text_unrecognized), ShadowToast.getTextOfLatestToast());
        // Two seconds of looper time let the queued rescan run before spotting is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(scanner.binding.zxView.isSpotting());
    }

    @Test
    public void aNewCameraPasswordTheCameraRefusesIsNotStored() throws Exception {
        CloudSession.signIn("13700000003", "secret3");
        CloudSession.result(DeviceApi.fetchUserHome());
        ActivityAppDeviceAddCamera add = Robolectric.buildActivity(ActivityAppDeviceAddCamera.class).setup().get();
        // a camera reached on its factory password (the stand-in camera is offline) that refuses the change
        add.camera = new Camera("CAMERA00000000000001") {
            @Override
            public void changePassword(String oldPassword, String newPassword, resultCallbackI callback) {
                callback.result(false);
            }
        };
        // The password field is set before registerDevice, so the screen treats the camera as
        // still on its factory password and opens the change dialog.
        add.password = "888888";
        add.registerDevice("CAMERA00000000000001", "888888");
        CloudSession.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.oldPassword) != null);

        AlertDialog reset = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) reset.findViewById(R.id.oldPassword)).setText("888888");
        ((EditText) reset.findViewById(R.id.newPassword)).setText("abcd1234");
        ((EditText) reset.findViewById(R.id.newPassword2)).setText("abcd1234");
        reset.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait accepts either outcome, finishing or the failure toast text, so a wrong outcome
        // fails the assertions below instead of timing out.
        CloudSession.idleUntil(() -> add.isFinishing() || "修改密码失败".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(add.isFinishing());
        // The cloud record still holds the factory password, so the refused change was never sent
        // to the server.
        assertEquals("888888", CloudSession.server.cloud.devices.get("CAMERA00000000000001").pwd);
    }

    @Test
    public void aRoomPickedBeforeACancelledNewRoomIsTheRoomTheDeviceGoesTo() throws Exception {
        // start() runs before seeding because CloudSession.server is only set once start() has
        // run. signIn comes later and would be too late for the put.
        CloudSession.start();
        Cloud.Device seeded = new Cloud.Device();
        seeded.sn = "100000000099";
        seeded.type = 49;
        seeded.pwd = "abcd1234";
        seeded.name = seeded.sn;
        seeded.fwLatest = "";
        CloudSession.server.cloud.devices.put(seeded.sn, seeded);
        CloudSession.signIn("13700000002", "secret2");
        CloudSession.result(DeviceApi.fetchUserHome());
        // The add screen is opened with the serial as "dev_id", as if the device had already been
        // scanned.
        ActivityAppDeviceAdd add = Robolectric.buildActivity(ActivityAppDeviceAdd.class,
                new Intent().putExtra("dev_id", seeded.sn)).setup().get();

        // the user picks "Bedroom", reopens the picker, picks the custom entry and cancels its dialog
        add.binding.locationEdit.performClick();
        CloudSession.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.list_view) != null);
        Dialog rooms = ShadowDialog.getLatestDialog();
        ListView list = rooms.findViewById(R.id.list_view);
        // Row 1 of the room picker is "Bedroom", as the next assertion checks.
        list.performItemClick(null, 1, 1);
        assertEquals("Bedroom", add.binding.locationEdit.getText().toString());
        add.binding.locationEdit.performClick();
        // The second picker is told apart from the first by identity, since both dialogs hold
        // R.id.list_view.
        CloudSession.idleUntil(() -> ShadowDialog.getLatestDialog() != rooms
                && ShadowDialog.getLatestDialog().findViewById(R.id.list_view) != null);
        ListView again = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // The last row is the custom-room entry; its dialog is cancelled with the negative button,
        // so no new room should be made.
        again.performItemClick(null, again.getCount() - 1, again.getCount() - 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        add.binding.passwordEdit.setText("abcd1234");
        add.binding.addButton.performClick();
        CloudSession.idleUntil(add::isFinishing);

        // the device is in the picked room, and no second "Bedroom" was made
        Cloud.Group bedroom = CloudSession.server.cloud.groups.values().stream()
                .filter(g -> g.devices.contains(seeded.sn)).findFirst().get();
        assertEquals("Bedroom", bedroom.name);
        // Exactly one "Bedroom" in that house shows that the cancelled custom entry did not add a
        // second one.
        assertEquals(1, CloudSession.server.cloud.groups.values().stream()
                .filter(g -> g.house == bedroom.house && "Bedroom".equals(g.name)).count());
    }
}
