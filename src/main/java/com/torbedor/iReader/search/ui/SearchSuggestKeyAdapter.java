/*
 * Adapts search suggestions into one list made of consecutive sections: direct link or book items
 * first, then a local title and local books, then fold rows, then a history title and history
 * keywords, then an online title and network keywords. getCount, getItem and getItemViewType all
 * walk the same section order, with title rows represented by the Integer markers 1001, 1002 and
 * 1003. getView repeats that offset arithmetic to pick each row's layout. The setters replace
 * section arrays, turning null into empty arrays, and call notifyDataSetChanged. IPlatform does
 * the cover loading, navigation and event logging.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.Search.ClearInvalidBookListener;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.search.R;
import com.torbedor.iReader.tools.Util;

import java.util.Arrays;
import java.util.LinkedList;

import common.PlatformCompat;

import search.SearchManager;

import xh.BookItem2;
import xh.StatusBean;

import searchui.ViewUtil;

public class SearchSuggestKeyAdapter extends BaseAdapter{
	public Context context = null;
	public static final String SEARCH_SUGGEST_TAG = "SearchSuggestKeyAdapter";
	/**
	 * These are the five values getItemViewType returns, which is why getViewTypeCount reports 5.
	 */
	public static final int TYPE_CONTENT = 0;
	public static final int TYPE_DIRECT_LINK = 1;
	public static final int TYPE_DIRECT_BOOK = 2;
	public static final int TYPE_TITLE = 3;
	public static final int TYPE_OTHER = 4;

	/**
	 * Mirror of historyKeywords as a list. It is refilled when a history entry is deleted and
	 * emptied by clearHistory.
	 */
	public LinkedList<String> historyList = new LinkedList<String>();
	public BookItem2[] bookItems = new BookItem2[0];
	public StatusBean[] networkItems = new StatusBean[0];
	public LocalSearchBookInfo[] localBooks = new LocalSearchBookInfo[0];
	/**
	 * One row per entry, shown after the local books. true selects the unfold label and icon,
	 * false the fold ones.
	 */
	public Boolean[] foldStates = new Boolean[0];
	public String[] historyKeywords = new String[0];
	public String keyword = "";
	public IPlatform platform = null;
	public Callback callback = null;
	
	public SearchSuggestKeyAdapter(Context context, IPlatform platform) {
		this.platform = platform;
		this.context = context;
	}
	
	@Override
	public int getViewTypeCount() {
		return 5;
	}

	@Override
	public int getCount() {
		// Each nonempty local, history or network section adds one title row; book items and fold
		// rows have none. For example, 2 book items, 3 local books, 1 fold row, no history and 4
		// network items give 2+1+3+1+0+1+4 = 12.
		return bookItems.length + (localBooks.length > 0 ? 1 : 0) + localBooks.length 
				+ foldStates.length + (historyKeywords.length > 0 ? 1 : 0) 
				+ historyKeywords.length + (networkItems.length > 0 ? 1 : 0) 
				+ networkItems.length;
	}

	@Override
	public Object getItem(int position) {
		if(position < bookItems.length){
			return bookItems[position];
		}
		// Each step subtracts a section's size so that position indexes the next section. With 2
		// book items and local books present, position 2 is the 1001 title and position 3 is
		// localBooks[0].
		position -= bookItems.length;
		if(position == 0 && localBooks.length > 0){
			return 1001;
		}
		position -= (localBooks.length > 0 ? 1 : 0);
		if(position < localBooks.length){
			return localBooks[position];
		}
		position -= localBooks.length;
		if(position < foldStates.length){
			return foldStates[position];
		}
		position -= foldStates.length;
		if(position == 0 && historyKeywords.length > 0){
			return 1002;
		}
		position -= (historyKeywords.length > 0 ? 1 : 0);
		if(position < historyKeywords.length){
			return historyKeywords[position];
		}
		position -= historyKeywords.length;
		if(position == 0 && networkItems.length > 0){
			return 1003;
		}
		position -= (networkItems.length > 0 ? 1 : 0);
		// Last section, so there is no check: any position below getCount lands inside
		// networkItems.
		return networkItems[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		if(position < bookItems.length){
			// item type 0 is a book, 1 to 3 are link pages
			switch(bookItems[position].type)
			{
				case 1:
				case 2:
				case 3:
					return TYPE_DIRECT_LINK;
				case 0:
					return TYPE_DIRECT_BOOK;
				default:
					return TYPE_OTHER;
				
			}
		}
		// Outside the book section, the Integer markers from getItem are section titles and
		// everything else is a content row.
		return getItem(position) instanceof Integer ? TYPE_TITLE : TYPE_CONTENT; 
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		switch (getItemViewType(position)) {
			case TYPE_CONTENT: {
				// Strips the book section. The steps below mirror getItem, but they drop each
				// title row with a minus one.
				position = bookItems != null && bookItems.length > 0 ? position - bookItems.length : position;
				if (localBooks != null && localBooks.length > 0) {
					// localIndex skips the local title at relative position 0. Title positions
					// never reach here because they are TYPE_TITLE.
					final int localIndex = position - 1;
					if (localIndex < localBooks.length) {
						// Several layouts share the content view type, so a recycled view is
						// reused only if its root id matches this layout.
						View root = convertView != null && convertView.getId() == R.id.searching_view__content_item_local_view__root ? convertView : LayoutInflater.from(context).inflate(R.layout.searching_view__content_item_local_view, parent, false);
						((TextView) root.findViewById(R.id.searching_view__content_item_local_view__title)).setText(ViewUtil.highlightKeyword(context, localBooks[localIndex].mBookName, keyword));
						((TextView) root.findViewById(R.id.searching_view__content_item_local_view__author)).setText(localBooks[localIndex].mAuthor);
						((ImageView) root.findViewById(R.id.searching_view__content_item_local_view__cover)).setImageDrawable(platform.getCoverDrawable(context, R.drawable.book_cover_default, "", localBooks[localIndex].mCoverPath, ""));
						root.setTag(localBooks[localIndex].mBookName);
						TextView state = (TextView) root.findViewById(R.id.searching_view__content_item_local_view__state);
						state.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_rect_mdcolor));
						// Only download status 4 gets the read label and an open handler.
						// Otherwise both handlers are cleared, so a recycled row does not keep a
						// previous book's listener.
						if (localBooks[localIndex].mDownloadStatus == 4) {
							state.setText(R.string.search_local_book_read);
							View.OnClickListener openListener = new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (ViewUtil.isFastClick(1000L)) {
										return;
									}
									platform.iEventClick("search", "open_book", "GID.", keyword);
									// When the open request reports that books were cleared, this
									// is forwarded to Callback.onInvalidBooksCleared if a callback
									// is set.
									platform.openLocalBook(localBooks[localIndex], new ClearInvalidBookListener() {

										@Override
										public void ClearInvalidBookFinish(boolean cleared) {
											if (cleared && callback != null) {
												callback.onInvalidBooksCleared();
											}
										}
									});
								}
							};
							state.setOnClickListener(openListener);
							root.setOnClickListener(openListener);
						} else {
							state.setOnClickListener(null);
							root.setOnClickListener(null);
							state.setText(R.string.search_local_book_down);
						}
						View block = root.findViewById(R.id.searching_view__content_item_local_view__block);
						// The block view is hidden when fold rows follow the local books, and
						// shown otherwise.
						if (foldStates != null && foldStates.length != 0) {
							block.setVisibility(View.GONE);
						} else {
							block.setVisibility(View.VISIBLE);
						}
						return root;
					}
					// Past the local books, subtracting their count from localIndex gives the
					// offset into the fold rows. The local title was already dropped when
					// localIndex was computed.
					position = localIndex - localBooks.length;
				}
				if (foldStates != null && foldStates.length > 0) {
					if (position < foldStates.length) {
						View root = convertView != null && convertView.getId() == R.id.searching_view__content_item_local_fold_view__root ? convertView : LayoutInflater.from(context).inflate(R.layout.searching_view__content_item_local_fold_view, parent, false);
						TextView fold = (TextView) root.findViewById(R.id.searching_view__content_item_local_fold_view__fold);
						if (foldStates[position]) {
							fold.setText(R.string.searching_view__local_book_unfold);
							fold.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.searching_view__content_item_local_fold_view__unfold_icon), null, null, null);
						} else {
							fold.setText(R.string.searching_view__local_book_fold);
							fold.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.searching_view__content_item_local_fold_view__fold_icon), null, null, null);
						}
						return root;
					}
					position -= foldStates.length;
				}
				// Drops the history title row so that position indexes historyKeywords.
				position = historyKeywords != null && historyKeywords.length > 0 ? position - 1 : position;
				String word = null;
			
				View root = convertView != null && convertView.getId() == R.id.searching_view__content_item_view__root ? convertView : LayoutInflater.from(context).inflate(R.layout.search_view_content_item_view, parent, false);
				ImageView delete = (ImageView) root.findViewById(R.id.searching_view__content_item_view__delete);
				if (position < historyKeywords.length) {
					word = historyKeywords[position];
					delete.setVisibility(View.VISIBLE);
					// The delete button stores its history index in its tag, which the listener
					// reads back on click.
					delete.setTag(position);
					delete.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							int index = (Integer) v.getTag();
							String str = historyKeywords[index];
							// Removes the keyword from SearchManager, then re-queries the matches
							// for the current keyword and rebuilds historyKeywords and historyList
							// before refreshing the list.
							SearchManager.getInstance().removeHistory(str);
							historyKeywords = SearchManager.getInstance().matchHistory(keyword);
							historyList.clear();
							for (int i = 0; i < historyKeywords.length; i++) {
								historyList.add(historyKeywords[i]);
							}
							delete.setVisibility(View.GONE);
							notifyDataSetChanged();
						}
					});
				} 
				else {
					delete.setVisibility(View.GONE);
					// Skips past history and the online title row to index networkItems.
					position = position - historyKeywords.length;
					position = networkItems == null || networkItems.length <= 0 ? position : position - 1;
					StatusBean s = networkItems[position];
					word = s.value;
					int status = s.type;
				}
				
				((TextView) root.findViewById(R.id.searching_view__content_item_view__title)).setText(ViewUtil.highlightKeyword(context, word, keyword));
				root.setTag(word);
				root.setPadding(Util.dipToPixel(context, 15), 0, 0, 0);
				return root;
			}
			
			case TYPE_DIRECT_LINK:
			case TYPE_DIRECT_BOOK:
			{
				View root;
				// Only newly inflated rows log addressbar_show, so the event fires once per
				// inflated view rather than once per displayed item.
				if (convertView == null)
				{
					root = LayoutInflater.from(context).inflate(R.layout.search_suggest_address_direct_detail_item, parent, false);
					SearchSuggestKeyAdapter.this.platform.gaEvent(SearchSuggestKeyAdapter.SEARCH_SUGGEST_TAG, "addressbar", "addressbar_show", null);
				}
				else
				{
					root = convertView;
				}
				ImageView iv = (ImageView) root.findViewById(R.id.search_suggest_direct_iv);
				TextView name = (TextView) root.findViewById(R.id.search_suggest_direct_name);
				TextView des = (TextView) root.findViewById(R.id.search_suggest_direct_describe);
				TextView bookType = (TextView) root.findViewById(R.id.search_suggest_direct_type_book);
				// This local TextView shadows the platform field, hence the explicit
				// SearchSuggestKeyAdapter.this.platform below.
				TextView platform = (TextView) root.findViewById(R.id.search_suggest_direct_type_option);
				// The option label shows only for book rows. INVISIBLE keeps its space on link
				// rows.
				platform.setVisibility(getItemViewType(position) == TYPE_DIRECT_BOOK ? View.VISIBLE : View.INVISIBLE);
				final BookItem2 item = bookItems[position];
				Drawable cover = null;
				// Hosts that have the app version method and report 101 or higher get the extended
				// cover call, which also receives the book name, current drawable and target
				// ImageView. Others get the shorter call with only the image URL.
				if (PlatformCompat.hasAppVersionMethod() && SearchSuggestKeyAdapter.this.platform.getAppVersion() >= 101) 
				{
					cover = SearchSuggestKeyAdapter.this.platform.getCoverDrawable(context, R.drawable.book_cover_default, item.name, "", item.imgUrl,iv.getDrawable(), iv);
				} 
				else 
				{
					cover = SearchSuggestKeyAdapter.this.platform.getCoverDrawable(context, R.drawable.book_cover_default, "", "",bookItems[position].imgUrl);
				}
				iv.setImageDrawable(cover);
				name.setText(item.name);
				des.setText(item.describe);
				bookType.setVisibility(View.VISIBLE);
				
				// Link rows and book rows map the same bookType numbers to different labels. -1
				// hides the label, and unlisted values leave its text unchanged.
				if(getItemViewType(position) == TYPE_DIRECT_LINK)
				{
					switch(item.bookType)
					{
						case 0:
							bookType.setText(context.getResources().getString(R.string.search_suggest_book_label_special));
							break;
						case 1:
							bookType.setText(context.getResources().getString(R.string.search_suggest_book_label_active));
							break;
						case 2:
							bookType.setText(context.getResources().getString(R.string.search_suggest_book_label_category));
							break;
						case -1:
							bookType.setVisibility(View.INVISIBLE);
							break;
						default:
							break;
					}					
				}
				else
				{
					switch(item.bookType)
					{
						case 0:
							bookType.setText(context.getResources().getString(R.string.search_suggest_book_label_public));
							break;
						case 1:
							bookType.setText(context.getResources().getString(R.string.search_suggest_book_label_comic));
							break;
						case 2:
							bookType.setText(context.getResources().getString(R.string.search_suggest_book_label_magzine));
							break;
						case 3:
							bookType.setText(context.getResources().getString(R.string.search_suggest_book_label_net));
							break;
						case -1:
							bookType.setVisibility(View.INVISIBLE);
							break;
						default:
							break;
					}							
				}
				
				if(getItemViewType(position) == TYPE_DIRECT_LINK)
				{
					// 点击行为
					switch(item.type)
					{
						// Link rows route by item.type: 2 opens a channel, 1 a rank and 3 a
						// category. Each route first logs addressbar_click and appends URL
						// parameters to directUrl.
						case 2:
						{
							root.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									SearchSuggestKeyAdapter.this.platform.gaEvent(SearchSuggestKeyAdapter.SEARCH_SUGGEST_TAG, "addressbar", "addressbar_click", null);
									SearchSuggestKeyAdapter.this.platform.gotoChannel(SearchSuggestKeyAdapter.this.platform.appendURLParam(item.directUrl));
								}});
							break;
						}
						case 1:
						{
							root.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									SearchSuggestKeyAdapter.this.platform.gaEvent(SearchSuggestKeyAdapter.SEARCH_SUGGEST_TAG, "addressbar", "addressbar_click", null);
									SearchSuggestKeyAdapter.this.platform.gotoRank(SearchSuggestKeyAdapter.this.platform.appendURLParam(item.directUrl));
								}});
							break;
						}
						case 3:
						{
							root.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									SearchSuggestKeyAdapter.this.platform.gaEvent(SearchSuggestKeyAdapter.SEARCH_SUGGEST_TAG, "addressbar", "addressbar_click", null);
									SearchSuggestKeyAdapter.this.platform.gotoCategory(SearchSuggestKeyAdapter.this.platform.appendURLParam(item.directUrl));
								}});
							break;
						}
						default:
						{
							root.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									SearchSuggestKeyAdapter.this.platform.gaEvent(SearchSuggestKeyAdapter.SEARCH_SUGGEST_TAG, "addressbar", "addressbar_click", null);
									// 客户端直接打开h5
									SearchSuggestKeyAdapter.this.platform.openWebView2Url(SearchSuggestKeyAdapter.this.platform.appendURLParam(item.directUrl), -1, null);
								}});
							break;
						}
					}
				}
				else
				{				
					// 书籍点击事件
					root.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							// Book rows open the detail page with the directUrl, name and cover
							// URL, plus a source label that ends with the current keyword.
							SearchSuggestKeyAdapter.this.platform.gotoBookDetail(item.directUrl, item.name, null, item.imgUrl, "搜索_搜索中间页_" + keyword);
							SearchSuggestKeyAdapter.this.platform.iEventClick("search", "book_detail", "", keyword);
						}});			
				}
				
				return root;
			}
			
			case TYPE_TITLE:{
				View root = convertView != null && convertView.getId() == R.id.search_result_root_layout ? convertView : LayoutInflater.from(context).inflate(R.layout.searching_view_result_title_layout, parent, false);
				TextView tv = (TextView)root.findViewById(R.id.search_result_title);
				// Title rows are keyed by the marker from getItem: 1001 is local, 1002 is history,
				// and anything else is online.
				switch((Integer)getItem(position)){
					case 1001:
						tv.setText(R.string.search_result_local_title_text);
						break;
					case 1002:
						tv.setText(R.string.search_result_history_title_text);
						break;
					default:
						tv.setText(R.string.search_result_online_title_text);
						break;
				}
				return root;
			}
			
			case TYPE_OTHER:
			{
				// Book items of an unlisted type render as an empty View, reusing any given
				// convertView.
				if (convertView != null)
				{
					return convertView;
				}
				else
				{
					View root = new View(context);
					return root;
				}				
			}
		}
				
		return null;
	}

	public void setLocalBooks(String keyword, LocalSearchBookInfo[] localBooks, Boolean[] foldStates){
		this.keyword = keyword;
		// Only the keyword and the local and fold sections change. Book, history and network
		// arrays keep their previous values.
		if(localBooks == null) localBooks = new LocalSearchBookInfo[0];
		this.localBooks = localBooks;
		if(foldStates == null) foldStates = new Boolean[0];
		this.foldStates = foldStates;
		notifyDataSetChanged();
	}
	
	public void clearHistory(){
		// Clears only the adapter's copies; SearchManager is not called here.
		historyList.clear();
		historyKeywords = new String[0];
		notifyDataSetChanged();
	}
	
	public void setSearchData(String keyword, LocalSearchBookInfo[] localBooks, Boolean[] foldStates, String[] historyKeywords, StatusBean[] networkKeywords, BookItem2[] bookItems2){
		this.keyword = keyword;
		this.bookItems = bookItems2 == null ? new BookItem2[0] : bookItems2;
		this.localBooks = localBooks == null ? new LocalSearchBookInfo[0] : localBooks;
		this.foldStates =  foldStates == null ? new Boolean[0] : foldStates;
		this.historyKeywords = historyKeywords == null ? new String[0] : historyKeywords;
		// Network keywords equal to any history keyword are dropped, keeping their order. For
		// example, history [a] and network [a, b] leave [b]. The scan reads this.historyKeywords,
		// so history must be assigned before this loop.
		if (networkKeywords != null) {
			StatusBean[] networkItems = new StatusBean[networkKeywords.length];
			int count = 0;
			for (int i = 0; i < networkKeywords.length; i++) {
				int j;
				StatusBean s = networkKeywords[i];
				for (j = 0; j < this.historyKeywords.length; j++) {	
					if (s.value.equals(this.historyKeywords[j])) {
						break;
					}
				}
				if (j == this.historyKeywords.length) {
					networkItems[count++] = s;
				}
			}
			networkKeywords = Arrays.copyOf(networkItems, count);
		}
		this.networkItems = networkKeywords == null ? new StatusBean[0] : networkKeywords;
		notifyDataSetChanged();
	}

	public void setHistory(String keyword, String[] lastHistoryKeywords) {
		this.keyword = keyword;
		// Unlike setSearchData, history set here does not filter the network items, and
		// historyList is left unchanged.
		historyKeywords = lastHistoryKeywords == null ? new String[0] : lastHistoryKeywords;
		notifyDataSetChanged();
	}
	
	public interface Callback {

		public void onInvalidBooksCleared();
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	
}
