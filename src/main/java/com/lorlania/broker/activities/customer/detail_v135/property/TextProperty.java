/*
 * A plain text property whose value is the view's text, or null when that text is empty. For
 * EditText views with a listener, edits are reported through run, which notifies both listeners.
 * An edit more than 2 s after the previous one notifies at once. Every edit also cancels and
 * reschedules a notification 1 s later.
 */
package com.lorlania.broker.activities.customer.detail_v135.property;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlania.starmate.StarMateAppReally;

public class TextProperty extends Property implements TextWatcher, Runnable {

    private long mLastChangeTime;

    public TextProperty(String key, TextView view) {
        super(key, view);
    }

    @Override
    public Object getValue() {
        String s = mView.getText().toString();
        return s.length() != 0 ? s : null;
    }

    @Override
    public void setOnChangeListener(OnChangeListener listener) {
        super.setOnChangeListener(listener);
        // The watcher is attached only for an EditText with a non-null listener. In every other
        // case it is removed.
        if (listener != null && mView instanceof EditText)
            mView.addTextChangedListener(this);
        else
            mView.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mListener != null) {
            long current = System.currentTimeMillis();
            // Trace: after a quiet spell, an edit at 0 ms runs at once and schedules a run at 1000
            // ms. An edit at 500 ms cancels that and reschedules for 1500 ms. A burst of typing
            // therefore reports at its start and once 1 s after its last edit.
            if (current - mLastChangeTime > 2000L)
                run();
            mLastChangeTime = current;
            StarMateAppReally.removeRunnable(this);
            StarMateAppReally.runOnUiThread(this, 1000L);
        }
    }

    @Override
    public void run() {
        if (mListener != null)
            mListener.onChange(this);
        if (mConfigChangeListener != null)
            mConfigChangeListener.onChange(this);
    }
}
