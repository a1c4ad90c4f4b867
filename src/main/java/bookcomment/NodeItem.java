/*
 * A named, typed tree node that holds child and extra node lists, both starting empty.
 */
package bookcomment;

import java.util.ArrayList;

public class NodeItem extends pk.BaseItem {

    public ArrayList<NodeItem> childList = new ArrayList<>();
    public ArrayList<NodeItem> extraList = new ArrayList<>();

    public String name;
    public int type;

}
