/*
 * Wraps a bookshelf database cursor for list display. The constructor looks up each column index
 * once by name, and later reads use those cached indexes to build a ShelfItemState from a row.
 * Positioned reads move the shared cursor, so callers find it left on the last row read. Download
 * progress for a book comes from a separate lookup of its task in the BookDownloader singleton,
 * not from the cursor. Row and column counts of the shelf layout are only stored here for callers.
 */
package app.bookshelf;

import android.content.Context;
import android.database.Cursor;

import bi.BookDownloader;
import gh.DownloadState;
import zh.DownloadTask;

public class ShelfCursor
{

    /**
     * Once set through setCursor, this object closes it when a different cursor replaces it.
     */
    public Cursor cursor;
    /**
     * These layout values are kept for callers; no method here reads them.
     */
    public int defaultRows;
    public int lineCols;
    /**
     * Each index is -1 when the cursor has no column of that name, and the matching read then
     * fails.
     */
    public int nameColumn;
    public int idColumn;
    public int coverPathColumn;
    public int typeColumn;
    public int coverUsedefColumn;
    public int pathColumn;
    public int bookIdColumn;
    public int newChapCountColumn;
    public int authorColumn;
    public int readSummaryColumn;
    public int readPercentColumn;
    public int readPositionColumn;
    public int classColumn;
    public int shelfItemIdColumn;
    public int shelfItemTypeColumn;
    public int shelfItemOrderColumn;
    public int shelfItemOrderInFolderColumn;
    public int shelfItemClassColumn;
    
    public ShelfCursor(Context context, Cursor mCursor)
    {
        this(mCursor);
    }
    
    /**
     * Resolves all column indexes against this cursor once. A cursor later given to setCursor must
     * share the same column names and order, because the indexes are not looked up again.
     */
    public ShelfCursor(Cursor cursor2)
	   {
	       this.cursor = cursor2;
	       this.nameColumn = this.cursor.getColumnIndex("name");
	       this.idColumn = this.cursor.getColumnIndex("_id");
	       this.coverPathColumn = this.cursor.getColumnIndex("coverpath");
	       this.typeColumn = this.cursor.getColumnIndex("type");
	       this.coverUsedefColumn = this.cursor.getColumnIndex("coverusedef");
	       this.pathColumn = this.cursor.getColumnIndex("path");
	       this.bookIdColumn = this.cursor.getColumnIndex("bookid");
	       this.newChapCountColumn = this.cursor.getColumnIndex("newchapcount");
	       this.authorColumn = this.cursor.getColumnIndex("author");
	       this.readSummaryColumn = this.cursor.getColumnIndex("readsummary");
	       this.readPercentColumn = this.cursor.getColumnIndex("readpercent");
	       this.readPositionColumn = this.cursor.getColumnIndex("readposition");
	       this.classColumn = this.cursor.getColumnIndex("class");
	       this.shelfItemIdColumn = this.cursor.getColumnIndex("shelfItemId");
	       this.shelfItemTypeColumn = this.cursor.getColumnIndex("shelfItemType");
	       this.shelfItemOrderColumn = this.cursor.getColumnIndex("shelfItemOrder");
	       this.shelfItemOrderInFolderColumn = this.cursor.getColumnIndex("shelfItemOrderInFolder");
	       this.shelfItemClassColumn = this.cursor.getColumnIndex("shelfItemClass");
	   }
    
    public void setCursor(Cursor mCursor)
    {
        // Closes the replaced cursor unless it is the same object or already closed, so passing
        // the current cursor again does not close it under the caller.
        if (this.cursor != null && this.cursor != mCursor && !this.cursor.isClosed())
        {
            this.cursor.close();
        }
        this.cursor = mCursor;
    }
    
    public int getDefaultRows()
    {
        return this.defaultRows;
    }
    
    public void setDefaultRows(int mDefaultScreenRows)
    {
        this.defaultRows = mDefaultScreenRows;
    }
    
