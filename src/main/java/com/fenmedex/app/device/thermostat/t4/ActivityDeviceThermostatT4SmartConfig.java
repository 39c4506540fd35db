/*
 * Lists a thermostat's smart-config groups, each stored as one int value, and keeps the device in
 * step with them. onCreate inflates the binding, then loadConfig reads the intent extras and fills
 * the shared static groups list from the device reply, and initAdapter binds GroupAdapter to that
 * same list. Adding or editing a group opens ActivityDeviceThermostatT4SmartConfigSetTime with
 * request code 17, and onActivityResult writes the returned value back into groups. Toggling a
 * row's switch or deleting a row changes groups in place and sends the whole list to the device as
 * an int array, while allWeeks holds the OR of every group value.
 */
package com.fenmedex.app.device.thermostat.t4;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import app.api.SmartConfigApi;

import activity.ToolbarActivity;


import app.binding.ThermostatT4SmartConfigBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.daimajia.swipe.SwipeLayout;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import app.util.TimerCode;
import app.util.WeekdayLabels;

import ui.ToastUtils2;
import com.daimajia.swipe.SimpleSwipeListener;

public class ActivityDeviceThermostatT4SmartConfig extends ToolbarActivity {

    /**
     * Shared by every instance of this activity and by GroupAdapter; it holds boxed Integer group
     * values, which the (int) casts elsewhere unbox.
     */
    public static ArrayList groups;
    public ThermostatT4SmartConfigBinding binding;
    public GroupAdapter adapter;
    public int tempLimit;
    public Device device;
    /**
     * Bitwise OR of all group values, rebuilt after each change and passed to the editor as
     * all_weeks.
     */
    public int allWeeks = 0;
    public boolean notSupportRepeatDay = false;


    private void initAdapter() {
        // The adapter gets the same list object as groups, so changes to groups appear in the list
        // after notifyDataSetChanged.
        adapter = new GroupAdapter(this, groups);
        binding.listView.setAdapter(adapter);
        binding.addButton.setOnClickListener(this::onAddClick);
    }

    /**
     * 将 groups 集合转换为 int 数组
     */
    private int[] toIntArray() {
        // Order follows list positions, so index i in the sent array is group i.
        int[] ints = new int[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            ints[i] = (int) groups.get(i);
        }
        return ints;
    }

    /**
     * 更新时间日期范围
     */
    private void updateAllWeeks() {
        // Reset first so bits from removed groups do not linger; for example, groups 0x03 and 0x7C
        // give 0x7F.
        allWeeks = 0;
        for (int i = 0; i < groups.size(); i++) {
            allWeeks = (int) groups.get(i) | allWeeks;
        }
    }

