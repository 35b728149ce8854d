/*
 * Serves a set of lookups. Each one runs a named query-system method and returns the first column
 * of a named result set as strings. Every public retrieve method takes the same path: borrow a
 * pooled connection whose profile comes from the dbProfile key of the ope properties file, then
 * fill a CenRqHeaderData with that connection and with the user, profile, language and country
 * read from the eolo properties file. It then passes the header and its method and query constants
 * to getQSInfo, and hands the connection back in a finally block. The header is the only state
 * shared between steps, and fillHeader must finish before getQSInfo because getQSInfo reads every
 * header field. Failures are logged and swallowed, so callers get null instead of an exception.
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
 * All members are static and every field is a static final constant, so each call builds its own
 * connection, header and result, and no state carries over between calls.
 */
public class CenDwOpeEoloHelper {

	/**
	 * Property key whose value names the connection-pool profile; obtenerConexion and
	 * liberarConexion both read it from the same file, so a connection is returned under the
	 * profile it was borrowed from.
	 */
	private static final String CTE_DB = "dbProfile";
	/**
	 * The login name, language, country and profile keys are read only by fillHeader, from the
	 * eolo file; the profile value must parse as a long or header building fails.
	 */
	private static final String CTE_LOGIN_NAME = "loginName";
	private static final String CTE_LANGUAGE_CODE = "languageCode";
	private static final String CTE_COUNTRY_CODE = "countryCode";
	private static final String CTE_PROFILE = "profileQS";

	/**
	 * Message keys handed to BusinessRuleException. The database key covers SQL failures while
	 * borrowing a connection or searching for the user. The header key covers every other header
	 * failure, including a missing user, whose own key travels only inside the wrapped exception
	 * text.
	 */
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_GET_HEADER = "ErrorWhileGettingHeader";
	private static final String CEN_ERR_USER_NOT_FOUND = "UserNotFound";
	private final static String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	/**
	 * Properties file used to borrow and free the pooled connection in every retrieve method, so
	 * its dbProfile entry chooses the database the queries run against.
	 */
	private final static String _szFilePropertiesOpe = "ocen.interfaces.bo.dwoperacion.termo.ope.properties";
	private final static String _szFilePropertiesCmb = "ocen.interfaces.bo.dwoperacion.termo.cmb.properties";
	/**
	 * Properties file supplying the identity that fillHeader places in the header.
	 */
	private final static String _szFileProperties = "ocen.interfaces.bo.dwoperacion.eolo.properties";

	/**
	 * Constants come in pairs: the _MT_ value is the method name given to the GcqsQuerySystem
	 * constructor, and the _QS_ value names the result set read after execute(). getQSInfo reads
	 * the named result set from the method it has just executed, so the two members of a pair go
	 * together.
	 */
	private static final String _MT_DIM_CAUSA_INDISP = "CENOPE_MET_INTERFASE_BO_E_CAUSA_INDISP";
	private static final String _QS_DIM_CAUSA_INDISP = "CENOPE_QRY_INTERFASE_BO_E_CAUSA_INDISP";
	private static final String _MT_DIM_CENTRAL = "CENOPE_MET_INTERFASE_BO_E_CENTRAL";
	private static final String _QS_DIM_CENTRAL = "CENOPE_QRY_INTERFASE_BO_E_CENTRAL";
	private static final String _MT_DIM_GRUPO = "CENOPE_MET_INTERFASE_BO_E_GRUPO";
	private static final String _QS_DIM_GRUPO = "CENOPE_QRY_INTERFASE_BO_E_GRUPO";
	private static final String _MT_DIM_UNIDAD_EJERC = "CENOPE_MET_INTERFASE_BO_E_UNIDAD_EJERC";
	private static final String _QS_DIM_UNIDAD_EJERC = "CENOPE_QRY_INTERFASE_BO_E_UNIDAD_EJERC";
	private static final String _MT_DIM_NUCLEO = "CENOPE_MET_INTERFASE_BO_E_NUCLEO";
	private static final String _QS_DIM_NUCLEO = "CENOPE_QRY_INTERFASE_BO_E_NUCLEO";

