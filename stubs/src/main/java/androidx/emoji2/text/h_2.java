// Stand-in for androidx.emoji2's metadata loader interface (obfuscated h): only the members this project uses.
package androidx.emoji2.text;

import emoji.LoaderCallback;

public interface h_2 {
    void e(LoaderCallback callback);
}
