/*
 * Lets the user choose a device first by series and then by type, in two lists, with a search box
 * and an optional Bluetooth setup fragment. onCreate checks the five required views, builds the
 * binding, and puts a DeviceTypeAdapter and a SeriesAdapter into the two RecyclerViews with
 * DeviceTypeItemClickListener codes 0 and 1. It then fills both lists through refreshDeviceTypes
 * and hooks a DeviceTypeQueryListener to the search view. Both adapters are kept in public fields,
 * reachable by the listeners that receive the activity.
 */
package com.fenmedex.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.DeviceTypeItemClickListener;
import callbacks.DeviceTypeQueryListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.adapter.ConfigDeviceSeries;
import com.fenmedex.app.adapter.ConfigDeviceType;
import com.fenmedex.app.bluetoothConfig.BluetoothConfigFragment;
import com.fenmedex.app.component.BaseActivity;
import com.torvelia.code.fenmedex.R;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import pagebinding.ToolbarPageBinding;
import ui.ActivityStyler;
import views.ViewFinder;

public class ConfigDeviceSelectDeviceTypeActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public ToolbarPageBinding binding;
    public SeriesAdapter seriesAdapter;
    public DeviceTypeAdapter typeAdapter;

    @Override
    public void initToolbar() {
        // Reads binding.toolbar, so it relies on binding having been assigned in onCreate.
        ActivityStyler.apply(this, DEFAULT_VALUE, (MaterialToolbar) binding.toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_config_device_select_device_type, null, false);

        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.fragment_container;
        // Here missingId starts as fragment_container and is changed only in the else branches
        // after a failed lookup, so the exception still names the first view that is missing.
        FrameLayout fragmentContainer = (FrameLayout) ViewFinder.findChildViewById(contentView, R.id.fragment_container);
        if (fragmentContainer != null) {
            RecyclerView recyclerSubType = (RecyclerView) ViewFinder.findChildViewById(contentView, R.id.recycler_sub_type);
            if (recyclerSubType != null) {
                RecyclerView recyclerType = (RecyclerView) ViewFinder.findChildViewById(contentView, R.id.recycler_type);
                if (recyclerType != null) {
                    SearchView searchView = (SearchView) ViewFinder.findChildViewById(contentView, R.id.search_view);
                    if (searchView != null) {
                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(contentView, R.id.toolbar);
                        if (toolbar != null) {
                            binding = new ToolbarPageBinding((LinearLayout) contentView, fragmentContainer,
                                    recyclerSubType, recyclerType, searchView, toolbar);
                            setContentView(binding.getRoot());

                            ((RecyclerView) binding.secondView).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                            // The type list lives in binding.secondView and the series list in
                            // binding.thirdView; each is given a vertical, non-reversed
                            // LinearLayoutManager before its adapter is bound.
                            typeAdapter = new DeviceTypeAdapter();
                            typeAdapter.bindToRecyclerView((RecyclerView) binding.secondView);
                            typeAdapter.setOnItemClickListener(new DeviceTypeItemClickListener(this, 0));

                            ((RecyclerView) binding.thirdView).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                            seriesAdapter = new SeriesAdapter();
                            seriesAdapter.bindToRecyclerView((RecyclerView) binding.thirdView);
                            seriesAdapter.setOnItemClickListener(new DeviceTypeItemClickListener(this, 1));

                            // Must follow the creation of both adapters, because it fills each of
                            // them.
                            refreshDeviceTypes();

                            ((SearchView) binding.fourthView).setOnQueryTextListener(new DeviceTypeQueryListener(this));

                            // The fragment is added only when this boolean resource is true;
                            // otherwise the container keeps whatever visibility the layout gives
                            // it.
                            if (getResources().getBoolean(R.bool.is_bluetooth_config_enabled)) {
                                ((FrameLayout) binding.firstView).setVisibility(View.VISIBLE);
                                FragmentManager fragmentManager = getSupportFragmentManager();
                                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                                Fragment bluetoothConfigFragment = new BluetoothConfigFragment();
                                Bundle args = new Bundle();
                                args.putString("param1", null);
                                bluetoothConfigFragment.setArguments(args);

                                // replace swaps out any fragment already in the container. No
                                // back-stack entry is added, and commit applies the change
                                // asynchronously.
                                fragmentTransaction.replace(R.id.fragment_container, bluetoothConfigFragment, null);
                                fragmentTransaction.commit();
                            }
                            return;
                        }
                        // Reached only when the toolbar lookup failed.
                        missingId = R.id.toolbar;
                    } else {
                        missingId = R.id.search_view;
                    }
                } else {
                    missingId = R.id.recycler_type;
                }
            } else {
                missingId = R.id.recycler_sub_type;
            }
        }
        String resourceName = contentView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Reloads both lists from ConfigDeviceSeries.values(): the series list gets every series with
     * the first one marked selected, and the type list gets the types of that first series.
     * notifyDataSetChanged is needed because setting selectedPosition alone does not rebind any
     * row, so convert would not redraw the highlight. With no series at all, the type list and
     * selectedPosition keep their old values.
     */
    public final void refreshDeviceTypes() {
        List<ConfigDeviceSeries> seriesList = Arrays.stream(ConfigDeviceSeries.values()).collect(Collectors.toList());

        seriesAdapter.setNewData(seriesList);

        if (seriesList.size() > 0) {
            seriesAdapter.selectedPosition = 0;
            seriesAdapter.notifyDataSetChanged();

            List<ConfigDeviceType> typeList = Arrays.stream(seriesAdapter.getData().get(0).getTypes()).collect(Collectors.toList());
            typeAdapter.setNewData(typeList);
        }
    }

    /**
     * Series rows; one row is shown as selected by comparing positions in convert.
     */
    public static class SeriesAdapter extends BaseQuickAdapter<ConfigDeviceSeries, BaseViewHolder> {

        /**
         * -1 matches no row, so nothing is highlighted until refreshDeviceTypes sets it to 0.
         */
        public int selectedPosition = -1;

        public SeriesAdapter() {
            super(R.layout.view_recycler_item_config_series, null);
        }

        @Override
        public void convert(BaseViewHolder helper, ConfigDeviceSeries item) {
            // Compared with selectedPosition: when selectedPosition is 0, only the row at position
            // 0 is selected. The other rows are cleared explicitly because recycled views keep
            // their previous selected state.
            int position = helper.getAbsoluteAdapterPosition();

            TextView textItem = helper.getView(R.id.text1);

            textItem.setText(item.getName());

            if (selectedPosition == position) {
                helper.itemView.setSelected(true);
            } else {
                helper.itemView.setSelected(false);
            }
        }
    }


    /**
     * Type rows showing name, an optional model line and an icon resource.
     */
    public static class DeviceTypeAdapter extends BaseQuickAdapter<ConfigDeviceType, BaseViewHolder> {
        public DeviceTypeAdapter() {
            super(R.layout.view_recycler_item_config_type, null);
        }

        @Override
        public void convert(BaseViewHolder helper, ConfigDeviceType item) {
            helper.setText(R.id.text_name, item.getName());

            TextView textModel = helper.getView(R.id.text_model);

            // TextUtils.isEmpty is true for both null and "", so the model line collapses with
            // GONE in either case.
            textModel.setVisibility(TextUtils.isEmpty(item.getModel()) ? View.GONE : View.VISIBLE);
            textModel.setText(item.getModel());

            helper.setImageResource(R.id.image, item.getIcon());
        }
    }


}
