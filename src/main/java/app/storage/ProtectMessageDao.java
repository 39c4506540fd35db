/*
 * Saves and reads messages keyed by device sn and IEEE address (iEEEAddr) in the table built by
 * ProtectMessageDbHelper, reached through its singleton. saveMessages writes rows as unread.
 * queryMessages and queryMessagesByType list them oldest first, and querySummary reduces them to a
 * count and the latest entry. hasUnread reads the unread flag and markRead clears it. Unlike the
 * alarm rows, these rows carry no user id, so every query sees messages saved under any user for
 * the same sn and address.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ProtectMessageDao {

    /**
     * Expects jsonNode to be an array. The JSON fields map to columns as "IEEE_addr" to iEEEAddr,
     * "t" to timestamp, "m" to msg and "warning" to type, with 0 or "" used for missing values.
     * Each element is inserted as a new unread row with no duplicate check.
     */
    public static void saveMessages(Context context, String sn, JsonNode jsonNode) {

        SQLiteDatabase database = ProtectMessageDbHelper.getInstance(context).getWritableDatabase();
        // The database is opened before this check, so it is closed on the empty path too.
        if (jsonNode == null || jsonNode.size() == 0) {
            database.close();
            return;
        }
        for (int i = 0, size = jsonNode.size(); i < size; i++) {
            JsonNode node = jsonNode.path(i);
            int status = node.path("status").asInt(0);
            String name = node.path("name").asText("");
            String IEEE_addr = node.path("IEEE_addr").asText("");
            long timestamp = node.path("t").asLong(0);
            String msg = node.path("m").asText("");
            int zoneType = node.path("zoneType").asInt(0);
            int type = node.path("warning").asInt(0);

            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("msg", msg);
            values.put("iEEEAddr", IEEE_addr);
            values.put("status", status);
            values.put("timestamp", timestamp);
            values.put("zoneType", zoneType);
            values.put("type", type);
            values.put("sn", sn);
            values.put("unread", 1);
            database.insert(ProtectMessageDbHelper.TABLE_NAME, null, values);
        }
        database.close();
    }

    /**
     * Removes all messages for one address on one device, read or not.
     */
    public static void deleteMessages(String sn, String iEEEAddr, Context context) {
        String whereClause = "sn = ? and iEEEAddr=?";
        String[] whereArgs = {sn, iEEEAddr};
        SQLiteDatabase database = ProtectMessageDbHelper.getInstance(context).getWritableDatabase();
        database.delete(ProtectMessageDbHelper.TABLE_NAME, whereClause, whereArgs);
        database.close();
    }

    public static ArrayList<ContentValues> queryMessages(String sn, String iEEEAddr, Context context) {
        SQLiteDatabase database = ProtectMessageDbHelper.getInstance(context).getReadableDatabase();
        ArrayList<ContentValues> list = new ArrayList<>();
        // Ordered by timestamp ascending. Each entry carries only timestamp, msg and type.
        Cursor query = database.query(ProtectMessageDbHelper.TABLE_NAME, null, "sn=? and iEEEAddr=?", new String[]{sn, iEEEAddr}, null, null, "timestamp");
        while (query.moveToNext()) {
            ContentValues values = new ContentValues();
            long timestamp = query.getLong(query.getColumnIndex("timestamp"));
            String msg = query.getString(query.getColumnIndex("msg"));
            values.put("timestamp", timestamp);
            values.put("msg", msg);
            values.put("type", query.getInt(query.getColumnIndex("type")));
            list.add(values);
        }
        query.close();
        return list;
    }

    public static ArrayList<ContentValues> queryMessagesByType(String sn, String iEEEAddr, boolean isAI, Context context) {
        SQLiteDatabase database = ProtectMessageDbHelper.getInstance(context).getReadableDatabase();
        ArrayList<ContentValues> list = new ArrayList<>();
        // type is 1 when isAI is true and 0 otherwise, so rows saved with any other "warning"
        // value never match this query.
        Cursor query = database.query(ProtectMessageDbHelper.TABLE_NAME, null, "sn=? and iEEEAddr=? and type=?", new String[]{sn, iEEEAddr, String.valueOf(isAI ? 1 : 0)}, null, null, "timestamp");
        while (query.moveToNext()) {
            ContentValues values = new ContentValues();
            long timestamp = query.getLong(query.getColumnIndex("timestamp"));
            String msg = query.getString(query.getColumnIndex("msg"));
            values.put("timestamp", timestamp);
            values.put("msg", msg);
            values.put("type", query.getInt(query.getColumnIndex("type")));
            list.add(values);
        }
        query.close();
        return list;
    }

    /**
     * Returns msgNum, timestamp and recentData. With no matching rows they are 0, 0 and "".
     */
    public static ContentValues querySummary(String sn, String iEEEAddr, Context context) {
        SQLiteDatabase database = ProtectMessageDbHelper.getInstance(context).getReadableDatabase();
        ContentValues values = new ContentValues();
        Cursor query = database.query(ProtectMessageDbHelper.TABLE_NAME, null, "sn=? and iEEEAddr=?", new String[]{sn, iEEEAddr}, null, null, "timestamp");
        if (query.getCount() < 1) {
            values.put("msgNum", 0);
            values.put("timestamp", 0);
            values.put("recentData", "");
        } else {
            // Because rows are in ascending order, the last row is the newest message.
            if (query.moveToLast()) {
                long timestamp = query.getLong(query.getColumnIndex("timestamp"));
                String msg = query.getString(query.getColumnIndex("msg"));
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
                // The stored timestamp is treated as seconds and scaled to milliseconds. It is
                // then shown in the default locale and time zone as month/day hour:minute.
                calendar.setTimeInMillis(timestamp * 1000);
                String timeStr = format.format(calendar.getTime());
                values.put("msgNum", query.getCount());
                values.put("timestamp", query.getLong(query.getColumnIndex("timestamp")));
                // recentData is the message text, a space, and then the formatted time.
                values.put("recentData", String.format("%s %s", msg, timeStr));
            }
        }
        query.close();
        return values;
    }

    public static boolean hasUnread(String sn, String iEEEAddr, Context context) {
        SQLiteDatabase database = ProtectMessageDbHelper.getInstance(context).getReadableDatabase();
        Cursor query = database.query(ProtectMessageDbHelper.TABLE_NAME, null, "sn=? and iEEEAddr=? and unread=?", new String[]{sn, iEEEAddr, "1"}, null, null, "timestamp");
        // Returns true as soon as one unread row exists. No column values are read.
        boolean has = query.moveToNext();
        query.close();
        return has;
    }

    /**
     * Clears the unread flag on every message for that sn and address at once. Afterwards
     * hasUnread returns false for the pair until new messages are saved.
     */
    public static void markRead(Context context, String sn, String iEEEAddr) {
        String whereClause = "sn=? and iEEEAddr=? and unread=?";
        String[] whereArgs = new String[]{sn, iEEEAddr, "1"};
        SQLiteDatabase database = ProtectMessageDbHelper.getInstance(context).getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        database.update(ProtectMessageDbHelper.TABLE_NAME, values, whereClause, whereArgs);
        database.close();
    }

}
