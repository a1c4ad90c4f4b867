/*
 * Keeps a book's chapter list in memory and in the book's index XML file, and fetches a fresh list
 * from the chapter-list service. ChapterXmlHandler parses both the local index and the downloaded
 * file in one SAX pass, giving chapters plus the book's version and status. getChapters and
 * loadChapters read the local index first and then may call requestChapters, which downloads into
 * the shared CACHE_FILE. The loader's listener calls parseCacheFile once the file is saved, and
 * that method copies a non-empty download over the index and reports results through APP messages.
 * The static loading flag lets only one request run at a time across all instances.
 */
package gl;

import android.text.TextUtils;
import android.util.Xml;

import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.EBK3ChapterItem;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;
import vm.HttpChannel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;
import org.xmlpull.v1.XmlSerializer;

public class ChapterCache implements Serializable {
    private static final long serialVersionUID = -384668919236586003L;
    /**
     * Tag names of the chapter-list XML that is both parsed and written here: each "cp" element
     * wraps one chapter, whose "id", "cn", "cv" and "cs" children carry its 1-based number, name,
     * edit version and deleted flag, while "vs", "bs" and "totalRecord" describe the whole book.
     */
    public static final String ELEMENT_CHAPTER = "cp";
    public static final String ELEMENT_CHAPTER_NAME = "cn";
    public static final String ELEMENT_CHAPTER_ID = "id";
    public static final String ELEMENT_CHAPTER_STATUS = "cs";
    public static final String ELEMENT_CHAPTER_VERSION = "cv";
    public static final String ELEMENT_BOOK_VERSION = "vs";
    public static final String ELEMENT_TOTAL_RECORD = "totalRecord";
    public static final String ELEMENT_BOOK_STATUS = "bs";

    public static final int TYPE_CHAPTER_ID = 0x12;
    public static final int TYPE_CHAPTER_NAME = 0x11;
    public static final int TYPE_CHAPTER_STATUS = 0x13;
    public static final int TYPE_CHAPTER_VERSION = 0x14;

    /**
     * Bits that ChapterXmlHandler ORs into currentTag on entering an element; chapter-child values
     * include the 0x10 chapter bit, so inside a cp element 0x10 | 0x12 gives exactly 0x12 and
     * endElement's equality test for the id matches, while the book-level values have no 0x10 bit.
     */
    public static final int STATE_CHAPTER = 0x10;
    public static final int STATE_CHAPTER_NAME = 0x11;
    public static final int STATE_CHAPTER_ID = 0x12;
    public static final int STATE_CHAPTER_STATUS = 0x13;
    public static final int STATE_CHAPTER_VERSION = 0x14;
    public static final int STATE_BOOK_VERSION = 0x100;
    public static final int STATE_TOTAL_RECORD = 0x120;
    public static final int STATE_BOOK_STATUS = 0x130;

    /**
     * A value of 0 disables loading: getChapters and loadChapters skip all work and
     * requestChapters returns before starting a download.
     */
    public int bookId;
    /**
     * Book status text from the "bs" element; parseCacheFile turns it into 0 when it is empty,
     * null or "N", and 1 otherwise.
     */
    public String extraInfo = "";
    /**
     * Chooses which messages parseCacheFile and onLoadEvent send; getChapters clears it,
     * loadChapters sets it from its argument.
     */
    public boolean fromUi;
    public ArrayList<ChapterItem> chapters;
    /**
     * Download currently in flight; a new request cancels it and deletes the shared download file
     * before starting another.
     */
    public vm.HttpChannel loader;
    /**
     * Checked before parsing and before UI messages are sent; requestChapters resets it to false
     * for each new request.
     */
    public boolean cancelled;
    /**
     * Size of the held list after a local read or a non-UI server parse; getRemaining derives its
     * result from it.
     */
    public int chapterCount;
    /**
     * serverVersion is the "vs" value read from the local index, cacheVersion the "vs" value read
     * from the downloaded file.
     */
    public int serverVersion;
    public int cacheVersion;
    public String chapterTitle;
    /**
     * One download path shared by every instance and every book, which is why requestChapters
     * deletes it when replacing a loader.
     */
    public static final String CACHE_FILE = PATH.getCacheDir() + "cl.cache2";
    public static final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * SAX handler that builds one EBK3ChapterItem per cp element; startDocument gives each parse a
     * fresh list and text buffer.
     */
    public class ChapterXmlHandler extends DefaultHandler2 {

