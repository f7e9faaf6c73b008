package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import randombase.RandomProvider;

/**
 * Returns the random generator of the calling thread, so the result should not be shared between
 * threads.
 */
public final class ThreadLocalRandomProvider extends RandomProvider
{
	@Override
	public final Random getRandom()
	{
		ThreadLocalRandom current = ThreadLocalRandom.current();
		return current;
	}
}
