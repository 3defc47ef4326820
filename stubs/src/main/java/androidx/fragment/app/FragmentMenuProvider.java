// Stand-in for the menu provider that androidx.fragment's FragmentManager gives the Toolbar: only
// the members this project uses.
package androidx.fragment.app;

public final class FragmentMenuProvider {
    // The fragment manager it speaks for.
    public final Manager fragmentManager;

    public FragmentMenuProvider(Manager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public interface Manager {
        // Prepares the options menu.
        void dispatchPrepareOptionsMenu();

        // Offers the selected item; true when a fragment took it.
        boolean dispatchOptionsItemSelected();
    }
}