        public ArrayList<ChapterItem> chapters;
        public EBK3ChapterItem chapterItem;
        public String status;
        public StringBuilder textBuffer;
        public int currentTag;
        public int version;

        @Override
        public void startDocument() throws SAXException {
            chapters = new ArrayList<ChapterItem>();
            textBuffer = new StringBuilder();
        }

        @Override
        public void startElement(String uri, String localName, String name, Attributes attributes)
                throws SAXException {
            super.startElement(uri, localName, name, attributes);
            // Clearing here keeps whitespace or text left before a child tag from being prefixed
            // to that child's value.
            textBuffer.setLength(0);
            if (localName.compareTo(ELEMENT_CHAPTER) == 0) {
                // Resetting at each chapter drops bits left by earlier elements, so the equality
                // tests in endElement see only this chapter's states.
                currentTag = 0;
                chapterItem = new EBK3ChapterItem("", 0);
                currentTag |= STATE_CHAPTER;
            } else if (localName.compareTo(ELEMENT_CHAPTER_STATUS) == 0) {
                currentTag |= STATE_CHAPTER_STATUS;
            } else if (localName.compareTo(ELEMENT_CHAPTER_VERSION) == 0) {
                currentTag |= STATE_CHAPTER_VERSION;
            } else if (localName.compareTo(ELEMENT_CHAPTER_NAME) == 0) {
                currentTag |= STATE_CHAPTER_NAME;
            } else if (localName.compareTo(ELEMENT_CHAPTER_ID) == 0) {
                currentTag |= STATE_CHAPTER_ID;
            } else if (localName.compareTo(ELEMENT_TOTAL_RECORD) == 0) {
                currentTag |= STATE_TOTAL_RECORD;
            } else if (localName.compareTo(ELEMENT_BOOK_VERSION) == 0) {
                currentTag |= STATE_BOOK_VERSION;
            } else if (localName.compareTo(ELEMENT_BOOK_STATUS) == 0) {
                currentTag |= STATE_BOOK_STATUS;
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            super.characters(ch, start, length);
            // A single text node may arrive in several characters calls, so the pieces are
            // appended and read only in endElement.
            textBuffer.append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String name) throws SAXException {
            super.endElement(uri, localName, name);
            // Elements with no text leave the current item's fields at their defaults.
            if (textBuffer.length() > 0) {
                String bodyText = textBuffer.toString();
                if (currentTag == STATE_BOOK_VERSION) { // in vs element
                    version = Integer.parseInt(bodyText);
                } else if (currentTag == STATE_BOOK_STATUS) { // in bs element
                    status = bodyText;
                } else if (currentTag == STATE_CHAPTER_NAME) { // in cn elemet
                    chapterItem.mName = bodyText;
                } else if (currentTag == STATE_CHAPTER_ID) { // in id element
                    // Ids are 1-based in the XML and stored 0-based, so id 5 becomes index 4; text
                    // that is not a number throws NumberFormatException and ends the parse.
                    chapterItem.setIndex(Integer.parseInt(bodyText) - 1);
                } else if (currentTag == STATE_CHAPTER_STATUS) { // in cs element
                    // Only a status of 1 marks the chapter deleted; any other number leaves it
                    // active.
                    chapterItem.setDeleted((TextUtils.isEmpty(bodyText) ? 0
                            : Integer.parseInt(bodyText)) == 1);
                } else if (currentTag == STATE_CHAPTER_VERSION) {
                    chapterItem.setEditVersion(0);
                }
                textBuffer.setLength(0);
            }
            // Closing cp always adds the item, even if none of its children had text.
            if (localName.compareTo(ELEMENT_CHAPTER) == 0) {
                currentTag = currentTag & ~STATE_CHAPTER;
                chapters.add(chapterItem);
            } else if (localName.compareTo(ELEMENT_CHAPTER_STATUS) == 0) {
                // Closing a child also clears the chapter bit, so the next sibling's OR yields
                // exactly its own state: cp gives 0x10, id gives 0x12, closing id gives 0, then cn
                // gives 0x11, matching STATE_CHAPTER_NAME.
                currentTag = currentTag & ~(STATE_CHAPTER | STATE_CHAPTER_STATUS | STATE_CHAPTER_ID);
            } else if (localName.compareTo(ELEMENT_CHAPTER_VERSION) == 0) {
                currentTag = currentTag & ~(STATE_CHAPTER_VERSION);
            } else if (localName.compareTo(ELEMENT_CHAPTER_NAME) == 0) {
                currentTag = currentTag & ~(STATE_CHAPTER | STATE_CHAPTER_NAME);
            } else if (localName.compareTo(ELEMENT_CHAPTER_ID) == 0) {
                currentTag = currentTag & ~(STATE_CHAPTER | STATE_CHAPTER_ID);
            } else if (localName.compareTo(ELEMENT_TOTAL_RECORD) == 0) {
                currentTag = currentTag & ~(STATE_TOTAL_RECORD);
            } else if (localName.compareTo(ELEMENT_BOOK_VERSION) == 0) {
                currentTag = currentTag & ~(STATE_BOOK_VERSION);
            } else if (localName.compareTo(ELEMENT_BOOK_STATUS) == 0) {
                currentTag = currentTag & ~(STATE_BOOK_STATUS | STATE_CHAPTER);
            }

        }
    }

