/*
 * Shows the bookmarks of one book as list rows with a chapter label and a page label. setBookmarks
 * swaps in a new list and refreshes the list view. getView splits each bookmark's stored position
 * into chapter and page numbers with CartoonBookHelper. When a bookmark has no summary, the
 * chapter label comes from the cached chapter header in HeadManager, or else from a formatted
 * string. Each row also carries its bookmark under R.id.tag_key, apart from the view holder tag.
 */
package app.cartoon.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.read.R;

import java.util.List;

import zk.BookMark;

import ph.CartoonBookHelper;
import ph.ChapterPageInfo;

import qh.HeadManager;

public class BookmarkListAdapter extends BaseAdapter {
    public Context context;
    public List<BookMark> bookmarks;
    public String bookId;

    public BookmarkListAdapter(Context context, String bookId) {
        this.context = context;
        this.bookId = bookId;
    }

    /**
     * The list is kept by reference, so later changes to it reach the rows only after another
     * notifyDataSetChanged.
     */
    public void setBookmarks(List<BookMark> bookMarks) {
        bookmarks = bookMarks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows before setBookmarks is
        // called.
        return bookmarks == null ? 0 : bookmarks.size();
    }

    @Override
    public Object getItem(int position) {
        // An invalid position or a null list returns null instead of throwing.
        if (position < 0 || bookmarks == null ||
                position >= bookmarks.size())
            return null;
        return bookmarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (position < 0 || bookmarks == null ||
                position >= bookmarks.size())
            return 0;
        // The row id is the bookmark's own id field; invalid positions give 0.
        return bookmarks.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.cartoon_bookmark_item, null);
            viewHolder = new ViewHolder();
            viewHolder.chapterView = (TextView) convertView.findViewById(R.id.cartoon_bookmark_chap);
            viewHolder.pageView = (TextView) convertView.findViewById(R.id.cartoon_bookmark_page);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already holds its ViewHolder in the plain tag, so the child views are
            // not looked up again.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // There is no null or range check here, so getView relies on the list view asking only for
        // positions below getCount.
        BookMark item = bookmarks.get(position);

        // Index 0 of the parsed position is used as the chapter number, for the header path and
        // the fallback label. Index 1 is shown as the page number.
        int[] position2 = CartoonBookHelper.parseOpenPosition(item.position);
        // 显示章节名
        String chaName = item.summary;
        // 没有章节名时,从章节头取章节名
        if (chaName == null || "".equals(chaName)) {
            // The header path is built from this adapter's bookId and the chapter number. For
            // example, a position parsed to {3, 7} looks up chapter "3" and shows page 7.
            String path = PATH.getZyhPath(bookId,
                    String.valueOf(position2[0]));
            ChapterPageInfo header = HeadManager.getInstance().getHeader(path);
            if (null != header)
                chaName = header.chapterName;
            else
                chaName = String.format(
                        APP.getString(R.string.cartoon_read_bookmark_chapter),
                        position2[0]);
        }

        viewHolder.chapterView.setText(chaName);
        viewHolder.pageView.setText(String.format(APP.getString(R.string.cartoon_read_bookmark_page),
                position2[1]));
        // A keyed tag is used so the ViewHolder in the plain tag survives; click handlers can read
        // the bookmark from the row.
        convertView.setTag(R.id.tag_key, item);
        return convertView;
    }

    public class ViewHolder {
        public TextView chapterView;
        public TextView pageView;
    }
}
