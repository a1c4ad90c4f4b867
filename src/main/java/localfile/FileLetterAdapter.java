/*
 * Letter adapter that turns a chosen letter into the row index of that letter's header in the file
 * index list, so the list can jump to that group.
 */
package localfile;

import android.content.Context;

import com.torbedor.iReader.local.fileindex.FileIndexEditAdapter;

import java.util.ArrayList;

public class FileLetterAdapter extends LetterAdapter {
	public FileIndexEditAdapter fileIndex;

	public FileLetterAdapter(Context context) {
		super(context);
	}

	public void setFileIndex(FileIndexEditAdapter fileIndexAdapter) {
		this.fileIndex = fileIndexAdapter;
	}

	@Override
	public int getPositionForLetter(String letter) {
		if ( fileIndex == null || fileIndex.getCount() <= 0 )
			return -1;
		ArrayList<FileItem> source = fileIndex.getItems();
		for ( int i = 0; i < source.size(); i++ ) {
			FileItem item = source.get(i);
			// Only header rows match, with case ignored; -1 means no index is set, the index is
			// empty or no such header exists.
			if ( String.valueOf(item.letter).equalsIgnoreCase(letter) && item.isHeader() )
				return i;
		}
		return -1;
	}
}
