/*
 * Edits one one-touch entry: a name plus an ordered list of actions, each a JsonNode row in a
 * RecyclerView. onCreate binds the views, fills the title and name from the launching intent and,
 * when an oneTouchId is given, loads its actions through OneTouchRepository. Tapping a row opens
 * either a bottom-sheet delay picker for the delay entry, or SmartSelectDeviceActionActivity with
 * request code 164. That activity's result replaces the tapped row in onActivityResult, while
 * results for request code 162 are appended. Long-pressing a row opens a delete menu, and
 * showAddActionMenu offers device and timer entries in a bottom sheet.
 */
package com.fenmedex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helpers.AddMenuClickListener;
import helpers.DelayDialogClickListener;
import helpers.DelayFormatter;
import helpers.DelayValueChangeListener;
import helpers.DialogHelper;
import helpers.DialogStyler;
import helpers.JsonIntentHelper;
import helpers.OneTouchClickListener;
import helpers.OneTouchLoadCallback;
import helpers.ViewHolderHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.DismissListener;
import com.fenmedex.app.ItemDeleteListener;
import com.fenmedex.app.MenuDialogHelper;
import com.fenmedex.app.component.BaseActivity;
import util.JsonUtils;
import com.fenmedex.app.widget.FullRecyclerView;
import com.torvelia.code.fenmedex.R;

import ui.BottomDialog;

import pickers.NumberPickerHelper;

import databinding.ItemLongPressMenuBinding;
import databinding.LayoutBinding;

import repository.OneTouchRepository;
import statusbar.StatusBarHelper;
import support.ViewLookup;

