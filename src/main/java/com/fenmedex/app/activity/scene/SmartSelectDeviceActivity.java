/*
 * Lists the user's devices that have at least one function, sorted by nickname, so one can be
 * picked for a scene condition or action. loadDevices chains two requests: the home's device list
 * gives a list of ids, and those ids fetch the device info that fills the adapter. Tapping a row
 * opens SmartSelectDeviceActionActivity directly, or, for type 67 devices, first shows a dialog
 * choosing the main device or one of its sub-devices through SmartSelectSubDeviceActivity. Results
 * come back through onActivityResult. A 273 result is handed up to this screen's caller and ends
 * it. A 274 result starts a further action screen for the chosen sub-device.
 */
package com.fenmedex.app.activity.scene;

import app.api.DeviceApi;

import activity.ToolbarActivity;

import app.binding.SmartSelectDeviceBinding;
import app.binding.SelectMainOrSubDialogBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import app.device.profile.DeviceHandlerRegistry;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ui.BottomDialog;
import ui.ToastUtils2;

/**
 *联动选择设备
 */
public class SmartSelectDeviceActivity extends ToolbarActivity {

    public SmartSelectDeviceBinding binding;

    public SmartSelectDeviceAdapter adapter;

    /**
     * Read from the "isSelectCondition" extra, false when absent, and forwarded unchanged to every
     * action screen this activity opens.
     */
    public boolean selectCondition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = SmartSelectDeviceBinding.inflate(LayoutInflater.from(this));
        setContentView(this.binding.getRoot());
        this.initView();
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private void initView() {
        selectCondition=getIntent().getBooleanExtra("isSelectCondition",false);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 显示列表
        adapter = new SmartSelectDeviceAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setHeaderFooterEmpty(false, false);
        // The position indexes the adapter's current data, which is the filtered and sorted list,
        // so it always matches the row that was shown.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            JsonNode device =this.adapter.getData().get(position);

            // Only type 67 devices offer the main-or-sub-device choice; every other type goes
            // straight to the action screen.
            if (device.path("type").asInt()== 67){
                showSubDeviceDialog(position,device);
            }else {
                gotoDeviceAction(device);
            }
        });
        loadDevices();
    }

    public void loadDevices() {
        // The progress indicator appears on subscribe and is removed in doFinally, which runs on
        // success, on error and on disposal alike.
        DeviceApi.fetchUserHome()
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::dismissProgress)
                .map(userHome -> {
                    // The map step reduces each Device to its id, and flatMap then passes that
                    // list of ids to getUserDeviceInfo.
                    List<Device> deviceSNList = userHome.devices;
                    ArrayList<String> snList = new ArrayList<String>();
                    for (int i = 0; i < deviceSNList.size(); i++) {
                        snList.add(deviceSNList.get(i).id);
                    }
                    return snList;
                })
                .flatMap(DeviceApi::getUserDeviceInfo)
                .to(this.bindLifecycle())
                .subscribe(userDevInfo -> {
                    // 过滤没有功能的设备和子设备
                    List<JsonNode> list = new ArrayList<JsonNode>();
                    JsonNode userDevices = userDevInfo.path("dev");

                    // A device is kept only when the handler for its type reports a function count
                    // above zero. For example, a device whose handler reports 0 is dropped and
                    // never appears in the list.
                    userDevices.elements().forEachRemaining(device -> {
                        //没有功能的设备和子设备
                        if (DeviceHandlerRegistry.getHandler(device.path("type").asInt()).getFunctionCount(device)>0){
                            list.add(device);
                        }
                    });
                    // 根据设备名字排序
                    Collections.sort(list, (o1, o2) -> Collator.getInstance(Locale.getDefault()).compare(o1.path("nickname").asText(), o2.path("nickname").asText()));// 列表绑定到数据源
                    adapter.setNewData(list);
                }, error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()));

    }

    /**
     * 打开联动条件动作设置界面
     */
    public final void gotoDeviceAction (JsonNode device){
        // Uses request code 273, so the chosen action comes back to the branch of onActivityResult
        // that returns it to the caller and finishes. A missing sn is sent as an empty string.
        Intent intent = new Intent();
        intent.setClass(this, SmartSelectDeviceActionActivity.class);
        intent.putExtra("sn", device.path("sn").asText(""));
        intent.putExtra("isSelectCondition", selectCondition);
        startActivityForResult(intent,273);
    }

    /**
     * 选择子设备或者主设备
     */
    public final void showSubDeviceDialog(int position, JsonNode device){
        SelectMainOrSubDialogBinding dialogBinding=SelectMainOrSubDialogBinding.inflate(LayoutInflater.from(this));

        BottomDialog dialog=new BottomDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        //子设备
        dialogBinding.textSubDevice.setOnClickListener(v->{
            Intent intent = new Intent();
            intent.setClass(this, SmartSelectSubDeviceActivity.class);
            intent.putExtra("sn", device.path("sn").asText(""));
            intent.putExtra("position",position);

            // Request code 274 marks a sub-device pick, handled separately from action results in
            // onActivityResult.
            startActivityForResult(intent,274);
            dialog.dismiss();
        });
        //主设备
        dialogBinding.textMainDevice.setOnClickListener(v->{
            gotoDeviceAction(device);
            dialog.dismiss();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or one with no data changes nothing and leaves this list open.
        if (resultCode!= Activity.RESULT_OK||data==null){
            return;
        }
        if (requestCode == 273){
            // The action screen's data is passed on as is, so this screen adds nothing to the
            // caller's result.
            setResult(Activity.RESULT_OK,data);
            finish();
        }

        if (requestCode == 274){
            //选择的子设备
            String ieee_addr=data.getStringExtra("IEEEAddr");
            int position=data.getIntExtra("position",-1);
            // The returned position is the row index this screen sent out, so it selects the
            // parent device from the same list.
            JsonNode device=adapter.getData().get(position);

            Intent intent = new Intent();
            intent.setClass(this, SmartSelectDeviceActionActivity.class);
            intent.putExtra("sn", device.path("sn").asText(""));
            intent.putExtra("subDevice", true);
            intent.putExtra("IEEEAddr",ieee_addr);
            intent.putExtra("isSelectCondition", selectCondition);
            // Reuses request code 273, so once the sub-device action is chosen the result follows
            // the same path and finishes this screen too.
            startActivityForResult(intent,273);

        }

    }

    /**
     * Each row shows the icon from the handler for the device type, then the nickname and the sn,
     * with missing text shown as empty.
     */
    public static class SmartSelectDeviceAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {

        public SmartSelectDeviceAdapter() {
            super(R.layout.anctivity_scene_condition_select_device_recycer_item);
        }

        @Override
        public void convert(BaseViewHolder viewHolder, JsonNode device) {
            int type=device.path("type").asInt();

            ImageView imageView = viewHolder.getView(R.id.image_icon);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(DeviceHandlerRegistry.getHandler(type).getIconRes());
            // Level 2 only affects icons that are level-list drawables; other drawables ignore it.
            imageView.setImageLevel(2);

            //设备sn
            String sn = device.path("sn").asText("");
            String nickname=device.path("nickname").asText("");
            viewHolder.setText(R.id.text1, nickname);
            viewHolder.setText(R.id.text2, sn);

        }
    }


}
