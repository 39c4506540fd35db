/*
 * Opens "test_data.db" at schema version 3 with a device table, built on MigratingDbHelper so that
 * upgrades come from the version-keyed steps in getMigrations. A fresh database gets all current
 * columns from onCreate directly. An existing database at version 1 gains name and then type, and
 * one at version 2 gains only type.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.util.Consumer;

import java.util.HashMap;
import java.util.Map;

public class DeviceDbHelper extends MigratingDbHelper {


    public static volatile DeviceDbHelper instance;

    public DeviceDbHelper(Context context) {
        // Passing the application context keeps the singleton from holding on to a shorter-lived
        // context.
        super(context.getApplicationContext(), "test_data.db", null, 3);
    }

    /**
     * Double-checked locking on a volatile field builds one helper even under concurrent first
     * calls.
     */
    public static DeviceDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceDbHelper.class) {
                if (instance == null) {
                    instance = new DeviceDbHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public Map<Integer, Consumer<SQLiteDatabase>> getMigrations() {
        Map<Integer, Consumer<SQLiteDatabase>> migration = new HashMap<>();
        migration.put(1, this::addNameColumn);
        migration.put(2, this::addTypeColumn);
        return migration;
    }


    public final void addNameColumn(SQLiteDatabase db) {
        // SQLite needs a non-null default to add a not null column. Rows that existed before the
        // upgrade take this default.
        db.execSQL("alter table device add column name varchar(64) not null default 'unkonwn'");
    }

    public final void addTypeColumn(SQLiteDatabase db) {
        db.execSQL("alter table device add column type integer not null default 0");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists device (id serial,sn varchar(64) not null,name varchar(64) not null,type integer not null)");
    }
}
