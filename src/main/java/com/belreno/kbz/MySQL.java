/*
 * Declares an empty public class with no fields or methods.
 */
package com.belreno.kbz;

public class MySQL {
}
