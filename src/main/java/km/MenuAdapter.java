/*
 * Menu adapter that turns a list of MenuItem entries into rows inflated from the menu_item layout.
 * Each row gets the item's name in the theme subject colour, its image as a background, its
 * visibility, and the item as its tag.
 */
package km;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.read.R;

import java.util.List;

public class MenuAdapter extends AdapterBase {
    public List<MenuItem> items;
    public LayoutInflater inflater = null;

	public MenuAdapter(List<MenuItem> items, Context context) {

		this.items = items;
        // The inflater is taken from the constructor's context once and kept for all later rows.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ;
	
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public void release() {

	}

	@Override
	public Object getItem(int postion) {
		return items == null ? null : items.get(postion);
	}

	@Override
	public View getView(ViewGroup parent, ViewGroup v, int postion) {

		// A null list yields null here and so no row; an out-of-range position throws from
		// List.get.
		MenuItem item = (MenuItem) getItem(postion);
		if (item == null) {
			return null;
		}
		LinearLayout line;
		// A passed row is reused and overwritten, so it must come from the same layout to contain
		// both child views.
		if (v != null) {
			line = (LinearLayout) v;
		} else {
			line = (LinearLayout) inflater.inflate(R.layout.menu_item, null);
		}

		TextView view = (TextView) line.findViewById(R.id.menu_item_text);
		ImageView_TH view1 = (ImageView_TH) line.findViewById(R.id.menu_item_image);
		view.setText(item.mName);
		view.setTextColor(APP.mITheme.loadColor(R.color.color_font_box_Subject));
		view1.setBackgroundResource(item.mImageId);
		// Storing the item as the tag lets click handlers recover it from the row view.
		line.setTag(item);
		line.setVisibility(item.mVISIBLE);
		

		return line;
	}

}
