package zk;

/**
 * OPUB book: an EPUB package, so it reads and reports as EPUB.
 */
public class OpubReader extends EpubReader {

    public OpubReader(String param) {
        super(param);
    }

}
