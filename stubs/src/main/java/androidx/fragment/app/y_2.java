// Stand-in for androidx.fragment's menu provider (obfuscated y_2) that a Toolbar holds: only the
// members this project uses.
package androidx.fragment.app;

public final class y_2 {
    // The fragment manager it speaks for.
    public final Manager a;

    public y_2(Manager a) {
        this.a = a;
    }

    public interface Manager {
        // Prepares the options menu.
        void s();

        // Offers the selected item; true when a fragment took it.
        boolean o();
    }
}
