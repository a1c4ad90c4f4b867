/*
 * Lists the user's coupons in a view pager and, when opened from a payment flow, lets the user
 * choose one. onCreate reads three extras (the fee-flow flag, the coupon list and the preselected
 * position) before initViews runs. The flag decides the page count and whether tabs or the confirm
 * button are shown. Each page is a CouponFragment whose "type" argument comes from its position.
 * onCouponSelected records the user's choice in selectedCoupon and selectedPosition, and
 * onOkClicked passes that choice to BookOpenHelper.applyCoupon and closes the screen.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowRelativeLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.databinding.VoucherLayoutBinding;
import com.torbedor.read.kt.fragment.CouponFragment;

import vj.BookOpenHelper;

import java.util.ArrayList;
import java.util.List;

import em.TabLayoutUtil;

/**
 * 优惠券列表
 */
public class ActivityCoupon extends FragmentActivityBase {
	public ZYViewPager viewPager;
	public boolean fromFee = false;
	public VoucherLayoutBinding binding;
	public int selectedPosition;//被选中的item位置
	public MaterialButton confirmButton;
	public ArrayList<CouponBean> couponList;
	/**
	 * Last coupon reported by onCouponSelected; it is ignored at confirm time when
	 * selectedPosition is -1.
	 */
	public CouponBean selectedCoupon;

	/**
	 * Built as a field initializer, so it exists before onCreate; initViews attaches it to the
	 * pager. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches
	 * the resumed state.
	 */
	public FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
		// Maps each page position to its created fragment; getItem adds entries and destroyItem
		// removes them.
		public SparseArray<CommonFragmentBase> fragments = new SparseArray<>();

		@Override
		public int getItemPosition(@NonNull Object object) {
			// POSITION_NONE tells the pager that every page is stale after a data-set change, so
			// pages are rebuilt instead of reused.
			return PagerAdapter.POSITION_NONE;
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			fragments.remove(position);
		}

		@Override
		public int getCount() {
			// The fee flow has one page (available coupons only); otherwise there are two pages,
			// matching the two tabs.
			return fromFee ? 1 : 2;
		}

		@NonNull
		@Override
		public Fragment getItem(int position) {
			Fragment fragment = new CouponFragment();
			Bundle bundle = new Bundle();
			// Example: page 1 in the normal flow gets type 3.
			bundle.putInt("type", position == 0 ? 0 : 3);//0可用，3不可用
			fragment.setArguments(bundle);
			((SparseArray) fragments).put(position, fragment);
			return fragment;
		}
	};

	/** Opens the coupon (voucher) records; from a non-activity context in a new task. */
	public static void start(android.content.Context context) {
		Intent intent = new Intent(context, ActivityCoupon.class);
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public void onCreate(Bundle savedInstanceState) {
		mIsInitBaseStatusBar = true;
		super.onCreate(savedInstanceState);
		binding = VoucherLayoutBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		Intent intent = getIntent();
		fromFee = intent.getBooleanExtra("isFromFee", false);
		// Null when the caller did not supply the extra; the cast to ArrayList is unchecked.
		couponList = (ArrayList<CouponBean>) intent.getSerializableExtra("couponBeanList");
		// Defaults to 0, the first coupon, when the caller gives no position.
		selectedPosition = intent.getIntExtra("selectedPosition", 0);
		initViews();
		BEvent.firebaseScreenEvent("my_coupons");
	}

	public final void initViews() {
		confirmButton = binding.mbtnOk;
		confirmButton.setOnClickListener(this::onOkClicked);

		ZYTitleBar titleBar = findViewById(R.id.public_top);
		titleBar.setTitleRes(R.string.account_detail_discount_record);
		TabLayout tabLayout = findViewById(R.id.public_tablayout);
		viewPager = findViewById(R.id.vouncher_viewpager);

		// In the fee flow the tabs are hidden because only one page exists, and the confirm button
		// is how the choice gets applied.
		if (fromFee) {
			ZYShadowRelativeLayout relativeLayout = findViewById(R.id.coupon_detail_root_layout);
			relativeLayout.setShadowHeight(getResources().getDimensionPixelOffset(R.dimen.default_public_top_hei));
			tabLayout.setVisibility(View.GONE);
			confirmButton.setVisibility(View.VISIBLE);
		} else {
			List<String> list = new ArrayList<>();
			list.add(APP.getString(R.string.tab_avaliable));
			list.add(APP.getString(R.string.tab_unavailable));
			TabLayoutUtil.setTabTitles(tabLayout, list);
			TabLayoutUtil.bindViewPager(tabLayout, viewPager);
			confirmButton.setVisibility(View.GONE);
		}
		// Set last, after the fee flag has already fixed the page count that getCount reports.
		viewPager.setAdapter(pagerAdapter);
	}

	public void onCouponSelected(CouponBean item) {
		if (item != null) {
			selectedCoupon = item;

			// A deselected item sets -1, which makes onOkClicked apply no coupon.
			if (item.isSelected) {
				selectedPosition = item.position;
			} else {
				selectedPosition = -1;
			}
		}
	}

	public void finish() {
		super.finish();
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
	}

	public void onOkClicked(View view) {
		// Ignores clicks while the activity is finishing or before initViews has set the pager.
		if (isFinishing() || viewPager == null || pagerAdapter == null) return;
		Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
		if (fragment instanceof CouponFragment) {
			// Passes null and -1 when the user cleared the selection; otherwise it passes the
			// stored coupon and its position.
			BookOpenHelper.applyCoupon(selectedPosition == -1 ? null : selectedCoupon, selectedPosition);
			finish();
		}
	}
}
