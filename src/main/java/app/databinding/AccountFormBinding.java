/*
 * Holds the views of the account form layout as final fields and inflates that layout into a
 * binding. Both inflate methods go through ViewDataBinding.inflateInternal, which inflates
 * R.layout.account_form. It returns the subclass that the app's binder mapper builds for that
 * layout, and that subclass passes its views into this constructor. Since the fields are set once,
 * a binding always refers to the views of the one tree it was inflated with.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

/**
 * The views of R.layout.account_form as its Impl maps them, under the names its callers use.
 */
public abstract class AccountFormBinding extends ViewDataBinding {
    @NonNull
    public final TextView a;

    @NonNull
    public final ImageView b;

    @NonNull
    public final ImageView c;

    @NonNull
    public final TextView d;

    @NonNull
    public final ImageView e;

    @NonNull
    public final ImageView f;

    @NonNull
    public final ImageView g;

    @NonNull
    public final EditText h;

    @NonNull
    public final LinearLayout i;

    @NonNull
    public final TextView j;

    @NonNull
    public final EditText k;

    @NonNull
    public final LinearLayout l;

    @NonNull
    public final TextView m;

    @NonNull
    public final EditText n;

    @NonNull
    public final LinearLayout o;

    @NonNull
    public final TextView p;

    @NonNull
    public final EditText q;

    @NonNull
    public final LinearLayout r;

    @NonNull
    public final TextView s;

    @NonNull
    public final EditText t;

    @NonNull
    public final LinearLayout u;

    @NonNull
    public final TextView v;

    @NonNull
    public final EditText w;

    @NonNull
    public final LinearLayout x;

    @NonNull
    public final TextView y;

    @NonNull
    public final EditText z;

    @NonNull
    public final CardView A;

    @NonNull
    public final LinearLayout B;

    @NonNull
    public final TextView C;

    @NonNull
    public final TextView D;

    @NonNull
    public final LinearLayout E;

    @NonNull
    public final TextView F;

    @NonNull
    public final TextView G;

    @NonNull
    public final TextView H;

    @NonNull
    public final CircularImageView I;

    @NonNull
    public final FrameLayout J;

    @NonNull
    public final LottieAnimationView K;

    @NonNull
    public final Button L;

    @NonNull
    public final TextView M;

    /**
     * Views arrive in field declaration order. Runs of one type, such as the EditText,
     * LinearLayout and TextView groups, mean a subclass that swaps two of them still compiles but
     * gives each name the wrong view.
     */
    protected AccountFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView a,
            ImageView b,
            ImageView c,
            TextView d,
            ImageView e,
            ImageView f,
            ImageView g,
            EditText h,
            LinearLayout i,
            TextView j,
            EditText k,
            LinearLayout l,
            TextView m,
            EditText n,
            LinearLayout o,
            TextView p,
            EditText q,
            LinearLayout r,
            TextView s,
            EditText t,
            LinearLayout u,
            TextView v,
            EditText w,
            LinearLayout x,
            TextView y,
            EditText z,
            CardView A,
            LinearLayout B,
            TextView C,
            TextView D,
            LinearLayout E,
            TextView F,
            TextView G,
            TextView H,
            CircularImageView I,
            FrameLayout J,
            LottieAnimationView K,
            Button L,
            TextView M) {
        // ViewDataBinding keeps the root for getRoot and sizes its table of observed fields from
        // _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is stored as passed; the @NonNull marks let Kotlin callers use the fields
        // without null checks.
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
        this.G = G;
        this.H = H;
        this.I = I;
        this.J = J;
        this.K = K;
        this.L = L;
        this.M = M;
    }

    /**
     * Inflates with no parent, so the XML root's layout_ attributes are dropped and the caller
     * must add getRoot() to a container itself.
     */
    @NonNull
    public static AccountFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a root and attachToRoot false, root only supplies layout params and the view is left
     * unattached; with true it is added to root. Either way getRoot() returns the layout's own
     * root view, not root.
     */
    @NonNull
    public static AccountFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component is whatever DataBindingUtil.setDefaultComponent last set, null if
        // never set.
        return ViewDataBinding.<AccountFormBinding>inflateInternal(inflater, R.layout.account_form, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
