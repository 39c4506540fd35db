/*
 * Lets the user choose single or peak-valley electricity pricing and a province, city and area for
 * a device, then passes both to the next setup screen. On start it reads the device from the
 * intent and asks the server for the current price setup to preselect the pricing type and
 * location. The location comes from a three-tab bottom sheet built over nested JSON in R.raw.area,
 * where one adapter shows whichever level is active and three index fields remember the choice.
 * Next checks that a location is set, opens the screen for the chosen pricing type and closes this
 * one.
 */
package com.fenmedex.app.device.thermostat.kd5p601;

import app.api.DeviceApi;
import app.binding.ElectricityPriceSetBinding;
import app.binding.PopupPriceSelectAddressBinding;
import app.util.CommonUtils;

import activity.ToolbarActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ui.AppBottomSheetDialog;
import ui.ToastUtils2;

public class ActivityDeviceElectricityPriceSet extends ToolbarActivity {

    /**
     * Children of the most recently picked province. It is set when a province is picked or the
     * sheet opens, and read when a city is picked to list that city's areas.
     */
    public JsonNode cityNodes;

    /**
     * Read from the intent and passed unchanged to the next screen.
     */
    public Device device;

    /**
     * Positions of the chosen province, city and area in the open sheet's lists; -1 marks a level
     * that needs choosing again because a higher level changed.
     */
    public int provinceIndex = 0;
    public int cityIndex = 0;
    public int areaIndex = 0;

    public ElectricityPriceSetBinding binding;

    private void bindListeners() {
        binding.buttonNext.setOnClickListener(this::onNextClick);
        binding.layoutLocation.setOnClickListener(this::showAreaPicker);
    }

    /**
     * Without a device extra nothing is requested, and the default radio and location text stay in
     * place.
     */
    private void loadPriceConfig() {
        device = getIntent().getParcelableExtra("device");
        if (device == null) {
            return;
        }

        DeviceApi.getEnergyPrice(device.id)
                .to(bindUntilDestroy())
                .subscribe(response -> {
                    JsonNode fgp_p = response.path("fgp_p");
                    if (fgp_p != null) {
                        boolean f = false;
                        // Any nonzero entry in fgp_p selects peak-valley pricing. An all-zero or
                        // absent array selects single pricing, since path on a missing field
                        // yields a node of size 0.
                        for (int i = 0; i < fgp_p.size(); i++) {
                            if (fgp_p.path(i).asInt(0) != 0) {
                                f = true;
                                break;
                            }
                        }
                        binding.radioGroup.check(f ? R.id.radioPeakValleyPrice : R.id.radioSinglePrice);
                    } else {
                        return;
                    }
                    // An empty or missing dev_addr keeps the current location text.
                    String address = response.path("dev_addr").asText("");
                    if (TextUtils.isEmpty(address)) {
                        return;
                    }
                    binding.textLocation.setText(address);
                }, ex -> {
                    ToastUtils2.show(getActivity2(), ex.getLocalizedMessage());
                });
    }

    private void onNextClick(View view) {
        String address = binding.textLocation.getText().toString().trim();
        // The placeholder -- counts as no location, the same as empty text.
        if (TextUtils.isEmpty(address) || "--".equals(address)) {
            ToastUtils2.show(this, getString(R.string.text_location_not_selected));
            return;
        }

        Intent intent = new Intent();
        // Single pricing goes to the single-price screen and anything else to the peak-valley
        // config screen; finish removes this screen from the back stack.
        if (binding.radioSinglePrice.isChecked()) {
            intent.setClass(ActivityDeviceElectricityPriceSet.this, ActivityDeviceElectricityPriceSingleSet.class);
        } else {
            intent.setClass(ActivityDeviceElectricityPriceSet.this, ActivityDeviceElectricityPriceConfig.class);
        }
        intent.putExtra("device", device);
        intent.putExtra("address", address);
        startActivity(intent);
        finish();
    }

