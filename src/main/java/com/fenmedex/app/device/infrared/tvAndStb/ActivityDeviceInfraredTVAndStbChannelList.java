/*
 * Shows a remote-controlled TV or set-top box's channels as a three-column grid and lets the user
 * send, edit, delete or add channels. Device, brand, model and IR type come from the launching
 * intent in onCreate, and onResume reloads the list each time the screen returns to front. In that
 * reload the server JSON is turned into name/number pairs sorted by number, and for "STB" devices
 * the chosen city and operator set the title and decide whether the operator setup layout is
 * shown. The add and edit actions open ActivityDeviceInfraredTVAndStbConfigChannel. The operator
 * actions open the operator chooser.
 */
package com.fenmedex.app.device.infrared.tvAndStb;

import app.api.IrRemoteApi;

import activity.BaseDeviceActivity2;

import app.binding.SocketChannelPopupBinding;
import app.binding.ActivityDeviceInfraredTvStbChannelListBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.infrared.tvAndStb.stb.ActivityDeviceInfraredStbChoseOperator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import util.StateHolder;

import ui.BottomDialog;
import ui.ToastUtils2;

public class ActivityDeviceInfraredTVAndStbChannelList extends BaseDeviceActivity2 {

    public ActivityDeviceInfraredTvStbChannelListBinding binding;

    /**
     * Drives the visibility of the operator setup layout: it starts true only when irType is
     * "STB", and loadChannels sets it false once both city and operator name are known.
     */
    public StateHolder<Boolean> viewModel;
    public String brand;
    public String model;
    /**
     * Compared against "STB" in several places to choose between the set-top-box and TV request
     * and menu paths.
     */
    public String irType;

