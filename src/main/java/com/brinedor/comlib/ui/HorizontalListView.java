/*
 * Scrolling is driven by nextX: drags add to it, while flings and scrollTo run a Scroller whose
 * position onLayout copies into it. Each layout clamps nextX to 0..maxX, takes dx = currentX -
 * nextX, drops children that dx would push out of sight, attaches adapter views to fill the gaps,
 * then lays all children out edge to edge from displayOffset shifted by dx. leftViewIndex and
 * rightViewIndex bound the attached adapter range.
 */
package com.brinedor.comlib.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list that lays its adapter's views out from left to right and scrolls sideways. Only the
 * views that show are attached; views scrolled out are handed back to the adapter as convert
 * views. A tap on an item calls the OnItemClickListener with the tapped view.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;

	/** Adapter position just left of the first attached view. */
	private int leftViewIndex;

	/** Adapter position of the next view to attach on the right. */
	private int rightViewIndex;

	/** Scroll offset the children are laid out at, and the one the next layout moves to. */
	private int currentX;

	private int nextX;

	/**
	 * Largest allowed nextX; Integer.MAX_VALUE until the last adapter item has been attached, so
	 * the right end is not clamped before its position is known.
	 */
	private int maxX;

	/** Left edge of the first attached view. */
	private int displayOffset;

	/**
	 * Set by the adapter's onChanged; the next layout then rebuilds the children from the first
	 * item.
	 */
	private boolean dataChanged;

	private final Queue<View> removedViewQueue = new LinkedList<View>();

	private final Scroller scroller;

	private final GestureDetector gestureDetector;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			reset();
		}
	};

	private final Runnable layoutRunnable = new Runnable() {
		@Override
		public void run() {
			requestLayout();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureListener());
		initPositions();
	}

	private void initPositions() {
		leftViewIndex = -1;
		rightViewIndex = 0;
		displayOffset = 0;
		currentX = 0;
		nextX = 0;
		maxX = Integer.MAX_VALUE;
	}

	private void reset() {
		initPositions();
		removedViewQueue.clear();
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/** The child views scrolled out of sight, kept for the adapter to reuse. */
	public Queue<View> getQueue() {
		return removedViewQueue;
	}

	/** Scrolls smoothly to the absolute offset x (0 = first item at the left edge). */
	public void scrollTo(int x) {
		scroller.startScroll(nextX, 0, x - nextX, 0);
		requestLayout();
	}

	/** Scrolls smoothly by dx pixels; positive values move the items to the left. */
	public void scrollByHorizolOffset(int dx) {
		scrollTo(nextX + dx);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		// Rebuilds from adapter position 0 but keeps the old offset in nextX, so the steps below
		// lay out the new data at the same scroll position.
		if (dataChanged) {
			int oldX = currentX;
			initPositions();
			removeAllViewsInLayout();
			nextX = oldX;
			dataChanged = false;
		}
		if (scroller.computeScrollOffset()) {
			nextX = scroller.getCurrX();
		}
		if (nextX < 0) {
			nextX = 0;
			scroller.forceFinished(true);
		}
		if (nextX > maxX) {
			nextX = maxX;
			scroller.forceFinished(true);
		}
		// A positive dx moves children right: currentX 100 and nextX 130 give dx -30, shifting
		// every child 30 px left.
		int dx = currentX - nextX;
		// Removal and filling test where edges will be after the shift (edge + dx); only
		// positionItems applies the shift.
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		currentX = nextX;
		// While a fling or scrollTo runs, each pass posts another layout, which reads the
		// Scroller's next position.
		if (!scroller.isFinished()) {
			post(layoutRunnable);
		}
	}

	private void fillList(int dx) {
		int rightEdge = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : displayOffset;
		while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
			View child = addAndMeasureChild(adapter.getView(rightViewIndex, removedViewQueue.poll(), this), -1);
			rightEdge += child.getMeasuredWidth();
			if (rightViewIndex == adapter.getCount() - 1) {
				// Right end of the last item in scroll coordinates minus the view width: currentX
				// 0, width 500 and a last item ending at 800 give maxX 300; when all items fit it
				// is 0.
				maxX = Math.max(0, currentX + rightEdge - getWidth());
			}
			rightViewIndex++;
		}
		int leftEdge = getChildCount() > 0 ? getChildAt(0).getLeft() : displayOffset;
		// Each prepended view moves displayOffset left by its width, so positionItems keeps the
		// old first child where it was.
		while (leftEdge + dx > 0 && leftViewIndex >= 0) {
			View child = addAndMeasureChild(adapter.getView(leftViewIndex, removedViewQueue.poll(), this), 0);
			leftEdge -= child.getMeasuredWidth();
			displayOffset -= child.getMeasuredWidth();
			leftViewIndex--;
		}
	}

	/**
	 * Index -1 appends and 0 prepends. The width is measured at most the list's width and the
	 * height as exactly its height; views without params wrap their width and fill the height.
	 */
	private View addAndMeasureChild(View child, int index) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, index, params, true);
		child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), 0, params.width),
				getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY), 0, params.height));
		return child;
	}

	private void removeNonVisibleItems(int dx) {
		View child = getChildAt(0);
		// A child dropped on the left adds its width to displayOffset, which becomes the left edge
		// of the next child.
		while (child != null && child.getRight() + dx <= 0) {
			displayOffset += child.getMeasuredWidth();
			removedViewQueue.offer(child);
			removeViewInLayout(child);
			leftViewIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			removedViewQueue.offer(child);
			removeViewInLayout(child);
			rightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(int dx) {
		displayOffset += dx;
		int left = displayOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			child.layout(left, 0, left + width, child.getMeasuredHeight());
			left += width;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children get the event first and the gesture detector always sees it too, so dragging
		// still scrolls when a child consumes the touch.
		boolean handled = super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev) || handled;
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			// Stops a running fling at the touch; returning true makes the detector go on to
			// report scrolls, flings and taps.
			scroller.forceFinished(true);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// distanceX is positive when the finger moves left, which raises nextX and moves items
			// left; onLayout clamps the result.
			nextX += (int) distanceX;
			requestLayout();
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// The velocity is negated because a leftward fling must raise the offset; the fling is
			// bounded to 0..maxX.
			scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
			requestLayout();
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			Rect rect = new Rect();
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				child.getHitRect(rect);
				if (rect.contains((int) e.getX(), (int) e.getY())) {
					// leftViewIndex is the position just left of child 0, so child i is adapter
					// position leftViewIndex + 1 + i.
					int position = leftViewIndex + 1 + i;
					performItemClick(child, position, adapter.getItemId(position));
					return true;
				}
			}
			return false;
		}
	}
}
