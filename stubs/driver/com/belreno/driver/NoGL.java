// Stand-in for the GL thread's renderer: a no-op GL20 (and GL10) that draws nothing. Every call returns
// 1, true, "" or null, and the shader and program status queries report success, so that libGDX's
// SpriteBatch, shaders and textures work without a GPU.
package com.belreno.driver;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.graphics.GL20;

public class NoGL {
	public static final GL20 gl20 = make(GL20.class);
	public static final GL10 gl10 = make(GL10.class);

	@SuppressWarnings("unchecked")
	static <T> T make(Class<T> type) {
		return (T) Proxy.newProxyInstance(NoGL.class.getClassLoader(), new Class<?>[] { type }, (proxy, m, args) -> {
			String name = m.getName();
			if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer)
				((IntBuffer) args[2]).put(0, 1);
			Class<?> r = m.getReturnType();
			// Every generated handle, whether texture, shader, program or buffer, is 1, whereas
			// real GL hands out a distinct name for each.
			if (r == int.class)
				return 1;
			if (r == boolean.class)
				return true;
			if (r == String.class)
				return "";
			if (r == float.class)
				return 0f;
			if (r == long.class)
				return 0L;
			return null;
		});
	}
}
