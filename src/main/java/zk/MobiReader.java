package zk;

/**
 * MOBI book, type 25.
 */
public class MobiReader extends BasicReader {

    public MobiReader(String param) {
        super(param);
    }

    @Override
    public int getBookType() {
        return 25;
    }

}
