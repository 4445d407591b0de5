package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.input_form under the names its callers use.
 */
public abstract class InputFormBinding extends ViewDataBinding {
    @NonNull
    public final TextView emailInput;

    @NonNull
    public final TextView phoneEditText;

    @NonNull
    public final TextView emailEditText;

    protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView emailInput,
            TextView phoneEditText,
            TextView emailEditText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailInput = emailInput;
        this.phoneEditText = phoneEditText;
        this.emailEditText = emailEditText;
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<InputFormBinding>inflateInternal(inflater, R.layout.input_form, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
