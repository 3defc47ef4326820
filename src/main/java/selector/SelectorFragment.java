package selector;

import androidx.fragment.app.p_2;

// The path selector's fragment; its activity starts and results come through the fragment.
public class SelectorFragment extends p_2 {
}
