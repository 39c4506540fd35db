/*
 * Shows the user's houses and lets the user add one through ActivityAddHouse or delete one through
 * a long-press menu and a confirmation dialog. onCreate reads the house list from the intent,
 * registers the add-house result handler and binds the list; houses is both the list handed to the
 * adapter and the one new houses are appended to. A delete goes to the server first, and only on
 * success are the row and the AppRegistry entry removed.
 */
package com.fenmedex.app.activity.house;

import app.api.HouseApi;

import activity.ToolbarActivity;

import app.storage.AppRegistry;

import app.binding.SocketChannelPopupBinding;
import app.binding.HouseKeepingBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.House;

import java.util.ArrayList;
import java.util.Objects;

import ui.BottomMenuDialog;
import ui.ToastUtils2;

public class ActivityHouseKeeping extends ToolbarActivity {

    public HouseKeepingBinding binding;

    /**
     * Registered in initData during onCreate, as AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    public ActivityResultLauncher<Intent> addHouseLauncher;

    public ArrayList<House> houses = new ArrayList<>();
    public HouseAdapter houseAdapter;

    private void initData() {
        // Replaces the empty default with the caller's "houseList" extra.
        houses = getIntent().getParcelableArrayListExtra("houseList");

        houseAdapter = new HouseAdapter();

        addHouseLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleAddHouseResult(result));
    }

    private void initHouseList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Declares the list view's own size independent of its content, so item changes don't
        // force the parent to lay out again.
        binding.recyclerView.setHasFixedSize(true);
        // Turns off split touches so two rows can't be pressed at the same time.
        binding.recyclerView.setMotionEventSplittingEnabled(false);

        // Add divider
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.list_divider_inset)));
        binding.recyclerView.addItemDecoration(itemDecoration);

        houseAdapter.bindToRecyclerView(binding.recyclerView);

        // The adapter shows houses, the same list handleAddHouseResult later appends to.
        houseAdapter.setNewData(houses);

        houseAdapter.setOnItemLongClickListener((adapter, view, position) -> {

            House house = houseAdapter.getData().get(position);
            // Houses with an id below 1 get no menu; the press is still consumed by returning
            // true.
            if (house.id < 1) {
                return true;
            }
            showHouseMenu(position);
            return true;
        });

    }

    @Override
    public void onToolbarInit() {
        // 浅色状态栏，状态栏背景透明
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public final void handleAddHouseResult(@NonNull ActivityResult result) {
        if (result.getResultCode() != RESULT_OK) {
            return;
        }
        // Reads the "house" extra ActivityAddHouse sets with RESULT_OK; a cancel or back press
        // gives another code and changes nothing.
        House house = result.getData().getParcelableExtra("house");
        houses.add(house);
        houseAdapter.notifyDataSetChanged();
    }

    public final void confirmDeleteHouse(int houseId) {
        // The argument is used as a position in the adapter's data, as passed on from
        // showHouseMenu.
        final House house = (House) houseAdapter.getData().get(houseId);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_confirm_to_delete, house.name));
        builder.setPositiveButton(getString(R.string.button_ok), (dialog, which) -> {
            // Deletes by the house's own id, captured before the dialog, so the request targets
            // the chosen house even if rows move in the meantime.
            HouseApi.deleteHouse(house.id)
                    .to(bindUntilDestroy())
                    .subscribe(data -> {
                        // The row is removed and the registry updated only after the server
                        // confirms the delete. The row is looked up again, as an earlier delete
                        // may have moved it.
                        int position = houseAdapter.getData().indexOf(house);
                        if (position >= 0) {
                            houseAdapter.remove(position);
                        }
                        AppRegistry.HouseRegistry.removeHouse(house.id);
                    }, throwable -> {
                        ToastUtils2.showToast(this, throwable.getLocalizedMessage());
                    });
        });
        builder.setNegativeButton(getString(R.string.button_cancel), null);

        builder.create().show();
    }

    /**
     * The argument is the long-pressed row position, forwarded unchanged to confirmDeleteHouse.
     */
    public final void showHouseMenu(int houseId) {
        SocketChannelPopupBinding popupBinding = SocketChannelPopupBinding.inflate(LayoutInflater.from(this));
        final BottomMenuDialog bottomSheetDialog = new BottomMenuDialog(this);

        bottomSheetDialog.setContentView(popupBinding.getRoot());
        bottomSheetDialog.show();

        popupBinding.textDelete.setOnClickListener(view -> {
            // The sheet closes before the confirmation dialog opens.
            bottomSheetDialog.dismiss();
            confirmDeleteHouse(houseId);
        });
        popupBinding.textCancel.setOnClickListener(view -> bottomSheetDialog.dismiss());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HouseKeepingBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initData();
        initHouseList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_house_keeping, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This menu item opens ActivityAddHouse through the launcher, so its result comes back to
        // handleAddHouseResult.
        if (item.getItemId() == R.id.houseKeepingAddRoom) {
            Intent intent = new Intent(this, ActivityAddHouse.class);
            addHouseLauncher.launch(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows only each house's name in its row.
     */
    public static class HouseAdapter extends BaseQuickAdapter<House, BaseViewHolder> {

        public HouseAdapter() {
            super(R.layout.view_device_center_house_keping_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, @NonNull House house) {
            holder.setText(R.id.textRoomName, house.name);
        }
    }

}
