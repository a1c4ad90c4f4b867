package gh;

import bookshelf.BookExtra;

/**
 * One book on the shelf as the shelf views show it: DBAdapter.creatHolder fills it from a row of the
 * book and shelf tables, the recommendation slot builds one from RecommendBookOnShelf.
 */
public class BookHolder {
    /** Row id in the book table. */
    public long id;
    public String name;
    /** Book type: 1 txt, 5 catalog, 12 pdf, 13 recommendation, ... */
    public int type;
    public boolean isDefaultCover;
    public String language;
    public String coverPath;
    public String filePath;
    /** The store's book id, 0 for a local book. */
    public int bookId;
    /** Colour of the book (ext_int1); 0 or less for a book without its own cover colour. */
    public int status;
    public int wordCount;
    /** Read progress scaled by ten million. */
    public int version;
    /** The book has new chapters. */
    public boolean isFavorite;
    public String publisher;
    public String isbn;
    public String tags;
    public String translator;
    /** Folder (class) the book is in. */
    public String extension;
    public long maxSize;
    public long orderInFolder;
    public long totalSize;
    public DownloadState downloadState = new DownloadState();
    /** Edit type passed to the cover drawable. */
    public byte fileFormat;
    public int statusValue;
    public String key;
    public int share;
    /** Catalog books: resource type, name, id and version of the catalog row. */
    public int pageCount;
    public String title;
    public int chapterCount;
    public int sortOrder;
    public BookExtra extra;
    /** Cover url kept with a book found by the shelf search (ext_txt3). */
    public String coverUrl;
}
