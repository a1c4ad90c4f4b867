package region;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

/**
 * The region list: each row shows the region's name and its calling code; the selected row (the
 * region the screen was opened with) is shown in bold.
 */
public class BaseRegionAdapter extends BaseAdapter {
    private final Context context;
    private final List<RegionItem> data;
    private int selectedPosition = -1;

    public BaseRegionAdapter(Context context, List<RegionItem> data) {
        this.context = context;
        this.data = data;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public RegionItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = Util.dipToPixel(context, 16);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextColor(context.getResources().getColor(R.color.login_bottom_text));
        RegionItem item = getItem(position);
        row.setText(item.getName() + "  " + item.getCode());
        row.setTypeface(null, position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
        return row;
    }
}
