/*
 * Shows and edits a thermostat's list of timed schedules for the selected work mode, for either
 * one device or a device group. Schedules arrive as a JSON array of int arrays, and each inner
 * array becomes a ScheduleItem whose buildRows turns the packed ints into display rows.
 * ScheduleAdapter renders these items as swipeable list entries. Toggling or deleting an entry
 * sends the header int of every item through collectPackedConfigs, using SmartConfigApi when
 * groupId is -1 and GroupApi otherwise. Adding or editing opens a detail screen with request code
 * 161, and a successful result reloads the list; switching the mode radio also reloads it.
 */
package com.fenmedex.app.device.thermostat;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import activity.BaseDeviceActivity2;

import app.api.GroupApi;
import app.api.SmartConfigApi;

import app.binding.ActivityDeviceThermostatSmartConfigBinding;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fenmedex.app.R;
import com.fenmedex.app.SlipButton;
import com.fenmedex.app.device.ActivityDeviceSmartConfigDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.util.TimerCode;
import app.util.WeekdayLabels;

import util.JsonUtils;

import ui.ToastUtils2;

public class ActivityDeviceThermostatSmartConfig extends BaseDeviceActivity2 {


    public ActivityDeviceThermostatSmartConfigBinding binding;
    // -1 means a single device, otherwise the id of a device group
    public int groupId;
    /**
     * Mode index from the checked radio, 0 to 4 as mapped in bindListeners; it goes with every
     * load and save.
     */
    public int workMode;
    /**
     * Labels from R.array.smart_config_time, indexed by the start and end bytes of each time range
     * in buildRows.
     */
    public String[] timeLabels;
    public ScheduleAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so clearing or refilling it in a load
     * changes the adapter's items too.
     */
    public ArrayList<ScheduleItem> configs;

    /**
     * One schedule: the raw server int array plus the weekday flags, switch state and display rows
     * that buildRows derives from it.
     */
    public class ScheduleItem {
        public boolean[] weeks = new boolean[7];
        public boolean enabled;
        public ArrayList<Map<String, Object>> rows = new ArrayList<>();

        /**
         * Int array from the server; element 0 is the header and any later elements are time
         * ranges.
         */
        public JsonNode json;
        /**
         * Header int taken from element 0. collectPackedConfigs sends back only this value, so
         * toggling the switch must rewrite it here.
         */
        public int packed;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
            // Rewrites the switch state inside the packed header through TimerCode, so the next
            // save carries the new state; weeks is not touched.
            var phaseCode = new TimerCode(packed);
            packed = phaseCode.setSwitchReturnValue(enabled);

        }

