/*
 * Shows the devices already saved in a scene and links to the editor for it. loadScene fetches the
 * scene by id and keeps its device serial numbers in onlineDevices. It then passes the parallel
 * conf array to loadOnlineDevices. That method collects the serial numbers whose key_close flag is
 * false and queries their status. OnLineAdapter draws one read-only card per returned status
 * entry. The same collected array is sent to ActivitySceneItem under "str" as its preselection.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.adapter.DeviceTypeIcon;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.DeviceApi;
import com.fenmedex.app.util.DeviceStatusFormatter;
import com.fenmedex.app.util.DeviceStatusHelper;
import com.fenmedex.app.util.SceneApi;
import com.fenmedex.app.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitySceneItemOnLine extends BaseActivity {
    ImageView addMoreButton;
    RecyclerView recyclerView;
    TextView emptyView;
    private SceneApi sceneRequester = new SceneApi();
    /**
     * Replaced by the devices array from the loadScene reply, so it is empty until that reply
     * arrives.
     */
    JSONArray onlineDevices = new JSONArray();
    private DeviceApi deviceListRequester = new DeviceApi();
    List<ActivitySceneItem.SceneDevice> sceneDevices = new ArrayList<>();
    private OnLineAdapter adapter;
    private String sceneId;
    /**
     * Null until loadOnlineDevices runs with a non-empty scene. Once built, it has the same length
     * as onlineDevices, and slots for devices whose key_close is true stay null.
     */
    private String[] selectedSnArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_item_on_line);
        initViews();
    }

    private void initViews() {
        addMoreButton = findViewById(R.id.scene_itemOnlone_addMore);
        recyclerView = findViewById(R.id.scene_itemOnlone_RecyclerView);
        emptyView = findViewById(R.id.scene_itemOnlone_beginMarrry);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Intent intent = getIntent();
        final String title = intent.getStringExtra("title");
        sceneId = intent.getStringExtra("scene_id");
        toolbar = findViewById(R.id.tb);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // Starts the chain: scene, then device status, then adapter.
        loadScene();
        addMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getBaseContext(), ActivitySceneItem.class);
                intent1.putExtra("title", title);
                intent1.putExtra("scene_id", sceneId);
                // Hands over the current selection for pre-checking, then finishes. After
                // ActivitySceneItem saves successfully, it starts a new instance of this screen.
                intent1.putExtra("str", selectedSnArray);
                startActivity(intent1);
                finish();
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads conf by the same index as onlineDevices, so the two arrays are treated as parallel.
     */
    private void loadOnlineDevices(JSONArray arrayColshe) {

        if (onlineDevices.length() > 0) {
            selectedSnArray = new String[onlineDevices.length()];
            for (int j = 0; j < onlineDevices.length(); j++) {
                // Example: devices [A,B] with conf [{key_close:false},{key_close:true}] gives
                // [A,null]. A missing key_close reads as false, so that serial number is kept.
                if (!arrayColshe.optJSONObject(j).optBoolean("key_close")) {
                    selectedSnArray[j] = onlineDevices.optString(j);
                }
            }
            if (selectedSnArray.length != 0) {
                // The whole array, including any null slots, goes to the status query.
                deviceListRequester.queryStatus(selectedSnArray, new ApiCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(JSONObject rsp) {
                        JSONArray statusArr = rsp.optJSONArray("dev");
                        // Creates one SceneDevice per status entry, in reply order, without
                        // matching it back to a serial number, so getSn stays null.
                        for (int i = 0; i < statusArr.length(); i++) {
                            JSONObject json_config = statusArr.optJSONObject(i);
                            ActivitySceneItem.SceneDevice sceneDevice = new ActivitySceneItem.SceneDevice();
                            sceneDevice.setType(json_config.optInt("type"));
                            sceneDevice.setNickname(json_config.optString("nickname"));
                            sceneDevice.setConfig(json_config);
                            sceneDevices.add(sceneDevice);
                        }
                        // The empty view is only ever hidden, never shown again.
                        if (sceneDevices.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        }
                        // sceneDevices is never cleared, so a repeated reply would append to it
                        // before the adapter is rebuilt.
                        adapter = new OnLineAdapter(sceneDevices);
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(ApiException ae) {
                        ToastUtil.show(ActivitySceneItemOnLine.this, ae.getLocalizedMessage());
                    }
                });
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void loadScene() {
        // Requests just this one scene; a non-numeric id makes parseInt throw.
        int[] ids = {Integer.parseInt(sceneId)};
        sceneRequester.loadScene(ids, new ApiCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(JSONObject rsp) {
                Log.i("opyu", rsp.toString());
                JSONArray arr = rsp.optJSONArray("scene_info");
                // Only the first scene_info entry is read.
                onlineDevices = arr.optJSONObject(0).optJSONArray("devices");
                JSONArray arry_conf = arr.optJSONObject(0).optJSONArray("conf");
                loadOnlineDevices(arry_conf);
            }

            @Override
            public void onFailure(ApiException ae) {
                Log.e("opy", "数据请求失败");
                ToastUtil.show(ActivitySceneItemOnLine.this, ae.getLocalizedMessage());
            }
        });
    }

    public class OnLineAdapter extends RecyclerView.Adapter {
        DeviceStatusFormatter statusFormatter;
        List<ActivitySceneItem.SceneDevice> devices;
        int offlineColor;
        int onColor;

        public OnLineAdapter(List<ActivitySceneItem.SceneDevice> devices) {
            this.devices = devices;
            statusFormatter = new DeviceStatusFormatter();
            // There are two colours only, because states 1 and 2 share onColor.
            onColor = ContextCompat.getColor(getApplicationContext(), R.color.theme_color_device_center_on);
            offlineColor = ContextCompat.getColor(getApplicationContext(), R.color.theme_color_device_center_offline);
        }

        public void bindHolder(final OnLineViewHolder holder, int i) {
            // Selection is not offered here, so the selection mark is hidden.
            holder.alarmView.setVisibility(View.GONE);
            ActivitySceneItem.SceneDevice device = devices.get(i);
            device.getSn();
            String nickname = device.getNickname();
            final JSONObject cfg = device.getConfig();
            int type = device.getType();
            DeviceTypeIcon device_type = DeviceTypeIcon.forType(type);
            int resId = device_type.getIconRes();
            holder.iconView.setImageResource(resId);
            holder.nameView.setText(nickname);
            // 1: on, 2: off; anything else is shown as offline
            int status = DeviceStatusHelper.getStatus(cfg);
            holder.iconView.setImageLevel(status);
            if (status == 1 || status == 2) {
                String formatted = statusFormatter.format(cfg);
                // An "on" or "off" device whose formatter text is empty falls back to the "off"
                // label.
                if (TextUtils.isEmpty(formatted)) {
                    holder.statusView.setText(getString(R.string.label_status_off));
                } else {
                    holder.statusView.setText(formatted);
                }
                holder.statusView.setTextColor(onColor);
            } else {
                holder.statusView.setText(getString(R.string.label_status_offline));
                holder.statusView.setTextColor(offlineColor);
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((OnLineViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }


        @Override
        public int getItemCount() {
            return devices.size();
        }

        public OnLineViewHolder inflateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ActivitySceneItemOnLine.this).inflate(R.layout.view_app_list_scene_card, parent, false);
            return new OnLineViewHolder(view);
        }

        class OnLineViewHolder extends RecyclerView.ViewHolder {
            ImageView iconView, alarmView;
            TextView nameView, statusView;

            public OnLineViewHolder(View view) {
                super(view);
                iconView = view.findViewById(R.id.scen_devImage);
                alarmView = view.findViewById(R.id.scen_imageAlarm);
                nameView = view.findViewById(R.id.scen_devName);
                statusView = view.findViewById(R.id.scen_devStatus);
            }
        }
    }
}
