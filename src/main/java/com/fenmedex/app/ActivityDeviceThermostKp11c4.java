/*
 * Shows the sub-devices of the current device as a two-column grid and lets the user inspect and
 * manage them. Each response passed to handleResponse first gets its armstate set from
 * SlipButton.checked and is sent back through sendCommand. Its subdev_status array is then parsed
 * into subDevices, merged with per-address message summaries from MessageStore and pushed to the
 * adapter, after which fetchAlarmMessages saves newly fetched messages into MessageStore. Tapping
 * a tile opens a bottom popup listing that sub-device's stored messages, and long-pressing asks to
 * delete it by index. The menu opens a type chooser whose pick is turned into a zone type and
 * handed to the nearby-search screen.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.fenmedex.app.adapter.AlarmRecordAdapter;
import com.fenmedex.app.adapter.DeviceTypeAdapter;
import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.db.MessageStore;
import com.fenmedex.app.component.AlarmRecord;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity2;
import com.fenmedex.app.user.UserSession;
import com.fenmedex.app.util.DeviceApi;
import com.fenmedex.app.util.StatusBarUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DeviceTypeSelectListener so the chooser's DeviceTypeAdapter, which is built with this
 * activity, can report a pick through onTypeSelected.
 */
public class ActivityDeviceThermostKp11c4 extends BaseActivity2 implements DeviceTypeAdapter.DeviceTypeSelectListener {
    @BindView(R.id.tb)
    Toolbar tb;
    //展示界面
    @BindView(R.id.recyclerViewProtector)
    RecyclerView recyclerViewProtector;
    //选择设备类型界面
    RecyclerView typeList;
    /**
     * Held as a field so both the chooser's close button and onTypeSelected can dismiss the dialog
     * that was shown most recently.
     */
    AlertDialog typeDialog;

