/*
 * Shows a tree of sf.ChmEntry nodes as a flat list. Each row is indented by its depth and shows an
 * icon for its expand state. Indentation is the node level times the width of the tree_less
 * bitmap, which VolleyLoader supplies. collapseAll only clears the expanded flag on the current
 * items; changing the list contents and refreshing are left to the caller.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.read.R;

import java.util.ArrayList;

public class TreeAdapter extends BaseListAdapter
{
    public class ViewHolder
    {

        public TextView title;
        public ImageView icon;

        public ViewHolder()
        {
        }
    }


    public ChapterItem currentChapter;

    public TreeAdapter(ArrayList items, ChapterItem currAbsChapter)
    {
        // The font color argument is 0, but the base constructor still reads both colors from the
        // reading config.
        super(items, 0);
        currentChapter = currAbsChapter;
    }

    public Object getItem(int position)
    {

        return super.getItem(position);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.tree_line, null);
            holder = new ViewHolder();
            holder.title = (TextView)convertView.findViewById(R.id.group_title_id);
            holder.icon = (ImageView)convertView.findViewById(com.facebook.R.id.icon);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        sf.ChmEntry group = (sf.ChmEntry)getItem(position);
        int level = group.mLevel;
        // Example: a 24 px wide bitmap at level 2 gives a left padding of 48 px. The top and
        // bottom paddings are kept, and the right padding is set to 0.
        int offset = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.tree_less).getWidth();
        holder.icon.setPadding(offset * level, holder.icon.getPaddingTop(), 0, holder.icon.getPaddingBottom());
        holder.title.setText(group.mName);
        // A collapsed parent shows tree_less and an expanded parent shows tree_open. A leaf loads
        // tree_less but makes it invisible (4 is View.INVISIBLE), so the icon still takes up space
        // and titles at the same level line up.
        if(group.hasChild() && !group.isExpanded())
        {
            holder.icon.setImageBitmap(VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.tree_less));
            holder.icon.setVisibility(0);
        } else
        if(group.hasChild() && group.isExpanded())
        {
            holder.icon.setImageBitmap(VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.tree_open));
            holder.icon.setVisibility(0);
        } else
        if(!group.hasChild())
        {
            holder.icon.setImageBitmap(VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.tree_less));
            holder.icon.setVisibility(4);
        } else
        {
            holder.icon.setVisibility(0);
        }
        return convertView;
    }

    public void collapseAll()
    {
        // Every item in the list is visited, whatever its level.
        int size = getCount();
        for(int i = 0; i < size; i++)
        {
            sf.ChmEntry group = (sf.ChmEntry)getItem(i);
            if(group.isExpanded())
                group.setExpanded(false);
        }

    }


}
