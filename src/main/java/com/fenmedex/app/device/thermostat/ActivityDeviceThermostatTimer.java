/*
 * Lists a thermostat's timer entries as JSON nodes in a RecyclerView. When a "device" extra is
 * given, onCreate requests the device's "timer_setV2" parameter through DeviceApi, and its
 * callbacks handle the reply. Tapping an item or the add button goes through openTimerDetail,
 * which starts the editor with request code 177. onActivityResult parses the returned JSON, either
 * appending it or replacing an entry, and sets modified. onBackPressed asks whether to save only
 * when modified is true, and saveTimers sends the whole list back under "timer_setV2".
 */
package com.fenmedex.app.device.thermostat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.BaseActivity;
import util.JsonUtils;
import com.fenmedex.app.widget.CenteredToolBar;
import com.torvelia.code.fenmedex.R;

import api.DeviceApi;

import androidx.viewbinding.ViewBindings;

import databinding.TimerBinding;

import navigation.ActivityNavigator;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import handlers.TimerBackDialogListener;
import handlers.TimerClickListener;
import handlers.TimerCallback;
import handlers.TimerRequestCallback;

import switches.TimerSwitchListener;

import com.fenmedex.app.util.WeekFormatter;

public class ActivityDeviceThermostatTimer extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Both default to -1 and are passed through to the editor unchanged.
     */
    public int tempMin, tempMax;

    /**
     * 模式列表
     */
    public String[] modeArray;

    /**
     * 风速列表
     */
    public String[] fanArray;

    /**
     * 摇摆列表
     */
    public String[] swingArray;

    /**
     * 设备, 不为null时从设备读取定时.
     */
    public Device device;

    /**
     * 定时是否已修改, 返回时弹出保存提示
     */
    public boolean modified = false;

    /**
     * Holds the timer entries, and its list order is the order that saveTimers sends to the
     * device.
     */
    public TimerAdapter adapter;

    public TimerBinding binding;


    @Override
    public void initLayout() {
        ActivityNavigator.setup(this, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        View view = LayoutInflater.from(this).inflate(R.layout.activity_device_thermostat_timer, null, false);
        int id;
        // Each lookup stores its ID in id first, so a break leaves the first missing view's ID for
        // the exception thrown after the block.
        missingId:
        {
            id = R.id.button_cancel;
            Button buttonCancel = ViewBindings.findChildViewById(view, id);
            if (buttonCancel == null) {
                break missingId;
            }
            id = R.id.button_ok;
            Button buttonOk = ViewBindings.findChildViewById(view, id);
            if (buttonOk == null) {
                break missingId;
            }
            id = R.id.image_button_add;
            ImageButton imageButtonAdd = ViewBindings.findChildViewById(view, id);
            if (imageButtonAdd == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            CenteredToolBar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            binding = new TimerBinding((LinearLayout) view, buttonCancel, buttonOk, imageButtonAdd, recyclerView, toolbar, 4);
            setContentView(binding.getRoot());


            this.binding.buttonCancel.setOnClickListener(new TimerClickListener(this, 0));
            this.binding.buttonOk.setOnClickListener(new TimerClickListener(this, 1));
            this.binding.imageButtonAdd.setOnClickListener(new TimerClickListener(this, 2));

            /*初始化参数*/
            Intent intent = getIntent();
            // The device is read as a Parcelable and passed on to the editor in openTimerDetail.
            this.device = intent.getParcelableExtra("device");
            modeArray = intent.getStringArrayExtra("mode_array");
            fanArray = intent.getStringArrayExtra("fan_array");
            tempMin = intent.getIntExtra("temp_min", -1);
            tempMax = intent.getIntExtra("temp_max", -1);
            swingArray = intent.getStringArrayExtra("swing_array");


            /*初始化列表*/
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            this.adapter = new TimerAdapter();
            adapter.bindToRecyclerView(binding.recyclerView);
            // The adapter gets only the mode and fan lists for its labels, while the swing list is
            // only forwarded to the editor.
            adapter.modes = modeArray;
            adapter.fans = fanArray;
            adapter.setOnItemClickListener(new TimerCallback(this, 0));

            // Item clicks and long clicks each get their own TimerCallback instance, created with
            // different integers.
            adapter.setOnItemLongClickListener(new TimerCallback(this, 1));

            // Without a device no request is made and the list starts empty. The request body
            // holds an empty "timer_setV2" array, which names the parameter to read.
            if (device != null) {

                ObjectNode body1 = JsonUtils.newObjectNode();
                body1.set("timer_setV2", JsonUtils.newArrayNode());


                // Subscription, finally and result handling each go to a separate callback
                // instance, and the chain is routed through bindLifecycle() before it is
                // subscribed.
                DeviceApi.getDeviceParams(device.id, body1)
                        .doOnSubscribe(new TimerRequestCallback(this, 0))
                        .doFinally(new TimerCallback(this, 2))
                        .to(bindLifecycle())
                        .subscribe(
                                new TimerRequestCallback(this, 1),
                                new TimerRequestCallback(this, 2));
            }


            getToolbar().setNavigationIcon(null);
            return;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passing -1 opens the editor with no "data" extra, so it starts from an empty entry. Any
     * other index must be a valid position in the adapter's list, because get(index) is called on
     * it directly.
     */
    public final void openTimerDetail(int index) {
        Intent intent = new Intent();


        // A Class passed as "INTENT_KEY_TIMER_CLASS" overrides which editor activity opens.
        // Anything else, including a missing extra, falls back to
        // ActivityDeviceThermostatTimerDetail.
        Serializable timerClass = getIntent().getSerializableExtra("INTENT_KEY_TIMER_CLASS");
        if (timerClass instanceof Class) {
            intent.setClass(this, (Class<?>) timerClass);
        } else {
            intent.setClass(this, ActivityDeviceThermostatTimerDetail.class);
        }


        intent.putExtra("index", index);
        if (index != -1) {
            intent.putExtra("data", adapter.getData().get(index).toString());
        }
        intent.putExtra("mode_array", modeArray);
        intent.putExtra("fan_array", fanArray);
        intent.putExtra("temp_min", tempMin);
        intent.putExtra("temp_max", tempMax);
        if (swingArray != null) {
            intent.putExtra("swing_array", swingArray);
        }
        intent.putExtra("device", device);
        // The request code 177 must match the case in onActivityResult, or the edited entry is
        // ignored.
        startActivityForResult(intent, 177);
    }

    /**
     * Builds a new array holding every adapter entry in list order and sends it as "timer_setV2".
     * device.id and device.password are read directly, so this needs a non-null device.
     */
    public final void saveTimers() {
        ArrayNode ar = JsonUtils.newArrayNode();
        final List<JsonNode> data = this.adapter.getData();

        for (int i = 0; i < data.size(); i++) {
            ar.add(data.get(i));
        }

        ObjectNode body1 = JsonUtils.newObjectNode();
        body1.set("timer_setV2", ar);


        DeviceApi.setDeviceParams(device.id, device.password, body1)
                .to(bindLifecycle())
                .subscribe(
                        new TimerRequestCallback(this, 3),
                        new TimerRequestCallback(this, 4));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are cancelled or carry no data are ignored, and modified is left unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 177: {
                    final String dataString = data.getStringExtra("data");
                    final int timerIndex = data.getIntExtra("index", -1);
                    try {
                        if (!TextUtils.isEmpty(dataString)) {
                            JsonNode node = JsonUtils.parse(dataString);

                            // An index of -1 means a new entry, so it is appended. Any other index
                            // overwrites the entry at that position. Empty or unparsable data
                            // changes nothing and does not set modified.
                            if (timerIndex == -1) {
                                adapter.addData(node);
                            } else {
                                adapter.setData(timerIndex, node);
                            }
                            modified = true;
                        }
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }

                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The save prompt appears only after an edit has been accepted in onActivityResult.
        // Otherwise back is passed to the dispatcher directly.
        if (modified) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.text_configuration_is_modified_save)
                    .setNegativeButton(getString(R.string.text_no), new TimerBackDialogListener(this, 0))
                    .setPositiveButton(getString(R.string.text_yes), new TimerBackDialogListener(this, 1))
                    .show();
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Renders each timer JSON node into a row with its action text, its weekday text and an enable
     * switch. The list starts with no data.
     */
    public class TimerAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {
        public String[] modes;
        public String[] fans;

        public TimerAdapter() {
            super(R.layout.view_recycler_item_timer_v3, null);
        }

        /**
         * 注意，data类型是{@link JsonNode}
         */
        @Override
        public void convert(BaseViewHolder helper, JsonNode item) {
            final int startTime = item.path("t").asInt(0);
            // "t" is read as minutes since midnight. For example, 485 gives 485/60=8 and 485%60=5,
            // which is shown as "08:05".
            final String startTimeString = String.format(Locale.getDefault(), "%02d:%02d", startTime / 60, startTime % 60);

            // kClose is true when "k_close" is false, and that case is labelled as power on while
            // restoring the last configuration.
            final boolean kClose = !item.path("k_close").asBoolean(true);


            String actionString;
            // Entries with more than 4 fields list their mode, temperature and fan. Any of these
            // that is missing becomes an empty string, which still takes its space in the format.
            if (item.size() > 4) {
                String mode = "";
                if (item.has("mode")) {
                    int index = item.path("mode").asInt(-1);
                    if (modes != null) {
                        try {
                            // A "mode" value that is not numeric reads as -1, and modes[-1] throws
                            // ArrayIndexOutOfBoundsException. That exception is an
                            // IndexOutOfBoundsException, so it is caught and the mode label stays
                            // empty. The same holds for fan indexes out of range.
                            mode = modes[index];
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
                String temp = "";
                if (item.has("temp")) {
                    // A "temp" value that is not numeric is shown as 16.
                    temp = String.format("%s℃", item.path("temp").asInt(16));
                }
                String fan = "";
                if (item.has("fan")) {
                    int index = item.path("fan").asInt(0);
                    if (fans != null) {

                        try {
                            fan = fans[index];
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // mode temp fan
                actionString = String.format("%s %s %s %s %s",
                        startTimeString,
                        getString(R.string.text_open_power),
                        mode,
                        temp,
                        fan);
            } else if (kClose) {
                actionString = String.format("%s %s(%s)", startTimeString, getString(R.string.text_open_power), getString(R.string.text_restore_last_configuration));
            } else {
                actionString = String.format("%s %s", startTimeString, getString(R.string.text_close_power));
            }

            helper.setText(R.id.text_action, actionString);

            // Bit i of "week" sets values[i]. For example, 5 (binary 101) marks positions 0 and 2.
            int bitvalues = item.path("week").asInt(0);
            final boolean[] values = new boolean[7];
            for (int i = 0; i < values.length; i++) {
                values[i] = ((bitvalues >> i) & 0x1) != 0;
            }
            helper.setText(R.id.text_week, WeekFormatter.format(values));


            // A new listener tied to this holder is attached on each bind, before the switch is
            // set from "enable" (which defaults to off).
            helper.setOnCheckedChangeListener(R.id.switch_compat, new TimerSwitchListener(this, helper));
            helper.setChecked(R.id.switch_compat, item.path("enable").asBoolean(false));
        }
    }


}
