/*
 * A single callback that takes an integer code and a serializable detail.
 */
package diagnostics;

import java.io.Serializable;

/**
 * Hears a result code, with its detail (an exception for the failure codes).
 */
public interface DiagnosticsListener {
    void onResult(int code, Serializable data);
}