        // The first value holds weekdays and switch state, the rest are time ranges
        public final void buildRows() {
            // A missing or non-numeric element 0 reads as 0.
            packed = json.path(0).asInt(0);
            TimerCode timerCode = new TimerCode(packed);
            weeks = timerCode.getWeekdays();
            enabled = timerCode.isSwitchOn();
            // Starts at 1 to skip the header, so an array of size 1 gives no rows. rows is
            // appended to and never cleared, so each item is built once after json is set.
            for (int i = 1; i < json.size(); i++) {
                int packedTime = json.path(i).asInt(0);
                TimerCode timeCode = new TimerCode(packedTime);
                // Start and end bytes are used directly as indexes into timeLabels; a byte past
                // the array length throws ArrayIndexOutOfBoundsException.
                var startIndex = timeCode.getSecondByteRaw();
                var endIndex = timeCode.getThirdByte();
                var temp = timeCode.getLowByte();
                var sB = String.format("%s ~ %s", timeLabels[startIndex], timeLabels[endIndex]);
                String sR;
                // A low byte of 1 or 2 shows the power-on or power-off text. Any other value is
                // shown as a Celsius temperature, for example 22 becomes "22 ℃".
                if (temp == 1) {
                    sR = getString(R.string.text_open_power);
                } else if (temp == 2) {
                    sR = getString(R.string.text_close_power);
                } else {
                    sR = String.format(Locale.getDefault(), "%d ℃", temp);
                }
                // The keys "name" and "value" must match the from-keys of the SimpleAdapter built
                // in fillValues.
                Map<String, Object> row = new HashMap<>();
                row.put("name", sB);
                row.put("value", sR);
                rows.add(row);
            }
        }
    }

    /**
     * Swipe-to-reveal adapter whose items list is the activity's configs, so edits to configs show
     * after a notify.
     */
    public class ScheduleAdapter extends BaseSwipeAdapter {
        public ArrayList<ScheduleItem> items;

        public LayoutInflater inflater;

        public ScheduleAdapter(Context context, ArrayList<ScheduleItem> config) {
            super();
            inflater = LayoutInflater.from(context);
            this.items = config;
        }

        @Override
        public int getSwipeLayoutResourceId(int i) {
            // Id of the swipe layout inside view_smart_config_3_new_item, which the swipe library
            // looks up to open and close each row.
            return R.id.swipeLayout;
        }

        @Override
        public void fillValues(int i, View view) {
            SwitchCompat switchCompat = view.findViewById(R.id.switchCompat);
            TextView textView = view.findViewById(R.id.textWeek);
            ListView listView = view.findViewById(R.id.listView);
            Button deleteBtn = view.findViewById(R.id.buttonDelete);

            textView.setText(WeekdayLabels.formatWeekdays(items.get(i).weeks));

            // The listener is cleared first, so setChecked on a reused view does not fire the
            // previous binding's listener and send an unwanted save.
            switchCompat.setOnCheckedChangeListener(null);
            switchCompat.setChecked(items.get(i).enabled);
            switchCompat.setOnCheckedChangeListener((button, isChecked) -> {
                // The header is updated before collecting, so the array that gets sent already
                // holds the new switch state.
                items.get(i).setEnabled(isChecked);
                int[] configArr = collectPackedConfigs();

                // With -1 (a single device) the save needs the device id and password; a group
                // save needs only the group id.
                if (groupId == -1) {
                    // Success does nothing and the list is not reloaded. Errors become a toast and
                    // are swallowed.
                    SmartConfigApi.setSmartCfg(device.id, device.password, configArr, workMode)
                            .doOnSuccess(node -> {
                            })
                            .doOnError(throwable -> ToastUtils2.show(getActivity(), throwable.getLocalizedMessage()))
                            .onErrorComplete()
                            .to(bindUntilDestroy())
                            .subscribe();
                } else {
                    GroupApi.setGroupSmartCfg(groupId, configArr, workMode)
                            .to(bindLifecycle())
                            .subscribe(node -> {
                            }, throwable -> ToastUtils2.show(ActivityDeviceThermostatSmartConfig.this, throwable.getLocalizedMessage()));
                }

            });

            // Each entry gets its own SimpleAdapter, which maps the row keys name and value onto
            // text1 and text2.
            SimpleAdapter arrayAdapter = new SimpleAdapter(ActivityDeviceThermostatSmartConfig.this,
                    items.get(i).rows,
                    R.layout.item_info_list5,
                    new String[]{"name", "value"},
                    new int[]{R.id.text1, R.id.text2});

            listView.setAdapter(arrayAdapter);
            // The inner list is made non-interactive so it does not take clicks itself.
            listView.setEnabled(false);
            listView.setFocusable(false);
            listView.setClickable(false);
            deleteBtn.setOnClickListener(v -> {
                // configs is also the adapter's list, so removing and refreshing before collecting
                // leaves the removed item out of the sent array.
                configs.remove(i);
                adapter.replaceItems(configs);
                int[] configArr = collectPackedConfigs();
                if (groupId == -1) {
                    // Single-device deletes also pass the removed position i.
                    SmartConfigApi.setSmartConfig(device.id, device.password, configArr, workMode, i)
                            .doOnSuccess(node -> {
                            })
                            .doOnError(throwable -> ToastUtils2.show(getActivity(), throwable.getLocalizedMessage()))
                            .onErrorComplete()
                            .to(bindUntilDestroy())
                            .subscribe();
                } else {
                    GroupApi.setGroupSmartCfg(groupId, configArr, workMode)
                            .to(bindLifecycle())
                            .subscribe(node -> {
                            }, throwable -> ToastUtils2.show(ActivityDeviceThermostatSmartConfig.this, throwable.getLocalizedMessage()));
                }

                // Closes any row left swiped open after the delete.
                closeAllItems();

            });
        }

        @Override
        public View generateView(int i, ViewGroup parent) {
            return inflater.inflate(R.layout.view_smart_config_3_new_item, parent, false);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ScheduleItem getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when an earlier item is deleted.
            return position;
        }

        private ArrayList<ScheduleItem> getItemList() {
            return this.items;
        }

        /**
         * Callers pass configs, which is already this list, so in practice this mostly triggers a
         * redraw.
         */
        private void replaceItems(ArrayList<ScheduleItem> configs) {
            this.items = configs;
            ActivityDeviceThermostatSmartConfig.this.adapter.notifyDataSetChanged();
        }


    }


    @Override
    public boolean useSupportActionBar() {
        return true;
    }

    @Override
    public void onToolbarInit() {
        // Dark status-bar icons over a transparent status bar, with the toolbar fitting under it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the add and edit launches use request code 161; only a RESULT_OK result triggers a
        // reload.
        if (requestCode == 161 && resultCode == Activity.RESULT_OK) {
            loadConfigsFromServer();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeviceThermostatSmartConfigBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Listeners are bound before initFromIntent, so a checked-state change caused by
        // updateModeRadios there runs the radio listener and can start the first load.
        bindListeners();
        initFromIntent();

        timeLabels = this.getResources().getStringArray(R.array.smart_config_time);
    }

    private void bindListeners() {

        binding.addConfig.setOnClickListener(this::onAddConfigClick);
        binding.radioGroup.setOnCheckedChangeListener((rg, id) -> {
            if (id == R.id.radioAcHeat) {
                workMode = 0;
            } else if (id == R.id.radioAcCool) {
                workMode = 1;
            } else if (id == R.id.radioAcAeration) {
                workMode = 2;
            } else if (id == R.id.radioFloorHeat) {
                workMode = 3;
            } else if (id == R.id.radioAllHeat) {
                workMode = 4;
            }
            // Every mode change reloads, and the load clears the list first.
            loadConfigsFromServer();
        });
        binding.listView.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent();
            intent.setClass(this, ActivityDeviceSmartConfigDetail.class);

            intent.putExtra("device", device);
            intent.putExtra("mode", workMode);
            // Passes the item's header and its list position, as group_id, so the detail screen
            // knows which slot it edits.
            intent.putExtra("value", adapter.getItem(i).packed);
            intent.putExtra("group_id", i);
            String title = WeekdayLabels.formatWeekdays(adapter.getItem(i).weeks);
            intent.putExtra("title", title);
            // The real device-group id goes under a separate key, because group_id carries the
            // slot position.
            intent.putExtra("deviceGroupId", groupId);
            ActivityDeviceThermostatSmartConfig.this.startActivityForResult(intent, 161);

        });
        binding.slipButton.setOnSlipListener(new SlipListener());
    }

    /**
     * Single devices load through loadDefaultConfigs. Groups call getGroupControlInfo and read
     * info.smart_cfg_all.
     */
    private void loadConfigsFromServer() {
        if (groupId == -1) {
            loadDefaultConfigs();
        } else {
            GroupApi.getGroupControlInfo(groupId, workMode)
                    .doOnSubscribe((ss) -> {
                        // The list is cleared when the request subscribes, so old items disappear
                        // before the response arrives.
                        configs.clear();
                        adapter.replaceItems(configs);
                    })
                    .to(bindLifecycle())
                    .subscribe(node -> {
                        JsonNode allConfigs = JsonUtils.newArrayNode();
                        if (groupId == -1) {
                            allConfigs = node.path("smart_cfg_all").deepCopy();
                        } else {
                            JsonNode controlInfoJson = node.path("info");
                            if (controlInfoJson != null) {
                                allConfigs = controlInfoJson.path("smart_cfg_all").deepCopy();
                            }
                        }
                        // A missing or non-array field leaves jsonArray null, and the list stays
                        // empty.
                        ArrayNode jsonArray = allConfigs.isArray() ? (ArrayNode) allConfigs : null;

                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                ArrayNode packedArray = jsonArray.path(i).deepCopy();
                                // Empty inner arrays are skipped because they have no header.
                                if (packedArray.size() > 0) {
                                    ScheduleItem item = new ScheduleItem();
                                    item.json = packedArray;
                                    item.buildRows();
                                    configs.add(item);
                                }
                            }
                        }
                        adapter.replaceItems(configs);
                    }, e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));
        }

    }

    /**
     * Collects only each item's header int, in list order, and leaves the time-range elements out.
     * An empty list gives an empty array.
     */
    private int[] collectPackedConfigs() {
        ArrayList<ScheduleItem> itemList = adapter.getItemList();
        int count = itemList.size();
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            result[i] = itemList.get(i).packed;
        }
        return result;
    }

    /**
     * Fills the list for a single device from smart_cfg_all in the response to
     * SmartConfigApi.deleteSmartConfig. A non-array field makes the ArrayNode cast throw;
     * doOnError shows that as a toast and onErrorComplete swallows it.
     */
    private void loadDefaultConfigs() {
        SmartConfigApi.deleteSmartConfig(device.id, workMode)
                .doOnSubscribe(d -> {
                    configs.clear();
                    adapter.replaceItems(configs);
                })
                .doOnSuccess(node -> {
                    ArrayNode jsonArray = JsonUtils.newArrayNode();
                    if (groupId == -1) {
                        jsonArray = (ArrayNode) node.path("smart_cfg_all").deepCopy();
                    } else {
                        JsonNode controlInfoJson = node.path("info");
                        if (controlInfoJson != null) {
                            jsonArray = (ArrayNode) controlInfoJson.path("smart_cfg_all").deepCopy();
                        }
                    }

                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonNode packedArray = jsonArray.path(i);
                            if (packedArray.size() > 0) {
                                ScheduleItem item = new ScheduleItem();
                                // Each inner array is passed through JsonUtils.toTree before
                                // buildRows reads it.
                                item.json = JsonUtils.toTree(packedArray);
                                item.buildRows();
                                configs.add(item);
                            }
                        }
                    }
                    adapter.replaceItems(configs);
                })
                .doOnError(e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()))
                .onErrorComplete()
                .to(bindUntilDestroy())
                .subscribe();
    }

    /**
     * Reads the mode and group id. The type extra decides which mode radios and the smart-on row
     * are visible, and an absent type leaves the layout's defaults.
     */
    private void initFromIntent() {
        var intent = getIntent();
        workMode = intent.getIntExtra("work_mode", 0);
        groupId = intent.getIntExtra("groupId", -1);
        int type = intent.getIntExtra("type", -1);
        if (type == 0x38) {
            binding.radioAcAeration.setVisibility(View.GONE);
            binding.radioAllHeat.setVisibility(View.GONE);
            binding.radioFloorHeat.setVisibility(View.GONE);
        }
        if (type == 0x2F) {
            binding.radioAcAeration.setVisibility(View.VISIBLE);
            binding.radioAllHeat.setVisibility(View.VISIBLE);
            binding.radioFloorHeat.setVisibility(View.VISIBLE);
            // The smart-on row appears only for a single device and is preset from is_smart_on.
            if (groupId == -1) {
                binding.layoutSmartOn.setVisibility(View.VISIBLE);
                binding.slipButton.setCheck(intent.getBooleanExtra("is_smart_on", false));
            }
        }
        if (type == 0x30 || type == 0x57) {
            binding.radioAcHeat.setVisibility(View.VISIBLE);
            binding.radioAllHeat.setVisibility(View.GONE);
            binding.radioAcAeration.setVisibility(View.VISIBLE);
            binding.radioAllHeat.setVisibility(View.GONE);
            binding.radioAcCool.setVisibility(View.VISIBLE);
            if (groupId == -1) {
                binding.layoutSmartOn.setVisibility(View.VISIBLE);
                binding.slipButton.setCheck(intent.getBooleanExtra("is_smart_on", false));
            }
        }

        if (type == 0x31) {
            binding.radioAcCool.setVisibility(View.GONE);
            binding.radioAcHeat.setVisibility(View.GONE);
            binding.radioAcAeration.setVisibility(View.GONE);
            binding.radioFloorHeat.setVisibility(View.VISIBLE);
            binding.radioAllHeat.setVisibility(View.GONE);
        }
        // configs and the adapter are created before updateModeRadios, because a checked-state
        // change there runs the radio listener, which uses both.
        configs = new ArrayList<>();
        adapter = new ScheduleAdapter(this, configs);
        binding.listView.setAdapter(adapter);


        updateModeRadios(workMode);


    }

    private void onAddConfigClick(View view) {
        if (view.getId() != R.id.addConfig) {
            return;
        }
        int size = adapter.getItemList().size();

        // At most 6 schedules are allowed. The new slot index is the current size, so 3 existing
        // items give group_id 3.
        if (size < 6) {
            Intent intent = new Intent();
            intent.setClass(this, ActivityDeviceSmartConfigDetail.class);
            intent.putExtra("device", device);
            intent.putExtra("mode", workMode);
            intent.putExtra("group_id", size);
            intent.putExtra("title", getString(R.string.text_config_detail));
            intent.putExtra("deviceGroupId", groupId);
            startActivityForResult(intent, 161);
        } else {

            ToastUtils2.show(this, getString(R.string.msg_smart_set_group_limit_6));
        }
    }


    /**
     * Only check changes matter here: each one sends smart on or off for the single device
     * together with the current headers.
     */
    public class SlipListener implements SlipButton.OnSlipListener {

        @Override
        public void onSlideChanged(boolean b) {

        }

        @Override
        public void onCheckChanged(boolean b) {
            SmartConfigApi.setSmartOn(device.id, device.password, b, collectPackedConfigs(), workMode)
                    .doOnSuccess(node -> {
                    })
                    .doOnError(throwable -> ToastUtils2.show(getActivity(), throwable.getLocalizedMessage()))
                    .onErrorComplete()
                    .to(bindUntilDestroy())
                    .subscribe();
        }
    }

    /**
     * Checks only the radio that matches workMode; a value outside 0 to 4 matches none of them.
     */
    private void updateModeRadios(int workMode) {
        binding.radioAcHeat.setChecked(workMode == 0);
        binding.radioAcCool.setChecked(workMode == 1);
        binding.radioAcAeration.setChecked(workMode == 2);
        binding.radioFloorHeat.setChecked(workMode == 3);
        binding.radioAllHeat.setChecked(workMode == 4);
    }

}
