// Stand-in for a player at the device: runs the tap script named by the system property "script"
// (one command a line: frames N, tap X Y, down F X Y, move F X Y, up F, restart; # starts a comment)
// on a fresh start of the game at 60 frames a second, then prints one line of figures. restart
// starts the app again on the same app data. Start:
// mvn -q test -Dtest=GameDriver -Dscript=FILE
package com.belreno.driver;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class GameDriver {
	@Test
	public void play() throws Exception {
		GameHost host = GameHost.start();
		// 1000 / 60 is 16 in integer arithmetic, so a frame takes 16 ms rather than a device's
		// 16.7.
		host.frameMillis = 1000 / 60;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			if (line.trim().equals("restart")) {
				System.out.println("restart: the app starts again on the same app data");
				host = GameHost.start();
				host.frameMillis = 1000 / 60;
			} else {
				host.run(line);
			}
		}
		System.out.println("figures: " + host.figures());
	}
}
