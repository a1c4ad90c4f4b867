/*
 * Returns the MagicRecord entries matching the given booType value.
 */
package gl;

import java.util.ArrayList;

public interface MagicRecordSource {
    public ArrayList<MagicRecord> findRecords(int booType);
}
