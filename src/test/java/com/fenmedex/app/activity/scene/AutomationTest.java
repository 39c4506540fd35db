/*
 * Builds an automation through the real screens, from the home screen's smart tab down to the
 * detail, timer, device and action screens. Results between these screens are handed back by hand
 * with receiveResult. dialogWith and row wait for dialogs and list rows that appear only after
 * server replies or layout. The saved automation is then read straight from the server's store,
 * both to check its fields and to watch its enable flag change after the switch is clicked.
 */
package com.fenmedex.app.activity.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.api.DeviceApi;

import app.scene.ui.IntelAutoListFragment;
import app.scene.ui.SceneCenterFragment;

import cloudserver.Cloud;
import cloudserver.CloudServer;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.Screens;
import com.fenmedex.app.activity.ActivityAppHome;
import com.fenmedex.app.activity.CloudSession;
import com.fenmedex.app.user.UserAuthStore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * An automation made on the smart tab: a timer condition and a task that switches a device on,
 * saved to the cloud, then switched off in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AutomationTest {

    /**
     * Serial of the light the test adds, used both for the cloud record and in the saved task.
     */
    private static final String LIGHT = "100000000051";

    /** The dialog in front that holds the view (a progress dialog may show over or under it). */
    private static Dialog dialogWith(int id) {
        // Shown dialogs are searched from the newest back, returning the first that is still
        // showing and holds the view. Null means no such dialog yet.
        return Screens.await(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                    return shown.get(i);
                }
            }
            return null;
        });
    }

    private static void tap(int id) {
        dialogWith(id).findViewById(id).performClick();
    }

    /** The first row of a list, once its items have come (not the empty view) and it is laid out. */
    private static View row(RecyclerView list) {
        return Screens.await(() -> {
            // While a BaseQuickAdapter has no data, position 0 may hold its empty view, so no row
            // is returned until items exist.
            if (list.getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()) {
                return null;
            }
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            // A null holder means position 0 is not laid out yet.
            return holder == null ? null : holder.itemView;
        });
    }

    @Test
    public void anAutomationIsSavedAndSwitchedOffFromTheSmartTab() throws Exception {
        CloudServer server = CloudSession.start();
        CloudSession.signIn("13700000051", "secret1");
        // a light of the stand-in's LED kind (its scene switch included), bound to the user
        Cloud.Device seed = server.cloud.devices.get("100000000005");
        Cloud.Device light = new Cloud.Device();
        light.sn = LIGHT;
        light.type = seed.type;
        light.pwd = "123456";
        light.name = "Porch light";
        light.fwLatest = seed.fwLatest;
        light.extra = seed.extra.deepCopy();
        server.cloud.devices.put(LIGHT, light);
        // Binding through DeviceApi puts the light in the signed-in account, so the device picker
        // can list it.
        CloudSession.result(DeviceApi.bindDevice(LIGHT, "", "123456", false, -1, -1));
        ActivityAppHome home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ActivityAppHome.class));
        home.binding.navigation.setSelectedItemId(R.id.navigation_smart);
        // The home screen tags each tab fragment with its own class name, a colon and the
        // fragment's class name.
        SceneCenterFragment smart = Screens.await(() -> (SceneCenterFragment) home.getSupportFragmentManager()
                .findFragmentByTag(ActivityAppHome.class.getName() + ":" + SceneCenterFragment.class.getName()));
        // Tab 1 holds the automation list, IntelAutoListFragment, which the smart fragment adds as
        // a child with its class name as tag.
        smart.binding.tabLayout.getTabAt(1).select();
        IntelAutoListFragment list = Screens.await(() -> (IntelAutoListFragment) smart.getChildFragmentManager()
                .findFragmentByTag(IntelAutoListFragment.class.getName()));

        // no automation yet: the list offers to add one
        Screens.<View>await(() -> list.getView().findViewById(R.id.button_add)).performClick();
        IntelAutoDetailActivity detail = Screens.start(Screens.nextStarted(home));

        // condition: a timer at 07:30 on Mondays
        detail.binding.addConditionButton.performClick();
        tap(R.id.text_add_timer);
        // The detail screen starts the timer screen for a result. Its result is handed back by
        // hand with receiveResult, since Robolectric does not deliver results between activities
        // it built separately.
        ShadowActivity.IntentForResult timerRequest = shadowOf(detail).getNextStartedActivityForResult();
        IntelAutoConfigTimeAndWeekActivity timer = Screens.start(timerRequest.intent);
        timer.binding.timerLayout.performClick();
        TimePicker picker = dialogWith(R.id.time_picker).findViewById(R.id.time_picker);
        picker.setHour(7);
        picker.setMinute(30);
        tap(R.id.button_ok);
        timer.binding.weekLayout.performClick();
        ((ListView) dialogWith(R.id.list_view).findViewById(R.id.list_view)).setItemChecked(1, true);
        tap(R.id.button_ok);
        timer.binding.saveButton.performClick();
        shadowOf(detail).receiveResult(timerRequest.intent, shadowOf(timer).getResultCode(), shadowOf(timer).getResultIntent());

        // task: switch the light on
        detail.binding.addActionButton.performClick();
        tap(R.id.text_add_device);
        ShadowActivity.IntentForResult deviceRequest = shadowOf(detail).getNextStartedActivityForResult();
        SmartSelectDeviceActivity devices = Screens.start(deviceRequest.intent);
        row(devices.binding.recyclerView).performClick();
        ShadowActivity.IntentForResult actionRequest = shadowOf(devices).getNextStartedActivityForResult();
        SmartSelectDeviceActionActivity actions = Screens.start(actionRequest.intent);
        row(actions.binding.recycler).performClick();
        ((NumberPicker) dialogWith(R.id.number_picker).findViewById(R.id.number_picker)).setValue(0);
        tap(R.id.button_ok);
        actions.binding.buttonSave.performClick();
        // Results go back inner screen first: actions to devices, then devices to detail, matching
        // how each was started.
        shadowOf(devices).receiveResult(actionRequest.intent, shadowOf(actions).getResultCode(), shadowOf(actions).getResultIntent());
        shadowOf(detail).receiveResult(deviceRequest.intent, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());

        detail.binding.nameEdit.setText("Mornings");
        detail.binding.saveButton.performClick();
        Screens.await(detail::isFinishing);

        // The automation is read from the server's scene store for this user under the
        // "intel_auto_id" key, not through the app.
        JsonNode saved = server.cloud.extras.scenesOf(
                server.cloud.users.get(UserAuthStore.getInstance().getUserId()), "intel_auto_id").get(0);
        assertEquals("Mornings", saved.path("intel_auto_name").asText());
        JsonNode condition = saved.path("condition_array").path(0);
        assertEquals(7, condition.path("hour").asInt());
        assertEquals(30, condition.path("mins").asInt());
        assertEquals("[1]", condition.path("w_day").toString());
        JsonNode task = saved.path("tasks").path(0);
        assertEquals(LIGHT, task.path("sn").asText());
        assertEquals(43, task.path("type").asInt());
        // The fallback true makes a missing k_close fail as well, not only a true one.
        assertFalse(task.path("k_close").asBoolean(true));
        assertFalse(task.has("showstr"));

        // back on the list (shown again), the user switches it off
        smart.binding.tabLayout.getTabAt(0).select();
        smart.binding.tabLayout.getTabAt(1).select();
        SwitchCompat enabled = Screens.await(() -> (SwitchCompat) list.getView().findViewById(R.id.switch_compat));
        // The switch is marked pressed before the click, as a touch would leave it.
        enabled.setPressed(true);
        enabled.performClick();
        // This reads the node taken from the server's store above, so it passes only if the server
        // changes that stored node in place.
        Screens.await(() -> !saved.path("enable").asBoolean());
    }
}
