/*
 * Extends ReportSource with a method that lists names as strings.
 */
package source;

import java.util.List;

public interface NameSource extends ReportSource {
    public List<String> getNames();
}
