/*
 * Shows a device's alarm message history as a list grouped by date, newest first. refreshList
 * first fills the list from a per-device SharedPreferences cache, keyed by timestamp, and then
 * calls loadMessages to fetch messages from the server. The fetched messages are marked new, put
 * at the top of the list and written into the same cache, so on the next refresh they appear as
 * old entries. initView must run from onViewCreated before any refresh, because it creates the
 * prefs and the adapter that every later step uses. A long press opens a dialog that deletes one
 * item from both the list and the cache.
 */
package app.alarm;

import activity.HudFragment;

import app.api.DeviceApi;

import app.binding.FragmentAlarmMsgBinding;
import app.binding.RecyclerEmptyViewMsgBinding;
import app.binding.SocketChannelPopupBinding;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ui.BottomDialog;

/**
 * Expects its Device in the arguments under "device", as newInstance sets it; initView reads
 * device.id, so a fragment built without arguments fails when its view is created.
 */
public class AlarmMessageFragment extends HudFragment {

    public FragmentAlarmMsgBinding binding;
    public Device device;
    /**
     * Per-device cache: each key is a timestamp in milliseconds as a decimal string, and each
     * value is the message text.
     */
    public SharedPreferences prefs;
    public MessageAdapter messageAdapter;

    /**
     * One list row; group holds the date text used for section headers, time holds the clock text,
     * and timestamp in milliseconds is both the sort key and the cache key.
     */
    public static class MessageItem {
        public String group, time, text;
        public long timestamp;
        public boolean isNew;
        public MessageItem(String g, String t, String txt, long ts, boolean n){group=g;time=t;text=txt;timestamp=ts;isNew = n;}
    }

    public static class MessageAdapter extends BaseQuickAdapter<MessageItem, BaseViewHolder> {
        public MessageAdapter() {
            super(R.layout.view_recycler_item_msg, null);
        }

        public void bindItem(BaseViewHolder holder, MessageItem message) {
            holder.setText(R.id.text_group, message.group);
            holder.setText(R.id.text_time, message.time);
            holder.setText(R.id.text_msg, message.text);
            // The isNew flag is true only for items built in loadMessages; items rebuilt from the
            // cache always pass false.
            holder.setGone(R.id.image_new, message.isNew);
            holder.setGone(R.id.text_group, isFirstInGroup(message));
        }

        // True when the item starts a new date group and needs the group header
        public final boolean isFirstInGroup(MessageItem moreMessage) {
            // indexOf relies on MessageItem's inherited identity equality, so it finds this exact
            // instance in the adapter's data rather than an equal-looking item.
            int currentPosition = getData().indexOf(moreMessage);
            if (currentPosition == 0) {
                return true;
            } else {
                // Compares the group text with the row above; for example, two adjacent items both
                // grouped under the same date string give false, so only the upper one carries the
                // header.
                MessageItem previousItem = getData().get(currentPosition - 1);
                MessageItem currentItem = getData().get(currentPosition);
                return !TextUtils.equals(previousItem.group, currentItem.group);
            }
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, MessageItem moreMessage) {
            bindItem(baseViewHolder, moreMessage);
        }
    }

