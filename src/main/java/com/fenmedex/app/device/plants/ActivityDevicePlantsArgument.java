/*
 * Edits a plant device's thresholds. The max_hum, max_temp, max_GZ and max_pm25 values arrive as a
 * JSON string in the "data" extra and are shown in four number fields. When OK is pressed they are
 * sent back as JSON in the same extra. Text watchers keep each field between 0 and its limit while
 * the user types. For device type 35 the PM2.5 rows are hidden, and that key is left out of the
 * result.
 */
package com.fenmedex.app.device.plants;

import activity.ToolbarActivity;

import app.log.Logger2;

import helper.ActivityHelper;

import app.binding.PlantsArgumentBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.Locale;

import util.JsonUtils;

public class ActivityDevicePlantsArgument extends ToolbarActivity {

    /**
     * Upper bounds, shown in each label as "(0~limit)" and enforced by the matching watcher. For
     * example, the temperature label ends in "(0~60)".
     */
    public final int humidityLimit = 100;
    public final int temperatureLimit = 60;
    public final int beamLimit = 100;
    public final int pm25Limit = 100;


    public PlantsArgumentBinding viewBinding;


    private void loadArguments() {


        Intent intent = getIntent();
        int type = intent.getIntExtra("type", -1);
        Logger2.debugObject("type :" + type);

        // Only pmRow and pm1Row are hidden here. submitArguments checks pmRow's visibility to
        // decide whether to send max_pm25.
        if (type == 35) {
            viewBinding.pmRow.setVisibility(View.GONE);
            viewBinding.pm1Row.setVisibility(View.GONE);
        }

        String data = intent.getStringExtra("data");


        try {
            JsonNode args = JsonUtils.parse(data);

            // path() with asInt(0) gives 0 for a missing or non-numeric key, so absent values show
            // as 0.
            int humMax = args.path("max_hum").asInt(0);
            int tempMax = args.path("max_temp").asInt(0);
            int beamMax = args.path("max_GZ").asInt(0);
            int pm25Max = args.path("max_pm25").asInt(0);

            viewBinding.humEdit.setText(String.valueOf(humMax));
            // Placing the cursor after the last digit lets the user delete or append from the end.
            viewBinding.humEdit.setSelection(String.valueOf(humMax).length());

            viewBinding.tempEdit.setText(String.valueOf(tempMax));
            viewBinding.tempEdit.setSelection(viewBinding.tempEdit.length());

            viewBinding.beamEdit.setText(String.valueOf(beamMax));
            viewBinding.beamEdit.setSelection(String.valueOf(beamMax).length());

            viewBinding.pm25Edit.setText(String.valueOf(pm25Max));
            viewBinding.pm25Edit.setSelection(String.valueOf(pm25Max).length());


        } catch (JsonProcessingException e) {
            // If the string fails to parse, the fields keep their layout text. The labels below
            // are still set because they sit outside the try.
            e.printStackTrace();
        }


        viewBinding.humText.setText(String.format(
                Locale.getDefault(), "%s (0~%d)", getString(R.string.text_hum_max), humidityLimit));
        viewBinding.tempText.setText(String.format(
                Locale.getDefault(), "%s (0~%d)", getString(R.string.text_temp_max), temperatureLimit));
        viewBinding.beamText.setText(String.format(
                Locale.getDefault(), "%s (0~%d)", getString(R.string.text_beam_max), beamLimit));
        viewBinding.pm25Text.setText(String.format(
                Locale.getDefault(), "%s (0~%d)", getString(R.string.text_pm25_max), pm25Limit));
    }

    private void bindInputs() {
        viewBinding.humEdit.addTextChangedListener(humidityWatcher);
        viewBinding.tempEdit.addTextChangedListener(temperatureWatcher);
        viewBinding.beamEdit.addTextChangedListener(beamWatcher);
        viewBinding.pm25Edit.addTextChangedListener(pm25Watcher);

        viewBinding.okButton.setOnClickListener(this::submitArguments);
    }

    public TextWatcher humidityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An emptied field is refilled with "0".
            if (editable.length() == 0)
                editable.append(String.valueOf(0));

            // Single characters pass unchanged. Longer text loses one leading zero, so typing 7
            // after 0 gives "7" instead of "07".
            if (editable.length() > 1) {
                if (editable.charAt(0) == '0')
                    editable.delete(0, 1);

                // Text above the limit is replaced by the limit, so 150 in the humidity field
                // becomes 100. Edits made inside this method run the watcher again on the new
                // text.
                double temp = Double.parseDouble(editable.toString());
                if (temp > humidityLimit) {
                    editable.clear();
                    editable.append(String.valueOf(humidityLimit));
                }
            }
        }
    };

    /**
     * Same steps as humidityWatcher, checked against temperatureLimit, so 75 becomes 60.
     */
    public TextWatcher temperatureWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() == 0)
                editable.append(String.valueOf(0));

            if (editable.length() > 1) {
                if (editable.charAt(0) == '0')
                    editable.delete(0, 1);

                double temp = Double.parseDouble(editable.toString());
                if (temp > temperatureLimit) {
                    editable.clear();
                    editable.append(String.valueOf(temperatureLimit));
                }
            }
        }
    };

    /**
     * Same steps as humidityWatcher, checked against beamLimit.
     */
    public TextWatcher beamWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() == 0)
                editable.append(String.valueOf(0));

            if (editable.length() > 1) {
                if (editable.charAt(0) == '0')
                    editable.delete(0, 1);

                double temp = Double.parseDouble(editable.toString());
                if (temp > beamLimit) {
                    editable.clear();
                    editable.append(String.valueOf(beamLimit));
                }
            }
        }
    };

    /**
     * Same steps as humidityWatcher, checked against pm25Limit. This watcher still runs while its
     * row is hidden.
     */
    public TextWatcher pm25Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() == 0)
                editable.append(String.valueOf(0));

            if (editable.length() > 1) {
                if (editable.charAt(0) == '0')
                    editable.delete(0, 1);

                double temp = Double.parseDouble(editable.toString());
                if (temp > pm25Limit) {
                    editable.clear();
                    editable.append(String.valueOf(pm25Limit));
                }
            }
        }
    };

    /**
     * Sends the humidity, temperature, light and PM2.5 maxima as integers under the keys they were
     * read from.
     */
    private void submitArguments(View view) {

        ObjectNode node = JsonUtils.newObjectNode();

        String humMax = viewBinding.humEdit.getText().toString().trim();
        String tempMax = viewBinding.tempEdit.getText().toString().trim();
        String beamMax = viewBinding.beamEdit.getText().toString().trim();

        // Values are stored as JSON numbers, not strings, so the text "80" becomes 80.
        node.put("max_hum", Integer.parseInt(humMax));
        node.put("max_temp", Integer.parseInt(tempMax));
        node.put("max_GZ", Integer.parseInt(beamMax));
        // Device type 35 has no PM2.5 sensor and its rows are hidden.
        if (viewBinding.pmRow.getVisibility() == View.VISIBLE)
            node.put("max_pm25", Integer.parseInt(viewBinding.pm25Edit.getText().toString().trim()));

        Intent intent = new Intent();
        // The whole object is returned as one string under "data", the same extra name the screen
        // was opened with.
        intent.putExtra("data", node.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.setupToolbar(this, getToolbar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = PlantsArgumentBinding.inflate(LayoutInflater.from(this));
        setContentView(viewBinding.getRoot());
        // Watchers are attached before loadArguments, so the loaded values pass through them too.
        // A max_temp of 80 from the intent is shown as 60.
        bindInputs();
        loadArguments();
    }
}
