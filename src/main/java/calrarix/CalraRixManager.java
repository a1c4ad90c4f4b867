/*
 * Reads the bundled book list from a raw XML resource and records which bundled book ids are
 * already on the shelf, kept as a comma-joined string in SPHelperTemp. It also copies bundled
 * books, covers, page templates and theme files out of the app package. The usual order is
 * initBookshelf, then loadBookIds, which calls loadInternalBooks to fill bookList, novelNames and
 * version, and then sets needUpdate by comparing version with the stored version. After that,
 * syncBooks copies each listed book and cover and inserts it into the database. bookIdSet and the
 * synchronized methods share the one instance returned by getInstance.
 */
package calrarix;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import ph.CartoonBookHelper;

public final class CalraRixManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static CalraRixManager instance;
    /**
     * One entry per Book element, in document order; loadInternalBooks refills it and syncBooks
     * clears it when no update is needed.
     */
    public List<bookinfo.CalraRix> bookList = new ArrayList<bookinfo.CalraRix>();
    /**
     * Holds BookId strings, not names: the id of every Book whose second attribute is "1";
     * containsBook scans it.
     */
    public List<String> novelNames = new ArrayList<String>();
    /**
     * Stays null until syncBooks first runs, so getNovelIds can return null; it receives the
     * mBookID of each book inserted successfully.
     */
    public List<Integer> novelIds;
    /**
     * Ids of bundled books already placed, loaded from "file_internal_books" and written back by
     * syncBooks as a comma-joined string.
     */
    public HashSet<String> bookIdSet = new HashSet<String>();

    /**
     * Comes from the first attribute of the resources element; it is 0 until loadInternalBooks has
     * parsed the XML.
     */
    public int version;
    /**
     * Set by loadBookIds; when false, syncBooks only clears bookList and copies nothing.
     */
    public boolean needUpdate = false;

    /**
     * Builds the instance inside a lock on the class the first time, and returns the same object
     * on later calls.
     */
    public static CalraRixManager getInstance() {
        if (instance == null) {
            synchronized (CalraRixManager.class) {
                instance = new CalraRixManager();
            }
        }
        return instance;
    }

    /**
     * Stored as the path of the shelf row with type 13 and weight -1000, which is how the existing
     * row is found again.
     */
    public static final String NET_BOOK_PATH = "Net_Book_Path";

    // 加载已经选中了的书籍
    public synchronized void loadBookIds() {
        // An empty or missing value leaves bookIdSet as it is, without clearing it.
        String read = SPHelperTemp.getInstance().getString("file_internal_books", "");
        if (!TextUtils.isEmpty(read)) {

            if (bookIdSet != null) {
                bookIdSet.clear();
            } else {
                bookIdSet = new HashSet<String>();
            }

            // For example "12,34" adds "12" and "34"; repeated ids collapse in the set.
            String[] ids = read.split(",");
            int i = 0;
            while (i < ids.length) {
                bookIdSet.add(ids[i]);
                i++;
            }

        }

        // Must run before the version check below, because version is only set while the XML is
        // parsed.
        loadInternalBooks();

        int l = SPHelper.getInstance().getInt("file_internal_books_ver", 0);
        // For example, a stored value of 0, an XML version of 5 and a new user give true; an old
        // user with a stored 0 gets false but still passes the next check because l is 0.
        needUpdate = l != version && Util.isNewUser();
        if (l != version && (l == 0 || Util.isNewUser())) {// 第一次运行程序
            // 记录网络路径
            BookItem n = new BookItem();
            n.mFile = NET_BOOK_PATH;
            n.mType = 13;
            n.mShelfOrderWeight = -1000;
            n.mShelfHide = false;
            // Looks up the entry row by its path so that it is not inserted twice.
            BookItem it = DBAdapter.getInstance().queryBook(n.mFile);
            if (it == null) {
                // Rows with a null path are removed before the entry row is inserted.
                DBAdapter.getInstance().execSQL("delete from booklist where path is null");
                DBAdapter.getInstance().insertBookFirst(n, 100000000, 5);
            } else { 	// 替换老用户网络书入口信息
                // The row is only rewritten when its path is empty or its weight differs, so later
                // runs leave a correct row alone.
                if (TextUtils.isEmpty(it.mFile) || it.mShelfOrderWeight != -1000) {
                    it.mShelfOrderWeight = -1000;
                    it.mShelfHide = false;
                    it.mFile = n.mFile;

                    DBAdapter.getInstance().updateBook(it);
                }


            }

        }
        if (l != version && l == 0) {
            // On a first run this stores at least 1, so later launches no longer see 0; for
            // example, version 5 stores 4. The full version is written only by syncBooks once
            // every book was handled.
            SPHelper.getInstance().setInt("file_internal_books_ver", Math.max(1, version - 1));
        }

        if (!needUpdate)
            return;
    }


    /**
     * Id 0 is never selected. Otherwise each stored string is compared with the decimal form of
     * id, so 42 matches "42" but not "042".
     */
    public synchronized boolean isSelectedBook(int id) {
        if (id == 0)
            return false;
        int size = bookIdSet == null ? 0 : bookIdSet.size();
        if (size == 0)
            return false;
        Iterator<String> it = bookIdSet.iterator();
        while (it.hasNext()) {
            String s = it.next();
            if (s.equals(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears both lists and then parses R.raw.internal_books. Any parse or number error is printed
     * and swallowed, so the lists may hold only the books read before the error; the stream is
     * closed in finally.
     */
    public final void loadInternalBooks() {
        bookList.clear();
        novelNames.clear();
        InputStream ins = null;
        try {
            ins = APP.getAppContext()
                    .getResources().openRawResource(R.raw.internal_books);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            parser.parse(ins, new DefaultHandler() {

                // The Book being built. Child elements write into it, so they must come after
                // their Book start tag; endElement appends it when the Book closes.
                public bookinfo.CalraRix book;

                @Override
                public void endDocument() throws SAXException {
                    super.endDocument();
                }

                @Override
                public void endElement(String uri, String localName, String name)
                        throws SAXException {
                    super.endElement(uri, localName, name);
                    if (localName.equals("Book")) {
                        bookList.add(book);
                    }
                }

                @Override
                public void startDocument() throws SAXException {
                    super.startDocument();
                }

                @Override
                public void startElement(String uri, String localName,
                                         String name, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, name, attributes);
                    // Takes the first attribute by position, whatever its name, so every element
                    // depends on attribute order.
                    String s = attributes.getValue(0);
                    if (localName.equals("resources")) {
                        // parseInt throws on a non-numeric value, which ends the whole parse
                        // through the outer catch.
                        version = Integer.parseInt(s);
                    } else if (localName.equals("Book")) {
                        book = new bookinfo.CalraRix();
                        book.fileName = s;
                        // The second attribute is read by position as the novel flag; a Book with
                        // one attribute keeps the flag null.
                        if (attributes.getLength() >= 2) {
                            book.novelFlag = attributes.getValue(1);

                        }
                        // Unlike the others, resType is looked up by name and only parsed when
                        // StringUtil.isNullWord rejects it as empty.
                        String resType = attributes.getValue("resType");

                        if (!pm.StringUtil.isNullWord(resType))
                            book.resType = Integer.parseInt(resType);
                    } else if (localName.equals("BookDisplay")) {
                        book.display = Integer.parseInt(s);
                    } else if (localName.equals("BookId")) {
                        // The novel flag is already set here because the Book start tag came
                        // first.
                        book.bookId = s;
                        // novelNames receives the id of each book whose flag is "1".
                        if ("1".equals(book.novelFlag) && s != null)
                            novelNames.add(s);
                    } else if (localName.equals("BookResPath")) {
                        book.resPath = s;
                    } else if (localName.equals("BookInstenalCoverName")) {
                        book.coverName = s;
                    } else if (localName.equals("ResourceId")) {
                        book.resourceId = Integer.parseInt(s);
                    } else if (localName.equals("ResourceName")) {
                        book.resourceName = s;
                    }
                }

                @Override
                public void startPrefixMapping(String prefix, String uri)
                        throws SAXException {
                    super.startPrefixMapping(prefix, uri);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (ins != null)
                    ins.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Id 0 is never contained; otherwise it does a linear scan of novelNames against the decimal
     * string of id.
     */
    public synchronized boolean containsBook(int id) {
        if (id == 0)
            return false;
        int size = novelNames == null ? 0 : novelNames.size();
        for (int i = 0; i < size; i++) {
            if (novelNames.get(i).equals(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies each raw resource into PATH.getCoverDir() only when the target is missing, so
     * existing files are never overwritten. An exception stops all the copies after it and is only
     * printed.
     */
    public synchronized void copyCoverFiles() {
        try {
            String n = PATH.getCoverDir() + "cover.xhtml";
            if (!FILE.isExist(n)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.cover), n);
            }

            String t = PATH.getCoverDir() + "cover_vertical.xhtml";
            if (!FILE.isExist(t)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.cover_vertical), t);
            }
            n = PATH.getCoverDir() + "cover_en.xhtml";
            if (!FILE.isExist(n)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.cover_en), n);
            }

            t = PATH.getCoverDir() + "cover_vertical_en.xhtml";
            if (!FILE.isExist(t)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.cover_vertical_en), t);
            }

            n = PATH.getCoverDir() + "cover_2.png";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.cover_2), n);

            n = PATH.getCoverDir() + "totalbookdown.xhtml";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.totalbookdown), n);

            n = PATH.getCoverDir() + "totalbookdown_bg.jpg";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.totalbookdown_bg), n);

            n = PATH.getCoverDir() + "totalbookdown_button.png";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.totalbookdown_button), n);

            n = PATH.getCoverDir() + "order_900.xhtml";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.order_900), n);

            n = PATH.getCoverDir() + "order_940_native_fee.xhtml";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.order_940_native_fee), n);

            n = PATH.getCoverDir() + "order_content_v2.xhtml";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.order_content_v2), n);

            n = PATH.getCoverDir() + "order_btn_bg.png";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.order_btn_bg), n);

            n = PATH.getCoverDir() + "icon_arrow_r.png";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.icon_arrow_r), n);

            n = PATH.getCoverDir() + "read_fee_auto_buy1.png";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_fee_auto_buy1), n);

            n = PATH.getCoverDir() + "read_fee_auto_buy2.png";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_fee_auto_buy2), n);

            n = PATH.getCoverDir() + "read_fee_gift.png";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_fee_gift), n);

            n = PATH.getCoverDir() + "read_fee_count_down.png";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_fee_count_down), n);

            n = PATH.getCoverDir() + "chapter_comment.xhtml";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.chapter_comment), n);

            n = PATH.getCoverDir() + "read_chapter_comment_close.png";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment_close), n);

            n = PATH.getCoverDir() + "read_chapter_comment1.png";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment1), n);

            n = PATH.getCoverDir() + "read_chapter_comment2.png";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment2), n);

            n = PATH.getCoverDir() + "read_chapter_comment3.png";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment3), n);

            n = PATH.getCoverDir() + "read_chapter_comment4.png";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment4), n);

            n = PATH.getCoverDir() + "read_chapter_comment5.png";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment5), n);

            n = PATH.getCoverDir() + "icon_add_library.png";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.icon_add_library), n);

            n = PATH.getCoverDir() + "icon_added_library.png";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.icon_added_library), n);

            n = PATH.getCoverDir() + "img_chap_footer_cover_default.png";
            if (!FILE.isExist(n))
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.img_chap_footer_cover_default), n);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    public List<Integer> getNovelIds() {
        return novelIds;
    }

    /**
     * The shelf items are built at most once, gated by the "bookshelfItemCreate" flag, and
     * loadBookIds always runs afterwards.
     */
    public synchronized void initBookshelf() {
        final app.bookshelf.ShelfItemCreator bts = new app.bookshelf.ShelfItemCreator();
        if (!SPHelperTemp.getInstance().getBoolean("bookshelfItemCreate", false)) {
            // If the table already exists, only the flag is set; otherwise createShelfItems runs
            // and this method does not set the flag.
            if (DBAdapter.getInstance().queryShelfItemTableExist()) {
                SPHelperTemp.getInstance().setBoolean("bookshelfItemCreate", true);
            } else {
                bts.createShelfItems();
            }
        }
        loadBookIds();
    }

    /**
     * A stored theme version of 6 means the copy is done. Otherwise it deletes the old theme
     * files, copies the listed assets, and only then stores 6, so a failure part way leaves the
     * old value and the next call retries.
     */
    public void copyThemeFiles() {
        try {
            int versionV = SPHelper.getInstance().getInt("file_internal_theme_ver", 0);
            if (versionV == 6) {
                return;
            }

            File f = new File(PATH.getSharedPrefsDir());
            if (f.exists()) {
                // The filter deletes matching files as a side effect and returns false, so the
                // listing itself is thrown away; theme_user.xml is kept.
                f.list(new FilenameFilter() {

                    @Override
                    public boolean accept(File dir, String filename) {
                        if (filename == null)
                            return false;
                        if (filename.startsWith("theme_") && !filename.equals("theme_user.xml")) {
                            FILE.delete(dir + "/" + filename);//删除主题包(theme_***.xml)
                        }
                        return false;
                    }
                });
            }

            // Each name in theme_list11 is an asset path, copied under the same name into the
            // shared prefs directory when missing.
            String[] themeFiles = APP.getResources().getStringArray(R.array.theme_list11);
            // Builds a string for the log only; for example, a.xml and b.xml give "[a.xml, b.xml,
            // ]".
            String t = "[";
            for (int i = 0; i < themeFiles.length; i++) {
                InputStream ins = APP.getAppContext().getAssets()
                        .open(themeFiles[i]);

                String n = PATH.getSharedPrefsDir() + themeFiles[i];
                if (!FILE.isExist(n)) {
                    FILE.writeFile(ins, n);//把主题包从安装包里拷贝出来
                }
                ins.close();
                t += themeFiles[i] + ", ";
            }
            t += "]";
            LOG.debug("themeFiles: " + themeFiles.toString() + ": " + t);
            SPHelper.getInstance().setInt("file_internal_theme_ver",
                    6);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each book is written into the user books dir if it is a novel, or into the books dir if it
     * is not, and then inserted into the database. count tracks the books handled; version is
     * stored only when count reaches the list size, so a skipped book makes the next launch try
     * again.
     */
    public synchronized void syncBooks() {
        if (!needUpdate) {
            bookList.clear();
            return;
        }
        int size = bookList == null ? 0 : bookList.size();
        if (novelIds == null) {
            novelIds = new ArrayList<Integer>();
        }
        try {
            int count = 0;
            for (int i = 0; i < size; i++) {
                bookinfo.CalraRix book = bookList.get(i);
                // A null entry stops the loop, so count stays below size and version is not
                // stored.
                if (book == null)
                    break;
                boolean novel = book.novelFlag != null && book.novelFlag.equals("1");
                // 如果未插入SD卡，仅复制小说
                if (novel || (SDCARD.isMounted() && SDCARD.isWritable())) {
                    String bookIr = novel ? PATH.getUserBooksDir() : PATH
                            .getBooksDir();
                    String coverDir = novel ? PATH.getInternalCoverDir() : PATH
                            .getCoverDir();

                    File f = new File(bookIr);
                    if (!f.exists()) {
                        // If the directory cannot be created, the method returns before the id
                        // string and version are saved.
                        if (!f.mkdirs())
                            return;
                    }

                    String bookPath = bookIr + book.fileName;
                    // Books of type two take the cover name from resPath, others from bookPath; in
                    // both cases it is the base name from FILE.getNameNoPostfix plus ".jpg".
                    String coverPath = coverDir

                            + (CartoonBookHelper.isTypeTwo(book.resType)
                            ? FILE.getNameNoPostfix(book.resPath) + ".jpg"
                            : FILE.getNameNoPostfix(bookPath)
                            + ".jpg");

                    BookItem item = new BookItem(bookPath);
                    // The file name must contain a dot: for "Story.txt", "Story" is passed on,
                    // while a name without a dot makes substring throw, which ends the sync in the
                    // final catch.
                    item.mName = Util.getClearBookName(book.fileName.substring(0,
                            book.fileName.lastIndexOf(".")));
                    item.mAuthor = "";
                    item.mCharset = "UTF-16LE";
                    item.mType = BitmapCache.BitmapUtil.getBookType(book.fileName);
                    item.mResourceType = book.resType;
                    item.mCoverPath = coverPath;
                    item.mShelfHide = book.display == 1;

                    // An empty bookId gives 0, and books with id 0 are not added to bookIdSet
                    // below.
                    item.mBookID = TextUtils.isEmpty(book.bookId) ? 0 : Integer.parseInt(book.bookId);
                    item.mResourceId = book.resourceId;
                    item.mResourceName = book.resourceName;

                    File out = new File(bookPath);
                    // Type two books have no book file copied; other book files come from assets
                    // only when absent.
                    if (!out.exists() && !CartoonBookHelper.isTypeTwo(book.resType)) {
                        // 书籍文件
                        InputStream ins = APP.getAppContext()
                                .getAssets().open(book.resPath);
                        FILE.writeFile(ins, bookPath);
                        if (ins != null)
                            ins.close();
                    }

                    out = new File(coverPath);
                    if (!out.exists()) {
                        // 封面
                        InputStream ins = APP.getAppContext()
                                .getAssets().open(book.coverName);
                        FILE.writeFile(ins, coverPath);
                        if (ins != null)
                            ins.close();
                    }


                    DBAdapter dba = DBAdapter.getInstance();
                    int order = DBAdapter.getInstance().queryFirstOrder();
                    // For type two, r is 1 when addBookItem returns non-null and -1 otherwise.
                    // Other books are inserted with one less than the first order from
                    // queryFirstOrder. Only a result other than -1 adds the id to novelIds.
                    long r = CartoonBookHelper.isTypeTwo(book.resType) ?
                            (CartoonBookHelper.addBookItem(String.valueOf(item.mBookID), 1, 1, item.mName, item.mAuthor) != null ? 1 : -1)
                            : dba.insertBookFirst(item, order - 1, 1);
                    if (r != -1) {
                        novelIds.add(item.mBookID);
                    }

                    // count grows for every book handled, whether or not the insert succeeded.
                    count++;
                    if(item.mBookID != 0){
                        bookIdSet.add(book.bookId);
                    }
                }
            }


            // Rewrites the stored id list, for example {"12","34"} as "12,34", in the set's
            // iteration order; the size check keeps deleteCharAt from running on an empty builder.
            if (bookIdSet != null && bookIdSet.size() > 0) {
                StringBuilder sb = new StringBuilder();

                Iterator<String> it = bookIdSet.iterator();

                while (it.hasNext()) {
                    String e = it.next();
                    sb.append(e);
                    sb.append(",");
                }
                sb.deleteCharAt(sb.length() - 1);


                SPHelperTemp.getInstance().setString("file_internal_books", sb.toString());
            }

            // 已全部加入书架
            if (count == size) {
                // Only reached when every listed book was handled, which stops needUpdate from
                // being set on later launches.
                SPHelper.getInstance().setInt("file_internal_books_ver",
                        version);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }



    /**
     * Unselected ids return url unchanged. A selected id turns "/a" into "/a?src=IS" and "/a?b=1"
     * into "/a?b=1&src=IS"; a "?" at index 0 does not count, so "?" is appended instead of "&".
     */
    public synchronized String appendSelectedParam(String url, int id) {
        boolean selected = getInstance().isSelectedBook(id);
        String u = url;
        StringBuffer sb = new StringBuffer();
        if (selected) {
            sb.append("src=IS");
            if (url.indexOf("?") > 0) {
                u = url + "&" + sb.toString();
            } else {
                u = url + "?" + sb.toString();
            }
        }
        return u;
    }
}
