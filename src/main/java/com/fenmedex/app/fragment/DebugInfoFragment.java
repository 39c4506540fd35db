/*
 * Lists device identifiers on a debug screen and copies a tapped row's value to the clipboard.
 * onViewCreated calls setupList, which creates the shared debugItems list and a SimpleAdapter over
 * it before loadDebugInfo fills it. The adapter maps each row's "name" and "message" keys into
 * text1 and text2. Rows are added to debugItems directly and the adapter is notified afterwards:
 * one row comes synchronously from DeviceIdProvider and one arrives later from the UMConfigure
 * callback.
 */
package com.fenmedex.app.fragment;

import util.DeviceIdProvider;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenmedex.app.R;
import com.fenmedex.app.application.App;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentDebugInfoBinding;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DebugInfoFragment extends BaseFragment {


    /**
     * The list is raw so that both anonymous HashMaps and OaidEntry rows fit in it; every element
     * must be a Map keyed by "name" and "message".
     */
    @SuppressWarnings("rawtypes")
    public List debugItems;

    public FragmentDebugInfoBinding binding;
    public SimpleAdapter adapter;

    private void loadDebugInfo() {

        debugItems.add(new HashMap<Object, Object>() {{
            put("name", "OAID1");
            put("message", DeviceIdProvider.getOaid(requireContext()));
        }});

        // The second identifier arrives through a callback, so its row appears only after the
        // callback fires and needs its own notifyDataSetChanged.
        UMConfigure.getOaid(requireContext(), oaid -> {
            logger.debug("UMConfigure  oaid2:" + oaid);
            debugItems.add(new OaidEntry(this, oaid));
            adapter.notifyDataSetChanged();
        });


        adapter.notifyDataSetChanged();

        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            // The cast works for both row kinds because OaidEntry is itself a HashMap; tapping the
            // OAID2 row copies its oaid string under the label "ID".
            @SuppressWarnings("unchecked") Map<Object, Object> itemData = (Map<Object, Object>) debugItems.get(position);

            String text = (String) itemData.get("message");
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("ID", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(App.getApp(), R.string.text_copy_to_clipboard, Toast.LENGTH_SHORT).show();

        });

    }


    private void setupList() {
        //noinspection unchecked
        debugItems = new ArrayList<>();
        adapter = new SimpleAdapter(
                requireContext(), debugItems, R.layout.view_list_item_2,
                new String[]{"name", "message"}, new int[]{R.id.text1, R.id.text2});

        binding.listView.setAdapter(adapter);

        loadDebugInfo();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDebugInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupList();
    }

}
