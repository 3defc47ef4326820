/*
 * Setters for extras, link URI and flags, then build returns the ContentPayload.
 */
package view;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds a ContentPayload.
 */
public interface ContentBuilder {
    ContentPayload build();

    void setExtras(Bundle bundle);

    void setLinkUri(Uri uri);

    void setFlags(int flags);
}
