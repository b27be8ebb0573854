/*
 * Immutable key, show order and name of one row of the module table, built by
 * DBHelper.queryModules and shown by name in PopupGridViewAdapter.
 */
package cn.telvebex.gamecommunity.resource;

/** A function of the community, shown in its parent's menu in show order. */
public class Module {
	private final String mKey;
	private final int mShowOrder;
	private final String mName;

	public Module(String key, int showOrder, String name) {
		mKey = key;
		mShowOrder = showOrder;
		mName = name;
	}

	public String getKey() {
		return mKey;
	}

	public int getShowOrder() {
		return mShowOrder;
	}

	public String getName() {
		return mName;
	}
}
