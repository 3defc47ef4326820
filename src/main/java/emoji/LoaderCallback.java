/*
 * Two outcome callbacks for one load: the font bytes on success, the error on failure.
 */
package emoji;

import java.nio.ByteBuffer;

/**
 * Hears how an emoji metadata load ended.
 */
public interface LoaderCallback {
    // font holds the emoji font the metadata is read from.
    void onLoaded(ByteBuffer font);

    void onFailed(Throwable error);
}
