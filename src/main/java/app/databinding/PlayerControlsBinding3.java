/*
 * Abstract data binding for a playback control bar with a seek bar, a progress bar, a time label,
 * side and center containers, and track views, each exposed as a final field. It also holds the
 * binding of an included header as an ImageTextBinding, so that header's views are reached through
 * that object rather than directly. A subclass supplies every view to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerControlsBinding3 extends ViewDataBinding {

    public final View bufferView;

    public final FrameLayout centerContainer;

    public final ConstraintLayout controlsRoot;

    public final LinearLayout controlsRow;

    public final ImageTextBinding headerInclude;

    public final FrameLayout leftContainer;

    public final ProgressBar progressBar;

    public final FrameLayout rightContainer;

    public final AppCompatSeekBar seekBar;

    public final TextView timeText;

    public final View trackView;

    public final View thumbView;

    /**
     * The order here starts with the side containers and ends with the controls row and root,
     * unlike the field list; positions must match exactly.
     */
    protected PlayerControlsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout leftContainer, FrameLayout rightContainer, View trackView, View thumbView,
            View bufferView, FrameLayout centerContainer, ProgressBar progressBar,
            ImageTextBinding headerInclude, TextView timeText, AppCompatSeekBar seekBar,
            LinearLayout controlsRow, ConstraintLayout controlsRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.trackView = trackView;
        this.thumbView = thumbView;
        this.bufferView = bufferView;
        this.centerContainer = centerContainer;
        this.progressBar = progressBar;
        this.headerInclude = headerInclude;
        this.timeText = timeText;
        this.seekBar = seekBar;
        this.controlsRow = controlsRow;
        this.controlsRoot = controlsRoot;
    }
}
