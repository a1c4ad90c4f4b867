/*
 * Runs a touch overlay on the reading page that stretches a text selection by dragging, shows a
 * magnifier near the finger and turns pages when the finger lingers at an edge. ACTION_DOWN picks
 * a grabbed end with hitTestHandle; each ACTION_MOVE feeds handleMode, which asks LayoutCore to
 * extend the selection and then calls checkTurnArea; ACTION_UP calls handleActionUp, which reports
 * to the owning Handler. Drawing is handed to HighLighter and to LayoutCore's page bitmaps. The
 * fields turning, turnPending, pressTime, showFlag and handMode are shared by the touch code,
 * onDraw and the delayed Runnable from scheduleAutoTurn.
 */
package com.torbedor.iReader.read.HighLine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ViewHighLight extends View {
	/**
	 * Milliseconds a finger must stay in a turn area before the page turns; it is also the time
	 * the magnifier's progress bar takes to fill.
	 */
	public final int turnDelay = 1500;
	public Handler handler;
	public LayoutCore layoutCore;
	/**
	 * Both areas come from HighLighter; checkTurnArea treats a null area as absent.
	 */
	public RectF prevTurnArea, nextTurnArea;
	/**
	 * Centre of the magnifier; a 0 in either coordinate hides it, which is how ACTION_UP clears
	 * it.
	 */
	public Point touchPoint;
	public HandMode handMode;
	public Bitmap magnifier, copyIconUp, copyIconDown;
	/**
	 * The end of the selection that stays put while a handle is dragged; hitTestHandle sets it to
	 * the end opposite the one touched.
	 */
	public PointF handPoint;
	/**
	 * Sized from the copy icon at the origin, so right and bottom equal the icon's width and
	 * height.
	 */
	public Rect handRect;
	public RectF topHandleRect, bottomHandleRect;
	public HighLighter highlighter;
	public int magnifierWidth;
	public int magnifierHeight;
	public Paint paint;
	public boolean ready;
	public int margin;
	public boolean moved;
	public int screenWidth, screenHeight;
	public BookItem bookItem;
	public VelocityTracker velocityTracker;
	public float maxFlingVelocity;
	public float minFlingVelocity;
	public long pressTime;
	/**
	 * turning is true while the finger is inside a turn area; turnForward picks the next page when
	 * true and the previous page when false.
	 */
	public boolean turning, turnForward;
	public boolean highlightActive;
	/**
	 * Moves with y at or beyond this value, or at or above handHeight, leave touchPoint.y
	 * unchanged.
	 */
	public int maxHandY;
	public int sysBarOffset, handHeight;

	public int paintViewHeight;
	public TwoPointF selection;
	/**
	 * hitTestHandle tests these bits, and turnPage overwrites the value with 2 or 1 after a turn.
	 */
	public int showFlag;//选区显示 1：上箭头 ，2 ：下箭头 ，3 上下箭头
	public boolean pluginInstalled;
	/**
	 * Set when turnPage refuses a turn so the scheduled Runnable stops re-posting itself; cleared
	 * when the finger leaves the area or lifts.
	 */
	public boolean turnPending;
	/**
	 * While true, checkTurnArea never starts a turn and no progress bar is drawn.
	 */
	public boolean turnLocked;
	public boolean multiPointer;
	public boolean handVisible;

	/**
	 * hitTestHandle indexes values() with 0, 2 and 3, so the order out, line, hand_top,
	 * hand_bottom must stay as it is.
	 */
	public enum HandMode {
		out, line, hand_top, hand_bottom
	}

	public ViewHighLight(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public ViewHighLight(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	/*
	 * 创建并初始化各类参数
	 */
	public ViewHighLight(final Context context, Handler handler,
						 HighLighter highlight, LayoutCore core, BookItem book, int paintViewHeight) {
		super(context);
		this.layoutCore = core;
		this.handler = handler;
		this.highlighter = highlight;
		bookItem = book;

		// initViews reads the touch point and turn areas from highlighter, so highlighter must be
		// assigned first; the handRect it builds then gives maxHandY and handHeight.
		initViews(context);
		screenWidth = DeviceInfor.DisplayWidth(APP.getAppContext());
		screenHeight = DeviceInfor.DisplayHeight(APP.getAppContext());
		this.paintViewHeight = paintViewHeight;
		maxHandY = paintViewHeight - handRect.height();
		handHeight = handRect.height();
		// When the system bar is shown its height is added to margin as the distance a line-mode
		// drag must pass before it counts as moved.
		sysBarOffset = ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar ? IMenu.MENU_HEAD_HEI :0;
	}

	public final void initViews(Context context) {
		handMode = HandMode.line;
		touchPoint = new Point();
		handPoint = new PointF();
		magnifier = VolleyLoader.getInstance().get(getContext(), R.drawable.magnifier_plus);
		copyIconUp = VolleyLoader.getInstance().get(getContext(), R.drawable.copy_icon_up);
		copyIconDown = VolleyLoader.getInstance().get(getContext(), R.drawable.copy_icon_down);
		handRect = new Rect(0, 0, copyIconUp.getWidth(), copyIconUp.getHeight());
		topHandleRect = new RectF();
		bottomHandleRect = new RectF();
		magnifierWidth = Util.dipToPixel(context, 120);
		margin = Util.dipToPixel(context, 10);
		// Height is 2h - h/2 = 1.5h of the magnifier image; for h = 80 that is 160 - 40 = 120.
		magnifierHeight = (magnifier.getHeight() << 1) - (magnifier.getHeight() >> 1);
		ready = true;
		touchPoint.x = (int) highlighter.getTouchPointF().x;
		touchPoint.y = (int) highlighter.getTouchPointF().y;
		nextTurnArea = highlighter.getTurnPageAreaNext();
		prevTurnArea = highlighter.getTurnPageAreaPrev();
		showFlag = 3;

		LOG.E("LOG", "AreaNext:" + nextTurnArea + "," + "AreaPrev:" + prevTurnArea);

		Util.closeHardwareAccelerated(this);

		paint = new Paint();
		paint.setColor(570490624);

		ViewConfiguration configuration = ViewConfiguration.get(context);
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();

		// The dictionary plugin's presence decides whether a tap selects a point or a section in
		// highlightAt, and whether line-mode drags wait for the move threshold.
		pluginInstalled = PluginFactory.createPlugin("plugin_dict").isInstall(0.0, false);
	}

	/**
	 * Copies the endpoint references into a new TwoPointF and redraws; the show bits decide which
	 * handles hitTestHandle will accept.
	 */
	public void setHighlight(TwoPointF tp, int show) {
		selection = new TwoPointF();
		selection.mPoint1 = tp.mPoint1;
		selection.mPoint2 = tp.mPoint2;
		showFlag = show;
		LOG.I("LOG", "showFlag:" + show);
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		HighLighter.SelectMode select = highlighter.getSelectMode();

		super.onDraw(canvas);
		// Line and rect modes draw the same layers in the same order: selection picture, handles,
		// magnifier, then turn areas; other modes draw nothing.
		switch (select) {
			case line:
				drawPicture(canvas);
				drawHand(canvas);
				drawMagnifier(canvas);
				drawTurnPageArea(canvas);
				break;
			case rect:
				drawPicture(canvas);
				drawHand(canvas);
				drawMagnifier(canvas);
				drawTurnPageArea(canvas);
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int tc = 0;
		int pid = 0;
		// The tracker is obtained once, on the first event, and fed every later event.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		final int action = event.getAction();
		tc = event.getPointerCount();
		pid = event.getActionIndex();
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:// 0
				handler.sendEmptyMessage(MSG.MSG_READ_HIGH_HIDEWINDOW);
				// The popup window is hidden as soon as the finger goes down, before the grabbed
				// end is chosen.
				handMode = hitTestHandle(x, y);


				break;

			case MotionEvent.ACTION_MOVE:// 2

				touchPoint.x = x;
				// The magnifier point is moved half an icon height from the finger: below it for
				// hand_top and above it otherwise. With handRect.bottom 40 and y 500 it becomes
				// 520 or 480.
				if (y < maxHandY && y > handHeight) {
					if (HandMode.hand_top == handMode) {
						touchPoint.y = y + (handRect.bottom >> 1);
					} else {
						touchPoint.y = y - (handRect.bottom >> 1);
					}
				}
				handleMode(x, y, handMode);
				invalidate();
				break;
			case MotionEvent.ACTION_UP:// 1
				LOG.E("LOG", "ACTION_UP:" + pid);
				// Zeroing the point hides the magnifier on the redraw that follows.
				touchPoint.x = 0;
				touchPoint.y = 0;
				ready = false;
				handleActionUp();
				invalidate();
				if (tc <= 1) {
					multiPointer = false;
					LOG.E("LOG", "not multiPointer");

				}

				highlightActive = false;
				turning = false;
				break;

		}

		// Returning true keeps this view receiving the MOVE and UP events of the gesture.
		super.onTouchEvent(event);

		return true;
	}

	public final void drawMagnifier(Canvas canvas) {
		int px, py, x, y, magnifierTop;

		if (touchPoint.x == 0 || touchPoint.y == 0) {
			return;
		}

		if (handMode == HandMode.out) {
			return;
		}

		px = touchPoint.x;
		py = touchPoint.y;
		// The strip starts two magnifier heights above the touch point; when that would go above
		// the top edge it flips to just below the point.
		magnifierTop = py - (magnifierHeight << 1);
		x = px - (magnifierWidth >> 1);
		// The clip strip starts at magnifierTop and the shift is -(magnifierHeight + handRect.bottom).
		// Together they show the page rows from py + handRect.bottom - magnifierHeight to py +
		// handRect.bottom. The flipped case below shows the same rows.
		y = -(magnifierHeight + handRect.bottom);

		if (magnifierTop < 0) {
			magnifierTop = py + handRect.bottom;
			y = magnifierHeight;
		}

		// The strip is clamped so it stays fully on screen horizontally.
		if (x < 0) {
			x = 0;
		} else if (x + magnifierWidth > screenWidth) {
			x = screenWidth - magnifierWidth;
		}

		canvas.save();
		Rect r = new Rect(x, magnifierTop, x + magnifierWidth, magnifierTop + magnifierHeight);
		canvas.clipRect(r);
		canvas.translate(0, y);
		drawPage(canvas);
		canvas.restore();

		canvas.save();

		// The frame uses the same horizontal clamp as the strip so the two line up.
		int mx = touchPoint.x - (magnifierWidth >> 1);
		if (mx + magnifierWidth > screenWidth) {
			mx = screenWidth - magnifierWidth;
		} else if (mx < 0) {
			mx = 0;
		}
		canvas.translate(mx, magnifierTop);
		r = new Rect(0, 0, magnifierWidth, magnifierHeight);
		NinePatch p = new NinePatch(magnifier, magnifier.getNinePatchChunk(), null);
		p.draw(canvas, r);

		if (!turnLocked && turning) {
			// The bar's width is the elapsed fraction of turnDelay, capped at 1; after 750 ms it
			// covers half of magnifierWidth.
			RectF progressRect = new RectF(0, 0, magnifierWidth * ((System.currentTimeMillis() - pressTime) / (float) turnDelay > 1 ? 1 : (System.currentTimeMillis() - pressTime) / (float) turnDelay), magnifierHeight);
			canvas.drawRoundRect(progressRect, 3, 3, paint);
		}
		canvas.restore();
	}

	/**
	 * Layers the background bitmap, then the text bitmap, then the highlighter picture; a null or
	 * recycled bitmap is skipped.
	 */
	public final void drawPage(Canvas canvas) {
		Bitmap bitmap = layoutCore.getBgBitmap();
		Bitmap fontBitmap = layoutCore.getFontBitmap();
		if (bitmap != null && !bitmap.isRecycled()) {
			canvas.drawBitmap(bitmap, 0, 0, null);
		}

		if (fontBitmap != null && !fontBitmap.isRecycled()) {
			canvas.drawBitmap(fontBitmap, 0, 0, null);
		}
		highlighter.getPicture().draw(canvas);
	}

	public final void drawHand(final Canvas canvas) {
		// Handles appear only once handleActionUp has set handVisible.
		if (!handVisible)
			return;
		highlighter.drawHand(canvas);
	}

	public final void drawPicture(Canvas canvas) {
		highlighter.drawPicture(canvas);
	}

	public final HandMode hitTestHandle(final int x, final int y) {
		int tanX = 0;
		boolean isTopClicked = false;
		boolean isBottomClicked = false;

		// With no selection set, every touch counts as outside.
		if (this.selection == null) {
			return HandMode.out;
		}
		// Each box is twice the icon's width and height, centred on a selection end.
		topHandleRect.left = selection.mPoint1.x - handRect.right;
		topHandleRect.right = selection.mPoint1.x + handRect.right;
		topHandleRect.top = selection.mPoint1.y - handRect.bottom;
		topHandleRect.bottom = selection.mPoint1.y + handRect.bottom;

		bottomHandleRect.left = selection.mPoint2.x - handRect.right;
		bottomHandleRect.right = selection.mPoint2.x + handRect.right;
		bottomHandleRect.top = selection.mPoint2.y - handRect.bottom;
		bottomHandleRect.bottom = selection.mPoint2.y + handRect.bottom;

		isTopClicked = topHandleRect.contains(x, y) && (showFlag & 1) == 1;
		isBottomClicked = bottomHandleRect.contains(x, y) && (showFlag & 2) == 2;

		if (isTopClicked && isBottomClicked) {
			double startDistance = TwoPointF.getDistanceOf(x, y, selection.mPoint1.x, selection.mPoint1.y);
			double endDistance = TwoPointF.getDistanceOf(x, y, selection.mPoint2.x, selection.mPoint2.y);
			// When both handle boxes contain the touch, the nearer end is the one grabbed. If
			// startDistance > endDistance the touch is closer to mPoint2, so mPoint1 becomes the
			// fixed end and the mode is hand_bottom.
			if (startDistance > endDistance) {
				handPoint.set(selection.mPoint1.x, selection.mPoint1.y);
				tanX = 3;
			} else {
				handPoint.set(selection.mPoint2.x, selection.mPoint2.y);
				tanX = 2;
			}
		} else if (isTopClicked && !isBottomClicked) {
			handPoint.set(selection.mPoint2.x, selection.mPoint2.y);
			tanX = 2;
		} else if (!isTopClicked && isBottomClicked) {
			handPoint.set(selection.mPoint1.x, selection.mPoint1.y);
			tanX = 3;
		} else {
			tanX = 0;
		}
		return HandMode.values()[tanX];
	}

	public final void handleMode(int x, int y, HandMode mode) {
		TwoPointF tp = new TwoPointF();
		HighLighter.SelectMode select = highlighter.getSelectMode();
		switch (mode) {
			case line:

				if (selection == null) {
					break;
				}
				tp.mPoint1 = highlighter.getTouchPointF();
				tp.mPoint2 = new PointF(x, y);
				// The first extension waits until the finger is more than margin + sysBarOffset
				// from the touch-down point; with 30 px and no bar, 31 px passes. After that, or
				// always when the plugin is absent, every move extends.
				if (!moved && tp.getDistance() > (margin + sysBarOffset)) {
					moved = true;
					highlightActive = true;
					highlightToPoint(tp, false);
				} else if (!pluginInstalled || (pluginInstalled && moved)) {
					highlightActive = true;
					highlightToPoint(tp, false);
				}
				break;

			case hand_top:
				highlightActive = true;
				tp.mPoint1 = handPoint;
				tp.mPoint2 = new PointF(x, y);
				// In rect mode the extension is made with horiCut true.
				highlightToPoint(tp, select == HighLighter.SelectMode.rect ? true : false);
				break;
			case hand_bottom:
				highlightActive = true;
				tp.mPoint1 = handPoint;
				tp.mPoint2 = new PointF(x, y);
				highlightToPoint(tp, select == HighLighter.SelectMode.rect ? true : false);
				break;
			default:
				break;
		}
		// Every move, in any mode, is also checked against the turn areas.
		checkTurnArea(x, y);
	}

	public final boolean highlightPoint(float x, float y) {
		cancelPendingMessage();
		return layoutCore.highlightPoint(x, y);
	}

	public final boolean highlightToPoint(TwoPointF tp, boolean horiCut) {
		cancelPendingMessage();
		// Extending works while a handle shows (1 top, 2 bottom, 3 both). With any other value the
		// call does nothing and returns false.
		if (showFlag != 1 && showFlag != 2 && showFlag != 3) {
			return false;
		}
		// Only mPoint2 goes to LayoutCore, as the new far end; mPoint1 is not passed.
		return layoutCore.highlightTo(tp.mPoint2.x, tp.mPoint2.y, horiCut);
	}

	public final boolean highlightSection(float x, float y) {
		cancelPendingMessage();
		return layoutCore.highlightSect(x, y);
	}

	public final void highlightAt(float x, float y) {
		// Without the dictionary plugin a tap selects a whole section; with it, a single point.
		if (!pluginInstalled) {
			highlightSection(x, y);
		} else {
			highlightPoint(x, y);
		}
	}

	public final void handleActionUp() {

		if (highlighter == null)
			return;

		HighLighter.SelectMode mode = highlighter.getSelectMode();
		if (handMode == HandMode.out) {

			// Tapping outside both handles reports the current selection mode, as its ordinal, in
			// MSG_READ_HIGH_SINGLE_OUTSIZE.
			Message msg = handler.obtainMessage();
			msg.what = MSG.MSG_READ_HIGH_SINGLE_OUTSIZE;
			msg.arg1 = mode.ordinal();
			handler.sendMessage(msg);
		} else {
			// A line-mode touch that never passed the move threshold switches to rect mode,
			// selects at the original touch point and reports the selection.
			if (!moved && mode == HighLighter.SelectMode.line) {
				PointF pf = highlighter.getTouchPointF();
				highlighter.setSelectMode(HighLighter.SelectMode.rect);
				highlightAt(pf.x, pf.y);
				sendSelectMessage();
			} else if (mode == HighLighter.SelectMode.rect) {
				sendSelectMessage();
				BEvent.event("ps_adjust_line");
			} else if (mode == HighLighter.SelectMode.line && !handVisible) {
				if (bookItem != null)
					BEvent.firebaseEvent("book_read_click", "slid_note", String.valueOf(bookItem.mBookID), bookItem.mName);
			}
			handVisible = true;
		}

		// Turn state is cleared on every release, so a pending auto-turn Runnable stops at its
		// next run.
		turning = false;
		turnPending = false;

	}

	public final void checkTurnArea(float x, float y) {

		// pressTime is reset only when the finger enters an area while not turning, so staying
		// inside keeps the timer running; the previous-page area is checked first.
		if (prevTurnArea != null && prevTurnArea.contains(x, y) && !turnLocked) {
			if (!turning) {
				pressTime = System.currentTimeMillis();
				scheduleAutoTurn(x, y);
			}

			turning = true;
			turnForward = false;
		} else if (nextTurnArea != null && nextTurnArea.contains(x, y) && !turnLocked) {
			if (!turning) {
				pressTime = System.currentTimeMillis();
				scheduleAutoTurn(x, y);
			}
			turning = true;
			turnForward = true;
		} else {
			turning = false;
			turnPending = false;
		}

	}

	public final void scheduleAutoTurn(final float x, final float y) {
		// Re-posts itself every 10 ms, redrawing so the progress bar grows, and turns once more
		// than turnDelay has passed. A turn clears turning, which stops the loop until the next
		// move re-arms it with a fresh pressTime; a refused turn sets turnPending, which also
		// stops it.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				invalidate();
				if (turning) {
					long time = System.currentTimeMillis() - pressTime;
					if (time > turnDelay) {
						if (turnPage(turnForward, x, y)) {
							turning = false;
							pressTime = System.currentTimeMillis();
						} else {
							turnPending = true;
						}
					}
				}

				if (turning && !turnPending) {
					scheduleAutoTurn(x, y);
				}
			}
		}, 10);
	}

	public final boolean turnPage(boolean forward, float x, float y) {

		cancelPendingMessage();
		boolean end = false;
		boolean isShown = false;
		HighLighter.SelectMode mode = highlighter.getSelectMode();

		// A turn is refused with a toast when the chapter has no page in that direction or
		// showFlag already marks that direction; otherwise showFlag becomes 2 (next) or 1
		// (previous) and, if the page change succeeds, the selection is extended to the finger on
		// the new page.
		if (forward) {
			end = !layoutCore.hasNextPageThisChap();
			isShown = showFlag == 2;

			if (!end && !isShown) {
				showFlag = 2;
				if (layoutCore.onHighlightNextPage()) {
					layoutCore.highlightTo(x, y, mode == HighLighter.SelectMode.rect ? true : false);
				}
			}
		} else {
			end = !layoutCore.hasPrevPageThisChap();
			isShown = showFlag == 1;
			if (!end && !isShown) {
				showFlag = 1;
				if (layoutCore.onHighlightPrevPage()) {
					layoutCore.highlightTo(x, y, mode == HighLighter.SelectMode.rect ? true : false);
				}
			}
		}
		if (end || isShown) {
			APP.showToast(R.string.read_highlighter_toast);
			return false;
		}

		return true;
	}

	public final void drawTurnPageArea(Canvas canvas) {
		// Turn areas are drawn only while a drag is extending the selection.
		if (!highlightActive)
			return;
		highlighter.drawTurnPageArea(canvas);
	}

	public final void cancelPendingMessage() {
		/**
		 * 若有消息被发送执行，取消
		 */
		if (handler != null) {
			// Any queued MSG_HIGHLIGHT_REDRAW is dropped before the selection changes.
			handler.removeMessages(MSG.MSG_HIGHLIGHT_REDRAW);
		}
	}

	/**
	 * 通知主线程当前选区
	 */
	public final void sendSelectMessage() {
		// The message carries the view's own selection if one was set, otherwise the highlighter's
		// current two points.
		Message message = handler.obtainMessage();
		message.what = MSG.MSG_READ_HIGH_SHOWWINDOW;
		if (selection != null) {
			message.obj = selection;
		} else if (highlighter != null) {
			message.obj = highlighter.getTwoPointF();
		}
		handler.sendMessage(message);
	}

	/**
	 * True after initViews and false after the first ACTION_UP.
	 */
	public boolean isReady() {
		return ready;
	}
}
