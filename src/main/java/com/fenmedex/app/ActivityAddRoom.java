/*
 * Lists preset room names, each shown with the same image, and on a tap opens the room details
 * screen with the chosen name, then closes itself. The details screen is started with
 * FLAG_ACTIVITY_FORWARD_RESULT, so any result it sets goes to whoever started this screen, not to
 * this one.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityAddRoom extends AppCompatActivity implements AdapterView.OnItemClickListener  {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Row positions index this array directly, so its order is both the list order and the source
     * of the name sent on a tap.
     */
    String[] roomNames = {"客厅", "卧室", "餐厅", "卫生间", "浴室", "儿童房", "书房", "自定义"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_room);
        ButterKnife.bind(this);
        setupToolbar();
        setupRoomList();
    }

    private void setupToolbar() {
        StatusBarUtil.setStatusBarTranslucent(this, 0);
        this.setSupportActionBar(tb);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        tb.setNavigationIcon(R.drawable.back);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupRoomList(){
        List<Map<String, Object>> listViewList = new ArrayList<Map<String, Object>>();

        // Builds one row per preset, eight in all, matching the array's length; SimpleAdapter maps
        // the roomType key to the row text and the image key to the row image.
        for (int i = 0; i < 8 ; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("roomType", roomNames[i]);
            map.put("image", R.drawable.account_enter);

            listViewList.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, listViewList,
                 R.layout.activity_add_room_listview_item,
                new String[]{"roomType", "image"},
                new int[]{R.id.addRoomItemText, R.id.addRoomItemImg});

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(ActivityAddRoom.this, ActivityAddRoomDetails.class);
        intent.putExtra("roomName", roomNames[position]);
        //将结果转发给本页面的调用方
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        // Finishing here removes this chooser from the back stack, so going back from the details
        // screen skips it.
        finish();
    }
}
