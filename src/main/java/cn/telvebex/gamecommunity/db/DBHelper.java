/*
 * Wraps the SQLite file gamecommunity.db in one shared helper per application context. onCreate
 * makes the category, module and pending_data tables and fills module from MODULES; getModules and
 * getParentModule read that menu tree. Pending data of every kind goes into the single
 * pending_data table, where data_type decides which columns matter. insertPendingData fills only
 * that kind's columns, and getPendingDatas rebuilds the matching PendingData subclass in insertion
 * order. deletePendingDatas empties the table all at once.
 */
package cn.telvebex.gamecommunity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.telvebex.gamecommunity.resource.Category;
import cn.telvebex.gamecommunity.resource.Module;
import cn.telvebex.gamecommunity.resource.PendingAchievement;
import cn.telvebex.gamecommunity.resource.PendingData;
import cn.telvebex.gamecommunity.resource.PendingFeed;
import cn.telvebex.gamecommunity.resource.PendingLeaderboards;

import java.util.ArrayList;
import java.util.List;

/** The community's local database: categories, the modules of its menus, and pending data. */
public class DBHelper extends SQLiteOpenHelper {
	/** Key, parent key, show order and name of each module; the three top-level ones are the screens. */
	private static final String[][] MODULES = {
		{"INTERACTION", null, "0", "Interaction"}, {"USERHOME", null, "1", "Personal"}, {"STROLL", null, "2", "Games"},
		{"USERDYNAMIC", "INTERACTION", "1", "Feeds"}, {"GAMECIRCLE", "INTERACTION", "2", "Game Circle"},
		{"ACHIEVEMENT", "INTERACTION", "3", "Achievements"}, {"CHALLENGER", "INTERACTION", "4", "Challenges"},
		{"LEADERBOARD", "INTERACTION", "5", "Leaderboards"}, {"GAMESHARE", "INTERACTION", "6", "Share"},
		{"MESSAGE", "USERHOME", "1", "Messages"}, {"USERGAME", "USERHOME", "2", "My Games"},
		{"FRIEND", "USERHOME", "3", "Friends"}, {"GAMEMASTER", "USERHOME", "4", "Game Masters"},
		{"USERMEDAL", "USERHOME", "5", "My Medals"}, {"USERACCOUNT", "USERHOME", "6", "Profile"},
		{"GAMERECOMMEND", "STROLL", "1", "Recommended"}, {"NEWGAME", "STROLL", "2", "New Games"},
		{"USERLOVE", "STROLL", "3", "Most Loved"}, {"GUESSUSERLOVE", "STROLL", "4", "You May Like"},
		{"FRIENDGAME", "STROLL", "5", "Friends' Games"}, {"GAMEBRAND", "STROLL", "6", "Brand Games"}};
	/**
	 * The CREATE and SELECT statements share this list, so getPendingDatas reads by position in
	 * this order: 0 the type, 1 to 5 the feed, 6 and 7 the leaderboard, 8 the achievement.
	 */
	private static final String PENDING_COLUMNS = "data_type, content, image_url, music_url, video_url, category_id, leaderboard_id, score, achievement_id";
	private static DBHelper sHelper;
	private final Context mContext;

	private DBHelper(Context context) {
		super(context, "gamecommunity.db", null, 1);
		mContext = context;
	}

