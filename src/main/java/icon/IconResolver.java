/*
 * Maps a file extension to one of a few framework drawables: one for images, one for audio and
 * video, one for folders and one for everything else.
 */
package icon;

import java.util.Locale;

/**
 * Picks a row icon (a framework drawable id) from the extension; folders have their own.
 */
public final class IconResolver {
    public int getIcon(String extension, boolean isDirectory) {
        if (isDirectory) {
            return android.R.drawable.ic_menu_agenda;
        }
        // Lower-casing with Locale.ROOT makes "JPG" match; extension must be non-null for files,
        // and "" falls to the default.
        switch (extension.toLowerCase(Locale.ROOT)) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "webp":
                return android.R.drawable.ic_menu_gallery;
            case "mp3":
            case "mp4":
            case "wav":
            case "mkv":
                return android.R.drawable.ic_media_play;
            default:
                return android.R.drawable.ic_menu_edit;
        }
    }
}
