/*
 * Lists, saves, previews and deletes JPEG screenshots kept in a DemoAlbum folder under the shared
 * Pictures collection through MediaStore. The shared items list backs a SimpleAdapter, and every
 * change to it is followed by notifyDataSetChanged. Each storage action goes through its own
 * SinglePermissionRequester, and the work itself runs in that requester's result callback, so
 * loading, saving and deleting happen only once the permission step answers. Loading starts when
 * the view is created, and tapping a row opens a preview that can start deletion of that row.
 */
package app.tools;

import activity.HudFragment;

import app.bridge.MapOfTwo;

import app.binding.DemoMediaStoreBinding;

import util.SinglePermissionRequester;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.fenmedex.app.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ScreenshotListFragment extends HudFragment {

    /**
     * Each entry is a map with a "name" key holding the display name and a "uri" key holding the
     * content URI; entries from saving and from querying have the same shape.
     */
    public final List<Map<String, Object>> items = new ArrayList<>();

    public final SinglePermissionRequester readPermissionLauncher;
    public final SinglePermissionRequester savePermissionLauncher;
    public final SinglePermissionRequester deletePermissionLauncher;

    public DemoMediaStoreBinding binding;
    public SimpleAdapter adapter;

    /**
     * Carries the row index across the asynchronous permission request to
     * onDeletePermissionResult; -1 means no delete has been asked for yet.
     */
    public int pendingDeletePosition = -1;

    public ScreenshotListFragment() {
        readPermissionLauncher = new SinglePermissionRequester(this, this::onReadPermissionResult);
        savePermissionLauncher = new SinglePermissionRequester(this, this::onSaveResult);
        deletePermissionLauncher = new SinglePermissionRequester(this, this::onDeletePermissionResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (binding = DemoMediaStoreBinding.inflate(inflater, container, false)).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.insertButton.setOnClickListener(this::onSaveClick);
        binding.listView.setOnItemClickListener(this::showImageDialog);

        // The adapter binds "name" to the first line and "uri" to the second, showing each value's
        // text form.
        adapter = new SimpleAdapter(
                requireContext(), items,
                android.R.layout.simple_list_item_2,
                new String[]{"name", "uri"},
                new int[]{android.R.id.text1, android.R.id.text2});
        binding.listView.setAdapter(adapter);

        // The adapter has to exist before this, because the read-permission callback refills items
        // and notifies the adapter.
        loadScreenshots();
    }

    public final void showImageDialog(AdapterView<?> parent, View view, int position, long id) {

        // The tapped position indexes items directly, and the same position is later handed to
        // requestDelete.
        final String name = (String) items.get(position).get("name");
        final Uri uri = (Uri) items.get(position).get("uri");

        ImageView imageView = new ImageView(requireContext());
        imageView.setImageURI(uri);

        new AlertDialog.Builder(requireContext())
                .setTitle(name)
                .setView(imageView)
                .setPositiveButton("关闭", null)
                .setNeutralButton("删除", (dialog, which) -> requestDelete(position))
                .show();
    }

    /**
     * Inserts a new MediaStore image row, writes a watermarked activity screenshot into it and
     * returns a list entry such as name "screenshot_<millis>.jpg" with the new row's URI. From Q
     * on the folder is given as a relative path; before Q it is an absolute file path, and the
     * folder is created first.
     */
    public final Map<String, Object> saveScreenshot() throws IOException {

        final String mimeType = "image/jpeg";
        final String fileName = "screenshot_" + System.currentTimeMillis() + ".jpg";

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/DemoAlbum");
        } else {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DemoAlbum");
            FileUtils.createOrExistsDir(folder);
            values.put(MediaStore.Images.Media.DATA, new File(folder, fileName).getAbsolutePath());
        }

        final ContentResolver contentResolver = requireContext().getApplicationContext().getContentResolver();
        final Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null URI from insert becomes an exception here, which onSaveResult reports in a toast.
        Objects.requireNonNull(uri);

        try (OutputStream os = contentResolver.openOutputStream(uri)) {
            // screenshot of the activity with the current date as a red watermark
            Bitmap screenshot = ImageUtils.addTextWatermark(
                    ScreenUtils.screenShot(requireActivity()),
                    new Date().toString(),
                    60, Color.RED,
                    0f, 0f);
            // Quality 100 is the highest JPEG quality; the stream is closed by the try block once
            // compress returns or throws.
            screenshot.compress(Bitmap.CompressFormat.JPEG, 100, os);
            return MapOfTwo.mapOf("name", fileName, "uri", uri);
        }
    }

    /**
     * Returns one entry per image whose stored path lies under DemoAlbum, using the same two path
     * schemes that saveScreenshot writes.
     */
    public final List<Map<String, Object>> queryScreenshots() {
        final Uri volume = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        final String selection;
        final String[] selectionArgs;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // MediaStore stores relative paths with a trailing slash, so the pattern
            // "Pictures/DemoAlbum/%" matches rows saved with "Pictures/DemoAlbum".
            selection = MediaStore.Images.Media.RELATIVE_PATH + " like ? ";
            selectionArgs = new String[]{
                    Environment.DIRECTORY_PICTURES + "/DemoAlbum" + "/%"
            };
        } else {
            selection = MediaStore.Images.Media.DATA + " like ? ";
            selectionArgs = new String[]{
                    new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DemoAlbum").getAbsolutePath() + "/%"
            };
        }
        final ContentResolver contentResolver = requireContext().getApplicationContext().getContentResolver();
        try (Cursor cursor = contentResolver.query(volume, null, selection, selectionArgs, null)) {
            List<Map<String, Object>> items = new ArrayList<>();
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                // The row id is appended to the collection URI; for example id 42 gives that
                // collection URI ending in "/42", the URI that is later shown, opened and deleted.
                Uri uri = ContentUris.withAppendedId(volume, id);
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                items.add(MapOfTwo.mapOf("name", name, "uri", uri));
            }
            return items;
        }
    }

    /**
     * Returns the number of rows the provider removed, which onDeletePermissionResult checks
     * before touching the list.
     */
    public final int deleteUri(Uri uri) {
        final ContentResolver contentResolver = requireContext().getApplicationContext().getContentResolver();
        return contentResolver.delete(uri, null, null);
    }

    public final void requestDelete(int position) {
        pendingDeletePosition = position;
        // storage permission is only requested up to Android 9
        deletePermissionLauncher.requestUpToSdk(
                Build.VERSION_CODES.P,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, null);
    }

    public final void onDeletePermissionResult(boolean isGranted) {

        if (!isGranted) {
            Toast.makeText(requireContext(), R.string.app_exception_permission_denied, Toast.LENGTH_LONG).show();
            return;
        }

        // The list may have been reloaded or shrunk since the dialog was opened, so a stale index
        // is ignored instead of throwing.
        if (pendingDeletePosition < 0 || pendingDeletePosition >= items.size()) {
            return;
        }

        final Uri uri = (Uri) items.get(pendingDeletePosition).get("uri");
        Objects.requireNonNull(uri);

        // The list entry is dropped only when the provider reports a deleted row, so the list
        // stays in step with storage. From Q on, a screenshot the app does not own (e.g. saved
        // before a reinstall) throws instead; that is shown and the entry stays.
        int deleted;
        try {
            deleted = deleteUri(uri);
        } catch (SecurityException exception) {
            Toast.makeText(requireContext(), exception.toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (deleted > 0) {
            // pendingDeletePosition is an int, so this removes by index; later entries shift up by
            // one.
            items.remove(pendingDeletePosition);
            adapter.notifyDataSetChanged();
            Toast.makeText(requireContext(), "删除成功:" + uri, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only asks for write permission; the save itself happens in onSaveResult.
     */
    public final void onSaveClick(View view) {
        savePermissionLauncher.requestUpToSdk(Build.VERSION_CODES.P, Manifest.permission.WRITE_EXTERNAL_STORAGE, null);
    }

    public final void onSaveResult(boolean isGranted) {

        if (!isGranted) {
            Toast.makeText(requireContext(), R.string.app_exception_permission_denied, Toast.LENGTH_LONG).show();
            return;
        }

        // Any failure, including the null-URI case and I/O errors, leaves the list unchanged and
        // is shown as a toast.
        try {
            items.add(saveScreenshot());
            adapter.notifyDataSetChanged();
        } catch (Exception exception) {
            Toast.makeText(requireContext(), exception.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public final void loadScreenshots() {
        readPermissionLauncher.requestUpToSdk(Build.VERSION_CODES.P, Manifest.permission.READ_EXTERNAL_STORAGE, null);
    }

    /**
     * Replaces the list contents in place rather than assigning a new list, because the adapter
     * keeps a reference to this same items instance.
     */
    public final void onReadPermissionResult(boolean isGranted) {

        if (!isGranted) {
            Toast.makeText(requireContext(), R.string.app_exception_permission_denied, Toast.LENGTH_LONG).show();
            return;
        }

        items.clear();
        items.addAll(queryScreenshots());
        adapter.notifyDataSetChanged();
    }

}
