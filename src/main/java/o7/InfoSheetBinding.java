/*
 * Inflates the sheet's layout, looks up its eight required child views by id, and keeps them as
 * public fields for the screen to wire up. The lookup walks a fixed id array, and each view found
 * is passed to the constructor at the same index, so the array order and the parameter order must
 * stay in step. Any id that is absent stops the inflate with an exception.
 */
package o7;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

/**
 * The views of the KP01C1530 screen's menu sheet (view_kp01c1530_info_sheet).
 */
public final class InfoSheetBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final View buttonClose;
    public final View itemAdvancedSettings;
    public final View itemChangeFilter;
    public final View itemDeviceInfo;
    public final View itemDlcSettings;
    public final View itemExtra;
    public final View itemLifeFormula;
    public final View itemResetFilter;

    public InfoSheetBinding(LinearLayout rootView, View buttonClose, View itemAdvancedSettings,
            View itemChangeFilter, View itemDeviceInfo, View itemDlcSettings, View itemExtra,
            View itemLifeFormula, View itemResetFilter) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.itemAdvancedSettings = itemAdvancedSettings;
        this.itemChangeFilter = itemChangeFilter;
        this.itemDeviceInfo = itemDeviceInfo;
        this.itemDlcSettings = itemDlcSettings;
        this.itemExtra = itemExtra;
        this.itemLifeFormula = itemLifeFormula;
        this.itemResetFilter = itemResetFilter;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InfoSheetBinding inflate(LayoutInflater inflater) {
        // There is no parent and no attach, so the caller must add getRoot() to a container
        // itself, and the root's layout_ attributes get no LayoutParams here.
        View root = inflater.inflate(R.layout.view_kp01c1530_info_sheet, null, false);
        // Order matters: ids[0] becomes buttonClose and ids[7] becomes itemResetFilter, matching
        // views[0..7] below.
        int[] ids = {R.id.button_close, R.id.item_advanced_settings, R.id.item_change_filter, R.id.item_device_info,
                R.id.item_dlc_settings, R.id.item_extra, R.id.item_life_formula, R.id.item_reset_filter};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new InfoSheetBinding((LinearLayout) root, views[0], views[1], views[2], views[3], views[4],
                views[5], views[6], views[7]);
    }
}
