/*
 * A SAX handler that collects one ChmEntry per object element opened while an ul and an li are
 * both open, tagging each with the current ul depth. flags is a bit set that marks which of ul,
 * li, object and param are open, and level counts the ul start and end tags. startElement creates
 * currentItem once the ul, li and object bits are all set. A param inside that object fills its
 * path, and endElement for the object appends the entry to items. Each tag has a single bit rather
 * than a count, so closing any ul clears both the ul and li bits even if an outer ul is still
 * open.
 */
package sf;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class ChmTocHandler extends DefaultHandler2 {

    public static final int FLAG_LI = 0x10;
    public static final String TAG_OBJECT = "object";

    public static final int FLAG_UL = 1;
    public static final String TAG_PARAM = "param";
    public static final String TAG_UL = "ul";
    public static final String TAG_LI = "li";
    public static final int FLAG_OBJECT = 0x100;
    public static final int FLAG_PARAM = 0x1000;
    /**
     * The item mask is 0x111 and the full mask is 0x1111, so the comparisons require every listed
     * bit at once.
     */
    public static final int FLAG_ITEM_MASK = FLAG_LI | FLAG_OBJECT | FLAG_UL;
    public static final int FLAG_ALL_MASK = FLAG_ITEM_MASK | FLAG_PARAM;

    /**
     * Entries appear in the order their object elements close. They are added as ChapterItem, so
     * ChmEntry must be assignable to it.
     */
    public ArrayList<ChapterItem> items = new ArrayList<>();

    public ArrayList<ChapterItem> getItems() {
        return items;
    }
    /**
     * Holds the last entry created. It is not cleared after being added, so a later param outside
     * any item never reaches it.
     */
    public ChmEntry currentItem;
    // bit set of the elements currently open
    public int flags;
    /**
     * The first ul raises this to 1, so top-level entries get mLevel 1.
     */
    public int level;

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Tags are matched on localName, case-insensitively. localName is filled because parse
        // turns on namespace awareness.
        if (TAG_UL.compareToIgnoreCase(localName) == 0) {
            flags &= ~FLAG_UL;
            flags &= ~FLAG_LI;
            level--;
        } else if (TAG_LI.compareToIgnoreCase(localName) == 0) {
            flags &= ~FLAG_LI;
        } else if (TAG_OBJECT.compareToIgnoreCase(localName) == 0) {
            // FLAG_OBJECT is still set here because it is cleared only afterwards. This ensures
            // the same condition that created currentItem is checked before adding it.
            if ((flags & FLAG_ITEM_MASK) == FLAG_ITEM_MASK) {
                currentItem.mLevel = level;
                items.add(currentItem);
            }

            flags &= ~FLAG_OBJECT;
        } else if (TAG_PARAM.compareToIgnoreCase(localName) == 0) {
            flags &= ~FLAG_PARAM;
        }
    }


    /**
     * Returns true only if the whole document parses. Any exception is printed and gives false,
     * and entries collected before the failure stay in items. flags, level and items are not
     * reset, so a second call appends to the first call's results.
     */
    public boolean parse(String file, String charset) {
        try (InputStream is = new FileInputStream(file);
             InputStream in = new BufferedInputStream(is)) {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            // keep the parser from resolving external entities
            try {
                // If the factory rejects these features, the error is printed and parsing goes on
                // without them.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException | SAXException e) {
                e.printStackTrace();
            }

            SAXParser parser = factory.newSAXParser();

            parser.parse(in, this);

            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        if (TAG_UL.compareToIgnoreCase(localName) == 0) {
            flags |= FLAG_UL;
            level++;
        } else if (TAG_LI.compareToIgnoreCase(localName) == 0) {
            flags |= FLAG_LI;
        } else if (TAG_OBJECT.compareToIgnoreCase(localName) == 0) {
            flags |= FLAG_OBJECT;

            // For example, <ul><li><object> sets flags to 0x111 and creates an entry, while an
            // object with no enclosing li gets none.
            if ((flags & FLAG_ITEM_MASK) == FLAG_ITEM_MASK) {
                currentItem = new ChmEntry();
            }
        } else if (TAG_PARAM.compareToIgnoreCase(localName) == 0) {
            flags |= FLAG_PARAM;

            // Only a param inside an item object sets the path, taken from its "Local" attribute
            // with surrounding whitespace trimmed.
            if ((flags & FLAG_ALL_MASK) == FLAG_ALL_MASK) {
                if (attributes.getIndex(null, "Local") != -1) {
                    currentItem.path = attributes.getValue(null, "Local");
                    String title = currentItem.path;
                    currentItem.path = (title !=null)? title.trim():title;
                }
            }
        }

    }
}
