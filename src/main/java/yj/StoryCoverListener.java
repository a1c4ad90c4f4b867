/*
 * Narrows the list callbacks to story cover items and adds delivery of the list of sort options.
 */
package yj;

import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StorySortBean;

import java.util.List;

public interface StoryCoverListener extends ListCallback<StoryCoverItemBean> {
    void showSortList(List<StorySortBean> sorts);
}
