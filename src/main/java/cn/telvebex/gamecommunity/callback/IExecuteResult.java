/*
 * Callback by which the community's requests report a ResultCode status, an optional message and a
 * data map that may be null.
 */
package cn.telvebex.gamecommunity.callback;

import java.util.Map;

/** The answer to a request of the community server; it may come on a worker thread. */
public interface IExecuteResult {
	void onExecuted(int status, String message, Map<String, Object> data);
}
