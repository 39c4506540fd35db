/*
 * Lists the sub-devices of one parent device, named by the "sn" extra, sorted by name, and returns
 * the chosen one to the screen that started it. The device attributes request supplies the "att" /
 * "subdev_info" array that fills the adapter. Tapping a row finishes with RESULT_OK, the
 * sub-device's "IEEEAddr" and the "position" extra exactly as it arrived.
 * SmartSelectDeviceActivity relies on that position to look up the parent device again.
 */
package com.fenmedex.app.activity.scene;

import model.ZoneType;

import app.api.IntelApi;

import activity.ToolbarActivity;

import app.binding.ActivitySmartSelectSubDeviceBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ui.ToastUtils2;

/**
 *联动条件动作选择子设备
 */
public class SmartSelectSubDeviceActivity extends ToolbarActivity {

    public ActivitySmartSelectSubDeviceBinding binding;

    public SubDeviceAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivitySmartSelectSubDeviceBinding.inflate(LayoutInflater.from(this));
        setContentView(this.binding.getRoot());
        this.initView();
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private void initView() {
        Intent intent=getIntent();
        // Not used here except to echo it back in the result, where it identifies the parent row
        // in the calling list.
        int position=intent.getIntExtra("position",-1);
        String sn=intent.getStringExtra("sn");

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.list_divider_inset)));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new SubDeviceAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        // itemPosition is the index in this sub-device list, while the captured position is the
        // parent's row index in the caller's list; the two are kept apart.
        adapter.setOnItemClickListener((adapter, view, itemPosition) -> {
            JsonNode subDevice =this.adapter.getData().get(itemPosition);

            Intent intent1=new Intent();
            intent1.putExtra("position",position);
            // A sub-device without an "IEEE_addr" field is returned with an empty string.
            intent1.putExtra("IEEEAddr",subDevice.path("IEEE_addr").asText(""));
            setResult(Activity.RESULT_OK, intent1);
            finish();
        });

        IntelApi.getDeviceAttributes(sn)
                .to(this.bindUntilDestroy())
                .subscribe(subDev->{
                    //显示subDev
                    JsonNode subDeviceList = subDev.path("att").path("subdev_info");

                    List<JsonNode> list = new ArrayList<JsonNode>();
                    // If "subdev_info" is missing, Jackson's path gives a missing node of size 0,
                    // so the list stays empty.
                    for (int i = 0; i < subDeviceList.size(); i++) {
                        list.add(subDeviceList.path(i));
                    }
                    // 根据名称
                    Collections.sort(list, (o1, o2) -> Collator.getInstance(Locale.getDefault()).compare(o1.path("name").asText(""), o2.path("name").asText("")));
                    adapter.setNewData(list);


                },error -> {
                    error.printStackTrace();
                    ToastUtils2.show(getActivity2(), error.getLocalizedMessage());
                });
    }


    public static class SubDeviceAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {

        public SubDeviceAdapter() {
            super(R.layout.anctivity_scene_condition_select_device_recycer_item);
        }

        @Override
        public void convert(BaseViewHolder viewHolder, JsonNode subDevice) {
            // When the name is missing or empty, the label falls back to the ZoneType name for
            // "zonetype", with 0 used when that field is absent.
            String nickname=subDevice.path("name").asText("");
            if (TextUtils.isEmpty(nickname)){
                nickname=ZoneType.fromValue(subDevice.path("zonetype").asInt(0)).getName();
            }
            viewHolder.setText(R.id.text1, nickname);
            //IEEE地址
            String addr = subDevice.path("IEEE_addr").asText("");
            viewHolder.setText(R.id.text2, addr);
        }
    }
}
