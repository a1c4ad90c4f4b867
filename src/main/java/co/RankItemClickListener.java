/*
 * Click handler for a ranking entry. It stores the holder, list model, rank, RecyclerView, list
 * and row and column indexes at construction, and on each click hands them with the clicked view
 * to BookStoreItemRankingHolder.dispatchRankTabClick.
 */
package co;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.read.kt.bookstore.holder.BookStoreItemRankingHolder;
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank;
import com.torbedor.read.kt.bookstore.model.BookStoreListModel;

import java.util.List;

public final class RankItemClickListener implements View.OnClickListener {

    public final BookStoreItemRankingHolder holder;
    public final BookStoreListModel model;
    public final BookStoreItemRank rank;
    public final RecyclerView recyclerView;
    public final List list;
    /**
     * Both indexes are fixed when the listener is built, so a click reports the cell this listener
     * was bound to, even if the list has changed since.
     */
    public final int rowIndex;
    public final int columnIndex;

    public RankItemClickListener(BookStoreItemRankingHolder bookStoreItemRankingHolder, BookStoreListModel model, BookStoreItemRank bookStoreItemRank, RecyclerView recyclerView, List list, int rowIndex, int columnIndex) {
        this.holder = bookStoreItemRankingHolder;
        this.model = model;
        this.rank = bookStoreItemRank;
        this.recyclerView = recyclerView;
        this.list = list;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
    }

    @Override
    public final void onClick(View view) {
        BookStoreItemRankingHolder.dispatchRankTabClick(holder, model, rank, recyclerView, list, rowIndex, columnIndex, view);
    }
}
