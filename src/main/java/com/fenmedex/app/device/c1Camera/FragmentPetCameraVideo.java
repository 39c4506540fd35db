/*
 * Lists the videos in the shared Movies collection whose path starts with the device folder named
 * by the "uuid" argument, opens a tapped video in an outside viewer, and supports picking several
 * videos to delete. onViewCreated wires the grid listeners, then builds the adapter from a
 * MediaStore query, then creates the selection popup. The popup being on screen is the
 * selection-mode flag that both grid listeners check. The fragment and its adapter share the same
 * video list and, after each updateSelection call, the same selection map keyed by content Uri, so
 * changes to either show on the next refresh.
 */
package com.fenmedex.app.device.c1Camera;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.fenmedex.app.R;
import com.fenmedex.app.databinding.FragmentPetCameraVideoBinding;
import com.fenmedex.app.databinding.ViewPetGalleryPopWindowViewBinding;

import java.util.ArrayList;
import java.util.HashMap;

import media.VideoItem;

public class FragmentPetCameraVideo extends Fragment {

    private FragmentPetCameraVideoBinding binding;

    private VideoGridAdapter adapter;
    /**
     * The same list instance the adapter displays, so removing an item here drops it from the grid
     * on the next notifyDataSetChanged.
     */
    private ArrayList<VideoItem> videos;

    private String deviceUuid;
    /**
     * Only the keys matter; every value put in is true. The adapter receives this same map by
     * reference through updateSelection.
     */
    private HashMap<Uri, Boolean> selected = new HashMap<>();

    /**
     * While this popup is showing, taps toggle selection instead of opening a video; countText
     * lives inside its content view.
     */
    private PopupWindow popupWindow;
    private TextView countText;

    /**
     * Needs binding from onCreateView; the listeners read popupWindow and adapter only when
     * clicked, so they may be attached before setupAdapter and initPopupWindow run.
     */
    private void bindListeners() {
        binding.gridView.setOnItemClickListener(itemClickListener);
        binding.gridView.setOnItemLongClickListener(itemLongClickListener);
        binding.buttonDelete.setOnClickListener(this::deleteSelected);
    }

    /**
     * Matching uses String.endsWith, so it is case-sensitive: "clip.MP4" does not match a ".mp4"
     * suffix.
     */
    private boolean endsWithAnyResource(@NonNull String value, @ArrayRes int ids) {
        String[] suffixes = getResources().getStringArray(ids);
        return endsWithAny(value, suffixes);
    }

    /**
     * An empty suffix array gives false.
     */
    private boolean endsWithAny(@NonNull String value, @NonNull String[] suffixes) {
        for (String suffix : suffixes) {
            if (value.endsWith(suffix)) return true;
        }
        return false;
    }

    /**
     * deviceUuid must be read before loadVideos, since the query pattern is built from it.
     */
    private void setupAdapter() {
        var bundle = getArguments();
        deviceUuid = bundle.getString("uuid");
        videos = loadVideos();
        adapter = new VideoGridAdapter(getActivity(), videos);
        binding.gridView.setAdapter(adapter);
    }

