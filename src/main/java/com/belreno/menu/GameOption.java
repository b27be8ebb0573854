/*
 * Declares an empty class in the menu package; it has no fields or methods.
 */
package com.belreno.menu;

public class GameOption {
}
