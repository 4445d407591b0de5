/*
 * Binds a large, already inflated tree. mapBindings walks it once and collects the root and
 * forty-one views registered by id into a 42-slot array, and the private constructor casts every
 * slot into ItemCardBinding8's constructor arguments. Unlike the smaller binding classes beside
 * it, it keeps no root field of its own and instead clears the tag on the superclass field
 * bodyLayout. No variables or observed fields are bound, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty flag, each access under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ShowDetailBindingImpl2 extends ItemCardBinding8  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is the view's slot: the view with id Yl goes to bindings[1] and the one with
        // km to bindings[41], while slot 0 is left for the root. A registered id that is absent
        // from the inflated tree leaves its slot null, and the constructor's cast passes that null
        // on.
        sViewsWithIds.put(R.id.Yl, 1);
        sViewsWithIds.put(R.id.GC, 2);
        sViewsWithIds.put(R.id.yC, 3);
        sViewsWithIds.put(R.id.rr, 4);
        sViewsWithIds.put(R.id.QC, 5);
        sViewsWithIds.put(R.id.OC, 6);
        sViewsWithIds.put(R.id.a9, 7);
        sViewsWithIds.put(R.id.gD, 8);
        sViewsWithIds.put(R.id.D7, 9);
        sViewsWithIds.put(R.id.wp, 10);
        sViewsWithIds.put(R.id.Dv, 11);
        sViewsWithIds.put(R.id.Bp, 12);
        sViewsWithIds.put(R.id.pc, 13);
        sViewsWithIds.put(R.id.dc, 14);
        sViewsWithIds.put(R.id.Ic, 15);
        sViewsWithIds.put(R.id.Tq, 16);
        sViewsWithIds.put(R.id.ee, 17);
        sViewsWithIds.put(R.id.je, 18);
        sViewsWithIds.put(R.id.B0, 19);
        sViewsWithIds.put(R.id.HC, 20);
        sViewsWithIds.put(R.id.Ms, 21);
        sViewsWithIds.put(R.id.Qm, 22);
        sViewsWithIds.put(R.id.Jw, 23);
        sViewsWithIds.put(R.id.mh, 24);
        sViewsWithIds.put(R.id.nh, 25);
        sViewsWithIds.put(R.id.h6, 26);
        sViewsWithIds.put(R.id.zc, 27);
        sViewsWithIds.put(R.id.e6, 28);
        sViewsWithIds.put(R.id.g6, 29);
        sViewsWithIds.put(R.id.FB, 30);
        sViewsWithIds.put(R.id.c9, 31);
        sViewsWithIds.put(R.id.ek, 32);
        sViewsWithIds.put(R.id.Wq, 33);
        sViewsWithIds.put(R.id.Uq, 34);
        sViewsWithIds.put(R.id.De, 35);
        sViewsWithIds.put(R.id.Vq, 36);
        sViewsWithIds.put(R.id.f, 37);
        sViewsWithIds.put(R.id.F0, 38);
        sViewsWithIds.put(R.id.E0, 39);
        sViewsWithIds.put(R.id.KD, 40);
        sViewsWithIds.put(R.id.km, 41);
    }
    /**
     * All bits are set at first, so a rebind is pending from construction; invalidateAll narrows
     * this to 0x1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;
    public ShowDetailBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is the root plus the forty-one ids registered above. A new id added to sViewsWithIds
        // needs this count raised too, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ShowDetailBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ItemCardBinding8's parameter order, not slot order: bindings[37] is
        // first, bindings[0] is the thirty-first and bindings[40] is the last of forty-two.
        // Several slots share a type, such as the five CircularImageView slots 2, 3, 20, 38 and
        // 39, so a swapped index compiles and casts without error yet binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[37]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[39]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[38]
            , (android.widget.ImageView) bindings[28]
            , (com.airbnb.lottie.LottieAnimationView) bindings[29]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.Barrier) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[33]
            , (androidx.constraintlayout.widget.Group) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (android.widget.TextView) bindings[30]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[3]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[2]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[40]
            );
        // bodyLayout is a superclass field, so it can only be used after the super call returns.
        // Its tag is cleared here the same way the other binding classes clear their root's tag.
        this.bodyLayout.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings run through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and keeps nothing, since this binding holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, so no observed change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
