/*
 * Single-method callback that receives a result of any type.
 */
package app.audio;

public interface ResultListener
{
	void onResult(Object result);
}
