/*
 * Lets the user create a room, or edit an existing one, by giving it a name and ticking devices in
 * a checkable list. initData reads the room name and id from the launching intent and requests
 * every device. When that list arrives in edit mode, the room's current devices are requested and
 * ticked. OK starts one of three request chains: create then add devices, set devices when the
 * name is unchanged, or rename then set devices. Each chain ends in saveCallback, which returns
 * RESULT_OK and closes. selectedSns is shared by the click handler and the callbacks.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.request.RequestCallback;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.RequestException;
import com.fenmedex.app.util.StatusBarUtils;
import com.fenmedex.app.util.RoomRequest;
import com.fenmedex.app.util.DeviceRequest;
import com.fenmedex.app.widget.Prompt;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own list item listener so each tap on a row updates selectedSns and the
 * selected-count label.
 */
public class ActivityAddRoomDetails extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Created in initData, which runs before any click handler can use it.
     */
    private RoomRequest roomService;

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.editSceneName)
    EditText editSceneName;
    @BindView(R.id.buttonOk)
    Button buttonOk;
    @BindView(R.id.textDevices)
    TextView textDevices;
    @BindView(R.id.textTitle)
    TextView mTextTitle;

    private DeviceRequest deviceRequest = new DeviceRequest();
    /**
     * devices and deviceItems grow together, so index i in each, and row i in the list, describe
     * the same device.
     */
    private ArrayList<Device> devices = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> deviceItems = new ArrayList<>();
    /**
     * Serial numbers of the ticked devices; filled by taps and, in edit mode, by the room's
     * current device list.
     */
    private ArrayList<String> selectedSns = new ArrayList<>();
    private SimpleAdapter adapter;

    private String roomName = "";
    /**
     * -1 means create mode; any other value is the id of the room being edited.
     */
    private int roomId;

    /**
     * initData runs before initViews, so the device list request is already sent before the
     * adapter exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_room_details);
        ButterKnife.bind(this);

        initData();
        initViews();
    }

    private void initViews() {
        StatusBarUtils.apply(this, 0);
        setSupportActionBar(tb);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The adapter holds deviceItems by reference, so rows added later appear after
        // notifyDataSetChanged without building a new adapter.
        adapter = new SimpleAdapter(this, deviceItems, R.layout.activity_add_room_listview_item,
                new String[]{"deviceName", "image"},
                new int[]{R.id.addRoomItemText, R.id.addRoomItemImg});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // selectedSns is still empty at this point, so the label starts at zero.
        textDevices.setText(getResources().getString(R.string.text_choose_devices, selectedSns.size()));
    }

    private void initData() {
        roomService = new RoomRequest();
        Intent intent = getIntent();
        roomName = intent.getStringExtra("roomName");
        if (!TextUtils.isEmpty(roomName)) {
            // Any name other than this literal is treated as preset: it becomes the title and the
            // name field is filled and locked. The literal itself leaves the field editable and
            // the title unchanged.
            if (!"自定义".equals(roomName)) {     //如果名字是系统提供的
                mTextTitle.setText(roomName);
                editSceneName.setText(roomName);
                editSceneName.setEnabled(false);
            }
        }
        // With no roomId extra the default -1 puts the screen in create mode.
        roomId = intent.getIntExtra("roomId", -1);  //默认为-1

        //网络请求,获取所有设备列表
        deviceRequest.getDeviceList(roomDetailCallback);
    }

    @OnClick({R.id.buttonOk, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonOk:
                // The trimmed name must be non-empty and at least one device ticked; otherwise a
                // prompt is shown and no request is sent.
                if (!editSceneName.getText().toString().trim().equals("")) {
                    if (selectedSns.size() != 0) {
                        if (roomId == -1) {//没roomId,需要添加
                            // The new room's devices are added in addRoomCallback once the server
                            // returns the room id; that callback's onStart turns OK off.
                            roomService.createRoom(0, 1, editSceneName.getText().toString(), addRoomCallback);
                        } else {
                            String newRoomName = editSceneName.getText().toString().trim();
                            // Compared after trimming: editing "Bedroom" to "Bedroom " only resets
                            // its devices, while "Study" renames first and sets devices in
                            // updateCallback.
                            if (roomName.equals(newRoomName)) {   //如果设置后的名字和原始的名字相同,更新room
                                // setRoomDevices takes an array, so the list is copied in order.
                                String[] snArray = new String[selectedSns.size()];
                                for (int i = 0; i < selectedSns.size(); i++) {
                                    snArray[i] = selectedSns.get(i);
                                }
                                roomService.setRoomDevices(snArray, roomId, saveCallback);
                            } else {
                                roomService.renameRoom(Integer.valueOf(roomId), newRoomName, updateCallback);
                            }
                        }
                    } else
                        Prompt.show(ActivityAddRoomDetails.this, getResources().getString(R.string.text_select_device));
                } else
                    Prompt.show(ActivityAddRoomDetails.this, getResources().getString(R.string.text_input_room_name));
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }

    /**
     * Keeps selectedSns in line with the ticks on the list, using row position as the index into
     * devices.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ListView has already toggled this row when the listener runs, so true means the row
        // has just been ticked.
        SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
        if (checkedItemPositions.get(position)) {
            selectedSns.add(devices.get(position).sn);
        } else {
            // remove(Object) drops only the first entry equal to this serial number.
            selectedSns.remove(devices.get(position).sn);
        }
        textDevices.setText(getResources().getString(R.string.text_choose_devices, selectedSns.size()));
    }

    /**
     * First step of create mode: on success it adds the selected devices to the new room; on error
     * it shows the message and turns OK back on.
     */
    private RequestCallback addRoomCallback = new RequestCallback() {
        @Override
        public void onStart() {
            buttonOk.setEnabled(false);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject data) {
            // The new room's id is read from group_id; optInt yields 0 if the field is absent.
            roomService.addDevicesToRoom(selectedSns, data.optInt("group_id"), saveCallback);
        }

        @Override
        public void onError(RequestException e) {
            Prompt.show(ActivityAddRoomDetails.this, e.getLocalizedMessage());
            buttonOk.setEnabled(true);
        }
    };

    /**
     * Final step of every save chain.
     */
    private RequestCallback saveCallback = new RequestCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject data) {
            Intent intent = new Intent();
            // In edit mode the caller gets back the row position it passed in (default -1) and the
            // trimmed name, so it can update that row. In create mode the result intent is empty.
            if (roomId != -1) {
                intent.putExtra("position", getIntent().getIntExtra("position", -1));
                intent.putExtra("roomName", editSceneName.getText().toString().trim());
            }
            ActivityAddRoomDetails.this.setResult(RESULT_OK, intent);
            ActivityAddRoomDetails.this.finish();
        }

        @Override
        public void onError(RequestException e) {
            Prompt.show(ActivityAddRoomDetails.this, e.getLocalizedMessage());
            buttonOk.setEnabled(true);
        }
    };

    /**
     * Runs after a rename; it then sends the device set, which finishes through saveCallback.
     */
    private RequestCallback updateCallback = new RequestCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject data) {
            String[] snArray = new String[selectedSns.size()];
            for (int i = 0; i < selectedSns.size(); i++) {
                snArray[i] = selectedSns.get(i);
            }
            roomService.setRoomDevices(snArray, roomId, saveCallback);

        }

        @Override
        public void onError(RequestException e) {
            Prompt.show(ActivityAddRoomDetails.this, e.getLocalizedMessage());
        }
    };

    //获取房间内设备列表的回调
    private RequestCallback deviceListCallback = new RequestCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject data) throws RequestException {
            // Fills selectedSns with the room's current serial numbers.
            JSONArray items = data.optJSONArray("devices");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                selectedSns.add(item.optString("sn"));
            }
            // Matches each selected serial to its row by comparing against devices: for 3 selected
            // and 10 devices that is 30 comparisons. A serial missing from the full list is
            // counted but ticks no row.
            for (int i = 0; i < selectedSns.size(); i++) {
                for (int j = 0; j < devices.size(); j++) {
                    if (selectedSns.get(i).equals(devices.get(j).sn)) {
                        listView.setItemChecked(j, true);
                    }
                }
            }
            textDevices.setText(getResources().getString(R.string.text_choose_devices, selectedSns.size()));
        }

        @Override
        public void onError(RequestException e) {
            Prompt.show(ActivityAddRoomDetails.this, e.getLocalizedMessage());
            // OK is turned off, so this screen cannot save after this failure.
            buttonOk.setEnabled(false);
        }
    };

    //获取所有设备列表的回调
    private RequestCallback roomDetailCallback = new RequestCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {
        }

        // Builds one Device and one list row per entry in the response, in the same order.
        @Override
        public void onSuccess(JSONObject data) {
            JSONArray items = data.optJSONArray("devices");
            for (int i = 0; i < items.length(); i++) {
                String sn = items.optJSONObject(i).optString("sn");
                String nickName = items.optJSONObject(i).optString("nickname");
                int type = items.optJSONObject(i).optInt("type");
                int subType = items.optJSONObject(i).optInt("subtype");
                String passwd = items.optJSONObject(i).optString("passwd");
                devices.add(new Device(sn, nickName, type, subType, passwd));
                //初始化进去时   图标默认都是未选中状态
                HashMap<String, Object> item = new HashMap<>();
                // devices.get(i) is the device just added only while devices started empty before
                // this loop.
                item.put("deviceName", devices.get(i).nickName);
                item.put("image", R.drawable.add_room_list_select);
                deviceItems.add(item);
            }
            // Covers a response that arrives before initViews has created the adapter.
            if (adapter != null)
                adapter.notifyDataSetChanged();
            // The room's devices are fetched only after the full list exists, because ticking
            // needs row positions. Enabling the name field here also unlocks preset names in edit
            // mode.
            if (roomId != -1) {
                editSceneName.setEnabled(true);
                roomService.getRoomDevices(roomId, deviceListCallback);
            }
        }

        @Override
        public void onError(RequestException e) {
            Prompt.show(ActivityAddRoomDetails.this, e.getLocalizedMessage());
        }
    };
}
