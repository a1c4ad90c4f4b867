/*
 * Supplies a KeyIndexer with list positions by searching the item list of an attached
 * FileLocalAdapter for a sort key.
 */
package app.library;

import android.content.Context;

import com.torbedor.iReader.local.filelocal.FileLocalAdapter;

import indexer.KeyIndexer;

import model.FileItem;

import java.util.ArrayList;

public class ShelfAdapter extends KeyIndexer {
	
	public FileLocalAdapter adapter;

	public ShelfAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Returns the index of the first ready item whose sort key matches, ignoring case. Returns -1
	 * when no adapter is attached, the list is empty or nothing matches.
	 */
	@Override
	public int getPositionForKey(String sortKey) {
		if (adapter == null || adapter.getCount() <= 0) {
			return -1;
		}
		ArrayList<FileItem> fileslist = adapter.getItems();
		for (int i = 0; i < fileslist.size(); i++) {
			FileItem file = fileslist.get(i);
			if (file.isReady() && file.sortKey.equalsIgnoreCase((sortKey))) {
				return i;
			}
		}
		return -1;
	}
	
	public void setAdapter(FileLocalAdapter adapter) {
		this.adapter = adapter;
	}
}
