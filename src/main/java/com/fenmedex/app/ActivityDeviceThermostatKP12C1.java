/*
 * Shows a sensor device's two temperature and two humidity values in a grid, a separately polled
 * temperature, and two buzzer toggle buttons. Status JSON handed to onStatusReceived overwrites
 * the grid rows and button states. The headline temperature comes from
 * AppInitializer.fetchTemperature, re-armed through the Handler one minute after each reply.
 * Buzzer clicks send the inverse of the button's selected state via sendCommand. The overflow menu
 * opens a bottom popup that dims the window and leads to the device info or share screens.
 * onCreate must bind views before initViews, because initViews uses the bound views and builds the
 * list that status updates index into.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity2;
import com.fenmedex.app.util.AppInitializer;
import com.fenmedex.app.util.DeviceStatusHelper;
import com.fenmedex.app.util.MyScrollView;
import com.fenmedex.app.util.StatusBarUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceThermostatKP12C1 extends BaseActivity2 implements MyScrollView.ScrollChangedListener {

    @BindView(R.id.MyGridView)
    GridView mMyGridView;
    @BindView(R.id.turnwhere)
    ImageView mturnwhere;
    @BindView(R.id.scrollview)
    MyScrollView mscrollview;
    @BindView(R.id.textTemp)
    TextView mTextTemp;
    @BindView(R.id.button1)
    Button mButton1;
    @BindView(R.id.button2)
    Button mButton2;

    private ReadingAdapter gridAdapter;
    private ArrayList<ThermostatReading> readings;
    private Typeface typeface;

    /**
     * Nulled in onDestroy, so the listener's null checks stop a reply that arrives after
     * destruction from queuing another poll.
     */
    private Handler handler = new Handler();

    /**
     * Created in initViews, which also makes the first fetch; later fetches come only from
     * pollRunnable.
     */
    private AppInitializer temperatureFetcher;

    /**
     * Each run makes one fetch; the next run is queued from onSuccess or onError, so there is never more than
     * one poll chain.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            temperatureFetcher.fetchTemperature(true, temperatureListener);
        }
    };

    AppInitializer.TemperatureListener temperatureListener = new AppInitializer.TemperatureListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }

        // onSuccess and onError queue the next poll; onStart and onStop queue nothing.
        @Override
        public void onSuccess(AppInitializer.TemperatureReading reading) {
            Logger.d("kp12c1 rsp temp:" + reading.temperature);
            // Fills a string resource format with the reported temperature.
            mTextTemp.setText(getString(R.string.text_transform_string_null, reading.temperature));

            if (handler != null) {
                // Waits 60 * 1000 = 60000 ms, counted from when the reply arrives rather than from
                // when the request was sent.
                handler.postDelayed(pollRunnable, 60 * 1000);
            }
        }

        @Override
        public void onError(ApiException error) {
            Logger.d("kp12c1 temp error:" + error);
            if (handler != null) {
                handler.postDelayed(pollRunnable, 60 * 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_kp12c1);
        // Must run before initViews, which touches mMyGridView and mscrollview.
        ButterKnife.bind(this);
        initToolbar();
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued pollRunnable; together with nulling the field, the poll chain ends
        // here.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    private void initToolbar() {
        StatusBarUtil.setStatusBarColor(this, R.color.intelligence_air_cleaner_toolbar_background);
        toolbar = (Toolbar) findViewById(R.id.tb);
        // Uses the device supplied by the base class; the title is set before the toolbar is
        // installed as the action bar.
        toolbar.setTitle(device.name);
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onStatusReceived(JSONObject status) {
        super.onStatusReceived(status);

        Logger.d("kp12c1 rsp:" + status.toString());
        // optString yields an empty string for a missing key, so a missing field blanks its cell
        // rather than restoring "--".
        String ds18b20_tmp1 = status.optString("temp1");
        String ds18b20_tmp2 = status.optString("temp2");
        String humiture_hum1 = status.optString("hum1");
        String humiture_hum2 = status.optString("hum2");

        // The indices follow the list order built in initViews (temp1, hum1, temp2, hum2), so
        // temp2 goes to index 2 and hum1 to index 1. This needs initViews to have filled the list
        // already.
        readings.get(0).value = ds18b20_tmp1;
        readings.get(2).value = ds18b20_tmp2;
        readings.get(1).value = humiture_hum1;
        readings.get(3).value = humiture_hum2;
        // The adapter shares this same list, so refreshing it is enough to redraw the changed
        // values.
        gridAdapter.notifyDataSetChanged();

        //获取蜂鸣器状态
        boolean beep1 = status.optBoolean("is_buzz_on1");
        boolean beep2 = status.optBoolean("is_buzz_on2");
        //设置按钮状态
        mButton1.setSelected(beep1);
        mButton2.setSelected(beep2);
    }


    private void initViews() {

        // Loaded once here and applied to every value cell in getView.
        typeface = Typeface.createFromAsset(getAssets(), "hanyi.ttf");
        readings = new ArrayList<ThermostatReading>();
        // "--" is shown until the first status arrives.
        readings.add(new ThermostatReading(getString(R.string.temperature_1), "--"));
        readings.add(new ThermostatReading(getString(R.string.humidity_1), "--"));
        readings.add(new ThermostatReading(getString(R.string.temperature_2), "--"));
        readings.add(new ThermostatReading(getString(R.string.humidity_2), "--"));

        gridAdapter = new ReadingAdapter(readings);
        mMyGridView.setFocusable(false);
        mMyGridView.setAdapter(gridAdapter);

        mscrollview.setChangedListener(this);
        temperatureFetcher = new AppInitializer(this);
        temperatureFetcher.fetchTemperature(true, temperatureListener);
    }


    // 向下显示箭头
    @Override
    public void showTurnDown() {
        // MyScrollView scroll callbacks swap the arrow image between down and up.
        mturnwhere.setImageResource(R.drawable.turn_down);
    }

    @Override
    public void showTurnUp() {
        mturnwhere.setImageResource(R.drawable.turn_up);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info item opens the popup; every item is still passed on to the superclass.
        switch (item.getItemId()) {
            case R.id.select_info_op:
                showPopupMenu();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //显示三个点的弹窗
    private void showPopupMenu() {
        View contentView = View.inflate(ActivityDeviceThermostatKP12C1.this,R.layout.view_pop_menu_device_simple,null);
        TextView text_sn = contentView.findViewById(R.id.textSn);
        TextView text_info = contentView.findViewById(R.id.textDeviceInfo);
        TextView text_share = contentView.findViewById(R.id.textShareDevice);
        TextView text_cancel = contentView.findViewById(R.id.textCancel);

        // The last argument makes the popup focusable, so it takes input while it is open.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        // mButton1 serves only to supply the window the popup is anchored to, at the bottom edge.
        popupWindow.showAtLocation(mButton1, Gravity.BOTTOM, 0, 0);

        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        // Dims the activity to half alpha; dismissListener restores it to 1 on any dismissal,
        // whether from a button or an outside touch.
        StatusBarUtil.setBackgroundAlpha(ActivityDeviceThermostatKP12C1.this, 0.5f);

        text_sn.setText(device.sn);
        //onDismiss方法监听消失事件
        popupWindow.setOnDismissListener(dismissListener);

        // Each action dismisses the popup after starting its screen, which also restores the
        // window alpha.
        text_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                openDeviceInfo();

                popupWindow.dismiss();
            }
        });
        text_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShareDevice();
                popupWindow.dismiss();
            }
        });
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            StatusBarUtil.setBackgroundAlpha(ActivityDeviceThermostatKP12C1.this, 1f);
        }
    };

    /**
     * Re-parses the device's stored status JSON; if parsing fails, it returns and the info screen
     * is not opened.
     */
    private void openDeviceInfo() {
        JSONObject srcStatus = null;
        try {
            srcStatus = new JSONObject(device.statusJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The int from DeviceStatusHelper.parseStatus is passed as the "status" extra.
        int status = DeviceStatusHelper.parseStatus(srcStatus);

        Intent intent = new Intent();
        intent.setClass(ActivityDeviceThermostatKP12C1.this, ActivityDeviceInfo.class);
        intent.putExtra("p_w", device.pw);
        intent.putExtra("status", status);
        intent.putExtra("sn", device.sn);
        // Request code 19 identifies this launch in any result delivered back.
        startActivityForResult(intent, 19);
    }

    private void openShareDevice() {
        Intent intent = new Intent(ActivityDeviceThermostatKP12C1.this, ActivityDiscoverShareDevice.class);
        // The target screen receives the serial number under the key "dev_id".
        intent.putExtra("dev_id", device.sn);
        startActivity(intent);
    }


    /**
     * getView inflates a fresh row on every call and ignores the recycled view; getItem returns
     * the position, not the reading.
     */
    private class ReadingAdapter extends BaseAdapter {
        ArrayList<ThermostatReading> items;

        private ReadingAdapter(ArrayList<ThermostatReading> items) {
            // Keeps the caller's list reference, so in-place value changes are visible after
            // notifyDataSetChanged.
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = LayoutInflater.from(ActivityDeviceThermostatKP12C1.this).inflate(R.layout.intellgence_air_cleaner_itemlayout, null);
            TextView itemName = view.findViewById(R.id.itemName);
            TextView itemValue = view.findViewById(R.id.itemValue);
            ThermostatReading reading = items.get(i);
            itemName.setText(reading.name);
            itemValue.setText(reading.value);
            itemValue.setTypeface(typeface);
            return view;
        }
    }

    /**
     * value is a mutable field that onStatusReceived overwrites in place; name stays fixed after
     * construction.
     */
    private class ThermostatReading {
        String name;
        String value;

        private ThermostatReading(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }


    @OnClick(R.id.button1)
    public void onButton1Clicked() {
        // Sends the opposite of the current state. For example, a selected button sends
        // {"is_buzz_on1": false}. The button does not change until a status carrying the new state
        // arrives.
        boolean beep1= mButton1.isSelected();
        JSONObject on1 = new JSONObject();
        try {
            on1.put("is_buzz_on1",!beep1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCommand(on1);
    }

    @OnClick(R.id.button2)
    public void onButton2Clicked() {
        // Same toggle as button 1, for the is_buzz_on2 key.
        boolean beep2= mButton2.isSelected();
        JSONObject on2 = new JSONObject();
        try {
            on2.put("is_buzz_on2",!beep2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCommand(on2);
    }

}
