package kh;

import com.torbedor.iReader.bookshelf.ui.BookImageView;

/**
 * Receives a bookshelf cover view together with its position.
 */
public interface CoverListener {
    public void onCover(BookImageView bookCover, int position);
}
