/*
 * Hosts a set of tabbed web pages inside stacked cover views. onCreate builds an
 * OnlineCoverController over the layout's cover container, takes the first cover's title bar, top
 * tab and ProgressWebView, and then loads either a URL or a tab page from the launch extras. Tab
 * navigation goes through selectNavi, which records naviIndex, and loadUrlDirect, which arms
 * clearHistoryPending so that webListener wipes history after the next load event. Popup requests
 * arrive through PopupManager callbacks registered in onResume; they become handler messages that
 * showCommonWindow and handleJsCallback act on. Back presses go through navigateBack, which tries
 * the popup, stacked covers and web history before switching tab or closing.
 */
package com.torbedor.iReader.online.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import om.ImageAlbumHelper;

import charge.ChargeManager;

import vm.HttpChannel;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.bookCityWindow.CommonWindow;
import com.torbedor.iReader.bookCityWindow.WindowWebView;
import com.torbedor.iReader.fileDownload.DownloadReceiver;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.uploadicon.ActivityUploadIconEdit;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import dialog.DialogListener;
import listener.ProgressDialogListener;


import org.json.JSONException;
import org.json.JSONObject;

import payment.PaymentManager;
import payment.PaymentRequest;

import callback.DismissCallback;
import popup.CommonWindowInfo;
import eh.PopupManager;
import eh.TextCallback;
import callback.AnimationCallback;
import eh.TypedJsonCallback;
import callback.WindowStatusCallback;


import pm.StringUtil;

import webview.WebViewEventListener;

public class ActivityOnline extends ActivityOnlineBase implements OnlineCoverController.Callback {
	/**
	 * Tab to open on the next back press instead of exiting; NAVI_NONE means there is none. It is
	 * read from the "backAction" extra in onCreate, and navigateBack resets it to NAVI_NONE once
	 * it has been used.
	 */
	public int backAction = NAVI_NONE;
	/**
	 * Currently selected tab. selectNavi and exitPage mirror it into APP, onCreate restores it
	 * from there, and isStoreTab and loadUserPage read it.
	 */
	public int naviIndex = NAVI_BOOKSHELF;
	/*坐标覆盖的view*/
	public OnlineCoverView coverView;
	public OnlineCoverViewContainer coverContainer;
	public View searchIconView;
	/**
	 * Set true in onPause and false in onResume. While it is true, onKeyDown swallows every key
	 * and the right title view ignores clicks.
	 */
	public boolean paused = false;
	/**
	 * Owns the stack of cover views. It is created in onCreate before any URL loads, so
	 * resetTitleBar, navigateBack and the other callers rely on onCreate having run.
	 */
	public OnlineCoverController reader;
	/**
	 * Web view that getWebView returns. onWebViewChanged replaces it and falls back to mainWebView
	 * when it is given null.
	 */
	public CustomWebView currentWebView;
	
	/***
	 * 是否等待登陆返回
	 */
	public boolean waitingForLogin;

	@Override
	public void setBackEnabled(boolean enable) {
		setGuestureEnable(enable);
	}

	/**
	 * Stores the tab in APP before finishing, so the next onCreate, which reads APP.getNaviIndex,
	 * starts on the same tab.
	 */
	public final void exitPage() {
		//发送记录标记
		APP.setNaviIndex(naviIndex);
		pendingLoad = false;
		finish();
	}
	
