/*
 * One method that starts an Intent expecting a result under a request code.
 */
package selector;

import android.content.Intent;

// Starts an activity for a result; note the request code comes first.
public interface ActivityStarter {
    void startForResult(int requestCode, Intent intent);
}
