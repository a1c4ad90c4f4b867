/*
 * Shows the signed-in user's book lists on two swipeable pages: page 0 holds collected lists (type
 * 1) and page 1 holds created lists (type 2). Each page has its own paging offset, adapter, footer
 * and empty view. loadBookLists sends a signed request for one page of a tab. parseBookLists turns
 * the JSON reply into SuggestionRecord rows and advances the offset, and loadMore, driven by
 * scrolling or a footer tap, fetches the next page only when the last parse left more to fetch.
 * Per-tab reload counters and can-load guards keep stale or duplicate replies out, and onResume
 * reloads a tab from its first page when a child screen flagged a change.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import vm.HttpChannel;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetail;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailEdit;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import listener.ProgressDialogListener;

import app.log.BookCoverDrawable;

import BitmapCache.BitmapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sk.SuggestionRecord;

import app.account.AccountTask;

import org.json.JSONArray;
import org.json.JSONObject;

import launcher.BookListLauncher;


/**
 * 我的书单列表页面
 */
public class ActivityMyBookList extends ActivityBase implements ViewPager.OnPageChangeListener{
	public ZYTitleBar titleBar;

	public BooklistPagerAdapter pagerAdapter;
	public ZYViewPager viewPager;
	public View collectNoNetView;
	public ListView collectListView;
	public View collectEmptyView;

	public BooklistAdapter collectAdapter;
	/**
	 * Collected lists fetched so far, in page order. The adapter works on a clone handed over by
	 * setData, so a removal must touch both this list and the adapter's copy.
	 */
	public ArrayList<SuggestionRecord> collectBookLists=new ArrayList();
	/**
	 * Offset sent as 'start' for the next collected page. It begins at 1 and parseBookLists adds
	 * pageSize after each reply, so with a size of 10 the requests go 1, 11, 21.
	 */
	public int collectStart=1;
	public int pageSize=10;
	public int collectTotal=0;
	/**
	 * True while another collected page remains to fetch. loadMore sends a request only when this
	 * is set, and clears it first.
	 */
	public boolean collectLoading=false;
	public View collectFooterView;
	public View collectFooterProgress;
	public TextView collectFooterText;

	public View createNoNetView;
	public ListView createListView;
	public View createEmptyView;
	public BooklistAdapter createAdapter;
	public ArrayList<SuggestionRecord> createBookLists=new ArrayList();
	public int createStart=1;
	public int createPageSize=10;
	public int createTotal=0;
	public boolean createLoading=false;
	public View createFooterView;
	public View createFooterProgress;
	public TextView createFooterText;

	/**
	 * Set before the creator screen opens; onResume then reloads the created tab (type 2) from its
	 * first page.
	 */
	public boolean pendingCollectRefresh=false;
	/**
	 * Set when an opened list's collect count changed or the channel screen was opened; onResume
	 * then reloads the collected tab (type 1).
	 */
	public boolean needRefresh=false;
	/**
	 * Row index of the list last opened for detail, used by onActivityResult to find the record to
	 * patch.
	 */
	public int selectedPosition;

	public TextView collectTabText;
	public TextView createTabText;
	public View.OnClickListener tabClickListener;
	/**
	 * Sent as 'tg' in tab events. A tab-title click sets it to 1 before switching, and
	 * onTabSelected resets it to 2, so a swipe reports 2.
	 */
	public int tabTarget=2;
	/**
	 * These guard against two requests in flight for the same tab. They are cleared when a request
	 * is sent and set again on any HTTP event for that tab's current request, or on a reload.
	 */
	public boolean createCanLoad=true;
	public boolean collectCanLoad=true;
	/**
	 * Bumped on each reload of the collected tab. A request captures the value when it is built,
	 * and its reply is dropped if the value has since moved on.
	 */
	private int collectReloadSeq=0;
	private int createReloadSeq=0;

	public LinearLayout collectIndicator;
	public LinearLayout createIndicator;
	/**
	 * 1 while the collected page shows and 2 for the created page, matching the type codes used
	 * everywhere else.
	 */
	public int currentTab=1;

