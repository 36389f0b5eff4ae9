/*
 * Binds one group row: it places the layout's views in a fixed slot array, holds a list view model
 * and a group info object, and copies their text into seven text views when a rebind runs. Setters
 * and invalidateAll record what changed as bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose inputs
 * changed. The convert rate text depends on both held objects, while the other six texts depend
 * only on the group info.
 */
package com.lorlania.starmate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorlania.starmate.R;

public class ItemPubCustGroupBindingImpl extends ItemPubCustGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each view found by id a fixed slot, 8 to 15, in the bindings array; the root and
        // the seven bound text views take slots 0 to 7, so the array needs 16 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.key_group_name, 8);
        sViewsWithIds.put(R.id.key_total_count, 9);
        sViewsWithIds.put(R.id.key_pool_count, 10);
        sViewsWithIds.put(R.id.key_ready_count, 11);
        sViewsWithIds.put(R.id.key_convert_rate, 12);
        sViewsWithIds.put(R.id.key_start_time, 13);
        sViewsWithIds.put(R.id.key_end_time, 14);
        sViewsWithIds.put(R.id.btn_scan_cust, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPubCustGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the superclass parameter at that position expects, then keeps
     * slot 0 as the root.
     */
    private ItemPubCustGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtConvertRate.setTag(null);
        this.txtEndTime.setTag(null);
        this.txtGroupName.setTag(null);
        this.txtPoolCount.setTag(null);
        this.txtReadyCount.setTag(null);
        this.txtStartTime.setTag(null);
        this.txtTotalCount.setTag(null);
        setRootTag(root);
        // Sets the initial-state flag so the first executeBindings fills every text view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing them: 0x4 alone matches both the 0x7 and 0x6 masks,
        // so this one bit forces every view to refresh.
        synchronized(this) {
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
        // Ids 2 and 1 route to setVm and setM; any other id leaves the binding unchanged and
        // returns false, so the caller knows the variable was not accepted.
        if (2 == variableId) {
            setVm((com.lorlania.starmate.v2.pubcust.viewmodel.PubCustGroupListViewModel) variable);
        }
        else if (1 == variableId) {
            setM((com.lorlania.starmate.v2.pubcust.bean.PubCustGroupInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.lorlania.starmate.v2.pubcust.viewmodel.PubCustGroupListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 only meets the 0x7 mask, so changing the view model recomputes the convert
            // rate but leaves the six group fields alone; for example flags 0x1 give 0x1 & 0x6 =
            // 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setM(@Nullable com.lorlania.starmate.v2.pubcust.bean.PubCustGroupInfo M) {
        this.mM = M;
        synchronized(this) {
            // Bit 0x2 meets both masks, because the convert rate is computed from the group info
            // as well as from the view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so changes inside the held objects are not seen until
        // a setter or invalidateAll asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock the setters use, so a setter that runs
        // during this pass leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmConvertRateVmMm = null;
        com.lorlania.starmate.v2.pubcust.viewmodel.PubCustGroupListViewModel vm = mVm;
        com.lorlania.starmate.v2.pubcust.bean.PubCustGroupInfo m = mM;
        java.lang.String mGroupCloseAt = null;
        java.lang.String mGetCustTotalCnt = null;
        java.lang.String mGetGroupName = null;
        java.lang.String mGetCustReadyCnt = null;
        java.lang.String mGetGroupOpenAt = null;
        java.lang.String mGetCustPoolCnt = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model the convert rate stays null and the text view is given null;
                // convertRate is called even when m is null.
                if (vm != null) {
                    // read vm.convertRate(m)
                    vmConvertRateVmMm = vm.convertRate(m);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null group info leaves all six strings null, so those text views are given
                // null rather than keeping their old text.
                if (m != null) {
                    // read m.groupCloseAt
                    mGroupCloseAt = m.getGroupCloseAt();
                    // read m.getCustTotalCnt()
                    mGetCustTotalCnt = m.getCustTotalCnt();
                    // read m.getGroupName()
                    mGetGroupName = m.getGroupName();
                    // read m.getCustReadyCnt()
                    mGetCustReadyCnt = m.getCustReadyCnt();
                    // read m.getGroupOpenAt()
                    mGetGroupOpenAt = m.getGroupOpenAt();
                    // read m.getCustPoolCnt()
                    mGetCustPoolCnt = m.getCustPoolCnt();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtConvertRate, vmConvertRateVmMm);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtEndTime, mGroupCloseAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtGroupName, mGetGroupName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPoolCount, mGetCustPoolCnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtReadyCount, mGetCustReadyCnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtStartTime, mGetGroupOpenAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTotalCount, mGetCustTotalCnt);
        }
    }
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): m
        flag 2 (0x4L): null
    flag mapping end*/
}
