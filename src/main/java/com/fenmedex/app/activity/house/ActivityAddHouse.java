/*
 * Collects a new house name and an optional set of room names, creates the house through
 * HouseApi.addHouse and hands it back to the caller. onCreate inflates the layout, wires the
 * buttons and the name-length guards in setupListeners, then fills the room list in initRoomList.
 * The rows list and selectedRoomNames are shared state: rows come from the server's default names
 * and from the add-room dialog, while only rows the user taps to checked go into the save request.
 */
package com.fenmedex.app.activity.house;

import app.rx.widget.TextViewObservables;

import app.api.HouseApi;

import activity.ToolbarActivity;

import app.storage.AppRegistry;

import app.binding.AddHouseBinding;
import app.binding.DialogEditNameBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AlertDialog;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.House;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.util.CommonUtils;

import ui.ToastUtils2;

public class ActivityAddHouse extends ToolbarActivity {


    public AddHouseBinding binding;
    public SimpleAdapter roomAdapter;

    /**
     * Row maps for the SimpleAdapter, each keyed "name" and "image" to match the from-array in
     * initRoomList; the adapter reads this same list, so each change must be followed by
     * notifyDataSetChanged.
     */
    public final ArrayList<HashMap<String, Object>> rooms = new ArrayList<>();
    /**
     * Names of the rows the user has checked, in tap order; this, not the full rows list, is what
     * the save button sends.
     */
    public final ArrayList<String> selectedRoomNames = new ArrayList<>();

    /**
     * Keeps the house name field within 30 bytes of its platform-charset encoding, which is UTF-8
     * on Android, so a multibyte name is cut by bytes rather than characters; the text and cursor
     * are rewritten only when a cut was made.
     */
    private void truncateRoomName(Editable name) {
        String value = name.toString().trim();
        if (value.getBytes().length > 30) {
            value = CommonUtils.truncateUtf8(value, 30);
            binding.editHouseName.setText(value);
            binding.editHouseName.setSelection(value.length());
        }
    }

