package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsuSyp;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Application: Common Gestion BDI
 *
 * Form: CenBdiUserHelper Description: Helper class for the user BDI entity
 *
 */
public class CenBdiUserHelper {

	public static Vector getUsersN_S(Connection conn, CenBdiUserData datos)
			throws GcqsQuerySystemException, SQLException
	{

		Vector vResultado = new Vector();
		GcqsQuerySystem querySystem = null;
		ResultSet rset = null;
		String sMethodName = null;

		try {
			if (datos.getFlag().compareTo("N") == 0)
				sMethodName = new String("CENBDI_COMUN_CONSULTA_USU_N");
			else if (datos.getFlag().compareTo("S") == 0)
				sMethodName = new String("CENBDI_COMUN_CONSULTA_USU_S");
			else // El flag no es valido
				return vResultado;

			Vector vecResults = new Vector();
			Vector vecArgsList = new Vector();
			Vector vecArgs = new Vector();
			Vector vecAux = new Vector();
			String sUser = null;
			String sNodo = null;
			String sPanel = null;
			String sAccion = null;

			sNodo = new String(datos.getNodo());

			if (datos.getFlag().compareTo("N") == 0)
				sUser = Long.toString(datos.getUser().getId());

			sPanel = new String(datos.getPanel());
			sAccion = new String(datos.getAccion());

			vecArgs.addElement(sNodo);
			if (datos.getFlag().compareTo("N") == 0)
				vecArgs.addElement(sUser);
			vecArgs.addElement(sPanel);
			vecArgs.addElement(sAccion);
			vecArgsList.addElement(vecArgs);

			querySystem = new GcqsQuerySystem(sMethodName,
					vecArgsList,
					datos.getUser().getId(),
					datos.getUser().getName(),
					datos.getProfile().getId(),
					datos.getLanguage().getLanguageCode(),
					datos.getCountry().getCountryCode());

			querySystem.setConnection(conn);
			querySystem.execute();
			vecResults = querySystem.getResults();
			int itam = vecResults.size();

			if (itam == 1)
			{
				vecAux = (Vector) vecResults.elementAt(0);
				rset = (ResultSet) vecAux.elementAt(1);

				while (rset.next())
				{
					if (rset.getLong("USERID")!=0)
					{
						vResultado.addElement(new Long((new String("") + rset.getLong("USERID"))));
					}
				}
			}
		}
		catch (SQLException e)
		{
			throw e;
		}
		finally
		{
			try{
				if (rset != null)
				{
					rset.close();
				}

				if ( querySystem != null)
				{
					querySystem.closeStatements();
				}
			}
			catch(SQLException e){
				throw e;
			}
		}

		return vResultado;
	} // GetUsersN_S

	public static Vector getUsers_SYP(Connection conn, CenBdiUserData datos,long lEntrada)
			throws GcqsQuerySystemException, SQLException
	{

		Vector vResultado = new Vector();
		GcqsQuerySystem querySystem = null;
		ResultSet rset = null;
		String sMethodName = null;

		try {
				sMethodName = new String("CENBDI_COMUN_CONSULTA_USU_DESC_SYP");

			Vector vecResults = new Vector();
			Vector vecArgsList = new Vector();
			Vector vecArgs = new Vector();
			Vector vecAux = new Vector();
			String sNodo = null;

			sNodo = new String(datos.getNodo());

			vecArgs.addElement(String.valueOf(lEntrada));
			vecArgs.addElement(sNodo);
			vecArgsList.addElement(vecArgs);

			querySystem = new GcqsQuerySystem(sMethodName,
					vecArgsList,
					datos.getUser().getId(),
					datos.getUser().getName(),
					datos.getProfile().getId(),
					datos.getLanguage().getLanguageCode(),
					datos.getCountry().getCountryCode());

			querySystem.setConnection(conn);
			querySystem.execute();
			vecResults = querySystem.getResults();
			int itam = vecResults.size();

			if (itam == 1)
			{
				vecAux = (Vector) vecResults.elementAt(0);
				rset = (ResultSet) vecAux.elementAt(1);

				while (rset.next())
				{
					if (rset.getLong("USERID")!=0)
					{
						vResultado.addElement(new Long((new String("") + rset.getLong("USERID"))));
					}
				}
			}
		}
		catch (SQLException e)
		{
			throw e;
		}
		finally
		{
			try{
				if (rset != null)
				{
					rset.close();
				}

				if ( querySystem != null)
				{
					querySystem.closeStatements();
				}
			}
			catch(SQLException e){
				throw e;
			}
		}

		return vResultado;
	} // GetUsersSYP


