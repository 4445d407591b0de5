/*
 * Exposes a LinearLayout, a FrameLayout and a TextView from one layout, and offers two inflate
 * methods that build the layout and return its binding. The one-argument form takes the default
 * binding component from DataBindingUtil and delegates to the two-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class LinearFrameBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final TextView captionText;
    protected LinearFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , FrameLayout frameContainer
        , TextView captionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.captionText = captionText;
    }

    @NonNull
    public static LinearFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LinearFrameBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself;
        // the cast fails with ClassCastException if the layout resolves to another binding type.
        return (LinearFrameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.H8,
                null, false, bindingComponent);
    }
}
