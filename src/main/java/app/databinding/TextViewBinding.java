/*
 * Exposes a single TextView from one layout and provides inflate methods that build that layout
 * without a parent and return it typed as this binding. The one-argument inflate supplies
 * DataBindingUtil's default component to the two-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class TextViewBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;
    protected TextViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object bindingComponent) {
        // Passing false for attach with a null parent means the caller must add the returned root
        // to a container itself.
        return (TextViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.K7,
                null, false, bindingComponent);
    }
}
