/*
 * Fills five text views of the item_pub_cust_emp layout with strings that the view model vm
 * computes for the item m. setVm and setM store their value, set a dirty bit and request a rebind.
 * executeBindings later takes and clears the dirty bits under a lock, calls vm's name, groupCount,
 * convertRate, totalCount and poolCount with m, and writes the results. mDirtyFlags is the state
 * shared by the setters, invalidateAll, hasPendingBindings and executeBindings.
 */
package com.lorlania.starmate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorlania.starmate.R;
import com.lorlania.starmate.v2.pubcust.bean.PubCustEmpInfo;
import com.lorlania.starmate.v2.pubcust.viewmodel.PubCustEmpListViewModel;

public class ItemPubCustEmpBindingImpl extends ItemPubCustEmpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an ID but no bound expression get slots 6 to 11 of the bindings array; slots
        // 0 to 5 hold the root and the five bound text views, as the constructor's indices show,
        // for example txtName at 1 and txtPoolCount at 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline2, 6);
        sViewsWithIds.put(R.id.key_name, 7);
        sViewsWithIds.put(R.id.key_group_count, 8);
        sViewsWithIds.put(R.id.key_convert_rate, 9);
        sViewsWithIds.put(R.id.key_total_count, 10);
        sViewsWithIds.put(R.id.key_pool_count, 11);
    }

    public ItemPubCustEmpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemPubCustEmpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (Guideline) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );

        // Clears the tags that mapBindings relied on to locate the bound views.
        this.item.setTag(null);
        this.txtConvertRate.setTag(null);
        this.txtGroupCount.setTag(null);
        this.txtName.setTag(null);
        this.txtPoolCount.setTag(null);
        this.txtTotalCount.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass writes text even if neither variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x4 alone is enough because executeBindings tests
                // every bit with the same 0x7 mask.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // IDs 2 and 1 are the same IDs the setters announce through notifyPropertyChanged; any
        // other ID returns false so the caller knows it was not consumed, and a value of the wrong
        // type throws ClassCastException.
        if (2 == variableId) {
            setVm((PubCustEmpListViewModel) variable);
        }
        else if (1 == variableId) {
            setM((PubCustEmpInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable PubCustEmpListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setM(@Nullable PubCustEmpInfo M) {
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together inside the lock means a setter that runs
            // during this pass sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PubCustEmpListViewModel vm = mVm;
        PubCustEmpInfo m = mM;
        String vmGroupCountM = null;
        String vmNameM = null;
        String vmTotalCountM = null;
        String vmConvertRateM = null;
        String vmPoolCountM = null;

        // All three flags share one mask, so any change recomputes all five strings; for example
        // setM alone gives 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null vm the five strings stay null and the views are given null text; a
                // null m is still passed to vm as it is.
                if (vm != null) {
                    // read vm.groupCount(m)
                    vmGroupCountM = vm.groupCount(m);
                    // read vm.name(m)
                    vmNameM = vm.name(m);
                    // read vm.totalCount(m)
                    vmTotalCountM = vm.totalCount(m);
                    // read vm.convertRate(m)
                    vmConvertRateM = vm.convertRate(m);
                    // read vm.poolCount(m)
                    vmPoolCountM = vm.poolCount(m);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.txtConvertRate, vmConvertRateM);
            TextViewBindingAdapter.setText(this.txtGroupCount, vmGroupCountM);
            TextViewBindingAdapter.setText(this.txtName, vmNameM);
            TextViewBindingAdapter.setText(this.txtPoolCount, vmPoolCountM);
            TextViewBindingAdapter.setText(this.txtTotalCount, vmTotalCountM);
        }
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): m
        flag 2 (0x4L): null
    flag mapping end*/
}
