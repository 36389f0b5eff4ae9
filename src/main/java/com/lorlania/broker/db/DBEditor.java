/*
 * Reads and writes a per-account SQLite database created by DBHelper. open must run before any
 * query, because every other method uses mDb directly. Contacts are read either in full, with
 * phones decrypted, or through a LIKE search. Audio playback progress is kept per house/audio id
 * pair.
 */
package com.lorlania.broker.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.widget.Toast;

import com.lorlania.broker.bean.AudioDBModel;
import com.lorlania.broker.bean.ContactModel;
import com.lorlania.broker.tools.AES;
import com.lorlania.starmate.util.Account;

import java.util.ArrayList;
import java.util.List;

public class DBEditor {

	private SQLiteDatabase mDb;
	private Context mContext;
	private DBHelper dbHelper;

	public DBEditor(Context contet) {
		this.mContext = contet;
	}

	public SQLiteDatabase open() {

		// The account's phone number names the database file, so each account gets its own
		// database; with no phone, null is returned and mDb keeps its old value.
		String db_name = Account.getPhone();
		if (db_name == null || db_name.length() == 0) {
			return null;
		}
		dbHelper = new DBHelper(mContext, db_name, null);
		// If opening for writing throws, a read-only handle is tried, and inserts and updates on
		// it will then fail.
		try {
			mDb = dbHelper.getWritableDatabase();
		} catch (SQLiteException ex) {
			mDb = dbHelper.getReadableDatabase();
		}

		return mDb;
	}

	public long deleteAllData(String Table_name) {
		// A null where-clause deletes every row, and the deleted-row count is returned.
		return mDb.delete(Table_name, null, null);
	}

	public void close() {
		if (mDb != null) {
			mDb.close();
			mDb = null;
		}
	}

	public List<ContactModel> queryAllData_contacl_list() {
		// 实例化一个Cursor,方便对数据库查询的访问

		Cursor results = mDb.query("contacts", new String[] { "contact_id", "contact_name", "contact_first_letter",
				"contact_phone", "contact_department_name", "contact_role_number", "update_at" }, null, null, null,
				null, null);

		// 调用ConvertToContactModel(Cursor cursor)这个方法将Cursor里的数据转换成ContactModel类型的List对象，并返回到调用者
		List<ContactModel> list = ConvertToContactModel(results);
		results.close();
		return list;
	}

