package gl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

/**
 * Reads the chapter total (the totalRecord element that ChapterCache writes) from a book's index
 * file.
 */
public class ChapterCountHandler extends DefaultHandler2 {

    public int chapterCount;
    public boolean inTotal;
    public StringBuilder text = new StringBuilder();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        inTotal = ChapterCache.ELEMENT_TOTAL_RECORD.equals(localName);
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (inTotal) {
            text.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (inTotal) {
            chapterCount = Integer.parseInt(text.toString().trim());
            inTotal = false;
        }
    }
}
