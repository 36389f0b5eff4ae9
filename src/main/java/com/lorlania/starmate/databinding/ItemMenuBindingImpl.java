/*
 * Concrete binding for item_menu that only wires views. The layout has no variables and no
 * observable fields, so binding does nothing beyond clearing a dirty flag. The constructor maps
 * the view tree into a four-slot array, hands the views to the parent class, tags the root and
 * schedules a first rebind.
 */
package com.lorlania.starmate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.SquareFrameLayout;

public class ItemMenuBindingImpl extends ItemMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 has no entry here and is
        // cast to content below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_menu, 1);
        sViewsWithIds.put(R.id.txt_menu, 2);
        sViewsWithIds.put(R.id.point, 3);
    }

    public ItemMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 4 entries because the highest slot used is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in constructor-parameter order, not slot order: point is slot 3 and txtMenu
        // slot 2, as in the table above.
        super(bindingComponent, root, 0
            , (SquareFrameLayout) bindings[0]
            , (ImageView) bindings[1]
            , (View) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the tag that marked content during mapping; setRootTag then stores this binding
        // on the root view.
        this.content.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because no variable has its own flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables, so any variableId is accepted and true is returned
            // without anything being stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe, so a field change never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the only work is resetting the flag; after
            // this, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
