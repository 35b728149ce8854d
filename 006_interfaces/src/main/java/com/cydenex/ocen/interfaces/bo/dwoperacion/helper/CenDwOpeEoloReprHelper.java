/*
 * Fetches thirteen indicator value lists by running named query-system methods, one per public
 * retrieve method, over a pooled database connection. Each retrieve method follows the same
 * sequence: take a connection using the pool profile from the operation property file, build a
 * request header from the user configured in the eolo property file, run its method/query pair
 * through getQSInfo, and give the connection back in a finally block. The header must be filled
 * before getQSInfo, because the query runs on the connection and user identity stored in it. No
 * mutable state is shared between calls; only the constant names below are. Failures are logged
 * and end as a null return instead of an exception.
 */
package com.cydenex.ocen.interfaces.bo.dwoperacion.helper;

import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

/**
 * Static-only helper: each public method opens, uses and releases its own connection, so the
 * retrieve methods can be called in any order.
 */
public class CenDwOpeEoloReprHelper {
	/**
	 * Property keys: dbProfile is read from the operation file to pick the pool profile, and the
	 * other four are read from the eolo file to build the request header.
	 */
	private static final String CTE_DB = "dbProfile";
	private static final String CTE_LOGIN_NAME = "loginName";
	private static final String CTE_LANGUAGE_CODE = "languageCode";
	private static final String CTE_COUNTRY_CODE = "countryCode";
	private static final String CTE_PROFILE = "profileQS";
	/**
	 * Message keys placed in the BusinessRuleException raised by fillHeader and obtenerConexion,
	 * always with code -100.
	 */
	private static final String CEN_ERR_OPERATING_DB    = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_GET_HEADER      = "ErrorWhileGettingHeader";
	private static final String CEN_ERR_USER_NOT_FOUND  = "UserNotFound";
	private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	/**
	 * Its dbProfile entry names the pool profile that every retrieve method connects with and
	 * later releases to.
	 */
	private static final String _szFilePropertiesOpe = "ocen.interfaces.bo.dwoperacion.termo.ope.properties";
	private static final String _szFilePropertiesCmb = "ocen.interfaces.bo.dwoperacion.termo.cmb.properties";
	/**
	 * Holds the login, language, country and profile id that fillHeader copies into the request
	 * header.
	 */
	private static final String _szFileProperties = "ocen.interfaces.bo.dwoperacion.eolo.properties";
	/**
	 * Each _MT_/_QS_ pair is used together: the _MT_ name goes to the GcqsQuerySystem constructor
	 * as the method to execute, and the _QS_ name picks the result set read back from it.
	 */
	private static final String _MT_DIM_GRENERN_POS = "CENOPE_MET_INTERFASE_BO_REP_E_GRENERN_POS";
	private static final String _QS_DIM_GRENERN_POS = "CENOPE_QRY_INTERFASE_BO_REP_E_GRENERN_POS";
	private static final String _MT_DIM_GRENERB = "CENOPE_MET_INTERFASE_BO_REP_E_GRENERB";
	private static final String _QS_DIM_GRENERB = "CENOPE_QRY_INTERFASE_BO_REP_E_GRENERB";
	private static final String _MT_DIM_GRENERN = "CENOPE_MET_INTERFASE_BO_REP_E_GRENERN";
	private static final String _QS_DIM_GRENERN = "CENOPE_QRY_INTERFASE_BO_REP_E_GRENERN";
	private static final String _MT_DIM_GRENER_PROG = "CENOPE_MET_INTERFASE_BO_REP_E_GRENER_PROG";
	private static final String _QS_DIM_GRENER_PROG = "CENOPE_QRY_INTERFASE_BO_REP_E_GRENER_PROG";
	private static final String _MT_DIM_GRNDISP = "CENOPE_MET_INTERFASE_BO_REP_E_GRNDISP";
	private static final String _QS_DIM_GRNDISP = "CENOPE_QRY_INTERFASE_BO_REP_E_GRNDISP";
	private static final String _MT_DIM_VELOC_MED = "CENOPE_MET_INTERFASE_BO_REP_E_VELOC_MED";
	private static final String _QS_DIM_VELOC_MED = "CENOPE_QRY_INTERFASE_BO_REP_E_VELOC_MED";
	private static final String _MT_DIM_VELOC_MAX = "CENOPE_MET_INTERFASE_BO_REP_E_VELOC_MAX";
	private static final String _QS_DIM_VELOC_MAX = "CENOPE_QRY_INTERFASE_BO_REP_E_VELOC_MAX";
	private static final String _MT_DIM_VELOC_MIN = "CENOPE_MET_INTERFASE_BO_REP_E_VELOC_MIN";
	private static final String _QS_DIM_VELOC_MIN = "CENOPE_QRY_INTERFASE_BO_REP_E_VELOC_MIN";
	private static final String _MT_DIM_GRENERN_INDISP = "CENOPE_MET_INTERFASE_BO_REP_E_GRENERN_INDISP";
	private static final String _QS_DIM_GRENERN_INDISP = "CENOPE_QRY_INTERFASE_BO_REP_E_GRENERN_INDISP";
	private static final String _MT_DIM_GRHORA_INDISP = "CENOPE_MET_INTERFASE_BO_REP_E_GRHORA_INDISP";
	private static final String _QS_DIM_GRHORA_INDISP = "CENOPE_QRY_INTERFASE_BO_REP_E_GRHORA_INDISP";
	private static final String _MT_DIM_GRPERDIDAS = "CENOPE_MET_INTERFASE_BO_REP_E_GRPERDIDAS";
	private static final String _QS_DIM_GRPERDIDAS = "CENOPE_QRY_INTERFASE_BO_REP_E_GRPERDIDAS";
	private static final String _MT_DIM_GRCONSAUX = "CENOPE_MET_INTERFASE_BO_REP_E_GRCONSAUX";
	private static final String _QS_DIM_GRCONSAUX = "CENOPE_QRY_INTERFASE_BO_REP_E_GRCONSAUX";
	private static final String _MT_DIM_GRDIFEPN = "CENOPE_MET_INTERFASE_BO_REP_E_GRDIFEPN";
	private static final String _QS_DIM_GRDIFEPN = "CENOPE_QRY_INTERFASE_BO_REP_E_GRDIFEPN";
	