    /**
     * At most one alarm popup is kept. showAlarmPopup dismisses the old one before replacing it,
     * and onDestroy dismisses whatever is left.
     */
    PopupWindow alarmPopup;
    /**
     * These popup views and the ones below are reassigned every time showAlarmPopup inflates a new
     * layout, so they always point into the latest popup.
     */
    TextView cleanButton, closeButton;
    TextView protectorName;
    TextView protectorIeeeAddr;
    Switch armSwitch;
    RecyclerView alarmList;
    /**
     * Holds the same list object as subDevices, so changes made to subDevices are seen by the
     * adapter at once.
     */
    private SubDeviceAdapter subDeviceAdapter;
    /**
     * Scratch flags for a single bind: onBindViewHolder resets them, buildStatusText may set them
     * to true, and the same bind reads them straight away to show or hide the alarm and low-power
     * icons.
     */
    boolean callPoliceFlag = false;
    boolean lowPowerFlag = false;
    //选中的子设备IeeeAddr
    String selectedIeeeAddr;
    //子设备列表
    ArrayList<SubDeviceInfo> subDevices = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermost_kp11c4);
        ButterKnife.bind(this);
        initReserved();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alarmPopup != null) {
            alarmPopup.dismiss();
        }
    }

    //初始化View
    private void initViews() {
        //设置状态栏背景
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary);
        tb = (Toolbar) findViewById(R.id.tb);
        this.setSupportActionBar(tb);
        //监听返回按钮事件，关闭Activity
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //网格式布局
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);//设置为2列
        recyclerViewProtector.setLayoutManager(layoutManager);
        recyclerViewProtector.setHasFixedSize(true);
        recyclerViewProtector.setItemAnimator(new DefaultItemAnimator());

        // The adapter receives the subDevices list itself rather than a copy, which is why
        // handleResponse can clear and refill the list in place.
        subDeviceAdapter = new SubDeviceAdapter(this, subDevices);
        recyclerViewProtector.setAdapter(subDeviceAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_device_thermostat_kp11c4, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.searchDevice:
                showTypeChooser();
                break;
            case R.id.warnPhone:
                Intent intent = new Intent();
                intent.setClass(this, ActivityAlarmPhone.class);
                // The device object inherited from the base activity is passed to the alarm-phone
                // screen as an extra under the key "device".
                intent.putExtra("device", device);
                startActivity(intent);
                break;
        }
        // Every item, including the two handled above, still returns the base class's result.
        return super.onOptionsItemSelected(item);
    }

    private void showTypeChooser() {
        //选择设备类型界面
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.kp11c4_sub_device_type_choose, null);
        typeList = (RecyclerView) view.findViewById(R.id.chooseTypeList);
        view.findViewById(R.id.closePop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeDialog.dismiss();
            }
        });
        //网格式布局
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);//设置为3列
        typeList.setLayoutManager(layoutManager);
        typeList.setItemAnimator(new DefaultItemAnimator());
        typeList.setHasFixedSize(true);

        // Constructed with this activity, which implements the adapter's DeviceTypeSelectListener.
        DeviceTypeAdapter deviceTypeAdapter = new DeviceTypeAdapter(this);
        typeList.setAdapter(deviceTypeAdapter);

        typeDialog = new AlertDialog.Builder(this).create();
        typeDialog.setCanceledOnTouchOutside(true);
        // The window is sized and given its content only after show(). Its size is 80% of the
        // default display in each dimension, so a 1080x1920 display gives 864x1536.
        typeDialog.show();
        Window window = typeDialog.getWindow();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            int width = (int) (display.getWidth() * 0.8);
            int height = (int) (display.getHeight() * 0.8);
            if (window != null) {
                window.setLayout(width, height);
                window.setBackgroundDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.popwindow_bg_radius_20dp));
                window.setContentView(view);
                // Clearing this flag lets the dialog's window interact with the soft keyboard.
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }
    }

    private void initReserved() {
    }

    @Override
    protected void handleResponse(JSONObject rsp) {
        super.handleResponse(rsp);
        Logger.d("kp11c4 rsp:" + rsp.toString());

        //并重新设置布撤防状态
        try {
            // The armstate key is written before the response is sent: true writes 1 and false
            // writes 0, and either replaces any armstate value already in rsp.
            boolean s = SlipButton.checked;
            if (s) {
                rsp.put("armstate", 1);
            } else {
                rsp.putOpt("armstate", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The modified response is sent before the sub-device list is rebuilt from it.
        sendCommand(rsp);
        int armState = rsp.optInt("armstate");
        JSONArray subDevStatus = rsp.optJSONArray("subdev_status");
        // Clearing the shared list also empties the adapter's data until setData notifies it
        // below. Each response fully replaces the sub-devices, keeping the JSON order, so tile
        // position i corresponds to subdev_status index i.
        subDevices.clear();
        for (int i = 0; i < subDevStatus.length(); i++) {
            SubDeviceInfo subDeviceInfo = new SubDeviceInfo();
            JSONObject object = subDevStatus.optJSONObject(i);
            // The opt* getters fall back to "" or 0 when a key is missing, so a sparse entry still
            // produces a tile.
            subDeviceInfo.ieeeAddr = object.optString("IEEE_addr");
            subDeviceInfo.name = object.optString("name");
            subDeviceInfo.zoneType = object.optInt("zonetype");
            subDeviceInfo.status = object.optInt("status");
            subDeviceInfo.confidence = object.optInt("conf");
            subDevices.add(subDeviceInfo);
        }
        //检查告警消息
        for (SubDeviceInfo subDeviceInfo : subDevices) {
            // The summary is looked up per IEEE address and read as two values: the message count
            // and a timestamp.
            ContentValues values = MessageStore.getSummary(subDeviceInfo.ieeeAddr, getBaseContext());
            int msgNum = values.getAsInteger("msgNum");
            long msgTimeStamp = values.getAsLong("timestamp");

            // Recent-message info is shown only when both values are nonzero. For example, a count
            // of 3 with timestamp 0 is still treated as no recent message.
            if (msgNum == 0 || msgTimeStamp == 0) {
                subDeviceInfo.hasRecentMsg = false;

            } else {
                subDeviceInfo.msgCount = String.valueOf(msgNum);
                subDeviceInfo.hasRecentMsg = true;
                subDeviceInfo.lastMsgTime = msgTimeStamp;

            }
        }
        // Passes the same list back again, so in effect this call only triggers a full refresh of
        // every tile.
        subDeviceAdapter.setData(subDevices);
        // Fetched after the tiles are drawn. Messages saved by this fetch are what later summary
        // passes and popups read from MessageStore.
        fetchAlarmMessages();
    }

    /**
     * Declared as an inner class so it can call the activity's getString, buildStatusText,
     * showAlarmPopup and sendCommand, and can write the activity's two icon flags.
     */
    private class SubDeviceAdapter extends RecyclerView.Adapter<SubDeviceAdapter.SubDeviceViewHolder> {
        List<SubDeviceInfo> items = new ArrayList<>();
        private final Context context;

        private SubDeviceAdapter(Context context, ArrayList<SubDeviceInfo> subDevices) {
            this.items = subDevices;
            this.context = context;
        }

        private void setData(ArrayList<SubDeviceInfo> subDevices) {
            items = subDevices;
            notifyDataSetChanged();
        }

        /**
         * Used by showAlarmPopup. A position outside the list makes List.get throw
         * IndexOutOfBoundsException.
         */
        private SubDeviceInfo getItem(int position) {
            return items.get(position);
        }

        @NonNull
        @Override
        public SubDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.protector_recycle_item, parent, false);
            return new SubDeviceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SubDeviceViewHolder holder, final int position) {
            Log.e("onBindViewHolder", "-------" + position);
            //获取对应位置的设备信息
            final SubDeviceInfo infoToUpdate = items.get(position);
            int zoneType = infoToUpdate.zoneType;
            applyTypeInfo(zoneType, infoToUpdate);

            String name = infoToUpdate.name;
            boolean hasRecentMsg = infoToUpdate.hasRecentMsg;
            holder.deviceImage.setImageLevel(zoneType);
            //设置点击监听器
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //底部弹出PopupWindow
                    showAlarmPopup(position);
                }
            });
            if (hasRecentMsg) {
                holder.statusTwoLayout.setVisibility(View.VISIBLE);
                String s = infoToUpdate.msgCount;
                String statusTwoLabel = infoToUpdate.statusTwoLabel;
                holder.statusTwoLabelView.setText(statusTwoLabel);
                holder.statusTwoText.setText(s);
                long lastMsgTime = infoToUpdate.lastMsgTime;
                //最近消息
                AlarmRecord record = new AlarmRecord();
                record.setTimestamp(lastMsgTime);
                record.formatTime();
                String alarmTime = record.getTimeText();
                holder.recentText.setText(alarmTime);
                Logger.d("+++++++++++++++++++++++" + alarmTime, new Object[0]);
            } else {
                holder.statusTwoLayout.setVisibility(View.GONE);
                holder.recentText.setText(getString(R.string.text_placeholder));
            }
            holder.nameText.setText(name);
            holder.deviceImage.setImageDrawable(ContextCompat.getDrawable(context, infoToUpdate.iconRes));
            holder.statusOneLabelView.setText(infoToUpdate.statusOneLabel);
            // Both flags must be reset before buildStatusText, because that method only ever sets
            // them to true. Without the reset, an earlier tile's alarm or low-power state would
            // leak into this tile.
            callPoliceFlag = false;
            lowPowerFlag = false;
            holder.statusOneText.setText(buildStatusText(infoToUpdate.status));
            holder.newsNotifyImage.setVisibility(callPoliceFlag ? View.VISIBLE : View.GONE);
            holder.lowPowerImage.setVisibility(lowPowerFlag ? View.VISIBLE : View.GONE);

            // A long press opens a confirm dialog whose OK button sends the device password
            // together with subdev_index, which is the tile's bound position and so its index in
            // subdev_status. The dialog has no cancel button, and closing it sends nothing.
            holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("确认删除？");
                    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JSONObject msg = new JSONObject();
                            try {
                                msg.put("p_w", device.password);
                                msg.put("subdev_index", position);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // If the JSON cannot be built, no command is sent.
                                return;
                            }
                            sendCommand(msg);
                        }
                    });
                    builder.show();
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class SubDeviceViewHolder extends RecyclerView.ViewHolder {
            ImageView deviceImage;
            TextView nameText;
            ImageView newsNotifyImage;
            ImageView lowPowerImage;
            TextView statusOneLabelView;
            TextView statusTwoLabelView;
            TextView statusOneText;
            TextView statusTwoText;
            TextView recentText;
            LinearLayout statusTwoLayout, clickLayout, itemLayout;

            /**
             * Looks up every child view once per inflated tile, so each bind only has to set
             * values on them.
             */
            private SubDeviceViewHolder(View itemView) {
                super(itemView);
                deviceImage = (ImageView) itemView.findViewById(R.id.devImage);
                nameText = (TextView) itemView.findViewById(R.id.devName);
                newsNotifyImage = (ImageView) itemView.findViewById(R.id.news_notify);
                lowPowerImage = (ImageView) itemView.findViewById(R.id.lowPowerNotify);
                statusOneLabelView = (TextView) itemView.findViewById(R.id.textStatusOne);
                statusTwoLabelView = (TextView) itemView.findViewById(R.id.textStatusTwo);
                statusOneText = (TextView) itemView.findViewById(R.id.statusOne);
                statusTwoText = (TextView) itemView.findViewById(R.id.statusTwo);
                recentText = (TextView) itemView.findViewById(R.id.statusRecent);
                statusTwoLayout = (LinearLayout) itemView.findViewById(R.id.status2Layout);
                clickLayout = (LinearLayout) itemView.findViewById(R.id.layoutClick);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.itemLayout);
            }
        }

        /**
         * The two default labels are set first, and only some cases override statusOneLabel. Every
         * branch, including the default, assigns name, so the name parsed from the JSON is always
         * replaced by the type's display name. Zone types not listed fall to the default, which
         * uses a placeholder icon and text.
         */
        private SubDeviceInfo applyTypeInfo(int zoneType, SubDeviceInfo deviceInfo) {
            deviceInfo.statusOneLabel = getString(R.string.protection_status);
            deviceInfo.statusTwoLabel = getString(R.string.induction_number);
            switch (zoneType) {
                //红外探测器
                case 13:
                    deviceInfo.iconRes = R.drawable.smart_infrared_detector;
                    deviceInfo.name = getString(R.string.infrared_sensor);
                    break;
                //燃气探测器
                case 43:
                    deviceInfo.iconRes = R.drawable.smart_ch4_detector;
                    deviceInfo.name = getString(R.string.gas_sensor);
                    break;
                //紧急按钮
                case 44:
                    deviceInfo.iconRes = R.drawable.smart_sos_detector;
                    deviceInfo.name = getString(R.string.distress_sensor);
                    break;
                //烟雾探测器
                case 40:
                    deviceInfo.iconRes = R.drawable.smart_smoke_detector;
                    deviceInfo.name = getString(R.string.smoke_sensor);
                    break;
                //门磁
                case 21:
                    deviceInfo.iconRes = R.drawable.smart_door_detector;
                    deviceInfo.name = getString(R.string.smart_gate);
                    break;
                //报警器
                case 549:
                    deviceInfo.iconRes = R.drawable.smart_police_detector;
                    deviceInfo.name = getString(R.string.the_alarm);
                    break;
                //水浸探测器
                case 42:
                    deviceInfo.iconRes = R.drawable.smart_drawn_detector;
                    deviceInfo.name = getString(R.string.flooding_sensor);
                    deviceInfo.statusOneLabel = getString(R.string.current_state);
                    break;
                //遥控1
                case 271:
                    deviceInfo.iconRes = R.drawable.smart_telecontroller_detector;
                    deviceInfo.name = "遥控1";
                    deviceInfo.statusOneLabel = getString(R.string.current_state);
                    break;
                //遥控2
                case 277:
                    deviceInfo.iconRes = R.drawable.smart_telecontroller_detector;
                    deviceInfo.name = "遥控2";
                    deviceInfo.statusOneLabel = getString(R.string.current_state);
                    break;
                //遥控3
                case 541:
                    deviceInfo.iconRes = R.drawable.smart_telecontroller_detector;
                    deviceInfo.name = "遥控3";
                    deviceInfo.statusOneLabel = getString(R.string.current_state);
                    break;
                //可视对讲门铃
                case 35498:
                    deviceInfo.iconRes = R.drawable.smart_door_ring_detector;
                    deviceInfo.name = getString(R.string.the_doorbell);
                    break;
                //PGM继电器
                case 35771:
                    deviceInfo.iconRes = R.drawable.smart_pgm_detector;
                    deviceInfo.name = getString(R.string.pgm_relay);
                    break;
                //震动报警
                case 45:
                    deviceInfo.iconRes = R.drawable.smart_shock_for_police_detector;
                    deviceInfo.name = getString(R.string.vibration_alarm);
                    break;
                // Unrecognised zone types land here, for example a value of 0 when zonetype is
                // missing from the JSON.
                default:
                    deviceInfo.iconRes = R.drawable.smart_unknown;
                    deviceInfo.name = "暂不支持";
                    deviceInfo.statusOneLabel = "暂不支持";
            }
            return deviceInfo;
        }
    }

    /**
     * Tests one bit of i. For example, isBitSet(0x44, 6) computes 0x44 & 0x40 = 0x40 and returns
     * true. Java masks int shift distances to 0–31, so an offset of 32 would test bit 0 again.
     */
    private boolean isBitSet(int i, int offset) {
        int bit = 1 << offset;
        return (i & bit) != 0;
    }

    /**
     * A status of 0 gives the closed text. Otherwise bits 6, 1 and 7 are checked in that order and
     * only the first one set is used. For example, 133 (bits 0, 2 and 7) yields the alarm text and
     * sets callPoliceFlag, bit 2 sets lowPowerFlag, and bit 0 adds the trigger text. A status of
     * 0xC0 shows only the offline text and leaves callPoliceFlag unset.
     */
    private String buildStatusText(int status_data) {
        String text;

        if (status_data == 0) {
            text = getString(R.string.text_close);
        } else {
            String state = "";
            String status = "";
            String class_state = "";
            //离线 低功耗 报警 防拆
            if (isBitSet(status_data, 6)) {
                state = getString(R.string.offline_or_lost);
            } else if (isBitSet(status_data, 1)) {
                class_state = getString(R.string.tamper);
            } else if (isBitSet(status_data, 7)) {
                status = getString(R.string.call_the_police);
                callPoliceFlag = true;
            }

            // Low power is checked independently of the three exclusive bits above, so it can be
            // flagged together with any of them.
            if (isBitSet(status_data, 2)) {
                lowPowerFlag = true;
            }

            String zeroState = isBitSet(status_data, 0) ? getString(R.string.trigger) : "";
            // The arguments fill the format resource in this order: alarm text, offline text, an
            // empty string that is always passed, tamper text and trigger text. Parts that do not
            // apply are empty strings.
            text = getResources().getString(R.string.text_transform_string_string_string_string_string_null,
                    status, state, "", class_state, zeroState);
        }

        return text;
    }

    @Override
    public void onTypeSelected(int position) {
        //关闭选择类型界面
        if (typeDialog != null) {
            typeDialog.dismiss();
        }
        // The chosen position is converted to a zone type, and it is passed along with the current
        // device to the nearby-search screen.
        Intent sIntent = new Intent();
        sIntent.setClass(this, ActivityKP11C4SearchDeviceNearby.class);
        sIntent.putExtra("zonetype", toZoneType(position));
        sIntent.putExtra("device", device);
        startActivity(sIntent);
    }

    /**
     * Positions 1 to 12 each map to one zone type. Position 0, and any other value, falls to the
     * default of 21, which applyTypeInfo shows with the door-sensor drawable.
     */
    private int toZoneType(int position) {
        int typeToReturn;
        switch (position) {
            //红外
            case 1:
                typeToReturn = 13;
                break;
            //烟雾
            case 2:
                typeToReturn = 40;
                break;
            //水浸
            case 3:
                typeToReturn = 42;
                break;
            //燃气
            case 4:
                typeToReturn = 43;
                break;
            //紧急按钮
            case 5:
                typeToReturn = 44;
                break;
            //可视门铃
            case 6:
                typeToReturn = 35498;
                break;
            //PGM继电器
            case 7:
                typeToReturn = 35771;
                break;
            //警报器
            case 8:
                typeToReturn = 549;
                break;
            //震动
            case 9:
                typeToReturn = 45;
                break;
            case 10:
                typeToReturn = 271;
                break;
            case 11:
                typeToReturn = 277;
                break;
            case 12:
                typeToReturn = 541;
                break;
            default:
                typeToReturn = 21;
        }
        return typeToReturn;
    }

    /**
     * Holds one tile's data. ieeeAddr, name, zoneType, status and confidence come from
     * subdev_status. msgCount, hasRecentMsg and lastMsgTime come from the MessageStore summary.
     * iconRes and the two labels are filled in by applyTypeInfo, which also replaces name. When
     * there is no recent message, msgCount stays null and lastMsgTime stays 0.
     */
    private class SubDeviceInfo {
        private int zoneType;
        private String msgCount;
        private String name;
        private String statusOneLabel;
        private String statusTwoLabel;
        private long lastMsgTime;
        @DrawableRes
        private int iconRes;
        private int status;
        private int confidence;
        private String ieeeAddr;
        private boolean hasRecentMsg;
    }

    private void showAlarmPopup(int position) {
        //点击设备后底部弹出PopupWindow
        final SubDeviceInfo subDeviceInfo = subDeviceAdapter.getItem(position);
        // Stored in a field because the clean button's confirm handler reads it later, after this
        // method has returned.
        selectedIeeeAddr = subDeviceInfo.ieeeAddr;
        // The switch reflects the sub-device's conf value, not the armstate field, and is checked
        // only when conf is exactly 1.
        int armState = subDeviceInfo.confidence;
        ArrayList<AlarmRecord> alarmRecordList = new ArrayList<>();
        ArrayList<ContentValues> values = MessageStore.getMessages(selectedIeeeAddr, getBaseContext());
        // Walked in reverse, so the last entry returned by getMessages is listed first.
        for (int i = values.size() - 1; i >= 0; i--) {
            AlarmRecord record = new AlarmRecord();
            ContentValues contentValues = values.get(i);
            record.setTimestamp(contentValues.getAsLong("timestamp"));
            record.setMessage(contentValues.getAsString("msg"));
            record.setDetail(contentValues.getAsString(""));
            alarmRecordList.add(record);
        }
        @SuppressLint("InflateParams") View view;
        view = getLayoutInflater().inflate(R.layout.kp11c4_alarm_pop_window, null);
        alarmList = (RecyclerView) view.findViewById(R.id.alarmRecycle);
        cleanButton = (TextView) view.findViewById(R.id.clean);
        closeButton = (TextView) view.findViewById(R.id.closePop);
        protectorName = (TextView) view.findViewById(R.id.protectorName);
        protectorIeeeAddr = (TextView) view.findViewById(R.id.protectorIEEEAddr);
        armSwitch = (Switch) view.findViewById(R.id.switchKp11c4);
        alarmList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        alarmList.setHasFixedSize(true);
        alarmList.setItemAnimator(new DefaultItemAnimator());
        AlarmRecordAdapter alarmRecordAdapter = new AlarmRecordAdapter(getBaseContext(), alarmRecordList);
        alarmList.setAdapter(alarmRecordAdapter);
        //显示布撤防状态
        if (armState == 1) {
            armSwitch.setChecked(true);
        } else {
            armSwitch.setChecked(false);
        }
        protectorName.setText(subDeviceInfo.name);
        protectorIeeeAddr.setText(subDeviceInfo.ieeeAddr);
        //关闭
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alarmPopup.dismiss();
            }
        });

        //清空报警消息
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityDeviceThermostKp11c4.this);
                builder.setMessage("消息列表清空！");
                builder.setTitle("温馨提示");
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the messages stored for the selected sub-device's address are
                        // removed from MessageStore.
                        if (!selectedIeeeAddr.equals("")) {
                            MessageStore.clearMessages(selectedIeeeAddr, getBaseContext());
                        }
                    }
                });
                // Cancel only closes the confirm dialog and changes nothing.
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();
            }
        });
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            // The popup takes the full display width and 80% of its height; a 1080x1920 display
            // gives 1080x1536.
            int width = windowManager.getDefaultDisplay().getWidth();
            int height = (int) (windowManager.getDefaultDisplay().getHeight() * 0.8);
            // The previous popup is dismissed first, which runs its listener that restores the
            // window alpha, so two popups never stay open at once.
            if (alarmPopup != null) {
                alarmPopup.dismiss();
            }
            alarmPopup = new PopupWindow(view, width, height);
            showPopupWindow(alarmPopup);
        }
    }

    private void fetchAlarmMessages() {
        // The request is made for the current device. On success the response's info array is
        // handed to MessageStore.saveMessages, and on failure the error's localized message is
        // shown as a toast.
        DeviceApi deviceApi = new DeviceApi();
        JSONObject js = new JSONObject();
        JSONObject j = new JSONObject();
        try {
            j.put("lang", 0);
            j.put("sn", device.sn);
            j.put("user_id", UserSession.getInstance().getUserId());
            js.put("kp11c4_get_msg", j.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        deviceApi.request(device, new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JSONObject response) throws ApiException {
                Logger.i("kp11c4 msg save:" + response.toString());
                JSONArray info = response.optJSONArray("info");
                MessageStore.saveMessages(getBaseContext(), info);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getLocalizedMessage());
            }
        });
    }

    private void showPopupWindow(PopupWindow pw) {
        // Dims the activity to half opacity while the popup is open. The dismiss listener set
        // below brings it back to full opacity whenever this popup is dismissed, whether by the
        // close button, by being replaced or in onDestroy.
        StatusBarUtil.setWindowAlpha(0.5f, this);
        //设置PopUpWindow透明
        pw.setBackgroundDrawable(new ColorDrawable(0xffffff));
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                StatusBarUtil.setWindowAlpha(1f, ActivityDeviceThermostKp11c4.this);
            }
        });
        //点击外部不消失
        pw.setOutsideTouchable(false);
        pw.setAnimationStyle(R.style.BottomSheetAnimation);
        //显示PopUpWindow
        pw.showAtLocation(findViewById(R.id.main_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
