/*
 * Extends a configured property so that setting its value shows or hides four sections of a
 * requirement layout, each together with the view right after it. When a change is detected, the
 * two properties tied to each hidden section are blanked. isChanged acts on the visibility left by
 * the last setValue call. The public property arrays must be filled by the caller before isChanged
 * reports a change.
 */
package com.lorlania.broker.activities.customer.detail_v135.property;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlania.starmate.R;

public class RequirementProperty extends ConfiguredProperty {
    public Property mBudgetProp;
    /**
     * Each array is read at indexes 0 and 1 when its section is hidden, so it needs at least two
     * entries by then.
     */
    public Property[] mBudgetProps;
    public Property[] mBuyUnitProps;
    public Property[] mRentProps;
    public Property[] mSellProps;
    private View mRent;
    private View mSell;
    private View mBudget;
    private View mBuyUnit;

    /**
     * The four sections are looked up inside the passed requirement view, not the activity.
     */
    public RequirementProperty(String key, TextView view, String[] config, Activity activity, View requirement) {
        super(key, view, config, activity);
        mRent = requirement.findViewById(R.id.ll_rent);
        mSell = requirement.findViewById(R.id.ll_sell);
        mBudget = requirement.findViewById(R.id.ll_budget);
        mBuyUnit = requirement.findViewById(R.id.ll_gfdj);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // "691" hides only the rent section. "692" shows only the rent section. "693" and every
        // other value, null included, show all four sections.
        if ("691".equals(value)) {
            setViewAndDividerVisibility(mRent, View.GONE);
            setViewAndDividerVisibility(mBuyUnit, View.VISIBLE);
            setViewAndDividerVisibility(mSell, View.VISIBLE);
            setViewAndDividerVisibility(mBudget, View.VISIBLE);
        } else if ("692".equals(value)) {
            setViewAndDividerVisibility(mRent, View.VISIBLE);
            setViewAndDividerVisibility(mBuyUnit, View.GONE);
            setViewAndDividerVisibility(mSell, View.GONE);
            setViewAndDividerVisibility(mBudget, View.GONE);
        } else if ("693".equals(value)) {
            setViewAndDividerVisibility(mRent, View.VISIBLE);
            setViewAndDividerVisibility(mSell, View.VISIBLE);
            setViewAndDividerVisibility(mBuyUnit, View.VISIBLE);
            setViewAndDividerVisibility(mBudget, View.VISIBLE);
        } else {
            setViewAndDividerVisibility(mRent, View.VISIBLE);
            setViewAndDividerVisibility(mSell, View.VISIBLE);
            setViewAndDividerVisibility(mBudget, View.VISIBLE);
            setViewAndDividerVisibility(mBuyUnit, View.VISIBLE);

        }
    }

    /**
     * Treats the sibling directly after the view in its parent as that view's divider. If the view
     * is its parent's last child, getChildAt returns null and only the view changes. The parent
     * must be a ViewGroup, or the cast fails.
     */
    private void setViewAndDividerVisibility(View view, int visibility) {
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        View devider = viewGroup.getChildAt(viewGroup.indexOfChild(view) + 1);
        view.setVisibility(visibility);
        if (devider != null)
            devider.setVisibility(visibility);
    }

    @Override
    public boolean isChanged() {
        // Blanking happens only when the base class reports a change. Hidden sections then have
        // both their properties' text set to null before the result is returned.
        boolean changed = super.isChanged();
        if (changed) {
            clearPropsIfNecessary(mRent, mRentProps);
            clearPropsIfNecessary(mSell, mSellProps);
            clearPropsIfNecessary(mBudget, mBudgetProps);
            clearPropsIfNecessary(mBuyUnit, mBuyUnitProps);
        }
        return changed;
    }

    private void clearPropsIfNecessary(View view, Property[] props) {
        // Only GONE triggers clearing, which matches what setValue uses for hiding.
        if (view.getVisibility() == View.GONE) {
            props[0].setText(null);
            props[1].setText(null);
        }
    }

}
