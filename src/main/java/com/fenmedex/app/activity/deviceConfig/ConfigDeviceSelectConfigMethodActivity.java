/*
 * Lets the user pick a network-configuration method from a two-column grid and opens
 * ActivityAppConfigNewDeviceV2 with the chosen method's code. The grid always offers Smart, AP and
 * Bluetooth, and adds QR only when the is_qr_code_enable boolean resource is true. setupMethodList
 * also puts a BluetoothDeviceListFragment into fragment_container on the same screen.
 */
package com.fenmedex.app.activity.deviceConfig;

import config.ConfigType;

import activity.ToolbarActivity;

import app.binding.ConfigMethodSelectBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.bluetoothConfig.BluetoothDeviceListFragment;

import java.util.ArrayList;

public class ConfigDeviceSelectConfigMethodActivity extends ToolbarActivity {

    public ConfigMethodSelectBinding binding;

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ConfigMethodSelectBinding.inflate(LayoutInflater.from(this));
        setContentView(this.binding.getRoot());

        this.setupMethodList();
    }

    private void showBluetoothFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, BluetoothDeviceListFragment.newInstance(""));
        transaction.commit();
    }

    private void setupMethodList() {
        // The grid has two columns that scroll vertically.
        this.binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        MethodAdapter adapter = new MethodAdapter();
        adapter.bindToRecyclerView(this.binding.recyclerView);
        var data = new ArrayList<ConfigType>();
        data.add(ConfigType.SmartConfig);
        data.add(ConfigType.ApConfig);
        data.add(ConfigType.BluetoothConfig);
        if (getResources().getBoolean(R.bool.is_qr_code_enable)) {
            data.add(ConfigType.QR);
        }

        // setNewData replaces the null list given in the adapter constructor, so the list order
        // above is the display order.
        adapter.setNewData(data);

        // The extra sends the code of the item's getConnectionMode(), not of getConnectionType(),
        // as networkMethod. The position i indexes the adapter's current data.
        adapter.setOnItemClickListener((ignored, view, i) -> {
              ConfigType method = adapter.getData().get(i);
              Intent intent = new Intent(getActivity2(), ActivityAppConfigNewDeviceV2.class);
              intent.putExtra("networkMethod", method.getConnectionMode().getCode());
              startActivity(intent);
        });

        showBluetoothFragment();
    }

    /**
     * Each row shows only the name and icon resources of its ConfigType; convert passes the work
     * to bindItem.
     */
    public static class MethodAdapter extends BaseQuickAdapter<ConfigType, BaseViewHolder> {
        public MethodAdapter() {
            super(R.layout.view_recycler_item_config_type2, null);
        }

        @Override
        public void convert(BaseViewHolder helper, ConfigType item) {
            bindItem(helper, item);
        }

        public void bindItem(BaseViewHolder vh, ConfigType type) {
            vh.setText(R.id.text_name, type.getNameRes());
            vh.setImageResource(R.id.image, type.getIconRes());
        }
    }
}