public class OneTouchDetailsActivity extends BaseActivity
    implements
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemLongClickListener {
    public static final int DEFAULT_FLAG = 0;
    public LayoutBinding binding;

    /**
     * Holds the action rows. Its data list is the source of the positions used by onItemClick,
     * showDelayPicker and the 164 result.
     */
    public DeviceActionAdapter adapter;
    /**
     * Set to -1 when the intent has no oneTouchId, which onCreate treats as a new entry. Ids below
     * 5 lock the name field.
     */
    public int oneTouchId;

    /**
     * Created once and reused by every delay picker this activity opens. DelayFormatter 0 goes on
     * the hour picker and 1 on the minute picker.
     */
    public final NumberPicker.Formatter hourFormatter = new DelayFormatter(this, 0);
    public final NumberPicker.Formatter minuteFormatter = new DelayFormatter(this, 1);

    @Override
    public void setupStatusBar() {
        StatusBarHelper.apply(this, 0, null);
    }

    /**
     * Returns false for this screen, overriding the base class hook.
     */
    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    /**
     * Checks the three text views in order before showing the sheet. The device and timer entries
     * share AddMenuClickListener, with flags 0 and 1, and each receives the dialog.
     */
    public final void showAddActionMenu() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_scene_add_action_menu, null, false);
        int missingId = R.id.text_add_device;
        TextView textAddDevice = (TextView) ViewLookup.findChildViewById(view, R.id.text_add_device);
        if (textAddDevice != null) {
            missingId = R.id.text_add_timer;
            TextView textAddTimer = (TextView) ViewLookup.findChildViewById(view, R.id.text_add_timer);
            if (textAddTimer != null) {
                missingId = R.id.text_cancel;
                TextView textCancel = (TextView) ViewLookup.findChildViewById(view, R.id.text_cancel);
                if (textCancel != null) {
                    LinearLayout root = (LinearLayout) view;

                    BottomDialog dialog = new BottomDialog(this);
                    dialog.setContentView(root);
                    dialog.show();

                    textAddDevice.setOnClickListener(new AddMenuClickListener(this,dialog,DEFAULT_FLAG));

                    textAddTimer.setOnClickListener(new AddMenuClickListener(this,dialog,1));

                    textCancel.setOnClickListener(new DismissListener(dialog, 11));
                    return;
                }
            }
        }
        // Reached only when a lookup failed; missingId names the first view not found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A position of -1 means there is no existing row, so the pickers start at 0 h 0 min.
     * Otherwise they start from the row's delay_hour and delay_mins, and absent or non-numeric
     * fields read as 0 through asInt(0).
     */
    public final void showDelayPicker(int position) {
        int delayHour = 0;
        int delayMins = 0;
        if (position != -1) {
            JsonNode node = adapter.getData().get(position);
            delayHour = node.path("delay_hour").asInt(0);
            delayMins = node.path("delay_mins").asInt(0);
        }

        // This local binding shadows the activity's field; here its views belong to the delay
        // dialog layout, not the screen.
        LayoutBinding binding = LayoutBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        DialogHelper.attach(binding, dialog);

        ((TextView) binding.sixthView).setText(getString(R.string.text_delayed));

        // Quantity 1 is passed for values 0 and 1, and 2 for anything larger. So 0 hours uses the
        // singular form, and for 2 h 5 min both labels use the plural form.
        String s = getResources().getQuantityString(R.plurals.text_hour, delayHour <= 1 ? 1 : 2, delayHour);
        String s2 = getResources().getQuantityString(R.plurals.text_minute2, delayMins <= 1 ? 1 : 2, delayMins);
        String s3 = String.format("%s %s", s, s2);
        // 当前延时: 时:分
        ((TextView) binding.fifthView).setText(s3);

        NumberPicker minutePicker = (NumberPicker) binding.fourthView;
        // Min and max are set before setValue because NumberPicker clamps a value outside its
        // current range. Minutes run 0–59 and hours 0–24, so the longest delay is 24 h 59 min.
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(delayMins);
        minutePicker.setFormatter(minuteFormatter);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard.
        minutePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        NumberPickerHelper.refresh(minutePicker);

        NumberPicker hourPicker = (NumberPicker) binding.thirdView;
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(24);
        hourPicker.setValue(delayHour);
        hourPicker.setFormatter(hourFormatter);
        hourPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        NumberPickerHelper.refresh(hourPicker);

        ((NumberPicker) binding.thirdView).setOnValueChangedListener(new DelayValueChangeListener(this,binding,0));

        ((NumberPicker) binding.fourthView).setOnValueChangedListener(new DelayValueChangeListener(this,binding,1));

        DialogStyler.apply(dialog,
            10,
            (Button) binding.firstView);

        ((Button) binding.secondView).setOnClickListener(new DelayDialogClickListener(this,binding,position,dialog));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without an intent are ignored.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 162) {
                String tent = data.getStringExtra("action");
                try {
                    // An "action" extra that fails to parse is only logged, and the list is left
                    // unchanged.
                    JsonNode node = JsonUtils.parse(tent);
                    adapter.addData(node);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 164) {

                String tent = data.getStringExtra("action");
                // onItemClick starts request 164 with the tapped row's position, which comes back
                // in the extras; it falls back to -1 if the extra is missing.
                int position = data.getIntExtra("position", -1);
                try {
                    JsonNode node = JsonUtils.parse(tent);
                    adapter.setData(position, node);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // missingId is advanced before each lookup, so the exception at the end names the first
        // view not found.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_one_touch_details, null, false);
        int missingId = R.id.button_add;
        ImageButton buttonAdd = (ImageButton) ViewLookup.findChildViewById(root, R.id.button_add);
        if (buttonAdd != null) {
            missingId = R.id.button_cancel;
            Button buttonCancel = (Button) ViewLookup.findChildViewById(root, R.id.button_cancel);
            if (buttonCancel != null) {
                missingId = R.id.button_ok;
                Button buttonOk = (Button) ViewLookup.findChildViewById(root, R.id.button_ok);
                if (buttonOk != null) {
                    missingId = R.id.edit_name;
                    EditText editName = (EditText) ViewLookup.findChildViewById(root, R.id.edit_name);
                    if (editName != null) {
                        missingId = R.id.recycler_action;
                        FullRecyclerView recyclerAction = (FullRecyclerView) ViewLookup.findChildViewById(root, R.id.recycler_action);
                        if (recyclerAction != null) {
                            missingId = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewLookup.findChildViewById(root, R.id.toolbar);
                            if (toolbar != null) {
                                binding = new LayoutBinding((LinearLayout) root, buttonAdd, buttonCancel, buttonOk,
                                        editName, recyclerAction, toolbar);
                                setContentView(binding.getRoot());


                                ((Button) binding.secondView).setOnClickListener(new OneTouchClickListener(this,DEFAULT_FLAG));
                                ((Button) binding.thirdView).setOnClickListener(new OneTouchClickListener(this,1));
                                ((ImageButton) binding.firstView).setOnClickListener(new OneTouchClickListener(this,2));

                                // The adapter is attached to the recycler before the footer is
                                // added and before any data loads.
                                adapter = new DeviceActionAdapter();
                                ((FullRecyclerView) binding.sixthView).setLayoutManager(new LinearLayoutManager(OneTouchDetailsActivity.this, RecyclerView.VERTICAL, false));
                                ((FullRecyclerView) binding.sixthView).setItemAnimator(new DefaultItemAnimator());
                                adapter.bindToRecyclerView((FullRecyclerView) binding.sixthView);

                                // The footer's button_add is looked up inside the footer view, not
                                // the activity root, so it is a separate button from the one bound
                                // as firstView.
                                View view = View.inflate(OneTouchDetailsActivity.this, R.layout.view_recycler_footer_scene_add, null);
                                // 添加执行
                                view.findViewById(R.id.button_add).setOnClickListener(new OneTouchClickListener(this,3));
                                adapter.setFooterView(view);

                                Intent intent = getIntent();

                                // When the id is -1, the title comes from resources and nothing is
                                // loaded.
                                oneTouchId = intent.getIntExtra("oneTouchId", -1);
                                if (oneTouchId != -1) {
                                    String oneTouchName = intent.getStringExtra("oneTouchName");
                                    setTitle(oneTouchName);
                                    ((EditText) binding.fifthView).setText(oneTouchName);

                                    // Entries with an id below 5 keep their name read-only.
                                    if (oneTouchId < 5) {
                                        ((EditText) binding.fifthView).setEnabled(false);
                                    }
                                    // Loads by a one-element id array. OneTouchLoadCallback 0
                                    // receives the result and 1 the error, and the subscription
                                    // ends with the activity lifecycle.
                                    OneTouchRepository.load(new int[]{oneTouchId})
                                        .to(bindLifecycle())
                                        .subscribe(new OneTouchLoadCallback(this,0), new OneTouchLoadCallback(this,1));
                                } else {
                                    setTitle(getString(R.string.smart_title_add_onetouch));
                                }

                                adapter.setOnItemClickListener(OneTouchDetailsActivity.this);
                                adapter.setOnItemLongClickListener(OneTouchDetailsActivity.this);

                                // Removing the navigation icon leaves the toolbar without a back
                                // arrow.
                                getToolbar().setNavigationIcon(null);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Reads the row from this.adapter rather than the parameter. The row whose sn is
     * "000100000000" opens the in-place delay picker. Every other row opens
     * SmartSelectDeviceActionActivity with its JSON config and position under request code 164.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JsonNode jsonNode = this.adapter.getData().get(position);
        String sn = jsonNode.path("sn").asText("");
        if ("000100000000".equals(sn)) {
            // 倒计时
            showDelayPicker(position);
        } else {
            Intent intent = new Intent(OneTouchDetailsActivity.this, SmartSelectDeviceActionActivity.class);
            intent.putExtra("sn", sn);
            // Rows with a zonetype field are flagged as sub-devices and also pass IEEE_addr as the
            // IEEEAddr extra, with "" as the fallback.
            if (jsonNode.has("zonetype")) {
                intent.putExtra("subDevice", true);
                JsonIntentHelper.putJsonField(jsonNode, "IEEE_addr", "", intent, "IEEEAddr");
            }

            intent.putExtra("isSelectCondition", false);
            intent.putExtra("config", jsonNode.toString());
            intent.putExtra("position", position);
            startActivityForResult(intent, 164);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning true marks the long press as handled.
        ItemLongPressMenuBinding binding = ItemLongPressMenuBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        MenuDialogHelper.attach(binding,dialog);

        // The delete listener gets the row position captured when the long press happened.
        binding.deleteButton.setOnClickListener(new ItemDeleteListener(this,position,dialog));

        binding.cancelButton.setOnClickListener(new DismissListener(dialog,9));

        return true;
    }

    /**
     * Renders each JsonNode as a two-text row. text1 shows the countdown label for sn
     * "000100000000" and the device label otherwise; text2 shows the showstr field, with "" as the
     * fallback.
     */
    public static class DeviceActionAdapter
        extends
        BaseQuickAdapter<JsonNode, BaseViewHolder> {
        private DeviceActionAdapter() {
            super(R.layout.view_scene_add_scene_action_item, null);
        }

        @Override
        public void convert(BaseViewHolder helper, JsonNode jsonNode) {
            String sn = jsonNode.path("sn").asText("");
            if ("000100000000".equals(sn)) {
                // 延时
                helper.setText(R.id.text1, R.string.smart_text_count_down);

            } else {
                // 设备
                helper.setText(R.id.text1, R.string.text_device);
            }
            ViewHolderHelper.bindText(jsonNode, "showstr", "", helper, R.id.text2);

        }
    }

}
