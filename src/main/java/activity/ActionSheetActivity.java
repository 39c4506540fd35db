/*
 * An activity shown as an action sheet: it skips the upgrade check, dims the window behind it to
 * half strength, and plays the sheet's exit animation on back.
 */
package activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.fenmedex.app.R;

public class ActionSheetActivity extends BaseDeviceActivity {

    @Override
    public boolean shouldCheckUpgrade() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed() starts finishing, so the exit animation replaces
        // the default transition.
        overridePendingTransition(0, R.anim.action_sheet_dialog_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.5f);
    }

}
