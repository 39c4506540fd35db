/*
 * Shows a grid of infrared remote buttons for one extended function type of the current device,
 * chosen by the ir_type extra. Subclasses supply the buttons through createButtonItems and may
 * enable renaming with isCustomNameEnabled; loadKeys then fetches the device's key table and
 * applyKeys updates each button's valid and self-defined flags and, if enabled, its name. Tapping
 * a valid button sends its key code, while a long press opens a menu to learn a new code or rename
 * the key. Learning starts a study session and polls its progress in a dialog; every dismissal of
 * that dialog sends the request that ends the session, then reloads the keys.
 */
package com.fenmedex.app.component;

import app.rx.widget.TextViewObservables;

import model.DeviceButtonItem;
import model.InfraredType;

import app.api.IrRemoteApi;

import activity.BaseDeviceActivity2;

import app.binding.RemoteLearningDialogBinding;
import app.binding.InfraredTypeBinding;
import com.fenmedex.app.databinding.ActivityAppDeviceNameModifyBinding;
import app.binding.CustomPopupBinding;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.SoundPlayer;
import app.util.CommonUtils;
import app.util.DeviceStateChecker;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class DeviceInfraredTypeBaseActivity extends BaseDeviceActivity2 {

    /**
     * -1 when the extra is missing; it is passed to every remote call below.
     */
    public int irType;
    public InfraredTypeBinding binding;
    public InfraredButtonAdapter buttonAdapter;

    @Override
    public void onToolbarInit() {
        //沉浸式状态
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InfraredTypeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        irType = getIntent().getIntExtra("ir_type", -1);
        InfraredType infraredType = InfraredType.fromId(irType);
        // fromId can yield null for an unknown type, in which case the title is left unchanged.
        if (infraredType != null) {
            setTitle(infraredType.getName());
        }

        //播放选中的声音
        SoundPlayer soundPlayer = new SoundPlayer(this);

        // Three columns laid out vertically.
        binding.recycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        buttonAdapter = new InfraredButtonAdapter();
        buttonAdapter.bindToRecyclerView(binding.recycler);
        buttonAdapter.setOnItemClickListener((adapter, view, position) -> {
            DeviceButtonItem buttonItem = buttonAdapter.getData().get(position);
            // Placeholder buttons without a code and keys the device has not marked valid send
            // nothing.
            if (TextUtils.isEmpty(buttonItem.code) || !buttonItem.valid) {
                return;
            }
            // A successful reply needs no handling; failures are shown as a toast, and the request
            // is tied to the activity's destruction.
            IrRemoteApi.sendExtendFuncKey(device.id, device.password, irType, buttonItem.code)
                    .doOnSubscribe(disposable -> {
                        // The sound plays when the request is subscribed, before any reply, and
                        // only while the key sound is on.
                        if (DeviceStateChecker.isSoundEnabled()) {
                            soundPlayer.playSound();
                        }
                    }).to(bindUntilDestroy())
                    .subscribe(
                            jsonNode -> {
                                // nothing to do
                            }, throwable -> {
                                ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                            }
                    );

        });
        buttonAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            DeviceButtonItem buttonItem = buttonAdapter.getData().get(position);
            // The long press is consumed even for placeholder buttons, which get no menu.
            if (TextUtils.isEmpty(buttonItem.code)) {
                return true;
            }
            showButtonMenu(buttonItem);
            return true;
        });
        // The buttons must be in place before loadKeys, because applyKeys updates the adapter's
        // existing items rather than adding new ones.
        buttonAdapter.setNewData(createButtonItems());
        loadKeys();
    }

    /**
     * Hook for subclasses; when false, the rename entry is hidden and names from the device are
     * ignored.
     */
    public boolean isCustomNameEnabled() {
        return false;
    }

    /**
     * Default is an empty list, so a subclass that does not override this shows no buttons.
     */
    public List createButtonItems() {
        return new ArrayList();
    }

    public void refreshButtons() {
        // Redraws every row without replacing data, since applyKeys changed the items in place.
        buttonAdapter.notifyItemRangeChanged(0, buttonAdapter.getItemCount());
    }

    /**
     * 查询按钮按键码
     */
    public final void loadKeys() {
        IrRemoteApi.getExtendFuncInfo(device.id, irType).to(bindLifecycle()).subscribe(
                jsonNode -> {
                    // A reply without keys yields a missing node whose paths are all missing, so
                    // every coded button ends up with valid and self-defined set to false.
                    JsonNode keys = jsonNode.path("keys");
                    if (keys == null) {
                        return;
                    }
                    // Errors while applying are shown as a toast instead of reaching the
                    // subscription's error handler.
                    try {
                        applyKeys(keys);
                    } catch (Exception e) {
                        ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
                    }
                }, throwable -> {
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                });
    }

    public final void applyKeys(JsonNode keys) {
        // Each button's code is used as the field name in keys; for example a button with code k1
        // reads keys.k1.valid and keys.k1.selfdef.
        for (DeviceButtonItem button : buttonAdapter.getData()) {
            if (TextUtils.isEmpty(button.code)) {
                continue;
            }
            JsonNode key = keys.path(button.code);
            if (key == null) {
                continue;
            }
            button.valid = key.path("valid").asBoolean(false);
            button.selfDefined = key.path("selfdef").asBoolean(false);

            if (isCustomNameEnabled()) {
                // An empty or absent key_name keeps the button's current name.
                String tempKeyName = key.path("key_name").asText("");
                if (!TextUtils.isEmpty(tempKeyName)) {
                    button.name = tempKeyName;
                }
            }
        }
        refreshButtons();
    }

    public final void showButtonMenu(final DeviceButtonItem buttonItem) {
        CustomPopupBinding customPopupBinding = CustomPopupBinding.inflate(LayoutInflater.from(this));
        // The rename entry is offered only when custom names are enabled.
        customPopupBinding.textChangeName.setVisibility(isCustomNameEnabled() ? View.VISIBLE : View.GONE);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(customPopupBinding.getRoot());
        bottomSheetDialog.show();
        customPopupBinding.textCancel.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });
        customPopupBinding.textStudy.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            // Mode 1 starts learning on the device; the progress dialog opens only after the
            // device accepts the request.
            IrRemoteApi.setExtendFuncStudy(device.id, device.password, irType, buttonItem.code, 1)
                    .to(bindUntilDestroy())
                    .subscribe(
                            jsonNode -> {
                                // 开始学习
                                showStudyDialog(buttonItem);
                            }, throwable -> {
                                ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                            });
        });
        customPopupBinding.textChangeName.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            showRenameDialog(buttonItem);
        });
    }

    public final void showRenameDialog(DeviceButtonItem button) {
        ActivityAppDeviceNameModifyBinding deviceBinding = ActivityAppDeviceNameModifyBinding.inflate(LayoutInflater.from(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(deviceBinding.getRoot());
        // 显示dialog
        AlertDialog alertDialog = builder.show();
        deviceBinding.textMsg.setVisibility(View.VISIBLE);
        deviceBinding.textMsg.setText(R.string.text_nitify_custom_name);
        // The field starts with the current name so the user edits rather than retypes it.
        deviceBinding.name.setText(button.name);

        // 设置输入框监听
        TextViewObservables.editorActions(deviceBinding.name)
                .to(bindUntilDestroy())
                .subscribe(textChangeEvent -> {
                    Editable editable = textChangeEvent.getEditable();
                    if (editable != null) {
                        String name = editable.toString().trim();
                        // 如果字符串字节长度大于 15，
                        // 则截断，仅保留15个字节
                        if (name.getBytes().length > 15) {
                            name = CommonUtils.truncateUtf8(name, 15);
                            deviceBinding.name.setText(name);
                            // After replacing the text the cursor is moved to the end, since
                            // setText would otherwise reset it.
                            deviceBinding.name.setSelection(name.length());
                        }
                    }

                });
        // 设置chose的监听
        deviceBinding.cancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        deviceBinding.confirm.setOnClickListener(v -> {
            // Confirm truncates again to 15 bytes, so text that never triggered the editor action
            // is still limited, and rejects a name that is empty after trimming.
            String name = CommonUtils.truncateUtf8(deviceBinding.name.getText().toString().trim(), 15);
            if (TextUtils.isEmpty(name)) {
                deviceBinding.name.setError(getString(R.string.msg_error_cannot_be_empty));
                deviceBinding.name.requestFocus();
                return;
            }
            alertDialog.dismiss();
            //修改按键名称
            IrRemoteApi.setExtendFuncKeyName(device.id, irType, button.code, name).to(bindUntilDestroy())
                    .subscribe(jsonNode -> {
                        // Reloading fetches the key table again so the device's stored name
                        // replaces the local one.
                        loadKeys();
                    }, throwable -> {
                        ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                    });
        });
    }

    public final void showStudyDialog(DeviceButtonItem buttonItem) {
        RemoteLearningDialogBinding learningDialogBinding = RemoteLearningDialogBinding.inflate(LayoutInflater.from(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(learningDialogBinding.getRoot());
        // Not cancelable, so back and outside taps do not close it; only the three buttons below
        // dismiss it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(dialog1 -> {
            // Mode 0 ends the learning session on every dismissal; its errors are ignored, and
            // success reloads keys.
            IrRemoteApi.setExtendFuncStudy(device.id, device.password, irType, buttonItem.code, 0)
                    .to(bindLifecycle())
                    .subscribe(
                            jsonNode -> {
                                loadKeys();
                            }, throwable -> {
                            });
        });

        learningDialogBinding.imageClose.setOnClickListener(v1 -> {
            dialog.dismiss();
        });
        learningDialogBinding.buttonComplete.setOnClickListener(v -> {
            dialog.dismiss();
        });
        learningDialogBinding.buttonFaultComplete.setOnClickListener(v -> {
            dialog.dismiss();
        });

        //定时查询状态
        Observable.interval(1, 4, TimeUnit.SECONDS)
                .takeWhile(it -> dialog.isShowing())
                .switchMapMaybe(it -> IrRemoteApi.getExtendFuncStudy(device.id, irType).onErrorComplete())
                .map(jsonNode -> jsonNode.path("ir_extend_func_study").asInt(0))
                .takeUntil(mode -> mode == 2 || mode == 3)
                .filter(mode -> mode == 2 || mode == 3)
                .doOnSubscribe(it -> {
                    // Subscribing shows the dialog in its learning state before the first tick,
                    // which matters because takeWhile ends polling once the dialog is no longer
                    // showing. Polling starts after 1 s and repeats every 4 s, a failed poll is
                    // dropped, and the stream ends after the first mode 2 or 3.
                    dialog.show();
                    learningDialogBinding.linearLearning.setVisibility(View.VISIBLE);
                    learningDialogBinding.linearSuccess.setVisibility(View.GONE);
                    learningDialogBinding.linearFault.setVisibility(View.GONE);
                })
                .to(bindUntilDestroy())
                .subscribe(mode -> {
                    // Mode 2 shows the success panel and mode 3 the fault panel; the dialog stays
                    // open until the user closes it.
                    if (mode == 2) {
                        learningDialogBinding.linearLearning.setVisibility(View.GONE);
                        learningDialogBinding.linearSuccess.setVisibility(View.VISIBLE);
                        learningDialogBinding.linearFault.setVisibility(View.GONE);
                    } else {
                        learningDialogBinding.linearLearning.setVisibility(View.GONE);
                        learningDialogBinding.linearSuccess.setVisibility(View.GONE);
                        learningDialogBinding.linearFault.setVisibility(View.VISIBLE);
                    }
                    // Reloading refreshes the learned button's valid flag on the grid.
                    loadKeys();
                }, throwable -> {
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                });
    }

    public static class InfraredButtonAdapter extends BaseQuickAdapter<DeviceButtonItem, BaseViewHolder> {
        public InfraredButtonAdapter() {
            // Starts with no data; initViews supplies the buttons through setNewData.
            super(R.layout.view_recycler_item_infrared_type_button, null);
        }

        @Override
        public void convert(BaseViewHolder helper, DeviceButtonItem item) {
            // Rows without a code are drawn disabled.
            helper.itemView.setEnabled(!TextUtils.isEmpty(item.code));

            TextView textView = helper.getView(R.id.text_name);
            textView.setText(item.name);
            // The selected state mirrors valid, letting the layout style learned and unlearned
            // keys differently.
            textView.setSelected(item.valid);

            ImageView imageView = helper.getView(R.id.image);
            // Only buttons with a code get their image set and selected state applied.
            if (!TextUtils.isEmpty(item.code)) {
                imageView.setImageResource(item.imageRes);
                imageView.setSelected(item.valid);
            }
        }
    }
}
