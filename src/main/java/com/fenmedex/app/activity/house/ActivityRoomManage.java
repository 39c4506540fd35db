/*
 * Shows the rooms of the house passed in the "house" intent extra and lets the user open, add or
 * delete them. onCreate inflates the layout and wires the list. onResume then reloads the rooms
 * from HouseApi on first start and on every return from the screens this activity opens. A tap
 * opens the room's detail screen with the room and house id. A long press opens a bottom menu
 * whose delete entry asks for confirmation, calls GroupApi, posts a GroupEvent and removes just
 * that row. Each request shows a progress indicator while it runs and is bound to the activity's
 * destruction.
 */
package com.fenmedex.app.activity.house;

import app.api.GroupApi;
import app.api.HouseApi;

import app.binding.RoomManageBinding;
import app.binding.SocketChannelPopupBinding;

import activity.ToolbarActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Group;
import com.fenmedex.app.adapter.House;

import java.util.Objects;

import event.GroupEvent;

import util.EventBus;

import ui.BottomDialog;
import ui.ToastUtils2;

public class ActivityRoomManage extends ToolbarActivity {

    public RoomManageBinding binding;
    /**
     * Set from the "house" extra in initView. The title, item clicks, the add menu and loadRooms
     * all dereference it, so the launching intent must carry that extra.
     */
    public House house = null;

    public RoomAdapter adapter;

    private void initView() {
        // Must run before anything reads house; onResume, and so loadRooms, only run after
        // onCreate has finished.
        house = getIntent().getParcelableExtra("house");

        // 设置房屋名称
        binding.houseNameText.setText(String.format(getString(R.string.text_house_room_info), house.name));

        adapter = new RoomAdapter();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setHasFixedSize(true);
        // Disabling split touch stops two fingers from tapping two rows at the same moment, so two
        // detail screens cannot start together.
        binding.recyclerView.setMotionEventSplittingEnabled(false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // requireNonNull makes a missing divider drawable fail here at setup rather than later
        // while drawing.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.list_divider_inset)));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        adapter.bindToRecyclerView(binding.recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda parameter named adapter shadows the field, hence this.adapter; position
            // indexes the adapter's current data.
            Group room = this.adapter.getData().get(position);
            Intent intent = new Intent(this.getActivity2(), ActivityAddRoomDetails.class);
            intent.putExtra("room", room);
            intent.putExtra("houseId", house.id);
            this.startActivity(intent);
        });

        // Returning true consumes the long press, so the tap listener does not also fire.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            showActionMenu(position);
            return true;
        });
    }

    // 删除对话框
    private void showDeleteDialog(int position) {
        // 要删除的房间
        final Group group = adapter.getData().get(position);

        // The room object is captured when the dialog opens, not when it is confirmed, because the
        // list may be reloaded in between.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_confirm_to_delete, group.name));
        // Progress is shown on subscribe and dismissed on success or error; on error a toast shows
        // the message and the list is left as it was.
        builder.setPositiveButton(getString(R.string.button_ok), (dialog, which) -> GroupApi
                .deleteGroup(group.id)
                .doOnSubscribe(x -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(rsp -> {
                    // Other screens hear of the deletion through the event bus. Only the local row
                    // is then removed, with no reload; it is looked up again, as an earlier delete
                    // may have moved it.
                    EventBus.getInstance().post(new GroupEvent(2, group));
                    // If the room is no longer in the list, for example after a reload, indexOf
                    // gives -1 and no row is removed.
                    int index = adapter.getData().indexOf(group);
                    if (index >= 0) {
                        adapter.remove(index);
                    }
                }, error -> ToastUtils2.show(ActivityRoomManage.this, error.getLocalizedMessage())));
        // A null listener means cancel only dismisses the dialog.
        builder.setNegativeButton(getString(R.string.button_cancel), null);
        builder.create().show();
    }

    // 操作菜单
    private void showActionMenu(final int position) {
        SocketChannelPopupBinding popupBinding = SocketChannelPopupBinding.inflate(LayoutInflater.from(ActivityRoomManage.this));
        final BottomDialog dialog = new BottomDialog(ActivityRoomManage.this);
        dialog.setContentView(popupBinding.getRoot());
        dialog.show();
        popupBinding.textDelete.setOnClickListener(v -> {
            dialog.dismiss();
            // The dialog is dismissed first; showDeleteDialog then resolves the long-pressed
            // position to its room straight away.
            showDeleteDialog(position);
        });
        popupBinding.textCancel.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void onToolbarInit() {
        // The light status bar flag gives dark icons, which stay readable over the transparent bar
        // set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RoomManageBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // The binding must exist before initView, which configures binding.recyclerView and the
        // title text.
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {
        getMenuInflater().inflate(R.menu.menu_app_house_keeping, menu1);
        return super.onCreateOptionsMenu(menu1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The new room is created on ActivityAddRoom; it shows up here through the loadRooms call
        // in onResume when the user comes back.
        if (item.getItemId() == R.id.houseKeepingAddRoom) {
            Intent intent = new Intent(ActivityRoomManage.this, ActivityAddRoom.class);
            intent.putExtra("houseId", house.id);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first start and on every return, so edits made on the detail or add screens are
        // picked up by a full reload.
        loadRooms();
    }

    public final void loadRooms() {
        HouseApi.getHouseRooms(house.id)
                .doOnSubscribe(x -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(rooms -> adapter.setNewData(rooms), throwable -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage()));
    }

    /**
     * The constructor is private, so only this activity creates the adapter; every row uses one
     * layout.
     */
    public static class RoomAdapter extends BaseQuickAdapter<Group, BaseViewHolder> {
        private RoomAdapter() {
            super(R.layout.activity_add_room_listview_item);
        }

        @Override
        public void convert(BaseViewHolder helper, Group item) {
            bindRoom(helper, item);
        }

        public void bindRoom(BaseViewHolder helper, Group room) {
            helper.setText(R.id.addRoomItemText, room.name);
            // Every row gets the same icon; only the name differs.
            helper.setImageResource(R.id.addRoomItemImg, R.drawable.account_enter);
        }
    }
}
