/*
 * Holds a byte buffer that GetNextInt consumes four bytes at a time; it stays empty until DataFast
 * replaces it.
 */
package com.belreno.Paoshou;

import android.content.Context;

import java.nio.ByteBuffer;

/** A loaded file, read from the start as big-endian ints. DataFast.ReadFrom fills it. */
public class PackageTools {
	ByteBuffer data = ByteBuffer.allocate(0);

	public PackageTools(Context con) {
	}

	public int GetNextInt() {
		return data.getInt();
	}
}
