/*
 * Sends form posts and reads answer bodies for the sync classes. getUrlResponse builds the body
 * from name-value pairs, POSTs it and hands the connection to read, which JSONParser also uses for
 * its GET requests.
 */
package com.teltavio.joanne.slots777.chinese.jackpot.sync;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class UrlSync {

	/**
	 * POSTs the pairs form-encoded to the URL and returns the body of the answer.
	 */
	public String getUrlResponse(String url, List<NameValuePair> pairs) throws IOException {
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : pairs) {
			// The separator goes only between entries: two pairs give a=1&b=2, and an empty list
			// posts an empty body.
			if (form.length() > 0)
				form.append('&');
			// Names and values are URL-encoded as UTF-8, so a space becomes + and an & inside a
			// value becomes %26.
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		return read(connection);
	}
	
	static String read(HttpURLConnection connection) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
		StringBuilder body = new StringBuilder();
		String line;
		// readLine strips line breaks, so a body of several lines comes back joined into one; JSON
		// parsing does not need them.
		while ((line = reader.readLine()) != null)
			body.append(line);
		reader.close();
		return body.toString();
	}
}
