// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): an adapter of section heads, sub heads and items
// of several types (SectionMultiEntity); heads and sub heads have their own layouts (convertHead, convertSubHead), items
// take the layout of their type (addItemType).
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

import java.util.List;

public abstract class BaseHeaderSectionMultiItemQuickAdapter<T extends SectionMultiEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    protected static final int SECTION_HEADER_VIEW = 0x00000444;
    protected static final int SECTION_SUB_HEADER_VIEW = 0x00000445;
    protected int mSectionHeadResId;
    protected int mSectionSubHeadResId;
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseHeaderSectionMultiItemQuickAdapter(@LayoutRes int sectionHeadResId, @LayoutRes int sectionSubHeadResId, List<T> data) {
        super(data);
        this.mSectionHeadResId = sectionHeadResId;
        this.mSectionSubHeadResId = sectionSubHeadResId;
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        if (item.isHeader) return SECTION_HEADER_VIEW;
        if (item.isSubHeader) return SECTION_SUB_HEADER_VIEW;
        return item.getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) return createBaseViewHolder(getItemView(mSectionHeadResId, parent));
        if (viewType == SECTION_SUB_HEADER_VIEW) return createBaseViewHolder(getItemView(mSectionSubHeadResId, parent));
        return createBaseViewHolder(parent, layouts.get(viewType, 0));
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int type = holder.getItemViewType();
        if (type == SECTION_HEADER_VIEW) {
            convertHead(holder, getItem(position - getHeaderLayoutCount()));
        } else if (type == SECTION_SUB_HEADER_VIEW) {
            convertSubHead(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    protected abstract void convertHead(K helper, T item);

    protected abstract void convertSubHead(K helper, T item);
}
