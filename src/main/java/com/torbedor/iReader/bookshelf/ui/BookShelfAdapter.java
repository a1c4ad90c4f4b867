/*
 * Binds shelf rows into BookImageView grid cells and, in normal mode with a ReadingSession set,
 * adds extra recommended-book cells beyond the shelf rows. getView first offers each position to
 * bindRecommendView. If that declines, it maps the position to a ShelfCursor row, shifting back
 * one row when isRecommendPosition says so, and binds by row type: a folder (type 2) or a single
 * book (types 5, 1 and 3). Shared state ties the calls together: dragPosition hides the cell being
 * dragged, and idColumnIndex caches a column lookup. selectedPositions collects ids of books with
 * no extension and is sent to DBAdapter.updateBooksLanguageInfo when the last position is bound.
 * The BookSession singleton's mode decides the edit, selected or normal look of each cell.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.collection.ArraySet;

import statistic.ExposureTracker;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import bookshelf.BookSession;

import app.bookshelf.ShelfCursor;
import app.bookshelf.ShelfItemState;
import gh.BookHolder;

import kh.ModeListener;

import pm.StringUtil;

import app.deeplink.ReadingSession;

public class BookShelfAdapter extends BaseAdapter implements ModeListener {

    public final presenter.BookShelfPresenter bookPresenter;

    public Context context;
    public ShelfCursor shelfCursor;
    /**
     * Sentinel that matches no adapter position, so no cell is hidden for dragging until
     * setDragPosition stores a real one; getView compares it with each position it binds.
     */
    public int dragPosition = -100;
    // 加入特定优化语言信息的Book
    public ArraySet<Integer> selectedPositions;
    /**
     * Index of the "_id" column, looked up on the first folder query and reused for every later
     * folder cursor; -1 means not yet looked up, so the later cursors must share that column
     * layout.
     */
    public int idColumnIndex = -1;

    /**
     * Null means no recommend cell: getCount adds nothing, isRecommendPosition is false and
     * bindRecommendView declines every position.
     */
    public ReadingSession recommendHelper;

    /**
     * Wraps the raw cursor in a ShelfCursor; recommendHelper and selectedPositions stay null until
     * set or first needed.
     */
    public BookShelfAdapter(Context context, Cursor shelfItemCursor, presenter.BookShelfPresenter presenter) {
        this.context = context;
        this.bookPresenter = presenter;
        this.shelfCursor = new ShelfCursor(context, shelfItemCursor);
    }

    @Override
    public int getDragPosition() {
        return dragPosition;
    }

    @Override
    public void setDragPosition(int position) {
        dragPosition = position;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions and do not follow books when the
        // data changes.
        return position;
    }

    // 书架推荐位
    public boolean isRecommendPosition(int position) {
        // Only normal mode with a helper has recommend cells; in edit modes positions map one to
        // one onto shelf rows.
        if (BookSession.getInstance().isNormalMode() && recommendHelper != null) {
            if (recommendHelper.isBeyond(position)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        // Adds the helper's book flag to the shelf row count, e.g. 10 rows and a flag of 1 give 11
        // cells; outside normal mode only the rows count.
        int shelfCount = shelfCursor.getCount();
        if (BookSession.getInstance().isNormalMode() && recommendHelper != null) {
            return shelfCount + recommendHelper.getBookFlag();
        }
        return shelfCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookImageView bookView = null;
        // Recycled views are reused as they are, so every cell in the grid must be a
        // BookImageView.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                bookView = (BookImageView) inflater.inflate(R.layout.bookshelf_grid_item, parent, false);
            }
        } else {
            bookView = (BookImageView) convertView;
        }

        // 用作内容描述
        String item = "";
        BookHolder holder = null;

        // A recommend cell is bound here in full, and the shelf lookup below is skipped for it.
        boolean bindSucess = bindRecommendView(bookView, position);

        if (!bindSucess) {
            // 推荐位之后的条目在书架游标中前移一位
            int index = position;
            // With isRecommendPosition true for position 5, shelf row 4 is shown, because the
            // recommend cell takes one slot ahead of it.
            if (isRecommendPosition(position)) {
                index = position - 1;
            }
            ShelfItemState info = shelfCursor.getShelfItem(index);
            int type = info.itemType;
            int id = info.itemId;
            // The folder background is set for every shelf row, whatever its type, before the type
            // switch.
            bookView.setFolderBackground(R.drawable.shape_bg_shelf_folder);

            switch (type) {
                case 2:
                    // Id of the first book the recycled view showed before; it lets a redraw of
                    // the same folder keep its cover offsets.
                    long id2 = -1;
                    if (bookView.getHolder(0) != null) {
                        id2 = bookView.getHolder(0).id;
                    }
                    bookView.clearHolders();
                    bookView.setFolder(true);
                    bookView.setFolderName(info.itemClass);
                    bookView.setShowClassName(info.itemClass);

                    // Queries every book filed under the folder's class name; the cursor is closed
                    // after the loop.
                    Cursor props = DBAdapter.getInstance().queryShelfItemBooks(info.itemClass, null, null);
                    boolean isResetCoverOffSets = true;
                    int cnt = 0;
                    if (idColumnIndex == -1) {
                        idColumnIndex = props.getColumnIndex("_id");
                    }
                    int mSelectedCount = 0;
                    // Walks every book in the folder, not just the first four, so that all
                    // selected books are counted.
                    while (props.moveToNext() == true) {
                        // 收藏夹封面最多只显示4张书籍的封面
                        if (cnt < 4) {
                            holder = DBAdapter.getInstance().creatHolder(props);
                            if (holder != null) {
                                // Type 5 holders take four fields from their catalog row; if that
                                // query throws, the exception is swallowed and the holder keeps
                                // the values from creatHolder.
                                if (holder.type == 5) {
                                    Cursor cursor = null;
                                    try {
                                        cursor = DBAdapter.getInstance().queryCatalogItemById(holder.bookId);
                                        if (cursor.moveToFirst()) {
                                            holder.pageCount = cursor.getInt(cursor.getColumnIndex("resource_type"));
                                            holder.title = cursor.getString(cursor.getColumnIndex("resource_name"));
                                            holder.chapterCount = cursor.getInt(cursor.getColumnIndex("resource_id"));
                                            holder.sortOrder = cursor.getInt(cursor.getColumnIndex("resource_version"));
                                        }
                                    } catch (Exception e) {
                                    } finally {
                                        Util.close(cursor);
                                    }
                                }
                                String path = PATH.getBookCoverPath(holder.filePath);
                                // A type 12 book whose cover path equals the path PATH derives
                                // from its file gets an empty cover path.
                                if (holder.type == 12 && path.equals(holder.coverPath)) {
                                    holder.coverPath = "";
                                }

                                // When the first book matches the recycled view's first book, the
                                // offsets are not reset.
                                if (id2 == holder.id) {
                                    // 首本书未变时不重置封面
                                    isResetCoverOffSets = false;
                                }
                                bookView.addHolder(holder);

                                // The cover slot is the book's place among the first four, 0 to 3.
                                switch (cnt) {
                                    case 0:
                                        bookView.updateHolderCover(context,
                                                0,
                                                BitmapCache.BitmapUtil.loadCover(holder.type), holder.coverPath,
                                                holder.isDefaultCover, false, holder.isFavorite);
                                        break;
                                    case 1:
                                        bookView.updateHolderCover(context,
                                                1,
                                                BitmapCache.BitmapUtil.loadCover(holder.type), holder.coverPath,
                                                holder.isDefaultCover, false, holder.isFavorite);
                                        break;
                                    case 2:
                                        bookView.updateHolderCover(context,
                                                2,
                                                BitmapCache.BitmapUtil.loadCover(holder.type), holder.coverPath,
                                                holder.isDefaultCover, false, holder.isFavorite);
                                        break;
                                    case 3:
                                        bookView.updateHolderCover(context,
                                                3,
                                                BitmapCache.BitmapUtil.loadCover(holder.type), holder.coverPath,
                                                holder.isDefaultCover, false, holder.isFavorite);
                                        break;
                                }
                                cnt++;
                            }
                        }
                        // Read for every row, including those past the four covers, so the
                        // selected count covers the whole folder.
                        Long bookId = props.getLong(idColumnIndex);
                        if (BookSession.getInstance().containsReading(bookId)) {
                            // Selected books are counted. When a holder already exists, the holder
                            // for this row goes to BookSession.updateHolder: the last cover holder
                            // if its id matches, otherwise a fresh one from this row.
                            if (holder == null) {
                                holder = DBAdapter.getInstance().creatHolder(props);
                            } else {
                                BookHolder selected = holder.id == bookId ? holder : DBAdapter.getInstance().creatHolder(props);
                                if (selected != null) {
                                    //更新HolderProps
                                    BookSession.getInstance().updateHolder(selected);
                                }
                            }
                            mSelectedCount++;
                        }
                    }
                    Util.close(props);
                    // Offsets are reset unless the first book is the same as before.
                    if (isResetCoverOffSets == true) {
                        bookView.resetCoverOffsets();
                    }
                    bookView.setFolderSelectedBookCounts(mSelectedCount);
                    item = "bookshelf_folder_cover/" + info.itemClass;
                    break;
                // The plus item resets offsets and sets its own label, then runs on into the book
                // code; the empty check there keeps that label.
                case 5:
                    bookView.resetCoverOffsets();
                    item = "bookshelf_plus_cover";
                    // 继续按书籍处理
                case 1:
                case 3:
                    bookView.setDraging(false);
                    if ("".equals(item)) {
                        item = "bookshelf_ebook_cover";
                    }

                    long id1 = -1;
                    if (bookView.getHolder(0) != null) {
                        id1 = bookView.getHolder(0).id;
                    }
                    bookView.clearHolders();
                    bookView.setFolder(false);
                    // The book is looked up by the row's item id. collectLanguageInfo runs even
                    // for a null holder and returns at once in that case.
                    holder = DBAdapter.getInstance().queryBookWithHolder(id);
                    collectLanguageInfo(holder, position);
                    if (holder != null) {
                        if (holder.type == 5) {
                            Cursor cursor = null;
                            try {
                                cursor = DBAdapter.getInstance().queryCatalogItemById(holder.bookId);
                                if (cursor.moveToFirst()) {
                                    holder.pageCount = cursor.getInt(cursor.getColumnIndex("resource_type"));
                                    holder.title = cursor.getString(cursor.getColumnIndex("resource_name"));
                                    holder.chapterCount = cursor.getInt(cursor.getColumnIndex("resource_id"));
                                    holder.sortOrder = cursor.getInt(cursor.getColumnIndex("resource_version"));
                                }
                            } catch (Exception e) {
                            } finally {
                                Util.close(cursor);
                            }
                        }

                        // Cover offsets are kept only when the recycled view already showed this
                        // same book.
                        if (holder.id != id1) {
                            bookView.resetCoverOffsets();
                        }
                        bookView.addHolder(holder);
                        // In both edit modes, type 13 cells are hidden and other books show as
                        // selected or editable according to BookSession. In normal mode, type 13
                        // is shown and other books get the normal status.
                        if (BookSession.getInstance().getStoryMode() == ui.BookshelfView.EditMode.Edit_Normal
                                || BookSession.getInstance().getStoryMode() == ui.BookshelfView.EditMode.Edit_Drag) {
                            if (holder.type == 13) {
                                bookView.setVisibility(View.INVISIBLE);
                            } else {
                                if (BookSession.getInstance().containsReading(holder.id)) {
                                    BookSession.getInstance().updateHolder(holder);
                                    bookView.setmImageStatus(BookImageView.ImageStatus.Selected);
                                } else {
                                    bookView.setmImageStatus(BookImageView.ImageStatus.Edit);
                                }
                            }
                        } else {
                            if (holder.type == 13) {
                                bookView.setVisibility(View.VISIBLE);
                            } else {
                                bookView.setmImageStatus(BookImageView.ImageStatus.Normal);
                            }
                        }

                        if (!ConfigMgr.getInstance().getGeneralConfig().showReadProgress) {
                            bookView.setShowReadProgress(false);
                        } else {
                            // Types 3, 4 and 13 never show progress, even when the setting allows
                            // it.
                            if (3 == holder.type || 4 == holder.type || 13 == holder.type) {
                                bookView.setShowReadProgress(false);
                            } else {
                                bookView.setShowReadProgress(true);
                                // The version field holds progress scaled by ten million, so
                                // 5000000 gives 0.5 and 10000000 gives 1.0.
                                float readPercent = (float) holder.version / 10000000f;
                                bookView.setReadProgress(readPercent);
                            }
                        }

                        String path = PATH.getBookCoverPath(holder.filePath);
                        String cover = "";
                        if (holder.type == 12 && path.equals(holder.coverPath)) {
                            cover = "";
                        } else {
                            cover = holder.coverPath;
                        }
                        // Slot 10 is the single-book cover, as opposed to the folder slots 0 to 3.
                        bookView.updateHolderCover(context,
                                10,
                                BitmapCache.BitmapUtil.loadCover(holder.type),
                                cover, holder.isDefaultCover, false,
                                holder.isFavorite);
                        item = "bookshelf_ebook_cover/" + holder.type + "/" + holder.name;
                    }
                    break;
                default:
                    break;
            }
        }

        // 最后一行不是书籍时也提交统计
        if (position == getCount() - 1 && (holder == null || item.startsWith("bookshelf_folder_cover/"))
                && selectedPositions != null && selectedPositions.size() > 0) {
            // collectLanguageInfo sends the ids only when a book is bound at the last position.
            // This covers a last cell that is a folder, a recommend cell or has no book, so the
            // collected ids are still sent once the pass reaches the end.
            DBAdapter.getInstance().updateBooksLanguageInfo(selectedPositions);
        }

        // The label set by the branch taken becomes the content description; it stays empty when
        // no branch matched or the book lookup returned nothing.
        Util.setContentDesc(bookView, item);

        // Type 13 books keep the visibility set by the mode above. Other bound books and recommend
        // cells are hidden only while they are at dragPosition.
        if ((holder != null && holder.type != 13) || bindSucess) {
            if (dragPosition == position) {
                bookView.setVisibility(View.INVISIBLE);
            } else {
                bookView.setVisibility(View.VISIBLE);
            }
        }
        if (position == 0) {
            // Only on API level 15 is the first cell redrawn explicitly after binding.
            if (15 == Build.VERSION.SDK_INT) {
                bookView.invalidate();
            }
        }
        return bookView;
    }

    // 书架特有book
    public void setRecommendHelper(ReadingSession helper) {
        // Changing the helper changes getCount, isRecommendPosition and bindRecommendView all at
        // once.
        recommendHelper = helper;
    }

    /**
     * 书架只有一项且为目录类型，或书架为空时返回 true
     */
    public boolean isSingleCatalog() {
        // An empty shelf also returns true through the second branch. Any exception while reading
        // the cursor yields false.
        try {
            if (shelfCursor.getCount() == 1) {
                ShelfItemState info = shelfCursor.getShelfItem(0);
                if (info.itemType == 5) {
                    return true;
                }
            } else if (shelfCursor.getCount() <= 1) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    // 书架推荐位的位置
    public int getRecommendPosition() {
        // Outside normal mode, or with no helper, there is no slot and -1 is returned.
        if (BookSession.getInstance().isNormalMode() && recommendHelper != null) {
            return recommendHelper.getLastPosition();
        }
        return -1;
    }

    /** True when the shelf row at position is a folder. */
    public boolean isFolderAt(int position) {
        // The position is used as a raw shelf row index, with no shift for the recommend cell.
        ShelfItemState item = shelfCursor.getShelfItem(position);
        return item != null && item.itemType == 2;
    }

    public ShelfCursor getShelfCursor() {
        return shelfCursor;
    }

    public void setShelfCursor(ShelfCursor cursor) {
        shelfCursor = cursor;
    }

    /**
     * Collects, over one pass of getView, the ids of books with an empty extension and a positive
     * id. The set is cleared at position 0, so each pass from the top starts fresh. At the last
     * position the whole set is sent to DBAdapter. A null holder adds nothing and does not trigger
     * the send.
     */
    public final void collectLanguageInfo(BookHolder holder, int position) {
        if (holder == null) {
            return;
        }
        if (selectedPositions == null) {
            // The set is sized to the cell count of its first use; the id is narrowed from long to
            // int when added.
            selectedPositions = new ArraySet<>(getCount());
        }
        if (position == 0) {
            selectedPositions.clear();
        }
        if (TextUtils.isEmpty(holder.extension) && holder.id > 0) {
            selectedPositions.add((int) holder.id);
        }
        //到数据最后一个再给于统计
        if (position == getCount() - 1 && selectedPositions.size() > 0) {
            DBAdapter.getInstance().updateBooksLanguageInfo(selectedPositions);
        }
    }

    /**
     * 忽略为 null 的观察者
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    public void swapCursor(Cursor newCursor) {
        // The new cursor goes into the existing ShelfCursor rather than a new one, so holders of
        // getShelfCursor keep a live reference; observers are then notified.
        shelfCursor.setCursor(newCursor);
        super.notifyDataSetChanged();
    }

    // 替换书架特殊book中的数据
    public final boolean bindRecommendView(BookImageView bookView, int position) {

        // 曝光埋点
        ExposureTracker.Companion tracker = ExposureTracker.Companion;
        // In normal mode the view's previous exposure marking is cleared first, so a recycled view
        // does not keep an old mark. In other modes the method returns without touching the view.
        if (BookSession.getInstance().isNormalMode() && bookView != null && position >= 0) {
            tracker.clearView(bookView);
        } else {
            return false;
        }

        if (recommendHelper == null) {
            return false;
        }

        BookHolder b = recommendHelper.getBookHolder();
        if (b == null) {
            return false;
        }

        int originCount = shelfCursor.getCount();

        // The cell is bound when the position equals the helper's last position, or when both the
        // position and that last position are at or past the shelf row count. With 8 rows and a
        // last position of 3, position 5 is declined; with a last position of 8, positions 8 and 9
        // are both bound.
        if (position != recommendHelper.getLastPosition()) {
            if (recommendHelper.getLastPosition() < originCount
                    || position < originCount
            ) {
                return false;
            }
        }

        // The recycled view is reset to a single non-folder book in normal status with no read
        // progress, whatever it showed before.
        bookView.setDraging(false);
        bookView.clearHolders();
        bookView.setFolder(false);

        bookView.addHolder(b);

        bookView.setmImageStatus(BookImageView.ImageStatus.Normal);
        bookView.setShowReadProgress(false);
        String path = PATH.getBookCoverPath(b.filePath);
        String cover = "";
        // The same cover rule as for shelf books applies: a type 12 cover equal to the derived
        // path is passed on as empty.
        if (b.type == 12 && path.equals(b.coverPath)) {
            cover = "";
        } else {
            cover = b.coverPath;
        }
        bookView.updateHolderCover(context,
                10,
                BitmapCache.BitmapUtil.loadCover(b.type),
                cover, b.isDefaultCover, false,
                b.isFavorite);

        // 曝光
        tracker.markView(bookView, "bookshelf_test_expose");
        // 埋点
        tracker.setProperties(bookView, "book_name", StringUtil.toSafeString(b.name),
                "book_id", String.valueOf(b.id),
                "bookshelf_test_id", String.valueOf(recommendHelper.getTestId()));
        // True tells getView the cell is fully bound and no shelf row is read for it.
        return true;
    }

    /**
     * 判断shelfCursor下所有的书籍和收藏夹文件是否全部被选中
     *
     * @return true 全选，false 非全部选中
     */
    public boolean isAllSelected() {
        // Every shelf row is checked. Books (type 1) must be selected, and every book in a folder
        // (type 2) must be too; other row types are not checked. An empty shelf returns true, and
        // any exception returns false.
        try {
            ShelfCursor currentCursor = getShelfCursor();
            Cursor mCursor = currentCursor.getCursor();
            for (int i = 0; i < mCursor.getCount(); i++) {
                if (mCursor.moveToPosition(i)) {
                    ShelfItemState info = currentCursor.fromCursor(mCursor);
                    if (info.itemType == 1) {
                        BookHolder holder = DBAdapter.getInstance().queryBookWithHolder(info.itemId);
                        if (BookSession.getInstance().containsReading(holder.id))
                            continue;
                        else
                            return false;
                    } else if (info.itemType == 2) {
                        Cursor cursor = DBAdapter.getInstance().queryShelfItemBooks(info.itemClass, null, null);
                        if (cursor != null) {
                            cursor.getCount();
                            while (cursor.moveToNext() == true) {
                                // The id is read as an int and widened to long for the BookSession
                                // lookup.
                                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                                if (BookSession.getInstance().containsReading((long) id)) {
                                } else {
                                    Util.close(cursor);
                                    return false;
                                }
                            }
                        }
                        // Reached only after every book in the folder was found selected; the
                        // early return above closes the cursor itself.
                        Util.close(cursor);
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
