/*
 * Lets the user create a new scene or edit an existing one, with a list of devices and one action
 * per device. The "sceneId" intent extra picks the path: -1 means new, any other value means the
 * device serials and actions arrive as JSON strings and are loaded into sceneDevices, then
 * enriched by one device-info request. The activity and its adapter share that one list; child
 * screens started for results 162, 164 and 166 append a device, replace one at a position, or set
 * the execution mode. On confirm, a new scene is first created through addScene and its returned
 * id is saved by saveScene; an existing scene is optionally renamed and then saved directly. Only
 * a successful save returns RESULT_OK and closes the screen.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.adapter.DeviceTypeIcon;
import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.component.SceneDeviceBean;
import com.fenmedex.app.util.DeviceApi;
import com.fenmedex.app.util.DeviceStatusHelper;
import com.fenmedex.app.util.SceneApi;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.LoadingDialog;
import com.fenmedex.app.widget.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAppSceneAdd extends BaseActivity {

    @BindView(R.id.editSceneName)
    EditText mEditSceneName;

    @BindView(R.id.layoutNoAction)
    LinearLayout mLayoutNoAction;

    @BindView(R.id.listView)
    ListView mListView;

    @BindView(R.id.buttonAddDevice)
    Button mButtonAddDevice;

    @BindView(R.id.buttonEdit)
    Button mButtonEdit;

    @BindView(R.id.textScene)
    TextView mTextScene;

    @BindView(R.id.textTitle)
    TextView mTextTitle;

    /**
     * 执行方式
     */
    @BindView(R.id.executing_way)
    LinearLayout executingWay;
    @BindView(R.id.buttonAddTimer)
    Button buttonAddTimer;
    @BindView(R.id.text_mode)
    TextView textMode;

    /**
     * -1 while the scene is new; set from the intent in initData or from the server's reply in
     * addCallback.
     */
    private int sceneId;

    /**
     * Toggled by the edit button. While true, row taps are ignored and rows show their delete
     * icon; updateScenes resets it to false when the list empties.
     */
    private boolean editing = false;

    /**
     * Name the scene had on entry; onButtonOkClicked compares the edited text with it to decide
     * whether to send a rename.
     */
    private String sceneName;

    private SceneApi sceneService;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and then pushed
     * with updateScenes to refresh the rows.
     */
    private ArrayList<SceneDeviceBean> sceneDevices;
    private SceneDeviceAdapter deviceAdapter;

    /**
     * 执行模式
     */
    private int executionMode;

    /**
     * Copies type, subtype, nickname and raw JSON from each returned device onto every bean whose
     * sn matches exactly, so duplicate sn entries are all filled; beans with no match keep their
     * earlier values.
     */
    ApiCallback deviceInfoCallback = new ApiCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject result) {
            Logger.d("scene detail device info :" + result);
            JSONArray dev = result.optJSONArray("dev");
            for (int i = 0; i < dev.length(); i++) {
                JSONObject deviceInfo = dev.optJSONObject(i);
                String sn = deviceInfo.optString("sn");
                for (int j = 0; j < sceneDevices.size(); j++) {
                    if (sn.equals(sceneDevices.get(j).sn)) {
                        sceneDevices.get(j).type = deviceInfo.optInt("type");
                        sceneDevices.get(j).subType = deviceInfo.optInt("subtype");
                        sceneDevices.get(j).nickname = deviceInfo.optString("nickname");
                        // Kept as a string and parsed again in getView to pick the icon level.
                        sceneDevices.get(j).deviceInfo = deviceInfo.toString();
                    }
                }
            }
            // The loading dialog shown in loadSceneDevices is dismissed here, after the list has
            // been enriched, or in onError.
            LoadingDialog.dismiss();
            // Also switches between the empty layout and the edit button, depending on whether the
            // list is empty.
            deviceAdapter.updateScenes(sceneDevices);
        }

        @Override
        public void onError(ApiException exception) {
            LoadingDialog.dismiss();
            ToastUtil.show(ActivityAppSceneAdd.this, exception.getLocalizedMessage());
        }
    };

    ApiCallback renameCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject result) {
            Logger.d("scene rename result:" + result);
        }

        @Override
        public void onError(ApiException exception) {
            ToastUtil.show(ActivityAppSceneAdd.this, exception.getLocalizedMessage());
        }
    };

    ApiCallback addCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject result) {
            Logger.d("scene add scene :" + result);
            // optInt gives 0 when the reply has no "scene_id".
            int sceneId = result.optInt("scene_id");
            ActivityAppSceneAdd.this.sceneId = sceneId;
            // The actions can only be saved after the new scene has an id, so saving is chained
            // from this reply.
            saveScene(sceneId);
        }

        @Override
        public void onError(ApiException exception) {
            ToastUtil.show(ActivityAppSceneAdd.this, exception.getLocalizedMessage());
        }
    };

    ApiCallback saveCallback = new ApiCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(JSONObject result) {
            // The result carries no extras; the caller learns only that the save succeeded.
            Intent data = new Intent();
            setResult(RESULT_OK, data);
            finish();
        }

        @Override
        public void onError(ApiException exception) {
            ToastUtil.show(ActivityAppSceneAdd.this, exception.getLocalizedMessage());
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_scene_add);
        ButterKnife.bind(this);
        initToolbar();
        initData();
    }

    /**
     * The adapter is bound to the empty list before the intent is read, so loadSceneDevices can
     * fill that same list.
     */
    private void initData() {
        sceneService = new SceneApi();
        sceneDevices = new ArrayList<>();
        deviceAdapter = new SceneDeviceAdapter(this, sceneDevices);
        mListView.setAdapter(deviceAdapter);
        Intent intent = getIntent();
        // An absent extra gives -1, which takes the new-scene path.
        sceneId = intent.getIntExtra("sceneId", -1);
        if (sceneId != -1) {
            String sceneDevices = intent.getStringExtra("devices");
            String devicesAction = intent.getStringExtra("action");
            sceneName = intent.getStringExtra("sceneName");
            mTextTitle.setText(sceneName);
            // 编号不大于 4 的是默认场景，名称不可修改
            if (sceneId <= 4) {
                mTextScene.setText(R.string.text_default_scene);
                mEditSceneName.setEnabled(false);
            }
            mEditSceneName.setText(sceneName);
            loadSceneDevices(sceneDevices, devicesAction);
        } else {
            // A new scene starts with no devices, so there is nothing to edit yet; updateScenes
            // shows the button once the list has entries.
            mButtonEdit.setVisibility(View.GONE);
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // In edit mode a tap must not open the action editor, so rows are only changed
                // through their delete icons.
                if (!editing) {
                    Intent intent = new Intent();
                    intent.setClass(ActivityAppSceneAdd.this, ActivitySceneDeviceAddAction.class);
                    // The cast picks the Parcelable overload of putExtra; the position is sent
                    // along so the result for 164 can replace the same row.
                    intent.putExtra("sceneInfo", (Parcelable) sceneDevices.get(position));
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 164);
                }
            }
        });
    }

    /**
     * devices and actions are parallel arrays: the action at index i belongs to the device at
     * index i, so actions needs an object at every index that devices has.
     */
    private void loadSceneDevices(String sceneDevices, String devicesAction) {
        // Dismissed in deviceInfoCallback after the info request succeeds or fails.
        LoadingDialog.show(this);
        JSONArray devices;
        JSONArray actions;
        try {
            devices = new JSONArray(sceneDevices);
            actions = new JSONArray(devicesAction);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Serials gathered in list order for a single batch info request.
        String[] sns = new String[devices.length()];

        for (int i = 0; i < devices.length(); i++) {
            SceneDeviceBean sceneDeviceBean = new SceneDeviceBean();
            JSONObject action = actions.optJSONObject(i);
            sceneDeviceBean.action = action.toString();
            sceneDeviceBean.parseAction();
            sceneDeviceBean.sn = devices.optString(i);
            sns[i] = devices.optString(i);
            this.sceneDevices.add(sceneDeviceBean);
        }
        new DeviceApi().getDevicesInfo(sns, deviceInfoCallback);
    }


    /**
     * Only RESULT_OK results that carry data are handled. 162 appends the chosen device, 164
     * replaces the row at the returned position, and 166 stores the execution mode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == RESULT_OK) {
                if (requestCode == 162) {
                    SceneDeviceBean sceneDeviceBean = data.getParcelableExtra("sceneInfo");
                    sceneDevices.add(sceneDeviceBean);
                    deviceAdapter.updateScenes(sceneDevices);
                } else if (requestCode == 164) {
                    SceneDeviceBean sceneDeviceBean = data.getParcelableExtra("sceneInfo");
                    int position = data.getIntExtra("position", -1);
                    // Removing and then inserting at the same index replaces the row in place. For
                    // example, editing position 2 of four rows leaves the new bean at index 2 and
                    // the list size at 4.
                    sceneDevices.remove(position);
                    sceneDevices.add(position, sceneDeviceBean);
                    deviceAdapter.updateScenes(sceneDevices);
                } else if (requestCode == 166) {
                    // -1 is used if the extra is missing; showMode only reacts to 0 and 1, so any
                    // other value leaves the mode text unchanged.
                    executionMode = data.getIntExtra("mode", -1);
                    showMode(executionMode);
                }
            }
        }
    }

    /**
     * Hides the action bar's own title; the scene name is shown in mTextTitle instead.
     */
    private void initToolbar() {
        StatusBarUtil.setColor(this, Color.TRANSPARENT);
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Passes the serials already in the scene to the device picker; the picked device comes back
     * under request code 162.
     */
    @OnClick(R.id.buttonAddDevice)
    public void onButtonAddClicked() {
        Intent intent = new Intent();
        intent.setClass(this, ActivitySceneAddSceneSelectDevice.class);
        String[] devicesNoAction = new String[sceneDevices.size()];
        for (int i = 0; i < sceneDevices.size(); i++) {
            devicesNoAction[i] = sceneDevices.get(i).sn;
        }
        intent.putExtra("devices", devicesNoAction);
        startActivityForResult(intent, 162);
    }


    @OnClick(R.id.buttonEdit)
    public void onButtonEditClicked() {
        editing = !editing;
        setEditMode(editing);
    }

    /**
     * The flag is copied onto each bean because getView reads editMode per row to show or hide its
     * delete icon.
     */
    private void setEditMode(boolean edit) {
        for (int i = 0; i < sceneDevices.size(); i++) {
            sceneDevices.get(i).editMode = edit;
        }
        mButtonEdit.setText(editing ? getString(R.string.text_complete) : getString(R.string.text_edit));
        deviceAdapter.updateScenes(sceneDevices);
    }

    /**
     * Builds the serial array and the action array in the same order, so index i of one matches
     * index i of the other. If any stored action string fails to parse, only a stack trace is
     * printed and no save request is sent.
     */
    private void saveScene(int id) {
        JSONArray actions = new JSONArray();
        String[] sns = new String[sceneDevices.size()];
        try {
            for (int i = 0; i < sceneDevices.size(); i++) {
                sns[i] = sceneDevices.get(i).sn;
                actions.put(i, new JSONObject(sceneDevices.get(i).action));
            }

            sceneService.saveSceneActions(actions, sns, id, saveCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @OnClick(R.id.buttonOk)
    public void onButtonOkClicked() {
        String sceneName = mEditSceneName.getText().toString();
        if (sceneId == -1) {
            // Only an empty name is rejected, and only for new scenes; for example, a name made of
            // spaces passes this check.
            if ("".equals(sceneName)) {
                Toast.makeText(this, R.string.text_no_set_scene_name, Toast.LENGTH_LONG).show();
                mEditSceneName.requestFocus();
            } else {
                this.sceneName = sceneName;
                // The reply goes to addCallback, which records the new id and then saves the
                // device actions.
                sceneService.addScene(mEditSceneName.getText().toString(), addCallback);
            }
        } else {
            // A rename is sent only if the text changed. Rename and save are sent one after the
            // other without waiting for each other, and only the save reply closes the screen.
            if (!this.sceneName.equals(sceneName)) {
                sceneService.renameScene(sceneName, String.valueOf(sceneId), renameCallback);
            }
            saveScene(sceneId);
        }
    }

    /**
     * 执行方式
     */
    @OnClick(R.id.text_mode)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("textMode", textMode.getText().toString().trim());
        intent.setClass(this, ActivityAppModeOfExecution.class);
        startActivityForResult(intent, 166);
    }

    protected void showMode(int executionMode) {
        switch (executionMode) {
            case 0: //手动模式
                textMode.setText(getString(R.string.mode_sport_manual));
                break;
            case 1: //自动模式
                textMode.setText(getString(R.string.mode_sport_auto));
                break;
        }
    }


    /**
     * Holds a reference to the activity's list rather than a copy, since every updateScenes call
     * passes sceneDevices back in.
     */
    private class SceneDeviceAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ArrayList<SceneDeviceBean> devices;

        @Override
        public Object getItem(int position) {
            return getDevice(position);
        }

        private SceneDeviceAdapter(Context context, ArrayList<SceneDeviceBean> scenes) {
            this.inflater = LayoutInflater.from(context);
            this.devices = scenes;
        }

        /**
         * An empty list also ends edit mode and hides the edit button, so the next device to be
         * added does not appear in edit mode.
         */
        private void updateScenes(ArrayList<SceneDeviceBean> scenes) {
            this.devices = scenes;
            if (scenes.size() == 0) {
                editing = false;
                mButtonEdit.setText(getString(R.string.text_edit));
                mLayoutNoAction.setVisibility(View.VISIBLE);
                mButtonEdit.setVisibility(View.GONE);
            } else {
                mLayoutNoAction.setVisibility(View.GONE);
                mButtonEdit.setVisibility(View.VISIBLE);
            }
            deviceAdapter.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return devices.size();
        }

        public SceneDeviceBean getDevice(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Row views are reused when Android passes one back, and child views are looked up
            // again on each call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_scene_add_scene_action_item, parent, false);
            }

            ImageView imageView = convertView.findViewById(R.id.imageName);
            ImageView imageDelete = convertView.findViewById(R.id.imageDelete);
            TextView textName = convertView.findViewById(R.id.textName);
            TextView textAction = convertView.findViewById(R.id.textAction);

            imageView.setImageResource(DeviceTypeIcon.fromType(devices.get(position).type).getIconRes());
            try {
                // The level comes from the stored device-info JSON. If it fails to parse, the
                // error is logged and shown in a toast, and the row still gets its name and action
                // text.
                imageView.setImageLevel(DeviceStatusHelper.getImageLevel(new JSONObject(devices.get(position).deviceInfo)));
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.e("scene error:" + e.getLocalizedMessage());
                Toast.makeText(ActivityAppSceneAdd.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
            textName.setText(devices.get(position).nickname);
            textAction.setText(devices.get(position).actionText);
            imageDelete.setVisibility(devices.get(position).editMode ? View.VISIBLE : View.GONE);
            // A listener is set on every bind, so a reused row deletes its current position from
            // the shared list and then refreshes the list.
            imageDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sceneDevices.remove(position);
                    deviceAdapter.updateScenes(sceneDevices);
                }
            });

            return convertView;
        }

    }
}
