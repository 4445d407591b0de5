/*
 * Exposes two buttons, two images and two text views of layout R.layout.q0 as final fields, and
 * creates instances by inflating that layout. Both inflate overloads end in inflateInternal. The
 * shorter one supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ButtonPanelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final TextView topText;
    @NonNull
    public final TextView bottomText;

    /**
     * Views are stored by parameter name, so a subclass must pass the primary button before the
     * secondary one. The images go left then right, and the texts top then bottom.
     */
    protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button primaryButton
        , Button secondaryButton
        , ImageView leftImage
        , ImageView rightImage
        , TextView topText
        , TextView bottomText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.topText = topText;
        this.bottomText = bottomText;
    }
    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // getDefaultComponent returns the component set app-wide through DataBindingUtil, which
        // may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the view comes back detached, so the caller
        // must add binding.getRoot() to a container. The cast throws ClassCastException if the
        // layout maps to another binding class.
        return (ButtonPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.q0, null, false, bindingComponent);
    }
}
