// Stand-in for androidx.profileinstaller.ProfileInstallReceiver: only the members this project uses.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.compat.CompatDelegate;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The stand-in installs no profile. An app that ships none hears
        // RESULT_BASELINE_PROFILE_NOT_FOUND (6) as from the library; one that ships one hears
        // RESULT_UNSUPPORTED_ART_VERSION (3), since there is no runtime here to take it.
        CompatDelegate results = new CompatDelegate(9, this);
        // Treats every intent the same, while the library's receiver acts only on its known
        // actions, such as installing a profile.
        try (InputStream profile = context.getAssets().open("dexopt/baseline.prof")) {
            results.onResult(3, null);
        } catch (FileNotFoundException e) {
            results.onResult(6, e);
        } catch (IOException e) {
            results.onResult(7, e);
        }
    }
}
