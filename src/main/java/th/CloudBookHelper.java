/*
 * Wraps the cloud book database singleton with file housekeeping, keyword search, book counting
 * and index building for book lists. syncCloudDb checks whether cloud.db exists in the databases
 * directory and whether the cloud table exists, then restores and/or backs up the per-user file in
 * the cloud directory. Both copy paths can release the database, and it is reopened through
 * getInstance afterwards. searchBooks fills the SQL template built in the constructor, then ranks
 * the rows in memory by where the keyword appears. The two index builders and addInitialLetters
 * turn sorted rows into section headers mixed with row positions or placeholder books.
 */
package th;

import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;

import cloudbook.CloudBook;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 什么都可以对外提供的工具类
 *
 */
public class CloudBookHelper
{
    /**
     * Created lazily by getInstance and reset to null by clear, so the next getInstance call
     * builds a fresh helper and a fresh search template.
     */
    public static CloudBookHelper instance;
    /**
     * 格式化搜索SQL的模板
     */
    public String searchSql;


    /**
     * The search template depends only on the table name, so it is built once here and reused by
     * every searchBooks call.
     */
    public CloudBookHelper()
    {
        buildSearchSql();
    }

    public static CloudBookHelper getInstance()
    {
        // Double-checked creation: the outer test avoids locking once the helper exists, and the
        // inner test stops two threads that both passed the outer test from each building an
        // instance.
        if (instance == null)
        {
            synchronized (CloudBookHelper.class)
            {
                if (instance == null)
                {
                    instance = new CloudBookHelper();
                }
            }
        }
        return instance;
    }

    public void syncCloudDb()
    {

        // cloud.db in the app databases directory is the temporary copy that restoreCloudDb and
        // backupCloudDb move data through.
        File db = new File(PATH.getDatabasesDir() + "cloud.db");
        if (db.exists())
        {
            // Restore runs only when the file exists but the cloud table does not, and a backup
            // follows it. When the file is missing, only a backup is made.
            if (!(clouddb.CloudBookDatabase.getInstance().tableExists(clouddb.CloudBookDatabase.getTableName())))
            {
                // 恢复数据
                this.restoreCloudDb(db);
                // 备份数据
                this.backupCloudDb(db);
            }
        } else
        {
            // 备份数据
            this.backupCloudDb(db);
        }
        // Touching the singleton after the copies reopens the database, since both copy paths may
        // have released it.
        clouddb.CloudBookDatabase.getInstance();
    }

    /**
     * 备份数据库
     */
    public final void backupCloudDb(File tempFile)
    {
        // The backup source is the per-user file named from the current account's user name, not
        // from the suffix stored in the database.
        File db = new File(PATH.getCloudDir()
                + clouddb.CloudBookDatabase.getDbFileName(Account.getInstance()
                .getUserName()));
        if (db.exists())
        {
            // 备份
            filebrowser.FileOperator bds = new filebrowser.FileOperator();
            // Copies the per-user file over tempFile. Nothing else happens if the source is
            // missing or the copy fails.
            boolean cpCloud = bds.copyTo(db, tempFile);
            if (cpCloud)
            {
                // When the table still does not exist after copying, the database is released
                // before the cloud.db database and the per-user file are deleted, so no open
                // handle points at removed files.
                boolean exist = clouddb.CloudBookDatabase.getInstance().tableExists(
                        clouddb.CloudBookDatabase.getTableName());
                // 备份到目标后开未存在之前删除剩余数据库和备份文件
                if (!exist)
                {
                    clouddb.CloudBookDatabase.getInstance().release();
                    APP.getAppContext().deleteDatabase(
                            "cloud.db");
                    db.delete();
                }
            }
        }
    }

    /**
     * 恢复数据库
     *
     * @param tempFile
     */
    public final void restoreCloudDb(File tempFile)
    {
        // 恢复数据
        File db = new File(PATH.getCloudDir()
                + clouddb.CloudBookDatabase.getDbFileName(clouddb.CloudBookDatabase.getInstance()
                .queryUserSuffix()));
        // The target name needs queryUserSuffix, so it is computed while the database is still
        // open. Release then happens before the copy overwrites that file.
        clouddb.CloudBookDatabase.getInstance().release();
        filebrowser.FileOperator bds = new filebrowser.FileOperator();
        boolean copied = bds.copyTo(tempFile, db);
        // 删除临时数据
        if (copied)
        {
            // The temporary cloud.db is removed only after a successful copy; a failed copy leaves
            // it in place.
            APP.getAppContext().deleteDatabase(
                    "cloud.db");
        }
    }

