/*
 * Asks for a device serial number and opens BluetoothScanFilterActivity with the trimmed value as
 * its "filter" extra. A text-change stream enables the next button only while the trimmed input is
 * exactly 12 characters long. The button and the keyboard's done action both go through submitSn,
 * which checks the length again and shows an error if it is wrong.
 */
package com.fenmedex.app.activity.deviceConfig;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentDeviceConfigFilterBinding;

import textchanges.TextChangeObservable;

public class DeviceConfigFilterFragment extends BaseFragment {

    public FragmentDeviceConfigFilterBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDeviceConfigFilterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextChangeObservable.of(binding.editSn).to(autoDispose())
                .subscribe(
                        (e) -> {

                            Editable s = e.getEditable();
                            // Trimming comes first: " ABC123456789 " counts as 12 and enables the
                            // button, while 11 characters or a null Editable disable it.
                            boolean validateSn = s != null && s.toString().trim().length() == 12;
                            binding.buttonNext.setEnabled(validateSn);
                        },
                        Throwable::printStackTrace
                );

        // An Enter key comes as down and up; only the down submits, the up is consumed.
        binding.editSn.setOnEditorActionListener((v, actionId, event) -> (event != null && event.getAction() == KeyEvent.ACTION_UP) || DeviceConfigFilterFragment.this.onEditorAction(actionId));
        binding.buttonNext.setOnClickListener((v) -> DeviceConfigFilterFragment.this.submitSn());
    }

    private void openDeviceConfig() {
        final Intent intent = new Intent(requireContext(), BluetoothScanFilterActivity.class);

        // 取出sn
        String sn = binding.editSn.getText().toString().trim();
        // The same trimmed text that passed the length check is sent, so surrounding spaces never
        // reach the scan filter.
        intent.putExtra("filter", sn);

        startActivity(intent);
    }

    public final void submitSn() {
        // Checked again because the keyboard action reaches here even while the button is
        // disabled.
        if (binding.editSn.getText().toString().trim().length() != 12) {
            binding.editSn.requestFocus();
            binding.editSn.setError("输入12位sn号");
        } else {
            // 打开下一个界面
            openDeviceConfig();
        }
    }

    //软键盘确认按钮，直接提交sn
    public boolean onEditorAction(int actionId) {
        // IME_ACTION_UNSPECIFIED also submits, so a keyboard that reports no specific action still
        // triggers submission.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            // Returning true marks the action as handled. Any other action returns false, leaving
            // it to the default editor handling.
            submitSn();
            return true;
        }
        return false;
    }

}
