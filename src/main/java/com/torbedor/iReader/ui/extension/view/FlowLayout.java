/*
 * Arranges children left to right and wraps them into lines, honouring margins and a gap between
 * lines. onMeasure and onLayout run the same greedy wrap, and onLayout also stores contentWidth
 * and the number of children on each line. relayout reorders children so lines fill as fully as
 * possible, through repeated 0/1 knapsack passes in partition, then inserts SpaceView spacers to
 * spread each full line's leftover width. relayout and keepLines read the stored values, so they
 * depend on a layout pass having run first.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

	public Context context;
	public int lineSpacing = 0;
	/**
	 * Output of partition, consumed and emptied by arrange.
	 */
	public List<View> reorderedViews = new ArrayList<View>();
	/**
	 * Children per line, rewritten by each onLayout, including the last line.
	 */
	public List<Integer> lineCounts = new ArrayList<Integer>();
	public int contentWidth;

	public FlowLayout(Context context) {
		this(context, null);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
		lineSpacing = a.getDimensionPixelSize(1, 0);
		a.recycle();
	}

	@Override
	public ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// Every generator returns MarginLayoutParams so children's margins are honoured in
		// measure, layout and the width sums.
		return new MarginLayoutParams(super.generateDefaultLayoutParams());
	}

	@Override
	public LayoutParams generateLayoutParams(LayoutParams lp) {
		return new MarginLayoutParams(lp);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	public void onLayout(boolean isChanged, int l, int t, int rightSide, int bottomSide) {
		final int paddingLeft = getPaddingLeft();
		final int paddingRight = getPaddingRight();
		final int widthMeasureSize = rightSide - l;
		int top = getPaddingTop();
		int left = paddingLeft;
		// used starts with the horizontal padding, so comparing it with the full width equals
		// comparing child widths with contentWidth.
		int used = paddingLeft + paddingRight;
		int lineCount = 0;
		int lineHeight = 0;
		contentWidth = widthMeasureSize - paddingLeft - paddingRight;
		lineCounts.clear();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				final int childWidth = child.getMeasuredWidth();
				final int childHeight = child.getMeasuredHeight();
				LayoutParams param = child.getLayoutParams();
				int leftMargin = 0;
				int topMargin = 0;
				int spaceWidth = 0;
				int spaceHeight = 0;
				if (param instanceof MarginLayoutParams) {
					MarginLayoutParams mLP = (MarginLayoutParams) param;
					leftMargin = mLP.leftMargin;
					topMargin = mLP.topMargin;
					spaceWidth = mLP.leftMargin + mLP.rightMargin;
					spaceHeight = mLP.topMargin + mLP.bottomMargin;
				}
				final int fullWidth = spaceWidth + childWidth;
				final int fullHeight = spaceHeight + childHeight;
				// Example: width 300, padding 10 on each side, children 100 wide without margins:
				// used goes 20, 120, 220, and the third child would reach 320, so it opens a new
				// line and each line holds two.
				if (used + fullWidth > widthMeasureSize) {
					// start a new line
					lineCounts.add(lineCount);
					top += lineHeight + lineSpacing;
					used = paddingLeft + paddingRight;
					left = paddingLeft;
					lineCount = 0;
					lineHeight = 0;
				}
				child.layout(left + leftMargin, top + topMargin, left + leftMargin + childWidth, top + topMargin + childHeight);
				lineCount++;
				if (fullHeight > lineHeight) {
					lineHeight = fullHeight;
				}
				used += fullWidth;
				left += fullWidth;
			}
		}
		// The last line is recorded too, so with no visible children the list holds a single 0.
		lineCounts.add(lineCount);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int paddingLeft = getPaddingLeft();
		final int paddingRight = getPaddingRight();
		final int paddingTop = getPaddingTop();
		final int paddingBottom = getPaddingBottom();
		final int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		final int modeWidth = MeasureSpec.getMode(heightMeasureSpec);
		final int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		int height = paddingTop;
		int lineWidth = 0;
		int lineHeight = 0;
		lineWidth += paddingLeft + paddingRight;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int childWidth;
				int childHeight;
				int spaceWidth = 0;
				int spaceHeight = 0;
				ViewGroup.LayoutParams param = child.getLayoutParams();
				if (param instanceof MarginLayoutParams) {
					this.measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, height);
					MarginLayoutParams mLP = (MarginLayoutParams) param;
					spaceWidth = mLP.leftMargin + mLP.rightMargin;
					spaceHeight = mLP.topMargin + mLP.bottomMargin;
				} else {
					this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
				}
				childWidth = child.getMeasuredWidth();
				childHeight = child.getMeasuredHeight();
				childWidth += spaceWidth;
				childHeight += spaceHeight;
				// Same wrap test as onLayout, so the measured height matches the laid-out lines.
				if (lineWidth + childWidth > sizeWidth) {
					height += lineHeight + lineSpacing;
					lineWidth = paddingLeft + paddingRight;
					lineHeight = 0;
				}
				if (childHeight > lineHeight) {
					lineHeight = childHeight;
				}
				lineWidth += childWidth;
			}
		}
		int modifyHeight = height + lineHeight + paddingBottom;
		// The mode here comes from heightMeasureSpec; EXACTLY keeps the given height, anything
		// else uses the summed lines plus bottom padding. Width is always the spec's size.
		int resultHeight = (modeWidth == MeasureSpec.EXACTLY ? sizeHeight : modifyHeight);
		setMeasuredDimension(sizeWidth, resultHeight);
	}

	public void relayout() {
		// Both steps use measured widths and the contentWidth from the last onLayout.
		arrange();
		addSpaces();
	}

	public void arrange() {
		// build data children
		int childCount = getChildCount();
		if (childCount == 0) {
			return;
		}
		int childrenSize = 0;
		for (int i = 0; i < childCount; i++) {
			// Spacers left by a previous addSpaces are skipped here and dropped by the re-add
			// below.
			if (!(getChildAt(i) instanceof SpaceView)) {
				childrenSize++;
			}
		}
		View[] childs = new View[childrenSize];
		int[] spaces = new int[childrenSize];
		int count = 0;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (!(child instanceof SpaceView)) {
				childs[count] = child;
				ViewGroup.LayoutParams param = child.getLayoutParams();
				int width = child.getMeasuredWidth();
				if (param instanceof MarginLayoutParams) {
					MarginLayoutParams mLP = (MarginLayoutParams) param;
					spaces[count] = width + mLP.leftMargin + mLP.rightMargin;
				} else {
					spaces[count] = width;
				}
				count++;
			}
		}

		// make sure no width exceeds the content width
		int[] maxWidths = new int[childrenSize];
		for (int j = 0; j < childrenSize; j++) {
			// Clamping keeps every width within the knapsack capacity, so each partition pass
			// places at least one child.
			maxWidths[j] = spaces[j] <= contentWidth ? spaces[j] : contentWidth;
		}

		partition(childs, maxWidths);
		this.removeAllViews();
		List<View> views = reorderedViews;
		for (View v : views) {
			addView(v);
		}
		// Cleared so the next arrange starts from an empty list.
		reorderedViews.clear();
	}

	/** Spreads the remaining width of each full line over spacer views placed between its children */
	public void addSpaces() {
		int childCount = getChildCount();
		if (childCount == 0) {
			return;
		}
		int childSize = 0;
		for (int i = 0; i < childCount; i++) {
			if ( !(getChildAt(i) instanceof SpaceView)) {
				childSize++;
			}
		}
		View[] childs = new View[childSize];
		int[] spaces = new int[childSize];

		int count = 0;
		for (int i = 0; i< childCount; i++) {
			View child = getChildAt(i);
			if ( ! (child instanceof SpaceView)) {
				childs[count] = child;
				ViewGroup.LayoutParams param = child.getLayoutParams();
				int width = child.getMeasuredWidth();
				if (param instanceof MarginLayoutParams) {
					MarginLayoutParams mLP = (MarginLayoutParams) param;
					spaces[count] = width + mLP.leftMargin + mLP.rightMargin;
				} else {
					spaces[count] = width;
				}
				count++;
			}
		}
		this.removeAllViews();

		int lineWidth = 0;
		int start = 0;
		int end = 0;
		for (int i = 0; i < childSize; i++) {
			if (lineWidth + spaces[i] > contentWidth) {
				end = i - 1;
				if (end - start >= 0) {
					if (end - start > 0) {
						// Leftover width is split over the gaps between the line's children and
						// floored, so the line stays within contentWidth: 300 wide with widths
						// 100, 80 and 70 leaves 50 over two gaps, 25 px each.
						int avarageMargin = (contentWidth - lineWidth) / (end - start);
						ViewGroup.MarginLayoutParams mLP = new MarginLayoutParams(avarageMargin, 0);
						// A spacer follows every child except the last on the line; all spacers of
						// a line share one params object.
						for (int j = start; j < end; j++) {
							this.addView(childs[j]);
							this.addView(new SpaceView(this.context), mLP);
						}
					}
					this.addView(childs[end]);
					start = i;
					// Stepping back makes the overflowing child start the next line on the
					// following iteration.
					i = i - 1;
				} else {
					// Reached when a child alone overflows an empty line; it is placed by itself
					// and the next line starts after it.
					this.addView(childs[i]);
					start = i + 1;
				}
				lineWidth = 0;
			} else {
				lineWidth += spaces[i];
			}
		}
		// The last, unfilled line gets no spacers.
		for (int j = start; j < childSize; j++) {
			this.addView(childs[j]);
		}
	}

	/** 0/1 knapsack: repeatedly picks the children that fill one line best and appends them to reorderedViews */
	public final void partition(View[] childs, int[] spaces) {
		int size = childs.length;
		// dp[j][k] is the largest total width reachable with the first j children under capacity
		// k.
		int[][] dp = new int[size+1][contentWidth+1];
		for (int p = 0; p < size+1; p++) {
			for (int k = 0; k < contentWidth; k++) {
				dp[p][k] = 0;
			}
		}
		boolean[] chose = new boolean[size];
		for (int x = 0; x < size; x++) {
			chose[x] = false;
		}
		for (int j = 1; j <= size; j++) {
			for (int k = 0; k <= contentWidth; k++) {
				if (k < spaces[j-1]) {
					dp[j][k] = dp[j-1][k];
					continue;
				}
				dp[j][k] = dp[j-1][k] > dp[j-1][k-spaces[j-1]] + spaces[j-1] ? dp[j-1][k] : dp[j-1][k - spaces[j-1]] + spaces[j-1];
			}
		}
		int tempWidth = contentWidth;
		// Walks back from full capacity, marking a child whenever taking it accounts for the best
		// total. For capacity 10 and widths 6, 5, 4 the best is 10, so the first and third are
		// chosen and the second goes to the next pass.
		for (int j = size; j > 0; j--) {
			if (tempWidth < spaces[j-1]) {
				continue;
			}
			if (dp[j][tempWidth] == dp[j-1][tempWidth-spaces[j-1]]+spaces[j-1]) {
				chose[j-1] = true;
				tempWidth -= spaces[j-1];
			}
		}
		int left = size;
		for (int i = 0; i < size; i++) {
			if (chose[i]) {
				// add to result
				reorderedViews.add(childs[i]);
				left--;
			}
		}
		if (left == 0) {
			return;
		}

		View[] leftChilds = new View[left];
		int[] leftSpaces = new int[left];

		int p = 0;
		for (int i = 0; i < size; i++) {
			if (!chose[i]) {
				leftChilds[p] = childs[i];
				leftSpaces[p] = spaces[i];
				p++;
			}
		}
		// Each pass removes at least one child, so the recursion ends once all are placed.
		partition(leftChilds, leftSpaces);
	}

	public class SpaceView extends View {

		public SpaceView(Context context) {
			super(context);
		}
	}

	/**
	 * Filter the child views, only keep the first {@code linesCount} lines' views
	 * @param linesCount The lines to keep
	 */
	public void keepLines(int linesCount) {
		if (linesCount > lineCounts.size()) {
			linesCount = lineCounts.size();
		}
		int counts = 0;
		for (int i = 0; i < linesCount; i++) {
			counts += lineCounts.get(i);
		}

		List<View> removeViews = new ArrayList<View>();
		// The counts come from the last onLayout. The first that many visible children, with any
		// gone ones among them, are kept and all later ones are removed.
		for (int i = 0, kept = 0; i < getChildCount() && kept < counts; i++) {
			View child = getChildAt(i);
			removeViews.add(child);
			if (child.getVisibility() != GONE) {
				kept++;
			}
		}
		// Only the kept children are added back; later ones leave the layout.
		this.removeAllViews();
		for (View removeView : removeViews) {
			this.addView(removeView);
		}
	}
}
