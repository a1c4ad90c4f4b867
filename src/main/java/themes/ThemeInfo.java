package themes;

/**
 * An entry of the theme, style or layout lists: the preferences file it is stored in, its
 * (possibly "@string/...") name, thumbnail label and weight. Lists sort by weight.
 */
public class ThemeInfo implements Comparable<ThemeInfo> {
    public String fileName;
    public String name;
    public String label;
    public int sortOrder;

    @Override
    public int compareTo(ThemeInfo other) {
        return Integer.compare(sortOrder, other.sortOrder);
    }
}
