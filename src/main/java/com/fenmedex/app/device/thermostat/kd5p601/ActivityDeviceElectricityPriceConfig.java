/*
 * Edits a device's electricity price schedule and sends it back to the server. The schedule has a
 * date range, peak and valley time ranges and valley, flat and peak prices, plus a second set of
 * ranges and prices that is used only when the dates do not cover the whole year. initViews loads
 * the "fgp_p" array through DeviceApi.getEnergyPrice into the four packed-range lists, the month
 * and day fields and the six price fields. The radio groups, the time picker and the delete dialog
 * then change those lists through addTime, updateTime and removeTime, with checkConflict guarding
 * every edit. onSaveClick validates this shared state, packs it back into a 26-slot array and
 * sends it with DeviceApi.setEnergyPrice.
 */
package com.fenmedex.app.device.thermostat.kd5p601;

import app.rx.widget.TextViewObservables;

import app.api.DeviceApi;

import activity.ToolbarActivity;

import app.binding.PriceSetDateBinding;
import app.binding.SocketChannelPopupBinding;
import app.binding.ActivityDeviceElectricityPriceConfigBinding;
import app.binding.TimeConfigDialogBinding;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;

import ui.BottomDialog;
import ui.ToastUtils2;

/**
 * One screen owns all the state: the lists and month/day fields are written by the load callback
 * and the dialogs, and read by onSaveClick, so every change goes through them rather than through
 * the views.
 */
public class ActivityDeviceElectricityPriceConfig extends ToolbarActivity {

    /**
     * View binding inflated in onCreate; every listener and dialog callback reads the edit texts,
     * radio groups and recycler views through it.
     */
    public ActivityDeviceElectricityPriceConfigBinding binding;
    /**
     * Display labels indexed by half-hour slot number, filled in initViews before any range is
     * drawn.
     */
    public String[] timeNames;
    /**
     * Device from the launching intent; its id is used for loading and its id and password for
     * saving.
     */
    public Device device;
    /**
     * Shows the main group's peak list or valley list, whichever its radio group selects; the item
     * listeners read positions from it.
     */
    public TimeRangeAdapter peakAdapter;
    /**
     * Shows the other group's peak list or valley list, selected by radioGroupOther.
     */
    public TimeRangeAdapter otherAdapter;

    /**
     * Months are 1 to 12 and days are days of the month; -1 means no date was loaded or picked,
     * and onSaveClick refuses to save until all four are set.
     */
    public int startMonth = -1;
    public int startDay = -1;
    public int endMonth = -1;
    public int endDay = -1;
    /**
     * True when the range is exactly January 1 to December 31; the other group's controls are then
     * disabled and its save slots stay zero.
     */
    public boolean isWholeYear = false;

    // Each time range is packed as: type | startSlot << 8 | endSlot << 16 (half-hour slots)
    public ArrayList<Integer> peakTimes = new ArrayList<>();
    /**
     * Main-group valley ranges, packed like peakTimes with type 1.
     */
    public ArrayList<Integer> valleyTimes = new ArrayList<>();
    /**
     * The other group's peak and valley lists; they are saved only when isWholeYear is false.
     */
    public ArrayList<Integer> otherPeakTimes = new ArrayList<>();
    public ArrayList<Integer> otherValleyTimes = new ArrayList<>();

    /**
     * Minute pickers hold 0 or 1 because a slot is half an hour, so the formatter shows 0 as "0"
     * and 1 as "30".
     */
    public NumberPicker.Formatter minuteFormatter = value -> {
        switch (value % 2) {
            case 0:
                return "0";
            case 1:
                return "30";
        }
        return null;
    };

