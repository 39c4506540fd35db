/*
 * Fragment that lists the devices shared with the current user and lets the user drop each share.
 * onViewCreated sets up the adapter, empty view and unbind dialog, then fetches rows from
 * DeviceAuthApi.getUserAuthDevices; confirming the dialog sends the row's sn to
 * removeAuthFromDevices and deletes the row on success. Both requests are bound to lifecycle(),
 * and errors show as toasts with the throwable's message.
 */
package app.ui.devices;

import app.api.DeviceAuthApi;

import activity.HudFragment;

import app.binding.ShareDeviceAcceptBinding;
import app.binding.ShareDeviceEmptyBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import autodispose2.MaybeSubscribeProxy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;

import java.util.ArrayList;
import java.util.List;

import app.device.profile.DeviceHandlerRegistry;

import ui.ToastUtils2;

/**
 * 接受的分享
 */
public class SharedDeviceFragment extends HudFragment {

    /**
     * Set in onCreateView; initViews reads it, so it must exist first.
     */
    public ShareDeviceAcceptBinding binding;
    /**
     * Holds one JsonNode per shared device; unbindDevice reads rows from it by position.
     */
    public SharedDeviceAdapter adapter;

    private void loadSharedDevices() {
        // The hud appears on subscribe, and doFinally hides it after success, error or disposal
        // alike.
        MaybeSubscribeProxy<JsonNode> source = DeviceAuthApi.getUserAuthDevices(null).doOnSubscribe(d -> {
            showHud();
        }).doFinally(() -> {
            dismissHud();
        }).to(lifecycle());

        source.subscribe(o -> {
            List<JsonNode> switchList = new ArrayList<>();
            // Each element of the authfrom array becomes one row, e.g. three objects give three
            // rows; an absent authfrom yields a missing node of size 0, so the list stays empty
            // and the empty view shows.
            for (int i = 0; i < o.path("authfrom").size(); i++) {
                switchList.add(o.path("authfrom").path(i));
            }
            // setNewData replaces earlier rows rather than appending.
            adapter.setNewData(switchList);
        }, throwable -> {
            ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage());
        });
    }

    private void initViews() {
        binding.recycle.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new SharedDeviceAdapter();
        // Attaches the adapter to the list; the empty view set next shows whenever the data list
        // is empty.
        adapter.bindToRecyclerView(binding.recycle);
        ShareDeviceEmptyBinding emptyView = ShareDeviceEmptyBinding.inflate(LayoutInflater.from(requireContext()));
        emptyView.textMessage.setText(getString(R.string.NoAccept));
        adapter.setEmptyView(emptyView.getRoot());

        // bindItem registers only the unbind icon as a child click, so that id is the only case
        // handled; i is the row's position when clicked.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            switch (view.getId()) {
                case R.id.image_unbind: {
                    AlertDialog dialog = new AlertDialog
                            .Builder(requireContext())
                            .setTitle(R.string.title_unbound)
                            .setMessage(R.string.text_are_you_sure_to_unbind)
                            .setNegativeButton(getString(R.string.button_cancel), null)
                            .setPositiveButton(getString(R.string.button_ok), (dialog1, which) -> {
                        // Runs only on OK; cancel has no listener and just closes the dialog.
                        unbindDevice(i);
                    }).show();
                    break;
                }

            }
        });

        // Called after the adapter exists because the success handler writes into it.
        loadSharedDevices();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = ShareDeviceAcceptBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public final void unbindDevice(int position) {
        // The row object is kept, not just its position, since the list may change before the
        // response arrives.
        JsonNode item = adapter.getData().get(position);
        // A missing sn becomes an empty string, which is still sent.
        String sn = item.path("sn").asText("");

        DeviceAuthApi.removeAuthFromDevices(sn).to(lifecycle()).subscribe(deviceD -> {
            // indexOf finds the row again, so a shifted position still removes the right one; if
            // it is already gone, index is -1 and nothing is removed.
            int index = adapter.getData().indexOf(item);
            if (index >= 0) {
                adapter.remove(index);
            }
        }, throwable -> {
            ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage());
        });
    }

    /**
     * Inner, not static, so bindItem can call the fragment's getString.
     */
    public class SharedDeviceAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {

        public SharedDeviceAdapter() {
            // Null data makes the adapter start with an empty list until setNewData fills it.
            super(R.layout.view_app_list_sharedevice_card, null);
        }

        @Override
        public void convert(BaseViewHolder itemViewHolder, JsonNode deviceSnapshot) {
            bindItem(itemViewHolder, deviceSnapshot);
        }

        public void bindItem(@NonNull BaseViewHolder vh, @NonNull JsonNode snapshotJson) {

            // set click listener
            vh.addOnClickListener(R.id.image_unbind);
            // A missing type reads as 0 and is still looked up in DeviceHandlerRegistry for the
            // icon.
            int type = snapshotJson.path("type").asInt();
            // common info
            ImageView devImage = vh.getView(R.id.scen_devImage);
            devImage.setImageResource(DeviceHandlerRegistry.getHandler(type).getIconRes());
            // Level 1 picks that state when the icon is a level-list drawable.
            devImage.setImageLevel(1);

            String devName = snapshotJson.path("nickname").asText("");
            vh.setText(R.id.scen_devName, devName);

            // Picks the sharer's display name: 2 shows the phone, 3, 5 and 7 show fixed strings;
            // any other value, including the default 0, leaves the name empty, so the status shows
            // the format with a blank name.
            int userType = snapshotJson.path("user_type").asInt(0);
            String userName = "";
            switch (userType) {
                case 2:
                    userName = snapshotJson.path("phone").asText("");
                    break;
                case 3:
                    userName = App.getApp().getString(R.string.text_qq_users);
                    break;
                case 5:
                    userName = App.getApp().getString(R.string.text_tourist);
                    break;
                case 7:
                    userName = App.getApp().getString(R.string.text_wechat_users);
                    break;
            }
            // sharing_from_s takes userName as its only format argument.
            vh.setText(R.id.scen_devStatus, getString(R.string.sharing_from_s, userName));
            ImageView unbond_users = vh.getView(R.id.image_unbind);
            unbond_users.setImageResource(R.drawable.share_device_unbund_img);
            // Icon and visibility are set on every bind, so a recycled row never keeps earlier
            // state.
            unbond_users.setVisibility(View.VISIBLE);
        }
    }
}
