/*
 * Click handler for a bookstore diamond item. It captures the page event, list model, source page,
 * item and position when it is built, and on each click passes them with the clicked view to
 * BookStoreItemDiamondHolder.handleDiamondClick.
 */
package co;

import android.view.View;

import com.torbedor.read.kt.bookstore.holder.BookStoreItemDiamondHolder;
import com.torbedor.read.kt.bookstore.model.BookStoreItemDiamond;
import com.torbedor.read.kt.bookstore.model.BookStoreListModel;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import com.torbedor.read.kt.statistic.model.PageEventParam;

public final class DiamondItemClickListener implements View.OnClickListener {

    public final PageEventParam pageEventParam;
    public final BookStoreListModel model;
    public final FromPageParam fromPage;
    public final BookStoreItemDiamond item;
    public final int position;

    public DiamondItemClickListener(PageEventParam pageEventParam, BookStoreListModel model, FromPageParam fromPageParam, BookStoreItemDiamond bookStoreItemDiamond, int position) {
        this.pageEventParam = pageEventParam;
        this.model = model;
        this.fromPage = fromPageParam;
        this.item = bookStoreItemDiamond;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The fields are final, so each click reports the values bound at construction, including
        // the position at that time.
        BookStoreItemDiamondHolder.handleDiamondClick(pageEventParam, model, fromPage, item, position, view);
    }
}