    /**
     * Packs the device into the arguments Bundle so that onCreate can restore it, including after
     * the fragment is recreated.
     */
    public static AlarmMessageFragment newInstance(Device device) {
        AlarmMessageFragment fragment = new AlarmMessageFragment();
        Bundle args = new Bundle();
        args.putParcelable("device", device);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            device = getArguments().getParcelable("device");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAlarmMsgBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Each time the fragment is shown again, the list is rebuilt from the cache and the server is
     * queried again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            refreshList();
        }
    }

    private void initView() {
        // The preferences file name adds the device id, so each device keeps its own cache.
        prefs = requireContext().getSharedPreferences("alarmMsg" + device.id, Context.MODE_PRIVATE);
        messageAdapter = new MessageAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        messageAdapter.bindToRecyclerView(binding.recyclerView);
        RecyclerEmptyViewMsgBinding emptyViewBinding = RecyclerEmptyViewMsgBinding.inflate(LayoutInflater.from(requireContext()));
        messageAdapter.setEmptyView(emptyViewBinding.getRoot());
        // The position is captured at press time and passed to the dialog, which later removes the
        // item at that same position.
        messageAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            showDeleteDialog(position);
            return false;
        });
        refreshList();
    }

    private void showDeleteDialog(int position) {
        SocketChannelPopupBinding popupbinding = SocketChannelPopupBinding.inflate(LayoutInflater.from(getActivity()));
        BottomDialog dialog = new BottomDialog(requireContext());
        dialog.setContentView(popupbinding.getRoot());
        dialog.show();
        popupbinding.textDelete.setOnClickListener(v -> {
            // Reads the item before removing it, because its timestamp is needed to build the
            // cache key to delete.
            MessageItem messageItem = messageAdapter.getData().get(position);
            messageAdapter.remove(position);
            prefs.edit().remove(String.valueOf(messageItem.timestamp)).apply();
            dialog.dismiss();
        });
        popupbinding.textCancel.setOnClickListener(v -> dialog.dismiss());
    }

    public final void refreshList() {
        List<MessageItem> messageItems = new ArrayList<>();
        // Every key written by saveMessages is a numeric string, so parseLong succeeds; all values
        // are Strings from putString.
        prefs.getAll().forEach((k, v) -> messageItems.add(createMessage(Long.parseLong(k), (String) v, false)));
        // Sorts ascending and then reverses, which gives newest first; items with equal timestamps
        // end up in reverse of their sorted order.
        Collections.sort(messageItems, (item1, item2) -> Long.compare(item1.timestamp, item2.timestamp));
        Collections.reverse(messageItems);
        messageAdapter.setNewData(messageItems);
        // The cached items are already on screen before the network call starts, so the list is
        // not empty while the request runs.
        loadMessages();
    }

    /**
     * The progress HUD shows on subscribe and is dismissed in doFinally, on success and on error
     * alike; errors are only logged.
     */
    public final void loadMessages() {
        DeviceApi.getErrorMessages(device.id)
                .doOnSubscribe(d -> showHud())
                .doFinally(this::dismissHud)
                .to(lifecycleUntilDestroy())
                .subscribe(r -> {
                    JsonNode infoNode = r.path("info");
                    List<MessageItem> messageItems = new ArrayList<>();
                    for (int i = 0; i < infoNode.size(); i++) {
                        JsonNode jsonNode = infoNode.path(i);
                        // The server's "t" is in seconds and is multiplied into milliseconds; a
                        // missing "t" gives 0, and a missing "m" gives empty text.
                        MessageItem messageItem = createMessage(jsonNode.path("t").asLong(0) * 1000,jsonNode.path("m").asText(""),true);
                        messageItems.add(messageItem);
                    }
                    Collections.sort(messageItems, (item1, item2) -> Long.compare(item1.timestamp, item2.timestamp));
                    Collections.reverse(messageItems);
                    // The new items are inserted above the cached ones, so the list order stays
                    // newest first only when every fetched message is newer than every cached one.
                    messageAdapter.addData(0, messageItems);
                    // Rebinds every row, not just the inserted ones, because a row's group header
                    // depends on the row above it, and the first cached row now has a new
                    // predecessor.
                    messageAdapter.notifyItemRangeChanged(0, messageAdapter.getItemCount());
                    // Caching happens after the list update; on the next refresh these entries are
                    // read back with isNew set to false.
                    saveMessages(infoNode);
                }, e -> {
                    logger.error(e.getLocalizedMessage());
                });
    }

    /**
     * Formats with the default locale and time zone; the group text ends in a space, so grouping
     * compares the full padded string.
     */
    public final MessageItem createMessage(long ts, String text, boolean isNew) {
        Date date = new Date(ts);
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        String group = new SimpleDateFormat("yyyy-MM-dd ", Locale.getDefault()).format(date);
        return new MessageItem(group, time, text, ts, isNew);
    }

    // Caches the fetched messages keyed by their timestamp in milliseconds
    public final void saveMessages(JsonNode infoNode) {
        // One editor collects every entry and applies them together in a single asynchronous
        // write.
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < infoNode.size(); i++) {
            JsonNode jsonNode = infoNode.path(i);
            // The same seconds-to-milliseconds conversion as in loadMessages, so the cache keys
            // match the timestamps of the items on screen.
            long ts = jsonNode.path("t").asLong(0) * 1000;
            String text = jsonNode.path("m").asText("");
            // Two messages in the same second share a key, so the later one in the array
            // overwrites the earlier; an existing key is overwritten with the new text.
            editor.putString(String.valueOf(ts), text);
        }
        editor.apply();
    }
}
