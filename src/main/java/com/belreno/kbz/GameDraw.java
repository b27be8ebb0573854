/*
 * Queues draw commands rather than drawing: each add_ method fills slot Tools.curIndex across the
 * parallel arrays in Tools (type code, position, clip, anchor, color, level) and setIndex appends
 * that slot to Tools.drawObj and advances. The image helpers funnel into add_ImageTotal or
 * add_ImageTotal2. Those cull with Tools.isDraw, scale the clip by zoomX and zoomY, shift the
 * anchored point to a top-left corner and flip y so it counts from the screen bottom. The
 * renderAnimPic methods queue one image per part of a sprite frame, hitArea reads a box from a
 * sprite table, and the background helpers tile one image sideways.
 */
package com.belreno.kbz;

import com.belreno.Paoshou.GameEngine;
import com.belreno.mygdxgame.MyGdxGame;

/**
 * Every member is static, so all callers share zoomX, zoomY and the slot counters kept in Tools;
 * nothing here is per instance.
 */
public class GameDraw {

	/**
	 * Multiplier applied by add_String to the text position and by add_ImageTotal and
	 * add_ImageTotal2 to the clip rectangle only; the full-image add_Image uses MyGdxGame.zoomX
	 * instead. At the default 1, values pass through unchanged.
	 */
	public static float zoomX = 1;
	/**
	 * Vertical counterpart of zoomX, applied to y, clipY and clipH in the same methods.
	 */
	public static float zoomY = 1;

	static int startPos = 0;

	/**
	 * 计算角色攻击区域
	 */
	public static final int[] hitArea(short[] PIC_DETAIL_indexs,
			int PIC_DETAIL_indexCurSprite, boolean isHitArea, boolean isLeft) {
		// Each sprite owns 8 shorts starting at index*8. The first four are read when isHitArea is
		// false and the last four when it is true, as xA, yA, xB, yB. The result is {x, y, w, h}
		// with w = |xA-xB|, h = |yA-yB| and y taken from yB. For isLeft x is xA; otherwise it is
		// -(xA + w), which for xA < xB mirrors the box across x = 0. Example: xA=5, xB=25 gives
		// w=20, so x is 5 when isLeft and -25 otherwise, covering -25..-5.
		int off = 0;
		if (isHitArea) {
			off = 4;
		}
		int[] temp = new int[4];
		short x0 = PIC_DETAIL_indexs[PIC_DETAIL_indexCurSprite * 8 + off];
		int width = Math.abs(PIC_DETAIL_indexs[PIC_DETAIL_indexCurSprite * 8
				+ off + 0]
				- PIC_DETAIL_indexs[PIC_DETAIL_indexCurSprite * 8 + off + 2]);
		width = (isLeft ? 0 : width);
		temp[0] = x0 + width;
		temp[1] = PIC_DETAIL_indexs[PIC_DETAIL_indexCurSprite * 8 + off + 3];
		temp[2] = Math.abs(PIC_DETAIL_indexs[PIC_DETAIL_indexCurSprite * 8 + off
				+ 0]
				- PIC_DETAIL_indexs[PIC_DETAIL_indexCurSprite * 8 + off + 2]);
		temp[3] = Math
				.abs(PIC_DETAIL_indexs[PIC_DETAIL_indexCurSprite * 8 + off
						+ 1]
						- PIC_DETAIL_indexs[PIC_DETAIL_indexCurSprite * 8
								+ off + 3]);
		temp[0] = (isLeft ? temp[0] : -temp[0]);
		return temp;
	}

