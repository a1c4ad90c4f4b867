/*
 * Dims the screen with a translucent overlay, cuts a see-through hole over part of a tab bar, and
 * shows a tip card with an arrow pointing at it, over three steps. setRelateView must supply the
 * bar's views before the first layout. Each layout or step change rebuilds clipPath and places
 * contentView and arrowDrawable for the current step. dispatchDraw then paints the dim layer,
 * erases clipPath from it, and draws the arrow and card on top. Clicking the card moves to the
 * next step, and after the last step the view hides itself.
 */
package com.torbedor.iReader.home.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class NewUserGuide extends ViewGroup {

    public Drawable arrowDrawable;
    /**
     * Area left undimmed; onLayout and advanceStep reset it and refill it for the current step.
     */
    public Path clipPath = new Path();
    public TextView guideText;
    public View hostView;
    public Paint paint = new Paint();
    /**
     * Current step; advanceStep moves CONTENT to FOUND to MY, and from MY hides the view instead.
     */
    public Step step = Step.CONTENT;
    public View contentView;
    public View knowButton;
    public View novelAnchorView;
    public View myAnchorView;
    public View bookAnchorView;
    public ViewGroup titleContainer;

    public enum Step {
        CONTENT,  // 底部栏
        FOUND,    // 发现页操作面板
        MY        // 我的页操作面板
    }

    public NewUserGuide(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The dim fill is drawn into an offscreen layer so the CLEAR path erases only that fill
        // and not what lies beneath this view; alpha 0x99 darkens the screen behind by about 60
        // percent.
        int saved = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 255, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(Color.parseColor("#99000000"));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(clipPath, paint);
        canvas.restoreToCount(saved);
        // The arrow and then the children (the tip card) are drawn after the layer is restored, so
        // they sit above the dim fill at full opacity.
        arrowDrawable.draw(canvas);

        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // titleContainer is read here, so setRelateView must run before the first layout; while
        // its width is still 0 the bar has no positions yet, so nothing is placed.
        if (titleContainer.getWidth() == 0) {
            return;
        }
        clipPath.reset();
        switch (step) {
            case CONTENT:    // 底部栏Case
                layoutShelfAnchor();
                break;
            case FOUND:      // 发现页Case
                layoutNovelAnchor();
                break;
            case MY:         // 我的Case
                layoutMyAnchor();
                break;
        }
    }

    /**
     * Only sets this view's size; children are not measured here, so contentView keeps the size
     * measured in initViews.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * First step: the hole is hostView's whole rectangle. The card is centered horizontally, e.g.
     * a 600 px card in a 1080 px view gets left 240, and its lower edge sits 34dp above hostView's
     * top. hostView's edges are used without converting between parents.
     */
    public final void layoutShelfAnchor() {

        clipPath.addRect(hostView.getLeft(), hostView.getTop(), hostView.getRight(), hostView.getBottom(), Path.Direction.CCW);

        int contentLeft = (getWidth() - contentView.getMeasuredWidth()) / 2;
        // Despite the names, contentBottom holds the card's top edge and contentTop its bottom
        // edge; the arrow hangs from the latter.
        int contentBottom = hostView.getTop() - Util.dipToPixel(getContext(), 34) - contentView.getMeasuredHeight();
        int contentTop = contentBottom + contentView.getMeasuredHeight();
        contentView.layout(contentLeft, contentBottom, contentLeft + contentView.getMeasuredWidth(), contentTop);

        // 绘制三角指示器
        positionArrow(hostView, contentTop);
    }

    /**
     * Second step: a circular hole over the title container's child 2, and the card right-aligned
     * 22dp from this view's edge, with its lower edge 40dp above hostView.
     */
    public final void layoutNovelAnchor() {

        // 可视区域
        addAnchorCircle(novelAnchorView);

        // 箭头及Content部分的布局
        int contentLeft = getWidth() - contentView.getMeasuredWidth() - Util.dipToPixel(getContext(), 22);
        int contentBottom = hostView.getTop() - Util.dipToPixel(getContext(), 40) - contentView.getMeasuredHeight();
        int contentTop = contentBottom + contentView.getMeasuredHeight();
        contentView.layout(contentLeft, contentBottom, contentLeft + contentView.getMeasuredWidth(), contentTop);

        // 绘制三角指示器
        positionArrow(novelAnchorView, contentTop);
    }

    /**
     * Third step: the same as the second, but the hole is over child 3 and the right margin is
     * 16dp.
     */
    public final void layoutMyAnchor() {

        // 可视区域
        addAnchorCircle(myAnchorView);

        // 箭头及Content部分的布局
        int contentLeft = getWidth() - contentView.getMeasuredWidth() - Util.dipToPixel(getContext(), 16);
        int contentBottom = hostView.getTop() - Util.dipToPixel(getContext(), 40) - contentView.getMeasuredHeight();
        int contentTop = contentBottom + contentView.getMeasuredHeight();
        contentView.layout(contentLeft, contentBottom, contentLeft + contentView.getMeasuredWidth(), contentTop);

        // 绘制三角指示器
        positionArrow(myAnchorView, contentTop);
    }

    /**
     * Runs on each card click. It lays out the next step at once, so the new hole and arrow appear
     * with this invalidate. From MY it only hides the view and leaves step at MY.
     */
    public final void advanceStep() {
        clipPath.reset();
        switch (step) {
            case CONTENT:
                guideText.setText(R.string.home_tip_found);
                step = Step.FOUND;
                layoutNovelAnchor();
                break;
            case FOUND:
                guideText.setText(R.string.home_tip_my);
                step = Step.MY;
                layoutMyAnchor();
                break;
            case MY:
                setVisibility(GONE);
                break;
        }
        invalidate();
    }

    /**
     * Centers the arrow on the given anchor and hangs it from contentTop, just below the card. x
     * uses the width of the drawable held before it is reloaded from the same resource, e.g.
     * anchor left 270 and width 270 with a 40 px arrow gives x 385.
     */
    public final void positionArrow(View bookAnchorView, int contentTop) {
        int arrowX = bookAnchorView.getLeft() + bookAnchorView.getWidth() / 2 - arrowDrawable.getIntrinsicWidth() / 2;
        arrowDrawable = getResources().getDrawable(R.drawable.home_tab_guide_arrow);
        arrowDrawable.setBounds(arrowX, contentTop, arrowX + arrowDrawable.getIntrinsicWidth(),
                contentTop + arrowDrawable.getIntrinsicHeight());
    }

    public final void initViews() {
        setClickable(true);

        arrowDrawable = getResources().getDrawable(R.drawable.home_tab_guide_arrow);

        // Inflated without attaching and then added as this view's only child; this is the card
        // that the layout methods place.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.home_tab_guide_content, this, false);
        addView(contentView);

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        guideText = (TextView) contentView.findViewById(R.id.tv_guide);
        guideText.setText(R.string.home_tip_bottom);

        knowButton = contentView.findViewById(R.id.tv_guide_know);

        // The card is measured only here, at most the display width in each direction. The layout
        // methods use this size because onMeasure measures no children.
        contentView.measure(
                MeasureSpec.makeMeasureSpec(DeviceInfor.DisplayWidth(),
                        MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(DeviceInfor.DisplayWidth(),
                        MeasureSpec.AT_MOST));

        // A tap anywhere on the card advances the guide. Because setClickable(true) is set on this
        // view, taps on the dimmed area are consumed instead of reaching the views behind.
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                advanceStep();
            }
        });
    }

    public NewUserGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Circle centered on the anchor's horizontal middle and hostView's vertical middle. Its radius
     * is two sevenths of the anchor width in integer math, e.g. a 280 px anchor gives radius 80.
     */
    public final void addAnchorCircle(View anchorView) {
        clipPath.addCircle(anchorView.getLeft() + anchorView.getWidth() / 2,
                hostView.getTop() + hostView.getHeight() / 2,
                anchorView.getWidth() * 2 / 7, Path.Direction.CCW);
    }

    /**
     * The argument's first child becomes titleContainer, whose children 1, 2 and 3 become the
     * anchors; the argument's parent becomes hostView.
     */
    public void setRelateView(ViewGroup titleContainer) {
        this.titleContainer = (ViewGroup) titleContainer.getChildAt(0);
        hostView = (View) titleContainer.getParent();
        bookAnchorView = this.titleContainer.getChildAt(1);
        novelAnchorView = this.titleContainer.getChildAt(2);
        myAnchorView = this.titleContainer.getChildAt(3);
    }

    /**
     * Requests a new layout pass, in which onLayout rebuilds the hole and positions for the
     * current step.
     */
    public void requestRelayout() {
        requestLayout();
    }
}
