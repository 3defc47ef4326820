// Stand-in for androidx.emoji2.text.EmojiCompat: only the members this project uses.
package androidx.emoji2.text;

import emoji.LoaderCallback;

public class EmojiCompat {
    public interface MetadataRepoLoader {
        void load(LoaderCallback callback);
    }
}
