// Stands in for MoneyEditText (com.shuhart.moneyedittext): an amount field: it keeps digits and one '.', at most as
// many decimals as the currency has (2 unless setCurrency says otherwise), shows the integer part grouped by
// thousands ("12,345.6"), and reports each new amount to onValueChanged.
package com.shuhart.moneyedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import android.widget.EditText;

import com.shuhart.moneyedittext.controller.GetAmountController;

import java.math.BigDecimal;
import java.util.Currency;

public class MoneyEditText extends EditText {
    private int fractionDigits = 2;
    private boolean decorating;
    private BigDecimal amount;

    private final GetAmountController defaultController = text -> text.isEmpty() ? null : new BigDecimal(text);

    public MoneyEditText(Context context) {
        this(context, null);
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The digits keyboard; its key listener also lets the grouping commas into the text.
        setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
        setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                if (decorating) return;
                String text = clean(s.toString());
                decorating = true;
                try {
                    decor(s, text, getSelectionEnd());
                } finally {
                    decorating = false;
                }
                changed(getGetAmountController().amountToBigDecimal(text), true);
            }
        });
    }

    /** The currency (ISO 4217 code) sets how many decimals may be typed. */
    public void setCurrency(String currencyCode) {
        int digits = Currency.getInstance(currencyCode).getDefaultFractionDigits();
        fractionDigits = Math.max(digits, 0);
    }

    public GetAmountController getGetAmountController() {
        return defaultController;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    /** Shows the amount (null: empty); notify says whether onValueChanged hears of it. */
    public void setAmount(BigDecimal amount, boolean notify) {
        String text = amount == null ? "" : clean(amount.toPlainString());
        decorating = true;
        try {
            Editable editable = getText();
            if (editable != null) decor(editable, text, text.length());
        } finally {
            decorating = false;
        }
        changed(amount, notify);
    }

    private void changed(BigDecimal value, boolean notify) {
        amount = value;
        if (notify) onValueChanged(value);
    }

    protected void onValueChanged(BigDecimal amount) {
    }

    /** Writes the cleaned text into the field, grouped by thousands, keeping the cursor near where it was. */
    protected void decor(Editable editable, String text, int selection) {
        String shown = group(text);
        int fromEnd = Math.max(0, editable.length() - selection);
        editable.replace(0, editable.length(), shown);
        setSelection(Math.max(0, Math.min(shown.length(), shown.length() - fromEnd)));
    }

    private String clean(String raw) {
        StringBuilder out = new StringBuilder();
        boolean dot = false;
        int decimals = 0;
        for (char c : raw.toCharArray()) {
            if (c == '.' && !dot && fractionDigits > 0) {
                dot = true;
                if (out.length() == 0) out.append('0');
                out.append(c);
            } else if (c >= '0' && c <= '9') {
                if (dot) {
                    if (decimals == fractionDigits) continue;
                    decimals++;
                } else if (out.length() == 1 && out.charAt(0) == '0') {
                    out.setLength(0);
                }
                out.append(c);
            }
        }
        return out.toString();
    }

    private static String group(String text) {
        int dot = text.indexOf('.');
        String integer = dot < 0 ? text : text.substring(0, dot);
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < integer.length(); i++) {
            if (i > 0 && (integer.length() - i) % 3 == 0) grouped.append(',');
            grouped.append(integer.charAt(i));
        }
        return dot < 0 ? grouped.toString() : grouped + text.substring(dot);
    }
}
