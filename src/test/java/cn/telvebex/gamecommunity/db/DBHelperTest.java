/*
 * Robolectric tests of DBHelper on the application's database: queries reads the module tree and
 * the category table, and pendingDataRoundTrip stores each kind of pending submission and reads it
 * back. Rows come back in insertion order, and one delete call clears every pending row.
 */
package cn.telvebex.gamecommunity.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.telvebex.gamecommunity.resource.Category;
import cn.telvebex.gamecommunity.resource.Module;
import cn.telvebex.gamecommunity.resource.PendingAchievement;
import cn.telvebex.gamecommunity.resource.PendingData;
import cn.telvebex.gamecommunity.resource.PendingFeed;
import cn.telvebex.gamecommunity.resource.PendingLeaderboards;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
	/**
	 * getHelper is given the test application as its Context, so every test runs on that
	 * application's database.
	 */
	private final DBHelper mHelper = DBHelper.getHelper(RuntimeEnvironment.getApplication());

	@Test
	public void queries() {
		List<String> keys = new ArrayList<String>();
		// STROLL's child modules come back ordered by show order, which starts at 1.
		for (Module module : mHelper.getModules("STROLL")) {
			keys.add(module.getKey());
		}
		assertEquals(List.of("GAMERECOMMEND", "NEWGAME", "USERLOVE", "GUESSUSERLOVE", "FRIENDGAME", "GAMEBRAND"), keys);
		assertEquals(1, mHelper.getModules("STROLL").get(0).getShowOrder());
		assertEquals("USERHOME", mHelper.getParentModule("FRIEND").getKey());
		assertEquals("INTERACTION", mHelper.getParentModule("GAMESHARE").getKey());
		// A top-level module has no parent, and LEADERBOARD_SCORE is not listed under any module,
		// so both give null.
		assertNull(mHelper.getParentModule("INTERACTION"));
		assertNull(mHelper.getParentModule("LEADERBOARD_SCORE"));

		// The columns in order are category id, parent id and key; this row must be the first
		// getCategories returns.
		mHelper.getWritableDatabase().execSQL("INSERT INTO category VALUES (?, ?, ?)", new String[] {"7", "0", "FEED"});
		Category category = mHelper.getCategories().get(0);
		assertEquals("7", category.getCategoryId());
		assertEquals("0", category.getParentId());
		assertEquals("FEED", category.getKey());
	}

	@Test
	public void pendingDataRoundTrip() {
		mHelper.insertPendingData(new PendingFeed("Beat the boss", "p.png", "m.ogg", "v.mp4", "7"));
		// A score row keeps its number; the rank row below passes 0, and only its type and
		// leaderboard id are checked.
		mHelper.insertPendingData(new PendingLeaderboards(PendingData.TYPE_SCORE, "1", 7000));
		mHelper.insertPendingData(new PendingLeaderboards(PendingData.TYPE_RANK, "2", 0));
		mHelper.insertPendingData(new PendingAchievement("Boss Slayer"));

		List<PendingData> datas = mHelper.getPendingDatas();
		PendingFeed feed = (PendingFeed) datas.get(0);
		assertEquals(List.of("Beat the boss", "p.png", "m.ogg", "v.mp4", "7"),
				List.of(feed.getContent(), feed.getImageUrl(), feed.getMusicUrl(), feed.getVideoUrl(), feed.getCategoryId()));
		PendingLeaderboards score = (PendingLeaderboards) datas.get(1);
		assertEquals(PendingData.TYPE_SCORE, score.getDataType());
		assertEquals("1", score.getLeaderboardId());
		assertEquals(7000, score.getScore());
		assertEquals(PendingData.TYPE_RANK, datas.get(2).getDataType());
		assertEquals("2", ((PendingLeaderboards) datas.get(2)).getLeaderboardId());
		assertEquals("Boss Slayer", ((PendingAchievement) datas.get(3)).getAchievementId());

		// One call removes every pending row, whatever its type.
		mHelper.deletePendingDatas();
		assertTrue(mHelper.getPendingDatas().isEmpty());
	}
}