	public static User login(
			String szUserName,
			String szPassword,
			Connection conn,
			ResourceBundle errorBundle)
			throws CenBusinessRuleException {

		String szWhere = null;
		Vector vSalUser = null;
		User usuario = new User();
		boolean lanzaError = false;

		final Log _logInstance = Log.getInstance();

		try {
			szWhere = "LOGIN_NAME = '" + escapeSql(szUserName) + "' AND PASSWORD = '" + escapeSql(szPassword) + "'";

			// Missing parameters are an error
			if( szUserName == null || szPassword == null ) {
				lanzaError = true;
			}

			vSalUser = GcssUser.search(conn, szWhere, "");

			if(vSalUser != null && vSalUser.size()>0 ) {
				usuario.setName( szUserName );
				usuario.setId( ((GcssUser)vSalUser.elementAt(0)).getUserId() );

			} else {
				lanzaError = true;
			}

		} catch( SQLException e ) {
			_logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");

			lanzaError = true;
		}

		if(lanzaError) {
			_logInstance.error(
			 	"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error: got error in User login.");

			throw new CenBusinessRuleException(
			 	-100,
			    "ErrorUserNotValid",
			    errorBundle.getString("ErrorUserNotValid"));
		}

		return usuario;
	}

	/**
	 * Doubles single quotes so the value can be used inside an SQL string literal
	 * @param value value to escape (may be null)
	 * @return escaped value, or null if value is null
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public static String getName(Connection conn, String szUserId) {

		long llUserId = -1;
		String strNameUser = null;
		GcssUser vUser = null;

		try {
			llUserId = Long.parseLong(szUserId);
			vUser = GcssUser.read(conn, llUserId);
			if(vUser == null) {
				strNameUser = "";
			} else {
				strNameUser = vUser.getName();
			}

		} catch(NumberFormatException ne) {
			strNameUser = "";
		} catch(SQLException e) {
			strNameUser = "";
		}

		return strNameUser;
	}

	/**
	 * Check if user has configured a profile in SYP
	 *
	 * @param conn connection to the DB
	 * @param lUserId Id of the user to search
	 *
	 * @return true if user has profile assigned
	 *
	 * @throws SQLException
	 */
	public static boolean hasProfile(Connection conn, long lUserId)
			throws SQLException {

		boolean bResult = false;

		bResult = !CenbdtConfigUsuSyp.search(conn, "USER_ID = " + lUserId, null).isEmpty();

		return bResult;
	}

	/**
	 * Check if the user are a implanter
	 *
	 * @param conn connection to the DB
	 * @param lUserId user id
	 * @return true if the user is an implanter
	 * @throws SQLException
	 */
	public static boolean isImplanter(Connection conn, long lUserId)
			throws SQLException {

		boolean bResult = false;
		StringBuffer sbWhere = new StringBuffer();

		sbWhere.append("USER_ID = ");
		sbWhere.append(lUserId);
		sbWhere.append(" AND ID_PERFIL_NODE IN");
		sbWhere.append(" (SELECT ID_PERFIL_NODE FROM CENBDT_SYP_PERFIL_NODE WHERE ID_PERFIL IN");
		sbWhere.append(" (SELECT ID_PERFIL FROM CENBDT_SYP_PERFIL WHERE ES_IMPLANTADOR = 1))");

		bResult = !CenbdtConfigUsuSyp.search(conn, sbWhere.toString(), null).isEmpty();

		return bResult;
	}


