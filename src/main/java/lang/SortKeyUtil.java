package lang;

import com.torbedor.iReader.bookshelf.search.PinyinConverter;

import java.util.ArrayList;

/**
 * Sort keys for names in lists that are ordered alphabetically: each Chinese character is replaced by
 * its pinyin, so Chinese and Latin names sort together. Null gives "".
 */
public class SortKeyUtil {

    public static String toSortKey(String name) {
        if (name == null) {
            return "";
        }
        ArrayList<PinyinConverter.Token> tokens = PinyinConverter.getInstance().convert(name);
        StringBuilder key = new StringBuilder();
        for (PinyinConverter.Token token : tokens) {
            key.append(token.pinyin);
        }
        return key.toString().toUpperCase();
    }
}
