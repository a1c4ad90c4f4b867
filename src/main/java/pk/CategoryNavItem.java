/*
 * Navigation entry that adds category display settings to NavItem. parse builds it from JSON, and
 * plain getters and setters read and change it.
 */
package pk;

import org.json.JSONObject;

public class CategoryNavItem extends NavItem {
    public String showCategory;
    public int showType;
    public int showDefault;

    public CategoryNavItem() {
    }

    /**
     * The opt getters return defaults for missing keys, so only a null object reaches the catch.
     * The catch logs the error and returns null.
     */
    public static CategoryNavItem parse(JSONObject jsonObject) {
        try {
            CategoryNavItem item = new CategoryNavItem();
            item.setName(jsonObject.optString("name"));
            item.setShowType(jsonObject.optInt("showType"));
            item.setShowDefault(jsonObject.optInt("showDefault"));
            item.setShowCategory(jsonObject.optString("showCategory"));
            item.setUrl(jsonObject.optString("url"));
            return item;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getShowDefault() {
        return this.showDefault;
    }

    public String getShowCategory() {
        return this.showCategory;
    }

    public void setShowCategory(String showCategory) {
        this.showCategory = showCategory;
    }

    public void setShowDefault(int showDefault) {
        this.showDefault = showDefault;
    }

    public int getShowType() {
        return this.showType;
    }
}