	/**
	 * Search an user into CenbdtCorreoElectronico table using e-mail.
	 * Search by COD_USUARIO fields and return the first one found
	 * The address isn't private
	 * @param conn connection to the DB
	 * @param email email address to make the search
	 * @return the user id found by the email. The first one found is returned.
	 * @throws SQLException
	 */
	public static long findUserFromMail(Connection conn, String email)
	 		throws SQLException
	 {
		StringBuffer sbWhere = new StringBuffer();
		List<GcssUser> lstUser = null;
		long lUserId = -1;

		sbWhere.append("LOGIN_NAME IN (");
		sbWhere.append(" SELECT COD_USUARIO FROM  CENBDT_CORREO_ELECTRONICO");
		sbWhere.append(" WHERE PRIVADO = 'N' AND LOWER(DIRECCION_CORREO) = '");
		sbWhere.append(escapeSql(String_helper.nullToEmpty(email).toLowerCase().trim()));
		sbWhere.append("')");

		lstUser = GcssUser.search(conn, sbWhere.toString(), null);

		if(!lstUser.isEmpty()) {
			lUserId = lstUser.get(0).getUserId();
		}

		return lUserId;
	}

	/**
	 * Search for the user locale
	 * @param conn connection to the DB
	 * @param lUserId user id to search
	 * @param bReturnDefault if true returns default DB locale if user hasn't locale configured
	 * @return locale selected by the user
	 * @throws SQLException
	 */
	public static Locale getUserLocale( Connection conn, long lUserId, boolean bReturnDefault)
			throws SQLException
	{

		CenbdtConfigUsu pConfigUsu = null;
		String szLocale = null;
		Locale	locale = null;

		pConfigUsu = CenbdtConfigUsu.read(conn, lUserId);
		// Get user locale
		if( pConfigUsu != null && !pConfigUsu.isNullLocale()) {
			szLocale = pConfigUsu.getLocale();
			String[] tmpLocale = szLocale.split("_");
			if(tmpLocale.length == 2) {
				locale = new Locale(tmpLocale[0], tmpLocale[1]);
			} else {
				Log.getInstance().error("Bad locale configured for user " + lUserId);
			}
		}
		// If user have no locale then return the default locale for this db

		if(locale == null &&  bReturnDefault) {
			locale = CenBdiLanguagesHelper.getDefaultLocale(conn);
		}

		return locale;
	}

	/**
	 * Busca el USER_ID del usuario logoneado en la tabla GCSS_USER.
	 *
	 * @param conn
	 * @param sUserName Login del usuario
	 * @return El Id del usuario
	 */
	public static String searchUserIdByLoginName(Connection conn, String sUserName){
		String sUserId = null;
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;

		try {
			ps = conn.prepareStatement("SELECT USER_ID FROM GCSS_USER WHERE LOGIN_NAME = ? ");
			ps.setString(iIndex, sUserName);

			rs = ps.executeQuery();
			if (rs.next()) {
				sUserId = rs.getString("USER_ID");
			}

			ps.close();
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}


		return sUserId;
	}

	/**
	 * Search for the user time zone
	 * @param conn connection to the DB
	 * @param lUserId user id to search
	 * @param bReturnDefault if true returns default time zone if user hasn't time zone configured
	 * @return user time zone; -1 if user hasn't time zone configured
	 * @throws SQLException
	 */
	public static long getUserZone( Connection conn, long lUserId, boolean bReturnDefault)
			throws SQLException
	{

		CenbdtConfigUsu pConfigUsu = null;
		long lIdZonaHoraria = -1;

		pConfigUsu = CenbdtConfigUsu.read(conn, lUserId);
		// Get user time zone
		if( pConfigUsu != null && !pConfigUsu.isNullIdZonaHoraria()) {
			lIdZonaHoraria = pConfigUsu.getIdZonaHoraria();
		}
		// If user have no time zone then return the default time zone for this db
		if( lIdZonaHoraria == -1 &&  bReturnDefault) {
			try {
				lIdZonaHoraria = CenBdiShared.getBdiIdZonaHorariaRef();
			} catch (CenBusinessRuleException e) {
				Log.getInstance().error(Exception_helper.getStackTrace(e));
			}
		}
		return lIdZonaHoraria;
	}

	/**
	 * Get the user time zone from e-mail address
	 * @param conn connection to the DB
	 * @param email e-mail to make the search
	 * @param bReturnDefault if true when no user id is found from e-mail returns the default time zone
	 * @return user time zone: -1 if user hasn't time zone configured; default otherwize
	 * @throws SQLException
	 */
	public static long getUserZoneFromMail(Connection conn, String email, boolean bReturnDefault)
			throws SQLException
	{
		return getUserZoneFromMail(conn, email, -1, bReturnDefault);
	}

