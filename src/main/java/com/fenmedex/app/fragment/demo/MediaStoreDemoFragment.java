/*
 * Lists, adds and removes images through the platform MediaStore; each list entry is a map holding
 * a display name and a content Uri. Every action first goes through a LocationPermissionRequest
 * whose callback does the work. The read result reloads the list through queryImages, the
 * screenshot result appends the entry returned by addScreenshot, and the delete result removes the
 * entry at selectedPosition. items is the list object held by the SimpleAdapter, so it is changed
 * in place and followed by notifyDataSetChanged. From Android Q on, images are placed and found by
 * RELATIVE_PATH; before that, by the absolute file path in the DATA column.
 */
package com.fenmedex.app.fragment.demo;

import common.LocationPermissionRequest;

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

import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.fenmedex.app.R;
import com.fenmedex.app.component.BaseFragment;
import app.binding.DemoMediaStoreBinding;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.bridge.MapOfTwo;

/**
 * 通过 MediaStore 在 <code>Pictures/SampleApp</code> 目录中保存、列出和删除图片的示例。
 */
public class MediaStoreDemoFragment extends BaseFragment {

    public DemoMediaStoreBinding binding;

    public SimpleAdapter adapter;

    /**
     * Index of the entry chosen for deletion; -1 means none. It carries the position across the
     * asynchronous permission request.
     */
    public int selectedPosition = -1;

    public final List<Map<String, Object>> items = new ArrayList<>();

    public final LocationPermissionRequest readPermissionLauncher = new LocationPermissionRequest(
            this, (ActivityResultCallback<Boolean>) granted -> onReadPermissionResult(granted)
    );

    public final LocationPermissionRequest screenshotPermissionLauncher = new LocationPermissionRequest(
            this, (ActivityResultCallback<Boolean>) granted -> onScreenshotPermissionResult(granted)
    );

    public final LocationPermissionRequest deletePermissionLauncher = new LocationPermissionRequest(
            this, (ActivityResultCallback<Boolean>) granted -> onDeletePermissionResult(granted)
    );

    // region 读写权限

    public final void requestReadPermission() {
        readPermissionLauncher.request(
                Build.VERSION_CODES.P, Manifest.permission.READ_EXTERNAL_STORAGE, null
        );
    }

    /**
     * On denial the list keeps its current contents; on grant it is replaced by a fresh query.
     */
    public final void onReadPermissionResult(boolean granted) {
        if (granted) {
            items.clear();
            items.addAll(queryImages());
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(requireContext(), R.string.app_exception_permission_denied, Toast.LENGTH_LONG).show();
        }
    }

    // endregion

    // region 刷新相册

