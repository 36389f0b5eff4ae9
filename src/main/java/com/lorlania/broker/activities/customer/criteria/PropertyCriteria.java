/*
 * Builds a filter panel from a JSON config in which each entry holds a display name, an ordering
 * number and a list of options. Groups are sorted by number and laid out as a title followed by
 * rows of four option buttons. mGroups tracks the one selected button per group, which starts at
 * the group's default. The selected button's tag, which is the option id or null for an option
 * without one, becomes that group's value in getCriteria(). Selection changes update the base
 * class's active flag, and backup() and rollback() copy and restore mGroups around the panel's
 * visibility.
 */
package com.lorlania.broker.activities.customer.criteria;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlania.starmate.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class PropertyCriteria extends Criteria implements View.OnClickListener {

    /**
     * Field names read from each group object and each option object in the config.
     */
    private final static String NAME = "show_name";
    private final static String LIST = "list";
    private final static String VALUE = "val";

    /**
     * Keyed by group key: mDefaultButton holds each group's default button, mGroups the selected
     * button, and mGroupBackup the selection saved when the panel opened.
     */
    protected LinkedHashMap<String, View> mDefaultButton = new LinkedHashMap<>();
    protected LinkedHashMap<String, View> mGroups = new LinkedHashMap<>();
    protected LinkedHashMap<String, View> mGroupBackup = new LinkedHashMap<>();
    /**
     * Reused across calls, so getCriteria() returns the same map instance each time, refilled with
     * the current values.
     */
    protected LinkedHashMap<String, String> mCriteria = new LinkedHashMap<>();

    public PropertyCriteria(JSONObject config, LinearLayout panel, TextView button) {
        // Position -1 never matches an index, so no extra group is inserted.
        this(config, null, null, -1, panel, button);
    }

    public PropertyCriteria(JSONObject config, String addition, JSONObject defaultItem,
                            int position, LinearLayout panel,
                            TextView button) {
        super(panel, button);
        LinearLayout layout = (LinearLayout) panel.findViewById(R.id.ll_panel);
        // Maps each group object to its key, with the extra default item stored under the key
        // given by addition.
        LinkedHashMap<JSONObject, String> groups = new LinkedHashMap<>();
        // Counts the groups already placed, so the extra item goes in before the config entry at
        // that position: with position 1, the first key takes index 0 and the extra item comes
        // before the second key. A position at or beyond the number of keys never matches.
        int index = 0;

        Iterator<String> iterator = config.keys();
        while (iterator.hasNext()) {
            if (index == position && defaultItem != null) {
                groups.put(defaultItem, addition);
                index++;
            }

            String key = iterator.next();
            JSONObject obj = config.optJSONObject(key);
            groups.put(obj, key);
            index++;
        }

        ArrayList<JSONObject> objList = new ArrayList<>(groups.keySet());
        // Collections.sort is stable, so groups with equal numbers keep their insertion order.
        Collections.sort(objList, new GroupComparator());
        LayoutInflater inflater = LayoutInflater.from(panel.getContext());
        for (JSONObject obj : objList) {
            String key = groups.get(obj);
            String name = obj.optString(NAME);
            JSONArray args = obj.optJSONArray(LIST);
            setupGroup(key, name, args, layout, inflater);
        }
    }

    protected void setupGroup(String key, String name, JSONArray array,
                              LinearLayout panel, LayoutInflater inflater) {
        TextView title = (TextView) inflater.inflate(R.layout.panel_criteria_group_title,
                panel, false);
        title.setText(name);
        panel.addView(title);

        ArrayList<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            String show = obj.optString(VALUE);
            items.add(obj);
        }
        // The child count is taken before rows are added, so it indexes this group's first row of
        // buttons.
        int childCount = panel.getChildCount();
        int count = items.size();
        TextView restButton = null;
        // The counter i advances inside the inner loop, and each row takes up to four options: 6
        // options give two rows, the second with two visible buttons and two invisible slots.
        for (int i = 0; i < count; ) {
            LinearLayout config = (LinearLayout) inflater.inflate(R.layout.panel_criteria_group
                            , panel,
                    false);
            // Each row is tagged with its group key, so a click finds its group through the
            // button's parent.
            config.setTag(key);
            for (int j = 0; j < 4; j++) {
                TextView button = (TextView) config.getChildAt(j);
                if (i == count) {
                    button.setVisibility(View.INVISIBLE);
                } else {
                    JSONObject obj = items.get(i++);
                    String value = obj.optString(VALUE);
                    button.setText(value);
                    String id = obj.optString("id");
                    // An option without an id gets a null tag and becomes the group's default
                    // button; if several options lack an id, the last one wins.
                    if (id.length() == 0) {
                        id = null;
                        restButton = button;
                    }
                    button.setTag(id);
                    button.setOnClickListener(this);
                }
            }
            panel.addView(config);
        }

        if (restButton == null) {
            // Without an id-less option, the first button of the group's first row becomes the
            // default.
            LinearLayout restLayout = (LinearLayout) panel.getChildAt(childCount);
            restButton = (TextView) restLayout.getChildAt(0);
        }

        // Each group starts with its default button selected.
        mGroups.put(key, restButton);
        mDefaultButton.put(key, restButton);
        restButton.setSelected(true);
    }

    protected int getLineLength(JSONArray array, int line, int count) {
        return 4;
    }

    @Override
    public void onClick(View v) {
        setGroupSelectedItem(v);
    }

    private void setGroupSelectedItem(View v) {
        View container = (View) v.getParent();
        String key = (String) container.getTag();
        View button = mGroups.get(key);
        // Clicking the button that is already selected changes nothing.
        if (button != v) {
            button.setSelected(false);
            v.setSelected(true);
            mGroups.put(key, v);
            updateButtonStatus();
        }
    }

    /**
     * The filter is active when any group's selected button has a non-null tag, which means an
     * option with an id.
     */
    private void updateButtonStatus() {
        Set<String> keys = mGroups.keySet();
        for (String key : keys) {
            View view = mGroups.get(key);
            if (view.getTag() != null) {
                setActive(true);
                return;
            }
        }

        setActive(false);
    }

    @Override
    public void reset() {
        // super.reset() clears the active flag first, and updateButtonStatus() then recomputes it
        // after every group returns to its default.
        super.reset();

        Set<String> keys = mGroups.keySet();
        for (String key : keys) {
            View button = mGroups.get(key);
            View defaultButton = mDefaultButton.get(key);
            if (button != defaultButton) {
                button.setSelected(false);
                defaultButton.setSelected(true);
                mGroups.put(key, defaultButton);
            }
        }
        updateButtonStatus();
    }

    @Override
    protected void backup() {
        // putAll overwrites the saved entry for every group, so each opening replaces the previous
        // snapshot.
        mGroupBackup.putAll(mGroups);
    }

    @Override
    public void rollback() {
        // Restores each group saved in the snapshot; with no snapshot taken, nothing changes apart
        // from recomputing the active flag.
        Set<String> keys = mGroupBackup.keySet();
        for (String key : keys) {
            View button = mGroupBackup.get(key);
            View curr = mGroups.get(key);
            if (button != curr) {
                button.setSelected(true);
                curr.setSelected(false);
                mGroups.put(key, button);
            }
        }
        updateButtonStatus();
    }

    @Override
    public Map<String, String> getCriteria() {
        Map<String, String> criteria = mCriteria;
        Set<Map.Entry<String, View>> set = mGroups.entrySet();
        for (Map.Entry<String, View> entry : set) {
            // Each group's value is the tag of its selected button, which is null for an id-less
            // option.
            criteria.put(entry.getKey(), (String) entry.getValue().getTag());
        }
        return criteria;
    }

    /**
     * Makes the clicked option the group's new default and selects it, so later resets return to
     * it.
     */
    public void setDefaultItem(View v) {
        View container = (View) v.getParent();
        String key = (String) container.getTag();
        View button = mGroups.get(key);
        if (button != v) {
            mDefaultButton.put(key, v);
            button.setSelected(false);
            v.setSelected(true);
            mGroups.put(key, v);
            updateButtonStatus();
        }
    }

    private static class GroupComparator implements Comparator<JSONObject> {

        @Override
        public int compare(JSONObject obj1, JSONObject obj2) {
            // A missing number reads as 0, and groups are ordered by ascending number.
            int n1 = obj1.optInt("number");
            int n2 = obj2.optInt("number", 0);
            return n1 - n2;
        }
    }
}
