/*
 * Keeps CacheEntry records in the table named cache, using the query, contains and save operations
 * inherited from BaseStore. Row conversion in both directions is handed to static methods on
 * CacheEntry. Callers normally share the one instance returned by getInstance. Key lookups select
 * rows with key=? and pass the key as a bound argument.
 */
package app.cache;

import android.content.ContentValues;
import android.database.Cursor;

import model.CacheEntry;

import java.util.List;

public class CacheStore extends BaseStore {

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static CacheStore getInstance() {
        // Delegates to the nested holder, so the shared instance is created when InstanceHolder is
        // first initialized, not when CacheStore loads.
        return CacheStore.InstanceHolder.getInstance();
    }

    /**
     * 持有单例的内部类
     */
    public static abstract class InstanceHolder {
        /**
         * 单例
         */
        public static final CacheStore instance = new CacheStore();

        /**
         * 获取单例
         *
         * @return 单例
         */
        public static CacheStore getInstance() {
            // The JVM initializes the static field once, on the holder's first use, so every call
            // returns the same object.
            return instance;
        }
    }

    /**
     * 构造方法
     */
    public CacheStore() {
        super(new DatabaseHelper());
    }

    @Override
    public ContentValues toContentValues(Object item) {
        // The cast throws ClassCastException for any item that is not a CacheEntry.
        return entryToValues((CacheEntry) item);
    }

    @Override
    public String getTableName() {
        return "cache";
    }

    /**
     * 由键查询
     *
     * @param key 键
     * @return 结果
     */
    public CacheEntry findByKey(String key) {
        // A null key returns null without querying.
        if (key == null) {
            return null;
        }
        List<CacheEntry> entries = query("key=?", new String[]{key});
        // If several rows share the key, only the first row from the query result is returned;
        // none gives null.
        return entries.size() > 0 ? entries.get(0) : null;
    }

    /**
     * object->ContentValues
     *
     * @param item 待转化的对象
     * @return ContentValues
     */
    public ContentValues entryToValues(CacheEntry item) {
        return CacheEntry.toContentValues(item);
    }

    @Override
    public CacheEntry fromCursor(Cursor cursor) {
        return CacheEntry.fromCursor(cursor);
    }

    /**
     * 判断是否存在指定键的缓存
     *
     * @param key 键
     * @return true,存在，false,不存在
     */
    public boolean hasKey(String key) {
        // A null key counts as absent and skips the database call.
        if (key == null) {
            return false;
        }
        return contains("key=?", new String[]{key});
    }

    /**
     * 保存缓存
     *
     * @param key   键
     * @param cache 缓存数据
     * @return 保存成功后，缓存数据的指向
     */
    public CacheEntry putWithKey(String key, CacheEntry cache) {
        // Mutates the caller's entry before saving, so the returned object is the same instance
        // with its key overwritten.
        cache.setKey(key);
        save(cache);
        return cache;
    }
}
