/*
 * Gives typed access to the views of the header_dialog layout: back and close images, an icon,
 * title, subtitle, message, action and footer texts, a button row and a content frame inside the
 * root constraint layout. inflate adds the default binding component and calls
 * inflateWithComponent, which inflates through ViewDataBinding.inflateInternal and casts. Each
 * reference is assigned once in the constructor and cannot be replaced later.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class HeaderDialogBinding extends ViewDataBinding {
    public final LinearLayout buttonRow;
    public final FrameLayout contentFrame;
    public final AppCompatImageView backImage;
    public final AppCompatImageView closeImage;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView actionText;
    public final TextView footerText;
    public final TextView subtitleText;
    public final ConstraintLayout rootLayout;

    /**
     * Five of the parameters are TextView, so passing titleText, subtitleText, messageText,
     * actionText and footerText in the wrong order still compiles but binds each field to the
     * wrong view.
     */
    protected HeaderDialogBinding(Object bindingComponent, View rootView, int viewCount,
            AppCompatImageView backImage, AppCompatImageView closeImage, LinearLayout buttonRow,
            TextView titleText, ImageView iconImage, FrameLayout contentFrame, TextView subtitleText,
            TextView messageText, ConstraintLayout rootLayout, TextView actionText, TextView footerText) {
        super(bindingComponent, rootView, viewCount);
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.buttonRow = buttonRow;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.contentFrame = contentFrame;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.rootLayout = rootLayout;
        this.actionText = actionText;
        this.footerText = footerText;
    }

    public static HeaderDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflateWithComponent(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderDialogBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot, Object bindingComponent) {
        // The cast fails with ClassCastException if the inflated layout's binding is not of this
        // type. Passing attachToRoot true adds the root to parent at once.
        return (HeaderDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.header_dialog, parent,
                attachToRoot, bindingComponent);
    }
}