    /**
     * Wires the buttons, the six price filters and the two radio groups. The lambdas read
     * peakAdapter and otherAdapter only when they fire, so the adapters can be created afterwards
     * in initViews.
     */
    private void bindClickListeners() {
        binding.buttonAdd.setOnClickListener(this::onAddPeakClick);
        binding.buttonAddOther.setOnClickListener(this::onAddOtherClick);
        binding.buttonSave.setOnClickListener(this::onSaveClick);
        binding.layoutDate.setOnClickListener(this::onDateClick);
        
        // Price inputs: normalize a leading "." or "0" and keep at most two decimals
        TextViewObservables.editorActions(binding.editPriceFlat)
                .to(bindUntilDestroy())
                .subscribe(textChangeEvent -> {
                    // Example for this filter: ".5" is replaced with "0."; "05" becomes "0";
                    // "1.256" has three digits after the point and becomes "1.25". Every check
                    // reads the text as it was before any replacement.
                    String flatPriceString = textChangeEvent.text().toString().trim();
                    if (flatPriceString.startsWith(".")) {
                        binding.editPriceFlat.setText("0.");
                        binding.editPriceFlat.setSelection(2);
                    }
                    if (flatPriceString.startsWith("0")) {
                        if (flatPriceString.length() > 1 && !flatPriceString.substring(1, 2).equals(".")) {
                            binding.editPriceFlat.setText(flatPriceString.subSequence(0, 1));
                            binding.editPriceFlat.setSelection(1);
                        }
                    }
                    if (flatPriceString.contains(".")) {
                        // still counts the digits after the point: for "1.256", beginning is 1 and
                        // end is 4, so still is 3, and subSequence keeps up to index 1 + 3, giving
                        // "1.25".
                        int beginning = flatPriceString.indexOf(".");
                        int end = flatPriceString.length() - 1;
                        int still = end - beginning;
                        if (still > 2) {
                            CharSequence trimmedPrice = flatPriceString.subSequence(0, flatPriceString.indexOf(".") + 3);
                            binding.editPriceFlat.setText(trimmedPrice);
                            binding.editPriceFlat.setSelection(trimmedPrice.length());
                        }
                    }
                });
        
        TextViewObservables.editorActions(binding.editPricePeak)
                .to(bindUntilDestroy())
                .subscribe(textChangeEvent -> {
                    // Same three rules as the flat field, applied to the main peak price.
                    String peakPriceString = textChangeEvent.text().toString().trim();
                    if (peakPriceString.startsWith(".")) {
                        binding.editPricePeak.setText("0.");
                        binding.editPricePeak.setSelection(2);
                    }
                    if (peakPriceString.startsWith("0")) {
                        if (peakPriceString.length() > 1 && !peakPriceString.substring(1, 2).equals(".")) {
                            binding.editPricePeak.setText(peakPriceString.subSequence(0, 1));
                            binding.editPricePeak.setSelection(1);
                        }
                    }
                    if (peakPriceString.contains(".")) {
                        int beginning = peakPriceString.indexOf(".");
                        int end = peakPriceString.length() - 1;
                        int still = end - beginning;
                        if (still > 2) {
                            CharSequence trimmedPrice = peakPriceString.subSequence(0, peakPriceString.indexOf(".") + 3);
                            binding.editPricePeak.setText(trimmedPrice);
                            binding.editPricePeak.setSelection(trimmedPrice.length());
                        }
                    }
                });
        
        TextViewObservables.editorActions(binding.editPriceValley)
                .to(bindUntilDestroy())
                .subscribe(textChangeEvent -> {
                    // Same rules, applied to the main valley price.
                    String valleyPriceString = textChangeEvent.text().toString().trim();
                    if (valleyPriceString.startsWith(".")) {
                        binding.editPriceValley.setText("0.");
                        binding.editPriceValley.setSelection(2);
                    }
                    if (valleyPriceString.startsWith("0")) {
                        if (valleyPriceString.length() > 1 && !valleyPriceString.substring(1, 2).equals(".")) {
                            binding.editPriceValley.setText(valleyPriceString.subSequence(0, 1));
                            binding.editPriceValley.setSelection(1);
                        }
                    }
                    if (valleyPriceString.contains(".")) {
                        int beginning = valleyPriceString.indexOf(".");
                        int end = valleyPriceString.length() - 1;
                        int still = end - beginning;
                        if (still > 2) {
                            CharSequence trimmedPrice = valleyPriceString.subSequence(0, valleyPriceString.indexOf(".") + 3);
                            binding.editPriceValley.setText(trimmedPrice);
                            binding.editPriceValley.setSelection(trimmedPrice.length());
                        }
                    }
                });
        
        TextViewObservables.editorActions(binding.editPriceFlatOther)
                .to(bindUntilDestroy())
                .subscribe(textChangeEvent -> {
                    // The same rules again for the other group's three price fields below.
                    String otherFlatPriceString = textChangeEvent.text().toString().trim();
                    if (otherFlatPriceString.startsWith(".")) {
                        binding.editPriceFlatOther.setText("0.");
                        binding.editPriceFlatOther.setSelection(2);
                    }
                    if (otherFlatPriceString.startsWith("0")) {
                        if (otherFlatPriceString.length() > 1 && !otherFlatPriceString.substring(1, 2).equals(".")) {
                            binding.editPriceFlatOther.setText(otherFlatPriceString.subSequence(0, 1));
                            binding.editPriceFlatOther.setSelection(1);
                        }
                    }
                    if (otherFlatPriceString.contains(".")) {
                        int beginning = otherFlatPriceString.indexOf(".");
                        int end = otherFlatPriceString.length() - 1;
                        int still = end - beginning;
                        if (still > 2) {
                            CharSequence trimmedPrice = otherFlatPriceString.subSequence(0, otherFlatPriceString.indexOf(".") + 3);
                            binding.editPriceFlatOther.setText(trimmedPrice);
                            binding.editPriceFlatOther.setSelection(trimmedPrice.length());
                        }
                    }
                });
        
        TextViewObservables.editorActions(binding.editPricePeakOther)
                .to(bindUntilDestroy())
                .subscribe(textChangeEvent -> {
                    String otherPeakPriceString = textChangeEvent.text().toString().trim();
                    if (otherPeakPriceString.startsWith(".")) {
                        binding.editPricePeakOther.setText("0.");
                        binding.editPricePeakOther.setSelection(2);
                    }
                    if (otherPeakPriceString.startsWith("0")) {
                        if (otherPeakPriceString.length() > 1 && !otherPeakPriceString.substring(1, 2).equals(".")) {
                            binding.editPricePeakOther.setText(otherPeakPriceString.subSequence(0, 1));
                            binding.editPricePeakOther.setSelection(1);
                        }
                    }
                    if (otherPeakPriceString.contains(".")) {
                        int beginning = otherPeakPriceString.indexOf(".");
                        int end = otherPeakPriceString.length() - 1;
                        int still = end - beginning;
                        if (still > 2) {
                            CharSequence trimmedPrice = otherPeakPriceString.subSequence(0, otherPeakPriceString.indexOf(".") + 3);
                            binding.editPricePeakOther.setText(trimmedPrice);
                            binding.editPricePeakOther.setSelection(trimmedPrice.length());
                        }
                    }
                });
        
        TextViewObservables.editorActions(binding.editPriceValleyOther)
                .to(bindUntilDestroy())
                .subscribe(textChangeEvent -> {
                    String otherValleyPriceString = textChangeEvent.text().toString().trim();
                    if(otherValleyPriceString.startsWith(".")){
                        binding.editPriceValleyOther.setText("0.");
                        binding.editPriceValleyOther.setSelection(2);
                    }
                    if(otherValleyPriceString.startsWith("0")){
                        if(otherValleyPriceString.length()>1 && !otherValleyPriceString.substring(1,2).equals(".")){
                            binding.editPriceValleyOther.setText(otherValleyPriceString.subSequence(0,1));
                            binding.editPriceValleyOther.setSelection(1);
                        }
                    }
                    if(otherValleyPriceString.contains(".")) {
                        int beginning=otherValleyPriceString.indexOf(".");
                        int end=otherValleyPriceString.length()-1;
                        int still= end-beginning;
                        if(still>2){
                            CharSequence trimmedPrice=otherValleyPriceString.subSequence(0,otherValleyPriceString.indexOf(".")+3);
                            binding.editPriceValleyOther.setText(trimmedPrice);
                            binding.editPriceValleyOther.setSelection(trimmedPrice.length());
                        }
                    }
                });
        
        // Peak and valley share one recycler view, so choosing either swaps peakAdapter's data to
        // that list and shows only the matching price field.
        binding.radioGroup.setOnCheckedChangeListener((groupView, checkedId) -> {
            if (checkedId == R.id.radioButtonPeak) {
                peakAdapter.setNewData(peakTimes);
                binding.editPricePeak.setVisibility(View.VISIBLE);
                binding.editPriceValley.setVisibility(View.GONE);
                binding.editPriceFlat.setVisibility(View.GONE);
                binding.layoutConfigTime.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.radioButtonValley) {
                peakAdapter.setNewData(valleyTimes);
                binding.editPricePeak.setVisibility(View.GONE);
                binding.editPriceValley.setVisibility(View.VISIBLE);
                binding.editPriceFlat.setVisibility(View.GONE);
                binding.layoutConfigTime.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.radioButtonFlat) {
                // Flat hides the time list and keeps whatever list peakAdapter showed last.
                binding.editPricePeak.setVisibility(View.GONE);
                binding.editPriceValley.setVisibility(View.GONE);
                binding.editPriceFlat.setVisibility(View.VISIBLE);
                binding.layoutConfigTime.setVisibility(View.GONE);
            }
        });
        
        // Mirrors the main radio group for the other group, using otherAdapter and the "Other"
        // views.
        binding.radioGroupOther.setOnCheckedChangeListener((groupView, checkedId) -> {
            if (checkedId == R.id.radioButtonPeakOther) {
                otherAdapter.setNewData(otherPeakTimes);
                binding.editPricePeakOther.setVisibility(View.VISIBLE);
                binding.editPriceValleyOther.setVisibility(View.GONE);
                binding.editPriceFlatOther.setVisibility(View.GONE);
                binding.layoutConfigTimeOther.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.radioButtonValleyOther) {
                otherAdapter.setNewData(otherValleyTimes);
                binding.editPricePeakOther.setVisibility(View.GONE);
                binding.editPriceValleyOther.setVisibility(View.VISIBLE);
                binding.editPriceFlatOther.setVisibility(View.GONE);
                binding.layoutConfigTimeOther.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.radioButtonFlatOther) {
                binding.editPricePeakOther.setVisibility(View.GONE);
                binding.editPriceValleyOther.setVisibility(View.GONE);
                binding.editPriceFlatOther.setVisibility(View.VISIBLE);
                binding.layoutConfigTimeOther.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets up both time lists and their listeners, then loads the saved schedule. The load
     * callback runs later, so the lists fill asynchronously after onCreate returns.
     */
    private void initViews() {
        // The array is indexed by slot number, so it needs an entry for every stored slot, up to
        // 48 for a range that ends at midnight.
        timeNames = getResources().getStringArray(R.array.smart_config_time);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(ActivityDeviceElectricityPriceConfig.this));
        peakAdapter = new TimeRangeAdapter();
        peakAdapter.bindToRecyclerView(binding.recyclerView);
        // A tap edits the range at that position. The type comes from the checked radio button (3
        // peak, 2 flat, 1 valley), and group 0 means the main group.
        peakAdapter.setOnItemClickListener((adapter, view, position) -> {
            int type;
            int checkedId = binding.radioGroup.getCheckedRadioButtonId();
            if (checkedId == R.id.radioButtonPeak) {
                type = 3;
                showTimePicker(0, type, position);
            } else if (checkedId == R.id.radioButtonFlat) {
                type = 2;
                showTimePicker(0, type, position);
            } else if (checkedId == R.id.radioButtonValley) {
                type = 1;
                showTimePicker(0, type, position);
            }
        });
        
        // A long press offers to delete the range; returning true consumes the press so no tap
        // follows it.
        peakAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            int type;
            int checkedId = binding.radioGroup.getCheckedRadioButtonId();
            if (checkedId == R.id.radioButtonPeak) {
                type = 3;
                showDeleteDialog(0, type, position);
            } else if (checkedId == R.id.radioButtonFlat) {
                type = 2;
                showDeleteDialog(0, type, position);
            } else if (checkedId == R.id.radioButtonValley) {
                type = 1;
                showDeleteDialog(0, type, position);
            }
            return true;
        });
        
        binding.recyclerViewOther.setHasFixedSize(true);
        binding.recyclerViewOther.setLayoutManager(new LinearLayoutManager(ActivityDeviceElectricityPriceConfig.this));
        otherAdapter = new TimeRangeAdapter();
        otherAdapter.bindToRecyclerView(binding.recyclerViewOther);
        // In the other group, taps and long presses do nothing while the dates cover the whole
        // year, matching the disabled controls set by refreshDateDisplay.
        otherAdapter.setOnItemClickListener((adapter, view, position) -> {
            int type;
            if (!isWholeYear) {
                int checkedId = binding.radioGroupOther.getCheckedRadioButtonId();
                if (checkedId == R.id.radioButtonValleyOther) {
                    type = 1;
                    showTimePicker(1, type, position);
                } else if (checkedId == R.id.radioButtonFlatOther) {
                    type = 2;
                    showTimePicker(1, type, position);
                } else if (checkedId == R.id.radioButtonPeakOther) {
                    type = 3;
                    showTimePicker(1, type, position);
                }
            }
        });
        
        otherAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            int type;
            if (!isWholeYear) {
                int checkId = binding.radioGroupOther.getCheckedRadioButtonId();
                if (checkId == R.id.radioButtonValleyOther) {
                    type = 1;
                    showDeleteDialog(1, type, position);
                } else if (checkId == R.id.radioButtonFlatOther) {
                    type = 2;
                    showDeleteDialog(1, type, position);
                } else if (checkId == R.id.radioButtonPeakOther) {
                    type = 3;
                    showDeleteDialog(1, type, position);
                }
            }
            return true;
        });
        
