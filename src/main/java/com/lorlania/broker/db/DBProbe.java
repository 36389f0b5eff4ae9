/*
 * Static entry points that wrap one shared DBEditor, created on first use from the first Context
 * passed in and reused after that. Each method opens the database, runs one operation and closes
 * it, so no handle stays open between calls.
 */
package com.lorlania.broker.db;

import android.content.Context;
import android.widget.Toast;

import com.lorlania.broker.bean.AudioDBModel;
import com.lorlania.broker.bean.ContactModel;

import java.util.ArrayList;
import java.util.List;

public class DBProbe {

	private static DBEditor dbEditor ;
    //共用
	public static void delet_contacts_all(String table_name, Context context) {

		if (dbEditor == null) {
			dbEditor = new DBEditor(context);
		}
		dbEditor.open();
		dbEditor.deleteAllData(table_name);
		dbEditor.close();

	}
	//contacts
	public static List<ContactModel> queryAllData_contacl_list(Context context) {

		if (dbEditor == null) {
			dbEditor = new DBEditor(context);
		}
		dbEditor.open();	
		List<ContactModel> c = dbEditor.queryAllData_contacl_list();
		dbEditor.close();
		return c;	
	}
	public static List<ContactModel> queryData_contacts_list(Context context,String wherestr) {
		List<ContactModel> contacts_list = new ArrayList<ContactModel>();
		if (dbEditor == null) {
			dbEditor = new DBEditor(context);
		}
		dbEditor.open();	
		List<ContactModel> c = dbEditor.select_contacts_list(wherestr);

		// select_contacts_list returns null when nothing matched; that case shows a toast, and the
		// caller still gets an empty list, never null.
		if (c == null) {
			Toast.makeText(context, "查询无结果", Toast.LENGTH_LONG).show();
		} else {
			contacts_list.addAll(c);
		}
		dbEditor.close();
		return contacts_list;
	}
	
	//call up audio
	public static void saveAudioProgress(Context context,String houseId,String audioId,int currentTime,int totalTime) {
		if (dbEditor == null) {
			dbEditor = new DBEditor(context);
		}
		dbEditor.open();
		// Acts as an upsert: zero updated rows means no row exists for this house/audio pair yet,
		// so one is inserted.
		if (dbEditor.updateAudioRecord(houseId, audioId, currentTime, totalTime)==0) {
			dbEditor.insertAudioRecord(houseId, audioId, currentTime, totalTime);
		}
		dbEditor.close();
	}

	public static void deleteAudioRecord(Context context,String houseId,String audioId) {
		if (dbEditor == null) {
			dbEditor = new DBEditor(context);
		}
		dbEditor.open();
		dbEditor.deleteAudioRecord(houseId, audioId);
		dbEditor.close();
	}
	
	/**
	 * Returns null when no progress is stored for the pair.
	 */
	public static AudioDBModel getAudioRecord(Context context,String houseId,String audioId) {
		if (dbEditor == null) {
			dbEditor = new DBEditor(context);
		}
		dbEditor.open();
		AudioDBModel c = dbEditor.queryAudioRecord(houseId, audioId);
		dbEditor.close();
		return c;
	}
}
