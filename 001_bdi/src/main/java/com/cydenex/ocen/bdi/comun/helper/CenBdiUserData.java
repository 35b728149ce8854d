/*
 * Holds a node, panel, action and flag as strings, plus trimmed copies of a user, country,
 * language and profile. String getters never return null: a null field becomes "" ("N" for the
 * flag) and is stored that way, and setters turn null into the same defaults. Object setters build
 * new objects copying only a few identifying values, so later changes to the argument do not reach
 * this holder.
 */
package com.cydenex.ocen.bdi.comun.helper;

import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;


public class CenBdiUserData {

	public String getNodo() {
		if (sNodo == null) {
			sNodo = new String("");
		}
		return sNodo;
	}

	public void setNodo(String _Nodo) {
		if (_Nodo != null) {
			sNodo = new String(_Nodo);
		} else
			sNodo = new String("");
	}

	public String getPanel() {
		if (sPanel == null) {
			sPanel = new String("");
		}
		return sPanel;
	}

	/**
	 * Has the same effect as setPanel.
	 */
	public void setpanel(String _Panel) {
		if (_Panel != null) {
			sPanel = new String(_Panel);
		} else
			sPanel = new String("");
	}
	
	public void setPanel(String _Panel) {
		if (_Panel != null) {
			sPanel = new String(_Panel);
		} else
			sPanel = new String("");
	}

	public String getAccion() {
		if (sAccion == null) {
			sAccion = new String("");
		}
		return sAccion;
	}

	public void setAccion(String _Accion) {

		if (_Accion != null) {
			sAccion = new String(_Accion);
		} else
			sAccion = new String("");
	}

	/**
	 * Falls back to "N" only if the field is null; it already starts as "N".
	 */
	public String getFlag() {
		if (sFlag == null) {
			sFlag = new String("N");
		}

		return sFlag;
	}

	public void setFlag(String _Flag) {
		if (_Flag != null) {
			sFlag = new String(_Flag);
		} else
			sFlag = new String("N");
	}
	
	public User getUser() {
		return _user;
	}
	
	/**
	 * Copies only id and name; u must not be null, since u.getId() is called on it.
	 */
	public void setUser(User u) {
		_user = new User();
		_user.setId(u.getId());
		_user.setName(u.getName());
	}
	
	public Country getCountry() {
		return _country;
	}
	
	/**
	 * Only the country code is carried over into the new object.
	 */
	public void setCountry(Country u) {
		_country = new Country();
		_country.setCountryCode(u.getCountryCode());
	}
	
	public Language getLanguage() {
		return _language;
	}
	
	public void setLanguage(Language u) {
		_language = new Language();
		_language.setLanguageCode(u.getLanguageCode());
	}
	
	public Profile getProfile() {
		return _profile;
	}
	
	/**
	 * Only the profile id is kept; the other profile values are not copied.
	 */
	public void setProfile(Profile u) {
		_profile = new Profile();
		_profile.setId(u.getId());
	}

	private String sNodo = null;
	private String sPanel = null;
	private String sAccion = null;
	private String sFlag = new String("N");
	private User _user = null;
	private Country _country = null;
	private Language _language = null;
	private Profile _profile = null;
	
}
