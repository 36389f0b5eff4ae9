/*
 * Shows the user's contacts as an alphabetical list with pinned letter headers and a side index
 * bar, and in choose mode lets the user pick one contact and return it to the caller. Contacts
 * come either from a local SQLite cache through DBProbe or from a network request whose response
 * is parsed, shown, and then written back to the cache on a background thread. The cache load,
 * search, search cancel and network response each rebuild the same shared state: contactModels
 * holds the flat contact list, and adapter.mCustomers holds the displayed rows, with one header
 * row before each letter group. Header positions computed in each rebuild are handed to the index
 * bar so it can jump to a section. A tap on a row either dials an 11-character phone tag or, in
 * choose mode, fills the selection panel that the confirm button returns.
 */
package com.lorlania.broker.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.customer.group.GroupsActivity;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.ContactModel;
import com.lorlania.broker.db.DBEditor;
import com.lorlania.broker.db.DBProbe;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.IndexNavigator;
import com.lorlania.starmate.view.IndexNaviBar;
import com.lorlania.starmate.view.PinnedSectionListView;
import com.yh.appbasic.logger.Logs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, item-click, editor-action and network Callback listener, so UI events and
 * the contact-list response are all handled by the methods below.
 */
public class ContactsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, Callback {

    /**
     * Intent extra key; when true the activity runs as a picker, shows the selection panel and
     * confirm button, and onCreate skips the cache so contacts are requested from the network.
     */
    public static final String CHOOSE_MODE = "choose_mode";
    private PinnedSectionListView mListView;
    private boolean mChooseMode;
    /**
     * Search box, assigned in initTitleBar, which also registers this activity as its
     * editor-action listener.
     */
    EditText et;
    private Adapter adapter;
    /**
     * Flat list of the loaded contacts without headers; the cache, search and cancel paths empty
     * it and refill it before grouping, while onResponse appends to it.
     */
    private List<ContactModel> contactModels;
    /**
     * Orders contacts inside a single letter section.
     */
    private PinYinComparator mComparator = new PinYinComparator();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        // Must be read before initTitleBar, which adds the confirm button and picks the title
        // based on this flag.
        mChooseMode = getIntent().getBooleanExtra(CHOOSE_MODE, false);
        if (mChooseMode) {
            // Choose mode prefills the selection panel with the name and department passed by the
            // caller; its tag stays unset, so the confirm button refuses until a contact is
            // tapped.
            View choice = findViewById(R.id.ll_choice);
            choice.setVisibility(View.VISIBLE);
            getIntent().getStringExtra("id");
            String name = getIntent().getStringExtra("name");
            String dept = getIntent().getStringExtra("dept");
            ((TextView) choice.findViewById(R.id.tv_item_contacts_name)).setText(name);
            ((TextView) choice.findViewById(R.id.tv_item_contacts_addres)).setText(dept);
        }
        initTitleBar();

