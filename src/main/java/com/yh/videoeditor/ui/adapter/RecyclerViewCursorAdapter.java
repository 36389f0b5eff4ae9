/*
 * Feeds a RecyclerView from a database cursor. Before a subclass binds a row or reports its view
 * type, the cursor is moved to that position. The row's _id column gives the stable item id.
 * swapCursor replaces the data and refreshes the whole list. A null or closed cursor reads as an
 * empty list.
 */
package com.yh.videoeditor.ui.adapter;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over a cursor: each position is bound and typed from the cursor moved to
 * that row, and the row's _id is the stable item id.
 */
public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<VH> {

    private Cursor mCursor;
    private int mRowIdColumn;

    protected RecyclerViewCursorAdapter(Cursor cursor) {
        // Set before any observer can be attached, since RecyclerView refuses a change to stable
        // ids while it is observed.
        setHasStableIds(true);
        swapCursor(cursor);
    }

    protected abstract void onBindViewHolder(VH holder, Cursor cursor);

    protected abstract int getItemViewType(int position, Cursor cursor);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The cursor is shared by binding, typing and ids, so each call moves it to its own
        // position first. A closed cursor or a position out of range throws instead of binding a
        // wrong row.
        if (!isDataValid() || !mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position);
        }
        onBindViewHolder(holder, mCursor);
    }

    @Override
    public int getItemViewType(int position) {
        if (!isDataValid() || !mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position);
        }
        return getItemViewType(position, mCursor);
    }

    @Override
    public int getItemCount() {
        // A closed cursor counts as zero rows, so the list shows empty rather than reading from
        // it.
        return isDataValid() ? mCursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        if (!isDataValid() || !mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position);
        }
        return mCursor.getLong(mRowIdColumn);
    }

    /**
     * Shows {@code newCursor} in place of the current one, which is not closed; null empties the list.
     */
    public void swapCursor(Cursor newCursor) {
        // The same cursor again changes nothing and does not refresh the list.
        if (newCursor == mCursor) {
            return;
        }
        mCursor = newCursor;
        // A cursor without an _id column throws here, because the stable ids come from that
        // column.
        mRowIdColumn = newCursor != null ? newCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID) : -1;
        notifyDataSetChanged();
    }

    public Cursor getCursor() {
        return mCursor;
    }

    private boolean isDataValid() {
        return mCursor != null && !mCursor.isClosed();
    }
}