    /**
     * Iterates over a copy because videos.remove inside the loop would otherwise change the list
     * being iterated. An item leaves the list only if its delete call did not throw.
     */
    private void deleteSelected(View view) {
        var list = new ArrayList<>(videos);
        list.stream().forEach(i -> {
                    if (selected.containsKey(i.getUri())) {
                        try {
                            requireContext().getContentResolver().delete(i.getUri(), null, null);
                            videos.remove(i);
                        } catch (SecurityException e) {
                            // From Q on, a video the app does not own (e.g. saved before a
                            // reinstall) throws; it stays listed and the others are still deleted.
                            e.printStackTrace();
                        }
                    }
                }
        );
        // Clearing before updateSelection makes the adapter hide every check mark on the refresh.
        selected.clear();
        adapter.updateSelection(selected);
        // Dismissing also fires the dismiss listener, which resets the select-all button.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            binding.buttonDelete.setVisibility(View.GONE);
        }
    }

    /**
     * The select-all button's selected state records whether select-all is active, and its label
     * flips between the two strings to match.
     */
    private void initPopupWindow() {
        var contentView = View.inflate(getActivity(), R.layout.view_pet_gallery_pop_window_view, null);

        ViewPetGalleryPopWindowViewBinding.inflate(LayoutInflater.from(requireContext()));
        Button button_Cancel = contentView.findViewById(R.id.buttonCancel);
        Button button_Check = contentView.findViewById(R.id.buttonCheck);

        countText = contentView.findViewById(R.id.textCount);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Runs on every dismiss path, so each new selection session starts with the button in its
        // select-all state.
        popupWindow.setOnDismissListener(() -> {
            button_Check.setSelected(false);
            button_Check.setText(getString(R.string.selectedAll));
        });
        button_Cancel.setOnClickListener(view -> {
            selected.clear();
            adapter.updateSelection(selected);
            binding.buttonDelete.setVisibility(View.GONE);
            popupWindow.dismiss();
        });
        // Selecting all puts every current video Uri in the map; pressing again clears the whole
        // map, including items picked by hand before select-all.
        button_Check.setOnClickListener(view -> {
            if (!button_Check.isSelected()) {
                button_Check.setSelected(true);
                button_Check.setText(getString(R.string.cancelAll));
                for (int i = 0; i < videos.size(); i++) {
                    selected.put(videos.get(i).getUri(), true);
                }
            } else {
                button_Check.setSelected(false);
                button_Check.setText(getString(R.string.selectedAll));
                selected.clear();
            }

            countText.setText(getString(R.string.text_selected_count, selected.size()));
            adapter.updateSelection(selected);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPetCameraVideoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        setupAdapter();
        initPopupWindow();
    }

    @Override
    public void onDestroyView() {
        // The popup is created in onViewCreated, so it is dismissed here before the view it is
        // shown over goes away.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Returns an empty list when nothing matches or the query yields no cursor; with a null sort
     * order the rows come in the provider's default order.
     */
    public final ArrayList<VideoItem> loadVideos() {

        final var result = new ArrayList<VideoItem>();
        final Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String selection;
        String selectionArgs[];

        // From Android 10 on, the device folder is matched by relative path, before by absolute file path
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            selection = MediaStore.Video.Media.RELATIVE_PATH + " like ? ";
            // The trailing % makes this a prefix match, so with uuid "ab" a folder "ab1" matches
            // as well as "ab" and its subfolders.
            selectionArgs = new String[]{Environment.DIRECTORY_MOVIES + "/Halvora/" + deviceUuid + "%"};
        } else {
            selection = MediaStore.Video.Media.DATA + " like ? ";
            selectionArgs = new String[]{Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/Halvora/" + deviceUuid + "%"};
        }

        ContentResolver contentResolver = requireContext().getContentResolver();
        if (contentResolver != null) {
            Cursor cursor = contentResolver.query(videoUri, new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME}, selection, selectionArgs, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // The id is read as an int, then widened to long for withAppendedId.
                    int videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    String videoName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));

                    var videoItem = new VideoItem();

                    // Built from the id rather than a file path, so the Uri is what delete,
                    // openMedia and Glide receive.
                    videoItem.setUri(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId));
                    videoItem.setName(videoName);
                    videoItem.videoId = videoId;

                    result.add(videoItem);
                }
                cursor.close();
            }
        }

        return result;
    }

    /**
     * path is used only for its file-name suffix. The first matching resource array wins, and a
     * flash suffix returns without launching anything, and so does an unmatched suffix.
     */
    public void openMedia(final String path, final Uri uri) {
        // The read grant lets the receiving app open the content Uri.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        String type = null;

        if (endsWithAnyResource(path, R.array.fileEndingFlash)) {
            return;
        } else if (endsWithAnyResource(path, R.array.fileEndingImage)) {
            type = "image/*";
        } else if (endsWithAnyResource(path, R.array.fileEndingAudio)) {
            type = "audio/*";
        } else if (endsWithAnyResource(path, R.array.fileEndingVideo)) {
            type = "video/*";
        } else if (endsWithAnyResource(path, R.array.fileEndingText)) {
            type = "text/*";
        }

        if (type != null) {
            intent.setDataAndType(uri, type);
            startActivity(intent);
        }

    }

    /**
     * The position indexes both the adapter and videos, as they hold the same list. In selection
     * mode a tap toggles that Uri and refreshes the count; otherwise the display name serves as
     * the suffix source for openMedia.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (popupWindow.isShowing()) {
                var uri = adapter.getItem(position).getUri();
                if (selected.containsKey(uri)) {
                    selected.remove(uri);
                } else {
                    selected.put(adapter.getItem(position).getUri(), true);
                }
                adapter.updateSelection(selected);
                countText.setText(getString(R.string.text_selected_count, selected.size()));
            } else {
                openMedia(videos.get(position).getName(), videos.get(position).getUri());
            }
        }
    };

    /**
     * A long press while selection mode is already on changes no selection and only refreshes the
     * grid. Returning true consumes the event, so no click follows it.
     */
    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            binding.buttonDelete.setVisibility(View.VISIBLE);
            Rect rect = new Rect();
            requireActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            if (!popupWindow.isShowing()) {
                // rect.top is the top edge of the window's visible frame, so the popup sits just
                // below the top inset instead of under it.
                popupWindow.showAtLocation(binding.gridView, Gravity.TOP | Gravity.START, 0, rect.top);
                selected.put(adapter.getItem(position).getUri(), true);
                countText.setText(getString(R.string.text_selected_count, selected.size()));
            }
            adapter.updateSelection(selected);
            return true;
        }
    };

    /**
     * Inner, not static, because getView uses the fragment's requireContext for Glide.
     */
    public class VideoGridAdapter extends BaseAdapter {

        private ArrayList<VideoItem> items;
        private Context context;

        /**
         * Empty until the first updateSelection, after which it is the fragment's own map.
         */
        private HashMap<Uri, Boolean> selected = new HashMap<>();

        @Override
        public VideoItem getItem(int position) {
            return items.get(position);
        }

        public void updateSelection(HashMap<Uri, Boolean> map) {
            selected = map;
            notifyDataSetChanged();
        }

        public VideoGridAdapter(Context context, ArrayList<VideoItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when items are removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows skip inflation, but their child views are still looked up on each
            // call.
            View gridView = convertView;
            if (convertView == null) {
                gridView = LayoutInflater.from(context).inflate(R.layout.view_pet_camera_video_grid_item, parent, false);
            }

            final ImageView imageView = gridView.findViewById(R.id.image);
            final TextView textView = gridView.findViewById(R.id.textName);

            Uri uri = items.get(position).getUri();

            {
                // Glide loads a frame from the video content Uri without disk caching, and shows
                // the video icon while loading and when loading fails.
                Glide.with(requireContext())
                        .load(items.get(position).getUri())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .centerCrop()
                        .placeholder(R.drawable.app_pet_icon_video)
                        .error(R.drawable.app_pet_icon_video)
                        .into(imageView);
            }

            ImageView imageViewDrawable = gridView.findViewById(R.id.imageSelect);
            String videoName = items.get(position).getName();

            // Example: "123456789name.mp4" has length 17, so substring(9, 13) gives "name"; names
            // of 13 characters or fewer are shown whole.
            int Length = videoName.length();

            // Show the name without its first 9 characters and its 4-character extension
            if (Length > 13) {
                videoName = videoName.substring(9, Length - 4);
            }
            textView.setText(videoName);

            // Rows are recycled, so the check overlay must be set to visible or gone on every
            // call.
            if (selected.containsKey(uri)) {
                imageViewDrawable.setVisibility(View.VISIBLE);
            } else {
                imageViewDrawable.setVisibility(View.GONE);
            }
            return gridView;
        }
    }

}
