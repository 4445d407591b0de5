/*
 * Exposes the seven views of R.layout.player_5 as public final fields and inflates that layout
 * into its concrete binding. The views include the PlayerView, a buffering ProgressBar, a cover
 * image and two tap-area Views. The fields are final, so the protected constructor is the only
 * place they are set, and they stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.prinelix.toons.R;

/**
 * The views of R.layout.player_5 under the names its callers use.
 */
public abstract class PlayerBinding5 extends ViewDataBinding {
    @NonNull
    public final ProgressBar bufferingProgress;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final View coverOverlay;

    @NonNull
    public final TextView playNowButton;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final View nextTapArea;

    @NonNull
    public final View previousTapArea;

    protected PlayerBinding5(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar bufferingProgress,
            ImageView coverImage,
            View coverOverlay,
            TextView playNowButton,
            PlayerView playerView,
            View nextTapArea,
            View previousTapArea) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bufferingProgress = bufferingProgress;
        this.coverImage = coverImage;
        this.coverOverlay = coverOverlay;
        this.playNowButton = playNowButton;
        this.playerView = playerView;
        this.nextTapArea = nextTapArea;
        this.previousTapArea = previousTapArea;
    }

    @NonNull
    public static PlayerBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes the layout id and the default DataBindingComponent to inflateInternal, which
        // inflates the layout and returns the binding for it. A null root with attachToRoot false
        // gives a tree that is not yet in any parent.
        return ViewDataBinding.<PlayerBinding5>inflateInternal(inflater, R.layout.player_5, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
