/*
 * Declares an empty class; it has no fields, methods or state.
 */
package com.belreno.kbz;

public class GameMapTile {
}
