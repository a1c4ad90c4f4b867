/*
 * Draws a 3×3 pattern grid, records the nodes a finger passes over and reports the result as a
 * string of node indices. Layout and bitmaps are built on the first draw. Touch events then add
 * nodes to an ordered selection list. Lifting the finger either drops a single tap, flags a
 * too-short trace with "-1", or disables touch and reports the full pattern. Delayed resets run on
 * a Timer whose task posts the clear back to the UI thread, and the stored pattern is read and
 * written through the general config.
 */
package com.torbedor.iReader.applock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import locus.LocusPoint;
import locus.LocusUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocusPassWordView extends View {

    /**
     * Set from the view size in initBitmaps, then both are cut to the shorter side so the grid is
     * square.
     */
    public float mWidth = 0;
    public float mHeight = 0;
    public Bitmap mBmpNormal;
    public Bitmap mBmpSelect;
    public Bitmap mBmpError;
    public Bitmap mBmpLineNormal;
    public Bitmap mBmpLineError;
    /**
     * Last finger position away from a node; the head line runs from the last selected node to
     * this point.
     */
    public float mMoveX;
    public float mMoveY;
    /**
     * Stays false until the first onDraw, which builds the bitmaps and node positions from the
     * measured size.
     */
    public boolean mInited = false;
    public Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 绘制线
    /**
     * Null entries until initBitmaps; then filled row by row with indices 0 to 8, from top left to
     * bottom right.
     */
    public LocusPoint[][] mNodes = new LocusPoint[3][3]; // 9个点
    public Matrix mLineMatrix = new Matrix();
    /**
     * Half the node bitmap height; it centers each bitmap on its point and is the base of the
     * touch hit radius.
     */
    public float mNodeBmpOffset = 0;
    /**
     * Nodes in the order they were touched; a node is added only once, so the list holds at most
     * 9.
     */
    public List<LocusPoint> mSelectedList = new ArrayList<LocusPoint>();

    /**
     * True only when the gesture began on a node; otherwise moves add nothing.
     */
    public boolean mTouchDown = false;// 是否按下了
    public long mLockResetMsec = 500;// 密码正确或错误后的暂停时间

    /**
     * Traces of 2 up to one less than this length are rejected as too short; a single node is
     * dropped silently.
     */
    public int mPasswordMinLength = 4;

    public Context mContext;

    /**
     * Off while a full pattern is being reported and turned on again by clearPassword, so no new
     * trace starts during the reset pause.
     */
    public boolean mCanTouch = true;

    public int mOuterLineAlpha = 60;
    public boolean mIsDrawingHead = false;
    public Timer mTimer = new Timer();
    /**
     * At most one pending reset; a new schedule or a finger down cancels the previous one.
     */
    public TimerTask mTimerTask = null;

    public OnCompleteListener mCompleteListener;

    public void setOnCompleteListener(OnCompleteListener mCompleteListener) {
        this.mCompleteListener = mCompleteListener;
    }

    public LocusPassWordView(Context context) {
        super(context);
        this.mContext = context;
    }

    public LocusPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public LocusPassWordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public void delayedReset() {
        clearPasswordDelayed(mLockResetMsec);
    }

    /**
     * Receives either "-1" for a too-short trace or the comma-separated index string of a full
     * one.
     */
    public interface OnCompleteListener {

        public void onComplete(String passwordStr);

    }

    private String getPassword() {
        return ConfigMgr.getInstance().getGeneralConfig().appLockPassword;
    }

    public void savePassword(String passwordStr) {
        ConfigMgr.getInstance().getGeneralConfig().setAppLockPassword(passwordStr);
    }

    /**
     * Null or empty input never matches, even when no password is stored.
     */
    public boolean checkPassword(String passwordStr) {
        if (!TextUtils.isEmpty(passwordStr)) {
            return passwordStr.equals(getPassword());
        }
        return false;
    }

    public boolean isPasswordEmpty() {
        return TextUtils.isEmpty(getPassword());
    }

    public int getPasswordMinLength() {
        return mPasswordMinLength;
    }

    public void setPasswordMinLength(int length) {
        this.mPasswordMinLength = length;
    }

    public final void addNode(LocusPoint node) {
        mSelectedList.add(node);
    }

    /**
     * Passes both values straight to LocusUtil.getDegrees; calcAngle uses the result as an angle
     * in degrees.
     */
    public final float calcDistance(float x, float y) {
        return (float) LocusUtil.getDegrees(x, y);
    }

    /**
     * Every selected node switches to the error state, so it draws with the error bitmaps until
     * the scheduled clear.
     */
    public void markErrorAndReset(long delayMsec) {
        for (LocusPoint tempNode : mSelectedList) {
            tempNode.state = LocusPoint.STATE_ERROR;
        }
        clearPasswordDelayed(delayMsec);
    }

    /**
     * Only marks the nodes; the caller must schedule the reset.
     */
    public void markError() {
        for (LocusPoint tempNode : mSelectedList) {
            tempNode.state = LocusPoint.STATE_ERROR;
        }
    }

    public void showErrorDelayed() {
        markErrorAndReset(mLockResetMsec);
    }

    /**
     * Rotates the canvas about a to the segment angle and stretches the line bitmap horizontally
     * to the segment length, centered vertically on a. It then undoes the rotation so later
     * drawing is unaffected. The start node's state picks the bitmap.
     */
    public final void drawLine(Canvas canvas, LocusPoint a, LocusPoint b) {
        float dis = (float) LocusUtil.getDistance(a.x, a.y, b.x, b.y);
        float angle = calcAngle(a, b);
        canvas.rotate(angle, a.x, a.y);
        if (a.state == LocusPoint.STATE_ERROR) {
            mLineMatrix.setScale(dis / mBmpLineError.getWidth(), 1);
            mLineMatrix.postTranslate(a.x, a.y - mBmpLineError.getHeight() / 2f);
            canvas.drawBitmap(mBmpLineError, mLineMatrix, mPaint);
        } else {
            mLineMatrix.setScale(dis / mBmpLineNormal.getWidth(), 1);
            mLineMatrix.postTranslate(a.x, a.y - mBmpLineNormal.getHeight() / 2f);
            canvas.drawBitmap(mBmpLineNormal, mLineMatrix, mPaint);
        }
        canvas.rotate(-angle, a.x, a.y);
    }

    /**
     * Returns degrees from a toward b, clockwise on screen because y grows downward: straight
     * below gives 90, left gives 180, above gives 270. Off the axes, the quadrant's base angle is
     * combined with calcDistance of the two leg lengths. Identical points fall through to 0.
     */
    public float calcAngle(LocusPoint a, LocusPoint b) {
        float ax = a.x;
        float ay = a.y;
        float bx = b.x;
        float by = b.y;
        if (bx == ax) {
            if (by > ay) {
                return 90;
            } else if (by < ay) {
                return 270;
            }
        } else if (by == ay) {
            if (bx > ax) {
                return 0;
            } else if (bx < ax) {
                return 180;
            }
        } else {
            if (bx > ax) {
                if (by > ay) {
                    return 0 + calcDistance(Math.abs(by - ay), Math.abs(bx - ax));

                } else if (by < ay) {
                    return 360 - calcDistance(Math.abs(by - ay), Math.abs(bx - ax));
                }
            } else if (bx < ax) {
                if (by > ay) {
                    return 90 + calcDistance(Math.abs(bx - ax), Math.abs(by - ay));
                } else if (by < ay) {
                    return 270 - calcDistance(Math.abs(bx - ax), Math.abs(by - ay));
                }

            }
        }
        return 0;
    }

    /**
     * Inverse of the row-major numbering; for example, index 5 gives row 1, column 2.
     */
    public int[] indexToPosition(int index) {
        return new int[] {
                index / 3,
                index % 3
        };
    }

    /**
     * Returns 0 for an unselected node, and 2 for a selected node that is not the last one when
     * more than two nodes are selected; otherwise it returns 1. Example: with 0,1,2 selected,
     * touching node 0 gives 2 and the head line follows the finger, while touching node 2 gives 1
     * and nothing changes.
     */
    public final int checkSelected(LocusPoint node) {
        if (mSelectedList.contains(node)) {
            if (mSelectedList.size() > 2 && mSelectedList.get(mSelectedList.size() - 1).index != node.index) {
                return 2;// return for head
            }
            return 1; // return direct
        } else {// not in
            return 0;
        }
    }

    public void disableTouch() {
        mCanTouch = false;
    }

    public void enableTouch() {
        mCanTouch = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling discards any pending reset; nulling lets clearPasswordDelayed create a fresh
        // Timer later, since a cancelled Timer cannot schedule tasks.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Setup waits for the first draw because the node layout needs the measured width and
        // height.
        if (!mInited) {
            initBitmaps();
        }
        drawPassword(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!mCanTouch) {
            return false;
        }
        // Cleared on every event, so the head line shows only during a move that is off a node or
        // over an earlier node, and never after the finger lifts.
        mIsDrawingHead = false;
        LocusPoint currentNode = null;
        float xTouch = motionEvent.getX();
        float yTouch = motionEvent.getY();
        boolean upFlag = false;

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mTouchDown) {
                    if ((currentNode = findNode(xTouch, yTouch)) == null) {
                        mIsDrawingHead = true;
                        mMoveX = xTouch;
                        mMoveY = yTouch;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // A new gesture cancels any pending reset and clears the previous trace at once.
                if (mTimerTask != null) {
                    mTimerTask.cancel();
                    mTimerTask = null;
                }
                clearPassword(); // 清除掉上次的缓存

                currentNode = findNode(xTouch, yTouch);
                if (currentNode != null) {
                    mTouchDown = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                currentNode = findNode(xTouch, yTouch);
                upFlag = true;
                mTouchDown = false;
                break;
        }
        // Nodes are added only on down and move; the node under the lifting finger is not added.
        if (!upFlag && mTouchDown) {
            if (currentNode != null) {
                int tmpres = checkSelected(currentNode);
                if (tmpres == 2) {
                    mIsDrawingHead = true;
                    mMoveX = xTouch;
                    mMoveY = yTouch;
                } else if (tmpres == 0) { // 如果是没有经历过的，才去添加
                    currentNode.state = LocusPoint.STATE_SELECTED;
                    addNode(currentNode);
                }
            }
        }
        if (upFlag) {

            // A single tapped node counts as no input and is cleared without calling the listener.
            if (mSelectedList.size() == 1) {
                clearPassword();
            } else {
                // 密码错误
                if (mSelectedList.size() < mPasswordMinLength && mSelectedList.size() > 0) {
                    // With the default minimum of 4, a trace of 2 or 3 nodes lands here: the nodes
                    // show as errors, reset after 500 ms, and the listener gets "-1".
                    markError();
                    delayedReset();
                    if (mCompleteListener != null) {
                        mCompleteListener.onComplete("-1");
                    }
                } else if (mCompleteListener != null && mSelectedList.size() >= mPasswordMinLength) {
                    // Touch stays off until the next clearPassword, normally the listener's
                    // delayed reset.
                    disableTouch();
                    mCompleteListener.onComplete(getPasswordString());
                }
            }
        }
        // Redraws after every handled event; returning true keeps the rest of the gesture coming
        // to this view.
        this.postInvalidate();
        return true;
    }

    /**
     * Scans row by row and returns the first node that passes LocusUtil.isInCircle with radius
     * mNodeBmpOffset plus 10 dp. Null nodes are skipped, so nothing is found before the first
     * draw.
     */
    public final LocusPoint findNode(float x, float y) {
        for (int i = 0; i < mNodes.length; i++) {
            for (int j = 0; j < mNodes[i].length; j++) {
                LocusPoint tmpNode = mNodes[i][j];
                if (tmpNode != null && LocusUtil.isInCircle(tmpNode.x, tmpNode.y, mNodeBmpOffset + Util.dipToPixel(mContext, 10), (int) x, (int) y)) {
                    return tmpNode;
                }
            }
        }
        return null;
    }

    /**
     * Reads every node, so initBitmaps must have run first; onDraw ensures that.
     */
    public final void drawPassword(Canvas canvas) {
        for (int i = 0; i < mNodes.length; i++) {
            for (int j = 0; j < mNodes[i].length; j++) {
                LocusPoint tmpNode = mNodes[i][j];
                if (tmpNode.state == LocusPoint.STATE_SELECTED) {
                    canvas.drawBitmap(mBmpSelect, tmpNode.x - mNodeBmpOffset, tmpNode.y - mNodeBmpOffset, mPaint);
                } else if (tmpNode.state == LocusPoint.STATE_ERROR) {
                    canvas.drawBitmap(mBmpError, tmpNode.x - mNodeBmpOffset, tmpNode.y - mNodeBmpOffset, mPaint);
                } else {
                    canvas.drawBitmap(mBmpNormal, tmpNode.x - mNodeBmpOffset, tmpNode.y - mNodeBmpOffset, mPaint);
                }
            }
        }
        // Lines are drawn over the nodes, between consecutive selected nodes in touch order.
        if (mSelectedList.size() > 0) {
            int newAlpha = mPaint.getAlpha();
            mPaint.setAlpha(mOuterLineAlpha);
            LocusPoint tmpNode = mSelectedList.get(0);
            for (int i = 1; i < mSelectedList.size(); i++) {
                LocusPoint nodeIn = mSelectedList.get(i);
                drawLine(canvas, tmpNode, nodeIn);
                tmpNode = nodeIn;
            }
            if (mIsDrawingHead) {
                LocusPoint head = new LocusPoint((int) mMoveX, (int) mMoveY);
                drawLine(canvas, tmpNode, head);
            }
            // Restores the paint alpha and copies it into mOuterLineAlpha. With the default paint
            // alpha of 255, the first drawing with lines uses 60 and later ones use 255, until
            // clearPasswordDelayed sets 130 for a reset pause.
            mPaint.setAlpha(newAlpha);
            mOuterLineAlpha = mPaint.getAlpha();
        }
    }

    public final void initBitmaps() {

        mWidth = LocusPassWordView.this.getWidth();
        mHeight = LocusPassWordView.this.getHeight();
        float x = 0;
        float y = 0;
        // Centers a square grid in the view; for example, 1080×1200 gives y = 60 and a 1080 side.
        if (mWidth > mHeight) {
            x = (mWidth - mHeight) / 2;
            mWidth = mHeight;
        } else {
            y = (mHeight - mWidth) / 2;
            mHeight = mWidth;
        }
        mBmpNormal = BitmapFactory.decodeResource(getResources(), R.drawable.locus_round_original);
        mBmpSelect = BitmapFactory.decodeResource(getResources(), R.drawable.locus_round_click);
        mBmpError = BitmapFactory.decodeResource(getResources(), R.drawable.locus_round_click);
        mBmpLineNormal = BitmapFactory.decodeResource(getResources(), R.drawable.locus_line);
        mBmpLineError = BitmapFactory.decodeResource(getResources(), R.drawable.locus_line);

        // One sixth of the side, so a 1080 side gives nodes of 180 px and an offset of 90.
        float nodeSize = (mWidth > mHeight ? mHeight : mWidth) / 12f * 2; // 节点占的宽度
        float offset = nodeSize / 2; // 节点相对于点的偏移量

        // 对节点背景进行缩放
        if (mBmpNormal.getWidth() > nodeSize) {
            // Only bitmaps wider than the node size are shrunk, and the offset then follows the
            // scaled width; the lines get the same factor but never less than 0.1.
            float scale = nodeSize * 1.0f / mBmpNormal.getWidth();
            mBmpNormal = LocusUtil.scaleBitmap(mBmpNormal, scale);
            mBmpSelect = LocusUtil.scaleBitmap(mBmpSelect, scale);
            mBmpError = LocusUtil.scaleBitmap(mBmpError, scale);
            if (scale < 0.1) {
                scale = 0.1f;
            }
            mBmpLineNormal = LocusUtil.scaleBitmap(mBmpLineNormal, scale);// 对连线进行缩放
            mBmpLineError = LocusUtil.scaleBitmap(mBmpLineError, scale);
            offset = ((float) (mBmpNormal.getWidth())) / 2;
        }
        // Continuing the example with a bitmap no wider than 180 px: padding is 135, so columns
        // sit at 225, 540 and 855 px and rows at 285, 600 and 915.
        float padding = 3 * offset / 2;

        mNodes[0][0] = new LocusPoint(x + padding + offset, y + padding + offset);
        mNodes[0][1] = new LocusPoint(mWidth / 2 + x, y + padding + offset);
        mNodes[0][2] = new LocusPoint(mWidth + x - padding - offset, y + padding + offset);
        mNodes[1][0] = new LocusPoint(x + padding + offset, mHeight / 2 + y);
        mNodes[1][1] = new LocusPoint(mWidth / 2 + x, mHeight / 2 + y);
        mNodes[1][2] = new LocusPoint(mWidth + x - padding - offset, mHeight / 2 + y);
        mNodes[2][0] = new LocusPoint(x + padding + offset, mHeight + y - padding - offset);
        mNodes[2][1] = new LocusPoint(mWidth / 2 + x, mHeight + y - padding - offset);
        mNodes[2][2] = new LocusPoint(x + mWidth - padding - offset, y + mHeight - padding - offset);

        // 为9个点编号
        int index = 0;
        // Row-major numbering gives index = row × 3 + column, the reverse of indexToPosition.
        for (LocusPoint[] row : mNodes) {
            for (LocusPoint node : row) {
                node.index = index++;
            }
        }
        mNodeBmpOffset = ((float) mBmpNormal.getHeight()) / 2;

        mInited = true;
    }

    /**
     * 获取密码字符
     *
     * @return 密码字符串
     */
    public final String getPasswordString() {
        // Builds, for example, "0,4,8,5" by prefixing each index with a comma and then dropping
        // the first character; shorter traces give an empty string.
        if (mSelectedList.size() >= mPasswordMinLength) {
            StringBuffer sf = new StringBuffer();
            for (LocusPoint node : mSelectedList) {
                sf.append(",");
                sf.append(node.index);
            }
            sf.deleteCharAt(0);
            return sf.toString();
        } else {
            return "";
        }
    }

    public final synchronized void clearPassword() {
        // Returns every selected node to normal, empties the list and turns touch back on, which
        // ends the pause that follows a reported pattern.
        for (LocusPoint node : mSelectedList) {
            node.state = LocusPoint.STATE_NORMAL;
        }
        mSelectedList.clear();
        enableTouch();
    }

    /**
     * 延时delay时间之后清除密码并复位密码界面
     *
     * @param delay 延时时间（毫秒 <=1 时立即清除）
     */
    public void clearPasswordDelayed(final long delay) {
        // Delays of 0 or 1 ms clear at once instead of scheduling.
        if (delay > 1) {
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            // The waiting trace draws its lines at alpha 130 until the clear runs.
            mOuterLineAlpha = 130;
            postInvalidate();
            mTimerTask = new TimerTask() {

                @Override
                public void run() {
                    // Runs on the Timer thread, so the clear is posted to the UI thread, which
                    // draws and handles touches from the same selection list.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            clearPassword();
                            invalidate();
                        }
                    });
                }
            };
            // The Timer is nulled on detach, so one is created again here when needed.
            if (mTimer == null) {
                mTimer = new Timer();
            }
            mTimer.schedule(mTimerTask, delay);
        } else {
            clearPassword();
            postInvalidate();
        }
    }
}
