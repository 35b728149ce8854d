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
 * Stateless static helper. Each retrieve method takes its own pooled connection, builds a request
 * header from properties, runs one named query-system method and query, and returns the connection
 * before returning. Nothing is shared between calls.
 */
public class CenDwOpeTermoHelper {

    /**
     * Runs the CENOPE_MET/QRY_INTERFASE_BO_T_GRNOENC_TOT method and query. The other retrieve
     * methods follow the same flow with their own method and query names.
     */
    public static ArrayList retrieveIndGrnoencTot(Date pData){
        CenRqHeaderData stHeader = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			//Obtener una instancia de Log
			logInstance = Log.getInstance();

			//Obtener una conexion
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			stHeader = new CenRqHeaderData();
			fillHeader(conn, stHeader);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrnoencTot");
			alResult = getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_GRNOENC_TOT", "CENOPE_QRY_INTERFASE_BO_T_GRNOENC_TOT", pData);

			// Reached only when getQSInfo returned normally, so alResult is non-null and has the
			// two-entry layout here.
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList) alResult.get(1)).size()).toString() + " Registros.");

		}
		catch (BusinessRuleException e) {
			// Errors are only logged here. Execution continues to finally and then returns a null
			// alResult.
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Runs on every exit path, including a failed fillHeader or query, so the pooled
			// connection is always handed back. It uses the same "conn" identifier and properties
			// module as obtenerConexion. liberarConexion always returns null, so conn is cleared
			// afterwards.
			conn = liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
		    logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrnoencTot");
        // Null when any step failed, because every exception above is logged and swallowed rather
        // than rethrown. Callers must check for null before reading index 1.
        return alResult;
    }

    /**
     * Same flow as retrieveIndGrnoencTot, for the ASNOENC_TOT method and query.
     */
    public static ArrayList retrieveIndAsnoencTot(Date pData){
        CenRqHeaderData stHeader = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			//Obtener una instancia de Log
			logInstance = Log.getInstance();

			//Obtener una conexion
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			stHeader = new CenRqHeaderData();
			fillHeader(conn, stHeader);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAsnoencTot");
			alResult = getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_ASNOENC_TOT", "CENOPE_QRY_INTERFASE_BO_T_ASNOENC_TOT", pData);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList) alResult.get(1)).size()).toString() + " Registros.");

		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
		    logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAsnoencTot");
        return alResult;
    }

    /**
     * Same flow as retrieveIndGrnoencTot, for the GRNTENC_TOT method and query.
     */
    public static ArrayList retrieveIndGrntencTot(Date pData){
        CenRqHeaderData stHeader = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			//Obtener una instancia de Log
			logInstance = Log.getInstance();

			//Obtener una conexion
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			stHeader = new CenRqHeaderData();
			fillHeader(conn, stHeader);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrntencTot");
			alResult = getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_GRNTENC_TOT", "CENOPE_QRY_INTERFASE_BO_T_GRNTENC_TOT", pData);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList) alResult.get(1)).size()).toString() + " Registros.");

		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
		    logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrntencTot");
        return alResult;
    }

    /**
     * Same flow as retrieveIndGrnoencTot, for the ASNTENC_TOT method and query.
     */
    public static ArrayList retrieveIndAsntencTot(Date pData){
        CenRqHeaderData stHeader = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			//Obtener una instancia de Log
			logInstance = Log.getInstance();

			//Obtener una conexion
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			stHeader = new CenRqHeaderData();
			fillHeader(conn, stHeader);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAsntencTot");
			alResult = getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_ASNTENC_TOT", "CENOPE_QRY_INTERFASE_BO_T_ASNTENC_TOT", pData);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList) alResult.get(1)).size()).toString() + " Registros.");

		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
		    logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAsntencTot");
        return alResult;
    }

    /**
     * Same flow as retrieveIndGrnoencTot, for the GRNRENC_FAL method and query.
     */
    public static ArrayList retrieveIndGrnrencFal(Date pData){
        CenRqHeaderData stHeader = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			//Obtener una instancia de Log
			logInstance = Log.getInstance();

			//Obtener una conexion
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			stHeader = new CenRqHeaderData();
			fillHeader(conn, stHeader);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrnrencFal");
			alResult = getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_GRNRENC_FAL", "CENOPE_QRY_INTERFASE_BO_T_GRNRENC_FAL", pData);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList) alResult.get(1)).size()).toString() + " Registros.");

		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
		    logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrnrencFal");
        return alResult;
    }

    /**
     * Same flow as retrieveIndGrnoencTot, for the ASNRENC_FAL method and query.
     */
    public static ArrayList retrieveIndAsnrencFal(Date pData){
        CenRqHeaderData stHeader = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			//Obtener una instancia de Log
			logInstance = Log.getInstance();

			//Obtener una conexion
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			stHeader = new CenRqHeaderData();
			fillHeader(conn, stHeader);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAsnrencFal");
			alResult = getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_ASNRENC_FAL", "CENOPE_QRY_INTERFASE_BO_T_ASNRENC_FAL", pData);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList) alResult.get(1)).size()).toString() + " Registros.");

		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
		    logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAsnrencFal");
        return alResult;
    }

    /**
     * Same flow as retrieveIndGrnoencTot, for the GRCOMBUS_CSDB method and query.
     */
    public static ArrayList retrieveIndGrcombusCsdb(Date pData){
        CenRqHeaderData stHeader = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			//Obtener una instancia de Log
			logInstance = Log.getInstance();

			//Obtener una conexion
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			stHeader = new CenRqHeaderData();
			fillHeader(conn, stHeader);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrcombusCsdb");
			alResult = getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_GRCOMBUS_CSDB", "CENOPE_QRY_INTERFASE_BO_T_GRCOMBUS_CSDB", pData);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList) alResult.get(1)).size()).toString() + " Registros.");

		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
		    logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrcombusCsdb");
        return alResult;
    }

    /**
     * Same flow as retrieveIndGrnoencTot, for the GRCOMBUS_CSDN method and query.
     */
    public static ArrayList retrieveIndGrcombusCsdn(Date pData){
        CenRqHeaderData stHeader = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			//Obtener una instancia de Log
			logInstance = Log.getInstance();

			//Obtener una conexion
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			stHeader = new CenRqHeaderData();
			fillHeader(conn, stHeader);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrcombusCsdn");

			alResult = getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_GRCOMBUS_CSDN", "CENOPE_QRY_INTERFASE_BO_T_GRCOMBUS_CSDN", pData);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList) alResult.get(1)).size()).toString() + " Registros.");

		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
		    logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrcombusCsdn");
        return alResult;
    }

    /**
     * Same flow as retrieveIndGrnoencTot, for the GRENER_TER method and query.
     */
    public static ArrayList retrieveIndGrenerTer(Date pData){
        CenRqHeaderData stHeader = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			//Obtener una instancia de Log
			logInstance = Log.getInstance();

			//Obtener una conexion
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			stHeader = new CenRqHeaderData();
			fillHeader(conn, stHeader);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenerTer");

			alResult = getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_GRENER_TER", "CENOPE_QRY_INTERFASE_BO_T_GRENER_TER", pData);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList) alResult.get(1)).size()).toString() + " Registros.");

		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
		    logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenerTer");
        return alResult;
    }

    /**
	 * Completa el header (user, profile, etc.)
	 *
	 * @param stHeader
	 *            datos del encabezado.
	 * @throws BusinessRuleException
	 *             Excepcion general.
	 */
	private static void fillHeader(Connection conn, CenRqHeaderData stHeader) throws BusinessRuleException {
		Log logInstance = Log.getInstance();

		String sWhere = null;
		Vector vUser = null;
		Properties propiedades = null;
		String loginName = null;
		String sLanguage = null;
		String sCountry = null;
		String szProfile = null;

		try {
			// Header data comes from the "...termo.properties" module, while the connection
			// profile comes from "...termo.ope.properties". Each key must be present in its own
			// module.
			propiedades = PropertiesLoader.getInstance().getProperties("ocen.interfaces.bo.dwoperacion.termo.properties");
			loginName = (String) propiedades.getProperty("loginName");
			sLanguage = (String) propiedades.getProperty("languageCode");
			sCountry = (String) propiedades.getProperty("countryCode");
			szProfile = (String) propiedades.getProperty("profileQS");

			sWhere = "LOGIN_NAME = '" + loginName + "'";
			vUser = GcssUser.search(conn, sWhere, "");
			// An empty or null search result aborts header filling. The generic catch below
			// rethrows it as BusinessRuleException "ErrorWhileGettingHeader".
			if (vUser == null || vUser.size() <= 0) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error: User not found.");
				throw new Exception("UserNotFound");
			}
			// The header objects are built, and the header written, only after the user lookup
			// succeeds, so a failure above leaves stHeader unset.
			Profile profile = new Profile();
			// profileQS must parse as a long. A missing or non-numeric value throws
			// NumberFormatException, which is wrapped as "ErrorWhileGettingHeader".
			profile.setId(Long.valueOf((String) szProfile));
			User user = new User();
			// When several users match, only the first one returned is used.
			user.setId((((GcssUser) vUser.elementAt(0)).getUserId()));
			user.setName(loginName);
			Language language = new Language();
			language.setLanguageCode(sLanguage);
			Country country = new Country();
			country.setCountryCode(sCountry);

			//Agregar datos al header
			stHeader.setConn(conn);
			stHeader.setUser(user);
			stHeader.setLanguage(language);
			stHeader.setCountry(country);
			stHeader.setProfile(profile);
		}
		catch (SQLException sqle) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			// Database errors and all other errors carry the same code -100 and differ only in
			// message key, so callers tell them apart by the key.
			throw new BusinessRuleException(-100L, "ErrorWhileOperatingDatabase", sqle.toString());
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, "ErrorWhileGettingHeader", e.toString());
		}
	}

    /**
	 * Obtiene una conexion desde el pool de conexiones
	 *
	 * @param assignedTo
	 *            Identificador al que se asigna la conexion.
	 * @return Objeto de tipo java.sql.Connection
	 * @exception BusinessRuleException
	 *                Error al obtener la conexion.
	 */
	private static Connection obtenerConexion(String assignedTo, String _szPropertiesModule) throws BusinessRuleException {
		Log logInstance = Log.getInstance();

		Pool refPool = null;
		Connection refConnection = null;

		// Se cargan las propiedades del modulo indicado
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szPropertiesModule);
		// The properties are read outside the try, so only SQLException from the pool is converted
		// to BusinessRuleException here.
		String profileDb = (String) propiedades.getProperty("dbProfile");

		try {

			refPool = Pool.getInstance();
			refConnection = refPool.getConnection(profileDb, assignedTo);
			// Autocommit is switched off on the pooled connection. Nothing in this class commits,
			// since it only reads.
			refConnection.setAutoCommit(false);
			return refConnection;
		}
		catch (SQLException sqle) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			throw new BusinessRuleException(-100L, "ErrorWhileOperatingDatabase", sqle.toString());
		}
	}

    /**
	 * Libera conexion del pool
	 *
	 * @param assignedTo
	 *            Identificador al que se asigno la conexion.
	 * @return Siempre null.
	 */
	private static Connection liberarConexion(String assignedTo, Connection connection, String _szPropertiesModule) {
		// The profile is re-read from the module so that the connection goes back under the same
		// dbProfile it was taken from.
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szPropertiesModule);
		String profileDb = (String) propiedades.getProperty("dbProfile");

		Pool refPool = null;
		refPool = Pool.getInstance();
		refPool.freeConnection(profileDb, assignedTo, connection);
		return null;
	}

    /**
     * Executes query-system method szMethod with the header's identity, then reads result set
     * szQuery from it. The result set and statements are closed on every path.
     */
    private static ArrayList getQSInfo(CenRqHeaderData stHeader, String szMethod, String szQuery, Date pFecha) throws BusinessRuleException {
		GcqsQuerySystem querySystem = null;
		ResultSet rsetObtained = null;

		Vector vArgumentsList = null;
		Vector vArgumentsQuery = null;

		ArrayList alResult = null;
		ArrayList alData = null;

		// The argument list always holds exactly one element, an empty inner Vector, so the query
		// method receives no bind arguments.
		vArgumentsList = new Vector();
		vArgumentsQuery = new Vector();
		Log logInstance = Log.getInstance();

		alResult = new ArrayList();
		alData = new ArrayList();

		try {
			// La consulta se ejecuta con una lista de argumentos vacia
			vArgumentsList.addElement(vArgumentsQuery);

			// Requires fillHeader to have set user, profile, language and country on the header. A
			// missing one fails here before the query runs.
			querySystem = new GcqsQuerySystem(szMethod, vArgumentsList, stHeader.getUser().getId(), stHeader.getUser().getName(), stHeader.getProfile().getId(), stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode());
			querySystem.execute();

			rsetObtained = querySystem.getResultSet(szQuery);
			while (rsetObtained.next()) {
				// Only column 1 of each row is kept, read as a String. An empty result set still
				// yields the two-entry layout with an empty data list.
				alData.add(rsetObtained.getString(1));
			}
		}
		catch (SQLException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			// Both SQL and query-system failures become BusinessRuleException with code -100,
			// keeping only the message text of the cause.
			throw new BusinessRuleException(e.toString(), -100L);
		}
		catch (GcqsQuerySystemException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(e.toString(), -100L);
		}
		finally {
			// A failure while closing is rethrown as BusinessRuleException. Thrown from finally,
			// it replaces any exception already leaving the try block.
			try {
				if (rsetObtained != null)
					rsetObtained.close();
				if (querySystem != null)
					querySystem.closeStatements();
			}
			catch (java.sql.SQLException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(e.toString(), -100L);
			}
		}

		// Result layout is fixed at two entries: index 0 is the marker "RESULT" and index 1 is the
		// list of first-column values. For example, three rows give ["RESULT", [v1, v2, v3]]. The
		// retrieve methods read get(1) for their record count.
		alResult.add(new String("RESULT"));
		alResult.add(alData);

		return alResult;
	}
}
