package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Builds the CenRqHeaderData that helpers receive, from a batch session object, from an execute
 * object, or from a configuration node with a new pooled connection.
 */
public class CenEmiResultHelper {

	// Constantes
	private static final String USER_NAME = "userName";
	private static final String LANGUAGE_CODE = "languageCode";
	private static final String COUNTRY_CODE = "countryCode";
	private static final String USER_ID = "userId";
	private static final String PROFILE_ID = "profileId";
	private static final String PROFILE = "dbProfile";
	private static final String EMI_INTERFACE_TRADING = "ocen.emi.CenEmiInterfaceTrading";

	/***************************************************************************
	 * Rellena el objeto cabecera con la conexión y los datos de sesión.
	 * 
	 * @param request :
	 * @param object :
	 * @throws SQLException
	 **************************************************************************/
	public static void createObjectRequest(CenRqHeaderData request, CenEmiBatchSessionObject object)
			throws SQLException {
		// Reuses the session object's connection, which stays with the caller. Unlike
		// initializeRq, no session id is set.
		request.setConn(object.getConnection());
		request.setUser(object.getSession().getUser());
		request.setLanguage(object.getSession().getLanguage());
		request.setProfile(object.getSession().getProfile());
		request.setCountry(object.getSession().getCountry());
		request.setErrBundle(object.getResourceBundle());

	}

	/***************************************************************************
	 * Rellena el objeto cabecera con la conexión y los datos de sesión.
	 * 
	 * @param request :
	 * @param object :
	 * @throws SQLException
	 *
	 **************************************************************************/
	public static void createObjectRequest(CenRqHeaderData request, ExecuteObject object)
			throws SQLException, CenBusinessRuleException {
		// Same copy for an online transaction. The connection and the bundle come from the execute
		// object rather than being opened or loaded here.
		request.setConn(object.getConnection());
		request.setUser(object.getSession().getUser());
		request.setLanguage(object.getSession().getLanguage());
		request.setProfile(object.getSession().getProfile());
		request.setCountry(object.getSession().getCountry());
		request.setErrBundle(object.getBundle());
	}

