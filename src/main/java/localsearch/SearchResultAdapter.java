/*
 * Supplies the search result rows, reading them from LocalBookSearch's shared results on every
 * call instead of keeping a copy, so notifyDataSetChanged after a new search is enough. getView
 * reuses rows through a ViewHolder tag and tags each row with its BookHolder for the dialog's
 * refreshBookView. It writes a status or progress line, then paints a placeholder cover that an
 * asynchronous load may replace with the image at coverPath.
 */
package localsearch;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gh.BookHolder;

import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import convert.NumberConverter;
import app.log.BookCoverDrawable;

import java.util.List;

import BitmapCache.BitmapUtil;

public class SearchResultAdapter extends BaseAdapter {
    public Context context;

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    public List<BookHolder> getResults() {
        return LocalBookSearch.getInstance().getResults();
    }

    /**
     * No results yet means zero rows, and getItem and getView are only asked for positions below
     * this count.
     */
    public int getCount() {
        return LocalBookSearch.getInstance().getResults() == null ? 0 : LocalBookSearch.getInstance().getResults().size();
    }

    public Object getItem(int position) {
        return LocalBookSearch.getInstance().getResults().get(position);
    }

    /**
     * The position doubles as the id, so the same id can mean different books after a new search.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows cache their child views under one tag key; reused rows read them back instead
        // of searching the layout again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.search_localbook_listitem, null);
            holder = new ViewHolder();

            holder.name = (TextView) convertView
                    .findViewById(R.id.tv_book_name);
            holder.percent = (TextView) convertView
                    .findViewById(R.id.tv_book_readpercent);
            holder.cover = (ImageView) convertView.findViewById(R.id.iv_search_book_id);
            //绑定ViewHolder
            convertView.setTag(R.id.search_view_holder_tag, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.search_view_holder_tag);
        }

        BookHolder bookHolder = LocalBookSearch.getInstance().getResults().get(position);
        // Stored under a second key, so the dialog can find a row's book by its file path.
        convertView.setTag(R.id.search_book_holder_tag, bookHolder);



        holder.name.setText(bookHolder.name);
        // Status 1 and status 2 replace the progress line with downloading or paused text.
        int state = bookHolder.downloadState.status;
        if (state == 1) {
            holder.percent.setText(APP.getString(R.string.search_downloading));
        } else if (state == 2) {
            holder.percent.setText(APP.getString(R.string.search_pausing));
        } else {
            // 按书籍类型显示阅读进度
            switch (bookHolder.type) {
                case 1:
                case 2:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                    holder.percent.setText(APP.getString(R.string.search_read) + SearchLocalBookUtil.formatPercent(Float.valueOf(NumberConverter.toNumber(bookHolder.translator))) + "%");
                    break;
                // Setting empty text for type 3 and for any unlisted type, such as 11 or 13,
                // clears text left over from a reused row.
                case 3:
                default:
                    holder.percent.setText("");
                    break;
                case 10:
                    // Chapter indexes count from zero: index 4 reads as chapter 5.
                    Positon pos = Positon.createFromString(bookHolder.tags);
                    int currentChapter = pos.mChapIndex;
                    holder.percent.setText(APP.getString(R.string.search_read_to) + (currentChapter + 1) + APP.getString(R.string.search_chapter));
                    break;
                case 12:
                    // The stored number plus one is shown as the page: a stored 9 reads as page
                    // 10.
                    holder.percent.setText(APP.getString(R.string.search_read_to) + SearchLocalBookUtil.formatInteger(Float.valueOf(NumberConverter.toNumber(bookHolder.translator) + 1.0F)) + APP.getString(R.string.search_pager));
                    break;
            }
        }

        // The placeholder for each type is drawn at once at 58 by 74 dp. Its bitmap size also sets
        // the size requested for the real cover.
        Bitmap defaultBitmap = BitmapUtil.loadCover(bookHolder.type);
        final BookCoverDrawable coverDrawable = new BookCoverDrawable(context, bookHolder.name, defaultBitmap, null, bookHolder.type
                , Util.dipToPixel(context, 58), Util.dipToPixel(context, 74));
        holder.cover.setImageDrawable(coverDrawable);
        VolleyLoader.getInstance().get("", bookHolder.coverPath, new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                // A null or recycled bitmap is ignored and errors do nothing, so the placeholder
                // stays.
                if (!BitmapUtil.isNullOrRecycled(response.bitmap)) {
                    coverDrawable.setCoverWithAnimation(response.bitmap, holder.cover);
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
            }
        }, defaultBitmap.getWidth(), defaultBitmap.getHeight());
        return convertView;
    }

    /**
     * Child views of one row, kept so reused rows skip findViewById.
     */
    public static class ViewHolder {
        public TextView  name;
        public TextView  percent;
        public ImageView cover;
    }
}