	/**
	 * Frame curIndex's part list sits at PIC_DETAIL_INFO[curIndex + 2], 4 shorts per part (clip
	 * id, transform code, dx, dy); the clip id times 4 indexes sx, sy, w, h in PIC_DETAIL_INFO[0].
	 * Each part is queued through add_ImageRota with anchor 0 and no rotation, at (x + dx, y +
	 * dy), or (x - dx, y + dy) when shuiping is set.
	 */
	static public final void renderAnimPic2(int imgIndex, int curIndex, int x, int y, short[][] PIC_DETAIL_INFO,
			boolean shuiping, int lev) {
		try {
			short[] indexArr = PIC_DETAIL_INFO[curIndex + 2];
			for (int i = 0; i < indexArr.length; i += 4) {
				int index = indexArr[i] << 2;
				int res_type = indexArr[i + 1];
				int sx = PIC_DETAIL_INFO[0][index];
				int sy = PIC_DETAIL_INFO[0][index + 1];
				int w = PIC_DETAIL_INFO[0][index + 2];
				int h = PIC_DETAIL_INFO[0][index + 3];
				int x1 = x;
				int y1 = y;

				// The stored code is first renumbered: 1 and 2 swap, 4 becomes 6, 5 becomes 4, 6
				// becomes 7, 7 becomes 5, while 0 and 3 stay as they are. The second switch below
				// is written against this renumbered value.
				switch (res_type) {
						case 1: { res_type = 2; break; }
						case 2: { res_type = 1; break; }
						case 4: { res_type = 6; break; }
						case 5: { res_type = 4; break; }
						case 6: { res_type = 7; break; }
						case 7: { res_type = 5; break; }
						}
				
				
				// Mirroring negates the x offset and toggles the bit of value 2 in the code, e.g.
				// 0 becomes 2 and 6 becomes 4, so the second switch also covers the mirrored case.
				if (shuiping) {
					x1 = x1 - indexArr[i + 2];
					y1 = y1 + indexArr[i + 3];
					res_type = res_type ^ 2;
				} else {
					x1 = x1 + indexArr[i + 2];
					y1 = y1 + indexArr[i + 3];
				}
				// Shifts the position by the clip size for each code and renumbers the code once
				// more before queueing. Trace for a stored code 1: renumbered to 2, so unmirrored
				// x1 moves left by w and the queued code is 1; mirrored, 2^2 is 0, and neither
				// position nor code changes. Code 3 has no case here and is queued as 3.
				switch (res_type) {
				case 1:{ y1 = y1 - h;res_type = 2;break;}
				case 2:{ x1 = x1 - w;res_type = 1;break;}
				case 4:{	res_type = 5;	break;}
				// With w=10 and h=30, y1 falls by 10 (w), then x1 rises by 10 because subtracting
				// -(h-w)/2 adds it, and y1 falls by a further 10; integer division truncates odd
				// differences.
				case 5: {
					y1 = y1 - w;
					res_type = 7;
					x1-=-(h-w)/2;
					y1-=(h-w)/2;
					break;
				}
				case 6:{res_type = 4;	break; }
				// Moves left by h, back right by (h-w)/2, and up by w plus (h-w)/2; for w=10 and
				// h=30 that is a net x change of -20 and a y change of -20.
				case 7: {
					x1 = x1 - h;
					x1-=-(h-w)/2;
					y1 = y1 - w-(h-w)/2;
					res_type = 6;
					break;
				}
				}
				// Anchor 0 is not one of the anchor cases in add_ImageTotal, so the computed point
				// is used as the top-left corner before the y flip.
				add_ImageRota(imgIndex, x1, y1, sx, sy, w, h, 0, (byte)res_type, lev, 0);
			}
		} catch (Exception e) {
			// A bad curIndex or clip id throws an index error that ends up here; parts queued
			// before it stay in the list and the rest of the frame is skipped.
			System.out.println("renderAnimPic2 curIndex:"+curIndex+"   imgIndex:"+imgIndex);
			e.printStackTrace();
		}
	}
	
	/**
	 * Same table walk and first renumbering as renderAnimPic2, but with its own position table in
	 * the second switch, and every part is queued with anchor 2 and rotation jiaodu.
	 */
	static public final void renderAnimPic22(int imgIndex, int curIndex, int x, int y, short[][] PIC_DETAIL_INFO,
			boolean shuiping, int lev,float jiaodu) {
		try {
			short[] indexArr = PIC_DETAIL_INFO[curIndex + 2];
			for (int i = 0; i < indexArr.length; i += 4) {
				int index = indexArr[i] << 2;
				int res_type = indexArr[i + 1];
				int sx = PIC_DETAIL_INFO[0][index];
				int sy = PIC_DETAIL_INFO[0][index + 1];
				int w = PIC_DETAIL_INFO[0][index + 2];
				int h = PIC_DETAIL_INFO[0][index + 3];
				int x1 = x;
				int y1 = y;

				switch (res_type) {
						case 1: { res_type = 2; break; }
						case 2: { res_type = 1; break; }
						case 4: { res_type = 6; break; }
						case 5: { res_type = 4; break; }
						case 6: { res_type = 7; break; }
						case 7: { res_type = 5; break; }
						}
				
				
				if (shuiping) {
					x1 = x1 - indexArr[i + 2];
					y1 = y1 + indexArr[i + 3];
					res_type = res_type ^ 2;
				} else {
					x1 = x1 + indexArr[i + 2];
					y1 = y1 + indexArr[i + 3];
				}
				// Differs from renderAnimPic2: code 3 moves up-left by the full w and h, code 5
				// moves left by w/4 and up by 2h, code 6 moves left by h, and code 7 moves left by
				// h and up by w with no (h-w)/2 correction. Example for code 5 with w=40, h=20: x1
				// -= 10, y1 -= 40, queued as code 7.
				switch (res_type) {
				case 1:{ y1 = y1 - h;res_type = 2;break;}
				case 2:{ x1 = x1 - w;res_type = 1;break;}
				case 3:{ x1 = x1 - w;y1 = y1 - h;	break;}
				case 4:{ res_type = 5;	break;}
				case 5: {
					x1 = x1 -w/4;
					y1 = y1 - h*2;
					res_type = 7;
					break;
				}
				case 6:{ x1 = x1-h;	res_type = 4;	break; }
				case 7: {
					x1 = x1 -h;
					y1 = y1 - w;
					res_type = 6;
					break;
				}
				}
				// Anchor 2 makes add_ImageTotal also subtract clipW/2 and clipH/2, so the point
				// computed above is taken as the part's center.
				add_ImageRota(imgIndex, x1, y1, sx, sy, w, h, 2, (byte)res_type, lev, jiaodu);
			}
		} catch (Exception e) {
			System.out.println("renderAnimPic2 curIndex:"+curIndex+"   imgIndex:"+imgIndex);
			e.printStackTrace();
		}
	}
	
