package listener;

import com.torbedor.iReader.bookshelf.ui.BookShelfFrameLayout;

/**
 * Told when the dimmed area around an open folder on the shelf is tapped.
 */
public interface IClickShadowAreaListener {
    void onClickShadowArea(BookShelfFrameLayout layout);
}
