/*
 * Shows the rooms passed in through the launching Intent as a list, with a toggle between browsing
 * and edit mode and a bottom popup for adding a room. initData reads the list and hands that same
 * ArrayList to the inner RoomAdapter, and both sides change it: onActivityResult renames an entry,
 * and the adapter removes one after a successful deleteRoom call. Tapping a row outside edit mode
 * opens room details with request code 56, while the popup's add button opens the add screen with
 * code 55. Results go back to this screen's caller through setResult, after a delete or once an
 * add finishes.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.callback.ApiCallback;
import com.fenmedex.app.adapter.Group;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.GroupApi;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.ToastUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class ActivityHouseKeeping extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, PopupWindow.OnDismissListener {

    @BindView(R.id.listView)
    RecyclerView mListView;
    @BindView(R.id.buttonEdit)
    CheckBox mButtonEdit;
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.textNoRoom)
    TextView textNoRoom;

    /**
     * A new instance is made on each showAddRoomPopup call, and onClick dismisses the last one
     * shown; it stays null until the menu item has been used.
     */
    private PopupWindow popupWindow;
    /**
     * initData replaces this with the list from the Intent extra, so the adapter never receives
     * this initial empty list.
     */
    private ArrayList<Group> roomList = new ArrayList<>();
    /**
     * Sends the delete request for a row; its callbacks arrive in the anonymous ApiCallback built
     * in bindItem.
     */
    private GroupApi roomManager = new GroupApi();
    private RoomAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_house_keeping);
        ButterKnife.bind(this);

        // initData must run first, because initView reads roomList.size() and attaches the adapter
        // that initData builds.
        initData();
        initView();
    }

    private void initData() {
        roomList = getIntent().getParcelableArrayListExtra("roomList");
        adapter = new RoomAdapter(this, roomList);
    }

    private void initView() {
        StatusBarUtil.setColor(this, 0);

        setSupportActionBar(tb); // AppBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        tb.setNavigationIcon(R.drawable.back);
        tb.setNavigationOnClickListener(this);

        // With no rooms the adapter is never attached and the edit toggle is hidden, so the user
        // cannot switch an empty list into edit mode.
        if (roomList.size() == 0) {
            textNoRoom.setVisibility(View.VISIBLE);
            mButtonEdit.setVisibility(View.GONE);
        } else {
            mListView.setAdapter(adapter);
        }

        // RecyclerView
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setHasFixedSize(true);

        mButtonEdit.setOnCheckedChangeListener(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_house_keeping, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem i) {
        if (i.getItemId() == R.id.houseKeepingAddRoom) {
            showAddRoomPopup();
            return true;
        }
        return super.onOptionsItemSelected(i);
    }

    /**
     * The alpha applies to the whole activity window: 0.5 dims it while the popup is up, and
     * onDismiss puts it back to 1.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    private void showAddRoomPopup() {
        View popupWindowView = View.inflate(this, R.layout.view_pop_add_room, null);

        Button buttonAddRoom = (Button) popupWindowView.findViewById(R.id.buttonAddRoom);
        Button buttonCancel = (Button) popupWindowView.findViewById(R.id.buttonCancel);
        // The final true makes the popup focusable, so it takes key input such as back.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Dim the window while the popup is shown
        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The activity is the dismiss listener, so every way of closing the popup reaches
        // onDismiss and undoes the dimming.
        popupWindow.setOnDismissListener(this);
        buttonCancel.setOnClickListener(this);
        buttonAddRoom.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves three sources: the two popup buttons, matched by id, and the toolbar
        // navigation icon, which falls through to default and closes the screen.
        switch (v.getId()) {
            case R.id.buttonAddRoom:
                startActivityForResult(new Intent(this, ActivityAddRoom.class), 55);
                break;
            case R.id.buttonCancel:
                break;
            default:
                finish();
                break;
        }

        // Runs after every branch, including the cancel case with its empty body; popupWindow is
        // null if no popup has been made yet, as on a navigation click before the menu was used.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1f);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The toggle's text and the adapter's mode change together; setEditMode rebinds all rows
        // so each delete icon shows or hides.
        if (isChecked) {
            mButtonEdit.setText(getResources().getString(R.string.text_complete));
            adapter.setEditMode(true);
        } else {
            mButtonEdit.setText(getResources().getString(R.string.text_edit));
            adapter.setEditMode(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results from either child screen are ignored.
        if (resultCode == RESULT_OK) {

            // After an add, the list here is not refreshed: this screen reports success to its own
            // caller and closes.
            if (requestCode == 55) {
                setResult(RESULT_OK, new Intent());
                finish();
            } else if (requestCode == 56) {
                // position is the row index sent with the 56 request; roomList is the list the
                // adapter shows, so notifyDataSetChanged redraws the new name.
                int position = data.getIntExtra("position", -1);
                roomList.get(position).name = data.getStringExtra("roomName");
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Raw adapter with a single view type, RoomViewHolder; it keeps a reference to the activity's
     * roomList, not a separate list.
     */
    private class RoomAdapter extends RecyclerView.Adapter {
        private Context context;
        private ArrayList<Group> rooms;
        /**
         * When true, every row shows its delete icon and taps on a row do nothing.
         */
        private boolean editMode = false;

        private RoomAdapter(Context context, ArrayList<Group> rooms) {
            this.context = context;
            this.rooms = rooms;
        }

        private void setEditMode(boolean b) {
            editMode = b;
            notifyDataSetChanged();
        }

        class RoomViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout itemLayout;
            private ImageView deleteButton;
            private TextView roomNameView;

            private RoomViewHolder(View itemView) {
                super(itemView);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.layoutItem);
                deleteButton = (ImageView) itemView.findViewById(R.id.imageDelete);
                roomNameView = (TextView) itemView.findViewById(R.id.textRoomName);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because createItemViewHolder is the only place holders are made.
            bindItem((RoomViewHolder) viewHolder, position);
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }

        public RoomViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself.
            View v = LayoutInflater.from(context).inflate(R.layout.view_device_center_house_keping_item, parent, false);
            return new RoomViewHolder(v);
        }

        public void bindItem(final RoomViewHolder holder, final int position) {
            holder.roomNameView.setText(rooms.get(position).name);

            // The handler captures position at bind time and looks the room up when tapped; the
            // string id is parsed to an int for the API, and Integer.parseInt throws on
            // non-numeric text.
            holder.deleteButton.setOnClickListener(view -> {
                final Group room = rooms.get(position);
                roomManager.deleteRoom(Integer.parseInt(room.id), new ApiCallback() {
                    @Override
                    public void onStart() {
                        // Stops repeated taps while the request is running. The button is enabled
                        // again in onSuccess or onError.
                        holder.deleteButton.setEnabled(false);
                    }

                    @Override
                    public void onEnd() {

                    }

                    @Override
                    public void onSuccess(JSONObject jo) {
                        holder.deleteButton.setEnabled(true);
                        // Removal goes by object, not by index, so the room fetched at tap time is
                        // the one removed; the full refresh that follows rebinds every row with
                        // fresh positions.
                        rooms.remove(room);
                        notifyDataSetChanged();

                        Intent intent = new Intent();
                        // Tells the caller that a delete happened; each later delete sets the same
                        // result again.
                        intent.putExtra("deleteHouse", 1);
                        setResult(RESULT_OK, intent);

                        ToastUtil.show(ActivityHouseKeeping.this, "\u5220\u9664\u6210\u529f\uff01");
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the list is left unchanged, and the exception's message is
                        // shown as it is.
                        holder.deleteButton.setEnabled(true);
                        ToastUtil.show(ActivityHouseKeeping.this, e.getLocalizedMessage());
                    }
                });
            });

            holder.itemLayout.setOnClickListener(view -> {
                // Room details open only outside edit mode
                if (!editMode) {
                    Group r = rooms.get(position);
                    Intent intent = new Intent();
                    intent.setClass(ActivityHouseKeeping.this, ActivityAddRoomDetails.class);
                    intent.putExtra("roomName", r.name);
                    intent.putExtra("roomId", Integer.parseInt(r.id));
                    // The position goes along so onActivityResult can find which entry to rename
                    // when the details screen returns.
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 56);
                }
            });

            // Visibility is set on every bind, because a recycled holder may still carry the state
            // of the earlier mode.
            if (editMode) {
                holder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                holder.deleteButton.setVisibility(View.GONE);
            }
        }
    }
}
