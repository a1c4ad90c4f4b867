package zk;

/**
 * EPUB book, type 5 (the type whose file property names a magazine).
 */
public class EpubReader extends BasicReader {

    public EpubReader(String param) {
        super(param);
    }

    @Override
    public int getBookType() {
        return 5;
    }

}