        // The list and adapter exist before any data arrives because both the cache branch below
        // and onResponse write into adapter.mCustomers.
        contactModels = new ArrayList<>();
        adapter = new Adapter();
        PinnedSectionListView listView = (PinnedSectionListView) findViewById(R.id.indexed_list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        mListView = listView;

        // The only request parameter is the logged-in user's id under "u_id".
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("u_id", Account.getUserId());


        // The cache is read only when the network-state helper returns 3 and the activity is not
        // in choose mode; every other case asks the server.
        if (Utils.getNetState(mCtx) == 3 && !mChooseMode) {
            List<ContactModel> contact_list = DBProbe.queryAllData_contacl_list(mCtx);

            // A null or empty cache falls back to the network request, whose answer arrives in
            // onResponse on this same object.
            if (contact_list == null || contact_list.size() == 0) {
                showWaitingDialog();
                Network.request(new API().getGetContactList(), paramsMap, this);
            } else if (contact_list.size() > 0) {
                // Removing a list from itself empties it, so this clears the list before the
                // cached rows are copied in.
                contactModels.removeAll(contactModels);
                contactModels.addAll(contact_list);
                // Buckets contacts by the first character of their stored first-letter spelling;
                // any non-letter, such as a digit, goes into the '#' bucket.
                HashMap<Character, LinkedList<ContactModel>> map = new HashMap<Character, LinkedList<ContactModel>>();
                for (int j = 0; j < contactModels.size(); j++) {
                    ContactModel contactModel = contactModels.get(j);
                    // The loop ends at the first contact without a first-letter value, so that
                    // contact and every later one are left out of the rows.
                    if (contactModel.getContact_first_letter() == null) {
                        break;
                    }
                    char key = contactModel.getContact_first_letter().charAt(0);

                    if (!Character.isLetter(key)) {
                        key = '#';
                    }
                    LinkedList<ContactModel> contactModelList = map.get(key);
                    if (contactModelList == null) {
                        contactModelList = new LinkedList<ContactModel>();
                        map.put(key, contactModelList);
                    }

                    contactModelList.add(contactModel);
                }
                // Character keys sort by char code, so '#' (0x23) comes before the letters;
                // buckets '#', 'B', 'A' end up ordered '#', 'A', 'B'.
                ArrayList<Character> keys = new ArrayList<Character>();
                keys.addAll(map.keySet());
                Collections.sort(keys);
                for (Character key : keys) {

                    // Each section starts with a placeholder row whose only field set is the
                    // phone, holding the section letter; its name is left unset, and the adapter
                    // treats a null name as a pinned header row.
                    ContactModel dummy = new ContactModel();
                    dummy.setContacts_phone(String.valueOf(key));
                    this.adapter.mCustomers.add(dummy);
                    LinkedList<ContactModel> contactModelList = map.get(key);
                    Collections.sort(contactModelList, mComparator);
                    this.adapter.mCustomers.addAll(contactModelList);
                }
                IndexNaviBar indexFrag = (IndexNaviBar) findViewById(R.id.index_navi_bar);

                // Records the list position of each header, since each section takes its contacts
                // plus one header row. For section A with 2 contacts and B with 3, idxes becomes
                // {0, 3}: A's header is at 0, its contacts at 1 and 2, and B's header at 3.
                int len = keys.size();
                String[] names = new String[len];
                int[] idxes = new int[keys.size()];
                for (int i = 0, idx = 0; i < len; i++) {
                    Character key = keys.get(i);

                    names[i] = String.valueOf(key);
                    idxes[i] = idx;
                    LinkedList<ContactModel> arrayList = map.get(key);
                    idx += arrayList.size() + 1;
                }

                // The index bar shows the section letters, and IndexNavigator gets the list view
                // plus the header positions as the bar's touch listener; both arrays follow the
                // same order as the rows added above.
                indexFrag.setIndices(names);
                indexFrag.setOnTouchListener(new IndexNavigator(mListView, idxes));
                adapter.notifyDataSetChanged();
            }
        } else {
            // Covers choose mode and every other network state; onResponse dismisses this dialog
            // on success, on a parse failure and on a network error.
            showWaitingDialog();
            Network.request(new API().getGetContactList(), paramsMap, this);
        }
    }

