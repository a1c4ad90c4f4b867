/*
 * Holds a name, an offset and an id, of which the constructor sets only the id.
 */
package m;

public class StoryRef {

    public String name;
    public long   offset;
    public long   id;

    public StoryRef(long id) {
        this.id = id;
    }
}
