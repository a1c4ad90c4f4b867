/*
 * Shows the detail screen of one book list: it fetches the list's first page, parses the JSON into
 * booklist, then fills the header (covers, blurred background, creator, counts, intro) and the
 * book adapter. The flow is onCreate reading the id, initViews inflating the header,
 * fetchBookListDetail sending the request, and httpListener calling parseDetail and then
 * bindDetailData, which switches to the UI thread. Taps go through onViewClick to collect, like,
 * share, comments, more books and the intro toggles. Collect and like send requests and update the
 * shared booklist counts and icons. Owners get edit controls and other users get the replenish
 * container, and results from launched screens either add books or reload the list.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListAddBook;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.BookShelfMenuView;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.iReader.widget.ImageBlur;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.Throttle;
import vm.HttpChannel;
import BitmapCache.BitmapUtil;
import com.torbedor.iReader.tools.MD5;
import android.widget.PopupWindow;
import launcher.BookListLauncher;

public class ActivityDetail extends AbsActivityDetail {

	public ImageView backButton;
	public View introLayout;
	public TextView deployTv;
	public TextView book;
	public TextView path;
	public View titleBar;
	public PopupWindow popupPanel;
	public CircleImageView avatarView;
	public BookShelfMenuView menuView;
	public LinearLayout introContainer;
	public ViewHeadDetail headView;
	public TextView introHideTv;
	/**
	 * Screen density from onCreate, used by setTopDrawable to scale icon bounds.
	 */
	public float density;
	/**
	 * The "total" of the addition_books block, set in parseDetail.
	 */
	public int pageCount;

	/**
	 * Result code that makes onActivityResult hand the returned intent to
	 * replenishContainer.addBookFromIntent.
	 */
	public static final int RESULT_REPLENISH = 1;

	public ViewReplenishContainer replenishContainer;

	public LinearLayout editContainer;

	public Button editButton;

	public LinearLayout addBookLayout;

	public View dividerLine;

	/**
	 * Static, so it is shared by every instance and readable without one. onCreate clears it and a
	 * 65543 result sets it.
	 */
	public static boolean bookListUpdated;

	/**
	 * Guards loadCoverImage so only one cover is blurred into the header background. It is cleared
	 * again before a reload.
	 */
	public boolean blurred = false;

	/**
	 * Still true while super.onCreate runs, so a setContentLayout call made during it tints the
	 * decor view's first child.
	 */
	public boolean keepWindowBackground = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		bookListUpdated = false;
		// Read before super.onCreate so the id is already set for anything the base class runs
		// during creation.
		booklistId = getIntent().getStringExtra("bookListId");
		super.onCreate(savedInstanceState);
		// Cleared after creation so later setContentLayout calls leave the window background
		// alone.
		keepWindowBackground = false;
		density = APP.getAppContext().getResources().getDisplayMetrics().density;

	}
	
	/**
	 * Measures the text with a fresh Paint that copies only the text size, so typeface and style
	 * are ignored. bindDetailData uses the result to decide whether the intro needs its expand
	 * control.
	 */
	public static float measureTextWidth(TextView tv){
		Paint pFont = new Paint();
		pFont.setTextSize(tv.getTextSize());
		return pFont.measureText(tv.getText().toString());
	}

	@Override
	public void initViews() {
		super.initViews();
		// The header is inflated with the application context and holds most of the labels and
		// counters that bindDetailData fills.
		placeholderView = View.inflate(APP.getAppContext(),
				R.layout.booklist_detail_head, null);
		shareTv = (TextView) placeholderView
				.findViewById(R.id.booklist_share_num_tv);
		book = (TextView) placeholderView
				.findViewById(R.id.booklist_collect_num_tv);
		path = (TextView) placeholderView
				.findViewById(R.id.booklist_comment_num_tv);
		subtitleTv = (TextView) placeholderView
				.findViewById(R.id.booklist_like_num_tv);

		authorTv = (TextView) placeholderView
				.findViewById(R.id.booklist_tag_tv);
		descTv = (TextView) placeholderView
				.findViewById(R.id.booklist_username_tv);
		timeTv = (TextView) placeholderView
				.findViewById(R.id.booklist_user_level_tv);
		commentTv = (TextView) placeholderView
				.findViewById(R.id.booklist_intruduce_tv);
		deployTv = (TextView) placeholderView
				.findViewById(R.id.booklist_intruduce_deploy);
		favTv = (TextView) placeholderView
				.findViewById(R.id.ask_booklist_tv);
		dividerLine = placeholderView
				.findViewById(R.id.self_default_divide_h_line);
		avatarView = (CircleImageView) placeholderView
				.findViewById(R.id.avatar_iv);
		menuView = (BookShelfMenuView) placeholderView
				.findViewById(R.id.intuduce_iv);
		// Sets the menu with sizes of 75dp and 10dp and a bitmap loaded through VolleyLoader.
		menuView.setMenu(Util.dipToPixel(this, 75),
				Util.dipToPixel(this, 10), VolleyLoader.getInstance().get(this,
						R.drawable.booklist_intuduce_iv));
		introContainer = (LinearLayout) placeholderView
				.findViewById(R.id.head_intruduce_ll);
		headView = (ViewHeadDetail) placeholderView
				.findViewById(R.id.head_view_iv);
		introHideTv = (TextView) placeholderView
				.findViewById(R.id.booklist_intrudcue_hide_tv);

		emptyView = (ViewCenterDrawableTV) placeholderView
				.findViewById(R.id.replenish_default_tv);
		// The header is added here, before bindDetailData sets any adapter.
		loadMoreListView.addHeaderView(placeholderView);
		introLayout = placeholderView
				.findViewById(R.id.booklist_intruduce_ll);
		// The scroll fade distance is the header view's total height less 50dp, and it replaces
		// the field's 130dp default.
		headerHeight = (int) (headView.totalHeight - Util.dipToPixel(APP.getAppContext(), 50));
		titleBar = findViewById(R.id.detail_title_bar);
		tagTv = (TextView) findViewById(R.id.booklist_name_tv);
		backButton = (ImageView) findViewById(R.id.booklist_detail_back_iv);

		replenishContainer = (ViewReplenishContainer) findViewById(R.id.replenish_container_ll);
		// Kept hidden until showEditControls decides between it and the owner's edit container.
		replenishContainer.setVisibility(View.GONE);

	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.booklist_detail);
		// Any failure while tinting the decor view is swallowed, so the content view set above
		// still stands.
		try {
			if (keepWindowBackground) {
				((ViewGroup)getWindow().getDecorView()).getChildAt(0).setBackgroundColor(	getResources().getColor(R.color.book_list_book_and_replenish_item_bg));
			}
		} catch (Throwable e) {

		}
	}

	@Override
	public void onViewClick(View v) {
		// Dispatches by comparing the clicked view by identity with the stored fields. Unmatched
		// views fall through and nothing happens.
		if (v == book) {
			// collect
			toggleCollect();
		} else if (v == shareTv) {
			share();
		} else if (v == path) {
			// comment, review
			if (booklist == null || TextUtils.isEmpty(booklistId) || TextUtils.isEmpty(booklist.listInfo.name)) {
				return;
			}
			BookListLauncher.openComments(ActivityDetail.this, booklistId,
					booklist.listInfo.name,
					booklist.listInfo.canAdd);
		} else if (v == subtitleTv) {
			// doLike
			toggleLike();
		} else if (v == loadMoreLayout) {
			if (booklist == null || TextUtils.isEmpty(booklistId)
					|| TextUtils.isEmpty(booklist.listInfo.name)) {
				return;
			}
            HashMap<String, String> map = new HashMap<String, String>();
			map.put("bklist", booklistId);
			BEvent.event("bkAdd_clickMore", map);
			// The more-books screen receives listInfo.pageNum, which parseDetail took from the
			// addition_books "total".
			BookListLauncher.openReplenishMore(APP
					.getCurrActivity(), booklist.listInfo.pageNum,
					booklistId, booklist.listInfo.name,
					booklist.listInfo.canAdd);
		} else if (v == backButton) {
			finish();
		} else if (v == noNetView) {
			// A net type of -1 only shows a toast. Any other value retries the whole detail fetch.
			if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
				APP.showToast(R.string.booklist_nonet_toast);
			} else {
				fetchBookListDetail();
			}
		} else if (v == headView) {
			// The menu tag has three states. null means never opened, and null and "false" both
			// open the intro menu while "true" closes it.
			Object tag = menuView.getTag();
			if (tag == null) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("tg", "1");
				BEvent.event("bklistDetail_click", map);
				menuView.setTag("true");
				introContainer.setVisibility(View.VISIBLE);
				menuView.open();
				Animation menuInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_bookshelf_menu_enter);
				menuInAnim
						.setInterpolator(new OvershootInterpolator(1.5F));
				menuInAnim.setDuration(250);
				introContainer.startAnimation(menuInAnim);
			} else {
				if ("true".equalsIgnoreCase((String) tag)) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("tg", "0");
					BEvent.event("bklistDetail_click", map);
					// Closing the menu also collapses the expanded intro text, so reopening starts
					// with the short form.
					menuView.setTag("false");
					menuView.close();
					deployTv.setText(APP.getString(R.string.booklist_detail_deploy));
					introLayout.setTag("false");
					introHideTv.setVisibility(View.GONE);

					Animation menuOutAnim = AnimationUtils.loadAnimation(this,R.anim.options_panel_exit);
					menuOutAnim
							.setInterpolator(new OvershootInterpolator(1.5F));
					menuOutAnim.setDuration(250);
					menuOutAnim.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							// The container is hidden only after the exit animation ends, so the
							// animation stays visible. The post runs the hide on the handler's
							// thread.
							mHandler.post(new Runnable() {

								@Override
								public void run() {
									introContainer.setVisibility(View.GONE);
								}
							});
						}
					});
					introContainer.startAnimation(menuOutAnim);
				} else {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("tg", "1");
					BEvent.event("bklistDetail_click", map);
					menuView.setTag("true");
					introContainer.setVisibility(View.VISIBLE);
					menuView.open();
					Animation menuInAnim = AnimationUtils.loadAnimation(this,
							R.anim.anim_bookshelf_menu_enter);
					menuInAnim
							.setInterpolator(new OvershootInterpolator(1.5F));
					menuInAnim.setDuration(250);
					introContainer.startAnimation(menuInAnim);
				}
			}
		} else if (v == introLayout) {
			// The same three-state tag as the header menu. The listener is attached only in
			// bindDetailData once the detail has loaded, so booklist.listInfo is set here.
			Object tag = introLayout.getTag();
			if (tag == null) {
				deployTv.setText(APP.getString(R.string.booklist_detail_up));
				introLayout.setTag("true");
				introHideTv.setVisibility(View.VISIBLE);
				introHideTv.setText(booklist.listInfo.listId);
			} else {
				if ("true".equalsIgnoreCase((String) tag)) {
					deployTv.setText(APP.getString(R.string.booklist_detail_deploy));
					introLayout.setTag("false");
					introHideTv.setVisibility(View.GONE);
				} else {
					deployTv.setText(APP.getString(R.string.booklist_detail_up));
					introLayout.setTag("true");
					introHideTv.setVisibility(View.VISIBLE);
					introHideTv.setText(booklist.listInfo.listId);
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch is on resultCode, not requestCode. super.onActivityResult still runs for
		// every result.
		switch (resultCode) {
		case RESULT_REPLENISH:
			replenishContainer.addBookFromIntent(data);
			break;
		// A result code of 65543 marks the list as updated, allows a fresh blurred background,
		// then reloads through reset.
		case 65543:
			bookListUpdated = true;
			resetBlurFlag();
			reset();
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Lets the next successful cover load blur a new header background.
	 */
	public final void resetBlurFlag() {
		blurred = false;
	}
	
	@Override
	public void finish() {
		// The current collect and like counts go back as RESULT_OK only when the detail loaded.
		// Otherwise no result is set.
		if(booklist != null ){
			Intent intent = new Intent();
			intent.putExtra("collect", booklist.collectCount);
			intent.putExtra("doLike", booklist.likeCount);
			this.setResult(Activity.RESULT_OK, intent);
		}
		super.finish();
	}

	/**
	 * Toggles collect state based on favoriteAble, where "true" means the list can still be
	 * collected. The analytics event is sent before the throttles, so even dropped taps are
	 * logged.
	 */
	public final void toggleCollect() {
		if (booklist == null) {
			return;
		}
		if("true".equalsIgnoreCase(booklist.favoriteAble)){
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("tg", "1");
			BEvent.event("bklistCollect", map);
		} else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("tg", "0");
            BEvent.event("bklistCollect", map);
		}
		// There are two independent tap filters, Throttle.isFastClick and an 800 ms double-click
		// filter, and either one drops the tap.
		if (Throttle.isFastClick()) {
			return;
		}
		if (Util.doubleClickFilter(800))
			return;
		// A list whose status is "check" only shows a prompt and sends no request.
		if (booklist != null && "check".equalsIgnoreCase(booklist.status)) {
			APP.showToast(R.string.booklist_detail_collect_prompt);
			return;
		}


		if ("true".equalsIgnoreCase(booklist.favoriteAble)) {
			// add to collect
			new BookListRequest().favoriteBookList(booklistId, new OnHttpEventListener() {

				@Override
				public void onHttpEvent(HttpChannel task, int event, Object data2) {
					// Only event 5 with non-null data is handled, and that data is taken as a JSON
					// string.
					if (event == 5 && data2 != null) {
						try {
							JSONObject jsonObj = new JSONObject((String) data2);
							int code = jsonObj.getInt("code");
							if (code == 0) {
								// booklist is updated on the listener's thread, and only the view
								// changes are posted to the UI thread.
								booklist.collectCount = ++booklist.collectCount;
								booklist.favoriteAble = "false";
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										book.setText(APP
												.getString(R.string.booklist_detail_collect)
												+ " "
												+ booklist.collectCount);
										setTopDrawable(book, R.drawable.booklist_collect_press);
										APP.showToast(R.string.booklist_detail_add_collect_sucess);
									}
								});
							} else if (code != 31201 && code != 31202) {
								APP.showToast(jsonObj.getString("msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}
			});
		} else {
			// delete from collect
			new BookListRequest().unfavoriteBookList(booklistId,
					new OnHttpEventListener() {

						@Override
						public void onHttpEvent(HttpChannel task, int event,
								Object data2) {
							if (event == 5 && data2 != null) {
								try {
									JSONObject jsonObj = new JSONObject(
											(String) data2);
									int code = jsonObj.getInt("code");
									if (code == 0) {
										// This mirrors the add branch: the count drops by one,
										// favoriteAble goes back to "true" and the icon returns to
										// normal.
										booklist.collectCount = --booklist.collectCount;
										booklist.favoriteAble = "true";
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												book.setText(APP
														.getString(R.string.booklist_detail_collect)
														+ " "
														+ booklist.collectCount);
												setTopDrawable(book, R.drawable.booklist_collect_normal);
												APP.showToast(R.string.booklist_detail_cancle_collect_sucess);
											}
										});
									} else if (code != 31201 && code != 31202) {
										APP.showToast(jsonObj.getString("msg"));

									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}
						}
					});
		}
	}

	@Override
	public void onNoNet() {
		titleBar.setBackgroundColor(Color
				.argb(255, 43, 44, 47));
	}

	/**
	 * Like works one way only. With likable not "true" the tap is ignored, and there is no unlike
	 * request.
	 */
	public final void toggleLike() {
		BEvent.event("bklistUP");
		if (Throttle.isFastClick()) {
			return;
		}
		if (booklist == null) {
			return;
		}
		if (!"true".equalsIgnoreCase(booklist.likable)) {
			return;
		}
		new BookListRequest().likeBookList(booklistId,
				new OnHttpEventListener() {

					@Override
					public void onHttpEvent(HttpChannel task, int event,
							Object data2) {
						if (event == 5 && data2 != null) {
							try {
								JSONObject jsonObj = new JSONObject(
										(String) data2);
								int code = jsonObj.getInt("code");
								if (code == 0) {
									booklist.likable = "false";
									booklist.likeCount = ++booklist.likeCount;
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											setTopDrawable(subtitleTv,R.drawable.booklist_like_press);
											subtitleTv.setText(APP
													.getString(R.string.booklist_detail_dolike)
													+ " "
													+ booklist.likeCount);
										}
									});
								} else {

									// Every non-zero code shows the server message, with no codes
									// exempt, unlike collect.
									APP.showToast(jsonObj.getString("msg"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}
				});

	}

	/**
	 * Bounds are the drawable's intrinsic size times density. For example, a 24×24 bitmap at
	 * density 2.0 gets bounds of 48×48.
	 */
	public void setTopDrawable(TextView textView, int resId) {
		Bitmap bitmap = VolleyLoader.getInstance()
				.get(APP.getAppContext(), resId);
		BitmapDrawable birewi = new BitmapDrawable(bitmap);
		birewi.setBounds(0, 0,
				(int) (birewi.getIntrinsicWidth() * density),
				(int) (birewi.getIntrinsicHeight() * density));
		// Replaces all four compound drawables, leaving only the top one set.
		textView.setCompoundDrawables(null, birewi, null, null);
	}

	/**
	 * Loads the hot book cover at index into header slot index. Indexes past hotBooks are ignored.
	 */
	public final void loadCoverImage(final int index) {
		if (booklist != null && booklist.hotBooks != null
				&& index < booklist.hotBooks.size()) {
			BookListBook bd = (BookListBook) booklist.hotBooks
					.get(index);
			// The cache file is named by the MD5 of book name plus book id inside the image save
			// directory.
			final String savePath = PATH.getImageSaveDir() + MD5.md5(bd.bookName + bd.bookId);
			VolleyLoader.getInstance().get(
					bd.cover,
					savePath, new ImageListener() {

						@Override
						public void onErrorResponse(ErrorVolley error) {

						}

						@Override
						public void onResponse(ImageContainer response,
								boolean isImmediate) {
							// The cache key check drops responses that don't belong to this
							// request, and recycled or null bitmaps are skipped.
							if (!BitmapUtil.isNullOrRecycled(response.bitmap)
									&& response.cacheKey.equals(savePath)) {
								headView.setCover(index, new BitmapDrawable(response.bitmap));
								headView.invalidate();
								if (!blurred) {
									// the blurred first cover becomes the header background
									try {
										// Whichever cover succeeds first is blurred from its saved
										// file with radius 13 into slot 4, the background slot.
										// After that, blurred stops further blurs.
										final Bitmap bm = ImageBlur
												.doBlurJniBitMapPath(
														APP.getAppContext(),
														savePath, 13);
										if (bm != null) {
											headView.setCover(
													4,
													new BitmapDrawable(
															bm));
											blurred = true;
										}
									} catch (Throwable e) {
										e.printStackTrace();
									}

								}
							}
						}
					});
		}
	}

	/**
	 * Owner means the list's creatorId equals the account user name, ignoring case. It is false
	 * when either the list or creatorId is null.
	 */
	public final boolean isOwner() {
		if (booklist != null && booklist.creatorId != null) {
			return booklist.creatorId
					.equalsIgnoreCase(Account.getInstance().getUserName());
		}
		return false;
	}

	@Override
	public void bindListeners() {
		super.bindListeners();
		book.setOnClickListener(clickListener);
		path.setOnClickListener(clickListener);
		subtitleTv.setOnClickListener(clickListener);
		shareTv.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		headView.setOnClickListener(clickListener);
		// This id is the same view introContainer was taken from in initViews.
		findViewById(R.id.head_intruduce_ll)
				.setOnClickListener(clickListener);
		titleBar.setOnClickListener(clickListener);
		// fade in the title bar and darken the title as the header scrolls away
		loadMoreListView.setIOnScrollListener(new ViewLoadMore.ScrollListener() {

			@Override
			public void onScrolled() {
				try {
					// Only acts while the first visible position is 0, that is while the header
					// row is on screen. The distance scrolled is |top| of that row.
					int position = loadMoreListView.getFirstVisiblePosition();
					View view = loadMoreListView.getChildAt(position);
					if (view != null && position == 0) {
						// As an example, with headerHeight 300 and top -150, alpha = 150*255/300 =
						// 127 and index = 150*85/300 = 42, so the title turns rgb(213,213,213).
						int alphaValue = Math.abs(view.getTop()) * 255
								/ headerHeight;
						int index = Math.abs(view.getTop()) * 85
								/ headerHeight;
						alphaValue = alphaValue > 255 ? 255 : alphaValue;
						// Past the full header distance the index caps at 85, giving a title of
						// rgb(170,170,170), and the back button switches to the other image.
						if (index > 85) {
							backButton
									.setImageResource(R.drawable.online_selector_return_button);
							index = 85;
						} else {
							backButton
									.setImageResource(R.drawable.booklist_detail_back);
						}
						// At rest, with top 0 and alpha 0, the bar uses its drawable background
						// instead of a transparent color.
						if (alphaValue == 0) {
							titleBar.setBackgroundResource(R.drawable.booklist_detail_title_bg);
						} else
							titleBar.setBackgroundColor(Color.argb(alphaValue,
									43, 44, 47));
						tagTv.setTextColor(Color.rgb(255 - index,
								255 - index, 255 - index));
					}
				} catch (Throwable e) {
				}

			}
		});
	}

	@Override
	public void onHandleMessage(Message msg) {

	}

	@Override
	public void fetchBookListDetail() {
		if (bookApi == null) {
			bookApi = new BookListRequest();
		}
		bookApi.loadBookListFirstPage(booklistId, "false", httpListener);

	}

	/**
	 * Parses on the callback thread, then bindDetailData posts all view work to the UI thread.
	 */
	public OnHttpEventListener httpListener = new OnHttpEventListener() {
		@Override
		public void onHttpEvent(HttpChannel task, int event, Object data) {
			if (event == 5) {
				if (data != null) {
					String response = (String) data;
					parseDetail(response);
					bindDetailData();
				}
			}
		}
	};

	@Override
	public String isEditable() {
		// Returns the string "false", not a boolean.
		return "false";
	}

	public final void parseDetail(String response) {
		// The list is reset before parsing. A non-OK message, malformed JSON or a null from the
		// parser leaves null (bindDetailData then shows the no-net view to retry), and a
		// JSONException part way through keeps whatever was filled before it.
		booklist = null;
		try {
			JSONObject jsonObj = new JSONObject(response);
			String msg = jsonObj.getString("msg");
			if ("OK".equalsIgnoreCase(msg)) {
				JSONObject data = jsonObj.getJSONObject("body");
				booklist = BookListParser.parseBookListDetail(data);
				if(booklist == null) {
					return;
				}
				// totalCount takes listInfo.pageSize, not the number of books returned.
				totalCount = booklist.listInfo.pageSize;
				JSONArray hotJson = data.getJSONArray("books");
				booklist.hotBooks = BookListParser.parseBookListBooks(hotJson);
				JSONObject replenishJustObj = data
						.getJSONObject("addition_books");
				// pageNum uses optInt, so a missing total gives 0. pageCount uses getInt, so a
				// missing total throws after pageNum is set and newBooks stays unparsed.
				booklist.listInfo.pageNum = replenishJustObj
						.optInt("total");
				JSONArray additionBooks = replenishJustObj
						.getJSONArray("addition_books");
				pageCount = replenishJustObj.getInt("total");
				booklist.newBooks = BookListParser.parseBooksWithLikes(additionBooks);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void bindDetailData() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A null booklist, whether from a failed parse or a non-OK message, shows the
				// no-net view, and tapping it retries the fetch.
				if (booklist == null) {
					noNetView.setVisibility(View.VISIBLE);
					return;
				}
				noNetView.setVisibility(View.GONE);
				showEditControls();
				// bind head data
				if (booklist != null && booklist.hotBooks != null) {
					// Covers load for up to four hot books. For one to three books the cover count
					// is set to that size, while four or more load the first four and leave the
					// count unchanged.
					int size = booklist.hotBooks.size();
					if (size == 1) {
						loadCoverImage(0);
						headView.setCoverCount(1);
					} else if (size == 2) {
						loadCoverImage(0);
						loadCoverImage(1);
						headView.setCoverCount(2);
					} else if (size == 3) {
						loadCoverImage(0);
						loadCoverImage(1);
						loadCoverImage(2);
						headView.setCoverCount(3);
					} else if (size >= 4) {
						loadCoverImage(0);
						loadCoverImage(1);
						loadCoverImage(2);
						loadCoverImage(3);
					}
				}
				// Replenishing is shown only when canAdd is "yes", ignoring case.
				if ("yes".equalsIgnoreCase(booklist.listInfo.canAdd)) {
					replenishContainer.setReplenishVisibility(View.VISIBLE);
				} else {
					replenishContainer.setReplenishVisibility(View.GONE);
				}
				replenishContainer.setBookListInfo(booklistId,
						booklist.listInfo.name);
				int totalCount = booklist.bookCount;

				// pageIndex advances once for this first page, before more pages load through
				// loadMoreListener.
				pageIndex++;
				// bind data
				if (!(booklist.hotBooks != null && booklist.hotBooks.size() > 0)) {
					TextView textView = new TextView(getApplicationContext());
					textView.setText(APP
							.getString(R.string.booklist_detail_add_some_book));
					textView.setGravity(Gravity.CENTER);
					textView.setTextColor(APP.getResources().getColor(
							R.color.book_list_tag_and_user_name));
					textView.setTextSize(15);
					// The prompt's height is the display height less the header height less 150dp.
					// For example, 1920 - 600 - 300 gives 1020 px at density 2.
					textView.setLayoutParams(new AbsListView.LayoutParams(
							AbsListView.LayoutParams.MATCH_PARENT, (int) (DeviceInfor
									.DisplayHeight()
									- headView.getTotalHeight() - Util
										.dipToPixel2(
												getApplicationContext(), 150))));
					loadMoreListView.addHeaderView(textView);
					loadMoreListView.setAdapter(null);
					onPageLoaded(0);
					loadMoreListView.removeFooter();
					loadMoreListView.setDivider(null);
					dividerLine.setVisibility(View.VISIBLE);
				} else {
					// Otherwise the hot books feed a new adapter, and bookCount sets its list
					// type.
					loadMoreListView.setVisibility(View.VISIBLE);
					replenishAdapter = new BookListDetailAdapter(
							booklist.hotBooks,
							ActivityDetail.this, false,booklistId);
					loadMoreListView.setAdapter(replenishAdapter);
					loadMoreListView.setILoadMoreListener(loadMoreListener);
					onPageLoaded(booklist.hotBooks.size());
					replenishAdapter.setListType(booklist.bookCount);
					replenishAdapter.notifyDataSetChanged();

				}
				descTv.setText(booklist.creatorName);
				timeTv.setText(" / LV" + booklist.userLevel);
				authorTv.setText(APP
						.getString(R.string.booklist_detail_tag)
						+ booklist.tags);
				path.setText(APP
						.getString(R.string.booklist_detail_comment_reduce)
						+ " " + booklist.commentCount);
				tagTv.setText(booklist.listInfo.name);
				// Icons are switched only to the pressed state. The normal state relies on the
				// layout's default drawable.
				if (!"true".equalsIgnoreCase(booklist.favoriteAble)) {
					setTopDrawable(book, R.drawable.booklist_collect_press);
				}
				if (!"true".equalsIgnoreCase(booklist.likable)) {
					setTopDrawable(subtitleTv, R.drawable.booklist_like_press);
				}
				book.setText(APP
						.getString(R.string.booklist_detail_collect)
						+ " " + booklist.collectCount);
				subtitleTv.setText(APP
						.getString(R.string.booklist_detail_dolike)
						+ " " + booklist.likeCount);
				if (TextUtils.isEmpty(booklist.listInfo.listId)) {
					commentTv
							.setText(APP.getString(R.string.booklist_detail_default_tag));
				} else {
					commentTv.setText(booklist.listInfo.listId);
				}


				// The expand control and its click listener appear only when the intro text is
				// wider than the display less 75dp.
				if(measureTextWidth(commentTv) > DeviceInfor.DisplayWidth() - Util.dipToPixel(ActivityDetail.this,75)){
					deployTv.setVisibility(View.VISIBLE);
					deployTv.setText(APP.getString(R.string.booklist_detail_deploy));
					introLayout.setOnClickListener(clickListener);
				} else {
					deployTv.setVisibility(View.GONE);
				}
				// The default avatar shows until the download succeeds, and a failed download
				// leaves it in place.
				avatarView.setImageResource(R.drawable.profile_default_avatar);
				final String savePath = PATH
						.getCacheFilePath(booklist.avatar);
				VolleyLoader.getInstance().get(
						booklist.avatar,
						savePath, new ImageListener() {

							@Override
							public void onErrorResponse(ErrorVolley error) {

							}

							@Override
							public void onResponse(final ImageContainer response,
									boolean isImmediate) {
								if (!BitmapUtil.isNullOrRecycled(response.bitmap)
										&& response.cacheKey.equals(savePath)) {
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											avatarView.setImageBitmap(response.bitmap);
										}
									});
								}
							}
						});
			}
		});

	}

	/**
	 * 130dp until initViews replaces it. It is used as the divisor in the scroll fade.
	 */
	public int headerHeight = Util.dipToPixel(APP.getAppContext(), 130);

	public final void showEditControls() {
		// Non-owners, or lists with no creatorId, get the replenish container and no edit
		// controls.
		if (!(booklist != null && !TextUtils.isEmpty(booklist.creatorId) && isOwner())) {
			replenishContainer.setVisibility(View.VISIBLE);
			return;
		}
		editContainer = (LinearLayout) findViewById(R.id.detail_edit_container);
		editButton = (Button) findViewById(R.id.booklist_edit_bt);
		addBookLayout = (LinearLayout) findViewById(R.id.detail_edit_add_book);

		editContainer.setVisibility(View.VISIBLE);
		replenishContainer.setVisibility(View.GONE);

		editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (booklist != null && !TextUtils.isEmpty(booklist.listInfo.name)) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("bklist", booklistId);
					BEvent.event("bklist_edit", map);
					BookListLauncher.openEdit(ActivityDetail.this,
							booklistId,
							booklist.listInfo.name);
				}
			}

		});
		addBookLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("page","1");
                BEvent.event( "bookAdding", map);
				if (Throttle.isFastClick())
					return;
				if(booklist == null){
					APP.showToast(R.string.tip_net_error);
					return;
				}
				Intent intent = new Intent(ActivityDetail.this,
						ActivityBookListAddBook.class);
				// A non-numeric booklistId is sent as 0.
				int id = 0;
				try{
					id = Integer.parseInt(booklistId); 
				} catch(Exception e){
					
				}
				intent.putExtra("BOOK_LIST_ID", id);
				intent.putExtra("FROM_SOURCE",
						3);
				intent.putExtra("BOOK_LIST_NAME",
						booklist.listInfo.name);
				// The add-book screen is started with request code 65543 and a slide-in
				// transition.
				startActivityForResultSafe(ActivityDetail.this, intent, 65543);
				Util.overridePendingTransition(APP.getCurrActivity(),
						R.anim.push_left_in, R.anim.push_left_out);
			}
		});
	}

	/**
	 * Does nothing for a null intent. Otherwise it logs a fixed debug line and starts the activity
	 * for a result.
	 */
	public static void startActivityForResultSafe(FragmentActivityBase activity, Intent intent, int requestCode) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null) {
			return;
		}
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// While popupPanel is set and showing, Back only dismisses it and the key goes no further.
		if (popupPanel != null && popupPanel.isShowing()) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				popupPanel.dismiss();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
