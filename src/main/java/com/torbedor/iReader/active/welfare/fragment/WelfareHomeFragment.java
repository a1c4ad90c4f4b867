/*
 * Hosts the welfare tabs in a ViewPager. onViewCreated wires the views, creates the presenter and
 * asks it for the tab list. The presenter reports back through showLoadingProgress,
 * hideLoadingProgress, onTabsLoaded and onDataError, and each of these posts its UI work to
 * handler. onTabsLoaded fills the tab titles and the pager adapter, then selects a page from
 * pendingTab. HomePagerAdapter builds one child fragment per tab, chosen by the tab label.
 */
package com.torbedor.iReader.active.welfare.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import welfareview.WelfareHomeView;

import errorview.LoadErrorView;

import em.TabLayoutUtil;

import statistics.EventParams;

import presenter.WelfarePresenter;

import welfaredata.WelfareTab;

/**
 * 发现-福利home
 */
public class WelfareHomeFragment extends BookStoreFragmentBase implements WelfareHomeView {
	public ZYTitleBar titleBar;
	public View loadingProgress;
	public LoadErrorView loadingErrorHelper;
	public ViewPager viewPager;
	public TabLayout tabLayout;
	public HomePagerAdapter pagerAdapter;
	public WelfarePresenter presenter;
	/**
	 * The most recent MissionRewardFragment built by createFragment; it is replaced each time a
	 * label-3 page is created.
	 */
	public MissionRewardFragment missionFragment;
	// 加载完成后要选中的tab类型
	public int pendingTab;

	@Override
	public void onDataError() {
		// Posting lets the presenter call this from any thread. The null check covers layouts with
		// no error stub.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (loadingErrorHelper != null) {
					loadingErrorHelper.show();
				}
				hideLoadingProgress();
			}
		});
	}

	@Override
	public void hideLoadingProgress() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// INVISIBLE hides the progress view but keeps its space in the layout.
				loadingProgress.setVisibility(View.INVISIBLE);
			}
		});
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated root is kept and returned again if the view is recreated; it is inflated
		// without a parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.welfare_home_layout, null);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewPager = (ViewPager) findViewById(R.id.home_viewpager);
		// The child fragment manager makes the tab fragments belong to this fragment.
		pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		titleBar = (ZYTitleBar) findViewById(R.id.home_title);
		titleBar.getLeftIconView().setVisibility(View.VISIBLE);
		titleBar.setTitleRes(R.string.welfare_title);
		tabLayout = (TabLayout) findViewById(R.id.home_tab);
		loadingProgress = findViewById(R.id.home_loading_progress);
		// Logs an analytics event for each page selection, using the tab label.
		viewPager.addOnPageChangeListener(pageChangeListener);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(final int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		titleBar.getLeftIconView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WelfareHomeFragment.this.handleBackPressed();
			}
		});
		//加载错误
		ViewStub errorViewStub = rootView.findViewById(com.torbedor.read.storytube.R.id.loading_error_view_stub);
		// When the stub is absent, loadingErrorHelper stays null, and onDataError checks for that.
		if (errorViewStub != null) {
			loadingErrorHelper = LoadErrorView.create(errorViewStub, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//重新加载
					presenter.loadTabs();
				}
			});
		}
		// 加载tabs
		presenter = new WelfarePresenter(this);
		// onTabsLoaded posts its work to handler, so tab population runs after the tab wiring
		// below has finished.
		presenter.loadTabs();
		tabLayout.setupWithViewPager(viewPager);
		TabLayoutUtil.bindViewPager(tabLayout, viewPager);
		TabLayoutUtil.addTabSelectionStyling(tabLayout);
		BEvent.umEvent("page_show", EventParams.of("page_name", "discover_welfare_page"));
	}

	@Override
	public void showLoadingProgress() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				loadingProgress.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void onTabsLoaded(final List<WelfareTab> tabs) {
		//在主线程刷新
		handler.post(new Runnable() {
			@Override
			public void run() {
				List<String> taskTitles = new ArrayList<>();
				for (WelfareTab t : tabs) {
					taskTitles.add(t.title);
				}
				// Titles go into the TabLayout first; setTabs then rebuilds the pages through
				// notifyDataSetChanged.
				TabLayoutUtil.populateTabsDefault(tabLayout, taskTitles, true);
				pagerAdapter.setTabs(tabs);
				hideLoadingProgress();
				// A pendingTab of 0 selects nothing. Positions assume label 1 can only be first
				// and label 4 only last. For example, labels [1,2,3,4] with pendingTab 3 select
				// index 2, and labels [2,3] select index 1. tabs must be non-empty here.
				if (pendingTab > 0) {
					if (pendingTab == 4 && tabs.get(tabs.size() - 1).label == 4) {
						viewPager.setCurrentItem(tabs.size() - 1);
						return;
					}
					if (pendingTab == 1 && tabs.get(0).label == 1) {
						viewPager.setCurrentItem(0);
						return;
					}
					if (pendingTab == 2) {
						if (tabs.get(0).label == 1) {
							viewPager.setCurrentItem(1);
						} else {
							viewPager.setCurrentItem(0);
						}
						return;
					}
					if (pendingTab == 3) {
						if (tabs.get(0).label == 1) {
							viewPager.setCurrentItem(2);
						} else {
							viewPager.setCurrentItem(1);
						}
						return;
					}
				}
			}
		});
	}

	@Override
	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		return super.handleKeyDown(keyCode, event);
	}

	@Override
	public String getPageName() {
		return "discover_welfare_page";
	}

	public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Skips positions that lie beyond the current tab list.
			if (pagerAdapter != null && pagerAdapter.tabs != null && pagerAdapter.tabs.size() > position) {
				int label = pagerAdapter.tabs.get(position).label;
				String eventName;
				switch (label) {
					case 1:
						eventName = "newuser";
						break;
					case 2:
						eventName = "taskreward";
						break;
					case 3:
						eventName = "activity";
						break;
					// Label 4 and any unknown label are logged with an empty name.
					default:
						eventName = "";
				}
				BEvent.firebaseEvent("welfare_click", eventName);
			}

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	public class HomePagerAdapter extends FragmentPagerAdapter {
		/**
		 * Null until setTabs; getCount then reports 0 pages.
		 */
		public List<WelfareTab> tabs;

		public HomePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public void setTabs(List<WelfareTab> tabs) {
			this.tabs = tabs;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return tabs == null ? 0 : tabs.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the ViewPager drop every page on notifyDataSetChanged, so a new
			// tab list recreates the pages.
			return POSITION_NONE;
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls this only when no fragment already exists for the
			// position under the child manager.
			return createFragment(position);
		}

		@Nullable
		@Override
		public CharSequence getPageTitle(int position) {
			return tabs.get(position).title;
		}

		private Fragment createFragment(int position) {
			Fragment fr;
			// The label picks the page type. Labels other than 3 and 4 get a WelfareCommonFragment
			// that receives the label as the string argument LABEL and a TITLE flag of false.
			if (tabs.get(position).label == 3) {
				fr = missionFragment = new MissionRewardFragment();
			} else if (tabs.get(position).label == 4) {
				//预售tab
				fr = new PreSaleListFragment();
			} else {
				fr = new WelfareCommonFragment();
				Bundle args = new Bundle();
				args.putString("LABEL", String.valueOf(tabs.get(position).label));
				args.putBoolean("TITLE", false);
				fr.setArguments(args);
			}
			return fr;
		}
	}
}
