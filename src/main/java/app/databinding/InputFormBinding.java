/*
 * Holds typed references to nine views of the input_form layout and inflates that layout into a
 * binding. The static inflate passes the layout id to ViewDataBinding.inflateInternal, and the
 * concrete binding's constructor hands the tagged views to this constructor, which stores each one
 * in a final field. Callers then reach the views through these fields rather than by looking them
 * up by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;

import com.prinelix.toons.R;

/**
 * The views of R.layout.input_form under the names its callers use.
 */
public abstract class InputFormBinding extends ViewDataBinding {
    @NonNull
    public final TextView emailInput;

    @NonNull
    public final TextInputEditText phoneEditText;

    @NonNull
    public final TextInputEditText emailEditText;

    @NonNull
    public final TextView messageText;

    /**
     * Typed only as View, as is frameContainer, so a caller that needs container methods has to
     * cast.
     */
    @NonNull
    public final View cardContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatTextView tvAboutReport;

    @NonNull
    public final View frameContainer;

    @NonNull
    public final TextView subtitleText;

    /**
     * Views arrive in a fixed order, and the subclass must pass them in exactly this parameter
     * order, or each field would hold the wrong view.
     */
    protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView emailInput,
            TextInputEditText phoneEditText,
            TextInputEditText emailEditText,
            TextView messageText,
            View cardContainer,
            TextView titleText,
            AppCompatTextView tvAboutReport,
            View frameContainer,
            TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailInput = emailInput;
        this.phoneEditText = phoneEditText;
        this.emailEditText = emailEditText;
        this.messageText = messageText;
        this.cardContainer = cardContainer;
        this.titleText = titleText;
        this.tvAboutReport = tvAboutReport;
        this.frameContainer = frameContainer;
        this.subtitleText = subtitleText;
    }

    /**
     * With a null root the inflated view gets no parent layout params and is not attached; with a
     * root, attachToRoot true adds the view to it.
     */
    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<InputFormBinding>inflateInternal(inflater, R.layout.input_form, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