	private static final String _MT_DIM_AREA_NEG = "CENOPE_MET_INTERFASE_BO_E_AREA_NEG";
	private static final String _QS_DIM_AREA_NEG = "CENOPE_QRY_INTERFASE_BO_E_AREA_NEG";
	private static final String _MT_DIM_UNIDAD_NEG = "CENOPE_MET_INTERFASE_BO_E_UNIDAD_NEG";
	private static final String _QS_DIM_UNIDAD_NEG = "CENOPE_QRY_INTERFASE_BO_E_UNIDAD_NEG";
	private static final String _MT_DIM_GRUPO_F = "CENOPE_MET_INTERFASE_BO_E_GRUPO_F";
	private static final String _QS_DIM_GRUPO_F = "CENOPE_QRY_INTERFASE_BO_E_GRUPO_F";

	/**
	 * These two pairs are used by retrieveHisHgrupo and retrieveHisHfgrupo.
	 */
	private static final String _MT_DIM_HGRUPO = "CENOPE_MET_INTERFASE_BO_E_HGRUPO";
	private static final String _QS_DIM_HGRUPO = "CENOPE_QRY_INTERFASE_BO_E_HGRUPO";
	private static final String _MT_DIM_HFGRUPO = "CENOPE_MET_INTERFASE_BO_E_HFGRUPO";
	private static final String _QS_DIM_HFGRUPO = "CENOPE_QRY_INTERFASE_BO_E_HFGRUPO";

	/**
	 * Used by retrieveIndGrenernPos and retrieveIndGrenerb.
	 */
	private static final String _MT_DIM_GRENERN_POS = "CENOPE_MET_INTERFASE_BO_E_GRENERN_POS";
	private static final String _QS_DIM_GRENERN_POS = "CENOPE_QRY_INTERFASE_BO_E_GRENERN_POS";
	private static final String _MT_DIM_GRENERB = "CENOPE_MET_INTERFASE_BO_E_GRENERB";
	private static final String _QS_DIM_GRENERB = "CENOPE_QRY_INTERFASE_BO_E_GRENERB";

	/**
	 * The remaining pairs feed the other Ind retrieve methods, one pair per method.
	 */
	private static final String _MT_DIM_GRENERN = "CENOPE_MET_INTERFASE_BO_E_GRENERN";
	private static final String _QS_DIM_GRENERN = "CENOPE_QRY_INTERFASE_BO_E_GRENERN";
	private static final String _MT_DIM_GRENER_PROG = "CENOPE_MET_INTERFASE_BO_E_GRENER_PROG";
	private static final String _QS_DIM_GRENER_PROG = "CENOPE_QRY_INTERFASE_BO_E_GRENER_PROG";
	private static final String _MT_DIM_GRNDISP = "CENOPE_MET_INTERFASE_BO_E_GRNDISP";
	private static final String _QS_DIM_GRNDISP = "CENOPE_QRY_INTERFASE_BO_E_GRNDISP";
	private static final String _MT_DIM_VELOC_MED = "CENOPE_MET_INTERFASE_BO_E_VELOC_MED";
	private static final String _QS_DIM_VELOC_MED = "CENOPE_QRY_INTERFASE_BO_E_VELOC_MED";
	private static final String _MT_DIM_VELOC_MAX = "CENOPE_MET_INTERFASE_BO_E_VELOC_MAX";
	private static final String _QS_DIM_VELOC_MAX = "CENOPE_QRY_INTERFASE_BO_E_VELOC_MAX";
	private static final String _MT_DIM_VELOC_MIN = "CENOPE_MET_INTERFASE_BO_E_VELOC_MIN";
	private static final String _QS_DIM_VELOC_MIN = "CENOPE_QRY_INTERFASE_BO_E_VELOC_MIN";
	private static final String _MT_DIM_GRENERN_INDISP = "CENOPE_MET_INTERFASE_BO_E_GRENERN_INDISP";
	private static final String _QS_DIM_GRENERN_INDISP = "CENOPE_QRY_INTERFASE_BO_E_GRENERN_INDISP";
	private static final String _MT_DIM_GRHORA_INDISP = "CENOPE_MET_INTERFASE_BO_E_GRHORA_INDISP";
	private static final String _QS_DIM_GRHORA_INDISP = "CENOPE_QRY_INTERFASE_BO_E_GRHORA_INDISP";
	private static final String _MT_DIM_GRPERDIDAS = "CENOPE_MET_INTERFASE_BO_E_GRPERDIDAS";
	private static final String _QS_DIM_GRPERDIDAS = "CENOPE_QRY_INTERFASE_BO_E_GRPERDIDAS";
	private static final String _MT_DIM_GRCONSAUX = "CENOPE_MET_INTERFASE_BO_E_GRCONSAUX";
	private static final String _QS_DIM_GRCONSAUX = "CENOPE_QRY_INTERFASE_BO_E_GRCONSAUX";
	private static final String _MT_DIM_GRDIFEPN = "CENOPE_MET_INTERFASE_BO_E_GRDIFEPN";
	private static final String _QS_DIM_GRDIFEPN = "CENOPE_QRY_INTERFASE_BO_E_GRDIFEPN";

