/*
 * Walks the user through matching a TV or set-top box remote model from a list of candidate model
 * ids received in the intent. The user sends a test code for the current candidate and the current
 * function. Tapping "responds" asks the server through getNextXhList to narrow the list, and
 * tapping "no response" moves to the next candidate. irLibs, modelIndex and functionIndex are the
 * shared state: each narrowed list replaces irLibs, resets modelIndex to 0 and moves functionIndex
 * on. A match ends by saving brand and model as a set-top box library when irType is 3, otherwise
 * as a TV library, then a timed dialog closes the activity.
 */
package com.fenmedex.app.device.infrared.tvAndStb;

import app.api.IrRemoteApi;

import activity.ToolbarActivity;

import app.binding.InfraredLearnMatchBinding;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import util.JsonUtils;

import ui.ToastUtils2;

public class ActivityDeviceInfraredTVAndStbLearnMatch extends ToolbarActivity {

    public InfraredLearnMatchBinding binding;
    public Device device;                             // 接收设备
    /**
     * JSON array of candidate model ids parsed from the "model" extra; modelIndex points into it
     * and it is replaced by each narrowed list.
     */
    public JsonNode irLibs;                           // 接收的红外库
    public String brand;                              // 接收的设备品牌
    public int irType;                                // 接收的红外类型
    public int modelIndex = 0;                        // 当前型号下标
    /**
     * functionCodes, icons and functionNames are parallel arrays indexed by functionIndex, filled
     * in initData.
     */
    public int functionCodes[];                       // 需要发送的功能编号数组
    public int icons[];                               // 图标数组
    public String functionNames[];                    // 功能编号名称数组
    public int functionIndex = 0;                     // 功能编号数组下标

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // ViewBinding
        super.onCreate(savedInstanceState);
        // The binding must exist before initListeners and initData, since both touch its views.
        binding = InfraredLearnMatchBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initListeners();
        initData();
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    private void initListeners() {
        // 发送遥控指令
        binding.cardView.setOnClickListener(this::sendTestCode);
        // 设备有响应, 继续匹配
        binding.buttonMatchSuccess.setOnClickListener(this::confirmMatch);
        // 设备无响应, 切换下一个型号
        binding.buttonNoResponse.setOnClickListener(this::nextModel);
    }

    private void initData() {
        Intent intent = getIntent();
        brand = intent.getStringExtra("brand");
        String model = intent.getStringExtra("model");
        device = intent.getParcelableExtra("device");
        irType = intent.getIntExtra("ir_type", -1);

        try {
            // If parsing fails, irLibs falls back to an empty array, so the model text is empty
            // and the page shows "1/0".
            irLibs = JsonUtils.parse(model);
        } catch (JsonProcessingException e) {
            irLibs = JsonUtils.newArrayNode();
            e.printStackTrace();
        }

        String index = irLibs.path(modelIndex).asText("");
        // Only the last four characters of the model id are shown; shorter ids are shown whole.
        binding.textCurrentModel.setText(index.substring(Math.max(0, index.length() - 4)));
        // Page indicator is 1-based, e.g. modelIndex 2 of 5 candidates shows "3/5".
        binding.textPage.setText(String.format(Locale.getDefault(), "%d/%d", modelIndex + 1, irLibs.size()));
        // 配制功能编号数据
        functionCodes = new int[]{0x1106, 0x2103, 0x2104};
        icons = new int[]{R.drawable.icon_menu_normal, R.drawable.icon_add_normal, R.drawable.icon_reduce_normal};
        functionNames = new String[]{getString(R.string.text_menu), getString(R.string.text_volume_add), getString(R.string.text_volume_reduce)};
    }