	/**
	 * Same walk and the same offsets as renderAnimPic22, but each part goes through add_ImageScale
	 * with anchor 0, no rotation and the given scalex and scaley.
	 */
	static public final void renderAnimPic33(int imgIndex, int curIndex, int x, int y, short[][] PIC_DETAIL_INFO,
			boolean shuiping, int lev,float scalex,float scaley) {
		try {
			short[] indexArr = PIC_DETAIL_INFO[curIndex + 2];
			for (int i = 0; i < indexArr.length; i += 4) {
				int index = indexArr[i] << 2;
				int res_type = indexArr[i + 1];
				int sx = PIC_DETAIL_INFO[0][index];
				int sy = PIC_DETAIL_INFO[0][index + 1];
				int w = PIC_DETAIL_INFO[0][index + 2];
				int h = PIC_DETAIL_INFO[0][index + 3];
				int x1 = x;
				int y1 = y;

				switch (res_type) {
						case 1: { res_type = 2; break; }
						case 2: { res_type = 1; break; }
						case 4: { res_type = 6; break; }
						case 5: { res_type = 4; break; }
						case 6: { res_type = 7; break; }
						case 7: { res_type = 5; break; }
						}
				
				
				if (shuiping) {
					x1 = x1 - indexArr[i + 2];
					y1 = y1 + indexArr[i + 3];
					res_type = res_type ^ 2;
				} else {
					x1 = x1 + indexArr[i + 2];
					y1 = y1 + indexArr[i + 3];
				}
				switch (res_type) {
				case 1:{ y1 = y1 - h;res_type = 2;break;}
				case 2:{ x1 = x1 - w;res_type = 1;break;}
				case 3:{ x1 = x1 - w;y1 = y1 - h;	break;}
				case 4:{ res_type = 5;	break;}
				case 5: {
					x1 = x1 -w/4;
					y1 = y1 - h*2;
					res_type = 7;
					break;
				}
				case 6:{ x1 = x1-h;	res_type = 4;	break; }
				case 7: {
					x1 = x1 -h;
					y1 = y1 - w;
					res_type = 6;
					break;
				}
				}
				// The scale is only stored in the slot; the position shifts and the culling test
				// in add_ImageTotal use the unscaled w and h.
				add_ImageScale(imgIndex, x1, y1, sx, sy, w, h, 0, (byte)res_type, lev, scalex,scaley);
			}
		} catch (Exception e) {
			System.out.println("renderAnimPic2 curIndex:"+curIndex+"   imgIndex:"+imgIndex);
			e.printStackTrace();
		}
	}
	
	
	

	/**
	 * Turns a signed byte into its unsigned value 0..255: -1 gives 255, -128 gives 128, and 0..127
	 * pass unchanged.
	 */
	public static int bToi(byte r) {
		int j = r;
		if (r < 0) {
			j = 256 + r;
		}
		return j;
	}

	public static void drawShadow(int x, int y, int w, int bh, int layer) {
	}

	/**
	 * Records slot curIndex as the next entry of the draw order, then advances both counters. When
	 * curIndex reaches MAX - 1 both drop to 0, so slot MAX - 1 is never filled and later commands
	 * overwrite slots from the start; with a MAX of 1000, filling slot 998 triggers the wrap.
	 */
	public static void setIndex() {
		Tools.drawObj[Tools.max_obj++] = Tools.curIndex;
		Tools.curIndex++;
		if (Tools.curIndex >= Tools.MAX - 1) {
			Tools.curIndex = 0;
			Tools.max_obj = 0;
		}
	}

	/**
	 * Text command, type 4: the position is scaled by zoomX and zoomY (x=100 at zoomX 1.5 stores
	 * 150) and the text size is kept in rw. The (short) casts keep only the low 16 bits of
	 * drawLevel and TextSize.
	 */
	public static void add_String(String str, int x, int y, int anchor,
			int color, int drawLevel,int TextSize) {
		Tools.str[Tools.curIndex] = str;
		Tools.type[Tools.curIndex] = 4;
		Tools.x[Tools.curIndex] = (int) (x*zoomX);
		Tools.y[Tools.curIndex] = (int) (y*zoomY);
		Tools.anchor[Tools.curIndex] = anchor;
		Tools.color[Tools.curIndex] = color;
		Tools.drawLevel[Tools.curIndex] = (short) drawLevel;
		Tools.rw[Tools.curIndex] = (short)TextSize;
		setIndex();
	}

	/**
	 * 在指定坐标绘制文字
	 * 
	 * @param str
	 *            文字
	 * @param x
	 *            定位点
	 * @param y
	 *            定位点
	 * @param anchor
	 *            定位方式
	 * @param color
	 *            颜色
	 * @param drawLevel
	 *            层级
	 */
	public static void add_String2(String str, int x, int y, int anchor,
			int color, int drawLevel) {
		// Unlike add_String, stores the position unscaled and fixes the text size at 25.
		Tools.str[Tools.curIndex] = str;
		Tools.type[Tools.curIndex] = 4;
		Tools.x[Tools.curIndex] = x;
		Tools.y[Tools.curIndex] = y;
		Tools.anchor[Tools.curIndex] = anchor;
		Tools.color[Tools.curIndex] = color;
		Tools.drawLevel[Tools.curIndex] = drawLevel;
		Tools.rw[Tools.curIndex] = 25;
		setIndex();
	}

