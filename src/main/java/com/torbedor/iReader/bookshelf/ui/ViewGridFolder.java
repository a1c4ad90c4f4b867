/*
 * Shows the books inside one shelf folder and lets the user reorder them by long-press drag. A
 * touch-down on a book posts longPressRunnable for 300 ms. If the finger stays within the slop,
 * startDrag snapshots the cover, shows it as dragView in a full-screen popup and hides the
 * original cell. While dragView is shown, onTouchEvent forwards events to it, and its callbacks
 * reach dragOnFolderListener and dragAnimationListener, which move the book in the database,
 * auto-scroll at the edges, animate the drop or hand the drag to dismissListener. The shared
 * fields dragStartPosition, touchX/touchY, canAnimate, scrollEnabled and isDragging decide which
 * of these steps may run.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;

import bookshelf.BookSession;
import app.bookshelf.ShelfItemListener;

import em.ScreenTypeUtil;

import gh.BookHolder;

import kh.ActionListener;
import drag.IBookDragViewVisibleListener;
import kh.CoverListener;
import listener.DismissFolderListener;
import drag.IDragAnimationListener;
import drag.IDragOnBookFolderListener;
import kh.ModeListener;
import kh.StringListener;

import ui.BookshelfView;

/**
 * 书架文件夹中内容
 */
public class ViewGridFolder extends AbsViewGridBookShelf {

	/**
	 * 拖动书籍到文件夹外，回收文件夹
	 */
	public ActionListener folderRecycleListener = new ActionListener() {

		@Override
		public void onAction() {
			// Installed on the drag view by handleDragUp just before dismissListener is told, so
			// the drag view can close this grid's popup.
			closePopupWindow();//收回文件夹
		}
	};

	/**
	 * 拖动放下动画效果
	 */
	public IDragAnimationListener dragAnimationListener = new IDragAnimationListener() {
		/**
		 * 动画状态回调
		 *
		 * @param mode 1=动画开始 2=结束
		 * @param animTag 动画类型
		 */
		@Override
		public void onDragAnimation(int mode, int animTag, int param) {
			// Mode 1 turns scrolling off, so handleDragMove and moveBookInFolder do nothing while
			// an animation runs, and mode 2 turns it back on; tags 21, 22 and 23 are the ones
			// passed to animateTo by startDrag and animateDropToSlot.
			switch (mode) {
			case 1:
				scrollEnabled = false;
				break;
			case 2:
				scrollEnabled = true;
				switch (animTag) {
				// Tag 21 ends the pick-up animation from startDrag, so vertical animation is
				// turned off and the long-click listener is told about the pressed cell.
				case 21:
					dragView.animateYAxis = false;
					notifyLongClick();
					break;
				// Tag 22 ends a drop into a visible slot: auto-scroll stops, the adapter's drag
				// position is set to -100, the hidden cell is shown again and the popup closes
				// after 250 ms.
				case 22:
					cancelAutoScroll();
					scrollHelper = (ModeListener) getAdapter();
					if (scrollHelper != null) {
						scrollHelper.setDragPosition(-100);
					}
					BookImageView view = (BookImageFolderView) ViewGridFolder.this
					          .getChildAt(dragStartPosition - getFirstVisiblePosition());
					if (view != null) {
						view.setDraging(false);
						view.setVisibility(View.VISIBLE);
					}
					scheduleDismissPopup();
					break;
				// Tag 23 ends a drop whose start slot is scrolled out of view, so there is no
				// visible cell to restore.
				case 23:
					cancelAutoScroll();
					scrollHelper = (ModeListener) getAdapter();
					if (scrollHelper != null) {
						scrollHelper.setDragPosition(-100);
					}
					scheduleDismissPopup();
					break;

				default:
					break;
				}
				break;
			}
		}
	};

	/**
	 * 拖拽视图松手或放回时回调
	 */
	public IDragOnBookFolderListener dragOnFolderListener = new IDragOnBookFolderListener() {

		@Override
		public void onDrag(int operate, MotionEvent ev) {
			// Operate 1 is a release, which is checked against the folder edge; operate 2 sends
			// the cover back to its slot.
			switch (operate) {
			case 1:
				handleDragUp(ev);
				break;
			case 2:
				animateDropToSlot();
				break;
			}
		}
	};

