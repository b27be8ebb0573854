/*
 * Linear bar whose children are the tabs. initView gives each tab a click listener that sends the
 * tab's index as an empty message to the handler, so setHandler must be called before any tab is
 * tapped. changeBackground marks exactly one child as selected.
 */
package cn.telvebex.gamecommunity.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** The menu bar: one tab per screen; a tap sends the tab's index to the handler. */
public class FuncMenuView extends LinearLayout {
	private Handler mHandler;

	public FuncMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initView() {
		for (int i = 0; i < getChildCount(); i++) {
			final int index = i;
			getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The message's what is the tab's position among the children; for example,
					// the third tab sends 2.
					mHandler.sendEmptyMessage(index);
				}
			});
		}
	}

	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	/** Lights the tab of the screen that the flip layout shows. */
	public void setFlipLayout(FlipLayout flipLayout) {
		changeBackground(flipLayout.getDisplayedChild());
	}

	/** Lights one tab. */
	public void changeBackground(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			// An index outside the children leaves no tab selected.
			getChildAt(i).setSelected(i == index);
		}
	}
}
