/*
 * Concrete binding for the item_cust customer row: it resolves the layout's views into one array,
 * keeps the m (CustomerInfo) and vm (AbsCustListVM) variables, and pushes derived values into the
 * views. Setters and invalidateAll set bits in mDirtyFlags under the object lock and request a
 * rebind; executeBindings later snapshots and clears those bits, computes only what the set bits
 * need, and writes the affected views. Bits 0x1, 0x2 and 0x4 mean vm changed, m changed and full
 * refresh; higher bits record which branch of each condition was taken in one pass.
 */
package com.lorlania.starmate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorlania.model.CustomerInfo;
import com.lorlania.starmate.R;
import com.lorlania.starmate.v2.cust.viewmodel.AbsCustListVM;
import com.yh.easyswipemenu.EasySwipeMenuLayout;

public class ItemCustBindingImpl extends ItemCustBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 12);
        sViewsWithIds.put(R.id.ll_broker_info, 13);
        sViewsWithIds.put(R.id.tv_broker_name, 14);
        sViewsWithIds.put(R.id.tv_broker_group, 15);
        sViewsWithIds.put(R.id.menu, 16);
    }
    /**
     * The view in slot 1, kept here because it has no public field but its background colour is
     * bound from vm.bgColor(m).
     */
    @NonNull
    private final View mboundView1;

    public ItemCustBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the 17-slot view array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemCustBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked, which is why onFieldChange
        // can always return false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[16]
            , (EasySwipeMenuLayout) bindings[0]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        // Clears the tags mapBindings used to locate the bound views.
        this.ivCustomerType.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.swipeMenu.setTag(null);
        this.tvGrade.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        this.tvPurpose.setTag(null);
        this.tvRemark.setTag(null);
        this.tvSource.setTag(null);
        this.tvState.setTag(null);
        this.txtChannle.setTag(null);
        this.txtGs.setTag(null);
        // setRootTag stores this binding on the root, and invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone satisfies every mask used in executeBindings
                // (0x5, 0x6, 0x7), so each view gets written on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a setter or invalidateAll ran after the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the vm variable and 1 the m variable, the same ids the setters pass to
        // notifyPropertyChanged; an unknown id returns false, and a value of the wrong type throws
        // ClassCastException.
        if (2 == variableId) {
            setVm((AbsCustListVM) variable);
        }
        else if (1 == variableId) {
            setM((CustomerInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable AbsCustListVM Vm) {
        this.mVm = Vm;
        // The field is assigned before the flag is raised, so a pass triggered by requestRebind
        // reads the new value.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setM(@Nullable CustomerInfo M) {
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
        // Snapshot and reset under the lock, so a setter called during this pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AbsCustListVM vm = mVm;
        CustomerInfo m = mM;
        java.lang.String mMCustomerAlias = null;
        java.lang.Integer mMContactCate = null;
        java.lang.Integer mMShCust = null;
        java.lang.Integer mMNhCust = null;
        boolean enableMenu = false;
        int bgColor = 0;
        java.lang.CharSequence remark = null;
        int remarkVisibility = 0;
        java.lang.String level = null;
        int levelColor = 0;
        java.lang.String channel = null;
        int custType = 0;
        java.lang.String purpose = null;
        int fxwChannelVisibility = 0;
        java.lang.String status = null;
        int statusColor = 0;
        java.lang.String phone = null;
        boolean mMContactCateInt2 = false;
        boolean notShCust = false;
        boolean notNhCust = false;
        boolean notShCustAndNotNhCust = false;
        int txtGsVisibility = 0;
        int ivCustomerTypeVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                // enableMenu is only read for vm or full changes; when only m changed it stays
                // false, but the swipe block at the end is skipped for that case too.
                if ((dirtyFlags & 0x5L) != 0 && vm != null) {
                    // read vm.enableMenu
                    enableMenu = vm.getEnableMenu();
                }
                // Example with only setM pending (flags 0x2): contactCate 2 gives txtGs VISIBLE,
                // anything else or null gives GONE, since safeUnbox turns a null Integer into 0.
                if ((dirtyFlags & 0x6L) != 0) {
                        if (m != null) {
                            // read m.contactCate
                            mMContactCate = m.getContactCate();
                            // read m.customerAlias
                            mMCustomerAlias = m.getCustomerAlias();
                            // read m.shCust
                            mMShCust = m.getShCust();
                        }

                    // read safeUnbox(m.contactCate) == 2
                    mMContactCateInt2 = ViewDataBinding.safeUnbox(mMContactCate) == 2;
                    // read !(safeUnbox(m.shCust) == 1)
                    notShCust = ViewDataBinding.safeUnbox(mMShCust) != 1;
                    // These branch bits are bookkeeping for this pass; only 0x100 is tested later,
                    // to decide whether nhCust needs reading.
                    if((dirtyFlags & 0x6L) != 0) {
                        if(mMContactCateInt2) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                    if((dirtyFlags & 0x6L) != 0) {
                        if(notShCust) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                    // read (m.contactCate == 2) ? View.VISIBLE : View.GONE
                    txtGsVisibility = ((mMContactCateInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // All vm-derived values are recomputed whenever any bit is dirty, because each
                // depends on both vm and m; with vm null they keep their defaults of null text and
                // 0 for colours and visibilities.
                if (vm != null) {
                    // read vm.bgColor(m)
                    bgColor = vm.bgColor(m);
                    // read vm.remark(m)
                    remark = vm.remark(m);
                    // read vm.remarkVisibility(m)
                    remarkVisibility = vm.remarkVisibility(m);
                    // read vm.levelColor(m)
                    levelColor = vm.levelColor(m);
                    // read vm.channel(m)
                    channel = vm.channel(m);
                    // read vm.custType(m)
                    custType = vm.custType(m);
                    // read vm.purpose(m)
                    purpose = vm.purpose(m);
                    // read vm.fxwChannelVisibility(m)
                    fxwChannelVisibility = vm.fxwChannelVisibility(m);
                    // read vm.status(m)
                    status = vm.status(m);
                    // read vm.statusColor(m)
                    statusColor = vm.statusColor(m);
                    // read vm.phone(m)
                    phone = vm.phone(m);
                    // read vm.level(m)
                    level = vm.level(m);
                }
        }

        // nhCust is read only when shCust is not 1; for shCust 1 notNhCust stays false, which is
        // enough since the combined test below is already false.
        if ((dirtyFlags & 0x100L) != 0) {
            if(m != null) {
                // read m.nhCust
                mMNhCust = m.getNhCust();
            }

            // read !(safeUnbox(m.nhCust) == 1)
            notNhCust = ViewDataBinding.safeUnbox(mMNhCust) != 1;
        }

        if ((dirtyFlags & 0x6L) != 0) {
                // read !(m.shCust == 1) ? !(m.nhCust == 1) : false
                notShCustAndNotNhCust = ((notShCust) ? (notNhCust) : (false));
                if((dirtyFlags & 0x6L) != 0) {
                    if(notShCustAndNotNhCust) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // hidden for customers that are neither second-hand nor new-house customers
                ivCustomerTypeVisibility = ((notShCustAndNotNhCust) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Any dirty bit rewrites the vm-driven views; custType goes to an image adapter and
        // bgColor to the background of mboundView1.
        if ((dirtyFlags & 0x7L) != 0) {
            com.drake.engine.databinding.DataBindingComponent.setImageDrawable(this.ivCustomerType, custType);
            com.drake.engine.databinding.DataBindingComponent.setBackgroundColor(this.mboundView1, bgColor);
            TextViewBindingAdapter.setText(this.tvGrade, level);
            this.tvGrade.setTextColor(levelColor);
            TextViewBindingAdapter.setText(this.tvPhone, phone);
            TextViewBindingAdapter.setText(this.tvPurpose, purpose);
            TextViewBindingAdapter.setText(this.tvRemark, remark);
            this.tvRemark.setVisibility(remarkVisibility);
            TextViewBindingAdapter.setText(this.tvSource, channel);
            TextViewBindingAdapter.setText(this.tvState, status);
            this.tvState.setTextColor(statusColor);
            this.txtChannle.setVisibility(fxwChannelVisibility);
        }
        // Views depending only on m are written for m changes or full refreshes, not for a vm-only
        // change.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivCustomerType.setVisibility(ivCustomerTypeVisibility);
            TextViewBindingAdapter.setText(this.tvName, mMCustomerAlias);
            this.txtGs.setVisibility(txtGsVisibility);
        }
        // Left and right swipe are always enabled or disabled together.
        if ((dirtyFlags & 0x5L) != 0) {
            this.swipeMenu.setCanLeftSwipe(enableMenu);
            this.swipeMenu.setCanRightSwipe(enableMenu);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
