/*
 * Chooses one shared RandomSource when the class loads: FallbackRandomSource when
 * VersionInfo.sdkVersion is null or at least 34, and ThreadLocalRandomSource otherwise, for
 * example at 33.
 */
package app.random;

import app.random2.FallbackRandomSource;
import app.version.VersionInfo;

public abstract class RandomFactory {
    public static final RandomSource random;

    static {
        Integer num = VersionInfo.sdkVersion;
        random = (num == null || num.intValue() >= 34) ? new FallbackRandomSource() : new ThreadLocalRandomSource();
    }

    public RandomFactory() {}

    public RandomFactory(int i) {}
}
