/*
 * Holds the views of one form layout: a back image, a progress animation, a submit button, a text
 * input and its layout, error and hint text, a frame and a row of buttons. Both inflate overloads
 * end in ViewDataBinding.inflateInternal for the same layout. The three-argument overload first
 * fills in DataBindingUtil's default component. The constructor stores each view in a final field
 * after the superclass is set up, so the references never change once the binding exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginBinding extends ViewDataBinding {

    public final ImageView backImage;

    public final LottieAnimationView progressAnimation;

    public final Button submitButton;

    public final TextInputEditText inputField;

    public final TextView errorText;

    public final TextInputLayout inputLayout;

    public final FrameLayout formFrame;

    public final LinearLayout buttonRow;

    public final TextView hintText;

    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImage
        , LottieAnimationView progressAnimation
        , Button submitButton
        , TextInputEditText inputField
        , TextView errorText
        , TextInputLayout inputLayout
        , FrameLayout formFrame
        , LinearLayout buttonRow
        , TextView hintText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.progressAnimation = progressAnimation;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.errorText = errorText;
        this.inputLayout = inputLayout;
        this.formFrame = formFrame;
        this.buttonRow = buttonRow;
        this.hintText = hintText;
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true, the inflated view is added to root and root's layout params apply
     * to it; when it is false, root only supplies those params and may be null.
     */
    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (LoginBinding) ViewDataBinding.inflateInternal(inflater, com.prinelix.toons.R.layout.h, root, attachToRoot, component);
    }
}
