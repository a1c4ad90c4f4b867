/*
 * Extends BasicReader and reports book type TYPE_MAGAZINE (8), which isSpecialType includes.
 */
package zk;

public class Ebk2Reader extends BasicReader {

    public Ebk2Reader(String param) {
        super(param);
    }

    @Override
    public int getBookType() {
        return TYPE_MAGAZINE;
    }

}
