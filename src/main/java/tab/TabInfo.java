package tab;

/**
 * One tab of the home screen's bottom bar: its place in the bar, its title and icon, the fragment
 * class it shows, and the name it is logged under.
 */
public class TabInfo {
    public final int index;
    public final int titleRes;
    public final int iconRes;
    public final Class fragmentClass;
    public final String name;

    public TabInfo(int index, int titleRes, int iconRes, Class fragmentClass, String name) {
        this.index = index;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.fragmentClass = fragmentClass;
        this.name = name;
    }
}