    @Override
    public void setupStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(0x00);
        getToolbar().setFitsSystemWindows(true);
    }

    /**
     * Each opening starts over at index 0 for all three levels, so the tabs first show the first
     * province, its first city and that city's first area, and Complete without any taps returns
     * that address.
     */
    public final void showAreaPicker(View view) {
        provinceIndex = 0;
        cityIndex = 0;
        areaIndex = 0;

        PopupPriceSelectAddressBinding popupBinding = PopupPriceSelectAddressBinding.inflate(LayoutInflater.from(this));
        List<String> provinces = new ArrayList<>();
        List<String> cites = new ArrayList<>();
        List<String> areas = new ArrayList<>();

        AppBottomSheetDialog dialog = new AppBottomSheetDialog(this);
        dialog.setContentView(popupBinding.getRoot());
        dialog.show();

        popupBinding.recyclerView.setHasFixedSize(true);
        popupBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 对话框中的列表
        SelectionAdapter selectionAdapter = new SelectionAdapter();
        selectionAdapter.bindToRecyclerView(popupBinding.recyclerView);

        // 初始化省级列表数据
        ArrayNode province = CommonUtils.readJsonArray(this, R.raw.area);
        // Each element is read as an object with a name and a children array; a missing name
        // becomes an empty string.
        for (int i = 0; i < province.size(); i++) {
            provinces.add(province.path(i).path("name").asText(""));
        }

        // 设置列表数据并监听回调
        selectionAdapter.setNewData(provinces);
        // The selected tab decides which level a tap belongs to; tab positions 0, 1 and 2 carry
        // the tags 1, 2 and 3 that the tab listener switches on.
        selectionAdapter.setOnItemClickListener((adapter, view1, position) -> {
            switch (popupBinding.tabLayout.getSelectedTabPosition()) {
                case 0: { // page == 1
                    // 更新选中条目的位置
                    provinceIndex = position;
                    // Picking a province resets the lower levels: both go to -1, and the area list
                    // stays empty until a city is picked.
                    cityIndex = -1;
                    areaIndex = -1;

                    String title = provinces.get(position);
                    // 根据当前选择的省份，初始化城市列表数据
                    cityNodes = province.path(position).path("children");
                    // 清空两个集合中的数据
                    cites.clear();
                    areas.clear();
                    for (int i = 0; i < cityNodes.size(); i++) {
                        cites.add(cityNodes.path(i).path("name").asText(""));
                    }

                    TabLayout.Tab tab = popupBinding.tabLayout.getTabAt(0);
                    Objects.requireNonNull(tab).setText(title);
                    tab = popupBinding.tabLayout.getTabAt(1);
                    // Selecting the city tab fires the tab listener, which loads cites and clears
                    // the highlight because cityIndex is -1.
                    Objects.requireNonNull(tab).setText(R.string.text_city).select();
                    tab = popupBinding.tabLayout.getTabAt(2);
                    Objects.requireNonNull(tab).setText(R.string.text_area);

                    selectionAdapter.setNewData(cites);
                }
                break;
                case 1: { // page == 2
                    // 更新选中条目的位置
                    cityIndex = position;
                    areaIndex = -1;

                    String title = selectionAdapter.getData().get(position);
                    // 根据当前选择的市，初始化地区列表数据
                    JsonNode areaNodes = cityNodes.path(position).path("children");

                    areas.clear();
                    for (int i = 0; i < areaNodes.size(); i++) {
                        areas.add(areaNodes.path(i).path("name").asText(""));
                    }

                    TabLayout.Tab tab = popupBinding.tabLayout.getTabAt(1);
                    Objects.requireNonNull(tab).setText(title);
                    tab = popupBinding.tabLayout.getTabAt(2);
                    Objects.requireNonNull(tab).setText(R.string.text_area).select();

                    selectionAdapter.setNewData(areas);
                }
                break;
                case 2: { // page == 3
                    // 更新选中条目的位置
                    areaIndex = position;
                    // Only the area level highlights the tapped row; the province and city levels
                    // move on to the next tab instead.
                    selectionAdapter.setSelectedPosition(position);

                    String title = selectionAdapter.getData().get(position);
                    // 更新选项卡标签
                    TabLayout.Tab tab = popupBinding.tabLayout.getTabAt(2);
                    Objects.requireNonNull(tab).setText(title);
                }
                break;
            }
        });

        popupBinding.cancelButton.setOnClickListener(view1 -> dialog.dismiss());
        popupBinding.completeButton.setOnClickListener(view1 -> {
            // Any level left at -1 blocks completion. For example, picking a province and a city
            // but no area keeps the sheet open and shows a toast.
            if (provinceIndex == -1 || cityIndex == -1 || areaIndex == -1) {
                ToastUtils.showLong(R.string.text_location_not_selected);
                return;
            }
            // Joins the three names with single spaces, so names A, B and C give the address A B
            // C.
            String address = String.format("%s %s %s", provinces.get(provinceIndex), cites.get(cityIndex), areas.get(areaIndex));
            binding.textLocation.setText(address);
            dialog.dismiss();
        });

        // 初始化选项卡标签
        String provinceTitle = provinces.get(provinceIndex);
        selectionAdapter.setSelectedPosition(provinceIndex);
        cityNodes = province.path(provinceIndex).path("children");
        for (int i = 0; i < cityNodes.size(); i++) {
            cites.add(cityNodes.path(i).path("name").asText(""));
        }
        String cityTitle = cites.get(cityIndex);
        JsonNode areaNodes = cityNodes.path(cityIndex).path("children");
        for (int j = 0; j < areaNodes.size(); j++) {
            areas.add(areaNodes.path(j).path("name").asText(""));
        }
        String areaTitle = areas.get(areaIndex);

        // Adding the first tab to the empty layout selects it before the listener below is
        // attached, so the province list set earlier is not reloaded.
        popupBinding.tabLayout.addTab(popupBinding.tabLayout.newTab().setText(provinceTitle).setTag(1));
        popupBinding.tabLayout.addTab(popupBinding.tabLayout.newTab().setText(cityTitle).setTag(2));
        popupBinding.tabLayout.addTab(popupBinding.tabLayout.newTab().setText(areaTitle).setTag(3));
        // 设置Tab菜单选项被选择的监听回调
        popupBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // 获取每个Tab的对应索引
                int position = (int) tab.getTag();
                switch (position) {
                    case 1: // 如果点击的是第一个选项卡（省）
                        // 设置省的数据
                        selectionAdapter.setNewData(provinces);
                        // 设置选项卡被选择的条目
                        selectionAdapter.setSelectedPosition(provinceIndex);
                        // 如果不等于初始值，则让RecyclerView滚动到对应位置
                        if (provinceIndex != -1) {
                            // Scrolling happens only for a set index, since -1 is not a valid
                            // position; the city and area cases do the same.
                            popupBinding.recyclerView.scrollToPosition(provinceIndex);
                        }
                        break;
                    case 2: // 如果点击的是第二个选项卡（市）
                        // 设置市的数据
                        selectionAdapter.setNewData(cites);
                        // 设置选项卡被选择的条目
                        selectionAdapter.setSelectedPosition(cityIndex);
                        // 如果不等于初始值，则让RecyclerView滚动到对应位置
                        if (cityIndex != -1) {
                            popupBinding.recyclerView.scrollToPosition(cityIndex);
                        }
                        break;
                    case 3: // 如果点击的是第三个选项卡（地区）
                        // 设置地区的数据
                        selectionAdapter.setNewData(areas);
                        // 设置选项卡被选择的条目
                        selectionAdapter.setSelectedPosition(areaIndex);
                        // 如果不等于初始值，则让RecyclerView滚动到对应位置
                        if (areaIndex != -1) {
                            popupBinding.recyclerView.scrollToPosition(areaIndex);
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                // unused
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {
                // unused
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ElectricityPriceSetBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindListeners();
        loadPriceConfig();
    }

    /**
     * Lists the names of one level at a time, showing the row at selectedPosition in the theme's
     * primary colour and all other rows in grey. NO_POSITION is -1, so an unchosen level
     * highlights nothing.
     */
    public class SelectionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public int selectedPosition = RecyclerView.NO_POSITION;

        @Override
        public void convert(@NonNull BaseViewHolder holder, @Nullable String s) {
            setItemText(holder, s);
        }

        /**
         * notifyDataSetChanged rebinds every row, which clears the old highlight and draws the new
         * one.
         */
        private void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        public SelectionAdapter() {
            super(R.layout.view_recycler_item1, null);
        }

        public void setItemText(BaseViewHolder holder, String item) {
            TextView view = holder.getView(R.id.text1);
            view.setText(item);
            // Compares against the holder's adapter position, so the highlight follows an index in
            // the current list, not a particular name.
            if (selectedPosition == holder.getAdapterPosition()) {
                view.setTextColor(getResources().getColor(R.color.theme_color_primary));
            } else {
                view.setTextColor(Color.parseColor("#666666"));
            }
        }
    }
}