	/**
	 * Picks the drop target from where dragStartPosition sits relative to the visible rows. When
	 * it is off screen, x comes from the visible child in the same column, found as position
	 * modulo the column count (3 columns and position 7 give child 1). The animation then ends
	 * with tag 23. When it is visible, x and y come from the cell itself and the animation ends
	 * with tag 22.
	 */
	public final void animateDropToSlot() {
		if (dragView == null) {
			return;
		}

		dragView.animateXAxis = true;
		dragView.setmMode(1);
		View anchorView;
		int[] tmpLocation = new int[2];

		if (dragStartPosition > getLastVisiblePosition()) {
			anchorView = getChildAt(dragStartPosition % getNumColumns());
			if (anchorView == null)
				return;
			anchorView.getLocationInWindow(tmpLocation);
			// Below the visible rows: the y target is 1.1 times the screen height, so the cover
			// slides out past the bottom.
			dragView.animateTo(touchX,
					tmpLocation[0] + BookImageView.COVER_LEFT, convertToWindowY(touchY),
					(int) (screenHeight * 1.1), 1.1f, 1, 250, 23, -1);
		} else if (dragStartPosition < getFirstVisiblePosition()) {
			anchorView = getChildAt(dragStartPosition % getNumColumns());
			if (anchorView == null)
				return;
			anchorView.getLocationInWindow(tmpLocation);
			// Above the visible rows: the y target starts from screenHeight - panelHeight, which
			// is 400 px on a 2000 px screen, plus 65 dp and the cover's top padding.
			dragView.animateTo(
					touchX,
					tmpLocation[0] + BookImageView.COVER_LEFT, convertToWindowY(touchY),
					screenHeight - panelHeight
							+ Util.dipToPixel2(APP.getAppContext(), 65) + BookImageFolderView.paddingTopValue, 1.1f,
					1, 250, 23, -1);
		} else {
			anchorView = (BookImageView) getChildAt(dragStartPosition
					- getFirstVisiblePosition());
			if (anchorView == null)
				return;
			anchorView.getLocationInWindow(tmpLocation);

			// The cover's offsets are added to the cell's window location so the snapshot lines up
			// with the drawn cover, and the scale goes back from 1.1 to 1.
			dragView.animateTo(touchX,
					tmpLocation[0] + BookImageView.COVER_LEFT, convertToWindowY(touchY),
					tmpLocation[1] + BookImageFolderView.cachedItemTop - ScreenTypeUtil.getWindowTopOffset(),
					1.1f, 1f, 250, 22, -1);
		}
	}

	/**
	 * Passed as the folder key to the database reorder calls and to notifyListener after each
	 * move.
	 */
	public String className;

	/**
	 * Gets className after every successful reorder. moveBookInFolder calls it without a null
	 * check, so it must be set before a drag can move a book.
	 */
	public StringListener notifyListener;

	/**
	 * 拖拽松手位置小于该值时回收文件夹
	 */
	public int bottomSpaceHeight;
	/**
	 * 文件夹界面高
	 */
	public int panelHeight;
	/**
	 * Read at construction and again on configuration changes; panelHeight, scrollDownThreshold
	 * and bottomSpaceHeight are all derived from it.
	 */
	public int screenHeight;

	/**
	 * When set, a release above bottomSpaceHeight passes the drag to this listener instead of
	 * treating it as a final move.
	 */
	public DismissFolderListener dismissListener;

	public ViewGridFolder(Context context) {
		super(context);
		initDimensions(context);
	}

	public ViewGridFolder(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDimensions(context);
	}

	public ViewGridFolder(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDimensions(context);
	}

	/**
	 * 初始化本地参数
	 *
	 * @param context
	 */
	private void initDimensions(Context context) {
		// Worked example: a 2000 px display gives panelHeight 1600. If 65 dp comes to 195 px,
		// scrollDownThreshold is 1600 - 390 = 1210 and bottomSpaceHeight is 400 -
		// IMenu.MENU_HEAD_HEI.
		screenHeight = DeviceInfor.DisplayHeight(APP.getAppContext());
		panelHeight = (int) (screenHeight * 0.8F);
		// 拖拽向上滚屏的Y坐标检验值
		scrollUpThreshold = Util.dipToPixel2(APP.getAppContext(), 25);
		// 拖拽向下滚屏的Y坐标检验值
		scrollDownThreshold = panelHeight
				- Util.dipToPixel2(APP.getAppContext(), 65) * 2;
		bottomSpaceHeight = screenHeight - panelHeight - IMenu.MENU_HEAD_HEI;
	}

