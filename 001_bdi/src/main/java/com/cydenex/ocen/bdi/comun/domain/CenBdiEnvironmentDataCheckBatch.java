package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdtCorreoConceptosHelper;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Checks that the environment data stored in the database matches the values
 * configured in the properties files, and notifies by email when they differ.
 */
public class CenBdiEnvironmentDataCheckBatch {

	/**
	 * Inicializa el proceso de ejecución del CenBdiEnvironmentDataCheckBatch
	 * 
	 * @param args
	 *            parámetros
	 */
	public static void main(String[] args) {

		try {

			// With arguments the work is handed to the SendInfo variant; without them the
			// environment check runs.
			if ( args != null && args.length > 0 ) {

				CenBdiEnvironmentDataCheckBatchSendInfo EDCBatch = new CenBdiEnvironmentDataCheckBatchSendInfo(args);
				EDCBatch.init();

			} else {

				start();
			}


			// Reached only when no exception escaped; failures are logged below and not rethrown,
			// so the process does not report them to its caller.
			logInstance.info("CenBdiEnvironmentDataCheckBatch executed successfully");

		} catch (Exception e) {
			/* Capture the exception stack track in the execution log */
			logInstance.error("CenBdiEnvironmentDataCheckBatch:" + Exception_helper.getStackTrace(e));
		}
	}

