/*
 * Reads, counts, inserts and deletes rows of one table through the app's content provider rather
 * than opening the database directly. Subclasses name the table, its columns and how a record
 * becomes ContentValues. The table URI and count SQL are built on first use and cached. Query rows
 * reach callers through a Mapper that reads columns by name with CursorReader. Failures are
 * swallowed and reported as -1 or an empty list. Constructing an instance registers it with
 * TableRegistry under the database path.
 */
package dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import storage.Table;
import storage.TableRegistry;

import com.bytedance.frameworks.core.apm.contentprovider.MonitorContentProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import reader.task.ApmContext;

/**
 * Abstract database reader
 */
public abstract class BaseDao<T> implements Table {

    /**
     * Skips a null or already closed cursor and swallows close errors, so every exit path can call
     * it.
     */
    public static void closeCursor(Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception ignored) {
        }
    }

    
    @Override  // storage.Table
    public String getTableName() {
        return tableName();
    }

    @Override // storage.Table
    public long count2() {
        return queryCount(null, null);
    }

    public abstract ContentValues toContentValues(T record);

    public abstract String tableName();

    public abstract String[] columns();

    /**
     * Reads columns by name and caches name-to-index lookups in a map the caller supplies; a
     * missing or failing column is cached as -1.
     */
    public static class CursorReader {
        public Cursor cursor;
        public final HashMap<String, Integer> cache;

        public CursorReader(Cursor cursor, HashMap<String, Integer> cache) {
            this.cursor = cursor;
            this.cache = cache;
        }

        public final int findColumnIndex(String column) {
            Integer num = this.cache.get(column);
            if (num == null) {
                try {
                    num = this.cursor.getColumnIndex(column);
                } catch (Throwable ignored) {
                    num = -1;
                }
                this.cache.put(column, num);
            }
            return num.intValue();
        }

        /**
         * An unreadable column yields an empty string instead of an exception.
         */
        public String getString(String column) {
            try {
                return this.cursor.getString(findColumnIndex(column));
            } catch (Throwable ignored) {
                return "";
            }
        }

        /**
         * An unreadable column yields -1.
         */
        public long getLong(String column) {
            try {
                return this.cursor.getLong(findColumnIndex(column));
            } catch (Throwable ignored) {
                return -1;
            }
        }
    }
    
    public static interface Mapper<T> {
        public T map(CursorReader cursorReader);
    }
    
    public String countSql;
    /**
     * Shared by every CursorReader this instance creates, so an index looked up once is reused for
     * all later rows and queries.
     */
    public final HashMap<String, Integer> columnIndexes = new HashMap<>();
    public Uri uri;
    public final Context context = ApmContext.getContext();
    public final String authority = this.context.getPackageName() + provider.ProviderInfo.AUTHORITY_SUFFIX;

    /**
     * Instances of tables.ExcludedDao are not registered.
     */
    public BaseDao() {
        if (shouldRegister()) {
            TableRegistry.register(databasePath(), this);
        }
    }

    public String databasePath() {
        return ApmContext.context.getDatabasePath(database.DatabaseInfo.NAME).getAbsolutePath();
    }

    public boolean shouldRegister() {
        return !(this instanceof tables.ExcludedDao);
    }

    /**
     * Sends the count SQL, with an optional where clause, as the selection of a provider query and
     * reads the first column of the first row; returns -1 if the query fails or returns no row.
     */
    public long queryCount(String where, String[] whereArgs) {
        long count;
        Cursor cursor = null;
        try {
            Context appContext = ApmContext.context;
            Uri uri = tableUri();
            String sql = where == null ? countQuery() : countQuery() + " where " + where;
            int monitorFlag = MonitorContentProvider.a;
            // Passed in the sort order slot of the provider query.
            String queryString = "rawQuery";
            try {
                cursor = appContext.getContentResolver().query(uri, null, sql, whereArgs, queryString);
            } catch (Exception ignored) {

            }
            if (!(cursor == null || !cursor.moveToNext())) {
                count = cursor.getLong(0);
                return count;
            }
        } catch (Exception ignored) {
        } finally {
            closeCursor(cursor);
        }
        return -1;
    }

    /**
     * Returns -1 if the insert throws or returns no URI; otherwise the numeric last path segment
     * of the returned URI, or 1 if that segment is not a number.
     */
    public synchronized <I extends T> long insertRecord(ContentValues contentValues) {
        Uri uri;
        long id = -1;
        try {
            uri = ApmContext.context.getContentResolver().insert(tableUri(), contentValues);
        } catch (Exception ignored) {

            return id;
        }
        if (uri == null) {

            return id;
        }
        try {
            id = Long.parseLong(uri.getLastPathSegment());
        } catch (Exception ignored) {
            id = 1;
        }

        return id;

    }

    public Uri tableUri() {
        if (this.uri == null) {
            this.uri = Uri.parse("content://" + this.authority + "/" + database.DatabaseInfo.NAME + "/" + tableName());
        }
        return this.uri;
    }

    public final String countQuery() {
        if (this.countSql == null) {
            this.countSql = "SELECT count(*) FROM " + tableName();
        }
        return this.countSql;
    }

    /**
     * Maps each row with the mapper and returns the results in row order; a null cursor, zero rows
     * or any error gives an empty list, with the cursor closed in every case.
     */
    public List<T> query(String selection, String[] selectionArgs, String sortOrder, Mapper<T> mapper) {
        List<T> list;
        Cursor query;
        Cursor cursor = null;
        try {
            query = this.context.getContentResolver().query(tableUri(), columns(), selection, selectionArgs, sortOrder);
            if (query != null) {
                try {
                    if (query.getCount() > 0) {
                        int limit = Integer.MAX_VALUE;
                        // A LIMIT clause in the sort order caps the number of rows read
                        if (!TextUtils.isEmpty(sortOrder)) {
                            // Only a LIMIT after position 0 is parsed. Example: "timestamp LIMIT
                            // 10 OFFSET 5" reads the text between LIMIT and OFF, giving 10;
                            // "timestamp ASC LIMIT 20" reads everything after LIMIT, giving 20.
                            int indexOf = sortOrder.indexOf("LIMIT");
                            if (indexOf > 0) {
                                int offIndex = sortOrder.indexOf("OFF");
                                if (offIndex > 0) {
                                    indexOf += 5;
                                    limit = Integer.valueOf(sortOrder.substring(indexOf, offIndex).trim()).intValue();
                                } else {
                                    limit = Integer.valueOf(sortOrder.substring(indexOf + 5).trim()).intValue();
                                }
                            }
                        }
                        LinkedList<T> linkedList = new LinkedList<>();
                        // The loop stops at whichever comes first, the cursor's end or the parsed
                        // limit.
                        for (int i = 0; query.moveToNext() && i < limit; i++) {
                            linkedList.add(mapper.map(new CursorReader(query, this.columnIndexes)));
                        }
                        list = linkedList;
                        closeCursor(query);
                        return list;
                    }
                } catch (Throwable ignored) {
                    cursor = query;
                    closeCursor(cursor);
                    return Collections.emptyList();
                }
            }
            list = Collections.emptyList();
        } catch (Throwable ignored) {
            closeCursor(cursor);
            return Collections.emptyList();
        }
        closeCursor(query);
        return list;
    }

    /**
     * Removes every row whose timestamp is at or below the given value; errors are ignored.
     */
    @Override // storage.Table
    public void deleteBefore(long timestamp) {
        try {
            this.context.getContentResolver().delete(tableUri(), "timestamp <=?", new String[]{String.valueOf(timestamp)});
        } catch (Exception ignored) {
        }
    }
}
