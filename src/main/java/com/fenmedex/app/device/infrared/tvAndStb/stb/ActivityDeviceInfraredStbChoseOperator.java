/*
 * Lets the user pick a province, city and set-top-box operator for an infrared device, then sends
 * that choice to the remote API. Tapping the area row fetches the area list. Its province array
 * and city map feed a bottom-sheet picker with two tabs. Confirming the picker stores the chosen
 * province and city nodes and fills the operator list from the city's oper_list. Pressing next, or
 * agreeing on back after a change, posts those nodes and the chosen operator with the device id
 * and password, and closes the screen on success.
 */
package com.fenmedex.app.device.infrared.tvAndStb.stb;

import app.api.IrRemoteApi;

import activity.ToolbarActivity;

import app.binding.ViewPopupwindowChoseAddressBinding;
import app.binding.InfraredStbOperatorChoiceBinding;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util.CommonUtils;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

/**
 * Holds two layers of state. provinceIndex and cityIndex track the picker while it is open.
 * selectedProvince and selectedCity are set only when the picker is confirmed, and they are what
 * submitOperator sends.
 */
public class ActivityDeviceInfraredStbChoseOperator extends ToolbarActivity {

    public InfraredStbOperatorChoiceBinding binding; // 用于放置布局文件ui的实例


    public Device device;                // 设备实例 放置设备对象

    public JsonNode selectedProvince;    // 被选中的省份 JsonNode是一种类 用来储存json数据
    public JsonNode selectedCity;        // 被选中的城市

    /**
     * These are positions in the picker's province and city lists, where -1 means nothing is
     * chosen. showLocationPicker resets both, then preselects the first entries when the lists are
     * not empty.
     */
    public int provinceIndex = -1;       // 省份下标 默认不选择省份
    public int cityIndex = -1;           // 城市下标 默认不选择城市

    public SingleChoiceAdapter operatorAdapter; // 运营商Adapter实例，将运营商数据数组和运营商列表绑定

    /**
     * Set by an operator tap or a confirmed location, and onBackPressed uses it to decide whether
     * to ask before leaving. Nothing on this screen sets it back to false.
     */
    public boolean modified = false;     // 修改 用于检测用户有没有选择省/市/运营商

    @Override
    public void onCreate(Bundle savedInstanceState) { // 页面创建
        super.onCreate(savedInstanceState);
        binding = InfraredStbOperatorChoiceBinding.inflate(LayoutInflater.from(this)); // 页面对象
        setContentView(binding.getRoot());                                          // 放置布局文件
        // The listeners are attached before initViews creates operatorAdapter. They only run on
        // later taps, and by then the adapter exists.
        bindClickListeners();
        initViews();
    }

    private void bindClickListeners() { // 绑定页面的“选择”按钮和“确定”按钮
        // Each tap on the area row starts a fresh area-list request and opens a new picker.
        binding.layoutArea.setOnClickListener(this::fetchLocations);
        binding.buttonNext.setOnClickListener(view -> submitOperator());
    }

