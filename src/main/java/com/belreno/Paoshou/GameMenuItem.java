/*
 * An empty class that declares no fields or methods.
 */
package com.belreno.Paoshou;

public class GameMenuItem {
}
