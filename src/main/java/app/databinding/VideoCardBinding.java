/*
 * Holds a CardView and the VideoView it contains, and inflates that layout. The short inflate
 * supplies the default binding component, and the long one builds the tree through inflateInternal
 * and returns the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.byteplus.playerkit.player.playback.VideoView;
import com.prinelix.toons.R;

public abstract class VideoCardBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final VideoView videoPlayer;

    /**
     * Each argument has its own type, so the two views cannot be swapped without a compile error.
     */
    protected VideoCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardView, VideoView videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.videoPlayer = videoPlayer;
    }

    @NonNull
    public static VideoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies LayoutParams for the card, and attachToRoot true also adds it
        // to root; a null root leaves the card's layout_ attributes unapplied.
        return ViewDataBinding.<VideoCardBinding>inflateInternal(inflater, R.layout.y3, root, attachToRoot, component);
    }
}
