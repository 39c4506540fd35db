/*
 * Lists a device's alarm messages, newest first, by merging a local cache with the server's
 * entries. Cached messages live in one SharedPreferences file per device, keyed by millisecond
 * timestamp. `loadLocalMessages` shows the cache, then `fetchRemoteMessages` puts the server's
 * entries on top, marked as new, and writes them to the cache, so on the next load they appear as
 * cached. The list reloads whenever the fragment is shown again, and a long press offers to delete
 * an entry from both the list and the cache.
 */
package com.fenmedex.app.device.nb;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.BaseFragment;
import app.binding.SocketChannelPopupBinding;
import com.fenmedex.app.databinding.FragmentAlarmMsgBinding;
import com.fenmedex.app.databinding.ViewRecyclerEmptyViewMsgBinding;
import com.fenmedex.app.widget.ExpandedBottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.api.DeviceApi;

public class AlarmMsgFragment extends BaseFragment {

    public FragmentAlarmMsgBinding binding;

    public MessageAdapter messageAdapter;

    public Device device;

    /**
     * Each key is a timestamp in milliseconds as a string, and each value is the message text.
     */
    public SharedPreferences prefs;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Set here, in `onCreate`, so it is ready before `initView` builds the preference file
            // name from its id.
            device = getArguments().getParcelable("device");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAlarmMsgBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires on show and hide transactions. Reloading on show picks up cache changes made while
        // the fragment was hidden.
        if (!hidden) {
            loadLocalMessages();
        }
    }

    /**
     * Puts the device under the "device" key that `onCreate` reads back.
     */
    public static AlarmMsgFragment newInstance(Device device) {
        AlarmMsgFragment fragment = new AlarmMsgFragment();
        Bundle args = new Bundle();
        args.putParcelable("device", device);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {

        // Has to come before `loadLocalMessages`, which reads from `prefs`.
        prefs = requireContext().getSharedPreferences("alarmMsg" + device.id, Context.MODE_PRIVATE);

        messageAdapter = new MessageAdapter();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        messageAdapter.bindToRecyclerView(binding.recyclerView);

        ViewRecyclerEmptyViewMsgBinding emptyViewMsgBinding = ViewRecyclerEmptyViewMsgBinding.inflate(LayoutInflater.from(requireContext()));

        messageAdapter.setEmptyView(emptyViewMsgBinding.getRoot());

        messageAdapter.setOnItemLongClickListener((adapter, view, position) -> {

            showDeleteDialog(position);

            // Returning false leaves the long press unconsumed.
            return false;
        });

        loadLocalMessages();
    }

    /**
     * The Delete button acts on the item at the position captured when the long press happened.
     */
    private void showDeleteDialog(int position) {
        SocketChannelPopupBinding dialog = SocketChannelPopupBinding.inflate(LayoutInflater.from(getActivity()));
        ExpandedBottomSheetDialog dialogPanel = new ExpandedBottomSheetDialog(requireContext());
        dialogPanel.setContentView(dialog.getRoot());
        dialogPanel.show();

        dialog.textDelete.setOnClickListener(view -> {
            MessageItem messageItem = messageAdapter.getData().get(position);
            messageAdapter.remove(position);
            // Removing the timestamp key keeps the deleted message from coming back on the next
            // local load.
            prefs.edit().remove(String.valueOf(messageItem.timestamp)).apply();
            dialogPanel.dismiss();
        });
        dialog.textCancel.setOnClickListener(view -> dialogPanel.dismiss());
    }

    public final void loadLocalMessages() {
        List<MessageItem> localMessages = new ArrayList<>();
        // Every key is passed to `Long.parseLong` and every value is cast to `String`, so the file
        // has to hold only numeric keys with string values.
        Map<String, ?> cacheMap = prefs.getAll();
        cacheMap.forEach((timestamp, msg) -> {
            localMessages.add(createItem(Long.parseLong(timestamp), (String) msg, false));
        });
        // An ascending sort followed by a reverse gives newest first: keys 1000 and 5000 end up as
        // 5000, then 1000.
        Collections.sort(localMessages, (item1, item2) -> Long.compare(item1.timestamp, item2.timestamp));
        Collections.reverse(localMessages);
        // `setNewData` replaces the whole list, so repeated loads don't stack copies of the cache.
        messageAdapter.setNewData(localMessages);
        fetchRemoteMessages();
    }

    public final void fetchRemoteMessages() {
        DeviceApi.getErrorMessages(device.id)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::hideProgress)
                .to(autoDispose())
                .subscribe(response -> {
                    JsonNode dataArray = response.path("info");
                    List<MessageItem> newMessages = new ArrayList<>();

                    for (int i = 0; i < dataArray.size(); i++) {
                        JsonNode entry = dataArray.path(i);
                        // The server sends seconds, so multiplying by 1000 gives milliseconds: t =
                        // 90 becomes 90000. A missing "t" gives 0.
                        long timestamp = entry.path("t").asLong(0) * 1000L;
                        String message = entry.path("m").asText("");
                        newMessages.add(createItem(timestamp, message, true));
                    }

                    Collections.sort(newMessages, (item1, item2) -> Long.compare(item1.timestamp, item2.timestamp));
                    Collections.reverse(newMessages);
                    // Server entries go above the cached rows, already ordered newest first.
                    messageAdapter.addData(0, newMessages);
                    // Rebinds every row because an insert at the top can change which row is first
                    // in its day group, and so which date headers show.
                    messageAdapter.notifyItemRangeChanged(0, messageAdapter.getItemCount());
                    // Uses the same key formula as above, so a cached entry with the same
                    // timestamp is overwritten rather than duplicated in the file.
                    cacheMessages(dataArray);
                }, throwable -> logger.error(throwable.getLocalizedMessage()));
    }

    public final MessageItem createItem(long timestamp, String message, boolean isNew) {
        Date date = new Date(timestamp);
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        // The day string is used as the group key, so two messages from the same local day share a
        // header. It has a trailing space.
        String group = new SimpleDateFormat("yyyy-MM-dd ", Locale.getDefault()).format(date);
        return new MessageItem(group, time, message, timestamp, isNew);
    }

    public final void cacheMessages(JsonNode dataArray) {
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < dataArray.size(); i++) {
            JsonNode entry = dataArray.path(i);
            long timestamp = entry.path("t").asLong(0) * 1000L;
            String message = entry.path("m").asText("");
            editor.putString(String.valueOf(timestamp), message);
        }
        editor.apply();
    }

    /**
     * Row model. `group` is the day string, `time` the clock time, `timestamp` the milliseconds
     * that also serve as the preference key, and `isNew` marks entries from the latest server
     * fetch.
     */
    public static class MessageItem {
        public String group;
        public String time;
        public String msg;
        public long timestamp;
        public boolean isNew;

        public MessageItem(String group, String time, String msg, long timestamp, boolean isNew) {
            this.group = group;
            this.time = time;
            this.msg = msg;
            this.timestamp = timestamp;
            this.isNew = isNew;
        }
    }

    public static class MessageAdapter extends BaseQuickAdapter<MessageItem, BaseViewHolder> {

        public MessageAdapter() {
            // No initial data; rows arrive later through `setNewData` and `addData`.
            super(R.layout.view_recycler_item_msg, null);
        }

        @Override
        public void convert(BaseViewHolder helper, MessageItem messageItem) {
            helper.setText(R.id.text_group, messageItem.group);
            helper.setText(R.id.text_time, messageItem.time);
            helper.setText(R.id.text_msg, messageItem.msg);

            // In this adapter library `setGone(id, flag)` shows the view when the flag is true and
            // sets it to GONE otherwise. The new-badge therefore appears only on server entries.
            helper.setGone(R.id.image_new, messageItem.isNew);
            // The date header shows only on the first row of a day group.
            helper.setGone(R.id.text_group, isFirstInGroup(messageItem));
        }

        public final boolean isFirstInGroup(MessageItem messageItem) {
            // `indexOf` relies on `equals`, which `MessageItem` does not override, so it finds
            // this exact object.
            int position = getData().indexOf(messageItem);
            if (position == 0) {
                return true;
            }
            // If rows 3 and 4 share a group string, row 4 hides its header and row 3 decides
            // whether the header shows.
            MessageItem previousMessageItem = getData().get(position - 1);
            MessageItem currentMessageItem = getData().get(position);
            return !TextUtils.equals(previousMessageItem.group, currentMessageItem.group);
        }
    }
}
