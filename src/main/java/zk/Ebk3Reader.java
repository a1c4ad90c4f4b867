package zk;

/**
 * EBK3 book, type 9.
 */
public class Ebk3Reader extends BasicReader {

    public Ebk3Reader(String param) {
        super(param);
    }

    @Override
    public int getBookType() {
        return 9;
    }

}
