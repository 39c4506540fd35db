/*
 * Runs the home screen: a bottom tab bar that swaps four fragments in one container, and a side
 * drawer that shows the user's name, avatar, device count and a list of rooms. onCreate binds the
 * views and then builds the tabs, which also starts the user-info request. It then hooks the
 * drawer and sets up the room list, which registers the device-count receiver and starts the
 * device request, and finally shows the device-center fragment. The device response refills
 * roomGroups, which the nested RoomAdapter reads by reference, so every change to that list must
 * be followed by a notify call. Room taps leave as broadcasts, and the housekeeping screen's
 * result triggers a fresh device load.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.adapter.Group;
import com.fenmedex.app.adapter.GroupTypeMapper;
import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.data.DeviceStore;
import com.fenmedex.app.user.AvatarCallback;
import com.fenmedex.app.user.JsonCallback;
import com.fenmedex.app.user.UserInfo;
import com.fenmedex.app.user.UserSession;
import com.fenmedex.app.util.DeviceApi;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.ToastUtil;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the device-center fragment's listener so that fragment can ask this activity to open
 * the drawer through onNavigationClick.
 */
public class ActivityAppHome extends AppCompatActivity implements FragmentAppDeviceCenter.OnFragmentInteractionListener {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.homeTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.user_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.devices_number)
    TextView devicesNumber;
    @BindView(R.id.roomRecyclerView)
    RecyclerView roomRecyclerView;
    @BindView(R.id.sideslipHousekeeping)
    TextView sideslipHousekeeping;
    @BindView(R.id.leftLayout)
    LinearLayout leftLayout;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * Looked up again from getSupportFragmentManager before every transaction, so it keeps no
     * state beyond the last lookup.
     */
    FragmentManager fragmentManager;

    /**
     * One instance per tab, created on first show and kept afterwards, so switching tabs only
     * hides and shows them; null means that tab's fragment has not been added yet.
     */
    Fragment deviceCenterFragment, sceneFragment, discoveryFragment, accountFragment;

    private RoomAdapter roomAdapter;
    /**
     * Holds rooms only, without the leading 'All' row, so adapter position n maps to index n-1.
     * RoomAdapter shares it by reference, and it is passed whole to the housekeeping screen.
     */
    private ArrayList<Group> roomGroups = new ArrayList<Group>();
    private final DeviceApi presenter = new DeviceApi();

    /**
     * Writes the drawer's device count from a broadcast; a missing extra shows 0. It is registered
     * in initRoomList and unregistered in onDestroy, so the two calls must stay paired.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("com.fenmedex.refreshDeviceCount")) {
                int deviceCount = intent.getIntExtra("deviceCount", 0);
                devicesNumber.setText(getString(R.string.text_devices_number, deviceCount));
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each created fragment is saved under its class's simple name, the key onCreate reads
        // back; fragments never shown are skipped and come back null after recreation.
        final FragmentManager fm = getSupportFragmentManager();
        if (deviceCenterFragment != null)
            fm.putFragment(outState, FragmentAppDeviceCenter.class.getSimpleName(), deviceCenterFragment);
        if (sceneFragment != null)
            fm.putFragment(outState, FragmentScene.class.getSimpleName(), sceneFragment);
        if (discoveryFragment != null)
            fm.putFragment(outState, FragmentAppDiscovery.class.getSimpleName(), discoveryFragment);
        if (accountFragment != null)
            fm.putFragment(outState, FragmentAppAccountCenter.class.getSimpleName(), accountFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_home);
        ButterKnife.bind(this);
        // Order matters: views must be bound before any init method touches them, and initRoomList
        // creates roomAdapter before loadDevices can call back into it.
        initTabs();
        initDrawer();
        initRoomList();
        // The tab listener is added after the tabs, so the automatic selection of the first tab
        // fires no callback; the device center therefore has to be shown explicitly in both
        // branches.
        if (savedInstanceState == null) {
            showDeviceCenter();
        } else {        //recreating from a restart
            // The fragment manager re-adds saved fragments itself; the fields are relinked and the
            // device center is shown to match the freshly selected first tab.
            // Left null, the show methods would add a second copy of each fragment.
            final FragmentManager fm = getSupportFragmentManager();
            deviceCenterFragment = fm.getFragment(savedInstanceState, FragmentAppDeviceCenter.class.getSimpleName());
            sceneFragment = fm.getFragment(savedInstanceState, FragmentScene.class.getSimpleName());
            discoveryFragment = fm.getFragment(savedInstanceState, FragmentAppDiscovery.class.getSimpleName());
            accountFragment = fm.getFragment(savedInstanceState, FragmentAppAccountCenter.class.getSimpleName());
            showDeviceCenter();
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the registerReceiver call in initRoomList; a receiver left registered past
        // destroy would leak this activity.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * Commits its own transaction hiding every fragment created so far; each show method then
     * commits a second transaction for one fragment, so only one tab's content stays visible.
     */
    private void hideAllFragments() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (accountFragment != null) {
            transaction.hide(accountFragment);
        }
        if (sceneFragment != null) {
            transaction.hide(sceneFragment);
        }
        if (discoveryFragment != null) {
            transaction.hide(discoveryFragment);
        }
        if (deviceCenterFragment != null) {
            transaction.hide(deviceCenterFragment);
        }
        transaction.commit();
    }

    /**
     * Adds the fragment on first use, tagged with its class's simple name, then shows it; later
     * calls only show the existing instance. The other three show methods follow the same pattern.
     */
    private void showDeviceCenter() {
        hideAllFragments();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (deviceCenterFragment == null) {
            deviceCenterFragment = FragmentAppDeviceCenter.newInstance("");
            transaction.add(R.id.container, deviceCenterFragment, FragmentAppDeviceCenter.class.getSimpleName());
        }
        transaction.show(deviceCenterFragment).commit();
    }

    private void showScene() {
        hideAllFragments();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (sceneFragment == null) {
            sceneFragment = FragmentScene.newInstance("");
            transaction.add(R.id.container, sceneFragment, FragmentScene.class.getSimpleName());
        }
        transaction.show(sceneFragment).commit();
    }

    private void showDiscovery() {
        hideAllFragments();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (discoveryFragment == null) {
            discoveryFragment = FragmentAppDiscovery.newInstance(null);
            transaction.add(R.id.container, discoveryFragment, FragmentAppDiscovery.class.getSimpleName());
        }
        transaction.show(discoveryFragment).commit();
    }

    private void showAccountCenter() {
        hideAllFragments();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (accountFragment == null) {
            accountFragment = FragmentAppAccountCenter.newInstance("");
            transaction.add(R.id.container, accountFragment, FragmentAppAccountCenter.class.getSimpleName());
        }
        transaction.show(accountFragment).commit();
    }

    private void initDrawer() {
        // Name and avatar are re-read from the session on every opening, so values that
        // loadUserInfo stores after the drawer was laid out still appear.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                refreshUserInfo();
                super.onDrawerOpened(drawerView);
            }
        });
    }

    private void refreshUserInfo() {
        userName.setText(UserSession.getInstance().getNickName());
        userAvatar.setImageDrawable(UserSession.getInstance().getAvatar());
    }

    private void initRoomList() {
        // Only intents with exactly this action reach refreshReceiver, which checks the same
        // string again.
        IntentFilter filter = new IntentFilter("com.fenmedex.refreshDeviceCount");
        registerReceiver(refreshReceiver, filter);
        roomRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        roomRecyclerView.setHasFixedSize(true);
        roomRecyclerView.setItemAnimator(new DefaultItemAnimator());
        roomAdapter = new RoomAdapter(roomGroups, this);
        // Position 0 is the 'All' row and sends roomId -1; any other position n sends the id of
        // roomGroups[n-1]. With three rooms, tapping position 2 broadcasts the id of the second
        // room. Ids built in onSuccess come from ints, so parseInt accepts them.
        roomAdapter.setOnRoomClickListener((view, position) ->
        {
            Intent changeRoomIntent = new Intent();
            changeRoomIntent.setAction("com.fenmedex.changeRoom");
            if (position == 0) {
                changeRoomIntent.putExtra("roomId", -1);
            } else {
                changeRoomIntent.putExtra("roomId", Integer.parseInt(roomGroups.get(position - 1).id));
            }
            sendBroadcast(changeRoomIntent);
            // Marks the tapped row and redraws every row, so the previously selected row loses its
            // icon.
            roomAdapter.setSelectedRoom(position);
        });
        roomRecyclerView.setAdapter(roomAdapter);
        this.loadDevices();
    }

    /**
     * Called once from initRoomList and again whenever the housekeeping screen returns; each
     * response replaces the whole room list.
     */
    private void loadDevices() {
        presenter.getDevices(roomListCallback);
    }

    private final ApiCallback roomListCallback = new ApiCallback() {

        @Override
        public void onStart() {
        }

        @Override
        public void onError(ApiException error) {
            ToastUtil.show(ActivityAppHome.this, error.getLocalizedMessage());
        }

        @Override
        public void onSuccess(JSONObject rsp) {
            Logger.d("onSuccess: rsp=" + rsp.toString(), new Object[0]);
            // Devices are stored whatever the groups contain; optJSONArray returns null when the
            // key is absent, and that null is passed on unchanged.
            JSONArray deviceJsons = rsp.optJSONArray("devices");
            DeviceStore.saveDevices(ActivityAppHome.this, deviceJsons);

            JSONArray groupJsons = rsp.optJSONArray("groups");
            // Cleared even when the response has no groups array, so such a response leaves only
            // the 'All' row in the drawer.
            roomGroups.clear();
            if (groupJsons != null) {
                for (int i = 0; i < groupJsons.length(); i++) {
                    JSONObject groupJson = groupJsons.optJSONObject(i);
                    if (groupJson != null) {
                        String g_type = groupJson.optString("g_type");
                        String g_subtype = groupJson.optString("g_subtype");
                        int group_id = groupJson.optInt("group_id");
                        String group_name = groupJson.optString("group_name");
                        if (("0".equals(g_type) && "0".equals(g_subtype)) || ("0".equals(g_type) && "1".equals(g_subtype))) {
                            // only groups of type 0, subtype 1 are listed as rooms
                            if (g_type.equals("0") && g_subtype.equals("1")) {
                                // g_type is "0" on this path, so both parseInt calls succeed; a
                                // missing group_id becomes 0 through optInt and is still added.
                                Group group = new Group(String.valueOf(group_id), group_name, GroupTypeMapper.map(Integer.parseInt(g_type)),
                                        Integer.parseInt(g_type), Integer.parseInt(g_subtype));
                                roomGroups.add(group);
                            }
                        }
                    }
                }
            }
            // A full refresh, since the list may shrink or grow by any amount; the 'All' row stays
            // because getItemCount always adds one.
            roomAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFinish() {
        }
    };

    @SuppressLint("ResourceType")
    private void initTabs() {
        StatusBarUtil.setColor(this, 0);
        // The user-info request starts before the tabs exist; its callback writes to userName and
        // userAvatar, which ButterKnife has already bound.
        loadUserInfo();
        TabLayout.Tab tab1 = mTabLayout.newTab();
        TabLayout.Tab tab2 = mTabLayout.newTab();
        TabLayout.Tab tab3 = mTabLayout.newTab();
        TabLayout.Tab tab4 = mTabLayout.newTab();
        // Tabs are told apart by these tag strings, not by index, so the listener below must test
        // the same four values.
        mTabLayout.addTab(tab1.setIcon(R.drawable.home_button_device).setTag("tag1"));
        mTabLayout.addTab(tab2.setIcon(R.drawable.home_model_button).setTag("tag2"));
        mTabLayout.addTab(tab3.setIcon(R.drawable.home_discovery_button).setTag("tag3"));
        mTabLayout.addTab(tab4.setIcon(R.drawable.home_account_button).setTag("tag4"));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if ("tag1".equals(tab.getTag())) {
                    showDeviceCenter();
                    // Only the device-center tab lets the drawer be swiped open; the other three
                    // lock it closed.
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                } else if ("tag2".equals(tab.getTag())) {
                    showScene();
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                } else if ("tag3".equals(tab.getTag())) {
                    showDiscovery();
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                } else if ("tag4".equals(tab.getTag())) {
                    showAccountCenter();
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            }

            // Nothing happens on unselect or reselect, so tapping the current tab neither re-shows
            // nor refreshes its fragment.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void loadUserInfo() {
        final UserInfo userInfo = UserSession.getInstance();
        userInfo.requestUserInfo(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject rsp) {
                super.onSuccess(rsp);
                String nickName = userInfo.parseNickName(rsp);
                // When the parsed name is empty, the session and the label keep their previous
                // name.
                if (!nickName.isEmpty()) {
                    UserSession.getInstance().setNickName(nickName);
                    userName.setText(nickName);
                }
                // The avatar is loaded even when the name was empty; storing it in the session
                // lets refreshUserInfo show it again on later drawer openings.
                userInfo.loadAvatar(rsp, new AvatarCallback() {
                    @Override
                    public void onAvatarLoaded(Drawable avatar) {
                        super.onAvatarLoaded(avatar);
                        userInfo.setAvatar(avatar);
                        userAvatar.setImageDrawable(avatar);
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 54 is the request code onViewClicked passes to startActivityForResult; the result code
        // is ignored, so devices reload however the housekeeping screen closes.
        if (requestCode == 54) {
            this.loadDevices();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Otherwise the task is sent to the background instead
        // of finishing; moveTaskToBack returns false only when this activity is not the task's
        // root, and then normal back handling runs.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (!moveTaskToBack(false)) {
            super.onBackPressed();
        }

    }

    /**
     * Shows 'All' followed by one row per room, reading the activity's roomGroups list directly.
     * It is also the click listener for every row and recovers the position from the row's tag.
     */
    private class RoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        private ArrayList<Group> rooms;
        private Context context;
        private OnRoomClickListener clickListener = null;
        /**
         * -1 means no row is marked until the first tap; this is an adapter position, so 0 is the
         * 'All' row.
         */
        private int selectedPosition = -1;

        private RoomAdapter(ArrayList<Group> rooms, Context context) {
            this.rooms = rooms;
            this.context = context;
        }

        public RoomViewHolder createRoomViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_device_center_room_item, parent, false);
            // One listener instance serves all rows; the position comes from the view tag set at
            // bind time, not from the holder.
            view.setOnClickListener(this);
            return new RoomViewHolder(view);
        }

        private void setSelectedRoom(int position) {
            this.selectedPosition = position;

            notifyDataSetChanged();
        }

        public void bindRoomViewHolder(RoomViewHolder holder, int position) {
            if (position == 0) {
                holder.nameText.setText(getString(R.string.text_all));
            } else {
                holder.nameText.setText(rooms.get(position - 1).name);
            }
            // Rewritten on every bind because recycled rows change position; onClick unboxes it
            // back to an int.
            holder.itemView.setTag(position);

            // 判断当前是否是选中的房间
            if (this.selectedPosition == position) {
                // A disabled row ignores taps, so tapping the current room again sends no second
                // broadcast.
                holder.itemView.setEnabled(false);
                holder.statusIcon.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setEnabled(true);
                holder.statusIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createRoomViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindRoomViewHolder((RoomViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // One more than the room count for the 'All' row; with no rooms the list still has one
            // item.
            return rooms.size() + 1;
        }

        public class RoomViewHolder extends RecyclerView.ViewHolder {
            private TextView nameText;
            private ImageView statusIcon;

            public RoomViewHolder(View itemView) {
                super(itemView);
                statusIcon = (ImageView) itemView.findViewById(R.id.imageRoomStatus);
                nameText = (TextView) itemView.findViewById(R.id.textRoomName);
            }

        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // The cast unboxes the Integer tag written in bindRoomViewHolder.
                clickListener.onRoomClicked(view, (int) view.getTag());
            }
        }

        public void setOnRoomClickListener(OnRoomClickListener listener) {
            this.clickListener = listener;
        }
    }

    public interface OnRoomClickListener {
        void onRoomClicked(View view, int position);
    }

    @OnClick(R.id.sideslipHousekeeping)
    public void onViewClicked() {
        Intent intent = new Intent(this, ActivityHouseKeeping.class);
        // The room list travels as a Serializable extra, so every Group in it must be serializable
        // for the intent to be delivered.
        intent.putExtra("roomList", roomGroups);
        startActivityForResult(intent, 54);
    }

    @Override
    public void onNavigationClick() {
        // Reached from the device-center fragment through its interaction listener.
        drawerLayout.openDrawer(Gravity.START);
    }
}
