/*
 * Holds a media3 PlayerView, a play/pause control and a poster image from one layout as final
 * fields that a subclass constructor sets once; no inflate helpers are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.prinelix.novel.app.mobile.views.widgets.PlayPauseViewModern;

public abstract class PlayerControlBinding extends ViewDataBinding {

    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final PlayPauseViewModern playPauseButton;
    @NonNull
    public final ImageView posterImage;

    /**
     * Each view lands on the field of its own type, so the order of these three arguments cannot
     * be mixed up silently.
     */
    protected PlayerControlBinding(Object _bindingComponent, View _root, int _localFieldCount
            , PlayerView playerView, PlayPauseViewModern playPauseButton, ImageView posterImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
        this.playPauseButton = playPauseButton;
        this.posterImage = posterImage;
    }
}
