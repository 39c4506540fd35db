/*
 * Variant of the lite control sheet that changes only the energy statistics action: it hands back
 * a different statistics page and adds "E_const" from the last status, defaulting to 0.
 */
package com.fenmedex.app.device.socket;

import android.app.Activity;
import android.content.Intent;

public class KP03C0100LiteActivity extends KP03C0600LiteActivity {

    @Override
    public void openEnergyStatistics() {
        Intent out = new Intent(this, ActivityDeviceSocketKP03C0100EnergyDataStatistics.class);
        out.putExtra("device", device);
        out.putExtra("E_const", lastStatus.path("E_const").asInt(0));

        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", out);
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }
}