    private void initViews() {                                                 // 初始化页面并获取设备实例
        // submitOperator reads device.id and device.password, so this extra must be present.
        device = getIntent().getParcelableExtra("device");                  // 获取设备实例

        binding.recycler.setHasFixedSize(true);                                  // 设置固定大小
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));        // 显示为列表

        // 定义了分割线 并给列表添加
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // requireNonNull throws at once if the divider drawable cannot be loaded.
        divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.list_divider)));
        binding.recycler.addItemDecoration(divider);

        operatorAdapter = new SingleChoiceAdapter(); // 运营商列表实例
        operatorAdapter.bindToRecyclerView(binding.recycler);
        // 设置列表点击时的回调函数
        operatorAdapter.setOnItemClickListener((adapter2, view, position) -> {
            // The position maps directly into the current city's oper_list, because the operator
            // names were added in that array's order.
            SingleChoiceAdapter.setSelectedPosition(operatorAdapter, position);
            modified = true;
        });
    }

    /**
     * Gives a transparent status bar with dark icons. fitsSystemWindows makes the toolbar take the
     * system-window insets, so its content is not drawn under the status bar.
     */
    @Override
    public void onToolbarInit() {
        // 状态栏的冲突解决方案

        // 设置状态栏为浅色系统
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 设置状态栏颜色为透明
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // 将布局内部元素向下偏移
        getToolbar().setFitsSystemWindows(true);
    }

    // 提交选择的省市和运营商
    public final void submitOperator() {
        // The picker's OK button sets both nodes together. Before the first confirm both are null,
        // so the method only shows the location-not-selected toast at the end.
        if (!(selectedProvince == null || selectedCity == null)) { // 判断是否选择了省市

            // 检查用户有没有选择运营商
            int selectedOperatorIndex = SingleChoiceAdapter.getSelectedPosition(operatorAdapter);
            // -1 is the adapter's "none" value. It is restored every time a new location is
            // confirmed, so an operator chosen for another city cannot be sent.
            if (selectedOperatorIndex == -1) { // 没选择运营商
                ToastUtils2.show(this, this.getString(R.string.text_operator_not_selected));
                return;
            }

            // 获取需要的数值便于http请求
            String cityEN = selectedCity.path("cityEN").asText("");
            // path and asText("") give an empty string for a missing field instead of throwing, so
            // incomplete area data is sent as blanks.
            String cityCN = selectedCity.path("city").asText("");
            String cityId = selectedCity.path("cityid").asText("");

            String provinceEN = selectedProvince.path("provinceEN").asText("");
            String provinceCN = selectedProvince.path("provinceCN").asText("");

            // For example, a selected index of 2 reads the third entry of the city's oper_list.
            // Its oper_key is the value passed in the provinceKey position.
            JsonNode selectedOperatorInfo = selectedCity.path("oper_list").path(selectedOperatorIndex);
            String selectedOperatorCN = selectedOperatorInfo.path("oper_name").asText("");
            String provinceKey = selectedOperatorInfo.path("oper_key").asText("");

            // http请求 异常回调

            IrRemoteApi.setDeviceChannelArea(
                            device.id, device.password, "STB",
                            provinceEN, provinceCN, cityId, cityEN, cityCN, selectedOperatorCN, provinceKey
                    )
                    .to(bindLifecycle())
                    .subscribe(result -> finish(), throwable -> {
                        throwable.printStackTrace();
                        ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                    });

            // This return keeps the location-not-selected toast below for the case where no
            // location was confirmed.
            return;
        }
        ToastUtils2.show(this, this.getString(R.string.text_location_not_selected));
    }

    public final void fetchLocations(View view) {   // 获取地区列表
        // http请求 异常回调
        IrRemoteApi.getIrAreaList("STB")
                .to(bindLifecycle())
                .subscribe(this::showLocationPicker, throwable -> {
                    throwable.printStackTrace();
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                });
    }

    public final void showLocationPicker(JsonNode resp) { // resp中包含了省份和城市信息
        // The indices are reset because each call builds a fresh picker, whose lists may differ
        // from the last one.
        provinceIndex = -1;
        cityIndex = -1;

        // Language types 1 and 2 show the Chinese names (provinceCN, city). Any other value shows
        // the English names.
        int lan = CommonUtils.getLanguageType(); // 获取系统语言


        JsonNode info = resp.path("info");    // JsonNode是json的格式，info是以key = json 的格式取子json

        // This variable holds the province array here and is later reassigned to the city map.
        // finalCityInfo keeps that later value so the lambdas can capture it.
        JsonNode cityInfo = info.path("province");

        List<String> provinces = new ArrayList<>(); // 储存省份信息

        for (int i = 0; i < cityInfo.size(); i++) {
            JsonNode provinceJsonNode = cityInfo.path(i);
            String provinceCN = provinceJsonNode.path("provinceCN").asText("");
            String provinceEN = provinceJsonNode.path("provinceEN").asText("");
            if (lan == 1 || lan == 2) {
                provinces.add(provinceCN);
            } else {
                provinces.add(provinceEN);
            }
        }

        // info.city is keyed by each province's provinceEN. Each key holds that province's array
        // of city objects.
        cityInfo = info.path("city");

        // 利用定义好的布局文件生成弹窗
        ViewPopupwindowChoseAddressBinding view = ViewPopupwindowChoseAddressBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog popDialog = new BottomSheetDialog(this);
        popDialog.setContentView(view.getRoot());
        popDialog.show();

        view.recyclerPro.setHasFixedSize(true);
        view.recyclerPro.setLayoutManager(new LinearLayoutManager(this));

        JsonNode finalCityInfo = cityInfo;

        ColorChoiceAdapter provincesAdapter = new ColorChoiceAdapter();
        provincesAdapter.bindToRecyclerView(view.recyclerPro);
        provincesAdapter.setNewData(provinces);

        view.recyclerCity.setHasFixedSize(true);
        view.recyclerCity.setLayoutManager(new LinearLayoutManager(this));
        // final 限制对象的 引用      不可以再将此引用指向其它的对象
        final ColorChoiceAdapter cityAdapter = new ColorChoiceAdapter();
        cityAdapter.bindToRecyclerView(view.recyclerCity);

        // Acts only while the province tab is selected. It moves the picker to the city tab,
        // rebuilds the city list for the tapped province and clears any city choice, so OK needs a
        // new city tap before it accepts.
        BaseQuickAdapter.OnItemClickListener provinceListener = (adapter2, view2, position2) -> {
            if (view.tabLayout.getSelectedTabPosition() == 0) {

                provinceIndex = position2;
                cityIndex = -1;

                ColorChoiceAdapter.setSelectedPosition(cityAdapter, cityIndex); // 切换省份时清除城市选中

                String province = provincesAdapter.getData().get(position2);
                Objects.requireNonNull(view.tabLayout.getTabAt(0)).setText(province);
                // Selecting tab 1 also fires the tab listener registered at the end of this
                // method. That listener repeats the visibility switch below.
                Objects.requireNonNull(view.tabLayout.getTabAt(1)).setText(R.string.text_city).select();

                view.recyclerPro.setVisibility(View.GONE);
                view.recyclerCity.setVisibility(View.VISIBLE);

                // For example, tapping position 4 reads province[4].provinceEN and uses it as the
                // key into info.city. An unknown key gives an empty node, and so an empty city
                // list.
                String provinceCode = resp.path("info").path("province").path(position2).path("provinceEN").asText("");
                JsonNode selectProvinceCities = finalCityInfo.path(provinceCode);

                List<String> cities = new ArrayList<>();

                for (int i = 0; i < selectProvinceCities.size(); i++) {
                    JsonNode cityItem = selectProvinceCities.path(i);

                    if (lan == 1 || lan == 2) {
                        cities.add(cityItem.path("city").asText(""));
                    } else {
                        cities.add(cityItem.path("cityEN").asText(""));
                    }
                }
                ColorChoiceAdapter.setSelectedPosition(provincesAdapter, position2);
                cityAdapter.setNewData(cities);
            }
        };

        // Acts only on the city tab. It records the index, shows the city name on the tab and
        // highlights the row.
        cityAdapter.setOnItemClickListener((adapter, view12, position) -> {
            if (view.tabLayout.getSelectedTabPosition() == 1) {
                cityIndex = position;
                String cityStr = cityAdapter.getData().get(position);
                Objects.requireNonNull(view.tabLayout.getTabAt(1)).setText(cityStr);
                ColorChoiceAdapter.setSelectedPosition(cityAdapter, position);
            }
        });

        // 设置了取消按钮的点击事件
        view.buttonCancel.setOnClickListener(view1 -> popDialog.dismiss());
        // 设置了确定按钮的点击事件
        view.buttonOk.setOnClickListener(v -> {

            // Both indices must be set. After a province switch, cityIndex stays -1 until a city
            // is tapped.
            if (provinceIndex == -1 || cityIndex == -1)
            {
                ToastUtils.showLong(R.string.text_location_not_selected);
                return;
            }
            // The area label uses the displayed names, which are Chinese or English depending on
            // the language type.
            binding.textArea.setText(String.format("%s-%s", provincesAdapter.getData().get(provinceIndex), cityAdapter.getData().get(cityIndex)));
            // The stored nodes are looked up again from resp with the same provinceEN key the
            // picker used, so they match the lists that were shown.
            selectedProvince = resp.path("info").path("province").path(provinceIndex);
            selectedCity = resp.path("info").path("city").path(selectedProvince.path("provinceEN").asText("")).path(cityIndex);
            // 运营商
            JsonNode operatorListNode = selectedCity.path("oper_list");

            List<String> operatorStringList = new ArrayList<>();

            for (int i = 0; i < operatorListNode.size(); i++) {
                operatorStringList.add(operatorListNode.path(i).path("oper_name").asText(""));
            }

            operatorAdapter.setNewData(operatorStringList);
            // Clears the previous operator highlight because the list now belongs to another city.
            // submitOperator will then ask for a new operator choice.
            SingleChoiceAdapter.setSelectedPosition(operatorAdapter, -1);
            modified = true;

            popDialog.dismiss();
        });

        // 省份列表的点击事件
        provincesAdapter.setOnItemClickListener(provinceListener);

        // The tags 1 and 2 are the values onTabSelected switches on. The tab text is later
        // replaced by the chosen names.
        view.tabLayout.addTab(view.tabLayout.newTab().setText(R.string.text_province).setTag(1));
        view.tabLayout.addTab(view.tabLayout.newTab().setText(R.string.text_city).setTag(2));

        // Preselects the first province and its first city, so OK works at once. With an empty
        // province list both indices stay -1.
        if (provinces.size() > 0) {
            provinceIndex = 0;

            String province = provincesAdapter.getData().get(provinceIndex);
            // This selection happens before the tab listener is added, so the visibility is set by
            // hand just below.
            Objects.requireNonNull(view.tabLayout.getTabAt(0)).setText(province).select();

            ColorChoiceAdapter.setSelectedPosition(provincesAdapter, provinceIndex);

            view.recyclerPro.setVisibility(View.VISIBLE);
            view.recyclerCity.setVisibility(View.GONE);

            String provinceCode = resp.path("info").path("province").path(provinceIndex).path("provinceEN").asText("");
            JsonNode selectProvinceCities = finalCityInfo.path(provinceCode);

            List<String> cities = new ArrayList<>();

            for (int i = 0; i < selectProvinceCities.size(); i++) {
                JsonNode cityItem = selectProvinceCities.path(i);

                if (lan == 1 || lan == 2) {
                    cities.add(cityItem.path("city").asText(""));
                } else {
                    cities.add(cityItem.path("cityEN").asText(""));
                }
            }
            cityAdapter.setNewData(cities);

            if (cities.size() > 0) {
                cityIndex = 0;

                ColorChoiceAdapter.setSelectedPosition(cityAdapter, cityIndex);

                String city = cityAdapter.getData().get(cityIndex);
                Objects.requireNonNull(view.tabLayout.getTabAt(1)).setText(city);
            }
        }

        // Shows the list that matches the tab's tag and scrolls to the current choice, if there is
        // one.
        view.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // The cast relies on each tab carrying an Integer tag, which both tabs added above
                // do.
                int type = (Integer) tab.getTag();

                switch (type) {
                    case 1: {
                        view.recyclerPro.setVisibility(View.VISIBLE);
                        view.recyclerCity.setVisibility(View.GONE);

                        if (provinceIndex != -1) {
                            view.recyclerPro.scrollToPosition(provinceIndex);
                        }
                        break;
                    }
                    case 2: {
                        view.recyclerPro.setVisibility(View.GONE);
                        view.recyclerCity.setVisibility(View.VISIBLE);

                        if (cityIndex != -1) {
                            view.recyclerCity.scrollToPosition(cityIndex);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Yes submits, which leaves the screen only when the request succeeds, and shows a toast
        // if nothing is selected. No leaves without saving.
        if (modified) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.text_configuration_is_modified_save))
                    .setNegativeButton(getString(R.string.text_no), (dialog, which) -> ActivityDeviceInfraredStbChoseOperator.this.finish())
                    .setPositiveButton(getString(R.string.text_yes), (dialog, which) -> ActivityDeviceInfraredStbChoseOperator.this.submitOperator())
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Backs the operator list, with at most one highlighted row. selectedIndex tracks that row,
     * and -1 means none. The activity reads and changes it through the static helpers.
     */
    public static class SingleChoiceAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder> {
        private int selectedIndex = -1;

        public SingleChoiceAdapter() {
            super(R.layout.view_list_item_single_choice);
        }

        public static int getSelectedPosition(SingleChoiceAdapter adapter) {
            return adapter.getSelectedIndex();
        }

        public static void setSelectedPosition(SingleChoiceAdapter adapter, int position) {
            adapter.updateSelection(position);
        }

        public final int getSelectedIndex() {
            return selectedIndex;
        }

        private void updateSelection(int position) {
            selectedIndex = position;
            // Every row is rebound, so the previously selected row loses its state and the new one
            // gains it.
            notifyItemRangeChanged(0, getItemCount());
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            bindText(helper, item);
        }

        /**
         * Marks the row's text view as selected when its layout position equals selectedIndex, so
         * the row layout can style it.
         */
        public void bindText(BaseViewHolder helper, String item) {
            helper.setText(R.id.text1, item);
            ((TextView) helper.getView(R.id.text1)).setSelected(selectedIndex == helper.getLayoutPosition());
        }
    }


    /**
     * Backs the picker's province and city lists. The chosen row's text uses the theme's primary
     * color and the other rows use gray; a selectedIndex of -1 highlights no row.
     */
    public class ColorChoiceAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder> {
        private int selectedIndex = -1;

        public ColorChoiceAdapter() {
            super(R.layout.view_recycler_item1);
        }

        public static void setSelectedPosition(ColorChoiceAdapter adapter, int position) {
            adapter.updateSelection(position);
        }

        private void updateSelection(int position) {
            selectedIndex = position;
            // Rebinds all rows, so the old highlight is cleared when the selection moves.
            notifyItemRangeChanged(0, getItemCount());
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            bindText(helper, item);
        }

        public void bindText(BaseViewHolder helper, String item) {
            TextView text1 = helper.getView(R.id.text1);
            int position = helper.getLayoutPosition();

            text1.setText(item);
            if (selectedIndex == position) {
                text1.setTextColor(getResources().getColor(R.color.theme_color_primary));
            } else {
                text1.setTextColor(Color.parseColor("#666666"));
            }
        }
    }
}