	/**
	 * Retrieves the <i>grenern_pos</i> indicator values through the query system.
	 * @return alResult Recovered information, or null on error
	 */
	
	public static ArrayList retrieveIndGrenernPos(Date pData){
		// Locals start as null so the finally block and the final return still see a defined value
		// when an early step throws.
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			// The logger is obtained first so that the catch and finally blocks have it for any
			// later failure.
			logInstance = Log.getInstance();

			// The "conn" tag and the operation file given here must match the arguments of
			// liberarConexion, so the pool frees the same assignment it handed out.
			conn = obtenerConexion ("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			// Runs after the connection is obtained because the user lookup uses that connection
			// and the header keeps it; getQSInfo then executes on this same connection.
			fillHeader(conn, header);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenernPos");

			// On success this is a two-element list with the marker "RESULT" at index 0 and the
			// list of first-column strings at index 1.
			alResult = getQSInfo(header, _MT_DIM_GRENERN_POS, _QS_DIM_GRENERN_POS, pData);
			// Element 1 is the value list; when the query returns three rows this logs
			// "Recuperados: 3 Registros."
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString()+ " Registros.");
		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Runs on success and on failure so the pooled connection always goes back;
			// liberarConexion returns null, which clears the local reference.
			conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}

		// Placed after the finally block, so the closing trace is written on both the success and
		// the error path.
		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenernPos");

