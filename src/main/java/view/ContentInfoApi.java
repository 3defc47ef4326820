/*
 * Static pass-throughs to ContentInfo.Builder: one creates a builder, and three change a builder
 * the caller keeps and builds itself.
 */
package view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * The ContentInfo.Builder calls (API 31) in one class, so older devices never load them with
 * their callers.
 */
public final class ContentInfoApi {
    // The int is the content's source (ContentInfo.SOURCE_*); the builder refuses other values.
    public static ContentInfo.Builder createBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    /**
     * Each setter changes the builder in place and returns nothing, so the calls can come in any
     * order before build.
     */
    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
