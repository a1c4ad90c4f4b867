/*
 * Shows a dialog listing the user's book lists so the given book IDs can be added to one of them,
 * and loads more lists page by page as the user scrolls. The constructor seeds the rows from the
 * records it is handed and builds the views. Scrolling to the end or tapping retry calls refresh,
 * which starts the footer animation and asks BookListManager for ten more records, appending them
 * on the main-thread handler. Tapping a row adds the books to that list and reports the outcome
 * through the listener. The loading, hasMore and page fields are shared by the scroll listener and
 * the load callbacks.
 */
package booklist;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

import sk.BooklistCreateDialog;
import sk.SuggestionRecord;

public class AddToBooklistDialog extends dialog.BaseDialog {

    /**
     * Book IDs to add; passed as they are to addBooks and to BooklistCreateDialog.
     */
    public String[] bookIds;
    public final booklist.DialogListener listener;
    /**
     * Bound to the main looper in the constructor so that load callbacks change fields and views
     * on the UI thread.
     */
    public Handler handler;
    public ListView listView;

    /**
     * Rows shown by the adapter; starts with the constructor's records and grows as pages arrive.
     */
    public ArrayList<SuggestionRecord> bookLists = new ArrayList<SuggestionRecord>();
    /**
     * Footer row holding the loading prompt and the retry layout; attached only while more pages
     * are expected.
     */
    public View footerView = null;
    public AnimationDrawable loadingAnimation = null;
    public LinearLayout reconnectLayout;
    /**
     * True while a page request is running; the scroll listener checks it so that only one request
     * runs at a time.
     */
    public boolean loading = false;
    public boolean hasMore = false;
    /**
     * Start offset of the next page request, advanced by 10 per loaded page; when hasMore is set
     * at construction it becomes 11, so the first request asks from 11.
     */
    public int page = 1;

