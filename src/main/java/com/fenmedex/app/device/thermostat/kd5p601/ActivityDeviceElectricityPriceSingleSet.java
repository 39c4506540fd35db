/*
 * Lets the user pick a month/day range for one device's normal electricity price, plus a second
 * price for the rest of the year, and sends both to the server. onCreate wires input normalisation
 * and click handlers, then loads the stored "normal_p" array: start and end in epoch seconds, then
 * both prices as integer hundredths. The four month/day fields are shared state. They are written
 * by the load and by the date dialog, and read by save. A range of Jan 1 to Dec 31 counts as the
 * whole year, which disables the second price and saves it as 0.
 */
package com.fenmedex.app.device.thermostat.kd5p601;

import activity.ToolbarActivity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.api.DeviceApi;
import app.binding.ElectricityPriceSingleSetBinding;
import app.binding.PriceSetDateBinding;
import app.rx.widget.TextViewObservables;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Locale;

import util.JsonUtils;

import ui.AppDialog;
import ui.ToastUtils2;

public class ActivityDeviceElectricityPriceSingleSet extends ToolbarActivity {

    public ElectricityPriceSingleSetBinding binding;

    public Device device;

    /**
     * Months here are 1-based; -1 means "not yet loaded or picked", and save refuses to run until
     * all four fields differ from -1.
     */
    public int startMonth = -1;

    public int startDay = -1;

    public int endMonth = -1;

    public int endDay = -1;

    /**
     * Normalisation runs on keyboard editor actions, not on every keystroke, and each rule tests
     * the trimmed text as it was before any rewrite in the same event.
     */
    private void bindPriceWatchers() {
        binding.buttonSave.setOnClickListener(this::onSaveClick);
        binding.layoutDate.setOnClickListener(this::onDateRangeClick);
        // Normalise the price input: no leading dot, no leading zeros, at most two decimals
        TextViewObservables.editorActions(binding.editPrice).to(bindUntilDestroy())
                .subscribe(event -> {
                    String inputPrice = event.text().toString().trim();
                    // Text starting with a dot is replaced by "0." with the cursor placed after
                    // the dot.
                    if (inputPrice.startsWith(".")) {
                        binding.editPrice.setText("0.");
                        binding.editPrice.setSelection(2);
                    }
                    if (inputPrice.startsWith("0")
                            && inputPrice.length() > 1) {
                        // A leading zero not followed by a dot is cut to just "0", so "05" becomes
                        // "0".
                        if (!inputPrice.substring(1, 2).equals(".")) {
                            binding.editPrice.setText(inputPrice.subSequence(0, 1));
                            binding.editPrice.setSelection(1);
                        }
                    }
                    if (inputPrice.contains(".")) {
                        // The count of digits after the dot is length - 1 - dotIndex; for "12.345"
                        // that is 6 - 1 - 2 = 3 > 2, so the text is truncated, not rounded, to
                        // "12.34".
                        if (((inputPrice.length() - 1) - inputPrice.indexOf(".")) > 2) {
                            CharSequence finalPrice = inputPrice.subSequence(0, inputPrice.indexOf(".") + 3);
                            binding.editPrice.setText(finalPrice);
                            binding.editPrice.setSelection(finalPrice.length());
                        }
                    }
                });
        // Applies the same three rules to the price for the remaining dates.
        TextViewObservables.editorActions(binding.editOtherPrice).to(bindUntilDestroy())
                .subscribe(event -> {
                    String inputPrice = event.text().toString().trim();
                    if (inputPrice.startsWith(".")) {
                        binding.editOtherPrice.setText("0.");
                        binding.editOtherPrice.setSelection(2);
                    }
                    if (inputPrice.startsWith("0")
                            && inputPrice.length() > 1) {
                        if (!inputPrice.substring(1, 2).equals(".")) {
                            binding.editOtherPrice.setText(inputPrice.subSequence(0, 1));
                            binding.editOtherPrice.setSelection(1);
                        }
                    }
                    if (inputPrice.contains(".")) {
                        if (((inputPrice.length() - 1) - inputPrice.indexOf(".")) > 2) {
                            CharSequence finalPrice = inputPrice.subSequence(0, inputPrice.indexOf(".") + 3);
                            binding.editOtherPrice.setText(finalPrice);
                            binding.editOtherPrice.setSelection(finalPrice.length());
                        }
                    }
                });
    }

