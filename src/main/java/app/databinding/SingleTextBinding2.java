/*
 * Wraps a layout whose only referenced view is one TextView; inflate creates it detached from any
 * parent through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class SingleTextBinding2 extends ViewDataBinding {

    public final TextView label;

    @androidx.annotation.NonNull
    public static SingleTextBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent and false attach mean the caller must add the root view itself, and the root's
     * layout parameters are not applied.
     */
    @androidx.annotation.NonNull
    public static SingleTextBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable Object component) {
        return (SingleTextBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.W, null, false, component);
    }

    protected SingleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
}
