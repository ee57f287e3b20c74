/*
 * Sends a request with the given method and parses the whole body with JSONTokener.nextValue, so
 * callers must cast the result. Any failure, a 4xx or 5xx answer included, is printed and gives
 * null.
 */
package com.teltavio.joanne.slots777.chinese.jackpot.sync;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONTokener;

public class JSONParser {

	public enum Type {
		GET
	}
	
	/**
	 * Returns the JSONArray or JSONObject that the URL answers with, or null when that fails.
	 */
	public Object getJSONfromUrl(String url, Type type) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(type.name());
			return new JSONTokener(UrlSync.read(connection)).nextValue();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
