/*
 * ViewAnimator that watches every touch for a fling and moves one child forward or back.
 * setToScreen is the only path for a change, whether it comes from a fling or from a caller. It
 * ignores indexes out of range or equal to the current one, so the listener hears only of real
 * changes.
 */
package cn.telvebex.gamecommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ViewAnimator;

/** Shows one of its screens; a horizontal fling moves one screen and tells the listener. */
public class FlipLayout extends ViewAnimator {
	public interface FlingChangedListener {
		void onFlingChangedListener(int index);
	}

	private FlingChangedListener mListener;
	private final GestureDetector mDetector;

	public FlipLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// A mostly vertical fling, such as scrolling a list, is left alone. For example, a
				// fling of 300 across and 800 down is ignored.
				if (Math.abs(velocityX) <= Math.abs(velocityY)) {
					return false;
				}
				// A fling to the left (negative velocityX) asks for the next child, and a fling to
				// the right asks for the previous one.
				setToScreen(getDisplayedChild() + (velocityX < 0 ? 1 : -1));
				return true;
			}
		});
	}

	public void setOnFlingChangedListener(FlingChangedListener listener) {
		mListener = listener;
	}

	/** Shows a screen; the listener hears of it when the screen changes. */
	public void setToScreen(int index) {
		// For example, with three children and index 2 shown, a left fling asks for 3, which is
		// out of range, so nothing changes and the listener is not called.
		if (index < 0 || index >= getChildCount() || index == getDisplayedChild()) {
			return;
		}
		setDisplayedChild(index);
		if (mListener != null) {
			mListener.onFlingChangedListener(index);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The screens' own views get every touch too; the detector only watches for flings.
		mDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}
