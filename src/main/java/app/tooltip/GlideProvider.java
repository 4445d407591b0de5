/*
 * Static shortcut that returns the Glide RequestManager for a Context by calling Glide.with, so
 * callers can start image requests from it.
 */
package app.tooltip;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public abstract class GlideProvider {
    public static RequestManager getGlideApp(Context context) {
        return Glide.with(context);
    }
}
