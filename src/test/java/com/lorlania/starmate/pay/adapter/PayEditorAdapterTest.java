/*
 * Binds PayEditorAdapter to a real RecyclerView inside a Robolectric activity, using two
 * money-edit options. It lays the list out by hand so both rows exist as children. It then types
 * into each row's ed_value field and checks two things: the text the field shows and the value
 * written back into the row's OptionInfo.
 */
package com.lorlania.starmate.pay.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlania.starmate.R;
import com.lorlania.starmate.pay.cons.PayField;
import com.lorlania.utils.selector.model.OptionInfo;
import com.lorlania.utils.selector.model.ValueType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PayEditorAdapterTest {

    /** The payment editor's amount rows (FXMoneyEditText over MoneyEditText): typed text is grouped and cut to fen, and the row's option keeps the plain amount. */
    @Test
    public void moneyRowsGroupTheAmountAndStoreItOnTheirOption() {
        // The two options differ in label, third flag and PayField. The assertions below only show
        // that this row starts at 0 and the other starts blank.
        OptionInfo<PayField> money = new OptionInfo<>("收款金额", ValueType.MONEY_EDIT, true, false, false, PayField.OrderMoney);
        OptionInfo<PayField> forYr = new OptionInfo<>("业绩金额", ValueType.MONEY_EDIT, false, false, false, PayField.OrderMoneyForYR);
        ArrayList<OptionInfo<?>> rows = new ArrayList<>();
        rows.add(money);
        rows.add(forYr);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        new PayEditorAdapter(rows).bindToRecyclerView(list);
        // RecyclerView creates its row views during layout, so without this measure and layout
        // getChildAt below would have no child to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Children follow the list order: child 0 is the first option, child 1 the second. Both
        // rows fit in the 800-pixel height, so neither is left out of the layout.
        EditText amount = list.getChildAt(0).findViewById(R.id.ed_value);
        EditText amountForYr = list.getChildAt(1).findViewById(R.id.ed_value);
        // A blank amount reads 0, except the performance amount, which stays blank.
        assertEquals("0", amount.getText().toString());
        assertEquals("", amountForYr.getText().toString());

        // Worked example: typing 12345.678 shows 12,345.67, grouped by thousands and cut to two
        // decimals. The option keeps 12345.67 without separators.
        amount.setText("12345.678");
        assertEquals("12,345.67", amount.getText().toString());
        assertEquals("12345.67", money.getData());

        // Clearing this row leaves both the field and its option empty; it does not fall back to
        // 0.
        amountForYr.setText("");
        assertEquals("", amountForYr.getText().toString());
        assertEquals("", forYr.getData());
    }
}
