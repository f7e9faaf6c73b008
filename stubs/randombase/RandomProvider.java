// Stands in for kotlin.random.AbstractPlatformRandom under the name app/random uses; hands on to it.
package randombase;

import java.util.Random;

public abstract class RandomProvider extends kotlin.random.AbstractPlatformRandom {
    public abstract Random getRandom();

    @Override
    public Random getImpl() {
        return getRandom();
    }
}