	/**
	 * Text command, type 4, with a clip rectangle; the position and the clip are stored unscaled.
	 */
	public static void add_ClipString(String str, int x, int y, int clipX,
			int clipY, int clipW, int clipH, int anchor, int color,
			int drawLevel, int TextSize) {
		Tools.str[Tools.curIndex] = str;
		Tools.type[Tools.curIndex] = 4;
		Tools.x[Tools.curIndex] = x;
		Tools.y[Tools.curIndex] = y;
		Tools.anchor[Tools.curIndex] = anchor;
		Tools.color[Tools.curIndex] = color;
		Tools.drawLevel[Tools.curIndex] = drawLevel;
		Tools.clipX[Tools.curIndex] = clipX;
		Tools.clipY[Tools.curIndex] = clipY;
		Tools.clipW[Tools.curIndex] = clipW;
		Tools.clipH[Tools.curIndex] = clipH;
		Tools.rw[Tools.curIndex] = TextSize;
		setIndex();
	}

	/**
	 * 
	 * @param type
	 *            画框/画字
	 * @param str
	 *            文本
	 * @param x
	 *            坐标点
	 * @param y
	 *            坐标点
	 * @param clipX
	 *            裁切X
	 * @param clipY
	 *            裁切Y
	 * @param clipW
	 *            裁切宽
	 * @param clipH
	 *            裁切高
	 * @param anchor
	 *            定位方式
	 * @param color
	 *            字体颜色
	 * @param drawLevel
	 *            层级
	 */
	public static void add_ClipString2(byte type, String str, int x, int y,
			int clipX, int clipY, int clipW, int clipH, int anchor, int color,
			int drawLevel) {
		// The command type comes from the caller instead of being fixed at 4; all other fields are
		// written as in add_ClipString, with the text size fixed at 25.
		Tools.str[Tools.curIndex] = str;
		Tools.type[Tools.curIndex] = type;
		Tools.x[Tools.curIndex] = x;
		Tools.y[Tools.curIndex] = y;
		Tools.anchor[Tools.curIndex] = anchor;
		Tools.color[Tools.curIndex] = color;
		Tools.drawLevel[Tools.curIndex] = drawLevel;
		Tools.clipX[Tools.curIndex] = clipX;
		Tools.clipY[Tools.curIndex] = clipY;
		Tools.clipW[Tools.curIndex] = clipW;
		Tools.clipH[Tools.curIndex] = clipH;
		Tools.rw[Tools.curIndex] = 25;
		setIndex();
	}

	/**
	 * Rectangle command, type 1. Only the fields listed are written, so the rest of the slot keeps
	 * whatever an earlier command left there.
	 */
	public static void add_Rect(int x, int y, int w, int h, boolean isFill,
			int anchor, int color, int drawLevel) {
		Tools.type[Tools.curIndex] = 1;
		Tools.x[Tools.curIndex] = x;
		Tools.y[Tools.curIndex] = y;
		Tools.w[Tools.curIndex] = w;
		Tools.h[Tools.curIndex] = h;
		Tools.anchor[Tools.curIndex] = anchor;
		Tools.color[Tools.curIndex] = color;
		Tools.isFill[Tools.curIndex] = isFill;
		Tools.drawLevel[Tools.curIndex] = drawLevel;
		setIndex();
	}

	/**
	 * Circle command, type 2; the radius goes in w and no anchor is written.
	 */
	public static void add_Circle(int x, int y, int radius, boolean isFill,
			int color, int drawLevel) {
		Tools.type[Tools.curIndex] = 2;
		Tools.x[Tools.curIndex] = x;
		Tools.y[Tools.curIndex] = y;
		Tools.w[Tools.curIndex] = radius;
		Tools.color[Tools.curIndex] = color;
		Tools.isFill[Tools.curIndex] = isFill;
		Tools.drawLevel[Tools.curIndex] = drawLevel;
		setIndex();
	}

	/**
	 * Line command, type 3; the end point goes in w and h rather than a size.
	 */
	public static void add_Line(int x1, int y1, int x2, int y2, int color,
			int drawLevel) {
		Tools.type[Tools.curIndex] = 3;
		Tools.x[Tools.curIndex] = x1;
		Tools.y[Tools.curIndex] = y1;
		Tools.w[Tools.curIndex] = x2;
		Tools.h[Tools.curIndex] = y2;
		Tools.color[Tools.curIndex] = color;
		Tools.drawLevel[Tools.curIndex] = drawLevel;
		setIndex();
	}

	/**
	 * 画一张完整的图
	 * 
	 * @param imgIndex
	 * @param x
	 * @param y
	 * @param anchor
	 * @param trans
	 * @param drawLevel
	 */
	public static void add_Image(int imgIndex, int x, int y, int anchor,
			int trans, int drawLevel) {

		// This culls against the whole image size. The position is scaled by MyGdxGame.zoomX/zoomY
		// and the clip covers the full image. The slot's rotation, scale, tint and alpha are reset,
		// and the anchor and the bottom-origin y applied, as add_ImageTotal does.
		if (!Tools.isDraw(x, y, Tools.getImage(imgIndex).getWidth(), Tools
				.getImage(imgIndex).getHeight(), anchor)) {
			// Returning here leaves curIndex where it was, so nothing is queued; the test uses x
			// and y before zoom scaling.
			return;
		}
		// The (short) cast keeps only the low 16 bits of imgIndex.
		Tools.imgIndex[Tools.curIndex] = (short) imgIndex;
		Tools.x[Tools.curIndex] = (int) (x*MyGdxGame.zoomX);
		Tools.y[Tools.curIndex] = (int) (y*MyGdxGame.zoomY);
		Tools.clipX[Tools.curIndex] = 0;
		Tools.clipY[Tools.curIndex] = 0;
		Tools.clipW[Tools.curIndex] = Tools.getImage(imgIndex).getWidth();
		Tools.clipH[Tools.curIndex] = Tools.getImage(imgIndex).getHeight();
		Tools.anchor[Tools.curIndex] = anchor;
		Tools.trans[Tools.curIndex] = trans;
		Tools.drawLevel[Tools.curIndex] = (short) drawLevel;
		Tools.type[Tools.curIndex] = 5;
		Tools.rota[Tools.curIndex] = 0;
		Tools.scaleX[Tools.curIndex] = 1;
		Tools.scaleY[Tools.curIndex] = 1;
		Tools.color[Tools.curIndex] = -1;
		Tools.alpha[Tools.curIndex] = 255;
		Tools.x[Tools.curIndex] += Tools.shiftX(anchor, Tools.clipW[Tools.curIndex]);
		// Example, supposing SCREEN_HEIGHT were 480: a scaled y of 100, a shiftY of 0 and an image
		// 50 high give a stored y of 480 - (100 + 0 + 50) = 330.
		Tools.y[Tools.curIndex] = Tools.SCREEN_HEIGHT - (Tools.y[Tools.curIndex]
				+ Tools.shiftY(anchor, Tools.clipH[Tools.curIndex]) + Tools.clipH[Tools.curIndex]);
		setIndex();
	}

