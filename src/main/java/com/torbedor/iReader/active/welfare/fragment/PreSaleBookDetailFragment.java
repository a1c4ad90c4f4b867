/*
 * Shows the detail page of one pre-sale book and lets the user place a pre-order. onViewCreated
 * first binds the widgets through initViews. Only when arguments are present does it build a
 * PreSaleDetailPresenter from the id and book id strings and ask it to load. onDataBound receives
 * the loaded PreSaleInfoBean and fills the header, the sale window and the book card. It then sets
 * the order button either to an ordered state with no listener, or to forward taps to the
 * presenter's orderPresale.
 */
package com.torbedor.iReader.active.welfare.fragment;

import statistics.EventParams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.CommonViewFragment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import hk.ImageLoader;

import presenter.PreSaleDetailPresenter;

/**
 * 预售活动
 */
public class PreSaleBookDetailFragment extends CommonViewFragment<PreSaleInfoBean> {
    public ZYTitleBar titleBar;
    public static final String ARG_BOOK_ID = "book_id";
    public static final String ARG_ID = "id";
    public ImageView headImage;
    public TextView headText;
    public TextView contentText;
    public TextView saleTimeText;

    public ImageView coverImage;
    public TextView bookNameText;
    public TextView authorText;
    public TextView descText;
    public TextView upTimeText;
    public TextView orderButton;
    public PreSaleDetailPresenter presenter;

    /**
     * Must run after onCreateView has set rootView, since every lookup goes through it. It also
     * logs a page_show event, so each call counts as one page view.
     */
    public final void initViews() {
        BEvent.umEvent("page_show", EventParams.of("page_name", "pre_sale_page_info"));
        titleBar = rootView.findViewById(R.id.public_title);
        titleBar.adjustForStatusBar();
        titleBar.setTitleRes(R.string.pre_sale_title);
        titleBar.getLeftIconView().setOnClickListener(view -> handleBackPressed());
        headImage = rootView.findViewById(R.id.iv_head);
        headText = rootView.findViewById(R.id.tv_head);
        contentText = rootView.findViewById(R.id.tv_pre_content);
        saleTimeText = rootView.findViewById(R.id.tv_pre_sale_time);
        coverImage = rootView.findViewById(R.id.iv_pre_sale_cover);
        bookNameText = rootView.findViewById(R.id.tv_pre_sale_book_name);
        authorText = rootView.findViewById(R.id.tv_pre_sale_author);
        descText = rootView.findViewById(R.id.tv_pre_sale_des);
        orderButton = rootView.findViewById(R.id.pre_sale_order_btn);
        upTimeText = rootView.findViewById(R.id.tv_book_pre_sale_time);
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Puts the button into the same state onDataBound shows when the status flag is true:
     * disabled, labelled pre_sale_btn_1, and with no listener, so a tap no longer reaches the
     * presenter.
     */
    public void disableOrderButton() {
        orderButton.setEnabled(false);
        orderButton.setText(R.string.pre_sale_btn_1);
        orderButton.setOnClickListener(null);
    }

    @Override
    public void onDataBound(final PreSaleInfoBean book) {
        ImageLoader.displayImage(headImage, book.getTitle_pic());
        headText.setText(book.getTitle());
        contentText.setText(book.getDesc());
        // The sale window is the localized prefix, then the start month-day, a long dash and the
        // end month-day, both formatted by Util.getFormatMonthDay.
        String saleTime = APP.getString(R.string.text_active_time) + Util.getFormatMonthDay(book.getStart_time()) + "———" + Util.getFormatMonthDay(book.getEnd_time());
        saleTimeText.setText(saleTime);
        ImageLoader.displayImage(coverImage, book.getPic());
        bookNameText.setText(book.getBook_name());
        authorText.setText(APP.getString(R.string.book_detail_author) + book.getBook_author());
        descText.setText(book.getBookdescription());
        // The listing time reuses the start time, so it always matches the first date shown in the
        // sale window.
        String upTime = APP.getString(R.string.book_detail_up_time) + Util.getFormatMonthDay(book.getStart_time());
        upTimeText.setText(upTime);
        // The true branch leaves the button exactly as disableOrderButton does. The false branch
        // only sets the pre_sale_btn_0 label and a click listener.
        if (book.isStatus()) {
            orderButton.setText(R.string.pre_sale_btn_1);
            orderButton.setOnClickListener(null);
            orderButton.setEnabled(false);
        } else {
            orderButton.setText(R.string.pre_sale_btn_0);
            orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the bean bound at this moment, so the logged activity
                    // id and book name belong to the book currently shown.
                    BEvent.umEvent("activity_operation",
                            EventParams.of("operation", "click_pre_sale_button", "activity_id", String.valueOf(book.getId()), "activity_name", book.getBook_name()));
                    presenter.orderPresale();
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreation, so the layout is inflated only on the first
        // call and the same tree is returned afterwards. It is inflated without a parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.pre_sale_layout, null);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        Bundle arguments = getArguments();
        // Without arguments no presenter is created and nothing is loaded.
        if (arguments != null) {
            String id = arguments.getString(ARG_ID);
            String bookId = arguments.getString(ARG_BOOK_ID);
            presenter = new PreSaleDetailPresenter(this, id, bookId);
            presenter.loadDetail();
        }
    }
}
