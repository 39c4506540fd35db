/*
 * Shows a device's air readings as a six-row name/value grid, and offers a bottom sheet that opens
 * the device info screen. onCreate inflates the layout, builds the grid rows and adapter, then
 * sets the toolbar title. onStatusUpdated later writes each reading into those same row maps, so
 * the rows must exist before the first status arrives.
 */
package com.fenmedex.app.device.freshAirSystem.k9c4;

import activity.BaseDeviceActivity;

import app.binding.DevicePopMenuBinding5;
import app.binding.FreshAirSystemBinding6;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SimpleAdapter;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.HashMap;

import ui.BottomSheetDialog;

public class ActivityDeviceFreshAirSystemK9C4 extends BaseDeviceActivity {

    public FreshAirSystemBinding6 binding;
    public SimpleAdapter adapter;
    public ArrayList items;

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    private void initGridItems() {

        // Row order here fixes the indexes that onStatusUpdated writes to, and every row starts at
        // "--" until a status arrives.
        items = new ArrayList<>();

        items.add(new HashMap() {{
            put("name", getString(R.string.temperature));
            put("value", "--");
        }});

        items.add(new HashMap() {{
            // The doubled %% yields a literal percent sign, so this label ends in "(%)".
            put("name", String.format("%s(%%)", getString(R.string.label_status_humidity)));
            put("value", "--");
        }});

        items.add(new HashMap() {{
            put("name", getString(R.string.pm25));
            put("value", "--");
        }});

        items.add(new HashMap() {{
            put("name", getString(R.string.text_intelligenceAir_ch2o));
            put("value", "--");
        }});

        items.add(new HashMap() {{
            put("name", getString(R.string.text_intelligenceAir_TVOC));
            put("value", "--");
        }});

        items.add(new HashMap() {{
            put("name", getString(R.string.text_intelligenceAir_co2));
            put("value", "--");
        }});

        // Each map's "name" and "value" entries fill the textName and textValue views of one grid
        // cell. The adapter keeps this list itself, so later edits to the maps show after a
        // refresh.
        adapter = new SimpleAdapter(this, items, R.layout.activity_device_thermostat_k9c5_gridview_item, new String[]{"name", "value"}, new int[]{R.id.textName, R.id.textValue});

        binding.myGridView.setAdapter(adapter);

    }


    private void initTitle() {
        getToolbar().setTitle(device.name);
    }


    private void showInfoDialog() {

        // This local binding for the sheet's layout hides the activity's binding field inside this
        // method.
        DevicePopMenuBinding5 binding = DevicePopMenuBinding5.inflate(LayoutInflater.from(this));

        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // Opens the device info screen, then closes the sheet.
        binding.buttonDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });

        binding.buttonCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FreshAirSystemBinding6.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initGridItems();
        initTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_info_op) {
            showInfoDialog();
        }

        // The base class still sees every item, including the one handled above.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStatusUpdated(JsonNode status) {
        super.onStatusUpdated(status);

        // out_cdt is read by position: 0 PM2.5, 1 CH2O, 2 TVOC, 3 CO2, 4 temperature, 5 humidity.
        // A missing array or entry yields 0 through asInt(0), so the grid then shows "0" rather
        // than "--".
        JsonNode sensorsOut = status.path("out_cdt");
        int pm25 = sensorsOut.path(0).asInt(0);
        int ch2o = sensorsOut.path(1).asInt(0);
        int tvoc = sensorsOut.path(2).asInt(0);
        int co2 = sensorsOut.path(3).asInt(0);
        int t = sensorsOut.path(4).asInt(0);
        int h = sensorsOut.path(5).asInt(0);

        ((HashMap) items.get(0)).put("value", String.valueOf(t));
        ((HashMap) items.get(1)).put("value", String.valueOf(h));
        ((HashMap) items.get(2)).put("value", String.valueOf(pm25));
        ((HashMap) items.get(3)).put("value", String.valueOf(ch2o));
        ((HashMap) items.get(4)).put("value", String.valueOf(co2));
        ((HashMap) items.get(5)).put("value", String.valueOf(tvoc));

        // The row maps were changed in place, so the grid only redraws after this notification.
        adapter.notifyDataSetChanged();
    }

}
