package pm;

/**
 * Turns a book's name into the name of its file on disk.
 */
public final class BookFileUtil {

    private BookFileUtil() {
    }

    /**
     * A null name gives "". With replaceIllegal, each character a file name can't hold
     * (\ / : * ? " < > | and line breaks) becomes '_'.
     */
    public static String toFileName(String name, boolean replaceIllegal) {
        if (name == null) {
            return "";
        }
        return replaceIllegal ? name.replaceAll("[\\\\/:*?\"<>|\\r\\n]", "_") : name;
    }
}
