/*
 * Abstract data binding holding a media3 PlayerView and a cover image as final fields, both set by
 * a subclass through the constructor; the caller must attach a player to the view.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

public abstract class VideoPlayerBinding extends ViewDataBinding {

    public final AppCompatImageView coverImage;

    public final PlayerView playerView;

    protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView coverImage, PlayerView playerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.playerView = playerView;
    }
}
