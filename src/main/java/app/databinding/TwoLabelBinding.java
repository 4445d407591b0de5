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
 * The views of R.layout.two_label under the names its callers use.
 */
public abstract class TwoLabelBinding extends ViewDataBinding {
    @NonNull
    public final View faqQuestion;

    @NonNull
    public final View faqAnswer;

    protected TwoLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View faqQuestion,
            View faqAnswer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.faqQuestion = faqQuestion;
        this.faqAnswer = faqAnswer;
    }

    @NonNull
    public static TwoLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<TwoLabelBinding>inflateInternal(inflater, R.layout.two_label, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
