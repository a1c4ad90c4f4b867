/*
 * An auto-advancing, endlessly looping image carousel built on a ViewPager, with indicator dots,
 * an optional curved bottom edge and analytics events for exposure and clicks. setDatas turns the
 * item list into page views, then setViews rebuilds the dots, installs or refreshes the
 * LoopPagerAdapter, jumps to a page near the middle of its 1000 virtual pages that maps to the
 * first item, and attaches a page listener that moves the dots and reports exposure. A Handler
 * message chain advances one page every four seconds. Touches, window visibility and detaching
 * stop and restart that chain. The nested BannerPager decides from the accumulated drag whether to
 * keep touches away from scrolling parents.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;

import hk.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import banner.BannerDeleteHelper;

import app.deeplink.AnalyticsHelper;

public class BannerLayout extends FrameLayout {
    /**
     * Width-to-height ratio used by calcHeight; for example, a width of 1080 px gives (int)(1080 /
     * 4.1566267) = 259 px.
     */
    public static final float ASPECT_RATIO = 4.1566267f;
    public List<? extends BannerItem> datas;
    public OnBannerItemClickListener itemClickListener;
    public ViewPager viewPager;
    public LinearLayout indicatorContainer;
    public Drawable selectedDot;
    public Drawable normalDot;
    public int itemHorizontalMargin;
    public int cornerRadius;
    /**
     * Raw ViewPager page index (0..999), not an item index; getCurrentPosition reduces it modulo
     * itemCount.
     */
    public int currentIndex;
    /**
     * Number of data items, which can differ from the number of page views: two items produce four
     * views.
     */
    public int itemCount;
    public final int autoPlayMsg = 1000;
    /**
     * Equal to autoPlayMsg, so the message the handler re-sends is handled by the same branch
     * again, and the chain keeps advancing until stopAutoPlay removes it.
     */
    public final int pageMsg = 1000;
    public boolean autoPlay = true;
    public boolean showArc = false;
    /**
     * Milliseconds between automatic page advances.
     */
    public final int autoPlayDelay = 4000;
    public Paint bgPaint;
    public Paint arcPaint;
    public RectF arcRect;
    public int arcHeight;
    public int bannerStyle;
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_DELETE = 1;
    /**
     * Passed unchanged to BannerDeleteHelper.showBannerAt for STYLE_DELETE items; defaults to 2
     * when read from attributes.
     */
    public int deleteMode;
    public OnPageSelectedCallback pageSelectedCallback;
    public String channelId;

    public BannerLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Only onMeasure uses this, and only for STYLE_DELETE; the cast truncates toward zero.
     */
    public int calcHeight(int width) {
        int height = (int) (width / ASPECT_RATIO);
        return height;
    }

    /**
     * Pending messages are cleared first, so repeated calls never run two advance chains at once.
     */
    public void startAutoPlayDelayed(int delay) {
        stopAutoPlay();
        if (autoPlay) {
            handler.sendEmptyMessageDelayed(autoPlayMsg, delay);
        }
    }

    public void stopAutoPlay() {
        // Passing null removes every message and callback on this handler, which carries only the
        // autoplay chain.
        handler.removeCallbacksAndMessages(null);
    }

    public void startAutoPlay() {
        stopAutoPlay();
        if (autoPlay) {
            handler.sendEmptyMessageDelayed(autoPlayMsg, autoPlayDelay);
        }
    }

    /**
     * The next advance is scheduled before the page changes, so the chain goes on as long as
     * autoPlay stays true; clearing autoPlay ends it at the next message.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == autoPlayMsg) {
                if (viewPager != null && autoPlay) {
                    handler.sendEmptyMessageDelayed(pageMsg, autoPlayDelay);
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
            }
            return false;
        }
    });

    /**
     * currentPosition is an item index; there is one dot per item, so for two items only the first
     * two dots exist, even though there are four views.
     */
    public final void updateIndicatorDots(int currentPosition) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            final ImageView dot = (ImageView) indicatorContainer.getChildAt(i);
            dot.setImageDrawable(i == currentPosition ? selectedDot : normalDot);
        }
    }


    /**
     * Children are drawn first. A white strip arcHeight tall is then painted in an offscreen layer
     * across the bottom, and a circle is cleared out of that layer. The circle passes through the
     * strip's top corners and touches the bottom at mid-width, so only the two corner regions stay
     * white and the banner gets a downward-bulging bottom edge. The layer holds only the strip, so
     * clearing the rest of the circle does not affect the children.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        try {
            if (showArc) {
                int saveCount;
                // The saveLayer overload without save flags exists only from API 21.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
                } else {
                    saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
                }
                arcRect.set(0, getMeasuredHeight() - arcHeight, getMeasuredWidth(), getMeasuredHeight());
                canvas.drawRect(arcRect, bgPaint);

                // Radius of the circle through both bottom corners and the top of the arc
                float r = (getMeasuredWidth() / 2f * getMeasuredWidth() / 2f + arcHeight * arcHeight) / (2 * arcHeight);
                canvas.drawCircle(getMeasuredWidth() / 2f, getMeasuredHeight() - r, r, arcPaint);
                canvas.restoreToCount(saveCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Autoplay pauses while a finger is down and restarts with the full four-second delay on
     * release or cancel, so a page never flips under the user's finger.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * One-shot item offset, set by setDatasAndRestore and reset to 0 once setViews applies it.
     */
    public int restorePosition = 0;

    /**
     * Styled attributes are read by raw index within R.styleable.BannerLayout, so these indices
     * must keep matching the declared attribute order.
     */
    public final void init(Context context, AttributeSet attrs, int defStyle) {
        int layoutMarginBottom = 0;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerLayout, defStyle, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveAttributeDataForStyleable(context, R.styleable.BannerLayout, attrs, typedArray, defStyle, 0);
            }

            // This bottom margin is applied to the pager and also used below to place the dots.
            layoutMarginBottom = typedArray.getDimensionPixelOffset(0, 0);
            itemHorizontalMargin = typedArray.getDimensionPixelOffset(2,
                    getResources().getDimensionPixelOffset(R.dimen.dp_15));
            cornerRadius = typedArray.getDimensionPixelOffset(1,
                    getResources().getDimensionPixelOffset(R.dimen.dp_5));

            selectedDot = typedArray.getDrawable(4);
            normalDot = typedArray.getDrawable(6);

            bannerStyle = typedArray.getInt(3, STYLE_DEFAULT);
            deleteMode = typedArray.getInt(5, 2);
            typedArray.recycle();
        } else {
            itemHorizontalMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            cornerRadius = getResources().getDimensionPixelOffset(R.dimen.dp_5);
        }
        // Height of the strip that the arc is cut from.
        arcHeight = Util.dipToPixel(getContext(), 15);
        viewPager = new BannerPager(getContext());
        LayoutParams vpLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        vpLayoutParams.bottomMargin = layoutMarginBottom;

        addView(viewPager, vpLayoutParams);

        indicatorContainer = new LinearLayout(getContext());
        indicatorContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams indicatorLLContainerLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorLLContainerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // Centres the dots vertically inside the pager's bottom margin; for example, a 40 px
        // margin and a 10 px selected dot give (40 - 10) / 2 = 15 px.
        if (layoutMarginBottom > 0 && selectedDot != null) {
            indicatorLLContainerLayoutParams.bottomMargin = (layoutMarginBottom - selectedDot.getIntrinsicHeight()) / 2;
        } else {
            indicatorLLContainerLayoutParams.bottomMargin = Util.dipToPixel(getContext(), 10);
        }
        addView(indicatorContainer, indicatorLLContainerLayoutParams);
        // Runs after the attributes are read, so it only fills in dot drawables the XML did not
        // supply.
        initDefaultDots(context);
    }

    /**
     * itemPosition may be a raw page index; it is reduced modulo the list size, so page 499 with
     * three items is reported as position 1. Only StoreImageBean items are tracked, and exposure
     * events leave out the URL that click events carry.
     */
    public void trackBanner(List<? extends BannerItem> datas, String event, int itemPosition) {
        if (datas == null) return;
        itemPosition = itemPosition % datas.size();
        if (datas.size() > itemPosition && datas.get(itemPosition) instanceof StoreImageBean) {
            StoreImageBean bean = (StoreImageBean) datas.get(itemPosition);
            if ("banner_expose".equals(event)) {
                AnalyticsHelper.tracker.trackPairs(event,
                        "banner_id", bean.getID(),
                        "banner_channel", channelId,
                        "position", String.valueOf(itemPosition)
                );
            } else {
                AnalyticsHelper.tracker.trackPairs(event,
                        "banner_id", bean.getID(),
                        "banner_url", bean.getValue(),
                        "banner_channel", channelId,
                        "position", String.valueOf(itemPosition)
                );
            }
        }
    }

    /**
     * Returns null when no list is set; otherwise the item under the current page.
     */
    public BannerItem getCurrentData() {
        int currentPosition = getCurrentPosition();
        if (datas != null && datas.size() > currentPosition) {
            return datas.get(currentPosition);
        }
        return null;
    }

    /**
     * Example: currentIndex 502 with three items gives position 1. With no items it returns 0.
     */
    public int getCurrentPosition() {
        if (itemCount > 0) {
            return currentIndex % itemCount;
        }
        return 0;
    }


    public List<? extends BannerItem> getDatas() {
        return datas;
    }

    public ViewPager getPager() {
        return viewPager;
    }

    /**
     * recordPosition is applied as an item offset by setViews, which setDatas calls straight away.
     */
    public void setDatasAndRestore(List<? extends BannerItem> dataUrls, int recordPosition) {
        restorePosition = recordPosition;
        setDatas(dataUrls);
    }

    public void clearViews() {
        if (viewPager != null) {
            viewPager.removeAllViews();
        }
    }

    /**
     * Must run after itemCount is set, since the dot count comes from it rather than from
     * views.size().
     */
    private void setViews(@NonNull List<View> views) {
        indicatorContainer.removeAllViews();

        for (int i = 0; i < itemCount; i++) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(normalDot);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = Util.dipToPixel(getContext(), 3);
            params.rightMargin = Util.dipToPixel(getContext(), 3);
            indicatorContainer.addView(imageView, params);
        }

        // Cleared before the new views go in, so the old listener does not report their page change.
        viewPager.clearOnPageChangeListeners();
        // A reused adapter gets the new views through notifyDataSetChanged, and getItemPosition
        // then drops pages whose views are gone.
        if (viewPager.getAdapter() != null) {
            ((LoopPagerAdapter) viewPager.getAdapter()).updateViews(views);
        } else {
            LoopPagerAdapter adapter = new LoopPagerAdapter(views);
            viewPager.setAdapter(adapter);
        }

        // Start in the middle of the looping pages, aligned to the first item
        final int START_POSITION = 500;
        // Example: three items give 500 - 500 % 3 = 498, a multiple of 3, so the first page shown
        // is item 0. Two items (four views) give 500, and 500 % 4 = 0.
        int initialPosition = itemCount > 0 ? START_POSITION - START_POSITION % itemCount : 0;
        // A single view has only one adapter page, so page 0 is the only valid index.
        initialPosition = views.size() < 2 ? 0 : initialPosition;

        // Example: three items and restorePosition 4 give 498 + 4 % 3 = 499, which is item 1. A
        // stored 0 needs no shift, because the start page already maps to item 0.
        if (restorePosition > 0 && itemCount > 0) {
            initialPosition += restorePosition % itemCount;
            restorePosition = 0;
        }

        currentIndex = initialPosition;
        // The jump happens before the listener is attached, so it is neither tracked as exposure
        // nor passed to pageSelectedCallback.
        viewPager.setCurrentItem(currentIndex, false);

        updateIndicatorDots(itemCount > 0 ? initialPosition % itemCount : 0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // currentIndex keeps the raw page, while pos becomes the item index used for the
                // dots, the callback and datas.
                currentIndex = pos;
                pos = pos % itemCount;
                updateIndicatorDots(pos);

                // The raw page index is passed on; trackBanner does the modulo itself.
                trackBanner(datas, "banner_expose", currentIndex);

                if (null != pageSelectedCallback) {
                    pageSelectedCallback.onPageSelected(datas.get(pos), pos);
                }

            }
        });

        // Restarting also clears any advance still pending from the previous data set.
        if (autoPlay) {
            startAutoPlay();
        }
    }

    /**
     * Maps 1000 virtual pages onto the view list modulo its size, so swiping in either direction
     * from the middle looks endless.
     */
    public class LoopPagerAdapter extends PagerAdapter {
        @NonNull
        public List<View> views;

        public LoopPagerAdapter(List<View> views) {
            this.views = views;
        }


        public void updateViews(@NonNull List<View> views) {
            this.views = views;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // One view (or none) gives a single page, so nothing can be swiped.
            return views.size() < 2 ? 1 : 1000;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            if (views.size() > 0) {
                View view = views.get(position % views.size());
                // A View may have only one parent, so a view still attached from another position
                // is detached before being added again.
                if (container.equals(view.getParent())) container.removeView(view);
                container.addView(view);
                return view;
            } else {
                // With an empty list, a detached placeholder is returned to fill the single page.
                return new View(getContext());
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // After updateViews, views that are no longer in the list return POSITION_NONE, so
            // ViewPager destroys them and instantiates the new ones.
            return views.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Views of the current list stay attached, since another position may be showing them.
            if (!views.contains(object)) container.removeView((View) object);
        }
    }

    /**
     * position is the item index fixed when the view was created. A click is tracked only when a
     * listener is set.
     */
    private void onBannerClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
            trackBanner(datas, "banner_click", position);
        }
    }

    /**
     * Only the raw page index is saved. Restoring sets the field but does not move the pager, and
     * a later setViews overwrites it.
     */
    public static class SavedState extends BaseSavedState {
        public int currentIndex;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentIndex);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        /**
         * Reads the fields in the same order writeToParcel wrote them.
         */
        public SavedState(Parcel in) {
            super(in);
            currentIndex = in.readInt();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    /**
     * In STYLE_DELETE, an exact width with a loose height makes the height exact from the aspect
     * ratio; in every other case measuring is left to FrameLayout.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if ((STYLE_DELETE == bannerStyle) && (widthSize > 0) && (MeasureSpec.EXACTLY == widthMode) && (MeasureSpec.EXACTLY != heightMode)) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(calcHeight(widthSize), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState of this class.
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        currentIndex = savedState.currentIndex;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState saved = new SavedState(superState);
        saved.currentIndex = currentIndex;
        return saved;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Autoplay runs only while both the window and this view are visible; any other
        // combination stops it.
        if (visibility == VISIBLE && getVisibility() == VISIBLE) {
            if (autoPlay) {
                startAutoPlay();
            }
        } else {
            stopAutoPlay();
        }
    }

    /**
     * Takes effect at the next start call, and also at the next pending message, because the
     * handler rechecks the flag.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
    public void setChannelID(String channelID) {
        this.channelId = channelID;
    }

    /**
     * Item views are built first, then setViews installs them. An empty list leaves no views, and
     * the adapter falls back to a placeholder page.
     */
    public void setDatas(List<? extends BannerItem> data) {
        this.datas = data;
        List<View> views = new ArrayList<>();
        itemCount = datas.size();
        if (itemCount >= 1) {
            if (itemCount < 2) {
                views.add(createItemView(data.get(0).getUrl(), 0));
            } else if (itemCount < 3) {
                // With two items the views are repeated to fill the loop
                views.add(createItemView(data.get(0).getUrl(), 0));
                views.add(createItemView(data.get(1).getUrl(), 1));
                // ViewPager keeps a neighbour page on each side; with only two views, both
                // neighbours would need the same View, which cannot sit in two places, so the pair
                // is repeated as four views.
                views.add(createItemView(data.get(0).getUrl(), 0));
                views.add(createItemView(data.get(1).getUrl(), 1));
            } else {
                for (int i = 0; i < data.size(); i++) {
                    views.add(createItemView(data.get(i).getUrl(), i));
                }
            }
        }
        // INVISIBLE keeps the indicator's space in the layout while hiding the dots for a single
        // item.
        setIndicatorShow(itemCount > 1);
        setViews(views);
    }

    public void setIndicatorShow(boolean show) {
        if (indicatorContainer != null) {
            indicatorContainer.setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener mOnBannerItemClickListener) {
        this.itemClickListener = mOnBannerItemClickListener;
    }

    /**
     * position is the item index, so duplicated views for two items still report 0 or 1. In
     * STYLE_DELETE the image setup is handed to BannerDeleteHelper and url is not used here. Each
     * page is wrapped in a FrameLayout so the horizontal margins inset the image inside its page.
     */
    public final FrameLayout createItemView(String url, final int position) {
        View bannerView;
        if (STYLE_DELETE == bannerStyle) {
            ImageWithDelete iv = new ImageWithDelete(getContext());
            BannerDeleteHelper.INSTANCE.showBannerAt(deleteMode, iv, position);
            bannerView = iv;
        } else {
            ShapeableImageView iv = new ShapeableImageView(getContext());
            ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(cornerRadius).build();
            iv.setShapeAppearanceModel(shapeAppearanceModel);
            iv.setOnClickListener(view -> onBannerClick(position, view));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.displayImage(iv, url, R.drawable.img_store_banner_default);
            bannerView = iv;
        }
        FrameLayout container = new FrameLayout(getContext());
        MarginLayoutParams iLayoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iLayoutParams.leftMargin = iLayoutParams.rightMargin = itemHorizontalMargin;
        container.addView(bannerView, iLayoutParams);
        return container;
    }

    /**
     * Builds fallback dots: a translucent white oval sized R.dimen.dp_5 for unselected items and a
     * white rounded bar R.dimen.dp_15 wide for the selected one.
     */
    public final void initDefaultDots(Context context) {
        int dotSize = context.getResources().getDimensionPixelOffset(R.dimen.dp_5);
        int selectedW = context.getResources().getDimensionPixelOffset(R.dimen.dp_15);
        float selectedH = context.getResources().getDimension(R.dimen.dp_2_5);
        if (normalDot == null) {
            GradientDrawable unselectGD = new GradientDrawable();
            unselectGD.setShape(GradientDrawable.OVAL);
            unselectGD.setColor(0x88ffffff);
            unselectGD.setSize(dotSize, dotSize);
            normalDot = new LayerDrawable(new Drawable[]{unselectGD});
        }

        if (selectedDot == null) {
            GradientDrawable selectedGD = new GradientDrawable();
            selectedGD.setShape(GradientDrawable.RECTANGLE);
            selectedGD.setColor(0xffffffff);
            selectedGD.setCornerRadius(selectedH);
            selectedGD.setSize(selectedW, dotSize);
            selectedDot = new LayerDrawable(new Drawable[]{selectedGD});
        }
    }

    /**
     * Paints and rect are created lazily and kept when the arc is switched off; dispatchDraw reads
     * them only while showArc is true.
     */
    public void setShowArc(boolean showArc) {
        this.showArc = showArc;
        if (showArc) {
            if (arcRect == null) {
                arcRect = new RectF();
            }
            if (bgPaint == null) {
                bgPaint = new Paint();
                bgPaint.setColor(0xffffffff);
                bgPaint.setStyle(Paint.Style.FILL);
                bgPaint.setAntiAlias(true);
            }
            if (arcPaint == null) {
                arcPaint = new Paint();
                // The colour has no visible effect, because CLEAR zeroes every pixel the circle
                // covers.
                arcPaint.setColor(0xff0000ff);
                arcPaint.setStyle(Paint.Style.FILL);
                arcPaint.setAntiAlias(true);
                PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
                arcPaint.setXfermode(porterDuffXfermode);
            }
        }
    }

    /**
     * Sums absolute finger movement from ACTION_DOWN. Once the path exceeds half the system touch
     * slop, a mostly horizontal drag is claimed from the parent.
     */
    public static class BannerPager extends ViewPager {
        public float totalDx;
        public float totalDy;
        public float lastX;
        public float lastY;
        public float totalDistance;
        /**
         * Read from the application context when the pager is created.
         */
        public final float touchSlop = ViewConfiguration.get(APP.getAppContext()).getScaledTouchSlop() / 2f;

        public BannerPager(@NonNull Context context) {
            super(context);
        }

        public boolean handleTouch(MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = ev.getX();
                lastY = ev.getY();

                resetTouch();
                return false;
            }
            // Once past the slop, a mostly horizontal drag keeps the touch from the parent
            if (totalDistance > touchSlop) {
                // A drag counts as horizontal when x travel exceeds half the y travel; for
                // example, dx 20 and dy 30 give 20 > 15, so the drag is claimed.
                if (totalDx > totalDy / 2) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            }

            // Movement accumulates only until a horizontal drag is claimed, since that branch
            // returns before reaching this point.
            float dxl = lastX - ev.getX();
            float dyl = lastY - ev.getY();
            totalDx += Math.abs(dxl);
            totalDy += Math.abs(dyl);
            double distance = Math.hypot(dxl, dyl);
            totalDistance += distance;
            lastX = ev.getX();
            lastY = ev.getY();
            return false;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                handleTouch(ev);
            }
            // These APP flags are switched off on every event that reaches this pager's
            // interception.
            APP.setEnableScrollToLeft(false);
            APP.setEnableScrollToRight(false);

            if (handleTouch(ev)) {
                getParent().requestDisallowInterceptTouchEvent(true);
                // The ViewPager is still fed the event so its own drag state stays in step, even
                // though interception is forced to true.
                super.onInterceptTouchEvent(ev);
                return true;
            } else {
                return super.onInterceptTouchEvent(ev);
            }
        }

        public final void resetTouch() {
            totalDx = 0;
            totalDy = 0;
            totalDistance = 0;
        }
    }


    public void setOnPageSelectedCallback(OnPageSelectedCallback onPageSelectedCallback) {
        this.pageSelectedCallback = onPageSelectedCallback;
    }

    /**
     * index is the item index, already reduced modulo the item count.
     */
    public interface OnPageSelectedCallback {
        void onPageSelected(BannerItem currentData, int index);
    }

    /**
     * Supplies the image URL for each page.
     */
    public interface BannerItem {
        String getUrl();
    }
}
