package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kusu.loadingbutton.LoadingButton;
import com.prinelix.toons.R;

/**
 * The views of R.layout.checkout under the names its callers use.
 */
public abstract class CheckoutBinding extends ViewDataBinding {
    @NonNull
    public final LoadingButton payButton;

    protected CheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LoadingButton payButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.payButton = payButton;
    }

    @NonNull
    public static CheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<CheckoutBinding>inflateInternal(inflater, R.layout.checkout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
