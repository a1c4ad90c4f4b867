/*
 * Supplies one ViewGridFolder page per class name to a ViewPager. Each instantiateItem reuses the
 * grid cached for that position or inflates a new one, queries the books for that class, and wraps
 * the cursor in a new FolderBookAdapter. It then closes the cursor previously given to that
 * position. getItemPosition always returns POSITION_NONE, so a data change makes the pager rebuild
 * every page, which runs fresh queries.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.bookshelf.ShelfItemListener;

public class FolderPagerAdapter extends PagerAdapter {

    public Context context;
    public ArrayList<String> classNameList;
    public ui.BookshelfView folderViewHost;
    public LayoutInflater inflater;
    public HashMap<Integer, ViewGridFolder> folderViews;
    /** Told of a tap on a book in a grid, as the shelf's grid tells its host. */
    public ShelfItemListener bookItemClickListener;
    /** The cursor last given to the grid at each position. */
    private HashMap<Integer, Cursor> folderCursors = new HashMap<Integer, Cursor>();

    public FolderPagerAdapter(Context context, ArrayList<String> classNameList, ui.BookshelfView mListener) {
        this.context = context;
        this.classNameList = classNameList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        folderViews = new HashMap<Integer, ViewGridFolder>();
        folderViewHost = mListener;
    }

    public void setClassNameList(ArrayList<String> classNameList) {
        this.classNameList = classNameList;
        // Only the grid cache is cleared; folderCursors stays, so the next page built at a
        // position still closes that position's earlier cursor.
        folderViews.clear();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed; its cursor stays open in folderCursors until the position is
        // built again.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return classNameList == null ? 0 : classNameList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGridFolder grid;
        if (folderViews.containsKey(position)) {
            grid = folderViews.get(position);
            // A reused grid has its touch state reset before it is shown again.
            grid.resetTouchState();
        } else {
            // Inflated with no parent, since the container adds it below.
            grid = (ViewGridFolder) inflater.inflate(R.layout.grid_view_folder, null);
            folderViews.put(position, grid);
        }

        grid.setId(position);

        String className = classNameList.get(position);
        Cursor cursor = DBAdapter.getInstance().queryShelfItemBooks(className, null, null);

        grid.setClassName(className);
        // set adapter
        FolderBookAdapter adapter = new FolderBookAdapter(APP.getAppContext(), cursor);
        grid.setAdapter(adapter);
        // The old cursor is closed only after the grid holds the new adapter, and not when the
        // same cursor object comes back.
        Cursor oldCursor = folderCursors.put(position, cursor);
        if (oldCursor != null && oldCursor != cursor) {
            oldCursor.close();
        }
        grid.setViewListener(folderViewHost);
        grid.setOnBookItemClickListener(bookItemClickListener);
        container.addView(grid);
        return grid;
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
