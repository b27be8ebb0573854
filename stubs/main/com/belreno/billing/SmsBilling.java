package com.belreno.billing;

/**
 * Stand-in for the carrier's SMS billing service, which is not rebuilt here. It answers every
 * purchase request unpaid. Only a test's own call to answerPaidInTest can make it answer paid;
 * no key, setting or start option does.
 */
public class SmsBilling {
	private static boolean paid;

	/**
	 * Asks for the purchase of code; true means paid.
	 */
	public static boolean pay(int code) {
		return paid;
	}

	/**
	 * For tests only.
	 */
	public static void answerPaidInTest(boolean answer) {
		paid = answer;
	}
}
