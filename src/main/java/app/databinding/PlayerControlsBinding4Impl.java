/*
 * Turns an inflated player-controls view tree into a typed binding. The public constructor has the
 * data binding library map the tree into a 40-slot array. The private constructor casts each slot
 * to the type the superclass expects, clears the mapping tags and registers itself on the root.
 * Slots 13 and 30 hold bindings of included layouts rather than views. The layout binds no
 * variables, so the dirty flag only records whether a rebind is pending.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.prinelix.novel.app.player.common.PlayPausePlayerView;
import com.prinelix.toons.R;

/**
 * Binding of R.layout.player_controls_4: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_39 in the order of the constructor. The layout sets no variables.
 */
public class PlayerControlsBinding4Impl extends PlayerControlsBinding4 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        // Index 0 places both includes under the root layout, and their bindings land in slots 13
        // and 30. That is why those two slots are cast to binding types.
        sIncludes.setIncludes(0,
            new String[] {"player_controls_3", "c2"},
            new int[] {13, 30},
            new int[] {R.layout.player_controls_3, R.layout.c2});
    }
    /**
     * Starts with every bit set so the object reads as dirty until the constructor's invalidateAll
     * narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public PlayerControlsBinding4Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 40 slots: the root in slot 0 plus 39 tagged views and includes, one for each cast
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, null));
    }

    private PlayerControlsBinding4Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (View) bindings[5]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[8]
            , (PlayPausePlayerView) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (PlayerControlsBinding3) bindings[13]
            , (View) bindings[14]
            , (AppCompatImageView) bindings[15]
            , (ShapeableImageView) bindings[16]
            , (ShapeableImageView) bindings[17]
            , (LottieAnimationView) bindings[18]
            , (ImageView) bindings[19]
            , (FrameLayout) bindings[20]
            , (LottieAnimationView) bindings[21]
            , (LinearLayout) bindings[22]
            , (FrameLayout) bindings[23]
            , (View) bindings[24]
            , (View) bindings[25]
            , (View) bindings[26]
            , (FrameLayout) bindings[27]
            , (ProgressBar) bindings[28]
            , (ConstraintLayout) bindings[29]
            , (ImageTextBinding) bindings[30]
            , (TextView) bindings[31]
            , (TextView) bindings[32]
            , (TextView) bindings[33]
            , (TextView) bindings[34]
            , (TextView) bindings[35]
            , (TextView) bindings[36]
            , (TextView) bindings[37]
            , (TextView) bindings[38]
            , (AppCompatSeekBar) bindings[39]
            );
        // Included bindings are not Views, so they are skipped here. This loop also clears the
        // root's own tag, which setRootTag then refills, so these two steps must stay in this
        // order.
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only marks the binding clean and
        // hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
