/*
 * Shows the rows of a SQLite "device" table as a two-line list and lets buttons seed, rename,
 * reload, delete or clear those rows. Each click handler first runs one SQL statement through the
 * shared DeviceDbHelper instance. It then refills the `devices` list from queryDevices and calls
 * notifyDataSetChanged so the SimpleAdapter redraws. The adapter holds the very list object it was
 * given, so the list is only ever changed in place. onViewCreated creates the adapter, so it must
 * run before any handler.
 */
package app.tools;

import activity.HudFragment;

import app.bridge.MapOfTwo;

import app.storage.DeviceDbHelper;

import app.binding.DemoDatabaseBinding;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class DeviceListFragment extends HudFragment {

    private DemoDatabaseBinding binding;

    /**
     * Shared with the SimpleAdapter by reference, which is why it is final and is refilled with
     * clear and addAll rather than replaced.
     */
    private final List devices = new ArrayList();

    private SimpleAdapter adapter;

    //------------------------------------------------------------------------------------------------------------------

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DemoDatabaseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.binding.buttonInsert.setOnClickListener(this::onSeedClick);

        this.binding.buttonUpdate.setOnClickListener(this::onRenameClick);

        this.binding.buttonQuery.setOnClickListener(this::onQueryClick);

        this.binding.buttonDelete.setOnClickListener(this::onDeleteLowTypeClick);
        this.binding.buttonClear.setOnClickListener(this::onClearClick);

        // Loads the rows before the adapter is built, so the first layout already shows any
        // existing rows.
        this.devices.addAll(queryDevices());

        // Each row map's "title" goes into text1 and its "subtitle" into text2 of the built-in
        // two-line item layout.
        this.adapter = new SimpleAdapter(
                requireContext(),
                this.devices,
                android.R.layout.simple_list_item_2,
                new String[]{"title", "subtitle"},
                new int[]{android.R.id.text1, android.R.id.text2});

        binding.listView.setAdapter(this.adapter);
    }

    //------------------------------------------------------------------------------------------------------------------

    private void onSeedClick(View v) {
        seedDevices();

        this.devices.clear();
        this.devices.addAll(queryDevices());

        this.adapter.notifyDataSetChanged();
    }

    private void onRenameClick(View v) {
        renameDevices();

        this.devices.clear();
        this.devices.addAll(queryDevices());

        this.adapter.notifyDataSetChanged();
    }

    /**
     * Reloads the list from the database and redraws it; the reload below produces the rows that
     * are shown.
     */
    private void onQueryClick(View v) {
        queryDevices();

        this.devices.clear();
        this.devices.addAll(queryDevices());

        this.adapter.notifyDataSetChanged();
    }

    private void onDeleteLowTypeClick(View v) {
        deleteLowTypeDevices();

        this.devices.clear();
        this.devices.addAll(queryDevices());

        this.adapter.notifyDataSetChanged();
    }

    private void onClearClick(View v) {
        clearDevices();

        // No requery is needed here, because the table was just emptied and the list is cleared to
        // match.
        this.devices.clear();

        this.adapter.notifyDataSetChanged();
    }

    //------------------------------------------------------------------------------------------------------------------

    private void seedDevices() {

        SQLiteDatabase db = DeviceDbHelper.getInstance(getContext()).getWritableDatabase();
        // Inserts 50 rows: sn "0" to "49", name "test0" to "test49", and type 0 to 49. Each press
        // runs all 50 inserts again.
        for (int i = 0; i < 50; i++) {
            Object[] ss = new Object[]{String.valueOf(i), "test" + i, i};

            db.execSQL("insert into device(sn, name, type) values(?, ?, ?)", ss);
        }
    }

    private void renameDevices() {
        SQLiteDatabase db = DeviceDbHelper.getInstance(getContext()).getWritableDatabase();

        Object[] args = new Object[]{"changed:", 20};
        // `?||name` prepends the text to the current name for rows with type 0 to 19. For example,
        // "test5" becomes "changed:test5", and a second press gives "changed:changed:test5".
        db.execSQL("update device set name = ?||name where type < ?", args);
    }

    private void clearDevices() {
        SQLiteDatabase db = DeviceDbHelper.getInstance(getContext()).getWritableDatabase();
        db.execSQL("delete from device");
    }

    private List queryDevices() {

        SQLiteDatabase db = DeviceDbHelper.getInstance(getContext()).getReadableDatabase();

        List reuslt = new ArrayList();

        // Only rows whose type is at least 0 are read, which covers every row the seed step
        // creates.
        Cursor c = db.rawQuery("select * from device where type >= ?", new String[]{"0"});
        while (c.moveToNext()) {
            String sn = c.getString(c.getColumnIndexOrThrow("sn"));
            String name = c.getString(c.getColumnIndexOrThrow("name"));
            int type = c.getInt(c.getColumnIndexOrThrow("type"));

            // For example, the row with sn "3", name "test3" and type 3 becomes title "3" and
            // subtitle "test3:3".
            reuslt.add(MapOfTwo.mapOf("title", sn, "subtitle", name + ":" + type));
        }
        c.close();

        return reuslt;
    }

    private void deleteLowTypeDevices() {
        SQLiteDatabase db = DeviceDbHelper.getInstance(getContext()).getWritableDatabase();

        // Removes rows with type below 20; after one seed this leaves the 30 rows with types 20 to
        // 49.
        db.execSQL("delete from device where type < ?", new Object[]{20});
    }
}
