package com.torbedor.iReader.Plug.Search;

/**
 * A book on the shelf found by the search: what the search list shows of it and where it stands
 * with its download (status 4: complete).
 */
public class LocalSearchBookInfo {

    public long mID;

    public int mBookId;

    public int mType;

    public String mBookName;

    public String mAuthor;

    public String mBookPath;

    public String mCoverPath;

    public int mDownloadStatus;

    public float mDownloadPercent;
}
