/*
 * Holds the nine views of the checkout form as final fields set once by the constructor: a pay
 * button, a back button and seven text inputs for name, phone, country, address, zip, city and
 * state. The generated subclass supplies the views. Callers get an instance through either inflate
 * overload, which both delegate to the data binding library with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final EditText countryInput;

    @NonNull
    public final EditText addressInput;

    @NonNull
    public final EditText zipInput;

    @NonNull
    public final EditText cityInput;

    @NonNull
    public final EditText stateInput;

    protected CheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LoadingButton payButton,
            ImageView backButton,
            EditText nameInput,
            EditText phoneInput,
            EditText countryInput,
            EditText addressInput,
            EditText zipInput,
            EditText cityInput,
            EditText stateInput) {
        // The local field count goes to ViewDataBinding unchanged; CheckoutBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.countryInput = countryInput;
        this.addressInput = addressInput;
        this.zipInput = zipInput;
        this.cityInput = cityInput;
        this.stateInput = stateInput;
        // payButton is assigned last, but each final field is set exactly once, so the order has
        // no effect.
        this.payButton = payButton;
    }

    @NonNull
    public static CheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the view detached, and no parent layout
        // params are applied to it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal inflates R.layout.checkout and returns the binding the library creates
        // for that layout.
        return ViewDataBinding.<CheckoutBinding>inflateInternal(inflater, R.layout.checkout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
