/*
 * A popup listing local folders the user can pick, either for book files or for cover images
 * depending on isCover. The list lives in a shared LinkedList of PathItem that the adapter reads
 * directly. addItem, removeItem and loadDefaultPaths change that list, and only the remove methods
 * refresh the view themselves. loadDefaultPaths puts the storage card, the library or cover folder
 * and a saved custom path ahead of any existing items. setItemClickListener needs initView to have
 * created the list view first, which every constructor does.
 */
package popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import popupbase.BasePopup;

import java.io.File;
import java.util.LinkedList;

/**
 * 对话框-本地目录选择
 */
public class PathListPopup extends BasePopup
{
	/**
	 * @param contentView 对话框布局视图
	 * @param items 对话框目录项
	 * @param isCover 是否选择封面图片目录
	 */
	public PathListPopup(View contentView, LinkedList<PathItem> items, Context context, boolean isCover)
	{
		// Only this constructor sets context and items; getView inflates rows through context, so
		// popups built by the other constructors cannot draw rows.
		super(contentView);
		this.context = context;
		this.items = items;
		this.isCover = isCover;
		
		initView(contentView);
	}
	
	public PathListPopup(View contentView, int width, int height)
	{
		super(contentView, width, height);
		
		initView(contentView);
	}
	
	public PathListPopup(View contentView, int width, int height, boolean focusable)
	{
		super(contentView, width, height, focusable);

		initView(contentView);
	}
	
	/**
	 * 监听项被选中后回调
	 */
	public interface ItemClickListener
	{
		/**
		 * @param item 被选中的项
		 */
		public void onItemSelected(PathItem item);
	}
	
	/**
	 * 对话框适配器
	 *
	 */
	public class FileAdapter extends BaseAdapter
	{
		public int getCount()
		{
			return items == null ? 0 : items.size();
		}

		public Object getItem(int position)
		{
			return items == null ? null : items.get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Reads the outer list directly, so the adapter always reflects that list's current
			// contents once it is notified.
			PathItem item = items.get(position);
			ViewHolder holder;
			if (convertView == null)
			{
				holder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.file_path_item, null);
				holder.icon = (ImageView)convertView.findViewById(R.id.path_item_img);
				holder.label = (TextView)convertView.findViewById(R.id.path_item_text);
			}
			else
			{
				holder = (ViewHolder)convertView.getTag();
			}
			
			holder.label.setText(item.title);
			// Rows whose titles match the storage-card or library strings get fixed content
			// descriptions that do not depend on the display language.
			if (item.title.equals(APP.getResources().getString(R.string.storage_card)))
				Util.setContentDesc(holder.label, "memory_card");
			else if(item.title.equals(APP.getResources().getString(R.string.file_my_library)))
				Util.setContentDesc(holder.label, "books");
			
			if (item.isStorage)
			{
				holder.icon.setBackgroundResource(R.drawable.local_sd);
				// Storage rows are indented by one icon width and folder rows by two, using a left
				// shift; a 32px icon gives 32px versus 64px.
				convertView.setPadding(holder.icon.getBackground().getIntrinsicWidth(), 10, 10, 20);
			}
			else
			{
				holder.icon.setBackgroundResource(R.drawable.local_folder);
				convertView.setPadding(holder.icon.getBackground().getIntrinsicWidth() << 1, 10, 10, 20);
			}
			convertView.setTag(holder);
			