    private void setupListeners() {
        // 取消按钮
        binding.buttonCancel.setOnClickListener(view -> onBackPressed());

        // 保存按钮
        binding.buttonSave.setOnClickListener(view -> {
            String houseName = binding.editHouseName.getText().toString().trim();
            // A name of only spaces trims to empty and is refused here, leaving the user on the
            // form with the error shown.
            if (TextUtils.isEmpty(houseName)) {
                binding.editHouseName.setError(getString(R.string.msg_error_cannot_be_empty));
                binding.editHouseName.requestFocus();
                return;
            }
            HouseApi.addHouse(houseName, selectedRoomNames.toArray(new String[0]))
                    .to(bindUntilDestroy())
                    .subscribe(data -> {
                        // A response without house_id yields 0, and the House is still built and
                        // registered under that id.
                        int houseId = data.path("house_id").asInt(0);

                        House house = new House(houseId, houseName);
                        AppRegistry.HouseRegistry.putHouse(houseId, house);

                        Intent intent = new Intent();
                        intent.putExtra("house", house);
                        // The house goes back as the "house" extra with RESULT_OK, which is the
                        // key and code ActivityHouseKeeping.handleAddHouseResult checks.
                        setResult(RESULT_OK, intent);

                        finish();

                    }, throwable -> {
                        throwable.printStackTrace();
                        ToastUtils2.showToast(getActivity2(), throwable.getLocalizedMessage());
                    });
        });

        // 添加房间按钮
        binding.buttonAddRoom.setOnClickListener(view -> {
            // 编辑框
            DialogEditNameBinding editNameBinding = DialogEditNameBinding.inflate(LayoutInflater.from(this));

            // Applies the same 30-byte limit to the dialog's room name on each editor action from
            // its field.
            TextViewObservables.editorActions(editNameBinding.editText)
                    .to(bindUntilDestroy())
                    .subscribe(event -> {
                        String name = event.editable().toString().trim();
                        if (name.getBytes().length > 30) {
                            name = CommonUtils.truncateUtf8(name, 30);
                            editNameBinding.editText.setText(name);
                            editNameBinding.editText.setSelection(name.length());
                        }
                    });

            // 对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity2());
            builder.setTitle(getString(R.string.title_add_room));
            builder.setMessage(getString(R.string.text_input_room_name_1));
            builder.setView(editNameBinding.getRoot());
            builder.setNegativeButton(R.string.common_button_cancel, null);
            builder.setPositiveButton(R.string.common_button_ok, null);

            // The positive button gets its listener only after show(), since getButton returns
            // null before that; replacing the default handler keeps the dialog open on an empty
            // name, so it closes only through the explicit dismiss below.
            final AlertDialog dialog = builder.show();

            // 提交按钮
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                String name = editNameBinding.editText.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    editNameBinding.editText.setError(getString(R.string.msg_error_cannot_be_empty));
                    editNameBinding.editText.requestFocus();
                    return;
                }

                dialog.dismiss();

                HashMap<String, Object> room = new HashMap<>();
                room.put("name", name);
                room.put("image", R.drawable.app_icon_checkboxes);

                // A room added here becomes a new row but is not selected; the user still has to
                // tap it to put it in selectedRoomNames.
                rooms.add(room);

                roomAdapter.notifyDataSetChanged();
            });

        });

        // The house name field gets the byte limit on each editor action; requireNonNull throws at
        // once if the event carries no editable.
        TextViewObservables.editorActions(binding.editHouseName)
                .to(bindUntilDestroy())
                .subscribe(event -> truncateRoomName(Objects.requireNonNull(event.editable())));
    }

    private void initRoomList() {
        // 初始化数据
        roomAdapter = new SimpleAdapter(this, rooms,
                R.layout.activity_add_room_listview_item,
                new String[]{"name", "image"},
                new int[]{R.id.addRoomItemText, R.id.addRoomItemImg});
        binding.listView.setAdapter(roomAdapter);

        // 房间列表项目点击事件
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            // 选中状态
            boolean checked = binding.listView.getCheckedItemPositions().get(position);

            // 获取房间名
            HashMap<String, Object> map = rooms.get(position);
            String name = (String) map.get("name");

            // The flag is the row's checked state after this tap, so true means the row is now
            // checked. Example: tapping a row twice adds its name and then removes it; remove
            // drops only the first match if two rows share a name.
            if (checked) {
                selectedRoomNames.add(name);
            } else {
                selectedRoomNames.remove(name);
            }
        });

        // 加载默认房间列表
        HouseApi.getDefaultRoomNames()
                .to(bindUntilDestroy())
                .subscribe(data -> {
                    // 默认房间列表
                    data.path("room_names").elements().forEachRemaining(it -> {
                        // Default names are appended after any rows already present, so rooms
                        // added through the dialog before this response arrives stay on top; a
                        // non-text entry becomes an empty name.
                        HashMap<String, Object> room = new HashMap<>();
                        room.put("name", it.asText(""));
                        room.put("image", R.drawable.app_icon_checkboxes);
                        rooms.add(room);
                    });

                    // 通知更新界面
                    roomAdapter.notifyDataSetChanged();
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtils2.showToast(getActivity2(), throwable.getLocalizedMessage());
                });
    }

    @Override
    public void onToolbarInit() {
        // 浅色状态栏，状态栏背景透明
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public final void hideNavigationIcon() {
        // Removes the toolbar back arrow, leaving the cancel button as the way out.
        getToolbar().setNavigationIcon(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: binding must exist before setupListeners and initRoomList touch its
        // views, and roomAdapter is set in initRoomList before any dialog or response can call
        // notifyDataSetChanged on it.
        binding = AddHouseBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        hideNavigationIcon();
        setupListeners();
        initRoomList();
    }
}
