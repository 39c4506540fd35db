/*
 * A device screen that skips the upgrade check and dims what lies behind its window at half
 * strength. On back it plays only the action-sheet exit animation, with no enter animation.
 */
package com.fenmedex.app.component;

import android.os.Bundle;
import android.view.WindowManager;

import com.fenmedex.app.R;

public class DeviceLiteBaseActivity extends DeviceBaseActivity {

    @Override
    public boolean shouldCheckUpgrade() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.action_sheet_dialog_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.5f);
    }
}
