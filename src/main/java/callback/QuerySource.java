/*
 * Declares a callback that answers a label, text and number with a list of strings.
 */
package callback;

import java.util.List;

public interface QuerySource {

    List<String> query(String label, String text, long number);

}
