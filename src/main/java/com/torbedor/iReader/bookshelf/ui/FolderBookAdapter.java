/*
 * Adapter for a grid of the books in one folder. For each cursor row it reads the row's _id, loads
 * a BookHolder from DBAdapter and uses it to fill a recycled BookImageFolderView: folder name,
 * selection state, reading progress and cover. BookSession's edit mode and reading set decide
 * whether each cell shows as selected, editable or normal. The drag listener calls setDragPosition
 * to hide the cell being dragged, and changeCursor swaps in new rows and redraws the grid.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import gh.BookHolder;

import bookshelf.BookSession;

import BitmapCache.BitmapUtil;

import kh.ModeListener;

import ui.BookshelfView;

public class FolderBookAdapter extends BaseAdapter implements ModeListener {
    /**
     * Holds the dragged cell's position; the starting value -100 matches no adapter position, so
     * every cell stays visible until a drag sets it.
     */
    public int selectedPosition = -100;
    /**
     * Index of the _id column, looked up once on first use; -1 means it has not been resolved yet.
     */
    public int idColumnIndex = -1;
    public Context context;
    public Cursor cursor;

    public FolderBookAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
    }

    @Override
    public int getDragPosition() {
        return selectedPosition;
    }


    @Override
    public int getCount() {
        return cursor.getCount();
    }


    @Override
    public Object getItem(int position) {
        // Items are never given out as objects; callers work through the cursor instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when rows move.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        BookImageFolderView iv;
        if (convertView == null)
        {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            iv = (BookImageFolderView) li.inflate(R.layout.bookshelf_grid_folder_item, null);
        } else
        {
            iv = (BookImageFolderView) convertView;
        }
        // Before the holders are cleared, the book id of the recycled view is saved so the code
        // can tell whether this cell now shows a different book.
        long lastBookId = -1;
        BookHolder holder = iv.getHolder(0);
        if (holder != null)
        {
            lastBookId = holder.bookId;
        }
        iv.clearHolders();
        if (cursor.moveToPosition(position))
        {
            if (idColumnIndex == -1) {
                idColumnIndex = cursor.getColumnIndex("_id");
            }
            int _id = cursor.getInt(idColumnIndex);
            BookHolder info = DBAdapter.getInstance().queryBookWithHolder(_id);
            if (info != null){
                // For type 5 rows, page count, title, chapter count and sort order are overwritten
                // with catalog columns. Any exception leaves the values from queryBookWithHolder
                // unchanged, and the finally block closes the catalog cursor either way.
                if (info.type == 5) {
                    Cursor chapterCursor = null;
                    try {
                        chapterCursor = DBAdapter.getInstance().queryCatalogItemById(
                                info.id);
                        if (chapterCursor.moveToFirst()) {
                            info.pageCount = chapterCursor.getInt(chapterCursor
                                    .getColumnIndex("resource_type"));
                            info.title = chapterCursor.getString(chapterCursor
                                    .getColumnIndex("resource_name"));
                            info.chapterCount = chapterCursor.getInt(chapterCursor
                                    .getColumnIndex("resource_id"));
                            info.sortOrder = chapterCursor.getInt(chapterCursor
                                    .getColumnIndex("resource_version"));
                        }
                    } catch (Exception e) {
                    } finally {
                        Util.close(chapterCursor);
                    }
                }

                // Cover offsets are reset only when the cell changes to another book, so a rebind
                // of the same book keeps its offsets.
                if (info.bookId != lastBookId)
                {
                    iv.resetCoverOffsets();
                }


                iv.setFolderName(info.extension);

                // 编辑模式进行选择处理
                if (BookSession.getInstance().getStoryMode() == BookshelfView.EditMode.Edit_Normal
                        || BookSession.getInstance().getStoryMode() == BookshelfView.EditMode.Edit_Drag) {
                    if (BookSession.getInstance().containsReading(info.id)) {
                        iv.setmImageStatus(BookImageView.ImageStatus.Selected);
                        BookSession.getInstance().updateHolder(info);
                    } else {
                        iv.setmImageStatus(BookImageView.ImageStatus.Edit);
                    }
                } else {
                    iv.setmImageStatus(BookImageView.ImageStatus.Normal);
                }
                iv.addHolder(info);
                // 是否显示阅读进度
                if (!ConfigMgr.getInstance().getGeneralConfig().showReadProgress) {
                    // 不显示书籍阅读进度
                    iv.setShowReadProgress(false);
                } else {
                    if (3 == info.type || 4 == info.type
                            || 13 == info.type) {
                        iv.setShowReadProgress(false);
                    } else {
                        float progress;
                        iv.setShowReadProgress(true);
                        // Stored progress is scaled by 10000000; for example, version 2500000
                        // gives 0.25.
                        progress = info.version * 1.0f / 10000000;
                        iv.setReadProgress(progress);
                    }
                }
                String defaultCoverPath = PATH.getBookCoverPath(info.filePath);



                // For type 12, a cover path equal to the default path derived from filePath is
                // replaced by an empty string before it is passed to updateHolderCover.
                if (info.type == 12 && defaultCoverPath.equals(info.coverPath))
                {
                    info.coverPath = "";
                }
                iv.updateHolderCover(context, 10, BitmapUtil.loadCover(info.type), info.coverPath, info.isDefaultCover, false, info.isFavorite);
                String desc = "bookshelf_folder_ebook_cover/" + info.type + "/" + info.name;
                Util.setContentDesc(iv, desc);
            }
        }
        // The cell at the drag position is made invisible rather than removed, so the grid keeps
        // its layout. Every other cell is set visible again, because a recycled view may have been
        // hidden earlier.
        if (position == selectedPosition)
        {
            iv.setVisibility(View.INVISIBLE);
        } else
        {
            iv.setVisibility(View.VISIBLE);
        }
        return iv;
    }

    public void changeCursor(Cursor newCursor)
    {
        // Neither idColumnIndex nor the old cursor is handled here; only the reference changes
        // before the redraw.
        cursor = newCursor;
        notifyDataSetChanged();
    }

    @Override
    public void setDragPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is skipped rather than passed on to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    /**
     * Returns true only if every row's _id is in BookSession's reading set. An empty cursor makes
     * getInt throw, so the result is false, and any other exception also gives false. The cursor
     * is left moved, but getView always calls moveToPosition before reading a row.
     */
    public boolean allContainReading() {
        try {
            cursor.moveToPosition(0);
            do {
                int _id = cursor.getInt(cursor
                        .getColumnIndex("_id"));
                if (!BookSession.getInstance().containsReading(
                        _id)) {
                    return false;
                }
            } while (cursor.moveToNext());
        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
