/*
 * A drop-down list of file-type filters: an "all" entry followed by one entry per extension, taken
 * from the image or the novel extension list. The boolean constructor creates the inflater, and
 * its initView builds the items and wires item clicks. A tap dismisses the popup and hands the
 * chosen item's extension array to the FilterListener. The other constructors create neither the
 * inflater nor the adapter, so the list is only filled when a popup is built through the boolean
 * constructor.
 */
package popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import popupbase.BasePopup;

import java.util.ArrayList;

import filebrowser.ExtensionFilter;
import filter.FilterListener;

/**
 * 下拉列表对话框
 */
public class FileFilterPopup extends BasePopup
{
	/**
	 * 监听事件
	 */
	public void setListener(FilterListener listener)
	{
		this.listener = listener;
	}
	
	public FileFilterPopup(View contentView, int width, int height)
	{
		super(contentView, width, height);
	}
	
	public FileFilterPopup(View contentView, int width, int height, boolean focusable)
	{
		super(contentView, width, height, focusable);
	}
	
	public FileFilterPopup(View contentView, boolean searchImage)
	{
		super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.searchImage = searchImage;
		// The inflater must exist before initView, because the adapter inflates its rows with it.
		inflater = (LayoutInflater) contentView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initView(contentView);
	}
	
	@Override
	public void initView(View contentView)
	{
		contentView.setBackgroundResource(R.drawable.pop_default_bg_left);
		setBackgroundDrawable(new BitmapDrawable());
		listView = (ListView)contentView.findViewById(R.id.file_checked_list);
		// buildItems sets the click listener on listView, so the list view must be found before
		// this call.
		adapter = new ItemAdapter(buildItems());
		listView.setAdapter(adapter);
	}
	
	/**
	 * 创建对话框项
	 * @return
	 */
	public final ArrayList<FilterItem> buildItems()
	{
		// The per-type rows come from NOVEL_EXTENSIONS, while the "all" row below matches
		// STORY_EXTENSIONS when searching for text files.
		String[] paths = (searchImage == true) ? ExtensionFilter.IMAGE_EXTENSIONS : ExtensionFilter.NOVEL_EXTENSIONS;
		ArrayList<FilterItem> items = new ArrayList<FilterItem>();
		FilterItem item = new FilterItem();
		item.label = APP.getString(R.string.all);
		item.values = searchImage == true ? ExtensionFilter.IMAGE_EXTENSIONS : ExtensionFilter.STORY_EXTENSIONS;
		items.add(item);
		
		int count = paths == null ? 0 : paths.length;
		for (int i = 0; i < count; i++)
		{
			String type = paths[i];
            item = new FilterItem();

            // EBK 类型统一为一项，同时匹配 EBK2 和 EBK3
            if (type.toUpperCase().indexOf("EBK") >= 0)
            {
                item.label = "EBK";
                item.values = new String[]{ "EBK2" , "EBK3" };
            }
            else
            {
                item.values = new String[]{ type };
                item.label = type;
            }

			items.add(item);
		}
		
		// The click handler reads the adapter field when a click happens, so the adapter assigned
		// after this method returns is the one it uses.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				FilterItem item = (FilterItem)adapter.getItem(position);
				// The popup is dismissed before the callback runs, so the listener sees it already
				// closed.
				dismiss();
				if (listener != null && item != null)
					listener.onFilterSelected(item.values);
			}
		});
		
		return items;
	}
	
	/**
	 * 分类条目
	 *
	 */
	public class FilterItem
	{
		public String[] values;
		public String label;
	}
	
	/**
	 * 下拉列表适配器
	 *
	 */
	public class ItemAdapter extends BaseAdapter
	{
		public ItemAdapter(ArrayList<FilterItem> items)
		{
			this.items = items;
		}
		@Override
		public int getCount()
		{
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position)
		{
			return items == null ? null : items.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = null;
			
			if (convertView == null)
			{
				convertView = (ViewGroup)inflater.inflate(R.layout.pop_check_item, null);
				view = convertView;
			}
			else
				view = (ViewGroup)convertView.getTag();
			
			TextView textView = (TextView)convertView.findViewById(R.id.item_name);
			FilterItem item = (FilterItem)getItem(position);
			if (item != null)
				textView.setText(item.label);
			
			convertView.setTag(view);
			return convertView;
		}
		
		public ArrayList<FilterItem> items;
	}

	@Override
	public void onDismissed()
	{
		
	}

	@Override
	public void onTouchEvent(View contentView, MotionEvent event)
	{
		
	}

	// 分类列表下拉框
	public ListView listView;
	public FilterListener listener;
	public ItemAdapter adapter;
	public LayoutInflater inflater;
	public boolean searchImage;
}
