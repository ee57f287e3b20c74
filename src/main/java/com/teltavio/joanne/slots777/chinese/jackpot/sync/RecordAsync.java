/*
 * Registers or renames the player on the server. doInBackground posts the device id, a name and
 * the current credits, then decides success from the reply and updates Session. onPostExecute
 * shows the result in the name views when they were supplied. Session must be initialised before
 * execute, because every step reads or writes it.
 */
package com.teltavio.joanne.slots777.chinese.jackpot.sync;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavio.joanne.slots777.chinese.jackpot.utils.Session;
import com.teltavio.joanne.slots777.chinese.jackpot.utils.Utils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class RecordAsync extends AsyncTask<String, Void ,Boolean>{

	private Activity mActivity;
	private TextView mTextView;
	private EditText mEditText;
	
	public RecordAsync(Activity activity) {
		this.mActivity = activity;
	}
	
	public RecordAsync(Activity activity, TextView textView, EditText editText) {
		this.mActivity = activity;
		this.mTextView = textView;
		this.mEditText = editText;
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
	
		// Stays false unless one of the three reply checks below succeeds.
		boolean success = false;
		
		String name = null;
		// With no arguments the index throws and is caught, leaving name null. The stored name is
		// then sent and is never overwritten.
		try {
			name = params[0];
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			
			Player player = new Player();
			List<NameValuePair> nameValuePairs = player.mapPlayer(name == null ? Session.getName() : name, "" + Session.getCredits(), new Utils(mActivity).getIMEINo());
			
			String result = new UrlSync().getUrlResponse(Urls.getAllPlayersUrl(), nameValuePairs);
			
			JSONObject json = null;
			try {
				// A JSON reply that carries _id counts as success, and its id is stored. If
				// parsing fails, json stays null.
				json = new JSONObject(result);
				Session.setId(json.getString("_id"));
				if(name != null)
					Session.setName(name);
				success = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Second check: a message field containing 1. If json is null or has no message, the
			// catch falls back to a raw reply of exactly 1. A null reply makes that fallback
			// throw, and the outer catch absorbs it.
			try {
				if(json.getString("message").contains("1") && name != null) {
					Session.setName(name);
					success = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				if(result.equals("1") && name != null) {
					Session.setName(name);
					success = true;
				}
					
			}
			
			System.out.println("add player: " + result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		return success;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		
		// Only the three-argument constructor sets the views. Any false result, network failures
		// included, is shown as a taken name.
		if(mTextView != null) {
			
			if(!result) {
				
				mEditText.setError("Name already taken!");
				mEditText.requestFocus();
			} else {
				
				Toast.makeText(mActivity, "Player name updated!", Toast.LENGTH_LONG).show();
				
				mEditText.setVisibility(View.GONE);
	    		mTextView.setVisibility(View.VISIBLE);
	    		mTextView.setText(Session.getName());
	    		
			}
		}
	}
}
