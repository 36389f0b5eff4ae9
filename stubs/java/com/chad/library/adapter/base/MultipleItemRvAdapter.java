// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): an adapter whose rows are bound by one
// BaseItemProvider per view type; subclasses name each item's type (getViewType), register the providers
// (registerItemProvider) and call finishInitialize() once their own fields are set.
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @SuppressWarnings("unchecked")
    private BaseItemProvider<T, V> provider(int viewType) {
        return mProviderDelegate.getItemProviders().get(viewType);
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        final V holder = createBaseViewHolder(parent, provider(viewType).layout());
        // A row click goes to the item-click listener if one is set, else to its provider's
        // onClick; unlike the library, no long click ever falls back to the provider.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            if (position < 0 || position >= mData.size()) return;
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(this, v, position);
            } else {
                provider(holder.getItemViewType()).onClick(holder, mData.get(position), position);
            }
        });
        return holder;
    }

    @Override
    protected void convert(V helper, T item) {
        BaseItemProvider<T, V> provider = provider(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        provider.mData = mData;
        provider.convert(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
    }
}
