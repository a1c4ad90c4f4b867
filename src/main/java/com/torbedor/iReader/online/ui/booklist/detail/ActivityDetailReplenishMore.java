/*
 * Lists the books added to a book list, page by page, on top of the paged-list base. The list id,
 * name and add flag are read from Intent extras before the base onCreate, because that run creates
 * the adapter from them and sends the first loadAdditions request. Each OK response sets
 * totalCount to the hot plus new counts, passes hotCount to the adapter and appends the page.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Intent;
import android.os.Bundle;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import org.json.JSONObject;

import bookmodel.BookListTab;
import uk.BookListBaseAdapter;
import uk.ReplenishedBookAdapter;

public class ActivityDetailReplenishMore extends AbsActivityDetailLoadMore {
    public String canAdd;
    public String bookListName;

    @Override
    public void parseCommentList(Object data) {
        if (data != null) {
            String str = (String) data;

            try {
                JSONObject jObj = new JSONObject(str);
                String status = jObj.getString("msg");
                if ("OK".equalsIgnoreCase(status)) {
                    JSONObject body = jObj.getJSONObject("body");
                    BookListTab bookListTabs = BookListParser.parseBookListTabs(body);

                    // Example: 4 hot and 16 new books give a totalCount of 20, replacing the
                    // Intent value, and onItemsLoaded compares against it.
                    totalCount = bookListTabs.hotCount + bookListTabs.newCount;
                    ((ReplenishedBookAdapter) adapter).hotCount = bookListTabs.hotCount;
                    if (bookListTabs.list != null) {
                        showItems(bookListTabs.list);
                        onItemsLoaded(bookListTabs.list.size());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A malformed body is shown like a failed request: error footer, tap to retry.
                httpListener.onHttpEvent(null, 0, null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        totalCount = intent.getIntExtra("totalCount", 0);
        bookListId = intent.getStringExtra("bookListId");
        bookListName = intent.getStringExtra("bookListName");
        canAdd = intent.getStringExtra("canAdd");
        super.onCreate(savedInstanceState);

        // The title is set after super.onCreate, since initTitleBar finds titleBar there.
        titleBar.setTitleText(APP.getString(R.string.booklist_detail_replenish));

    }

    @Override
    public BookListBaseAdapter createAdapter() {
        return new ReplenishedBookAdapter(this, null, bookListId, bookListName, canAdd);
    }

    @Override
    public void requestComments(int pageIndex, OnHttpEventListener httpListener) {
        new BookListRequest().loadAdditions(bookListId, pageIndex, httpListener);
    }

    @Override
    public void initView() {
        setContentView(R.layout.booklist_detail_books_more);

    }


}
