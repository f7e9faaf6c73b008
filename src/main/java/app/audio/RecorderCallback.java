/*
 * Completion callback for recording; by default, errors are rethrown wrapped in a
 * RuntimeException.
 */
package app.audio;

public interface RecorderCallback
{
	void onDone();

	default void onError(Throwable e)
	{
		throw new RuntimeException(e);
	}
}
