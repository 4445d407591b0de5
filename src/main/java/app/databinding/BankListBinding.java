/*
 * Holds the views of R.layout.bank_list as final fields and inflates that layout into a binding.
 * Both inflate methods end in inflateInternal, which returns the generated subclass that fills
 * these fields; the one-argument form passes no parent and does not attach. The fields are a
 * header, five numbered groups of a View, an ImageView and a TextView, and a message text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.bank_list under the names its callers use.
 */
public abstract class BankListBinding extends ViewDataBinding {
    @NonNull
    public final View header;

    @NonNull
    public final View bank1;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final TextView name1;

    @NonNull
    public final View bank2;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final TextView name2;

    @NonNull
    public final View bank3;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final TextView name3;

    @NonNull
    public final View bank4;

    @NonNull
    public final ImageView icon4;

    @NonNull
    public final TextView name4;

    @NonNull
    public final View bank5;

    @NonNull
    public final ImageView icon5;

    @NonNull
    public final TextView name5;

    @NonNull
    public final TextView messageText;

    protected BankListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View header,
            View bank1,
            ImageView icon1,
            TextView name1,
            View bank2,
            ImageView icon2,
            TextView name2,
            View bank3,
            ImageView icon3,
            TextView name3,
            View bank4,
            ImageView icon4,
            TextView name4,
            View bank5,
            ImageView icon5,
            TextView name5,
            TextView messageText) {
        // Parameter order is the slot order the subclass passes: header is slot 1, bank1 to name1
        // are slots 2 to 4, each next group is three higher, and messageText is slot 17.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.bank1 = bank1;
        this.icon1 = icon1;
        this.name1 = name1;
        this.bank2 = bank2;
        this.icon2 = icon2;
        this.name2 = name2;
        this.bank3 = bank3;
        this.icon3 = icon3;
        this.name3 = name3;
        this.bank4 = bank4;
        this.icon4 = icon4;
        this.name4 = name4;
        this.bank5 = bank5;
        this.icon5 = icon5;
        this.name5 = name5;
        this.messageText = messageText;
    }

    @NonNull
    public static BankListBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params from one and is left detached for the
        // caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // getDefaultComponent may be null when the app set none; inflateInternal passes it on
        // together with the layout id.
        return ViewDataBinding.<BankListBinding>inflateInternal(inflater, R.layout.bank_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
