/*
 * Shows a dialog that the user cannot dismiss by back press or outside touch. It displays a
 * device's id and closes the host activity on either button. showDialog first looks in the
 * fragment manager for a fixed tag and creates one through newInstance only when none is present,
 * so repeated calls do not stack dialogs. The device travels in the arguments bundle and is read
 * back in onCreateDialog, which also fills the device field.
 */
package app.util;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import app.log.Logger2;

public class BindErrorDialog extends DialogFragment {

    public Device device;

    public static BindErrorDialog newInstance(Device device) {

        BindErrorDialog instance = new BindErrorDialog();

        Bundle args = new Bundle();
        args.putParcelable("device", device);

        instance.setArguments(args);
        instance.setCancelable(false);

        return instance;
    }

    public static void showDialog(FragmentManager manager, Device device) {

        // The same tag is passed to show below; the lookup and the show must use the same tag for
        // the duplicate check to work.
        Fragment f = manager.findFragmentByTag("bind_error");

        if (f == null) {
            BindErrorDialog dialog = BindErrorDialog.newInstance(device);
            dialog.show(manager, "bind_error");
        } else {
            Logger2.info("bind_error对话框已存在");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View dialogView = View.inflate(getContext(), R.layout.add_device_dialog, null);

        TextView deviceSn = dialogView.findViewById(R.id.deviceSn);
        TextView cancel = dialogView.findViewById(R.id.cancel);
        TextView confirm = dialogView.findViewById(R.id.confirm);

        Bundle arguments = getArguments();

        // Read from the arguments rather than set directly, so the device is still available when
        // the fragment is recreated from its saved arguments.
        this.device = arguments.getParcelable("device");

        deviceSn.setText(device.id);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        builder.setView(dialogView);

        cancel.setOnClickListener(v -> requireActivity().finish());

        confirm.setOnClickListener(v -> {

            // Confirm differs from cancel only by this extra on the activity's own intent; both
            // then finish the activity.
            requireActivity().getIntent().putExtra("opt", "bind");
            requireActivity().finish();
        });

        return builder.create();
    }
}
