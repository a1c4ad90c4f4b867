/*
 * Extends BasicReader, reports itself as paged, and uses book type 2, which isSpecialType
 * includes.
 */
package zk;

public class UmdReader extends BasicReader {

    public UmdReader(String param) {
        super(param);
    }

    @Override
    public boolean isPaged() {
        return true;
    }

    @Override
    public int getBookType() {
        return 2;
    }

}
