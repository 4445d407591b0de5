package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.banner_card_item under the names its callers use.
 */
public abstract class BannerCardItemBinding extends ViewDataBinding {
    protected BannerCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static BannerCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<BannerCardItemBinding>inflateInternal(inflater, R.layout.banner_card_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
