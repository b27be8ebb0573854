/*
 * Loads a named private file's bytes into the shared PackageTools buffer for sequential int reads;
 * fileLength lets callers check that the file exists and is large enough first.
 */
package com.belreno.Paoshou;

import android.content.Context;

import com.belreno.yeyueyue.MainActivity;

import java.nio.ByteBuffer;

/** Reads the activity's private files (where MyGameCanvas.saveFile writes) into a PackageTools. */
public class DataFast {
	PackageTools pps;

	public DataFast(Context con, PackageTools pps) {
		this.pps = pps;
	}

	/** Bytes in the file, 0 when it is absent. */
	public int fileLength(String name) {
		return (int) MainActivity.instance.getFileStreamPath(name).length();
	}

	public void ReadFrom(String name) {
		// A freshly wrapped buffer starts at position 0, so each load restarts reading from the
		// first int.
		pps.data = ByteBuffer.wrap(MyGameCanvas.loadFile(name));
	}
}
