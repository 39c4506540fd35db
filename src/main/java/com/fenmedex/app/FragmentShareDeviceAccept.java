/*
 * Lists devices that other users have shared to this user and lets the user remove a share. After
 * the activity is created, the layout manager is set and the share list is requested.
 * acceptCallback then shows the empty-state text, or builds a DeviceShareAdapter over the
 * "authfrom" JSON array. Each row shows the nickname, who shared it and a type icon. Tapping a
 * row's remove icon asks for confirmation, sends a removal request, and takes the row out of the
 * local array. removeCallback shows the empty text when no rows remain, or reloads the list on
 * error.
 */
package com.fenmedex.app;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.adapter.DeviceTypeIcon;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.util.DeviceShareApi;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentShareDeviceAccept extends Fragment {


    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;

    @BindView(R.id.NoShareDevice)
    TextView mNoShareDevice;

    /**
     * One API instance serves both loading the list and removing shares.
     */
    private DeviceShareApi shareApi = new DeviceShareApi();
    /**
     * Set only when a load returns at least one item, and replaced by a new adapter on each such
     * load; removeCallback reads its count.
     */
    private DeviceShareAdapter deviceAdapter;
    public FragmentShareDeviceAccept() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_share_device_accept, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager must be in place before the callback sets an adapter, or the
        // RecyclerView cannot lay out rows.
        setupRecyclerView();
        loadDevices();
    }

    private void loadDevices() {
        shareApi.getAuthList(null, acceptCallback);
    }

    private ApiCallback acceptCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject content) {
            Log.i("accrsp", " accrsp=" + content.toString());
            // optJSONArray yields null when "authfrom" is missing or not an array, so a missing
            // key and an empty array both show the empty-state text.
            JSONArray items = content.optJSONArray("authfrom");
            if (items == null || items.length() == 0) {
                mNoShareDevice.setVisibility(View.VISIBLE);
            } else {
                deviceAdapter = new DeviceShareAdapter(items);
                mRecyclerView.setAdapter(deviceAdapter);
            }
        }

        @Override
        public void onError(ApiException e) {
            // A load error is logged and shown to the user as a short message.
            Log.i("accrsp", " error=" + e.toString());
            // getContext is null once the fragment is detached, and the check skips the Toast in
            // that case.
            if (getContext() != null) {
                Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    private class DeviceShareAdapter extends RecyclerView.Adapter<DeviceShareAdapter.DeviceViewHolder> {

        /**
         * Both colors are resolved when the adapter is built, which needs an attached fragment so
         * that getContext is not null.
         */
        int primaryColor = ContextCompat.getColor(getContext(), R.color.theme_color_primary);
        int greyColor = ContextCompat.getColor(getContext(), R.color.theme_color_grey_light);

        JSONArray devices;

        public DeviceShareAdapter(JSONArray items) {
            this.devices = items;
        }

        @Override
        public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_app_list_sharedevice_card, parent, false);
            return new DeviceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DeviceViewHolder holder, int position) {
            // Each row reads its JSON object straight from the shared array, so removing from that
            // array shifts all later rows.
            holder.bind(devices.optJSONObject(position));
        }

        @Override
        public int getItemCount() {
            return devices.length();
        }

        class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            String sn;
            ImageView deviceIcon;
            ImageView alarmIcon;
            TextView nameText;
            TextView statusText;

            public DeviceViewHolder(View itemView) {
                super(itemView);

                deviceIcon = (ImageView) itemView.findViewById(R.id.scen_devImage);
                alarmIcon = (ImageView) itemView.findViewById(R.id.scen_imageAlarm);
                nameText = (TextView) itemView.findViewById(R.id.scen_devName);
                statusText = (TextView) itemView.findViewById(R.id.scen_devStatus);
            }

            public void bind(JSONObject item) {
                // Stored on the holder so the confirm dialog can send the removal for this row's
                // device.
                sn = item.optString("sn");
                String device_name = item.optString("nickname");
                String phone = item.optString("phone");
                String userid = item.optString("src_user_id");
                int type = item.optInt("type");
                nameText.setText(device_name);

                alarmIcon.setVisibility(View.VISIBLE);
                alarmIcon.setImageResource(R.drawable.share_device_unbund);
                // optString returns an empty string for a missing key, so the sharer's phone is
                // preferred; with phone "" and src_user_id "42" the text becomes from_user + "42"
                // + to_share.
                if(phone!=null && !phone.isEmpty()) {
                    statusText.setText(getString(R.string.from_user)+phone+getString(R.string.to_share));
                }
                else{
                    statusText.setText(getString(R.string.from_user)+userid+getString(R.string.to_share));
                }


                DeviceTypeIcon deviceTypeIcon = DeviceTypeIcon.fromType(type);
                int resId = deviceTypeIcon.getIconResId();
                deviceIcon.setImageResource(resId);
                deviceIcon.setImageLevel(1);
                // The listener is set again on every bind, and the holder reads its own sn when
                // clicked, so a recycled holder acts on the row it currently shows.
                alarmIcon.setOnClickListener(this);

            }

            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext())
                        .setTitle(getString(R.string.remove_share))
                        .setMessage(getString(R.string.are_sure_you_want_to_remove_the_shared_device))
                        .setNegativeButton(getString(R.string.button_cancel), null)
                        .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The removal request is sent first, and then the row is dropped
                                // locally by its current adapter position and the whole list is
                                // redrawn without waiting for the server.
                                dialog.dismiss();
                                removeDevice(sn);
                                devices.remove(getAdapterPosition());
                                notifyDataSetChanged();
                            }
                        })
                        .create()
                        .show();
            }
        }

    }
    private void removeDevice(String zid1){
        shareApi.removeShare(zid1, removeCallback);
    }
    private ApiCallback removeCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject content) {

            Log.i("removeDevice", " accrsp=" + content.toString());
            // Reads the count after the local removal, so removing the only row leaves 0 and
            // brings back the empty-state text.
            if(deviceAdapter.getItemCount()==0){
                mNoShareDevice.setVisibility(View.VISIBLE);
            }



        }

        @Override
        public void onError(ApiException e) {
            // A failed removal is logged, and the list is reloaded so the row taken out of it
            // comes back.
            Log.i("removeDevice", " error=" + e.toString());
            loadDevices();
        }
    };
}
