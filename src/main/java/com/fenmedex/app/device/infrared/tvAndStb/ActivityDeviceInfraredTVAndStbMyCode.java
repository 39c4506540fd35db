/*
 * Lists the user's self-defined infrared libraries for a TV (irType 2) or set-top box (irType 3)
 * and lets the user search, select, delete or rename them. The libraries are loaded from the
 * server into codes as "brand-model" titles, sorted by pinyin. The adapter shows either codes
 * itself or a filtered copy, so delete and rename keep both lists in step. Tapping a row saves it
 * as the device's library and closes the page. A row's edit button opens a bottom menu for delete
 * or rename, and rename can pick a new brand through the brand chooser, whose result (request code
 * 209) is written into the open rename dialog.
 */
package com.fenmedex.app.device.infrared.tvAndStb;

import app.api.IrRemoteApi;

import activity.ToolbarActivity;

import app.binding.ViewDialogSaveCodeBinding;
import app.binding.InfraredTvAndStbMyCodeBinding;
import app.binding.MenuTvAndStbBinding;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.infrared.ActivityDeviceInfraredChooseBrand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.PinyinUtils;

import ui.BottomMenuDialog;
import ui.ToastUtils2;

public class ActivityDeviceInfraredTVAndStbMyCode extends ToolbarActivity implements SearchView.OnQueryTextListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    public InfraredTvAndStbMyCodeBinding binding;
    public Device device;                             // 接收的目标设备
    public int irType;                                // 红外设备类型
    /**
     * Full list of pairs, each holding a display title "pp-xh" and its raw JSON entry, sorted
     * after loading.
     */
    public ArrayList<Pair<String, JsonNode>> codes = new ArrayList<>();
    /**
     * Kept as a field so onActivityResult can write the chosen brand into the rename dialog that
     * is currently open.
     */
    public ViewDialogSaveCodeBinding dialogBinding;
    public CodeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ViewBinding
        super.onCreate(savedInstanceState);
        binding = InfraredTvAndStbMyCodeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        // 获取参数
        Intent intent = getIntent();
        device = intent.getParcelableExtra("device");
        irType = intent.getIntExtra("ir_type", -1);
        // 设置搜索
        binding.searchView.setOnQueryTextListener(this);
        // 设置RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CodeAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        loadCodes();
    }

    private void showAllCodes() {
        // Hands over codes itself, so the adapter data and codes are the same list until a filter
        // is applied.
        adapter.setNewData(codes);
    }

    /**
     * Case-insensitive substring match on the title, e.g. "son" matches "SONY-X1"; builds a new
     * list and leaves codes untouched.
     */
    private void filterCodes(String title) {
        ArrayList<Pair<String, JsonNode>> temp = new ArrayList<>();
        for (int i = 0; i < codes.size(); i++) {
            Pair<String, JsonNode> item = codes.get(i);
            if (item.first.toUpperCase().contains(title.toUpperCase())) {
                temp.add(item);
            }
        }
        adapter.setNewData(temp);
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    /**
     * position indexes the adapter data, which may be filtered; pp and xh come from the row's JSON
     * entry. irType values other than 2 and 3 send nothing.
     */
    public final void selectCode(int position) {
        Pair<String, JsonNode> pair = adapter.getData().get(position);
        String pp = pair.second.path("pp").asText("");
        String xh = pair.second.path("xh").asText("");
        if(irType == 2) {
            IrRemoteApi.setTvIrLib(device.id, xh, pp).doOnSubscribe((disposable) -> showProgress()).doFinally(this::dismissProgress).to(bindUntilDestroy())
                    .subscribe((response) -> {
                        finish();
                    }, (e) -> {
                        ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
                    });
        } else if(irType == 3){
            IrRemoteApi.setStbIrLib(device.id, xh, pp).doOnSubscribe((disposable) -> showProgress()).doFinally(this::dismissProgress).to(bindUntilDestroy())
                    .subscribe((response) -> {
                        finish();
                    }, (e) -> {
                        ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
                    });
        }
    }

    public final void loadCodes() {
        // 获取自定义红外库列表
        IrRemoteApi.getSelfdefLibs().doOnSubscribe(disposable -> showProgress()).doFinally(this::dismissProgress).to(bindUntilDestroy())
                .subscribe((response) -> {
                    JsonNode array = null;
                    // irType chooses which array to read; for any other value array stays null and
                    // the list stays empty.
                    if (irType == 2) {
                        array = response.path("tv_selfdef_libs");
                    } else if (irType == 3) {
                        array = response.path("stb_selfdef_libs");
                    }

                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            JsonNode jsonNode = array.path(i);
                            if (jsonNode == null) {
                                return;
                            }
                            String pp = jsonNode.path("pp").asText("");
                            String xh = jsonNode.path("xh").asText("");
                            // Entries missing pp or xh still get a title, e.g. only xh "A1" gives
                            // "-A1".
                            String title = String.format("%s-%s", pp, xh);
                            codes.add(Pair.create(title, jsonNode));
                        }
                        // 通过名称排序
                        Collections.sort(codes, ((o1, o2) -> {
                            String name1 = PinyinUtils.toPinyin(o1.first);
                            String name2 = PinyinUtils.toPinyin(o2.first);
                            return name1.compareToIgnoreCase(name2);
                        }));
                        adapter.setNewData(codes);
                    }
                }, (throwable -> {
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                }));
    }

    /**
     * index refers to the adapter data, which may be the filtered list.
     */
    public final void deleteCode(int index) {
        Pair<String, JsonNode> pair = adapter.getData().get(index);
        String pp = pair.second.path("pp").asText("");
        String xh = pair.second.path("xh").asText("");
        IrRemoteApi.deleteStbIrLib(irType, pp, xh).to(bindUntilDestroy())
                .subscribe((response) -> {
                    // When the adapter shows codes itself, adapter.remove already removes the
                    // entry from codes, so a separate removal is needed only for a filtered view.
                    if (adapter.getData() != codes) {
                        codes.remove(pair);
                    }
                    adapter.remove(index);
                }, (throwable -> {
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                }));
    }

    /**
     * Opens a dialog pre-filled with the row's brand and model; the original pp and xh identify
     * the library on the server when renaming.
     */
    public final void renameCode(int index) {
        dialogBinding = ViewDialogSaveCodeBinding.inflate(LayoutInflater.from(this));
        Pair<String, JsonNode> item = adapter.getData().get(index);
        ObjectNode pair = (ObjectNode) item.second;
        String pp = pair.path("pp").asText("");
        String xh = pair.path("xh").asText("");
        dialogBinding.textBrand.setText(pp);
        dialogBinding.editModel.setText(xh);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.change_name))
                .setView(dialogBinding.getRoot())
                .setNegativeButton(getString(R.string.button_cancel), null)
                .setPositiveButton(getString(R.string.button_ok), null).create();

        dialogBinding.textBrand.setOnClickListener((view) -> {
            // 跳转选择品牌页面
            Intent intent = new Intent(getActivity2(), ActivityDeviceInfraredChooseBrand.class);
            intent.putExtra("ir_type", irType);
            intent.putExtra("device", device);
            startActivityForResult(intent, 209);
        });


        dialog.show();
        // The listener is attached after show() because getButton has no button before then, and
        // it replaces the default dismiss-on-click so an empty model keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener((v) -> {
            String newPP = dialogBinding.textBrand.getText().toString().trim();
            String newXH = dialogBinding.editModel.getText().toString().trim();
            if (TextUtils.isEmpty(newXH)) {
                dialogBinding.editModel.requestFocus();
                dialogBinding.editModel.setError(getString(R.string.msg_error_cannot_be_empty));
                return;
            }
            // On success the JSON entry is updated in place and a new pair with the rebuilt title
            // replaces the old one; the dialog is dismissed without waiting for the response.
            IrRemoteApi.renameSelfdefLib(device.id, irType, pp, xh, newPP, newXH).to(bindUntilDestroy()).subscribe((response) -> {
                // 修改成功后更新列表
                pair.put("pp", newPP);
                pair.put("xh", newXH);
                String title = String.format("%s-%s", newPP, newXH);
                // indexOf finds the entry in codes whether or not a filter is active; when no
                // filter is active both set calls write the same slot.
                int codeIndex = codes.indexOf(item);
                if (codeIndex >= 0) {
                    codes.set(codeIndex, Pair.create(title, pair));
                }
                adapter.setData(index, Pair.create(title, pair));
            }, (throwable -> {
                ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
            }));

            dialog.dismiss();
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Clearing the query restores the full list; any other text filters it.
        if (TextUtils.isEmpty(newText)) {
            showAllCodes();
        } else {
            filterCodes(newText);
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectCode(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MenuTvAndStbBinding menu = MenuTvAndStbBinding.inflate(LayoutInflater.from(this));
        BottomMenuDialog dialog = new BottomMenuDialog(this);
        dialog.setContentView(menu.getRoot());
        dialog.show();
        menu.textDelete.setOnClickListener(((v) -> {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.text_clear_current_brand)
                    .setNegativeButton(getString(R.string.text_no), null)
                    .setPositiveButton(getString(R.string.text_yes), ((dialog1, which) -> {
                        deleteCode(position);
                    })).show();
            dialog.dismiss();
        }));

        menu.textEdit.setOnClickListener(((v) -> {
            renameCode(position);
            dialog.dismiss();
        }));

        menu.textCancel.setOnClickListener(((v) -> {
            dialog.dismiss();
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择品牌返回
        if (resultCode == RESULT_OK && data != null) {
            // 209 is the request code used in renameCode, so the chosen brand goes into the rename
            // dialog still open.
            if (requestCode == 209) {
                String brand = data.getStringExtra("brand");
                dialogBinding.textBrand.setText(brand);
            }
        }
    }

    /**
     * Binds each row's title and a group header that appears only on the first row of each run of
     * titles sharing a first letter.
     */
    public static class CodeAdapter extends BaseQuickAdapter<Pair<String, JsonNode>, BaseViewHolder> {

        public CodeAdapter() {
            // Starts without data; the activity supplies the list later through setNewData.
            super(R.layout.view_recycler_item_code, null);
        }

        @Override
        public void convert(BaseViewHolder helper, Pair<String, JsonNode> item) {
            // Registers the edit button so its clicks reach onItemChildClick.
            helper.addOnClickListener(R.id.button_edit);
            helper.setText(R.id.text_name, item.first);

            TextView headName = helper.getView(R.id.text_head_name);
            String groupName = getFirstLetter(helper.getAdapterPosition());
            if (TextUtils.isEmpty(groupName)) {
                headName.setVisibility(View.GONE);
            } else {
                headName.setVisibility(View.VISIBLE);
                headName.setText(groupName);
            }
        }

        /**
         * The letter is returned for row 0 or when it differs from the previous row, otherwise an
         * empty string; e.g. if the first letters are A, A, S, headers appear on rows 0 and 2
         * only.
         */
        private String getFirstLetter(int adapterPosition) {
            List<Pair<String, JsonNode>> data = super.getData();
            String piY = PinyinUtils.getFirstLetter(data.get(adapterPosition).first);
            if (adapterPosition == 0 || (!TextUtils.equals(PinyinUtils.getFirstLetter(data.get(adapterPosition - 1).first), piY))) {
                return piY;
            }
            return "";
        }
    }
}
