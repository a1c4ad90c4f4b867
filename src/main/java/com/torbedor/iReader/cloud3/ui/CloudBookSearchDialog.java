/*
 * Search dialog over the cloud shelf. Every text change runs search, which either clears the
 * ShelfAdapter for empty input or fills it with the CloudBooks returned by CloudBookHelper. The
 * adapter and views are built in initViews during onCreate, using the status and click listeners
 * passed to the constructor, so updateItemStatus and removeBook do nothing before the dialog is
 * created. Showing the dialog focuses the input and opens the keyboard; scrolling, the search
 * action and the back button hide it. Download progress and deletions from outside are mirrored
 * into the list through updateItemStatus and removeBook.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bi.BookDownloader;

import zh.DownloadTask;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.read.R;

import java.util.List;

import app.ui.ShelfAdapter;

import cloudbook.CloudBook;
import cloudbook.ICloudBookStatus;

import th.CloudBookHelper;

public class CloudBookSearchDialog extends BaseDialog {

	public ImageView clearButton;
	public ImageView backButton;
	public EditText searchInput;
	public ShelfAdapter adapter;
	public ListView resultList;
	/**
	 * Stored from the constructor; initViews sizes the window with Util.getDialogShowHeight
	 * instead.
	 */
	public int height;
	public TextView emptyPrompt;
	public ICloudBookStatus callback;
	/**
	 * Assigned only in showKeyboard. Every hide path checks it for null, so hiding has no effect
	 * before the first show.
	 */
	public InputMethodManager inputMethodManager;
	public ActivityCloud.BookClickListener adapterListener;
	
	/**
	 * Only stores the listeners and height; views are created later, in onCreate.
	 */
	public CloudBookSearchDialog(Context context, ICloudBookStatus l, ActivityCloud.BookClickListener adapter_listener, int height) {
		super(context, R.style.search_Dialog);
		callback = l;
		adapterListener = adapter_listener;
		this.height = height;
	}
	
	/**
	 * 列表中更新下载状态
	 * @param filePath 下载文件全路径
	 * @param downFinish 下载完成
	 */
	public void updateItemStatus(String filePath, boolean downFinish) {
		// The found book gets status 4 when downFinish is true or no task exists; otherwise it
		// takes the running task's status. For example, downFinish false with a task at status 1
		// leaves status 1.
		if (adapter == null) {
			return;
		}
		CloudBook curBook = adapter.findByFilePath(filePath);
		DownloadTask downBook = BookDownloader.getInstance().getTask(filePath);
	
		if (curBook != null) {
			curBook.downloadStatus = 4;
			if (!downFinish && downBook != null) {
				curBook.downloadStatus = downBook.info.status;
			}
		}
		if (curBook == null) {
			return;
		}
		// Only rows currently on screen are redrawn, matched by file path. Off-screen rows show
		// the stored status when they are rebound.
		int childCount = resultList.getChildCount();
		for ( int i=0; i<childCount; i++) {
			final View childAt = resultList.getChildAt(i);
			CloudBook item = (CloudBook) childAt.getTag();
			// Only rows whose book has itemType 0 are compared; label rows are skipped.
			if (item != null && item.itemType == 0) {
				
				String path = item.getPath();
				if (path.equals(filePath)) {
					CloudBookAdapter.BookHolder holder = (CloudBookAdapter.BookHolder) childAt.getTag(R.id.tag_key);
					if (holder != null) {
						adapter.updateStatusText(holder.statusText, curBook);
					}
					break;
				}
			}
		}
	}
	
	/**
	 * 删除书籍-同步更新搜索数据
	 */
	public void removeBook(int bookId) {
		// Removes every match for the id through the adapter and redraws the list; does nothing
		// before onCreate.
		if (adapter != null) {
			adapter.removeByBookId(bookId);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	public final void initViews() {
		this.getWindow().setFormat(PixelFormat.OPAQUE);
		// Asks for the keyboard to be visible on open and pans the window rather than resizing it
		// when the keyboard appears.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		View viewLayout = View.inflate(getContext(), R.layout.cloudbook_search_layout, null);
		setContentView(viewLayout);
		backButton = (ImageView) findViewById(R.id.search_back);
		clearButton = (ImageView) findViewById(R.id.ivDelete);
		searchInput = (EditText) findViewById(R.id.et_search);
		resultList = (ListView) findViewById(R.id.cloudBookSearchList);
		emptyPrompt = (TextView) findViewById(R.id.tv_prompt);
		// The prompt and clear button start hidden and only appear once search receives text.
		emptyPrompt.setVisibility(View.GONE);
		clearButton.setVisibility(View.GONE);
		backButton.setOnClickListener(clickListener);
		clearButton.setOnClickListener(clickListener);
		adapter = new ShelfAdapter(getContext());
		adapter.setStatusListener(callback);
		adapter.setListener(adapterListener);
		resultList.setAdapter(adapter);
		resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 滚动时收起键盘
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {  
		            if (inputMethodManager != null)  {
		            	inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0); 
		            }
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
		
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The search key only closes the keyboard, because results already update on every
				// edit.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					hideKeyboard();
					return true;
				}
				return false;
			}
		});
		searchInput.addTextChangedListener(textWatcher);
		// Full width, with the height taken from the current activity.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, Util.getDialogShowHeight(APP.getCurrActivity()));
	}
	
	public View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v == backButton) {
				hideKeyboard();
				dismiss();
			} else if (v == clearButton) {
				// Empties the input, which clears the results and hides the clear button and
				// prompt.
				searchInput.setText("");
				search("");
			}
		}
	};
	
	public TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Each edit re-runs the whole search on the complete text.
			String text = (s == null ? null : s.toString());
			search(text);
		}
	};
	
	/**处理查询*/
	public final void search(String keywords) {
		// Null or empty keywords clear the list and hide both the clear button and the empty
		// prompt.
		if (keywords == null || keywords.length() <= 0) {
			adapter.updateData(null, null);
			clearButton.setVisibility(View.GONE);
			emptyPrompt.setVisibility(View.GONE);
		} else {
			clearButton.setVisibility(View.VISIBLE);
			List<CloudBook> bookList = CloudBookHelper.getInstance().searchBooks(keywords);
			if (bookList != null && bookList.size() > 0) {
				emptyPrompt.setVisibility(View.GONE);
			} else {
				emptyPrompt.setVisibility(View.VISIBLE);
				// With no results, the prompt is built as prefix, keywords, suffix, and the span
				// colours only the keywords. For example, a 5-character prefix and keyword "abc"
				// colour characters 5 to 8.
				String result = APP.getString(R.string.search_no_data) + keywords + APP.getString(R.string.search_no_data_other);
				SpannableStringBuilder cs = new SpannableStringBuilder(result);
				cs.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.md_text_color))
				,APP.getString(R.string.search_no_data).length(),keywords.length()+APP.getString(R.string.search_no_data).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				emptyPrompt.setText(cs);
			}
			// The adapter receives the list in both branches, even when it is null or empty.
			adapter.updateData(null, bookList);
		}
	}
	
	public final void showKeyboard() {
		searchInput.setFocusableInTouchMode(true);
		searchInput.requestFocus();
		// The manager is fetched here on every show and kept for the hide paths.
		inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(searchInput, 0);
	}
	
	@Override
	public void show() {
		// super.show runs first so the window exists before focus and the keyboard are requested.
		super.show();
		showKeyboard();
	}
	
	public final void hideKeyboard() {
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		}
	}
}
