// Stands in for the number/date/time picker library (com.ai.android.picker): a number between a minimum and a maximum,
// changed with the + and - buttons (wrapping around) or typed into its field.
package com.ai.android.picker;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class NumberPicker extends LinearLayout {

    public interface OnChangedListener {
        void onChanged(NumberPicker picker, int oldVal, int newVal);
    }

    /** The picker's text field. */
    public static class CustomEditText extends EditText {
        public CustomEditText(Context context) {
            super(context);
        }

        public CustomEditText(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    private final CustomEditText input;
    private int min = 0, max = 0, value = 0;
    private OnChangedListener listener;
    private boolean updating;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        Button increment = new Button(context);
        increment.setText("+");
        increment.setOnClickListener(v -> changeCurrent(value >= max ? min : value + 1));
        input = new CustomEditText(context);
        input.setGravity(Gravity.CENTER);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                if (updating) return;
                try {
                    int typed = Integer.parseInt(s.toString());
                    if (typed >= min && typed <= max) changeCurrent(typed);
                } catch (NumberFormatException ignored) {
                }
            }
        });
        Button decrement = new Button(context);
        decrement.setText("-");
        decrement.setOnClickListener(v -> changeCurrent(value <= min ? max : value - 1));
        addView(increment);
        addView(input);
        addView(decrement);
        updateView();
    }

    public void setRange(int start, int end) {
        min = start;
        max = end;
        if (value < min || value > max) value = Math.max(min, Math.min(max, value));
        updateView();
    }

    public void setCurrent(int current) {
        value = Math.max(min, Math.min(max, current));
        updateView();
    }

    public int getCurrent() {
        return value;
    }

    public void setOnChangeListener(OnChangedListener listener) {
        this.listener = listener;
    }

    private void changeCurrent(int current) {
        int old = value;
        setCurrent(current);
        if (listener != null && old != value) listener.onChanged(this, old, value);
    }

    private void updateView() {
        updating = true;
        input.setText(String.valueOf(value));
        updating = false;
    }
}
