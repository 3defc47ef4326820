// Stand-in for androidx.fragment.app.Fragment: only the members this project uses.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Fragment {
    // The activity the fragment is attached to; null while detached.
    public Activity host;

    // The host, or null while detached.
    public final Context getContext() {
        return this.host;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (this.host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        // Hands the request code straight to the activity, while the library routes it through the
        // fragment manager.
        this.host.startActivityForResult(intent, requestCode);
    }
}
