/*
 * loadPictures queries MediaStore for images whose path starts with the folder for uuid, and
 * removeUnreadable drops entries that cannot be opened and decoded. PictureGridAdapter draws the
 * same pictures list object, so removals show up at its next redraw. selectedMap, keyed by content
 * Uri, holds the selection; each change to it is followed by setSelectedMap, which hands the
 * adapter the map and redraws it. Whether popupWindow is showing decides if a tap toggles
 * selection or opens the file, so initData and initPopupWindow must both finish before the first
 * tap.
 */
package com.fenmedex.app.device.c1Camera;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Size;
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.fenmedex.app.R;
import app.binding.PetCameraPictureBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Gallery of images stored under Pictures/fenmeDex/<uuid>. A tap opens a file. A long press enters
 * selection mode, shown by the popup, for select-all and delete.
 */
public class FragmentPetCameraPicture extends Fragment {

    public String uuid;
    public PopupWindow popupWindow;
    public TextView countView;
    public PetCameraPictureBinding binding;
    /**
     * A key's presence marks a picture as selected; every stored value is true and none is ever
     * read.
     */
    public HashMap<Uri, Boolean> selectedMap = new HashMap<>();
    /**
     * The adapter holds this same list object, so removing from it here changes what the grid
     * shows.
     */
    public ArrayList<PictureItem> pictures;
    public PictureGridAdapter adapter;
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A showing popup means selection mode, where a tap toggles the picture. For example,
            // with three selected, tapping one of them again gives a count of 2.
            if (popupWindow.isShowing()) {
                Uri uri = pictures.get(position).uri;
                if (selectedMap.containsKey(uri)) {
                    selectedMap.remove(uri);
                } else {
                    selectedMap.put(uri, true);
                }
                countView.setText(getString(R.string.text_selected_count, selectedMap.size()));
            } else {
                openFile(pictures.get(position).displayName, pictures.get(position).uri);
            }
            // Called on both branches, so the grid redraws its check marks after any tap.
            adapter.setSelectedMap(selectedMap);
        }
    };
    public AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            binding.buttonDelete.setVisibility(View.VISIBLE);
            Rect rect = new Rect();
            // The top edge of the visible display frame becomes the popup's y offset, so the bar
            // sits at the top of the visible area.
            requireActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // A long press while already selecting adds nothing; only the press that opens the
            // popup seeds the selection.
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(binding.gridView, Gravity.TOP | Gravity.START, 0, rect.top);
                selectedMap.put(pictures.get(position).uri, true);
                countView.setText(getString(R.string.text_selected_count, selectedMap.size()));
                adapter.setSelectedMap(selectedMap);
            }
            // Returning true consumes the press, so no item click follows it.
            return true;
        }
    };

    private void bindEvents() {
        binding.gridView.setOnItemClickListener(itemClickListener);
        binding.gridView.setOnItemLongClickListener(itemLongClickListener);
        binding.buttonDelete.setOnClickListener(this::deleteSelected);
    }

    private void initData() {
        // The uuid forms the folder prefix that loadPictures matches.
        uuid = getArguments().getString("uuid");
        pictures = loadPictures();
        // Runs before the adapter exists, so the grid never shows entries that fail to decode.
        removeUnreadable();
        adapter = new PictureGridAdapter(getActivity(), pictures);
        binding.gridView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = PetCameraPictureBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindEvents();
        initData();
        // The listeners bound earlier read popupWindow, so it must exist before the first tap or
        // long press.
        initPopupWindow();
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before initPopupWindow ran.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Matching uses String.endsWith, so it is case-sensitive: "A.JPG" would not match a ".jpg"
     * entry.
     */
    public final boolean hasSuffixFromArray(String name, @ArrayRes int arrayRes) {
        String[] suffix = getResources().getStringArray(arrayRes);
        return endsWithAny(name, suffix);
    }

    /**
     * Returns at the first matching suffix; an empty array gives false.
     */
    public final boolean endsWithAny(String text, String[] suffixArray) {
        for (String suffix : suffixArray) {
            if (text.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    public final ArrayList<PictureItem> loadPictures() {
        ArrayList<PictureItem> pictures = new ArrayList<>();
        Uri collection;
        String[] selectionArgs;
        String selection;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            selection = MediaStore.Images.Media.RELATIVE_PATH + " like ? ";
            // On Q and later, the RELATIVE_PATH prefix is matched with a trailing "%". A uuid "ab"
            // therefore also matches "Pictures/fenmeDex/abc/".
            selectionArgs = new String[]{Environment.DIRECTORY_PICTURES + "/" + "fenmeDex/" + uuid + "%"};
        } else {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            selection = MediaStore.Images.Media.DATA + " like ? ";
            // Before Q the DATA column holds the absolute file path, so the same prefix match runs
            // against the full path of the public Pictures folder.
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/fenmeDex/" + uuid;
            selectionArgs = new String[]{path + "%"};
        }
        ContentResolver contentResolver = requireContext().getContentResolver();
        if (contentResolver != null) {
            // Only _ID and DISPLAY_NAME are fetched, and no sort order is given, so rows arrive in
            // the provider's default order.
            Cursor cursor = contentResolver.query(collection, new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME}, selection,
                    selectionArgs, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                    // The collection Uri with the row id appended; delete, openFileDescriptor and
                    // loadThumbnail all take this form.
                    Uri uri = ContentUris.withAppendedId(collection, id);
                    PictureItem item = new PictureItem();
                    item.uri = uri;
                    item.displayName = displayName;
                    pictures.add(item);
                }
                cursor.close();
            }
        }
        return pictures;
    }

    public final void deleteSelected(View view) {
        // Rows are deleted only in the provider; pictures itself is not edited in this loop.
        for (int i = 0; i < pictures.size(); i++) {
            PictureItem pic = pictures.get(i);
            if (selectedMap.containsKey(pic.uri)) {
                try {
                    requireContext().getContentResolver().delete(pic.uri, null, null);
                } catch (SecurityException e) {
                    // From Q on, a picture the app does not own (e.g. saved before a reinstall)
                    // throws; it stays and the others are still deleted.
                    e.printStackTrace();
                }
            }
        }
        selectedMap.clear();
        // Deleted rows can no longer be opened, so this pass removes them from pictures before the
        // redraw.
        removeUnreadable();
        adapter.setSelectedMap(selectedMap);
        // Leaving selection mode also hides the delete button, and the popup's dismiss listener
        // resets the select-all button.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            binding.buttonDelete.setVisibility(View.GONE);
        }
    }

    public void openFile(String displayName, Uri item) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Lets the app picked in the chooser read the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Names ending with an entry in fileEndingFlash open nothing.
        if (hasSuffixFromArray(displayName, R.array.fileEndingFlash)) {
            return;
        }
        String type = "";
        // The first list that matches decides the MIME type, checked in the order image, audio,
        // video, text.
        if (hasSuffixFromArray(displayName, R.array.fileEndingImage)) {
            type = "image/*";
        } else if (hasSuffixFromArray(displayName, R.array.fileEndingAudio)) {
            type = "audio/*";
        } else if (hasSuffixFromArray(displayName, R.array.fileEndingVideo)) {
            type = "video/*";
        } else if (hasSuffixFromArray(displayName, R.array.fileEndingText)) {
            type = "text/*";
        }
        // With no match the intent carries neither data nor type, yet the chooser is still
        // started.
        if (!TextUtils.isEmpty(type)) {
            intent.setDataAndType(item, type);
        }
        startActivity(Intent.createChooser(intent, null));
    }

    public final void removeUnreadable() {
        for (Iterator<PictureItem> iterator = pictures.iterator(); iterator.hasNext(); ) {
            PictureItem picture = iterator.next();
            try {
                // Each entry is opened and fully decoded. A null descriptor, a failed decode or an
                // IOException removes it through the iterator, which is what permits removal
                // during the loop.
                ParcelFileDescriptor pfd = requireContext().getContentResolver().openFileDescriptor(picture.uri, "r");
                if (pfd != null) {
                    Bitmap bitmap = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
                    if (bitmap == null) {
                        iterator.remove();
                    }
                    pfd.close();
                } else {
                    // no descriptor: drop this entry
                    iterator.remove();
                }
            } catch (IOException e) {
                e.printStackTrace();
                iterator.remove();
            }
        }
    }

    public final void initPopupWindow() {
        View popupView = View.inflate(getActivity(), R.layout.view_pet_gallery_pop_window_view, null);
        Button buttonCancel = popupView.findViewById(R.id.buttonCancel);
        Button buttonCheck = popupView.findViewById(R.id.buttonCheck);
        countView = popupView.findViewById(R.id.textCount);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Any dismissal, from Cancel or from deleteSelected, sets select-all back to unselected;
        // those callers clear selectedMap, this listener does not.
        popupWindow.setOnDismissListener(() -> {
            buttonCheck.setSelected(false);
            buttonCheck.setText(getString(R.string.selectedAll));
        });
        // Cancel clears the selection, hides the delete button and leaves selection mode.
        buttonCancel.setOnClickListener(v -> {
            selectedMap.clear();
            binding.buttonDelete.setVisibility(View.GONE);
            adapter.setSelectedMap(selectedMap);
            popupWindow.dismiss();
        });
        buttonCheck.setOnClickListener(v -> {
            // The button's selected state is the toggle: the first press selects every loaded
            // picture and the next clears them all, so 12 pictures give a count of 12 and then 0.
            if (!buttonCheck.isSelected()) {
                buttonCheck.setSelected(true);
                buttonCheck.setText(getString(R.string.cancelAll));
                for (int i = 0; i < pictures.size(); i++) {
                    selectedMap.put(pictures.get(i).uri, true);
                }
            } else {
                buttonCheck.setSelected(false);
                buttonCheck.setText(getString(R.string.selectedAll));
                selectedMap.clear();
            }

            countView.setText(getString(R.string.text_selected_count, selectedMap.size()));
            adapter.setSelectedMap(selectedMap);
        });
    }

    /**
     * One MediaStore row, holding its display name and content Uri.
     */
    public static class PictureItem {
        public String displayName;
        public Uri uri;
    }

    /**
     * An inner class rather than a static one, so getView can call the fragment's
     * requireContext().
     */
    public class PictureGridAdapter extends BaseAdapter {

        public LayoutInflater inflater;
        public ArrayList<PictureItem> pictures;
        /**
         * Its own empty map until setSelectedMap passes in the fragment's map; after that both
         * refer to the same map.
         */
        public HashMap<Uri, Boolean> selectedMap = new HashMap<>();

        public PictureGridAdapter(Context context, ArrayList<PictureItem> pictures) {
            inflater = LayoutInflater.from(context);
            this.pictures = pictures;
        }

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public PictureItem getItem(int position) {
            return pictures.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when entries are removed.
            return position;
        }

        /**
         * Stores the reference, not a copy, and redraws every cell.
         */
        public void setSelectedMap(HashMap<Uri, Boolean> selectedMap) {
            this.selectedMap = selectedMap;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the cell the grid offers; its child views are looked up again on each call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_pet_camera_picture_grid_item, parent, false);
            }
            ImageView image = convertView.findViewById(R.id.image);
            ImageView imageSelect = convertView.findViewById(R.id.imageSelect);
            TextView textName = convertView.findViewById(R.id.textName);
            String displayName = pictures.get(position).displayName;
            int len = displayName.length();
            // Drops 9 leading characters and a 4-character extension. A 20-character name shows
            // characters 9 to 15. Names of 13 characters or fewer show no text.
            if (len > 13) {
                // cut the fixed-length prefix and the file extension
                textName.setText(displayName.substring(9, len - 4));
            } else {
                textName.setText("");
            }
            // From Q on, the provider builds the thumbnail. Earlier versions load the full Uri
            // through Glide, using the same placeholder while loading and on error.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    Uri uri = pictures.get(position).uri;
                    // Requests a 200×200 thumbnail. On IOException the placeholder is
                    // shown.
                    image.setImageBitmap(requireContext().getContentResolver().loadThumbnail(uri, new Size(200, 200), null));
                } catch (IOException e) {
                    e.printStackTrace();
                    image.setImageResource(R.drawable.camera_image_load_picture_placeholder);
                }
            } else {
                Glide.with(requireContext()).load(pictures.get(position).uri).placeholder(R.drawable.camera_image_load_picture_placeholder)
                        .error(R.drawable.camera_image_load_picture_placeholder).into(image);
            }
            // The check mark shows only for pictures whose Uri is a key in selectedMap.
            if (selectedMap.containsKey(pictures.get(position).uri)) {
                imageSelect.setVisibility(View.VISIBLE);
            } else {
                imageSelect.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

}
