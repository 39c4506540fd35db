/*
 * Lists the videos that MediaStore holds under Movies/fenmeDex/<uuid> in a grid, opens a tapped
 * one in an outside viewer, and lets the user select and delete several. onViewCreated wires the
 * grid listeners, queries the videos once into a list the adapter shares by reference, then builds
 * the selection popup. A long press shows that popup and the delete button; while it shows, taps
 * toggle URIs in selectedItems, a map the adapter also holds and redraws from after each
 * updateSelection. Deleting removes the selected rows from MediaStore and from the shared list,
 * then clears the selection.
 */
package app.camera;

import app.binding.PetCameraVideoBinding;
import app.binding.PetGalleryPopWindowBinding;

import app.link.ShareLink;

import android.annotation.SuppressLint;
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

import java.util.ArrayList;
import java.util.HashMap;

public class VideoGalleryFragment extends Fragment {

    private PetCameraVideoBinding binding;

    /**
     * Names the subfolder of Movies/fenmeDex whose videos are listed; it must be set before
     * loadVideos builds its query.
     */
    private String uuid;

    private VideoAdapter adapter;

    /**
     * Selected videos keyed by content URI; only key presence matters, since every value put here
     * is true. The adapter holds this same map, so it is cleared in place rather than replaced.
     */
    private HashMap<Uri, Boolean> selectedItems = new HashMap<>();

    /**
     * Same list instance the adapter reads, so removing an entry here drops it from the grid at
     * the next notifyDataSetChanged.
     */
    private ArrayList<ShareLink> videos;

    private PopupWindow popupWindow;