    /**
     * The chapter list stays null until getChapters or loadChapters reads the index file.
     */
    public ChapterCache(int bookId) {
        super();
        this.bookId = bookId;
        this.chapterCount = 0;
        this.cacheVersion = 0;
    }

    /**
     * Returns the list readLocalChapters found, or null with no index file; the server list
     * replaces chapters on this non-UI path only when the loader reports event 7.
     */
    public ArrayList<ChapterItem> getChapters() {
        fromUi = false;

        if (bookId != 0) {
            readLocalChapters();
            requestChapters();
        }

        return chapters;
    }

    /**
     * Writes the stored chapters followed by the given ones into the book's index file.
     */
    public final void writeChapterFile(ArrayList<ChapterItem> reqChapters, int version,
                                  String bookStatus) throws Exception {
        // Writing to a ".tmp" sibling and renaming only after success means an exception while
        // serializing leaves the existing index file as it was.
        String cacheFilePath = PATH.getIndexFilePath(bookId) + ".tmp";
        File file = new File(cacheFilePath);
        file.createNewFile();
        FileOutputStream fos = new FileOutputStream(file);
        try {
        long starttime = System.currentTimeMillis();

        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(fos, "UTF-8");

        // A null list, given or held, counts as empty.
        final int reqToatl = reqChapters == null ? 0 : reqChapters.size();
        int total = this.chapters == null ? 0 : this.chapters.size();
        serializer.startDocument("UTF-8", false);
        serializer.startTag(null, "cb");
        serializer.startTag(null, ELEMENT_BOOK_VERSION);
        serializer.text(String.valueOf(version));
        serializer.endTag(null, ELEMENT_BOOK_VERSION);

        serializer.startTag(null, ELEMENT_BOOK_STATUS);
        serializer.text(bookStatus);
        serializer.endTag(null, ELEMENT_BOOK_STATUS);

        serializer.startTag(null, "page");
        serializer.startTag(null, ELEMENT_TOTAL_RECORD);
        // The record count is the held plus the given chapters, e.g. 10 held and 3 given write 13.
        serializer.text(String.valueOf(total + reqToatl));
        serializer.endTag(null, ELEMENT_TOTAL_RECORD);
        serializer.endTag(null, "page");

        serializer.startTag(null, "cls");
        int i = 0;
        // Held chapters are renumbered 1..total by their list position, not by their stored index.
        for (i = 0; i < total; i++) {
            // Every element must be an EBK3ChapterItem, otherwise the cast throws
            // ClassCastException and the index file is not replaced.
            EBK3ChapterItem item = (EBK3ChapterItem)this.chapters.get(i);
            serializer.startTag(null, ELEMENT_CHAPTER);
            serializer.startTag(null, ELEMENT_CHAPTER_ID);
            serializer.text(String.valueOf(i + 1));
            serializer.endTag(null, ELEMENT_CHAPTER_ID);

            serializer.startTag(null, ELEMENT_CHAPTER_NAME);
            serializer.text(item.mName);
            serializer.endTag(null, ELEMENT_CHAPTER_NAME);

            serializer.startTag(null, ELEMENT_CHAPTER_VERSION);
            serializer.text(String.valueOf(item.getEditVersion()));
            serializer.endTag(null, ELEMENT_CHAPTER_VERSION);

            serializer.startTag(null, ELEMENT_CHAPTER_STATUS);
            serializer.text(String.valueOf(item.isDeleted() ? 1 : 0));
            serializer.endTag(null, ELEMENT_CHAPTER_STATUS);
            serializer.endTag(null, ELEMENT_CHAPTER);
        }

        for (i = 0; i < reqToatl; i++) {
            EBK3ChapterItem item = (EBK3ChapterItem)reqChapters.get(i);
            serializer.startTag(null, ELEMENT_CHAPTER);
            serializer.startTag(null, ELEMENT_CHAPTER_ID);
            // Given chapters continue the numbering after the held ones: with 10 held, the first
            // given chapter gets id 11.
            serializer.text(String.valueOf(total + i + 1));
            serializer.endTag(null, ELEMENT_CHAPTER_ID);

            serializer.startTag(null, ELEMENT_CHAPTER_NAME);
            serializer.text(item.mName);
            serializer.endTag(null, ELEMENT_CHAPTER_NAME);

            serializer.startTag(null, ELEMENT_CHAPTER_VERSION);
            serializer.text(String.valueOf(item.getEditVersion()));
            serializer.endTag(null, ELEMENT_CHAPTER_VERSION);

            serializer.startTag(null, ELEMENT_CHAPTER_STATUS);
            serializer.text(String.valueOf(item.isDeleted() ? 1 : 0));
            serializer.endTag(null, ELEMENT_CHAPTER_STATUS);
            serializer.endTag(null, ELEMENT_CHAPTER);
        }

        serializer.endTag(null, "cls");
        serializer.endTag(null, "cb");
        serializer.endDocument();

        LOG.I("LOG", "Chap 2 XML parser Time :" + (System.currentTimeMillis() - starttime));
        fos.flush();
        } finally {
            // The stream is closed on both success and failure, and the rename below runs only if
            // no exception was thrown.
            fos.close();
        }

        FILE.rename(cacheFilePath, PATH.getIndexFilePath(bookId));
    }

