/*
 * Recalculates measures either as a monitored batch run or as a plain run. main builds a request
 * header from a properties node: it looks up the user by login name, takes the language, country
 * and profile, and opens a database connection with autocommit off. manageMeasures then reads a
 * comma-separated list of measure type codes and, for codes 3 and 4, fetches the measures and
 * passes them to the helper recalculation routines. In batch mode, selected when the first
 * argument is "OCENEMIRECALC", CenBdiLogMonitor.initExecution must run before getFilter, because
 * the filter reads the current and previous execution log rows through the monitor's ids. The
 * header's single connection is shared by every step and freed in main's finally block.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRecalcMeasuresHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtLogExe;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class CenBdiRecalcMeasuresBatch {
	/**
	 * Name of the properties node holding the user, language, country, profile and database
	 * profile; it is also set as the session's method name.
	 */
	private static final String SZ_FILE_PROPERTIES = "ocen.bdi.comun.CenBdiRecalcMeasuresBatch";

	private static final String USER_NAME = "userName";

	private static final String LANGUAGE_CODE = "languageCode";

	private static final String COUNTRY_CODE = "countryCode";

	private static final String PROFILE_ID = "profileId";

	private static final String PROFILE = "dbProfile";

	private static final String CLASS_NAME = "CenBdiRecalcMeasuresBatch";

	/**
	 * Type codes compared with each token of the configured list in manageMeasures.
	 */
	private static final int BDM = 3;

	private static final int EXCEL = 4;

	private static final long PERIODO_YEAR = 1;
    
	private static final String _CEN_ERR_USER_NOT_FOUND = "UserNotFound";

	/**
	 * In batch mode the run is bracketed by the monitor's init call and its OK or NOK end call;
	 * otherwise no monitor call is made.
	 */
	public static void main(final String[] args) {
		CenRqHeaderData header = null;
		boolean bBatch = false;

		try {
            header = initializeRq();

			// Only an exact first argument enables batch mode; null or empty args, or any other
			// value, run without the monitor.
			if ((args != null) && (args.length > 0) && (args[0] != null) && args[0].equals("OCENEMIRECALC")){
				bBatch = true;
			}
			
			if (bBatch) {
				// When initExecution returns false, no measures are fetched or recalculated.
				if (CenBdiLogMonitor.initExecution("OCENEMIRECALC")) {
					manageMeasures(header, bBatch);
				}
			} else {
				manageMeasures(header, bBatch);
			}
			
			if (bBatch){
				CenBdiLogMonitor.endExecutionOK();
			}
		} catch (final SQLException e) {
			e.printStackTrace();
			if (bBatch){
				CenBdiLogMonitor.endExecutionNOK(Exception_helper.getStackTrace(e));
			}
		} catch (final BusinessRuleException e) {
			e.printStackTrace();
			if (bBatch){
				CenBdiLogMonitor.endExecutionNOK(Exception_helper.getStackTrace(e));
			}
		}finally {
			// header is still null if initializeRq threw, and freeConnection handles that case.
			freeConnection(header);
		}
	}

	public static void manageMeasures(final CenRqHeaderData header, final boolean bBatch) throws SQLException,
			BusinessRuleException {
		int iType = 0;
		String stCodType = null;
		String stAux = null;
		StringTokenizer sTok = null;
		List lstMeasures = null;
		String sFilter = null;

		// With a configured value such as "3,4", the BDM measures are processed first and the
		// Excel measures second, following token order.
		stCodType = CenBdiShared.getTypeMeasuresBatch();

		sTok = new StringTokenizer(stCodType, ",");

		// Si se lanza desde el batch se obtiene el filtro a aplicar a las
		// períodos.
		sFilter = getFilter(header, bBatch);

		while (sTok.hasMoreElements()) {
			stAux = (String) sTok.nextToken();
			// A non-numeric token such as "x" is logged and skipped, and an InvalidRequest is only
			// printed, so later tokens still run; an SQLException or BusinessRuleException leaves
			// the loop and propagates to main.
			try {
				iType = Integer.parseInt(stAux);
				switch (iType) {
				case BDM:
					// Obtenemos las mediciones por tipo de medicion.
					lstMeasures = CenBdiRecalcMeasuresHelper.getMeasures(iType, header, sFilter);
					recalcMeasuresBDM(lstMeasures, header);
					break;
				case EXCEL:
					// Obtenemos las mediciones por tipo de medicion.
					lstMeasures = CenBdiRecalcMeasuresHelper.getMeasures(iType, header, sFilter);
					recalcMeasuresExcel(lstMeasures, header);
					break;

				// Codes other than 3 and 4, for example 5, are only traced.
				default:
					Log.getInstance().trace("No implementado el código: " + iType);
					break;
				}
			} catch (final NumberFormatException ex) {
				Log.getInstance().error("Error al parsear a número la cadena: " + stAux);
				Exception_helper.getStackTrace(ex);
			} catch (final InvalidRequest e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Si se lanza desde el batch se obtiene el filtro a aplicar a las filtros a
	 * partir de la última ejecución.
	 * 
	 * @param header
	 * @param bBatch
	 * @return
	 * @throws SQLException
	 */
	private static String getFilter(final CenRqHeaderData header, final boolean bBatch) throws SQLException {
		// A null result means no hour restriction. A filter is built only when the hourly-recalc
		// property is on, the run is a batch, and a previous successful run exists.
		String sFilter = null;
		Timestamp dtLastExec = null;
		long llHours = 0;

		if (CenBdiShared.getBdiActiveRecalcBatchHour() && bBatch) {
			dtLastExec = getLastExecution(header);
			if (dtLastExec != null) {
				llHours = checkPeriods(header, dtLastExec);
				sFilter = buildFilter(dtLastExec, llHours);
			}
		}

		return sFilter;
	}

	/**
	 * Obtiene la fecha del último lanzamiento del batch para el id del batch
	 * 
	 * @param header
	 * @return
	 * @throws SQLException
	 */
	private static Timestamp getLastExecution(final CenRqHeaderData header) throws SQLException {
		// Returns the start time of the newest execution for the same log configuration that has
		// an end date and state OK, ordered by INI_DATE_TS descending, or null if there is none.
		String sSearch = null;
		List lstConfig = null;
		CenbdtLogExe pLogExe = null;
		Timestamp dtLastExec = null;
		final long lIdLogConfig = CenBdiLogMonitor.getlIdLogConfig();

		sSearch = "ID_LOG_CONFIG = " + lIdLogConfig;
		sSearch += " AND END_DATE_TS is not null";
		sSearch += " AND STATE='OK'";

		lstConfig = CenbdtLogExe.search(header.getConn(), sSearch, "INI_DATE_TS DESC");
		if ((lstConfig != null) && !lstConfig.isEmpty()) {
			pLogExe = (CenbdtLogExe) lstConfig.get(0);
			dtLastExec = pLogExe.getIniDateTs();
		}

		return dtLastExec;
	}

	/**
	 * Construye el filtro a aplicar a las horas compuesto HOUR_EXECUTION LIKE
	 * '%hh;%'
	 * 
	 * @param dtLastExec
	 * @param llHours
	 * @return los filtros
	 */
	private static String buildFilter(final Timestamp dtLastExec, final long llHours) {
		// Builds one LIKE pattern per elapsed hour, padded to two digits. For example, a last run
		// truncated to 22:00 with llHours 3 yields " AND (HOUR_EXECUTION LIKE '%23;%' OR
		// HOUR_EXECUTION LIKE '%00;%' OR HOUR_EXECUTION LIKE '%01;%')", because HOUR_OF_DAY wraps
		// past midnight.
		String sFilter = null;
		final Calendar cal = Calendar.getInstance();
		int iHour = 0;

		// Sólo periodos menores al día.
		if (llHours < 24) {
			if (llHours == 0) {
				// A zero-hour gap, meaning both runs fall in the same clock hour, adds a pattern
				// with no wildcard instead of an hour list.
				sFilter = " AND HOUR_EXECUTION LIKE ''";
			} else {
				sFilter = " AND (HOUR_EXECUTION LIKE ";
				cal.setTimeInMillis(dtLastExec.getTime());
				// The list starts at the hour after the last run's hour.
				cal.add(Calendar.HOUR_OF_DAY, 1); // 1 hora para siguiente hora
				iHour = cal.get(Calendar.HOUR_OF_DAY);
				if (iHour < 10) {
					sFilter = sFilter + ("'%0" + iHour + ";%'");
				} else {
					sFilter = sFilter + ("'%" + iHour + ";%'");
				}

				// Adds llHours - 1 further hours, so the filter holds exactly llHours patterns.
				for (int i = 1; i < llHours; i++) {
					cal.add(Calendar.HOUR_OF_DAY, 1);
					iHour = cal.get(Calendar.HOUR_OF_DAY);
					sFilter = sFilter + " OR HOUR_EXECUTION LIKE ";
					if (iHour < 10) {
						sFilter = sFilter + ("'%0" + iHour + ";%'");
					} else {
						sFilter = sFilter + ("'%" + iHour + ";%'");
					}
				}
				sFilter = sFilter + ")";
			}
		}

		return sFilter;
	}

	/**
	 * Comprobamos el período entre ejecuciones del batch.
	 * 
	 * @param header
	 * @param dtLastExec
	 * @return número de horas del período.
	 * @throws SQLException
	 */
	private static long checkPeriods(final CenRqHeaderData header, final Timestamp dtLastExec) throws SQLException {

		// Reads the current execution's log row through getlIdLogExe and truncates its start and
		// dtLastExec to the whole hour before counting hours. For example, 14:35 and 11:50 become
		// 14:00 and 11:00. The result is 0 when the row or its start date is missing.
		Calendar cal = null;
		Timestamp tLaunchDate = null;
		CenbdtLogExe pExe = null;
		long llHours = 0;

		pExe = CenbdtLogExe.read(header.getConn(), CenBdiLogMonitor.getlIdLogExe());

		if ((dtLastExec != null) && (pExe != null) && (pExe.getIniDateTs() != null)) {
			cal = Calendar.getInstance();
			// Copies the start time into a new Timestamp, so truncating it does not change pExe.
			tLaunchDate = new Timestamp(pExe.getIniDateTs().getTime());
			cal.setTimeInMillis(tLaunchDate.getTime());
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);

			tLaunchDate.setTime(cal.getTimeInMillis());
			cal.setTimeInMillis(dtLastExec.getTime());
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			// Changes the caller's Timestamp in place, so buildFilter later receives the
			// hour-truncated last execution.
			dtLastExec.setTime(cal.getTimeInMillis());

			llHours = CenBdiDateFunctionsHelper.hoursBetweenDates(tLaunchDate, dtLastExec);

		}

		return llHours;
	}

	/**
	 * Null or empty lists do nothing. The online-recalc property chooses between the helper's
	 * online Excel routine and its batch routine.
	 */
	private static void recalcMeasuresExcel(final List lstMeasures, final CenRqHeaderData header)
			throws InvalidRequest, BusinessRuleException, SQLException {

		// Trabajamos con los periodos que tengan término más de PERIODO_YEAR
		// año

		if ((lstMeasures != null) && !lstMeasures.isEmpty()) {
			if (CenBdiShared.getMeasuresRecalcOnline()) {
				CenBdiRecalcMeasuresHelper.onlineRecalcExcel(PERIODO_YEAR, lstMeasures, header, true);
			} else {
				CenBdiRecalcMeasuresHelper.batchRecalc(PERIODO_YEAR, lstMeasures, -1, header, true);
			}
		}
	}

	/**
	 * Null or empty lists do nothing. Both branches make the same onlineRecalcBDM call followed by
	 * a commit, and the commit is needed because the header's connection runs with autocommit off.
	 */
	private static void recalcMeasuresBDM(final List lstMeasures, final CenRqHeaderData header)
			throws InvalidRequest, BusinessRuleException, SQLException {

		// Trabajamos con los periodos que tengan término más de PERIODO_YEAR
		// año

		if ((lstMeasures != null) && !lstMeasures.isEmpty()) {

			if (CenBdiShared.getMeasuresRecalcOnline()) {
				// Esto va directo a la base de datos.
				CenBdiRecalcMeasuresHelper.onlineRecalcBDM(
										   header.getSessionId(),
										   header.getAuthorityId(),
								   		   header.getUser().getId(),
								   		   header.getUser().getName(),
										   header.getLanguage().getLanguageCode(),
										   header.getCountry().getCountryCode(),
										   lstMeasures,
										   PERIODO_YEAR,
										   header,
										   true);
				header.getConn().commit();
			} else {
				// Esto va directo a la base de datos.
				CenBdiRecalcMeasuresHelper.onlineRecalcBDM(
						   				   header.getSessionId(),
						   				   header.getAuthorityId(),
						   				   header.getUser().getId(),
						   				   header.getUser().getName(),
						   				   header.getLanguage().getLanguageCode(),
						   				   header.getCountry().getCountryCode(),
						   				   lstMeasures,
						   				   PERIODO_YEAR,
						   				   header,
						   				   true);
				header.getConn().commit();
			}
		}
	}

	/**
	 * Obtiene los datos del fichero de propiedades del batch, el usuario y la
	 * base de datos, y construye la cabecera de la petición.
	 * 
	 * @return
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	public static CenRqHeaderData initializeRq() throws SQLException, CenBusinessRuleException {

		// Reads five values from the properties node, opens the connection on the configured
		// database profile, and resolves the user id from GcssUser by login name. A Session is
		// created only to obtain a session id, and the error bundle is loaded for the configured
		// language and country.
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
		Log logInstance = null;
		String sWhere = null;
		Vector vUser = null;

		logInstance = Log.getInstance();

		String strUserName = Properties_helper.getPropertyFromNode(SZ_FILE_PROPERTIES, USER_NAME);
		String strLanguage = Properties_helper.getPropertyFromNode(SZ_FILE_PROPERTIES, LANGUAGE_CODE);
		String strCountry = Properties_helper.getPropertyFromNode(SZ_FILE_PROPERTIES, COUNTRY_CODE);
		String profileId = Properties_helper.getPropertyFromNode(SZ_FILE_PROPERTIES, PROFILE_ID);
		String profileDB = Properties_helper.getPropertyFromNode(SZ_FILE_PROPERTIES, PROFILE);

		dbPool = Pool.getInstance();
		conn = dbPool.getConnection(profileDB, CLASS_NAME);
		// Autocommit is off, so recalculation changes persist only through the explicit commits in
		// recalcMeasuresBDM.
		conn.setAutoCommit(false);

		sWhere = "LOGIN_NAME = '" + strUserName + "'";
		vUser = GcssUser.search(conn, sWhere, "");

		// When several users share the login name, the first match's id is used.
		if ((vUser != null) && (vUser.size() > 0)) {

			user = new User();
			user.setId(((GcssUser) vUser.elementAt(0)).getUserId());
			user.setName(strUserName);

			country = new Country();
			country.setCountryCode(strCountry);

			language = new Language();
			language.setLanguageCode(strLanguage);

			profile = new Profile();
			// A missing or non-numeric profileId makes Long.parseLong throw NumberFormatException.
			profile.setId(Long.parseLong(profileId));

			method = new Method();
			method.setMethodName(SZ_FILE_PROPERTIES);

			session = new Session(user, country, language, profile, method);

			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle" + ".CenBdiResourceBundle",
					new Locale(language.getLanguageCode(), country.getCountryCode()));

			rq = new CenRqHeaderData();
			rq.setConn(conn);
			rq.setCountry(country);
			rq.setErrBundle(errorBundle);
			rq.setLanguage(language);
			rq.setProfile(profile);
			rq.setUser(user);
			rq.setSessionId(session.getSessionId());
		}

		else {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]:" + " Error: User not found.");
			// No header is returned when the login name matches no user, so main never reaches
			// manageMeasures.
			throw new CenBusinessRuleException(-100, _CEN_ERR_USER_NOT_FOUND, _CEN_ERR_USER_NOT_FOUND);
		}

		return rq;
	}

	/**
	 * Comprueba que la conexión esté abierta, si lo está liberará la conexión;
	 * si no lo estuviera no haría nada.
	 * 
	 * @param rqHeader
	 */
	private static void freeConnection(final CenRqHeaderData rqHeader) {
		// Returns the connection to the pool only if it exists and is still open; an SQLException
		// from the check or the release is only logged.
		try {
			if ((rqHeader != null) && (rqHeader.getConn() != null) && !rqHeader.getConn().isClosed()) {
				Pool.getInstance().freeConnection("dbcenbdi", "CenBdiRecalcMeasuresBatch", rqHeader.getConn());
			}
		} catch (final SQLException ex) {
			Log.getInstance().error("CenBdiRecalcMeasuresBatch Conexión ya cerrada: " + Exception_helper.getStackTrace(ex));
		}
	}
}
