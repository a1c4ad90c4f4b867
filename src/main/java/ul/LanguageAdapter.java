/*
 * Feeds a list view with one row per LanguageItem, showing its name and a tinted tag image that is
 * visible only on the row whose position equals selectedPosition. Rows are inflated once and then
 * recycled through a ViewHolder stored as the view's tag, so view lookups and tinting happen only
 * on first inflation.
 */
package ul;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.read.R;

import java.util.List;

public class LanguageAdapter extends BaseAdapter {
    public static class ViewHolder {
        public ImageView_EX_TH tagView;
        public TextView nameView;
    }

    public List<LanguageItem> items;
    public LayoutInflater inflater;
    /**
     * Starts at 0, so the first item is marked until a caller changes it.
     */
    public int selectedPosition;

    public LanguageAdapter(Context context,List<LanguageItem> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        selectedPosition = 0;
    }

    /**
     * Only stores the position; rows already on screen keep their old tag until the list asks for
     * views again, for example after notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.setting_language_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.nameView = convertView.findViewById(R.id.setting_language_item_name);
            viewHolder.tagView = convertView.findViewById(R.id.setting_language_item_tag);
            // The tint is set once here rather than on every bind because recycled rows keep it.
            viewHolder.tagView.setImageTintList(ColorStateList.valueOf(APP.getColor(R.color.app_theme_color)));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // only the selected language shows its tag
        if (position == selectedPosition) {
            viewHolder.tagView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the tag's space in the layout.
            viewHolder.tagView.setVisibility(View.INVISIBLE);
        }
        viewHolder.nameView.setText(items.get(position).getName());

        return convertView;
    }
}
