/*
 * Lists the remote keys of a TV or set-top box infrared device, lets the user teach each key,
 * reset it or try it, and saves the learned set as a named code library. onCreate inflates the
 * layout, then initView builds the key rows from the ir_type extra, and loadTvStbInfo asks the
 * server which keys already hold a valid code. Row buttons route through onItemChildClick to
 * startStudy, restoreFactory or setIrCodeData, and startStudy opens a dialog that polls the
 * learning status every four seconds. The needSave flag, set by the server info or a successful
 * learning, makes the back key offer showSaveDialog, whose brand comes back through
 * onActivityResult.
 */
package com.fenmedex.app.device.infrared.tvAndStb;

import app.api.IrRemoteApi;

import activity.ToolbarActivity;

import app.binding.ViewDialogSaveCodeBinding;
import app.binding.AirConditionerRemoteLearningDialogBinding;
import app.binding.TvAndStbCustomButtonBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.infrared.ActivityDeviceInfraredChooseBrand;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ui.ToastUtils2;

public class ActivityDeviceInfraredTVAndStbCustomButton extends ToolbarActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Inflated in onCreate before initListeners and initView, both of which touch its views.
     */
    public TvAndStbCustomButtonBinding binding;

    /**
     * Read from the launching intent; its id and password go into every server call, so the screen
     * needs the extra to be present.
     */
    public Device device;
    public int irType;

    /**
     * Binding of the most recent save dialog, replaced on each showSaveDialog call; it stays null
     * until the first one, so onActivityResult checks it.
     */
    public ViewDialogSaveCodeBinding saveCodeBinding;

    /**
     * Polling subscription of the learning dialog, kept in a field so a new study can stop the
     * previous poll before starting its own.
     */
    public Disposable disposable;

    public ButtonAdapter adapter;

    /**
     * True when there is something to save: copied from need_save of the server info and set after
     * a key is learned. onBackPressed reads it.
     */
    public boolean needSave;

    /**
     * Filled from the pp field of the server info, empty until then or if absent, and passed with
     * xh to setIrCodeData.
     */
    public String pp = "";

    public String xh = "";

    /**
     * 初始化按键列表
     */
    private void initView() {

        Intent intent = getIntent();

        device = intent.getParcelableExtra("device");
        // ir_type : 2 --> 电视; 3 --> 电视盒子
        irType = intent.getIntExtra("ir_type", 2);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ButtonAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemChildClickListener(this);
        // Rows are built in a fixed order: 14 shared keys, then the type-specific keys, then 12
        // numeric and editing keys. For ir_type 2 that is 14 + 1 + 12 = 27 rows, for 3 it is 14 +
        // 5 + 12 = 31, and any other value gives 26. Every row starts disabled until loadTvStbInfo
        // or a learning marks it.
        List<ButtonItem> data = new ArrayList<>();
        data.add(new ButtonItem("top", getString(R.string.text_home), R.drawable.device_button_v4_icon_home));
        data.add(new ButtonItem("up", getString(R.string.text_up_key), R.drawable.device_button_v4_icon_up));
        data.add(new ButtonItem("left", getString(R.string.text_left_key), R.drawable.device_button_v4_icon_left));
        data.add(new ButtonItem("down", getString(R.string.text_down_key), R.drawable.device_button_v4_icon_down));
        data.add(new ButtonItem("right", getString(R.string.text_right_key), R.drawable.device_button_v4_icon_right));
        data.add(new ButtonItem("mute", getString(R.string.text_mute), R.drawable.device_button_v4_icon_mute));
        data.add(new ButtonItem("OK", getString(R.string.text_ok), R.drawable.device_button_v4_icon_ok));
        data.add(new ButtonItem("back", getString(R.string.text_back), R.drawable.device_button_v4_icon_back));
        data.add(new ButtonItem("menu", getString(R.string.text_menu), R.drawable.device_button_v4_icon_menu));
        data.add(new ButtonItem("power", getString(R.string.button_power), R.drawable.device_button_v4_icon_power));
        data.add(new ButtonItem("vol+", getString(R.string.text_volume) + " +", R.drawable.device_button_v4_icon_add));
        data.add(new ButtonItem("vol-", getString(R.string.text_volume) + " -", R.drawable.device_button_v4_icon_reduce));
        data.add(new ButtonItem("ch+", getString(R.string.text_channel) + " +", R.drawable.device_button_v4_icon_add));
        data.add(new ButtonItem("ch-", getString(R.string.text_channel) + " -", R.drawable.device_button_v4_icon_reduce));

        if (irType == 2) {
            data.add(new ButtonItem("signal", getString(R.string.text_signal_source), R.drawable.device_button_v4_icon_signal_source));
        } else if (irType == 3) {
            data.add(new ButtonItem("play", getString(R.string.text_play), R.drawable.device_button_v4_icon_play_or_pause));
            data.add(new ButtonItem("forward", getString(R.string.text_fast_forward), R.drawable.device_button_v4_icon_fast_forward));
            data.add(new ButtonItem("backward", getString(R.string.text_backwards), R.drawable.device_button_v4_icon_backward));
            data.add(new ButtonItem("pagedown", getString(R.string.text_page_down), R.drawable.device_button_v4_icon_next_page));
            data.add(new ButtonItem("pageup", getString(R.string.text_page_up), R.drawable.device_button_v4_icon_page_up));
        }

        // An icon resource of 0 tells bindButton to show these rows as text only.
        data.add(new ButtonItem("1", String.format("%s 1", getString(R.string.text_key)), 0));
        data.add(new ButtonItem("2", String.format("%s 2", getString(R.string.text_key)), 0));
        data.add(new ButtonItem("3", String.format("%s 3", getString(R.string.text_key)), 0));
        data.add(new ButtonItem("4", String.format("%s 4", getString(R.string.text_key)), 0));
        data.add(new ButtonItem("5", String.format("%s 5", getString(R.string.text_key)), 0));
        data.add(new ButtonItem("6", String.format("%s 6", getString(R.string.text_key)), 0));
        data.add(new ButtonItem("7", String.format("%s 7", getString(R.string.text_key)), 0));
        data.add(new ButtonItem("8", String.format("%s 8", getString(R.string.text_key)), 0));
        data.add(new ButtonItem("9", String.format("%s 9", getString(R.string.text_key)), 0));
        data.add(new ButtonItem("0", String.format("%s 0", getString(R.string.text_key)), 0));
        data.add(new ButtonItem("-/--", String.format("%s - -", getString(R.string.text_key)), 0));
        data.add(new ButtonItem("cancel", String.format("%s ←", getString(R.string.text_key)), 0));
        adapter.setNewData(data);

        // The toolbar has no back arrow, matching isHomeUpEnabled, so leaving goes through the
        // cancel button or the back key and its needSave prompt.
        getToolbar().setNavigationIcon(null);
        // Runs after setNewData because the response updates the rows already held by the adapter.
        loadTvStbInfo();
    }


    private void initListeners() {
        binding.buttonSave.setOnClickListener(this::onSaveClick);
        binding.buttonCancel.setOnClickListener(this::onBackClick);
    }

    /**
     * Fetches the stored key info of this device, shows progress while it runs and drops the
     * result once the activity is destroyed.
     */
    private void loadTvStbInfo() {

        IrRemoteApi.getDeviceTvStbInfo(device.id)
                .doOnSubscribe(d -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(resp -> {
                    JsonNode result = null;
                    // Jackson's path gives a missing node rather than null for an absent field, so
                    // a missing field reads as its default: pp and xh become "" and need_save
                    // false.
                    if (irType == 2) {
                        result = resp.path("tv_info");

                        if (result == null) {
                            return;
                        }
                        pp = result.path("pp").asText("");
                        xh = result.path("xh").asText("");
                        needSave = result.path("need_save").asBoolean(false);
                        // From here on, result is the keys object, indexed by each row's key
                        // string.
                        result = result.path("keys");
                    } else if (irType == 3) {
                        result = resp.path("stb_info");

                        if (result == null) {
                            return;
                        }
                        pp = result.path("pp").asText("");
                        xh = result.path("xh").asText("");
                        needSave = result.path("need_save").asBoolean(false);
                        result = result.path("keys");
                    }

                    if (result != null) {
                        List<ButtonItem> data = adapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            ButtonItem item = data.get(i);
                            // Each row looks up its own key; a row whose entry is missing or lacks
                            // valid reads asBoolean(false) and ends up disabled. For example, keys
                            // {"up":{"valid":true}} leaves only the up row enabled.
                            JsonNode buttonInfo = result.path(ButtonItem.getKey(item));
                            if (buttonInfo != null) {
                                ButtonItem.setEnabled(item, buttonInfo.path("valid").asBoolean(false));
                            }
                        }
                        // Items were changed in place, so the whole range is redrawn.
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    }

                }, e -> {
                    // Errors only show a toast; the rows keep their disabled state.
                    ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
                });
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onSaveClick(View v) {
        showSaveDialog();
    }


    @Override
    public void onToolbarInit() {
        // Dark status bar icons over a transparent bar; fitsSystemWindows keeps the toolbar clear
        // of the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }


    /**
     * Shows the learning dialog for one row and polls the server until it reports a final status;
     * startStudy calls it once setTvStbStudy succeeds.
     */
    public final void showStudyDialog(int position) {
        AirConditionerRemoteLearningDialogBinding myBinding = AirConditionerRemoteLearningDialogBinding.inflate(LayoutInflater.from(this));

        //创建AlertDialog对象
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(myBinding.getRoot());
        //点击外部或点击回退键，不关闭对话框
        builder.setCancelable(false);
        //创建对话框
        AlertDialog dialog = builder.create();


        myBinding.textIsLearning.setText(R.string.text_custom_button_study_tips);

        // All three buttons only close the dialog; the row state is set by the poll, not by these
        // buttons.
        myBinding.imageClose.setOnClickListener(v -> {
            dialog.dismiss();
        });

        myBinding.buttonFinishLearning.setOnClickListener(v -> {
            dialog.dismiss();
        });

        myBinding.buttonFailLearning.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Stops any earlier poll so only one dialog's stream updates the rows at a time.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

        // Ticks at once and then every four seconds, and the dialog is shown on subscribe.
        // switchMapMaybe drops a request still running when the next tick comes, onErrorComplete
        // turns a failed request into a skipped tick, and a missing ir_tv_stb_study reads as 0.
        // takeUntil ends the stream after the first status above 1 and filter hides the lower
        // ones, so a sequence 0, 1, 2 reaches the subscriber once, with 2.
        disposable = Observable.interval(0, 4, TimeUnit.SECONDS)
                .doOnSubscribe(disposable -> dialog.show())
                .switchMapMaybe(t -> IrRemoteApi.getTvStbStudy(device.id, irType)
                        .onErrorComplete())
                .map(resp -> resp.path("ir_tv_stb_study").asInt(0))
                .takeUntil(status -> status > 1)
                .filter(status -> status > 1)
                .to(bindUntilDestroy())
                .subscribe(status -> {
                    // Status 2 is shown as a finished learning and raises needSave; status 3 shows
                    // the fail text; any other status above 1 changes only the row.
                    if (status == 2) {
                        needSave = true;
                        myBinding.imageIsLearning.setImageResource(R.drawable.air_conditioner_socket_kp5c1_dialog_finish_learning);
                        myBinding.textIsLearning.setText(getResources().getString(R.string.text_remote_finish_learning));
                        myBinding.textIsLearning.setTextColor(getResources().getColor(R.color.theme_color_primary));
                        myBinding.relativeButton.setVisibility(View.VISIBLE);
                        myBinding.buttonFinishLearning.setVisibility(View.VISIBLE);
                        myBinding.buttonFailLearning.setVisibility(View.GONE);

                    } else if (status == 3) {
                        myBinding.imageIsLearning.setImageResource(R.drawable.air_conditioner_socket_kp5c1_dialog_finish_learning);
                        myBinding.textIsLearning.setText(getResources().getString(R.string.text_remote_fail_learning));
                        myBinding.relativeButton.setVisibility(View.VISIBLE);
                        myBinding.buttonFinishLearning.setVisibility(View.GONE);
                        myBinding.buttonFailLearning.setVisibility(View.VISIBLE);
                    }
                    // The row is enabled only for status 2; setData puts the item back at the same
                    // position so that row is redrawn.
                    ButtonItem item = adapter.getData().get(position);
                    ButtonItem.setEnabled(item, status == 2);
                    adapter.setData(position, item);
                }, e -> {
                    ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // Only a successful result that carries data is used.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (result == null) {
            return;
        }

        switch (requestCode) {
            // 209 is the request code of the brand chooser launched from showSaveDialog; the
            // chosen brand is written into the open save dialog.
            case 209: {
                String brand = result.getStringExtra("brand");
                if (saveCodeBinding != null) {
                    saveCodeBinding.textBrand.setText(brand);
                }

                break;
            }
        }
    }


    //屏蔽掉home返回
    @Override
    public boolean isHomeUpEnabled() {
        return false;
    }

    //处理回退键
    @Override
    public void onBackPressed() {
        // With unsaved learning the user is asked first: no leaves without saving, yes opens the
        // save dialog and stays here.
        if (needSave) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.text_save_custom_button)
                    .setNegativeButton(R.string.text_no, (dialog, which) -> finish())
                    .setPositiveButton(R.string.text_yes, (dialog, which) -> showSaveDialog())
                    .show();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TvAndStbCustomButtonBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Listeners are set before initView, which starts the server load.
        initListeners();
        initView();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Receives clicks from the three row views registered in bindButton; position is the row's
        // index in the adapter data.
        int id = view.getId();
        // Resetting a key asks for confirmation first.
        if (id == R.id.button_restore_factory) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.text_button_restore_factory)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> restoreFactory(position))
                    .create()
                    .show();
        } else if (id == R.id.button_restart) {
            startStudy(position);
        } else if (id == R.id.button_name) {
            // The name button is disabled for rows without a valid code and a disabled view takes
            // no clicks, so this runs for enabled rows; the response is ignored and only failures
            // show a toast.
            ButtonItem item = this.adapter.getData().get(position);
            IrRemoteApi.setIrCodeData(device.id, device.password, irType, pp, xh, ButtonItem.getKey(item))
                    .to(bindUntilDestroy())
                    .subscribe(resp -> {
                    }, e -> {
                        ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
                    });
        }
    }


    /**
     * Asks the server to reset one row's key; on success the row is marked disabled and redrawn,
     * on failure only a toast shows and the row keeps its state.
     */
    public final void restoreFactory(int position) {
        ButtonItem item = adapter.getData().get(position);
        IrRemoteApi.resetTvStbKey(device.id, irType, ButtonItem.getKey(item))
                .to(bindUntilDestroy())
                .subscribe(resp -> {
                    ButtonItem.setEnabled(item, false);
                    adapter.setData(position, item);
                }, e -> {
                    ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
                });
    }


    /**
     * Builds the save dialog, which needs a chosen brand and a non-empty model before calling
     * saveTvStbIrLib; a successful save closes the dialog and ends the activity.
     */
    public final void showSaveDialog() {
        saveCodeBinding = ViewDialogSaveCodeBinding.inflate(LayoutInflater.from(this));
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.text_save_control_code)
                .setView(saveCodeBinding.getRoot())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(getString(R.string.text_bluetooth_save), null)
                .create();
        // The positive button gets its listener after show, replacing the default one, so a failed
        // check leaves the dialog open instead of closing it.
        dialog.setOnShowListener(dialog1 -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                    // Both values are trimmed, so a model of only spaces counts as empty.
                    String brand = saveCodeBinding.textBrand.getText().toString().trim();
                    String model = saveCodeBinding.editModel.getText().toString().trim();

                    if (TextUtils.isEmpty(brand)) {
                        ToastUtils2.show(getActivity2(), getString(R.string.text_please_chose_brand));
                    } else if (TextUtils.isEmpty(model)) {
                        saveCodeBinding.editModel.requestFocus();
                        saveCodeBinding.editModel.setError(getString(R.string.msg_error_cannot_be_empty));
                    } else {
                        IrRemoteApi.saveTvStbIrLib(device.id, irType, brand, model)
                                .doOnSubscribe(d -> showProgress())
                                .doFinally(this::dismissProgress)
                                .to(bindUntilDestroy())
                                .subscribe(resp -> {
                                    dialog.dismiss();
                                    finish();
                                }, e -> {
                                    ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
                                });
                    }
                }));

        // The brand field opens the chooser with this device and irType; the pick returns through
        // onActivityResult under request code 209.
        saveCodeBinding.textBrand.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity2(), ActivityDeviceInfraredChooseBrand.class);
            intent.putExtra("ir_type", irType);
            intent.putExtra("device", this.device);
            ActivityDeviceInfraredTVAndStbCustomButton.this.startActivityForResult(intent, 209);
        });

        dialog.show();
    }


    /**
     * Starts learning for one row's key on the server; the polling dialog is shown only after that
     * call succeeds, and a failure just shows a toast.
     */
    public final void startStudy(int position) {
        ButtonItem item = adapter.getData().get(position);

        IrRemoteApi.setTvStbStudy(device.id, device.password, irType, ButtonItem.getKey(item))
                .to(bindUntilDestroy())
                .subscribe(resp -> {
                    // Stops an earlier poll here too, before showStudyDialog repeats the same
                    // check.
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                        disposable = null;
                    }
                    showStudyDialog(position);
                }, e -> {
                    ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
                });
    }


    /**
     * One row of the key list: key is the identifier sent to the server and looked up in the keys
     * object, label and iconRes drive the display, and enabled tells whether the key holds a valid
     * code.
     */
    public static class ButtonItem {
        public final String key;
        public final String label;
        public final int iconRes;
        public boolean enabled;

        /**
         * Rows built with this constructor start disabled.
         */
        public ButtonItem(String key, String label, int iconRes) {
            this(key, label, iconRes, false);
        }

        public ButtonItem(String key, String label, int iconRes, boolean enabled) {
            this.key = key;
            this.label = label;
            this.iconRes = iconRes;
            this.enabled = enabled;
        }

        public static void setEnabled(ButtonItem item, boolean enabled) {
            item.enabled = enabled;
        }

        public static boolean isEnabled(ButtonItem i) {
            return i.enabled;
        }

        public static String getKey(ButtonItem item) {
            return item.key;
        }

        public static String getLabel(ButtonItem item) {
            return item.label;
        }

        public static int getIconRes(ButtonItem item) {
            return item.iconRes;
        }
    }


    /**
     * Draws each ButtonItem as one row with reset, restart and name buttons; as an inner class it
     * reaches the activity's context for icons.
     */
    public class ButtonAdapter extends BaseQuickAdapter<ButtonItem, BaseViewHolder> {

        public ButtonAdapter() {
            // Starts with no data; initView fills it through setNewData.
            super(R.layout.view_recycler_item_custom_button, null);
        }


        @Override
        public void convert(BaseViewHolder helper, ButtonItem item) {
            bindButton(helper, item);
        }


        public void bindButton(BaseViewHolder helper, ButtonItem item) {
            // Registers the three child views so their clicks reach onItemChildClick.
            helper.addOnClickListener(R.id.button_restore_factory);
            helper.addOnClickListener(R.id.button_restart);
            helper.addOnClickListener(R.id.button_name);

            MaterialButton button = helper.getView(R.id.button_name);

            button.setText(ButtonItem.getLabel(item));

            // A disabled row keeps its label, but its name button cannot be tapped.
            button.setEnabled(ButtonItem.isEnabled(item));

            // Rows are reused, so the icon is cleared when iconRes is 0; otherwise a numeric row
            // could keep a previous row's icon.
            if (ButtonItem.getIconRes(item) != 0) {
                button.setIcon(ContextCompat.getDrawable(ActivityDeviceInfraredTVAndStbCustomButton.this.getBaseContext(), ButtonItem.getIconRes(item)));
            } else {
                button.setIcon(null);
            }

        }
    }

}
