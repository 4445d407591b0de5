/*
 * Binds the reader layout by mapping five slots and handing the root and four tagged views to the
 * parent constructor at fixed argument positions, with null for every other field. The rest is the
 * usual cycle: invalidateAll marks the one dirty bit and asks for a rebind, and executeBindings
 * only clears it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.prinelix.novel.app.reader.WebtoonRecyclerView;

/**
 * Binding of R.layout.o1: slot 0 is the root; the layout holds only the views that the reader
 * uses (title, close icon, pages, error pane: tags binding_1 to binding_4), the other fields stay
 * null. The layout sets no variables.
 */
public class ComicReaderBindingImpl extends ComicReaderBinding {
    private long mDirtyFlags = -1L;

    public ComicReaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, so the highest index the private constructor reads is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ComicReaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself, slot 0, is cast to ConstraintLayout, so a root of any other class makes
        // construction throw ClassCastException. Argument order must match the parent
        // constructor's parameter list exactly, because the null fillers carry no names.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1], null,
            (ImageView) bindings[2], null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, (WebtoonRecyclerView) bindings[3], null, null,
            (FrameLayout) bindings[4], null, null, null, null, null, null, null, null, null, null, null);
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
