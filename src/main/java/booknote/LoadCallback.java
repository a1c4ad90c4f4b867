/*
 * Hands back loaded data along with progress counts through onLoaded, or an error text through
 * onError.
 */
package booknote;

import java.util.List;

public interface LoadCallback<T> {

    void onLoaded(int currentDataCount, List<T> dataLoaded, int totalCount,
                  int maxStringSizePerTime);

    void onError(String msg);
}
