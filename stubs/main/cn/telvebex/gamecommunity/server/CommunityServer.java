// Stand-in for the game community's remote server (in memory); see the class comment.
package cn.telvebex.gamecommunity.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the game community's server, which is not rebuilt here. The SDK calls it directly where
 * it would send a request. It answers from the data it holds in memory, keeps what is submitted (a feed
 * joins the feeds, a score the leaderboard, an achievement the medals), and logs each request. While it
 * is set unreachable, every request fails with an IOException, as a lost network would.
 */
public final class CommunityServer {
	/** The account that this device's player is signed in as. */
	public static final String PLAYER = "You";
	private static boolean sReachable = true;
	private static final List<String> sLog = new ArrayList<String>();
	private static final Map<String, List<String>> sContents = new HashMap<String, List<String>>();
	private static final Map<Integer, List<String>> sGames = new HashMap<Integer, List<String>>();
	private static final Map<String, String> sLeaderboards = new LinkedHashMap<String, String>();
	private static final Map<String, Map<String, Long>> sScores = new HashMap<String, Map<String, Long>>();
	private static final List<String> sAdvertisements = Arrays.asList("Double coins all weekend!", "New level pack: Night Siege", "Invite a friend, get a pet");
	private static final List<String> sShareTargets = Arrays.asList("Weibo", "QQ Zone", "SMS");
	private static int sAdvertisementCount;

	static {
		content("USERDYNAMIC", "Lily cleared level 12", "Tom unlocked the mech");
		content("GAMECIRCLE", "Best pet for boss fights?", "Night levels tips");
		content("ACHIEVEMENT", "First Blood: defeat a zombie", "Boss Slayer: defeat a boss");
		content("CHALLENGER", "Lily challenges you: 5000 points");
		content("MESSAGE", "Tom: want to team up?");
		content("USERGAME", "Side Scroller (playing)");
		content("FRIEND", "Lily", "Tom");
		content("GAMEMASTER", "Ace (level 99)");
		content("USERMEDAL");
		content("USERACCOUNT", "Name: " + PLAYER);
		sGames.put(2, Arrays.asList("Zombie Run", "Pet Party"));
		sGames.put(3, Arrays.asList("Tower Siege", "Zombie Run"));
		sGames.put(4, Arrays.asList("Star Racer"));
		sGames.put(5, Arrays.asList("Night Siege", "Mech Arena"));
		sGames.put(6, Arrays.asList("Pet Party", "Mech Arena"));
		sGames.put(7, Arrays.asList("Tower Siege", "Star Racer"));
		sLeaderboards.put("1", "High Score");
		sLeaderboards.put("2", "Longest Run");
		score("1", "Lily", 5000);
		score("1", "Tom", 3200);
		score("2", "Tom", 900);
	}

	private static void content(String key, String... items) {
		sContents.put(key, new ArrayList<String>(Arrays.asList(items)));
	}

	private static void score(String leaderboardId, String player, long score) {
		if (!sScores.containsKey(leaderboardId)) {
			sScores.put(leaderboardId, new HashMap<String, Long>());
		}
		Map<String, Long> scores = sScores.get(leaderboardId);
		if (!scores.containsKey(player) || scores.get(player) < score) {
			scores.put(player, score);
		}
	}

	private static void request(String line) throws IOException {
		sLog.add(sReachable ? line : line + " (unreachable)");
		if (!sReachable) {
			throw new IOException("community server unreachable");
		}
	}

	public static synchronized void setReachable(boolean reachable) {
		sReachable = reachable;
	}

	/** Every request so far, in order. */
	public static synchronized List<String> getLog() {
		return new ArrayList<String>(sLog);
	}

	public static synchronized List<String> getContent(String key) throws IOException {
		request("content " + key);
		return sContents.containsKey(key) ? new ArrayList<String>(sContents.get(key)) : new ArrayList<String>();
	}

	public static synchronized List<String> getGames(int type) throws IOException {
		request("games " + type);
		return sGames.containsKey(type) ? new ArrayList<String>(sGames.get(type)) : new ArrayList<String>();
	}

	/** Id and name of each leaderboard. */
	public static synchronized List<String[]> getLeaderboards() throws IOException {
		request("leaderboards");
		List<String[]> leaderboards = new ArrayList<String[]>();
		for (Map.Entry<String, String> entry : sLeaderboards.entrySet()) {
			leaderboards.add(new String[] {entry.getKey(), entry.getValue()});
		}
		return leaderboards;
	}

	/** "player score" of each player in a leaderboard, best first. */
	public static synchronized List<String> getScores(String leaderboardId) throws IOException {
		request("scores " + leaderboardId);
		List<Map.Entry<String, Long>> entries = new ArrayList<Map.Entry<String, Long>>();
		if (sScores.containsKey(leaderboardId)) {
			entries.addAll(sScores.get(leaderboardId).entrySet());
		}
		entries.sort(Map.Entry.<String, Long>comparingByValue().reversed());
		List<String> rows = new ArrayList<String>();
		for (Map.Entry<String, Long> entry : entries) {
			rows.add(entry.getKey() + " " + entry.getValue());
		}
		return rows;
	}

	/** The player's place in a leaderboard, from 1; 0 when not in it. */
	public static synchronized int getRank(String leaderboardId) throws IOException {
		request("rank " + leaderboardId);
		int rank = 1;
		Map<String, Long> scores = sScores.get(leaderboardId);
		if (scores == null || !scores.containsKey(PLAYER)) {
			return 0;
		}
		for (long score : scores.values()) {
			if (score > scores.get(PLAYER)) {
				rank++;
			}
		}
		return rank;
	}

	/** Keeps the player's best score; an entry with no score only asks for a place, which getRank gives. */
	public static synchronized void submitScore(String leaderboardId, String score) throws IOException {
		request("score " + leaderboardId + " " + score);
		if (score != null) {
			score(leaderboardId, PLAYER, Long.parseLong(score));
		}
	}

	public static synchronized void submitFeed(String title, String picUrl, String musicUrl, String videoUrl, String categoryId) throws IOException {
		request("feed " + title);
		sContents.get("USERDYNAMIC").add(0, PLAYER + ": " + title);
	}

	public static synchronized void submitAchievement(String achievementId) throws IOException {
		request("achievement " + achievementId);
		if (!sContents.get("USERMEDAL").contains(achievementId)) {
			sContents.get("USERMEDAL").add(achievementId);
		}
	}

	/** The advertisements take turns. */
	public static synchronized String getAdvertisement() throws IOException {
		request("advertisement");
		return sAdvertisements.get(sAdvertisementCount++ % sAdvertisements.size());
	}

	public static synchronized List<String> getShareTargets(String gameId) throws IOException {
		request("share targets " + gameId);
		return new ArrayList<String>(sShareTargets);
	}
}
