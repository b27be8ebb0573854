/*
 * Status codes passed to IExecuteResult: 0 for success and -1 for failure.
 */
package cn.telvebex.gamecommunity.callback;

public class ResultCode {
	public static final int SUCCESS = 0;
	public static final int FAILED = -1;
}
