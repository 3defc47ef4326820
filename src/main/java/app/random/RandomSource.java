/*
 * Abstract source that subclasses implement to supply a Random.
 */
package app.random;

import java.util.Random;

/** Where RandomFactory.random gets its Random; each source keeps one per thread. */
public abstract class RandomSource {
    public abstract Random getRandom();
}
