/*
 * Callback that receives one result along with the request that produced it and the result's
 * source.
 */
package app.core;

public interface ResultCallback2 {

	void onResult(ResultRequest request, ResultSource source);
}
