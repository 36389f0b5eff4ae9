// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a section row for multi-type sections: a head
// (isHeader, header), a sub head (isSubHeader, subHeader) or an item (t) whose view type it names.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

public abstract class SectionMultiEntity<T> implements Serializable, MultiItemEntity {
    public boolean isHeader;
    /**
     * Sub heads are this stub's own; the library's class has only heads and items.
     */
    public boolean isSubHeader;
    public T t;
    public String header;
    public String subHeader;

    public SectionMultiEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    /** A sub head row. */
    public SectionMultiEntity(String subHeader) {
        this.isSubHeader = true;
        this.subHeader = subHeader;
    }

    public SectionMultiEntity(T t) {
        this.t = t;
    }
}
