/*
 * Holds the views of the home screen layout and runs its binding cycle. The static table maps
 * fifteen view ids to slots 2 to 16 of a 17-slot array that mapBindings fills from the root. The
 * private constructor casts each slot to its view type, wraps slots 2 and 3 as nested bindings,
 * and passes everything to FragmentHomeBinding. A single long dirty mask, guarded by this object's
 * lock, records whether a rebind is pending: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.lorlania.starmate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.brv.PageRefreshLayout;
import com.drake.statelayout.StateLayout;
import com.lorlania.starmate.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

 @SuppressWarnings("unchecked")
public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array built in the public constructor. For example,
        // R.id.txt_title maps to 7, so bindings[7] becomes the last TextView argument. Slots 0 and
        // 1 have no id entry here; they hold the views stored as page and topConstraint.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.baidu_card, 2);
        sViewsWithIds.put(R.id.service_card, 3);
        sViewsWithIds.put(R.id.coordinator_layout, 4);
        sViewsWithIds.put(R.id.appbar_layout, 5);
        sViewsWithIds.put(R.id.top_layout_parent, 6);
        sViewsWithIds.put(R.id.txt_title, 7);
        sViewsWithIds.put(R.id.banner_content, 8);
        sViewsWithIds.put(R.id.txt_index, 9);
        sViewsWithIds.put(R.id.group_banner, 10);
        sViewsWithIds.put(R.id.home_fun_content_state, 11);
        sViewsWithIds.put(R.id.home_fun_content, 12);
        sViewsWithIds.put(R.id.toolbar_layout, 13);
        sViewsWithIds.put(R.id.txt_hot_house_title, 14);
        sViewsWithIds.put(R.id.home_content_state, 15);
        sViewsWithIds.put(R.id.home_content, 16);
    }

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count, one more than the highest index, 16, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange returning
        // false for every change.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[5]
            , (bindings[2] != null) ? LayoutBaiduBinding.bind((View) bindings[2]) : null
            , (ViewPager2) bindings[8]
            , (CoordinatorLayout) bindings[4]
            , (Group) bindings[10]
            , (RecyclerView) bindings[16]
            , (StateLayout) bindings[15]
            , (RecyclerView) bindings[12]
            , (StateLayout) bindings[11]
            , (PageRefreshLayout) bindings[0]
            , (bindings[3] != null) ? LayoutHomeHotLineBinding.bind((View) bindings[3]) : null
            , (Toolbar) bindings[13]
            , (ConstraintLayout) bindings[1]
            , (CollapsingToolbarLayout) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            );
        // The tags on the views in slots 0 and 1 are cleared and the root is tagged before
        // invalidateAll requests the first rebind.
        this.page.setTag(null);
        this.topConstraint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is overwritten rather than ORed, so the initial all-ones value becomes
                // 1. Any non-zero value counts as pending.
                mDirtyFlags = 0x1L;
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
        // Ignores the value and reports true for every variableId, so no variable changes what
        // executeBindings does.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; clearing the mask is all a rebind does. After it,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
