/*
 * Shows a dialog that splits a book's chapters into pages of pageSize chapters and lets the reader
 * pick one page. create stores the counts and listener, then initDialog builds and shows the
 * dialog and posts the numbers into the inner adapter. The adapter reads the manager's
 * recyclerView and dialog. Tapping a row dismisses the dialog and reports that row's 1-based page
 * number to the listener.
 */
package com.torbedor.iReader.nativeBookStore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import com.torbedor.iReader.ui.extension.dialog.BaseDialog;

public class BookDetailChapterSelectManager {

    public ChapterSelectListener listener;

    public int itemCount;

    public int selectedPage;

    public int pageSize;

    public BookDetailChapterSelectAdapger adapter;

    public BaseDialog dialog;

    public RecyclerView recyclerView;

    public int bookType;

    /**
     * Fields are set before initDialog because its posted runnable reads bookType, itemCount,
     * pageSize and selectedPage. The listener is copied into the adapter only once, in initDialog,
     * so calling setListener after create does not reach the adapter.
     */
    public static BookDetailChapterSelectManager create(Context context, ChapterSelectListener listener, int bookType, int itemCount, int pageSize, int selectedPage) {
        BookDetailChapterSelectManager mgr = new BookDetailChapterSelectManager();
        mgr.setListener(listener);
        mgr.itemCount = itemCount;
        mgr.pageSize = pageSize;
        mgr.selectedPage = selectedPage;
        mgr.bookType = bookType;
        mgr.initDialog(context);
        return mgr;

    }

    public final void setListener(ChapterSelectListener listener) {
        this.listener = listener;
    }

    public void initDialog(Context context) {
        dialog = new BaseDialog(context, R.style.DialogYesDimEnabled);
        View view = LayoutInflater.from(context).inflate(R.layout.book_detail_chapter_select_layout, null);
        // Width is the display width minus 50dp, and height is three fifths of the display height.
        // For example, a display 1920 pixels high gives a 1152-pixel dialog.
        dialog.setSize(DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 50), DeviceInfor.DisplayHeight() * 3 / 5);
        dialog.setContentView(view);

        recyclerView = view.findViewById(R.id.book_detail_chapter_select_recyclerview);

        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(APP.getCurrActivity(), RecyclerView.VERTICAL, false));
        adapter = new BookDetailChapterSelectAdapger();
        adapter.listener = listener;
        recyclerView.setAdapter(adapter);

        dialog.show();
        // The data is posted after show() rather than set at once, so the refresh and the scroll
        // run on a later pass of the view's message queue.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.updateData(bookType, itemCount, pageSize, selectedPage);
            }
        });
    }

    /**
     * An inner, non-static class, because binding and updating use the outer dialog and
     * recyclerView.
     */
    public class BookDetailChapterSelectAdapger extends RecyclerView.Adapter<BaseRVHolder> {
        public int itemCount;
        public int selectedPage;
        public int pageSize;
        public ChapterSelectListener listener;
        public int bookType;

        public void updateData(int bookType, int itemCount, int pageSize, int selectedPage) {
            this.itemCount = itemCount;
            this.pageSize = pageSize;
            this.selectedPage = selectedPage;
            this.bookType = bookType;
            notifyDataSetChanged();
            // selectedPage counts from 1 but adapter positions count from 0. Page 3 therefore
            // scrolls to row 2.
            recyclerView.scrollToPosition(selectedPage - 1);
        }

        @Override
        public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(APP.getCurrActivity(), R.layout.book_detail_chapter_select_item, null);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, APP.getCurrActivity().getResources().getDimensionPixelOffset(R.dimen.bd_chapter_item_height));
            view.setLayoutParams(lp);
            return BaseRVHolder.create(APP.getCurrActivity(), view);
        }


        @Override
        public void onBindViewHolder(BaseRVHolder holder, final int position) {
            TextView nameTv = holder.itemView.findViewById(R.id.book_detail_chapter_select_name);
            ImageView check = holder.itemView.findViewById(R.id.book_detail_chapter_select_img);

            // Each row covers pageSize chapters, and the last row is cut off at itemCount. With
            // pageSize 50 and itemCount 120, row 2 shows chapters 101 to 120.
            int startChapter = position * pageSize + 1;
            int endChapter = (position + 1) * pageSize < itemCount ? (position + 1) * pageSize : itemCount;
            // bookType 2 uses the cartoon wording, and every other type uses the book wording,
            // with the same start and end numbers.
            if (bookType == 2) {
                nameTv.setText(String.format(APP.getString(R.string.fee_detail_chapter_cartoon), startChapter, endChapter));
            } else {
                nameTv.setText(String.format(APP.getString(R.string.fee_detail_chapter_book), startChapter, endChapter));
            }

            // Only the row whose 1-based number equals selectedPage shows the check. INVISIBLE
            // keeps the image's space on the other rows.
            if (position + 1 == selectedPage) {
                check.setVisibility(View.VISIBLE);
            } else {
                check.setVisibility(View.INVISIBLE);
            }

            // The dialog is dismissed before the listener runs, and the listener gets the 1-based
            // page number.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onChapterSelected(position + 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count rounds up, so 120 chapters at 50 per page gives 3 rows. A pageSize of
            // 0 gives an empty list instead of a division by zero.
            return pageSize != 0 ? (int) Math.ceil((double) itemCount / (double) pageSize) : 0;
        }
    }

    public interface ChapterSelectListener {
        void onChapterSelected(int selectedPage);   //page为从1开始的整数
    }
}
