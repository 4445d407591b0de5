/*
 * Binds a WebtoonFrameLayout-rooted reader page to ShimmerImageBinding: a WebtoonImageView, a
 * ShimmerFrameLayout, a LinearLayout and a TextView. mapBindings fills five slots, with the root
 * at 0 and the four viewIndexes ids at 1 to 4. The constructor passes slots 4 down to 1 to the
 * parent and keeps slot 0. dirtyFlags, under the object lock, is set by invalidateAll and cleared
 * by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.prinelix.novel.app.reader.WebtoonFrameLayout;
import com.prinelix.novel.app.reader.WebtoonImageView;
import com.prinelix.toons.R;

public class WebtoonPageBinding extends ShimmerImageBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    private final WebtoonFrameLayout webtoonFrame;
    private long dirtyFlags = -1L;

    public WebtoonPageBinding(DataBindingComponent component, View view) {
        // The static block that fills viewIndexes sits further down, but it runs at class
        // initialization, so the map is full before this call.
        this(component, view, mapBindings(component, view, 5, includedLayouts, viewIndexes));
    }

    private WebtoonPageBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slots go in reverse order: 4 is the TextView, 3 the LinearLayout, 2 the
        // ShimmerFrameLayout and 1 the WebtoonImageView.
        super(component, view, 0, (TextView) bindings[4], (LinearLayout) bindings[3], (ShimmerFrameLayout) bindings[2], (WebtoonImageView) bindings[1]);
        webtoonFrame = (WebtoonFrameLayout) bindings[0];
        webtoonFrame.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        viewIndexes.put(R.id.Av, 1);
        viewIndexes.put(R.id.Mt, 2);
        viewIndexes.put(R.id.Jj, 3);
        viewIndexes.put(R.id.a3, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returning inside the block still releases the lock. The result is true while a
            // rebind is pending.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
