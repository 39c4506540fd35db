/*
 * Shows every ZoneTypePages constant as a two-column grid of icon-and-title cells, and on a tap
 * opens ActivityDeviceInfraredGatewayConfigureBoot for the chosen type. The "zonetype" int and
 * "device" parcelable come from the launching intent and are kept in fields. They are passed on
 * unchanged, together with the tapped item's show-zone-type value. Nothing is returned to the
 * caller, and this screen is not finished when the next one opens.
 */
package com.fenmedex.app.device.infrared.kp5c3Gateway;

import model.ZoneTypePages;

import activity.ToolbarActivity;
import app.binding.InfraredGatewaySelectTypeBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.Arrays;
import java.util.stream.Collectors;

public class ActivityDeviceInfraredGatewaySelectType extends ToolbarActivity {

    public InfraredGatewaySelectTypeBinding binding;

    public int zoneType;
    public Device device;

    @Override
    public void onToolbarInit() {
        // Status bar icons are drawn dark and the layout extends under the transparent status bar;
        // the toolbar then fits system windows, so it is padded below the bar instead of sitting
        // under it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InfraredGatewaySelectTypeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initRecyclerView();
    }

    private void initRecyclerView() {
        final Intent intent = getIntent();
        // -1 is stored when the launcher sent no "zonetype"; the value is forwarded as it is,
        // without any check.
        this.zoneType = intent.getIntExtra("zonetype", -1);
        device = intent.getParcelableExtra("device");
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        GatewayTypeAdapter adapter = new GatewayTypeAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The tapped position indexes the adapter's current data, which is the enum order set
            // below.
            ZoneTypePages item = adapter.getData().get(position);
            final Intent intent1 = new Intent();
            intent1.setClass(getActivity2(), ActivityDeviceInfraredGatewayConfigureBoot.class);
            intent1.putExtra("show_zonetype", item.getShowZoneType());
            intent1.putExtra("zonetype", zoneType);
            intent1.putExtra("device", device);
            startActivity(intent1);
        });
        // values() returns the constants in declaration order, so that order is also the grid
        // order.
        adapter.setNewData(Arrays.stream(ZoneTypePages.values()).collect(Collectors.toList()));
    }

    public class GatewayTypeAdapter extends BaseQuickAdapter<ZoneTypePages, BaseViewHolder> {

        public GatewayTypeAdapter() {
            // The adapter starts with no data; initRecyclerView fills it with setNewData after the
            // click listener is set.
            super(R.layout.recycler_item_gateway_guide_type, null);
        }

        @Override
        public void convert(BaseViewHolder helper, ZoneTypePages item) {
            TextView textView = helper.getView(R.id.text);
            textView.setText(item.getTitle());
            // The icon is placed above the title text.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getBaseContext(), item.getIconRes()), null, null);
        }
    }
}
