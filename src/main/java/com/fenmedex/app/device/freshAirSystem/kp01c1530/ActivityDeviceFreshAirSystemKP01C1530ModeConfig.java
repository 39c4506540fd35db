/*
 * Edits a fresh-air device's eight or sixteen numeric mode thresholds and writes them back to the
 * device. onCreate inflates the binding, wires the listeners, then fetches the current values:
 * eight CH₂O/TVOC fields are filled from mode_ZD_data, and eight PM2.5/CO2 fields are shown and
 * filled only when the response also carries mode_ZD_data2. Every field accepts digits only and is
 * normalized after each edit to a value from 0 to 65535. The OK button packs the fields in the
 * same index order as they were read and sends them with the device id and password; success
 * closes the screen, and any failure shows a toast.
 */
package com.fenmedex.app.device.freshAirSystem.kp01c1530;

import activity.BaseDeviceActivity2;

import app.api.DeviceApi;

import app.binding.FreshAirConfigBinding;

import app.rx.widget.TextViewObservables;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

import util.JsonUtils;

import ui.ToastUtils2;

public class ActivityDeviceFreshAirSystemKP01C1530ModeConfig extends BaseDeviceActivity2 {

    /**
     * Assigned in onCreate before initListeners and loadModeData run, so both can dereference it;
     * it is null until then.
     */
    public FreshAirConfigBinding binding;

