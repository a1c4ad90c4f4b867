/*
 * Base navigation entry holding a name, a url and a visibility flag that starts as true.
 * CategoryNavItem and NavTreeItem extend it.
 */
package pk;

public class NavItem {
    public String name;
    public boolean visible = true;
    public String url;

    public String getName() {
        return name;
    }

    /**
     * Stores its argument in visible as it is, with no inversion.
     */
    public void setVisible(boolean isUnload) {
        visible = isUnload;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }
}
