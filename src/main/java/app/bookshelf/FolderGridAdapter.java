/*
 * Builds the cells of a folder-picker grid, where cell 0 stands for books with no category and
 * each later cell stands for one shelf category from the wrapped cursor. For each cell, getView
 * runs a fresh database query, reads up to four books from it and adds each one to the folder view
 * as a holder with a cover. As a result a cell shows at most four covers. Recycled views are
 * cleared before they are filled again. The query cursor is closed in a finally block on every
 * path.
 */
package app.bookshelf;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageFolderView;
import com.torbedor.iReader.bookshelf.ui.ViewGridMoveToFolder;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import gh.BookHolder;
import BitmapCache.BitmapUtil;

public class FolderGridAdapter extends BaseAdapter
{
	public Context	mContext;
	/**
	 * Wraps the category cursor, and grid position p maps to shelf item p - 1 because position 0
	 * is reserved for the uncategorised cell.
	 */
	public ShelfCursor			mFolderCursor;

	/**
	 * folderGroup is accepted but not stored.
	 */
	public FolderGridAdapter(Context context, ViewGridMoveToFolder folderGroup, Cursor cursor)
	{
		mContext = context;
		mFolderCursor = new ShelfCursor(context, cursor);
	}

	@Override
	public int getCount()
	{
		// Adds one cell for the fixed uncategorised entry, so 3 categories give 4 cells and an
		// empty cursor still gives 1 cell.
		return mFolderCursor.getCount() + 1;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer)
	{
		// Null observers are dropped here and never reach the base class.
		if (observer != null)
		{
			super.unregisterDataSetObserver(observer);
		}
	}

	@Override
	public Object getItem(int position)
	{
		// Items are not exposed, so every position returns null and callers must work from the
		// position.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		BookImageFolderView folder = null;
		// Only freshly inflated views get the folder background, while a recycled view keeps the
		// one it was given at inflation.
		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			folder = (BookImageFolderView) inflater.inflate(R.layout.bookshelf_grid_folder_item, null);
			folder.setFolderBackground(R.drawable.shape_bg_shelf_folder);
		} else
			folder = (BookImageFolderView) convertView;

		Cursor mSortCursor = null;
		if (position == 0)
		{
			//全部图书 只查询分类为0的
			mSortCursor = DBAdapter.getInstance().queryAllBookWithoutCategory();
			folder.setFolderName(APP.getString(R.string.bksh_all_class));
			folder.setShowClassName(mContext.getResources().getString(R.string.bookshelf__general__without_category));
			Util.setContentDesc(folder, "bookshelf_folder_cover/" + mContext.getResources().getString(R.string.bookshelf__general__without_category));

		} else
		{
			// Offset by one because cell 0 is not in the cursor, so cell 1 reads shelf item 0.
			ShelfItemState class_name = mFolderCursor.getShelfItem(position - 1);
			mSortCursor = DBAdapter.getInstance().queryShelfItemBooks(class_name.itemClass, null, null);
			folder.setFolderName(class_name.itemClass);
			folder.setShowClassName(class_name.itemClass);
			Util.setContentDesc(folder, "bookshelf_folder_cover/" + class_name.itemClass);

		}
		// A recycled view may still hold covers from its previous position, so they are removed
		// before new ones are added.
		folder.clearHolders();
		folder.setFolder(true);

		try
		{
			if (mSortCursor != null)
			{
				// Reads at most four books, and i doubles as the cover slot index 0 to 3.
				for (int i = 0; i < 4; ++i)
				{
					// Once the cursor runs out, each remaining pass only requests a redraw; for
					// example, a category with two books fills slots 0 and 1 and then posts
					// invalidate twice.
					if (mSortCursor.moveToNext())
					{
						BookHolder holder = DBAdapter.getInstance().creatHolder(mSortCursor);

						if (holder != null)
						{
							// For type 5, four holder fields are overwritten from the catalog row
							// with the same book id. If no row comes back, the values from
							// creatHolder stay.
							if (holder.type == 5)
							{
								long bookId = holder.bookId;
								Cursor cursor = null;
								try
								{
									cursor = DBAdapter.getInstance().queryCatalogItemById(bookId);
									if (cursor.moveToFirst())
									{
										holder.pageCount = cursor.getInt(cursor.getColumnIndex("resource_type"));
										holder.title = cursor.getString(cursor.getColumnIndex("resource_name"));
										holder.chapterCount = cursor.getInt(cursor.getColumnIndex("resource_id"));
										holder.sortOrder = cursor.getInt(cursor.getColumnIndex("resource_version"));
									}
								} catch (Exception e)
								{
									// the catalog fields are left unset
								} finally
								{
									Util.close(cursor);
								}
							}

							// For type 12, a cover path equal to the one PATH derives from the
							// file path is replaced by an empty string. Every other cover path,
							// and every other type, is left unchanged.
							holder.coverPath = (holder.type == 12 && PATH.getBookCoverPath(holder.filePath).equals(holder.coverPath)) ? "" : holder.coverPath;
							folder.addHolder(holder);
							// Each case passes its own slot index to updateHolderCover, so book i
							// lands in slot i.
							switch (i)
							{
								case 0:
									folder.updateHolderCover(mContext, 0, BitmapUtil.loadCover(holder.type), holder.coverPath, holder.isDefaultCover, false, holder.isFavorite);
									break;
								case 1:
									folder.updateHolderCover(mContext, 1, BitmapUtil.loadCover(holder.type), holder.coverPath, holder.isDefaultCover, false, holder.isFavorite);

									break;
								case 2:
									folder.updateHolderCover(mContext, 2, BitmapUtil.loadCover(holder.type), holder.coverPath, holder.isDefaultCover, false, holder.isFavorite);

									break;
								case 3:
									folder.updateHolderCover(mContext, 3, BitmapUtil.loadCover(holder.type), holder.coverPath, holder.isDefaultCover, false, holder.isFavorite);

									break;

								default:
									break;
							}
						}
					} else
					{
						folder.postInvalidate();
					}
				}

			}
		} finally
		{
			// Runs even if building a holder or loading a cover throws, so the query cursor is
			// released on every exit from getView.
			if (mSortCursor != null)
				mSortCursor.close();
		}
		return folder;
	}

}
