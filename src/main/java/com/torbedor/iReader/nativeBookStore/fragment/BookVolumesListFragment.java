/*
 * Shows the list of volumes for one book, given by the "bookId" argument, and opens a volume's
 * detail page when it is tapped. On creation it builds the title bar, a RecyclerView with a
 * divider decoration and a load-more adapter, then asks BookVolumesPresenter for the first page.
 * The presenter reports back through the VolumeListener callbacks showVolumes and setLoadingFlag,
 * which post to the application handler and drop the update if the activity is gone. The adapter's
 * load-more and retry hooks, and the error view's retry tap, all call presenter.loadVolumes()
 * again. A first-page failure shows a full-screen error view, while a later-page failure is shown
 * in the adapter footer.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import presenter.BookVolumesPresenter;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.model.BookVolumesItemBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import yj.VolumeListener;

import java.util.List;

public class BookVolumesListFragment extends BookStoreFragmentBase implements VolumeListener {

	public RecyclerView recyclerView;
	public BookVolumesAdapter adapter;
	public View errorView;
	public ViewStub loadingErrorStub;
	public BookVolumesPresenter presenter;
	public String bookId;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Reads the book id from the fragment arguments. An empty or missing id asks the fragment
		// manager to go back, but the view setup below still runs.
		bookId = getArguments().getString("bookId");
		if (TextUtils.isEmpty(bookId)) {
			BookStoreFragmentManager.getInstance().goBack();
		}
		View view = inflater.inflate(R.layout.book_voulumes_list_layout, null);
		// Views are looked up through rootView, not through the locally inflated view.
		attachGuesture(view);
		initViews();
		// The presenter is created after initViews because its callbacks use the adapter,
		// recyclerView and loadingErrorStub set up there.
		presenter = new BookVolumesPresenter(this, bookId);
		presenter.loadVolumes();
		return rootView;
	}

	public final void initViews() {
		ZYTitleBar titleBar = rootView.findViewById(R.id.book_volumes_list_titlebar);
		titleBar.setTitleRes(R.string.kr_book_volumes_list_title);
		titleBar.adjustForStatusBar();
		loadingErrorStub = (ViewStub) rootView.findViewById(R.id.store_loading_error);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.book_volumes_list_recyclerview);
		recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getContext()));
		recyclerView.addItemDecoration(new DividerDecoration());
		adapter = new BookVolumesAdapter(getActivity());
		recyclerView.setAdapter(adapter);
		adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				presenter.loadVolumes();
			}

			@Override
			public void onItemClick(View itemView) {
				// Each row's tag holds its bean, set in bindItemViewHolder, so the tapped view is
				// enough to find the book to open.
				BookVolumesItemBean item = (BookVolumesItemBean) itemView.getTag();
				BookStoreFragmentManager.getInstance().showBookDetail(item.bookId, "", item.bookName, item.author, item.isKrForbid,null);
				BEvent.gaEvent("KORdetails", "KORdetails_morebooks", null, null);
			}

			@Override
			public void onRetry() {
				presenter.loadVolumes();
			}
		});
		adapter.resetFooter();
	}

	/**
	 * Inflates the error stub only the first time it is needed and reuses that view on later
	 * failures. Each call hides the list and shows the error view.
	 */
	public final void showErrorView() {
		if (errorView == null) {
			errorView = loadingErrorStub.inflate();
			errorView.setBackgroundColor(APP.getResources().getColor(R.color.public_white));
			TextView errorView_text = errorView.findViewById(R.id.online_error_btn_retry);
			String text = APP.getString(R.string.cartoon_chapter_load_error);
			SpannableStringBuilder builder = new SpannableStringBuilder(text);
			// colour the part after the full-width comma differently
			int count = text.indexOf('，') + 1;
			ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.md_text_color));
			errorView_text.setTextColor(getResources().getColor(R.color.cartoon_bookmark_page));
			builder.setSpan(span, count, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			errorView_text.setText(builder);
			// A tap on the error text starts a new first-page load and swaps the list back into
			// view straight away, before any result arrives.
			errorView_text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.loadVolumes();
					errorView.setVisibility(View.GONE);
					recyclerView.setVisibility(View.VISIBLE);
				}
			});
		}
		recyclerView.setVisibility(View.INVISIBLE);
		errorView.setVisibility(View.VISIBLE);
	}

	@Override
	public void setLoadingFlag(final boolean isFirstPage) {
		IreaderApplication.getInstance().getHandler().post(new Runnable() {
			@Override
			public void run() {
				if (isActivityGone()) {
					return;
				}
				if (isFirstPage) {
					showErrorView();
				} else {
					adapter.showLoadError();
				}
			}
		});
	}

	@Override
	public void showVolumes(final boolean isFirstPage, final boolean hasMore, final List<BookVolumesItemBean> list) {
		IreaderApplication.getInstance().getHandler().post(new Runnable() {
			@Override
			public void run() {
				if (isActivityGone()) {
					return;
				}
				if (isFirstPage) {
					adapter.setItems(list);
				} else {
					adapter.addItems(list);
				}
				if (!hasMore) {
					adapter.markLoadEnd();
				}
			}
		});
	}

	/**
	 * Draws a thin divider below every item except the last one.
	 */
	public static class DividerDecoration extends RecyclerView.ItemDecoration {

		public Paint paint;

		public int dividerHeight = Util.dipToPixel(APP.getAppContext(), 0.5f);

		public DividerDecoration() {
			paint = new Paint();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.parseColor("#eeeeee"));
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			outRect.set(0, 0, 0, dividerHeight);
		}

		@Override
		public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
			int childCount = parent.getChildCount();
			for (int i = 0; i < childCount - 1; i++) {
				View view = parent.getChildAt(i);
				c.drawRect(0, view.getBottom(), parent.getMeasuredWidth(), view.getBottom() + dividerHeight, paint);
			}
		}
	}

	/**
	 * Uses a single view type, and each row is a plain TextView showing the volume's book name.
	 */
	public static class BookVolumesAdapter extends BaseRVLoadMoreAdapter<BookVolumesItemBean> {

		public BookVolumesAdapter(Activity context) {
			super(context);
		}

		@Override
		public int getItemType(int position) {
			return 0;
		}

		@Override
		public void bindItemViewHolder(BaseRVHolder holder, int position) {
			BookVolumesItemBean itemBean = items.get(position);
			TextView volumes_title = (TextView) holder.itemView;
			volumes_title.setText(itemBean.bookName);
			holder.itemView.setTag(itemBean);
			holder.itemView.setOnClickListener(itemClickListener);
		}

		@Override
		public BaseRVHolder createItemViewHolder(ViewGroup parent, int viewType) {
			TextView volumes_title = new TextView(activity);
			volumes_title.setGravity(Gravity.CENTER_VERTICAL);
			volumes_title.setTextSize(15);
			volumes_title.setTextColor(APP.getResources().getColor(R.color.book_list__general__333333));
			volumes_title.setPadding(Util.dipToPixel(APP.getAppContext(), 16), 0, 0, 0);
			volumes_title.setBackgroundResource(R.drawable.ripple_rect_bg);
			volumes_title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(), 60)));
			return BaseRVHolder.create(activity, volumes_title);
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public BookVolumesItemBean createFooterItem() {
			// Builds the placeholder bean the base adapter uses for its footer, with mLoadStatus
			// set to 0.
			BookVolumesItemBean loadMoreBean = new BookVolumesItemBean();
			loadMoreBean.mLoadStatus = 0;
			return loadMoreBean;
		}

		/**
		 * One listener is shared by all rows. It checks loadMoreListener for null because that
		 * listener is attached after the adapter is built.
		 */
		public View.OnClickListener itemClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (loadMoreListener != null) {
					loadMoreListener.onItemClick(v);
				}
			}
		};

	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops the adapter reference when the fragment leaves its activity.
		adapter = null;
	}

	@Override
	public String getPageName() {
		return null;
	}
}
