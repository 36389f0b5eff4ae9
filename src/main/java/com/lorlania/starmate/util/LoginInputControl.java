/*
 * Adds a clear button to a login text field and switches the field between a hint look and a
 * typing look. The constructor inserts an ImageView right after the EditText in its LinearLayout
 * parent and registers itself as text, focus and click listener. afterTextChanged then toggles the
 * text size, the hint and the button's visibility as the content becomes empty or not.
 * onFocusChange records long hints so they can be hidden while text is present.
 */
package com.lorlania.starmate.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.R;

public class LoginInputControl implements TextWatcher, View.OnFocusChangeListener, View.OnClickListener {
    private EditText mInput;
    /**
     * The field's initial text size in pixels; it serves as the hint size and as the marker that
     * the field is in its empty look.
     */
    private float mHintSize;
    private ImageView mClear;
    /**
     * Non-null only while the field is focused with a hint longer than 8 characters; only then
     * does afterTextChanged hide and restore the hint.
     */
    private CharSequence mHint;

    LoginInputControl(EditText input) {
        mInput = input;
        mHintSize = input.getTextSize();

        mClear = new ImageView(input.getContext());
        mClear.setImageResource(R.mipmap.close_b);
        mClear.setId(R.id.iv_clear);
        int p = Utils.dp2px(10);
        mClear.setPadding(p, 0, p, 0);
        // INVISIBLE keeps the button's space reserved, so the input does not resize when the
        // button appears.
        mClear.setVisibility(View.INVISIBLE);

        // The parent must be a LinearLayout, otherwise the cast throws; the button is inserted
        // directly after the input.
        LinearLayout layout = (LinearLayout) input.getParent();
        layout.addView(mClear, layout.indexOfChild(input) + 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mClear.setOnClickListener(this);
        input.addTextChangedListener(this);
        input.setOnFocusChangeListener(this);
    }

    public static void setup(EditText input) {
        // The listeners registered on the views hold the instance, so no reference is kept here.
        new LoginInputControl(input);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            // A size equal to the initial size means the first character was just typed; after the
            // switch to 19sp this check is false for later characters.
            if (mInput.getTextSize() == mHintSize) {
                if (mHint != null) {
                    mInput.setHint(null);
                }
                mInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
            }

            if (mClear.getVisibility() != View.VISIBLE) {
                mClear.setVisibility(View.VISIBLE);
            }
        } else {
            if (mInput.getTextSize() != mHintSize) {
                if (mHint != null) {
                    mInput.setHint(mHint);
                }
                // Restored in PX because mHintSize came from getTextSize, which reports pixels.
                mInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHintSize);
            }
            if (mClear.getVisibility() == View.VISIBLE) {
                mClear.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && mInput.getHint() != null && mInput.getHint().length() > 8) {
            mHint = mInput.getHint();
            if (mInput.getText().length() > 0) {
                mInput.setHint(null);
            }
        }  else {
            mHint = null;
        }

        if ((hasFocus && mInput.getText().length() > 0)) {
            mClear.setVisibility(View.VISIBLE);
        }  else {
            mClear.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_clear) {
            // Emptying the text triggers afterTextChanged, which restores the hint size and hides
            // this button.
            mInput.setText(null);
        }
    }
}
