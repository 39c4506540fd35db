/*
 * Shows a two-row list of OAID values and copies a tapped row's value to the clipboard. Once the
 * view exists, setupList builds the backing list and a SimpleAdapter over it. loadOaid then adds
 * the first row from OaidStorage at once, and the second row when the Umeng SDK's getOaid callback
 * delivers its value. Every row is a map whose "name" and "message" keys the adapter binds to
 * text1 and text2.
 */
package com.fenmedex.app.fragment;

import activity.HudFragment;

import app.binding.DebugInfoFragmentBinding;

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
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.OaidStorage;

public class OaidInfoFragment extends HudFragment {

    public DebugInfoFragmentBinding binding;
    public List oaidList;
    public SimpleAdapter adapter;

    private void loadOaid() {

        oaidList.add(new HashMap() {{
            put("name", "OAID1");
            put("message", OaidStorage.getOaid(requireContext()));
        }});

        UMConfigure.getOaid(requireContext(), (oaid) -> {
            logger.debug("UMConfigure  oaid2:" + oaid);
            // This row is added and refreshed inside the callback, since its value can arrive
            // after the refresh made for the first row.
            oaidList.add(new OaidMapEntry(this, oaid));
            adapter.notifyDataSetChanged();
        });


        // Refreshes the list now for the first row; the callback's row triggers its own refresh
        // when it is added.
        adapter.notifyDataSetChanged();

        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position matches the list index because the adapter renders oaidList in order,
            // and both kinds of row keep their text under "message".
            String message = (String) ((Map) oaidList.get(position)).get("message");
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("ID", message);
            clipboard.setPrimaryClip(clip);

            Toast.makeText(
                    App.getApp(),
                    R.string.text_copy_to_clipboard,
                    Toast.LENGTH_SHORT
            ).show();
        });
    }


    private void setupList() {

        // The list must exist before the adapter, which keeps this reference and shows later
        // additions after notifyDataSetChanged.
        oaidList = new ArrayList();
        adapter = new SimpleAdapter(
                requireContext(),
                oaidList,
                R.layout.view_list_item_2,
                new String[]{"name", "message"},
                new int[]{R.id.text1, R.id.text2}
        );
        binding.listView.setAdapter(adapter);

        // Runs only after the adapter is attached, because loadOaid notifies it and sets the
        // list's click listener.
        loadOaid();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DebugInfoFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
    }
}
