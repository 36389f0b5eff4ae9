/*
 * Fills the basic-info binding from a single mapping pass over the inflated views, using a table
 * from view ids to array slots. The layout has no variables or expressions, so the dirty flag only
 * marks that a rebind is pending, and executeBindings just clears it. Construction maps the views,
 * hands them to the abstract parent in its parameter order, tags the root and schedules a first
 * rebind.
 */
package com.lorlania.starmate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlania.starmate.R;

public class LayoutCustDetailBasicInfoBindingImpl extends LayoutCustDetailBasicInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id gets a fixed slot in the bindings array that mapBindings fills; slot 0 is
        // left for the root, so the highest slot, 14, needs an array of 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.iv_customer_type, 2);
        sViewsWithIds.put(R.id.txt_gs, 3);
        sViewsWithIds.put(R.id.txt_customer_name, 4);
        sViewsWithIds.put(R.id.txt_phone, 5);
        sViewsWithIds.put(R.id.btn_show_number, 6);
        sViewsWithIds.put(R.id.txt_request_info, 7);
        sViewsWithIds.put(R.id.txt_customer_del_tip, 8);
        sViewsWithIds.put(R.id.txt_customer_id, 9);
        sViewsWithIds.put(R.id.btn_edit, 10);
        sViewsWithIds.put(R.id.txt_state, 11);
        sViewsWithIds.put(R.id.txt_source, 12);
        sViewsWithIds.put(R.id.txt_intention_grade, 13);
        sViewsWithIds.put(R.id.txt_purpose, 14);
    }

    public LayoutCustDetailBasicInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 15 views indexed by the
        // slots above, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutCustDetailBasicInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The localFieldCount of 0 means no observable fields are tracked. Each argument reads the
        // slot assigned to its id, so btnEdit comes from bindings[10] because btn_edit maps to 10,
        // and txtState from bindings[11]. Changing a slot number in the table means changing the
        // matching index here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tag the inflated root carried, now that mapBindings has used it to locate the
        // views.
        this.baseInfoLayout.setTag(null);
        // Associates this binding with the root view, so the library can later find the binding
        // for that view.
        setRootTag(root);
        // Runs after the field initializer below, which sets mDirtyFlags to all ones once the
        // super constructor returns; this call then leaves it at 0x1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the instance lock because hasPendingBindings and
        // executeBindings read and clear it under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, so this returns true from construction until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no field change can
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only resets the flag to zero, and
        // after that hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All ones at first, so the binding counts as dirty even before the constructor body runs
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
