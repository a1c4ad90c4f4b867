/*
 * Builds a tree of navigation entries from nested JSON; each node holds an id, an image url, a
 * show value and its child nodes. parse reads one node and then calls itself for each entry of the
 * children array. The tree is therefore built depth first, with children kept in array order.
 */
package pk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NavTreeItem extends NavItem {
    /**
     * Starts empty, so parse can append children without a null check. setChildren replaces the
     * whole list.
     */
    public List<NavTreeItem> children = new ArrayList<NavTreeItem>();

    public int id;
    public int show;
    public String imgUrl;

    public NavTreeItem() {
    }

    /**
     * Reads the keys "img_url" and "is_show" for imgUrl and show. If a child entry is not a JSON
     * object, getJSONObject throws here and this node returns null. Its parent then skips it,
     * because null children are not added. So one bad entry drops the whole node whose array holds
     * it, while that node's siblings still load.
     */
    public static NavTreeItem parse(JSONObject jsonObject) {
        try {
            NavTreeItem item = new NavTreeItem();
            item.setId(jsonObject.optInt("id"));
            item.setName(jsonObject.optString("name"));
            item.setUrl(jsonObject.optString("url"));
            item.setImgUrl(jsonObject.optString("img_url"));
            item.setShow(jsonObject.optInt("is_show"));
            JSONArray childArray = jsonObject.optJSONArray("children");
            if (childArray != null && childArray.length() > 0) {
                int i = 0;
                while (i < childArray.length()) {
                    JSONObject childObject = childArray.getJSONObject(i);
                    NavTreeItem child = NavTreeItem.parse(childObject);
                    if (child != null) {
                        item.getChildren().add(child);
                    }
                    ++i;
                }
            }
            return item;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getShow() {
        return this.show;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Returns the live list, so adding to it changes this node.
     */
    public List<NavTreeItem> getChildren() {
        return this.children;
    }

    public void setChildren(List<NavTreeItem> children) {
        this.children = children;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }
}
