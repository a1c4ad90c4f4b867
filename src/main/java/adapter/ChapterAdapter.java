/*
 * Builds table-of-contents rows from ChapterItem entries. Each row shows the chapter name,
 * indented by its level, plus a lock icon. getView binds the chapter into a ViewHolder, and
 * updateState then picks a color state from these, in order: the missing flag, whether the chapter
 * is the selected one, night mode, and, for ChapterBook readers, whether ChapterChecker says the
 * chapter must be fetched from the book file. updateLock separately decides lock visibility from
 * the reader's price data, its markedPages set and the VIP subscription state. The holder is an
 * inner class, so it reads the adapter's selectedChapter, absBook, fontColor and dimmedFontColor
 * directly.
 */
package adapter;

import chapter.ChapterChecker;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.VipSubscribeInfo;

import java.util.List;

import vip.VipStateHolder;

public class ChapterAdapter extends BaseListAdapter
{

    /**
     * Non-static so it can read the adapter's fields. setState is called with the raw numbers that
     * match these STATE constants.
     */
    public class ViewHolder
    {

        public static final int STATE_NORMAL = 0;
        public static final int STATE_MISSING = 1;
        public static final int STATE_CURRENT_NIGHT = 2;
        public static final int STATE_CURRENT = 3;
        public static final int STATE_FREE = 4;
        public static final int STATE_LOCKED = 5;
        public ChapterItem chapter;
        public TextView title;
        public int state;
        public ImageView lock;

        public void updateState()
        {
            // A missing chapter is dimmed before any other check, even when it is the selected
            // chapter.
            if(chapter.mMissing)
            {
                setState(1);
            } else
            {
                if(selectedChapter != null && selectedChapter.getId() == chapter.getId())
                {
                    if(ConfigMgr.getInstance().getReadConfig().isNightMode())
                        setState(2);
                    else
                        setState(3);
                } else
                if(absBook instanceof reader.ChapterBook)
                {
                    if(bookProperty != null)
                    {
                        if(ChapterChecker.needsChapterFetchFromFile(absBook.getBookItem().mFile, chapter.getId()))
                            setState(4);
                        else
                            setState(5);
                    } else
                    if(ChapterChecker.needsChapterFetchFromFile(absBook.getBookItem().mFile, chapter.getId()))
                        setState(4);
                    else
                        setState(5);
                } else
                {
                    setState(5);
                }

            }
            // Lock visibility is recomputed on every bind, because it does not depend on the color
            // state and setState may return early.
            updateLock(chapter.getId());
        }

        public void updateLock(int id)
        {
            // Because && binds tighter than ||, the lock is hidden (8 is View.GONE) in any of
            // these cases: no markedPages or price data; the id is below free_chapter_count; both
            // the per-unit and base prices are non-positive; or markedPages holds id + 1. Example:
            // with 10 free chapters, id 9 is hidden, while id 10 falls through to the checks
            // below.
            if(absBook.markedPages == null || absBook.price == null || absBook.price.getFree_chapter_count() > id || absBook.price.getPrice_per_unit() <= 0 && absBook.price.getBase_price() <= 0 || absBook.markedPages.contains(Integer.valueOf(id + 1)))
            {
                lock.setVisibility(8);
            } else
            if(APP.isSubscriptionSupported() || APP.isSubscriptionEnabled())
            {
                VipSubscribeInfo subscribeInfo = VipStateHolder.INSTANCE.getInfo();
                if(subscribeInfo != null && subscribeInfo.isSubscribeInvalid())
                    lock.setVisibility(0);
                else
                    lock.setVisibility(8);
            } else
            {
                lock.setVisibility(0);
            }
        }

        public void setState(int newState)
        {
            // Skipping an unchanged state avoids repainting a recycled row that already has the
            // right color.
            if(state == newState)
            {
                return;
            }
            switch(newState)
            {
            case 1: 
                title.setTextColor(dimmedFontColor);
                break;
            case 2: 
                title.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                break;
            case 3: 
                title.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                break;
            case 4: 
                title.setTextColor(dimmedFontColor);
                break;
            // States 0 and 5 land here. With fontColor 0, the method returns before recording
            // newState, so the holder keeps its old state and the next call tries again.
            default:
                if(fontColor == 0)
                    return;
                title.setTextColor(fontColor);
                break;
            }
            state = newState;
        }

        public ViewHolder()
        {
            // Starts at STATE_NORMAL (0). updateState only ever passes 1 to 5, so the first
            // setState on a new holder always applies a color.
            state = 0;
        }
    }


    public ChapterItem selectedChapter;
    public reader.BaseReader absBook;
    public Book_Property bookProperty;

    public ChapterAdapter(List items, ChapterItem selChap, int fontColor, reader.BaseReader absBook)
    {
        super(items, fontColor);
        selectedChapter = selChap;
        this.absBook = absBook;
        // The book property is loaded only for ChapterBook readers; for other readers it stays
        // null.
        if(absBook instanceof reader.ChapterBook)
            bookProperty = LayoutCore.getFileBookProperty(absBook.getBookItem().mFile);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ChapterItem chapter = (ChapterItem)getItem(position);
        ViewHolder holder = null;
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.pop_read_chap_item, null);
            TextView textName = (TextView)convertView.findViewById(R.id.item_content_id);
            holder = new ViewHolder();
            holder.title = textName;
            holder.lock = (ImageView)convertView.findViewById(R.id.chapter_lock);
            // The lock tint is set once at inflate time with the dimmed color, and recycled rows
            // keep it.
            holder.lock.setImageTintList(ColorStateList.valueOf(dimmedFontColor));
        } else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        BookItem mBookItem = absBook.bookItem;
        // For a book of type 3, the divider line is hidden on the first row only. Visibility is
        // set on every bind, because a recycled view may carry the other value.
        if(mBookItem != null && mBookItem.mType == 3 && position == 0)
            convertView.findViewById(R.id.line).setVisibility(8);
        else
            convertView.findViewById(R.id.line).setVisibility(0);
        holder.chapter = chapter;
        if(chapter != null)
        {
            String tSum = chapter.mName;
            if(ConfigMgr.getInstance().getReadConfig().mLanguage)
                tSum = core.convertStrFanJian(tSum, 1);
            holder.title.setText(tSum);
            // Indentation is 20 px per level beyond the first. For example, level 1 gets 0 and
            // level 3 gets 40. The other paddings are reset to 0.
            convertView.setPadding((chapter.mLevel - 1) * 20, 0, 0, 0);
            // This runs after holder.chapter is assigned, because updateState reads it.
            holder.updateState();
        }
        convertView.setTag(holder);
        // The content description is set only in automated-test builds.
        if(Util.IS_AUTO_TEST)
            Util.setContentDesc(holder.title, "catalogue_item_content");
        return convertView;
    }
}