	public static void add_ClipImage(int imgIndex, int x, int y, int clipx,
			int clipy, int clipw, int cliph, int clipx2, int clipy2,
			int clipw2, int cliph2, int anchor, byte trans, int drawLevel) {

		// Culled against the full image size, not either clip rectangle.
		if (!Tools.isDraw(x, y, Tools.getImage(imgIndex).getWidth(), Tools
				.getImage(imgIndex).getHeight(), anchor)) {
			return;
		}
		// Type 8 carries two rectangles: the first (clipx..cliph) goes in w, h, rw, rh and the
		// second (clipx2..cliph2) in clipX..clipH. Position is stored unscaled and unflipped, with
		// no anchor shift.
		Tools.type[Tools.curIndex] = 8;
		Tools.imgIndex[Tools.curIndex] = imgIndex;
		Tools.x[Tools.curIndex] = x;
		Tools.y[Tools.curIndex] = y;
		Tools.w[Tools.curIndex] = clipx;
		Tools.h[Tools.curIndex] = clipy;
		Tools.rw[Tools.curIndex] = clipw;
		Tools.rh[Tools.curIndex] = cliph;
		Tools.clipX[Tools.curIndex] = clipx2;
		Tools.clipY[Tools.curIndex] = clipy2;
		Tools.clipW[Tools.curIndex] = clipw2;
		Tools.clipH[Tools.curIndex] = cliph2;
		Tools.anchor[Tools.curIndex] = anchor;
		Tools.trans[Tools.curIndex] = trans;
		Tools.drawLevel[Tools.curIndex] = (short) drawLevel;
		setIndex();
	}

	/**
	 * The array overloads below read elements 0..3 as clipX, clipY, clipW, clipH, and a shorter
	 * array throws. This form passes scale 1 and color -1 with the given rotation.
	 */
	public static void add_ImageRota(int imgIndex, int x, int y, int clipX,
			int clipY, int clipW, int clipH, int anchor, int trans,
			int drawLevel, float rotation) {
		add_ImageTotal(imgIndex, x, y, clipX, clipY, clipW, clipH, anchor,
				trans, drawLevel, rotation, 1.0f, 1.0f, -1);
	}

	public static void add_ImageRota(int imgIndex, int x, int y, int[] arr,
			int anchor, int trans, int drawLevel, float rotation) {
		add_ImageTotal(imgIndex, x, y, arr[0], arr[1], arr[2], arr[3], anchor,
				trans, drawLevel, rotation, 1.0f, 1.0f, -1);
	}

	public static void add_ImageRota(int imgIndex, int x, int y, short[] arr,
			int anchor, int trans, int drawLevel, float rotation) {
		add_ImageTotal(imgIndex, x, y, arr[0], arr[1], arr[2], arr[3], anchor,
				trans, drawLevel, rotation, 1.0f, 1.0f, -1);
	}

	/**
	 * Byte elements are sign-extended, so a stored byte of -56 arrives as -56, not 200; clip
	 * values above 127 cannot be passed this way.
	 */
	public static void add_ImageRota(int imgIndex, int x, int y, byte[] arr,
			int anchor, int trans, int drawLevel, float rotation) {
		add_ImageTotal(imgIndex, x, y, arr[0], arr[1], arr[2], arr[3], anchor,
				trans, drawLevel, rotation, 1.0f, 1.0f, -1);
	}

	/**
	 * Scale-only form: rotation 0 and color -1.
	 */
	public static void add_ImageScale(int imgIndex, int x, int y, int clipX,
			int clipY, int clipW, int clipH, int anchor, int trans,
			int drawLevel, float scaleX, float scaleY) {
		add_ImageTotal(imgIndex, x, y, clipX, clipY, clipW, clipH, anchor,
				trans, drawLevel, 0, scaleX, scaleY, -1);
	}

	public static void add_ImageScale(int imgIndex, int x, int y, int[] arr,
			int anchor, int trans, int drawLevel, float scaleX, float scaleY) {
		add_ImageTotal(imgIndex, x, y, arr[0], arr[1], arr[2], arr[3], anchor,
				trans, drawLevel, 0, scaleX, scaleY, -1);
	}

