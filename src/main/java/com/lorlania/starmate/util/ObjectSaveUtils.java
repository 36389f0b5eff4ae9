/*
 * Saves Java-serialized objects in app-private files named by the key and reads them back. Write
 * and read failures are printed and swallowed. saveObject then returns normally, and getObject
 * returns null, the same result as a key never saved.
 */
package com.lorlania.starmate.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectSaveUtils {

	public static void saveObject(Context context, String key, Object obj) {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			// MODE_PRIVATE replaces any existing file of this name, so each key holds only the
			// last object saved.
			fos = context.openFileOutput(key, context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			// obj and everything it references must be Serializable, otherwise writeObject throws
			// and the exception is caught.
			oos.writeObject(obj);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static Object getObject(Context context, String key) {

		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = context.openFileInput(key);
			ois = new ObjectInputStream(fis);
			// The caller must cast the result back to the type that was saved.
			return ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
}
