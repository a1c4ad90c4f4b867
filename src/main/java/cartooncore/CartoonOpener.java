package cartooncore;

import com.torbedor.iReader.JNI.runtime.cartcore;

import ph.CartoonBookHelper;

/**
 * Opens a local comic chapter file: reads the head stored in the file, parses it and opens the
 * comic reader at that book and chapter (CartoonBookHelper.openParsedBook, which shows the failure
 * toast when the head is missing).
 */
public class CartoonOpener {
    private static final CartoonOpener instance = new CartoonOpener();

    public static CartoonOpener getInstance() {
        return instance;
    }

    public void openFile(String path) {
        CartoonBookHelper.openParsedBook(new CartoonOpenResult(
                CartoonBookHelper.parseBookInfo(cartcore.getEpubHeader(path))));
    }
}