    /**
     * 查询 <code>Pictures/SampleApp</code> 目录下的图片
     */
    public final List<Map<String, Object>> queryImages() {
        Uri collection = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI :
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String filter;
        String[] filterArgs;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Matches any relative path that starts with Pictures/SampleApp/, the folder
            // addScreenshot writes to on Q and later.
            filter = MediaStore.Images.Media.RELATIVE_PATH + " like ? ";
            filterArgs = new String[]{Environment.DIRECTORY_PICTURES + "/SampleApp/%"};
        } else {
            // Before Q the filter is a prefix of the absolute path: the public Pictures directory
            // followed by /SampleApp/%.
            filter = MediaStore.Images.Media.DATA + " like ? ";
            filterArgs = new String[]{new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "SampleApp").getAbsolutePath() + "/%"};
        }

        // Try-with-resources closes the cursor on return and on exceptions.
        try (Cursor cursor = requireContext().getApplicationContext().getContentResolver().query(
                collection,
                null,
                filter,
                filterArgs,
                null)) {

            List<Map<String, Object>> images = new ArrayList<>();
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                // The row id appended to the collection Uri gives the content Uri used later to
                // show and delete this image.
                Uri uri = ContentUris.withAppendedId(collection, id);
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                images.add(MapOfTwo.mapOf("name", name, "uri", uri));
            }
            return images;
        }
    }

    // endregion

    // region 删除单个图片

    public final void confirmDelete(int position) {
        // Stored in a field because the permission result arrives later, in a separate callback
        // that has no position argument.
        selectedPosition = position;
        deletePermissionLauncher.request(
                Build.VERSION_CODES.P, Manifest.permission.WRITE_EXTERNAL_STORAGE, null
        );
    }

    public final void onDeletePermissionResult(boolean granted) {

        if (!granted) {
            Toast.makeText(requireContext(), R.string.app_exception_permission_denied, Toast.LENGTH_LONG).show();
            return;
        }

        // Drops the request if the index no longer points into the list, for instance when the
        // list was emptied or reloaded with fewer entries in the meantime.
        if (selectedPosition < 0 || selectedPosition >= items.size()) {
            return;
        }

        Uri uri = (Uri) items.get(selectedPosition).get("uri");
        Objects.requireNonNull(uri);


        // The entry leaves the list only when the resolver reports at least one deleted row. A
        // result of 0 changes nothing and shows no message. From Q on, an image the app does not
        // own (e.g. saved before a reinstall) throws instead; that is shown and the entry stays.
        int deleted;
        try {
            deleted = deleteImage(uri);
        } catch (SecurityException e) {
            Toast.makeText(requireContext(), e.toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (deleted > 0) {
            // Removing by index keeps the list in step with the row the user tapped, without a new
            // query.
            items.remove(selectedPosition);
            adapter.notifyDataSetChanged();
            Toast.makeText(requireContext(), "删除成功:" + uri, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 删除指定uri的图片
     *
     * @return 被删除的条数
     */
    public final int deleteImage(Uri uri) {
        // The selection is null, so the uri alone names what to delete; the returned count decides
        // in onDeletePermissionResult whether the entry leaves the list.
        return requireContext().getApplicationContext()
                .getContentResolver().delete(uri, null, null);
    }

    // endregion

    // region 保存截图

    public final void onScreenshotClick(View view) {
        screenshotPermissionLauncher.request(
                Build.VERSION_CODES.P, Manifest.permission.WRITE_EXTERNAL_STORAGE, null
        );
    }

    public final void onScreenshotPermissionResult(boolean granted) {

        if (!granted) {
            Toast.makeText(requireContext(), R.string.app_exception_permission_denied, Toast.LENGTH_LONG).show();
            return;
        }

        try {
            // The new entry is appended without a new query. Any exception from addScreenshot,
            // including its null check, is shown as a toast and leaves the list unchanged.
            items.add(addScreenshot());
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Toast.makeText(requireContext(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 保存一张新图片到<code>~/Pictures/SampleApp</code>下面
     */
    public final Map<String, Object> addScreenshot() throws IOException {
        // A millisecond timestamp makes the name, e.g. screenshot_1700000000000.jpg.
        String name = "screenshot_" + System.currentTimeMillis() + ".jpg";

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/SampleApp");
        } else {
            // Before Q the folder is created if needed and the full file path is given in DATA.
            File directory = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES),
                    "SampleApp");
            FileUtils.createOrExistsDir(directory);
            values.put(MediaStore.Images.Media.DATA, new File(directory, name).getAbsolutePath());
        }

        // 获取ContentResolver对象，插入返回Uri对象
        ContentResolver contentResolver = requireContext().getApplicationContext().getContentResolver();
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null Uri from insert throws here, before any stream is opened.
        Objects.requireNonNull(uri);

        // 从uri构建对应的输出流，进行Bitmap写出操作
        try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {

            // The activity's current screen gets the current date as red text of size 60 at the
            // top-left corner. It is then written as JPEG at quality 100 into the new entry, and
            // the try block closes the stream.
            ImageUtils.addTextWatermark(
                            ScreenUtils.screenShot(requireActivity()),
                            new Date().toString(),
                            60, Color.RED, 0.0f, 0.0f
                    )
                    .compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

            return MapOfTwo.mapOf("name", name, "uri", uri);
        }
    }

    // endregion

    public final void showImageDetail(AdapterView<?> parent, View view, int position, long id) {
        // Builds a dialog that shows the image from its Uri; the neutral button starts the delete
        // flow for this same position.
        String name = (String) items.get(position).get("name");
        Uri uri = (Uri) items.get(position).get("uri");
        ImageView imageView = new ImageView(requireContext());
        imageView.setImageURI(uri);
        new AlertDialog.Builder(requireContext())
                .setTitle(name)
                .setView(imageView)
                .setPositiveButton("关闭", null)
                .setNeutralButton("删除", (dialog, which) -> confirmDelete(position))
                .show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DemoMediaStoreBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.insertButton.setOnClickListener(this::onScreenshotClick);
        binding.listView.setOnItemClickListener(this::showImageDetail);
        // The name goes to the first text line and the Uri's text to the second.
        adapter = new SimpleAdapter(requireContext(),
                items,
                android.R.layout.simple_list_item_2,
                new String[]{"name", "uri",},
                new int[]{android.R.id.text1, android.R.id.text2}
        );
        binding.listView.setAdapter(adapter);

        // The list starts empty and is filled only once the read permission result reports a
        // grant.
        requestReadPermission();
    }
}
