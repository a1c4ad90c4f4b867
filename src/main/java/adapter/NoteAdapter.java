/*
 * Binds note and highlight rows. Each row shows the highlighted summary, an optional remark with a
 * title prefix, a coarse "how long ago" time, a color dot, and the chapter name resolved through
 * the reader. getView recycles rows through a ViewHolder kept in the view tag. Three helpers turn
 * values into display pieces: the highlight color into a drawable, the elapsed bucket into a
 * string, and the position into a chapter name. The summary goes through core.convertStrFanJian
 * when the config's mLanguage flag is set.
 */
package adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

public class NoteAdapter extends BaseListAdapter
{
    public class ViewHolder
    {
        public TextView summary;
        public TextView remark;
        public TextView chapterName;
        public TextView time;
        public ImageView colorMarker;
        public LinearLayout remarkLayout;
        public View divider;

        public ViewHolder()
        {
        }
    }


    /**
     * The reader resolves a highlight's start position into a chapter name.
     */
    public reader.BaseReader absBook;

    public NoteAdapter(reader.BaseReader book, List items, int fontColor)
    {
        super(items, fontColor);
        absBook = book;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.read_list_item_note2, null);
            TextView textListItem = (TextView)convertView.findViewById(R.id.tex_note_src);
            TextView textRemark = (TextView)convertView.findViewById(R.id.tex_note);
            TextView textChapname = (TextView)convertView.findViewById(R.id.tex_chapname);
            TextView textTime = (TextView)convertView.findViewById(R.id.tex_time);
            ImageView imgView = (ImageView)convertView.findViewById(R.id.img_color);
            View viewDiv = convertView.findViewById(R.id.item_div);
            LinearLayout remarkLayout = (LinearLayout)convertView.findViewById(R.id.layout_read_note);
            holder = new ViewHolder();
            holder.summary = textListItem;
            holder.remark = textRemark;
            holder.chapterName = textChapname;
            holder.time = textTime;
            holder.colorMarker = imgView;
            holder.remarkLayout = remarkLayout;
            holder.divider = viewDiv;
        } else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        // Items must be BookHighLight objects, or this cast throws.
        BookHighLight bookHighLight = (BookHighLight)getItem(position);
        String tSum;
        String tRemake;
        if(bookHighLight != null)
        {
            tSum = bookHighLight.summary;
            tRemake = bookHighLight.remark;
            if(ConfigMgr.getInstance().getReadConfig().mLanguage)
                tSum = core.convertStrFanJian(tSum, 1);
            // A null or empty remark hides the whole remark block (8 is View.GONE). A non-empty
            // remark is shown with the localized remark title in front.
            if(TextUtils.isEmpty(tRemake))
            {
                holder.remarkLayout.setVisibility(8);
            } else
            {
                holder.remarkLayout.setVisibility(0);
                String tRemakeTitle = APP.getString(R.string.cloud_book_remark_title);
                holder.remark.setText((new StringBuilder()).append(tRemakeTitle).append(tRemake).toString());
            }
            // The highlight's style field is the value bucketed by Util.getTimePassed, and it is
            // also passed on as the fallback timestamp for formatTime.
            Util.TimePassed timePassed = Util.getTimePassed(bookHighLight.style);
            holder.summary.setText(tSum);
            holder.time.setText(formatTime(timePassed, bookHighLight.style));
            setColorMarker(holder.colorMarker, bookHighLight.color);
            setChapterName(holder.chapterName, bookHighLight.positionS);
        }
        // A font color of 0 keeps the layout colors. Otherwise the summary gets the full color,
        // and the remark, time and chapter name get it at 40% alpha.
        if(fontColor != 0)
        {
            int color = dimAlpha(fontColor);
            holder.summary.setTextColor(fontColor);
            holder.remark.setTextColor(color);
            holder.time.setTextColor(color);
            holder.chapterName.setTextColor(color);
            holder.time.setTextColor(color);
        }
        convertView.setTag(holder);
        Util.setContentDesc(convertView, "notes_items");
        return convertView;
    }

    /**
     * Four fixed color values each select a drawable. Any other value falls back to the same
     * drawable as the first case, so a marker is always shown.
     */
    public final void setColorMarker(ImageView image, int color)
    {
        switch(color)
        {

        case -36352:
            image.setImageResource(R.drawable.img_oval_orange);
            break;
        case -11093194:
            image.setImageResource(R.drawable.img_oval_green);
            break;
        case -6004769:
            image.setImageResource(R.drawable.img_oval_purple);
            break;
        case -12408335:
            image.setImageResource(R.drawable.img_oval_blue);
            break;
        default:
            image.setImageResource(R.drawable.img_oval_orange);
            break;
        }
    }

    /**
     * Recent buckets map to relative strings. For example, inHour gives the in_an_hour resource.
     * Anything outside the five recent buckets is shown as an absolute "yyyy-MM-dd HH:mm" date
     * built from time.
     */
    public final String formatTime(Util.TimePassed timePassed, long time)
    {
        String result;
        switch(timePassed)
        {
        case inMin: 
            result = APP.getString(R.string.in_a_minute);
            break;
        case inTenMin: 
            result = APP.getString(R.string.in_ten_minute);
            break;
        case inHour: 
            result = APP.getString(R.string.in_an_hour);
            break;
        case inDay: 
            result = APP.getString(R.string.in_one_day);
            break;
        case inWeek: 
            result = APP.getString(R.string.in_a_week);
            break;
        default:
            result = Util.getTimeFormatStr(time, "yyyy-MM-dd HH:mm");
            break;
        }
        return result;
    }

    /**
     * A null or empty name clears the text, so a recycled row never keeps a previous chapter name.
     */
    public final void setChapterName(TextView chapname, String path)
    {
        String chaptername = absBook.getChapterName(path);
        if(!TextUtils.isEmpty(chaptername))
            chapname.setText(chaptername);
        else
            chapname.setText("");
    }

}
