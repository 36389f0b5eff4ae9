/*
 * Tracks which variables changed in a bit mask and, when executeBindings runs, updates only the
 * views that depend on them. Each setter stores the new object, sets its dirty bit, notifies
 * property listeners and requests a rebind. executeBindings then reads and clears the mask under
 * the lock, and pushes values derived from vm.getVh() and m into the four views. The constructor
 * marks everything dirty, so the first pass fills every view.
 */
package com.lorlania.starmate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemAssistantChooseBindingImpl extends ItemAssistantChooseBinding {

    /**
     * Both are null because the layout has no included layouts and no extra id-only views to map.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ItemAssistantChooseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 4 views into an array, and the private constructor picks them
        // by index: 0 is item, 1 txtName, 2 txtOther and 3 txtHistory.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemAssistantChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
        // Clears the tags through which mapBindings located these views; setRootTag then ties the
        // root to this binding.
        this.item.setTag(null);
        this.txtHistory.setTag(null);
        this.txtName.setTag(null);
        this.txtOther.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the 0x4 bit already covers every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a change that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable ids: 1 = m, 2 = vm
        if (2 == variableId) {
            setVm((com.lorlania.starmate.v2.assistant.viewmodel.AssistantChooseViewModel) variable);
        } else if (1 == variableId) {
            setM((com.lorlania.starmate.v2.assistant.bean.AssistantChooseInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so there is nothing to
        // react to.
        return false;
    }

    @Override
    public void setVm(@Nullable com.lorlania.starmate.v2.assistant.viewmodel.AssistantChooseViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // The bit is set before the rebind request, so the scheduled pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setM(@Nullable com.lorlania.starmate.v2.assistant.bean.AssistantChooseInfo M) {
        this.mM = M;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs meanwhile sets its bit for
        // the next pass rather than having it wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmVhBgColorMInt0 = 0;
        com.lorlania.starmate.v2.assistant.viewmodel.AssistantChooseViewModel vm = mVm;
        java.lang.String vmVhOtherInfoM = null;
        java.lang.String mEName = null;
        boolean vmVhIsFromHistoryMJavaLangIntegerFalseInt0 = false;
        int vmVhIsFromHistory = 0;
        com.lorlania.starmate.v2.assistant.bean.AssistantChooseInfo m = mM;

        // Mask 0x7 matches any change: the vh results take m as an argument but come from vm, so
        // they are recomputed when either changes or on a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.vh
                    com.lorlania.starmate.v2.assistant.viewmodel.AssistantChooseViewModel.VH vmVh = vm.getVh();

                    if (vmVh != null) {
                        // read vm.vh.isFromHistory(m)
                        vmVhIsFromHistoryMJavaLangIntegerFalseInt0 = vmVh.isFromHistory(m);
                        // read vm.vh.bgColor(m)
                        vmVhBgColorMInt0 = vmVh.bgColor(m);
                        // read vm.vh.otherInfo(m)
                        vmVhOtherInfoM = vmVh.otherInfo(m);
                    }

                    // With a null vm or vh the defaults stay: color 0, flag 0 and otherInfo null,
                    // so the item gets background 0, setVisibleOrGone gets false and txtOther gets
                    // null.
                    vmVhIsFromHistory = ((vmVhIsFromHistoryMJavaLangIntegerFalseInt0) ? (1) : (0));
                }

                // Mask 0x6 skips this when only vm changed (flags 0x1), since eName comes from m
                // alone.
                if ((dirtyFlags & 0x6L) != 0) {

                    if (m != null) {
                        // read m.eName
                        mEName = m.getEName();
                    }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.drake.engine.databinding.DataBindingComponent.setBackgroundColor(this.item, vmVhBgColorMInt0);
            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.txtHistory, (vmVhIsFromHistory) != (0));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOther, vmVhOtherInfoM);
        }
        // After setM the mask is 0x2, which matches both 0x7 and 0x6, so all four views update;
        // after setVm it is 0x1, which leaves txtName as it was.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtName, mEName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): m
        flag 2 (0x4L): rebind all
    flag mapping end
    */
}
