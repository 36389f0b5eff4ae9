/*
 * Lets the user pick one phone number from the device contacts and returns its name and number as
 * the activity result. initdata reads every phone-number row once into groups keyed by the first
 * pinyin letter of the name, kept sorted by a TreeMap. filter flattens those groups into one list
 * where a header entry with no phone precedes each non-empty section, and it feeds the section
 * letters and list offsets to the side index bar. Typing in the search box re-runs filter after a
 * short debounce. The adapter tells headers from contacts by the null phone, pinning headers and
 * making only contacts clickable.
 */
package com.lorlania.broker.activities.broker;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.util.IndexNavigator;
import com.lorlania.starmate.view.IndexNaviBar;
import com.lorlania.starmate.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

public class ContactListForChoseActivity extends BaseActivity implements View.OnClickListener,
        TextWatcher {
    private PinnedSectionListView lv_contactlist_contacts;
    private Adapter mAdapter = new Adapter();
    private static final String[] PROJECTION = new String[] { Phone.DISPLAY_NAME, Phone.NUMBER,
            Phone.RAW_CONTACT_ID, Phone.CONTACT_LAST_UPDATED_TIMESTAMP };
    /**
     * Full, unfiltered data; filter only reads it, apart from briefly taking out the "#" group.
     */
    private TreeMap<String, List<ContactInfo>> mGroups = new TreeMap<>();
    /**
     * Latest search text, or null when the box is empty; read by mSearch when the debounced filter
     * runs.
     */
    private String mKeyWord;
    private IndexNaviBar mNaviBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactlist);
        initview();
        initdata();
    }

    private void initdata() {
        ContentResolver cr = getContentResolver();
        // Only phone-type data rows of contacts that have a number are read, so a contact with
        // several numbers gives one entry per number.
        Cursor cursor = cr.query(Data.CONTENT_URI, PROJECTION, Data.MIMETYPE + "='"
                + Phone.CONTENT_ITEM_TYPE + "' and " + Phone.HAS_PHONE_NUMBER + "=1", null, null);
        if (cursor == null) {
            return;
        }

        TreeMap<String, List<ContactInfo>> groups = mGroups;
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            String number = cursor.getString(1);
            String letter;
            if (name.length() == 0) {
                letter = "#";
            } else {
                letter = String.valueOf(Utils.getFirstPinYinLetter(name.charAt(0)));
            }

            ContactInfo info = new ContactInfo();
            info.name = name;
            info.phone = number;
            info.letter = letter;

            List<ContactInfo> group = mGroups.get(letter);
            if (group == null) {
                group = new LinkedList<>();
                groups.put(letter, group);
            }
            group.add(info);
        }
        cursor.close();
        // A null key builds the complete list with every section.
        filter(null);
    }

    private void filter(String searchKey) {
        TreeMap<String, List<ContactInfo>> map = mGroups;
        // Non-letter contacts are listed in a trailing "#" section
        List<ContactInfo> notLetters = map.remove("#");
        LinkedHashMap<String, Integer> indexs = new LinkedHashMap<String, Integer>();
        ArrayList<ContactInfo> sectionList = new ArrayList<ContactInfo>();
        ArrayList<ContactInfo> items = new ArrayList<ContactInfo>();
        for (String key : map.keySet()) {
            List<ContactInfo> group = map.get(key);
            if (group == null) {
                continue;
            }

            // One buffer is reused for each group; that works because sectionList.addAll copies
            // the elements before the next clear.
            items.clear();
            if (searchKey == null) {
                items.addAll(group);
            } else {
                // A single letter or "#" also matches whole sections: typing "b" shows every
                // contact in section "B", plus any whose name or number contains "b".
                String letter = searchKey.matches("[a-zA-Z#]") ? searchKey.toUpperCase() : null;
                for (ContactInfo info : group) {
                    // The else-if chain adds each contact at most once, even when several tests
                    // match.
                    if (info.name != null && info.name.contains(searchKey)) {
                        items.add(info);
                    } else if (info.phone != null && info.phone.contains(searchKey)) {
                        items.add(info);
                    } else if (info.letter != null && info.letter.equals(letter)) {
                        items.add(info);
                    }
                }
            }

            // Sections with no matches get no header, so the index bar lists only letters that
            // have visible rows.
            if (items.size() > 0) {
                // A header carries only its letter; its null phone is what the adapter uses to
                // treat it as a pinned, disabled row.
                ContactInfo section = new ContactInfo();
                section.letter = key;
                // The offset is the header's position in the flat list; with A:[Alice] and B:[Bob,
                // Ben], A maps to 0 and B to 2.
                indexs.put(key, sectionList.size());
                sectionList.add(section);
                sectionList.addAll(items);
            }
        }

        if (notLetters != null) {
            items.clear();
            if (searchKey == null) {
                items.addAll(notLetters);
            } else {
                for (ContactInfo info : notLetters) {
                    if (info.name != null && info.name.contains(searchKey)) {
                        items.add(info);
                    } else if (info.phone != null && info.phone.contains(searchKey)) {
                        items.add(info);
                    } else if (info.letter != null && info.letter.equals(searchKey)) {
                        items.add(info);
                    }
                }
            }

            if (items.size() > 0) {
                ContactInfo section = new ContactInfo();
                section.letter = "#";
                indexs.put("#", sectionList.size());
                sectionList.add(section);
                sectionList.addAll(items);
            }
            // The group is put back so that later searches still see it.
            map.put("#", notLetters);
        }

        int size = indexs.size();
        // keys and offsets are parallel arrays in section order, so keys[i] jumps to row
        // offsets[i]; the LinkedHashMap keeps that order.
        String[] keys = indexs.keySet().toArray(new String[size]);

        int[] offsets = new int[size];
        int index = 0;
        for (Integer offset : indexs.values()) {
            offsets[index++] = offset;
        }
        mAdapter.mList = sectionList;
        mNaviBar.setIndices(keys);
        // A new touch listener is set on each filter run, because the offsets change with every
        // search.
        mNaviBar.setOnTouchListener(new IndexNavigator(lv_contactlist_contacts, offsets));
        mAdapter.notifyDataSetChanged();
    }

    private void initview() {
        ((TextView) findViewById(R.id.tv_top_title)).setText("通讯录");
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        lv_contactlist_contacts = (PinnedSectionListView) findViewById(R.id.lv_contactlist_contacts);
        mNaviBar = (IndexNaviBar) findViewById(R.id.index_navi_bar);
        lv_contactlist_contacts.setAdapter(mAdapter);
        // Headers are disabled, so only contact rows reach here; the caller gets the number under
        // "phone" and the name under "name".
        lv_contactlist_contacts.setOnItemClickListener((parent, view, position, id) -> {
            Intent i = new Intent();
            ContactInfo info = (ContactInfo) parent.getItemAtPosition(position);
            Bundle b = new Bundle();
            b.putString("name", info.name);
            b.putString("phone", info.phone);
            i.putExtras(b);
            setResult(RESULT_OK, i);
            finish();
        });

        EditText mEtSearch = (EditText) findViewById(R.id.et_search_box);
        mEtSearch.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_cancle:
                finish();
                break;
        }
    }

    Runnable mSearch = new Runnable() {
        @Override
        public void run() {
            filter(mKeyWord);
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            mKeyWord = null;
        } else {
            mKeyWord = s.toString();
        }
        // Removing the pending run before re-posting it with a 400 delay means a burst of
        // keystrokes triggers only one filter run.
        StarMateAppReally.removeRunnable(mSearch);
        StarMateAppReally.runOnUiThread(mSearch, 400);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private static class ContactInfo {
        public String letter;
        public String name;
        public String phone;
    }

    class Adapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        private List<ContactInfo> mList;

        @Override
        public int getCount() {
            if (mList == null) {
                return 0;
            }

            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is a section header and type 0 is a contact; isEnabled and
            // isItemViewTypePinned both follow from this.
            return mList.get(position).phone == null ? 1 : 0;
        }

        @Override
        public boolean isEnabled(int position) {
            return getItemViewType(position) == 0;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            // A recycled view always comes from the same view type, so it already has the matching
            // layout; the header layout's root is itself the TextView.
            if (convertView == null) {
                if (type == 0) {
                    convertView = getLayoutInflater().inflate(R.layout.item_listview_contactlist,
                            parent, false);
                } else {
                    convertView = getLayoutInflater().inflate(
                            R.layout.item_customer_list_section_zunyuan, parent, false);
                }
            }
            ContactInfo info = mList.get(position);
            if (type == 0) {
                ((TextView) convertView.findViewById(R.id.tv_item_contactlist_name)).setText(info.name);
                ((TextView) convertView.findViewById(R.id.tv_item_contactlist_phone)).setText(info.phone);
            } else {
                ((TextView) convertView).setText(info.letter);
            }
            return convertView;
        }
    }
}