    /**
     * Adds the title bar's right-side buttons at runtime and configures the search box; the ids
     * set here (R.id.search, R.id.tv_ok) are the ones onClick switches on.
     */
    private void initTitleBar() {
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        LinearLayout right = (LinearLayout) findViewById(R.id.ll_top_title_bar_right);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated against the parent with attachToRoot false, so it gets the parent's layout
        // params, then added explicitly.
        ImageView search = (ImageView) inflater.inflate(R.layout.top_title_bar_image_button, right, false);
        search.setImageResource(R.drawable.search);
        search.setId(R.id.search);
        search.setOnClickListener(this);
        right.addView(search);
        // Only the picker gets the confirm button and the "划拨客户" title; the normal mode shows
        // "通讯录".
        if (mChooseMode) {
            TextView choice = (TextView) inflater.inflate(R.layout.top_title_bar_button, right, false);
            choice.setText("确定");
            choice.setId(R.id.tv_ok);
            choice.setOnClickListener(this);
            right.addView(choice);
            ((TextView) findViewById(R.id.tv_top_title)).setText("划拨客户");
        } else {
            ((TextView) findViewById(R.id.tv_top_title)).setText("通讯录");
        }
        findViewById(com.taobao.weex.R.id.tv_cancel).setOnClickListener(this);
        et = (EditText) findViewById(R.id.et_search_box);
        // A single-line text field makes the keyboard's action key trigger onEditorAction instead
        // of inserting a newline.
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        et.setHint("请输入姓名、手机号、组别搜索 ");
        et.setTextSize(14);
        et.setSingleLine(true);
        et.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.search:
                // Opening search clears any previous query, swaps the title bar for the search bar
                // (INVISIBLE keeps the title bar's space), and asks for the soft keyboard.
                EditText et = (EditText) findViewById(R.id.et_search_box);
                et.setText(null);
                findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_top_title_bar).setVisibility(View.INVISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(et, 0);

                break;
            case R.id.ll_group:
                Intent intent = new Intent(ContactsActivity.this, GroupsActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_ok:
                // The panel's tag holds the chosen ContactModel and is set only by
                // setChoiceToDistribute; without it a toast asks the user to pick one and nothing
                // is returned.
                View choice = findViewById(R.id.ll_choice);
                ContactModel contactModel = (ContactModel) choice.getTag();
                if (contactModel == null) {
                    Utils.ToastShowShort(ContactsActivity.this, "选择一个经纪人");
                    return;
                }
                // The result uses the same "id", "name" and "dept" extra keys that onCreate reads,
                // so a caller can pass it back in for the next pick.
                Intent result = new Intent();
                result.putExtra("id", contactModel.getContacts_id());
                result.putExtra("name", contactModel.getContacts_name());
                result.putExtra("dept", contactModel.getContacts_department_name());
                setResult(RESULT_OK, result);
                finish();
                break;
            case R.id.iv_top_cancle:
                finish();
                break;
            case com.taobao.weex.R.id.tv_cancel:
                // Cancelling search hides the keyboard and search bar, restores the title bar and
                // index bar, then re-queries the cache with an empty search term and rebuilds the
                // sections the way onCreate does.
                findViewById(R.id.ll_search).setVisibility(View.GONE);
                findViewById(R.id.ll_top_title_bar).setVisibility(View.VISIBLE);
                EditText et_search_box = (EditText) findViewById(R.id.et_search_box);
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_search_box.getWindowToken(), 0);
                adapter.mCustomers.removeAll(adapter.mCustomers);
                IndexNaviBar indexFrag = (IndexNaviBar) findViewById(R.id.index_navi_bar);
                indexFrag.setVisibility(View.VISIBLE);

                List<ContactModel> contact_list = DBProbe.queryData_contacts_list(mCtx, "");
                contactModels.removeAll(contactModels);
                contactModels.addAll(contact_list);
                adapter.mCustomers.removeAll(adapter.mCustomers);

                HashMap<Character, LinkedList<ContactModel>> map = new HashMap<Character, LinkedList<ContactModel>>();
                for (int j = 0; j < contactModels.size(); j++) {
                    char key = contactModels.get(j).getContact_first_letter().charAt(0);

                    if (!Character.isLetter(key)) {
                        key = '#';
                    }
                    LinkedList<ContactModel> contactModelList = map.get(key);
                    if (contactModelList == null) {
                        contactModelList = new LinkedList<ContactModel>();
                        map.put(key, contactModelList);
                    }

                    contactModelList.add(contactModels.get(j));
                }
                ArrayList<Character> keys = new ArrayList<Character>();
                keys.addAll(map.keySet());
                Collections.sort(keys);
                for (Character key : keys) {

                    ContactModel dummy = new ContactModel();
                    dummy.setContacts_phone(String.valueOf(key));
                    this.adapter.mCustomers.add(dummy);
                    LinkedList<ContactModel> contactModelList = map.get(key);
                    Collections.sort(contactModelList, mComparator);
                    this.adapter.mCustomers.addAll(contactModelList);
                }

                // Same header offsets as in onCreate: sections '#' with 1 contact and 'L' with 4
                // give idxes {0, 2}.
                int len = keys.size();
                String[] names = new String[len];
                int[] idxes = new int[keys.size()];
                for (int i = 0, idx = 0; i < len; i++) {
                    Character key = keys.get(i);

                    names[i] = String.valueOf(key);
                    idxes[i] = idx;
                    LinkedList<ContactModel> arrayList = map.get(key);
                    idx += arrayList.size() + 1;
                }

                indexFrag.setIndices(names);
                indexFrag.setOnTouchListener(new IndexNavigator(mListView, idxes));
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long idx) {
        // In choose mode a tap fills the selection panel instead of dialing; rows whose contacts
        // id is null are ignored.
        if (mChooseMode) {
            ContactModel contactModel1 = (ContactModel) parent.getItemAtPosition(position);
            if (contactModel1 != null && contactModel1.getContacts_id() != null) {
                // If the tap came from search results, the search is cancelled first so the full
                // list comes back; the tapped model was already read from the adapter, so
                // rebuilding the rows does not change which contact is chosen.
                if (findViewById(R.id.ll_search).getVisibility() == View.VISIBLE) {
                    onClick(findViewById(com.taobao.weex.R.id.tv_cancel));
                }
                setChoiceToDistribute(contactModel1);
            }
        } else {
            // Outside choose mode the row tag is the phone text set in getView, and header rows
            // carry their one-character letter; the 11-character check skips a header tagged "A"
            // and lets an 11-digit mobile number reach Utils.Call.
            if (view.getTag() == null) {
                return;
            }

            if (view.getTag().toString().length() != 11) {
                return;
            }

            Utils.Call(mAct, view.getTag().toString());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String search_name = v.getText().toString().toString().trim();
        // Rows are cleared and the index bar shown first, so each branch below starts from an
        // empty adapter list.
        adapter.mCustomers.removeAll(adapter.mCustomers);
        IndexNaviBar indexFrag = (IndexNaviBar) findViewById(R.id.index_navi_bar);
        indexFrag.setVisibility(View.VISIBLE);
        if (search_name.length() > 0) {
            List<ContactModel> contact_list = DBProbe.queryData_contacts_list(mCtx, search_name);
            contactModels.removeAll(contactModels);
            // A null or empty result leaves the list empty and hides the index bar, so letters
            // from the previous list are not left on screen.
            if (contact_list != null) {
                if (contact_list.size() > 0) {
                    if (contact_list.size() > 0) {
                        contactModels.removeAll(contactModels);
                        contactModels.addAll(contact_list);
                        HashMap<Character, LinkedList<ContactModel>> map = new HashMap<>();
                        for (int i = 0; i < contactModels.size(); i++) {
                            char key = contactModels.get(i).getContact_first_letter().charAt(0);

                            if (!Character.isLetter(key)) {
                                key = '#';
                            }
                            LinkedList<ContactModel> contactModelList = map.get(key);
                            if (contactModelList == null) {
                                contactModelList = new LinkedList<>();
                                map.put(key, contactModelList);
                            }

                            contactModelList.add(contactModels.get(i));
                        }
                        ArrayList<Character> keys = new ArrayList<>();
                        keys.addAll(map.keySet());
                        Collections.sort(keys);
                        for (Character key : keys) {

                            ContactModel dummy = new ContactModel();
                            dummy.setContacts_phone(String.valueOf(key));
                            adapter.mCustomers.add(dummy);
                            LinkedList<ContactModel> contactModelList = map.get(key);
                            Collections.sort(contactModelList, mComparator);
                            adapter.mCustomers.addAll(contactModelList);
                        }

                        int len = keys.size();
                        String[] names = new String[len];
                        int[] idxes = new int[keys.size()];
                        for (int i = 0, idx = 0; i < len; i++) {
                            Character key = keys.get(i);

                            names[i] = String.valueOf(key);
                            idxes[i] = idx;
                            LinkedList<ContactModel> arrayList = map.get(key);
                            idx += arrayList.size() + 1;
                        }

                        indexFrag.setIndices(names);
                        indexFrag.setOnTouchListener(new IndexNavigator(mListView, idxes));
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    contactModels.removeAll(contactModels);
                    adapter.mCustomers.removeAll(adapter.mCustomers);
                    indexFrag.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            } else {
                contactModels.removeAll(contactModels);
                adapter.mCustomers.removeAll(adapter.mCustomers);
                indexFrag.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        } else {
            // A blank query runs the cache query with that blank term and rebuilds the sections,
            // the same steps as cancelling the search.
            List<ContactModel> contact_list = DBProbe.queryData_contacts_list(mCtx, search_name);
            contactModels.removeAll(contactModels);
            contactModels.addAll(contact_list);
            adapter.mCustomers.removeAll(adapter.mCustomers);
            HashMap<Character, LinkedList<ContactModel>> map = new HashMap<>();
            for (int j = 0; j < contactModels.size(); j++) {
                char key = contactModels.get(j).getContact_first_letter().charAt(0);

                if (!Character.isLetter(key)) {
                    key = '#';
                }
                LinkedList<ContactModel> contactModelList = map.get(key);
                if (contactModelList == null) {
                    contactModelList = new LinkedList<>();
                    map.put(key, contactModelList);
                }

                contactModelList.add(contactModels.get(j));
            }
            ArrayList<Character> keys = new ArrayList<>();
            keys.addAll(map.keySet());
            Collections.sort(keys);
            for (Character key : keys) {

                ContactModel dummy = new ContactModel();
                dummy.setContacts_phone(String.valueOf(key));
                adapter.mCustomers.add(dummy);
                LinkedList<ContactModel> contactModelList = map.get(key);
                Collections.sort(contactModelList, mComparator);
                adapter.mCustomers.addAll(contactModelList);
            }

            int len = keys.size();
            String[] names = new String[len];
            int[] idxes = new int[keys.size()];
            for (int i = 0, idx = 0; i < len; i++) {
                Character key = keys.get(i);

                names[i] = String.valueOf(key);
                idxes[i] = idx;
                LinkedList<ContactModel> arrayList = map.get(key);
                idx += arrayList.size() + 1;
            }

            indexFrag.setIndices(names);
            indexFrag.setOnTouchListener(new IndexNavigator(mListView, idxes));
            adapter.notifyDataSetChanged();
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard through the window token of the focused view; HIDE_NOT_ALWAYS keeps
        // it open if it had been shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return true;
    }

    @Override
    public void onResponse(JSONObject response, Map<String, String> headers, VolleyError volleyError) {
        if (volleyError == null) {
            try {
                HashMap<String, LinkedList<ContactModel>> map = new HashMap<>();
                JSONArray json_contact = response.getJSONArray("data");
                String id = "contacts";
                for (int j = 0; j < json_contact.length(); j++) {
                    ContactModel contactModel = new ContactModel();
                    // Each required field is read with getString, so a missing field throws
                    // JSONException; that skips everything after it, including the cache refresh,
                    // and only dismisses the dialog.
                    contactModel.setContacts_department_id(json_contact.getJSONObject(j).getString("contacts_department_id"));
                    contactModel.setContacts_department_name(json_contact.getJSONObject(j).getString("contacts_department_name"));
                    contactModel.setContacts_id(json_contact.getJSONObject(j).getString("contacts_id"));
                    contactModel.setContacts_name(json_contact.getJSONObject(j).getString("contacts_name"));
                    contactModel.setContacts_phone(json_contact.getJSONObject(j).getString("contacts_phone"));
                    // name_spell is optional: a missing or empty value becomes "#", and any other
                    // value is upper-cased, so "zhang" and "Zhang" land in the same 'Z' section
                    // and compare alike in PinYinComparator.
                    String name_spell = json_contact.getJSONObject(j).optString("name_spell");
                    if (TextUtils.isEmpty(name_spell)) {
                        name_spell = "#";
                    } else {
                        name_spell = name_spell.toUpperCase();
                    }
                    // For "ZHANG" the key is 'Z'; for "3D" it is '3', which is not a letter and
                    // becomes '#'.
                    char key = name_spell.charAt(0);

                    if (!Character.isLetter(key)) {
                        key = '#';
                    }
                    String topKey = String.valueOf(key);
                    // The whole upper-cased spelling is stored, not only its first letter, because
                    // the comparator sorts on the full string.
                    contactModel.setContact_first_letter(name_spell);
                    LinkedList<ContactModel> contactModelList = map.get(topKey);
                    if (contactModelList == null) {
                        contactModelList = new LinkedList<>();
                        map.put(topKey, contactModelList);
                    }
                    contactModelList.add(contactModel);
                    // contactModels is not cleared here, so the parsed contacts go after whatever
                    // it already held.
                    this.contactModels.add(contactModel);
                }

                // The cached contacts are deleted only after the new response has been parsed.
                DBProbe.delet_contacts_all(id, mCtx);
                dismissWaitingDialog();
                // update db
                new MyThread(json_contact).start();

                // len is taken from the bucket map, one entry per section key, and sizes both
                // index arrays below.
                int len = map.size();
                ArrayList<String> list = new ArrayList<>(map.keySet());
                // Each key is one character, so these strings sort like the chars do elsewhere and
                // "#" comes ahead of "A".
                Collections.sort(list);
                for (String key : list) {

                    // The header placeholder carries the section key in its phone field; the
                    // adapter displays that text and pins the row.
                    ContactModel contactModel = new ContactModel();
                    contactModel.setContacts_phone(key);
                    adapter.mCustomers.add(contactModel);
                    LinkedList<ContactModel> contactModelList = map.get(key);
                    Collections.sort(contactModelList, mComparator);
                    adapter.mCustomers.addAll(contactModelList);
                }

                IndexNaviBar indexFrag = (IndexNaviBar) findViewById(R.id.index_navi_bar);

                String[] names = new String[len];
                int[] idxes = new int[len];
                // Same header offsets as in the other rebuilds: sections "#" with 1 contact, "A"
                // with 2 and "C" with 1 give idxes {0, 2, 5}.
                for (int j = 0, idx = 0; j < len; j++) {
                    String key = list.get(j);

                    names[j] = String.valueOf(key);
                    idxes[j] = idx;
                    LinkedList<ContactModel> arrayList = map.get(key);
                    idx += arrayList.size() + 1;
                }

                indexFrag.setIndices(names);
                indexFrag.setOnTouchListener(new IndexNavigator(mListView, idxes));
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
                dismissWaitingDialog();
            }

        } else {
            dismissWaitingDialog();

        }
    }

    /**
     * Shows the tapped contact's name, phone and department in the selection panel and keeps the
     * model as the panel's tag, which the tv_ok click reads back to build the activity result.
     */
    private void setChoiceToDistribute(ContactModel contactModel1) {
        View choice = findViewById(R.id.ll_choice);
        ((TextView) choice.findViewById(R.id.tv_item_contacts_name)).setText(contactModel1.getContacts_name());
        ((TextView) choice.findViewById(R.id.tv_item_contacts_phone)).setText(contactModel1.getContacts_phone());
        ((TextView) choice.findViewById(R.id.tv_item_contacts_addres)).setText(contactModel1.getContacts_department_name());
        choice.setTag(contactModel1);
    }

    /**
     * Serves mCustomers, a mixed list of header placeholders and contacts in display order;
     * PinnedSectionListView pins rows whose view type isItemViewTypePinned accepts.
     */
    class Adapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        /**
         * Filled only by the activity's rebuild code; positions handed to IndexNavigator refer to
         * indexes in this list.
         */
        private ArrayList<ContactModel> mCustomers = new ArrayList<>();

        @Override
        public int getCount() {
            return this.mCustomers.size();
        }

        @Override
        public Object getItem(int position) {
            return this.mCustomers.get(position);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // The view type picks the layout to inflate; since getViewTypeCount declares two
            // types, a recycled view passed in is expected to match the type at this position.
            int type = getItemViewType(position);
            boolean isPinned = isItemViewTypePinned(type);
            if (view == null) {
                if (isPinned)
                    view = getLayoutInflater().inflate(R.layout.item_customer_list_section_zunyuan, parent, false);
                else
                    view = getLayoutInflater().inflate(R.layout.item_listview_contacts_zunyuan, parent, false);
            }
            ContactModel customer = this.mCustomers.get(position);
            // The header layout's root is itself a TextView, showing the section letter stored in
            // the phone field.
            if (isPinned) {
                ((TextView) view).setText(customer.getContacts_phone());
            } else {
                ((TextView) view.findViewById(R.id.tv_item_contacts_addres)).setText(customer.getContacts_department_name());
                ((TextView) view.findViewById(R.id.tv_item_contacts_name)).setText(customer.getContacts_name());
                ((TextView) view.findViewById(R.id.tv_item_contacts_phone)).setText(customer.getContacts_phone());
            }
            // 以手机号作为标签，供点击时拨号使用
            view.setTag(customer.getContacts_phone());
            return view;
        }

        @Override
        public int getItemViewType(int position) {
            // A null name marks a header placeholder as type 1; rows with a name are type 0.
            return this.mCustomers.get(position).getContacts_name() == null ? 1 : 0;
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they change whenever the rows are rebuilt.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {

            return viewType == 1;
        }

    }

    /**
     * Orders contacts within a section by comparing their full stored spelling with
     * String.compareTo, which works by char code; "ZHANG" sorts before "ZHAO" because 'N' < 'O'.
     * Header placeholders never reach it, because they are added outside the sorted section lists.
     */
    static class PinYinComparator implements Comparator<ContactModel> {

        @Override
        public int compare(ContactModel lhs, ContactModel rhs) {
            return lhs.getContact_first_letter().compareTo(rhs.getContact_first_letter());
        }

    }

    /**
     * Rewrites the "contacts" table from the raw response array on a separate thread, so the
     * database work runs off the UI thread.
     */
    class MyThread extends Thread {
        private JSONArray mArray;

        public MyThread(JSONArray array) {
            mArray = array;
        }

        @Override
        public void run() {
            SQLiteDatabase db = new DBEditor(mCtx).open();
            // The delete and all inserts share one transaction and are committed together only
            // once setTransactionSuccessful has run; count is the number of rows removed.
            db.beginTransaction();
            int count = db.delete("contacts", null, null);
            final int length = mArray.length();
            Logs.logD("Update: " + count + " -> " + length);
            // One ContentValues is reused; each iteration puts the same five keys, so every insert
            // overwrites all values from the previous row.
            ContentValues values = new ContentValues();
            for (int i = 0; i < length; i++) {
                JSONObject object = mArray.optJSONObject(i);
                // Same spelling normalization as in onResponse, so rows read back from the cache
                // group and sort like freshly parsed ones.
                String name_spell = object.optString("name_spell");
                if (TextUtils.isEmpty(name_spell)) {
                    name_spell = "#";
                } else {
                    name_spell = name_spell.toUpperCase();
                }
                // optInt falls back to 0 when contacts_id is missing or cannot be read as an int,
                // whereas onResponse keeps it as a string.
                values.put("contact_id", object.optInt("contacts_id", 0));
                values.put("contact_name", object.optString("contacts_name"));
                values.put("contact_first_letter", name_spell);
                values.put("contact_phone", object.optString("contacts_phone"));
                values.put("contact_department_name", object.optString("contacts_department_name"));
                db.insert("contacts", null, values);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            Logs.logD("Upddate complete");
        }
    }
}
