/*
 * Lists the server's default room names plus a trailing custom entry and, on a tap, opens
 * ActivityAddRoomDetails for the chosen room in the current house, then closes itself. loadRooms
 * fills the list asynchronously behind a progress indicator, and onItemClick relies on the custom
 * entry being the last row.
 */
package com.fenmedex.app.activity.house;

import app.api.HouseApi;

import activity.ToolbarActivity;

import app.binding.AddRoomBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.ToastUtils2;

public class ActivityAddRoom extends ToolbarActivity implements AdapterView.OnItemClickListener {

    public AddRoomBinding binding;
    /**
     * Raw list of row maps keyed "name" and "image"; it stays empty if the default-name request
     * fails, and then there is nothing to tap.
     */
    public List rooms;

    private void loadRooms() {
        // 初始化数据
        rooms = new ArrayList<>();
        SimpleAdapter adapter = new SimpleAdapter(this, rooms,
                R.layout.activity_add_room_listview_item,
                new String[]{"name", "image"},
                new int[]{R.id.addRoomItemText, R.id.addRoomItemImg});
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(this);

        // 加载默认房间列表
        HouseApi.getDefaultRoomNames()
                .doOnSubscribe(d -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(data -> {
                    // 默认房间列表
                    data.path("room_names").elements().forEachRemaining(it -> {
                        HashMap<String, Object> room = new HashMap<>();
                        room.put("name", it.asText(""));
                        room.put("image", R.drawable.app_icon_detail);
                        rooms.add(room);
                    });

                    // 自定义
                    HashMap<String, Object> room = new HashMap<>();
                    // The custom entry is appended after every default name, which makes it the
                    // last row that onItemClick tests for.
                    room.put("name", getString(R.string.text_kp5c1_custom));
                    room.put("image", R.drawable.app_icon_detail);
                    rooms.add(room);

                    // 通知更新界面
                    adapter.notifyDataSetChanged();
                }, throwable -> ToastUtils2.showToast(getActivity2(), throwable.getLocalizedMessage()));
    }

    @Override
    public void onToolbarInit() {
        // 浅色状态栏，状态栏背景透明
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddRoomBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        loadRooms();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ActivityAddRoomDetails.class);

        // The house id is forwarded unchanged, or -1 when this screen was started without one.
        intent.putExtra("houseId", getIntent().getIntExtra("houseId", -1));

        // Example: with three default names there are four rows, so position 3 is the custom one
        // and no roomName is sent, which leaves the details screen's name field empty and
        // editable.
        boolean isCustomRoom = (position == rooms.size() - 1);
        if (!isCustomRoom) {
            HashMap<String, Object> map = (HashMap<String, Object>) rooms.get(position);
            intent.putExtra("roomName", (String) map.get("name"));
        }

        startActivity(intent);
        // This screen finishes as the details screen opens, so going back from there skips the
        // room picker.
        finish();
    }
}
