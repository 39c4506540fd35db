/*
 * Creates and opens the "alarm_message.db" file at schema version 1, holding the single table
 * named by AlarmMessageDao.TABLE_NAME and shared through one lazily built instance. onUpgrade
 * calls upgradeStep once per version step, but upgradeStep has an empty body, so raising the
 * version alone changes no schema.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AlarmMessageDbHelper extends SQLiteOpenHelper {


    /**
     * id INTEGER PRIMARY KEY aliases the SQLite rowid, so inserts that omit id get a fresh one.
     * userId, title and timestamp reject null.
     */
    public static final String CREATE_TABLE_SQL = String.format("create table IF NOT EXISTS %s(id INTEGER PRIMARY KEY,sn varchar(64),userId varchar(64) not null,title varchar(64) not null, content text, timestamp text not null,unread integer not null default 0);", AlarmMessageDao.TABLE_NAME);

    public static AlarmMessageDbHelper instance;

    public AlarmMessageDbHelper(Context context) {
        super(context, "alarm_message.db", null, 1);
    }

    /**
     * Synchronized so that concurrent first calls build only one helper. The Context passed on the
     * first call is the one the helper keeps.
     */
    public static synchronized AlarmMessageDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmMessageDbHelper(context);
        }
        return instance;
    }

    public final void upgradeStep(SQLiteDatabase db, int oldVersion) {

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
