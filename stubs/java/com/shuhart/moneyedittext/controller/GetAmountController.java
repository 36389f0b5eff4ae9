// Stands in for MoneyEditText (com.shuhart.moneyedittext): turns the typed amount text (digits and '.', no grouping)
// into a value.
package com.shuhart.moneyedittext.controller;

import java.math.BigDecimal;

public interface GetAmountController {
    BigDecimal amountToBigDecimal(String text);
}
