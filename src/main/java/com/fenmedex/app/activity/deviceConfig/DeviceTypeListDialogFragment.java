/*
 * A bottom sheet lists every DeviceType, each with a two-column grid of its ConfigTypes, and a
 * search box filters both levels. The outer DeviceTypeSeriesAdapter shows one row per type and, on
 * each bind, builds a fresh inner DeviceTypeAdapter. The keyword stored through applyFilter
 * narrows that inner grid. filterDeviceTypes chooses the types and passes the upper-cased keyword,
 * so the inner match (which upper-cases names and models) agrees with it. Tapping a config type
 * opens its own intent for wired connections, or ActivityAppConfigNewDeviceV2 otherwise, with the
 * type passed as "configDeviceType". showDialog opens the sheet only when none with its tag
 * exists.
 */
package com.fenmedex.app.activity.deviceConfig;

import config.ConfigType;
import config.ConnectionType;
import config.DeviceType;

import activity.BottomSheetFragment;

import app.binding.DeviceTypeListBinding;

import log.DebugLog;

import util.DensityUtils;

import ui.ToastUtils2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.R;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class DeviceTypeListDialogFragment extends BottomSheetFragment {

    public DeviceTypeListBinding binding;
    /**
     * Created in setupViews; loadAllDeviceTypes and filterDeviceTypes use it, so they must not run
     * before onViewCreated.
     */
    public DeviceTypeSeriesAdapter typeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DeviceTypeListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sheet offset and colour are set before the list is built.
        initData();
        setupCloseButton();
        setupViews();
    }

    private void setupCloseButton() {
        binding.closeButton.setOnClickListener(v -> dismiss());
    }

    private void setupViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        typeAdapter = new DeviceTypeSeriesAdapter();
        typeAdapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.setHasFixedSize(true);

        // The full list is loaded before the search listener is attached, so the sheet opens
        // unfiltered.
        loadAllDeviceTypes();

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing extra, because filtering already happens on every
                // change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the box restores the full list; any other text filters on each
                // keystroke.
                if (TextUtils.isEmpty(newText)) {
                    loadAllDeviceTypes();
                } else {
                    filterDeviceTypes(newText);
                }
                return false;
            }
        });
    }

    private void initData() {
        setOffset(DensityUtils.dpToPx(200));
        setSheetColor(Color.TRANSPARENT);
    }

    public final void loadAllDeviceTypes() {
        // The full list keeps enum declaration order and is not sorted by getSortOrder, unlike the
        // filtered result.
        List<DeviceType> allDevices = Arrays
                .stream(DeviceType.values())
                .collect(Collectors.toList());
        typeAdapter.setNewData(allDevices);
        // An empty filter makes every row show all of its config types.
        typeAdapter.applyFilter("");
    }

    public final void filterDeviceTypes(String keyword) {
        // The keyword is upper-cased once, while names and models are upper-cased per comparison,
        // making the match case-insensitive.
        String filterKeyword = keyword.toUpperCase();
        // Keep device types with at least one config type whose name or model matches
        List<DeviceType> filteredDevices = Arrays
                .stream(DeviceType.values())
                .filter(deviceType -> {
                    // A type is kept if any of its config types matches; for example, "ab" becomes
                    // "AB" and keeps a type with model "XAB-1".
                    long matchCount = Arrays
                            .stream(deviceType.getConfigTypes())
                            .filter(
                                    configType ->
                                            configType.getName().toUpperCase().contains(filterKeyword)
                                                    || configType.getModel().toUpperCase().contains(filterKeyword)
                            )
                            .count();
                    return matchCount > 0;
                })
                .sorted(Comparator.comparingInt(DeviceType::getSortOrder))
                .collect(Collectors.toList());

        // With no match, a toast is shown and the previous list and filter stay on screen
        // unchanged.
        if (filteredDevices.isEmpty()) {
            ToastUtils2.show(this, getString(R.string.text_no_devices_found));
        } else {
            typeAdapter.setNewData(filteredDevices);
            typeAdapter.applyFilter(filterKeyword);
        }
    }

    public class DeviceTypeSeriesAdapter extends BaseQuickAdapter<DeviceType, BaseViewHolder> {

        /**
         * Expected to be upper-case already; it is set only through applyFilter.
         */
        public String filterText = "";

        public DeviceTypeSeriesAdapter() {
            super(R.layout.view_recycler_item_config_series, null);
        }

        @Override
        public void convert(BaseViewHolder helper, DeviceType item) {
            bindSeriesItem(helper, item);
        }

        public void bindSeriesItem(BaseViewHolder helper, DeviceType item) {
            TextView textView = helper.getView(R.id.text1);
            textView.setText(item.getName());

            RecyclerView recyclerTypes = helper.getView(R.id.recycler_type);
            // Two spans in vertical orientation give a two-column grid of config types.
            recyclerTypes.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
            // A new inner adapter is made on every bind; it shadows the outer field name and is
            // used only within this row.
            DeviceTypeAdapter typeAdapter = new DeviceTypeAdapter();
            typeAdapter.bindToRecyclerView(recyclerTypes);

            List<ConfigType> configItems = Arrays
                    .stream(item.getConfigTypes())
                    .collect(Collectors.toList());
            // The same name-or-model test as filterDeviceTypes, so a row shows only the config
            // types that made it qualify.
            if (!TextUtils.isEmpty(filterText)) {
                configItems = configItems
                        .stream()
                        .filter(
                                configType ->
                                        configType.getName().toUpperCase().contains(filterText)
                                                || configType.getModel().toUpperCase().contains(filterText)
                        )
                        .collect(Collectors.toList());
            }
            typeAdapter.setNewData(configItems);

            typeAdapter.setOnItemClickListener(
                    (adapter, view, position) -> {
                        ConfigType clickedConfig = typeAdapter.getData().get(position);
                        // Wired types open the intent they carry, with the type added; every other
                        // connection type uses the generic configuration activity.
                        if (clickedConfig.getConnectionType() == ConnectionType.Wired) {
                            Intent intent = clickedConfig.getIntent();
                            intent.putExtra("configDeviceType", clickedConfig.getType());
                            startActivity(intent);
                            return;
                        }
                        Intent intent = new Intent(getActivity(), ActivityAppConfigNewDeviceV2.class);
                        intent.putExtra("configDeviceType", clickedConfig.getType());
                        startActivity(intent);
                    }
            );
        }

        public final void applyFilter(String filter) {
            filterText = filter;
            // Rebinding the existing rows re-runs bindSeriesItem, so each inner grid applies the
            // new filter.
            notifyItemRangeChanged(0, getData().size());
        }
    }

    /**
     * Static, because binding a config type needs nothing from the fragment.
     */
    public static class DeviceTypeAdapter extends BaseQuickAdapter<ConfigType, BaseViewHolder> {

        public DeviceTypeAdapter() {
            super(R.layout.view_recycler_item_config_type, null);
        }

        @Override
        public void convert(BaseViewHolder helper, ConfigType item) {
            bindDeviceItem(helper, item);
        }

        public void bindDeviceItem(BaseViewHolder helper, ConfigType configType) {
            helper.setText(R.id.text_name, configType.getName());
            TextView textViewModel = helper.getView(R.id.text_model);
            // The model line is hidden when the model is empty, so there is no blank gap.
            textViewModel.setVisibility(TextUtils.isEmpty(configType.getModel()) ? View.GONE : View.VISIBLE);
            textViewModel.setText(configType.getModel());
            helper.setImageResource(R.id.image, configType.getImageResId());
        }
    }

    /**
     * Static wrappers around the list-loading and filtering methods.
     */
    public static void resetTypeList(DeviceTypeListDialogFragment fragment) {
        fragment.loadAllDeviceTypes();
    }

    public static void filterTypeList(DeviceTypeListDialogFragment fragment, String keyword) {
        fragment.filterDeviceTypes(keyword);
    }

    public static void showDialog(FragmentManager fragmentManager, Bundle arguments) {
        String tag = "DeviceTypeListDialogFragment";
        // The tag check keeps repeated taps from stacking sheets; if one exists, the request is
        // only logged.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            DeviceTypeListDialogFragment fragment = new DeviceTypeListDialogFragment();
            fragment.setArguments(arguments);
            fragment.show(fragmentManager, tag);
        } else {
            DebugLog.info(tag + "对话框已存在");
        }
    }
}
