package gl;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import ph.CartoonBookHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Finds books whose server chapter count exceeds the local one and stores the new count in the
 * database.
 */
public class BookUpdateChecker {

    public static BookUpdateChecker instance;
    public vm.HttpChannel pendingRequest;
    public LinkedHashMap<Integer, String> tipContents = new LinkedHashMap<Integer, String>();

    /**
     * Get the instance of BookUpdateChecker
     */
    public static BookUpdateChecker getInstance() {
        // Created lazily under the class lock, so concurrent callers get the same instance.
        synchronized (BookUpdateChecker.class) {
            if (instance == null)
                return instance = new BookUpdateChecker();
            else
                return instance;
        }
    }


    /**
     * For downloaded books the local count comes from CartoonBookHelper; for all others it comes
     * from the index file.
     */
    private void updateBooks(List<BooksLanguageBean> books) {

        for (BooksLanguageBean item : books) {
            int remoteCount = item.chapter_count;
            int bookid = item.book_id;
            int localCount;
            // 下载过的book从自身获取章节数
            if (downloadedBookIds.contains(String.valueOf(bookid))) {
                localCount = CartoonBookHelper.getChapterCount(String.valueOf(bookid));
            } else {
                localCount = readLocalChapterCount(bookid);
            }

            //远端章节总数不多于本地章节总数，或本地章节数为0时跳过
            if (remoteCount <= localCount || localCount == 0) {
                // A missing or unreadable index file gives Integer.MAX_VALUE, so such books are
                // always skipped.
                continue;
            } else {
                //查询book对象
                BookItem catalog = DBAdapter.getInstance().queryBookID(bookid);
                if (catalog == null) {
                    // Returns from the whole method, so the remaining books of this result are not
                    // processed.
                    return;
                }
                // Stores the server count; message 116 then carries the book file.
                catalog.mNewChapCount = remoteCount;
                DBAdapter.getInstance().updateBook(catalog);

                APP.sendMessage(116, catalog.mFile);
            }
        }
    }

    /**
     * Filled by checkBookUpdates. updateBooks uses it to pick where the local count is read from.
     */
    public ArrayList<String> downloadedBookIds = new ArrayList<>();

    public void checkBookUpdates() {

        // Magazine books are checked separately and regardless of the query below.
        new MagicUpdateTask().execute(BookUpdateChecker::findMagazineBooks);

        try {
            Cursor cursor = DBAdapter.getInstance().queryBooks("type == \"10\" or downtotalsize == \"4369\"",
                    "readlasttime desc", null);

            String bookId_string = "";
            StringBuilder buffer = new StringBuilder();
            int count = 0;
            while (cursor.moveToNext()) {
                bookId_string = cursor.getString(cursor.getColumnIndex("bookid"));
                String status = cursor.getString(cursor.getColumnIndex("bookstatus"));
                int downloadSize = cursor.getInt(cursor.getColumnIndex("downtotalsize"));
                // Books with status "1" are not checked.
                if (status.equals("1")) {
                    continue;
                }

                //bookId为空，不更新
                if (TextUtils.isEmpty(bookId_string)) {
                    continue;
                }

                //取50本书的更新信息
                if (count >= 50) {
                    break;
                }
                //book已下载，判断downloadSize
                if (CartoonBookHelper.isDownloadedType(downloadSize)) {
                    downloadedBookIds.add(bookId_string);
                }

                // Ids are joined with commas and the trailing one is removed below: "12,34,"
                // becomes "12,34".
                buffer.append(bookId_string);
                buffer.append(",");
                count++;
            }
            cursor.close();
            String bookIds = buffer.toString();
            if (!TextUtils.isEmpty(bookIds)) {
                bookIds = buffer.deleteCharAt(bookIds.length() - 1).toString();
            }

            // No request when no book qualified.
            if (TextUtils.isEmpty(bookIds)) {
                return;
            }

            LOG.debug("check book update bookIds:" + bookIds);

            new ak.BookUpdateService().queryUpdates(bookIds).enqueue(new Callback<Result<List<BooksLanguageBean>>>() {

                @Override
                public void onResponse(@NonNull Call<Result<List<BooksLanguageBean>>> call, @NonNull Response<Result<List<BooksLanguageBean>>> response) {
                    if (response.body() != null) {
                        // The body may hold a null list; onUpdateResult ignores null and empty
                        // lists.
                        BookUpdateChecker.this.onUpdateResult(response.body().body);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Result<List<BooksLanguageBean>>> call, @NonNull Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList findMagazineBooks(int fileKind) {
        return DBAdapter.getInstance().queryMagazineUpdateBook(fileKind);
    }

    public final void onUpdateResult(List<BooksLanguageBean> result) {

        try {
            if (result == null || result.isEmpty())
                return;

            // updateBooks is posted rather than run inside this callback.
            APP.post(() -> updateBooks(result));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the chapter total from the book's local index file.
     *
     * @return Integer.MAX_VALUE if the file is missing or cannot be parsed.
     */
    public final int readLocalChapterCount(int bookId) {
        // Parse failures are swallowed and also return Integer.MAX_VALUE.
        File f = new File(PATH.getIndexFilePath(bookId));
        int count = Integer.MAX_VALUE;
        try {
            if (f.exists()) {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser parser = factory.newSAXParser();
                XMLReader xreader = parser.getXMLReader();
                ChapterCountHandler handler = new ChapterCountHandler();
                xreader.setContentHandler(handler);
                InputSource is = new InputSource(new FileInputStream(f));
                xreader.parse(is);
                count = handler.chapterCount;
            }
        } catch (Exception e) {
        }

        return count;
    }

    /**
     * Put a tip for the give book id.
     *
     * @param id
     * @param tip
     */
    public synchronized void putTip(int id, String tip) {
        // putTip, getTip and reset share the instance lock.
        tipContents.put(id, tip);
    }

    /**
     * gain a tip for the given books id.
     *
     * @param bookId the book id whose tip will be gained.
     * @return the tip text.
     */
    public synchronized String getTip(int bookId) {
        // Null when no tip was stored for the id.
        return tipContents.get(bookId);
    }

    /**
     * Clears the tips and cancels the pending request.
     */
    public synchronized void reset() {
        tipContents.clear();
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }
}