	/**
	 * Get the user time zone from e-mail address
	 * @param conn connection to the DB
	 * @param email e-mail to make the search
	 * @param lAlternativeUser user id to use when no user is found from e-mail
	 * @param bReturnDefault if true returns default time zone if user hasn't time zone configured
	 * @return user time zone: -1 if user hasn't time zone configured; default otherwize
	 * @throws SQLException
	 */
	public static long getUserZoneFromMail(Connection conn, String email, long lAlternativeUser, boolean bReturnDefault)
			throws SQLException
	{

		long lUserId = -1;
		long lUserZone = -1;

		lUserId = findUserFromMail(conn, email);

		if( lUserId != -1 ) {
			lUserZone = getUserZone(conn, lUserId, bReturnDefault);
		} else {
			lUserZone = getUserZone(conn, lAlternativeUser, bReturnDefault);
		}

		return lUserZone;
	}

	/**
	 * Get the user locale from e-mail address
	 * @param conn connection to the DB
	 * @param email e-mail to make the search
	 * @param bReturnDefault if true returns default lanugage if user hasn't locale configured
	 * @return user locale selected by the user
	 * @throws SQLException
	 */
	public static Locale getUserLocaleFromMail(Connection conn, String email, boolean bReturnDefault)
			throws SQLException
	{
		return getUserLocaleFromMail(conn, email, -1, bReturnDefault);
	}

	/**
	 * Get the user locale from e-mail address
	 * @param conn connection to the DB
	 * @param email e-mail to make the search
	 * @param lAlternativeUser user id to use when no user is found from e-mail
	 * @param bReturnDefault if true returns default lanugage if user hasn't locale configured
	 * @return user locale selected by the user
	 * @throws SQLException
	 */
	public static Locale getUserLocaleFromMail(Connection conn, String email, long lAlternativeUser, boolean bReturnDefault)
			throws SQLException
	{

		long lUserId = -1;
		Locale lUserLocale = null;

		lUserId = findUserFromMail(conn, email);

		if( lUserId != -1 ) {
			lUserLocale = getUserLocale(conn, lUserId, bReturnDefault);
		} else {
			lUserLocale = getUserLocale(conn, lAlternativeUser, bReturnDefault);
		}

		return lUserLocale;
	}

	/**
	 * Get the user name
	 * @param userID user id to search
	 * @param conn connection to the DB
	 * @return user name (could be null if not found)
	 */
	public static String getUserDesc(String userID, Connection conn){

		String userDesc = null;
		boolean chkCharge = false;

		chkCharge = fillHashUserDesc(conn);

	if (chkCharge){
		if (hashUserDesc.containsKey(userID)){
			userDesc = (String)hashUserDesc.get(userID);
		}
	}

	return userDesc;
}


	/**
	 * Load de user names list if necessary
	 * @param conn connection to the DB
	 * @return true if the data are load, false otherize
	 */
	public static boolean fillHashUserDesc(Connection conn){

		boolean retorno = true;
		Vector users = null;
		GcssUser pGcssUser = null;

		synchronized (lockInstance){
			if (notLoadedUserDes){
				String cteUsersExclude = "[MainUser]0";
				String sWhere = "name not like '"+cteUsersExclude+"%'";

				try{
					users = GcssUser.search(conn, sWhere, "");
					if (!users.isEmpty()){
						hashUserDesc.clear();
						for (int indice=0; indice<users.size();indice++){
							pGcssUser = (GcssUser) users.get(indice);
							hashUserDesc.put(String.valueOf(pGcssUser.getUserId()), pGcssUser.getName());
						}
					}
					notLoadedUserDes = false;
				} catch(SQLException e){
					Log.getInstance().warning("ERROR getting user desc from bbdd "+e.getMessage());
					retorno = false;
				}

			}
		}

		return retorno;

	}



	private static final Object lockInstance = new Object();
	private static boolean notLoadedUserDes = true;
	private static HashMap hashUserDesc = new HashMap();


}
