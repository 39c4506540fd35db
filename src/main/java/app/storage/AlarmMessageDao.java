/*
 * Stores alarm messages for a device, identified by its sn, in a SQLite table reached through the
 * AlarmMessageDbHelper singleton, and reads them back as Alarm objects. Each row saved here is
 * tagged with the sn and the current user id from UserAuthStore, and delete and query filter by
 * both, so one user's alarms stay hidden from another. markAlarmRead matches on the row id alone.
 * New rows start unread and stay so until markAlarmRead sets the flag to 0.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.user.UserAuthStore;

import java.util.ArrayList;
import java.util.Collections;

public class AlarmMessageDao {


    public static final String TABLE_NAME = "alarm_msg_kp1c6";

    /**
     * One stored alarm row. id is the SQLite row id that markAlarmRead takes, and timestamp is the
     * value saved from the "t" field of the JSON.
     */
    public static class Alarm {
        public int id;
        public long timestamp;
        public String title;
        public String content;
        public boolean unread;
    }

    /**
     * Expects jsonNode to be an array. Each element's "title", "content" and "t" fall back to "",
     * "" and 0 when missing. Every element becomes a new unread row with no duplicate check, so
     * saving the same array twice stores each alarm twice.
     */
    public static void saveAlarms(Context context, String sn, JsonNode jsonNode) {

        SQLiteDatabase database = AlarmMessageDbHelper.getInstance(context).getWritableDatabase();
        // The database is opened before this check, so it is closed on the empty path as well.
        if (jsonNode == null || jsonNode.size() == 0) {
            database.close();
            return;
        }
        for (int i = 0; i < jsonNode.size(); i++) {
            JsonNode node = jsonNode.path(i);
            String title = node.path("title").asText("");
            String content = node.path("content").asText("");
            long timestamp = node.path("t").asLong(0);

            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("content", content);

            values.put("timestamp", timestamp);
            values.put("sn", sn);
            values.put("userId", UserAuthStore.getInstance().getUserId());
            values.put("unread", 1);
            database.insert(TABLE_NAME, null, values);
        }
        database.close();
    }

    public static void deleteAlarms(String sn, Context context) {
        String whereClause = "sn = ? and userId=?";
        String[] whereArgs = {sn, UserAuthStore.getInstance().getUserId()};
        SQLiteDatabase database = AlarmMessageDbHelper.getInstance(context).getWritableDatabase();
        database.delete(TABLE_NAME, whereClause, whereArgs);
        database.close();
    }

    public static ArrayList<Alarm> queryAlarms(String sn, Context context) {
        SQLiteDatabase database = AlarmMessageDbHelper.getInstance(context).getReadableDatabase();
        ArrayList<Alarm> list = new ArrayList<>();
        // SQL returns rows by timestamp ascending, and the sorts below then put them newest first.
        Cursor query = database.query(TABLE_NAME, null, "sn=? and userId=?", new String[]{sn, UserAuthStore.getInstance().getUserId()}, null, null, "timestamp");
        while (query.moveToNext()) {

            long timestamp = query.getLong(query.getColumnIndex("timestamp"));
            String title = query.getString(query.getColumnIndex("title"));
            String content = query.getString(query.getColumnIndex("content"));
            // Only a stored value of exactly 1 counts as unread.
            boolean unread = query.getInt(query.getColumnIndex("unread")) == 1;
            int id = query.getInt(query.getColumnIndex("id"));

            Alarm alarm = new Alarm();
            alarm.timestamp = timestamp;
            alarm.title = title;
            alarm.content = content;

            alarm.unread = unread;
            alarm.id = id;
            list.add(alarm);
        }
        // Returns -1 when o1 is newer, which gives descending order. For timestamps 100 and 200,
        // res is -100, the result is 1, and the 200 alarm ends up first.
        Collections.sort(list, (o1, o2) -> {
            long res = o1.timestamp - o2.timestamp;
            if (res > 0) {
                return -1;
            } else if (res < 0) {
                return 1;
            } else {
                return 0;
            }
        });

        Collections.sort(list, (o1, o2) -> {

            long res = o1.timestamp - o2.timestamp;
            return -Long.signum(res);
        });
        query.close();

        return list;
    }


    /**
     * Matches on the id alone, so the row is marked read whatever its sn or user.
     */
    public static void markAlarmRead(Context context, int id) {
        SQLiteDatabase readableDatabase = AlarmMessageDbHelper.getInstance(context).getReadableDatabase();
        String whereClause = "id=?";
        String[] whereargs = new String[]{String.valueOf(id)};
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        readableDatabase.update(TABLE_NAME, values, whereClause, whereargs);
        readableDatabase.close();
    }


}
