/*
 * Bottom input bar for a book list page: it inflates a layout holding two comment editors, two
 * submit buttons, an add-book link and a selected-book row, and sends a comment with optional
 * attached books to the server. The add-book link opens a picker for a result, and a picked book
 * arrives through addBookFromIntent, which stores it in selectedBooks, shows its cover and name,
 * and sets a background color that makes this view consume touches its children leave unhandled.
 * Submitting turns selectedBooks into JSON, shows a loading dialog and passes a SubmitCallback to
 * the request. On success the callback posts a ResultRunnable to the UI thread, which stamps the
 * books with the new comment id and reports to the registered ISubmitListener, if any.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListAddBook;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentDetail;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import im.LoadingDialog;

import BitmapCache.BitmapUtil;

import uk.ReplenishBookBean;
import util.Throttle;

import vm.HttpChannel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewReplenishContainer extends FrameLayout {

	public EditText		commentEdit;		// 评论输入框

	public Button			submitButton;		// 提交按钮
	public TextView		replenishTv;		// 补充书单textview 
	public boolean		backgroundColorSet = false;
	/**
	 * Newest book first, because addBookFromIntent inserts at index 0; the five-book limit is
	 * checked only when the add-book link is clicked.
	 */
	public ArrayList<ReplenishBookBean> selectedBooks = new ArrayList<ReplenishBookBean>();
	public String			parentId = "";		// 回复id
	/**
	 * Bit flags built in submitComment and read later by ResultRunnable, so the value passed to
	 * the listener is whatever the field holds when the runnable runs.
	 */
	public int				submitState = 0;	// 提交的东西  
	public ISubmitListener	listener;			// 回调监听
	
	public LoadingDialog	loadingDialog;

	public Activity 		activity;
	public String			bookListName;
	public String			bookListId;
	/**
	 * Computed once at class load from the application context, so it does not follow a later
	 * change of screen density.
	 */
	public static final int PADDING_PX = Util.dipToPixel2(APP.getAppContext(), 15);
	
	public static final String BOOK_ID = "book_id";
	public static final String NAME = "name";
	public static final String AUTHOR = "author"; 
	public static final String CMNT_ID = "cmnt_id";
	public static final String NICK_NAME = "nick_name"; 
	
	// 提交类型
	public static final int TEXT = 1;		// 提交评论
	public static final int BOOK = 1 << 4;	// 提交书籍
	/**
	 * Equals BOOK | TEXT, that is 16 | 1 = 17.
	 */
	public static final int TEXT_AND_BOOK = 17;	// 评论和书籍
		
	public LinearLayout selectedItemLayout;

	public ImageView coverImage;

	public TextView bookNameTextView;

	public ImageView deleteImage;

	public Button secondSubmitButton;

	public EditText secondCommentEdit;

	public LinearLayout bottomLayout;
	
	public ViewReplenishContainer(Context context) {
		super(context);
		init(context);
	}

	public ViewReplenishContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ViewReplenishContainer(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public final void init(Context context) {
		// The context must be an Activity or this cast throws; inflateViews must run before
		// bindListeners because it assigns the views the listeners are attached to.
		activity = (Activity) context;
		inflateViews(context);
		bindListeners();
	}

	/**
	 * 设置提交按钮现实样式
	 * @param enable
	 */
	private void setSubmitButton(boolean enable) {
		if (enable) {	// 可用
			submitButton.setEnabled(true);
			submitButton.setBackgroundResource(R.drawable.booklist_submit_selector);
		} else {		// 不可用
			submitButton.setEnabled(false);
			submitButton.setBackgroundResource(R.drawable.booklist_submit_unable);
		}
		// Setting a background can replace the view's padding with the drawable's own, so the
		// horizontal padding is reapplied after each switch.
		submitButton.setPadding(PADDING_PX, 0, PADDING_PX, 0);
	}
	
	/**
	 * 将ArrayList<ReplenishBookBean>转换为json字符串
	 */
	public final String toJsonString(ArrayList<ReplenishBookBean> selectedBooks) {
		JSONArray js_a = new JSONArray();
		JSONObject temp = null;
		try {
			for (ReplenishBookBean book : selectedBooks) {
				temp = new JSONObject();
				temp.put("book_id", book.bookId);
				temp.put("book_name", book.bookName);
				temp.put("book_author", book.author);
				js_a.put(temp);
			}
			return js_a.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Builds the array handed to ISubmitListener.onSubmitSuccess, adding the comment id and
	 * nickname that setCommentIdForBooks stamps in; returns null if building fails.
	 */
	public final JSONArray toBookJsonArray(ArrayList<ReplenishBookBean> selectedBooks) {
		try {
			JSONArray js_a = new JSONArray();
			JSONObject temp = null;
			for (ReplenishBookBean book : selectedBooks) {
				temp = new JSONObject();
				temp.put(BOOK_ID, book.bookId);
				temp.put(NAME, book.bookName);
				temp.put(AUTHOR, book.author);
				temp.put(CMNT_ID, book.commentId);
				temp.put(NICK_NAME, book.commenter);
				js_a.put(temp);
			}
			return js_a;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * 编辑框改变时, 状态改变
	 */
	public final void updateSubmitButton() {
		// Enabled when the trimmed text is non-empty or at least one book is selected; for
		// example, three spaces and no books give a disabled button.
		if (!TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
			setSubmitButton(true);
		} else if (selectedBooks == null || selectedBooks.size() == 0) { // 没有选取书籍
			setSubmitButton(false);
		} else {
			setSubmitButton(true);
		}
	}

	public OnClickListener clickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v == replenishTv) {
				// With five books already selected, the picker is not opened at all.
				if(selectedBooks!=null&&selectedBooks.size()>=5){
					APP.showToast(APP.getString(R.string.booklist_detail_most_5_books));
					return;
				}
				HashMap<String, String> param = new HashMap<String, String>();
				// Analytics page numbers here are 1, 2 and 3 by host activity, while the submit
				// and touch events use 0, 1 and 2; other hosts send no page.
				if(getContext() instanceof ActivityDetail){
					param.put("page", String.valueOf(1));
				}else if(getContext() instanceof ActivityComment){
					param.put("page", String.valueOf(2));
				}else if(getContext() instanceof ActivityCommentDetail){
					param.put("page", String.valueOf(3));
				}
				BEvent.event("bookAdd_click",param);
				Intent intent = new Intent(activity, ActivityBookListAddBook.class);
				int bookListId2 = 0;
				try {
					// A null or non-numeric id throws, and the catch leaves the extra at 0.
					bookListId2 = Integer.parseInt(bookListId);
				} catch (Exception e) {
				}
				intent.putExtra("BOOK_LIST_ID", bookListId2);
				intent.putExtra("FROM_SOURCE", 1);
				intent.putExtra("BOOK_LIST_NAME", bookListName);
				// Request code 1; the chosen book comes back in the host activity's result, not in
				// this view.
				startActivityForResultLogged(activity, intent, 1);
				Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
			} else if (v == submitButton) {
				submitComment(commentEdit);
			} else if (v == secondSubmitButton) {
				submitComment(secondCommentEdit);
			}
		}
	};

	/**
	 * 记录日志后启动页面，intent为空时不启动
	 */
	public static void startActivityForResultLogged(Activity activity, Intent intent, int requestCode) {
		// Writes a fixed debug log line before the null check, so it is logged even when nothing
		// is started.
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null) {
			return;
		}
		activity.startActivityForResult(intent, requestCode);
	}
	
	
	/**
	 * 提交评论
	 */
	public final void submitComment(EditText editText) {
		// Repeated taps within the throttle window are dropped before any dialog or request
		// starts.
		if (Throttle.isFastClick()) {
			return;
		}
		if("invalidate"==bookListId){
			APP.showToast(APP.getString(R.string.booklist_detail_comment_has_delete));
			return;
		}
        String inputContent = editText.getText().toString().trim();//赋值
        //默认全部清空，再根据输入赋值res
        String bookString = "";
        submitState = 0;
        // Both book and text cases end with TEXT set by the line below, so a submit with books
        // sends 17 (TEXT_AND_BOOK) and one without books sends 1, even when the text is empty.
        if (selectedBooks != null && selectedBooks.size() > 0) {
			bookString = toJsonString(selectedBooks);
			submitState = BOOK;
		} 
        //如果都没有则提示非法
		if (submitState == 0 && TextUtils.isEmpty(inputContent)) {
			APP.showToast(APP.getString(R.string.booklist_detail_comment_can_not_empty));
			return;
		}
		
		submitState |= TEXT;
		showLoading(APP.getString(R.string.booklist_detail_sumbit), null);
		
		HashMap<String, String> param = new HashMap<String, String>();
		if(!TextUtils.isEmpty(inputContent)){
			// Analytics: tg is 1 when text was typed, num is the number of attached books.
			param.put("tg", String.valueOf(1));
		}else{
			param.put("tg", String.valueOf(0));
		}
		if(selectedBooks!=null){
			param.put("num",String.valueOf(selectedBooks.size()));
		}else{
			param.put("num",String.valueOf(0));
		}
		
		BEvent.event("bookAdd_submit",param);
		
		// The request reports through SubmitCallback, which keeps the editor used so the result
		// can clear the right one.
		new BookListRequest().addComment(bookListId, inputContent, bookString, parentId, new SubmitCallback(editText));
	}
	
	public final void setCommentIdForBooks(String commentId) {
		for (ReplenishBookBean rb : selectedBooks) {
			rb.commentId = commentId;
			// Every selected book gets the same comment id and the current account's nickname.
			rb.commenter = Account.getInstance().getNickName();
		}
	}


	private class SubmitCallback implements OnHttpEventListener{

		private final EditText editText;
		
		public SubmitCallback(EditText editText) {
			this.editText = editText;
		}
		@Override
		public void onHttpEvent(HttpChannel mChannel, int event, Object data) {

			switch (event) {
			// Event 5 carries the response body as a String; event 0 is the failure branch; all
			// other events are ignored.
			case 5:
				// 减速
				try {
					Thread.sleep(600);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dismissLoading();
				if (data != null) {
					String t = (String) data;
					try {
						JSONObject jo = new JSONObject(t);
						// A non-zero code is a server-side refusal: the server's msg is shown and
						// the listener is told to reset, while selectedBooks and the text are
						// kept.
						if (jo.getInt("code") != 0) {	// 失败
							// Only the first editor reports the cmt_submit analytics event.
							if(editText != secondCommentEdit && editText == commentEdit){
								
								HashMap<String, String> param = new HashMap<String, String>();
								if(getContext() instanceof ActivityDetail){
									param.put("page", String.valueOf(0));
								}else if(getContext() instanceof ActivityComment){
									param.put("page", String.valueOf(1));
								}else if(getContext() instanceof ActivityCommentDetail){
									param.put("page", String.valueOf(2));
								}
								param.put("isok", String.valueOf(0));
								BEvent.event("cmt_submit",param);
							}
							APP.showToast(jo.getString("msg"));
							notifyListenerReset();
						} else {	// 成功
							if(editText != secondCommentEdit && editText == commentEdit){
								HashMap<String, String> param = new HashMap<String, String>();
								if(getContext() instanceof ActivityDetail){
									param.put("page", String.valueOf(0));
								}else if(getContext() instanceof ActivityComment){
									param.put("page", String.valueOf(1));
								}else if(getContext() instanceof ActivityCommentDetail){
									param.put("page", String.valueOf(2));
								}
								param.put("isok", String.valueOf(1));
								BEvent.event("cmt_submit",param);
							}
							
							APP.showToast(APP.getString(R.string.booklist_detail_sumbit_send));
							// If body or id is missing, the JSONException is only printed: the
							// dialog is already closed and no reset or success is reported.
							String id = jo.getJSONObject("body").getString("id");
							// 回到UI线程处理结果
							post(new ResultRunnable(id, jo));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case 0:
				dismissLoading();
				// Network failure also resets the listener, the same as a server refusal.
				notifyListenerReset();
				APP.showToast(APP.getString(R.string.booklist_detail_sumbit_fail));
				break;

			default:
				break;
			}
		}
		
		private class ResultRunnable implements Runnable{
			
			private final String id;
			private final JSONObject jo;

			public ResultRunnable(String id,JSONObject jo){
				this.id = id;
				this.jo = jo;
			}

			@Override
			public void run() {
				// Books are stamped and converted only when a listener exists, because only the
				// listener receives the array.
				if(listener != null){
					setCommentIdForBooks(id);
					JSONArray toJsonArray = toBookJsonArray(selectedBooks);
					listener.onSubmitSuccess(jo, submitState, toJsonArray);
				}
				// Only the second editor also clears the selected books and hides the book row;
				// the first editor keeps them.
				if(editText == secondCommentEdit){
					editText.setText("");
					clearSelectedBooks();
				}else if(editText == commentEdit){
					editText.setText("");
				}
			}
			
		}
	}
	

	public final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Clearing the field makes the next showLoading build a fresh dialog.
		loadingDialog = null;
	}

	public final void showLoading(final String title, DialogInterface.OnDismissListener dsmListener) {
		// A dialog that is still showing is reused with the new message instead of stacking a
		// second one.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.setMessageText(title);
		} else {
			loadingDialog = new LoadingDialog(activity);
			loadingDialog.setMessageText(title);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.show();
		}
		// Replaces any earlier dismiss listener, including with null.
		loadingDialog.setOnDismissListener(dsmListener);
	}

	public final void notifyListenerReset() {
		if (listener != null) {
			listener.onReset();
		}
	}

	public String getEditContent(){
		return commentEdit.getText().toString();
	}
	
	public void setBookListInfo(String bookListId, String name) {
		this.bookListName = name;
		this.bookListId = bookListId;
	}
	
	public final void bindListeners() {
		// 设置监听
		submitButton.setOnClickListener(clickListener);
		secondSubmitButton.setOnClickListener(clickListener);
		replenishTv.setOnClickListener(clickListener);

		commentEdit.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the press is reported, so one tap logs one cmt_write event; returning false
				// lets the editor still handle focus and typing.
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					// Without a book list id nothing is logged.
					if(TextUtils.isEmpty(bookListId)){
						return false;
					}
					HashMap<String, String> params = new HashMap<String, String>();
					if(getContext() instanceof ActivityDetail){
						params.put("page", String.valueOf(0));
					}else if(getContext() instanceof ActivityComment){
						params.put("page", String.valueOf(1));
					}else if(getContext() instanceof ActivityCommentDetail){
						params.put("page", String.valueOf(2));
					}
					params.put("bklist", bookListId);
					BEvent.event("cmt_write",params);
				}
				return false;
			}
		});
		
		// 设置监听
		commentEdit.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
	
			public void afterTextChanged(Editable s) {
				updateSubmitButton();
				// The 300 limit is only warned about here, not enforced; the toast appears only
				// while this editor has focus, so text set in code while unfocused shows no toast.
				if(s.length()>=300){
					if(commentEdit.isFocused()){
						APP.showHtmlToast(Html.fromHtml(String.format(APP.getString(R.string.booklist_detail_add_most_number), 300)));
					}
				}
			
			}
		});
		
		// A click listener that does nothing stops taps on the book row from reaching this view's
		// own click handling.
		selectedItemLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		
		secondCommentEdit.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					if(TextUtils.isEmpty(bookListId)){
						return false;
					}
					HashMap<String, String> params = new HashMap<String, String>();
					if(getContext() instanceof ActivityDetail){
						params.put("page", String.valueOf(0));
					}else if(getContext() instanceof ActivityComment){
						params.put("page", String.valueOf(1));
					}else if(getContext() instanceof ActivityCommentDetail){
						params.put("page", String.valueOf(2));
					}
					params.put("bklist", bookListId);
					BEvent.event("cmt_write",params);
				}
				return false;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While a background color is set, touches not taken by child views end here instead of
		// reaching the parent.
		if (backgroundColorSet) {
			return true;
		}
		return super.onTouchEvent(event);
	}
	


	public void showKeyboard() {
		// The editor must be focusable and focused before the input method will attach to it.
		commentEdit.setFocusableInTouchMode(true);
		commentEdit.requestFocus();//获得焦点
		
		// 强制显示输入法
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(commentEdit, 0);
	}

	public interface ISubmitListener {
		// 提交失败时触发
		public void onReset(); 
		
		/**
		 * flag carries the submitState bits; the array may be null if building it failed.
		 */
		public void onSubmitSuccess(JSONObject jsonObject2, int flag, JSONArray toJsonString);
	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
		// The flag is set after the super call, so it ends true whichever setter the superclass
		// uses internally.
		backgroundColorSet = true;
	}
	
	@Override
	public void setBackgroundDrawable(Drawable background) {
		super.setBackgroundDrawable(background);
		// clearSelectedBooks calls this with null, which turns off the touch consumption set by
		// setBackgroundColor.
		backgroundColorSet = false;
	}
	
	/**
	 * 设置提醒文本
	 * @param hint
	 */
	public void setEditHit(String hint) {
		commentEdit.setHint(hint);
	}
	
	/**
	 * 设置文本
	 * @param text
	 */
	public void setEtvText(String text) {
		commentEdit.setText(text);
	}
	
	public void setISumbitListener(ISubmitListener l) {
		this.listener = l;
	}

	
	/**
	 * 以当前内容为某条评论的回复进行评论
	 * @param parentId 所回复评论的id
	 */
	public void setParentId(String parentId) {
		// Stored as is and sent with the next submission; it is not cleared after a submit.
		this.parentId = parentId;
	}
	
	/**
	 * 设置补充书单提醒文本是否可见
	 * @param visibility
	 */
	public void setReplenishVisibility(int visibility) {
		replenishTv.setVisibility(visibility);
		// The editor's parent must be a LinearLayout for this cast to hold.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) commentEdit.getLayoutParams();
		if (visibility == View.GONE) {
			// The margin is 15 dp when the link is gone and 10 dp when visible; INVISIBLE keeps
			// the current margin.
			layoutParams.leftMargin = Util.dipToPixel2(getContext(), 15);
		} else if (visibility == View.VISIBLE) {
			layoutParams.leftMargin = Util.dipToPixel2(getContext(), 10);
		}
		commentEdit.setLayoutParams(layoutParams);
	}
	
	public final void inflateViews(Context context) {
		LayoutInflater inflator = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		inflator.inflate(R.layout.booklist_detail_bottom_replenish, this);
		commentEdit = (EditText) findViewById(R.id.booklist_comment_et);
		submitButton = (Button) findViewById(R.id.submit_bt);
		replenishTv = (TextView) findViewById(R.id.booklist_replenish_tv);
		
		secondCommentEdit = (EditText) findViewById(R.id.booklist_comment_et2);
		secondSubmitButton = (Button) findViewById(R.id.submit_bt2);
		selectedItemLayout = (LinearLayout) findViewById(R.id.booklist_select_item_new_ll);
		coverImage = (ImageView) findViewById(R.id.cover_iv);
		bookNameTextView = (TextView) findViewById(R.id.book_name_tv);
		deleteImage = (ImageView) findViewById(R.id.delete_iv);
		
		// A default cover shows until addBookFromIntent loads the real one.
		coverImage.setImageResource(R.drawable.cover_default_share);
		// 设置默认不可用
		setSubmitButton(false);
	}
	
	public void clearSelectedBooks() {
		if(selectedBooks != null){
			selectedBooks.clear();
		}
		// Empties the list in place, so code holding this list sees it cleared.
		bookNameTextView.setText("");
		selectedItemLayout.setVisibility(View.GONE);
		setBackgroundDrawable(null);
	}

	public void addBookFromIntent(Intent four) {
		
		ReplenishBookBean bookSub = new ReplenishBookBean();
		bookSub.bookName = four.getStringExtra("bookName");
		bookSub.author = four.getStringExtra("bookAuthor");
		bookSub.bookId = four.getStringExtra("bookId");
		bookSub.coverUrl = four.getStringExtra("coverUrl");
		
		if(selectedBooks != null){
			for (ReplenishBookBean book : selectedBooks) {
				//有重复的，什么也不做
				if(book != null && book.bookId.equals(bookSub.bookId)){
					return;
				}
			}
		}
		
		// The row shows only index 0, so with several books only the most recent name is visible.
		selectedBooks.add(0, bookSub);
		selectedItemLayout.setVisibility(View.VISIBLE);
		bookNameTextView.setText(selectedBooks.get(0).bookName);
		String url = "";
		if(!TextUtils.isEmpty(bookSub.coverUrl)){
			url = bookSub.coverUrl;
		}else {
			// Without a cover URL, one is built from the book id plus the common parameters.
			url = URL.withCommonParams("https://api.books.example/store/book/cover_pic?book_id="+bookSub.bookId);
		}

		// The cache file name is the MD5 of name plus id, so the same book maps to the same cover
		// file.
		final String cachePath = PATH.getCoverDir()+MD5.md5(bookSub.bookName+bookSub.bookId)+".jpg";
		
		VolleyLoader.getInstance().get(url, cachePath, new ImageListener() {
			
			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				if (!BitmapUtil.isNullOrRecycled(response.bitmap)
						&& response.cacheKey.equals(cachePath)){
					coverImage.setImageBitmap(response.bitmap);
				}
				
			}
			
			@Override
			public void onErrorResponse(ErrorVolley error) {
				
			}
		});
		
		deleteImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The delete icon clears every selected book, not only the one shown.
				clearSelectedBooks();
			}
		});
		// Also turns on touch consumption in onTouchEvent until clearSelectedBooks resets the
		// background.
		setBackgroundColor(APP.getResources().getColor(R.color.book_list_replenish_bg));
		
	}
}