    public Device device5;
    public ChannelAdapter channelAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeviceInfraredTvStbChannelListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindClickListeners();
        initChannelList();
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        binding.getRoot().setFitsSystemWindows(true);
    }

    private void bindClickListeners() {
        binding.buttonAdd.setOnClickListener(v -> openConfigChannel(v));
        binding.buttonConfig.setOnClickListener(v -> onOperatorClick(v));
    }

    /* ****** 切换地区 选择运营商 Start***** */
    private void onOperatorClick(View v) {
        //调去设置运营商页面
        openOperatorPage();
    }

    public final void openOperatorPage() {
        Intent intent = new Intent(ActivityDeviceInfraredTVAndStbChannelList.this, ActivityDeviceInfraredStbChoseOperator.class);
        intent.putExtra("device", device5);
        startActivity(intent);
    }
    /* ****** 切换地区 选择运营商 End***** */


    private void initChannelList() {
        Intent intent = getIntent();
        device5 = intent.getParcelableExtra("device");
        brand = intent.getStringExtra("brand");
        model = intent.getStringExtra("model");
        irType = intent.getStringExtra("ir_type");

        //运营商设置布局是否隐藏
        viewModel = StateHolder.of("STB".equals(irType));
        // Each value pushed to viewModel shows or hides layoutConfig, so later setValue calls in
        // loadChannels update the layout directly.
        viewModel.observe().to(bindUntilDestroy())
                .subscribe(v -> binding.layoutConfig.setVisibility(v ? View.VISIBLE : View.GONE));

        binding.recycler.setHasFixedSize(true);
        binding.recycler.setMotionEventSplittingEnabled(false);
        binding.recycler.setItemAnimator(new DefaultItemAnimator());
        binding.recycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        channelAdapter = new ChannelAdapter();
        channelAdapter.bindToRecyclerView(binding.recycler);
        channelAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Position indexes the adapter data as displayed, which loadChannels has already
            // sorted by channel number.
            Pair<String, Integer> channel = channelAdapter.getData().get(position);
            // Set-top boxes are addressed by the device address, while other types send the brand
            // and model; both send only the channel name, and success needs no UI change, so only
            // errors are shown.
            if ("STB".equals(irType)) {
                IrRemoteApi.setDeviceChannel(device5.id, irType, channel.first, device5.address)
                .to(bindLifecycle())
                .subscribe(j -> {
                }, e -> {
                    e.printStackTrace();
                    ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
                });
            } else {
                IrRemoteApi.setDeviceChannelByXh(device5.id, irType, channel.first, brand, model)
                        .to(bindUntilDestroy())
                        .subscribe(j -> {
                        }, e -> {
                            e.printStackTrace();
                            ToastUtils2.show(this, e.getLocalizedMessage());
                        });
            }
        });

        //长按修改/删除
        channelAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            showChannelMenu(position);
            // Returning true marks the long press as handled after the menu is shown.
            return true;
        });
    }

    private void openConfigChannel(View v) {
        Intent intent = new Intent();
        intent.setClass(ActivityDeviceInfraredTVAndStbChannelList.this, ActivityDeviceInfraredTVAndStbConfigChannel.class);
        intent.putExtra("device", device5);
        intent.putExtra("brand", brand);
        intent.putExtra("model", model);
        intent.putExtra("ir_type", irType);
        startActivity(intent);
    }

    private void showChannelMenu(final int position) {
        // The pair and position are captured when the menu opens, and the delete and edit handlers
        // below use these captured values.
        Pair<String, Integer> channel = channelAdapter.getData().get(position);

        SocketChannelPopupBinding binding = SocketChannelPopupBinding.inflate(LayoutInflater.from(this));
        binding.textEdit.setVisibility(View.VISIBLE);

        BottomDialog dialog = new BottomDialog(ActivityDeviceInfraredTVAndStbChannelList.this);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        binding.textDelete.setOnClickListener(v -> {
            dialog.dismiss();
            new AlertDialog.Builder(getActivity2())
                    .setMessage(R.string.text_delete_this_channel)
                    .setNegativeButton(getString(R.string.text_no), null)
                    .setPositiveButton(getString(R.string.text_yes), (dialog1, which) ->
                            IrRemoteApi.deleteDeviceChannel(device5.id, irType, channel.first)
                                    .to(bindUntilDestroy())
                                    .subscribe(j -> channelAdapter.remove(position),
                                            e -> ToastUtils2.show(this, e.getLocalizedMessage())))
                    .show();
        });

        // 修改按钮
        binding.textEdit.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(ActivityDeviceInfraredTVAndStbChannelList.this, ActivityDeviceInfraredTVAndStbConfigChannel.class);
            intent.putExtra("device", device5);
            intent.putExtra("brand", brand);
            intent.putExtra("model", model);
            intent.putExtra("ir_type", irType);
            // Passing num puts the config page into edit mode, where the number is prefilled and
            // the station name is locked.
            intent.putExtra("num", channel.second);
            intent.putExtra("name", channel.first);
            startActivity(intent);
        });

        binding.textCancel.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only set-top boxes get the operator menu; other types fall back to the default menu.
        if ("STB".equals(irType)) {
            getMenuInflater().inflate(R.menu.menu_air_conditioner_socket_stb_cannel, menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_operator) {
            //机顶盒选择地区和运营商
            openOperatorPage();
        }

        // The superclass still sees every selection, including the handled operator item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the list after returning from the config or operator page
        // without passing results back.
        loadChannels();
    }

    public final void loadChannels() {
        // A failed request leaves the current list untouched and only shows the error message.
        IrRemoteApi.getDeviceChannel(device5.id, irType, brand, model)
                .to(bindLifecycle())
                .subscribe(j -> {

                    //运营商为空的时候再显示放空页面
                    if ("STB".equals(irType)) {
                        //控制显示空页面
                        JsonNode channel_area = j.path("channel_area");
                        if (channel_area != null) {
                            // A missing or non-text field gives "", which counts as not set below.
                            String city = channel_area.path("city").asText("");
                            String oper_name = channel_area.path("oper_name").asText("");
                            //城市和运营商同时有值
                            if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(oper_name)) {
                                // For example city "Shanghai" and operator "Cable" give the title
                                // "Shanghai - Cable", and the setup layout is hidden.
                                setTitle(String.format("%s - %s", city, oper_name));
                                viewModel.setValue(false);
                            } else {
                                viewModel.setValue(true);
                            }
                        } else {
                            viewModel.setValue(true);
                        }
                    }

                    // Channels arrive as a JSON object mapping each channel name to its number.
                    JsonNode channels = j.path("channels");
                    if (channels == null) {
                        channelAdapter.setNewData(null);
                    } else {
                        ArrayList<Pair<String, Integer>> channelList = new ArrayList<>();
                        for (Iterator<Map.Entry<String, JsonNode>> it = channels.fields(); it.hasNext(); ) {
                            Map.Entry<String, JsonNode> entry = it.next();
                            // A value that is not a number becomes channel 0.
                            channelList.add(Pair.create(entry.getKey(), entry.getValue().asInt(0)));
                        }
                        // 按照频道编号排序
                        Collections.sort(channelList, Comparator.comparingInt(c -> c.second));
                        // 加载频道数据
                        channelAdapter.setNewData(channelList);
                    }

                }, e -> ToastUtils2.show(this, e.getLocalizedMessage()));
    }

    /**
     * Binds each name/number pair to one grid cell, showing the name and the number as text.
     */
    public static class ChannelAdapter extends BaseQuickAdapter<Pair<String, Integer>, BaseViewHolder> {

        public ChannelAdapter() {
            super(R.layout.activity_device_air_conditioner_socket_channel_list_recycler_item);
        }

        @Override
        public void convert(final BaseViewHolder holder, final Pair<String, Integer> channel) {
            holder.setText(R.id.textName, channel.first);
            holder.setText(R.id.textNum, String.valueOf(channel.second));

        }
    }

}