	public String getClassName() {
		return className;
	}

	@Override
	public int getFingureCount() {
		return getChildCount();
	}

	@Override
	public int getImagePaddingTop() {
		return BookImageFolderView.paddingTopValue;
	}

	/**
	 * 通知长按
	 */
	public final void notifyLongClick() {

		// The child index is the adapter position minus the first visible position. If the start
		// cell has scrolled away, getChildAt returns null and no long click is reported.
		BookImageFolderView view = (BookImageFolderView) getChildAt(dragStartPosition
				- getFirstVisiblePosition());
		if (longClickListener != null && view != null) {
			longClickListener.onLongClick(view, 1);
		}

	}

	public final void closePopupWindow() {
		// A failing dismiss is only logged, and the finally block always clears dragPopup, so
		// later calls see null and skip the dismiss.
		try {
			if (dragPopup != null && dragPopup.isShowing())
				dragPopup.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dragPopup = null;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// 更新获取屏幕参数
		updateScreenSize();
	}

	/**
	 * 更新屏幕高度参数
	 */
	public final void updateScreenSize() {
		// Repeats the height-based part of initDimensions; scrollUpThreshold is left alone because
		// it does not depend on screen height.
		screenHeight = DeviceInfor.DisplayHeight(APP.getAppContext());
		panelHeight = (int) (screenHeight * 0.8F);
		scrollDownThreshold = panelHeight
				- Util.dipToPixel2(APP.getAppContext(), 65) * 2;
		bottomSpaceHeight = screenHeight - panelHeight - IMenu.MENU_HEAD_HEI;
	}

	public void cancelAutoScroll() {
		// Clearing isDragging along with the pending tick lets the next handleDragMove post
		// auto-scroll again.
		removeCallbacks(autoScrollRunnable);
		isDragging = false;
	}

	/**
	 * 处理拖动移动
	 */
	public void handleDragMove(MotionEvent ev) {
		// A move is ignored while an animation runs, while a previous reorder has not been
		// unlocked through canAnimate, or while auto-scroll is already running.
		if (!scrollEnabled) {
			return;
		}

		if (!canAnimate) {
			return;
		}

		if (isDragging) {
			// 正在自动滚屏
			return;
		}

		// The auto-scroll tick is posted on every accepted move; the runnable itself decides
		// whether the finger is near an edge.
		postDelayed(autoScrollRunnable, 10L);

		final long currTime = ev.getEventTime();

		// Speed is in pixels per second: 30 px in 20 ms gives 1500. If both events have the same
		// time, the float division gives infinity, which the int cast turns into
		// Integer.MAX_VALUE. That counts as fast.
		final int speed = (int) (Math.abs(touchY
				- lastTouchY) * 1000.0F
				/ (currTime - lastTouchTime));
		// Fast movement resets lastDragPosition, so the 250 ms hover timer restarts once the
		// finger slows down.
		if (speed > touchSlop * 3) {
			// 触摸速度大于一定值 return 不替换
			lastDragPosition = -1;
			return;
		}

		int targetPosition = getPositionOrLast(
				(int) touchX, (int) touchY);

		if (targetPosition != dragStartPosition && targetPosition != -1) {
			// A target must stay under the finger for more than 250 ms of event time before the
			// book is moved onto it.
			if (targetPosition != lastDragPosition) {
				// 目标变化，重新计时
				lastAnimationTime = currTime;
			}

			if (currTime - lastAnimationTime > 250) {
				final BookImageFolderView targetView = (BookImageFolderView) getChildAt(targetPosition
						- getFirstVisiblePosition());

				// Dragging forward onto the first cell of a row only counts once the finger passes
				// that cell's left cover edge plus padding.
				if (targetPosition > dragStartPosition
						&& (targetPosition % getNumColumns() == 0)
						&& touchX < (targetView.getLeft()
								+ BookImageView.COVER_LEFT + ITEM_PADDING_PX)) {
					// 目标在行首且未越过其左侧检验值，不移动
					return;
				}
				if (targetPosition < dragStartPosition
						&& ((targetPosition + 1) % getNumColumns() == 0)
						&& touchX > (targetView.getRight()
								- BookImageView.COVER_RIGHT - ITEM_PADDING_PX)) {
					// 目标在行尾且未越过其右侧检验值，不移动
					return;
				}
				// Moving forward without passing the target's right cover edge (and above its
				// bottom) places the book before the target. Example: start at 2, hover over 4
				// left of its edge, and the book moves to 3.
				if (targetPosition > dragStartPosition
						&& touchX < (targetView.getRight()
								- BookImageView.COVER_RIGHT - ITEM_PADDING_PX)
						&& touchY < targetView.getBottom()) {
					// 向后拖动且未越过目标右侧，放到目标之前
					targetPosition--;

				}
				if (targetPosition != dragStartPosition) {
					moveBookInFolder(targetPosition);
				}
			}
		}

		// Remembered so the next event can tell whether the target changed and the hover timer
		// must restart.
		lastDragPosition = targetPosition;
	}

	/**
	 * 处理拖动停止
	 */
	public final void handleDragUp(MotionEvent ev) {
		// When dismissListener is null, a release above bottomSpaceHeight falls through and is
		// handled as a last move.
		if (ev.getY() < bottomSpaceHeight) {
			//回收文件夹
			BEvent.event("ps0602");
			// 通知文件夹布局，视图拖出文件夹，关闭文件夹
			if (dismissListener != null) {
				isDragging = false;
				removeCallbacks(autoScrollRunnable);
				// Auto-scroll is stopped first so no tick scrolls the grid after the drag has left
				// the folder.
				dragView.setmIRecyleFolderListener(folderRecycleListener);
				dismissListener.onDismissFolder(gridListener, dragView);
				return;
			}
		}
		handleDragMove(ev);
	}

	// 拖动到上下边缘时自动滚屏
	public Runnable autoScrollRunnable = new Runnable() {

		@Override
		public void run() {
			// Each tick scrolls by one item spacing toward the edge the finger is near and posts
			// itself again after 10 ms. isDragging stays true while ticks continue and is cleared
			// on the first tick that does not scroll.
			ImageView draggedView = dragView;
			// 拖动到下面，未滚到底时向下滚屏
			if (draggedView != null && draggedView.isShown() && touchY > scrollDownThreshold
					&& (getLastVisiblePosition() != getCount() - 1
							|| getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getTop()
									+ BookImageFolderView.cachedItemHeight > getHeight())) {
				isDragging = true;
				smoothScrollBy(AbsViewGridBookShelf.ITEM_SPACING_PX, 10);
				postDelayed(autoScrollRunnable, 10L);
				return;
			}
			draggedView = dragView;
			// 拖动到上面，未滚到顶时向上滚屏
			if (draggedView != null && draggedView.isShown() && touchY < scrollUpThreshold
					&& (getFirstVisiblePosition() != 0 || getChildAt(0).getTop() < 0)) {
				isDragging = true;
				int step = -AbsViewGridBookShelf.ITEM_SPACING_PX;
				// Clamps the last upward step: with a spacing of 30 px and a first-child top of
				// -12, the step becomes -12, so scrolling stops exactly at the top.
				if (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() < 0
						&& getChildAt(0).getTop() > step) {//不能越界
					step = getChildAt(0).getTop();
				}
				smoothScrollBy(step, 10);
				postDelayed(autoScrollRunnable, 10L);
				return;
			}
			isDragging = false;
		}
	};

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// offsetTop is worked out on the first draw, once the view has a place in the window.
		updateWindowOffset();
	}

