package hk;

import com.torbedor.iReader.app.PATH;

public class BookPathBuilder {
    public static String buildPath(int bookType, String bookName) {
        return buildPath(bookType + "", bookName);
    }

    /**
     * Type "0" (case ignored) gives ".ebk3" and any other value gives ".epub". For example, "0"
     * and "a" give PATH.getBookDir() + "a.ebk3".
     */
    public static String buildPath(String bookType, String bookName) {
        return PATH.getBookDir() + bookName + ("0".equalsIgnoreCase(bookType) ? ".ebk3" : ".epub");
    }
}
