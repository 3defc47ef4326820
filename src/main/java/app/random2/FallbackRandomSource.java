/*
 * Returns the calling thread's ThreadLocalRandom, which needs no setup and should not be passed to
 * another thread.
 */
package app.random2;

import app.random.RandomSource;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/** The platform's own per-thread Random, for SDK 34 and later or an unknown version. */
public final class FallbackRandomSource extends RandomSource {
    @Override
    public final Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
