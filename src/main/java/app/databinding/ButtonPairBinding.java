/*
 * Holds the six views of the button_pair layout as final fields that a concrete subclass fills
 * once in its constructor. The static inflate methods build the layout and return the binding tied
 * to its root. Callers inflate first and then read the fields directly. No values are pushed into
 * the views through this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.button_pair under the names its callers use.
 */
public abstract class ButtonPairBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final ImageView ivSuccess;

    @NonNull
    public final Button button;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final ImageView firstIcon;

    /**
     * Subclasses must pass the views in exactly this order. There are two TextViews, two Buttons
     * and two ImageViews, so swapping a pair of the same type still compiles but gives callers the
     * wrong view under each name.
     */
    protected ButtonPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView messageText,
            TextView tvSubTitle,
            ImageView ivSuccess,
            Button button,
            Button secondaryButton,
            ImageView firstIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.tvSubTitle = tvSubTitle;
        this.ivSuccess = ivSuccess;
        this.button = button;
        this.secondaryButton = secondaryButton;
        this.firstIcon = firstIcon;
    }

    @NonNull
    public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root is attached nowhere, and its layout params from the
        // XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil picks the concrete binding class registered for R.layout.button_pair.
        // When root is non-null and attachToRoot is true, the binding is built from the views just
        // added to root rather than from a returned root view.
        return ViewDataBinding.<ButtonPairBinding>inflateInternal(inflater, R.layout.button_pair, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