	/**
	 * Returns the two-element list built by getQSInfo for the _MT_DIM_CAUSA_INDISP pair: "RESULT"
	 * at index 0 and the list of first-column strings at index 1. It returns null when any step
	 * throws, because every exception is caught and logged and alResult keeps its initial null.
	 * For example, a query yielding rows "A" and "B" gives ["RESULT", ["A", "B"]] and traces
	 * "Recuperados: 2 Registros."
	 */
	public static ArrayList retrieveDimCausaIndisp(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			// Obtained before anything else so that the catch and finally blocks, which both use
			// it, have an instance to log with.
			logInstance = Log.getInstance();

			// The literal "conn" is the pool assignment label; the finally block passes the same
			// label and the same properties file back to the pool.
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			// Must run before getQSInfo. It stores the connection in the header and sets the user,
			// profile, language and country, all of which getQSInfo reads. If the user is not
			// found it throws BusinessRuleException and the query never runs.
			fillHeader(conn, header);
			// The start trace is written only after the header is built, so a header failure logs
			// an error with no start trace before it.
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveDimCausaIndisp");

			// The date argument is handed through to getQSInfo unchanged.
			alResult = getQSInfo(header, _MT_DIM_CAUSA_INDISP, _QS_DIM_CAUSA_INDISP, pData);
			// Index 1 is the data list built by getQSInfo. If this trace threw, alResult would
			// already be set and would still be returned after the general handler logged the
			// error.
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			// Logs and swallows the error; execution continues past the finally block and the
			// method returns null.
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			// Catches everything else, including runtime exceptions from getQSInfo or from
			// building the header, with the same log-and-return-null handling.
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			// Runs whether or not a connection was obtained; when obtenerConexion threw, conn is
			// still null at this point.
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			// Placed in the finally block, so the dump happens on both the success path and the
			// failure path.
			logInstance.dump();
		}
		// Issued after the finally block, so on every path that reaches the return it follows the
		// dump call.
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "]: Fin de la Función retrieveDimCausaIndisp");
		// Null after any caught failure; otherwise the two-element list.
		return alResult;
	}

	/**
	 * Same sequence as retrieveDimCausaIndisp, using the _MT_DIM_CENTRAL/_QS_DIM_CENTRAL pair. It
	 * returns ["RESULT", strings] on success and null after any logged failure, so callers must
	 * check for null before reading index 1.
	 */
	public static ArrayList retrieveDimCentral(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveDimCentral");

			// An empty result set still yields a list, ["RESULT", []], and the trace reports 0
			// records; only a failure yields null.
			alResult = getQSInfo(header, _MT_DIM_CENTRAL, _QS_DIM_CENTRAL, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "]: Fin de la Función retrieveDimCentral");
		return alResult;
	}

	/**
	 * Runs the _DIM_GRUPO pair on a fresh pooled connection and header. Nothing is cached between
	 * calls, so each call repeats the user lookup in fillHeader.
	 */
	public static ArrayList retrieveDimGrupo(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveDimGrupo");

			alResult = getQSInfo(header, _MT_DIM_GRUPO, _QS_DIM_GRUPO, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			// Freed under the ope properties file, the same file used to obtain the connection
			// above.
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace(
				"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveDimGrupo");
		return alResult;
	}

	/**
	 * Runs the _DIM_UNIDAD_EJERC pair. A login name in the eolo properties that matches no user
	 * shows up here only as a logged error and a null return.
	 */
	public static ArrayList retrieveDimUnidadEjerc(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveDimUnidadEjerc");

			alResult = getQSInfo(header, _MT_DIM_UNIDAD_EJERC, _QS_DIM_UNIDAD_EJERC, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "]: Fin de la Función retrieveDimUnidadEjerc");
		return alResult;
	}

	/**
	 * Runs the _DIM_NUCLEO pair. Each element at index 1 of the result is read with getString(1),
	 * so a SQL NULL in that column appears as a null entry in the list.
	 */
	public static ArrayList retrieveDimNucleo(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveDimNucleo");

			alResult = getQSInfo(header, _MT_DIM_NUCLEO, _QS_DIM_NUCLEO, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace(
				"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveDimNucleo");
		return alResult;
	}

	/**
	 * Runs the _DIM_AREA_NEG pair on a pooled connection that obtenerConexion has switched to
	 * manual commit.
	 */
	public static ArrayList retrieveDimAreaNeg(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveDimAreaNeg");

			alResult = getQSInfo(header, _MT_DIM_AREA_NEG, _QS_DIM_AREA_NEG, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "]: Fin de la Función retrieveDimAreaNeg");
		return alResult;
	}

	/**
	 * Runs the _DIM_UNIDAD_NEG pair. Only the first column of each row is kept, so any further
	 * columns in that result set are not returned.
	 */
	public static ArrayList retrieveDimUnidadNeg(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveDimUnidadNeg");

			alResult = getQSInfo(header, _MT_DIM_UNIDAD_NEG, _QS_DIM_UNIDAD_NEG, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "]: Fin de la Función retrieveDimUnidadNeg");
		return alResult;
	}

	/**
	 * Runs the _DIM_GRUPO_F pair, a different pair from the one in retrieveDimGrupo, with
	 * otherwise identical connection, header and error handling.
	 */
	public static ArrayList retrieveDimGrupoF(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveDimGrupoF");

			alResult = getQSInfo(header, _MT_DIM_GRUPO_F, _QS_DIM_GRUPO_F, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "]: Fin de la Función retrieveDimGrupoF");
		return alResult;
	}

	/**
	 * Runs the _DIM_HGRUPO pair; the constants passed to getQSInfo, not the method name, decide
	 * which query runs.
	 */
	public static ArrayList retrieveHisHgrupo(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveHisHgrupo");

			alResult = getQSInfo(header, _MT_DIM_HGRUPO, _QS_DIM_HGRUPO, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace(
				"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveHisHgrupo");
		return alResult;
	}

	/**
	 * Runs the _DIM_HFGRUPO pair. As in the other retrieve methods, a failure while closing the
	 * result set inside getQSInfo arrives here as a BusinessRuleException and gives a null return.
	 */
	public static ArrayList retrieveHisHfgrupo(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveHisHfgrupo");

			alResult = getQSInfo(header, _MT_DIM_HFGRUPO, _QS_DIM_HFGRUPO, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "]: Fin de la Función retrieveHisHfgrupo");
		return alResult;
	}

	/**
	 * Runs the _DIM_GRENERN_POS pair. Like every retrieve method it borrows its connection through
	 * the ope properties file, not the eolo file that fillHeader reads.
	 */
	public static ArrayList retrieveIndGrenernPos(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveIndGrenernPos");

			alResult = getQSInfo(header, _MT_DIM_GRENERN_POS, _QS_DIM_GRENERN_POS, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "]: Fin de la Función retrieveIndGrenernPos");
		return alResult;
	}

	/**
	 * Runs the _DIM_GRENERB pair. A profile value in the eolo properties that is not a valid long
	 * makes fillHeader fail, and this method then returns null.
	 */
	public static ArrayList retrieveIndGrenerb(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveIndGrenerb");

			alResult = getQSInfo(header, _MT_DIM_GRENERB, _QS_DIM_GRENERB, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace(
				"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenerb");
		return alResult;
	}

	/**
	 * Runs the _DIM_GRENERN pair, which is separate from the _POS and _INDISP pairs used by
	 * retrieveIndGrenernPos and retrieveIndGrenernIndisp.
	 */
	public static ArrayList retrieveIndGrenern(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveIndGrenern");

			alResult = getQSInfo(header, _MT_DIM_GRENERN, _QS_DIM_GRENERN, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace(
				"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenern");
		return alResult;
	}

	/**
	 * Runs the _DIM_GRENER_PROG pair; the row count in the trace equals the size of the list at
	 * index 1 of the returned value.
	 */
	public static ArrayList retrieveIndGrenerProg(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveIndGrenerProg");

			alResult = getQSInfo(header, _MT_DIM_GRENER_PROG, _QS_DIM_GRENER_PROG, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "]: Fin de la Función retrieveIndGrenerProg");
		return alResult;
	}

	/**
	 * Runs the _DIM_GRNDISP pair; the order of the returned strings follows the order in which the
	 * result set yields its rows.
	 */
	public static ArrayList retrieveIndGrndisp(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveIndGrndisp");

			alResult = getQSInfo(header, _MT_DIM_GRNDISP, _QS_DIM_GRNDISP, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "]: Fin de la Función retrieveIndGrndisp");
		return alResult;
	}

	/**
	 * Runs the _DIM_VELOC_MED pair. Values come back as strings from getString, so any numeric
	 * parsing is left to the caller.
	 */
	public static ArrayList retrieveIndVelocMed(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveIndVelocMed");

			alResult = getQSInfo(header, _MT_DIM_VELOC_MED, _QS_DIM_VELOC_MED, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "]: Fin de la Función retrieveIndVelocMed");
		return alResult;
	}

	/**
	 * Runs the _DIM_VELOC_MAX pair with one connection per call. The connection goes back to the
	 * pool in the finally block even when getQSInfo throws.
	 */
	public static ArrayList retrieveIndVelocMax(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveIndVelocMax");

			alResult = getQSInfo(header, _MT_DIM_VELOC_MAX, _QS_DIM_VELOC_MAX, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "]: Fin de la Función retrieveIndVelocMax");
		return alResult;
	}

	/**
	 * Runs the _DIM_VELOC_MIN pair. The result shape is fixed by getQSInfo, so a change there
	 * changes what this method and every other retrieve method return.
	 */
	public static ArrayList retrieveIndVelocMin(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveIndVelocMin");

			alResult = getQSInfo(header, _MT_DIM_VELOC_MIN, _QS_DIM_VELOC_MIN, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "]: Fin de la Función retrieveIndVelocMin");
		return alResult;
	}

	/**
	 * Runs the _DIM_GRENERN_INDISP pair. The query system receives the header's user id and name,
	 * profile id, and language and country codes exactly as fillHeader set them.
	 */
	public static ArrayList retrieveIndGrenernIndisp(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveIndGrenernIndisp");

			alResult = getQSInfo(header, _MT_DIM_GRENERN_INDISP, _QS_DIM_GRENERN_INDISP, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "]: Fin de la Función retrieveIndGrenernIndisp");
		return alResult;
	}

	/**
	 * Runs the _DIM_GRHORA_INDISP pair. Errors from obtaining the connection, building the header
	 * and running the query all land in the same two catch blocks.
	 */
	public static ArrayList retrieveIndGrhoraIndisp(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveIndGrhoraIndisp");

			alResult = getQSInfo(header, _MT_DIM_GRHORA_INDISP, _QS_DIM_GRHORA_INDISP, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "]: Fin de la Función retrieveIndGrhoraIndisp");
		return alResult;
	}

	/**
	 * Runs the _DIM_GRPERDIDAS pair. getQSInfo gives the query an argument list holding one empty
	 * vector, so this call passes no query parameters.
	 */
	public static ArrayList retrieveIndGrperdidas(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveIndGrperdidas");

			alResult = getQSInfo(header, _MT_DIM_GRPERDIDAS, _QS_DIM_GRPERDIDAS, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "]: Fin de la Función retrieveIndGrperdidas");
		return alResult;
	}

	/**
	 * Runs the _DIM_GRCONSAUX pair. Its start and end traces carry the method name, so its entries
	 * can be matched in the log.
	 */
	public static ArrayList retrieveIndGrconsaux(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveIndGrconsaux");

			alResult = getQSInfo(header, _MT_DIM_GRCONSAUX, _QS_DIM_GRCONSAUX, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "]: Fin de la Función retrieveIndGrconsaux");
		return alResult;
	}

	/**
	 * Runs the _DIM_GRDIFEPN pair, with the same null-on-failure result as the other retrieve
	 * methods.
	 */
	public static ArrayList retrieveIndGrdifepn(Date pData) {
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			header = new CenRqHeaderData();
			fillHeader(conn, header);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Inicio de la Función retrieveIndGrdifepn");

			alResult = getQSInfo(header, _MT_DIM_GRDIFEPN, _QS_DIM_GRDIFEPN, pData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1)).size())).toString() + " Registros.");

		} catch (BusinessRuleException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (Exception e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} finally {
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "]: Fin de la Función retrieveIndGrdifepn");
		return alResult;
	}

	// ///////////////////////////////
	// / AREAS AUXILIARES
	// ///////////////////////////////

	private static void fillHeader(Connection conn, CenRqHeaderData header) throws BusinessRuleException {
		// Fills the header from the eolo properties by looking up the login name with
		// GcssUser.search. Only when at least one user matches does it set the connection, a User
		// with the first match's id and the configured login name, and the configured profile,
		// language and country. Any failure leaves the header unfilled and is rethrown as
		// BusinessRuleException with code -100.
		Log logInstance = Log.getInstance();
		String sWhere = null;
		Vector vUser = null;
		Properties propiedades = null;
		String loginName = null;
		String sLanguage = null;
		String sCountry = null;
		String szProfile = null;

		try {
			// Properties are loaded again on every call. A missing key yields null, and a null
			// profile value makes Long.valueOf throw NumberFormatException, which ends up as the
			// header error below.
			propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
			loginName = propiedades.getProperty(CTE_LOGIN_NAME);
			sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
			sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
			szProfile = propiedades.getProperty(CTE_PROFILE);

			// The login name is placed between single quotes in the filter text; for example, a
			// name user1 gives LOGIN_NAME = 'user1'.
			sWhere = "LOGIN_NAME = '" + loginName + "'";
			vUser = GcssUser.search(conn, sWhere, "");
			// With several matches the first element is used; with none, the else branch throws.
			if (vUser != null && vUser.size() > 0) {
				Profile profile = new Profile();
				// Parsed before any header field is set, so a bad profile value leaves the header
				// completely empty.
				profile.setId(Long.valueOf(szProfile));

				User user = new User();
				user.setId(((GcssUser) vUser.elementAt(0)).getUserId());
				user.setName(loginName);

				Language language = new Language();
				language.setLanguageCode(sLanguage);

				Country country = new Country();
				country.setCountryCode(sCountry);

				// The setters run only after every object has been built, so on the normal path
				// the header gets all five fields together.
				header.setConn(conn);
				header.setUser(user);
				header.setLanguage(language);
				header.setCountry(country);
				header.setProfile(profile);
			} else {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()
						+ "]: Error: User not found.");
				// This plain Exception is caught by the general handler below and rewrapped with
				// the header message key, carrying UserNotFound in its text.
				throw new Exception(CEN_ERR_USER_NOT_FOUND);
			}
		} catch (SQLException sqle) {
			// Database errors get the operating-database key; the next handler gives everything
			// else, including the missing user and number parsing, the header key.
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			throw new BusinessRuleException(-100L, CEN_ERR_OPERATING_DB, sqle.toString());
		} catch (Exception e) {
			logInstance
					.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()
							+ "]");
			throw new BusinessRuleException(-100L, CEN_ERR_GET_HEADER, e.toString());
		}
	}

	/**
	 * Borrows a connection from the shared Pool under the dbProfile named in the given properties
	 * file and the assignedTo label, and turns off auto-commit before returning it. Only
	 * SQLException is wrapped; the properties lookup sits outside the try, so a failure there
	 * propagates as it is.
	 */
	private static Connection obtenerConexion(String assignedTo, String _szPropertiesModule)
			throws BusinessRuleException {
		Log logInstance = Log.getInstance();
		Pool refPool = null;
		Connection refConnection = null;
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szPropertiesModule);
		String profileDb = propiedades.getProperty(CTE_DB);

		try {
			refPool = Pool.getInstance();
			refConnection = refPool.getConnection(profileDb, assignedTo);

			// Inside the try, so an SQLException from switching the commit mode is wrapped the
			// same way as one from getConnection.
			refConnection.setAutoCommit(false);

			return refConnection;
		} catch (SQLException sqle) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			throw new BusinessRuleException(-100L, CEN_ERR_OPERATING_DB, sqle.toString());
		}
	}

	/**
	 * Returns the connection to the pool under the same profile and label used to borrow it,
	 * re-reading the profile from the properties file rather than taking it as an argument. The
	 * return value is always null, and assigning null to the parameter does not change the
	 * caller's variable.
	 */
	private static Connection liberarConexion(String assignedTo, Connection connection, String _szPropertiesModule) {
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szPropertiesModule);
		String profileDb = propiedades.getProperty(CTE_DB);
		Pool refPool = null;

		refPool = Pool.getInstance();
		refPool.freeConnection(profileDb, assignedTo, connection);
		connection = null;

		return connection;
	}

	/**
	 * Runs one query-system method on the header's connection and collects column 1 of the named
	 * result set as strings; for example, rows X, Y and Z give ["RESULT", ["X", "Y", "Z"]]. SQL
	 * and query-system errors are logged and rethrown as BusinessRuleException with code -100,
	 * while other runtime exceptions pass through unwrapped.
	 */
	private static ArrayList getQSInfo(CenRqHeaderData stHeader, String szMethod, String szQuery, Date pFecha)
			throws BusinessRuleException {
		GcqsQuerySystem querySystem = null;
		ResultSet rsetObtained = null;
		Vector vArgumentsList = null;
		Vector vArgumentsQuery = null;
		ArrayList alResult = null;
		ArrayList alData = null;

		// The outer vector holds a single inner argument vector, which stays empty.
		vArgumentsList = new Vector();
		vArgumentsQuery = new Vector();
		Log logInstance = Log.getInstance();

		alResult = new ArrayList();
		alData = new ArrayList();
		try {

			vArgumentsList.addElement(vArgumentsQuery);
			// Every header getter is dereferenced here, so a header that fillHeader did not fill
			// fails with a NullPointerException before the query runs.
			querySystem = new GcqsQuerySystem(szMethod, vArgumentsList, stHeader.getUser().getId(),
					stHeader.getUser().getName(), stHeader.getProfile().getId(),
					stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode());
			// The query runs on the caller's pooled connection. This method does not close it;
			// releasing it is left to the caller's finally block.
			querySystem.setConnection(stHeader.getConn());
			querySystem.execute();
			// The name must match a result set produced by the method that was just executed.
			rsetObtained = querySystem.getResultSet(szQuery);
			while (rsetObtained.next()) {
				// Only the first column is read, as a String.
				alData.add(rsetObtained.getString(1));
			}
		} catch (SQLException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(e.toString(), -100L);
		} catch (GcqsQuerySystemException e) {
			logInstance.error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(e.toString(), -100L);
		} finally {
			// Cleanup runs on success and failure, closing the result set before the statements.
			// If closing throws, the new BusinessRuleException replaces any exception already
			// leaving the try block.
			try {
				if (rsetObtained != null) {
					rsetObtained.close();
				}
				if (querySystem != null) {
					querySystem.closeStatements();
				}
			} catch (SQLException e) {
				logInstance.error(
						"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(e.toString(), -100L);
			}
		}
		// Flujo Normal
		alResult.add(new String("RESULT"));
		// The data list is added as a single element, so index 1 holds the whole list, which the
		// callers' record-count traces rely on.
		alResult.add(alData);
		return alResult;
	}

}