    private void confirmMatch(View view) {
        // 发送获取下一个型号列表的指令
        binding.layoutResponse.setVisibility(View.INVISIBLE);
        binding.layoutCode.setVisibility(View.VISIBLE);
        binding.cardView.setSelected(false);
        // The current model id and the whole candidate list are sent, so the server can reply with
        // only the candidates still consistent with this response.
        String index = irLibs.path(modelIndex).asText("");
        IrRemoteApi.getNextXhList(device.id, brand, index, irLibs, irType, 0)
                .doOnSubscribe((disposable) -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(root -> {
                    JsonNode xhList = root.path("xh_list");
                    String pp = root.path("last_pp").asText("");
                    String xh = root.path("last_xh").asText("");
                    // An empty or missing xh_list means nothing is left to match, so the result is
                    // rejected by throwing.
                    if (xhList == null || xhList.size() < 1) {
                        throw new InternalErrorException();
                    }
                    // 只剩一个型号时判定匹配成功
                    if (xhList.size() == 1) {
                        // 确认已成功匹配
                        String asText = xhList.path(0).asText("");
                        if (TextUtils.equals(asText, xh)) {
                            // 机顶盒与电视分别保存型号库
                            if (irType == 3) {
                                saveStbCode(pp, xh);
                                return;
                            }
                            saveTvCode(pp, xh);
                            return;
                        }
                        throw new InternalErrorException();
                    }
                    // 需要再次发送指令, 判断是否继续
                    if (functionIndex >= (functionCodes.length - 1)) {
                        // 功能编号已用完, 直接按匹配成功处理
                        if (irType == 3) {
                            saveStbCode(pp, xh);
                            return;
                        }
                        saveTvCode(pp, xh);
                        return;
                    }
                    // Start a new round on the narrowed list, beginning again at its first model
                    // and showing the next function's icon and name.
                    irLibs = xhList;
                    modelIndex = 0;
                    functionIndex++;
                    binding.imageAction.setImageResource(icons[functionIndex]);
                    binding.textActionName.setText(functionNames[functionIndex]);
                    String index1 = irLibs.path(modelIndex).asText("");
                    binding.textCurrentModel.setText(index1.substring(Math.max(0, index1.length() - 4)));
                    binding.textPage.setText(String.format(Locale.getDefault(), "%d/%d", modelIndex + 1, irLibs.size()));
                }, e -> {
                    e.printStackTrace();
                    ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
                });
    }

    private void nextModel(View view) {
        // 隐藏正在匹配布局, 显示开始匹配按钮
        binding.layoutResponse.setVisibility(View.INVISIBLE);
        binding.layoutCode.setVisibility(View.VISIBLE);
        // 取消发送按钮的选中状态
        binding.cardView.setSelected(false);
        // 判断是否还有未测试的红外数据
        if (modelIndex == (irLibs.size() - 1)) {
            // 询问是否打开自定义按键页面
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_title_tips)
                    .setMessage(R.string.text_learn_fail_to_custom_button)
                    .setNegativeButton(getString(R.string.text_no), (dialog, which) -> finish())
                    .setPositiveButton(getString(R.string.text_yes), ((dialog, which) -> {
                        // 跳转自定义按键页面, 将设备对象和红外类型传入
                        Intent intent = new Intent(getActivity2(), ActivityDeviceInfraredTVAndStbCustomButton.class);
                        // The custom button page receives the same device and irType this page was
                        // started with.
                        intent.putExtra("device", device);
                        intent.putExtra("ir_type", irType);
                        startActivity(intent);
                        finish();
                    })).show();
            return;
        }
        // 切换下一个型号
        int idx = ++modelIndex;
        String index = irLibs.path(idx).asText("");
        binding.textCurrentModel.setText(index.substring(Math.max(0, index.length() - 4)));
        binding.textPage.setText(String.format(Locale.getDefault(), "%d/%d", modelIndex + 1, irLibs.size()));
    }

    /**
     * Sends the code for the current function to the current model; only on success do the
     * response buttons replace the send card, which stays selected until the user answers.
     */
    public final void sendTestCode(View view) {
        // 发送当前型号的测试指令
        binding.cardView.setSelected(true);
        IrRemoteApi.setIrCodeDataMode(device.id, device.password, irType, brand, irLibs.path(modelIndex).asText(""), functionCodes[functionIndex])
                .doOnSubscribe(disposable -> showProgress()).doFinally(this::dismissProgress)
                .to(bindUntilDestroy()).subscribe(node -> {
                    // 直接切换正在匹配页面
                    binding.layoutResponse.setVisibility(View.VISIBLE);
                    binding.layoutCode.setVisibility(View.INVISIBLE);
                }, e -> {
                    ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
                    e.printStackTrace();
                });
    }

    /**
     * Saves the matched brand (pp) and model (xh) as the device's set-top box library, then shows
     * the wait dialog.
     */
    public final void saveStbCode(String pp, String xh) {
        // 对指定机顶盒设置型号, 写进云端
        IrRemoteApi.setStbIrLib(device.id, xh, pp)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(() -> {
                    dismissProgress();
                }).to(bindUntilDestroy())
                .subscribe((response) -> {
                    // 设置成功
                    // 显示学习等待提示
                    showLearnSuccessDialog();
                }, (throwable -> {
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                }));
    }

    /**
     * Same as saveStbCode but saves the matched brand and model as the device's TV library.
     */
    public final void saveTvCode(String pp, String xh) {
        // 对指定电视设置型号, 写进云端
        IrRemoteApi.setTvIrLib(device.id, xh, pp)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(() -> {
                    dismissProgress();
                }).to(bindUntilDestroy())
                .subscribe((response) -> {
                    // 设置成功
                    // 显示学习等待提示
                    showLearnSuccessDialog();
                }, (throwable -> {
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                }));
    }

    /**
     * Shows a non-cancelable wait dialog for 5 seconds, then replaces it with a success alert
     * whose button closes the activity.
     */
    public final void showLearnSuccessDialog() {
        // 5秒倒计时等待
        ProgressDialog progressDialog = new ProgressDialog(getActivity2());
        progressDialog.setMessage(getString(R.string.text_remote_learn_wait_tips));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // The timer emits off the main thread, so observeOn moves the dismiss and the new
        // AlertDialog onto the main thread.
        Observable.timer(5, TimeUnit.SECONDS)
                .doOnSubscribe((disposable) -> progressDialog.show())
                .observeOn(AndroidSchedulers.mainThread())
                .map((ll) -> {
                    progressDialog.dismiss();
                    new AlertDialog.Builder(getActivity2())
                            .setTitle(R.string.dialog_title_tips)
                            .setMessage(getString(R.string.text_button_learn_success))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.text_i_got_it), (dialog, which) -> finish())
                            .show();
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe((o) -> {
                }, (throwable) -> {
                });
    }
}
