/*
 * Holds a numeric id that the constructor sets.
 */
package m;

public class NovelRef {

    public long id;

    public NovelRef(String isbn, long id) {
        this.id = id;
    }
}
