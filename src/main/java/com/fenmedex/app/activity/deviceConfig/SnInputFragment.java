/*
 * A screen for typing a 12-character serial number, which then leads to a Bluetooth scan filtered
 * by that number. A text-change subscription enables the next button only while the trimmed entry
 * is 12 characters long. Both the button and the keyboard's done action go through
 * validateAndSearch. That method checks the length again, then either puts an error on the field
 * or starts BluetoothScanFilterActivity with the trimmed text as "filter".
 */
package com.fenmedex.app.activity.deviceConfig;

import app.rx.widget.TextViewObservables;

import activity.HudFragment;

import app.binding.DeviceConfigFilterBinding;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

public class SnInputFragment extends HudFragment {

    public DeviceConfigFilterBinding binding;

    private void launchScanActivity() {
        Intent intent = new Intent(requireContext(), BluetoothScanFilterActivity.class);
        // The text is trimmed again here, so leading or trailing spaces never reach the scan
        // filter.
        intent.putExtra("filter", binding.editSn.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DeviceConfigFilterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public final void validateAndSearch() {
        String sn = binding.editSn.getText().toString().trim();
        // Only the length is checked, so " 123456789012 " passes after trimming, whatever the
        // characters are.
        boolean isValid = sn.length() == 12;
        if (!isValid) {
            // The check is repeated because the keyboard path runs even while the button is
            // disabled.
            binding.editSn.requestFocus();
            binding.editSn.setError("输入12位sn号");
            return;
        }
        launchScanActivity();
    }

    public boolean onEditorAction(int actionId) {
        // Only UNSPECIFIED and DONE start the search. For any other action it returns false, so the
        // default editor handling still runs.
        boolean handled = actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE;
        if (handled) {
            validateAndSearch();
        }
        return handled;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The next button is only enabled for a 12 character serial number
        TextViewObservables.afterTextChanges(binding.editSn)
                .to(lifecycleUntilDestroy())
                .subscribe(
                        event -> {
                            Editable editable = event.getEditable();
                            // A null editable counts as invalid and leaves the button disabled.
                            boolean valid = editable != null && editable.toString().trim().length() == 12;
                            binding.buttonNext.setEnabled(valid);
                        },
                        Throwable::printStackTrace
                );
        // An Enter key comes as down and up; only the down submits, the up is consumed.
        binding.editSn.setOnEditorActionListener((v, actionId, event) -> (event != null && event.getAction() == KeyEvent.ACTION_UP) || onEditorAction(actionId));
        binding.buttonNext.setOnClickListener(v -> validateAndSearch());
    }
}
