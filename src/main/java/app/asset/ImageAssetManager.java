/*
 * Holds the image folder and image map used for drawing and ties them to the Context of the View
 * that hosts the drawable.
 */
package app.asset;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import app.log.Logger;

import java.util.HashMap;

public final class ImageAssetManager {
    public static final Object lock = new Object();
    public final Context context;
    public final HashMap images;
    public String imagesFolder;

    public ImageAssetManager(Drawable.Callback callback, String imagesFolder, HashMap images) {
        this.imagesFolder = imagesFolder;
        // Makes the folder end with a slash, so "images" becomes "images/". A null or empty folder
        // is left as is, and the isEmpty check keeps charAt from running on it.
        if (!TextUtils.isEmpty(imagesFolder) && this.imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
            this.imagesFolder += '/';
        }
        // Without a hosting View there is no Context, so the supplied map is replaced by an empty
        // one and context stays null.
        if (!(callback instanceof View)) {
            Logger.warn("LottieDrawable must be inside of a view for images to work.");
            this.images = new HashMap();
            this.context = null;
        } else {
            this.context = ((View) callback).getContext();
            this.images = images;
        }
    }
}
