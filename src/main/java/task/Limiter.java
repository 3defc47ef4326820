/*
 * One class with two roles chosen by kind. getInstance lazily makes a shared kind-0 instance
 * around a main-looper Handler, and post queues work on that handler. A kind-4 instance holds a
 * DialogRunnable; when its dialog is clicked it asks the system picker for a folder tree, whose
 * result reaches the fragment under REQUEST_TREE.
 */
package task;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;

import androidx.fragment.app.Fragment;

import app.compat.DialogRunnable;

/**
 * Kind 0 (getInstance) runs work on the main thread; kind 4 is the access dialog's confirm
 * listener and holds the DialogRunnable that showed it.
 */
public final class Limiter implements DialogInterface.OnClickListener {
    // Request code of the folder tree request, for the fragment's result.
    public static final int REQUEST_TREE = 4;
    private static Limiter instance;
    public final int kind;
    public final Object target;

    public Limiter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * synchronized, so threads asking at the same time still share one instance.
     */
    public static synchronized Limiter getInstance() {
        if (instance == null) {
            instance = new Limiter(0, new Handler(Looper.getMainLooper()));
        }
        return instance;
    }

    // Dialogs must be shown from the main thread, whichever thread loads the folder.
    public void post(Runnable runnable) {
        ((Handler) this.target).post(runnable);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kind 4: ask the system for the folder's tree, opening the picker at that folder.
        DialogRunnable runnable = (DialogRunnable) this.target;
        // The dialog is dismissed before the picker starts, for whichever button this listener is
        // attached to.
        dialog.dismiss();
        // runnable.target must be the folder's Uri and runnable.owner a Fragment, or the casts
        // throw.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).putExtra(DocumentsContract.EXTRA_INITIAL_URI, (Uri) runnable.target);
        ((Fragment) runnable.owner).startActivityForResult(intent, REQUEST_TREE);
    }
}
