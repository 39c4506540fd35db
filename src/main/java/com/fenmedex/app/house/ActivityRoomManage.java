/*
 * Lists the rooms of the house passed in the intent extra "house". onCreate binds the views, shows
 * the house name in a header and sets up a vertical RecyclerView driven by RoomListAdapter. Every
 * onResume requests the house's rooms again from HouseApi, so returning from ActivityAddRoom,
 * started from the options menu, triggers a fresh load. The house field is set in onCreate and
 * read by onResume and by the menu handler; Android runs onCreate before either of them.
 */
package com.fenmedex.app.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.ActivityAddRoom;
import com.fenmedex.app.adapter.Group;
import com.fenmedex.app.adapter.House;
import com.fenmedex.app.component.BaseActivity;
import com.torvelia.code.fenmedex.R;

import views.ViewFinder;
import app.api.HouseApi;
import ui.ToolbarHelper;
import o7.ActivityRoomManageBinding;
import z9.RoomManageCallback;
import z9.RoomManageClickListener;
import z9.RoomManageListener;

public class ActivityRoomManage extends BaseActivity {
    public static final int defaultValue = 0;

    public ActivityRoomManageBinding binding;
    public RoomListAdapter roomAdapter;
    /**
     * Holds the "house" extra. If the extra is absent this is null, and onCreate throws when it
     * reads the name.
     */
    public House house;

    @Override
    public void initToolbar() {
        ToolbarHelper.setup(this, defaultValue, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_room_manage, null, false);
        // Look up every required view; the id of the first missing one is reported below.
        int missingId = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recycler_view);
        if (recyclerView != null) {
            missingId = R.id.text_house_name;
            TextView textHouseName = (TextView) ViewFinder.findChildViewById(view, R.id.text_house_name);
            if (textHouseName != null) {
                missingId = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    // The trailing 1 is stored as variant. Both switch branches below pick the
                    // same root, so the value does not change what is shown.
                    ActivityRoomManageBinding newBinding =
                            new ActivityRoomManageBinding((LinearLayout) view, recyclerView, textHouseName, toolbar, 1);
                    binding = newBinding;
                    // The binding class is shared by several layouts; each variant has the same root.
                    LinearLayout root;
                    switch (newBinding.variant) {
                        case 0:
                            root = newBinding.root;
                            break;
                        default:
                            root = newBinding.root;
                            break;
                    }
                    setContentView(root);
                    house = getIntent().getParcelableExtra("house");
                    // The text_house_room_info resource must hold a format placeholder for
                    // house.name.
                    binding.textHouseName.setText(String.format(getString(R.string.text_house_room_info), house.name));

                    // The constructor does not store its listener argument, so null has no effect.
                    // Clicks are set on the adapter below.
                    roomAdapter = new RoomListAdapter(null);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
                    // Item changes do not resize the RecyclerView itself, which lets it skip a
                    // full relayout when rows change.
                    binding.recyclerView.setHasFixedSize(true);
                    // Stops touches from being split across children, so two rows cannot be
                    // pressed at once.
                    binding.recyclerView.setMotionEventSplittingEnabled(false);
                    // 1 is the DividerItemDecoration.VERTICAL orientation, matching the vertical
                    // layout manager.
                    binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
                    // Sets the adapter on the recycler view and lets the adapter keep a reference
                    // to it.
                    roomAdapter.bindToRecyclerView(binding.recyclerView);

                    // Taps and long presses go to RoomManageClickListener instances built with 0
                    // and 1 respectively.
                    roomAdapter.setOnItemClickListener(new RoomManageClickListener(this, 0));

                    roomAdapter.setOnItemLongClickListener(new RoomManageClickListener(this, 1));
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated before calling super. Returning true makes it show.
        getMenuInflater().inflate(R.menu.menu_app_house_keeping, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens ActivityAddRoom with the current house id under "houseId". Any other item falls
        // through to super.
        if (item.getItemId() == R.id.houseKeepingAddRoom) {
            Intent intent = new Intent(this, ActivityAddRoom.class);
            intent.putExtra("houseId", house.id);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();

        // The RoomManageCallback built with 0 runs when the request is subscribed. The
        // RoomManageClickListener built with 2 runs once it ends by success, error or disposal.
        // Results go to callback 1 and errors to callback 2.
        HouseApi.getHouseRooms(house.id)
                .doOnSubscribe(new RoomManageCallback(this, 0))
                .doFinally(new RoomManageClickListener(this, 2))
                .to(bindToLifecycle())
                .subscribe(new RoomManageCallback(this, 1), new RoomManageCallback(this, 2));
    }

    /**
     * Binds each Group to the same row layout that ActivityAddHouse uses. convert writes the group
     * name and sets the fixed account_enter drawable on every row.
     */
    public static class RoomListAdapter extends BaseQuickAdapter<Group, BaseViewHolder> {
        public RoomListAdapter(RoomManageListener listener) {
            super(R.layout.activity_add_room_listview_item);
        }

        @Override
        public void convert(BaseViewHolder helper, Group item) {
            helper.setText(R.id.addRoomItemText, item.name);
            helper.setImageResource(R.id.addRoomItemImg, R.drawable.account_enter);
        }
    }

}
