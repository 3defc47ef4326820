// Stand-in for androidx.fragment.app.Fragment (named p_2 in this code base): only the members this project uses.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class p_2 {
    // The activity the fragment is attached to; null while detached.
    public Activity host;

    // getContext(): the host, or null while detached.
    public final Context j() {
        return this.host;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (this.host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        this.host.startActivityForResult(intent, requestCode);
    }
}