    /**
     * Parses the index file only while no chapters are held, so a held list is returned without
     * touching disk; any exception is printed and swallowed, leaving chapters as they were.
     */
    public final ArrayList<ChapterItem> readLocalChapters() {
        if (chapters == null || chapters.isEmpty())
            try {
                String cachePath = PATH.getIndexFilePath(bookId);
                if (FILE.isExist(cachePath)) {

                    LOG.I("LOG", "-------Start XML Parser-------");
                    SAXParserFactory factory = SAXParserFactory.newInstance();
                    // Namespace awareness makes the parser fill localName, which is the name the
                    // handler compares against.
                    factory.setNamespaceAware(true);
                    SAXParser parser = factory.newSAXParser();
                    XMLReader xreader = parser.getXMLReader();
                    ChapterXmlHandler handler = new ChapterXmlHandler();
                    xreader.setContentHandler(handler);
                    FileInputStream fis = new FileInputStream(cachePath);
                    InputSource is = new InputSource(fis);
                    try {
                        xreader.parse(is);
                    } finally {
                        fis.close();
                    }

                    ArrayList<ChapterItem> list = handler.chapters;
                    chapters = list;
                    serverVersion = handler.version;
                    // If the file has no "bs" element this becomes null, which the status check in
                    // parseCacheFile treats like an empty value.
                    extraInfo = handler.status;
                    chapterCount = list.size();

                    LOG.I("LOG", "-------End XML Parser-------");

                    // Sent only when the index file existed and parsed without error.
                    APP.sendEmptyMessage(MSG.MSG_ONLINE_CHAP_LIST_PARSE_FINISH);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return chapters;
    }

    public final void requestChapters() {
        // Only the caller that flips loading from false to true proceeds; a caller arriving while
        // a request runs just hides the progress dialog.
        if (!loading.compareAndSet(false, true)) {
            APP.hideProgressDialog();
            return;
        }
        // Locked on the class because the loader replacement and the download file are shared
        // across instances.
        synchronized (ChapterCache.class) {
            if (loader != null) {
                loader.cancel();
                loader = null;
                FILE.delete(CACHE_FILE);
            }

            cancelled = false;

            if (bookId == 0) return;

            String id = URL.URL_CHAPTER_LIST + "&bid=" + bookId + "&sid=1&vs=" + "-1";

            loader = new vm.HttpChannel();
            // Every loader event is forwarded to onLoadEvent, which clears the loading flag on
            // failure or after parsing.
            loader.setListener((source, event, data) -> onLoadEvent(source, event, data));

            id = URL.appendURLParam(id);
            // The response body is saved to CACHE_FILE, and event 7 then leads to parseCacheFile.
            loader.getToFileKeepPartial(id, CACHE_FILE);
        }
    }

    // event 0: the request failed; event 7: the list was saved to the cache file
    private void onLoadEvent(HttpChannel source, int paramInt, Object msgObj) {
        switch (paramInt) {
            case 0: {
                // Failure is reported only on the UI path and only when the request was not
                // cancelled.
                if (fromUi && !cancelled) {
                    APP.sendEmptyMessage(MSG.MSG_ONLINE_CHAP_LIST_ERROR);
                }
                // Clearing the flag lets the next requestChapters call start a download.
                loading.set(false);
            }
                break;
            case 7: {
                parseCacheFile();
                loading.set(false);
            }
                break;
        }
    }

    /**
     * Parses the downloaded file, replaces the index file with it when it holds chapters, then
     * sends list and book-status messages chosen by fromUi.
     */
    public final void parseCacheFile() {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
            SAXParser parser = factory.newSAXParser();
            XMLReader xreader = parser.getXMLReader();

            String cachePath = PATH.getIndexFilePath(bookId);
            File file = new File(CACHE_FILE);
            if (file.exists()) {
                ChapterXmlHandler handler = new ChapterXmlHandler();
                xreader.setContentHandler(handler);
                // A cancelled request stops before parsing, so neither the index file nor any
                // message is touched.
                if (cancelled)
                    return;
                if (file.exists()) {
                    FileInputStream fis = new FileInputStream(CACHE_FILE);
                    InputSource is = new InputSource(fis);
                    try {
                        xreader.parse(is);
                    } finally {
                        fis.close();
                    }
                    // The downloaded version is recorded even when the file holds no chapters.
                    cacheVersion = handler.version;
                    ArrayList<ChapterItem> list = handler.chapters;
                    // Only a non-empty download replaces the index file; an empty reply keeps the
                    // old index, and the download file is deleted only in this branch.
                    if (list != null && !list.isEmpty()) {
                        FILE.delete(cachePath);
                        FILE.createEmptyFile(cachePath);
                        new File(cachePath).createNewFile();
                        FILE.copy(CACHE_FILE, cachePath);
                        FILE.delete(CACHE_FILE);
                    }

                    // UI path: MSG_ONLINE_CHAP_LIST_ERROR when neither the held list nor the server
                    // list has chapters, otherwise MSG_ONLINE_CHAP_LIST_FINISH unless cancelled.
                    // The held list is not replaced here.
                    if (fromUi) {
                        if (chapters == null || chapters.size() == 0) {
                            if (handler.chapters == null || handler.chapters.isEmpty()) {
                                APP.sendEmptyMessage(MSG.MSG_ONLINE_CHAP_LIST_ERROR);
                                return;
                            }
                        }
                        if (!cancelled)
                            APP.sendEmptyMessage(MSG.MSG_ONLINE_CHAP_LIST_FINISH);
                    } else {
                        // On the non-UI path a non-empty server list replaces the held list,
                        // version and status; an empty one keeps what was read locally.
                        if(handler.chapters != null && handler.chapters.size() > 0){
                            LOG.E("@Tango","覆盖式下载章节，章节总数 = " + handler.chapters.size());
                            LOG.E("@Tango","服务器完全覆盖本地章节");
                            chapters = handler.chapters;
                            cacheVersion = handler.version;
                            extraInfo = handler.status;
                        }
                        // The count follows whichever list is now held, and the parse-finished
                        // message goes out only when that list has chapters.
                        chapterCount = (chapters == null) ? 0 : chapters.size();
                        if (chapters != null && !chapters.isEmpty())
                            APP.sendEmptyMessage(MSG.MSG_ONLINE_CHAP_LIST_PARSE_FINISH);
                    }
                    // Sent on both paths unless the UI error return above was taken: 0 for an
                    // empty, null or "N" status, 1 for any other.
                    APP.sendMessage(MSG.MSG_ONLINE_BOOKSTATUS_FINISH, (TextUtils.isEmpty(extraInfo) || extraInfo.equalsIgnoreCase("N")) ? 0
                            : 1);
                }
            } else {
                // No download file on disk counts as a failed load on the UI path.
                if (fromUi && !cancelled)
                    APP.sendEmptyMessage(MSG.MSG_ONLINE_CHAP_LIST_ERROR);
            }
        } catch (Exception e) {
            // Any parse or file error reports MSG_ONLINE_CHAP_LIST_ERROR on the UI path, unless
            // cancelled.
            e.printStackTrace();
            // Parse and file errors are reported only on the UI path and only when not cancelled.
            if (fromUi && !cancelled) {
                APP.sendEmptyMessage(MSG.MSG_ONLINE_CHAP_LIST_ERROR);
            }
        }
    }

    public int getRemaining() {
        // A count of 0 or 1 yields Integer.MAX_VALUE; otherwise the count minus one, e.g. 20
        // chapters give 19.
        if (chapterCount <= 1)
            return Integer.MAX_VALUE;
        else
            return chapterCount - 1;
    }

    /**
     * Reads the local index and asks the server only when nothing was found locally; with no
     * network (net type -1) it shows an error toast instead of requesting.
     */
    public ArrayList<ChapterItem> loadChapters(boolean isFormUi) {
        fromUi = isFormUi;

        if (bookId != 0) {
            readLocalChapters();
            if (chapters == null || chapters.isEmpty()) {
                if (Device.getNetType() == -1) {
                    APP.showToast(R.string.tip_net_error);
                } else {
                    requestChapters();
                }
            }
        }

        return chapters;
    }

}
