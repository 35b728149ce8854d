package com.cydenex.ocen.util;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.genbundle.ContainerResourceBundle;

import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Cabecera de una petici&oacute;n: la conexi&oacute;n, el bundle de mensajes de error, el usuario,
 * perfil, idioma y pa&iacute;s con los que se ejecuta, el log y los datos de sesi&oacute;n.
 */
public class CenRqHeaderData {

	/** Bundle de mensajes que se carga cuando la cabecera se construye a partir de una petici&oacute;n. */
	private static final String _ERR_BUNDLE_BASE_NAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	public CenRqHeaderData() {
	}

	public CenRqHeaderData(Connection conn) {
		_conn = conn;
	}

	public CenRqHeaderData(Connection conn, User user, Profile profile, Language language, Country country) {
		_conn = conn;
		_user = user;
		_profile = profile;
		_language = language;
		_country = country;
	}

	/**
	 * Lee de la petici&oacute;n el usuario, perfil, idioma, pa&iacute;s y los datos de sesi&oacute;n, y carga el
	 * bundle de mensajes de error en el idioma de la petici&oacute;n.
	 */
	public CenRqHeaderData(Request request, Connection conn) throws InvalidRequest {
		this(request, conn, null, null);
		_errBundle = ResourceBundle.getBundle(_ERR_BUNDLE_BASE_NAME, getLocale());
	}

	/**
	 * Como el constructor de petici&oacute;n y conexi&oacute;n, pero con el bundle de mensajes dado.
	 */
	public CenRqHeaderData(Request request, Connection conn, ResourceBundle errBundle) throws InvalidRequest {
		this(request, conn, errBundle, null);
	}

	/**
	 * Como el constructor de petici&oacute;n y conexi&oacute;n, pero con el bundle de mensajes y el log dados.
	 */
	public CenRqHeaderData(Request request, Connection conn, ResourceBundle errBundle, Log log) throws InvalidRequest {
		_conn = conn;
		_user = request.getUser();
		_profile = request.getProfile();
		_language = request.getLanguage();
		_country = request.getCountry();
		try {
			_sessionId = request.getSessionId();
			_authorityId = request.getSessionAuthorityId();
		}
		catch (InvalidRequest e) {
			// Los datos de sesi&oacute;n son opcionales
		}
		_errBundle = errBundle;
		_log = log;
	}

	/**
	 * Cabecera de la petici&oacute;n de un servicio: su conexi&oacute;n, su bundle y los datos de su petici&oacute;n.
	 */
	public CenRqHeaderData(ExecuteObject object) throws CenBusinessRuleException, InvalidRequest {
		this(object.getRequest(), object.getConnection(), object.getBundle(), null);
	}

	/**
	 * @return el texto de la clave en el bundle de mensajes de error.
	 */
	public String getErrBundleString(String key) {
		return _errBundle.getString(key);
	}

	/**
	 * @return el texto de la clave en el bundle de mensajes de error con los argumentos sustituidos.
	 */
	public String getErrBundleString(String key, Object[] arguments) {
		if (_errBundle instanceof ContainerResourceBundle) {
			return ((ContainerResourceBundle) _errBundle).getString(key, arguments);
		}
		return MessageFormat.format(_errBundle.getString(key), arguments);
	}

	/** Cierto si est&aacute;n el usuario, el perfil, el idioma y el pa&iacute;s. */
	public boolean validateBasicUserInfo() {
		return _user != null && _profile != null && _language != null && _country != null;
	}

	/** Cierto si adem&aacute;s de los datos del usuario est&aacute;n la conexi&oacute;n y el bundle de mensajes. */
	public boolean validateBasicExecutionInfo() {
		return validateBasicUserInfo() && _conn != null && _errBundle != null;
	}

	/** Cierto si la cabecera tiene todo lo necesario para llamar al sistema de consultas: los datos del usuario y la conexi&oacute;n. */
	public boolean validateBasicQSInfo() {
		return validateBasicUserInfo() && _conn != null;
	}

	public Connection getConn() {
		return _conn;
	}

	public void setConn(Connection conn) {
		_conn = conn;
	}

	/** Olvida la conexi&oacute;n (una vez devuelta al pool). */
	public void setNullConn() {
		_conn = null;
	}

	public ResourceBundle getErrBundle() {
		return _errBundle;
	}

	public void setErrBundle(ResourceBundle errBundle) {
		_errBundle = errBundle;
	}

	public User getUser() {
		return _user;
	}

	public void setUser(User user) {
		_user = user;
	}

	public Profile getProfile() {
		return _profile;
	}

	public void setProfile(Profile profile) {
		_profile = profile;
	}

	public Language getLanguage() {
		return _language;
	}

	public void setLanguage(Language language) {
		_language = language;
	}

	public Country getCountry() {
		return _country;
	}

	public void setCountry(Country country) {
		_country = country;
	}

	/** @return el log de la cabecera, o el log general si no tiene uno propio. */
	public Log getLog() {
		return _log != null ? _log : Log.getInstance();
	}

	public void setLog(Log log) {
		_log = log;
	}

	public String getAuthorityId() {
		return _authorityId;
	}

	public void setAuthorityId(String authorityId) {
		_authorityId = authorityId;
	}

	public String getSessionId() {
		return _sessionId;
	}

	public void setSessionId(String sessionId) {
		_sessionId = sessionId;
	}

	public String getUpdateUser() {
		return _updateUser;
	}

	public void setUpdateUser(String updateUser) {
		_updateUser = updateUser;
	}

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	private Locale getLocale() {
		if (_language != null && _country != null
				&& _language.getLanguageCode() != null && _country.getCountryCode() != null) {
			return new Locale(_language.getLanguageCode(), _country.getCountryCode());
		}
		return Locale.getDefault();
	}

	private Connection _conn = null;
	private ResourceBundle _errBundle = null;
	private User _user = null;
	private Profile _profile = null;
	private Language _language = null;
	private Country _country = null;
	private Log _log = null;
	private String _authorityId = null;
	private String _sessionId = null;
	private String _updateUser = null;
}
