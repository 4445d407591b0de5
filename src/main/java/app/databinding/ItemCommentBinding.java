/*
 * Holds typed references to thirteen views of the item_comment layout, which are text views, image
 * views, one plain View and one LottieAnimationView. The concrete binding assigns them once
 * through the constructor. inflate builds the binding from the layout through
 * ViewDataBinding.inflateInternal with the default component. The fields are final, so the set of
 * views is fixed for the binding's lifetime and only their contents can change.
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

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

/**
 * The views of R.layout.item_comment under the names its callers use.
 */
public abstract class ItemCommentBinding extends ViewDataBinding {
    /**
     * The only field here typed as plain View, so it exposes no text or image methods without a
     * cast.
     */
    @NonNull
    public final View viewSpace;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvCreateTime;

    @NonNull
    public final ImageView ivUserImage;

    @NonNull
    public final TextView tvLikedAuthor;

    @NonNull
    public final ImageView ivAttachment;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvLikeCount;

    /**
     * A LottieAnimationView from the Lottie library, so callers can drive its animation directly
     * through this field.
     */
    @NonNull
    public final LottieAnimationView lottieLike;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final TextView tvAllReplies;

    @NonNull
    public final TextView tvDot;

    @NonNull
    public final ImageView ivMenu;

    /**
     * Parameters follow the field order and the concrete binding's slots 1 to 13. Many neighbours
     * share the TextView type, so a reordering there would compile yet bind the wrong view.
     */
    protected ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View viewSpace,
            TextView tvUserName,
            TextView tvCreateTime,
            ImageView ivUserImage,
            TextView tvLikedAuthor,
            ImageView ivAttachment,
            TextView tvComment,
            TextView tvLikeCount,
            LottieAnimationView lottieLike,
            TextView tvReply,
            TextView tvAllReplies,
            TextView tvDot,
            ImageView ivMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewSpace = viewSpace;
        this.tvUserName = tvUserName;
        this.tvCreateTime = tvCreateTime;
        this.ivUserImage = ivUserImage;
        this.tvLikedAuthor = tvLikedAuthor;
        this.ivAttachment = ivAttachment;
        this.tvComment = tvComment;
        this.tvLikeCount = tvLikeCount;
        this.lottieLike = lottieLike;
        this.tvReply = tvReply;
        this.tvAllReplies = tvAllReplies;
        this.tvDot = tvDot;
        this.ivMenu = ivMenu;
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
