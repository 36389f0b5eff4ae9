/*
 * Base class for a filter panel that a header button opens and closes, with one shared click
 * listener handling the button, the padding area outside the panel, reset and OK. Opening the
 * panel calls backup(). Closing it through the button or the padding calls rollback() to undo
 * unconfirmed changes, while OK closes it with confirm so the changes stay. Each open, close or
 * confirm is reported to an optional PanelListener. Subclasses supply backup(), rollback() and
 * getCriteria(), and the button's activated state shows an active filter unless it is dimmed.
 */
package com.lorlania.broker.activities.customer.criteria;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlania.starmate.R;

import java.util.Map;

public abstract class Criteria {

    public interface PanelListener {
        int STATUS_HIDE = 0;
        int STATUS_CONFIRM = 1;
        int STATUS_SHOW = 2;

        void onVisibilityChange(Criteria criteria, int status);
    }

    /**
     * Dimming hides the activated look without changing mActive, so undimming restores it.
     */
    protected boolean mDim;
    protected PanelListener mListener;
    protected boolean mActive;
    protected LinearLayout mPanel;
    protected TextView mButton;
    /**
     * Only SHOW and HIDE are ever stored here; STATUS_CONFIRM is only passed to the listener.
     */
    protected int mStatus = PanelListener.STATUS_HIDE;

    protected View.OnClickListener mClickProcessor = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Criteria criteria = Criteria.this;
            // The header button toggles between showing and hiding the panel; hiding this way
            // rolls back unconfirmed changes.
            if (v == mButton) {
                if (mStatus == PanelListener.STATUS_SHOW) {
                    setVisible(false);
                    if (mListener != null) {
                        mListener.onVisibilityChange(criteria, PanelListener.STATUS_HIDE);
                    }
                } else {
                    setVisible(true);
                    if (mListener != null) {
                        mListener.onVisibilityChange(criteria, PanelListener.STATUS_SHOW);
                    }
                }
            } else {
                int id = v.getId();
                // Views without an id (-1) are ignored.
                if (id == -1) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.v_padding: {
                        setVisible(false);
                        if (mListener != null) {
                            mListener.onVisibilityChange(criteria, PanelListener.STATUS_HIDE);
                        }
                        break;
                    }

                    case R.id.ll_reset: {
                        // Reset changes the selection but neither closes the panel nor notifies
                        // the listener.
                        reset();
                        break;
                    }

                    case R.id.ll_ok: {
                        // Passing confirm as true skips rollback(), so the selection made while
                        // the panel was open is kept.
                        setVisible(false, true);
                        if (mListener != null) {
                            mListener.onVisibilityChange(criteria, PanelListener.STATUS_CONFIRM);
                        }
                        break;
                    }
                }
            }
        }
    };

    /**
     * The panel must contain v_padding, ll_reset and ll_ok, because each lookup result is used
     * without a null check; all clicks go to mClickProcessor.
     */
    public Criteria(LinearLayout panel, TextView button) {
        mPanel = panel;
        mButton = button;
        button.setOnClickListener(mClickProcessor);

        View view = panel.findViewById(R.id.v_padding);
        view.setOnClickListener(mClickProcessor);

        view = panel.findViewById(R.id.ll_reset);
        view.setOnClickListener(mClickProcessor);

        view = panel.findViewById(R.id.ll_ok);
        view.setOnClickListener(mClickProcessor);
    }

    public void reset() {
        setActive(false);
    }

    public abstract Map<String, String> getCriteria();

    public void setActive(boolean active) {
        mActive = active;
        if (mButton != null) {
            // The button looks activated only while the filter is active and not dimmed.
            mButton.setActivated(active && !mDim);
        }
    }

    public void setDim(boolean dim) {
        mDim = dim;
        mButton.setActivated(mActive && !dim);
    }

    public void setListener(PanelListener listener) {
        mListener = listener;
    }

    public void setVisible(boolean visible) {
        setVisible(visible, false);
    }

    /**
     * Showing the panel snapshots the current selection, and hiding it without confirm restores
     * that snapshot; showing it again replaces the snapshot.
     */
    public void setVisible(boolean visible, boolean confirm) {
        if (visible) {
            mPanel.setVisibility(View.VISIBLE);
            mButton.setSelected(true);
            mStatus = PanelListener.STATUS_SHOW;
            backup();
        } else {
            mPanel.setVisibility(View.GONE);
            mButton.setSelected(false);
            mStatus = PanelListener.STATUS_HIDE;
            if (!confirm) {
                rollback();
            }
        }
    }

    /**
     * Called each time the panel opens, to store the selection that rollback() restores if the
     * panel closes unconfirmed.
     */
    protected abstract void backup();

    public abstract void rollback();
}
