/*
 * Lists a thermostat's smart schedule groups and keeps the device's copy in step with local edits.
 * On creation it reads the serial number, password and temperature limit from the intent and
 * queries the stored config. Each returned integer is decoded into a ScheduleGroup held in the
 * static groups list, which the swipe adapter renders. Adding a group or tapping one starts the
 * set-time screen with request code 17, and its result appends a group or replaces a group's
 * value. Toggling a group's switch or deleting it rewrites the whole list through saveSmartConfig,
 * sending every group's value in list order.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.DataRequester;
import com.fenmedex.app.util.ScheduleCodec;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.util.WeekFormatter;
import com.fenmedex.app.widget.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityDeviceThermostatSmartConfig3 extends BaseActivity {
    /**
     * Shared by the whole class and replaced with an empty list on every onCreate. The adapter,
     * callbacks and click handlers all read and change this one list, so its order sets each
     * group's index and its position in the saved array.
     */
    public static ArrayList<ScheduleGroup> groups;
    private ImageButton add;
    private String serialNumber;
    private String password;
    private DataRequester configHelper;
    /**
     * Maximum temperature passed on to the set-time screen; -1 when the launching intent carries
     * none.
     */
    private int tempLimit;
    @BindView(R.id.listView)
    ListView mListView;

    private View listViewExtra;
    private GroupAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostatkp1c2_smart_config);
        ButterKnife.bind(this);

        // Reset before the query starts so groups from an earlier instance are not shown or saved
        // again; loadCallback appends to this list rather than replacing it.
        groups = new ArrayList<>();
        initView();
        // loadCallback.onSuccess calls adapter, which setUpListView assigns below, so handling the
        // response relies on the adapter existing by the time it runs.
        loadConfig();

        setUpListView();
        setUpToolbar();
    }

    private void initView() {
        // Footer row holding the add button; it is inflated with no parent because addFooterView
        // attaches it to the list.
        listViewExtra = getLayoutInflater().inflate(R.layout.view_device_timer_add, null);
        add = listViewExtra.findViewById(R.id.imageButtonAdd);
    }

    private void loadConfig() {
        Intent intent = getIntent();
        password = intent.getStringExtra("p_w");
        serialNumber = intent.getStringExtra("sn");
        tempLimit = intent.getIntExtra("tempLimit", -1);

        configHelper = new DataRequester();
        configHelper.querySmartConfig(serialNumber, 0, loadCallback);
    }

    private void setUpListView() {
        adapter = new GroupAdapter(this, groups);
        // The footer is added before setAdapter so the add button sits after the last group.
        mListView.addFooterView(listViewExtra);
        mListView.setAdapter(adapter);
        add.setOnClickListener(addClickListener);
    }

    private void setUpToolbar() {
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary_dark);
        toolbar = findViewById(R.id.tb);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private class GroupAdapter extends BaseSwipeAdapter {

        private ArrayList<ScheduleGroup> items;
        private LayoutInflater mInflater;
        // counts swipe releases since the items were last closed
        private int open_layout_num = 0;
        /**
         * Counts only releases that leave an offset, so a release with both offsets at zero does
         * not mark a row as open.
         */
        private final SimpleSwipeListener releaseListener = new SimpleSwipeListener() {
            @Override
            public void onHandRelease(SwipeLayout layout, float leftOffset, float topOffset) {
                if (leftOffset != 0 || topOffset != 0) {
                    open_layout_num += 1;
                }
            }
        };

        GroupAdapter(Context context, ArrayList<ScheduleGroup> items) {
            this.items = items;
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * Swaps the list reference; every shown caller passes the same static groups list, so
         * notifyDataSetChanged must still follow to redraw the rows.
         */
        private void setItems(ArrayList<ScheduleGroup> items) {
            this.items = items;
        }

        @Override
        public int getSwipeLayoutResourceId(int i) {
            return R.id.SwipeLayout_group;
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            return mInflater.inflate(R.layout.item_info_list_date, parent, false);
        }

        /**
         * Binds one row; because row views are recycled, every listener is replaced here and uses
         * the position captured for this bind.
         */
        @Override
        public void fillValues(final int position, View view) {
            TextView textView_groupName = view.findViewById(R.id.textView_groupName);
            TextView textView_week = view.findViewById(R.id.textView_week);

            textView_groupName.setText(WeekFormatter.formatGroupName(position));
            textView_week.setText(WeekFormatter.formatWeekDays(items.get(position).weekDays));

            final SwipeLayout swipeLayout = view.findViewById(getSwipeLayoutResourceId(position));
            swipeLayout.getSurfaceView().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap while any row has been swiped open closes all rows and resets
                            // the counter instead of editing, so the first tap after a swipe only
                            // dismisses it.
                            if (GroupAdapter.this.open_layout_num > 0) {
                                closeAllItems();
                                open_layout_num = 0;
                                return;
                            }
                            editGroup(position);
                        }
                    });
            // Removing the listener first keeps a recycled row from holding it twice, which would
            // count one release as two.
            swipeLayout.removeSwipeListener(releaseListener);
            swipeLayout.addSwipeListener(releaseListener);

            SwitchCompat switchCompat = view.findViewById(R.id.switchCompat);
            // Clearing the listener before setChecked stops the restored state from firing a save
            // while the row is bound.
            switchCompat.setOnCheckedChangeListener(null);
            switchCompat.setChecked(items.get(position).enabled);
            switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                    // Flips the enabled bit inside the stored value through ScheduleCodec, then
                    // uploads the whole list, not just this group.
                    items.get(position).setEnabled(isChecked);
                    int[] values = getValues();
                    configHelper.saveSmartConfig(serialNumber, password, values, 0, saveCallback);
                }
            });

            view.findViewById(R.id.buttonDelete).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes by the bound position, so every later group moves down one
                            // index; the counter is reset because this row's swipe is closed
                            // below.
                            groups.remove(position);
                            open_layout_num = 0;
                            adapter.setItems(groups);
                            adapter.notifyDataSetChanged();
                            // Values are collected after the removal, so the device receives only
                            // the remaining groups, or an empty array when the last group was
                            // deleted.
                            int[] values = getValues();
                            configHelper.saveSmartConfig(serialNumber, password, values, 0, saveCallback);
                            swipeLayout.close();
                        }
                    });
        }

        @Override
        public int getCount() {
            // Counts the static groups list directly rather than items.
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids shift when a group is deleted.
            return position;
        }
    }

    private final View.OnClickListener addClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Allows at most seven groups. The new group's id is the current size, which
                    // onActivityResult reads as the signal to append.
                    if (groups.size() < 7) {
                        Intent intent = new Intent();
                        intent.setClass(
                                ActivityDeviceThermostatSmartConfig3.this,
                                ActivityDeviceThermostatSmartConfig3SetTime.class);
                        intent.putExtra("tempLimit", tempLimit);
                        intent.putExtra("group_id", groups.size());
                        intent.putExtra("sn", ActivityDeviceThermostatSmartConfig3.this.serialNumber);
                        intent.putExtra("p_w", ActivityDeviceThermostatSmartConfig3.this.password);
                        ActivityDeviceThermostatSmartConfig3.this.startActivityForResult(intent, 17);

                    } else {
                        ToastUtil.show(ActivityDeviceThermostatSmartConfig3.this, getString(R.string.msg_smart_set_group_limit));
                    }
                }
            };

    /**
     * Sends the group's encoded value so the set-time screen can start from it; group_id is the
     * index to replace on return.
     */
    private void editGroup(int position) {
        Intent intent = new Intent();
        intent.setClass(ActivityDeviceThermostatSmartConfig3.this,
                ActivityDeviceThermostatSmartConfig3SetTime.class);
        intent.putExtra("value", groups.get(position).value);
        intent.putExtra("group_id", position);
        intent.putExtra("sn", serialNumber);
        intent.putExtra("p_w", password);
        intent.putExtra("tempLimit", tempLimit);
        startActivityForResult(intent, 17);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17 && resultCode == RESULT_OK) {
            // Missing extras read as -1.
            int group_id = data.getIntExtra("group_id", -1);
            int value = data.getIntExtra("value", -1);
            // An id equal to the size marks a new group, which is appended whatever the value. For
            // example, with 3 groups, id 3 appends a group and id 1 replaces the second group's
            // value.
            if (group_id == groups.size()) {
                ScheduleGroup tmp = new ScheduleGroup();
                tmp.value = value;
                tmp.decode();
                groups.add(tmp);
                adapter.setItems(groups);
                adapter.notifyDataSetChanged();
            } else if (group_id != -1 && value != -1) {
                groups.get(group_id).value = value;
                groups.get(group_id).decode();
                adapter.setItems(groups);
                adapter.notifyDataSetChanged();
            }
        }
    }

    ApiCallback loadCallback =
            new ApiCallback() {

                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(JSONObject object) {
                    // A missing smart_cfg array leaves the list unchanged. Each entry goes through
                    // optInt, so a non-numeric entry becomes 0 and decodes to a disabled group
                    // with no days.
                    JSONArray result = object.optJSONArray("smart_cfg");
                    if (result != null) {
                        for (int i = 0; i < result.length(); i++) {
                            ScheduleGroup tmp = new ScheduleGroup();
                            tmp.value = result.optInt(i);
                            tmp.decode();
                            groups.add(tmp);
                        }
                        adapter.setItems(groups);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(ApiException apie) {
                    // Load failures are only logged, so the list keeps whatever it held before.
                    Logger.d("onFailure error=" + apie, new Object[0]);
                }
            };

    /**
     * One schedule group. value is the packed integer exchanged with the device, and weekDays and
     * enabled are its decoded form; decode and setEnabled keep the two in step.
     */
    public static class ScheduleGroup {
        int value;
        String label;
        boolean[] weekDays = new boolean[7];
        boolean enabled;

        void decode() {
            // A zero value is not decoded, which leaves seven false days and enabled false.
            if (this.value != 0) {
                ScheduleCodec codec = new ScheduleCodec(this.value);
                this.weekDays = codec.getWeekDays();
                this.enabled = codec.isEnabled();
            }
        }

        void setEnabled(boolean isChecked) {
            this.enabled = isChecked;
            // Re-encodes value from the current value so the new state is sent; changing only
            // enabled would be lost on the next getValues.
            this.value = new ScheduleCodec(this.value).withEnabled(isChecked);
        }
    }

    ApiCallback saveCallback =
            new ApiCallback() {

                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(JSONObject object) {
                }

                @Override
                public void onFailure(ApiException apie) {
                    // Save failures show the exception's message; success needs no handling
                    // because the list was already updated locally.
                    ToastUtil.show(ActivityDeviceThermostatSmartConfig3.this, apie.getLocalizedMessage());
                }
            };

    /**
     * Copies each group's packed value in list order, the form saveSmartConfig receives.
     */
    private int[] getValues() {
        int[] ret = new int[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            ret[i] = groups.get(i).value;
        }
        return ret;
    }
}