	public static void add_ImageScale(int imgIndex, int x, int y, byte[] arr,
			int anchor, int trans, int drawLevel, float scaleX, float scaleY) {
		add_ImageTotal(imgIndex, x, y, arr[0], arr[1], arr[2], arr[3], anchor,
				trans, drawLevel, 0, scaleX, scaleY, -1);
	}

	public static void add_ImageScale(int imgIndex, int x, int y, short[] arr,
			int anchor, int trans, int drawLevel, float scaleX, float scaleY) {
		add_ImageTotal(imgIndex, x, y, arr[0], arr[1], arr[2], arr[3], anchor,
				trans, drawLevel, 0, scaleX, scaleY, -1);
	}

	/**
	 * Rotation and scale together, color -1.
	 */
	public static void add_ImageRotaScale(int imgIndex, int x, int y,
			int clipX, int clipY, int clipW, int clipH, int anchor, int trans,
			int drawLevel, float rota, float scaleX, float scaleY) {
		add_ImageTotal(imgIndex, x, y, clipX, clipY, clipW, clipH, anchor,
				trans, drawLevel, rota, scaleX, scaleY, -1);
	}

	public static void add_ImageRotaScale(int imgIndex, int x, int y,
			int[] arr, int anchor, int trans, int drawLevel, float rota,
			float scaleX, float scaleY) {
		add_ImageTotal(imgIndex, x, y, arr[0], arr[1], arr[2], arr[3], anchor,
				trans, drawLevel, rota, scaleX, scaleY, -1);
	}

	public static void add_ImageRotaScale(int imgIndex, int x, int y,
			short[] arr, int anchor, int trans, int drawLevel, float rota,
			float scaleX, float scaleY) {
		add_ImageTotal(imgIndex, x, y, arr[0], arr[1], arr[2], arr[3], anchor,
				trans, drawLevel, rota, scaleX, scaleY, -1);
	}

	public static void add_ImageRotaScale(int imgIndex, int x, int y,
			byte[] arr, int anchor, int trans, int drawLevel, float rota,
			float scaleX, float scaleY) {
		add_ImageTotal(imgIndex, x, y, arr[0], arr[1], arr[2], arr[3], anchor,
				trans, drawLevel, rota, scaleX, scaleY, -1);
	}

	/**
	 * A negative clipW is clamped to 0 before culling; clipH is passed as given.
	 */
	public static void add_Image(int imgIndex, int x, int y, int clipX,
			int clipY, int clipW, int clipH, int anchor, int trans, int drawLevel) {
		add_ImageTotal(imgIndex, x, y, clipX, clipY, clipW > 0 ? clipW : 0,
				clipH, anchor, trans, drawLevel, 0, 1.0f, 1.0f, -1);
	}

	public static void add_Image(int imgIndex, int x, int y, byte[] arr,
			int anchor, int trans, int drawLevel) {
		add_ImageTotal(imgIndex, x, y, arr[0], arr[1], arr[2], arr[3], anchor,
				trans, drawLevel, 0, 1.0f, 1.0f, -1);
	}

	public static void add_Image(int imgIndex, int x, int y, short[] arr,
			int anchor, int trans, int drawLevel) {
		add_ImageTotal(imgIndex, x, y, arr[0], arr[1], arr[2], arr[3], anchor,
				trans, drawLevel, 0, 1.0f, 1.0f, -1);
	}

	public static void add_Image(int imgIndex, int x, int y, int[] arr,
			int anchor, int trans, int drawLevel) {
		add_ImageTotal(imgIndex, x, y, arr[0], arr[1], arr[2], arr[3], anchor,
				trans, drawLevel, 0, 1.0f, 1.0f, -1);
	}

	/**
	 * Tint form: passes color through in place of -1, with rotation 0 and scale 1.
	 */
	public static void add_ImageColor(int imgIndex, int x, int y, int clipX,
			int clipY, int clipW, int clipH, int anchor, int trans,
			int drawLevel, int color) {
		add_ImageTotal(imgIndex, x, y, clipX, clipY, clipW, clipH, anchor,
				trans, drawLevel, 0, 1.0f, 1.0f, color);
	}

	public static void add_ImageColor(int imgIndex, int x, int y, byte[] arr,
			int anchor, int trans, int drawLevel, int color) {
		add_ImageTotal(imgIndex, x, y, arr[0], arr[1], arr[2], arr[3], anchor,
				trans, drawLevel, 0, 1.0f, 1.0f, color);
	}

	public static void add_ImageColor(int imgIndex, int x, int y, short[] arr,
			int anchor, int trans, int drawLevel, int color) {
		add_ImageTotal(imgIndex, x, y, arr[0], arr[1], arr[2], arr[3], anchor,
				trans, drawLevel, 0, 1.0f, 1.0f, color);
	}

	public static void add_ImageColor(int imgIndex, int x, int y, int[] arr,
			int anchor, int trans, int drawLevel, int color) {
		add_ImageTotal(imgIndex, x, y, arr[0], arr[1], arr[2], arr[3], anchor,
				trans, drawLevel, 0, 1.0f, 1.0f, color);
	}

	/**
	 * Alpha forms go through add_ImageTotal2, the only path in this class that stores an alpha
	 * other than 255; only this overload also takes a scale.
	 */
	public static void add_ImageAlpha(int imgIndex, int x, int y, int clipX,
			int clipY, int clipW, int clipH, int anchor, int trans,
			int drawLevel, float scaleX, float scaleY, int alpha) {
		add_ImageTotal2(imgIndex, x, y, clipX, clipY, clipW, clipH, anchor,
				trans, drawLevel, 0, scaleX, scaleY, -1, alpha);
	}

