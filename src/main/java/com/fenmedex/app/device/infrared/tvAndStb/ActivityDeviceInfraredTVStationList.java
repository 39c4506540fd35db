/*
 * Lists the TV channels for the brand, model and type given in the intent, so the user can pick
 * one and return its name to the caller. loadChannels fetches two arrays: hot channels, all under
 * one section label, and the rest, each sectioned by its first letter, and sorts both by pinyin.
 * refreshList then shows the hot ones first. The side bar jumps to the first row of a section, and
 * search narrows the list by substring. `channels` and `hotChannels` stay as master lists, while
 * the adapter's items are swapped for filtered or combined copies.
 */
package com.fenmedex.app.device.infrared.tvAndStb;

import app.api.IrRemoteApi;

import activity.ToolbarActivity;

import app.binding.TvStationListBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.Collections;

import app.util.PinyinUtils;

import ui.ToastUtils2;

public class ActivityDeviceInfraredTVStationList extends ToolbarActivity {
    public TvStationListBinding binding;
    public ChannelAdapter adapter;
    /**
     * Filled once, by the response in loadChannels; every view of the list is rebuilt from these
     * two.
     */
    public ArrayList<Channel> channels, hotChannels;

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = TvStationListBinding.inflate(LayoutInflater.from(this));
        setContentView(this.binding.getRoot());
        bindListeners();
        loadChannels();
    }

    private void loadChannels() {
        Intent intent = getIntent();
        String brand = intent.getStringExtra("brand");
        String model = intent.getStringExtra("model");
        String irType = intent.getStringExtra("ir_type");
        channels = new ArrayList<>();
        hotChannels = new ArrayList<>();
        // The adapter starts on the still-empty `channels` list, so the list view has a valid
        // adapter before the response arrives.
        adapter = new ChannelAdapter(this, channels);
        binding.listView.setAdapter(adapter);
        IrRemoteApi.getIrChannelList(brand, model, irType)
                .to(bindUntilDestroy())
                .subscribe(jsonNode -> {
                    JsonNode hotChannel = jsonNode.path("hot_channel");
                    JsonNode tempChannels = jsonNode.path("channels");
                    for (int i = 0; i < hotChannel.size(); i++) {
                        Channel channel = new Channel();
                        String text = hotChannel.path(i).asText("");
                        channel.setName(text);
                        // Every hot channel gets the same section string, so getSectionHeader puts
                        // one header above the whole hot group.
                        channel.setSection(this.getString(R.string.text_hot_tv));
                        channel.setPinyin(PinyinUtils.toPinyin(text));
                        hotChannels.add(channel);
                    }
                    // Case-insensitive order by pinyin: "abc" sorts before "ABD".
                    Collections.sort(hotChannels, (o1, o2) -> o1.getPinyin().compareToIgnoreCase(o2.getPinyin()));
                    for (int i = 0; i < tempChannels.size(); i++) {
                        Channel channel = new Channel();
                        String text = tempChannels.path(i).asText("");
                        channel.setName(tempChannels.path(i).asText(""));
                        // The sort below by pinyin places entries sharing a section next to each
                        // other, which getSectionHeader and positionOfSection both rely on.
                        channel.setSection(PinyinUtils.getFirstLetter(text));
                        channel.setPinyin(PinyinUtils.toPinyin(text));
                        channels.add(channel);
                    }
                    Collections.sort(channels, (o1, o2) -> o1.getPinyin().compareToIgnoreCase(o2.getPinyin()));
                    // The combined list is shown only after both arrays are parsed.
                    refreshList();
                }, throwable -> ToastUtils2.show(ActivityDeviceInfraredTVStationList.this, throwable.getLocalizedMessage()));
    }

    private void bindListeners() {
        binding.sideBar.setTextView(binding.textShow);
        binding.sideBar.setOnTouchingLetterChangedListener(s -> {
            // The hot channels section always starts the list
            if ("热门".equals(s)) {
                binding.listView.setSelection(0);
            } else {
                // Searches the adapter's current items, which may be a filtered search result
                // rather than the full list.
                int position = adapter.positionOfSection(s);
                binding.listView.setSelection(position);
            }
        });
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes the adapter's current items, so after a search it points into
            // the filtered list.
            Channel channel = (Channel) adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("name", channel.getName());
            // The chosen channel's name is the only thing returned to the caller.
            setResult(RESULT_OK, intent);
            finish();
        });
        binding.imageSearch.setOnClickListener(v -> onSearchClick(v));
        binding.imageClear.setOnClickListener(v -> onClearClick(v));
        // The keyboard's search action does the same as the search icon; returning true consumes
        // it, and any other action falls through.
        binding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = binding.editSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    refreshList();
                } else {
                    ArrayList<Channel> channelsNew = searchChannels(keyword);
                    adapter.setItems(channelsNew);
                }
                return true;
            }
            return false;
        });
    }

    /**
     * A new list each time keeps the master lists apart from what the adapter holds, and putting
     * hot channels first makes position 0 the hot section.
     */
    private void refreshList() {
        ArrayList<Channel> all = new ArrayList<>();
        all.addAll(hotChannels);
        all.addAll(channels);
        adapter.setItems(all);
    }

    private void onClearClick(View v) {
        binding.editSearch.setText("");
        refreshList();
    }

    private void onSearchClick(View v) {
        String keyword = binding.editSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            refreshList();
            return;
        }

        ArrayList<Channel> channelsNew = searchChannels(keyword);
        adapter.setItems(channelsNew);
    }

    /**
     * Only the non-hot `channels` are searched, by case-sensitive substring; e.g. "1" matches both
     * "Channel 1" and "Channel 10". Results keep the sorted order.
     */
    public final ArrayList<Channel> searchChannels(String key) {
        ArrayList<Channel> channelsNew = new ArrayList<>();
        for (Channel channel : channels) {
            if (channel.getName().contains(key)) {
                channelsNew.add(channel);
            }
        }
        return channelsNew;
    }

    /**
     * One list row: `section` drives the letter headers, and `pinyin` is the sort key.
     */
    public static class Channel {
        private String section;
        private String name;
        private String pinyin;

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    }

    /**
     * Backs the list view with a swappable item list, and derives section headers from
     * neighbouring items.
     */
    public static class ChannelAdapter extends BaseAdapter {

        private final Context context;
        private ArrayList<Channel> items;

        public ChannelAdapter(Context context, ArrayList<Channel> items) {
            this.context = context;
            this.items = items;
        }

        public static class ViewHolder {
            private TextView letterView;
            private TextView nameView;

            public TextView getLetterView() {
                return letterView;
            }

            public void setLetterView(TextView letterView) {
                this.letterView = letterView;
            }

            public TextView getNameView() {
                return nameView;
            }

            public void setNameView(TextView nameView) {
                this.nameView = nameView;
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Channel getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates and builds a holder only for a new row; recycled rows reuse the holder
            // stored in their tag.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_device_air_conditioner_socket_tv_station_list_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.setLetterView(convertView.findViewById(R.id.textLetter));
                viewHolder.setNameView(convertView.findViewById(R.id.textName));
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Channel uids = items.get(position);
            viewHolder.getNameView().setText(uids.getName());
            String section = getSectionHeader(position);
            // An empty header hides the letter view, so only the first row of a section shows it.
            viewHolder.getLetterView().setVisibility(TextUtils.isEmpty(section) ? View.GONE : View.VISIBLE);
            viewHolder.getLetterView().setText(section);
            return convertView;
        }

        /**
         * Linear scan that returns the first index whose section matches, or -1 when none does.
         */
        public final int positionOfSection(String s) {
            for (int i = 0; i < items.size(); i++) {
                if (s.equals(items.get(i).getSection())) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Replaces the list reference, so later changes to the passed list show up in the adapter.
         */
        public final void setItems(ArrayList<Channel> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        // A header is shown only on the first item of each section
        public final String getSectionHeader(int position) {
            Channel channel = items.get(position);
            // E.g. sections [H, H, A, A, B] give headers at positions 0, 2 and 4, and "" at
            // positions 1 and 3.
            if (position == 0) {
                return channel.getSection();
            } else {
                if (items.get(position - 1).getSection().equals(channel.getSection())) {
                    return "";
                } else {
                    return channel.getSection();
                }
            }
        }
    }
}