	/** The helper of the app's database. */
	public static synchronized DBHelper getHelper(Context context) {
		// A new helper is made only when the given context's application context is not the one
		// already kept; any context of the same app gets the shared helper.
		if (sHelper == null || sHelper.mContext != context.getApplicationContext()) {
			sHelper = new DBHelper(context.getApplicationContext());
		}
		return sHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE category (category_id TEXT PRIMARY KEY, parent_id TEXT, category_key TEXT)");
		db.execSQL("CREATE TABLE module (module_key TEXT PRIMARY KEY, parent_key TEXT, show_order INTEGER, name TEXT)");
		// AUTOINCREMENT ids follow insertion order, which getPendingDatas sorts by.
		db.execSQL("CREATE TABLE pending_data (id INTEGER PRIMARY KEY AUTOINCREMENT, " + PENDING_COLUMNS + ")");
		for (String[] module : MODULES) {
			// Each row binds four strings. The top-level modules keep a NULL parent_key, and the
			// show order text such as "1" becomes an integer through the INTEGER column's
			// affinity.
			db.execSQL("INSERT INTO module (module_key, parent_key, show_order, name) VALUES (?, ?, ?, ?)", module);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public List<Category> getCategories() {
		List<Category> categories = new ArrayList<Category>();
		Cursor cursor = getReadableDatabase().rawQuery("SELECT category_id, parent_id, category_key FROM category", null);
		while (cursor.moveToNext()) {
			categories.add(new Category(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
		}
		cursor.close();
		return categories;
	}

	/** The children of a module, in show order. */
	public List<Module> getModules(String parentKey) {
		// Returns only direct children. For example, INTERACTION gives its six rows, ordered by
		// show_order 1 to 6.
		return queryModules("SELECT module_key, show_order, name FROM module WHERE parent_key = ? ORDER BY show_order", parentKey);
	}

	/** The parent of a module, or null for a top-level or unknown one. */
	public Module getParentModule(String key) {
		// A self-join: c is the given module and p is the row its parent_key names. For example,
		// LEADERBOARD gives INTERACTION, while a top-level key has a NULL parent and so joins
		// nothing.
		List<Module> parents = queryModules("SELECT p.module_key, p.show_order, p.name FROM module c"
				+ " JOIN module p ON p.module_key = c.parent_key WHERE c.module_key = ?", key);
		return parents.isEmpty() ? null : parents.get(0);
	}

	private List<Module> queryModules(String sql, String key) {
		List<Module> modules = new ArrayList<Module>();
		// Both callers select key, show order and name in this order, matching the Module
		// constructor's arguments.
		Cursor cursor = getReadableDatabase().rawQuery(sql, new String[] {key});
		while (cursor.moveToNext()) {
			modules.add(new Module(cursor.getString(0), cursor.getInt(1), cursor.getString(2)));
		}
		cursor.close();
		return modules;
	}

	public List<PendingData> getPendingDatas() {
		List<PendingData> datas = new ArrayList<PendingData>();
		// Sorted by id, so the list comes back in the order the rows were inserted.
		Cursor c = getReadableDatabase().rawQuery("SELECT " + PENDING_COLUMNS + " FROM pending_data ORDER BY id", null);
		while (c.moveToNext()) {
			int type = c.getInt(0);
			// Rows whose data_type matches none of the four types are skipped.
			if (type == PendingData.TYPE_FEED) {
				datas.add(new PendingFeed(c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)));
			} else if (type == PendingData.TYPE_SCORE || type == PendingData.TYPE_RANK) {
				// Score and rank rows share the leaderboard columns; Leaderboards stores a rank
				// row with score 0.
				datas.add(new PendingLeaderboards(type, c.getString(6), c.getLong(7)));
			} else if (type == PendingData.TYPE_ACHIEVEMENT) {
				datas.add(new PendingAchievement(c.getString(8)));
			}
		}
		c.close();
		return datas;
	}

	public void deletePendingDatas() {
		// Removes every pending row at once, whatever its type.
		getWritableDatabase().delete("pending_data", null, null);
	}

	public void insertPendingData(PendingData data) {
		ContentValues values = new ContentValues();
		// data_type is written for every kind so the row can be rebuilt later; the other kinds'
		// columns stay NULL.
		values.put("data_type", data.getDataType());
		if (data instanceof PendingFeed) {
			PendingFeed feed = (PendingFeed) data;
			values.put("content", feed.getContent());
			values.put("image_url", feed.getImageUrl());
			values.put("music_url", feed.getMusicUrl());
			values.put("video_url", feed.getVideoUrl());
			values.put("category_id", feed.getCategoryId());
		} else if (data instanceof PendingLeaderboards) {
			values.put("leaderboard_id", ((PendingLeaderboards) data).getLeaderboardId());
			values.put("score", ((PendingLeaderboards) data).getScore());
		} else if (data instanceof PendingAchievement) {
			values.put("achievement_id", ((PendingAchievement) data).getAchievementId());
		}
		// The first use of getWritableDatabase may run onCreate, which also seeds the module rows.
		getWritableDatabase().insert("pending_data", null, values);
	}
}
