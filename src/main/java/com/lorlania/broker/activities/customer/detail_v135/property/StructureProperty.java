/*
 * Holds a room layout as a three-int array of bedroom, living room and bathroom counts. The array
 * is read from three JSON keys, shown as formatted text, edited in a dialog with three number
 * pickers, and written back as three request parameters. Clicking the text view's parent opens the
 * dialog, seeded from the array stored as the view's tag. The positive button reads the pickers
 * and calls setText, then setValue. isChanged and putParam both read that tag, and isChanged
 * compares it against mValue.
 */
package com.lorlania.broker.activities.customer.detail_v135.property;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorlania.broker.tools.Mycallback;
import com.lorlania.broker.tools.Utils;
import com.yh.cxqr.R;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

public class StructureProperty extends Property implements View.OnClickListener, Mycallback {

    public static final String KEY_BEDROOM = "bedroom_cnt";
    public static final String KEY_LIVINGROOM = "livingroom_cnt";
    public static final String KEY_BATHROOM = "bathroom_cnt";
    private Activity mActivity;

    public StructureProperty(String key, TextView view, Activity activity) {
        super(key, view);
        mActivity = activity;
        ((View) view.getParent()).setOnClickListener(this);
    }

    @Override
    protected Object parseValue(JSONObject json) {
        // optInt yields 0 for a missing or null key. For example, {"bedroom_cnt":2} gives [2,0,0].
        // Only when all three keys are null or absent is null returned.
        int bedroom = json.optInt(KEY_BEDROOM);
        int livingroom = json.optInt(KEY_LIVINGROOM);
        int bathroom = json.optInt(KEY_BATHROOM);
        if (json.isNull(KEY_BEDROOM) && json.isNull(KEY_LIVINGROOM) && json.isNull(KEY_BATHROOM))
            return null;
        return new int[]{bedroom, livingroom, bathroom};
    }

    @Override
    public void setText(Object value) {
        if (value instanceof int[]) {
            int[] i = (int[]) value;
            // For example, [3,2,1] is shown as "3室 2厅 1卫". Any non-array value, null included,
            // clears the text.
            mView.setText(String.format("%d室 %d厅 %d卫", i[0], i[1], i[2]));
        } else
            mView.setText(null);
    }

    @Override
    public void onClick(View v) {
        // Without a stored array, the pickers start at 0, 0, 0.
        int[] i = (int[]) mView.getTag();
        if (i == null)
            i = new int[3];
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // The dialog is created with this object as its callback, so its buttons reach
        // exePositivemethod and exeNegativemethod. The picker layout is inflated into the dialog's
        // content container.
        Dialog dialog = Utils.createDialog(mActivity, null, this);
        LinearLayout content = (LinearLayout) dialog.findViewById(R.id.content);
        View numberPicker = inflater.inflate(com.lorlania.starmate.R.layout.dialog_house_structure_picker, content, false);
        content.addView(numberPicker);
        NumberPicker picker = (NumberPicker) numberPicker.findViewById(com.lorlania.starmate.R.id.np_room);
        picker.setMinValue(0);
        // Each picker is limited to counts from 0 to 9.
        picker.setMaxValue(9);
        picker.setValue(i[0]);
        picker = (NumberPicker) numberPicker.findViewById(com.lorlania.starmate.R.id.np_hall);
        picker.setMinValue(0);
        picker.setMaxValue(9);
        picker.setValue(i[1]);
        picker = (NumberPicker) numberPicker.findViewById(com.lorlania.starmate.R.id.np_bath);
        picker.setMinValue(0);
        picker.setMaxValue(9);
        picker.setValue(i[2]);
        dialog.show();
    }

    /**
     * Cancelling leaves both the text and the value as they were.
     */
    @Override
    public void exeNegativemethod(Dialog dialog) {

    }

    @Override
    public void exePositivemethod(Dialog dialog) {
        // The pickers are found through the dialog because onClick added them into its content
        // view.
        NumberPicker nP = (NumberPicker) dialog.findViewById(com.lorlania.starmate.R.id.np_room);
        int a = nP.getValue();
        nP = (NumberPicker) dialog.findViewById(com.lorlania.starmate.R.id.np_hall);
        int b = nP.getValue();
        nP = (NumberPicker) dialog.findViewById(com.lorlania.starmate.R.id.np_bath);
        int c = nP.getValue();
        int[] i = new int[]{a, b, c};
        setText(i);
        setValue(i);

    }

    @Override
    public boolean isChanged() {
        // Arrays.equals compares element by element and treats two nulls as equal. So a fresh
        // array with the same counts, such as [2,1,1] against [2,1,1], is not a change.
        return !Arrays.equals((int[]) mView.getTag(), (int[]) mValue);
    }

    @Override
    public void putParam(Map<String, String> map) {
        // With no stored array, nothing is put into the map.
        int[] i = (int[]) mView.getTag();
        if (i != null) {
            map.put(KEY_BEDROOM, String.valueOf(i[0]));
            map.put(KEY_LIVINGROOM, String.valueOf(i[1]));
            map.put(KEY_BATHROOM, String.valueOf(i[2]));
        }
    }
}
