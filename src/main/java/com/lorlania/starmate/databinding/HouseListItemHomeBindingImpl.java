/*
 * Implements the data-bound house card: it stores a HomeViewModel and a HouseDataInfo, records
 * which of them changed in a bit mask, and on rebind pushes derived values into the views. Setters
 * set a dirty bit and request a rebind; executeBindings later takes and clears the mask under the
 * object's lock, reads the view model's top-house helper and the item title, then writes only to
 * views whose inputs changed. Bit 0x1 tracks the view model, 0x2 the item and 0x4 a full refresh
 * from invalidateAll.
 */
package com.lorlania.starmate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HouseListItemHomeBindingImpl extends HouseListItemHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no ID-only views, so mapBindings collects just the six tagged
        // views.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public HouseListItemHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array with the layout's views, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HouseListItemHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched. Slots map as 0 content, 1
        // redView, 2 tvHouseName, 3 ivPic, 4 tvItemInfo, 5 tvItemPrice, so argument order differs
        // from slot order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The tags served to locate views during mapping; clearing them frees each view's tag.
        this.content.setTag(null);
        this.ivPic.setTag(null);
        this.redView.setTag(null);
        this.tvHouseName.setTag(null);
        this.tvItemInfo.setTag(null);
        this.tvItemPrice.setTag(null);
        // Links this binding to the root so a later bind on the same view can find it.
        setRootTag(root);
        // Ensures the first executeBindings fills every view even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces the initial all-ones value with the full-refresh
                // bit; 0x4 lies inside both 0x7 and 0x6, so every branch of executeBindings runs.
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
        // Ids 2 and 1 are the variable ids for vm and m; an object of the wrong type fails at the
        // cast with ClassCastException.
        if (2 == variableId) {
            setVm((com.lorlania.starmate.v2.home.viewmodel.HomeViewModel) variable);
        }
        else if (1 == variableId) {
            setM((com.lorlania.starmate.v2.house.bean.HouseDataInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.lorlania.starmate.v2.home.viewmodel.HomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Sets only the vm bit, so the next pass refreshes the four helper-derived views but
            // not the title, which depends only on m.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setM(@Nullable com.lorlania.starmate.v2.house.bean.HouseDataInfo M) {
        this.mM = M;
        synchronized(this) {
            // The m bit lies in both 0x7 and 0x6, so a new item refreshes all five bound views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter running concurrently sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorlania.starmate.v2.home.viewmodel.HomeViewModel vm = mVm;
        com.lorlania.starmate.v2.house.bean.HouseDataInfo m = mM;
        // Defaults apply when vm or its helper is null: false, null texts and color 0.
        boolean vmGetTopHouseVHHasPicBoolean0 = false;
        java.lang.String mGetHouseTitle = null;
        java.lang.String vmGetTopHouseVHDescMString2 = null;
        int vmGetTopHouseVHBgColorMInt3 = 0;
        java.lang.String vmGetTopHouseVHPriceMString1 = null;
        com.lorlania.starmate.v2.home.viewmodel.HomeTopHouseModule.ViewHolder vmGetTopHouseVH = null;

        // Example: after setVm alone, dirtyFlags is 0x1; 0x1 & 0x7 is nonzero so helper values are
        // recomputed, while 0x1 & 0x6 is zero so the title is not read.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.getTopHouseVH()
                    vmGetTopHouseVH = vm.getTopHouseVH();
                }

                // m is passed to the helper even when it is null.
                if (vmGetTopHouseVH != null) {
                    // read vm.getTopHouseVH().hasPic(m)
                    vmGetTopHouseVHHasPicBoolean0 = vmGetTopHouseVH.hasPic(m);
                    // read vm.getTopHouseVH().desc(m)
                    vmGetTopHouseVHDescMString2 = vmGetTopHouseVH.desc(m);
                    // read vm.getTopHouseVH().price(m)
                    vmGetTopHouseVHPriceMString1 = vmGetTopHouseVH.price(m);
                    // read vm.getTopHouseVH().bgColor(m)
                    vmGetTopHouseVHBgColorMInt3 = vmGetTopHouseVH.bgColor(m);
                }
                if((dirtyFlags & 0x6L) != 0) {

                        if (m != null) {
                            // read m.getHouseTitle()
                            mGetHouseTitle = m.getHouseTitle();
                        }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null vm these calls receive false and color 0 and the texts receive null.
            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.ivPic, vmGetTopHouseVHHasPicBoolean0);
            com.drake.engine.databinding.DataBindingComponent.setBackgroundColor(this.redView, vmGetTopHouseVHBgColorMInt3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemInfo, vmGetTopHouseVHDescMString2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemPrice, vmGetTopHouseVHPriceMString1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHouseName, mGetHouseTitle);
        }
    }

    /**
     * Always false: no local fields are registered, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): m
        flag 2 (0x4L): null
    flag mapping end*/
}