	private List<ContactModel> ConvertToContactModel(Cursor cursor) {
		// 获取Cursor的行数，也就是有多少条数据
		int result_counts = cursor.getCount();
		// No rows gives null, not an empty list.
		if (result_counts == 0 || !cursor.moveToFirst()) {
			return null;
		}
		List<ContactModel> list = new ArrayList<ContactModel>();
		// 将Cursor中的表列索引分别赋值给相对于列的变量
		for (int i = 0; i < result_counts; i++) {

			ContactModel contactinfo = new ContactModel();

			// The department id gets the contact_id value, so it always equals the contact id.
			contactinfo.setContacts_department_id(cursor.getInt(cursor.getColumnIndex("contact_id")) + "");
			contactinfo.setContacts_department_name(cursor.getString(cursor.getColumnIndex("contact_department_name")));

			contactinfo.setContacts_id(cursor.getInt(cursor.getColumnIndex("contact_id")) + "");
			contactinfo.setContacts_name(cursor.getString(cursor.getColumnIndex("contact_name")));
			contactinfo.setContact_first_letter(cursor.getString(cursor.getColumnIndex("contact_first_letter")));

			try {
				// Phones are stored AES-encrypted; if decryption fails, a toast shows code 10001
				// and the contact is still added, with no phone set.
				contactinfo.setContacts_phone(AES.decrypt(cursor.getString(cursor.getColumnIndex("contact_phone"))));
			} catch (Exception e) {
				Toast.makeText(mContext, "请联系客服，错误代码   10001", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
			list.add(contactinfo);

			cursor.moveToNext();
		}

		return list;

	}

	public List<ContactModel> select_contacts_list(String wherestr) {

		Cursor myCursor = null;
		try {
			// 关键字作为绑定参数传入，避免拼接进SQL
			String value = String.valueOf(wherestr);
			// The term is bound four times: name, phone and department match anywhere, and the
			// first-letter column matches only as a prefix, so "zh" matches letters starting with
			// "zh". A null term becomes the string "null" through String.valueOf.
			myCursor = mDb.rawQuery(
					"select * from contacts where contact_name like ? "
							+ "or contact_phone like ? "
							+ "or contact_first_letter like ? "
							+ "or contact_department_name like ?",
					new String[] { "%" + value + "%", "%" + value + "%", value + "%", "%" + value + "%" });

		} catch (Exception e) {
			e.printStackTrace();
		}

		// If rawQuery threw, myCursor is null and an empty list comes back.
		List<ContactModel> list = ConvertToContacts(myCursor);
		if (myCursor != null) {
			myCursor.close();
		}
		return list;
	}

	private List<ContactModel> ConvertToContacts(Cursor cursor) {
		// Cursor中的列索引，以contact_为列名的前缀对应表字段
		List<ContactModel> list = new ArrayList<ContactModel>();

		if (cursor == null) {
			return list;
		}

		int result_counts = cursor.getCount();
		// An empty result gives null, while a missing cursor gives an empty list.
		if (result_counts == 0 || !cursor.moveToFirst()) {
			return null;
		}
		// 将Cursor中的表列索引分别赋值给相对于列的变量
		for (int i = 0; i < result_counts; i++) {

			ContactModel contactinfo = new ContactModel();

			contactinfo.setContacts_name(cursor.getString(cursor.getColumnIndex("contact_name")));
			contactinfo.setContacts_department_name(cursor.getString(cursor.getColumnIndex("contact_department_name")));
			contactinfo.setContact_first_letter(cursor.getString(cursor.getColumnIndex("contact_first_letter")));
			try {
				// Here the phone is copied as stored, with no AES.decrypt step.
				contactinfo.setContacts_phone(cursor.getString(cursor.getColumnIndex("contact_phone")));
			} catch (Exception e) {
				e.printStackTrace();
			}
			contactinfo.setContacts_id(cursor.getString(cursor.getColumnIndex("contact_id")));
			list.add(contactinfo);

			cursor.moveToNext();
		}

		return list;

	}

	public long insertAudioRecord(String houseId, String audioId, int currentTime, int totalTime) {
		ContentValues values = new ContentValues();
		values.put("house_id", houseId);
		values.put("audio_id", audioId);
		values.put("current_time", currentTime);
		values.put("total_time", totalTime);
		return mDb.insert("callAudioStatus", null, values);
	}

	public long updateAudioRecord(String houseId, String audioId, int currentTime, int totalTime) {
		ContentValues values = new ContentValues();
		values.put("current_time", currentTime);
		values.put("total_time", totalTime);
		String[] strs = { houseId, audioId };
		// Returns how many rows were changed; DBProbe takes 0 to mean no record exists yet.
		return mDb.update("callAudioStatus", values, "house_id=? AND audio_id=?", strs);
	}

	public long deleteAudioRecord(String houseId, String audioId) {
		String[] strs = { houseId, audioId };
		return mDb.delete("callAudioStatus", "house_id=? AND audio_id=?", strs);
	}

	public AudioDBModel queryAudioRecord(String houseId, String audioId) {
		Cursor cursor = mDb.rawQuery("select * from  callAudioStatus  where house_id=? and audio_id=?", new String[] {
				houseId, audioId });
		// The loop body returns on its first pass, so only the first matching row is read.
		while (cursor.moveToFirst()) {
			AudioDBModel model = new AudioDBModel();
			model.house_id = cursor.getString(cursor.getColumnIndex("house_id"));
			model.audio_id = cursor.getString(cursor.getColumnIndex("audio_id"));
			model.current_time = cursor.getInt(cursor.getColumnIndex("current_time"));
			model.total_time = cursor.getInt(cursor.getColumnIndex("total_time"));
			cursor.close();
			return model;
		}
		cursor.close();
		return null;
	}
}