	@Override
	public void finish() {
		super.finish();
		// The slide-out transition is applied after super.finish so it takes the place of the
		// default exit animation.
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for request code 65537 that carry data are used. A missing extra reads as
		// -1 and leaves that field unchanged.
		if (requestCode == 65537 && data!=null) {
			int collect=data.getIntExtra("collect",-1);
			int doLike=data.getIntExtra("doLike",-1);
			// The record is looked up by selectedPosition in the list of the tab now showing; the
			// size check skips the patch if that list has shrunk since.
			if(currentTab==1
					&&collectBookLists!=null
					&&collectBookLists.size()>selectedPosition){
				SuggestionRecord bookList=collectBookLists.get(selectedPosition);
				if(bookList!=null&&collectAdapter!=null){
					// sortOrder holds the list's collect count (fav_num). A changed value also
					// sets needRefresh, so the collected tab reloads from page one in onResume.
					if(collect != -1 && bookList.sortOrder != collect){
						bookList.sortOrder=collect;
						needRefresh=true;
					}
					if(doLike!=-1){
						// count holds the like count.
						bookList.count=doLike;
					}
					// setData gives the adapter a fresh clone and redraws it. The records are
					// shared, so the patched counts show at once.
					collectAdapter.setData(collectBookLists);
				}
			}
			if(currentTab==2
					&&createBookLists!=null
					&&createBookLists.size()>selectedPosition){
				SuggestionRecord bookList=createBookLists.get(selectedPosition);
				if(bookList!=null&&createAdapter!=null){
					if(collect != -1 && bookList.sortOrder != collect){
						bookList.sortOrder=collect;
						needRefresh=true;
					}
					if(doLike!=-1){
						bookList.count=doLike;
					}
					createAdapter.setData(createBookLists);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_booklist);
		initViews();
		BEvent.event("myBklist_entry");
	}

	@Override
	public void onResume() {
		super.onResume();
		// The detail and edit screens report changes through static flags. They are cleared here
		// so that a later resume does not reload again.
		if(ActivityDetailEdit.dataChanged||ActivityDetail.bookListUpdated){
			pendingCollectRefresh=true;
			ActivityDetailEdit.dataChanged=false;
			ActivityDetail.bookListUpdated=false;
		}
		// Full reload of the created tab. The offset goes back to 1 and old rows are dropped. The
		// reload counter is bumped so replies to any earlier request are ignored. The can-load
		// guard is reopened, because an ignored reply never reopens it.
		if(pendingCollectRefresh){
			pendingCollectRefresh=false;
			createStart=1;
			createBookLists.clear();
			createReloadSeq++;
			createCanLoad=true;
			loadBookLists(2);
		}
		// Same full reload for the collected tab, with its own counter and guard.
		if(needRefresh){
			needRefresh=false;
			collectStart=1;
			collectBookLists.clear();
			collectReloadSeq++;
			collectCanLoad=true;
			loadBookLists(1);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int pos) {
		onTabSelected(pos);
	}

	public void onTabSelected(int pos){
		// Page 0 maps to tab 1 and page 1 to tab 2. The title and indicator of the chosen page are
		// selected and the other pair deselected.
		currentTab=(pos==0?1:2);
		collectTabText.setSelected(pos == 0);
		collectIndicator.setSelected(pos == 0);
		createIndicator.setSelected(pos == 1);
		createTabText.setSelected(pos == 1);

		// Logs which tab was entered and how it was reached, then resets tabTarget so the next
		// change defaults to a swipe.
		if(pos==1){
			HashMap<String,String> m=new HashMap<String,String>();
			m.put("tg",String.valueOf(tabTarget));
			BEvent.event("enterMybklist",m);
		}else {
			HashMap<String,String> m=new HashMap<String,String>();
			m.put("tg",String.valueOf(tabTarget));
			BEvent.event("bklistPCollect",m);
		}
		tabTarget=2;
	}

	//带日志的页面跳转
	public static void startActivityLogged(Activity activity, Intent intent) {
		// Logs a fixed debug line, then starts the activity; a null intent is dropped after the
		// log.
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}

	public final void initTitleBar(){
		titleBar=(ZYTitleBar)findViewById(R.id.public_title);
		titleBar.setIcon(R.drawable.online_selector_return_button);
		titleBar.setTitleText(getResources().getString(R.string.my_booklist_title));
		titleBar.setIconOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Plain text view added as the title bar's right-side "create" action.
		TextView rightText = new TextView(this);
		rightText.setTextSize(20.0f);
		rightText.setTextColor(getResources().getColor(R.color.color_online_title));
		rightText.setGravity(Gravity.CENTER);
		rightText.setText(getResources().getString(R.string.my_booklist_create));
		rightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flags the created tab so onResume reloads it when this screen comes back. 'tg' 1
				// marks this entry point; the empty-state icon on the created page logs 0.
				pendingCollectRefresh=true;
				Intent tent = new Intent(ActivityMyBookList.this, ActivityBookListCreater.class);
				tent.putExtra("CreateType", 0);
				startActivityLogged(ActivityMyBookList.this, tent);
				Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
				HashMap<String,String> m=new HashMap<String,String>();
				m.put("tg","1");
				BEvent.event("bklistCreate",m);
			}
		});
		titleBar.addRightView(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 0, Util.dipToPixel(this, 10), rightText);
	}

