package app.account2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggests full addresses: the typed text before "@" joined with each domain that starts with what
 * follows "@".
 */
public class EmailSuggestAdapter extends BaseAdapter implements Filterable {
	
	public List<String> source;
	public List<String> items = new ArrayList<String>();
	public String prefix = "";
	
	public Filter filter;

	/**
	 * @param source data source
	 */
	public EmailSuggestAdapter(List<String> source) {
		this.source = source;
	}
	
	/**
	 * Provide an email domain name selection function list for the input box to obtain the specified order 
	 * 
	 * @param textView Input box control.
	 * @return The EmailSuggestAdapter object.
	 */
	public static EmailSuggestAdapter attachTo(AutoCompleteTextView textView) {
		// A null view gives a null adapter, so callers must check the result before using it.
		if (textView == null) {
			return null;
		}
		
		// Entries are shown in the dropdown in the order they are added here.
		List<String> list = new ArrayList<String>();
		list.add("naver.com");
		list.add("hanmail.net");
		list.add("nate.com");
		list.add("gmail.com");
		list.add("daum.net");
		list.add("hotmail.com");
		list.add("lycos.co.kr");
		list.add("korea.com");
		list.add("empal.com");
		list.add("dreamwiz.com");
		
		textView.setDropDownHorizontalOffset(Util.dipToPixel(APP.getAppContext(), 3));
		// drop base on padding 18
		textView.setDropDownWidth(DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 18) *2);
		EmailSuggestAdapter adapter = new EmailSuggestAdapter(list);
		textView.setAdapter(adapter);
		return adapter;
	}

	@Override
	public int getCount() {
		return items==null?0:items.size();
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new EmailFilter();
		}
		return filter;
	}

	@Override
	public Object getItem(int position) {
		return prefix + "@" + items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(APP.getAppContext()).inflate(R.layout.account_auto_complete_item_layout, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.auto_complete_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.text.setText((String)getItem(position));
		
		return convertView;
	}
	
	public class EmailFilter extends Filter {

		@Override
		public FilterResults performFiltering(CharSequence constraint) {
			FilterResults result = new FilterResults();
			//do filtering
			String filterString = constraint.toString();
			List<String> mSuggestions = new ArrayList<String>();
			if (!filterString.contains("@") || filterString.indexOf("@") == filterString.length() - 1) {
				//if not containing "@" or "@" is the last character,just use all the data
				mSuggestions = new ArrayList<String>(source);
				result.values = mSuggestions;
				result.count = mSuggestions.size();
			} else {
				//if containing "@",check the position of "@"
				int pos = filterString.indexOf("@");
				if (pos < 0 || pos >= filterString.length() - 1) {
					//otherwise no suggestions
					result.values = new ArrayList<String>();
					result.count = 0;
				} else {
					//if "@" is in the middle,only check the suffix of "@" to filter the result
					String filtersuffix = filterString.substring(pos + 1);
					for (String item : source) {
						// This is a case-sensitive prefix match: "a@gm" keeps gmail.com, but
						// "a@Gm" keeps nothing.
						if (item.startsWith(filtersuffix)) {
							// while filtering, just check the prefix
							mSuggestions.add(item);
						}
					}
					result.values = mSuggestions;
					result.count = mSuggestions.size();
				}
			}
			
			return result;
		}

		@Override
		public void publishResults(CharSequence constraint,
				FilterResults results) {
			// just use the filtered result
			items = (List<String>) results.values;
			
			if (constraint != null) {
				String input = constraint.toString();
				if (input.contains("@")) {
					//if containing "@",find the part before "@" which can be used as prefix
					String[] temp = input.split("@");
					if (temp != null && temp.length > 0) {
						prefix = temp[0];
					} else {
						prefix = "";
					}
				} else {
					//if no "@",input is all prefix
					prefix = input;
				}
			}
			
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				//if there's no match item, notifyDataSetInvalidated is called to hide the list
				notifyDataSetInvalidated();
			}
		}

	}
	
	public static class ViewHolder {
		public TextView text;
	}
}
