/*
 * Shows a device's timers in a swipeable list, lets the user add, edit, toggle or delete them, and
 * sends the whole set back to the device. onCreate binds views and builds the footer that holds
 * the add button. initData then creates the adapter over the shared timers list, reads the serial
 * number and power word from the intent, and requests the current timers, whose reply fills the
 * list. Adding and editing both open ActivityTimerDialog with request code 1, and onActivityResult
 * applies the returned packed value at the returned index. Complete collects every item's value
 * into an int array for setTimers and closes the screen once that succeeds.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.MyApplication;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.TimerItem;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.WeekFormatter;
import com.fenmedex.app.util.DeviceApi;
import com.fenmedex.app.widget.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityDeviceTimer extends AppCompatActivity {
    @BindView(R.id.listView_timer)
    ListView mListTimer;
    @BindView(R.id.id_tb)
    Toolbar tb;

    private ImageButton addButton;
    private TimerAdapter timerAdapter;
    private View footerView;
    /**
     * The adapter holds this same list, so changes made here show on screen after
     * notifyDataSetChanged.
     */
    private ArrayList<TimerItem> timers = new ArrayList<>();
    /**
     * Read from the "sn" extra; it identifies the device in both getTimers and setTimers.
     */
    private String serialNumber;
    /**
     * Read from the "p_w" extra and sent only with setTimers.
     */
    private String powerWord;
    private DeviceApi deviceRequest;

    /**
     * Used once, for the initial getTimers request.
     */
    ApiCallback responseCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject responseJson) {
            Logger.d("onSuccess rep=" + responseJson, new Object[0]);
            // Each entry of "timer_set" is a packed int. decode() splits it into the hour, minute,
            // week, enabled and powerOff values that fillValues reads.
            JSONArray rep = responseJson.optJSONArray("timer_set");
            for (int i = 0; i < rep.length(); i++) {
                TimerItem timerItem = new TimerItem();
                timerItem.value = rep.optInt(i);
                timerItem.decode();
                // Items are appended, so the list ends up holding the device's timers in reply
                // order.
                timers.add(timerItem);
            }

            timerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(ApiException error) {
            Logger.d("onFailure error=" + error, new Object[0]);
            ToastUtil.show(ActivityDeviceTimer.this, error.getLocalizedMessage());
            // A failed load closes the screen, so the user never edits a list that was not loaded.
            finish();
        }

    };

    /**
     * Data 0 opens the dialog for a blank timer. The number, timers.size(), is one past the last
     * index, which onActivityResult treats as an append; with 3 timers it sends 3, and the result
     * adds a fourth item.
     */
    View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(ActivityDeviceTimer.this, ActivityTimerDialog.class);
            intent.putExtra("data", 0);
            intent.putExtra("number", timers.size());
            startActivityForResult(intent, 1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_timer);
        // bind must run before initData, which uses mListTimer. initAddView must also come first,
        // because initData adds the footer and bindListeners uses addButton.
        ButterKnife.bind(this);
        /**
         * 初始化视图
         */
        initAddView();
        /**
         * 初始化数据
         */
        initData();
        /**
         * 绑定控件事件
         */
        bindListeners();
        /**
         * 初始化toolbar
         */
        initToolbar();
    }

    private void initAddView() {
        // Inflated without a parent; it is attached to the list as its footer in initData.
        footerView = getLayoutInflater().inflate(R.layout.view_device_timer_add, null);
        addButton = footerView.findViewById(R.id.imageButtonAdd);

    }

    private void bindListeners() {
        addButton.setOnClickListener(addClickListener);
    }

    private void initData() {
        // The adapter is created before the request is sent, so it already exists when the reply
        // calls notifyDataSetChanged.
        timerAdapter = new TimerAdapter(this, timers);
        Intent intent = getIntent();
        powerWord = intent.getStringExtra("p_w");
        serialNumber = intent.getStringExtra("sn");
        deviceRequest = new DeviceApi();
        deviceRequest.getTimers(serialNumber, responseCallback);
        // The footer is added before setAdapter, the order that older ListView versions require.
        mListTimer.addFooterView(footerView);
        mListTimer.setAdapter(timerAdapter);
    }

    private void initToolbar() {
        setSupportActionBar(tb);
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary_dark);
    }

    /**
     * Passes the current packed value and an index below timers.size(), so the result replaces
     * this item in place instead of appending.
     */
    private void editTimer(int index) {
        Intent intent = new Intent();
        intent.setClass(ActivityDeviceTimer.this, ActivityTimerDialog.class);
        intent.putExtra("data", timers.get(index).value);
        intent.putExtra("number", index);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled dialog changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // -1 marks a missing extra. For example, number 1 with 3 timers takes the edit branch,
            // while number 3 takes the append branch.
            int number = intent.getIntExtra("number", -1);
            int time = intent.getIntExtra("data", -1);
            if (number == timers.size()) {
                TimerItem item = new TimerItem();
                item.value = time;
                item.decode();
                timers.add(item);
                // setTimers hands the adapter the list it already holds; notifyDataSetChanged is
                // what redraws the rows.
                timerAdapter.setTimers(timers);
                timerAdapter.notifyDataSetChanged();
            } else {
                if (number != -1 && time != -1) {
                    timers.get(number).value = time;
                    timers.get(number).decode();
                    timerAdapter.setTimers(timers);
                    timerAdapter.notifyDataSetChanged();
                } else {
                    Logger.d("timer onActivityResult data number = -1", new Object[0]);
                }
            }
        }
    }

    @OnClick({R.id.textCancel, R.id.textComplete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textCancel:
                // Cancel sends nothing, so toggles, edits and deletions made on this screen never
                // reach the device.
                finish();
                break;
            case R.id.textComplete:
                // Values keep list order: timers [a, b] become {a.value, b.value}.
                int[] data = new int[timers.size()];
                for (int i = 0; i < timers.size(); i++) {
                    data[i] = timers.get(i).value;
                }
                // On failure the screen stays open with a toast, so the user can press Complete
                // again.
                deviceRequest.setTimers(serialNumber, data, powerWord, new ApiCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(JSONObject responseJson) {
                        finish();
                    }

                    @Override
                    public void onFailure(ApiException error) {
                        ToastUtil.show(ActivityDeviceTimer.this, error.getLocalizedMessage());
                    }

                });
                break;
        }
    }

    /**
     * Swipe-enabled list adapter. generateView inflates a row, and fillValues binds it to the
     * timer at that position each time the row is shown.
     */
    private class TimerAdapter extends BaseSwipeAdapter {

        private ArrayList<TimerItem> timers;

        private LayoutInflater mInflater;

        // Counts swipe releases since the last reset; a click then closes the open items instead of editing
        private int count = 0;

        /**
         * A single shared instance is added to every row. Only a release away from offset (0, 0)
         * counts as a swipe.
         */
        private final SimpleSwipeListener countListener = new SimpleSwipeListener() {
            @Override
            public void onHandRelease(SwipeLayout layout, float leftOffset, float topOffset) {
                if (leftOffset != 0 || topOffset != 0) {
                    count++;
                }
            }
        };

        TimerAdapter(Context context, ArrayList<TimerItem> timers) {
            super();
            this.timers = timers;
            mInflater = LayoutInflater.from(context);
        }

        void setTimers(ArrayList<TimerItem> timers) {
            this.timers = timers;
        }

        @Override
        public int getCount() {
            return timers.size();
        }

        @Override
        public Object getItem(int position) {
            return timers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids shift down when an earlier item is deleted.
            return position;
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            // Also used in fillValues to find the row's SwipeLayout, so it must match the id in
            // view_list_timer.
            return R.id.listView_swipe;
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            return mInflater.inflate(R.layout.view_list_timer, parent, false);
        }

        @Override
        public void fillValues(int position, View view) {
            final int index = position;
            SwitchCompat ckbType = view.findViewById(R.id.switchType);
            TextView textTimer = (TextView) view.findViewById(R.id.textTimerNumber);
            TextView textWeek = (TextView) view.findViewById(R.id.textWeek);
            // The old listener is cleared before setChecked. Otherwise restoring a recycled row's
            // state would fire the previous row's listener and write into another timer.
            ckbType.setOnCheckedChangeListener(null);
            ckbType.setChecked(timers.get(position).enabled);
            // powerOff chooses between the auto power-off and auto power-on labels.
            ckbType.setText(timers.get(position).powerOff ? MyApplication.getInstance().getString(R.string.text_auto_power_off) : MyApplication.getInstance().getString(R.string.text_auto_power_on));
            textTimer.setText(getString(R.string.text_transform_int_time, timers.get(position).hour, timers.get(position).minute));
            textWeek.setText(WeekFormatter.formatWeek(timers.get(position).week));
            final SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
            swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.hideKeyboard(v);
                    // After any swipe, the first tap closes the open rows and resets count instead
                    // of editing. For example, swipe row 2 open (count 1) and tap row 0: the rows
                    // close and count becomes 0, and the next tap opens the editor.
                    if (count > 0) {
                        closeAllItems();
                        count = 0;
                    } else {
                        editTimer(index);
                    }
                }
            });
            // Removing before adding keeps exactly one copy of the listener on a recycled row, so
            // each release adds at most 1 to count.
            swipeLayout.removeSwipeListener(countListener);
            swipeLayout.addSwipeListener(countListener);
            SwitchCompat switchType = (SwitchCompat) view.findViewById(R.id.switchType);
            // This is the same switch as ckbType, given its listener only after the checked state
            // has been restored above.
            switchType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The change goes into the activity's list and reaches the device only when
                    // Complete is pressed.
                    ActivityDeviceTimer.this.timers.get(index).setEnabled(isChecked);
                }
            });
            view.findViewById(R.id.buttonDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when the row was filled.
                    // notifyDataSetChanged then rebinds the rows, so later items take the shifted
                    // indexes.
                    ActivityDeviceTimer.this.timers.remove(index);
                    // Resetting count stops the next tap after a delete from being spent closing
                    // rows.
                    count = 0;
                    timerAdapter.setTimers(ActivityDeviceTimer.this.timers);
                    timerAdapter.notifyDataSetChanged();
                    swipeLayout.close();
                }
            });
        }
    }
}