			return convertView;
		}
	}
	
	public class ViewHolder
	{
		public TextView label;
		public ImageView icon;
	}
	
	public void setMaxSize(int maxSize)
	{
		// Negative sizes are stored as their absolute value, so -5 becomes 5.
		this.maxSize = Math.abs(maxSize);
	}
	
	public void removeItemByPath(String path)
	{
		// The first visible position is read before the removal so the list can be scrolled back
		// there afterwards.
		int index = listView.getFirstVisiblePosition();
		if (items == null)
			return;
		
		for (PathItem item : items)
		{
			// Only the first item with an equal path is removed; breaking right away also stops
			// the loop from going on over a list it has just changed.
			if (item.path.equals(path))
			{
				items.remove(item);
				break;
			}
		}
		
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
			listView.setSelection(index);
		}
	}
	
	public void removeItem(PathItem item)
	{
		int index = listView.getFirstVisiblePosition();
		if (items == null)
			return;
		
		items.remove(item);
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
			listView.setSelection(index);
		}
	}

	public void setItemClickListener(ItemClickListener listener)
	{
		itemListener = listener;
		// The item is passed on unchanged, so the callback receives null if the adapter has no
		// items list.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				PathItem item = (PathItem)adapter.getItem(position);
				itemListener.onItemSelected(item);
			}
		});
	}
	
	@Override
	public void initView(View contentView)
	{
		// The popup reuses the platform's toast animation for showing and hiding.
		setAnimationStyle(android.R.style.Animation_Toast);
		setBackgroundDrawable(new BitmapDrawable());
		
		listView = (ListView)contentView.findViewById(R.id.file_local_path_list_id);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setSmoothScrollbarEnabled(true);
		listView.setFastScrollEnabled(true);
		// A zero cache hint and a zero-color selector keep the list background transparent while
		// scrolling and on press.
		listView.setCacheColorHint(0);
		listView.setSelector(new ColorDrawable(0));
		
		adapter = new FileAdapter();
		listView.setAdapter(adapter);
	}
	
	/**
	 * 添加条目
	 * @param item
	 * @param flag 是否添加到最前
	 */
	public void addItem(PathItem item, boolean flag)
	{
		// addItem does not refresh the list, so callers must call notifyAdapter for a new item to
		// show.
		if (items == null)
			items = new LinkedList<PathItem>();
		
		if (flag)
			items.addFirst(item);
		else
			items.addLast(item);
	}

	@Override
	public void onDismissed()
	{
		
	}

	@Override
	public void onClick(View v)
	{
		
	}

	@Override
	public void onTouchEvent(View contentView, MotionEvent event)
	{
		
	}
	
	/**
	 * 获取对话框内第一个条目
	 * @return
	 */
	public PathItem getFirstItem()
	{
		// On an empty but non-null list, getFirst throws NoSuchElementException rather than
		// returning null.
		return items == null ? null : items.getFirst();
	}
	
	/**
	 * 获取最后一个条目的类型
	 * @return
	 */
	public int getLastItemType()
	{
		// On an empty but non-null list this asks for index -1 and throws
		// IndexOutOfBoundsException.
		return items == null ? 0 : items.get(items.size() - 1).type;
	}
	
	/**
	 * 刷新列表
	 */
	public void notifyAdapter()
	{
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}
	
	/**
	 * 载入对话框条目
	 */
	public void loadDefaultPaths()
	{
		if (items == null)
			items = new LinkedList<PathItem>();
		
		PathItem item;
		String path;
		// Book and cover modes keep their saved custom path under separate preference keys.
		if (isCover)
			path = SPHelper.getInstance().getString("localSettingImagePath", "");
		else
			path = SPHelper.getInstance().getString("localSettingPath", "");
		
		File file = new File(path);
		// An empty or no-longer-existing saved path is reset to the empty string, so it is not
		// offered again on the next load.
		if (path.equals("") || !file.exists())
		{
			if (isCover)
				SPHelper.getInstance().setString("localSettingImagePath", "");
			else
				SPHelper.getInstance().setString("localSettingPath", "");
		}
		else
		{
			item = new PathItem();
			item.isStorage = true;
			item.title = APP.getResources().getString(R.string.file_my_path);
			item.type = 0;
			item.path = path;
			items.add(0, item);
		}
		
		item = new PathItem();
		item.isStorage = true;
		item.title = APP.getCurrActivity().getString(R.string.storage_card);
		item.type = 0;
		item.path = SDCARD.getStorageDir();
		
		PathItem item2 = new PathItem();
		item2.type = 0;
		item2.isStorage = true;
		if (isCover)
		{
			item2.title = APP.getResources().getString(R.string.file_my_cover);
			item2.path = PATH.getCoverDir();
		}
		else
		{
			item2.title = APP.getResources().getString(R.string.file_my_library);
			item2.path = PATH.getBookDir();//"我的图书"路径
		}
		
		items.add(0, item2);
		// Each insert goes at index 0, so the final order is storage card, then library or cover
		// folder, then the saved path if any, then earlier items.
		items.add(0, item);
		
		this.setBackgroundDrawable(new BitmapDrawable());
	}
	
	/**
	 * 路径条目数据对象
	 */
	public static class PathItem
	{
		/**
		 * Chooses the storage-card icon and the single indent in getView; false gives the folder
		 * icon and double indent.
		 */
		public boolean isStorage;
		
		/**
		 * 路径
		 */
		public String path;
		
		/**
		 * 显示名称
		 */
		public String title;
		
		/**
		 * 条目类型
		 */
		public int type;
	}
	
	public Context context;
	public ListView listView;
	public FileAdapter adapter;
	public ItemClickListener itemListener;
	
	/**
	 * 显示的路径条目
	 */
	public LinkedList<PathItem> items;
	
	/**
	 * 是否选择封面图片目录
	 */
	public boolean isCover;
	
	public int maxSize;
}