    public int getLineCols()
    {
        return this.lineCols;
    }
    
    public void setLineCols(int mLineCols)
    {
        this.lineCols = mLineCols;
    }
    
    public int getCountOrZero()
    {
        // Unlike getCount, this checks for a missing cursor instead of catching the failure and
        // printing a trace.
        if (this.cursor != null)
        {
            return this.cursor.getCount();
        }
        return 0;
    }
    
    /**
     * Reads the current row of pCursor with the indexes taken from the wrapped cursor. Any read
     * error, such as a column index of -1, gives null rather than a partly filled item.
     */
    public ShelfItemState fromCursor(Cursor pCursor)
    {
        ShelfItemState item = null;
        try
        {
            item = new ShelfItemState();
            item.itemId = pCursor.getInt(shelfItemIdColumn);
            item.itemType = pCursor.getInt(shelfItemTypeColumn);
            item.itemOrder = pCursor.getInt(shelfItemOrderColumn);
            item.orderInFolder = pCursor.getInt(shelfItemOrderInFolderColumn);
            item.itemClass = pCursor.getString(shelfItemClassColumn);
        }
        catch (Exception e)
        {
            item = null;
        }
        return item;
    }
    
    /**
     * Builds a state keyed by the path's hash code, so pBookPath must not be null. With no task
     * for the path, the state comes back without progress or status set here.
     */
    public DownloadState getReadInfo(final String pBookPath)
    {
    	DownloadState readItem = new DownloadState(pBookPath.hashCode());
    	DownloadTask record = BookDownloader.getInstance().getTask(pBookPath);
        if (record == null)
        {
            return readItem;
        }
        long bytesLen = record.info.totalSize;
        // A zero total would make the float division give NaN or infinity, so progress is set to 0
        // instead.
        if (bytesLen == 0L)
        {
        	readItem.progress = 0.0F;
        }
        else
        {
        	// This is the fraction of bytes received: a startSize of 512 out of a totalSize of
        	// 2048 gives 0.25.
        	readItem.progress = ((float) record.info.startSize / bytesLen);
        }
        readItem.status = record.info.status;
        return readItem;
    }
    
    public int getCount()
    {
        try
        {
            return cursor.getCount();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }
    
    public Cursor getCursor()
    {
        return cursor;
    }
    
    public ShelfItemState getShelfItem(int screenPostion)
    {
        // Clamps a position past the end to the last row, so with 5 rows, position 7 reads row 4.
        // With no rows, pos becomes -1, moveToPosition fails and the result is null. Negative
        // positions are not clamped.
        int pos = screenPostion >= cursor.getCount() ? (cursor.getCount() - 1) : screenPostion;
        if (cursor.moveToPosition(pos))
        {
            // Does the same read as fromCursor, but against the wrapped cursor; a failed read
            // falls through to null.
            try
            {
                ShelfItemState item = new ShelfItemState();
                item.itemId = cursor.getInt(shelfItemIdColumn);
                item.itemType = cursor.getInt(shelfItemTypeColumn);
                item.itemOrder = cursor.getInt(shelfItemOrderColumn);
                item.orderInFolder = cursor.getInt(shelfItemOrderInFolderColumn);
                item.itemClass = cursor.getString(shelfItemClassColumn);
                return item;
            }
            catch (Exception e)
            {
            }
        }
        return null;
    }

    /** The shelf item of the row whose book path is pBookPath, or null when no row holds it. */
    public ShelfItemState getItemStateByPath(String pBookPath)
    {
        // A linear scan that stops at the first matching path and leaves the cursor on that row. A
        // null path checks every row and returns null.
        for (int i = 0; i < getCount(); i++)
        {
            if (cursor.moveToPosition(i) && pBookPath != null && pBookPath.equals(cursor.getString(pathColumn)))
            {
                return fromCursor(cursor);
            }
        }
        return null;
    }
}
