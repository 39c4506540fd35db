/*
 * A non-cancelable dialog fragment that shows a device's id and lets the user close the hosting
 * activity, either plainly or after tagging its intent with opt=bind. The Device travels as a
 * Parcelable in the fragment arguments, so a recreated fragment still finds it in onCreateDialog.
 * showBindError uses the fragment tag to keep a second copy from stacking on top.
 */
package com.fenmedex.app.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import log.AppLog;

public class DeviceBindErrorDialog extends DialogFragment {

    public Device device;

    /**
     * With setCancelable(false), back presses and outside touches do nothing, so the layout's two
     * buttons are the only way out, and both finish the activity.
     */
    public static DeviceBindErrorDialog newInstance(Device device) {
        DeviceBindErrorDialog deviceBindErrorDialog = new DeviceBindErrorDialog();
        Bundle args = new Bundle();
        args.putParcelable("device", device);
        deviceBindErrorDialog.setArguments(args);
        deviceBindErrorDialog.setCancelable(false);
        return deviceBindErrorDialog;
    }

    public static void showBindError(FragmentManager fm, Device device) {
        String fragmentTag = "bind_error";
        // While a fragment tagged bind_error is still registered, a repeat call only logs and
        // shows nothing new.
        if (fm.findFragmentByTag(fragmentTag) == null) {
            newInstance(device).show(fm, fragmentTag);
        } else {
            AppLog.e("bind_error对话框已存在");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.add_device_dialog, null);

        TextView deviceSn = view.findViewById(R.id.deviceSn);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView confirm = view.findViewById(R.id.confirm);

        // Assumes the fragment was built by newInstance; otherwise getArguments() has no bundle to
        // read.
        device = getArguments().getParcelable("device");
        deviceSn.setText(device.id);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(view);
        // The two buttons differ only in that confirm writes opt=bind into the activity's own
        // intent before finishing.
        cancel.setOnClickListener(v -> requireActivity().finish());
        confirm.setOnClickListener(v -> {
            requireActivity().getIntent().putExtra("opt", "bind");
            requireActivity().finish();
        });

        // The builder has no buttons of its own; cancel and confirm come from the inflated layout.
        return builder.create();
    }

}
