/*
 * Hosts an online book page in a vertical column: a title bar on top, then either one progress web
 * view or a tab strip plus a pager holding one web view per chapter. Which of the two modes
 * applies depends on whether the chapter list for a given id is empty, and most methods pick their
 * target by testing whether singleWebView is null. Chapters carry a needRefresh flag so that only
 * the visible page reloads immediately after an account change, while the other pages reload when
 * selected. Title bar clicks are reported to a single CoverViewListener using the EVENT_
 * constants.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import em.TabLayoutUtil;

import java.util.ArrayList;
import java.util.List;

import webview.WebViewEventListener;

import data.ChapterManager;

import model.Chapter;

public class OnlineCoverView extends LinearLayout implements WebViewEventListener {
	// constructor
	public OnlineCoverView(Context context, String cid) {
		super(context);
		this.context = context;
		loadChapters(cid);
	}

	/**
	 * Receives title bar actions; type is one of the EVENT_ constants and object is null for every
	 * click event raised here.
	 */
	public interface CoverViewListener {
		public void onEvent(OnlineCoverView v, int type, Object object);
	}

	/**
	 * Event codes are distinct powers of two, so each one occupies its own bit.
	 */
	public final static int EVENT_BACK = 0x01;
	public final static int EVENT_BOOKSHELF = 0x02;
	public final static int EVENT_PAGE_LOADED = 0x04;
	public final static int EVENT_SEARCH = 0x08;
	public final static int EVENT_EXCHANGE_COINS = 0x10;
	public final static int EVENT_UPDATE = 0x20;
	public final static int EVENT_CHAPTER_LIST = 0x040;

	public final static int EVENT_WRITE = 0x080;

	/**
	 * When isOnBookShelf is true, the title bar gets no back listener and no icons, so the icon
	 * fields stay null.
	 */
	public OnlineCoverView(Context context, boolean isOnBookShelf) {
		super(context);
		this.context = context;
		initWebView(isOnBookShelf);
	}

	/**
	 * Only stores the context; no child views are added, so every view field stays null until an
	 * init method is called.
	 */
	public OnlineCoverView(Context context) {
		super(context);
		this.context = context;
	}

	public OnlineCoverView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initWebView(false);
	}

	public OnlineCoverView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initWebView(false);
	}

	public Context context;
	public OnlineTitleBar titleBar;
	public TabLayout tabLayout;
	public ZYViewPager viewPager;
	public ProgressWebView singleWebView;
	public List<ProgressWebView> pages;
	public List<Chapter> chapters;
	public View bookshelfIcon;
	public View writeIcon;
	public View searchIcon;

	/**
	 * 点击返回
	 */
	private void onBackClick(View v) {
		if (coverListener != null) {
			coverListener.onEvent(this, EVENT_BACK, null);
		}
	}

	/**
	 * 点击书架列表
	 */
	private void onBookshelfClick(View v) {
		if (coverListener != null) {
			coverListener.onEvent(this, EVENT_BOOKSHELF, null);
		}
	}

	private void onSearchClick(View v) {
		if (coverListener != null) {
			coverListener.onEvent(this, EVENT_SEARCH, null);
		}
	}

	private void onWriteClick(View v) {
		if (coverListener != null) {
			coverListener.onEvent(this, EVENT_WRITE, null);
		}
	}

	/**
	 * 创建ViewPager
	 */
	public void initViewPager() {
		// The weight of 1 with WRAP_CONTENT height makes the pager fill the space left below the
		// title bar and tab strip.
		viewPager = new ZYViewPager(context);
		viewPager.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		addView(viewPager, params);

		pages = new ArrayList<ProgressWebView>();
		if (chapters == null) {
			return;
		}
		// One web view is created per chapter, but none loads here; each loads when its chapter's
		// needRefresh flag is seen on selection, or through loadUrl or reloadIfStale.
		for (int i = 0; i < chapters.size(); i++) {
			ProgressWebView webView = new ProgressWebView(context);
			pages.add(webView);
		}

		AdapterOnlineViewPager adapter = new AdapterOnlineViewPager(pages);
		viewPager.setAdapter(adapter);
		// Needs tabLayout to exist already, which is why loadChapters calls initTabLayout first.
		TabLayoutUtil.bindViewPager(tabLayout, viewPager);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(final int position) {
				if (chapters != null && position < chapters.size()) {
					// A flagged chapter reloads from its rebuilt URL and its history is cleared,
					// so the back history does not return to the page from before the reload.
					if (chapters.get(position).isNeedRefresh()) {
						pages.get(position).loadUrl(URL.buildUrl(chapters.get(position).getUrl()));
						chapters.get(position).setNeedRefresh(false);
						pages.get(position).getWebView().clearHistory();
					}

					// Lets the hosting activity follow the web view that is now visible.
					if (getContext() instanceof ActivityOnline) {
						ActivityOnline online = (ActivityOnline) getContext();
						online.onWebViewChanged(pages.get(position).getWebView());
					}
					// The title update is posted to the application handler, so it runs after the
					// current selection callback returns.
					IreaderApplication.getInstance().getHandler().post(()-> updateTitle(position));
					applyPosition(position);
					viewPager.setEnable(true);
					// A page that failed to load earlier is reloaded each time it is selected
					// again.
					if (pages.get(position).getWebView().hasLoadError()) {
						pages.get(position).getWebView().reload();
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}


			@Override
			public void onPageScrollStateChanged(int state) {

			}

			private void updateTitle(final int position) {
				titleBar.setTitleText(chapters.get(position).getTitle());
			}
		});
		titleBar.setTitleText(chapters.get(0).getTitle());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		ViewGroup group = (ViewGroup) getParent();
		// Touches are passed down only when this view has no parent or is the parent's last,
		// topmost child, and it is not scrolled horizontally; otherwise the event is dropped by
		// returning false. The null check runs first, so group is only used when a parent exists.
		if ((getParent() == null || group.getChildAt(group.getChildCount() - 1) == OnlineCoverView.this) && getScrollX() == 0) {
			return super.dispatchTouchEvent(ev);
		}
		return false;
	}

	/**
	 * Returns only the value of the first occurrence of key. For example, with
	 * "h/p?usr=bob&zysid=42" and key "usr", it skips "usr" plus one character for "=", leaving
	 * "bob&zysid=42", and cuts at the "&" to return "bob".
	 */
	public String extractParam(String url, String key) {
		if (url == null || key == null)
			return null;

		if (!url.contains(key)) {
			return null;
		}
		url = url.substring(url.indexOf(key) + key.length() + 1);
		int i = url.indexOf("&");
		i = i == -1 ? url.length() : i;
		return url.substring(0, i);
	}

    public final void applyPosition(final int position) {
        // Does nothing when hosted outside ActivityOnline.
        if (!(getContext() instanceof ActivityOnline))
            return;

        ActivityOnline online = (ActivityOnline) getContext();
        // While the reader is loading, only the container's scroll directions are updated;
        // otherwise onPositionSelected runs, which has an empty body here.
        if (online.isReaderLoading()) {
            setScrollEnabled(position);

        } else {
            onPositionSelected(position);
        }
    }

	public final void setTabTitles(List<Chapter> chapters) {
		// Null or empty input leaves the tabs untouched.
		if (chapters == null || chapters.size() == 0) {
			return;
		}
		List<String> titles = new ArrayList<String>();
		for (Chapter chapter : chapters) {
			titles.add(chapter.getTitle());
		}
		TabLayoutUtil.populateTabsFixedDefault(tabLayout, titles);
	}

	/**
	 * In pager mode the url argument is ignored: the current page reloads from its chapter URL and
	 * its flag is cleared. Only single mode loads the given url.
	 */
	public void loadUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		if (singleWebView == null) {
			if (pages == null || pages.size() == 0) {
				return;
			}
			pages.get(viewPager.getCurrentItem()).loadUrl(URL.buildUrl(chapters.get(viewPager.getCurrentItem()).getUrl()));
			chapters.get(viewPager.getCurrentItem()).setNeedRefresh(false);
		} else {
			singleWebView.loadUrl(url);
		}
	}

	/**
	 * Sets up single mode; the title bar is added first so it sits above the web view in the
	 * vertical layout.
	 */
	public void initWebView(boolean isOnBookShelf) {
        setOrientation(VERTICAL);
        initTitleBar(isOnBookShelf);
		singleWebView = new ProgressWebView(context);
		singleWebView.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		singleWebView.setWebListener(this);
		addView(singleWebView, params);
	}

	public ProgressWebView getProgressWebView() {
		// In pager mode returns the current page. If neither mode is set up, a detached web view
		// is created and stored, after which the other methods treat this view as single mode.
		if (singleWebView == null) {
			if (pages == null || pages.size() == 0) {
				singleWebView = new ProgressWebView(getContext());
			} else {
				return pages.get(viewPager.getCurrentItem());
			}
		}
		return singleWebView;
	}

	public OnlineTitleBar getTitleBar() {
		return titleBar;
	}

	public HorizontalScrollView getTopTab() {
		return tabLayout;
	}

	public ZYViewPager getViewPager() {
		return viewPager;
	}

	public void initTitleBar(boolean isOnBookShelf) {
		titleBar = new OnlineTitleBar(context);
		// The bar height comes from a dimension resource, while the web content below takes the
		// remaining weight.
		titleBar.setBackgroundColor(getResources().getColor(R.color.public_white));
		int topbarHeight = (int) getResources().getDimension(R.dimen.default_public_top_hei);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, topbarHeight);
		addView(titleBar, params);

		if (!isOnBookShelf) {
			titleBar.setIconOnClickListener(v -> onBackClick(v));
			// The three icons are added in this order. The write icon starts hidden, and
			// setEditIconVisiable shows it.
			bookshelfIcon = titleBar.addDefaultIconView(0, 0, R.drawable.online_bookshelf);
			searchIcon = titleBar.addDefaultIconView(0, 0, R.drawable.icon_search_black);
			writeIcon = titleBar.addDefaultIconView(0, 0, R.drawable.my_icon_write);
			writeIcon.setVisibility(GONE);
			bookshelfIcon.setOnClickListener(v -> onBookshelfClick(v));

			if (getContext() instanceof ActivityOnline) {
				ActivityOnline online = (ActivityOnline) getContext();
				// The activity can hide the bookshelf and search icons, but their click listeners
				// are still attached below.
				if (!online.isShowRightIcon()) {
					bookshelfIcon.setVisibility(View.GONE);
					searchIcon.setVisibility(View.GONE);
				}
			}
			searchIcon.setOnClickListener(v -> onSearchClick(v));
			writeIcon.setOnClickListener(v -> onWriteClick(v));
		}
	}

	public void resetCurrentChapter() {
		// Guards against a pager that is missing or a current index outside the chapter list.
		if (chapters != null && viewPager != null && chapters.size() > viewPager.getCurrentItem()) {
			chapters.get(viewPager.getCurrentItem()).setNeedRefresh(false);
		}
	}

	public final void setScrollEnabled(final int position) {
		if (getContext() instanceof ActivityOnline) {
			if (((ActivityOnline) getContext()).getCoverContainer() == null) {
				return;
			}
			// Right scrolling of the cover container is allowed only on the first page, and left
			// scrolling is always disabled; for example, position 2 disables both directions.
			if (position == 0) {
				((ActivityOnline) getContext()).getCoverContainer().setCanScrollRight(true);
			} else {
				((ActivityOnline) getContext()).getCoverContainer().setCanScrollRight(false);
			}
			((ActivityOnline) getContext()).getCoverContainer().setCanScrollLeft(false);
		}
	}

	public final void loadChapters(String cid) {
		// The title bar must be added before branching, because both branches set its text and it
		// must sit at the top.
		setOrientation(VERTICAL);
		initTitleBar(false);
		chapters = ChapterManager.getInstance().getChapters(cid);
		// With no chapters, the view falls back to single mode, built the same way as in
		// initWebView.
		if (chapters == null || chapters.size() == 0) {
			singleWebView = new ProgressWebView(context);
			singleWebView.setBackgroundColor(Color.WHITE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			singleWebView.setWebListener(this);
			addView(singleWebView, params);
		} else {
			initTabLayout();
			initViewPager();
			int position = 0;
			// The first SelectableChapter marked selected == 1 becomes the starting page; if none
			// is marked, page 0 is used.
			for (int i = 0; i < chapters.size(); i++) {
				if (chapters.get(i) instanceof model.SelectableChapter && ((model.SelectableChapter) chapters.get(i)).getSelected() == 1) {
					position = i;
					break;
				}
			}
			// Page 0 is already current after setup, so the pager and tabs are moved only when
			// another page is chosen.
			if (position != 0) {
				viewPager.setCurrentItem(position);
				TabLayoutUtil.selectTab(tabLayout, position);
			}
			titleBar.setTitleText(chapters.get(position).getTitle());
		}
	}

	/**
	 * Removes whole "key=value" pieces for the five account keys, then tidies the separators and
	 * appends the current account parameters. For example, "h/p?usr=bob&a=1" becomes "h/p?&a=1",
	 * then "h/p?a=1", and then gets "&" plus the account string.
	 */
	public String addAccountParams(String url) {
		if (TextUtils.isEmpty(url)) {
			return url;
		} else {
			String zysid = extractParamFromKey(url, "zysid");
			String zyeid = extractParamFromKey(url, "zyeid");
			String usr = extractParamFromKey(url, "usr");
			String rgt = extractParamFromKey(url, "rgt");
			String p1 = extractParamFromKey(url, "p1");

			if (zysid != null) {
				url = url.replace(zysid, "");
			}

			if (zyeid != null) {
				url = url.replace(zyeid, "");
			}

			if (usr != null) {
				url = url.replace(usr, "");
			}

			if (rgt != null) {
				url = url.replace(rgt, "");
			}

			if (p1 != null) {
				url = url.replace(p1, "");
			}

			// Removing a middle parameter leaves "&&", and this loop repeats until none remain.
			while (url.contains("&&")) {
				url = url.replace("&&", "&");
			}

			// Covers a removed parameter that came right after "?".
			if (url.contains("?&")) {
				url = url.replace("?&", "?");
			}
			return url + "&" + Account.getInstance().getAccountParams();
		}
	}

	public void refreshWebView() {
		if (singleWebView == null) {
			if (pages == null || pages.size() == 0) {
				return;
			}
			// Only the visible page refreshes in pager mode.
			pages.get(viewPager.getCurrentItem()).startRefreshing();
		} else {
			singleWebView.startRefreshing();
		}
	}

	public void updateCurrentPosition() {
		// Without a pager, position 0 is applied, which enables right scrolling in
		// setScrollEnabled.
		if (viewPager == null) {
			applyPosition(0);
		} else {
			applyPosition(viewPager.getCurrentItem());
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public void onWebEvent(CustomWebView v, int event, Object object) {

		switch (event) {
			case EVENT_PAGE_LOADED: {
				String url = (String) object;
				if (!TextUtils.isEmpty(url)) {
					// Only pages whose url lacks "torbedor.com" push their url into the title bar.
					if (!url.contains("torbedor.com")) {
						setTitleBarText(url);
					}
				}
				break;
			}

		}
	}

	public void setBackIconVisiable(int v) {
		titleBar.setIconVisiable(v);
	}

	public CoverViewListener coverListener;

	public void setCoverViewOperationListener(CoverViewListener coverListener) {
		this.coverListener = coverListener;
	}

	public void setEditIconVisiable(int v) {
		if (v == View.VISIBLE) {
			// Showing the write icon hides search and bookshelf, but hiding it does not bring them
			// back.
			setSearchIconVisiable(View.GONE);
			setHomeIconVisiable(View.GONE);
			if (writeIcon != null) {
				writeIcon.setVisibility(View.VISIBLE);
			}
		} else {
			if (writeIcon != null) {
				writeIcon.setVisibility(View.GONE);
			}
		}
	}

	public void setHomeIconVisiable(int v) {
		if (bookshelfIcon != null) {
			bookshelfIcon.setVisibility(v);
		}
	}

	public void setLeftIconListener(OnClickListener l) {
		ZYTitleBar bar = titleBar;
		if (bar != null) {
			bar.setIconOnClickListener(l);
		}
	}

	public void setLoadUrlProcesser(ProgressWebView.UrlInterceptor loadUrlProcesser) {
		if (singleWebView == null) {
			// In pager mode the interceptor is set on every chapter page, not only the visible
			// one.
			for (ProgressWebView webView : pages) {
				webView.setLoadUrlProcesser(loadUrlProcesser);
			}
		} else {
			singleWebView.setLoadUrlProcesser(loadUrlProcesser);
		}
	}

	public void setSearchIconVisiable(int v) {
		if (searchIcon != null) {
			searchIcon.setVisibility(v);
		}
	}

	public void setShouldShowProgressBar(boolean shouldShow) {
		if (singleWebView == null) {
			if (pages == null || pages.size() == 0) {
				return;
			}
			pages.get(viewPager.getCurrentItem()).setShouldShowProgressBar(shouldShow);
		} else {
			singleWebView.setShouldShowProgressBar(shouldShow);
		}
	}

	public void setTitleBarText(String title) {
		// In pager mode the title stays owned by the selected chapter, so outside text is ignored.
		if (viewPager != null) {
			return;
		}

		titleBar.setTitleText(title);
	}

	public void setTitleTextVisiable(int visiable) {
		titleBar.setTitleTextVisiable(visiable);
	}

	public void setWebViewCacheMode(int cacheMode) {
		// Single mode takes the setting; otherwise it is applied to every pager page.
		if (singleWebView != null) {
			singleWebView.setCacheMode(cacheMode);
		} else {
			for (int i = 0; i < pages.size(); i++) {
				pages.get(i).setCacheMode(cacheMode);
			}
		}
	}

	/**
	 * Unlike extractParam, the result keeps the key. For "h/p?usr=bob&a=1" and key "usr" it
	 * returns "usr=bob", which addAccountParams can cut out of the URL as a whole piece.
	 */
	public String extractParamFromKey(String url, String key) {
		if (url == null || key == null)
			return null;

		if (!url.contains(key)) {
			return null;
		}
		url = url.substring(url.indexOf(key));
		int i = url.indexOf("&");
		i = i == -1 ? url.length() : i;
		return url.substring(0, i);
	}

	public void reloadIfStale() {
		try {
			if (singleWebView == null) {
				if (pages == null || pages.size() == 0) {
					return;
				}
				// A failed pager page reloads from its chapter URL rather than from its own
				// history, while single mode just calls reload.
				if (pages.get(viewPager.getCurrentItem()).getWebView().hasLoadError()) {
					pages.get(viewPager.getCurrentItem()).loadUrl(URL.buildUrl(chapters.get(viewPager.getCurrentItem()).getUrl()));
					chapters.get(viewPager.getCurrentItem()).setNeedRefresh(false);
				}
			} else {
				if (singleWebView.getWebView().hasLoadError()) {
					singleWebView.getWebView().reload();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initTabLayout() {
		LinearLayout l = (LinearLayout) View.inflate(context, R.layout.public_tab_layout, null);
		tabLayout = (TabLayout) l.findViewById(R.id.public_tablayout);
		TabLayoutUtil.applyDefaultTheme(tabLayout);
		final int height = (int) getResources().getDimension(R.dimen.bookcity_bottom_bar_height);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
		addView(l, params);
		setTabTitles(chapters);
	}

	public void reloadOnAccountChange() {
		try {
			if (viewPager != null) {
				// The original URL is read so its usr and zysid values can be compared with the
				// current account; hosts that URL.isTrustedHost rejects are left alone.
				String url = pages.get(viewPager.getCurrentItem()).getWebView().getOriginalUrl();
				if (TextUtils.isEmpty(url)) {
					return;
				}
				if (!URL.isTrustedHost(url))
					return;
				String usr = extractParam(url, "usr");
				String zysid = extractParam(url, "zysid");

				// For the same user, a reload happens only when there is a token and the session
				// id in the URL differs; a different user always causes a reload.
				if (Account.getInstance().getUserName().equals(usr)) {
					if (Account.getInstance().hasToken() && !Account.getInstance().getSessionId().equals(zysid)) {
						pages.get(viewPager.getCurrentItem()).getWebView().loadUrl(URL.buildUrl(chapters.get(viewPager.getCurrentItem()).getUrl()));
						// Only the visible page reloads now; every other chapter is flagged so
						// onPageSelected reloads it when it is shown.
						for (int i = 0; i < chapters.size(); i++) {
							if (i != viewPager.getCurrentItem()) {
								chapters.get(i).setNeedRefresh(true);
							}
						}
					}
				} else {
					pages.get(viewPager.getCurrentItem()).getWebView().loadUrl(URL.buildUrl(chapters.get(viewPager.getCurrentItem()).getUrl()));
					for (int i = 0; i < chapters.size(); i++) {
						if (i != viewPager.getCurrentItem()) {
							chapters.get(i).setNeedRefresh(true);
						}
					}
				}
			} else {
				if (singleWebView == null) {
					return;
				}
				if (singleWebView.getWebView() == null) {
					return;
				}
				String url = singleWebView.getWebView().getOriginalUrl();
				if (TextUtils.isEmpty(url)) {
					return;
				}
				if (!URL.isTrustedHost(url))
					return;
				String usr = extractParam(url, "usr");
				String zysid = extractParam(url, "zysid");

				if (Account.getInstance().getUserName().equals(usr)) {
					if (Account.getInstance().hasToken() && !Account.getInstance().getSessionId().equals(zysid)) {
						// Single mode has no chapter URL to rebuild from, so the old account
						// parameters are swapped inside the loaded URL, and the history is cleared
						// after the new load.
						url = addAccountParams(url);
						singleWebView.getWebView().loadUrl(url);
						singleWebView.getWebView().clearHistory();
					}
				} else {
					url = addAccountParams(url);
					singleWebView.getWebView().loadUrl(url);
					singleWebView.getWebView().clearHistory();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void reloadCurrent() {
		try {
			if (viewPager != null) {
				int index = viewPager.getCurrentItem();
				// Pager mode reloads from the rebuilt chapter URL, while single mode reloads its
				// own original URL.
				String url = URL.buildUrl(chapters.get(index).getUrl());
				pages.get(index).getWebView().loadUrl(url);
			} else {
				if (singleWebView == null) {
					return;
				}
				if (singleWebView.getWebView() == null) {
					return;
				}
				singleWebView.getWebView().loadUrl(singleWebView.getWebView().getOriginalUrl());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void onPositionSelected(int position) {
	}
}
