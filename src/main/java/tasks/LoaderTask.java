/*
 * Loads the emoji font once on the executor's thread. It finds a system provider that answers the
 * emoji font action, asks it for the font's file id, reads that file fully into a ByteBuffer and
 * passes it to onLoaded. Any failure along the way goes to onFailed instead, and the executor is
 * shut down either way.
 */
package tasks;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.FontsContract.Columns;

import app.compat.CompatDelegate;

import emoji.LoaderCallback;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Kind 1 loads the emoji metadata for a CompatDelegate of kind 14 (which holds the application
 * context) on the executor's thread, then shuts the executor down: it serves this one load.
 */
public final class LoaderTask implements Runnable {
    public final CompatDelegate loader;
    public final LoaderCallback callback;
    public final ThreadPoolExecutor executor;
    public final int kind;

    public LoaderTask(CompatDelegate loader, LoaderCallback callback, ThreadPoolExecutor executor, int kind) {
        this.loader = loader;
        this.callback = callback;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void run() {
        ByteBuffer font;
        try {
            // loader.delegate must be a Context; anything else fails the cast and is reported
            // through onFailed.
            font = load((Context) this.loader.delegate);
        } catch (Throwable t) {
            this.callback.onFailed(t);
            return;
        } finally {
            // shutdown only stops new work, so this thread keeps running through to the callback.
            this.executor.shutdown();
        }
        // Outside the try, so a failing callback is not reported back to itself as a failed load.
        this.callback.onLoaded(font);
    }

    // Asks the device's emoji font provider for its font through the font provider protocol.
    private static ByteBuffer load(Context context) throws IOException {
        String authority = null;
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        // The first provider with the system flag wins, and the rest are not looked at.
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(intent, 0)) {
            ProviderInfo provider = info.providerInfo;
            // Only a provider that came with the system is trusted to serve the font.
            if (provider != null && provider.applicationInfo != null
                    && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                authority = provider.authority;
                break;
            }
        }
        if (authority == null) {
            throw new IllegalStateException("No emoji font provider on this device");
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority).build();
        long fileId;
        // Asks only for the file id and the result code, with the selection and argument the font
        // provider protocol uses for a query.
        try (Cursor cursor = resolver.query(uri, new String[]{Columns.FILE_ID, Columns.RESULT_CODE},
                "query = ?", new String[]{"emojicompat-emoji-font"}, null)) {
            // A null cursor, no row, or a result code other than OK all count as no font.
            if (cursor == null || !cursor.moveToFirst()
                    || cursor.getInt(cursor.getColumnIndexOrThrow(Columns.RESULT_CODE)) != Columns.RESULT_CODE_OK) {
                throw new FileNotFoundException("The emoji font provider has no emoji font");
            }
            fileId = cursor.getLong(cursor.getColumnIndexOrThrow(Columns.FILE_ID));
        }
        Uri fileUri = ContentUris.withAppendedId(uri.buildUpon().appendPath("file").build(), fileId);
        try (InputStream in = resolver.openInputStream(fileUri)) {
            // readAllBytes reads to the end of the stream, so the whole font is held in memory;
            // the stream is closed on the way out.
            return ByteBuffer.wrap(in.readAllBytes());
        }
    }
}
