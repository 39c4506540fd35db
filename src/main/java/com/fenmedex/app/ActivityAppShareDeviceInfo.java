/*
 * Shows whom a device is shared with and lets the owner remove or add shares. onCreate reads the
 * launching intent, and loadShareList asks DeviceShareApi for the share list of the serial in the
 * "sn" extra. loadCallback then puts a new SharedUserAdapter over the "authto" array and switches
 * the empty label. Tapping a row's icon asks for confirmation, sends removeShare and drops the row
 * at once; removeCallback settles the label or reloads. Adding a share opens
 * ActivityDiscoverShareDevice, unless the "is_authfrom" extra is true, in which case only a dialog
 * is shown.
 */
package com.fenmedex.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.DeviceShareApi;
import com.fenmedex.app.util.StatusBarUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityAppShareDeviceInfo extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.AddShareDevice)
    TextView addsharedevice;
    @BindView(R.id.NoSharePeople)
    TextView mNoSharePeople;

    private SharedUserAdapter sharedUserAdapter;
    /**
     * Stored by initViews and read by every loadShareList call, so initViews must run before the
     * first load.
     */
    private Intent intent;
    /**
     * Set on each list load and later sent as "dev_id" when a share is added.
     */
    private String deviceSn;
    private boolean isAuthFrom;

    /**
     * A single helper per activity handles both the list load and share removal.
     */
    private DeviceShareApi shareApi = new DeviceShareApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_share_device_info);
        ButterKnife.bind(this);
        initViews();
        loadShareList();
    }

    private void loadShareList() {
        deviceSn = intent.getStringExtra("sn");

        // Also called from removeCallback.onError to rebuild the list after a failed removal.
        shareApi.getShareList(deviceSn, loadCallback);
    }

    private ApiCallback loadCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject rsp) {
            Log.i("deviceInfo", "  rsp=" + rsp.toString());
            // When "authto" is missing, the empty label is shown and any current adapter stays in
            // place. An empty array also shows the label, but still installs an empty adapter.
            if (rsp.has("authto")) {
                JSONArray users = rsp.optJSONArray("authto");
                if (users.length() == 0) {
                    mNoSharePeople.setVisibility(View.VISIBLE);
                } else {
                    mNoSharePeople.setVisibility(View.GONE);
                }

                // Each load replaces the adapter instead of updating the old one, so the rows
                // always mirror the latest response.
                sharedUserAdapter = new SharedUserAdapter(users);
                mRecyclerView.setAdapter(sharedUserAdapter);
            } else {
                mNoSharePeople.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(ApiException e) {
            // Load errors are only logged; the list and the label keep their previous state.
            Log.i("deviceInfo", "  error=" + e.toString());
        }
    };

    private void initViews() {
        StatusBarUtil.setColor(this, R.color.theme_color_primary);
        intent = getIntent();
        String devName = intent.getStringExtra("dev_name");
        isAuthFrom = intent.getBooleanExtra("is_authfrom", false);
        toolbar = (Toolbar) findViewById(R.id.tb);
        toolbar.setTitle(devName + getString(R.string.shared_management));
        setSupportActionBar(toolbar);
        // The layout manager is set here, before any adapter arrives from the asynchronous load.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void removeShare(String sn, String dstUserId) {
        shareApi.removeShare(sn, dstUserId, removeCallback);
    }

    /**
     * On success only refreshes the empty label. The row was already removed locally when the
     * request was sent, so on error the list is reloaded from the server. sharedUserAdapter exists
     * here because a removal can only start from a loaded list.
     */
    private ApiCallback removeCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject rsp) {
            Log.i("removeDevice", " rsp=" + rsp.toString());

            if (sharedUserAdapter.getItemCount() == 0) {
                mNoSharePeople.setVisibility(View.VISIBLE);
            } else {
                mNoSharePeople.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(ApiException e) {

            Log.i("removeDevice", " error=" + e.toString());
            loadShareList();

        }
    };

    /**
     * Holds the JSONArray itself, so a row removed from users changes both getItemCount and what
     * each position binds.
     */
    private class SharedUserAdapter extends RecyclerView.Adapter<SharedUserAdapter.SharedUserViewHolder> {

        JSONArray users;


        public SharedUserAdapter(JSONArray users) {
            this.users = users;
        }

        @Override
        public SharedUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createUserHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(SharedUserViewHolder holder, int position) {
            bindUser(holder, position);
        }

        @Override
        public int getItemCount() {
            return users.length();
        }

        public SharedUserViewHolder createUserHolder(ViewGroup parent, int viewType) {
            final View v = LayoutInflater.from(ActivityAppShareDeviceInfo.this).inflate(R.layout.view_app_list_scene_card, parent, false);
            return new SharedUserViewHolder(v);
        }

        public void bindUser(SharedUserViewHolder holder, int position) {
            // Each position binds the JSON object at the same index of the array.
            holder.bindData(users.optJSONObject(position));
        }


        /**
         * Uses the scene card layout. The name line shows a fixed guest label, the status line
         * shows the user's phone, and the alarm icon becomes the remove button.
         */
        class SharedUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            ImageView devImage;
            TextView devName;
            TextView devStatus;
            ImageView alarmIcon;
            CardView cardView;
            String sn;
            /**
             * Both are rewritten in bindData, so after recycling they belong to the row now shown.
             */
            String dstUserId;

            public SharedUserViewHolder(View itemView) {
                super(itemView);

                devImage = (ImageView) itemView.findViewById(R.id.scen_devImage);
                alarmIcon = (ImageView) itemView.findViewById(R.id.scen_imageAlarm);
                devName = (TextView) itemView.findViewById(R.id.scen_devName);
                devStatus = (TextView) itemView.findViewById(R.id.scen_devStatus);
                cardView = (CardView) itemView.findViewById(R.id.scene_cardView);
                alarmIcon.setOnClickListener(this);
            }

            public void bindData(JSONObject userInfo) {
                // The serial and the raw destination user id are kept only for removeShare; the
                // phone is only displayed.
                sn = userInfo.optString("sn");
                dstUserId = userInfo.optString("dst_user_id_raw");
                String permit = userInfo.optString("phone");
                devName.setText(getString(R.string.common_label_guest));
                alarmIcon.setImageResource(R.drawable.share_device_unbund);

                devStatus.setText(permit);
            }

            @Override
            public void onClick(View v) {
                // Removal needs a confirmation; the negative button only closes the dialog.
                new AlertDialog.Builder(ActivityAppShareDeviceInfo.this)
                        .setTitle(getString(R.string.remove_share))
                        .setMessage(getString(R.string.remove_the_user_share))
                        .setNegativeButton(getString(R.string.button_cancel), null)
                        .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // 移除分享
                                removeShare(sn, dstUserId);

                                // getAdapterPosition is read when OK is tapped, so it matches the
                                // row's place at that moment. notifyDataSetChanged then rebinds
                                // every row, which refreshes sn and dstUserId on rows that shifted
                                // up.
                                users.remove(getAdapterPosition());
                                SharedUserAdapter.this.notifyDataSetChanged();

                            }
                        })
                        .create().show();
            }
        }

    }


    @OnClick(R.id.AddShareDevice)
    public void OnClickListener(View v) {
        // Only AddShareDevice is bound to this method, so the default branch is not reached
        // through the binding.
        switch (v.getId()) {
            case R.id.AddShareDevice:
                // 判定该设备是不是分享的，如果是不予分享
                if (isAuthFrom) {
                    // For a device marked is_authfrom, the dialog offers only OK, and no request
                    // is sent.
                    AlertDialog alertDialog = new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.addShared))
                            .setMessage(getString(R.string.cannot_share_the_devices))
                            .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    alertDialog.show();
                } else {

                    // 添加共享
                    startAddShare();
                }
                break;
            default:
                break;
        }
    }

    private void startAddShare() {
        // deviceSn is the "sn" extra stored by the last list load; the new screen receives it
        // under the key "dev_id".
        Intent intent = new Intent(this, ActivityDiscoverShareDevice.class);
        intent.putExtra("dev_id", deviceSn);
        startActivity(intent);
    }
}
