/*
 * Runs ActivityDeviceInductionCooker against a CloudSession cloud holding one cooker whose state
 * is seeded as JSON, after signing in and binding the cooker through DeviceApi. The screen must
 * first show the power for f_l 2. The fire-level button must raise f_l to 3 in the cloud state,
 * and the screen must then show the matching power. key_close must set k_c in the cloud, after
 * which the fire-level button is disabled and key_close is no longer selected. Each step waits
 * with idleUntil, because the screen changes only once the cloud has answered.
 */
package com.fenmedex.smart;

import static com.fenmedex.app.activity.CloudSession.idleUntil;
import static com.fenmedex.app.activity.CloudSession.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import cloudserver.Cloud;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.activity.CloudSession;
import com.fenmedex.app.adapter.Device;
import com.torvelia.code.fenmedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.DeviceApi;

/**
 * Legacy-only appliances through the induction cooker screen as the app wires it: its device
 * base reads the cooker's status from the stand-in cloud and the screen shows it; its keys change
 * the cooker there and the screen follows the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityDeviceInductionCookerTest {

    @Test
    public void showsTheCookerAndChangesItsFireLevelAndPower() throws Exception {
        Cloud.Device cooker = new Cloud.Device();
        cooker.sn = "300000000047";
        cooker.pwd = "123456";
        cooker.name = "Cooker";
        cooker.subtype = 3;
        // Seed: f_l 2 should show powers[2], and k_c false goes with key_close shown as selected.
        cooker.state = (ObjectNode) Cloud.M.readTree("{\"k_c\":false,\"k_t\":1,\"u_t\":12,\"f_l\":2}");
        // Put in the cloud's device map before sign-in and binding, so both find this serial.
        CloudSession.start().cloud.devices.put(cooker.sn, cooker);
        CloudSession.signIn("13800004747", "secret47");
        // result(...) is taken before the screen is built, so the bind is finished by then.
        result(DeviceApi.bindDevice(cooker.sn, "Cooker", "123456", false, -1, -1));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceInductionCooker.class)
                .putExtra("device", new Device(cooker.sn, "Cooker", 0, 3, "123456"));
        ActivityDeviceInductionCooker screen = Robolectric.buildActivity(ActivityDeviceInductionCooker.class, intent).setup().get();
        // The power text is matched by its ending against this array, indexed by the f_l value.
        String[] powers = screen.getResources().getStringArray(R.array.hot_pot_power_js1_600x_195);
        TextView power = screen.findViewById(R.id.textViewPower);

        idleUntil(() -> power.getText().toString().endsWith(powers[2]));
        assertTrue(screen.findViewById(R.id.key_close).isSelected());
        assertTrue(screen.findViewById(R.id.button_fire_level).isEnabled());

        screen.findViewById(R.id.button_fire_level).performClick();
        idleUntil(() -> power.getText().toString().endsWith(powers[3]));
        // The click has to reach the cloud state as well as the screen: f_l moved from 2 to 3.
        assertEquals(3, cooker.state.path("f_l").asInt());

        screen.findViewById(R.id.key_close).performClick();
        idleUntil(() -> !screen.findViewById(R.id.button_fire_level).isEnabled());
        // The cloud's k_c flips to true, and the screen follows only after that answer.
        assertTrue(cooker.state.path("k_c").asBoolean());
        assertFalse(screen.findViewById(R.id.key_close).isSelected());
    }
}
