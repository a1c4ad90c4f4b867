/*
 * Shows a list of Bookmark entries as rows with the content text, the formatted save time and the
 * reading progress as a percentage. It follows the same null-tolerant count and lookup, and the
 * same ViewHolder-in-tag recycling, as the highlight adapter.
 */
package booklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bookmark.Bookmark;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Date;

public class MarkAdapter extends BookListAdapter {

	public ArrayList<Bookmark> marks;
	public MarkAdapter(Context context, ArrayList<Bookmark> listMark) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		listType = TYPE_MARK;
		marks = listMark;
	}

	public void clear() {
		marks 		= null;
	}

	public int getCount() {
		return marks ==null ? 0 : marks.size();
	}

	public Object getItem(int position) {
		if (marks != null && marks.size() > position)
			return marks.get(position);
		return null;
	}
	
	public void removeItem(Object obj){
		marks.remove(obj);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pop_read_mark_item, null);
			TextView contentView = (TextView) convertView.findViewById(R.id.item_content_id);	
			TextView dateView = (TextView) convertView.findViewById(R.id.item_content_date_id);
			TextView percentView = (TextView) convertView.findViewById(R.id.item_content_p_id);
			
			holder = new ViewHolder();
			holder.contentView = contentView;
			holder.dateView = dateView;
			holder.percentView = percentView;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Bookmark mark = (Bookmark)getItem(position);
		if(mark != null){
			// Reuses the Date held in Util.mDate and overwrites its time, so the format call must
			// follow setTime directly, before any other code changes that object.
			Date date	 = Util.mDate;
			date.setTime(mark.time);
			String dateStr = Util.mDateFormatter.format(date);
			
			holder.contentView.setText(mark.content);
			holder.dateView.setText(dateStr);
			// percent is a fraction, so 0.1234 becomes "12.34%"; %% prints a literal percent sign.
			// String.format uses the default locale, so some locales show a comma as the decimal
			// separator.
			holder.percentView.setText(String.format("%.2f%%", mark.percent * 100));
		}
		convertView.setTag(holder);
		return convertView;
	}
	
	public class ViewHolder {
		public TextView contentView;
		public TextView dateView;
		public TextView percentView;
	}
}
