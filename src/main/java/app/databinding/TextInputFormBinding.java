/*
 * Holds the views of a text input form and inflates that layout. The views are an icon, a Material
 * text input and its layout, a Lottie loading animation, four text views, a submit button, a frame
 * container and a row layout. The three-argument inflate fills in the default binding component
 * and calls the four-argument form. That form builds the tree through inflateInternal and returns
 * the concrete binding.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prinelix.toons.R;

public abstract class TextInputFormBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final FrameLayout sheetContainer;
    @NonNull
    public final LinearLayout rowLayout;
    @NonNull
    public final TextView footerText;

    /**
     * inputField and inputLayout have distinct types, but the four TextViews (hintText, errorText,
     * footerText and the others in sequence) rely on argument order alone, so a swap among them
     * still compiles.
     */
    protected TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconImage, TextInputEditText inputField, TextInputLayout inputLayout
            , LottieAnimationView loadingAnimation, TextView hintText, Button submitButton
            , TextView errorText, FrameLayout sheetContainer, LinearLayout rowLayout
            , TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.loadingAnimation = loadingAnimation;
        this.hintText = hintText;
        this.submitButton = submitButton;
        this.errorText = errorText;
        this.sheetContainer = sheetContainer;
        this.rowLayout = rowLayout;
        this.footerText = footerText;
    }

    @NonNull
    public static TextInputFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Using the default component means any binding adapters registered through it apply to
        // this layout too.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextInputFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the form's root is added to root at once;
        // with false the caller places getRoot() where it belongs.
        return ViewDataBinding.<TextInputFormBinding>inflateInternal(inflater, R.layout.g, root, attachToRoot, component);
    }
}
