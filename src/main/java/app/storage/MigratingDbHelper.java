/*
 * Base helper that turns schema upgrades into a table of steps. Subclasses register one migration
 * per version in getMigrations, and onUpgrade runs them in ascending order. onCreate remains the
 * subclass's job and must build the newest schema, since a fresh database runs no migrations.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.core.util.Consumer;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 自动处理数据库升级问题：
 * 只需要在{@link #getMigrations()}方法中注册数据库版本升级逻辑就行
 */
public abstract class MigratingDbHelper extends SQLiteOpenHelper {

    public static final Logger log = LoggerFactory.getLogger(MigratingDbHelper.class);

    public MigratingDbHelper(Context context, String name,
                             SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public abstract Map<Integer, Consumer<SQLiteDatabase>> getMigrations();

    /**
     * 在{@link #getMigrations()}中注册升级逻辑,Key为当前版本号
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The key is the version being left. Going from 1 to 3 runs map.get(1) and then
        // map.get(2). Versions with no entry are skipped, and newVersion's own key is never run.
        final Map<Integer, Consumer<SQLiteDatabase>> map = getMigrations();
        while (oldVersion < newVersion) {
            Consumer<SQLiteDatabase> consumer = map.get(oldVersion);
            if (consumer != null) {
                log.info("正在升级数据库,当前版本: {}", oldVersion);
                consumer.accept(db);
            }
            oldVersion++;
        }
    }

}
