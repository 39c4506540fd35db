/*
 * Inflates each shortcut layout id held by the mode-dialog banner and wires its four buttons to
 * the activity's cool presets. Each button runs its preset only when the capability tree has a
 * cool section, then always dismisses the mode dialog.
 */
package com.fenmedex.app.device.infrared.ac.kd7p2;

import activity.BaseItemBinder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenmedex.app.R;

import ui.BottomSheetDialog;

public class ShortcutButtonAdapter extends BaseItemBinder {
    public final ActivityDeviceInfraredACKD7P2 activity;
    public final BottomSheetDialog dialog;

    /**
     * Holds the activity whose presets run and the sheet to close after any tap.
     */
    public ShortcutButtonAdapter(ActivityDeviceInfraredACKD7P2 activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void bindItem(Context context, Object item, View itemView) {
        inflateItem(context, item, (ViewGroup) itemView);
    }

    public void inflateItem(Context context, Object item, ViewGroup itemView) {
        // 加载视图
        int key = (int) item;
        // item is a layout resource id from the banner's list; the inflated view is appended to
        // the item container at the end.
        View inflate = View.inflate(context, key, null);
        Button buttonShortCutStrong = inflate.findViewById(R.id.buttonShortCutStrong);
        Button buttonShortCutChild = inflate.findViewById(R.id.buttonShortCutChild);
        Button buttonShortCutConform = inflate.findViewById(R.id.buttonShortCutConform);
        Button buttonShortCutSleep = inflate.findViewById(R.id.buttonShortCutSleep);

        buttonShortCutStrong.setOnClickListener(v -> {
            // The banner gets an item only when cool was present as the dialog opened, so the tree
            // is loaded here; Strong maps to the mixed preset, Child to low fan, Conform to auto
            // fan.
            if (ActivityDeviceInfraredACKD7P2.getRemoteStateOf(activity).has("cool")) {
                ActivityDeviceInfraredACKD7P2.onShortcutStrong(activity);
            }
            dialog.dismiss();
        });

        buttonShortCutChild.setOnClickListener(v -> {
            if (ActivityDeviceInfraredACKD7P2.getRemoteStateOf(activity).has("cool")) {
                ActivityDeviceInfraredACKD7P2.onShortcutLowFan(activity);
            }
            dialog.dismiss();
        });

        buttonShortCutConform.setOnClickListener(v -> {
            if (ActivityDeviceInfraredACKD7P2.getRemoteStateOf(activity).has("cool")) {
                ActivityDeviceInfraredACKD7P2.onShortcutAutoFan(activity);
            }
            dialog.dismiss();
        });

        buttonShortCutSleep.setOnClickListener(v -> {
            if (ActivityDeviceInfraredACKD7P2.getRemoteStateOf(activity).has("cool")) {
                ActivityDeviceInfraredACKD7P2.onShortcutSleep(activity);
            }
            dialog.dismiss();
        });

        itemView.addView(inflate);
    }
}
