/*
 * Holds a background view, a shaped profile image, a TextViewReadMore description and two text
 * views from one layout, and inflates that layout. The three-argument inflate passes
 * DataBindingUtil's default component to the four-argument one. That one calls inflateInternal and
 * returns the concrete binding for the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinelix.novel.app.common.textreadmore.TextViewReadMore;
import com.prinelix.toons.R;

public abstract class ReadMoreBinding extends ViewDataBinding {

    @NonNull
    public final View backgroundView;
    @NonNull
    public final ShapeableImageView profileImage;
    @NonNull
    public final TextViewReadMore descriptionText;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView timeText;

    /**
     * nicknameText and timeText are both TextViews, so swapping them compiles; the description has
     * its own type and cannot be confused with them.
     */
    protected ReadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View backgroundView, ShapeableImageView profileImage
            , TextViewReadMore descriptionText, TextView nicknameText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.profileImage = profileImage;
        this.descriptionText = descriptionText;
        this.nicknameText = nicknameText;
        this.timeText = timeText;
    }

    @NonNull
    public static ReadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root yields a detached view tree whose top-level layout_ attributes are ignored;
        // a non-null root supplies LayoutParams, and attachToRoot true also adds the view to root.
        return ViewDataBinding.<ReadMoreBinding>inflateInternal(inflater, R.layout.X2, root, attachToRoot, component);
    }
}
