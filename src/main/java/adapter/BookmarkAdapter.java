/*
 * Binds bookmark rows showing the summary text, the formatted save time and the reading progress
 * as a percentage. getView reuses recycled row views through a ViewHolder stored in the view tag.
 * When the config's mLanguage flag is set, the summary is passed through core.convertStrFanJian.
 * Text colors come from the base adapter's font color, with secondary text dimmed through
 * dimAlpha.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.Date;
import java.util.List;

public class BookmarkAdapter extends BaseListAdapter
{

    public BookmarkAdapter(List items, int fontColor)
    {
        super(items, fontColor);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // A fresh row is inflated and its child views are cached in a holder. The tag is set at
        // the end of getView, so recycled views hand the holder back.
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.pop_read_mark_item2, null);
            TextView textContent = (TextView)convertView.findViewById(R.id.item_content_id);
            TextView textDate = (TextView)convertView.findViewById(R.id.item_content_date_id);
            TextView tPro = (TextView)convertView.findViewById(R.id.item_content_p_id);
            View viewDiv = convertView.findViewById(R.id.item_div);
            holder = new ViewHolder();
            holder.content = textContent;
            holder.date = textDate;
            holder.progress = tPro;
            holder.divider = viewDiv;
        } else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        zk.BookMark bookMark = (zk.BookMark)getItem(position);
        if(bookMark != null)
        {
            // The shared Date from Util is reused rather than allocated for each row, so its value
            // is overwritten on every bind.
            Date date = Util.mDate;
            date.setTime(bookMark.time);
            String time = Util.mDateFormatter.format(date);
            String tSum = bookMark.summary;
            if(ConfigMgr.getInstance().getReadConfig().mLanguage)
                tSum = core.convertStrFanJian(tSum, 1);
            holder.content.setText(tSum);
            holder.date.setText(time);
            // percent is scaled by 100 and printed with two decimals. Example: 0.4567 becomes
            // 45.67, shown as "45.67%". The "%%" emits a literal percent sign.
            float per = bookMark.percent * 100F;
            holder.progress.setText(String.format("%.2f%%", new Object[] {
                Float.valueOf(per)
            }));
        }
        // A font color of 0 leaves the layout's own colors. Otherwise the summary gets the full
        // color, while the date and progress get the same color at 40% alpha.
        if(fontColor != 0)
        {
            int color = dimAlpha(fontColor);
            holder.content.setTextColor(fontColor);
            holder.date.setTextColor(color);
            holder.progress.setTextColor(color);
        }
        convertView.setTag(holder);
        Util.setContentDesc(convertView, "bookmark_item");
        return convertView;
    }

    public class ViewHolder
    {
        public TextView content;
        public View divider;
        public TextView progress;
        public TextView date;

        public ViewHolder()
        {
        }
    }
}