    public BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return bookLists.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the data, such as the footer row at position bookLists.size(), yield
            // null, and the click handler then does nothing.
            return position >= bookLists.size() ? null : bookLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            // Reuses a recycled row when one is given; only the title text changes per position.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.book_list__add2_book_list_dialog__book_list_item_view, parent, false);
            }

            TextView title = (TextView) view.findViewById(R.id.book_list__book_list_item_view__title);

            title.setText(bookLists.get(position).extra);

            return view;
        }
    };


    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the reconnect layout triggers a reload.
            if (v == reconnectLayout) {
                refresh();
            }
        }
    };

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Loads the next page only when the last row, footer included, is visible, more pages
            // exist, no request is running and the retry layout is hidden; after a failure,
            // loading resumes only through the retry tap.
            if (((firstVisibleItem + visibleItemCount) == totalItemCount) && (totalItemCount > 0) && hasMore && !loading && (reconnectLayout.getVisibility() == View.GONE)) {
                listView.setSelection(listView.getLastVisiblePosition());
                refresh();
            }
        }
    };

    public AddToBooklistDialog(Context context, SuggestionRecord[] suggestionRecords, String[] bookIds, boolean hasMore, booklist.DialogListener listener) {
        super(context, R.style.book_list__dialog_default);

        this.listener = listener;
        // Full width and a fixed 247.5dp height, the same height used for the center view in
        // setupViews.
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(context, 247.5f));

        this.hasMore = hasMore;
        if (hasMore) {
            page += 10;
        }
        this.context = context;
        this.bookIds = bookIds;

        handler = new Handler(context.getMainLooper());

        // A null record array leaves the list empty until a page loads.
        if (suggestionRecords != null) {
            for (SuggestionRecord record : suggestionRecords) {
                this.bookLists.add(record);
            }
        }

        // Runs last because it reads hasMore, context and bookIds, which are set above.
        setupViews();

    }

    public final void setupViews() {

        // Hides the base dialog's title bar and bottom bar so that only the inflated content
        // shows.
        barLayout.setVisibility(View.GONE);
        buttomLayout.setVisibility(View.GONE);
        setAnimationStyle(R.style.Animation_menuAnim);

        footerView = LayoutInflater.from(context).inflate(R.layout.online_loading_prompt_view, null);
        // The animation is the prompt image's background drawable; showLoading starts it, and
        // showReconnect and the success callback stop it.
        loadingAnimation = (AnimationDrawable) footerView.findViewById(R.id.online_loading_prompt_view__image).getBackground();

        reconnectLayout = (LinearLayout) footerView.findViewById(R.id.reConnection);
        reconnectLayout.setOnClickListener(retryClickListener);

        LinearLayout contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.book_list__add_to_book_list_dialog, null, false);
        ((ImageView)contentView.findViewById(R.id.book_list__add_to_book_list_dialog__close))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

        listView = (ListView) contentView.findViewById(R.id.book_list__add_to_book_list_dialog__list);
        // The footer is added only when more pages are expected; loadBookLists removes it once the
        // last page arrives.
        if (hasMore) {
            listView.addFooterView(footerView);
        }

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long row) {
                SuggestionRecord subscriptionInfo = (SuggestionRecord) adapter.getItem(position);
                // A footer click yields a null item and is ignored.
                if (subscriptionInfo == null) return;

                // The list's publisher field is parsed into the numeric ID that addBooks takes; a
                // non-numeric value throws NumberFormatException.
                final int publisherId = Integer.valueOf(subscriptionInfo.publisher);
                qk.BookListManager.getInstance().addBooks(publisherId, bookIds, new qk.BookListManager.BookIdsCallback() {
                    @Override
                    public void onError(final int code, final String message) {
                        // Posts to the main looper before showing toasts or dismissing, since the
                        // callback may run on another thread.
                        Handler handler = new Handler(context.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The one error code handled separately here closes the dialog and
                                // shows the repeated-add toast; any other code keeps the dialog
                                // open and shows the server's message; in both cases the listener
                                // gets onFailure.
                                if (31206 == code) {
                                    // 重复添加
                                    dismiss();
                                    APP.showToast(R.string.book_list__general__add_book_repetition_toast);
                                } else {
                                    APP.showToast(message);
                                }

                                if (listener != null) {
                                    listener.onFailure();
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        Handler handler = new Handler(context.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // On success the dialog closes, a toast confirms the add, and the
                                // listener receives the chosen list's publisher ID.
                                dismiss();
                                APP.showToast(R.string.book_list__general__add_book_success_toast);
                                if (listener != null) {
                                    listener.onSuccess(publisherId);
                                }
                            }
                        });
                    }
                });
            }
        });

        listView.setOnScrollListener(scrollListener);

        contentView.findViewById(R.id.book_list__add_to_book_list_dialog__create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the event, then opens the create dialog with the same book IDs and
                // listener, and closes this dialog.
                BEvent.event("bklistCreate0");
                new BooklistCreateDialog(context, bookIds, listener).show();
                dismiss();
            }
        });
        // Installs the inflated content as the dialog's center view at the same 247.5dp height set
        // in the constructor.
        replaceCenterView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(getContext(), 247.5f)));
    }

    /**
     * Posts to the handler so that network callbacks can call it; it swaps the loading row for the
     * retry layout, and the visible retry layout also blocks loads triggered by scrolling.
     */
    public final void showReconnect() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingAnimation.stop();
                footerView.findViewById(R.id.loadMore).setVisibility(View.GONE);
                reconnectLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Changes views directly, so it has to be called on the UI thread, as the retry click and the
     * scroll listener are.
     */
    public final void showLoading() {
        loadingAnimation.start();
        footerView.findViewById(R.id.loadMore).setVisibility(View.VISIBLE);
        reconnectLayout.setVisibility(View.GONE);
    }

    /**
     * Requests ten records starting at page, with 3 as the first argument; loading stays true
     * until a callback clears it on the main thread.
     */
    public final void loadBookLists() {
        loading = true;
        qk.BookListManager.getInstance().loadBookList(3, page, 10, new qk.BookListManager.BooksCallback() {
            @Override
            public void onError(int code, String message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        loading = false;
                        showReconnect();
                    }
                });
            }

            @Override
            public void onSuccess(final qk.PagedResult<SuggestionRecord[]> book) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        loadingAnimation.stop();

                        // A null or empty page is treated as a failure and shows retry; page is
                        // not advanced, so retry asks for the same offset again.
                        if (book == null || book.data.length == 0) {
                            showReconnect();
                            return;
                        }

                        for (SuggestionRecord suggest : book.data) {
                            bookLists.add(suggest);
                        }

                        // Example: with page 11 and a total of 25, 21 <= 25 holds, so more remain
                        // and page becomes 21; on the next success, 31 <= 25 fails, the footer is
                        // removed and scrolling no longer loads.
                        hasMore = (page + 10) <= ((PageResult<SuggestionRecord[]>) book).total;
                        page += 10;
                        if (!hasMore) {
                            listView.removeFooterView(footerView);
                        }

                        // Tells the list to redraw with the appended rows.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Shows the footer spinner and then starts the request; used by both the retry tap and the
     * scroll listener.
     */
    public final void refresh() {
        showLoading();
        loadBookLists();
    }
}
