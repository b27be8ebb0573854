/*
 * Immutable row of the category table, with id, parent id and key in the order
 * DBHelper.getCategories reads them.
 */
package cn.telvebex.gamecommunity.resource;

/** A category of the community's content; a parent id of "0" marks a top-level one. */
public class Category {
	private final String mCategoryId;
	private final String mParentId;
	private final String mKey;

	public Category(String categoryId, String parentId, String key) {
		mCategoryId = categoryId;
		mParentId = parentId;
		mKey = key;
	}

	public String getCategoryId() {
		return mCategoryId;
	}

	public String getParentId() {
		return mParentId;
	}

	public String getKey() {
		return mKey;
	}
}
