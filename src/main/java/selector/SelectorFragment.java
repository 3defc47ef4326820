package selector;

import androidx.fragment.app.Fragment;

// The path selector's fragment; its activity starts and results come through the fragment.
public class SelectorFragment extends Fragment {
}
