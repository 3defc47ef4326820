/*
 * Supplies a Random taken from a ThreadLocalCompat holder on each request.
 */
package app.random;

import app.thread.ThreadLocalCompat;
import app.util.Assertions;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomSource {
    public final ThreadLocalCompat threadLocalRandom = new ThreadLocalCompat(2);

    @Override
    public final Random getRandom() {
        Object value = this.threadLocalRandom.get();
        // Fails through Assertions if the holder gives null, before the cast to Random.
        Assertions.checkNotNull("get(...)", value);
        return (Random) value;
    }
}