	/**
	 * Run at the start of each long press, so the speed baseline, hover target and reorder lock
	 * all begin fresh for the new drag.
	 */
	public void resetTouchState() {
		lastDragPosition = -1;
		lastTouchY = 0f;
		lastTouchTime = 0;
		isDragging = false;
		canAnimate = true;
	}

	public void setClassName(String name) {
		className = name;
	}

	// 文件夹长按管理
	public Runnable longPressRunnable = new Runnable() {

		@Override
		public void run() {
			// Posted 300 ms after a touch-down on the application handler; if the pressed book has
			// scrolled out of view by then, no drag starts.
			resetTouchState();
			if (dragStartPosition > getLastVisiblePosition()
					|| dragStartPosition < getFirstVisiblePosition()) {
				isLongPressed = false;
				return;
			}
			startDrag(touchDownX, touchDownY);
		}
	};

	public void setiNotifyListener(StringListener notifyListener) {
		this.notifyListener = notifyListener;
	}

	public void setOnBookItemClickListener(ShelfItemListener handler) {
		this.bookItemClickListener = handler;
	}

	public void setmILongClickListener(CoverListener lHandler) {
		this.longClickListener = lHandler;
	}

	public void setIDismissFolderLitener(DismissFolderListener l) {
		this.dismissListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 拖拽状态下
		if (dragView != null && dragView.isShown()) {
			touchX = ev.getX();
			touchY = ev.getY();

			switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				// dragView lives in a full-screen popup, so y is shifted into window coordinates
				// before it is forwarded.
				ev.setLocation(touchX, convertToWindowY(touchY));
				dragView.handleTouch(ev);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				ev.setLocation(touchX, convertToWindowY(touchY));
				dragView.handleTouch(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				ev.setLocation(touchX, convertToWindowY((int) touchY));
				dragView.handleTouch(ev);
				break;
			}

			// These become the previous sample for the speed check in handleDragMove.
			lastTouchY = touchY;
			lastTouchTime = ev.getEventTime();

			return true;
		}
		if (isFlinging) {
			if (isLongPressed) {
				IreaderApplication.getInstance().getHandler().removeCallbacks(longPressRunnable);
				isLongPressed = false;
			}
			isDropping = false;
			return super.onTouchEvent(ev);
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = (int) ev.getX();
			touchDownY = (int) ev.getY();
			// -1 means the touch hit no book, so nothing is scheduled.
			dragStartPosition = getPositionAtPoint(touchDownX, touchDownY);
			// 命中书籍，延迟执行长按拖拽
			if (dragStartPosition != -1) {
				isLongPressed = true;
				isDropping = true;
				IreaderApplication.getInstance().getHandler()
								.postDelayed(longPressRunnable, 300L);
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			int currentX = (int) ev.getX();
			int currentY = (int) ev.getY();
			// Moving past the touch slop cancels both the pending long press and the tap.
			if (isLongPressed || isDropping) {
				if (!BookSHUtil.isWithinTouchSlop(touchDownX,
						touchDownY, currentX, currentY)) {
					IreaderApplication.getInstance().getHandler()
							.removeCallbacks(longPressRunnable);
					isLongPressed = false;
					isDropping = false;
				} else {
					break;
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_UP:
			// isDropping is still set only when no slop move or fling has cleared it, so this UP
			// counts as a tap on the pressed book.
			if (ev.getAction() == MotionEvent.ACTION_UP && isDropping) {
				// 未触发拖拽时按点击处理
				BookImageFolderView lastPressedView = (BookImageFolderView) getChildAt(dragStartPosition
																		   - getFirstVisiblePosition());
				cancelLongPress();
				// 拖拽状态复位
				isDropping = false;
				if (bookItemClickListener != null) {
					bookItemClickListener.onItemClick(lastPressedView, 1,
							dragStartPosition - getFirstVisiblePosition());
				}
			}

			// Bounds check on the visible-child index: it is negative when dragStartPosition is -1
			// or above the first visible item.
			int index = dragStartPosition - getFirstVisiblePosition();
			if (index >= 0 && index < getChildCount()) {
				BookImageView pressedView = (BookImageFolderView) getChildAt(index);
				// 复位显示
				if (pressedView != null) {
					pressedView.setDrawableColorFilter(false);
				}
			}

			// 拖拽状态复位
			if (isLongPressed) {
				IreaderApplication.getInstance().getHandler().removeCallbacks(longPressRunnable);
				isLongPressed = false;
			}

			break;
		}

		return super.onTouchEvent(ev);
	}

	/**
	 * Swaps orders in the database, then updates the view. It reads the stored orders of the
	 * dragged book and of the book at num, and shifts the range between them by one, always
	 * passing the lower order first. It then writes the dragged book at the target order. Equal
	 * orders change nothing, and the move is dropped with canAnimate unlocked.
	 */
	public final void moveBookInFolder(final int num) {

		if (!scrollEnabled) {
			return;
		}

		// Only one move runs at a time; canAnimate stays false until resetTouchState sets it back,
		// or until the move is abandoned below.
		if (canAnimate) {
			canAnimate = false;
		} else {
			return;
		}

		DBAdapter dbAdapter = DBAdapter.getInstance();
		// 源顺序
		int fromPosition = dbAdapter.queryShelfOrderInFolderById(gridListener.id);

		BookImageView targetView = (BookImageFolderView) getChildAt(num
				- getFirstVisiblePosition());
		if (targetView == null) {
			canAnimate = true;
			return;
		}

		BookHolder item = targetView.getHolder(0);
		if (item == null) {
			canAnimate = true;
			return;
		}

		// 拖动至指定位置toPosition
		int toPosition = dbAdapter.queryShelfOrderInFolderById(item.id);

		if (fromPosition < toPosition) {
			dbAdapter.updateShelfOrderInFolderSubtract1FromTo(fromPosition, toPosition,
					className);
		} else if (fromPosition > toPosition) {
			dbAdapter.updateShelfOrderInFolderPlus1FromTo(toPosition, fromPosition, className);
		} else {
			canAnimate = true;
			return;
		}
		dbAdapter.updateShelfOrderInFolderById(gridListener.id, toPosition);

		scrollHelper = (ModeListener) getAdapter();
		// The adapter learns the dragged book's new slot, and dragStartPosition follows the book
		// from here on.
		scrollHelper.setDragPosition(num);

		notifyListener.onNotify(className);

		// previousPosition keeps the old slot as the start of the item-shift animation.
		previousPosition = dragStartPosition;
		dragStartPosition = num;

		final ViewTreeObserver observer = this.getViewTreeObserver();
		// Runs once, after the refreshed layout but before it is drawn. The old slot is clamped
		// into the visible range so shiftItemsForward only handles visible children.
		observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				observer.removeOnPreDrawListener(this);
				if (previousPosition > getLastVisiblePosition()) {
					previousPosition = getLastVisiblePosition();
				} else if (previousPosition < getFirstVisiblePosition()) {
					previousPosition = getFirstVisiblePosition();
				}
				shiftItemsForward(previousPosition, num);
				return true;
			}
		});
	}

