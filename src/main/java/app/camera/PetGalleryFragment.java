/*
 * Lists pictures from shared storage whose folder path starts with the uuid passed in the
 * arguments, shows them in a grid, opens one in a viewer on tap, and deletes a chosen set. Loading
 * queries MediaStore, then drops entries that cannot be opened or decoded. The adapter holds the
 * same list, so later removals appear once it is refreshed. A long press opens a popup that
 * switches taps from opening to toggling selection. selectedUris is that selection, handed to the
 * adapter as the same map through updateSelection.
 */
package app.camera;

import app.binding.PetCameraPictureBinding;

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
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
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

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.fenmedex.app.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PetGalleryFragment extends Fragment {

    public PetCameraPictureBinding binding;
    /**
     * Used as a set: the keys are the selected picture URIs, every value put is true, and size()
     * is the count shown in the popup.
     */
    public HashMap<Uri, Boolean> selectedUris = new HashMap<>();
    public String uuid;
    /**
     * Same list instance the adapter displays, so removing entries here changes the grid after
     * notifyDataSetChanged.
     */
    public ArrayList<GalleryItem> items;
    public GalleryAdapter adapter;
    public PopupWindow popupWindow;
    public TextView countView;
    /**
     * While the popup shows, a tap toggles that picture in the selection and updates the count.
     * Otherwise the tap opens the picture in a viewer. The adapter is refreshed in both cases.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (popupWindow.isShowing()) {
                Uri uri = GalleryItem.getUri(items.get(position));
                if (selectedUris.containsKey(uri)) {
                    selectedUris.remove(uri);
                } else {
                    selectedUris.put(uri, true);
                }
                countView.setText(getString(R.string.text_selected_count, selectedUris.size()));
            } else {
                openFile(items.get(position).displayName, GalleryItem.getUri(items.get(position)));
            }
            adapter.updateSelection(selectedUris);
        }
    };
    public AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Enters selection mode by revealing the delete button. If the popup is not already
            // up, it is shown at the top-left of the grid's window, pushed down by the top of the
            // visible frame so it clears the area the system covers at the top, and the pressed
            // picture is selected. Returning true consumes the press so no tap follows.
            binding.buttonDelete.setVisibility(View.VISIBLE);
            Rect rect = new Rect();
            requireActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(binding.gridView, Gravity.TOP | Gravity.START, 0, rect.top);
                selectedUris.put(GalleryItem.getUri(items.get(position)), true);
                countView.setText(getString(R.string.text_selected_count, selectedUris.size()));
                adapter.updateSelection(selectedUris);
            }
            return true;
        }
    };

    /**
     * Loads a string-array resource of suffixes and tests the name against it; matching is
     * case-sensitive, since it uses endsWith.
     */
    public final boolean hasExtension(String fileName, int stringArray) {
        return endsWithAny(fileName, getResources().getStringArray(stringArray));
    }

    /**
     * Returns true at the first suffix the name ends with, and false for an empty array.
     */
    public final boolean endsWithAny(String fileName, String[] exts) {
        for (String ext : exts) {
            if (fileName.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    private void bindListeners() {
        this.binding.gridView.setOnItemClickListener(itemClickListener);
        this.binding.gridView.setOnItemLongClickListener(itemLongClickListener);
        this.binding.buttonDelete.setOnClickListener(view -> onDeleteClicked(view));
    }

    /**
     * The uuid must be read before queryImages, which builds its path filter from it. The
     * readability pass runs before the adapter is created, so the grid never starts with entries
     * that fail to open.
     */
    private void loadGallery() {
        this.uuid = getArguments().getString("uuid");

        this.items = queryImages();
        removeUnreadableItems();

        this.adapter = new GalleryAdapter(getActivity(), this.items);
        this.binding.gridView.setAdapter(this.adapter);
    }

    public final ArrayList<GalleryItem> queryImages() {
        ArrayList<GalleryItem> result = new ArrayList<>();
        final Uri collection = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selection;
        String[] selectionArgs;
        // From Android 10 the filter matches RELATIVE_PATH, a path inside shared storage; older
        // versions match the absolute file path in DATA. In both, the trailing % is the LIKE
        // wildcard, so every path starting with the pictures subfolder plus the uuid matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            selection = MediaStore.Images.Media.RELATIVE_PATH + " like ? ";
            selectionArgs = new String[]{Environment.DIRECTORY_PICTURES + "/fenmeDex/" + this.uuid + "%"};
        } else {
            selection = Images.Media.DATA + " like ? ";
            selectionArgs = new String[]{Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/fenmeDex/" + this.uuid + "%"};
        }
        ContentResolver contentResolver = requireContext().getContentResolver();
        if (contentResolver == null) return result;
        // Only the row id and display name are read; each content URI is rebuilt by appending the
        // id to the images collection URI.
        Cursor cursor = contentResolver.query(collection, new String[]{Images.Media._ID, Images.Media.DISPLAY_NAME}, selection, selectionArgs, null);
        if (cursor == null) return result;
        while (cursor.moveToNext()) {
            int movieID = cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(Images.Media.DISPLAY_NAME));
            GalleryItem item = new GalleryItem();
            GalleryItem.setUri(item, ContentUris.withAppendedId(collection, movieID));
            item.displayName = name;
            result.add(item);
        }
        cursor.close();
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = PetCameraPictureBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Listeners are attached before the adapter and popup exist. The handlers read those
        // fields only when a touch arrives, which comes after this method has finished.
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        loadGallery();
        initPopupWindow();
    }

    @Override
    public void onDestroyView() {
        // Closes a popup still showing so it does not stay up once the grid it was placed over is
        // gone.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Deletes each listed item whose URI is selected, ignoring selected URIs that are not in
     * items. The selection is then emptied. Deleted entries drop out of items in the readability
     * pass, because they can no longer be opened, and the grid is refreshed.
     */
    public final void onDeleteClicked(View v) {
        for (int i = 0; i < this.items.size(); i++) {
            GalleryItem item = this.items.get(i);
            if (this.selectedUris.containsKey(GalleryItem.getUri(item))) {
                try {
                    requireContext().getContentResolver().delete(GalleryItem.getUri(item), null, null);
                } catch (SecurityException e) {
                    // From Q on, a picture the app does not own (e.g. saved before a reinstall)
                    // throws; it stays and the others are still deleted.
                    e.printStackTrace();
                }
            }
        }
        this.selectedUris.clear();
        removeUnreadableItems();
        adapter.updateSelection(selectedUris);
        // Dismissing also runs the popup's dismiss listener, which resets the select-all button.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            binding.buttonDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Picks a MIME type from the name's suffix, checking the resource arrays in order so the first
     * match wins; a flash file is not opened at all. With no match, the intent carries no data but
     * the chooser is still shown. The read grant lets the chosen viewer open the content URI.
     */
    public void openFile(String name, Uri uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String mimetype = "";

        if (hasExtension(name, R.array.fileEndingFlash)) {
            return;
        } else if (hasExtension(name, R.array.fileEndingImage)) {
            mimetype = "image/*";
        } else if (hasExtension(name, R.array.fileEndingAudio)) {
            mimetype = "audio/*";
        } else if (hasExtension(name, R.array.fileEndingVideo)) {
            mimetype = "video/*";
        } else if (hasExtension(name, R.array.fileEndingText)) {
            mimetype = "text/*";
        }

        if (!TextUtils.isEmpty(mimetype)) {
            intent.setDataAndType(uri, mimetype);
        }

        startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Opens each item read-only and decodes it to a bitmap. An item is removed when no descriptor
     * comes back, when decoding yields null, or when opening throws, for example because the file
     * was deleted. Iterator.remove keeps the walk valid while the list shrinks. Each check decodes
     * the whole image, so the cost grows with picture size and count.
     */
    public final void removeUnreadableItems() {
        Iterator<GalleryItem> iterator = this.items.iterator();
        while (iterator.hasNext()) {
            GalleryItem item = iterator.next();
            Uri uri = GalleryItem.getUri(item);
            try {
                ParcelFileDescriptor pfd = requireContext().getContentResolver().openFileDescriptor(uri, "r");
                if (pfd == null) {
                    // no descriptor: drop the item
                    iterator.remove();
                } else {
                    Bitmap bm = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
                    if (bm == null) {
                        iterator.remove();
                    }
                    pfd.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                iterator.remove();
            }
        }
    }

    public final void initPopupWindow() {
        View inflate = View.inflate(getActivity(), R.layout.view_pet_gallery_pop_window_view, null);
        Button buttonCancel = inflate.findViewById(R.id.buttonCancel);
        Button buttonCheck = inflate.findViewById(R.id.buttonCheck);
        this.countView = inflate.findViewById(R.id.textCount);
        // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, giving full width and a
        // height fitted to the content.
        this.popupWindow = new PopupWindow(inflate, -1, -2);
        // Every dismissal, whether from cancel or delete, returns the select-all button to its
        // unselected state and label.
        this.popupWindow.setOnDismissListener(() -> {
            buttonCheck.setSelected(false);
            buttonCheck.setText(getString(R.string.selectedAll));
        });

        // Cancel leaves selection mode: it empties the selection, hides delete, refreshes the grid
        // and closes the popup.
        buttonCancel.setOnClickListener(view -> {
            selectedUris.clear();
            binding.buttonDelete.setVisibility(View.GONE);
            adapter.updateSelection(selectedUris);
            popupWindow.dismiss();
        });

        // The button's own selected state is the toggle: the first press selects every listed
        // picture, and the next press clears the selection.
        buttonCheck.setOnClickListener(view -> {
            if (!buttonCheck.isSelected()) {
                buttonCheck.setSelected(true);
                buttonCheck.setText(getString(R.string.cancelAll));
                for (int i = 0; i < items.size(); i++) {
                    selectedUris.put(GalleryItem.getUri(items.get(i)), true);
                }
            } else {
                buttonCheck.setSelected(false);
                buttonCheck.setText(getString(R.string.selectedAll));
                selectedUris.clear();
            }
            countView.setText(getString(R.string.text_selected_count, selectedUris.size()));
            adapter.updateSelection(selectedUris);
        });
    }

    /**
     * Holds a picture's content URI and display name; the static accessors read and write the uri
     * field.
     */
    public static class GalleryItem {

        public String displayName;
        public Uri uri;

        public static Uri getUri(GalleryItem item) {
            return item.uri;
        }

        public static void setUri(GalleryItem item, Uri uri) {
            item.uri = uri;
        }
    }

    /**
     * An inner class, so getView can call the fragment's requireContext. Positions double as item
     * ids. Selection marks come from the map handed to updateSelection, and that map is empty
     * until the first call.
     */
    public class GalleryAdapter extends BaseAdapter {

        public LayoutInflater inflater;
        public ArrayList<GalleryItem> items;
        public HashMap<Uri, Boolean> selected = new HashMap<>();

        public GalleryAdapter(Context context, ArrayList<GalleryItem> items) {
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public GalleryItem getItem(int position) {
            return this.items.get(position);
        }

        /**
         * Keeps the given map itself rather than a copy, so later changes to the fragment's
         * selection show on the next redraw.
         */
        public void updateSelection(HashMap<Uri, Boolean> selected) {
            this.selected = selected;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row view when the grid supplies one, and inflates a new one only
            // otherwise.
            convertView = convertView != null ? convertView : this.inflater.inflate(R.layout.view_pet_camera_picture_grid_item, parent, false);
            ImageView image = convertView.findViewById(R.id.image);
            ImageView imageSelect = convertView.findViewById(R.id.imageSelect);
            TextView textView = convertView.findViewById(R.id.textName);
            String name = this.items.get(position).displayName;
            int nameLength = name.length();
            // Long names lose their first 9 and last 4 characters, so "abcdefghiNAME.jpg" (17
            // characters) shows "NAME". Names of 13 characters or fewer show no text.
            if (nameLength > 13) {
                textView.setText(name.substring(9, nameLength - 4));
            } else {
                textView.setText("");
            }
            // Android 10 and later load a 200x200 thumbnail synchronously. On failure the
            // placeholder is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    Uri uri = GalleryItem.getUri(this.items.get(position));
                    Bitmap thumbnail;
                    thumbnail = requireContext().getContentResolver().loadThumbnail(uri, new Size(200, 200), null);
                    image.setImageBitmap(thumbnail);
                } catch (IOException e) {
                    e.printStackTrace();
                    image.setImageResource(R.drawable.camera_image_load_picture_placeholder);
                }
            } else {
                // Before Android 10, Glide loads the image asynchronously and shows the
                // placeholder both while loading and on error.
                Uri uri = GalleryItem.getUri(this.items.get(position));
                Glide.with(requireContext())
                        .load(uri)
                        .placeholder(R.drawable.camera_image_load_picture_placeholder)
                        .error(R.drawable.camera_image_load_picture_placeholder)
                        .into(image);
            }

            // The check mark shows for any picture whose URI is a key in the selection map.
            if (selected.containsKey(GalleryItem.getUri(this.items.get(position)))) {
                imageSelect.setVisibility(View.VISIBLE);
            } else {
                imageSelect.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