	public final void initViews(){
		initTitleBar();
		// Each page builder also starts its tab's first load, so both tabs request data while the
		// views are being set up.
		viewPager=(ZYViewPager)findViewById(R.id.my_booklist_view_pager);
		List<View> views=new ArrayList<View>();
		views.add(buildCollectPage());
		views.add(buildCreatePage());
		pagerAdapter=new BooklistPagerAdapter(views);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		collectTabText=(TextView)findViewById(R.id.collect_text);
		createTabText=(TextView)findViewById(R.id.my_text);
		// Tab-title clicks mark tabTarget as 1 and move the pager with animation; onPageSelected
		// then updates the selection and logs.
		tabClickListener=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabTarget=1;
				if(v==collectTabText){
					viewPager.setCurrentItem(0,true);
				}else if(v==createTabText){
					viewPager.setCurrentItem(1,true);
				}
			}
		};
		createTabText.setOnClickListener(tabClickListener);
		collectTabText.setOnClickListener(tabClickListener);
		// The collected tab starts selected, to match the pager's initial page 0.
		collectTabText.setSelected(true);

		collectIndicator=(LinearLayout)findViewById(R.id.indicator_collect);
		createIndicator=(LinearLayout)findViewById(R.id.indicator_my);
		collectIndicator.setSelected(true);
	}

	public final View buildCollectPage(){
		View collectView=View.inflate(this,R.layout.my_booklist_item, null);
		// Retry view for a first page that could not load for lack of network. Tapping it loads
		// again only once a network is present.
		collectNoNetView=collectView.findViewById(R.id.booklist_channel_no_net);
		collectNoNetView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A network type of -1 is treated as no network, here and in loadBookLists.
				if (Device.getNetworkType() == -1) {
					APP.showToast(R.string.booklist_nonet_toast);
					return;
				}
				loadBookLists(1);
			}
		});
		ImageView noImageView=(ImageView) collectView.findViewById(R.id.my_booklist_item_no_iv);
		TextView noTextView=(TextView) collectView.findViewById(R.id.my_booklist_item_no_tv);
		noImageView.setImageResource(R.drawable.my_booklist_search_icon);
		noTextView.setText(getResources().getString(R.string.my_booklist_find));
		collectListView=(ListView) collectView.findViewById(R.id.my_booklist_listview);
		// Fires when the last adapter row, footer included, is visible. loadMore does nothing
		// unless the last parse left more pages, so scrolling at the end of a finished list sends
		// nothing.
		collectListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if(firstVisibleItem+visibleItemCount==totalItemCount){
					loadMore(1);
				}
			}
		});
		collectAdapter=new BooklistAdapter(1);
		collectEmptyView=collectView.findViewById(R.id.my_booklist_item_no_ll);
		// The empty-state icon opens the channel screen and flags the collected tab for reload on
		// return.
		noImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				needRefresh=true;
				Intent intent=new Intent(ActivityMyBookList.this,ActivityBookListChannel.class);
				startActivityLogged(ActivityMyBookList.this, intent);
				Util.overridePendingTransition(ActivityMyBookList.this, R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		// Hidden until a reply reports a total of zero or a delete empties the list.
		collectEmptyView.setVisibility(View.GONE);
		collectFooterView=View.inflate(ActivityMyBookList.this,R.layout.booklist_channel_footerview, null);
		collectFooterProgress=collectFooterView.findViewById(R.id.load_more_progress);
		((AnimationDrawable) collectFooterProgress.getBackground()).start();
		collectFooterText=(TextView)collectFooterView.findViewById(R.id.load_more_text);
		// A footer tap after a failed load retries. It turns the row back into a loading indicator
		// and sets collectLoading, so loadMore sends the request.
		collectFooterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				collectFooterView.setEnabled(false);
				collectFooterProgress.setVisibility(View.VISIBLE);
				collectFooterText.setText(getResources().getString(R.string.dealing_tip));
				collectLoading=true;
				loadMore(1);
			}
		});
		// The footer starts disabled and is enabled only by the error paths, so a tap works only
		// as a retry.
		collectFooterView.setEnabled(false);
		// The footer is added before setAdapter so that the list wraps the adapter with it.
		collectListView.addFooterView(collectFooterView);
		collectListView.setAdapter(collectAdapter);
		// The first load for this tab starts while the page is being built.
		loadBookLists(1);
		return collectView;
	}

	public final View buildCreatePage(){
		View createView=View.inflate(this,R.layout.my_booklist_item, null);
		createNoNetView=createView.findViewById(R.id.booklist_channel_no_net);
		createNoNetView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Device.getNetworkType() == -1) {
					APP.showToast(R.string.booklist_nonet_toast);
					return;
				}
				loadBookLists(2);
			}
		});
		createEmptyView=createView.findViewById(R.id.my_booklist_item_no_ll);
		ImageView noImageView=(ImageView) createView.findViewById(R.id.my_booklist_item_no_iv);
		// Opens the creator the same way as the title-bar button, but logs 'tg' 0 to mark the
		// empty-state entry point.
		noImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pendingCollectRefresh=true;
				Intent tent = new Intent(ActivityMyBookList.this, ActivityBookListCreater.class);
				tent.putExtra("CreateType", 0);
				startActivityLogged(ActivityMyBookList.this, tent);
				Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
				HashMap<String,String> m=new HashMap<String,String>();
				m.put("tg","0");
				BEvent.event("bklistCreate",m);
			}
		});
		TextView noTextView=(TextView) createView.findViewById(R.id.my_booklist_item_no_tv);
		noImageView.setImageResource(R.drawable.my_booklist_create_icon);
		noTextView.setText(getResources().getString(R.string.my_booklist_create));
		createListView=(ListView) createView.findViewById(R.id.my_booklist_listview);

		createListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Same end-of-list trigger as on the collected page, for tab 2.
				if(firstVisibleItem+visibleItemCount==totalItemCount){
					loadMore(2);
				}
			}
		});
		createAdapter=new BooklistAdapter(2);
		createEmptyView.setVisibility(View.GONE);
		createFooterView=View.inflate(ActivityMyBookList.this,R.layout.booklist_channel_footerview, null);
		createFooterProgress=createFooterView.findViewById(R.id.load_more_progress);
		((AnimationDrawable) createFooterProgress.getBackground()).start();
		createFooterText=(TextView)createFooterView.findViewById(R.id.load_more_text);
		createFooterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createFooterView.setEnabled(false);
				createFooterProgress.setVisibility(View.VISIBLE);
				createFooterText.setText(getResources().getString(R.string.dealing_tip));
				createLoading=true;
				loadMore(2);
			}
		});
		createFooterView.setEnabled(false);
		createListView.addFooterView(createFooterView);
		createListView.setAdapter(createAdapter);
		loadBookLists(2);
		return createView;
	}

	public final void loadBookLists(final int type){
		// The no-network check guards only a tab's first page. With no network the list is hidden,
		// the retry view is shown and nothing is sent. Later pages go straight to the request.
		boolean firstCollectPage=(type==1&&collectStart==1);
		if(firstCollectPage){
			if (Device.getNetworkType() == -1) {
				collectNoNetView.setVisibility(View.VISIBLE);
				collectListView.setVisibility(View.INVISIBLE);
				return;
			}else {
				collectNoNetView.setVisibility(View.GONE);
				collectListView.setVisibility(View.VISIBLE);
			}
		}
		boolean firstCreatePage=(type==2&&createStart==1);
		if(firstCreatePage){
			if (Device.getNetworkType() == -1) {
				createNoNetView.setVisibility(View.VISIBLE);
				createListView.setVisibility(View.INVISIBLE);
				return;
			}else {
				createNoNetView.setVisibility(View.GONE);
				createListView.setVisibility(View.VISIBLE);
			}
		}
		// Captures this tab's reload counter, so the listener can tell whether a reload happened
		// before its reply arrived.
		final int seq=(type==1?collectReloadSeq:createReloadSeq);
		OnHttpEventListener listener=new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpChannel channel, int what, Object arg) {
				// A response to a request made before a reload of this tab is ignored.
				if(seq!=(type==1?collectReloadSeq:createReloadSeq)){
					return;
				}
				// Any event for the current request reopens this tab's guard, so a failure does
				// not block later loads.
				if(type==1){
					collectCanLoad=true;
				}else if(type==2){
					createCanLoad=true;
				}
				switch (what) {
				//连接异常
				case 0:
					// On a connection failure the footer becomes a tappable retry showing the
					// error text. The loading flag is cleared so scrolling does not resend.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if(type==1){
								collectFooterView.setEnabled(true);
								collectLoading=false;
								collectFooterProgress.setVisibility(View.GONE);
								collectFooterText.setText(getResources().getString(R.string.cloud_note_error));
							}else if(type==2){
								createFooterView.setEnabled(true);
								createLoading=false;
								createFooterProgress.setVisibility(View.GONE);
								createFooterText.setText(getResources().getString(R.string.cloud_note_error));
							}
						}
					});
					break;
				//返回数据
				case 5:
					// A reply event without a payload is dropped. The guard is already reopened
					// above, and the footer keeps its current state.
					if(arg==null){
						return;
					}
					String result=(String) arg;
					parseBookLists(result,type);
					break;
				}
			}
		};
		HttpChannel loader= new HttpChannel(listener);
		Map<String,String> paramMap=new HashMap<String, String>();
		paramMap.put("user_name", Account.getInstance().getUserName());
		String url="";
		if(type==1){
			// Returns if a request for this tab is still outstanding. Otherwise it sends the
			// current offset and page size and closes the guard until an event arrives.
			if(!collectCanLoad){
				return;
			}
			url=URL.collectListUrl;
			paramMap.put("start", String.valueOf(collectStart));
			paramMap.put("size", String.valueOf(pageSize));
			collectCanLoad=false;
		}else if(type==2){
			if(!createCanLoad){
				return;
			}
			url=URL.createListUrl;
			paramMap.put("start", String.valueOf(createStart));
			paramMap.put("size", String.valueOf(createPageSize));
			createCanLoad=false;
		}
		// The parameters, user_name included, are signed before sending. A type other than 1 or 2
		// leaves url empty, so nothing is sent.
		if(!TextUtils.isEmpty(url)){
			AccountTask.signParams(paramMap);
			loader.sendWithParams(URL.buildUrl(url), paramMap);
		}
	}

	public final void parseBookLists(final String data,final int type){
		try {
			// Reads body.total and body.book_lists. A missing body or array throws, and the catch
			// below shows the same retry footer as a connection failure.
			JSONObject jsonObject=new JSONObject(data);
			JSONObject body=jsonObject.optJSONObject("body");
			JSONArray booklists=body.optJSONArray("book_lists");
			if(type==1){
				// If the server reports a positive total but the first page is empty, the total is
				// forced to 0 so the empty view appears and paging ends.
				collectTotal=body.optInt("total");
				if(collectTotal>0){
					if(collectStart==1){
						if(booklists.length()==0){
							collectTotal=0;
						}
					}
				}
			}else if(type==2){
				createTotal=body.optInt("total");
			}
			// Each JSON entry becomes a SuggestionRecord whose fields are reused. status holds the
			// book count, sortOrder the collect count, count the likes and publisher the list id.
			// extra holds the name, summary the type, author is_public and url the cover address.
			// The adapter and click handlers read the fields by this same mapping.
			for(int i=0;i<booklists.length();i++){
				JSONObject bookListJson=booklists.optJSONObject(i);
				SuggestionRecord record=new SuggestionRecord();
				record.status=bookListJson.optInt("count");//书单本数
				record.cover=bookListJson.optString("update_time");//最近更新时间
				record.description=bookListJson.optString("description");//书单描述
				record.isbn=bookListJson.optString("create_by");//创建人
				record.sortOrder=bookListJson.optInt("fav_num");//书单收藏数
				record.extra=bookListJson.optString("name");//书单名称
				record.publisher=bookListJson.optString("id");//书单ID
				record.count=bookListJson.optInt("like");//书单点赞数
				record.commentNum=bookListJson.optInt("comment_num");//评论数
				record.url=bookListJson.optString("cover");//书单封面
				record.summary=bookListJson.optString("type");//书单类型
				record.createTime=bookListJson.optString("create_time");//创建时间
				record.favoriteTime=bookListJson.optString("favorite_time");//收藏时间
				record.author=bookListJson.optString("is_public");//是否是隐私书单
				// Rows are appended, so a reload must first clear the list and reset the offset,
				// as onResume does.
				if(type==1){
					collectBookLists.add(record);
				}else if(type==2){
					createBookLists.add(record);
				}
			}
			// Offset, empty view, footer and adapter updates are posted as one runnable through
			// mHandler.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if(type==1){
						// Advances by a full page however many rows came back. With a total of 25
						// and a size of 10 the offsets go 1, 11, 21, 31; after the third reply 31
						// > 25, so the footer shows END.
						collectStart=collectStart+pageSize;
						if(collectTotal<=0){
							collectEmptyView.setVisibility(View.VISIBLE);
						}else{
							collectEmptyView.setVisibility(View.GONE);
						}
						// No pages left: scroll loading stops and the footer becomes a plain END
						// marker with no click action. When everything fits in one page (a total
						// of 10 or less), the footer is removed altogether.
						if(collectStart>collectTotal){
							collectLoading=false;
							collectFooterText.setText("END");
							collectFooterProgress.setVisibility(View.GONE);
							collectFooterView.setOnClickListener(null);
							if(collectTotal<=pageSize){
								collectListView.removeFooterView(collectFooterView);
							}
						}else{
							// More pages remain, so collectLoading is armed and the next scroll to
							// the bottom fetches from the offset just computed.
							collectLoading=true;
							collectFooterProgress.setVisibility(View.VISIBLE);
							collectFooterText.setText(getResources().getString(R.string.dealing_tip));
						}
						if(collectAdapter!=null){
							collectAdapter.setData(collectBookLists);
						}
					}else if(type==2){
						// Same paging rules for the created tab, using createPageSize.
						createStart=createStart+createPageSize;
						if(createTotal<=0){
							createEmptyView.setVisibility(View.VISIBLE);
						}else{
							createEmptyView.setVisibility(View.GONE);
						}
						if(createStart>createTotal){
							createLoading=false;
							createFooterText.setText("END");
							createFooterProgress.setVisibility(View.GONE);
							createFooterView.setOnClickListener(null);
							if(createTotal<=createPageSize){
								createListView.removeFooterView(createFooterView);
							}
						}else{
							createLoading=true;
							createFooterProgress.setVisibility(View.VISIBLE);
							createFooterText.setText(getResources().getString(R.string.dealing_tip));
						}
						if(createAdapter!=null){
							createAdapter.setData(createBookLists);
							// Right after the first page, when the offset moves from 1 to 11, the
							// created list scrolls back to its top row. This also applies after a
							// reload from onResume.
							if(createStart-createPageSize==1){
								createListView.setSelection(0);
							}
						}
					}
				}
			});
		} catch (final Exception e) {
			// A parse failure shows the connection-failure footer. The offset was not advanced, so
			// a retry tap asks for the same page again.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if(type==1){
						collectFooterView.setEnabled(true);
						collectLoading=false;
						collectFooterProgress.setVisibility(View.GONE);
						collectFooterText.setText(getResources().getString(R.string.cloud_note_error));
					}else if(type==2){
						createFooterView.setEnabled(true);
						createLoading=false;
						createFooterProgress.setVisibility(View.GONE);
						createFooterText.setText(getResources().getString(R.string.cloud_note_error));
					}
				}
			});
			e.printStackTrace();
		}
	}

	/**
	 * Sends the next page only if the last parse or a footer tap armed the tab's loading flag. The
	 * flag is cleared first, so repeated scroll callbacks while the last row stays visible send a
	 * single request.
	 */
	public void loadMore(final int type) {
		if(type==1){
			if(collectLoading){
				collectLoading=false;
				loadBookLists(type);
			}
		}else if(type==2){
			if(createLoading){
				createLoading=false;
				loadBookLists(type);
			}
		}
	}

	/**
	 * Adapter for one tab. type 1 or 2 picks the timestamp label, the draft badge, the delete
	 * endpoint and the click rules. It holds its own copy of the rows, replaced only by setData.
	 */
	public class BooklistAdapter extends BaseAdapter{
		public int type;
		public ArrayList<SuggestionRecord> bookLists=new ArrayList<SuggestionRecord>();
		public BooklistAdapter(int type){
			this.type=type;
		}

		@Override
		public int getCount() {
			return bookLists.size();
		}
		@Override
		public Object getItem(int position) {
			return bookLists.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows reuse a holder kept in the view tag. A newly inflated row also gets a
			// BookCoverDrawable built on a placeholder bitmap, which the cover code below works
			// on.
			SuggestionRecord bookList=bookLists.get(position);
			final BooklistViewHolder holder;
			if(convertView==null){
				holder=new BooklistViewHolder();
				convertView=View.inflate(ActivityMyBookList.this, R.layout.booklist_my_item, null);
				holder.setCoverView((ImageView)convertView.findViewById(R.id.booklist_qiu_icon));
				holder.setNameText((TextView)convertView.findViewById(R.id.booklist_name));
				holder.setDraftText((TextView)convertView.findViewById(R.id.booklist_draft));
				holder.setCountText((TextView)convertView.findViewById(R.id.booklist_count));
				holder.setTimeText((TextView)convertView.findViewById(R.id.booklist_time));
				holder.setFavCountText((TextView)convertView.findViewById(R.id.booklist_sc_count));
				holder.setLikeCountText((TextView)convertView.findViewById(R.id.booklist_zan_count));
				holder.setMsgCountText((TextView)convertView.findViewById(R.id.booklist_msg_count));
				holder.setPicView((ImageView)convertView.findViewById(R.id.booklist_pic));
				Bitmap bitmap=VolleyLoader.getInstance().get(ActivityMyBookList.this, R.drawable.notification_cover);
				BookCoverDrawable fDrawable=new BookCoverDrawable(ActivityMyBookList.this,null,bitmap,null,-1);
				holder.getPicView().setImageDrawable(fDrawable);
				convertView.setTag(holder);
			} else {
				holder=(BooklistViewHolder) convertView.getTag();
			}
			holder.setBookList(bookList);
			// Type "2" shows the coverView badge. Otherwise a created list with fewer than 5 books
			// is marked as a draft; for example, status 3 on tab 2 shows the draft label, while
			// status 5 hides it.
			if("2".equals(bookList.summary)){
				holder.getCoverView().setVisibility(View.VISIBLE);
			}else{
				holder.getCoverView().setVisibility(View.GONE);
				if(type==2&&bookList.status<5){
					holder.getDraftText().setVisibility(View.VISIBLE);
				}else{
					holder.getDraftText().setVisibility(View.GONE);
				}
			}
			// The holder keeps the cache key of this row's cover. The image callback compares
			// against it, because the row view may be bound to another record by the time the
			// image arrives.
			holder.setCoverUrl(FileDownloadConfig.getDownloadFullIconPathHashCode(bookList.url));
			Bitmap bitmap=VolleyLoader.getInstance().getCachedBitmap(holder.getCoverUrl());
			Drawable drawable=holder.getPicView().getDrawable();
			if(drawable instanceof BookCoverDrawable){
				final BookCoverDrawable cover=(BookCoverDrawable)drawable;
				// With no usable cached bitmap the cover is cleared to the placeholder and
				// fetched; otherwise the cached bitmap is drawn at once.
				if(BitmapUtil.isNullOrRecycled(bitmap)){
					cover.clearCover(holder.getPicView());
					VolleyLoader.getInstance().get(bookList.url,holder.getCoverUrl(), new ImageListener() {
						@Override
						public void onErrorResponse(ErrorVolley error) {
						}
						@Override
						public void onResponse(ImageContainer response, boolean isImmediate) {
							if (!BitmapUtil.isNullOrRecycled(response.bitmap)) {
								if(response.cacheKey.equals(holder.getCoverUrl())){
									cover.setCoverWithAnimation(response.bitmap,holder.getPicView());
									cover.invalidateSelf();
								}
							}
						}
					});
				}else{
					cover.updateCover(bitmap);
					cover.invalidateSelf();
				}
			}

			// The collected tab shows when the list was collected, and the created tab when it was
			// created.
			if(type==1){
				holder.getTimeText().setText("收藏于："+bookList.favoriteTime);
			}else if(type==2){
				holder.getTimeText().setText("编辑于："+bookList.createTime);
			}
			holder.getNameText().setText(bookList.extra);
			holder.getCountText().setText(bookList.status+"本");
			holder.getFavCountText().setText(String.valueOf(bookList.sortOrder));
			holder.getLikeCountText().setText(String.valueOf(bookList.count));
			holder.getMsgCountText().setText(String.valueOf(bookList.commentNum));

			// A long press asks for confirmation and deletes the list on the server. The record is
			// read from the view tag, so it is the one bound now, not the one bound when the
			// listener was set.
			convertView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					final BooklistViewHolder holder=(BooklistViewHolder) v.getTag();
					if(type==1){
						BEvent.event("bklist_bkDel");
					}
					deleteConfirm(type, holder.getBookList().publisher, new BooklistDeleteCallback() {
						@Override
						public void onSuccess() {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									// The adapter's copy and the activity's list are separate, so
									// the record is removed from both. The offset drops by one:
									// with offset 11, deleting one row makes the next request
									// start at 10.
									bookLists.remove(holder.getBookList());
									if(type==1){
										collectStart-=1;
										collectBookLists.remove(holder.getBookList());
									}else if(type==2){
										createStart-=1;
										createBookLists.remove(holder.getBookList());
									}
									APP.showToast(APP.getString(R.string.booklist_delete_success));
									// When the last row is gone the empty view shows; the stored
									// total is left as it was.
									if(bookLists.size()<=0){
										if(type==1&&collectEmptyView!=null){
											collectEmptyView.setVisibility(View.VISIBLE);
										}else if(type==2&&createEmptyView!=null){
											createEmptyView.setVisibility(View.VISIBLE);
										}
									}
									notifyDataSetChanged();
								}
							});
						}
						@Override
						public void onFailure() {
							APP.showToast(APP.getString(R.string.booklist_delete_error));
						}
					});
					return true;
				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BooklistViewHolder holder=(BooklistViewHolder) v.getTag();
					// On the collected tab, private lists and lists with a book count (status) of
					// 0 are not opened; a toast is shown instead.
					if(type==1){
						boolean isPrivate="private".equals(holder.getBookList().author);
						if(isPrivate){
							APP.showToast(R.string.booklist_private_toast);
							return;
						}else if(holder.getBookList().status==0){
							APP.showToast(R.string.booklist_delete_all_toast);
							return;
						}
					}
					try {
						// selectedPosition lets onActivityResult find this record. 'page' is
						// logged as 2 for the collected tab and 3 for the created tab. Any
						// exception from opening or logging is swallowed.
						selectedPosition=position;
						BookListLauncher.openDetailForResult(ActivityMyBookList.this,holder.getBookList().publisher);
						HashMap<String,String> m=new HashMap<String,String>();
						m.put("page",type==1?"2":"3");
						m.put("bklist", holder.getBookList().publisher);
						BEvent.event("bkDetail_view", m);
					} catch (Exception e) {

					}
				}
			});
			return convertView;
		}
		/**
		 * Keeps a shallow clone of the given list, so later changes to the activity's list reach
		 * the adapter only through another setData. The records themselves are shared. A null list
		 * is ignored.
		 */
		public void setData(ArrayList<SuggestionRecord> data) {
			if(data!=null){
				bookLists = (ArrayList) data.clone();
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Per-row cache of child views, plus the record and cover cache key currently bound to that
	 * row. BooklistAdapter stores it in the row's tag.
	 */
	public static class BooklistViewHolder{
		public SuggestionRecord bookList;
		public String coverUrl;
		public TextView nameText;
		public TextView draftText;
		public TextView countText;
		public TextView timeText;
		public TextView favCountText;
		public TextView likeCountText;
		public TextView msgCountText;
		public ImageView coverView;
		public ImageView picView;
		public View itemView;

		public ImageView getCoverView() {
			return coverView;
		}
		public void setCoverView(ImageView coverView) {
			this.coverView = coverView;
		}
		public TextView getNameText() {
			return nameText;
		}
		public void setNameText(TextView nameText) {
			this.nameText = nameText;
		}
		public TextView getDraftText() {
			return draftText;
		}
		public void setDraftText(TextView draftText) {
			this.draftText = draftText;
		}
		public TextView getCountText() {
			return countText;
		}
		public void setCountText(TextView countText) {
			this.countText = countText;
		}
		public TextView getTimeText() {
			return timeText;
		}
		public void setTimeText(TextView timeText) {
			this.timeText = timeText;
		}
		public TextView getFavCountText() {
			return favCountText;
		}
		public void setFavCountText(TextView favCountText) {
			this.favCountText = favCountText;
		}
		public TextView getLikeCountText() {
			return likeCountText;
		}
		public void setLikeCountText(TextView likeCountText) {
			this.likeCountText = likeCountText;
		}
		public TextView getMsgCountText() {
			return msgCountText;
		}
		public void setMsgCountText(TextView msgCountText) {
			this.msgCountText = msgCountText;
		}
		public SuggestionRecord getBookList() {
			return bookList;
		}
		public void setBookList(SuggestionRecord bookList) {
			this.bookList = bookList;
		}
		public String getCoverUrl() {
			return coverUrl;
		}
		public void setCoverUrl(String coverUrl) {
			this.coverUrl = coverUrl;
		}
		public ImageView getPicView() {
			return picView;
		}
		public void setPicView(ImageView picView) {
			this.picView = picView;
		}
	}

	/**
	 * Shows a confirm dialog. actionType 2 is ignored; otherwise objMsg is read as a Boolean, the
	 * choice is logged as 1 or 0, and only a true choice goes on to deleteBookList.
	 */
	public final void deleteConfirm(final int type,final String bklistId,final BooklistDeleteCallback callback){
		APP.showConfirmDialog(APP.getString(R.string.public_remove_confirm),
				APP.getString(R.string.booklist_channel_delete_toast),
				new ListenerDialogEvent(){
					@Override
					public void onEvent(int actionType, Object objMsg,
							Object extraObj, int which) {
						if(actionType==2){
							return;
						}else if(objMsg!=null){
							boolean ok=(Boolean)objMsg;
							int flag=ok?1:0;
							BEvent.event("ps_clouds_bk_select",flag);
							if(ok){
								deleteBookList(type, bklistId, callback);
							}
						}
					}
				},null);
	}

	public final void deleteBookList(final int type,String bklistId,final BooklistDeleteCallback callback){
		// With no network a toast is shown and neither callback is called.
		if (Device.getNetworkType() == -1) {
			APP.showToast(R.string.tip_net_error);
			return;
		}
		OnHttpEventListener listener=new OnHttpEventListener(){
			@Override
			public void onHttpEvent(HttpChannel channel, int what, Object arg) {
				// The progress dialog is hidden on both a connection failure and a reply. A reply
				// with no payload then returns without calling either callback.
				switch (what) {
				//连接异常
				case 0:
					APP.hideProgressDialog();
					callback.onFailure();
					break;
				//返回数据
				case 5:
					APP.hideProgressDialog();
					if(arg==null){
						return;
					}
					String result=(String)arg;
					try {
						JSONObject jsonObject=new JSONObject(result);
						String msg=jsonObject.optString("msg");
						// Counts as success only when the reply's msg equals OK, ignoring case.
						// Other text, a missing msg or unparsable JSON all go to onFailure.
						if(!TextUtils.isEmpty(msg)&&msg.equalsIgnoreCase("OK")){
							callback.onSuccess();
						}else{
							callback.onFailure();
						}
					} catch (Exception e) {
						callback.onFailure();
					}
					break;
				}
			}
		};
		HttpChannel loader= new HttpChannel(listener);
		// The dialog is shown before the request is sent and is closed by the listener above.
		APP.showProgressDialog(APP.getString(R.string.booklist_delete_ing), new ProgressDialogListener() {
			@Override
			public void onEvent(Object tag) {
			}
		}, null);
		Map<String,String> paramMap=new HashMap<String, String>();
		paramMap.put("user_name", Account.getInstance().getUserName());
		paramMap.put("booklist_id", bklistId);
		String url="";
		// The type picks the endpoint for removing a collected list or deleting a created one; any
		// other type sends nothing.
		if(type==1){
			url=URL.deleteCollectUrl;
		}else if(type==2){
			url=URL.deleteCreateUrl;
		}
		if(!TextUtils.isEmpty(url)){
			AccountTask.signParams(paramMap);
			loader.sendWithParams(URL.buildUrl(url), paramMap);
		}
	}

	/**
	 * Carries the result of one delete back to the caller. The adapter's onSuccess posts its list
	 * changes through mHandler, while onFailure only shows a toast.
	 */
	public interface BooklistDeleteCallback{
		void onSuccess();
		void onFailure();
	}

	/**
	 * Serves the fixed list of page views built in initViews. The pager adds and removes those
	 * views itself through instantiateItem and destroyItem.
	 */
	public class BooklistPagerAdapter extends PagerAdapter{
		public List<View> views;

		public BooklistPagerAdapter(List<View> views){
			this.views = views;
		}
		public void setViews(List<View> views){
			this.views=views;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}
		@Override
		public int getCount() {
			return views==null?0:views.size();
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));
			return views.get(position);
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are the views themselves, so identity decides whether a view belongs to a key
			// object.
			return view == object;
		}
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and re-add every page on notifyDataSetChanged, so
			// after setViews the pages come from the new list.
			return POSITION_NONE;
		}
		@Override
		public CharSequence getPageTitle(int position) {
			return "";
		}
	}

}
