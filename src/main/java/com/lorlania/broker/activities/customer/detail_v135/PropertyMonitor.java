/*
 * Keeps the set of Property objects that currently report a change and collapses their
 * notifications into one flag for subclasses. onChange(true) fires when the set goes from empty to
 * non-empty, and onChange(false) fires when it empties or on reset.
 */
package com.lorlania.broker.activities.customer.detail_v135;

import com.lorlania.broker.activities.customer.detail_v135.property.Property;

import java.util.HashSet;

public class PropertyMonitor implements Property.OnChangeListener {
    private HashSet<Property> mChanged = new HashSet<>();

    @Override
    public void onChange(Property property) {
        if (property.isChanged()) {
            if (!mChanged.contains(property)) {
                // The size is read before adding, so the true callback fires only for the first
                // changed property.
                int size = mChanged.size();
                mChanged.add(property);
                if (size == 0) {
                    onChange(true);
                }
            }
        } else {
            if (mChanged.contains(property)) {
                mChanged.remove(property);
                if (mChanged.size() == 0) {
                    onChange(false);
                }
            }
        }
    }

    /**
     * 重置
     */
    public void reset() {
        mChanged.clear();
        onChange(false);
    }

    protected void onChange(boolean hasChanged) {
    }
}