	public static void add_ImageAlpha(int imgIndex, int x, int y, byte[] arr,
			int anchor, int trans, int drawLevel, int alpha) {
		add_ImageTotal2(imgIndex, x, y, arr[0], arr[1], arr[2], arr[3], anchor,
				trans, drawLevel, 0, 1.0f, 1.0f, -1, alpha);
	}

	public static void add_ImageAlpha(int imgIndex, int x, int y, short[] arr,
			int anchor, int trans, int drawLevel, int alpha) {
		add_ImageTotal2(imgIndex, x, y, arr[0], arr[1], arr[2], arr[3], anchor,
				trans, drawLevel, 0, 1.0f, 1.0f, -1, alpha);
	}

	public static void add_ImageAlpha(int imgIndex, int x, int y, int[] arr,
			int anchor, int trans, int drawLevel, int alpha) {
		add_ImageTotal2(imgIndex, x, y, arr[0], arr[1], arr[2], arr[3], anchor,
				trans, drawLevel, 0, 1.0f, 1.0f, -1, alpha);
	}

	/**
	 * @param imgIndex
	 * @param x
	 * @param y
	 * @param clipX
	 * @param clipY
	 * @param clipW
	 * @param clipH
	 * @param anchor
	 * @param trans
	 * @param drawLevel
	 * @param rotation
	 *            旋转0
	 * @param scaleX
	 * @param scaleY
	 * @param color
	 *            染色-1
	 */
	public static void add_ImageTotal(int imgIndex, int x, int y, int clipX,
			int clipY, int clipW, int clipH, int anchor, int trans,
			int drawLevel, float rotation, float scaleX, float scaleY, int color) {
		// Culling uses the unscaled position and clip size; on failure the method returns before
		// touching the slot, so curIndex does not move. The position is stored unscaled while the
		// clip rectangle is multiplied by zoomX and zoomY, e.g. clipW 40 at zoomX 1.5 stores 60.
		if (!Tools.isDraw(x, y, clipW, clipH, anchor)) {
			return;
		}
		Tools.imgIndex[Tools.curIndex] = imgIndex;
		Tools.x[Tools.curIndex] = x;
		Tools.y[Tools.curIndex] = y;
		Tools.clipX[Tools.curIndex] = (int)(clipX*zoomX);
		Tools.clipY[Tools.curIndex] = (int)(clipY*zoomY);
		Tools.clipW[Tools.curIndex] = (int)(clipW*zoomX);
		Tools.clipH[Tools.curIndex] = (int)(clipH*zoomY);
		Tools.anchor[Tools.curIndex] = anchor;
		Tools.trans[Tools.curIndex] = trans;
		Tools.drawLevel[Tools.curIndex] = drawLevel;
		Tools.type[Tools.curIndex] = 5;
		Tools.rota[Tools.curIndex] = rotation;
		Tools.scaleX[Tools.curIndex] = scaleX;
		Tools.scaleY[Tools.curIndex] = scaleY;
		Tools.color[Tools.curIndex] = color;
		// Alpha is fixed at 255 on this path; add_ImageTotal2 is the variant that takes alpha.
		Tools.alpha[Tools.curIndex] = 255;
		// This moves the anchor point to the top-left corner using the unscaled clipW/clipH.
		// Anchor 0 and any unlisted value already mean top-left. Anchor 4 shifts left by half the
		// width and anchor 5 by the full width, as in add_ImageTotal2.
		switch (anchor) {
		case 1: {
			Tools.y[Tools.curIndex] -= clipH;
			break;
		}
		case 2: {
			Tools.x[Tools.curIndex] -= clipW / 2;
			Tools.y[Tools.curIndex] -= clipH / 2;
			break;
		}
		case 3: {
			Tools.x[Tools.curIndex] -= clipW / 2;
			Tools.y[Tools.curIndex] -= clipH;
			break;
		}
		case 4: {
			Tools.x[Tools.curIndex] -= clipW / 2;
			break;
		}
		case 5: {
			Tools.x[Tools.curIndex] -= clipW;
			break;
		}
		case 6: {
			Tools.x[Tools.curIndex] -= clipW;
			Tools.y[Tools.curIndex] -= clipH;
			break;
		}
		case 7: {
			Tools.y[Tools.curIndex] -= clipH / 2;
			break;
		}
		case 8: {
			Tools.x[Tools.curIndex] -= clipW;
			Tools.y[Tools.curIndex] -= clipH / 2;
			break;
		}
		default: {
			break;
		}
		}
		// 转换为以屏幕底部为原点的坐标
		Tools.y[Tools.curIndex] = Tools.SCREEN_HEIGHT
				 - (Tools.y[Tools.curIndex] + clipH);

		// The stored y is the bottom edge measured from the screen bottom. Example, anchor 2 with
		// x=100, y=200, clipW=41, clipH=30: x becomes 100 - 20 = 80 by integer division, y becomes
		// 200 - 15 = 185, and with a SCREEN_HEIGHT of 480 the stored y is 480 - (185 + 30) = 265.
		setIndex();
	}

