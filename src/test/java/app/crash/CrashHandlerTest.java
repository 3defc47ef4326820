/*
 * Robolectric tests cover the crash handler installed when a BaseActivity is created, the
 * parcelable base class that carries a super state, and per-thread random sources. The crash test
 * throws on a worker thread and blocks process exit for the duration. It then checks that the
 * handler logs the trace, kills the process and starts CrashActivity with a report the activity
 * shows. The state tests write states into one parcel and read them back in the same order, and
 * the random test checks which source is chosen for the SDK level.
 */
package app.crash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import app.parcel.ParcelableState;
import app.random.*;
import app.random2.FallbackRandomSource;
import app.text.StringDecoder;
import app.ui.BaseActivity;
import app.version.VersionInfo;
import com.local.net.R;
import com.local.net.activity.CrashActivity;
import java.security.Permission;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    /**
     * Exposes ParcelableState's constructors so states can be written and read here.
     */
    static final class State extends ParcelableState {
        State(Parcelable s) { super(s); }
        State(Parcel p) { super(p, null); }
    }

    @Test
    public void uncaughtExceptionOpensCrashActivity() throws Exception {
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        SecurityManager sm = System.getSecurityManager();
        // Creating the activity installs the crash handler as the default handler, which is
        // captured before exit is blocked.
        Robolectric.buildActivity(BaseActivity.class).create();
        CrashHandler h = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        // Stop System.exit(2) ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission keeps the rest of the test running while this
            // security manager is set.
            @Override public void checkPermission(Permission p) {}
            @Override public void checkExit(int status) { throw new SecurityException(); }
        });
        try {
            Thread t = new Thread(() -> { throw new IllegalStateException("boom"); });
            t.start(); t.join();
        } finally {
            // The old security manager and default handler are restored even if the join fails, so
            // later tests see them unchanged.
            System.setSecurityManager(sm);
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        // The handler recorded the thrown message in its trace log.
        assertTrue(h.stackTraceLog.toString().contains("boom"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), intent.getComponent().getClassName());
        // All keys decode equal: the time, put last, is kept.
        String report = intent.getStringExtra(StringDecoder.decode("", ""));
        assertEquals(h.timeLog.toString(), report);
        CrashActivity crash = Robolectric.buildActivity(CrashActivity.class, intent).create().get();
        // The activity puts the same report in all three views.
        for (int id : new int[] {R.id.crash_stack_trace, R.id.crash_device_info, R.id.crash_time}) {
            assertEquals(report, crash.<android.widget.TextView>findViewById(id).getText().toString());
        }
    }

    @Test
    public void stateRoundTripsSuperState() {
        Parcel p = Parcel.obtain();
        // Two states go into one parcel and are read back in order.
        new State(new Rect(1, 2, 3, 4)).writeToParcel(p, 0);
        new State(ParcelableState.EMPTY_STATE).writeToParcel(p, 0);
        p.setDataPosition(0);
        assertEquals(new Rect(1, 2, 3, 4), new State(p).superState);
        // A state wrapping EMPTY_STATE reads back as that shared instance itself.
        assertSame(ParcelableState.EMPTY_STATE, ParcelableState.CREATOR.createFromParcel(p));
    }

    @Test
    public void refusedSuperStates() {
        // A null super state is refused at construction.
        assertThrows(IllegalArgumentException.class, () -> new State((Parcelable) null));
        Parcel p = Parcel.obtain();
        new State(new Rect()).writeToParcel(p, 0);
        p.setDataPosition(0);
        // The base creator accepts only an empty super state; a real Rect makes it throw.
        assertThrows(IllegalStateException.class, () -> ParcelableState.CREATOR.createFromParcel(p));
    }

    @Test
    public void randomSourceBySdkPerThread() throws Exception {
        // Boxed so both sides compare as Integer; the test runs at SDK 35, where the factory holds
        // the fallback source.
        assertEquals((Integer) 35, VersionInfo.sdkVersion);
        assertTrue(RandomFactory.random instanceof FallbackRandomSource);
        ThreadLocalRandomSource s = new ThreadLocalRandomSource();
        Random mine = s.getRandom();
        // Each thread gets its own Random, which is reused on later calls from the same thread.
        assertSame(mine, s.getRandom());
        Random[] other = new Random[1];
        Thread t = new Thread(() -> other[0] = s.getRandom());
        t.start(); t.join();
        assertTrue(other[0] != null && other[0] != mine);
    }
}