	public final int convertToWindowY(float touchY) {
		// offsetTop stays -1 until the first dispatchDraw; until then the y is shifted by
		// -1.
		return (int) (touchY + (float) offsetTop);
	}

	/**
	 * 更新新窗口Y坐标偏移量
	 */
	public final void updateWindowOffset() {
		// offsetTop is computed once, as the window y of this grid minus ScreenTypeUtil's window
		// top offset.
		if (offsetTop == -1) {
			int[] location = new int[2];
			this.getLocationInWindow(location);
			offsetTop = location[1] - ScreenTypeUtil.getWindowTopOffset();
		}
	}

	/**
	 * The 250 ms delay matches the 250 ms drop animation passed to animateTo, so the popup closes
	 * after the cover lands.
	 */
	public final void scheduleDismissPopup() {
		// 延迟0.25秒，关闭PopupWindow
		postDelayed(new Runnable() {
            @Override
            public void run() {
                closePopupWindow();
            }
        }, 250L);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While viewListener reports it is showing, every touch is consumed before this grid sees
		// it.
		if (viewListener.isShowing()) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * x and y are the touch-down point. The pressed cell's drawing cache becomes a bitmap, which
	 * is shown in a full-screen popup and animated from the cell to the finger at scale 1 to 1.1
	 * with tag 21. If the bitmap cannot be made, the cell's pressed state is undone, its cover is
	 * rebound, and no drag starts.
	 */
	public final void startDrag(float x, float y) {
		// 开始拖动
		BookImageFolderView lastPressedView = (BookImageFolderView) getChildAt(dragStartPosition
				- getFirstVisiblePosition());
		lastPressedView.setDraging(true);
		lastPressedView.clearAnimation();
		lastPressedView.setDrawableColorFilter(false);

		// 普通模式下设置为选中状态
		if (BookSession.getInstance()
				.getStoryMode() == BookshelfView.EditMode.Normal) {
			lastPressedView.setmImageStatus(BookImageView.ImageStatus.Selected);
		}
		// Kept so moveBookInFolder and dismissListener know which book is being dragged.
		gridListener = lastPressedView.getHolder(0);
		lastPressedView.setDrawingCacheEnabled(true);

		Bitmap b;
		try {
			b = Bitmap.createBitmap(lastPressedView.getDrawingCache());
			VolleyLoader.getInstance().addCache("drag_bitmap_cache_folder",
					b);
		} catch (Exception e) {
			lastPressedView.setDraging(false);
			lastPressedView.setDrawingCacheEnabled(false);
			if (viewListener != null) {
				viewListener.bindBookCover(BookshelfView.EditMode.Edit_Normal,
						lastPressedView, null);
			}
			return;
		}

		lastPressedView.destroyDrawingCache();

		dragView = (BookDragView) dragLayout
				.findViewById(com.torbedor.read.R.id.bookshelf_book_image);
		dragView.reset();
		dragView.inFolderMode = true;
		// 拖拽状态
		dragView.setmIDragOnBookFolderListener(dragOnFolderListener);

		dragPopup = new BasePopupWindow(dragLayout, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		// setAttachedInDecor exists only from API level 22.
		if (Build.VERSION.SDK_INT >= 22) {
			dragPopup.setAttachedInDecor(false);
		}

		dragView.setmIDragAnimationListener(dragAnimationListener);
		dragView.animateYAxis = true;
		int[] loc = new int[2];
		lastPressedView.getLocationInWindow(loc);
		dragView.animateTo(loc[0] + BookImageView.COVER_LEFT,
				x,
				loc[1] + BookImageFolderView.cachedItemTop - ScreenTypeUtil.getWindowTopOffset(),
				convertToWindowY(y), 1, 1.1f, 250,
				21, -1);

		BitmapDrawable dr = new BitmapDrawable(b);
		dr.setBounds(new Rect(-BookImageView.COVER_LEFT, -BookImageFolderView.cachedItemTop, BookImageView.COVER_LEFT,
				BookImageFolderView.cachedTitleGap));

		dragView.setImageDrawable(dr);
		scrollHelper = (ModeListener) getAdapter();
		if (scrollHelper != null) {
			scrollHelper.setDragPosition(dragStartPosition);
		}
		dragPopup.showAtLocation(this, Gravity.TOP | Gravity.LEFT, 0, 0);

		// The original cell is hidden only once the drag view reports itself visible. The listener
		// removes itself so this runs once per drag.
		dragView.setmIBookDragViewVisibleListener(new IBookDragViewVisibleListener() {

			@Override
			public void onVisibleChanged(int mode) {
				if (mode == 1) {
					if (dragView != null && dragView.isShown()) {
						dragView
								.setmIBookDragViewVisibleListener(null);

						IreaderApplication.getInstance().getHandler().post(new Runnable() {
							@Override
							public void run() {
								BookImageView view = (BookImageFolderView) getChildAt(dragStartPosition
										- getFirstVisiblePosition());
								if (view != null) {
									// 隐藏原位置的书籍
									view.setVisibility(View.INVISIBLE);
								}
							}
						});
					}

				}
			}
		});
		// Detaching ends the drag: both references are cleared and the start cell's cover is
		// rebound in normal edit mode.
		dragView.setonViewStateChangeListener(new BookDragView.ViewStateListener() {

			@Override
			public void onDetached() {
				if (dragView != null) {
					dragView.setmMode(0);
				}
				dragPopup = null;
				dragView = null;
				if (viewListener != null) {
					BookImageFolderView view = (BookImageFolderView) getChildAt(dragStartPosition
							- getFirstVisiblePosition());
					viewListener.bindBookCover(BookshelfView.EditMode.Edit_Normal,
							view, null);
				}
			}
		});
	}

	@Override
	public void cancelLongPress() {
		// Only the pending long-press runnable is cancelled; the View implementation is not
		// called.
		if (isLongPressed) {
			IreaderApplication.getInstance().getHandler().removeCallbacks(longPressRunnable);
			isLongPressed = false;
		}
	}
}