	/**
	 * Parses a goUrl action and does nothing unless ActionType matches "goUrl" (case-insensitive)
	 * and Url is non-empty. For example, {"ActionType":"goUrl","Url":"u","NavIndex":"2"} calls
	 * loadUrlWithNavi("u", 2), while NavIndex "-1" starts a new online page from the current
	 * activity. A non-numeric NavIndex makes parseInt throw; the catch only prints the error, so
	 * nothing loads.
	 */
	public final void handleGoUrlAction(String actionStr) {
		try {
			// {"ActionType":"goUrl","Url":"********","NavIndex":"0"} NavIndex 为-1表示跳转到Wap，为其他整数表示跳转到APP的哪个页面。
			// 如果没有NavIndex，默认为0.
			if (actionStr != null) {
				JSONObject obj = new JSONObject(actionStr);
				String actionType = obj.optString("ActionType", "");
				String targetUrl = obj.optString("Url", "");
				String navIndex = obj.optString("NavIndex", "0");

				if (actionType.equalsIgnoreCase("goUrl")
						&& !TextUtils.isEmpty(targetUrl)) {
					if (navIndex.equalsIgnoreCase("-1")) {
						Activity activity = APP.getCurrActivity();
						if (activity != null) {
							Online.startOnlineURL(activity, targetUrl, false);
						}
					} else {
						loadUrlWithNavi(targetUrl, Integer.parseInt(navIndex));
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same value as the literal popup type 2 that this class passes to PopupManager addWindow and
	 * removeWindow.
	 */
	public static final int TYPE_COMMON_WINDOW = 2;
	/**
	 * Tab indexes into URL.pageUrls. loadNaviIndex and selectNavi map NAVI_NONE, and any index at
	 * or past the array length, to NAVI_BOOKSHELF.
	 */
	public static final int NAVI_NONE = -1, NAVI_BOOKSHELF = 0, NAVI_BOOKSTORE = 1, NAVI_CATEGORY = 2,NAVI_DISCOVER=3,
			NAVI_STORE_HOME = 4, NAVI_MINE = 5;
	/**
	 * 0 for an ordinary page, 1 when the launch URL starts with taskPageUrl, 2 when it starts with
	 * giftPageUrl. onPause and onResume use it to pick the page name they report to BEvent.
	 */
	public int pageType = 0;

	public final void loadStoreHome() {
		loadUrlWithNavi(URL.appendParams(URL.storeHomeUrl), NAVI_STORE_HOME);
	}

	public View.OnClickListener naviClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 处理Navi点击事件
			int id = ((ViewGroup) v.getParent()).indexOfChild(v);
			loadNaviIndex(id);
		}
	};

	/**
	 * 通过位置选中
	 * @param indexId
	 */
	public void loadNaviIndex(int indexId) {
		LOG.I("ireader2", "loadNaviURL:" + indexId);
		if (indexId == NAVI_NONE || indexId >= URL.pageUrls.length) {
			indexId = NAVI_BOOKSHELF;
		}
		selectNavi(indexId);
		loadUrlNewPage(URL.appendParams(URL.pageUrls[indexId]));
	}

	/**
	 * 对内方法
	 * @param url
	 */
	public void loadUrlDirect(String url) {
		currentUrl = url;
		clearHistoryPending=true;
		getWebView().markReady();
		getWebView().loadUrl(url);
		coverView.resetCurrentChapter();
	}
	
	public final void loadUrlNewPage(String url) {
		resetTitleBar();
		loadUrlDirect(url);
	}

	/**
	 * 对外载入到新页时请用该方法
	 * @param url
	 * @param indexId
	 */
	public void loadUrlWithNavi(String url, int indexId) {
		selectNavi(indexId);
		resetTitleBar();
		loadUrlDirect(url);
	}

	/**
	 * 在当前WebView载入页面
	 * @param url
	 * @param clearHistory
	 */
	public void loadUrlOnStack(String url, boolean clearHistory) {
		if(getWebView()!=null){
			resetTitleBar();
			getWebView().markReady();
			getWebView().loadUrl(url);
		}
	}

	public final void resetTitleBar() {
		// With stacked covers the top cover keeps its own title bar state. The search icon comes
		// back only when showRightIcon is set and the write icon is hidden, and
		// setSearchIconVisible can still refuse it.
		if (!reader.hasStackedCovers()) {
			titleBar.setIconVisiable(View.VISIBLE);
			titleBar.setTitleTextVisiable(View.VISIBLE);
			if (showRightIcon && !writeIconShown) {
				setSearchIconVisible(View.VISIBLE);
			}
		}
	}

	@Override
	public void showProgressDialog(String text, ProgressDialogListener l, Object v) {
		showProgressDialog(text);
		this.dialogListener = l;
		this.dialogParam = v;
	}

	@Override
	public void cancelProgressDialog() {
		// The listener is not cleared afterwards, so each cancel notifies it again with the
		// current dialogParam.
		hideProgressDialog();
		if (dialogListener != null)
			dialogListener.onEvent(dialogParam);
	}

	@Override
	public void setDialogListener(ProgressDialogListener listen, Object param) {
		dialogListener = listen;
		dialogParam = param;
	}

	@Override
	public void setDialogParam(Object param) {
		dialogParam = param;
	}

	public ProgressDialogListener dialogListener = null;
    public Object dialogParam = null;
    
	/**
	 * 直接修改阅读页上的查找图标
	 * 
	 * @param visiable
	 */
	public void setSearchIconVisible(int visiable) {
		// searchIconView is null until onCreate adds it. hideRightIconFlag blocks only showing the
		// icon; hiding it always goes through.
		if(searchIconView == null) return;
		if(hideRightIconFlag && visiable == View.VISIBLE) return;
		searchIconView.setVisibility(visiable);
	}

	/**
	 * 直接修改写作图标，写作与搜索图标互斥，均在右边
	 * 
	 * @param visiable
	 */
	public void setWriteIconVisible(int visiable) {
		// Search and write icons share the right side, so showing the write icon hides search.
		// writeIconShown is what stops resetTitleBar from bringing search back.
		if(visiable == View.VISIBLE){
			setSearchIconVisible(View.GONE);
			writeIconView.setVisibility(View.VISIBLE);
			writeIconShown = true;
		}else{
			writeIconView.setVisibility(View.GONE);
			writeIconShown = false;
		}
	}
	public boolean hideRightIconFlag = false;

	@Override
	public CustomWebView getWebView() {
		return currentWebView;
	}
	
	@Override
	public void setWebView(CustomWebView webView) {
		super.setWebView(webView);
	}
	
	public OnlineCoverView getCoverView() {
		return coverView;
	}

	public OnlineCoverViewContainer getCoverContainer() {
		return coverContainer;
	}

	@Override
	public void onWebViewChanged(CustomWebView webView) {
		if (webView != null) {
			currentWebView = webView;
		} else {
			currentWebView = mainWebView;
		}
		DownloadReceiver.getInstance().setWebView(currentWebView);
	}

	public void updateDownloadView(final AbsDownloadWebView webView, final int state, final int visibility) {
		// Posted to mHandler so applyEditIconVisibility runs on that handler's thread. Any
		// visibility other than VISIBLE or GONE is ignored.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (visibility == View.VISIBLE || visibility == View.GONE) {
					reader.applyEditIconVisibility(webView, state, visibility);
				}
			}
		});
	}

	public final void selectNavi(int indexId) {
		// Same clamping as loadNaviIndex. The top tab is synced only when it is shown, and any
		// open common window is closed.
		if (indexId == NAVI_NONE || indexId >= URL.pageUrls.length) {
			indexId = NAVI_BOOKSHELF;
		}
		naviIndex = indexId;
		APP.setNaviIndex(indexId);
		if (topTab != null && topTab.getVisibility() != View.GONE) {
			syncNaviIndex(naviIndex);
		}
		hideCommonWindow();
		
		// The first selection of the discover tab per instance saves the "online_discover" flag;
		// discoverShown prevents writing it again.
		if(indexId == NAVI_DISCOVER && !discoverShown){
			SPHelperTemp.getInstance().setBoolean("online_discover", true);
			discoverShown=true;
		}
	}

	public final void updateIconState() {
	}

	
	public final void syncNaviIndex(int indexId) {

	}

	public final void hideCommonWindow() {
		if (commonWindow != null) {
			PopupManager.getInstance().removeWindow(
					2, commonWindow);
		}
	}

	/**
	 * The reverse order of loadUrlWithNavi: the load starts before the tab is selected and before
	 * selectNavi closes the common window. Message 173 uses it.
	 */
	public final void loadUrlAndSelectNavi(String url, int naviIndex) {
		loadUrlNewPage(url);
		selectNavi(naviIndex);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		setContentView(R.layout.online);
		// Default from APP, overridden below when the intent carries a "naviIndex" extra.
		naviIndex = APP.getNaviIndex();
		Bundle bd = getIntent().getExtras();
		
		APP.ensureInit();
		
		coverContainer=(OnlineCoverViewContainer) findViewById(R.id.online_external_frame);
		// The controller must exist before createCover and before anything calls resetTitleBar,
		// which queries it.
		reader=new OnlineCoverController(this,coverContainer);
		reader.setCallback(this);
		
		String url = "";
		if (bd != null && bd.containsKey("url")) {
			url = bd.getString("url");
			currentUrl = url;
			if(url.startsWith(URL.taskPageUrl)  ){
				pageType = 1; 
			}
			else if(url.startsWith(URL.giftPageUrl)){
				pageType = 2;
			}
		}
		coverContainer.setFitsSystemWindows(false);
		rightBookStore = getIntent().getBooleanExtra("isRightBookStore",false);
		showRightIcon = getIntent().getBooleanExtra("isShowRightIcon",false);	
		// The first cover supplies topTab, titleBar and the ProgressWebView, so every lookup of
		// those comes after this call.
		coverView=reader.createCover(url,true);
		topTab = coverView.getTopTab();
		if (bd != null && bd.containsKey("naviIndex")) {
			naviIndex = bd.getInt("naviIndex");
			if(naviIndex == NAVI_NONE) {
				// An explicit NAVI_NONE means the page has no tabs, so the tab strip is hidden.
				hideTopTab();
			}
		}

		titleBar=coverView.getTitleBar();
		titleBar.setIconOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigateBack();
			}
		});
		searchIconView = titleBar.addDefaultIconView(0, 0,
				R.drawable.icon_search_black);
		// The search icon is created in every case but stays hidden unless the "isShowRightIcon"
		// extra was true.
		if(!showRightIcon){
		searchIconView.setVisibility(View.GONE);
		}
		searchIconView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				reader.openSearch();
			}
		});
		writeIconView = titleBar.addDefaultIconView(0, 0,
				R.drawable.my_icon_write);
		writeIconView.setVisibility(View.GONE);
		writeIconView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Calls the spaceUrl JavaScript function of the first cover's page.
				coverView.loadUrl("javascript:spaceUrl()");
			}
		});
		// Keeps the search icon hidden for the activity's lifetime, because setSearchIconVisible
		// then rejects VISIBLE.
		if(getIntent().getBooleanExtra("hideRightIcon", false)){
			hideRightIconFlag = true;
			hideRightIconSet = true;
			setSearchIconVisible(View.GONE);
		}
		// The web view, listener and load processor are wired before any URL loads, so the first
		// page's events reach webListener.
		setWebView(getProgressWebView().getWebView());
		getProgressWebView().setWebListener(webListener);
		getProgressWebView().setBackgroundColor(Color.WHITE);
		getProgressWebView().setLoadUrlProcesser(reader);
		
		// Kept as the fallback that onWebViewChanged restores when it is given null.
		mainWebView=getWebView();
		backAction = NAVI_NONE;
		if (bd != null && bd.containsKey("backAction")) {
			backAction = bd.getInt("backAction");
			if (backAction < NAVI_NONE && backAction > NAVI_DISCOVER)
				backAction = NAVI_NONE;
		}

		// Nothing loads here unless "isload" is present and true; then a non-empty url wins over
		// the tab page. onNewIntent, by contrast, treats a missing "isload" as true.
		if (bd != null && bd.containsKey("isload")) {
			if (bd.getBoolean("isload") == true) {
				if (!url.equals("")) {
					loadUrlNewPage(url);
				} else {
					loadNaviIndex(naviIndex);
				}
			}
		}

		// getString returns null for a missing key, and TextUtils.isEmpty treats that the same as
		// an empty string.
		String rightStr = (bd == null ? "" : bd.getString("rightStr"));
		if (!TextUtils.isEmpty(rightStr)) {
			rightTitleView = createRightTitleView(rightStr);
			titleBar.setRightView(rightTitleView);
		}
		setGuestureEnable(bd != null ? bd.getBoolean("gestureEnable", true)
				: true);
		
		String uploadBookData = SPHelperTemp.getInstance()
				.getString("uploadSendBookData", "");
		
		// Resends stored upload data at most once per onCreate, and not when getNetType returns
		// -1. If the upload is not cleared, it stays stored for the next launch.
		if (!TextUtils.isEmpty(uploadBookData)&&Device.getNetType()!=-1) {
			
			
			HttpChannel request=new HttpChannel();
			request.setListener(new OnHttpEventListener() {
				
				@Override
				public void onHttpEvent(HttpChannel client, int what, Object arg) {
					switch (what) {
					// Response text parsed as JSON; only code "0" clears the stored data. A parse
					// failure leaves it stored.
					case 5:
						String response = (String) arg;
						try {
							JSONObject jobj = new JSONObject(response);
							if ("0".equals(jobj.optString("code"))) {
								// 书籍上传成功,清除上传本地缓存.
								SPHelperTemp.getInstance().setString(
										"uploadSendBookData", "");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
					// Event 0 clears the stored data without looking at any response.
					case 0:
						SPHelperTemp.getInstance().setString(
								"uploadSendBookData", "");
						break;
					}
					
				}
			});
			request.requestUrl(URL.smartTagSave + uploadBookData);

			
		}
		updateIconState();
	}

	

	public View writeIconView;
	public View rightTitleView;

	/**
	 * An empty title falls back to the top_bookshelf string. A click ends the page with result
	 * 4098 unless the activity is paused.
	 */
	public final View createRightTitleView(String title) {
		TextView tx = new TextView(getApplicationContext());
		int padding = Util.dipToPixel(getApplicationContext(), 10);
		LinearLayout linear = new LinearLayout(getApplicationContext());
		tx.setTextSize(20);
		tx.setGravity(Gravity.CENTER_VERTICAL);
		tx.setText(TextUtils.isEmpty(title) ? getString(R.string.top_bookshelf)
				: title);
		tx.setTextColor(getResources().getColor(
				R.color.book_store_top_title_color));
		linear.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);
		linear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(paused){
					return;
				}
				setResult(4098);
				finish();
			}
		});
		linear.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams linearp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearp.leftMargin = padding;
		linearp.rightMargin = padding;
		linear.addView(tx, linearp);
		return linear;
	}

	public void hideTopTab() {
		if (topTab != null)
			topTab.setVisibility(View.GONE);
	}

	/**
	 * Set in onStop and cleared in onResume; isHomeShowing returns it.
	 */
	public boolean stopped;
	public HorizontalScrollView topTab;
	public CommonWindow commonWindow;
	public boolean hideRightIconSet = false;
	public boolean rightBookStore;
	public boolean showRightIcon = false;
	public boolean isRightBookStore() {
		return rightBookStore;
	}
	
	
	public boolean isShowRightIcon() {
		return showRightIcon;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// Result of the login screen that startLogin opens.
		case 28672: {
			try {
				Bundle bd = null;
				if (data != null) {
					bd = data.getExtras();
				}

				if (resultCode == RESULT_OK) {
					updateIconState();
					
					// The login started by startLogin takes priority; break skips the goUrl
					// handling below.
					if (waitingForLogin) {
						waitingForLogin = false;
						if (Account.getInstance().hasToken()) {// 跳到账号页
							if (reader != null) {
								loadNaviIndex(naviIndex);
								reader.openNewCover(URL.cartIndex
										+ Account.getInstance().getUserName());
							}
						}
						break;
					}
					
					
					String strData = bd == null ? "" : bd.getString("data");
					// A plain login with no "data" extra, while on the store tab, goes to the
					// store home. return and break have the same effect here.
					if (TextUtils.isEmpty(strData)&&isStoreTab()) {// 普通直接登录跳到商店首页
						loadUrlWithNavi(URL.userPhpKey1U1, NAVI_STORE_HOME);
						return;
					}
					if (bd != null) {
						// If the "data" key is absent, strData is null, which handleGoUrlAction
						// ignores.
						handleGoUrlAction(strData);
					}
				}else{
					waitingForLogin=false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
			break;
		// After a successful camera capture, the image is sent to the icon editor as an avatar,
		// and the editor's result comes back as 187.
		case 186:
		{
			try {
				if (resultCode != Activity.RESULT_OK) {
					return;
				}

				Intent intent = new Intent(APP.getCurrActivity(),
						ActivityUploadIconEdit.class);
				intent.putExtra("Album", ImageAlbumHelper.getCameraImageUri());
				intent.putExtra("isAvatar", true);
				safeStartActivityForResult(this,intent, 187);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
			break;
		case 187:// 头像编辑
		{
			
				try {
					switch (resultCode) {
					// Result 156 reopens the camera, whose result returns through 186 into the
					// editor again.
					case 156:
						safeStartActivityForResult(this, ImageAlbumHelper.createCameraIntent(this), 186);
						break;

					case 157:
						// After 2 s the page is reloaded in place if it has history; otherwise
						// currentUrl is loaded again as a root page.
						getHandler().postDelayed(new Runnable() {
							@Override
							public void run() {
				                if(getWebView().canGoBack()){
				                	getWebView().reload();
				                }else {
									loadUrlNewPage(currentUrl);
								}
							}
						}, 2000L);
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			
		}
		
			break;
		case 36864:
			try {
				getWebView().reload();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 4096:
			try {
				// Message 627 is sent only when reFeeListener stored a non-empty URL
				// (reloadPending) and resultHandled is true. For example, a URL arrives, result 0
				// comes back, then 627 is sent and reloadPending is cleared.
				if ( resultCode==0) {
						if(reloadPending&&resultHandled){
							mHandler.sendEmptyMessage(627);
							reloadPending=false;
						}
				}
				// Set true after every 4096 result, whatever the resultCode.
				resultHandled=true;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Callback for evaluateBack: any value other than exactly "true", including null, closes the
	 * page on the main thread.
	 */
	private void exitUnlessTrue(String arg) {
		if (!"true".equals(arg)) {
			APP.runOnMain(
					()-> exitPage());
		}
	}

	/**
	 * 执行CommonWindow关闭前后的JS回调
	 *
	 * @param data Parameters.
	 */
	public final void handleJsCallback(String data) {
		// For example, {"before_close":"f","data":"{a:1}","callback":"g"} runs javascript:f({a:1})
		// in the popup, removes the popup, then opens javascript:g({a:1}) through reader. A
		// non-blank location wins over callback. windowWebView must already be set by
		// showCommonWindow.
		try {
			JSONObject json = new JSONObject(data);
			String callback = json.optString("callback", null);
			String cdata = json.optString("data", "");
			String beforeClose = json.optString("before_close", "");
			String location = json.optString("location", "");
			// Before close js.
			if (!StringUtil.isBlank(beforeClose) && !StringUtil.isBlank(cdata)) {
				windowWebView.loadUrl(("javascript:" + beforeClose + "(" + cdata + ")"));
			} else if (!StringUtil.isBlank(beforeClose)) {
				windowWebView.loadUrl(("javascript:" + beforeClose + "()"));
			}
			// Close.
			PopupManager.getInstance().removeWindow(2, commonWindow);
			// After close js.
			if (!StringUtil.isBlank(location)) {
				reader.openUrlInNewPage(location);
			} else if (!StringUtil.isBlank(callback) && !StringUtil.isBlank(cdata)) {
				reader.openUrlInNewPage(("javascript:" + callback + "(" + cdata + ")"));
			} else if (!StringUtil.isBlank(callback)) {
				reader.openUrlInNewPage(("javascript:" + callback + "()"));
			}
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示CommonWindow
	 * 
	 * @param data
	 */
	public final void showCommonWindow(String data) {
		// Only one popup at a time: the request is dropped while PopupManager holds any window.
		if (!PopupManager.getInstance().isEmpty()) {
			return;
		}
		CommonWindowInfo info = new CommonWindowInfo();
		info.parse(data);
		commonWindow = new CommonWindow(APP.getAppContext());
		// TITLE不为空或显示关闭，才显示TITLEBAR
		boolean isTitle = !StringUtil.isBlank(info.title), isClose = info.showClose;
		// 是否有MASK
		commonWindow.setShowMask(info.showMask);
		// 单击MASK是否关闭
		commonWindow.setDismissByTouchMask(info.dismissByTouchMask);
		// 触摸MASK是否可穿透至WEBVIEW
		commonWindow.setPenetrateMask(info.penetrateMask);
		// 显示TITLEBAR
		commonWindow.setShowTitleBar(isTitle || isClose);
		// 显示关闭按钮
		commonWindow.setShowCloseBtn(isClose);
		// 窗口size
		commonWindow.setSize(info.size);
		// 标题文字
		commonWindow.setTitle(isTitle, info.title);
		// 状态监听
		commonWindow.setStatusListener(windowStatusListener);
		// 动画监听
		commonWindow.setAnimationListener(windowAnimationListener);
		// 关闭按钮监听
		commonWindow.setIClickCloseIconListener(new DismissCallback() {
			@Override
			public void doDismiss() {
				PopupManager.getInstance().removeWindow(2,commonWindow);
			}
		});
		// CommonWindow webview
		windowWebView = commonWindow.getWebView();
		// 加载数据
		if (!StringUtil.isBlank(info.htmlData)) {
			// Inline HTML takes precedence over a URL; if both are blank the window shows no
			// content.
			windowWebView.loadDataWithBaseURL(null,  info.htmlData, "text/html" ,"utf-8", null);
		} else if (!StringUtil.isBlank(info.url)) {
			windowWebView.loadUrl(info.url);
		}
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.BOTTOM;
		// 添加到ACTIVITY_ROOT_VIEW
		commonWindow.setVisibility(View.GONE);
		getWindow().addContentView(commonWindow, params);
		PopupManager.getInstance().addWindow(2, commonWindow);
	}

	public WindowWebView windowWebView;

	public WebViewEventListener webListener =  new WebViewEventListener() {
		@Override
		public void onWebEvent(CustomWebView webView, int type, Object obj) {
			switch (type) {
			case 0:
				// Clears history once after loadUrlDirect, on whichever of events 0 or 3 arrives
				// first.
				if (clearHistoryPending){
					clearHistoryPending=false;
					getWebView().clearHistory();
				}
				break;
			case 3:
				if (clearHistoryPending){
					clearHistoryPending=false;
					getWebView().clearHistory();
				}
				break;
			case 4:
				// Event 4 carries a title string. Titles containing "bookstore.example" leave the
				// title bar text unchanged.
				String v = (String)obj;
				if (!TextUtils.isEmpty(v) && !v.contains("bookstore.example")) {
					coverView.setTitleBarText(v);
				}
				pendingLoad = false;
				String urlString = getWebView().getUrl();
				if(urlString != null){
					// pendingLoad marks tab root pages, and URLs containing "gobackbookshelf"
					// (case-insensitive), so navigateBack skips web history for them.
					if (urlString.toLowerCase().contains("gobackbookshelf")) {
						pendingLoad=true;
					}else{
						for (int i = 0; i < URL.pageUrls.length; i++) {
							if (urlString.startsWith(URL.pageUrls[i])) {
								pendingLoad=true;
								break;
							}
						}
					}
				}
				break;

			default:
				break;
			}
		}
	};
	
	public TypedJsonCallback novelListener = new TypedJsonCallback() {
		@Override
		public void onJson(String data, int type) {
			// Uses the handler of the web view's context, which must be an ActivityBase; the work
			// then runs in onHandleMessage.
			Handler handler = ((ActivityBase)getWebView().getContext()).getHandler();
			Message msg = handler.obtainMessage();
			switch (type) {
			case 1:
				// Any queued show (10003) is dropped before the new message, so only the latest
				// request is handled, and a close (type 2) cancels a show that has not run yet.
				handler.removeMessages(10003);
				msg.obj = data;
				msg.what = 10003;
				handler.sendMessage(msg);
				break;
			case 2:
				handler.removeMessages(10003);
				msg.obj = data;
				msg.what = 10004;
				handler.sendMessage(msg);
				break;
			default:
				break;
			}
		}
	};
	
	public TextCallback reFeeListener = new TextCallback() {
		@Override
		public void onText(String data) {
			try {
				JSONObject obj = new JSONObject(data);
				// 获取URL
				pendingUrl = obj.optString("url", "");
				if (TextUtils.isEmpty(pendingUrl)) {
					resultHandled = false;
					reloadPending = false;
				} else {
					reloadPending = true;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	public WindowManager windowManager;
	
	public WindowStatusCallback windowStatusListener = new WindowStatusCallback() {
		@Override
		public void onShow() {
			if (commonWindow != null) {
				// 显示WINDOW
				commonWindow.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onDismiss() {
			if (commonWindow != null) {
				// Detaches the window from whatever parent it was added to in showCommonWindow.
				ViewGroup vg = (ViewGroup) commonWindow.getParent();
				if (vg != null) {
					vg.removeView(commonWindow);
				}
			}
		}
	};
	
	public AnimationCallback windowAnimationListener = new AnimationCallback() {
		@Override
		public void onAnimationStatus(int eventType) {
			if (commonWindow == null) {
				return;
			}
			switch (eventType) {
			// Status 1 shows the window and sets the mask area to the popup web view's top edge.
			case 1:
				commonWindow.setVisibility(View.VISIBLE);
				commonWindow.setMaskArea(windowWebView.getTop());
				break;
			case 3:
				if (commonWindow != null && commonWindow.getIsShowMask()) {
					commonWindow.setBackgroundColor(getResources()
							.getColor(R.color.transparent));
				}
				break;
			case 2:
				if (commonWindow.getIsShowMask()) {
					// MASK低半透明
					commonWindow.setBackgroundColor(getResources().getColor(R.color.search_harf_transparent_bg));
				}
				break;
			case 4:
					//强制移除WINDOW
					IreaderApplication.getInstance().getHandler().post(new Runnable() {
					@Override
						public void run() {
							if (commonWindow != null) {
								ViewGroup vg = (ViewGroup) commonWindow.getParent();
								if (vg != null) {
									vg.removeView(commonWindow);
								}
							}
						}
					});
				break;
			default:
				break;
			}
		}
	};
	@Override
	public void openPage(String uri, boolean clearHistory) {
		// The clearHistory argument is passed on, but loadUrlOnStack always pushes onto history.
		loadUrlOnStack(uri, clearHistory);
	};

	@Override
	public boolean isHomeShowing() {
		return stopped;
	}
	
	// 当前是否为书城tab
	public boolean isStoreTab() {
		return naviIndex == NAVI_STORE_HOME;
	}


	public void onCommand(int id, String commandName) {
		
	}

    @Override
    public void openOptionsMenu() {
    	super.openOptionsMenu();
    }
    
    @Override
    public void startLogin() {
		// Set before launching, so the 28672 result takes the waiting-for-login branch.
		waitingForLogin=true;
		Intent intent = new Intent(ActivityOnline.this,LoginActivity.class);
		intent.putExtra("LauncherBy", LauncherByType.OnlineShop);
		safeStartActivityForResult(ActivityOnline.this,intent, 28672);
		Util.overridePendingTransition(this,R.anim.options_panel_enter,R.anim.options_panel_out);
    }

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		getParent();

		if (paused) {
			return true;
		}
    	if(KeyEvent.KEYCODE_MENU == keyCode){
    	   return true;
    	}
		if (paused == false && keyCode == KeyEvent.KEYCODE_BACK) {
			// A pending message 3 means an operation is waiting; back cancels it. onPause sets
			// paused, so it is reset to false right after.
			if (mHandler.hasMessages(3)) {
				mHandler.removeMessages(3);
				onPause();
				cancelProgressDialog();
				paused = false;
				return true;
			}
			if(getProgressWebView()!=null){
				if(getProgressWebView().handleBack()){
					return true;
				}
			}
			// Back is always consumed; the activity never passes it to the default handler.
			navigateBack();
			
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public boolean writeIconShown = false;
	
	public final void navigateBack() {
		// 先考虑关闭Common window.
		if (windowWebView != null && windowWebView.canGoBack()) {
			windowWebView.goBack();
			return;
		}
		if (null != commonWindow && commonWindow.isShown()) {
			PopupManager.getInstance().removeWindow(2, commonWindow);
			return;
		}
		if(reader.handleBackPress()){
			return;
		}
		// Page history is used only when neither back action flag is set and the current page is
		// not a tab root (pendingLoad).
		if(!getWebView().isBackActionOne()&&!getWebView().isBackActionTwo()&&getWebView().canGoBack()&&!pendingLoad){
			getWebView().goBack();
			try {
				// 网页路径包含 “&redirect=true” 关键字时再后退一次
				if(!getWebView().copyBackForwardList().getCurrentItem().getOriginalUrl().contains("&redirect=true")){
					return;
				}
				if(getWebView().canGoBack()){
					getWebView().goBack();
					return;
				}
			} catch (Exception e) {
				// Any failure reading the history list ends the back handling without exiting.
				return;
			}
			
		}
		if (backAction != NAVI_NONE) {
			loadNaviIndex(backAction);
			backAction=NAVI_NONE;
		}else{
			
			// When evaluateBack takes over, exitUnlessTrue decides later whether to exit;
			// otherwise the page exits at once.
			if(evaluateBack(v->exitUnlessTrue(v))){
				return;
			}
			exitPage();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the BEvent page chosen by pageType; onResume starts the same page name.
		if(pageType == 1 ){
			BEvent.umOnPageEnd("discover_task_page");
			BEvent.umOnPagePause(this);
		}
		else if(pageType == 2){
			BEvent.umOnPageEnd("discover_gift_page");
			BEvent.umOnPagePause(this);
		}
		else{
			BEvent.umOnPageEnd("web_page");
			BEvent.umOnPagePause(this);
		}
		paused = true;
	}


	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent == null) {
			return;
		}
		String url = "";
		Bundle bd = intent.getExtras();
		if (bd != null && bd.containsKey("naviIndex")) {
			naviIndex = bd.getInt("naviIndex");
			if(naviIndex == NAVI_NONE) {
				hideTopTab();
			}
		}
		// Unlike onCreate, a missing "isload" counts as true, so a new intent loads its URL or tab
		// by default.
		boolean isload = true;
		if (bd != null && bd.containsKey("isload")) {
			isload = bd.getBoolean("isload");
		}
		if (bd != null && bd.containsKey("url")) {
			url = bd.getString("url");
		}
		if (isload) {
			if (url != null && !url.equals("")) {
				loadUrlNewPage(url);
			} else {
				loadNaviIndex(naviIndex);
			}
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(pageType == 1 ){
			BEvent.umOnPageStart("discover_task_page");
			BEvent.umOnPageResume(this);
		}
		else if(pageType == 2){
			BEvent.umOnPageStart("discover_gift_page");
			BEvent.umOnPageResume(this);
		}
		else{
			BEvent.umOnPageStart("web_page");
			BEvent.umOnPageResume(this);
		}
		if(coverView!=null){
			coverView.reloadIfStale();
		}
		stopped = false;
		// Popup callbacks are registered on each resume and cleared in finish, so only the resumed
		// page receives them.
		PopupManager.getInstance().setTypedJsonCallback(novelListener);
		PopupManager.getInstance().setTextCallback(reFeeListener);
		// URL.currentUrl is a one-shot request: it is loaded and then cleared.
		if (URL.currentUrl != null && !URL.currentUrl.equals("")) {
			loadUrlNewPage(URL.currentUrl);
			URL.currentUrl = "";
		}
		paused = false;
		// Followed by tab sync, the user page check and download target update, all of which need
		// onCreate to have run.
		ChargeManager.getInstance().finishPending();
		syncNaviIndex(naviIndex);
		loadUserPage();
		DownloadReceiver.getInstance().setWebView(getWebView());
		
		if(reader!=null){
			reader.loadGuideFlags();
		}
		coverContainer.dispatchToCoverViews();
		BEvent.gaSendScreen("ActivityOnline");
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		stopped = true;
		APP.onlineStopped=true;
	}

	@Override
	public void finish() {
		// 重置监听
		PopupManager.getInstance().setTypedJsonCallback(null);
		PopupManager.getInstance().setTextCallback(null);
		super.finish();
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void finishNoAnim() {
		super.finishNoAnim();
	}

	public final void loadUserPage() {
		// The user parameter is compared with the account name. For example, on the store tab with
		// the URL user "a" and the logged-in user "b", this loads tab 3 (NAVI_DISCOVER). Off the
		// store tab it reloads tab 0 only after a load error. A null parameter does nothing.
		int pageUp = isStoreTab() ? 3 : 0;
		String param = URL.getUsrParam(currentUrl);
		if (param != null
				&& !param.equals(Account.getInstance().getUserName())) {
			if ((getWebView() != null && getWebView().hasLoadError()) || isStoreTab()) {
				loadNaviIndex(pageUp);
			}
		}
	}

	public CustomWebView mainWebView;
	/**
	 * Static, so every instance shares the pending history clear.
	 */
	public static boolean clearHistoryPending;
	public String currentUrl;
	public boolean discoverShown;
	public boolean reloadPending;
	public String pendingUrl;
	public boolean resultHandled=true;
	public OnlineTitleBar titleBar;
	
	@SuppressLint("RestrictedApi")
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// mControl sees each key event first; default dispatch runs only when it declines.
		if(mControl.dispathKey(event)){
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	public ProgressWebView getProgressWebView() {
		return coverView==null?null:coverView.getProgressWebView();
	}

	@Override
	public void onHandleMessage(Message msg) {
		switch(msg.what) {
			case 10003:
				showCommonWindow((String) msg.obj);
				break;
			case 10004:
				handleJsCallback((String) msg.obj);
				break;
			case 627:
				// Opens the fee page only with a pending URL and a network type other than -1. A
				// stopped activity cancels the pending charge instead; the fee page's result comes
				// back as 4097.
				APP.hideProgressDialog();
				if (TextUtils.isEmpty(pendingUrl))
					return;
				if(Device.getNetType() == -1)
					return;
				if (!isStoped() ) {
					Activity context = getParent()!=null ? getParent() : this;
					ChargeManager.getInstance().cancelPending();
					Intent intent = new Intent(context, ActivityReFee.class);
					intent.putExtra("url", pendingUrl);
					safeStartActivityForResult(ActivityOnline.this, intent, 4097);
					Util.overridePendingTransition(context, R.anim.slide_in_bottom_500, 0);
				} else {
					ChargeManager.getInstance().cancelPending();
				}
				break;
			case 635:
			{
				try {
				if(msg.obj instanceof String){
					String url = String.valueOf(msg.obj);
					if(!TextUtils.isEmpty(url)){
						loadUrlNewPage(String .valueOf(msg.obj));
					}
				}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
				break;
			case 112:
				hideProgressDialog();
				APP.showToast(APP.getString(R.string.chapter_accept_fail));
				break;
			case 119:
				hideProgressDialog();
				APP.showToast(APP.getString(R.string.pack_accept_fail));
				break;
			case 173:
				loadUrlAndSelectNavi(String.valueOf(msg.obj), msg.arg1);
				break;
			case 3006:
				// Re-sends the payment request as 3005 after 500 ms; 3005 then hands it to
				// PaymentManager.
				if (msg.obj != null) {
					APP.sendMessageDelay(3005, msg.obj, 500L);
				}
				break;
			case 3005:
				try {
					if (msg.obj == null) {
						break;
					}
					PaymentManager manager = PaymentManager.getInstance();
					manager.pay((PaymentRequest) msg.obj);
					break;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 622:{
				loadStoreHome();
			}
				break;
			case 621:
			{
				ConfigMgr.getInstance().refresh();
		        APP.mITheme.initVersion(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
			}
				break;
			default:
				super.onHandleMessage(msg);
				break;
		}
	}

	@Override
	public void onReadingStarted() {
		// Posted so navigateBack runs after the caller returns rather than inside the controller
		// callback.
		mHandler.post(new Runnable() {			
			@Override
			public void run() {
				navigateBack();
			}
		});
	}
	
	/**
	 * 是否有叠加的CoverView
	 * @return
	 */
	public boolean isReaderLoading() {
		// Same result as isReaderLoadingSafe: false without a controller, otherwise whether covers
		// are stacked.
		return reader==null?false:reader.hasStackedCovers();
	}

	public OnlineCoverView getCoverViewAlt() {
        return coverView;
	}
	public boolean isReaderLoadingSafe() {
		if(reader==null) {
			return false;
		}
		return reader.hasStackedCovers();
	}

	public static void safeStartActivityForResult(FragmentActivityBase activity, Intent intent, int requestCode) {
		// Logs a fixed trace line, then starts the activity; a null intent only logs.
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null) {
			return;
		}
		activity.startActivityForResult(intent, requestCode);
	}
}
