/*
 * Receives book volume pages with refresh and hasMore flags, plus a loading flag.
 */
package yj;

import com.torbedor.iReader.nativeBookStore.model.BookVolumesItemBean;

import java.util.List;

public interface VolumeListener {
    void setLoadingFlag(boolean loading);

    void showVolumes(boolean refresh, boolean hasMore, List<BookVolumesItemBean> volumes);
}
