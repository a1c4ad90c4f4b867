package filter;

/**
 * Told of the file types chosen in a file type popup.
 */
public interface FilterListener {
    void onFilterSelected(String[] values);
}
