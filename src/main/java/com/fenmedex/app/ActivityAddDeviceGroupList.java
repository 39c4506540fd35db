/*
 * Lets the user pick devices of one type for a device group and save them, either into a new group
 * or into an existing one named by the launching intent. The candidates are the stored devices
 * filtered by the intent's devType. Selection is tracked twice: a serial-to-flag map drives the
 * row icons, and a list of chosen devices is what gets sent on save. In edit mode the group's
 * current members are fetched and marked as selected. On completion, a new group is created first
 * when no id exists, its returned id is used to add the devices, and a success dialog then closes
 * the screen with RESULT_OK.
 */
package com.fenmedex.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.data.DeviceStore;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.GroupApi;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityAddDeviceGroupList extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.complete)
    Button complete;
    /**
     * Holds only the devices that match devType; list positions and adapter positions index into
     * it.
     */
    private ArrayList<Device> deviceList;
    private String groupName;
    private int devType;

    private GroupApi deviceApi;

    private GroupDeviceAdapter adapter;
    //选中的设备保存到list
    List<Device> selectedDevices = new ArrayList<>();
    //选中的设备状态
    private Map<String, Boolean> selectionState = new HashMap<>();
    /**
     * -1 means no group exists yet. onCreate reads it from the intent with -1 as the default, and
     * createGroupCallback overwrites it with the server's group_id, after which saves go to that
     * group.
     */
    private int groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_group_list);
        ButterKnife.bind(this);
        initData();
        setupToolbar();
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.tb);
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary);
        setSupportActionBar(toolbar);
    }


    private void initData() {

        deviceApi = new GroupApi();

        Intent intent = getIntent();
        groupName = intent.getStringExtra("groupName");
        devType = intent.getIntExtra("devType", 0);
        groupId = intent.getIntExtra("groupId", -1);

        ArrayList<Device> devices = DeviceStore.getDevices(this);

        deviceList = new ArrayList<>();
        // Keeps only devices whose type value equals devType; a missing extra gives devType 0, so
        // only type-0 devices stay.
        for (Device device : devices) {
            int dType = device.deviceType.getValue();
            if (devType == dType) {
                deviceList.add(device);
            }
        }

        // Seeds every candidate serial with false so that lookups in the adapter and in
        // onItemClick find a flag.
        setAllSelected(false);

        //是否为分组设备编辑模式
        if (groupId != -1) {
            // In edit mode, the group's current members are requested so they start out selected.
            new GroupApi().getGroupDevices(groupId, loadDevicesCallback);
        }

        mListView.setOnItemClickListener(this);
        adapter = new GroupDeviceAdapter();
        mListView.setAdapter(adapter);
    }

    private void saveDevices() {
        // Builds the serial array in selection order. Callers reach this only with a non-empty
        // selection, because OnClick checks first.
        String[] snArray = new String[selectedDevices.size()];
        for (int i = 0; i < selectedDevices.size(); i++) {
            snArray[i] = selectedDevices.get(i).sn;
        }

        deviceApi.addDevicesToGroup(snArray, groupId, saveGroupCallback);
    }

    ApiCallback loadDevicesCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject res) {
            // Each returned member is added to the selection and flagged true by its serial, so
            // its row shows as checked after the refresh. These devices are built from the
            // response, not taken from deviceList.
            JSONArray devices = res.optJSONArray("devices");
            for (int i = 0; i < devices.length(); i++) {
                JSONObject tmp = devices.optJSONObject(i);
                String sn = tmp.optString("sn");
                String password = tmp.optString("passwd");
                String nickname = tmp.optString("nickname");
                int type = tmp.optInt("type");
                int subType = tmp.optInt("subtype");
                Device device = new Device(sn, nickname, type, subType, password);
                selectedDevices.add(device);
                selectionState.put(sn, true);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(ApiException e) {
            e.printStackTrace();
            ToastUtil.show(ActivityAddDeviceGroupList.this, e.getLocalizedMessage());
        }
    };

    private ApiCallback createGroupCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject res) {
            // The new group's id is stored before saveDevices runs so the devices are added to
            // that group; a missing group_id makes optInt return 0.
            groupId = res.optInt("group_id");
            saveDevices();
        }

        @Override
        public void onError(ApiException e) {
            ToastUtil.show(ActivityAddDeviceGroupList.this, e.getLocalizedMessage());
        }
    };

    private ApiCallback saveGroupCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject res) {
            // Only a successful add shows the dialog; on error the message is toasted and the
            // screen stays open.
            showSuccessDialog();
        }

        @Override
        public void onError(ApiException e) {
            ToastUtil.show(ActivityAddDeviceGroupList.this, e.getLocalizedMessage());
        }
    };

    //设置全选状态
    private void setAllSelected(boolean flag) {
        // Overwrites the flag of every candidate but leaves selectedDevices alone, so callers must
        // keep the list in step themselves.
        for (int i = 0; i < deviceList.size(); i++) {
            String sn = deviceList.get(i).sn;
            selectionState.put(sn, flag);
        }
    }

    /**
     * 提示弹框 添加分组成功
     */
    public void showSuccessDialog() {
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogFillet))
                .setView(LayoutInflater.from(this).inflate(R.layout.view_dialog_add_device_group_success, null))
                .create();
        dialog.show();

        // Dismissing the dialog in any way reports RESULT_OK to the caller and closes the screen.
        dialog.setOnDismissListener(dialogInterface -> {
            setResult(RESULT_OK);
            finish();
        });


    }

    //创建右上角菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_add_group_list, menu);
        return true;
    }

    //设置点击事件
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.selectedAll:
                setAllSelected(true);
                // Clears the list before refilling it so devices already chosen are not listed
                // twice. For example, with 3 candidates and 1 already chosen, the list ends with
                // exactly the 3 candidates.
                selectedDevices.clear();
                for (int i = 0; i < deviceList.size(); i++) {
                    selectedDevices.add(deviceList.get(i));
                }
                adapter.notifyDataSetChanged();
                break;
        }
        // Every item, including selectedAll, is also passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }


    @OnClick(R.id.complete)
    public void OnClick(View view) {

        // There are three outcomes: nothing selected shows a prompt; no group id creates the group
        // first, and its callback then saves; otherwise the devices are saved to the existing
        // group.
        if (selectedDevices.size() == 0) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.select_the_device))
                    .setTitle(getString(R.string.device_selection))
                    .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            dialog.show();
        } else if (groupId == -1) {
            deviceApi.createGroup(devType, 0, groupName, createGroupCallback);
        } else {
            saveDevices();
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        //设置选中图标的点击状态
        ImageView iv = (ImageView) view.findViewById(R.id.circle_dot);
        // The icon is toggled directly for instant feedback, and the map flag below is flipped to
        // match, so the adapter draws the same state when the row is rebound.
        iv.setSelected(!iv.isSelected());

        String sn = deviceList.get(position).sn;

        Boolean flag = selectionState.get(sn);
        selectionState.put(sn, !flag);

        // flag holds the state before the click. If it was false, the device becomes selected and
        // is appended. If it was true, every list entry with that serial is removed, and i-- makes
        // the loop also check the entry that shifts into slot i.
        if (!flag) {
            selectedDevices.add(deviceList.get(position));
        } else {
            for (int i = 0; i < selectedDevices.size(); i++) {
                if (sn.equals(selectedDevices.get(i).sn)) {
                    selectedDevices.remove(i);
                    i--;
                }
            }

        }
    }

    /**
     * Draws the deviceList rows, taking each row's checked icon from selectionState by serial.
     */
    private class GroupDeviceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return deviceList.size();
        }

        @Override
        public Object getItem(int position) {
            return deviceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            DeviceViewHolder viewHolder = null;

            // Rows are recycled: a new view gets a holder stored as its tag, and a reused view
            // gets its holder back. In both cases the name and icon are then reset for the current
            // position.
            if (convertView == null) {
                viewHolder = new DeviceViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_device_group_list_item, parent, false);
                viewHolder.checkView = (ImageView) convertView.findViewById(R.id.circle_dot);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.deviceName);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (DeviceViewHolder) convertView.getTag();
            }
            Device device = deviceList.get(position);
            viewHolder.nameView.setText(device.nickname);
            Boolean flag = selectionState.get(device.sn);
            if (flag) {
                viewHolder.checkView.setSelected(true);
            } else {
                viewHolder.checkView.setSelected(false);
            }

            return convertView;
        }

        class DeviceViewHolder {
            ImageView checkView;
            TextView nameView;
        }
    }
}