	/**
	 * @param imgIndex
	 * @param x
	 * @param y
	 * @param clipX
	 * @param clipY
	 * @param clipW
	 * @param clipH
	 * @param anchor
	 * @param trans
	 * @param drawLevel
	 * @param rotation
	 *            旋转0
	 * @param scaleX
	 * @param scaleY
	 * @param color
	 *            染色-1
	 * @param alpha
	 */
	public static void add_ImageTotal2(int imgIndex, int x, int y, int clipX,
			int clipY, int clipW, int clipH, int anchor, int trans,
			int drawLevel, float rotation, float scaleX, float scaleY,
			int color, int alpha) {
		// Identical to add_ImageTotal except that alpha comes from the caller; culling, zoom
		// scaling of the clip rectangle, the anchor table and the y flip all match.
		if (!Tools.isDraw(x, y, clipW, clipH, anchor)) {
			return;
		}
		Tools.imgIndex[Tools.curIndex] = imgIndex;
		Tools.x[Tools.curIndex] = x;
		Tools.y[Tools.curIndex] = y;
		Tools.clipX[Tools.curIndex] = (int)(clipX*zoomX);
		Tools.clipY[Tools.curIndex] = (int)(clipY*zoomY);
		Tools.clipW[Tools.curIndex] = (int)(clipW*zoomX);
		Tools.clipH[Tools.curIndex] = (int)(clipH*zoomY);
		Tools.anchor[Tools.curIndex] = anchor;
		Tools.trans[Tools.curIndex] = trans;
		Tools.drawLevel[Tools.curIndex] = drawLevel;
		Tools.type[Tools.curIndex] = 5;
		Tools.rota[Tools.curIndex] = rotation;
		Tools.scaleX[Tools.curIndex] = scaleX;
		Tools.scaleY[Tools.curIndex] = scaleY;
		Tools.color[Tools.curIndex] = color;
		Tools.alpha[Tools.curIndex] = alpha;
		// Example for anchor 6: x=300, y=100 with a 50 by 20 clip moves up-left by the full size
		// to 250, 80 before the flip.
		switch (anchor) {
		case 1: {
			Tools.y[Tools.curIndex] -= clipH;
			break;
		}
		case 2: {
			Tools.x[Tools.curIndex] -= clipW / 2;
			Tools.y[Tools.curIndex] -= clipH / 2;
			break;
		}
		case 3: {
			Tools.x[Tools.curIndex] -= clipW / 2;
			Tools.y[Tools.curIndex] -= clipH;
			break;
		}
		case 4: {
			Tools.x[Tools.curIndex] -= clipW / 2;
			break;
		}
		case 5: {
			Tools.x[Tools.curIndex] -= clipW;
			break;
		}
		case 6: {
			Tools.x[Tools.curIndex] -= clipW;
			Tools.y[Tools.curIndex] -= clipH;
			break;
		}
		case 7: {
			Tools.y[Tools.curIndex] -= clipH / 2;
			break;
		}
		case 8: {
			Tools.x[Tools.curIndex] -= clipW;
			Tools.y[Tools.curIndex] -= clipH / 2;
			break;
		}
		default: {
			break;
		}
		}
		// Bottom-origin flip as in add_ImageTotal; for the anchor 6 example with a SCREEN_HEIGHT
		// of 480 the stored y is 480 - (80 + 20) = 380.
		Tools.y[Tools.curIndex] = Tools.SCREEN_HEIGHT
				 - (Tools.y[Tools.curIndex] + clipH);
		setIndex();
	}

	/**
	 * 画背景
	 * 
	 * @param imgIndex
	 * @param x
	 * @param y
	 * @param clipX
	 * @param clipY
	 * @param clipW
	 * @param clipH
	 * @param speed
	 * @param level
	 */

	public static final void drawFullScreenBG(int imgIndex, int x, int y,
			int clipX, int clipY, int clipW, int clipH, int speed, int level) {
		// Tiles are a fixed 800 wide regardless of clipW. The start x is x - speed, pulled right
		// by one tile once it reaches -800 or less: x=-790 with speed 20 gives -810, stored as
		// -10. Only one tile width is added, so a start below -1600 stays beyond -800.
		int imgW = 800;
		int xx = (x - speed) <= -imgW ? (x - speed + imgW) : (x - speed);
		// Tile count is mapWidth/800 rounded half up for non-negative widths: 2000 gives 3 tiles
		// at xx, xx+800 and xx+1600, while 1900 gives 2. Each tile goes through add_Image with
		// anchor 0 and trans 0, so each is culled and flipped on its own.
		for (int i = 0; i < ((int) (GameEngine.me.mapWidth / 800f + 0.5f)); i++) {
			add_Image(imgIndex, xx + i * imgW, y, clipX, clipY, clipW, clipH,
					0, 0, level);
		}
	}

	/**
	 * 画背景3
	 * 
	 * @param imgIndex
	 * @param x
	 * @param y
	 * @param clipW
	 * @param clipH
	 * @param speed
	 * @param level
	 */
	public static final void drawFullScreenBG3(int imgIndex, int x, int y,
			int clipW, int clipH, int speed, int level) {
		// Same start-x wrap as drawFullScreenBG, but always exactly two tiles, clipped from the
		// image's top-left at 0,0 with the given clipW and clipH.
		int imgW = 800;
		int xx = (x - speed) <= -imgW ? (x - speed + imgW) : (x - speed);
		for (int i = 0; i < 2; i++) {
			add_Image(imgIndex, xx + i * imgW, y, 0, 0, clipW, clipH,
					0, 0, level);
		}
	}


}
