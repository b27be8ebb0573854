/*
 * An interface that declares no methods or constants.
 */
package com.belreno.Paoshou;

public interface GameState {
}
