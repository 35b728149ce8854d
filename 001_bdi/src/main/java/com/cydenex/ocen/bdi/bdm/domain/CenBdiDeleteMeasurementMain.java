/*
 * Runs as a batch job that purges stored measurements according to the active rules in
 * CENBDM_DELETE_MEDICION. main opens one pooled connection with auto-commit off and builds a
 * request header from properties and a user lookup. It then reads the rules, and for each rule due
 * today it turns the deviation unit and offsets into a date range through obtenerFechaDesviacion.
 * deleteMeasurements deletes the history rows, re-links the neighbours of the deleted span through
 * updateIndexDelete when the measure asks for it, deletes the measurement rows and commits. The
 * header holds the same Connection, so all statements for one measure share a single transaction.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiDeleteMeasurementMain {

	/**
	 * Name of the properties file read by obtenerConexion, liberarConexion and fillHeader. It
	 * supplies the database profile, the login name and the language and country codes.
	 */
	private static final String _szFileProperties = "ocen.bdi.bdm.CenBdiDeleteMeasurement.properties";
	private static final String CTE_DB = "dbProfile";// Base de datos
	private static final String _ERROR = "]: Error [";
	/**
	 * Prefix of the WHERE clause that updateIndexDelete uses to find a neighbouring measurement by
	 * its base index, giving for example "INDICE_BASE = 10 ".
	 */
	private static final String INDICE_BASE = "INDICE_BASE = ";
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";// Error(es) al realizar la operación sobre la bd
	private static final String CEN_ERR_USER_NOT_FOUND = "ErrorUserNotValid";// El usuario introducido no es válido o no se reconoce como tal
	private static final String CTE_LOGIN_NAME = "loginName";// Nombre de login
	private static final String CTE_LANGUAGE_CODE = "languageCode";// Código de idioma
	private static final String CTE_COUNTRY_CODE = "countryCode";// Código de país
	/**
	 * Matches the Oracle mask 'yyyy-mm-dd HH24:MI:SS' used in the TO_DATE calls that
	 * deleteMeasurements builds, so formatted dates parse back to the same instant.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public CenBdiDeleteMeasurementMain() {

	}

	public static void main(String[] args) throws BusinessRuleException {

		Connection conn = null;
		ResourceBundle errorBundle = null;
		CenRqHeaderData header = null;
		StringBuffer query = new StringBuffer(200);
		ArrayList lstDeleteMeasurement = null;
		RegOutBD reg = null;

		String sCodMedida = null;
		String sPeriodicidad = null;
		String sDiaMes = null;
		String sMesAnio = null;
		String sUnidadDesviacion = null;
		String sDesviacionInicio = null;
		String sDesviacionFin = null;
		String sActivo = null;
		String sDiaActual = null;
		String sMesActual = null;
		boolean bBorrado = false;

		// Registers this run with the execution monitor under the job code OCENMDEL. The later
		// endExecutionOK or endExecutionNOK call closes it.
		CenBdiLogMonitor.initExecution("OCENMDEL");

		Calendar cFechaInicio = Calendar.getInstance();
		Calendar cFechaFin = Calendar.getInstance();
		Calendar cHoy = Calendar.getInstance();
		Log logInstance = Log.getInstance();

		// Today's day and month are kept as unpadded text, such as "5", because the rule fields
		// are compared with them as strings. Calendar.MONTH is zero-based, so January gives 0 + 1
		// = "1".
		sDiaActual = Integer.toString(cHoy.get(Calendar.DAY_OF_MONTH));
		sMesActual = Integer.toString(cHoy.get(Calendar.MONTH) + 1);

		try {

			// The connection is opened inside the try so that the finally block returns it to the
			// pool on every path, including the early returns.
			conn = obtenerConexion("conn", errorBundle);

			header = new CenRqHeaderData();
			fillHeader(conn, header);

			query.append("SELECT COD_MEDIDA, PERIODICIDAD, DIA_MES, MES_ANIO, UNIDAD_DESVIACION,");// (Column[0]..Column[4])
			query.append("DESVIACION_INICIO, DESVIACION_FIN, NVL(ACTIVO, 0) FROM");// (Column[5]..Column[7])
			query.append("  CENBDM_DELETE_MEDICION " + "WHERE ACTIVO != 0");

			// Each returned RegOutBD yields its columns in SELECT order through successive
			// getString calls. The eight reads below must therefore stay in the same order as the
			// column list.
			lstDeleteMeasurement = DynamicQueryObject.executeTempSentence(header.getConn(), query.toString(), false);

			Log.getInstance().detail("Medidas programadas para el borrado: " + lstDeleteMeasurement.size());

			for (int i = 0; i < lstDeleteMeasurement.size(); i++) {

				// bBorrado is declared outside the loop, so it is reset here to stop one rule's
				// decision carrying over to the next row.
				bBorrado = false;
				reg = (RegOutBD) (RegOutBD) lstDeleteMeasurement.get(i);
				sCodMedida = reg.getString();
				sPeriodicidad = reg.getString();
				sDiaMes = reg.getString();
				sMesAnio = reg.getString();
				sUnidadDesviacion = reg.getString();
				sDesviacionInicio = reg.getString();
				sDesviacionFin = reg.getString();
				sActivo = reg.getString();

				// Si el día del mes o el mes del año no están correctamente informados los
				// ponemos por defecto a 1
				if (sDiaMes == null || Integer.parseInt(sDiaMes.trim()) > 31 || Integer.parseInt(sDiaMes.trim()) < 1) {

					// An out-of-range value such as 0 or 32 becomes "1". A monthly rule with a bad
					// day therefore runs on the 1st, and an annual rule with a bad month runs in
					// January.
					sDiaMes = "1";

				}

				if (sMesAnio == null || Integer.parseInt(sMesAnio.trim()) > 12 || Integer.parseInt(sMesAnio.trim()) < 1) {

					sMesAnio = "1";

				}
				// Decides whether the rule is due today. Daily rules (D or DIARIO) run on every
				// execution, monthly rules when the day matches, and annual rules when both the
				// month and the day match. Codes are compared case-insensitively, and an unknown
				// code is reported while the row is skipped.
				if ("0".equals(sActivo)) {

				} else if (sPeriodicidad.equalsIgnoreCase("D") || sPeriodicidad.equalsIgnoreCase("DIARIO")) {

					bBorrado = true;

				} else if (sPeriodicidad.equalsIgnoreCase("M") || sPeriodicidad.equalsIgnoreCase("MENSUAL")) {

					if (sDiaMes.equals(sDiaActual)) {

						bBorrado = true;

					}

				} else if (sPeriodicidad.equalsIgnoreCase("A") || sPeriodicidad.equalsIgnoreCase("ANUAL")) {

					if (sMesAnio.equals(sMesActual) && sDiaMes.equals(sDiaActual)) {

						bBorrado = true;

					}

				} else {

					CenBdiLogMonitor.paramError("La periodicidad introducida para la medida " + sCodMedida + " no es valida.", true);

				}

				if (bBorrado) {

					// The deviation unit is passed straight to Calendar.add as a field number, so
					// only Calendar.DAY_OF_MONTH, Calendar.MONTH or Calendar.YEAR is accepted.
					if (Integer.parseInt(sUnidadDesviacion.trim()) != Calendar.DAY_OF_MONTH && Integer.parseInt(sUnidadDesviacion.trim()) != Calendar.MONTH
							&& Integer.parseInt(sUnidadDesviacion.trim()) != Calendar.YEAR) {

						CenBdiLogMonitor.paramError("La unidad de desviaci\u00f3n de la medadia " + sCodMedida + " no es valida.", true);

					} else if (sDesviacionInicio != null && sDesviacionFin != null) {

						// Both offsets are applied to the same reference date. For example, with
						// unit DAY_OF_MONTH, start -30 and end -7, the range runs from 30 days ago
						// to 7 days ago, both at midnight when no date argument is given.
						cFechaInicio = obtenerFechaDesviacion(Integer.parseInt(sUnidadDesviacion.trim()), Integer.parseInt(sDesviacionInicio.trim()), args);
						cFechaFin = obtenerFechaDesviacion(Integer.parseInt(sUnidadDesviacion.trim()), Integer.parseInt(sDesviacionFin.trim()), args);

						// The range is rejected only when the start lies after the end. Equal
						// bounds are allowed, but because the end is exclusive in
						// deleteMeasurements they match no FECHA value.
						if (!(cFechaInicio.before(cFechaFin) || cFechaInicio.equals(cFechaFin))) {

							CenBdiLogMonitor.paramError("La fecha de inicio es anterior a la fecha de fin, para la medida: " + sCodMedida, true);

						} else {

							deleteMeasurements(Long.parseLong(sCodMedida), cFechaInicio, cFechaFin, conn, header);

						}

					} else {

						// When an offset is missing, its bound is left null and deleteMeasurements
						// leaves that side of the range open. If both offsets are null, every
						// measurement of the measure is deleted.
						if (sDesviacionInicio == null) {

							cFechaInicio = null;

						} else {

							cFechaInicio = obtenerFechaDesviacion(Integer.parseInt(sUnidadDesviacion.trim()), Integer.parseInt(sDesviacionInicio.trim()), args);

						}

						if (sDesviacionFin == null) {

							cFechaFin = null;

						} else {

							cFechaFin = obtenerFechaDesviacion(Integer.parseInt(sUnidadDesviacion.trim()), Integer.parseInt(sDesviacionFin.trim()), args);

						}

						Log.getInstance().detail(
								"[" + (new Timestamp(System.currentTimeMillis())).toString() + "] Borrado de mediciones comprendidas entre la fecha "
										+ cFechaInicio + " y " + cFechaFin + " para la medida " + sCodMedida);

						deleteMeasurements(Long.parseLong(sCodMedida), cFechaInicio, cFechaFin, conn, header);

					}

				}

			}
			// This is reached once the loop finishes, because deleteMeasurements logs and rolls
			// back its own failures instead of propagating them.
			CenBdiLogMonitor.endExecutionOK();

			Log.getInstance().detail("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin ejecucion batch de borrado de mediciones.");

		} catch (CenBusinessRuleException e) {

			// These handlers cover failures in opening the connection, building the header and
			// running the initial SELECT. They close the run as failed before anything is deleted.
			CenBdiLogMonitor.criticalError("[Error RuleException al obtener los datos de la tabla CENBDM_DELETE_MEDICION] " + Exception_helper.getStackTrace(e));
			CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage("Batch de borrado de medicines finalizado con errores", e));
			return;
		} catch (SQLException e) {

			CenBdiLogMonitor.criticalError("[Error SQLException al obtener los datos de la tabla CENBDM_DELETE_MEDICION] " + Exception_helper.getStackTrace(e));

			CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage("Batch de borrado de medicines finalizado con errores", e));
			return;

		} finally {
			liberarConexion("conn", conn);
			// Flushes the accumulated log output after the connection has been released, whatever
			// the outcome.
			logInstance.dump();
		}

	}

	/**
	 * Takes a connection from the pool for the database profile named in the properties file,
	 * tagged with assignedTo. An SQLException is logged and rethrown as CenBusinessRuleException,
	 * which main handles as a failed run. The errorBundle argument is not read.
	 */
	private static Connection obtenerConexion(String assignedTo, ResourceBundle errorBundle) throws BusinessRuleException {
		Log logInstance = Log.getInstance();
		Pool refPool = null;
		Connection refConnection = null;
		String profileDb = "";

		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);

		profileDb = propiedades.getProperty(CTE_DB);

		try {

			refPool = Pool.getInstance();
			refConnection = refPool.getConnection(profileDb, assignedTo);// "conn"
			// With auto-commit off, the history delete, the index updates and the measurement
			// delete for one measure take effect only at the commit in deleteMeasurements, or are
			// undone by its rollback.
			refConnection.setAutoCommit(false);

			return refConnection;
		} catch (SQLException sqle) {

			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + _ERROR + sqle.toString() + "]");
			throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB, CEN_ERR_OPERATING_DB, sqle.toString());

		}

	}

	/**
	 * Returns the connection to the pool under the same profile and assignedTo tag used by
	 * obtenerConexion. It always returns null.
	 */
	private static Connection liberarConexion(String assignedTo, Connection connection) {

		String profileDb = "";
		Pool refPool = null;

		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);

		profileDb = propiedades.getProperty(CTE_DB);
		refPool = Pool.getInstance();
		refPool.freeConnection(profileDb, assignedTo, connection); // "conn"

		return null;
	}

	/**
	 * Builds the request header that the dynamic queries rely on. The batch user comes from the
	 * login name in the properties file, and the language and country codes are copied from the
	 * same file. If no user matches, it logs the problem and throws CenBusinessRuleException,
	 * which ends the run in main.
	 */
	private static void fillHeader(Connection conn, CenRqHeaderData header) throws SQLException, CenBusinessRuleException {

		Log logInstance = Log.getInstance();
		String sWhere = null;
		Vector vUser = null;
		String loginName = null;
		String sLanguage = null;
		String sCountry = null;

		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);

		loginName = propiedades.getProperty(CTE_LOGIN_NAME);
		sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
		sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);

		// The login name from the properties file is concatenated directly into the filter passed
		// to GcssUser.search.
		sWhere = "LOGIN_NAME = '" + loginName + "'";

		vUser = GcssUser.search(conn, sWhere, "");

		if (vUser != null && vUser.size() > 0) {

			User user = new User();

			// When several users match, only the first one returned is used.
			user.setId(((GcssUser) vUser.elementAt(0)).getUserId());
			user.setName(loginName);

			Language language = new Language();
			language.setLanguageCode(sLanguage);

			Country country = new Country();
			country.setCountryCode(sCountry);

			Profile prof = new Profile(-1L);

			// The header keeps the same Connection as main. Statements run through
			// header.getConn() therefore share the transaction that deleteMeasurements commits.
			header.setConn(conn);
			header.setUser(user);
			header.setLanguage(language);
			header.setCountry(country);
			header.setProfile(prof);

		} else {

			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error: User not found.");
			throw new CenBusinessRuleException(-100, CEN_ERR_USER_NOT_FOUND, CEN_ERR_USER_NOT_FOUND, "");

		}

	}

	/**
	 * Returns the reference date moved by cantidadDesviacion units of the Calendar field
	 * uniDesviacion. The reference is the first command-line argument when one is given, and
	 * otherwise today at midnight.
	 */
	private static Calendar obtenerFechaDesviacion(int uniDesviacion, int cantidadDesviacion, String[] args) {

		Log logInstance = Log.getInstance();
		Date dtLaunchDate = null;
		Calendar cFecha = new GregorianCalendar();

		dtLaunchDate = new Date(System.currentTimeMillis());

		// Si se indica una fecha por línea de comando, se toma como referencia para la desviación.
		// Si no, la fecha de referencia será la del sistema.
		if (args.length >= 1) {

			try {

				// The argument format puts a colon between the date and the time, unlike
				// DATE_FORMAT. If parsing fails, cFecha keeps the current time of day, because the
				// midnight truncation is applied only when no argument is given.
				dtLaunchDate = (new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss")).parse(args[0]);
				cFecha.setTime(dtLaunchDate);

			} catch (ParseException e) {

				logInstance.trace("[Parse exception [" + e.toString() + "]");

			}

		} else {

			// Clearing every time field makes offsets count from the start of today, so a day
			// offset of -1 yields midnight yesterday.
			cFecha = Calendar.getInstance();
			// Con la fecha del sistema se toma el inicio del día, poniendo las horas a 0
			cFecha.set(cFecha.HOUR, 0);
			cFecha.set(cFecha.HOUR_OF_DAY, 0);
			cFecha.set(cFecha.MINUTE, 0);
			cFecha.set(cFecha.SECOND, 0);
			cFecha.set(cFecha.MILLISECOND, 0);

		}

		// The amount can be negative, and Calendar.add rolls over larger fields. For example,
		// adding -1 MONTH on March 31 gives the last day of February.
		cFecha.add(uniDesviacion, cantidadDesviacion);

		return cFecha;

	}

	/**
	 * Rutina que actualiza los indices base anterior y posterior de las mediciones vecinas al tramo de mediciones
	 * recuperadas por el borrado masivo, para que queden enlazadas entre sí.
	 * 
	 * @param conn
	 *            Conexión a la base de datos
	 * 
	 * @param medidasCFisrt
	 *            Primera medición del tramo con gestión de calendario
	 * 
	 * @param medidasCLast
	 *            Última medición del tramo con gestión de calendario
	 * 
	 * @param medidasSFirst
	 *            Primera medición del tramo sin gestión de calendario
	 * 
	 * @param medidasSLast
	 *            Última medición del tramo sin gestión de calendario
	 * 
	 * @param medida
	 *            Medida a la que pertenecen las mediciones
	 * 
	 * @exception BusinessRuleException
	 *                Condiciones excepcionales
	 */

	private static void updateIndexDelete(Connection conn, // Conexión a la base de datos
			CenbdmMedicionC medidasCFisrt, // Primera medición con gestión de calendario
			CenbdmMedicionC medidasCLast, // Última medición con gestión de calendario
			CenbdmMedicionS medidasSFirst, // Primera medición sin gestión de calendario
			CenbdmMedicionS medidasSLast, // Última medición sin gestión de calendario
			CenbdmMedidas medida) // Medida
			throws BusinessRuleException {
		Vector lstPrev = new Vector();
		Vector lstPost = new Vector();
		String prev = "";
		String post = "";

		try {

			// 1.- Mediciones con gestión de calendario
			if (medidasCFisrt != null && medidasCLast != null) {
				CenbdmMedicionC medCPrev = null;
				CenbdmMedicionC medCPost = null;

				// La medición anterior al tramo pasa a apuntar a la posterior al tramo
				if (!medidasCFisrt.isNullIndiceAnterior() && medidasCFisrt.getIndiceAnterior() != 0) {
					// The measurements form a chain through INDICE_ANTERIOR and INDICE_POSTERIOR,
					// which point at other rows' INDICE_BASE, and 0 means no neighbour. Here the
					// row just before the span is looked up by the first row's previous index.
					prev = INDICE_BASE + medidasCFisrt.getIndiceAnterior() + " ";
					lstPrev = CenbdmMedicionC.search(conn, prev, null);
					if (lstPrev != null) {
						if (!lstPrev.isEmpty()) {
							medCPrev = (CenbdmMedicionC) lstPrev.elementAt(0);
							// The row before the span is relinked only when the measure's
							// FIndexPost flag is "S". For example, in the chain 10-11-12-13 with
							// 11 and 12 deleted, row 10's posterior index becomes 13.
							if (medida.getFIndexPost().equals("S")) {
								if (medidasCLast.isNullIndicePosterior() || medidasCLast.getIndicePosterior() == 0) {
									medCPrev.setIndicePosterior(0L);
								} else {
									medCPrev.setIndicePosterior(medidasCLast.getIndicePosterior());
								}
								medCPrev.update(conn);
							}
						}
					}
				}

				// La medición posterior al tramo pasa a apuntar a la anterior al tramo
				if (!medidasCLast.isNullIndicePosterior() && medidasCLast.getIndicePosterior() != 0) {
					// This is the mirror step for the row just after the span. In the same
					// example, row 13's anterior index becomes 10, or 0 if the span had no row
					// before it.
					post = INDICE_BASE + medidasCLast.getIndicePosterior() + " ";
					lstPost = CenbdmMedicionC.search(conn, post, null);
					if (lstPost != null) {
						if (!lstPost.isEmpty()) {
							medCPost = (CenbdmMedicionC) lstPost.elementAt(0);
							if (medida.getFIndexAnt().equals("S")) {
								if (medidasCFisrt.isNullIndiceAnterior() || medidasCFisrt.getIndiceAnterior() == 0) {
									medCPost.setIndiceAnterior(0L);
								} else {
									medCPost.setIndiceAnterior(medidasCFisrt.getIndiceAnterior());
								}
								medCPost.update(conn);
							}
						}
					}
				}

			}

			// 2.- Mediciones sin gestión de calendario
			if (medidasSFirst != null && medidasSLast != null) {
				CenbdmMedicionS medSPrev = null;
				CenbdmMedicionS medSPost = null;

				// La medición anterior al tramo pasa a apuntar a la posterior al tramo
				if (!medidasSFirst.isNullIndiceAnterior() && medidasSFirst.getIndiceAnterior() != 0) {
					// Same relinking as the calendar case, applied to CenbdmMedicionS rows, with
					// the same flags and the same use of 0.
					prev = INDICE_BASE + medidasSFirst.getIndiceAnterior() + " ";
					lstPrev = CenbdmMedicionS.search(conn, prev, null);
					if (lstPrev != null) {
						if (!lstPrev.isEmpty()) {
							medSPrev = (CenbdmMedicionS) lstPrev.elementAt(0);

							if (medida.getFIndexPost().equals("S")) {
								if (medidasSLast.isNullIndicePosterior() || medidasSLast.getIndicePosterior() == 0) {
									medSPrev.setIndicePosterior(0L);
								} else {
									medSPrev.setIndicePosterior(medidasSLast.getIndicePosterior());
								}
								medSPrev.update(conn);
							}
						}
					}
				}
				// Points the row after the span back at the row before it, or at 0 if there is
				// none, when FIndexAnt is "S".
				if (!medidasSLast.isNullIndicePosterior() && medidasSLast.getIndicePosterior() != 0) {
					post = INDICE_BASE + medidasSLast.getIndicePosterior() + " ";
					lstPost = CenbdmMedicionS.search(conn, post, null);
					if (lstPost != null) {
						if (!lstPost.isEmpty()) {
							medSPost = (CenbdmMedicionS) lstPost.elementAt(0);
							if (medida.getFIndexAnt().equals("S")) {
								if (medidasSFirst.isNullIndiceAnterior() || medidasSFirst.getIndiceAnterior() == 0) {
									medSPost.setIndiceAnterior(0L);
								} else {
									medSPost.setIndiceAnterior(medidasSFirst.getIndiceAnterior());
								}
								medSPost.update(conn);
							}

						}

					}

				}

			}

		} catch (SQLException e) {

			// Errors here are logged and rethrown, so the caller rolls back this measure.
			CenBdiLogMonitor.businessError("Error al actualizar los indices para las mediciones de la medida: " + medida.getCodMedida()
					+ Exception_helper.getStackTrace(e), true);
			throw new BusinessRuleException(-100L, CEN_ERR_OPERATING_DB, e.toString());

		} catch (Exception e) {

			// Any other exception is only logged and not rethrown. deleteMeasurements then goes on
			// to delete and commit even though the chain may not have been relinked.
			CenBdiLogMonitor.businessError("Error al actualizar los indices para las mediciones de la medida: " + medida.getCodMedida()
					+ Exception_helper.getStackTrace(e), true);

		}

	}

	/**
	 * Deletes one measure's measurements in the given range as a single transaction. The order is
	 * history rows first, then relinking of the neighbouring rows, then the measurement rows, then
	 * the commit. Timeouts, rule errors and SQL errors are logged and rolled back without being
	 * rethrown, so main moves on to the next rule.
	 */
	private static void deleteMeasurements(long codMeasure, Calendar cFechaInicio, Calendar cFechaFin, Connection conn, CenRqHeaderData header)
			throws CenBusinessRuleException {

		String sDateInicio = null;
		String sDateFin = null;
		StringBuffer sWhere = new StringBuffer(300); // Cadena para la condicion WHERE de la SELECT
		String sDeleteHis = null;
		String sDeleteMeasurements = null;
		SimpleDateFormat formatoFecha = new SimpleDateFormat(DATE_FORMAT);

		try {

			// If the measure does not exist, it is reported and nothing is deleted or committed.
			CenbdmMedidas medida = CenbdmMedidas.read(conn, codMeasure);
			if (medida != null) {
				sWhere.append(" COD_MEDIDA = ");
				sWhere.append(codMeasure);
				if (cFechaInicio != null) {
					sDateInicio = formatoFecha.format(cFechaInicio.getTime());
					Timestamp dateInit = new Timestamp(cFechaInicio.getTime().getTime());
					// Besides the FECHA bound, a COD_PART_MES_AGR bound is added.
					// CenBdiMeasurementHelper derives it from the measure's COD_PART_AGR value and
					// the same date.
					long lCodPartMesAgrInit = CenBdiMeasurementHelper.getCodPartMesAgr(medida.getCodPartAgr(), dateInit);
					sWhere.append(" AND COD_PART_MES_AGR >= ");
					sWhere.append(lCodPartMesAgrInit);
					sWhere.append(" AND FECHA >= TO_DATE('");
					sWhere.append(sDateInicio);
					sWhere.append("','yyyy-mm-dd HH24:MI:SS')");
				}
				if (cFechaFin != null) {
					sDateFin = formatoFecha.format(cFechaFin.getTime());
					Timestamp dateEnd = new Timestamp(cFechaFin.getTime().getTime());
					long lCodPartMesAgrEnd = CenBdiMeasurementHelper.getCodPartMesAgr(medida.getCodPartAgr(), dateEnd);
					sWhere.append(" AND COD_PART_MES_AGR <= ");
					sWhere.append(lCodPartMesAgrEnd);
					// The end bound is exclusive while the start is inclusive. A range from
					// midnight of day X to midnight of day Y deletes the rows dated on day X up to
					// the day before Y.
					sWhere.append(" AND FECHA < TO_DATE('");
					sWhere.append(sDateFin);
					sWhere.append("','yyyy-mm-dd HH24:MI:SS')");
				}
				// Measures with calendar management ("S") keep their data in the _C tables, and
				// all others keep it in the _S tables. The same WHERE clause is used for both the
				// history table and the main table.
				if (medida.getGestionCalendario().equals("S")) {
					sDeleteHis = "DELETE FROM CENBDM_MEDICION_C_HIS WHERE" + sWhere.toString();
					sDeleteMeasurements = "DELETE FROM CENBDM_MEDICION_C WHERE" + sWhere.toString();

				} else {
					sDeleteHis = "DELETE FROM CENBDM_MEDICION_S_HIS WHERE" + sWhere.toString();
					sDeleteMeasurements = "DELETE FROM CENBDM_MEDICION_S WHERE" + sWhere.toString();
				}
				DynamicQueryObject.executeTempSentence(header.getConn(), sDeleteHis, false);
				if (medida.getFIndexPost().equals("S") || medida.getFIndexAnt().equals("S")) {
					String sWhereMaxMin = "";
					// Sorting by FECHA makes firstElement and lastElement the earliest and latest
					// rows of the span. Their neighbour indices are read before the main delete
					// removes those rows.
					sWhereMaxMin = sWhere.toString() + " ORDER BY FECHA ASC";
					if (medida.getGestionCalendario().equals("S")) {
						Vector lstMedicionC = null;
						CenbdmMedicionC medCPrev = null;
						CenbdmMedicionC medCPost = null;

						lstMedicionC = CenbdmMedicionC.search(conn, sWhereMaxMin, null);
						// When no rows fall in the range, there is nothing to relink and the
						// delete below removes nothing.
						if (!lstMedicionC.isEmpty()) {
							medCPrev = (CenbdmMedicionC) lstMedicionC.firstElement();
							medCPost = (CenbdmMedicionC) lstMedicionC.lastElement();

							updateIndexDelete(conn, medCPrev, medCPost, null, null, medida);
						}

					} else {
						Vector lstMedicionS = null;
						CenbdmMedicionS medSPrev = null;
						CenbdmMedicionS medSPost = null;

						lstMedicionS = CenbdmMedicionS.search(conn, sWhereMaxMin, null);
						if (!lstMedicionS.isEmpty()) {
							medSPrev = (CenbdmMedicionS) lstMedicionS.firstElement();
							medSPost = (CenbdmMedicionS) lstMedicionS.lastElement();

							updateIndexDelete(conn, null, null, medSPrev, medSPost, medida);
						}
					}
				}
				DynamicQueryObject.executeTempSentence(header.getConn(), sDeleteMeasurements, false);
				// Commits the history delete, the index updates and the measurement delete
				// together. All three ran on the same connection.
				conn.commit();
			} else {

				CenBdiLogMonitor.paramError("La medida " + codMeasure + " no existe en la base de datos.", true);

			}

		} catch (CenDynamicQueryTimeOutException e) {

			// A timeout in either DELETE rolls back everything done for this measure, including
			// any index updates.
			CenBdiLogMonitor.businessError("[Error TimeOut en borrado de mediciones] " + Exception_helper.getStackTrace(e), true);

			try {

				conn.rollback();

			} catch (SQLException er) {

				CenBdiLogMonitor.businessError("[Error SQLException al realizar rollback] " + Exception_helper.getStackTrace(er), true);

			}

		} catch (BusinessRuleException e) {

			// Among other cases, this handler receives the BusinessRuleException that
			// updateIndexDelete raises after an SQL error. The rollback therefore also undoes the
			// history delete.
			CenBdiLogMonitor.businessError("[Error RuleException en borrado de mediciones] " + Exception_helper.getStackTrace(e), true);

			try {

				conn.rollback();

			} catch (SQLException er) {

				CenBdiLogMonitor.businessError("[Error SQLException al realizar rollback] " + Exception_helper.getStackTrace(er), true);

			}

		} catch (SQLException e) {

			// Failures in the searches or the commit are rolled back the same way. A failure of
			// the rollback itself is only logged.
			CenBdiLogMonitor.businessError("[Error SQLException en borrado de mediciones] " + Exception_helper.getStackTrace(e), true);

			try {

				conn.rollback();

			} catch (SQLException er) {

				CenBdiLogMonitor.businessError("[Error SQLException al realizar rollback] " + Exception_helper.getStackTrace(er), true);

			}

		}

	}

}
