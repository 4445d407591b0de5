/*
 * Binds the volume_slider layout, a frame container, a separator view and an AppCompatSeekBar, to
 * final fields. inflate adds the default binding component and hands off to inflateWithComponent,
 * which inflates through ViewDataBinding.inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class VolumeSliderBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final AppCompatSeekBar volumeSeekBar;
    public final View separatorView;

    /**
     * separatorView comes before volumeSeekBar here, the reverse of their declaration order.
     */
    protected VolumeSliderBinding(Object bindingComponent, View rootView, int viewCount, FrameLayout frameContainer,
            View separatorView, AppCompatSeekBar volumeSeekBar) {
        super(bindingComponent, rootView, viewCount);
        this.frameContainer = frameContainer;
        this.separatorView = separatorView;
        this.volumeSeekBar = volumeSeekBar;
    }

    public static VolumeSliderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflateWithComponent(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VolumeSliderBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, parent only supplies layout parameters and the caller adds the
        // root itself.
        return (VolumeSliderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.volume_slider, parent,
                attachToRoot, bindingComponent);
    }
}
