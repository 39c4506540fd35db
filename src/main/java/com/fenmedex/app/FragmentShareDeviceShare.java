/*
 * Loads the user's devices through DeviceApi into a RecyclerView and lets the user pick several of
 * them to share. The list loads once the activity is created, and onSuccess hands the JSON array
 * to the adapter, which resets each device's "seleTag" flag. isBrowsing switches the rows between
 * opening a detail screen and toggling selection: showSelectPopup and a long press turn it off,
 * and the cancel button turns it back on. A selection is held twice, as the "seleTag" flag inside
 * each device object and as the serial numbers in selectedSns, which shareSelected checks and
 * passes on to the share screen.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.adapter.DeviceTypeIcon;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.util.DeviceApi;
import com.fenmedex.app.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must be ActivityAppShareDevice, because initViews casts getActivity() to it to reach
 * its batch view, and any other host would throw ClassCastException.
 */
public class FragmentShareDeviceShare extends Fragment {

    /**
     * Kept as the anchor for the title popup in showSelectPopup.
     */
    private View rootView;
    /**
     * These three fields are filled by ButterKnife.bind in onCreateView through the _ViewBinding
     * class, and they stay null until then.
     */
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.NoDeviceText)
    TextView mNoDeviceText;
    /**
     * Shown only in selection mode, and used as the anchor for the bottom share popup.
     */
    @BindView(R.id.popupview)
    FrameLayout popuView;

    private ShareDeviceAdapter deviceAdapter;
    /**
     * After setDevices this is the same array object the adapter holds, so "seleTag" flags the
     * adapter writes are read here by shareSelected. It is null until the first successful load.
     */
    private JSONArray devices;
    private DeviceApi requester = new DeviceApi();

    private TextView titleText;
    /**
     * True means a row tap opens device details. False means a tap toggles selection, and rows
     * show the check icon instead of the detail icon.
     */
    private boolean isBrowsing = true;
    private boolean allChecked = true;
    /**
     * Serial numbers of the chosen devices, kept in step with the "seleTag" flags. Its size is the
     * count shown in the title popup.
     */
    List<String> selectedSns = new ArrayList<>();

    /**
     * Held so that dismissSelectPopups can close both windows before new ones open or when the
     * view is destroyed.
     */
    private PopupWindow titlePopup;
    private PopupWindow sharePopup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_share_device_share, null);
        // Binding must run before any @BindView field is used, because initViews and the callbacks
        // read them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before loadDevices, because the callback passes the result to
        // deviceAdapter.
        initViews();
        loadDevices();
    }

    @Override
    public void onDestroyView() {
        // The popups are separate windows outside this fragment's view, so they are closed here.
        // isBrowsing is reset so a recreated view starts in browse mode.
        dismissSelectPopups();
        isBrowsing = true;
        super.onDestroyView();
    }

    /**
     * Nulling each reference after dismissing makes a second call do nothing.
     */
    private void dismissSelectPopups() {
        if (titlePopup != null) {
            titlePopup.dismiss();
            titlePopup = null;
        }
        if (sharePopup != null) {
            sharePopup.dismiss();
            sharePopup = null;
        }
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        deviceAdapter = new ShareDeviceAdapter();
        mRecyclerView.setAdapter(deviceAdapter);
        ((ActivityAppShareDevice) getActivity()).batch.setOnClickListener(view -> showSelectPopup());

    }

    private void loadDevices() {
        requester.listDevices(deviceCallback);
    }

    /**
     * Only onSuccess and onError act on the response; the start and finish hooks are empty.
     */
    private ApiCallback deviceCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(JSONObject result) {
            Log.i("Fragrsp", " Fragrsp=" + result.toString());
            // optJSONArray gives null when "devices" is missing or is not an array, which is why
            // null is checked beside length zero.
            devices = result.optJSONArray("devices");
            // For an empty or missing list only the message is shown, and the adapter keeps the
            // list it already had.
            if (devices == null || devices.length() == 0) {
                mNoDeviceText.setVisibility(View.VISIBLE);
            } else {
                mNoDeviceText.setVisibility(View.GONE);
                deviceAdapter.setDevices(devices);
            }
        }

        @Override
        public void onError(ApiException exception) {
            ToastUtil.show(getActivity(), exception.getLocalizedMessage());
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Enters selection mode. A title popup is shown at the top and a share popup at the bottom,
     * and every call dismisses the pair shown before and creates a new one. titleText is
     * reassigned here, so count updates always go to the latest title.
     */
    public void showSelectPopup() {
        dismissSelectPopups();
        isBrowsing = false;
        // Rebinds every row so that each one swaps its detail icon for the check icon.
        deviceAdapter.notifyDataSetChanged();
        popuView.setVisibility(View.VISIBLE);
        final View deviceView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_share_device_popupwindow_seleted, null);
        TextView cancel = deviceView.findViewById(R.id.cancel);
        titleText = deviceView.findViewById(R.id.Titles);
        TextView checkAll = deviceView.findViewById(R.id.checkAll);
        TextView cleancheckAll = deviceView.findViewById(R.id.cleancheckAll);
        final PopupWindow popupWindow = new PopupWindow(deviceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setAnimationStyle(R.style.DeviceCenterDialogAnimation);
        Rect rect = new Rect();
        // rect.top is the top of the window's visible area, so the title popup sits just below the
        // status bar instead of behind it.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        popupWindow.showAtLocation(rootView, Gravity.TOP, 0, rect.top);
        titlePopup = popupWindow;
        popupWindow.setOutsideTouchable(false);

        final View deviceView1 = LayoutInflater.from(getContext()).inflate(R.layout.fragment_share_device_popupwindow_shared, null);
        LinearLayout deviceShared = deviceView1.findViewById(R.id.deviceShared);
        final PopupWindow popupWindow1 = new PopupWindow(deviceView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow1.setAnimationStyle(R.style.BottomSheetAnimation);
        popupWindow1.showAtLocation(popuView, Gravity.BOTTOM, 0, 0);
        sharePopup = popupWindow1;
        popupWindow1.setOutsideTouchable(false);

        // Returns to browse mode and clears every flag and selectedSns through selectAll(false).
        cancel.setOnClickListener(view -> {
            popupWindow.dismiss();
            popupWindow1.dismiss();
            popuView.setVisibility(View.GONE);
            isBrowsing = true;
            deviceAdapter.notifyDataSetChanged();
            deviceAdapter.selectAll(false);
        });
        // selectedSns is emptied first because selectAll(true) appends each serial. For example,
        // with 2 of 5 devices picked, the list is cleared, 5 serials are added, and the title
        // shows 5.
        checkAll.setOnClickListener(view -> {
            allChecked = true;
            checkAll.setVisibility(View.GONE);
            cleancheckAll.setVisibility(View.VISIBLE);
            selectedSns.clear();
            deviceAdapter.selectAll(true);
            titleText.setText(getString(R.string.text_share_device_popupwindow_title, selectedSns.size()));
        });
        // selectAll(false) empties selectedSns, so the title shows 0.
        cleancheckAll.setOnClickListener(view -> {
            allChecked = false;
            cleancheckAll.setVisibility(View.GONE);
            checkAll.setVisibility(View.VISIBLE);
            deviceAdapter.selectAll(false);
            titleText.setText(getString(R.string.text_share_device_popupwindow_title, selectedSns.size()));
        });
        deviceShared.setOnClickListener(view -> {
            shareSelected();
        });
    }

    /**
     * Refuses when nothing is selected, and also when any selected device has is_authfrom true.
     * Otherwise it sends the selected serials to ActivityDiscoverShareDevice.
     */
    private void shareSelected() {
        if (selectedSns.size() == 0) {
            Toast.makeText(getContext(), getString(R.string.select_the_device_you_want_to_share), Toast.LENGTH_SHORT).show();
        } else {
            // The return inside the match stops the whole method, so at most one dialog appears
            // and no activity starts. For example, selecting A and B where only B has is_authfrom
            // true shows the dialog for B.
            for (int index = 0; index < devices.length(); index++) {
                JSONObject device = devices.optJSONObject(index);
                boolean sharedFrom = device.optBoolean("is_authfrom");
                String sn = device.optString("sn");
                if (sharedFrom) {
                    for (int i = 0; i < selectedSns.size(); i++) {
                        if (TextUtils.equals(sn, selectedSns.get(i))) {
                            new AlertDialog.Builder(getContext())
                                    .setTitle(getString(R.string.menu_discover_share_device))
                                    .setMessage(getString(R.string.cannot_share_the_devices))
                                    .setPositiveButton(getString(R.string.button_ok),
                                            (dialog, which) -> {
                                                dialog.dismiss();
                                            }).create().show();
                            return;
                        }
                    }
                }
            }

            // The serials are copied into a String[] because the extra "array" is sent as a string
            // array.
            String[] sns = new String[selectedSns.size()];
            for (int index = 0; index < selectedSns.size(); index++) {
                sns[index] = selectedSns.get(index);
            }
            Intent intent = new Intent(getContext(), ActivityDiscoverShareDevice.class);
            intent.putExtra("array", sns);
            startActivity(intent);
        }

    }

    /**
     * Binding reads the fragment's isBrowsing, and the click handlers update the fragment's
     * selectedSns and titleText, so the adapter can only live inside this fragment.
     */
    private class ShareDeviceAdapter extends RecyclerView.Adapter<ShareDeviceAdapter.ShareDeviceViewHolder> {

        JSONArray devices;
        /**
         * Colours are resolved when the adapter is built in initViews, while getContext() is
         * available.
         */
        int selectedColor = ContextCompat.getColor(getContext(), R.color.theme_color_primary);
        int unselectedColor = ContextCompat.getColor(getContext(), R.color.theme_color_grey_light);


        public ShareDeviceAdapter() {
            // Starting with an empty array lets getItemCount return 0 before any load.
            devices = new JSONArray();
        }

        /**
         * Resets only the flags stored in the JSON. selectedSns is left as it is.
         */
        private void clearSelection() {
            for (int index = 0; index < devices.length(); index++) {
                try {
                    devices.optJSONObject(index).put("seleTag", (boolean) false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            notifyDataSetChanged();
        }

        /**
         * With true, it sets every flag and appends every serial. With false, it clears every flag
         * and then empties selectedSns. In both cases all rows are rebound.
         */
        private void selectAll(boolean isAllChecked) {
            for (int index = 0; index < devices.length(); index++) {
                try {
                    devices.optJSONObject(index).put("seleTag", (boolean) isAllChecked);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isAllChecked) {
                    // Serials are appended without a duplicate check, which is why checkAll clears
                    // selectedSns before calling this.
                    selectedSns.add(devices.optJSONObject(index).optString("sn"));
                }
            }
            if (!isAllChecked) {
                selectedSns.clear();
            }
            notifyDataSetChanged();
        }

        private void setDevices(JSONArray devices) {
            // No copy is made: the adapter and the fragment share this array, and it is reset to
            // unselected straight away.
            this.devices = devices;
            clearSelection();
        }

        @Override
        public ShareDeviceAdapter.ShareDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_app_list_sharedevice_card, parent, false);
            return new ShareDeviceAdapter.ShareDeviceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ShareDeviceAdapter.ShareDeviceViewHolder holder, int position) {
            holder.bind(devices.optJSONObject(position), position);
        }

        @Override
        public int getItemCount() {
            return devices.length();
        }

        /**
         * The holder caches sn, nickname and isAuthFrom from its last bind so that the click
         * handlers can use them without reading the JSON again.
         */
        protected class ShareDeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

            String sn;
            String nickname;
            boolean isAuthFrom;
            ImageView devImage;
            ImageView alarmImage;
            ImageView detailImage;
            TextView nameText;
            TextView statusText;
            CardView cardView;

            protected ShareDeviceViewHolder(View itemView) {
                super(itemView);
                devImage = itemView.findViewById(R.id.scen_devImage);
                alarmImage = itemView.findViewById(R.id.scen_imageAlarm);
                nameText = itemView.findViewById(R.id.scen_devName);
                statusText = itemView.findViewById(R.id.scen_devStatus);
                cardView = itemView.findViewById(R.id.scene_cardView);
                detailImage = itemView.findViewById(R.id.imageDetail);
                // The listeners go on the card, so taps and long presses on the card surface reach
                // the handlers below.
                cardView.setOnClickListener(this);
                cardView.setOnLongClickListener(this);
            }

            protected void bind(JSONObject device, int position) {
                sn = device.optString("sn");
                nickname = device.optString("nickname");
                // Missing keys fall back to the opt* defaults: false for the flags, 0 for type,
                // and an empty string for the texts.
                boolean isAuthTo = device.optBoolean("is_authto");
                isAuthFrom = device.optBoolean("is_authfrom");
                int devicePid = device.optInt("type");

                nameText.setText(nickname);
                boolean selectTag = device.optBoolean("seleTag");
                // The selected state of alarmImage shows whether this device is checked.
                alarmImage.setSelected(selectTag);

                if (!isBrowsing) {
                    alarmImage.setVisibility(View.VISIBLE);
                    detailImage.setVisibility(View.GONE);
                } else {
                    alarmImage.setVisibility(View.GONE);
                    detailImage.setVisibility(View.VISIBLE);
                }


                // is_authfrom is checked after is_authto, so a device with both shows
                // have_accepted, and one with neither shows not_to_share. Because one of these
                // branches always runs, a recycled row never keeps its old status.
                if (isAuthTo) {
                    statusText.setText(getString(R.string.have_to_share));
                    statusText.setTextColor(selectedColor);
                }

                if (isAuthFrom) {
                    statusText.setText(getString(R.string.have_accepted));
                    statusText.setTextColor(selectedColor);
                }

                if (!isAuthTo && !isAuthFrom) {
                    statusText.setText(getString(R.string.not_to_share));
                    statusText.setTextColor(unselectedColor);
                }

                int iconRes = DeviceTypeIcon.fromType(devicePid).getIconRes();
                devImage.setImageResource(iconRes);
                // Level 1 selects a state from the icon drawable.
                devImage.setImageLevel(1);
            }


            @Override
            public void onClick(View view) {
                // In browse mode a tap opens the device's info screen, passing its serial, name
                // and is_authfrom.
                if (isBrowsing) {
                    Intent intent = new Intent(getContext(), ActivityAppShareDeviceInfo.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("dev_name", nickname);
                    intent.putExtra("is_authfrom", isAuthFrom);
                    getContext().startActivity(intent);
                } else {
                    final int position = getAdapterPosition();
                    final JSONObject device = devices.optJSONObject(position);
                    // The flag is flipped and written back into the shared JSON object. The serial
                    // is then added to selectedSns or removed from it, to match the new flag.
                    boolean selectTag = !device.optBoolean("seleTag");
                    try {
                        device.put("seleTag", selectTag);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (selectTag) {
                        selectedSns.add(sn);
                    } else {
                        for (int index = 0; index < selectedSns.size(); index++) {
                            if (sn.equals(selectedSns.get(index))) {
                                selectedSns.remove(index);
                            }
                        }
                    }
                    // titleText points at the title of the newest popup, because showSelectPopup
                    // reassigns it.
                    titleText.setText(getString(R.string.text_share_device_popupwindow_title, selectedSns.size()));
                    // Only this row is rebound to show its new check state.
                    notifyItemChanged(position);
                }
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }

            @Override
            public boolean onLongClick(View v) {
                // A long press is handled only in browse mode. In selection mode it is consumed
                // and does nothing.
                if (isBrowsing) {
                    final int position = getAdapterPosition();
                    final JSONObject device = devices.optJSONObject(position);
                    boolean selectTag = !device.optBoolean("seleTag");
                    try {
                        device.put("seleTag", selectTag);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (selectTag) {
                        selectedSns.add(sn);
                    } else {
                        for (int index = 0; index < selectedSns.size(); index++) {
                            if (sn.equals(selectedSns.get(index))) {
                                selectedSns.remove(index);
                            }
                        }
                    }

                    // A long press starts batch selection with this device already toggled
                    showSelectPopup();
                    // This update comes after showSelectPopup because that call creates a new
                    // titleText. For example, long-pressing one unselected device shows a count of
                    // 1.
                    titleText.setText(getString(R.string.text_share_device_popupwindow_title, selectedSns.size()));
                }

                // Returning true consumes the long press, so no tap is fired after it.
                return true;
            }
        }
    }


}
