/*
 * Checks whether a table on disk still matches a TableSchema. It first looks the table up in
 * sqlite_master. It then compares the column names reported by a select over that table with the
 * schema's columns. A missing table, a different column count, or any reported name the schema
 * does not know marks the schema as outdated.
 */
package app.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import errors.ErrorLogger;

/**
 * 把一堆数据库操作的工具方法放到这里
 */
public abstract class SchemaUtils {

    /**
     * 判断表结构是否是最新的
     *
     * @param db   数据库
     * @param spec 表格的模型
     * @return true, 已经是过时需要更新表结构, false, 表结构不需要更新
     */
    public static boolean isSchemaOutdated(SQLiteDatabase db, TableSchema spec) {
        // 1. 表格是否存在
        if (!tableExists(db, spec.tableName)) return true;
        // 2. 表格的列是否和最新的一致
        Cursor cursor = db.rawQuery("select * from " + spec.tableName, null);
        // No cursor means the layout cannot be compared, so the method reports that no update is
        // needed.
        if (cursor == null) return false;
        try {
            int columnCount = spec.getColumnCount();
            // 2.1 如果列长度不等则表明已经过时
            if (columnCount != cursor.getColumnCount()) return true;
            // Counts already match, so every reported name must be found in the spec; for example
            // spec id,key,value against table id,key,data gives 3 = 3, but data returns -1, so the
            // result is true.
            for (int i = 0; i < columnCount; i++) {
                if (spec.getColumnIndex(cursor.getColumnName(i)) == -1)
                    return true;
            }
            return false;
        } finally {
            cursor.close();
        }
    }

    /**
     * 数据库中是否存在指定的表
     *
     * @return true, 存在, false, 不存在
     */
    public static boolean tableExists(SQLiteDatabase db, String tableName) {
        // A null name, null database or closed database reports the table as missing, so
        // isSchemaOutdated treats it as outdated.
        if (tableName == null || db == null || !db.isOpen()) {
            return false;
        }
        Cursor cursor = null;
        int count = 0;
        try {
            // 从 sqlite_master 表中查询是否存在对应表名的记录
            String sql = "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?";
            // The type and table name are bound as arguments, not concatenated into the SQL.
            cursor = db.rawQuery(sql, new String[]{"table", tableName});
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            // Any failure is logged and leaves count at 0, so the table is reported missing.
            ErrorLogger.log(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count > 0;
    }

}
