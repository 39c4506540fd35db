/*
 * Screen for this device variant that fully reuses the KP5C1 lite screen, adding no behaviour of
 * its own.
 */
package com.fenmedex.app.device.infrared.ac.kp5c9;

import android.os.Bundle;

import com.fenmedex.app.device.infrared.ac.kp5c1.KP5C1LiteActivity;

public class KP5C9LiteActivity extends KP5C1LiteActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
