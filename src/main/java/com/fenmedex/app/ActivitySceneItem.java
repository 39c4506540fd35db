/*
 * Shows every device on the account as a selectable card list and saves the chosen devices into a
 * scene. onCreate binds the views, and initViews reads the title, scene id and preselected serial
 * numbers from the Intent. loadDevices then makes two chained requests: the device list first,
 * then the status of each listed device. SceneAdapter is built only after the status reply
 * arrives. Its constructor marks preselected devices and fills selectedSns and selectedCount,
 * which the card clicks then change. The add button reads that shared state to decide what
 * sendConfig receives, and on success opens ActivitySceneItemOnLine.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.adapter.DeviceTypeIcon;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.util.DeviceApi;
import com.fenmedex.app.util.DeviceStatusFormatter;
import com.fenmedex.app.util.DeviceStatusHelper;
import com.fenmedex.app.util.SceneApi;
import com.fenmedex.app.widget.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitySceneItem extends AppCompatActivity {
    public SceneAdapter adapter;
    TextView titleView, loadingView;
    ImageView closeButton;
    ImageView addButton;
    RecyclerView recyclerView;
    /**
     * Serial numbers passed in under the "str" extra. They pre-check cards in the adapter and are
     * the fallback list sent when nothing is in selectedSns. This is null when the extra is
     * absent.
     */
    private String[] selectedNames;
    /**
     * Rebuilt on every add click and passed to sendConfig alongside selectedNameArray, so flag i
     * belongs to name i.
     */
    private boolean[] checkedStates;
    private String[] selectedNameArray;
    private final DeviceApi deviceListRequester = new DeviceApi();
    private SceneApi sceneConfigSender = new SceneApi();
    /**
     * Filled by loadDevices and handed to SceneAdapter by reference, so configs set on these
     * objects are what the adapter binds. It is appended to and never cleared.
     */
    List<SceneDevice> devices = new ArrayList<>();
    /**
     * Every change to selectedSns is paired with the same change to selectedCount, so the count
     * always equals the list size. The click handler's log prints both values.
     */
    List<String> selectedSns = new ArrayList<>();
    int selectedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_item);
        titleView = findViewById(R.id.scene_iteme_title);
        closeButton = findViewById(R.id.scene_close);
        addButton = findViewById(R.id.add_scene_device);
        recyclerView = findViewById(R.id.myActivityItemRecyclerView);
        loadingView = findViewById(R.id.isloading);
        initViews();
    }

    private void initViews() {
        // Stays visible until the status query succeeds and the adapter is attached.
        loadingView.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // Kept as a string; it is parsed to an int only when sending, and forwarded unchanged to
        // the next screen.
        String sceneId = intent.getStringExtra("scene_id");
        selectedNames = intent.getStringArrayExtra("str");
        titleView.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both requests are asynchronous, so the listeners below are registered before any device
        // is shown.
        loadDevices();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // selectedCount is filled by the SceneAdapter constructor and by card clicks, so
                // it is 0 until the device list has loaded. With selectedSns [A,B], the request
                // carries names [A,B] with flags [false,false]. With no selection, the
                // selectedNames passed in are sent instead. If both are empty, nothing is sent and
                // the screen stays.
                if (selectedCount > 0) {
                    checkedStates = new boolean[selectedCount];
                    selectedNameArray = new String[selectedCount];
                    for (int i = 0; i < checkedStates.length; i++) {
                        checkedStates[i] = false;
                        selectedNameArray[i] = selectedSns.get(i);
                    }
                    // On success it opens the online view for the same scene id and finishes, so
                    // Back does not return here. On failure it shows the error message in a toast
                    // and keeps the screen.
                    sceneConfigSender.sendConfig(checkedStates, selectedNameArray, Integer.valueOf(Integer.parseInt(sceneId)), new ApiCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onSuccess(JSONObject rsp) {
                            Log.e("SetSceneConfs", "数据推送成功" + rsp.toString());
                            Intent intent2 = new Intent(ActivitySceneItem.this, ActivitySceneItemOnLine.class);
                            intent2.putExtra("scene_id", sceneId);
                            startActivity(intent2);
                            finish();
                        }

                        @Override
                        public void onFailure(ApiException ae) {
                            Log.e("SetSceneConf", "数据推送失败");
                            ToastUtil.show(ActivitySceneItem.this, ae.getLocalizedMessage());
                        }
                    });
                } else if (selectedNames != null) {

                    // Every flag is true here, so names [A,C] produce flags [true,true]; the tap
                    // branch above sends false for each name.
                    checkedStates = new boolean[selectedNames.length];
                    selectedNameArray = new String[selectedNames.length];
                    for (int i = 0; i < checkedStates.length; i++) {
                        checkedStates[i] = true;
                        selectedNameArray[i] = selectedNames[i];
                    }
                    sceneConfigSender.sendConfig(checkedStates, selectedNameArray, Integer.valueOf(Integer.parseInt(sceneId)), new ApiCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onSuccess(JSONObject rsp) {
                            Log.e("SetSceneConfs", "数据推送成功" + rsp.toString());
                            Intent intent2 = new Intent(ActivitySceneItem.this, ActivitySceneItemOnLine.class);
                            intent2.putExtra("scene_id", sceneId);
                            startActivity(intent2);
                            finish();
                        }

                        @Override
                        public void onFailure(ApiException ae) {
                            Log.e("SetSceneConf", "数据推送失败");
                            ToastUtil.show(ActivitySceneItem.this, ae.getLocalizedMessage());
                        }
                    });


                }

            }
        });

    }

    ///////////////////////////////////////////////////加载设备的数据，给每一个设备赋值
    public void loadDevices() {
        deviceListRequester.loadDevices(new ApiCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }


            @Override
            public void onSuccess(JSONObject rsp) {
                Log.i("onSuccess", "rsp=" + rsp.toString());
                // Each entry becomes a SceneDevice. org.json's opt getters give "" for a missing
                // string and 0 for a missing int.
                JSONArray arr = rsp.optJSONArray("devices");
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject cfg = arr.optJSONObject(i);
                    String s = cfg.optString("sn");
                    String p = cfg.optString("passwd");
                    String n = cfg.optString("nickname");
                    int t = cfg.optInt("type");
                    int st = cfg.optInt("subtype");
                    SceneDevice device = new SceneDevice(s, p, n, t, st);
                    devices.add(device);
                }
                // Built in the same order as devices, so the status request covers exactly the
                // loaded devices.
                String[] listSn = new String[devices.size()];
                for (int i = 0; i < devices.size(); i++) {
                    listSn[i] = devices.get(i).getSn();
                }
                deviceListRequester.queryStatus(listSn, new ApiCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(JSONObject rsp) {
                        Log.e("op", rsp.toString());

                        JSONArray statusArr = rsp.optJSONArray("dev");

                        // Each device scans the entire status array. If several entries share a
                        // serial number, the last one wins. A device with no matching entry keeps
                        // a null config, which then reaches DeviceStatusHelper in bindHolder.
                        for (int i = 0; i < devices.size(); i++) {
                            SceneDevice device = devices.get(i);
                            String sn = device.getSn();
                            for (int f = 0; f < statusArr.length(); f++) {
                                JSONObject json_config = statusArr.optJSONObject(f);
                                if (sn.equals(json_config.optString("sn"))) {
                                    device.setConfig(json_config);

                                    // The flag is stored on SceneDevice, but the adapter's
                                    // selection comes from checkedMap, not from this field.
                                    if (json_config.has("k_close")) {
                                        device.setChecked(json_config.optBoolean("k_close"));
                                    } else {
                                        device.setChecked(false);
                                    }
                                }


                            }
                        }
                        // Created only after statuses are merged, because its constructor reads
                        // selectedNames and seeds selectedSns and selectedCount.
                        adapter = new SceneAdapter(devices);
                        recyclerView.setAdapter(adapter);
                        loadingView.setVisibility(View.GONE);
                    }


                    @Override
                    public void onFailure(ApiException ae) {
                        ToastUtil.show(ActivitySceneItem.this, ae.getLocalizedMessage());
                    }
                });

            }


            @Override
            public void onFailure(ApiException ae) {
            }
        });
    }

                                     ///////////////////////////////////////recycleview的设配器//////////////////////////////////////////////////
    public class SceneAdapter extends RecyclerView.Adapter {

        /**
         * The colours are resolved once in the constructor rather than on each bind.
         */
        int offlineColor;
        int onColor;
        int offColor;
        DeviceStatusFormatter statusFormatter;
        /**
         * Maps serial number to Boolean selection state per card. It is a raw Map, so reads need
         * the Boolean cast.
         */
        Map checkedMap;


        List<SceneDevice> devices;

        public SceneAdapter(List<SceneDevice> devices) {
            statusFormatter = new DeviceStatusFormatter();
            checkedMap = new HashMap<String, Boolean>();
            this.devices = devices;
            offlineColor = ContextCompat.getColor(getApplicationContext(), R.color.theme_color_device_center_offline);
            offColor = ContextCompat.getColor(getApplicationContext(), R.color.theme_color_device_center_off);
            onColor = ContextCompat.getColor(getApplicationContext(), R.color.theme_color_device_center_on);
            // Every serial number starts unselected and turns true for each matching selectedNames
            // entry, adding it once per match. Example: devices A,B,C with selectedNames [B] give
            // {A:false,B:true,C:false}, selectedSns [B] and count 1. A duplicated name would add B
            // twice.
            for (int i = 0; i < devices.size(); i++) {
                String sn = devices.get(i).getSn();
                checkedMap.put(sn, false);
                if ((checkedMap != null) && (selectedNames != null)) {
                    for (int j = 0; j < selectedNames.length; j++) {
                        if (sn.equals(selectedNames[j])) {
                            checkedMap.put(sn, true);

                            selectedSns.add(sn);
                            selectedCount++;

                        }
                    }
                }

            }


        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((SceneViewHolder) holder, position);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        public SceneViewHolder inflateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ActivitySceneItem.this).inflate(R.layout.view_app_list_scene_card, parent, false);

            return new SceneViewHolder(view);

        }

        public void bindHolder(final SceneViewHolder holder, int i) {

            SceneDevice device = devices.get(i);
            final String sn = device.getSn();
            final String nickname = device.getNickname();
            final JSONObject cfg = device.getConfig();
            final int type = device.getType();
            // Never null for a listed device, because the constructor put every serial number into
            // the map.
            final Boolean isSelectd = (Boolean) checkedMap.get(sn);

            holder.alarmView.setSelected(isSelectd);
            holder.nameView.setText(nickname);

            DeviceTypeIcon device_type = DeviceTypeIcon.forType(type);
            int resId = device_type.getIconRes();

            holder.iconView.setImageResource(resId);
            // 0: offline, 1: on, 2: off, -1: unknown
            final int status = DeviceStatusHelper.getStatus(cfg);
            // The status value also becomes the icon drawable's level.
            holder.iconView.setImageLevel(status);
            if (status == 0) {
                holder.statusView.setTextColor(offlineColor);
                holder.statusView.setText(getString(R.string.label_status_offline));
            } else if (status == 1) {
                // Only the "on" state gets formatter text; the other states use fixed string
                // resources.
                String formatted = statusFormatter.format(cfg);
                holder.statusView.setTextColor(onColor);
                holder.statusView.setText(formatted);
            } else if (status == 2) {
                holder.statusView.setTextColor(offColor);
                holder.statusView.setText(getString(R.string.label_status_off));
            } else if (status == -1) {
                holder.statusView.setTextColor(offColor);
                holder.statusView.setText(getString(R.string.unknown_situation));
            }
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked;
                    // Toggles the card's stored state; notifyDataSetChanged below redraws the
                    // selection mark.
                    if (!((Boolean) checkedMap.get(sn))) {
                        isChecked = true;
                    } else {
                        isChecked = false;
                    }
                    checkedMap.put(sn, isChecked);
                    // A serial number is recorded only when it becomes checked and its status is 1
                    // or 2. An offline or unknown card can show as selected without entering
                    // selectedSns, so the add button will not send it.
                    if (isChecked && (status == 1 || status == 2)) {
                        selectedSns.add(sn);
                        selectedCount++;
                    } else {
                        // Removes every copy of the serial number, and l-- re-checks the index
                        // that shifted down. Example: [A,B,A] with A unchecked becomes [B], and
                        // the count drops by 2.
                        for (int l = 0; l < selectedSns.size(); l++) {
                            if (selectedSns.get(l).equals(sn)) {
                                selectedSns.remove(l);
                                selectedCount--;
                                l--;
                            }
                        }
                    }
                    Log.i("Ttag", "-------" + selectedCount + "---listSn--" + selectedSns.size());
                    // Rebinds all cards so each alarmView reflects checkedMap.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }

        class SceneViewHolder extends RecyclerView.ViewHolder {

            CardView cardView;
            ImageView iconView, alarmView;
            TextView nameView, statusView;

            public SceneViewHolder(View view) {
                super(view);
                cardView = view.findViewById(R.id.scene_cardView);
                iconView = view.findViewById(R.id.scen_devImage);
                alarmView = view.findViewById(R.id.scen_imageAlarm);
                nameView = view.findViewById(R.id.scen_devName);
                statusView = view.findViewById(R.id.scen_devStatus);

            }
        }
    }

    /////////////////////////////////////////////////////////静态类SceneDevice，作为列表中的每一个设备//////////////////////////////////////////////
    public static class SceneDevice {
        /**
         * passwd and subtype are stored by the constructor, but no shown code reads them.
         */
        String sn;
        String passwd;
        String nickname;
        int type;
        int subtype;
        JSONObject config;
        boolean checked;

        /**
         * Used by ActivitySceneItemOnLine, which leaves sn null and sets only type, nickname and
         * config.
         */
        public SceneDevice() {
        }

        public SceneDevice(String sn, String passwd, String nickname, int type, int subtype) {
            this.sn = sn;
            this.passwd = passwd;
            this.nickname = nickname;
            this.type = type;
            this.subtype = subtype;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public JSONObject getConfig() {
            return config;
        }

        public void setConfig(JSONObject config) {
            this.config = config;
        }

        public String getSn() {
            return sn;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


}
