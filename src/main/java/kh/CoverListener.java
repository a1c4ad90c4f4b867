package kh;

import com.torbedor.iReader.bookshelf.ui.BookImageView;

/**
 * Told of a long press on a bookshelf cover view, with its position (0 shelf, 1 folder).
 */
public interface CoverListener {
    public void onLongClick(BookImageView bookCover, int position);
}
