/*
 * Wraps one named libGDX Preferences store with typed getters and setters for login, sound,
 * vibration and event-read settings. Every setter flushes at once, so each change is written out
 * before the setter returns.
 */
package com.ralvelio.jqkpro.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class MyPreferences {
	final String NAME = "com.game.vuabai88_2";
	private Preferences pref;

	public MyPreferences() {
		pref = Gdx.app.getPreferences(NAME);
	}

	public String getUsername() {
		// Returns an empty string when no username has been stored.
		return pref.getString("username");
	}

	public void putUsername(String username) {
		pref.putString("username", username);
		pref.flush();
	}
	public String getFBfanpage() {
		return pref.getString("fbfanpage");
	}

	public void putFBfanpage(String IDfbfanpage) {
		pref.putString("fbfanpage", IDfbfanpage);
		pref.flush();
	}
	public String getIDFBfanpage() {
		return pref.getString("IDfbfanpage");
	}

	public void putIDFBfanpage(String IDfbfanpage) {
		pref.putString("IDfbfanpage", IDfbfanpage);
		pref.flush();
	}
	public String getPassword() {
		return pref.getString("password");
	}

	public void putPassword(String username) {
		pref.putString("password", username);
		pref.flush();
	}
	public boolean getAmthanh(){
		// Sound and vibration default to off when they have never been set.
		return pref.getBoolean("amthanh", false);
	}
	public void putAmthanh(boolean amthanh) {
		pref.putBoolean("amthanh", amthanh);
		pref.flush();
	}
	public void putRung(boolean rung) {
		pref.putBoolean("rung", rung);
		pref.flush();
	}
	public boolean getRung(){
		return pref.getBoolean("rung", false);
	}
	/**
	 * The caller's id is used directly as the key, so it shares the key space with the fixed keys
	 * in this class.
	 */
	public void putReadEvent(String id,boolean isRead) {
		pref.putBoolean(id, isRead);
		pref.flush();
	}
	public int getTypeLogin() {
		// Returns 0 when no login type has been saved.
		return pref.getInteger("typelogin");
	}

	public void setTypeLogin(int num) {
		pref.putInteger("typelogin", num);
		pref.flush();
	}
	public boolean getSavePas() {
		// Unlike the other flags, this one defaults to true.
		return pref.getBoolean("savepas", true);
	}

	public void putSavePas(boolean savepas) {
		pref.putBoolean("savepas", savepas);
		pref.flush();
	}
	public boolean getReadEvent(String id) {
		return pref.getBoolean(id);
		
	}
}
