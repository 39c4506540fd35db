/*
 * Creates the "alarm_msg.db" file at schema version 3 with the protect_msg table used by
 * ProtectMessageDao, shared through one lazily built instance. A new database gets the full schema
 * from CREATE_TABLE_SQL. An older one is walked forward one version at a time by onUpgrade, which
 * hands each old version to upgradeStep.
 */
package app.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 安防消息数据库操作类
 */
public class ProtectMessageDbHelper extends SQLiteOpenHelper {

    /**
     * Package-private so that ProtectMessageDao can reach it from the same package.
     */
    final static String TABLE_NAME = "protect_msg";

    public static final String CREATE_TABLE_SQL =
            String.format("create table IF NOT EXISTS %s(id INTEGER PRIMARY KEY," +
                    "sn varchar(64)," +
                    "type integer not null default 0," +
                    "iEEEAddr varchar(50) not null," +
                    "status integer not null," +
                    " msg text not null," +
                    "timestamp text not null," +
                    "name text," +
                    "zoneType integer not null," +
                    "unread integer not null default 0" +
                    ");", TABLE_NAME);

    public static ProtectMessageDbHelper instance;


    public ProtectMessageDbHelper(Context context) {
        // Uses the application context, so the singleton does not keep the caller's own context.
        super(context.getApplicationContext(), "alarm_msg.db", null, 3);
    }

    public static synchronized ProtectMessageDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ProtectMessageDbHelper(context);
        }
        return instance;
    }


    /**
     * Chooses the step by the version being left. Going from 1 to 3 runs case 1 and then case 2;
     * any other version does nothing.
     */
    public final void upgradeStep(SQLiteDatabase db, int oldVersion) {
        switch (oldVersion) {
            case 1:
                addTypeAndSnColumns(db);
                break;
            case 2:
                addUnreadColumn(db);
                break;
            default:
                break;
        }
    }


    public final void addTypeAndSnColumns(SQLiteDatabase db) {
        // 从版本1升级：添加type和sn两个字段
        String sql_type = String.format("alter table %s add column type integer not null default 0",
                TABLE_NAME);
        // sn is added as nullable, while type is not null with default 0. SQLite only allows
        // adding a not null column when a non-null default is given, and existing rows take that
        // default.
        String sql_sn = String.format("alter table %s add column sn varchar(64) default null",
                TABLE_NAME);

        db.execSQL(sql_type);
        db.execSQL(sql_sn);
    }

    public final void addUnreadColumn(SQLiteDatabase db) {
        // Only the cursor's column names are used. Adding a column that already exists would make
        // ALTER TABLE fail, so the step runs only when unread is missing.
        Cursor query = db.query(TABLE_NAME, null, null, null, null, null, null);
        String[] realColumnNames = query.getColumnNames();
        ArrayList<String> realColumns = new ArrayList<>(Arrays.asList(realColumnNames));
        query.close();
        if (!realColumns.contains("unread")) {
            String sql = String.format("alter table %s add column unread integer not null default 0",
                    TABLE_NAME);
            db.execSQL(sql);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            while (oldVersion < newVersion) {
                upgradeStep(db, oldVersion);
                oldVersion++;
            }
        }
    }
}
