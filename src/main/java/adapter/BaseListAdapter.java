/*
 * Base for the reader's list adapters. It keeps an untyped item list and answers BaseAdapter's
 * count, item and id queries from it, leaving getView to subclasses. The constructor fetches a
 * LayoutInflater from the application context and reads the normal and dimmed font colors from the
 * reading config. Subclasses use these fields directly when binding rows.
 */
package adapter;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;

import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter
{
    public LayoutInflater inflater;
    public List items;
    public int fontColor;
    public int dimmedFontColor;

    public BaseListAdapter(List items, int fontColor)
    {
        this.items = items;
        inflater = (LayoutInflater)APP.getAppContext().getSystemService("layout_inflater");
        // Both colors are read once at construction, so a later config change only shows up in a
        // newly created adapter.
        this.fontColor = ConfigMgr.getInstance().getReadConfig().getFontColor();
        this.dimmedFontColor = ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(.4f);
    }

    // scales the alpha channel of the color to 40%
    public final int dimAlpha(int color)
    {
        // The unsigned shift keeps alpha in 0..255 even when the top bit is set. Example:
        // 0xFF336699 gives alpha 255, then 255 * 0.4 = 102 (0x66), so the result is 0x66336699.
        int alpha = color >>> 24;
        alpha = (int)((float)alpha * .4f);
        return (alpha << 24) + (color & 0xffffff);
    }

    public void clear()
    {
        if(items != null)
            items.clear();
    }

    public boolean removeItem(Object o)
    {
        // Unlike clear, getCount and getItem, this has no null check, so items must already be
        // set.
        return items.remove(o);
    }

    public int getCount()
    {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position)
    {
        return items != null ? items.get(position) : null;
    }

    public long getItemId(int position)
    {
        // The row's position doubles as its id, so ids are not stable when items are inserted or
        // removed.
        return (long)position;
    }

    public List getItems()
    {
        return items;
    }

    public void setItems(List items)
    {
        this.items = items;
    }
}
