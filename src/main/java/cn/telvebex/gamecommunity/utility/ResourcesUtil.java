/*
 * Maps a resource name and type to an id through Resources.getIdentifier, in the package of the
 * context that GameCommunityMain holds, so it works only after GameCommunityMain.init. A name that
 * does not exist gives 0, which is what getIdentifier returns.
 */
package cn.telvebex.gamecommunity.utility;

import android.content.Context;

import cn.telvebex.gamecommunity.api.GameCommunityMain;

/** Resource ids by name, from the resources of the app that hosts the community. */
public class ResourcesUtil {
	public static int getLayout(String name) {
		return getIdentifier(name, "layout");
	}

	public static int getId(String name) {
		return getIdentifier(name, "id");
	}

	public static int getString(String name) {
		return getIdentifier(name, "string");
	}

	public static int getDimen(String name) {
		return getIdentifier(name, "dimen");
	}

	private static int getIdentifier(String name, String type) {
		Context context = GameCommunityMain.getInstance().getContext();
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
