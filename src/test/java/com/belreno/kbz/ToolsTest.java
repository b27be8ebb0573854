/*
 * Tests the draw queue. GameDraw calls queue images in Tools' static arrays, and Tools.drawAll
 * hands them to a Batch and then empties the queue. The Batch, GL and graphics are proxies; the
 * Batch proxy records every draw call's arguments, and GL needs no GPU for the textures to build.
 */
package com.belreno.kbz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.GLOnlyTextureData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ToolsTest {
	final List<Object[]> draws = new ArrayList<>();

	@SuppressWarnings("unchecked")
	<T> T fake(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			if (m.getName().equals("draw")) {
				draws.add(a);
			}
			Class<?> r = m.getReturnType();
			// Int queries, generated handles included, get 1, and object returns get null.
			return r == int.class ? 1 : r == boolean.class ? false : r == float.class ? 0f : null;
		});
	}

	Texture texture(int size) {
		return new Texture(new GLOnlyTextureData(size, size, 0, GL20.GL_RGBA, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE));
	}

	@Before
	public void setUp() {
		Gdx.gl = Gdx.gl20 = fake(GL20.class);
		Gdx.graphics = fake(Graphics.class);
		Tools.initTools(800, 480, 2000, new String[] { "a", "b" });
		Tools.white = texture(1);
		Tools.images[1] = texture(64);
	}

	@Test
	public void drawsByLevelThenQueueOrderRelativeToCameraAndEmptiesTheQueue() {
		// With the camera at x 1000, an image is placed at its x minus 1000, so the one at 5000
		// falls beyond the 800-wide view.
		Tools.setOffX = 1000;
		GameDraw.add_Image(1, 1100, 50, 0, 0, 10, 20, 0, 0, 30);
		GameFunction.drawCleanScreen(0);
		GameDraw.add_Image(1, 1200, 100, 8, 4, 10, 20, 2, 1, 30);
		GameDraw.add_Image(1, 5000, 50, 0, 0, 10, 20, 0, 0, 1);
		assertEquals("the image outside the view is not queued", 3, Tools.max_obj);

		Tools.drawAll(fake(Batch.class));
		Tools.setOffX = 0;
		assertEquals(3, draws.size());
		assertSame("the level-0 clean screen comes first", Tools.white, draws.get(0)[0]);
		assertEquals(0f, draws.get(0)[1]);
		// draw(texture, x, y, originX, originY, w, h, scaleX, scaleY, rotation, srcX, srcY, srcW, srcH, flipX, flipY)
		Object[] first = draws.get(1), second = draws.get(2);
		assertEquals(100f, first[1]);
		assertEquals("y counts up from the screen bottom", 410f, first[2]);
		assertEquals(false, first[14]);
		// Anchor 2 centres the 10x20 box: x is 200 - 5 = 195, y is 100 - 10 = 90, and counting
		// from the bottom that gives 480 - 90 - 20 = 370.
		assertEquals("anchor 2 centres the box", 195f, second[1]);
		assertEquals(370f, second[2]);
		assertEquals(8, second[10]);
		assertEquals("trans 1 mirrors", true, second[14]);
		assertEquals(0, Tools.max_obj);
		assertEquals(0, Tools.curIndex);
	}

	@Test
	public void anchor4CentresTheTopEdgeAndAWholeImageTakesNothingFromTheSlotBefore() {
		GameDraw.add_ImageRotaScale(1, 100, 50, 0, 0, 10, 20, 4, 0, 30, 45, 2, 2);
		assertEquals(95, Tools.x[0]);
		Tools.drawAll(fake(Batch.class));
		// The queue was emptied, so this lands in slot 0. With no size given it takes the whole
		// 64x64 image, and anchor 2 gives 100 - 32 = 68.
		GameDraw.add_Image(1, 100, 50, 2, 0, 30);
		assertEquals(0f, Tools.rota[0], 0);
		assertEquals(1f, Tools.scaleX[0], 0);
		assertEquals(255, Tools.alpha[0]);
		assertEquals(68, Tools.x[0]);
		assertEquals("y counts up from the screen bottom", 480 - 18 - 64, Tools.y[0]);
	}
}