		// Null when any step failed; otherwise the marker-plus-values list built by getQSInfo.
		return alResult;
	}
	
	/**
	 * Retrieves the <i>grenerb</i> indicator values through the query system.
	 * @return alResult Recovered information, or null on error
	 */
	
	public static ArrayList retrieveIndGrenerb(Date pData){
		// Same connect, header, query and release sequence as retrieveIndGrenernPos, using the
		// GRENERB method/query pair.
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion ("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			// If the configured user is missing, fillHeader throws, the query below is skipped,
			// and the method returns null.
			fillHeader(conn, header);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenerb");

			alResult = getQSInfo(header, _MT_DIM_GRENERB, _QS_DIM_GRENERB, pData);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString()+ " Registros.");
		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// The release is tied to the operation file, just like the acquisition, so both calls
			// resolve the same pool profile.
			conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenerb");

		return alResult;
	}
	
	/**
	 * Retrieves the <i>grenern</i> indicator values through the query system.
	 * @return alResult Recovered information, or null on error
	 */
	
	public static ArrayList retrieveIndGrenern(Date pData){
		// Same sequence, using the GRENERN pair.
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion ("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenern");

			// Only the query constants differ from the other retrieve methods; the header and the
			// connection are built the same way on every call.
			alResult = getQSInfo(header, _MT_DIM_GRENERN, _QS_DIM_GRENERN, pData);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString()+ " Registros.");
		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenern");

		return alResult;
	}
	
	/**
	 * Retrieves the <i>grener_prog</i> indicator values through the query system.
	 * @return alResult Recovered information, or null on error
	 */
	
	public static ArrayList retrieveIndGrenerProg(Date pData){
		// Same sequence, using the GRENER_PROG pair.
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion ("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenerProg");

			// A query that returns no rows still gives a non-null list whose element 1 is empty,
			// which is distinct from the null returned on error.
			alResult = getQSInfo(header, _MT_DIM_GRENER_PROG, _QS_DIM_GRENER_PROG, pData);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString()+ " Registros.");
		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenerProg");

		return alResult;
	}
	
	/**
	 * Retrieves the <i>grndisp</i> indicator values through the query system.
	 * @return alResult Recovered information, or null on error
	 */
	
	public static ArrayList retrieveIndGrndisp(Date pData){
		// Same sequence, using the GRNDISP pair.
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion ("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrndisp");

			// Each call builds a new header and a new connection, so nothing carries over from
			// earlier retrieve calls.
			alResult = getQSInfo(header, _MT_DIM_GRNDISP, _QS_DIM_GRNDISP, pData);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString()+ " Registros.");
		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrndisp");

		return alResult;
	}
	
	/**
	 * Retrieves the <i>veloc_med</i> indicator values through the query system.
	 * @return alResult Recovered information, or null on error
	 */
	
	public static ArrayList retrieveIndVelocMed(Date pData){
		// Same sequence, using the VELOC_MED pair.
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion ("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndVelocMed");

			// The values arrive as strings read from column 1; callers must convert them to
			// numbers themselves.
			alResult = getQSInfo(header, _MT_DIM_VELOC_MED, _QS_DIM_VELOC_MED, pData);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString()+ " Registros.");
		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndVelocMed");

		return alResult;
	}
	
	/**
	 * Retrieves the <i>veloc_max</i> indicator values through the query system.
	 * @return alResult Recovered information, or null on error
	 */
	
	public static ArrayList retrieveIndVelocMax(Date pData){
		// Same sequence, using the VELOC_MAX pair.
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion ("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndVelocMax");

			// A BusinessRuleException thrown by getQSInfo for SQL or query-system errors skips the
			// size trace and leaves alResult null.
			alResult = getQSInfo(header, _MT_DIM_VELOC_MAX, _QS_DIM_VELOC_MAX, pData);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString()+ " Registros.");
		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndVelocMax");

		return alResult;
	}
	
	/**
	 * Retrieves the <i>veloc_min</i> indicator values through the query system.
	 * @return alResult Recovered information, or null on error
	 */
	
	public static ArrayList retrieveIndVelocMin(Date pData){
		// Same sequence, using the VELOC_MIN pair.
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion ("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndVelocMin");

			alResult = getQSInfo(header, _MT_DIM_VELOC_MIN, _QS_DIM_VELOC_MIN, pData);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString()+ " Registros.");
		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndVelocMin");

		return alResult;
	}
	
	/**
	 * Retrieves the <i>grenern_indisp</i> indicator values through the query system.
	 * @return alResult Recovered information, or null on error
	 */
	
	public static ArrayList retrieveIndGrenernIndisp(Date pData){
		// Same sequence, using the GRENERN_INDISP pair.
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion ("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenernIndisp");

			// The result keeps the row order of the result set as it was read.
			alResult = getQSInfo(header, _MT_DIM_GRENERN_INDISP, _QS_DIM_GRENERN_INDISP, pData);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString()+ " Registros.");
		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenernIndisp");

		return alResult;
	}
	
	/**
	 * Retrieves the <i>grhora_indisp</i> indicator values through the query system.
	 * @return alResult Recovered information, or null on error
	 */
	
	public static ArrayList retrieveIndGrhoraIndisp(Date pData){
		// Same sequence, using the GRHORA_INDISP pair.
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion ("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrhoraIndisp");

			alResult = getQSInfo(header, _MT_DIM_GRHORA_INDISP, _QS_DIM_GRHORA_INDISP, pData);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString()+ " Registros.");
		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrhoraIndisp");

		return alResult;
	}
	
	/**
	 * Retrieves the <i>grperdidas</i> indicator values through the query system.
	 * @return alResult Recovered information, or null on error
	 */
	
	public static ArrayList retrieveIndGrperdidas(Date pData){
		// Same sequence, using the GRPERDIDAS pair.
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion ("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrperdidas");

			alResult = getQSInfo(header, _MT_DIM_GRPERDIDAS, _QS_DIM_GRPERDIDAS, pData);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString()+ " Registros.");
		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrperdidas");

		return alResult;
	}
	
	/**
	 * Retrieves the <i>grconsaux</i> indicator values through the query system.
	 * @return alResult Recovered information, or null on error
	 */
	
	public static ArrayList retrieveIndGrconsaux(Date pData){
		// Same sequence, using the GRCONSAUX pair.
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion ("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrconsaux");

			alResult = getQSInfo(header, _MT_DIM_GRCONSAUX, _QS_DIM_GRCONSAUX, pData);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString()+ " Registros.");
		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrconsaux");

		return alResult;
	}
	
	/**
	 * Retrieves the <i>grdifepn</i> indicator values through the query system.
	 * @return alResult Recovered information, or null on error
	 */
	
	public static ArrayList retrieveIndGrdifepn(Date pData){
		// Same sequence, using the GRDIFEPN pair.
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion ("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrdifepn");

			alResult = getQSInfo(header, _MT_DIM_GRDIFEPN, _QS_DIM_GRDIFEPN, pData);
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString()+ " Registros.");
		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// The connection is released only after getQSInfo has closed its result set and
			// statements, because that cleanup runs inside getQSInfo before it returns.
			conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrdifepn");

		return alResult;
	}
	
	
	
	/**
	 * Fills the header with the caller's connection and the user found by LOGIN_NAME, plus the
	 * configured language, country and profile; any failure becomes a BusinessRuleException, so
	 * callers never reach getQSInfo with a half-filled header.
	 */
	private static void fillHeader(Connection conn, CenRqHeaderData header) throws  BusinessRuleException {
		Log logInstance = Log.getInstance();
		String sWhere = null;
		Vector vUser = null;
		Properties propiedades = null;
		String loginName = null;
		String sLanguage = null;
		String sCountry = null;
		String szProfile = null;

		try {
			// All four values come from the eolo file, not from the operation file that chose the
			// connection.
			propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
			loginName = propiedades.getProperty(CTE_LOGIN_NAME);
			sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
			sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
			szProfile = propiedades.getProperty(CTE_PROFILE);

			//Recupera el usuario configurado en el fichero de propiedades
			sWhere = "LOGIN_NAME = '" + loginName + "'";
			// The search runs on the caller's connection with the built where clause and an empty
			// second argument.
			vUser = GcssUser.search(conn, sWhere, "");
			// A null or empty vector means no matching login; when several users match, only the
			// first one's id is used.
			if (vUser != null && vUser.size() > 0) {
				Profile profile = new Profile();
				// Long.valueOf throws NumberFormatException when profileQS is absent or not
				// numeric; the generic catch below turns that into a header error.
				profile.setId(Long.valueOf(szProfile));
				User user = new User();
				user.setId(((GcssUser)vUser.elementAt(0)).getUserId());
				user.setName(loginName);
				Language language = new Language();
				language.setLanguageCode(sLanguage);
				Country country = new Country();
				country.setCountryCode(sCountry);
				// Storing the caller's connection lets getQSInfo run the query on the same
				// connection the user lookup used.
				header.setConn(conn);
				header.setUser(user);
				header.setLanguage(language);
				header.setCountry(country);
				header.setProfile(profile);
			} else {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error: User not found.");
				// This plain Exception is caught by the catch (Exception) below, so callers
				// receive a BusinessRuleException with key ErrorWhileGettingHeader and the
				// UserNotFound text as its detail.
				throw new Exception(CEN_ERR_USER_NOT_FOUND);
			}
		}
		catch (SQLException sqle) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			// SQL failures in the user search are reported as database errors instead of header
			// errors; this branch comes first because SQLException is more specific.
			throw new BusinessRuleException(-100L, CEN_ERR_OPERATING_DB, sqle.toString());
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, CEN_ERR_GET_HEADER, e.toString());
		}
	} //fillHeader
	
	/**
	 * Takes a connection from the shared Pool under the profile named by dbProfile in the given
	 * property file, tagged with assignedTo.
	 */
	private static Connection obtenerConexion(String assignedTo,String _szPropertiesModule) throws BusinessRuleException{
		Log logInstance = Log.getInstance();
		Pool refPool = null;
		Connection refConnection = null;
		// Property loading sits outside the try, so only SQLException from the pool or the
		// autocommit call is converted to a BusinessRuleException here.
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szPropertiesModule);

		String profileDb = propiedades.getProperty(CTE_DB);

		try {
			refPool = Pool.getInstance();
			refConnection = refPool.getConnection(profileDb, assignedTo);
			// Autocommit is switched off before the connection is returned to the caller.
			refConnection.setAutoCommit(false);
			return refConnection;
		}
		catch (SQLException sqle) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			// Wrapped with key ErrorWhileOperatingDatabase and code -100, so callers deal with a
			// single exception type.
			throw new BusinessRuleException(-100L, CEN_ERR_OPERATING_DB, sqle.toString());
		}
	}
	
	/**
	 * Returns the connection to the pool under the same profile and tag it was taken with; the
	 * profile is read again from the property file instead of being kept from the acquisition.
	 */
	private static Connection liberarConexion(String assignedTo, Connection connection,String _szPropertiesModule){
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szPropertiesModule);
		String profileDb = propiedades.getProperty(CTE_DB);
		Pool refPool = null;

		refPool = Pool.getInstance();
		refPool.freeConnection(profileDb,assignedTo,connection);
		// Always null, so callers can release the connection and drop their reference in one
		// assignment.
		return null;
	}
	
	/**
	 * Executes one named query-system method as the header's user, over the header's connection,
	 * and collects column 1 of the named result set as strings.
	 */
	private static ArrayList getQSInfo(CenRqHeaderData stHeader, String szMethod, String szQuery, Date pFecha) throws BusinessRuleException {

		GcqsQuerySystem querySystem = null;
		ResultSet rsetObtained = null;
		Vector vArgumentsList = null;
		Vector vArgumentsQuery = null;
		ArrayList alResult = null;
		ArrayList alData = null;

		vArgumentsList = new Vector();
		vArgumentsQuery = new Vector();

		Log logInstance = Log.getInstance();

		alResult = new ArrayList();
		alData = new ArrayList();

		try {
			// The argument list holds one empty vector, so the method runs with no query
			// parameters.
			vArgumentsList.addElement(vArgumentsQuery);
			// User id, name, profile id, language and country all come from the header, so
			// fillHeader must have filled it first; a null user or profile would raise a
			// NullPointerException, which is not one of the caught types.
			querySystem = new GcqsQuerySystem(szMethod, vArgumentsList, stHeader.getUser().getId(), stHeader.getUser().getName(), stHeader.getProfile().getId(), stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode());
			querySystem.setConnection(stHeader.getConn());
			querySystem.execute();
			// szQuery picks which result set of the executed method is read.
			rsetObtained = querySystem.getResultSet(szQuery);
			while (rsetObtained.next()) {
				// Only the first column is kept, as a string; rows whose first columns hold A and
				// B leave alData as [A, B].
				alData.add(rsetObtained.getString(1));
			}
		}
		catch (SQLException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			// SQL errors and query-system errors both become a BusinessRuleException with code
			// -100, carrying the cause's text.
			throw new BusinessRuleException(e.toString(), -100L);
		}
		catch (GcqsQuerySystemException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(e.toString(), -100L);
		}
		finally {
			// The cleanup runs on every path, and the result set is closed before the query
			// system's statements.
			try {
				if (rsetObtained != null) {
					rsetObtained.close();
				}
				if (querySystem != null) {
					querySystem.closeStatements();
				}
			}
			catch (SQLException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				// A failure while closing also throws; on an error path this replaces the
				// exception raised in the try block.
				throw new BusinessRuleException(e.toString(), -100L);
			}
		}

		// The marker at index 0 and the data at index 1 form the shape that the retrieve methods
		// rely on when they log the size of element 1; with no rows the result is ["RESULT", []].
		alResult.add(new String("RESULT"));
		alResult.add(alData);

		return alResult;
	}
}