    private void loadSavedPrices() {
        // Without a device extra nothing is loaded, and the date fields stay at -1.
        device = getIntent().getParcelableExtra("device");
        if (device == null) {
            return;
        }

        DeviceApi.getEnergyPrice(device.id).to(bindUntilDestroy()).subscribe(node -> {
                    JsonNode priceNp = node.path("normal_p");
                    if (priceNp == null) {
                        return;
                    }
                    // Missing array elements default to 0 through asLong/asInt.
                    long startTime = priceNp.path(0).asLong(0);
                    long endTime = priceNp.path(1).asLong(0);
                    int firstFactor = priceNp.path(2).asInt(0);
                    int secondFactor = priceNp.path(3).asInt(0);

                    // When both times are 0 no range is stored, so the date fields and label stay
                    // untouched; the prices below are still filled in.
                    if (startTime != 0 || endTime != 0) {
                        Calendar startCalendar = Calendar.getInstance();
                        // Stored seconds become milliseconds, and month and day are read in the
                        // default time zone.
                        startCalendar.setTimeInMillis(startTime * 1000);
                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.setTimeInMillis(endTime * 1000);
                        // Calendar.MONTH is 0-based, so March (2) becomes 3.
                        startMonth = startCalendar.get(Calendar.MONTH) + 1;
                        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
                        endMonth = endCalendar.get(Calendar.MONTH) + 1;
                        endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
                        if (startMonth == 1 && startDay == 1 && endMonth == 12 && endDay == 31) {
                            binding.textDate.setText(getString(R.string.text_year));
                            binding.textOther1.setEnabled(false);
                            binding.textOther2.setEnabled(false);
                            binding.editOtherPrice.setEnabled(false);
                        } else {
                            String[] arrayMonth = getResources().getStringArray(R.array.array_month_long);
                            // The month-name array is indexed by month - 1, giving the name
                            // followed by the day, for example the third name then "5~", then the
                            // sixth name then "20".
                            binding.textDate.setText(String.format(Locale.getDefault(), "%s%d~%s%d", arrayMonth[startMonth - 1], startDay, arrayMonth[endMonth - 1], endDay));
                            binding.textOther1.setEnabled(true);
                            binding.textOther2.setEnabled(true);
                            binding.editOtherPrice.setEnabled(true);
                        }
                    }

                    // Prices are stored as hundredths, so 250 shows as "2.50"; Locale.US keeps a
                    // dot separator that BigDecimal can parse again on save.
                    float factor1 = firstFactor * 0.01F;
                    binding.editPrice.setText(String.format(Locale.US, "%.2f", factor1));
                    float factor2 = secondFactor * 0.01F;
                    binding.editOtherPrice.setText(String.format(Locale.US, "%.2f", factor2));

                },
                e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));
    }

    private void onSaveClick(View v) {
        // Validation order: the date range first, then the main price, then the second price (only
        // outside a whole-year range), and then number parsing.
        if (startMonth != -1 && startDay != -1 && endMonth != -1 && endDay != -1) {
            String inputPrice = binding.editPrice.getText().toString().trim();
            if (TextUtils.isEmpty(inputPrice)) {
                binding.editPrice.requestFocus();
                binding.editPrice.setError(getString(R.string.text_price_no_set));
                return;
            }

            String inputOtherPrice = binding.editOtherPrice.getText().toString().trim();
            boolean isYear = startMonth == 1 && startDay == 1 && endMonth == 12 && endDay == 31;
            if (!isYear && TextUtils.isEmpty(inputOtherPrice)) {
                binding.editOtherPrice.requestFocus();
                binding.editOtherPrice.setError(getString(R.string.text_other_time_price_no_set));
                return;
            }

            ArrayNode normalP = JsonUtils.newArrayNode();
            // getInstance starts at the current moment, so year and time of day come from now and
            // only month and day are replaced.
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.set(Calendar.MONTH, startMonth - 1);
            startCalendar.set(Calendar.DAY_OF_MONTH, startDay);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.set(Calendar.MONTH, endMonth - 1);
            endCalendar.set(Calendar.DAY_OF_MONTH, endDay);
            // Milliseconds are cut to seconds to match the load path, which multiplies by 1000.
            long startTime = startCalendar.getTimeInMillis() / 1000;
            long endTime = endCalendar.getTimeInMillis() / 1000;
            int factor1;
            try {
                // The price is scaled to hundredths and intValue drops any further fraction: "2.5"
                // gives 250, and "2.505" would give 250.
                factor1 = (new BigDecimal(inputPrice).multiply(new BigDecimal(100))).intValue();
            } catch (NumberFormatException e) {
                binding.editPrice.requestFocus();
                binding.editPrice.setError(getString(R.string.text_price_no_set));
                return;
            }
            // For a whole-year range the second price is not parsed and is sent as 0.
            int factor2 = 0;
            if (!isYear) {
                try {
                    factor2 = (new BigDecimal(inputOtherPrice).multiply(new BigDecimal(100))).intValue();
                } catch (NumberFormatException e) {
                    binding.editOtherPrice.requestFocus();
                    binding.editOtherPrice.setError(getString(R.string.text_other_time_price_no_set));
                    return;
                }
            }
            // The element order must match the indices 0 to 3 that loadSavedPrices reads.
            normalP.add(startTime);
            normalP.add(endTime);
            normalP.add(factor1);
            normalP.add(factor2);

            ObjectNode cmd = JsonUtils.newObjectNode();
            cmd.set("normal_p", normalP);
            // The device address comes from the intent's "address" extra, not from the device
            // object.
            cmd.put("dev_addr", getIntent().getStringExtra("address"));

            // On success the screen closes; on failure the error message is shown and the screen
            // stays open.
            DeviceApi.setEnergyPrice(device.id, device.password, cmd).to(bindUntilDestroy())
                    .subscribe(node -> finish(), e -> ToastUtils2.show(this, e.getLocalizedMessage()));
        } else {
            ToastUtils2.show(this, getString(R.string.text_date_no_config));
        }
    }


    private void onDateRangeClick(View v) {
        showDatePicker();
    }

    /**
     * Builds a dialog with start and end pickers; only Complete writes the shared date fields, and
     * Cancel leaves them unchanged.
     */
    private void showDatePicker() {
        PriceSetDateBinding dateBinding = PriceSetDateBinding.inflate(LayoutInflater.from(this));

        // Hide the year column of the system date pickers
        int idYearStart = Resources.getSystem().getIdentifier("year", "id", "android");
        dateBinding.datePickerStart.findViewById(idYearStart).setVisibility(View.GONE);
        dateBinding.datePickerEnd.findViewById(idYearStart).setVisibility(View.GONE);

        // With no range chosen yet, the pickers open on Jan 1 and Dec 31, which is the whole-year
        // case.
        if (startMonth == -1 && endMonth == -1 && startDay == -1 && endDay == -1) {
            // Only month and day are read back from the pickers, so the fixed year just gives them
            // a valid date.
            dateBinding.datePickerStart.updateDate(2019, 0, 1);
            dateBinding.datePickerEnd.updateDate(2019, 11, 31);
        } else {
            dateBinding.datePickerStart.updateDate(2019, startMonth - 1, startDay);
            dateBinding.datePickerEnd.updateDate(2019, endMonth - 1, endDay);
        }

        AppDialog dialog = new AppDialog(this);
        dialog.setContentView(dateBinding.getRoot());
        dialog.show();

        dateBinding.buttonCancel.setOnClickListener((finalV)->dialog.dismiss());
        dateBinding.buttonComplete.setOnClickListener((finalV)-> {
            // Picker months are 0-based, so 1 is added to keep the fields 1-based like the load
            // path.
            startMonth = dateBinding.datePickerStart.getMonth() + 1;
            startDay = dateBinding.datePickerStart.getDayOfMonth();
            endMonth = dateBinding.datePickerEnd.getMonth() + 1;
            endDay = dateBinding.datePickerEnd.getDayOfMonth();

            // Repeats the whole-year check and label logic from loadSavedPrices so that both paths
            // leave the screen in the same state.
            if (startMonth == 1 && startDay == 1 && endMonth == 12 && endDay == 31) {
                binding.textDate.setText(getString(R.string.text_year));
                binding.textOther1.setEnabled(false);
                binding.textOther2.setEnabled(false);
                binding.editOtherPrice.setEnabled(false);
            } else {
                String[] arrayMonth = getResources().getStringArray(R.array.array_month_long);
                binding.textDate.setText(String.format(Locale.getDefault(), "%s%d~%s%d", arrayMonth[startMonth - 1], startDay, arrayMonth[endMonth - 1], endDay));
                binding.textOther1.setEnabled(true);
                binding.textOther2.setEnabled(true);
                binding.editOtherPrice.setEnabled(true);
            }

            dialog.dismiss();

        });
    }

    @Override
    public void onToolbarInit() {
        // Dark status-bar icons over a transparent bar, with the toolbar padded below the system
        // bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before bindPriceWatchers and loadSavedPrices, because both use
        // it.
        binding = ElectricityPriceSingleSetBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindPriceWatchers();
        loadSavedPrices();
    }
}
