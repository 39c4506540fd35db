/*
 * Shows one scene's devices with their actions and lets the user add, re-edit or delete them
 * before saving through SceneApi. initData reads the scene from the launching Intent. A sceneId of
 * -1 means a new scene; otherwise loadDevices parses the device and action JSON into sceneDevices,
 * and a DeviceApi query later fills in each bean's details. The activity, its adapter and the
 * result handlers all share sceneDevices, and each change is followed by adapter.setDevices. On
 * OK, a new scene is created and then saved with its returned id, an existing one is renamed if
 * needed and saved, and a successful save finishes with RESULT_OK.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.Intent;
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

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.adapter.DeviceTypeIcon;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.component.SceneDeviceBean;
import com.fenmedex.app.util.DeviceApi;
import com.fenmedex.app.util.DeviceStatusHelper;
import com.fenmedex.app.util.SceneApi;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这里应该是情景详细页
 */
public class ActivityAppSceneDetails extends BaseActivity {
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
    @BindView(R.id.executing_way)
    LinearLayout executingWay;
    @BindView(R.id.buttonAddTimer)
    Button buttonAddTimer;
    @BindView(R.id.sceneDetailsDeviceNumber)
    TextView sceneDetailsDeviceNumber;
    @BindView(R.id.imageScene)
    ImageView imageScene;
    @BindView(R.id.text_mode)
    TextView textMode;
    @BindView(R.id.scene)
    TextView scene;
    @BindView(R.id.textExecuteDevice)
    TextView textExecuteDevice;
    /**
     * Read from the "sceneId" extra; -1 marks a scene that does not exist yet, and addCallback
     * replaces it with the id the server returns.
     */
    private int sceneId;
    private String sceneName;
    /**
     * The adapter holds this same list instance, so entries added or removed here are what the
     * list view shows after notifyDataSetChanged.
     */
    private ArrayList<SceneDeviceBean> sceneDevices;
    private SceneAdapter adapter;
    /**
     * True while delete icons are shown; toggled by the edit button, reset by setDevices when the
     * list empties, and row taps open the action editor only while it is false.
     */
    private boolean editing = false;
    private SceneApi sceneHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_scene_details);

        // Binding must come after setContentView, because the views it looks up belong to that
        // layout.
        ButterKnife.bind(this);
        setupToolbar();

        initData();
    }


    private void initData() {
        sceneHelper = new SceneApi();
        sceneDevices = new ArrayList<>();
        // The adapter exists before the Intent is read, because loadDevices and the callbacks end
        // by calling adapter.setDevices.
        adapter = new SceneAdapter(this, sceneDevices);
        mListView.setAdapter(adapter);
        Intent intent = getIntent();
        // When the extra is absent the default -1 selects new-scene mode: the edit button is
        // hidden, the name stays editable and no devices are loaded.
        sceneId = intent.getIntExtra("sceneId", -1);
        if (sceneId != -1) {
            String devices = intent.getStringExtra("devices");
            String actions = intent.getStringExtra("action");
            sceneName = intent.getStringExtra("sceneName");
            mTextTitle.setText(sceneName);
            // Only ids 0 to 3 pick a fixed image; any other id keeps the image from the layout.
            switch (sceneId) {
                case 0:
                    imageScene.setImageResource(R.drawable.go_home);
                    break;
                case 1:
                    imageScene.setImageResource(R.drawable.leave_home);
                    break;
                case 2:
                    imageScene.setImageResource(R.drawable.sleep);
                    break;
                case 3:
                    imageScene.setImageResource(R.drawable.get_up);
                    break;
                default:
                    break;
            }
            // Ids up to 4 get the default-scene label and a disabled name field, so the name text
            // stays equal to sceneName and onButtonOkClicked sends no rename for them.
            if (sceneId <= 4) {
                mTextScene.setText(R.string.text_default_scene);
                mEditSceneName.setEnabled(false);
            }
            mEditSceneName.setText(sceneName);
            loadDevices(devices, actions);

        } else {
            mButtonEdit.setVisibility(View.GONE);
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The bean travels with its list position; onActivityResult uses that position
                // under request code 164 to replace the entry in place.
                if (!editing) {
                    Intent intent = new Intent();
                    intent.setClass(ActivityAppSceneDetails.this, ActivitySceneDeviceAddAction.class);
                    intent.putExtra("sceneInfo", (Parcelable) sceneDevices.get(position));
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 164);
                }
            }
        });
    }

    /**
     * Merges the query reply into the existing beans by serial number; every bean whose sn matches
     * a returned device is updated, and a bean with no match keeps its type, nickname and
     * deviceInfo unset.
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
            Logger.d("scene detail device info :" + result, new Object[0]);
            JSONArray array = result.optJSONArray("dev");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.optJSONObject(i);
                String sn = jo.optString("sn");
                for (int j = 0; j < sceneDevices.size(); j++) {
                    if (sn.equals(sceneDevices.get(j).sn)) {
                        sceneDevices.get(j).type = jo.optInt("type");
                        sceneDevices.get(j).subtype = jo.optInt("subtype");
                        sceneDevices.get(j).nickname = jo.optString("nickname");
                        // The raw device JSON is stored so getView can parse it to choose the
                        // icon's image level.
                        sceneDevices.get(j).deviceInfo = jo.toString();
                    }
                }
            }
            // Refreshes once, after every returned device has been merged.
            adapter.setDevices(sceneDevices);
        }

        @Override
        public void onError(ApiException apiEx) {
            ToastUtil.show(ActivityAppSceneDetails.this,apiEx.getLocalizedMessage());
        }
    };

    /***
     * 加载情景设备
     * @param devices
     * @param actions
     */
    private void loadDevices(String devices, String actions) {
        // If either string fails to parse as a JSON array, the method returns with no devices
        // added and no query sent.
        JSONArray deviceArray;
        JSONArray actionArray;
        try {
            deviceArray = new JSONArray(devices);
            actionArray = new JSONArray(actions);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        sceneDetailsDeviceNumber.setText(String.valueOf(deviceArray.length()).trim());
        String[] sns = new String[deviceArray.length()];
        // Devices and actions are paired by index, e.g. devices ["a","b"] with two action objects
        // give two beans, "a" with action 0 and "b" with action 1.
        for (int i = 0; i < deviceArray.length(); i++) {
            SceneDeviceBean beanSceneInfo = new SceneDeviceBean();
            beanSceneInfo.action = actionArray.optJSONObject(i).toString();
            beanSceneInfo.parseAction();
            beanSceneInfo.sn = deviceArray.optString(i);
            sns[i] = deviceArray.optString(i);
            sceneDevices.add(beanSceneInfo);
        }
        // Device details arrive later in deviceInfoCallback; until then each row shows the bean's
        // unset type and nickname.
        new DeviceApi().queryDevices(sns, deviceInfoCallback);
    }

    /**
     * Hides the toolbar's own title; the scene name is shown in mTextTitle instead.
     */
    private void setupToolbar() {
        StatusBarUtil.setStatusBar(this, 0);
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
            supportActionBar.setDisplayShowTitleEnabled(false);

    }

    /**
     * 添加设备按钮监听
     */
    @OnClick(R.id.buttonAddDevice)
    public void onButtonAddClicked() {
        Intent intent = new Intent();
        intent.setClass(this, ActivitySceneAddSceneSelectDevice.class);
        // The serial numbers already in the scene are passed to the selection screen; the chosen
        // device comes back under request code 162 and is appended.
        String[] id = new String[sceneDevices.size()];
        for (int i = 0; i < sceneDevices.size(); i++) {
            id[i] = sceneDevices.get(i).sn;
        }
        intent.putExtra("devices", id);
        startActivityForResult(intent, 162);
    }


    /**
     * 编 辑 情 景 的 监 听
     */
    @OnClick(R.id.buttonEdit)
    public void onButtonEditClicked() {
        editing = !editing;
        setEditMode(editing);
    }

    /**
     * Flags every bean so getView shows or hides its delete icon; the label follows the editing
     * field, which the caller sets to the same value first.
     */
    private void setEditMode(boolean editable) {
        for (int i = 0; i < sceneDevices.size(); i++) {
            sceneDevices.get(i).editable = editable;
        }
        mButtonEdit.setText(editing
                ? getString(R.string.text_complete)
                : getString(R.string.text_edit)
        );
        adapter.setDevices(sceneDevices);
    }

    /**
     * 完 成 编 辑 监 听
     */
    @OnClick(R.id.buttonOk)
    public void onButtonOkClicked() {
        final String newName = mEditSceneName.getText().toString();
        // For a new scene an empty name is refused with a toast and focus on the field; otherwise
        // the scene is created, and saving waits for addCallback to supply the id.
        if (sceneId == -1) {
            if ("".equals(newName)) {
                Toast.makeText(this, R.string.text_no_set_scene_name, Toast.LENGTH_LONG).show();
                mEditSceneName.requestFocus();
            } else {
                sceneName = newName;
                sceneHelper.addScene(mEditSceneName.getText().toString(), addCallback);
            }
        } else {
            // A rename is sent only when the text changed, and saveScene runs straight after
            // without waiting for the rename reply, so the two requests proceed independently.
            if (!sceneName.equals(newName)) {
                sceneHelper.renameScene(newName, String.valueOf(sceneId), renameCallback);
            }
            saveScene(sceneId);
        }
    }

    /**
     * Success is only logged; an error shows a toast and leaves the screen open.
     */
    ApiCallback renameCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject result) {
            Logger.d("scene rename result:" + result, new Object[0]);
        }

        @Override
        public void onError(ApiException apiEx) {
            ToastUtil.show(ActivityAppSceneDetails.this,apiEx.getLocalizedMessage());
        }
    };

    /**
     * 添 加 情 景 Callback
     */
    ApiCallback addCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject result) {
            Logger.d("scene add scene :" + result, new Object[0]);
            // The returned id is kept in the sceneId field, so a later OK saves this same scene.
            int sceneId = result.optInt("scene_id");
            ActivityAppSceneDetails.this.sceneId = sceneId;
            saveScene(sceneId);
        }

        @Override
        public void onError(ApiException apiEx) {
            ToastUtil.show(ActivityAppSceneDetails.this,apiEx.getLocalizedMessage());

        }
    };

    /***
     * 保存编辑过后的情景
     * @param sceneId
     */
    private void saveScene(int sceneId) {
        // sns[i] and action object i come from the same bean, keeping the index pairing that
        // loadDevices reads; if any action is not valid JSON the error is printed and no save
        // request is sent.
        JSONArray array = new JSONArray();
        String[] sns = new String[sceneDevices.size()];
        try {
            for (int i = 0; i < sceneDevices.size(); i++) {
                sns[i] = sceneDevices.get(i).sn;
                array.put(i, new JSONObject(sceneDevices.get(i).action));
            }
            sceneHelper.saveScene(array, sns, sceneId, saveCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Success returns RESULT_OK with an empty Intent and closes the screen; an error only shows a
     * toast, so the user can press OK again.
     */
    ApiCallback saveCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject result) {
            Intent data = new Intent();
            setResult(RESULT_OK, data);
            finish();

        }

        @Override
        public void onError(ApiException apiEx) {
            ToastUtil.show(ActivityAppSceneDetails.this,apiEx.getLocalizedMessage());
        }
    };

    /**
     * 添 加 设 备 与 修 改 动 作 的 结 果
     * @param requestCode 请 求 码
     * @param resultCode 结 果 码
     * @param data 数 据 Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data or without RESULT_OK leave the list untouched.
        if (null != data && resultCode == RESULT_OK) {
            if (requestCode == 162) {
                // A device chosen on the selection screen is appended to the end of the list.
                SceneDeviceBean newDevice = data.getParcelableExtra("sceneInfo");
                sceneDevices.add(newDevice);
                adapter.setDevices(sceneDevices);
            } else if (requestCode == 164) {
                SceneDeviceBean newDevice = data.getParcelableExtra("sceneInfo");
                // The edited bean replaces the one at the position sent with the row tap, so list
                // order is kept.
                int position = data.getIntExtra("position", -1);
                sceneDevices.remove(position);
                sceneDevices.add(position, newDevice);
                adapter.setDevices(sceneDevices);
            }
        }
    }

    /***************************************************************************************8
     * 内部类 - Adapter
     ************************************************************************************/
    private class SceneAdapter extends BaseAdapter {

        private LayoutInflater inflater;//布局转换器

        /**
         * Points to the activity's sceneDevices list, so removals in the activity are seen here
         * too.
         */
        private ArrayList<SceneDeviceBean> devices;

        @Override
        public Object getItem(int position) {
            return getDevice(position);
        }

        private SceneAdapter(Context context, ArrayList<SceneDeviceBean> devices) {
            inflater = LayoutInflater.from(context);
            this.devices = devices;
        }

        /**
         * 设备列表
         * @param devices 设备
         */
        private void setDevices(ArrayList<SceneDeviceBean> devices) {
            // Keeps the screen in step with the list: an empty list leaves edit mode, resets the
            // button label, shows the no-action layout and hides the edit button, while a
            // non-empty list shows the button and hides that layout.
            this.devices = devices;
            if (devices.size() == 0) {
                editing = false;
                mButtonEdit.setText(getString(R.string.text_edit));
                mLayoutNoAction.setVisibility(View.VISIBLE);
                mButtonEdit.setVisibility(View.GONE);
            } else {
                mLayoutNoAction.setVisibility(View.GONE);
                mButtonEdit.setVisibility(View.VISIBLE);
            }
            // The activity's adapter field is this same instance, so the notification refreshes
            // this list.
            adapter.notifyDataSetChanged();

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
            // Recycled rows are reused, and every widget, including the delete icon's visibility,
            // is set again below so no state from an earlier row remains.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_scene_add_scene_action_item, parent, false);
            }
            ImageView icon = (ImageView) convertView.findViewById(R.id.imageName);
            ImageView delete = (ImageView) convertView.findViewById(R.id.imageDelete);
            TextView name = (TextView) convertView.findViewById(R.id.textName);
            TextView action = (TextView) convertView.findViewById(R.id.textAction);
            icon.setImageResource(DeviceTypeIcon.fromType(devices.get(position).type).getIconRes());
            // If deviceInfo does not parse as JSON, the row keeps the type icon's default level
            // and the error is logged and shown as a toast.
            try {
                icon.setImageLevel(DeviceStatusHelper.getImageLevel(new JSONObject(devices.get(position).deviceInfo)));
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.e("scene error:" + e.getLocalizedMessage(), new Object[0]);
                Toast.makeText(ActivityAppSceneDetails.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
            name.setText(devices.get(position).nickname);
            action.setText(devices.get(position).actionText);
            if (devices.get(position).editable) {
                delete.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);
            }
            // The listener keeps this row's position; removing it and calling setDevices also
            // leaves edit mode once the last device is gone.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sceneDevices.remove(position);
                    adapter.setDevices(sceneDevices);
                }
            });
            return convertView;
        }
    }

    /**
     * Opens the execution-mode screen without asking for a result, so nothing here changes on
     * return.
     */
    @OnClick(R.id.executing_way)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityAppModeOfExecution.class);
        startActivity(intent);
    }
}
