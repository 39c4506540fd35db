/*
 * Stand-in for CMCC GenAuth's auth page (China Mobile one-tap login; not served by any registry
 * here). A plain page: its layout holds the login button (id 0x4444) and the masked number (o).
 * No number is prefetched, so o is empty, and the login button gets no token: the operator's
 * gateway cannot be reached.
 */
package com.cmic.gen.sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

public class GenLoginAuthActivity extends Activity {
    private String o = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout layout = new RelativeLayout(this);
        View loginButton = new View(this);
        loginButton.setId(0x4444);
        layout.addView(loginButton);
        setContentView(layout);
    }

    /** Closes the auth page; the app reaches it by reflection. */
    private void a(boolean cancelled) {
        finish();
    }
}
