/*
 * Shows the cartoon store home as a tab strip over a ViewPager of channel pages, with loading and
 * error states. onCreate reads the arguments and makes a presenter with store type 2, and
 * onViewCreated asks it for the home page. onHomePageLoaded saves the current page, builds a fresh
 * ChannelPagerAdapter, turns the channels into tabs and hands them to showTabs. showTabs binds the
 * pager and tab layout, marks lit tabs with points and installs a listener that logs each selected
 * tab. The adapter picks a fragment class per tab type and fills its arguments from the tab and
 * the presenter.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.StorePopADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.iReader.nativeBookStore.ui.view.LabelTabLayout;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import contract.HomeView;

import helper.LabelTabLayoutHelper;

import presenter.HomeCartoonPresenter;

import net.NetworkHelper;

public class HomeCartoonView extends BookStoreFragmentBase implements HomeView, View.OnClickListener {

    public ViewPager viewPager;
    public LabelTabLayout tabLayout;
    public View tabContent;
    public ChannelPagerAdapter pagerAdapter;
    public HomeCartoonPresenter presenter;
    public ViewGroup loadingView;
    public boolean isBookShelfStore;//是否是书架的书城页面
    /**
     * Prefix matched against tab keys after the home page loads; null or empty leaves the restored
     * tab as is.
     */
    public String tabPosition;
    public boolean isSinglePage;
    /**
     * Pager index saved just before the adapter is rebuilt, so showTabs can restore it.
     */
    public int currentTab = 0;
    public View errorView;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public static HomeCartoonView newInstance() {
        HomeCartoonView fragment = new HomeCartoonView();
        return fragment;
    }

    /**
     * Looks up views under rootView, so it must run after inflation; onCreateView calls it only
     * when the layout is first inflated.
     */
    private void initViews() {
        // In single-page mode the root gets a top padding equal to the menu header height, on
        // KitKat and later only.
        if (isSinglePage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((LinearLayout) findView(R.id.home_page_root_layout)).setPadding(0, IMenu.MENU_HEAD_HEI, 0, 0);
        }
        if (!isBookShelfStore) {
            findView(R.id.page_root_view).setBackgroundColor(Color.WHITE);
        }
        tabContent = findView(R.id.home_tab_content);
        tabLayout = (LabelTabLayout) findView(R.id.home_tab);
        LabelTabLayoutHelper.init(tabLayout);

        viewPager = (ViewPager) findView(R.id.home_viewpager);
        loadingView = (ViewGroup) findView(R.id.home_loading_progress);
        // The search icon routes to onClick, which logs the current tab and opens search.
        findView(R.id.iv_search).setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the two flags stay false and tabPosition stays null.
        if (bundle != null) {
            isBookShelfStore = bundle.getBoolean("isBookShelfStore", false);
            tabPosition = bundle.getString("tabPosition");
            isSinglePage = bundle.getBoolean("isSinglePage", false);
        }
        presenter = new HomeCartoonPresenter(this);
        // Created before any view exists, so onViewCreated and onResume can call it.
        presenter.setStoreType(2);
    }

    @Override
    public String getCurrentPageName() {
        // Falls back to the generic name unless the adapter, its tabs and the pager exist and the
        // current item is inside the tab list; with 3 tabs and item 3 the result is
        // "HomePageView". A non-category tab with id 12 gives "ChannelPage_12".
        if (pagerAdapter != null && pagerAdapter.getTabs() != null && viewPager != null && viewPager.getCurrentItem() < pagerAdapter.getTabs().size()) {
            int currentIndex = viewPager.getCurrentItem();
            StoreTabBean storeTabBean = pagerAdapter.getTabs().get(currentIndex);
            if ("category".equals(storeTabBean.getType())) {
                return "ChannelPage_Category";
            } else {
                String typeId = storeTabBean.getId();
                return "ChannelPage_" + typeId;
            }
        }
        return "HomePageView";
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The title search icon and the iv_search icon act the same: log an event tagged with the
        // current tab, then open search.
        if (v.getId() == R.id.title_search_icon) {
            BEvent.gaEvent("NativeStoreActivity", "search_", "search_" + presenter.getTabTag(viewPager.getCurrentItem()), null);
            PluginFactory.openSearch(this.getHostActivity());
        } else if (v.getId() == R.id.online_error_btn_retry) {
            // The retry button reloads with true, while the first load in onViewCreated passes
            // false.
            presenter.loadHomePage(true);
        } else if (v.getId() == R.id.store_chat_write_fab) {
            PluginFactory.openPlugin(getHostActivity(), 2, null);
            BEvent.gaEvent("ChatStory", "clickpersonal", null, null);
        } else if (v.getId() == R.id.iv_search) {
            BEvent.gaEvent("NativeStoreActivity", "search_", "search_" + presenter.getTabTag(viewPager.getCurrentItem()), null);
            PluginFactory.openSearch(this.getHostActivity());
        }
        // Runs for every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A view kept from an earlier creation is detached from its old parent and reused; adding
        // a view that still has a parent would throw.
        if (rootView != null) {
            ViewParent viewParent = rootView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(rootView);
            }
            return rootView;
        }
        rootView = attachGuesture(inflater.inflate(R.layout.store_home_cartoon_layout, container, false));
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rootView != null) {
            // Also runs when the cached root is returned, so each view creation requests the home
            // page again.
            presenter.loadHomePage(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hidden fragments skip the page-end event, matching the check in onResume.
        if (!isHidden()) {
            BEvent.umOnPageEnd(getPageName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            BEvent.umOnPageStart(getPageName());
        }
        // Asks the presenter to refresh only when the network is not connected.
        if (!NetworkHelper.isConnected())
            presenter.refreshIfNeeded(true);
        // For the bookshelf store, screen reporting is skipped while the store activity is not
        // active.
        if (!BookStoreMainActivity.isActive && isBookShelfStore)
            return;


        if (isPageShown()) {
            BEvent.gaSendScreen(BookStoreFragmentManager.getInstance().getCurrentScreen());
        }
    }

    @Override
    public void hideLoading() {
        // Each HomeView callback returns early once the view is destroyed, because the lookups
        // below need a live view.
        if (isViewDestroyed()) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        // The progress bar id comes from a different R class than the layout ids.
        MaterialProgressBar materialProgressBar = (MaterialProgressBar) findView(com.torbedor.read.storytube.R.id.md_progress);
        materialProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        if (isViewDestroyed()) {
            return;
        }

        // A previous error view is hidden but kept, so showError can reveal it again.
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        loadingView.setVisibility(View.VISIBLE);
        MaterialProgressBar materialProgressBar = (MaterialProgressBar) findView(com.torbedor.read.storytube.R.id.md_progress);
        materialProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        if (isViewDestroyed()) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        // On the first error this inflates the stub, wires the retry button to this fragment's
        // onClick and styles its text; later errors only make the existing view visible.
        if (errorView == null) {
            ViewStub viewStub = (ViewStub) findView(R.id.store_loading_error);
            errorView = viewStub.inflate();
            errorView.findViewById(R.id.online_error_btn_retry).setOnClickListener(this);
            TextView retry = errorView.findViewById(R.id.online_error_btn_retry);
            String str = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(APP.getAppContext().getResources().getColor(R.color.md_text_color));
            // Same span rule as the story pages: a comma at index 4 colours from index 5 on, and
            // no comma colours the whole string.
            int start = str.indexOf('，') + 1;
            retry.setTextColor(getResources().getColor(R.color.cartoon_bookmark_page));
            spannableString.setSpan(foregroundColorSpan, start, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            retry.setText(spannableString);
            retry.setOnClickListener(this);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPopAdLoaded(StorePopADBean storePopADBean) {
    }

    @Override
    public void showTabs(List<StoreTabBean> tabs) {
        if (isViewDestroyed()) {
            return;
        }
        if (tabs == null)
            return;
        // pagerAdapter must already exist; onHomePageLoaded creates a fresh one just before
        // calling here.
        tabContent.setVisibility(View.VISIBLE);
        pagerAdapter.setTabs(tabs);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setVisibility(View.VISIBLE);
        LabelTabLayoutHelper.bindViewPager(tabLayout, viewPager);
        // The listener from the previous call is removed before a new one is added, so repeated
        // loads keep a single listener on the ViewPager.
        if (pageChangeListener != null)
            viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any exception while handling a selection, such as a missing tab or type, is
                // printed and the rest of the handler is skipped.
                try {
                    if (pagerAdapter != null && pagerAdapter.getTabs() != null) {
                        // Category tabs report a fixed screen name; other tabs report one built
                        // from the tab id, and the same name is stored as the current screen.
                        if (pagerAdapter.getTabs().get(position).getType().equals("category")) {
                            BEvent.gaEvent("NativeStoreActivity", "class1", "class1_enter", null);
                            BEvent.gaSendScreen("ChannelPage_Category");
                            BookStoreFragmentManager.getInstance().setCurrentScreen("ChannelPage_Category");
                        } else {
                            String typeId = pagerAdapter.getTabs().get(position).getId();
                            BEvent.gaEvent("NativeStoreActivity", "home_3", "home_3_" + typeId, null);
                            BEvent.gaSendScreen("ChannelPage_" + typeId);
                            BookStoreFragmentManager.getInstance().setCurrentScreen("ChannelPage_" + typeId);
                        }
                    }

                    tabLayout.selectTab(position);

                    // Uses the list passed to this showTabs call; selecting a lit tab asks the
                    // presenter to mark it read.
                    if (tabs.get(position).isLight())
                        presenter.markTabRead(tabs.get(position).getName(), position);
                    // When no channel view is stored at this position, no visibility call is made.
                    if (pagerAdapter.getChannelView(position) != null) {
                        pagerAdapter.getChannelView(position).setPageVisible(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Points are rebuilt from scratch on each call; the first tab never gets one because its
        // light flag is turned off before the loop.
        tabLayout.clearPoints();
        if (tabs.size() >= 1)
            tabs.get(0).setIsLight(false);

        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).isLight())
                tabLayout.addPoint(i);
        }

        List<String> tabStrings = new ArrayList<>();
        for (StoreTabBean tab : tabs) {
            tabStrings.add(tab.getName());
        }
        // The tab strip appears only with two or more tabs; a single tab shows its page without
        // tabs.
        tabLayout.setVisibility(tabStrings.size() >= 2 ? View.VISIBLE : View.GONE);
        LabelTabLayoutHelper.setTitles(tabLayout, tabStrings, false);
        // Restores the previous tab if it is still a valid index; otherwise falls back to 0.
        if (tabs.size() > currentTab)
            viewPager.setCurrentItem(currentTab);
        else
            viewPager.setCurrentItem(0);
        // getItemPosition returns POSITION_NONE, so this makes the pager drop and recreate every
        // page.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHomePageLoaded(HomePageBean homePageBean) {
        if (getHostActivity() == null) {
            return;
        }
        getHostActivity().getSupportFragmentManager();
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        // Read from the old pager before the adapter is replaced; showTabs uses it to restore the
        // tab.
        currentTab = viewPager.getCurrentItem();
        // A new adapter on the child fragment manager per load, so pages are built from the new
        // tab list.
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        List<StoreTabBean> tabList = presenter.parseTabs(homePageBean.getChannels());
        showTabs(tabList);
        // The loop does not stop at a match, so the last matching tab wins: with prefix "a" and
        // keys "ab", "x", "ac", page 2 is selected. Indices past the adapter count are skipped.
        if (!TextUtils.isEmpty(tabPosition) && tabList != null) {//选中key以tabPosition开头的tab
            for (int i = 0; i < tabList.size(); i++) {
                if (tabList.get(i) != null && tabList.get(i).getKey() != null && tabList.get(i).getKey().startsWith(tabPosition) && i < pagerAdapter.getCount()) {
                    viewPager.setCurrentItem(i);
                }
            }
        }
    }

    @Override
    public void setPageVisible(boolean visible) {
        // Page start and end events fire only when visibility actually changes.
        if (visible && !this.pageVisible) {
            BEvent.umOnPageStart(getPageName());
        } else if (!visible && this.pageVisible) {
            BEvent.umOnPageEnd(getPageName());
        }
        this.pageVisible = visible;
    }

    @Override
    public String getPageName() {
        return "cartoon_home_page";
    }

    /**
     * Builds one fragment per tab, chosen by the tab's type; the tab list is set from outside
     * through setTabs.
     */
    public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
        public SparseArray<StoreChannelView> storeChannelViews = new SparseArray<>();

        /**
         * Returns null when no channel view is stored for the position.
         */
        public StoreChannelView getChannelView(int position) {
            return storeChannelViews.get(position);
        }

        public List<StoreTabBean> tabs;

        /**
         * Checks the type in order: category, chatstory, weekupdate, then inner tabs whose key
         * starts with the native activity list prefix; anything else becomes a StoreChannelView.
         * Presenter calls that fail are printed, and the fragment is still returned with the
         * arguments set so far.
         */
        private Fragment createFragment(int p) {
            String type = tabs.get(p).getType();
            StoreTabBean storeTabBean = tabs.get(p);

            if (type.equals("category")) {
                CategoryHomeFragment categoryHomeFragment = new CategoryHomeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("KEY", storeTabBean.getKey());
                bundle.putBoolean("STORE_CHANNEL", true);
                bundle.putBoolean("TITLE", false);
                categoryHomeFragment.setArguments(bundle);
                return categoryHomeFragment;
            } else if (type.equals("chatstory")) {
                StoryPageFragment storyPageFragment = new StoryPageFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("TITLE", false);
                try {
                    String bookJson = presenter.getChannelJson(p);
                    bundle.putString("DATA", bookJson);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                storyPageFragment.setArguments(bundle);
                return storyPageFragment;
            } else if (type.equals("weekupdate")) {
                WeekUpdateFragment weekUpdateFragment = new WeekUpdateFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("TITLE", false);
                try {
                    bundle.putSerializable("NAV_DATA", presenter.getNavData());
                    bundle.putString("ID", storeTabBean.getId());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                weekUpdateFragment.setArguments(bundle);
                return weekUpdateFragment;
            } else if (type.equals("inner") && storeTabBean.getKey().startsWith("native://activitylist")) {
                SubjectHomePage subjectHomePage = new SubjectHomePage();
                Bundle bundle = new Bundle();
                bundle.putBoolean("TITLE", false);
                subjectHomePage.setArguments(bundle);
                return subjectHomePage;
            }

            // Default channel page: navigation data and the tab id go into the arguments, and the
            // channel JSON is handed over directly as cached data.
            Bundle bundle = new Bundle();
            StoreChannelView storeChannelView = new StoreChannelView();

            try {
                bundle.putSerializable("NAV_DATA", presenter.getNavData());
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            bundle.putString("ID", storeTabBean.getId());
            bundle.putBoolean("TITLE", false);
            try {
                String bookJson = presenter.getChannelJson(p);
                storeChannelView.setCachedJson(bookJson);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            storeChannelView.setArguments(bundle);
            return storeChannelView;

        }

        public ChannelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setTabs(List<StoreTabBean> tabs) {
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            // Zero pages until setTabs gives a non-null list.
            return tabs != null ? tabs.size() : 0;
        }

        @Override
        public Fragment getItem(int p) {
            return createFragment(p);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Treating every page as changed makes notifyDataSetChanged rebuild all pages, so a
            // new tab list never shows stale fragments.
            return POSITION_NONE;
        }

        public List<StoreTabBean> getTabs() {
            return tabs;
        }
    }

}
