/*
 * Restores the player's identity for this device. It requests the players endpoint with the device
 * id appended and copies the first entry's _id and name into Session. Session must be initialised
 * beforehand.
 */
package com.teltavio.joanne.slots777.chinese.jackpot.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.teltavio.joanne.slots777.chinese.jackpot.utils.Session;
import com.teltavio.joanne.slots777.chinese.jackpot.utils.Utils;

import org.json.JSONArray;

public class RestoreAsync extends AsyncTask<Void, Void, Void>{

	private Utils mUtils;
	
	public RestoreAsync(Context context) {
		mUtils = new Utils(context);
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		
		try {
			JSONParser parser = new JSONParser();
			JSONArray json = (JSONArray) parser.getJSONfromUrl(Urls.getAllPlayersUrl()+"/"+mUtils.getIMEINo(), JSONParser.Type.GET);
			// An empty array makes getJSONObject(0) throw, which is caught, so nothing is stored.
			if(json != null) {
				String id = json.getJSONObject(0).getString("_id");
				String name = json.getJSONObject(0).getString("name");
				
				Session.setName(name);
				Session.setId(id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
