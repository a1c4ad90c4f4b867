/*
 * List adapter for the supplementary-recommendation rows of a book list detail page. Each row
 * shows a book's title, author, like count and source. Its two click targets log a BEvent before
 * opening either the comment detail screen or the book page. The base class owns the item list and
 * inflater. This class adds the list name and canAdd flag passed to the comment screen, plus the
 * screen width used to size the title.
 */
package uk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 书单详情页到补充推荐页面
 */
public class ReplenishRecommendAdapter extends BookListBaseAdapter {

    public String listName;
    public String canAdd;
    /**
     * Computed once when the class loads, so the app context must already exist. It is the 20dp
     * gap subtracted when sizing the title.
     */
    public static int margin = Util.dipToPixel2(APP.getAppContext(), 20);
    public int displayWidth;

    public ReplenishRecommendAdapter(Context context,
                ArrayList<BookBean> detailBookBeanList, String bookListId,
                String bookListName, String canAdd) {
        super(context, detailBookBeanList, bookListId);
        this.listName = bookListName;
        this.canAdd = canAdd;
        // Captured once at construction, so this adapter instance keeps using the width it saw
        // then.
        this.displayWidth = DeviceInfor.DisplayWidth();
    }

    /**
     * Caches a row's views in the row's tag so that recycled rows skip findViewById. The static
     * setters and getters only read and write its fields.
     */
    public static class ViewHolder {
        public RelativeLayout bookLayout;
        public TextView titleView;
        public TextView authorView;
        public TextView likeNumberView;
        public TextView accountView;
        public TextView commentView;

        public static void setBookLayout(ViewHolder holder, RelativeLayout relativeLayout) {
            holder.bookLayout = relativeLayout;
        }

        public static void setTitleView(ViewHolder holder, TextView title) {
            holder.titleView = title;
        }

        public static void setAuthorView(ViewHolder holder, TextView author) {
            holder.authorView = author;
        }

        public static void setAccountView(ViewHolder holder, TextView account) {
            holder.accountView = account;
        }

        public static void setLikeNumberView(ViewHolder holder, TextView likeNumber) {
            holder.likeNumberView = likeNumber;
        }

        public static void setCommentView(ViewHolder holder, TextView comment) {
            holder.commentView = comment;
        }

        public static RelativeLayout getBookLayout(ViewHolder holder) {
            return holder.bookLayout;
        }

        public static TextView getTitleView(ViewHolder holder) {
            return holder.titleView;
        }

        public static TextView getLikeNumberView(ViewHolder holder) {
            return holder.likeNumberView;
        }

        public static TextView getAccountView(ViewHolder holder) {
            return holder.accountView;
        }

        public static TextView getAuthorView(ViewHolder holder) {
            return holder.authorView;
        }

        public static TextView getCommentView(ViewHolder holder) {
            return holder.commentView;
        }
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its views are looked up once. A recycled row gets its holder
        // back from the tag.
        if ((convertView == null)) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.booklist_detail_replenish_item, null);
            ViewHolder.setTitleView(holder, (TextView) convertView
                    .findViewById(R.id.replenish_book_tv));
            ViewHolder.setAuthorView(holder, (TextView) convertView
                    .findViewById(R.id.replenish_author_tv));
            ViewHolder.setAccountView(holder, (TextView) convertView
                    .findViewById(R.id.account_tv));
            ViewHolder.setCommentView(holder, (TextView) convertView
                    .findViewById(R.id.read_comment_tv));
            ViewHolder.setBookLayout(holder, (RelativeLayout) convertView
                    .findViewById(R.id.replenish_book_ll));
            ViewHolder.setLikeNumberView(holder, (TextView) convertView
                    .findViewById(R.id.like_number_comment_tv));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The raw items list is cast to ReplenishBookBean, so callers must fill it with that
        // subclass even though the constructor accepts BookBean.
        final ReplenishBookBean item = (ReplenishBookBean) items
                .get(position);
        // A null entry returns the row without binding anything to it.
        if (item == null) {
            return convertView;
        }
        ViewHolder.getTitleView(holder).setText(item.bookName);
        ViewHolder.getLikeNumberView(holder).setText(
                APP.getString(R.string.booklist_detail_replenish_dolike)
                        + item.likeNum);
        ViewHolder.getAuthorView(holder).setText("/ " + item.author);
        // The author text is set first because its measured width feeds this calculation: title
        // max width = screen width - author width - margin. For example, 1080 - 200 - 60 leaves
        // 820 pixels, so the title is capped to leave room for the author text.
        float bookTextLeftmargin = displayWidth
                - ViewHolder.getAuthorView(holder).getPaint()
                .measureText(ViewHolder.getAuthorView(holder).getText().toString())
                - margin;
        ViewHolder.getTitleView(holder).setMaxWidth((int) bookTextLeftmargin);
        ViewHolder.getAccountView(holder).setText(
                APP.getString(R.string.booklist_detail_from) + item.fromName);
        // Listeners are replaced on every bind and capture this position's item, so a recycled row
        // never opens the previous book.
        ViewHolder.getCommentView(holder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logs bkCommentView with the list and book ids, then launches the comment detail
                // for this item's commentId.
                HashMap<String, String> mData = new HashMap<String, String>();
                mData.put("bklist", listId);
                mData.put("bid", item.bookId);
                BEvent.event("bkCommentView", mData);
                launcher.BookListLauncher.startCommentDetail(APP.getCurrActivity(), listId,
                        item.commentId, listName, canAdd,
                        65541);
            }
        });
        ViewHolder.getBookLayout(holder).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HashMap<String, String> mData = new HashMap<String, String>();
                mData.put("bklist", listId);
                mData.put("ismine", "0");
                // IDs containing "ISBN:" or "isbn:" open the ISBN page and are logged under the
                // ISBN key. Any other ID, including a mixed-case prefix such as "Isbn:", opens the
                // normal book page and is logged under bid. bookId must be non-null here.
                if (!(item.bookId.contains("ISBN:") || item.bookId
                        .contains("isbn:"))) {// 不含有ISBN:的，按书籍id打开
                    BookListUtil.openBookView(item.bookId);
                    mData.put("bid", item.bookId);
                } else // 含有ISBN:的，按ISBN打开
                {
                    BookListUtil.openIsbnBookView(item.bookId);
                    mData.put("ISBN", item.bookId);
                }
                BEvent.event("bookView", mData);
            }
        });
        return convertView;
    }

}
