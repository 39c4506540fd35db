/*
 * Lets the user name a new device group and choose one device type from a grid that is built from
 * the stored devices. The Next button is enabled only when the name is non-blank and a grid item
 * is selected. onItemClick records only the position. The adapter's getView copies the device type
 * of the selected position into selectedDeviceType while it draws that row, so the type is known
 * only after a redraw. submitGroup checks both values and shows a dialog if one is missing.
 * Otherwise it opens ActivityAddDeviceGroupList with request 56, and a RESULT_OK reply closes this
 * screen with RESULT_OK.
 */
package com.fenmedex.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.adapter.DeviceTypeIcon;
import com.fenmedex.app.data.DeviceStore;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.MyGridView;
import com.fenmedex.app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityAppAddDeviceGroup extends BaseActivity implements AdapterView.OnItemClickListener {

    private DeviceGridAdapter gridAdapter;

    /**
     * Grid index of the chosen entry; -1 means nothing has been chosen yet.
     */
    private int selectedPosition = -1;
    /**
     * Stays -1 until getView draws the selected row, because it is filled in by the adapter, not
     * by onItemClick.
     */
    private int selectedDeviceType = -1;

    @BindView(R.id.editGroupName)
    EditText mEditGroupName;

    @BindView(R.id.mygridView)
    MyGridView mGridView;

    @BindView(R.id.buttonNextStep)
    Button mButtonNextStep;


    /**
     * True while the name field holds non-blank text; kept current by nameWatcher and read by
     * updateNextButton.
     */
    private boolean groupNameValid = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_app_add_device_group);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind because it uses the bound grid and button.
        this.setupDeviceGrid();
        this.registerNameWatcher();
        this.setupToolbar();
    }

    private void registerNameWatcher() {
        this.mEditGroupName.addTextChangedListener(this.nameWatcher);
    }

    TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The text is trimmed first, so a name made only of spaces counts as empty.
            if (TextUtils.isEmpty(editable.toString().trim()))
                ActivityAppAddDeviceGroup.this.groupNameValid = false;
            else
                ActivityAppAddDeviceGroup.this.groupNameValid = true;
            ActivityAppAddDeviceGroup.this.updateNextButton();
        }

    };

    private void setupDeviceGrid() {
        // Starts disabled because neither a name nor a selection exists yet.
        this.mButtonNextStep.setEnabled(false);
        ArrayList<Device> unsortedList = DeviceStore.getDevices(this);
        List<DeviceTypeIcon> devices = new ArrayList<>();

        // one grid entry per device type
        List<Integer> existDeviceIcons = new ArrayList<>();
        // Keeps only the first device of each type, in order of first appearance: devices of types
        // 3, 1, 3 give two entries, type 3 then type 1.
        for (int i = 0; i < unsortedList.size(); i++) {
            int type = unsortedList.get(i).deviceType.getType();
            if (!existDeviceIcons.contains(type)) {
                existDeviceIcons.add(type);
                devices.add(unsortedList.get(i).deviceType);
            }
        }


        this.gridAdapter = new DeviceGridAdapter(devices);
        this.mGridView.setAdapter(this.gridAdapter);
        this.mGridView.setOnItemClickListener(this);
    }

    private void setupToolbar() {
        // toolbar is a field inherited from BaseActivity.
        this.toolbar = (Toolbar) findViewById(R.id.tb);
        StatusBarUtil.setColor(this, R.color.theme_color_primary);
        this.setSupportActionBar(this.toolbar);
    }

    private void updateNextButton() {
        // Both conditions are needed: a non-blank name and a grid selection.
        if (this.groupNameValid && this.selectedPosition != -1)
            this.mButtonNextStep.setEnabled(true);
        else
            this.mButtonNextStep.setEnabled(false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // notifyDataSetChanged makes the grid redraw, and that redraw moves the selection dot and
        // sets selectedDeviceType in getView.
        this.selectedPosition = position;
        this.gridAdapter.notifyDataSetChanged();
        this.updateNextButton();
    }

    @OnClick(R.id.buttonNextStep)
    public void OnClick(View view) {
        this.submitGroup();
    }

    private void submitGroup() {
        // The name is trimmed again here, because the text may have changed after the watcher last
        // ran.
        String theNewGroupName = this.mEditGroupName.getText().toString().trim();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (TextUtils.isEmpty(theNewGroupName)) {

            builder.setMessage(this.getString(R.string.device_group_name_cannot_null))
                    .setTitle(this.getString(R.string.add_new_device_group))
                    .setPositiveButton(this.getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    }).create().show();

        } else if (-1 == this.selectedDeviceType) {
            // Reached while selectedDeviceType is still -1, that is, before any redraw has
            // recorded the type of the selected row.
            builder.setMessage(this.getString(R.string.select_device_type))
                    .setTitle(this.getString(R.string.add_new_device_group))
                    .setPositiveButton(this.getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } else {
            // Go to the add device list activity
            Intent intent = new Intent(this, ActivityAddDeviceGroupList.class);
            intent.putExtra("groupName", theNewGroupName);
            intent.putExtra("devType", this.selectedDeviceType);
            // Request code 56 is the value onActivityResult checks before closing this screen.
            this.startActivityForResult(intent, 56);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only a successful result for request 56 passes success on and closes
        // this screen. Any other result leaves it open.
        if (RESULT_OK == resultCode && 56 == requestCode) {
            this.setResult(RESULT_OK);
            this.finish();
        }

    }

    /**
     * Holds one DeviceTypeIcon per grid entry and shares the selection state of the enclosing
     * activity.
     */
    private class DeviceGridAdapter extends BaseAdapter {
        List<DeviceTypeIcon> devices;

        public DeviceGridAdapter(List<DeviceTypeIcon> devices) {
            this.devices = devices;
        }

        @Override
        public int getCount() {
            return this.devices.size();
        }

        @Override
        public Object getItem(int position) {
            return this.devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id because the list has no other key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            final DeviceTypeIcon device = this.devices.get(position);
            GridItemHolder holder;

            // A new row is inflated and its child views are cached in a holder stored as the tag;
            // a recycled row reuses that holder.
            if (null == convertView) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_app_add_device_group_gridview, parent, false);

                holder = new GridItemHolder();
                holder.deviceName = (TextView) v.findViewById(R.id.deviceName);
                holder.deviceImage = (ImageView) v.findViewById(R.id.deviceImage);
                holder.circleDot = (ImageView) v.findViewById(R.id.circle_dot);

                v.setTag(holder);
            } else {
                v = convertView;
                holder = (GridItemHolder) v.getTag();
            }

            holder.deviceImage.setImageResource(device.getImageResId());
            holder.deviceImage.setImageLevel(1);
            holder.deviceName.setText(device.getName());

            // mark the selected entry and remember its device type
            if (ActivityAppAddDeviceGroup.this.selectedPosition == position) {
                holder.circleDot.setSelected(true);
                ActivityAppAddDeviceGroup.this.selectedDeviceType = device.getType();
            } else {
                // Cleared explicitly because a recycled row may still show the dot from the
                // position it last displayed.
                holder.circleDot.setSelected(false);
            }

            return v;
        }

        /**
         * Caches a row's child views so findViewById runs only when the row is first inflated.
         */
        class GridItemHolder {

            TextView deviceName;
            ImageView deviceImage;
            ImageView circleDot;
        }

    }
}