	/***************************************************************************
	 * Obtiene el bundle e inicializa el objeto que lleva los datos comunes para los segmentador.
	 * 
	 * @param className : Nombre de la clase
	 * @param nodeName : Nombre del nodo
	 * @return : Objeto con los datos necesarios para las llamadas de los segmentador
	 * @throws SQLException
	 **************************************************************************/
	public static CenRqHeaderData initializeRq(String className, String nodeName)
			throws SQLException {
		Pool dbPool = null;
		ResourceBundle errorBundle = null;
		Session session = null;
		Connection conn = null;
		User user = null;
		Profile profile = null;
		Method method = null;
		Country country = null;
		Language language = null;
		CenRqHeaderData rq = null;
		String strUserName = null;
		String strLanguage = null;
		String strCountry = null;
		String userId = null;
		String profileId = null;
		String profileDB = null;

		// All header data comes from the node's properties, and dbProfile names the pool used for
		// the connection.
		strUserName = Properties_helper.getPropertyFromNode(nodeName, USER_NAME);
		strLanguage = Properties_helper.getPropertyFromNode(nodeName, LANGUAGE_CODE);
		strCountry = Properties_helper.getPropertyFromNode(nodeName, COUNTRY_CODE);
		userId = Properties_helper.getPropertyFromNode(nodeName, USER_ID);
		profileId = Properties_helper.getPropertyFromNode(nodeName, PROFILE_ID);
		profileDB = Properties_helper.getPropertyFromNode(nodeName, PROFILE);


		// Se crea la conexión.
		dbPool = Pool.getInstance();
		conn = dbPool.getConnection(profileDB, className);
		// Autocommit is off, so the caller must commit and free the connection to the pool.
		conn.setAutoCommit(false);

		// parámetros para la sesión header.
		user = new User();
		// userId and profileId must be numeric. A missing or non-numeric value throws
		// NumberFormatException.
		user.setId(Long.parseLong(userId));
		user.setName(strUserName);
		country = new Country();
		country.setCountryCode(strCountry);
		language = new Language();
		language.setLanguageCode(strLanguage);
		profile = new Profile();
		profile.setId(Long.parseLong(profileId));
		method = new Method();
		method.setMethodName(nodeName);
		session = new Session(user, country, language, profile, method);

		// bundle de errores.
		errorBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenEmiResourceBundle", new Locale(language
						.getLanguageCode(), country.getCountryCode()));

		// Rellenamos los valores necesarios
		// Cramos un objeto RqHeaderData para poder encapsular los datos
		// y pasar la información al helper de la transacción
		rq = new CenRqHeaderData();
		rq.setConn(conn);
		rq.setCountry(country);
		rq.setErrBundle(errorBundle);
		rq.setLanguage(language);
		rq.setProfile(profile);
		rq.setUser(user);
		// The session id is taken from the Session built above, not from any request.
		rq.setSessionId(session.getSessionId());

		return rq;
	}

	/***************************************************************************
	 * Obtiene el bundle e inicializa el objeto que lleva los datos comunes para los segmentador.
	 * 
	 * @param className : Nombre de la clase
	 * @return : Objeto con los datos necesarios para las llamadas de los segmentador
	 * @throws SQLException
	 **************************************************************************/
	public static CenRqHeaderData initializeRq(String className) throws SQLException {
		Pool dbPool = null;
		ResourceBundle errorBundle = null;
		Session session = null;
		Connection conn = null;
		User user = null;
		Profile profile = null;
		Method method = null;
		Country country = null;
		Language language = null;
		CenRqHeaderData rq = null;
		String strUserName = null;
		String strLanguage = null;
		String strCountry = null;
		String userId = null;
		String profileId = null;
		String profileDB = null;

		// Same steps as the overload above with the node fixed to EMI_INTERFACE_TRADING, so a
		// change to one should be made in both.
		strUserName = Properties_helper.getPropertyFromNode(EMI_INTERFACE_TRADING, USER_NAME);
		strLanguage = Properties_helper.getPropertyFromNode(EMI_INTERFACE_TRADING, LANGUAGE_CODE);
		strCountry = Properties_helper.getPropertyFromNode(EMI_INTERFACE_TRADING, COUNTRY_CODE);
		userId = Properties_helper.getPropertyFromNode(EMI_INTERFACE_TRADING, USER_ID);
		profileId = Properties_helper.getPropertyFromNode(EMI_INTERFACE_TRADING, PROFILE_ID);
		profileDB = Properties_helper.getPropertyFromNode(EMI_INTERFACE_TRADING, PROFILE);


		// Se crea la conexión.
		dbPool = Pool.getInstance();
		conn = dbPool.getConnection(profileDB, className);
		conn.setAutoCommit(false);

		// parámetros para la sesión header.
		user = new User();
		user.setId(Long.parseLong(userId));
		user.setName(strUserName);
		country = new Country();
		country.setCountryCode(strCountry);
		language = new Language();
		language.setLanguageCode(strLanguage);
		profile = new Profile();
		profile.setId(Long.parseLong(profileId));
		method = new Method();
		// The method name is the node name, as in the other overload.
		method.setMethodName(EMI_INTERFACE_TRADING);
		session = new Session(user, country, language, profile, method);

		// bundle de errores.
		errorBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenEmiResourceBundle", new Locale(language
						.getLanguageCode(), country.getCountryCode()));

		// Rellenamos los valores necesarios
		// Cramos un objeto RqHeaderData para poder encapsular los datos
		// y pasar la información al helper de la transacción
		rq = new CenRqHeaderData();
		rq.setConn(conn);
		rq.setCountry(country);
		rq.setErrBundle(errorBundle);
		rq.setLanguage(language);
		rq.setProfile(profile);
		rq.setUser(user);
		rq.setSessionId(session.getSessionId());

		return rq;
	}
}
