/*
 * Demonstrates raw SQL on the device table of DeviceDbHelper and shows the rows in a two-line
 * list. Each button runs one statement, then refills items and calls notifyDataSetChanged. The
 * SimpleAdapter holds that same list object, so the list is cleared and refilled rather than
 * replaced. The adapter is only built in onViewCreated, so the click handlers rely on the view
 * having been created first.
 */
package com.fenmedex.app.fragment.demo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenmedex.app.component.BaseFragment;
import app.binding.DemoDatabaseBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.bridge.MapOfTwo;

import app.storage.DeviceDbHelper;

public class DatabaseDemoFragment extends BaseFragment {

    public DemoDatabaseBinding binding;

    public SimpleAdapter adapter;

    public final List<Map<String, Object>> items = new ArrayList<>();

    /**
     * Reads every row with type >= 0 and maps it to a title of sn and a subtitle of name:type. For
     * example, sn "3", name "test3", type 3 gives title "3" and subtitle "test3:3". The cursor is
     * closed after the loop.
     */
    public final List<Map<String, Object>> queryDevices() {
        SQLiteDatabase db = DeviceDbHelper.getInstance(getContext()).getReadableDatabase();

        List<Map<String, Object>> results = new ArrayList<>();

        Cursor cursor = db.rawQuery("select * from device where type >= ?", new String[]{String.valueOf(0)});
        while (cursor.moveToNext()) {
            String sn = cursor.getString(cursor.getColumnIndexOrThrow("sn"));
            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));

            results.add(MapOfTwo.mapOf("title", sn, "subtitle", name + ":" + type));
        }

        cursor.close();
        return results;
    }

    private void insertTestDevices() {
        SQLiteDatabase db = DeviceDbHelper.getInstance(getContext()).getWritableDatabase();
        String sql = "insert into device(sn, name, type) values(?, ?, ?)";
        // Adds 50 rows: sn "0" to "49", name "test0" to "test49" and type 0 to 49; every tap
        // inserts the same set again.
        for (int i = 0; i < 50; i++) {
            db.execSQL(sql, new Object[]{String.valueOf(i), "test" + i, i});
        }
    }

    private void deleteAllDevices() {
        SQLiteDatabase db = DeviceDbHelper.getInstance(getContext()).getWritableDatabase();
        String sql = "delete from device";
        db.execSQL(sql);
    }

    private void delete() {
        SQLiteDatabase db = DeviceDbHelper.getInstance(getContext()).getWritableDatabase();
        String sql = "delete from device where type < ?";
        // After a single insert this removes types 0 to 19 and leaves the 30 rows of types 20 to
        // 49.
        db.execSQL(sql, new Object[]{20});
    }

    private void update() {
        SQLiteDatabase db = DeviceDbHelper.getInstance(getContext()).getWritableDatabase();
        // || is SQLite string concatenation, so the prefix goes in front of the old name, and each
        // run adds it again: "test5" becomes "changed:test5", then "changed:changed:test5".
        String sql = "update device set name = ?||name where type < ?";
        db.execSQL(sql, new Object[]{"changed:", 20});
    }

    public final void onInsertClick(View view) {
        insertTestDevices();

        items.clear();
        items.addAll(queryDevices());
        adapter.notifyDataSetChanged();
    }

    public final void onDeleteAllClick(View view) {
        deleteAllDevices();

        items.clear();
        // The table is now empty, so the list is cleared without another query.
        adapter.notifyDataSetChanged();
    }

    private void update(View view) {
        update();

        items.clear();
        items.addAll(queryDevices());
        adapter.notifyDataSetChanged();
    }

    public final void onRefreshClick(View view) {
        queryDevices();

        items.clear();
        items.addAll(queryDevices());
        adapter.notifyDataSetChanged();
    }

    private void delete(View view) {
        delete();

        items.clear();
        items.addAll(queryDevices());
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DemoDatabaseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.buttonInsert.setOnClickListener(this::onInsertClick);
        binding.buttonUpdate.setOnClickListener(this::update);
        binding.buttonQuery.setOnClickListener(this::onRefreshClick);
        binding.buttonDelete.setOnClickListener(this::delete);

        binding.buttonClear.setOnClickListener(this::onDeleteAllClick);

        // The list is filled before the adapter exists, so the first draw needs no notify call.
        items.clear();
        items.addAll(queryDevices());

        adapter = new SimpleAdapter(
                requireContext(),
                items,
                android.R.layout.simple_list_item_2,
                new String[]{"title", "subtitle"},
                new int[]{android.R.id.text1, android.R.id.text2}
        );

        binding.listView.setAdapter(adapter);
    }
}