    /**
     * Popup label showing the selection size; kept as a field because the grid listeners update it
     * too.
     */
    private TextView countText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = PetCameraVideoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners set here read popupWindow and adapter, which the next two calls create;
        // they fire only on user input, after this method has returned.
        initListeners();
        initData();
        initPopupWindow();
    }

    @Override
    public void onDestroyView() {
        // The popup is shown in the activity window, so it is dismissed here or it would stay on
        // screen after the grid is gone.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroyView();
    }

    private void initListeners() {
        binding.gridView.setOnItemClickListener(itemClickListener);
        binding.gridView.setOnItemLongClickListener(itemLongClickListener);
        binding.buttonDelete.setOnClickListener(v -> deleteSelected(v));
    }

    private void initData() {
        // getArguments() returns null when no arguments were set, which makes this throw; a
        // missing "uuid" key leaves uuid null, and the query then looks for a folder named "null".
        uuid = getArguments().getString("uuid");
        videos = loadVideos();
        adapter = new VideoAdapter(getActivity(),videos);
        binding.gridView.setAdapter(adapter);
    }

    private void deleteSelected(View v) {
        // Iterates over a copy so that videos.remove inside the loop cannot break the iteration
        // with a ConcurrentModificationException.
        ArrayList<ShareLink> deleteVideos = new ArrayList<>(videos);
        deleteVideos.stream().forEach(imageList -> {
            if (selectedItems.containsKey(imageList.getUri())) {
                try {
                    requireContext().getContentResolver().delete(imageList.getUri(), null, null);
                    // Reached only when the delete call returned without throwing, so entries
                    // whose deletion failed stay in the list.
                    videos.remove(imageList);
                } catch (SecurityException e) {
                    // From Q on, a video the app does not own (e.g. saved before a reinstall)
                    // throws; it stays listed and the others are still deleted.
                    e.printStackTrace();
                }
            }
        });
        selectedItems.clear();
        // Passing the now empty map also runs notifyDataSetChanged, redrawing the grid without the
        // removed videos and with no check marks.
        adapter.updateSelection(selectedItems);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            binding.buttonDelete.setVisibility(View.GONE);
        }
    }

    private void initPopupWindow() {
        // 加载视图
        @SuppressLint("InflateParams") View popupView = View.inflate(getActivity(), R.layout.view_pet_gallery_pop_window_view, null);
        PetGalleryPopWindowBinding.inflate(LayoutInflater.from(requireContext()));
        Button cancelButton = popupView.findViewById(R.id.buttonCancel);
        Button checkButton = popupView.findViewById(R.id.buttonCheck);
        countText = popupView.findViewById(R.id.textCount);
        // 设置宽度和视图
        this.popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every dismissal, by cancel, delete or any other route, resets the select-all toggle so
        // the next popup starts unselected.
        popupWindow.setOnDismissListener(() -> {
            checkButton.setSelected(false);
            checkButton.setText(getString(R.string.selectedAll));
        });
        cancelButton.setOnClickListener(v -> {
            selectedItems.clear();
            adapter.updateSelection(selectedItems);
            this.binding.buttonDelete.setVisibility(View.GONE);
            popupWindow.dismiss();
        });
        // The button's selected state records whether select-all is active. With five videos and
        // one already chosen, the first press puts all five URIs (the chosen one is overwritten,
        // not duplicated) and shows 5; the next press clears the map and shows 0.
        checkButton.setOnClickListener(v -> {
            if (!checkButton.isSelected()) {
                checkButton.setSelected(true);
                checkButton.setText(getString(R.string.cancelAll));
                for (int i = 0; i < videos.size(); i++) {
                    selectedItems.put(videos.get(i).getUri(), true);
                }
            } else {
                checkButton.setSelected(false);
                checkButton.setText(getString(R.string.selectedAll));
                selectedItems.clear();
            }
            countText.setText(getString(R.string.text_selected_count, selectedItems.size()));
            adapter.updateSelection(selectedItems);
        });
    }

    private final AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        // While the popup shows, a tap on a selected video removes its URI, a tap on any other
        // adds it, and the count follows the map size; otherwise the tap opens the video.
        if (popupWindow.isShowing()) {
            Uri uri = adapter.getItem(position).getUri();
            if (selectedItems.containsKey(uri)) {
                selectedItems.remove(uri);
            } else {
                selectedItems.put(adapter.getItem(position).getUri(), true);
            }
            adapter.updateSelection(selectedItems);
            countText.setText(getString(R.string.text_selected_count, selectedItems.size()));
        } else {
            openFile(videos.get(position).getTitle(), videos.get(position).getUri());
        }
    };

    /**
     * Starts selection mode: the popup sits at the left edge at y = rect.top, the top of the
     * window's visible frame, and the pressed video becomes the first selection. A long press
     * while the popup already shows only redraws. Returning true consumes the event so no item
     * click follows.
     */
    private final AdapterView.OnItemLongClickListener itemLongClickListener = (parent, view, position, id) -> {
        binding.buttonDelete.setVisibility(View.VISIBLE);
        Rect rect = new Rect();
        requireActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(binding.gridView, Gravity.START | Gravity.TOP, 0, rect.top);
            selectedItems.put(adapter.getItem(position).getUri(), true);
            countText.setText(getString(R.string.text_selected_count, selectedItems.size()));
        }
        adapter.updateSelection(selectedItems);
        return true;
    };


    /**
     * Queries the ID and display name of each video in the uuid folder. From Android Q on the
     * filter uses RELATIVE_PATH, before Q the absolute path in DATA; the trailing % makes either a
     * prefix match, so any path starting with it is included. No sort order is given, so rows
     * arrive in the provider's default order.
     */
    @SuppressLint("InlinedApi")
    public final ArrayList<ShareLink> loadVideos() {

        ArrayList<ShareLink> videoList = new ArrayList<>();

        Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String selection;
        String[] selectionArgs;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            selection = MediaStore.Video.Media.RELATIVE_PATH + " like ? ";
            selectionArgs = new String[]{Environment.DIRECTORY_MOVIES + "/fenmeDex/" + uuid + "%"};
        } else {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/fenmeDex/" + uuid;
            selection = MediaStore.Video.Media.DATA + " like ? ";
            selectionArgs = new String[]{path + "%"};
        }

        ContentResolver contentResolver = requireContext().getContentResolver();
        if (contentResolver != null) {
            try (Cursor cursor = contentResolver.query(
                    collection,
                    new String[]{MediaStore.Video.VideoColumns._ID, MediaStore.Video.VideoColumns.DISPLAY_NAME},
                    selection,
                    selectionArgs,
                    null
            )) {

                // query can return null instead of a cursor; an empty list is returned then.
                if (cursor == null) {
                    return videoList;
                }

                while (cursor.moveToNext()) {
                    int columnID = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID));
                    String columnName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME));
                    ShareLink shareLink = new ShareLink();
                    // Appends the row ID to the collection URI to form the content URI that
                    // deleteSelected and openFile later pass on.
                    shareLink.setUri(ContentUris.withAppendedId(collection, columnID));
                    shareLink.setTitle(columnName);
                    shareLink.index = columnID;
                    videoList.add(shareLink);
                }
            }
        }
        return videoList;
    }

    /**
     * Inner rather than static so getView can call the fragment's requireContext for Glide; it
     * reads the fragment's video list and selection map by reference.
     */
    public class VideoAdapter extends BaseAdapter {

        private Context context;

        private ArrayList<ShareLink> videos;

        private HashMap<Uri, Boolean> selectedMap = new HashMap<>();

        public VideoAdapter(Context c, ArrayList<ShareLink> videos) {
            this.context = c;
            this.videos = videos;
        }

        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public ShareLink getItem(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the ID, so IDs shift when a deletion removes earlier items.
            return position;
        }

        @SuppressLint("Recycle")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses a recycled row view when the grid offers one; otherwise inflates a fresh grid
            // item.
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.view_pet_camera_video_grid_item, parent, false);
            }

            ImageView imageView = convertView.findViewById(R.id.image);
            TextView textName = convertView.findViewById(R.id.textName);
            Uri uri = videos.get(position).getUri();
            // Glide decodes a frame from the video URI without disk caching; the video icon shows
            // while loading and if decoding fails.
            Glide.with(requireContext()).load(videos.get(position).getUri()).diskCacheStrategy(DiskCacheStrategy.NONE).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().placeholder(R.drawable.app_pet_icon_video).error(R.drawable.app_pet_icon_video).into(imageView);
            ImageView imageViewSelect = convertView.findViewById(R.id.imageSelect);
            String name = videos.get(position).getTitle();
            int length = name.length();
            // For a 20-character name this shows characters 9 to 15, dropping nine leading and
            // four trailing characters. Names of 13 or fewer are shown whole.
            if (length > 13) {
                textName.setText(name.substring(9, length - 4));
            } else {
                textName.setText(name);
            }
            // The check mark shows only for URIs present in the map last passed to
            // updateSelection.
            if (this.selectedMap.containsKey(uri)) {
                imageViewSelect.setVisibility(View.VISIBLE);
            } else {
                imageViewSelect.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Keeps the caller's map rather than a copy, then has the grid redraw its visible rows.
         */
        public void updateSelection(HashMap<Uri, Boolean> selectedItems) {
            this.selectedMap = selectedItems;
            notifyDataSetChanged();
        }
    }

    private boolean endsWithAnyResource(String fileName, @ArrayRes int arrayRes) {
        return endsWithAnyOf(fileName, getResources().getStringArray(arrayRes));
    }

    /**
     * Case-sensitive suffix test: an entry "mp4" matches "clip.mp4" but not "clip.MP4"; an empty
     * array gives false.
     */
    private boolean endsWithAnyOf(String fileName, String[] extensions) {
        for (String str : extensions) {
            if (fileName.endsWith(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The type is chosen by file name: flash endings return early, then image, audio, video and
     * text endings are tried in that order and the first match sets the MIME type. A name matching
     * none starts nothing. The read-URI flag lets the receiving app open the content URI.
     */
    public void openFile(String fileName, Uri uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (endsWithAnyResource(fileName, R.array.fileEndingFlash)) {
            return;
        }
        String mimeType = null;
        if (endsWithAnyResource(fileName, R.array.fileEndingImage)) {
            mimeType = "image/*";
        } else if (endsWithAnyResource(fileName, R.array.fileEndingAudio)) {
            mimeType = "audio/*";
        } else if (endsWithAnyResource(fileName, R.array.fileEndingVideo)) {
            mimeType = "video/*";
        } else if (endsWithAnyResource(fileName, R.array.fileEndingText)) {
            mimeType = "text/*";
        }
        if (mimeType != null) {
            intent.setDataAndType(uri, mimeType);
            startActivity(intent);
        }
    }
}
