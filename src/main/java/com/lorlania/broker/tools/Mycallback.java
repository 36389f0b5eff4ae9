/*
 * Callback pair for a dialog's positive and negative actions, each receiving the dialog.
 */
package com.lorlania.broker.tools;

import android.app.Dialog;

public interface Mycallback {
    public void exePositivemethod(Dialog dialog);

    public void exeNegativemethod(Dialog dialog);
}
