/*
 * Paints a star background scaled to the full width, with a fixed-size dialog image over it, and
 * places three known children against that image. onMeasure sets both drawables' bounds, and
 * onLayout and onDraw then read them, so measuring must come first. Every child is centered
 * horizontally. The title and content sit at fixed fractions of the dialog's height, the close
 * button goes just below the dialog, and any other child goes at the top.
 */
package com.torbedor.iReader.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.read.R;

public class NewUserWelfareLayout extends FrameLayout {

    public Drawable starDrawable;
    public Drawable dialogDrawable;
    public int dialogWidth;
    public int dialogHeight;

    public NewUserWelfareLayout(@NonNull Context context) {
        super(context);
        loadResources(context);
    }

    public NewUserWelfareLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadResources(context);
    }

    public NewUserWelfareLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadResources(context);
    }

    public final void loadResources(Context context) {
        // The drawables are loaded once here. Their bounds are set in onMeasure. A ViewGroup skips
        // onDraw unless told otherwise, and onDraw paints them.
        setWillNotDraw(false);
        starDrawable = context.getResources().getDrawable(R.drawable.new_user_gift_star_bg);
        dialogDrawable = context.getResources().getDrawable(R.drawable.new_user_gift_dialog_bg);
        // The dialog image's size comes from dimensions rather than from the drawable, so the
        // image is stretched to this size.
        dialogWidth = context.getResources().getDimensionPixelOffset(R.dimen.new_user_gift_dialog_drawable_width);
        dialogHeight = context.getResources().getDimensionPixelOffset(R.dimen.new_user_gift_dialog_drawable_height);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The star is drawn first and then the dialog over it; children are drawn afterwards in
        // dispatchDraw, on top of both.
        starDrawable.draw(canvas);
        dialogDrawable.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            // Halves the spare width to center the child, e.g. a 600 px child in 1080 gets left
            // 240.
            int viewLeft = (getMeasuredWidth() - child.getMeasuredWidth()) >> 1;
            int viewTop = 0;
            if (child.getId() == R.id.new_user_gift_dialog_title) {
                // The title starts 5.2 percent of the dialog height below the dialog's top, e.g.
                // 52 px for a 1000 px dialog.
                viewTop = dialogDrawable.getBounds().top + (int) (dialogHeight * 0.052f);
            } else if (child.getId() == R.id.new_user_gift_dialog_content) {
                // The content starts 20 percent of the dialog height below its top.
                viewTop = dialogDrawable.getBounds().top + (int) (dialogHeight * 0.2f);
            } else if (child.getId() == R.id.new_user_gift_dialog_close) {
                // The close button hangs directly below the dialog image.
                viewTop = dialogDrawable.getBounds().bottom;
            }
            child.layout(viewLeft, viewTop, viewLeft + child.getMeasuredWidth(), viewTop + child.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bounds follow this pass's width, which the view takes at the end.
        int freeStarWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The star height keeps the image's aspect ratio at the given width, e.g. width 1080 with
        // a 360×240 image gives 720.
        int freeStarHeight = freeStarWidth * starDrawable.getIntrinsicHeight() / starDrawable.getIntrinsicWidth();
        starDrawable.setBounds(0, 0, freeStarWidth, freeStarHeight);

        // Subtraction binds tighter than >>, so this is (width - dialogWidth) / 2, e.g. (1080 -
        // 900) >> 1 = 90.
        int freeDialogLeft = freeStarWidth - dialogWidth >> 1;
        // The dialog's top sits at 40 percent of the star's height, e.g. 288 for a star 720 tall.
        int freeDialogTop = (int) (freeStarHeight / 2.5f);
        int freeDialogRight = freeDialogLeft + dialogWidth;
        int freeDialogBottom = freeDialogTop + dialogHeight;
        dialogDrawable.setBounds(freeDialogLeft, freeDialogTop, freeDialogRight, freeDialogBottom);
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getId() == R.id.new_user_gift_dialog_content) {
                // The content is sized to 74 percent of the dialog in both directions, whatever
                // its own layout params say.
                int spec_w = MeasureSpec.makeMeasureSpec((int) (dialogWidth * 0.74f), MeasureSpec.EXACTLY);
                int spec_h = MeasureSpec.makeMeasureSpec((int) (dialogHeight * 0.74f), MeasureSpec.EXACTLY);
                child.measure(spec_w, spec_h);
            } else {
                // Other children are measured from their layout params against this view's spec
                // minus padding and margins. The cast holds because FrameLayout's params extend
                // MarginLayoutParams.
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                child.measure(
                        getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width),
                        getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height));
            }
        }
        // Takes the spec sizes whatever the mode, so a wrap_content parent still gets the full
        // offered size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }
}
