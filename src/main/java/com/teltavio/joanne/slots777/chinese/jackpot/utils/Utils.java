/*
 * Wraps the app's private preferences file, named after the package, with int, boolean and String
 * getters and setters. It also reads the device id from TelephonyManager. Each setter calls
 * commit, which writes synchronously, so a value is stored by the time the call returns.
 */
package com.teltavio.joanne.slots777.chinese.jackpot.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

public class Utils {

	private Context mContext;
	private SharedPreferences mPreferences;
	
	public Utils(Context context) {
		this.mContext = context;
		this.mPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}
	
	public int getPreference(String key, int defValue) {
		return mPreferences.getInt(key, defValue);
	}
	
	public void setPreference(String key, int value) {
		mPreferences.edit().putInt(key, value).commit();
	}
	
	public boolean getPreference(String key, boolean defValue) {
		return mPreferences.getBoolean(key, defValue);
	}
	
	public void setPreference(String key, boolean value) {
		mPreferences.edit().putBoolean(key, value).commit();
	}
	
	public String getPreference(String key, String defValue) {
		return mPreferences.getString(key, defValue);
	}
	
	public void setPreference(String key, String value) {
		mPreferences.edit().putString(key, value).commit();
	}
	
	/**
	 * In tests, Device.launch sets this id on the shadow TelephonyManager before the app starts.
	 */
	public String getIMEINo() {
		TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return manager.getDeviceId();
	}
}
