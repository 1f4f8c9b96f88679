/*
 * Wraps one named SharedPreferences file with typed put and get overloads for String, boolean and
 * int values. The constructor opens the file in private mode (0) and creates one editor that every
 * put reuses; each get returns the stored value, or the given default when the key is absent.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.mylibs;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {

	String PREFS_NAME = "MySharedPreferences";
	SharedPreferences my_share;
	SharedPreferences.Editor editor;

	public MySharedPreferences(Context mContext) {
		my_share = mContext.getSharedPreferences(PREFS_NAME, 0);
		editor = my_share.edit();
	}

	public void put(String key, String values) {
		editor.putString(key, values);
		// commit writes synchronously before returning, so each put is on disk by the time the
		// call ends.
		editor.commit();
	}

	public void put(String key, boolean values) {
		editor.putBoolean(key, values);
		editor.commit();
	}

	public void put(String key, int values) {
		editor.putInt(key, values);
		editor.commit();
	}

	public String get(String key, String values_default) {
		return my_share.getString(key, values_default);
	}

	public boolean get(String key, boolean values_default) {
		return my_share.getBoolean(key, values_default);
	}

	public int get(String key, int values_default) {
		return my_share.getInt(key, values_default);
	}

}
