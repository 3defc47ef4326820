/*
 * Runs chains of named steps under Robolectric and checks the order they run in, the trace and
 * code of the result, and the thread it arrives on. It also covers how failure, cancellation and
 * already finished steps behave. Step actions find their running step through their items field.
 * The asynchronous tests poll, idling the main looper between sleeps, so that callbacks the chain
 * posts there can run. A failed chain is expected to drop its cache key from CacheUtils.
 */
package app.taskstep;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.step.NamedTaskStep;
import app.task.*;
import app.utils.CacheUtils;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import task.chain.TaskChain;

@RunWith(RobolectricTestRunner.class)
public class TaskChainTest {
    @Test
    public void chainRunsStepsInOrderAndReportsOnMainThread() throws Exception {
        // A thread-safe list, because the chain appends to it while the test polls.
        List<Object> log = new CopyOnWriteArrayList<>();
        class Put extends ValueHolder {
            Put() { super(0); }
            public void perform() {
                NamedTaskStep s = (NamedTaskStep) items;
                // Logs the value the put replaced: null for a, which runs first, then "a" for b,
                // so b sees the store that a wrote.
                log.add(s.params.store.entries.put("x", s.name) + "");
            }
        }
        new TaskChain(null, false, List.of(new NamedTaskStep("a", new TaskParam(), new Put(), true),
                new NamedTaskStep("b", new TaskParam(), new Put(), true)),
                r -> log.add(Looper.myLooper() == Looper.getMainLooper() ? r : null)).start();
        // Polls for up to 500 rounds of 10 ms, about five seconds, until three entries arrive.
        for (int i = 0; i < 500 && log.size() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TaskResult r = (TaskResult) log.get(2);
        assertEquals("null a", log.get(0) + " " + log.get(1));
        assertEquals("->a->b", r.trace.toString());
        assertEquals(0, r.code);
    }

    @Test
    public void throwingStepFailsChain() throws Exception {
        List<TaskResult> heard = new CopyOnWriteArrayList<>();
        ValueHolder a = new ValueHolder(0) {
            public void perform() { throw new IllegalStateException("boom"); }
        };
        // Seeded so the test can see that the failed chain removes it.
        CacheUtils.entries.put("k", 1);
        new TaskChain("k", true, List.of(new NamedTaskStep("a", new TaskParam(), a, true)), heard::add).start();
        for (int i = 0; i < 500 && heard.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TaskResult r = heard.get(0);
        // A thrown step gives code -2 and the exception's message, and the trace ends at the
        // failing step.
        assertEquals(-2, r.code);
        assertEquals("boom", r.message);
        assertEquals("->a", r.trace.toString());
        assertFalse(CacheUtils.entries.containsKey("k"));
    }

    @Test
    public void cancelledOrFinishedStepsStop() {
        NamedTaskStep a = new NamedTaskStep("a", new TaskParam(), new ValueHolder(0) {
            public void perform() { throw new IllegalStateException(); }
        }, true);
        a.cancelled.set(true);
        // The action throws, so finished staying false shows that run() skipped it.
        a.run(); // never runs, so never fails
        assertFalse(a.finished.get());

        NamedTaskStep b = new NamedTaskStep("b", new TaskParam(), new ValueHolder(0) {
            // b cancels itself from inside its action, which stops the chain before c is handed a
            // result handler.
            public void perform() { ((NamedTaskStep) items).cancelled.set(true); }
        }, true);
        NamedTaskStep c = new NamedTaskStep("c", new TaskParam(), a.action, true);
        b.outcome = c.outcome = new TaskChain("k", true, List.of(b, c), null);
        b.run();
        assertTrue(b.finished.get());
        assertNull(c.resultHandler);

        // c's action is a's throwing one, so if c ran, "k" would be removed.
        CacheUtils.entries.put("k", 1);
        c.finished.set(true);
        c.run();
        assertTrue(CacheUtils.entries.containsKey("k"));
    }

    @Test
    public void copyFromMergesValuesAndSkipsNulls() {
        TaskParam p = new TaskParam();
        p.store.entries.put("k", "old");
        p.store.entries.put("keep", 1);
        DataStore src = new DataStore();
        // ConcurrentHashMap rejects null keys and values, so entrySet is overridden to hand
        // copyFrom one entry of each kind to skip.
        src.entries = new ConcurrentHashMap(Map.of("k", "new")) {
            public Set entrySet() {
                Set s = new HashSet(super.entrySet());
                s.add(new AbstractMap.SimpleEntry(null, "v"));
                s.add(new AbstractMap.SimpleEntry("n", null));
                return s;
            }
        };
        p.copyFrom("->t", src);
        assertEquals("->t", p.trace.toString());
        assertEquals(Map.of("k", "new", "keep", 1), p.store.entries);
    }

    @Test
    public void stepReportsOnlyUnderRunToItsItems() {
        List<String> ran = new ArrayList<>();
        ValueHolder act = new ValueHolder(0) {
            public void perform() {
                NamedTaskStep s = (NamedTaskStep) items;
                ran.add(s.name);
                if (!s.reportResult) throw new IllegalStateException();
            }
        };
        NamedTaskStep o = new NamedTaskStep("o", new TaskParam(), act, true);
        NamedTaskStep s = new NamedTaskStep("s", new TaskParam(), act, true);
        // The assert on ran at the end has no "s", so execute() alone does not run the action.
        s.execute(); // not started by run(): the action does not run
        o.outcome = new TaskChain(null, false, List.of(o), null);
        // The action reads its step from items, so this run logs "o" and reports success to o's
        // chain.
        act.items = o;
        s.run(); // success goes to the step in items
        assertTrue(o.outcome.isFinished());

        NamedTaskStep q = new NamedTaskStep("q", new TaskParam(), act, false);
        q.outcome = new TaskChain(null, false, List.of(q), null);
        // Built with act, q is now what the action sees, as the logged "q" shows.
        q.run(); // without reportResult the exception stops in run()
        assertEquals(List.of("o", "q"), ran);
        assertFalse(q.finished.get());
    }
}