    // 初始化监听器
    private void initListeners() {
        // 取消按钮点击事件，返回上一页
        binding.buttonCancel.setOnClickListener(v -> onBackPressed());  // 返回上一页

        // 设置按钮点击事件，保存设置
        binding.buttonOk.setOnClickListener(v -> {
            // 构建请求体
            ObjectNode reqBody = JsonUtils.newObjectNode();

            // 构建 mode_ZD_data
            ArrayNode modeZDData = JsonUtils.newArrayNode();
            // The add order fixes each value's array index and must match the path(0..7) reads in
            // loadModeData: CH₂O and TVOC alternate for the low, mid, high and none levels. The
            // text watchers below keep each field numeric, so parseInt does not get empty text
            // here.
            modeZDData.add(Integer.parseInt(binding.editCh2oLow.getText().toString()));    // CH₂O低
            modeZDData.add(Integer.parseInt(binding.editTvocLow.getText().toString()));    // TVOC低
            modeZDData.add(Integer.parseInt(binding.editCh2oMid.getText().toString()));    // CH₂O中
            modeZDData.add(Integer.parseInt(binding.editTvocMid.getText().toString()));    // TVOC中
            modeZDData.add(Integer.parseInt(binding.editCh2oHigh.getText().toString()));   // CH₂O高
            modeZDData.add(Integer.parseInt(binding.editTvocHigh.getText().toString()));   // TVOC高
            modeZDData.add(Integer.parseInt(binding.editCh2oNo.getText().toString()));     // CH₂O无
            modeZDData.add(Integer.parseInt(binding.editTvocNo.getText().toString()));     // TVOC无
            reqBody.set("mode_ZD_data", modeZDData);

            // This row is made visible only when loadModeData saw mode_ZD_data2, so its visibility
            // decides whether the second array is sent at all.
            if (binding.layoutPm25Low.getVisibility() == View.VISIBLE) {
                // 构建 mode_ZD_data2
                ArrayNode modeZDData2 = JsonUtils.newArrayNode();
                modeZDData2.add(Integer.parseInt(binding.editPm25Low.getText().toString()));  // PM2.5低
                modeZDData2.add(Integer.parseInt(binding.editCo2Low.getText().toString()));   // CO2低
                modeZDData2.add(Integer.parseInt(binding.editPm25Mid.getText().toString()));  // PM2.5中
                modeZDData2.add(Integer.parseInt(binding.editCo2Mid.getText().toString()));   // CO2中
                modeZDData2.add(Integer.parseInt(binding.editPm25High.getText().toString())); // PM2.5高
                modeZDData2.add(Integer.parseInt(binding.editCo2High.getText().toString()));  // CO2高
                modeZDData2.add(Integer.parseInt(binding.editPm25No.getText().toString()));    // PM2.5无
                modeZDData2.add(Integer.parseInt(binding.editCo2No.getText().toString()));    // CO2无
                reqBody.set("mode_ZD_data2", modeZDData2);
            }

            // 发送请求
            DeviceApi.setDeviceConfig(device.id, device.password, reqBody)
                    .to(bindLifecycle())
                    .subscribe(response -> {
                        // 返回上一页
                        finish();  // 保存成功后返回上一页
                    }, t -> ToastUtils2.show(getActivity2(), t.getLocalizedMessage()));
        });

        // The PM2.5 and CO2 fields are included even while hidden, so they get the same input type
        // and limits before they may be shown.
        List<EditText> inputTextList = new ArrayList<>();
        inputTextList.add(binding.editCh2oLow);// 甲醛
        inputTextList.add(binding.editTvocLow);// 总挥发性有机物化合物
        inputTextList.add(binding.editPm25Low);// PM2.5
        inputTextList.add(binding.editCo2Low);//  二氧化碳
        inputTextList.add(binding.editCh2oMid);// 甲醛
        inputTextList.add(binding.editTvocMid);// 总挥发性有机物化合物
        inputTextList.add(binding.editPm25Mid);// PM2.5
        inputTextList.add(binding.editCo2Mid);//  二氧化碳
        inputTextList.add(binding.editCh2oHigh);// 甲醛
        inputTextList.add(binding.editTvocHigh);// 总挥发性有机物化合物
        inputTextList.add(binding.editPm25High);// PM2.5
        inputTextList.add(binding.editCo2High);//  二氧化碳
        inputTextList.add(binding.editCh2oNo);// 甲醛
        inputTextList.add(binding.editTvocNo);// 总挥发性有机物化合物
        inputTextList.add(binding.editPm25No);// PM2.5
        inputTextList.add(binding.editCo2No);//  二氧化碳
        for (EditText edit : inputTextList) {
            edit.setInputType(InputType.TYPE_CLASS_NUMBER);
            TextViewObservables.afterTextChangeEvents(edit).to(bindLifecycle()).subscribe(event -> {
                // The editable is changed in place, so each rule below acts on the result of the
                // one before it. For example, clearing the field gives "0", and typing 7 after it
                // gives "07", which becomes "7".
                Editable editable = event.editable();
                // 确保输入框始终有值
                if (editable.length() == 0) {
                    editable.append('0'); // 如果输入框为空，则恢复为0
                }
                // Only one leading zero is removed per pass, so "00" becomes "0".
                if (editable.length() > 1 && editable.charAt(0) == '0') {
                    editable.delete(0, 1); // 删去开头的0
                }
                // The length test runs first and short-circuits, so parseInt never sees a digit
                // string longer than five characters and cannot overflow. For example, "123456" is
                // capped without parsing, and "70000" parses to more than 65535 and becomes
                // "65535".
                if (editable.length() > 5 || Integer.parseInt(editable.toString()) > 65535) {
                    editable.clear();
                    editable.insert(0, "65535"); // 超过上限时设为65535
                }
            });
        }


    }

