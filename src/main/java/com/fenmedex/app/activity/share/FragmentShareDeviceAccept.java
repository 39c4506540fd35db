/*
 * Shows the device entries found in the "authfrom" array from DeviceAuthApi.getUserAuthDevices,
 * one card per entry, and lets the user remove one after confirming. initView sets up the
 * RecyclerView, the empty view and the handler for each card's unbind button, then loads the list
 * once. loadAcceptedDevices replaces the adapter's data with the response entries. unbindDevice
 * calls DeviceAuthApi.removeAuthFromDevices with the entry's "sn" and, once that succeeds, deletes
 * the row. The adapter's data list is the only state these steps share.
 */
package com.fenmedex.app.activity.share;

import devicetype.DeviceTypes;

import ui.ToastUtils2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;
import com.fenmedex.app.component.BaseFragment;
import app.binding.ShareDeviceAcceptBinding;
import com.fenmedex.app.databinding.ViewShareDeviceEmptyBinding;

import java.util.ArrayList;
import java.util.List;

import app.api.DeviceAuthApi;

public class FragmentShareDeviceAccept extends BaseFragment {

    public AcceptAdapter adapter;

    public ShareDeviceAcceptBinding binding;

    /**
     * Rows are raw JsonNode objects, so a missing field does not throw: path() falls back to 0 for
     * type and user_type, and to the given empty string for text fields.
     */
    public class AcceptAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {

        public AcceptAdapter() {
            super(R.layout.view_app_list_sharedevice_card, null);
        }

        @Override
        public void convert(BaseViewHolder helper, JsonNode item) {
            // 解绑键监听
            helper.addOnClickListener(R.id.image_unbind);
            // 设备类型
            int type = item.path("type").asInt();
            ImageView imageView = helper.getView(R.id.scen_devImage);
            imageView.setImageResource(DeviceTypes.fromType(type).getIconRes());
            imageView.setImageLevel(1);

            // 设置标题
            String title = item.path("nickname").asText("");
            helper.setText(R.id.scen_devName, title);

            // 设置状态
            String status = "";
            // user_type decides the text placed into sharing_from_s: the phone number for 2, fixed
            // strings for 3, 5 and 7; any other value, including a missing field read as 0, leaves
            // status empty.
            int userType = item.path("user_type").asInt(0);
            switch (userType) {
                case 2:
                    status = item.path("phone").asText("");
                    break;
                case 3:
                    status = App.getApp().getString(R.string.text_qq_users);
                    break;
                case 5:
                    status = App.getApp().getString(R.string.text_tourist);
                    break;
                case 7:
                    status = App.getApp().getString(R.string.text_wechat_users);
                    break;
            }
            helper.setText(R.id.scen_devStatus, getString(R.string.sharing_from_s, status));
            // 设置解绑键
            ImageView unbindImage = helper.getView(R.id.image_unbind);
            // The icon and its visibility are set on every bind, because the same card layout is
            // also used by the share list.
            unbindImage.setImageResource(R.drawable.share_device_unbund_img);
            unbindImage.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment returns the root view and the framework
        // attaches it.
        binding = ShareDeviceAcceptBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {

        binding.recycle.setLayoutManager(new LinearLayoutManager(requireContext()));

        adapter = new AcceptAdapter();
        adapter.bindToRecyclerView(binding.recycle);
        // 空视图
        ViewShareDeviceEmptyBinding emptyViewBinding = ViewShareDeviceEmptyBinding.inflate(LayoutInflater.from(requireContext()));
        emptyViewBinding.messageText.setText(getString(R.string.NoAccept));
        adapter.setEmptyView(emptyViewBinding.getRoot());

        // position is the row's index at click time, and unbindDevice reads the item only when OK
        // is pressed.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.image_unbind) {
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.title_unbound)
                        .setMessage(R.string.text_are_you_sure_to_unbind)
                        .setNegativeButton(getString(R.string.button_cancel), null)
                        .setPositiveButton(getString(R.string.button_ok), (d, wichch) -> unbindDevice(position))
                        .show();
            }
        });

        loadAcceptedDevices();
    }

    private void loadAcceptedDevices() {
        // doOnSubscribe and doFinally bracket the request with the progress indicator; doFinally
        // runs on success, error or disposal, so the indicator is always hidden.
        DeviceAuthApi.getUserAuthDevices(null)
                .doOnSubscribe(x -> {
                    showProgress();
                })
                .doFinally(() -> {
                    hideProgress();
                })
                .to(bindLifecycle())
                .subscribe(json -> {
                    List<JsonNode> devices = new ArrayList<>();

                    // If "authfrom" is absent, path() gives a missing node of size 0, so an empty
                    // list is set and the empty view appears.
                    JsonNode arr = json.path("authfrom");
                    for (int i = 0; i < arr.size(); i++) {
                        devices.add(arr.path(i));
                    }

                    adapter.setNewData(devices);
                }, throwable -> {
                    ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage());
                });
    }

    public final void unbindDevice(int position) {
        // The item itself is kept, not the position, so that on success the row is found again by
        // indexOf even if the list changed meanwhile.
        JsonNode device = adapter.getData().get(position);
        // A missing "sn" is sent as an empty string.
        String sn = device.path("sn").asText("");
        DeviceAuthApi.removeAuthFromDevices(sn).to(bindLifecycle()).subscribe(x -> {
            int index = adapter.getData().indexOf(device);
            // An index of -1 means the row is already gone, so nothing is removed.
            if (index >= 0) {
                adapter.remove(index);
            }
        }, throwable -> {
            ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage());
        });
    }
}
