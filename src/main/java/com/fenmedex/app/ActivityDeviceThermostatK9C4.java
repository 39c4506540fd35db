/*
 * Shows air-quality readings for a K9C4 thermostat. After view binding it builds an ordered array
 * of five reading views, and each status update parses the bracketed comma list in out_cdt into
 * them. The first item always goes to PM2.5 and the next five fill the array in order.
 */
package com.fenmedex.app;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.component.BaseActivity2;

import org.json.JSONObject;

public class ActivityDeviceThermostatK9C4 extends BaseActivity2 {

    @BindView(R.id.textK9C4PM2_5)
    TextView textK9C4PM2_5;
    @BindView(R.id.textK9C4Formaldehyde)
    TextView textK9C4Formaldehyde;
    @BindView(R.id.textK9C4TVOC)
    TextView textK9C4TVOC;
    @BindView(R.id.textK9C4CO2)
    TextView textK9C4CO2;
    @BindView(R.id.textK9C4Humidity)
    TextView textK9C4Humidity;
    @BindView(R.id.textK9C4Temp)
    TextView textK9C4Temp;

    /**
     * Order matches the list positions after PM2.5; reordering it would put values under the wrong
     * labels.
     */
    private TextView[] valueViews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_k9c4);
        ButterKnife.bind(this);
        // The views exist only after binding, so the array is filled here
        valueViews = new TextView[]{
                textK9C4Formaldehyde,
                textK9C4CO2,
                textK9C4TVOC,
                textK9C4Temp,
                textK9C4Humidity
        };
        // Fills the base class's toolbar field and titles it with the base class's device name.
        super.toolbar = (Toolbar) findViewById(R.id.tb);
        toolbar.setTitle(deviceData.name);
        setSupportActionBar(toolbar);
    }

    @Override
    protected void updateStatus(JSONObject status) {
        super.updateStatus(status);
        String cdt = status.optString("out_cdt");
        // Expects a leading bracket and a closing ']'; a value without ']' is ignored.
        // "[35,2,400,3,24,50]" becomes "35,2,400,3,24,50".
        int end = cdt.indexOf("]");
        // end is 0 when the text starts with ']'; that case also leaves nothing to parse. The
        // first character is dropped whatever it is.
        if (end < 1)
            return;
        cdt = cdt.substring(1, end);


        String[] items = cdt.split(",");
        // Needs at least six items, PM2.5 plus one per array view, otherwise nothing is updated.
        if (items.length < valueViews.length + 1)
            return;

        textK9C4PM2_5.setText(items[0]);
        // "35,2,400,3,24,50" gives PM2.5 35, formaldehyde 2, CO2 400, TVOC 3, temperature 24,
        // humidity 50. An item equal to "0" keeps that view's previous text.
        for (int i = 0; i < valueViews.length; i++) {
            if(!items[i +1].equals("0"))
                valueViews[i].setText(items[i + 1]);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_device_info, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
