/*
 * Contract for a grid adapter: subclasses create and bind RecyclerView holders addressed by row
 * and column, and report the grid's size.
 */
package com.lorlania.starmate.keybox.box.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PanelAdapter<T extends RecyclerView.ViewHolder> {

    public abstract T onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(T holder, int row, int column);

    public abstract int getRowCount();

    public abstract int getColumnCount();

    /**
     * Every cell shares a single view type unless overridden.
     */
    public int getItemViewType(int row, int column) {
        return 0;
    }
}