    /**
     * @param bookName 根据书名搜索
     */
    public List<CloudBook> searchBooks(final String bookName)
    {
        // Returns null for null or empty input, when no rows match, and on any exception; it never
        // returns an empty list.
        if (bookName == null || "".equals(bookName))
        {
            return null;
        }
        List<CloudBook> books = null;
        Cursor cursor = null;
        try
        {
            // 转义单引号，避免关键词破坏SQL语句
            String keyword = bookName.replace("'", "''");
            // The template has five %s slots. Author, name, pinyin and pinyinall each get the full
            // escaped keyword, and the last slot gets only its first character. For "ab" the final
            // clause becomes pinyinall like '%ab%' and pinyin like '%a%'.
            String sql = String.format(searchSql, keyword, keyword,
                    keyword, keyword, String.valueOf(bookName.charAt(0)).replace("'", "''"));
            cursor = clouddb.CloudBookDatabase.getInstance().query(sql);
            books = clouddb.CloudBookDatabase.cursorToList(cursor);
            if (books != null && books.size() > 0)
            {
                // 先按关键词在书名中的位置排序，位置相同时再比较拼音和作者中的位置
                Collections.sort(books, new Comparator<CloudBook>()
                {
                    // Ranks first by the keyword's index in the name, with -1 (absent) sorted
                    // last. On a tie, each side falls back to its pinyin index, replaced by the
                    // full-pinyin index when pinyin misses or full pinyin matches earlier, and
                    // then by the author index under the same rule. Full pinyin is searched with
                    // the upper-cased keyword; the other fields use the keyword as typed.
                    @Override
                    public int compare(CloudBook o1, CloudBook o2)
                    {
                        // 书名
                        int names1 = o1.name == null ? -1 : o1
                                .name.indexOf(bookName);
                        // 名字的拼音首字母
                        int pinyins1 = o1.getPinyin() == null ? -1
                                : o1.getPinyin().indexOf(bookName);
                        // 名字的全拼
                        int pinyinalls1 = o1.getPinyinAll() == null ? -1
                                : o1.getPinyinAll().indexOf(
                                bookName.toUpperCase());
                        // 作者
                        int storys1 = o1.getAuthor() == null ? -1
                                : o1.getAuthor().indexOf(bookName);
                        // 书名
                        int names2 = o2.name == null ? -1 : o2
                                .name.indexOf(bookName);
                        // 名字的拼音首字母
                        int pinyins2 = o2.getPinyin() == null ? -1
                                : o2.getPinyin().indexOf(bookName);
                        // 名字的全拼
                        int pinyinalls2 = o2.getPinyinAll() == null ? -1
                                : o2.getPinyinAll().indexOf(
                                bookName.toUpperCase());
                        // 作者
                        int storys2 = o2.getAuthor() == null ? -1
                                : o2.getAuthor().indexOf(bookName);
                        // Example with keyword "ab" and equal name indexes: pinyin null gives -1;
                        // full pinyin "XAB" gives 1, so the rank becomes 1; author "ab" gives 0,
                        // which is smaller, so the rank becomes 0.
                        if (names1 == names2)
                        {
                            // 首字母不匹配或者全拼中的位置更靠前时，就用全拼的位置
                            if (pinyins1 == -1
                                    || (pinyins1 > pinyinalls1 && pinyinalls1 != -1))
                            {
                                pinyins1 = pinyinalls1;
                            }
                            // 拼音不匹配或者作者中的位置更靠前时，就用作者的位置
                            if (pinyins1 == -1
                                    || (pinyins1 > storys1 && storys1 != -1))
                            {
                                pinyins1 = storys1;
                            }

                            if (pinyins2 == -1
                                    || (pinyins2 > pinyinalls2 && pinyinalls2 != -1))
                            {
                                pinyins2 = pinyinalls2;
                            }

                            if (pinyins2 == -1
                                    || (pinyins2 > storys2 && storys2 != -1))
                            {
                                pinyins2 = storys2;
                            }
                            // 都不含关键词的排在后面
                            if (pinyins1 != pinyins2)
                            {
                                // A side with no match goes after one that matches. Equal ranks,
                                // including both -1, fall through to the subtraction and compare
                                // as 0.
                                if (pinyins1 == -1)
                                {
                                    return 1;
                                }
                                if (pinyins2 == -1)
                                {
                                    return -1;
                                }
                            }
                            // Both ranks are non-negative or equal here, so the subtraction cannot
                            // overflow.
                            return pinyins1 - pinyins2;
                        } else if (names1 != names2)
                        {
                            // 书名不含关键词的排在后面
                            if (names1 == -1)
                            {
                                return 1;
                            }
                            if (names2 == -1)
                            {
                                return -1;
                            }
                            // 都包含关键词时，位置小的排在前面
                            return names1 - names2;
                        }
                        return 0;
                    }

                });

            } else
            {
                return null;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        } finally
        {
            // 关闭游标
            Util.close(cursor);
        }
        return books;
    }

    /**
     * 查询书籍列表游标
     *
     * @return
     */
    public Cursor queryListByPinyinCursor()
    {
        // The cursor goes straight to the caller, who must close it; buildPinyinIndex can turn it
        // into section headers.
        return clouddb.CloudBookDatabase.getInstance().queryCursorByPinyin();
    }

    /**
     * 取注释游标
     *
     * @return
     */
    public Cursor getNoteCursor()
    {
        return clouddb.CloudBookDatabase.getInstance().queryRecentCursor();
    }

    /**
     * 过滤掉出现在Booklist表中的记录
     *
     * @return
     */
    public List<CloudBook> getBooksExcludingBookList()
    {
        List<CloudBook> books = null;

        Cursor cursor = null;
        try
        {
            // All books come from the pinyin-ordered query. Rows whose bookid appears in the
            // booklist table of the main database are then removed.
            books = clouddb.CloudBookDatabase.getInstance().queryListByPinyin();
            String sql = "select bookid from booklist";
            cursor = DBAdapter.getInstance().execRawQuery(sql);

            if (cursor != null && cursor.getCount() > 0)
            {
                List<CloudBook> bookInList = new ArrayList<CloudBook>();
                while (cursor.moveToNext())
                {
                    // Placeholder books carry only bookId, so removeAll below matches them against
                    // the loaded list through CloudBook's equals.
                    CloudBook book = new CloudBook();
                    book.bookId = cursor.getInt(cursor
                            .getColumnIndex("bookid"));
                    bookInList.add(book);
                }
                if (books != null)
                {
                    books.removeAll(bookInList);
                }
            }
        } catch (Exception e)
        {
            // On failure the list is returned as far as it got: null if loading failed, unfiltered
            // if the booklist step failed.
            e.printStackTrace();
        } finally
        {
            Util.close(cursor);
        }
        return books;
    }

    public void buildSearchSql()
    {
        // %% becomes a literal % under String.format, giving like '%keyword%'. Rows with status 1
        // are excluded, as in countBooks.
        searchSql = "select * from " + clouddb.CloudBookDatabase.getTableName()
                + " where status <> 1 and (author like '%%%s%%' or name like '%%%s%%' or pinyin like '%%%s%%' or (pinyinall like '%%%s%%' and pinyin like '%%%s%%'))";
    }

    /**
     * @param cursor 外界传入的游标，其中要有pinyin字段
     * @return
     */

    public List<String> buildPinyinIndex(Cursor cursor)
    {
        // Returns null for a null or closed cursor. Otherwise the cursor is moved through every
        // row but not closed.
        if (cursor == null || cursor.isClosed())
        {
            return null;
        }
        String preTitle = null;
        List<String> indice = new ArrayList<String>();
        int pinyinColumn = cursor.getColumnIndex("pinyin");
        int len = cursor.getCount();
        for (int i = 0; i < len; i++)
        {
            cursor.moveToPosition(i);
            String pinyin = cursor.getString(pinyinColumn);
            // Rows with empty pinyin, or whose upper-cased first character falls outside A–Z, are
            // grouped under '#'.
            char c = TextUtils.isEmpty(pinyin) ? '#' : Character
                    .toUpperCase(pinyin.charAt(0));
            if ((c < 'A') || (c > 'Z'))
            {
                c = '#';
            }

            String title = String.valueOf(c);
            // A header is added only when the letter changes, so the list mixes letters and row
            // positions: pinyins "an", "ao", "bo" give [A, 0, 1, B, 2]. If the cursor is not
            // ordered by pinyin, headers repeat.
            if (preTitle == null || !preTitle.equals(title))
            {
                indice.add(title);
                preTitle = title;
            }
            indice.add(Integer.toString(i));
        }
        return indice;
    }

    /**
     * 添加索引对象to 集合
     */
    public void addInitialLetters(List<CloudBook> books)
    {
        // Changes the list in place: it inserts a header book before each run of the same initial
        // letter and overwrites every book's coverPath with its letter.
        if (books == null || books.isEmpty())
        {
            return;
        }
        char firstChar;

        CloudBook initial;
        CloudBook preBook = null;
        String pinyinFirst;
        for (int i = 0; i < books.size(); i++)
        {
            CloudBook book = books.get(i);
            // Unlike buildPinyinIndex, the letter here comes from the full pinyin.
            pinyinFirst = book.getPinyinAll();
            firstChar = TextUtils.isEmpty(pinyinFirst) ? '#' : Character
                    .toUpperCase(pinyinFirst.charAt(0));
            if ((firstChar < 'A') || (firstChar > 'Z'))
            {
                firstChar = '#';
            }
            pinyinFirst = book.coverPath = String.valueOf(firstChar);
            // not equal
            if (preBook == null || !preBook.coverPath.equals(pinyinFirst))
            {
                // preBook only ever points at the last inserted header, whose coverPath holds the
                // current letter, so a new header appears only when the letter changes.
                initial = new CloudBook();
                initial.coverPath = book.coverPath;
                initial.ifFlag = 1; // 索引标志
                initial.group = book.group;
                // Inserting at i shifts the current book to i+1. The extra i++ plus the loop's own
                // increment then moves to the next original book, so A1, A2, B1 become [A], A1,
                // A2, [B], B1.
                books.add(i, initial);
                preBook = initial;
                i++;
            }
        }
    }

    /**
     * 保存NovelList 不宜在主线程进行
     *
     * @param list
     */
    public void saveBooks(List<CloudBook> list)
    {
        clouddb.CloudBookDatabase.getInstance().saveBooks(list);
    }

    /**
     * 取NovelList 不宜在主线程进行
     *
     * @return
     */
    public List<CloudBook> loadBooks()
    {
        return clouddb.CloudBookDatabase.getInstance().queryListByPinyin();
    }

    /**
     * @param cursor 外界传入的游标，其中要有updatetime字段
     * @return
     */

    public List<String> buildUpdateTimeIndex(Cursor cursor)
    {
        if (cursor == null || cursor.isClosed())
        {
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM");
        Date date = new Date();
        String preIndex = null;
        List<String> indice = new ArrayList<String>();
        // updatetime is read as epoch milliseconds and labelled by year/month in the default time
        // zone. A label is added each time it changes, followed by row positions, in the same
        // shape as buildPinyinIndex.
        int upTimeColumn = cursor.getColumnIndex("updatetime");
        int len = cursor.getCount();
        for (int i = 0; i < len; i++)
        {
            cursor.moveToPosition(i);
            // 毫秒串型化
            long time = cursor.getLong(upTimeColumn);
            date.setTime(time);
            String index = dateFormat.format(date);
            if (preIndex == null || !preIndex.equals(index))
            {
                indice.add(index);
                preIndex = index;
            }
            indice.add(String.valueOf(i));
        }
        return indice;
    }

    /**
     * 清空引用，以释放instance占用的内存
     */
    public void clear()
    {
        // The database is released before the singleton is dropped, so a later getInstance builds
        // a new helper.
        clouddb.CloudBookDatabase.getInstance().release();
        instance = null;
    }

    /**
     * 更改书籍状态标记
     *
     * @param nid
     * @return
     */

    public boolean updateStatus(int nid)
    {
        return clouddb.CloudBookDatabase.getInstance().updateStatus(nid);
    }

    /**
     * 统计cloud.db 中的书数量
     *
     * @return
     */
    public int countBooks()
    {
        Cursor cursor = null;
        int count = 0;
        try
        {
            String selectionStatus = "status <> 1";
            String sql = "select count(*) from " + clouddb.CloudBookDatabase.getTableName()
                    + " where " + selectionStatus;
            cursor = clouddb.CloudBookDatabase.getInstance().query(sql);
            // Returns 0 when the query fails, yields no row or throws. Rows with status 1 are not
            // counted, as in searchBooks.
            if (cursor != null && cursor.moveToFirst())
            {
                count = cursor.getInt(0);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            Util.close(cursor);
        }
        return count;
    }
}