        // Without a device nothing is loaded: the lists stay empty, the dates stay -1 and the
        // price fields keep their layout text.
        device = getIntent().getParcelableExtra("device");
        if (device == null) {
            return;
        }
        
        // fgp_p layout: [0]/[1] start/end date in seconds, [2..10] ranges, [11..13] valley/flat/peak price,
        // [14..22] ranges of the other period, [23..25] its valley/flat/peak price (prices in 1/100)
        DeviceApi.getEnergyPrice(device.id)
                .to(bindUntilDestroy())
                .subscribe(resp -> {
                    JsonNode fgpArr = resp.path("fgp_p");
                    if (fgpArr == null) {
                        return;
                    }

                    // The first two slots are seconds since the epoch; two zeros mean no date is
                    // stored, and the fields then stay at -1.
                    long begin = fgpArr.path(0).asLong(0);
                    long end = fgpArr.path(1).asLong(0);
                    if (begin != 0 || end != 0) {
                        Calendar replicateSpec = Calendar.getInstance();
                        replicateSpec.setTimeInMillis(begin * 1000);
                        Calendar finish = Calendar.getInstance();
                        finish.setTimeInMillis(end * 1000);
                        // Calendar.MONTH counts from 0, so 1 is added; a stored March 15 gives
                        // startMonth 3 and startDay 15.
                        startMonth = replicateSpec.get(Calendar.MONTH) + 1;
                        startDay = replicateSpec.get(Calendar.DATE);
                        endMonth = finish.get(Calendar.MONTH) + 1;
                        endDay = finish.get(Calendar.DATE);

                        // Whole year is recognised only by the exact pair January 1 and December
                        // 31; any other pair enables the other group.
                        isWholeYear = startMonth == 1 && startDay == 1 && endMonth == 12 && endDay == 31;
                        refreshDateDisplay();
                    }
                    
                    // Slots 2 to 10 hold up to nine packed main-group ranges.
                    for (int i = 0; i < 9; i++) {
                        int time = fgpArr.path(i + 2).asInt(0);
                        int type = time & 0xff;
                        int repeat = (time >> 0x08) & 0xff;
                        // Entries whose start and end slots are equal are skipped; an all-zero
                        // entry has both at 0, so unused slots never reach the lists.
                        if (repeat == ((time >> 0x10) & 0xff)) {
                            continue;
                        }
                        
                        // Only peak (3) and valley (1) entries are kept; any other type byte is
                        // dropped.
                        switch (type) {
                            case 3:
                                peakTimes.add(time);
                                break;
                            case 1:
                                valleyTimes.add(time);
                                break;
                        }
                    }
                    
                    for (int i = 0; i < 9; i++) {
                        int time = fgpArr.path(i + 14).asInt(0);
                        int type = time & 0xff;
                        int repeat = (time >> 0x08) & 0xff;
                        if (repeat == ((time >> 0x10) & 0xff)) {
                            continue;
                        }
                        
                        switch (type) {
                            case 3:
                                otherPeakTimes.add(time);
                                break;
                            case 1:
                                otherValleyTimes.add(time);
                                break;
                        }
                    }
                    
                    // Both lists first show their peak ranges.
                    peakAdapter.setNewData(peakTimes);
                    otherAdapter.setNewData(otherPeakTimes);

                    // Prices are stored in hundredths, so 125 is shown as "1.25"; Locale.US keeps
                    // the point as the decimal separator.
                    int valleyPrice = fgpArr.path(11).asInt(0);
                    int flatPrice = fgpArr.path(12).asInt(0);
                    int peakPrice = fgpArr.path(13).asInt(0);
                    binding.editPricePeak.setText(String.format(Locale.US, "%.2f", peakPrice * 0.01f));
                    binding.editPriceFlat.setText(String.format(Locale.US, "%.2f", flatPrice * 0.01f));
                    binding.editPriceValley.setText(String.format(Locale.US, "%.2f", valleyPrice * 0.01f));

                    int otherValleyPrice = fgpArr.path(23).asInt(0);
                    int otherFlatPrice = fgpArr.path(24).asInt(0);
                    int otherPeakPrice = fgpArr.path(25).asInt(0);
                    binding.editPricePeakOther.setText(String.format(Locale.US, "%.2f", otherPeakPrice * 0.01f));
                    binding.editPriceFlatOther.setText(String.format(Locale.US, "%.2f", otherFlatPrice * 0.01f));
                    binding.editPriceValleyOther.setText(String.format(Locale.US, "%.2f", otherValleyPrice * 0.01f));
                }, error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()));
    }
    
    /**
     * Opens the time picker to add a main-group range of the checked type. Index -1 tells
     * showTimePicker it is a new range.
     */
    private void onAddPeakClick(View view) {
        int type;
        // Peak and valley ranges share the nine slots 2 to 10 of the saved array, so their
        // combined count is capped at nine.
        if (valleyTimes.size() + peakTimes.size() >= 9) {
            ToastUtils2.show(this, getString(R.string.text_time_reach_upper_limit));
            return;
        }
        
        int checkedId = binding.radioGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.radioButtonValley) {
            type = 1;
            showTimePicker(0, type, -1);
        } else if (checkedId == R.id.radioButtonFlat) {
            type = 2;
            showTimePicker(0, type, -1);
        } else if (checkedId == R.id.radioButtonPeak) {
            type = 3;
            showTimePicker(0, type, -1);
        }
    }
    
    /**
     * Whether the text is a number BigDecimal reads; empty text or a lone "." is not.
     */
    private static boolean isPrice(String s) {
        try {
            new BigDecimal(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with its own toast. Checked in
     * turn: dates, main prices, at least one main range, then the other group unless the dates
     * cover the whole year. It then packs everything into the "fgp_p" array and sends it.
     */
    private void onSaveClick(View view) {
        // Any field still at -1 means no date was loaded or picked.
        if (startMonth == -1 || startDay == -1 || endMonth == -1 || endDay == -1) {
            ToastUtils2.show(this, getString(R.string.text_date_no_config));
            return;
        }
        
        String strPeak = binding.editPricePeak.getText().toString().trim();
        if (!isPrice(strPeak)) {
            ToastUtils2.show(this, getString(R.string.text_peak_price_not_config));
            return;
        }
        
        String strValley = binding.editPriceValley.getText().toString().trim();
        if (!isPrice(strValley)) {
            ToastUtils2.show(this, getString(R.string.text_valley_price_not_config));
            return;
        }
        
        String strFlat = binding.editPriceFlat.getText().toString().trim();
        if (!isPrice(strFlat)) {
            ToastUtils2.show(this, getString(R.string.text_flat_price_not_config));
            return;
        }
        
        // At least one main peak or valley range is required; flat has no list of its own.
        if (peakTimes.size() + valleyTimes.size() == 0) {
            ToastUtils2.show(this, getString(R.string.text_time_not_config));
            return;
        }
        
        String strOtherPeak = binding.editPricePeakOther.getText().toString().trim();
        String strOtherValley = binding.editPriceValleyOther.getText().toString().trim();
        String strOtherFlat = binding.editPriceFlatOther.getText().toString().trim();
        // The other period is checked only when it is in use. Its prices must also be above zero,
        // while the main prices only need to be numbers.
        if (!isWholeYear) {
            if (!isPrice(strOtherPeak) || Float.parseFloat(strOtherPeak) <= 0) {
                ToastUtils2.show(this, getString(R.string.text_other_time_peak_not_config));
                return;
            }
            
            if (!isPrice(strOtherValley) || Float.parseFloat(strOtherValley) <= 0) {
                ToastUtils2.show(this, getString(R.string.text_other_time_valley_price_not_config));
                return;
            }
            
            if (!isPrice(strOtherFlat) || Float.parseFloat(strOtherFlat) <= 0) {
                ToastUtils2.show(this, getString(R.string.text_other_time_flat_price_not_config));
                return;
            }
            
            if (otherPeakTimes.size() + otherValleyTimes.size() == 0) {
                ToastUtils2.show(this, getString(R.string.text_other_time_price_no_set));
                return;
            }
        }
        
        // All 26 slots start at zero, so unused range slots and, for a whole year, the other
        // group's slots are sent as 0.
        ArrayNode arr = JsonUtils.newArrayNode();
        for (int i = 0; i < 26; i++) {
            arr.set(i, JsonUtils.toTree(0));
        }
        
        // Only month and date are set on the current time, so the stored seconds carry the current
        // year and time of day; the load path reads back only month and day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, startMonth - 1);
        calendar.set(Calendar.DATE, startDay);
        arr.set(0, JsonUtils.toTree(calendar.getTimeInMillis() / 1000));
        calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, endMonth - 1);
        calendar.set(Calendar.DATE, endDay);
        arr.set(1, JsonUtils.toTree(calendar.getTimeInMillis() / 1000));
        
        // Peak ranges fill slots from 2 and valley ranges follow them. With 2 peaks and 3 valleys,
        // valleys land in slots 4 to 6, and the nine-range cap keeps them within slot 10.
        for (int i = 0; i < peakTimes.size(); i++) {
            arr.set(i + 2, JsonUtils.toTree(peakTimes.get(i)));
        }
        
        for (int i = 0; i < valleyTimes.size(); i++) {
            arr.set(peakTimes.size() + 2 + i, JsonUtils.toTree(valleyTimes.get(i)));
        }
        
        // Prices are scaled to hundredths: "1.25" times 100 is 125.00 and intValue gives 125. The
        // input filter keeps at most two decimals, so nothing is lost.
        BigDecimal peakPrice = new BigDecimal(strPeak).multiply(new BigDecimal(100));
        BigDecimal flatPrice = new BigDecimal(strFlat).multiply(new BigDecimal(100));
        BigDecimal valleyPrice = new BigDecimal(strValley).multiply(new BigDecimal(100));
        
        // Slot order is valley, flat, peak, the same order initViews reads.
        arr.set(11, JsonUtils.toTree(valleyPrice.intValue()));
        arr.set(12, JsonUtils.toTree(flatPrice.intValue()));
        arr.set(13, JsonUtils.toTree(peakPrice.intValue()));
        
        // With a whole-year range, slots 14 to 25 keep their zeros.
        if (!isWholeYear) {
            for (int i = 0; i < otherPeakTimes.size(); i++) {
                arr.set(i + 14, JsonUtils.toTree(otherPeakTimes.get(i)));
            }
            
            for (int i = 0; i < otherValleyTimes.size(); i++) {
                arr.set(otherPeakTimes.size() + 14 + i, JsonUtils.toTree(otherValleyTimes.get(i)));
            }
            
            peakPrice = new BigDecimal(strOtherPeak).multiply(new BigDecimal(100));
            flatPrice = new BigDecimal(strOtherFlat).multiply(new BigDecimal(100));
            valleyPrice = new BigDecimal(strOtherValley).multiply(new BigDecimal(100));
            
            arr.set(23, JsonUtils.toTree(valleyPrice.intValue()));
            arr.set(24, JsonUtils.toTree(flatPrice.intValue()));
            arr.set(25, JsonUtils.toTree(peakPrice.intValue()));
        }
        
        // The request carries the array and the device address passed in the intent extra
        // "address".
        ObjectNode node = JsonUtils.newObjectNode();
        node.set("fgp_p", arr);
        node.put("dev_addr", getIntent().getStringExtra("address"));
        // The screen closes on success; on failure the error text is shown and the edits stay on
        // screen.
        DeviceApi.setEnergyPrice(device.id, device.password, node)
                .to(bindUntilDestroy())
                .subscribe(resp -> finish(), error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()));
    }
    
    /**
     * Shows a bottom dialog with hour and half-hour pickers for one range. groupType 0 is the main
     * group and 1 the other; index -1 adds a new range, any other index edits that position of the
     * adapter's current list. On completion it validates the range, packs it and hands it to
     * addTime or updateTime.
     */
    public final void showTimePicker(int groupType, int type, int index) {
        TimeConfigDialogBinding dialogBinding = TimeConfigDialogBinding.inflate(LayoutInflater.from(ActivityDeviceElectricityPriceConfig.this));
        
        // A new range starts from 0, so all four pickers open at 00:00.
        int time = 0;
        if (index != -1) {
            if (groupType == 0) {
                time = peakAdapter.getData().get(index);
            } else {
                time = otherAdapter.getData().get(index);
            }
        }
        
        // A slot is half an hour: start slot 27 decodes to hour 13 and minute index 1, which shows
        // 13:30.
        int startTimeT = (time >> 0x08) & 0xff;
        int endTimeT = (time >> 0x10) & 0xff;
        int sHour = startTimeT / 2;
        int sMinute = startTimeT % 2;
        int eHour = endTimeT / 2;
        int eMinute = endTimeT % 2;
        setupHourPicker(dialogBinding.pickerStartHour, sHour);
        setupMinutePicker(dialogBinding.pickerStartMinute, sMinute);
        setupHourPicker(dialogBinding.pickerEndHour, eHour);
        setupMinutePicker(dialogBinding.pickerEndMinute, eMinute);
        
        BottomDialog dialog = new BottomDialog(ActivityDeviceElectricityPriceConfig.this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        
        dialogBinding.buttonCancel.setOnClickListener(v -> dialog.dismiss());
        
        dialogBinding.buttonComplete.setOnClickListener(v -> {
            int sHour1 = dialogBinding.pickerStartHour.getValue();
            int sMinute1 = dialogBinding.pickerStartMinute.getValue();
            int eHour1 = dialogBinding.pickerEndHour.getValue();
            int eMinute1 = dialogBinding.pickerEndMinute.getValue();
            
            // Picked 13:30 gives slot 13 * 2 + 1 = 27.
            int sTime = sHour1 * 2 + sMinute1;
            int eTime = eHour1 * 2 + eMinute1;
            // An end of 00:00 means midnight at the end of the day
            if (eTime == 0) {
                eTime = 48;
            }
            
            // A start equal to the end would make an empty range, which the load path treats as an
            // unused slot.
            if (sTime == eTime) {
                Toast.makeText(ActivityDeviceElectricityPriceConfig.this, getString(R.string.text_start_time_end_time_can_not_same), Toast.LENGTH_SHORT).show();
                return;
            }
            
            if (!checkConflict(sTime, eTime, groupType, type, index)) {
                Toast.makeText(ActivityDeviceElectricityPriceConfig.this, getString(R.string.text_time_conflict), Toast.LENGTH_SHORT).show();
                return;
            }
            
            // Type in the low byte, start slot in the next, end slot in the third: peak 08:00 to
            // 12:00 gives 3 | 16 << 8 | 24 << 16 = 1576963.
            int data = type | sTime << 0x08 | eTime << 0x10;
            if (index == -1) {
                addTime(groupType, type, data);
            } else {
                updateTime(groupType, type, data, index);
            }
            
            dialog.dismiss();
        });
    }
    
    /**
     * Makes the status bar transparent with dark icons, and lets the toolbar fit the system
     * windows so it sits below the bar.
     */
    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        getToolbar().setFitsSystemWindows(true);
    }
    
    /**
     * Appends a packed range to the list for its group and type and redisplays that list. Only
     * types 1 and 3 are stored; any other type leaves every list unchanged.
     */
    public final void addTime(int groupType, int type, int time) {
        if (groupType == 0) {
            if (type == 1) {
                valleyTimes.add(time);
                peakAdapter.setNewData(valleyTimes);
            } else if (type == 3) {
                peakTimes.add(time);
                peakAdapter.setNewData(peakTimes);
            }
        } else if (groupType == 1) {
            if (type == 1) {
                otherValleyTimes.add(time);
                otherAdapter.setNewData(otherValleyTimes);
            } else if (type == 3) {
                otherPeakTimes.add(time);
                otherAdapter.setNewData(otherPeakTimes);
            }
        }
    }

    /**
     * Returns true when the range fits among the same group's valley and peak ranges; both lists
     * are checked because peak and valley times must not overlap each other.
     */
    public final boolean checkConflict(int time0, int time1, int groupType, int type, int currentPosition) {
        if (groupType == 0) {
            int valleyPosition = -1;
            // When editing, the range's own old value is skipped only in the list its type belongs
            // to, so it never conflicts with itself.
            if ((currentPosition != -1) && type == 1) {
                valleyPosition = currentPosition;
            }
            
            if (!checkRangeConflict(time0, time1, valleyTimes, valleyPosition)) {
                return false;
            }
            
            int peakPosition = -1;
            if (currentPosition != -1) {
                switch (type) {
                    case 3:
                        peakPosition = currentPosition;
                        break;
                }
            }

            // For type 2 no position is skipped in either list.
            return checkRangeConflict(time0, time1, peakTimes, peakPosition);
        } else {
            int otherValleyPosition = -1;
            if ((currentPosition != -1) && type == 1) {
                otherValleyPosition = currentPosition;
            }
            
            if (!checkRangeConflict(time0, time1, otherValleyTimes, otherValleyPosition)) {
                return false;
            }
            
            int otherPeakPosition = -1;
            if (currentPosition != -1) {
                switch (type) {
                    case 3:
                        otherPeakPosition = currentPosition;
                        break;
                }
            }

            return checkRangeConflict(time0, time1, otherPeakTimes, otherPeakPosition);
        }
    }
    
    // Returns false if [time0, time1) overlaps any range in times other than the one at ignorePosition
    public final boolean checkRangeConflict(int time0, int time1, ArrayList<Integer> times, int ignorePosition) {
        // Stops at the first overlap. Slots count half hours from 0 to 48, and a range whose start
        // is greater than its end runs past midnight.
        for (int i = 0; i < times.size(); i++) {
            if (ignorePosition == i) {
                continue;
            }

            int range = times.get(i);
            // A stored range with equal start and end matches neither branch below and never
            // conflicts.
            int sTime = (range >> 0x08) & 0xff;
            int eTime = (range >> 0x10) & 0xff;
            // The new range crosses midnight, for example 22:00-06:00 as 44 and 12. Any other
            // range that also crosses midnight always conflicts, since both contain 00:00. A
            // same-day range conflicts when it ends after the new range's start or starts before
            // its end.
            if (time0 > time1) {
                if (sTime > eTime) {
                    return false;
                } else if (sTime < eTime) {
                    if (time0 < eTime || sTime < time1) {
                        return false;
                    }
                }
            } else if (time0 < time1) {
                // New range within one day, stored range crossing midnight.
                if (sTime > eTime) {
                    // An end of 0 means the stored range runs from its start to midnight, so it
                    // overlaps only when it starts before the new range ends.
                    if (eTime == 0) {
                        if (sTime < time1) {
                            return false;
                        }
                    } else if (time0 >= sTime || time1 <= eTime || sTime < time1 || eTime > time0) {
                        return false;
                    }
                } else if (sTime < eTime) {
                    // Both ranges within one day: conflict when the stored range lies inside the
                    // new one, contains it, starts inside it or ends inside it. Touching ends are
                    // allowed: 16 to 24 and 24 to 30 pass, while 16 to 24 and 20 to 30 conflict
                    // because 24 falls inside 20 to 30.
                    if (sTime >= time0 && eTime <= time1) {
                        return false;
                    }
                    if (sTime < time0 && eTime > time1) {
                        return false;
                    }
                    if (sTime >= time0 && sTime < time1) {
                        return false;
                    }
                    if (eTime > time0 && eTime <= time1) {
                        return false;
                    }
                }
            }
        }
        
        // A new range whose start equals its end reaches here without any comparison, but
        // showTimePicker rejects that case first.
        return true;
    }
    
    /**
     * Deletes by position from the list for its group and type and redisplays it. The position
     * comes from the adapter, which shows the list of the checked type.
     */
    public final void removeTime(int groupType, int type, int position) {
        if (groupType == 0) {
            if (type == 1) {
                valleyTimes.remove(position);
                peakAdapter.setNewData(valleyTimes);
            } else if (type == 3) {
                peakTimes.remove(position);
                peakAdapter.setNewData(peakTimes);
            }
        } else if (groupType == 1) {
            if (type == 1) {
                otherValleyTimes.remove(position);
                otherAdapter.setNewData(otherValleyTimes);
            } else if (type == 3) {
                otherPeakTimes.remove(position);
                otherAdapter.setNewData(otherPeakTimes);
            }
        }
    }
    
    /**
     * The binding must exist before bindClickListeners and initViews, which both use it; the
     * adapters are created in initViews before any radio change or data load can reach them.
     */
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        binding = ActivityDeviceElectricityPriceConfigBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();

        initViews();
    }
    
    /**
     * Replaces the range at a position in the list for its group and type, then redisplays that
     * list; as in addTime, only types 1 and 3 change anything.
     */
    public final void updateTime(int groupType, int type, int time, int position) {
        if (groupType == 0) {
            if (type == 1) {
                valleyTimes.set(position, time);
                peakAdapter.setNewData(valleyTimes);
            } else if (type == 3) {
                peakTimes.set(position, time);
                peakAdapter.setNewData(peakTimes);
            }
        } else if (groupType == 1) {
            if (type == 1) {
                otherValleyTimes.set(position, time);
                otherAdapter.setNewData(otherValleyTimes);
            } else if (type == 3) {
                otherPeakTimes.set(position, time);
                otherAdapter.setNewData(otherPeakTimes);
            }
        }
    }
    
    /**
     * Shows the chosen dates and switches the other group's controls on or off to match
     * isWholeYear; it is called after loading and after each date pick.
     */
    public final void refreshDateDisplay() {
        if (isWholeYear) {
            binding.textDate.setText(R.string.text_year);
            
            binding.textDateOther.setEnabled(false);
            binding.editPricePeakOther.setEnabled(false);
            binding.buttonAddOther.setEnabled(false);
            // An image alpha of 51 out of 255 dims the add button to about one fifth.
            binding.buttonAddOther.setImageAlpha(51);
            binding.radioButtonFlatOther.setEnabled(false);
            binding.radioButtonValleyOther.setEnabled(false);
            binding.radioButtonPeakOther.setEnabled(false);
            binding.recyclerViewOther.setEnabled(false);
            binding.textPrice.setEnabled(false);
            binding.textTime.setEnabled(false);
            otherAdapter.setActive(false);
        } else {
            String[] months = getResources().getStringArray(R.array.array_month_long);
            // Month names are indexed by month - 1, so March 15 to June 30 reads as the third and
            // sixth names joined with "~", each followed by its day.
            binding.textDate.setText(String.format(Locale.getDefault(), "%s%d~%s%d", months[startMonth - 1], startDay, months[endMonth - 1], endDay));
            
            binding.textDateOther.setEnabled(true);
            binding.editPricePeakOther.setEnabled(true);
            binding.buttonAddOther.setEnabled(true);
            binding.buttonAddOther.setImageAlpha(0xff);
            binding.radioButtonFlatOther.setEnabled(true);
            binding.radioButtonValleyOther.setEnabled(true);
            binding.radioButtonPeakOther.setEnabled(true);
            binding.recyclerViewOther.setEnabled(true);
            binding.textPrice.setEnabled(true);
            binding.textTime.setEnabled(true);
            otherAdapter.setActive(true);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    /**
     * Hours run 0 to 23. Blocking descendant focus keeps the picker's text field from taking
     * focus, so values change only by scrolling.
     */
    public final void setupHourPicker(NumberPicker picker,  int hour) {
        picker.setMinValue(0);
        picker.setMaxValue(23);
        picker.setValue(hour);
        picker.setFocusable(false);
        picker.setDescendantFocusability(android.widget.NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }
    
    /**
     * The range is 0 to 1 because each value is one half-hour step; minuteFormatter shows those
     * values as "0" and "30".
     */
    public final void setupMinutePicker(NumberPicker picker, int minute) {
        picker.setMinValue(0);
        picker.setMaxValue(1);
        picker.setValue(minute);
        picker.setFocusable(false);
        picker.setDescendantFocusability(android.widget.NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(minuteFormatter);
        PickerUtils.refreshDisplay(picker);
    }
    
    /**
     * Opens the time picker to add a range to the other group; like the main group, it is capped
     * at nine ranges because slots 14 to 22 hold nine.
     */
    public final void onAddOtherClick(View view) {
        int type;
        if (otherValleyTimes.size() + otherPeakTimes.size() >= 9) {
            ToastUtils2.show(this, getString(R.string.text_time_reach_upper_limit));
            return;
        }
        
        int checkedId = binding.radioGroupOther.getCheckedRadioButtonId();
        if (checkedId == R.id.radioButtonValleyOther) {
            type = 1;
            showTimePicker(1, type, -1);
        } else if (checkedId == R.id.radioButtonFlatOther) {
            type = 2;
            showTimePicker(1, type, -1);
        } else if (checkedId == R.id.radioButtonPeakOther) {
            type = 3;
            showTimePicker(1, type, -1);
        }
    }
    
    public final void onDateClick(View view) {
        showDatePicker();
    }
    
    /**
     * Shows a bottom dialog with start and end month/day pickers and writes the picked dates back
     * to the fields.
     */
    public final void showDatePicker() {
        PriceSetDateBinding dateBinding = PriceSetDateBinding.inflate(LayoutInflater.from(ActivityDeviceElectricityPriceConfig.this));
        
        // Only month and day are picked, so hide the year spinner
        dateBinding.datePickerStart.findViewById(Resources.getSystem().getIdentifier("year", "id", "android")).setVisibility(View.GONE);
        dateBinding.datePickerEnd.findViewById(Resources.getSystem().getIdentifier("year", "id", "android")).setVisibility(View.GONE);
        
        // With no dates set, the pickers start at January 1 and December 31, which is the
        // whole-year range.
        if (startMonth == -1 && endMonth == -1 && startDay == -1 && endDay == -1) {
            // The year is fixed and only month and day are read back; 2019 is not a leap year, so
            // February offers 28 days.
            dateBinding.datePickerStart.updateDate(2019, 0, 1);
            dateBinding.datePickerEnd.updateDate(2019, 11, 31);
        } else {
            dateBinding.datePickerStart.updateDate(2019, startMonth - 1, startDay);
            dateBinding.datePickerEnd.updateDate(2019, endMonth - 1, endDay);
        }
        
        BottomDialog dialog = new BottomDialog(ActivityDeviceElectricityPriceConfig.this);
        dialog.setContentView(dateBinding.getRoot());
        dialog.show();

        dateBinding.buttonCancel.setOnClickListener(v -> dialog.dismiss());
        
        dateBinding.buttonComplete.setOnClickListener(v -> {
            startMonth = dateBinding.datePickerStart.getMonth() + 1;
            startDay = dateBinding.datePickerStart.getDayOfMonth();
            endMonth = dateBinding.datePickerEnd.getMonth() + 1;
            endDay = dateBinding.datePickerEnd.getDayOfMonth();
            // isWholeYear is recomputed on every pick, so moving off January 1 to December 31
            // re-enables the other group through refreshDateDisplay.
            isWholeYear = startMonth == 1 && startDay == 1 && endMonth == 12 && endDay == 31;
            refreshDateDisplay();
            dialog.dismiss();
        });
    }
    
    /**
     * Confirms deletion of one range in a bottom dialog; Delete calls removeTime with the same
     * group, type and position the long press supplied.
     */
    public final void showDeleteDialog(int groupType, int type, int position) {
        SocketChannelPopupBinding popupBinding = SocketChannelPopupBinding.inflate(LayoutInflater.from(ActivityDeviceElectricityPriceConfig.this));
        
        BottomDialog dialog = new BottomDialog(ActivityDeviceElectricityPriceConfig.this);
        dialog.setContentView(popupBinding.getRoot());
        dialog.show();
        
        popupBinding.textDelete.setOnClickListener(view -> {
            removeTime(groupType, type, position);
            dialog.dismiss();
        });
        
        popupBinding.textCancel.setOnClickListener(view -> dialog.dismiss());
    }
    
    /**
     * Inner class, so it reads the activity's timeNames and resources when drawing each packed
     * range.
     */
    public class TimeRangeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        /**
         * When false, items are drawn greyed to match the disabled other group.
         */
        public boolean isActive = true;
        
        public TimeRangeAdapter() {
            super(R.layout.view_recycler_item_electricity_price_config, null);
        }
        
        /**
         * Redraws every item so the new colour applies to ranges already on screen.
         */
        public final void setActive(boolean active) {
            isActive = active;
            notifyDataSetChanged();
        }
        
        @Override
        public void convert(BaseViewHolder helper, Integer item) {
            bindTimeItem(helper, item);
        }
        
        /**
         * Decodes the start and end slots and shows their labels: a range from 16 to 24 shows
         * timeNames[16]~timeNames[24].
         */
        public void bindTimeItem(BaseViewHolder helper, Integer item) {
            int sTime = (item >> 0x08) & 0xff;
            int eTime = (item >> 0x10) & 0xff;
            TextView textMsg = helper.getView(R.id.textMsg);
            textMsg.setText(String.format("%s~%s", timeNames[sTime], timeNames[eTime]));
            if (isActive) {
                textMsg.setTextColor(getResources().getColor(R.color.theme_color_primary));
            } else {
                // "#33000000" is black at alpha 0x33, about one fifth opacity.
                textMsg.setTextColor(Color.parseColor("#33000000"));
            }
        }
    }
}
