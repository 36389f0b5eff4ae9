/*
 * Lays out a PanelAdapter's cells in one RecyclerView whose GridLayoutManager has one span per
 * column. The cell at row r and column c therefore sits at flat position r × columns + c. An inner
 * adapter turns each flat position back into a row and column, for both the PanelAdapter and the
 * tap listener. Until setPanelAdapter runs, the grid has no layout manager and no cells.
 */
package com.lorlania.starmate.keybox.box.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid of cells that scrolls both ways: rows scroll vertically, and the whole grid scrolls
 * sideways when it is wider than the panel. A {@link PanelAdapter} makes the cells; a tap on one
 * reports its row and column.
 */
public class ScrollablePanel extends HorizontalScrollView {

    /** Told which cell was tapped. */
    public interface IPanelClickListener {
        void onClick(int row, int column);
    }

    private final RecyclerView mGrid;
    private PanelAdapter<?> mPanelAdapter;
    private IPanelClickListener mListener;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Holders are only made while getItemCount is above zero, which needs a PanelAdapter
            // to be set.
            return mPanelAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int columns = mPanelAdapter.getColumnCount();
            // With 3 columns, position 7 is row 2, column 1.
            final int row = position / columns;
            final int column = position % columns;
            ((PanelAdapter) mPanelAdapter).onBindViewHolder(holder, row, column);
            // The listener is set on every bind, so a recycled cell reports its new row and
            // column.
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClick(row, column);
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            int columns = mPanelAdapter.getColumnCount();
            return mPanelAdapter.getItemViewType(position / columns, position % columns);
        }

        @Override
        public int getItemCount() {
            // A null adapter, zero rows or zero columns all give zero cells.
            return mPanelAdapter == null ? 0 : mPanelAdapter.getRowCount() * mPanelAdapter.getColumnCount();
        }
    };

    public ScrollablePanel(Context context) {
        this(context, null);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A grid narrower than the panel is stretched to the panel's width.
        setFillViewport(true);
        mGrid = new RecyclerView(context);
        mGrid.setAdapter(mAdapter);
        addView(mGrid, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setPanelAdapter(PanelAdapter<?> adapter, IPanelClickListener listener) {
        mPanelAdapter = adapter;
        mListener = listener;
        // GridLayoutManager needs at least one span, so zero columns or a null adapter use 1.
        int columns = adapter == null ? 1 : Math.max(adapter.getColumnCount(), 1);
        mGrid.setLayoutManager(new GridLayoutManager(getContext(), columns));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The span count stays as setPanelAdapter set it; a changed column count needs that call
     * again.
     */
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }
}
