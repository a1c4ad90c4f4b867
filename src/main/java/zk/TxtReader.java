package zk;

/**
 * Plain text book, type 1.
 */
public class TxtReader extends BasicReader {

    public TxtReader(String param) {
        super(param);
    }

    @Override
    public int getBookType() {
        return 1;
    }

}