	/**
	 * Runs the check and sends a notification if inconsistencies are found.
	 * 
	 * @return true if the notification was sent
	 * @throws Exception
	 */
	public static boolean start() throws Exception {

		Pool dbPool = null;
		Connection conn = null;
		boolean bNotified = false;

		try {
			/*
			 * Getting the bundle for locating localized resources used with
			 * CenBusinessRuleException
			 */
			resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale(strLanguage, strCountry));

			/* Getting a connection from the pool of connections */
			dbPool = Pool.getInstance();
			// The owner name is this class's name; the instance is created only to read it.
			conn = dbPool.getConnection("dbcenbdi", new CenBdiEnvironmentDataCheckBatch().getClass().getName());

			/* Get params from the properties files */
			getDataFromProperties();

			/* Fill all queries */
			getQueries();

			/* Get BD data */
			getDataFromDB(conn);

			/* Compare BD data with Property data */
			List<String> fail = checkEnvironmentFields();

			if ( fail.isEmpty() ) {

				logInstance.info("* Environment OK");

			} else {

				logInstance.info("* Inconsistencies found. Sending an email...");

				/* Notify */
				bNotified = sendMail(conn, fail);
			}

		} catch (SQLException e) {
			Object[] errArg = new Object[]{ e.toString() };
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) resourceBundle).getString(CEN_ERR_OPERATING_DB, errArg));

		} catch (Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle) resourceBundle).getString(CEN_ERR_EXECUTING_METHOD));

		} finally {

			// Return the connection under the same pool name and owner used in getConnection, so
			// the pool can match it.
			if ( conn != null && !conn.isClosed() ) {
				dbPool.freeConnection("dbcenbdi", new CenBdiEnvironmentDataCheckBatch().getClass().getName(), conn);
				conn = null;
			}
		}

		return bNotified;
	}

	/**
	 * Fill all queries
	 */
	private static void getQueries() {
		hQuery.put(N_SERVER_NAME, "select name as server_name from gcss_server where server_id = 1");
		hQuery.put(N_DB_NAME, "select distinct db_name from gcqs_connection");
		// todos los u_host y u_port concatenados en un solo campo
		hQuery.put(N_U_HOST_PORT, "select distinct u_host || ':' || u_port from cenbdt_syp_config_ent where u_host is not null or u_port is not null");
		hQuery.put(N_URL_DIV, "select valor from cenbdt_global_cte where global_cte = 'OPE_URL_DIV'");
		hQuery.put(N_URL_INDISP_REE, "select valor from cenbdt_global_cte where global_cte = 'OPE_URL_INDISP_REE'");
		hQuery.put(N_COD_PARAM, "select distinct codigo from cenbdt_ref_cod_param where cod_clave in ('10328','10458','10476')");
	}

	/**
	 * Get env data from database.
	 * 
	 * @param pConn
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	private static void getDataFromDB(Connection pConn) throws SQLException, BusinessRuleException {
		// The static maps outlive a call; put overwrites the same six keys, so a rerun replaces
		// earlier values.
		hBD.put(N_SERVER_NAME, getQueryResult(pConn, hQuery.get(N_SERVER_NAME)));
		hBD.put(N_DB_NAME, getQueryResult(pConn, hQuery.get(N_DB_NAME)));
		hBD.put(N_U_HOST_PORT, getQueryResult(pConn, hQuery.get(N_U_HOST_PORT)));
		// The URL and parameter values are passed through the translate helper before comparison;
		// server name, database name and host:port are compared as returned.
		hBD.put(N_URL_DIV, CenBdiTranslateFilesHelper.getInstance().translate(getQueryResult(pConn, hQuery.get(N_URL_DIV))));
		hBD.put(N_URL_INDISP_REE, CenBdiTranslateFilesHelper.getInstance().translate(getQueryResult(pConn, hQuery.get(N_URL_INDISP_REE))));
		hBD.put(N_COD_PARAM, CenBdiTranslateFilesHelper.getInstance().translate(getQueryResult(pConn, hQuery.get(N_COD_PARAM))));
	}

	/**
	 * Get parameter data from properties files
	 */
	private static void getDataFromProperties() {

		Properties propiedades = PropertiesLoader.getInstance().getProperties(SZFILEPROPERTIES);

		strLanguage = propiedades.getProperty(N_LANGUAGE_CODE);
		strCountry = propiedades.getProperty(N_COUNTRY_CODE);

		PropertiesLoader loader = PropertiesLoader.getInstance();
		// Only the values of each properties group are kept; their keys are ignored. Each group is
		// named after the data key, so these six keys must match the ones queried in
		// getDataFromDB, or checkEnvironmentFields gets null for that key.
		hProperties.put(N_SERVER_NAME, loader.getProperties(SZFILEPROPERTIESENT + "." + N_SERVER_NAME).values());
		hProperties.put(N_DB_NAME, loader.getProperties(SZFILEPROPERTIESENT + "." + N_DB_NAME).values());
		hProperties.put(N_U_HOST_PORT, loader.getProperties(SZFILEPROPERTIESENT + "." + N_U_HOST_PORT).values());
		hProperties.put(N_URL_DIV, loader.getProperties(SZFILEPROPERTIESENT + "." + N_URL_DIV).values());
		hProperties.put(N_URL_INDISP_REE, loader.getProperties(SZFILEPROPERTIESENT + "." + N_URL_INDISP_REE).values());
		hProperties.put(N_COD_PARAM, loader.getProperties(SZFILEPROPERTIESENT + "." + N_COD_PARAM).values());
	}

	/**
	 * Check env data properties with database data
	 * 
	 * @return List<String> env parama data different in properties with
	 *         database data
	 */
	private static List<String> checkEnvironmentFields() {

		List<String> fail = new ArrayList<String>();

		// The order of failures follows Hashtable enumeration, which is unspecified, so the mail
		// may list fields in any order.
		Enumeration<String> keys = hBD.keys();
		String key = null;
		List<String> dbValues = null;

		while (keys.hasMoreElements()) {

			key = keys.nextElement();
			dbValues = hBD.get(key);
			// A key is reported as soon as one database value is missing from the configured
			// values. Configured values absent from the database never fail, and a query returning
			// no rows always passes.
			for ( String dbValue : dbValues ) {
				// look up the database value in the properties
				if ( !hProperties.get(key).contains(dbValue) ) {
					fail.add(key);
					// Stop after the first mismatch so each key appears at most once in the list
					// and in the mail.
					break;
				}
			}
		}

		return fail;
	}

	private static List<String> getQueryResult(Connection pConn, String pQuery) throws BusinessRuleException, SQLException {

		List lstQueryResult = null;
		List<String> lstResults = new ArrayList<String>();
		DynamicQueryObject.ExecuteSentenceOptions options = new DynamicQueryObject.ExecuteSentenceOptions();

		options.setException(false);
		options.setTrace(false);

		lstQueryResult = DynamicQueryObject.executeTempSentence(pConn, pQuery, options);

		// One string per returned row; an empty result gives an empty list, not null.
		for ( int i = 0; i < lstQueryResult.size(); i++ ) {
			RegOutBD reg = (RegOutBD) lstQueryResult.get(i);
			lstResults.add(reg.getString());
		}

		return lstResults;

	}

	/**
	 * procedimiento que envia un email con los campos inconsistentes a los
	 * destinatarios configurados
	 * 
	 * @param pConn
	 *            conexion a base de datos
	 * @param fail
	 *            campos cuyos valores no coinciden
	 * @return true si se ha enviado la notificacion
	 */
	private static boolean sendMail(Connection pConn, List<String> fail) {

		CenMailHelper objMail = null;
		String[] bufTo = null;
		String stSubject = null;
		String stText = null;
		String[] mailList = null;
		boolean bNotified = false;

		try {

			objMail = new CenMailHelper(resourceBundle);

			// With no recipients nothing is sent and the method returns false, even though
			// inconsistencies exist.
			mailList = CenBdtCorreoConceptosHelper.getProcessNotificationMailList(pConn, BDI_PROPERTIES_MAIL);

			logInstance.detail("Mail list: " + Arrays.toString(mailList));

			// Solo si hay correos
			if ( mailList != null && mailList.length > 0 ) {

				bufTo = mailList;
				// The subject shows the configured database names as a collection, for example
				// "[DB1, DB2]".
				stSubject = "CenBdiEnvironmentDataCheckBatch Executed (" + hProperties.get(N_DB_NAME) + ")";
				stText = "";

				// Creo texto
				StringBuffer buffer = new StringBuffer(1000);
				buffer.append("Los datos de la base de datos no coinciden con la informaci\u00f3n que hay en ocen.properties:");

				// Para cada campo fallido
				for ( String failNode : fail ) {
					buffer.append("\n\n\t- {" + SZFILEPROPERTIESENT + "." + failNode + "}" + "\n\t\t* Valor ocen.properties: " + hProperties.get(failNode) + "\n\t\t* Valor bbdd: " + hBD.get(failNode).toString() + "\n\t\t\t" + hQuery.get(failNode));
				}
				stText = buffer.toString();

				objMail.setBufTo(bufTo);
				objMail.setSubject(stSubject);
				objMail.setText(stText);

				objMail.sendMail();

				bNotified = true;
			}

		} catch (Exception e) {
			logInstance.error("Error de env\u00edo de notificacion:[" + e.getMessage() + "]");
		}

		return bNotified;

	}

	/* Application variables */
	private static ResourceBundle resourceBundle = null;
	private static String strLanguage = "";
	private static String strCountry = "";

	/* Constants */
	private static final String N_LANGUAGE_CODE = "languageCode";
	private static final String N_COUNTRY_CODE = "countryCode";
	private static final String N_SERVER_NAME = "server_name";
	private static final String N_DB_NAME = "db_name";
	private static final String N_U_HOST_PORT = "u_host_port";
	private static final String N_URL_DIV = "ope_url_div";
	private static final String N_URL_INDISP_REE = "ope_url_indisp_ree";
	private static final String N_COD_PARAM = "cod_param";

	private static final String SZFILEPROPERTIES = "ocen.bdi.comun.CenBdiEnvironmentDataCheckBatch",

	SZFILEPROPERTIESENT = "ocen.bdi.comun.CenBdiEnvironmentDataCheckBatch.data";

	private static Log logInstance = Log.getInstance();

	/* Data from BD */
	private static Hashtable<String,List<String>> hBD = new Hashtable<>();
	/* Data info from the properties file */
	private static Hashtable<String,Collection> hProperties = new Hashtable<>();
	/* Queries */
	private static Hashtable<String,String> hQuery = new Hashtable<>();

	private static final String 
	CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase",
	CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";

	private static final String BDI_PROPERTIES_MAIL = "BDI_PROPERTIES_MAIL";

}
