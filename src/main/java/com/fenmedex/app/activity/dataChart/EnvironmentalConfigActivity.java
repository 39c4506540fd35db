/*
 * Shows one row per sensor type with a count of the devices chosen for the current house's chart,
 * and edits that choice through a picker screen. loadItems builds the items list from
 * HomeChartStore and hands it to the adapter. A tap calls openDataSelection, which launches
 * EnvironmentalConfigDeviceActivity through resultLauncher with the row index. onDataSelected then
 * rewrites only that row's summary from the returned device list. The row index travels out and
 * back in the intent, so the result maps to the row that was tapped.
 */
package com.fenmedex.app.activity.dataChart;

import activity.ToolbarActivity;

import app.binding.EnvironmentalConfigBinding;

import app.metric.SensorType;

import app.storage.AppRegistry;
import app.storage.HomeChartStore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class EnvironmentalConfigActivity extends ToolbarActivity {

    /**
     * Registered as a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires; results go to onDataSelected.
     */
    public final ActivityResultLauncher resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onDataSelected);
    public EnvironmentalConfigBinding binding;
    public ConfigItemAdapter adapter;
    public List<Pair<SensorType, String>> items = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = EnvironmentalConfigBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        loadItems();
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    private void loadItems() {
        var houseId = AppRegistry.HouseRegistry.getCurrentHouse().id;
        // Summary per type: no stored IDs gives 未选数据, and three stored IDs give 已选3个数据.
        items = HomeChartStore.create().getDeviceTypes().stream()
                .map(item -> {
                    var list = HomeChartStore.create().getDeviceIds(houseId, item.getCode());
                    return Pair.create(item, list.isEmpty() ? "未选数据" : MessageFormat.format("已选{0}个数据", list.size()));
                })
                .collect(Collectors.toList());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConfigItemAdapter(this);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener((adapter, view, i) -> openDataSelection(i));
        adapter.setNewData(items);
    }

    public final void openDataSelection(int position) {
        var dataType = adapter.getData().get(position).first;
        var code = dataType.getCode();

        var intent = new Intent(this, EnvironmentalConfigDeviceActivity.class);
        // The picker reads key and title, and echoes index back so onDataSelected knows which row
        // to update.
        intent.putExtra("index", position);
        intent.putExtra("key", code);
        intent.putExtra("title", MessageFormat.format("选择{0}数据", dataType.getName(this)));
        resultLauncher.launch(intent);
    }

    public void onDataSelected(ActivityResult result) {
        // Cancelled or empty results leave the rows unchanged.
        if (result.getResultCode() != RESULT_OK || result.getData() == null)
            return;

        var intent = result.getData();
        var index = intent.getIntExtra("index", -1);
        var devices = intent.getStringArrayListExtra("devices");

        // A missing index extra defaults to -1, and that or a missing device list means there is
        // nothing to update.
        if (index == -1 || devices == null)
            return;

        String desc = devices.isEmpty() ? "未选数据" : MessageFormat.format("已选{0}个数据", devices.size());

        var tuple = items.get(index);
        items.set(index, Pair.create(tuple.first, desc));
        adapter.notifyItemChanged(index);
    }

    /**
     * Rows show the type's display name and its selection summary; passing null data starts the
     * adapter empty until setNewData.
     */
    public static class ConfigItemAdapter extends BaseQuickAdapter<Pair<SensorType, String>, BaseViewHolder> {

        public final Context context;

        public ConfigItemAdapter(Context context) {
            super(R.layout.view_recycler_item_detail, null);
            this.context = context;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Pair<SensorType, String> item) {
            helper.setText(R.id.text_name, item.first.getName(context));
            helper.setText(R.id.text_detail, item.second);
        }
    }
}
