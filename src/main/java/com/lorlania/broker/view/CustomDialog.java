/*
 * Wraps an AppCompat AlertDialog.Builder behind a smaller builder that exposes only title, message
 * and the two buttons. Each setter forwards to the wrapped builder and returns the same Builder
 * for chaining, and create() hands back the built dialog without showing it.
 */
package com.lorlania.broker.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A confirm dialog built step by step: title, message and the two buttons.
 */
public final class CustomDialog {

    /**
     * Private constructor: the class only carries the nested Builder and is never instantiated.
     */
    private CustomDialog() {
    }

    public static class Builder {
        private final AlertDialog.Builder mBuilder;

        public Builder(Context context) {
            mBuilder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            mBuilder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mBuilder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mBuilder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mBuilder.setNegativeButton(text, listener);
            return this;
        }

        /**
         * Each call asks the wrapped builder for a new dialog with the settings so far; the caller
         * still has to show it.
         */
        public Dialog create() {
            return mBuilder.create();
        }
    }
}
