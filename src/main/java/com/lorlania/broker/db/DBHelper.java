/*
 * Builds each account's SQLite schema at version 108 and moves older files forward. onCreate makes
 * all ten tables on a fresh file. onUpgrade adds the call_log columns that were introduced at
 * versions 107 and 108. The database name passed in comes from DBEditor.
 */
package com.lorlania.broker.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Passed to SQLiteOpenHelper; a file stored with a lower version triggers onUpgrade.
	 */
	private static final int VERSION = 108;
	/**
	 * Version that added call_log.public_customer.
	 */
	private static final int VERSION_PUBLIC_CUSTOMER = 107;
	/**
	 * Version that added call_log.call_from and call_log.contact_id.
	 */
	private static final int VERSION_CONTACT_ID = 108;
	private static final int BASE_VERSION = 106;
	private SQLiteDatabase.CursorFactory mFactory;
	private String mTablename;
	private String mDbname;
	private SQLiteDatabase mDb;
	private Context mContext;
	
	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory, VERSION);
		mDbname = name;
		mContext = context;
		mFactory = factory;
	}

	public void closeDb() {
		if (mDb != null) {
			mDb.close();
			mDb = null;
		}
	}

	private String custorm_table_sql = "CREATE TABLE customers (contact_id integer primary key, customer_id text, customer_name text, customer_name_letter text, customer_phone text, customer_avatar text, customer_status text, customer_requirement_type text, customer_intention_level text, customer_follow_step text, customer_follow_time integer, customer_look_time integer, customer_appointment_time integer, customer_group_id text, update_at integer, broker_name text, broker_id text,record_num integer, confirm_num integer, callin_num integer, callout_num integer, flyer_num integer, interview_num integer, reception_num integer, seeing_num integer, seen_num integer, signing_num integer, maintain_num integer);";

	private String latestCallRecords_table_sql = "CREATE TABLE latestCallRecords (called_id integer primary key , called_name text not null, called_phone text not null, called_avatar text not null, called_type text not null, called_duration text, called_start_call_time text, called_begin_talk_time text, called_end_time text, called_isHasProbed text, called_server_end_time text);";

	private String callRecords_table_sql = "CREATE TABLE callRecords (called_id integer primary key , called_name text not null, called_phone text not null, called_avatar text not null, called_type text not null, called_duration text not null, called_start_call_time text, called_begin_talk_time text, called_end_time text, called_isHasProbed text, called_server_end_time text );";

	private String contacts_table_sql = "CREATE TABLE contacts (contact_id integer primary key , contact_name text , contact_first_letter text , contact_phone text , contact_department_name text, contact_role_number text, update_at text);";

	private String department_table_sql = "CREATE TABLE department (broker_id integer primary key , department_community_id text not null, department_area_id text not null);";

	/**
	 * No primary key; a row is identified by house_id plus audio_id in DBEditor's where-clauses.
	 * The update-then-insert in DBProbe keeps one row per pair.
	 */
	private static final String CALLAUDIOSTATUS_TABLE_SQL = "CREATE TABLE callAudioStatus(house_id\t  text not null, "
			+ "audio_id        text not null, " 
			+ "current_time     integer not null, " + "total_time   integer not null);";

	private static final String HOUSE_PIC_TABLE_SQL = "CREATE TABLE upload_house_pic(house_id\t  text not null, "
			+ "file        text not null, " + "type_id     text not null, " + "thumbnail   blob, " + "house_name  text, "
			+ "house_info  text, " + "network     integer, " + "state       integer, " + "msg         text, "
			+ "task_id     integer not null, " + "create_time integer " + ");";

	/**
	 * date_time is unique, so a second insert with the same date_time fails. Fresh files already
	 * get public_customer, call_from and contact_id here, which onUpgrade adds only to older
	 * files.
	 */
	private static final String CALL_LOG_SQL = "CREATE TABLE call_log(call_id integer, " + "phone text not null, "
			+ "start_time integer not null, " + "offhook_time integer, " + "end_time integer, " + "date_time integer unique, "
			+ "duration integer, " + "local_time integer, " + "server_time integer, " + "follow_time integer, "
			+ "probe_time integer," + "read_fail_count integer," + "public_customer BOOLEAN DEFAULT 0,"+"call_from integer DEFAULT 0,"+"contact_id text DEFAULT null" + ");";

	private static final String NOTIFICATION_SQL = "CREATE TABLE notification(id text, " + "date integer, "
			+ "notify integer, " + "name text, " + "message text," + "notify_at integer," + "read_at integer,"
			+ "ct_id text" + ");";

	private static final String UPDATA_RECORD_DATA = "CREATE TABLE callparams(c_call_uuid\t  text not null, "
			+ "r_duration        text not null, " + "c_duration     text not null, " + "c_connect_time   text not null, "
			+ "c_hangup_time  text not null );";

	/**
	 * Runs only when the database file does not exist yet, creating every table at VERSION.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(custorm_table_sql);
		db.execSQL(callRecords_table_sql);
		db.execSQL(contacts_table_sql);
		db.execSQL(department_table_sql);
		db.execSQL(latestCallRecords_table_sql);
		db.execSQL(HOUSE_PIC_TABLE_SQL);
		db.execSQL(CALL_LOG_SQL);
		db.execSQL(NOTIFICATION_SQL);
		db.execSQL(UPDATA_RECORD_DATA);
		db.execSQL(CALLAUDIOSTATUS_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldver, int newver) {
		
		if (oldver < VERSION_PUBLIC_CUSTOMER) {
			db.execSQL("ALTER TABLE call_log ADD COLUMN public_customer BOOLEAN DEFAULT 0;");
			oldver = VERSION_PUBLIC_CUSTOMER;
		}
		
		if (oldver < VERSION_CONTACT_ID) {
			db.execSQL("ALTER TABLE call_log ADD COLUMN call_from text DEFAULT 0;");
			db.execSQL("ALTER TABLE call_log ADD COLUMN contact_id text DEFAULT null;");
		}
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
