/*
 * Fetches the filter-reset times of the device whose serial comes in the "sn" argument and lists
 * each as a formatted local time followed by a fixed label. onCreateView creates the binding, and
 * onViewCreated then calls loadRecords. The list starts empty and fills when the response arrives;
 * a failed request shows its message in a toast. The request is bound to the fragment through
 * bindLifecycle().
 */
package com.fenmedex.app.device.freshAirSystem.kp01c1530;

import ui.ToastUtils2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentKp01c1530StrainerRecordBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.api.DeviceApi;

public class FragmentKP01C1530StrainerRecord extends BaseFragment {
    private FragmentKp01c1530StrainerRecordBinding binding;

    private void loadRecords() {
        final Bundle arguments = getArguments();
        // Without arguments no adapter is set and no request is made, so the list stays empty.
        if (arguments == null) {
            return;
        }

        final List<String> items = new ArrayList<>();
        // items backs the adapter, so rows added in the callback appear after
        // notifyDataSetChanged.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.item_info_list, R.id.text1, items);
        binding.listView.setAdapter(adapter);
        DeviceApi.getLowWaterClearTime(arguments.getString("sn"))
                .to(bindLifecycle())
                .subscribe(resp -> {
                    // path returns a missing node when "info" is absent; its size is 0, so no rows
                    // are added.
                    JsonNode data = resp.path("info");
                    for (int i = 0; i < data.size(); i++) {
                        // Uses the device's default locale and time zone.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                        long date = data.path(i).asLong();
                        // Values are seconds since the epoch, multiplied by 1000 for Date's
                        // milliseconds: 90 becomes 90000.
                        items.add(String.format("%s %s", format.format(new Date(date * 1000)), getString(R.string.text_resets_duration_of_filter_usage)));
                    }
                    adapter.notifyDataSetChanged();
                }, e -> ToastUtils2.show(FragmentKP01C1530StrainerRecord.this, e.getLocalizedMessage()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentKp01c1530StrainerRecordBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadRecords();
    }
}
