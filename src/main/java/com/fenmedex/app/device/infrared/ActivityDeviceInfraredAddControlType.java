/*
 * Lets the user choose which infrared remote types a device offers. The screen loads the supported
 * and configured type codes from IrRemoteApi and splits the supported types into two three-column
 * grids, added and not added. A tap moves an item between the grids and marks the screen as
 * edited, so going back then asks before discarding. Save sends the codes of the added grid, in
 * display order, and closes on success. The AC type can never be removed.
 */
package com.fenmedex.app.device.infrared;

import model.InfraredType;

import app.api.IrRemoteApi;

import activity.BaseDeviceActivity2;

import app.binding.InfraredAddControlTypeBinding;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import ui.ToastUtils2;

public class ActivityDeviceInfraredAddControlType extends BaseDeviceActivity2 {

    public InfraredAddControlTypeBinding binding;
    public InfraredTypeAdapter addedAdapter;
    public InfraredTypeAdapter notAddedAdapter;
    /**
     * Set by any move between the lists and never cleared. After one edit, going back always asks
     * for confirmation, even if the user moved the item back.
     */
    public boolean bBack = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InfraredAddControlTypeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClicks();
        // This creates both adapters and only then starts the load whose callback fills them, so
        // the load cannot run before the adapters exist.
        setupRecyclerViews();
        hideNavigationIcon();
    }

    @Override
    public boolean isNavigationEnabled() {
        // The toolbar has no navigation; the cancel button and system back are the only ways out,
        // both ending in onBackPressed.
        return false;
    }

    private void bindClicks() {
        binding.buttonCancel.setOnClickListener(this::onBackClicked);
        binding.buttonSave.setOnClickListener(v -> saveTypes());
    }

    private void loadFunctionTypes() {
        IrRemoteApi.getDeviceFuncType(device.id)
                .to(bindLifecycle())
                .subscribe(rsp -> {
                    JsonNode functype_conf = rsp.path("functype_conf");
                    if (functype_conf == null) return;

                    // A missing functype_conf has size 0, leaving typeConf empty, so every
                    // supported type lands in not added. An entry that is not a number reads as 0.
                    List<Integer> typeConf = new ArrayList<>();
                    for (int i = 0; i < functype_conf.size(); i++) {
                        typeConf.add(functype_conf.path(i).asInt(0));
                    }

                    JsonNode functypeSupportNode = rsp.path("functype_support");
                    List<Integer> functypeSupport = new ArrayList<>();
                    for (int i = 0; i < functypeSupportNode.size(); i++) {
                        functypeSupport.add(functypeSupportNode.path(i).asInt(0));
                    }


                    // Types with negative codes are never offered, even if the server lists them.
                    // Both grids follow the InfraredType declaration order, not the server's
                    // order.
                    List<InfraredType> supportedList = Arrays.stream(InfraredType.values())
                            .filter(irt -> irt.getCode() >= 0)
                            .filter(irt -> functypeSupport.contains(irt.getCode()))
                            .collect(Collectors.toList());

                    // For example, support [1,2,3] and conf [1] give added = type 1 and not added
                    // = types 2 and 3. A configured code that is not supported appears in neither
                    // list.
                    List<InfraredType> added = supportedList.stream()
                            .filter(irt -> typeConf.contains(irt.getCode()))
                            .collect(Collectors.toList());

                    List<InfraredType> notAdded = supportedList.stream()
                            .filter(irt -> !typeConf.contains(irt.getCode()))
                            .collect(Collectors.toList());


                    addedAdapter.setNewData(added);
                    notAddedAdapter.setNewData(notAdded);

                }, e -> {
                    ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
                });

    }

    private void setupRecyclerViews() {
        binding.recyclerAdded.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        addedAdapter = new InfraredTypeAdapter(R.layout.view_recycler_item_infrared_type_added);
        addedAdapter.bindToRecyclerView(binding.recyclerAdded);
        binding.recyclerNotAdded.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        notAddedAdapter = new InfraredTypeAdapter(R.layout.view_recycler_item_infrared_type_not_added);
        notAddedAdapter.bindToRecyclerView(binding.recyclerNotAdded);

        // 处理点击事件
        addedAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps on AC are ignored, so it stays added; its delete badge is also hidden in the
            // adapter.
            InfraredType infraredType = addedAdapter.getData().get(position);
            if (infraredType == InfraredType.AC) {
                return;
            }

            new AlertDialog.Builder(getActivity2())
                    .setMessage(R.string.text_infrared_delete_type_tips)
                    .setNegativeButton(getString(R.string.text_no), null)
                    .setPositiveButton(getString(R.string.text_yes), (dialog, which) -> {
                        // Only a confirmed removal moves the item, appending it to the end of the
                        // not-added grid.
                        bBack = true;
                        notAddedAdapter.addData(infraredType);
                        addedAdapter.remove(position);
                    })
                    .show();

        });
        // Adding needs no confirmation. The item is appended to the end of the added grid, and
        // that order is the order Save sends.
        notAddedAdapter.setOnItemClickListener((adapter, view, position) -> {
            bBack = true;
            InfraredType infraredType = notAddedAdapter.getData().get(position);
            addedAdapter.addData(infraredType);
            notAddedAdapter.remove(position);
        });

        loadFunctionTypes();
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onBackPressed() {
        // With unsaved moves, yes finishes without saving and no keeps the screen open.
        if (bBack) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.text_discard_modify)
                    .setNegativeButton(getString(R.string.text_no), null)
                    .setPositiveButton(getString(R.string.text_yes), (dialog, which) -> finish())
                    .show();
            return;
        }
        super.onBackPressed();
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    // XXX 强制转成int数组
    private void saveTypes() {
        List<InfraredType> infraredTypes = addedAdapter.getData();
        // Copies the codes of the added grid, in display order, into the int array the API takes.
        // An empty grid sends an empty array.
        int[] types = new int[infraredTypes.size()];
        for (int i = 0; i < infraredTypes.size(); i++) {
            types[i] = infraredTypes.get(i).getCode();
        }
        // Progress shows for the length of the request. On success the screen closes; on error a
        // toast appears and the edits stay on screen.
        IrRemoteApi.setDeviceFuncType(device.id, types)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindLifecycle())
                .subscribe(rsp -> {
                    finish();
                }, e -> {
                    ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
                });
    }

    /**
     * An inner class so it can reach getBaseContext for icons. Both grids share it and differ only
     * in item layout.
     */
    public class InfraredTypeAdapter extends BaseQuickAdapter<InfraredType, BaseViewHolder> {

        public InfraredTypeAdapter(@LayoutRes int layoutResId) {
            super(layoutResId, null);
        }

        public void convertItem(@NonNull BaseViewHolder helper, InfraredType item) {
            TextView name = (TextView) helper.getView(R.id.text_name);
            name.setText(item.getLabel());
            name.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(getBaseContext(), item.getIconRes()),
                    null,
                    null);
            // The delete badge is hidden for AC, matching the click handler that refuses to remove
            // it.
            ImageView imageView = (ImageView) helper.getView(R.id.image_view);
            if (item == InfraredType.AC) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, InfraredType item) {
            convertItem(helper, item);
        }
    }
}