    // 加载模式数据
    private void loadModeData() {
        // The request names mode_ZD_data with an empty array, and the reply is read for both
        // arrays.
        ObjectNode reqBody = JsonUtils.newObjectNode();
        reqBody.set("mode_ZD_data", JsonUtils.newArrayNode());

        // 获取最新的状态
        DeviceApi.sendGet(device.id, reqBody)
                .to(bindLifecycle())
                .subscribe(resp -> {
                    // 解析mode_ZD_data并更新UI
                    JsonNode modeZDData = resp.path("mode_ZD_data");
                    // 更新UI
                    binding.editCh2oLow.setText(modeZDData.path(0).asText("0"));   // CH₂O低
                    // path(i) gives a missing node when the index or array is absent, and
                    // asText("0") then returns "0". A short or missing array therefore fills the
                    // remaining fields with zeros instead of failing.
                    binding.editTvocLow.setText(modeZDData.path(1).asText("0"));   // TVOC低
                    binding.editCh2oMid.setText(modeZDData.path(2).asText("0"));   // CH₂O中
                    binding.editTvocMid.setText(modeZDData.path(3).asText("0"));   // TVOC中
                    binding.editCh2oHigh.setText(modeZDData.path(4).asText("0"));  // CH₂O高
                    binding.editTvocHigh.setText(modeZDData.path(5).asText("0"));  // TVOC高
                    binding.editCh2oNo.setText(modeZDData.path(6).asText("0"));    // CH₂O无
                    binding.editTvocNo.setText(modeZDData.path(7).asText("0"));    // TVOC无

                    // Without mode_ZD_data2 the PM2.5/CO2 rows keep whatever visibility the layout
                    // gives them, and that in turn controls whether the OK handler sends
                    // mode_ZD_data2.
                    if (resp.has("mode_ZD_data2")) {
                        binding.layoutPm25Low.setVisibility(View.VISIBLE);
                        binding.layoutCo2Low.setVisibility(View.VISIBLE);
                        binding.layoutPm25Mid.setVisibility(View.VISIBLE);
                        binding.layoutCo2Mid.setVisibility(View.VISIBLE);
                        binding.layoutPm25High.setVisibility(View.VISIBLE);
                        binding.layoutCo2High.setVisibility(View.VISIBLE);
                        binding.layoutPm25No.setVisibility(View.VISIBLE);
                        binding.layoutCo2No.setVisibility(View.VISIBLE);

                        JsonNode modeZDData2 = resp.path("mode_ZD_data2");
                        binding.editPm25Low.setText(modeZDData2.path(0).asText("0"));  // PM2.5低
                        binding.editCo2Low.setText(modeZDData2.path(1).asText("0"));   // CO2低
                        binding.editPm25Mid.setText(modeZDData2.path(2).asText("0"));  // PM2.5中
                        binding.editCo2Mid.setText(modeZDData2.path(3).asText("0"));   // CO2中
                        binding.editPm25High.setText(modeZDData2.path(4).asText("0")); // PM2.5高
                        binding.editCo2High.setText(modeZDData2.path(5).asText("0"));  // CO2高
                        binding.editPm25No.setText(modeZDData2.path(6).asText("0"));    // PM2.5无
                        binding.editCo2No.setText(modeZDData2.path(7).asText("0"));    // CO2无
                    }

                }, t -> {
                    // 加载失败，显示错误信息
                    ToastUtils2.show(getActivity2(), t.getLocalizedMessage());
                });
    }

    /**
     * Called last in onCreate, once the toolbar exists; with the icon removed, the Cancel button
     * is the on-screen way back.
     */
    private void hideNavigationIcon() {
        // 去除 Toolbar 的导航图标
        getToolbar().setNavigationIcon(null);
    }

    /**
     * The light status bar flag gives dark status bar icons over the transparent status bar color,
     * and fitsSystemWindows makes the toolbar leave room for that bar.
     */
    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
        getWindow().setStatusBarColor(Color.TRANSPARENT);//设置透明
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 使用 ViewBinding 加载 layout
        binding = FreshAirConfigBinding.inflate(LayoutInflater.from(this));
        // The binding must be inflated before initListeners and loadModeData, because both
        // dereference it. The listeners are wired before the load, so the loaded text also passes
        // through the watchers.
        setContentView(binding.getRoot());

        // 初始化监听器
        initListeners();

        // 加载模式数据并更新UI
        loadModeData();

        hideNavigationIcon();
    }
}
