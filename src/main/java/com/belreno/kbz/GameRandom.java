/*
 * Static random helpers share one java.util.Random for percent checks, bounded ints and picks from
 * arrays. Each draw shifts nextInt() right unsigned by one, so the value is non-negative before
 * the remainder is taken.
 */
package com.belreno.kbz;

import java.util.Random;

public class GameRandom
{

	static Random rnd = new Random();

	/** 取出一个随机数,与比较值比较 比较值是以100为上限判断的 */
	public static final boolean isSuccess(int rate)
	{
		if (rate > 99) {
			rate = 99;
		}
		if (rate < 1) {
			rate = 1;
		}
		// The rate is clamped to 1..99 and a falls in 0..99, so a rate of 30 returns true for a in
		// 0..29, which is about 30 percent.
		int a = (rnd.nextInt() >>> 1) % 100;
		if (a < rate) {
			return true;
		}
		return false;
	}

	/** 取出一个随机数范围0--SIZE-1 (size不能是0) */
	public static final int result(int SIZE)
	{
		return (rnd.nextInt() >>> 1) % SIZE;
	}


	/** 取出一个随机数范围(Size1--Size2) */
	public static final int result(int Size1, int Size2)
	{
		if (Size1 == Size2) {
			return Size1;
		}
		if (Size1 > Size2) {
			int i = Size2;
			Size2 = Size1;
			Size1 = i;
		}
		// The upper bound is excluded, so result(3, 5) yields only 3 or 4.
		return Size1 + (rnd.nextInt() >>> 1) % (Size2 - Size1);
	}

	/** 从指定列表中随机(无重复)取出指定数目随机出来的数值 */
	public static final int[] restlt_2(final int LEN, final int[] src)
	{
		int[] r = new int[LEN];
		int i;
		// This is a partial shuffle in place: step i swaps src[i] with a random slot from i onward
		// and keeps the value swapped in. It reorders src, and LEN must not exceed src.length.
		for (i = 0; i < LEN; /* i++ */) {
			int index = GameRandom.result(i, src.length);
			r[i] = src[i];
			src[i] = src[index];
			src[index] = r[i];
			// 交换数据
			r[i++] = src[i - 1];
		}
		return r;
	}

	/** 从指定列表中(选项可能重复)取出一项放回 */
	public static final int restlt_3(final int[] src)
	{
		int r = (rnd.nextInt() >>> 1) % src.length;
		return src[r];

	}

	/** 随机从指定内容中取出数值 */
	public static final int restlt_3(final short[] src)
	{
		int r = (rnd.nextInt() >>> 1) % src.length;
		return src[r];

	}

	/** 随机从指定内容中取出数值 */
	public static final int restlt_3(final byte[] src)
	{
		int r = (rnd.nextInt() >>> 1) % src.length;
		return src[r];

	}

}