    private void loadConfig() {
        Intent intent = getIntent();
        device = intent.getParcelableExtra("device");
        tempLimit = intent.getIntExtra("tempLimit", -1);
        notSupportRepeatDay = intent.getBooleanExtra("notSupportRepeatDay", false);
        // The default of 5 is shown only when no message extra is given.
        int temp = intent.getIntExtra("noConfigDefaultTemp", 5);
        String message = intent.getStringExtra("message");
        if (!TextUtils.isEmpty(message)) {
            binding.messageText.setText(message);
        } else {
            binding.messageText.setText(getString(R.string.text_not_config_default, temp));
        }

        // A new list is created here, before initAdapter reads it.
        groups = new ArrayList();

        /* 查询设备时间设置 */
        SmartConfigApi.deleteSmartConfig(device.id, 0)
                .to(bindUntilDestroy())
                .subscribe(jsonNode -> {
                    groups.clear();
                    allWeeks = 0;
                    JsonNode config = jsonNode.path("smart_cfg");
                    if (config.size() > 0) {
                        for (int i = 0; i < config.size(); i++) {
                            int b = config.path(i).asInt(0);
                            //遇到未使用的组即停止
                            if (b <= 0) {
                                break;
                            }
                            groups.add(b);
                            allWeeks = b | allWeeks;
                        }
                        // The list is refreshed only when the reply held at least one entry.
                        adapter.setGroupValues(groups);
                        adapter.notifyDataSetChanged();
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                });
    }


    private void onAddClick(View view) {//弹出添加界面
        // At most seven groups; the new group's id is groups.size(), which onActivityResult treats
        // as an append.
        if (groups.size() >= 7) {
            ToastUtils2.show(this, getString(R.string.text_count_up_to_limit));
        } else {

            // Adding is blocked only when the device cannot repeat a day and the low seven bits of
            // allWeeks are already all set.
            if ((allWeeks & 0x7F) == 0x7F && notSupportRepeatDay) {
                ToastUtils2.show(this, getString(R.string.text_no_day_config));
                return;
            }

            Intent intent = new Intent();
            intent.setClass(this, ActivityDeviceThermostatT4SmartConfigSetTime.class);
            intent.putExtra("tempLimit", tempLimit);
            intent.putExtra("group_id", groups.size());
            intent.putExtra("device", device);
            intent.putExtra("all_weeks", allWeeks);
            intent.putExtra("notSupportRepeatDay", notSupportRepeatDay);

            startActivityForResult(intent, 17);
        }
    }

    private void openEditGroup(int position) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatT4SmartConfigSetTime.class);
        // Passes the current value so the editor starts from it, and group_id marks this as an
        // edit of that position.
        intent.putExtra("value", (Serializable) groups.get(position));
        intent.putExtra("group_id", position);
        intent.putExtra("device", device);
        intent.putExtra("tempLimit", tempLimit);
        intent.putExtra("all_weeks", allWeeks);
        intent.putExtra("notSupportRepeatDay", notSupportRepeatDay);
        startActivityForResult(intent, 17);
    }

    @Override
    public void onToolbarInit() {
        //初始化沉浸式状态栏
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {//更新添加或编辑后列表
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17 && resultCode == RESULT_OK) {
            int group_id = data.getIntExtra("group_id", -1);
            int value = data.getIntExtra("value", -1);

            // An id equal to the list size means a new group: with two groups, id 2 appends and id
            // 1 replaces index 1.
            if (group_id == groups.size()) {
                groups.add(value);
                adapter.setGroupValues(groups);
                adapter.notifyDataSetChanged();
            } else if (group_id != -1 && value != -1) {
                // An id of -1 or a missing value leaves the list unchanged, though allWeeks is
                // still recomputed below.
                groups.set(group_id, value);
                adapter.setGroupValues(groups);
                adapter.notifyDataSetChanged();
            }
            updateAllWeeks();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = ThermostatT4SmartConfigBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());


        // Order matters: loadConfig creates groups, and initAdapter then hands that list to the
        // adapter.
        loadConfig();
        initAdapter();
    }


    public class GroupAdapter extends BaseSwipeAdapter {
        /**
         * Counts swipes released with a nonzero offset; a later tap on a row uses it to close open
         * rows instead of opening the editor.
         */
        public int swipeCount = 0;
        public ArrayList groupValues;
        public LayoutInflater inflater;


        public GroupAdapter(Context context, ArrayList values) {
            this.groupValues = values;
            this.inflater = LayoutInflater.from(context);
        }

        private void setGroupValues(ArrayList groups) {
            this.groupValues = groups;
        }

        //设置swipe布局的id
        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipeLayout_group;
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_info_list_date, parent, false);
            SwipeLayout swipeLayout = view.findViewById(getSwipeLayoutResourceId(position));
            swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onHandRelease(SwipeLayout layout, float hEdgeSwipeOffset, float vEdgeSwipeOffset) {
                    // A release with no offset is a plain tap and does not count as a swipe.
                    if (hEdgeSwipeOffset == 0 && vEdgeSwipeOffset == 0) {
                        return;
                    }
                    swipeCount++;
                }

            });
            return view;
        }

        @Override
        public void fillValues(int position, View convertView) {
            TextView nameTextView = convertView.findViewById(R.id.textView_groupName);
            TextView weekView = convertView.findViewById(R.id.textView_week);
            // Row labels are 1-based with two digits, so position 0 shows 01.
            nameTextView.setText(String.format(Locale.getDefault(), "%s %02d",
                    getString(R.string.text_Configuration_settings_group), position + 1));
            TimerCode timer = new TimerCode((int) groupValues.get(position));
            boolean[] weeks = timer.getWeekdays();
            boolean switchOn = timer.isSwitchOn();
            String string = WeekdayLabels.formatShortWeekdays(weeks);
            weekView.setText(string);//时间描述文本

            //滑动删除列表
            SwipeLayout swipeLayout = convertView.findViewById(getSwipeLayoutResourceId(position));
            swipeLayout.getSurfaceView().setOnClickListener(v -> {
                // After any swipe, the first tap only closes rows and resets the count; only a tap
                // with no pending swipe opens the editor.
                if (swipeCount > 0) {
                    closeAllItems();
                    swipeCount = 0;
                } else {
                    openEditGroup(position);
                }
            });
            //打开关闭按钮
            SwitchCompat sc = convertView.findViewById(R.id.switchCompat);
            // Cleared before setChecked so setting the state of a reused view does not run the old
            // listener and send a request.
            sc.setOnCheckedChangeListener(null);
            sc.setChecked(switchOn);
            sc.setOnCheckedChangeListener((buttonView, isOn) -> {
                // Rebuilds the value from the stored int, changes only its switch state, writes it
                // back and sends the full list.
                TimerCode timerCode = new TimerCode((int) groupValues.get(position));
                timerCode.setSwitchReturnValue(isOn);
                int value = timerCode.getValue();
                groupValues.set(position, value);
                notifyDataSetChanged();
                int[] ints = toIntArray();//将 groups 集合转换为 int 数组
                SmartConfigApi.setSmartCfg(device.id, device.password, ints, 0).to(bindLifecycle())
                        .subscribe(jsonNode -> {
                        }, throwable -> {
                            throwable.printStackTrace();
                            ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                        });

            });
            convertView.findViewById(R.id.buttonDelete).setOnClickListener(v -> {
                // Removes the group from the shared list, then recomputes allWeeks and resets the
                // swipe state before the list redraws; the device call also receives the removed
                // position.
                groups.remove(position);
                updateAllWeeks();
                swipeCount = 0;
                closeAllItems();
                adapter.setGroupValues(groups);
                adapter.notifyDataSetChanged();
                int[] ints = toIntArray();//将 groups 集合转换为 int 数组
                SmartConfigApi.setSmartConfig(device.id, device.password, ints, 0, position)
                        .to(bindLifecycle())
                        .subscribe(jsonNode -> {
                        }, throwable -> {
                            throwable.printStackTrace();
                            ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                        });
                swipeLayout.close();
            });
        }

        @Override
        public int getCount() {
            // Reads groups rather than groupValues; both refer to the same list, since the adapter
            // is built with groups and setGroupValues is only passed groups.
            return groups.size();
        }

        @Override
        public Integer getItem(int position) {
            return (Integer) groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }
}
