// Stand-in for the device's OpenGL ES probe: a Robolectric shadow of libGDX's AndroidGraphics.checkGL20,
// which asks EGL for OpenGL ES 2.0. No machine here has EGL, so the probe answers that the device has it.
package com.belreno.driver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
