package app.tooltip;

import android.content.Context;

import com.bumptech.glide.Glide;

public abstract class GlideProvider {
    public static GlideApp getGlideApp(Context context) {
        // The cast throws ClassCastException unless Glide.u returns a GlideApp for this context.
        return (GlideApp) Glide.u(context);
    }
}
