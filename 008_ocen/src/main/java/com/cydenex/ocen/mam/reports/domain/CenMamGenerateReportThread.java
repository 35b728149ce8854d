package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiExtServSendFilesData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiExternalServersHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseFichSal;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamFormatHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.domain.CenMamMethodsAcqHelper;
import com.cydenex.ocen.mam.reports.persistence.CenmamSendReport;
import com.cydenex.ocen.mam.reports.persistence.CenmamTypeReports;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Thread that generates and sends one configured report (one CenmamSendReport), moves its next
 * measure date forward, and then removes its key from the shared report table.
 */
public class CenMamGenerateReportThread extends Thread {

	private CenmamSendReport oCenmamSendReport = null;
	
	/**
	 * Static: each constructor call that passes a table replaces the table seen by every instance
	 * of this class.
	 */
	private static Hashtable hashReports;
	
	private String stKey;

	private CenMamBatchSessionObject object = null;

	private static final int INITIAL_SIZE = 10;
	private static final String USER_NAME = "userName";
	private static final String LANGUAGE_CODE = "languageCode";
	private static final String COUNTRY_CODE = "countryCode";
	private static final String USER_ID = "userId";
	private static final String PROFILE = "dbProfile";
	private static final String PROFILE_ID = "userId";
	private static final String MEASURE_ADQ = "ocen.medioambiente.CenMamMeasurementsAdquisition";
	private static final String CEN_ERR_CONF_ACTION = "InterfaceActionConfigError";
	private static final int ERROR_BUSSINES_CODE=  -100;
	private static final String CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowed";

	/**
	 * 
	 * @param oCenmamSendReport
	 *            CenmamSendReport
	 * 
	 */
	public CenMamGenerateReportThread(CenmamSendReport oCenmamSendReport,
			Hashtable hashReports) {
		this();
		this.object = null;
		this.oCenmamSendReport = oCenmamSendReport;
		this.setHashReports(hashReports);
		// The key is the send-report id in decimal, so id 42 gives "42". deleteKey removes exactly
		// this string from hashReports.
		this.stKey = Long.toString(this.oCenmamSendReport.getIdSendReport());
	}

	/**
	 * CenMamGenerateReportThread default constructor
	 */

	public CenMamGenerateReportThread() {

	}

	/**
	 * to string method: creates a String representation of the object
	 * 
	 * @return String the String representation of the object
	 **/

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Generación de informes remotamente, pras sus respectivas configuraciones
	 */

	public void run() {

		// buscar los datos del usuario que ejecuta el proceso batch
		String profileDB = null;
		CenmamTypeReports oCenmamTypeReport = null;
		// Se obtiene el dato una vez que se obtenga el listado de tipos de
		// informes de la configuración del informe
		List lDataFile = null;

		List lFiles = null;
		List lFilesNames = null;
		List lstFiles = null; // lista de nombres de ficheros que se usará en el
								// nuevo send de multiples ficheros
		StringBuffer fileText = null;
		CenRqHeaderData rqHeaderData = null;
		CenMamReportGenerateSendHelper oGenerateSendHelper = new CenMamReportGenerateSendHelper();
		boolean boHourChange = false;

		try {
			// initialize opens a pooled connection with auto-commit off. All the work below,
			// including the send-report updates, is committed together at the end, and any caught
			// exception skips that commit.
			object = initialize();

			rqHeaderData = new CenRqHeaderData();
			fillHeader(rqHeaderData, object);

			String dtDateBegin = "";
			String dtDateEnd = "";
			Timestamp tsDateIni = null;
			Timestamp tsDateEnd = null;
			Calendar calendar = Calendar.getInstance();

			// Read here so that finally can give the connection back to the same pool profile that
			// initialize took it from.
			profileDB = Properties_helper.getPropertyFromNode(
					MEASURE_ADQ, PROFILE);
			oCenmamTypeReport = CenmamTypeReports.read(object.getConnection(),
					oCenmamSendReport.getIdTypeReport());
			if (oCenmamTypeReport == null) {
				Log.getInstance()
						.trace("No se ha encontrado registro de configuración para el informe con id_report: "
								+ oCenmamSendReport.getIdTypeReport());
				// No se han encontrado informes con los criterios de búsqueda
			} else {
				// A null or empty separator is replaced by a single space before the report type
				// is passed to the action.
				if (oCenmamTypeReport.getSeparator() == null || oCenmamTypeReport.getSeparator().equals(""))
					oCenmamTypeReport.setSeparator(" ");
				// Both timestamps start at the current time, then calculateIniEndDates overwrites
				// them in place with the real window.
				tsDateIni = new Timestamp(calendar.getTime().getTime());
				tsDateEnd = new Timestamp(calendar.getTime().getTime());
				boHourChange = calculateIniEndDates(oCenmamSendReport,
						tsDateIni, tsDateEnd, calendar);
				// The reset is applied to the start date only after the window has been worked
				// out, so it does not change the end date.
				if (oCenmamSendReport.getReset() != null) {
					tsDateIni = CenMamDateHelper.resetDateByType(
							tsDateIni, oCenmamSendReport.getReset());
				}

				dtDateBegin = oGenerateSendHelper.getDate(tsDateIni, true);
				dtDateEnd = oGenerateSendHelper.getDate(tsDateEnd, false);
				Log.getInstance().trace(
						"La fecha de inicio: " + dtDateBegin + " y la fecha de fin: " + dtDateEnd);

				// delay stays null unless a positive delay is stored. Only the single-file path
				// passes it on.
				Double delay = null;
				if (!oCenmamSendReport.isNullDelay()
						&& oCenmamSendReport.getDelay() > 0) {
					delay = new Double(oCenmamSendReport.getDelay());
				}

				// The modes are checked in a fixed order: one file per element, then multiple
				// files, then a single file. Only the first flag that is set counts.
				if (oCenmamSendReport.getFileForElement()) {

					lDataFile = callInterfaceModule(rqHeaderData, tsDateIni,
							tsDateEnd, oCenmamTypeReport, boHourChange,
							oCenmamSendReport);

					// The action's result holds a list whose first item is a Boolean. The next
					// measure date is moved to tsDateEnd and saved only when every file was
					// generated, so a partial run covers the same window again next time.
					if (lDataFile != null && !lDataFile.isEmpty()) {
						// obtenemos ahora los datos
						ArrayList lResult = (ArrayList) lDataFile.get(0);

						// Obtenemos la variable que nos indicará si se han
						// generado o no (boolean) y actualizaremos
						// la fecha únicamente en el caso de que se haya
						// generado, en otro caso se genera el error y
						// no se actualizará
						boolean generateAllFile = ((Boolean) lResult.get(0))
								.booleanValue();

						if (generateAllFile) {
							oCenmamSendReport.setNextDateMeasureTs(tsDateEnd);
							oGenerateSendHelper.updateSendReport(
									oCenmamSendReport, object.getConnection(),
									object.getResourceBundle(), object
											.getSession().getUser().getId());
						} else {
							Log.getInstance()
									.error("No se actualiza el registro de la tabla CENMAM_SEND_REPORT porque no se han generado todos los ficheros...");
							Log.getInstance()
									.trace("No se actualiza el registro de la tabla CENMAM_SEND_REPORT porque no se han generado todos los ficheros...");
						}
					}

				} else if (oCenmamSendReport.getMultiplesfiles()) {

					// Parte asociada al envío de ficheros SPICE
					lFiles = new Vector();
					lFilesNames = new Vector();

					// llamamos a la acción que se ejecutará mediante un bean
					lDataFile = callInterfaceModule(rqHeaderData, tsDateIni,
							tsDateEnd, oCenmamTypeReport, boHourChange,
							oCenmamSendReport);

					if (lDataFile != null && !lDataFile.isEmpty()) {
						String url = "";
						long loIdServidorExterno = 0;
						String nameFileZip = "";

						// La lista lFiles contendrá todos los ficheros que se
						// generen en la acción y la
						// lista lFilesNames contendrá todos los nombres de los
						// ficheros generados
						lFiles = (ArrayList) ((ArrayList) lDataFile.get(0))
								.get(0);
						// Item 0 of the result holds the file contents (StringBuffer) at index 0
						// and their names at index 1. The two lists are read by the same index, so
						// they must have the same length and order.
						lFilesNames = ((ArrayList) ((ArrayList) lDataFile
								.get(0)).get(1));

						if (lFiles != null && !lFiles.isEmpty()) {
							// obtenemos la url a partir de los datos de las
							// interfases para luego añadírselo al send
							url = obtenerURL(rqHeaderData, oCenmamTypeReport);
							// obtenemos el nombre del fichero zip en el que
							// van todos los ficheros
							nameFileZip = CenMamGenerateReportSPICEHistoryHelper
									.obtainNameZip(tsDateIni, oCenmamTypeReport, oCenmamSendReport);
							// servidor externo al que se envía el zip
							loIdServidorExterno = oCenmamSendReport
									.getMultiplefilesFtp();
							CenBdiExtServSendFilesData cenOptions = new CenBdiExtServSendFilesData();

							lstFiles = new ArrayList(lFiles.size());

							// Each file goes out on its own through the send interface under its
							// own name. The names are gathered so that all files can then be sent
							// together in one zip.
							for (int x = 0; x < lFiles.size(); x++) {

								// generamos cada fichero de forma individual
								sendFile(oCenmamTypeReport, (StringBuffer) lFiles.get(x), (String) lFilesNames.get(x), rqHeaderData);
								lstFiles.add((String) lFilesNames.get(x));
							}//end for

							// The whole set goes out as one compressed file named nameFileZip.
							// Whether the text files and the zip are deleted afterwards depends on
							// the shared settings.
							cenOptions.setBCompress(true);
							cenOptions.setSzZipFileName(nameFileZip);
							cenOptions.setBDeleteFilesCompress(CenMamShared.getDeleteFileTxtSpice());
							cenOptions.setBDeleteZip(CenMamShared.getDeleteFileZipSpice());

							CenBdiExternalServersHelper.sendFiles(rqHeaderData,lstFiles,loIdServidorExterno, cenOptions, url);

							lstFiles.clear();
							// actualizamos la fecha para la siguiente
							// generación de ficheros si es posible...
							Log.getInstance().trace("Actualizando la fecha de próxima generación...");
							oGenerateSendHelper.updateSendReport(oCenmamSendReport, object.getConnection(), object.getResourceBundle(), object.getSession().getUser().getId());	
						}//end if
					}

					lFilesNames.clear();
					if (lFiles != null)
						lFiles.clear();
					if (lDataFile != null)
						lDataFile.clear();
				} else {
					// llamamos a la acción que se ejecutará mediante un bean
					fileText = callInterfaceModule(rqHeaderData, dtDateBegin,
							dtDateEnd, oCenmamTypeReport, delay,
							boHourChange, oCenmamSendReport);

					if (fileText == null) {
						Log.getInstance().trace(
								"No se ha generado ningún fichero");
					} else {

						// Se controla si el envío del fichero es diferente al
						// de próxima fecha generación
						if (oCenmamSendReport.getDaysFuture()) {
							// enviamos el fichero
							sendFile(oCenmamTypeReport, fileText,
									oCenmamSendReport.getNextDateMeasureTs(),
									rqHeaderData, tsDateEnd,
									oGenerateSendHelper, true);
						} else {
							oCenmamSendReport.setNextDateMeasureTs(tsDateEnd);
							sendFile(oCenmamTypeReport, fileText, tsDateIni,
									rqHeaderData, tsDateEnd,
									oGenerateSendHelper, false);
						}
					}
				}
			}

			// The only commit. Updates made by the send helpers only become permanent here.
			object.getConnection().commit();

			Log.getInstance().trace("Termina Correctamente el proceso");
		} catch (SQLException ex) {
			Log.getInstance().error(
					"Se ha producido un error [SQLException] "
							+ Exception_helper.getStackTrace(ex));
		} catch (CenBusinessRuleException ex) {
			Log.getInstance().error(
					"Se ha producido un error [CenBusinessRuleException] "
							+ Exception_helper.getStackTrace(ex));
		}

		catch (GcgcCorruptedRegisterException ex) {
			Log.getInstance().error(
					"Se ha producido un error [GcgcCorruptedRegisterException] "
							+ Exception_helper.getStackTrace(ex));
		} catch (BusinessRuleException ex) {
			Log.getInstance().error(
					"Se ha producido un error [BusinessRuleException] "
							+ Exception_helper.getStackTrace(ex));
		} finally {
			// Runs in finally so the report's key leaves the shared table whether generation
			// succeeded or threw.
			deleteKey();
			// solo se libera la conexión si se llegó a obtener
			if (object != null) {
				// The connection is freed under the same class name it was taken under in
				// initialize.
				Pool.getInstance().freeConnection(profileDB,
						new CenMamGenerateReportThread().getClass().getName(),
						object.getConnection());
			}
		}

	}// End run

	/**
	 * Método que se encarga de obtener la ruta absoluta del servidor donde se
	 * encuentran los ficheros generados en el sistema (si fuese necesario)
	 * 
	 * @param rqHeaderData
	 * @param oCenmamTypeReport
	 * @return {@link String} ruta del fichero
	 * @throws SQLException en caso de que se produzca algún error
	 */
	private static String obtenerURL(CenRqHeaderData rqHeaderData,
			CenmamTypeReports oCenmamTypeReport) throws SQLException {
		// Obtenemos los datos de la tabla BDT_INTERFASE
		String url = "";

		List vecInterf = null;
		CenbdtInterfaseFichSal pInterfSal = null;

		// Only the first interface found with this code is used. If there is none, or it has no
		// output-file record, the URL stays empty.
		vecInterf = CenbdtInterfase.search(rqHeaderData.getConn(),"COD_INTERFASE = '" + oCenmamTypeReport.getIdInterfaseSend()+ "'", null);

		if (vecInterf.size() > 0) {
			pInterfSal = CenbdtInterfaseFichSal.read(rqHeaderData.getConn(),((CenbdtInterfase) vecInterf.get(0)).getIdInterfase());

			if (pInterfSal != null) {
				// Obtenemos la url del fichero a partir de los datos de la
				// interfaz
				url = CenBdiTranslateFilesHelper.getInstance().translate(
						pInterfSal.getRutaAcceso());
				// le añadimos al final su separador
				if (!url.endsWith(System.getProperty("file.separator"))) {
					url += System.getProperty("file.separator");
				}
			}
		}

		return url;
	}

	/**
	 * Used by the multiple-files path. It sends one buffer as TRAMA under the given file name and
	 * does not touch the send-report dates.
	 */
	private void sendFile(CenmamTypeReports oCenmamTypeReport,
			StringBuffer fileText, String strFechaGen,
			CenRqHeaderData rqHeaderData) throws GcgcCorruptedRegisterException,
			BusinessRuleException, SQLException 
	{
		// argumentos de la interfaz
		ArrayList inputArgumentsSend = new ArrayList();
		// nombres de los argumentos de la interfaz
		ArrayList inputLabelsSend = new ArrayList();

		inputArgumentsSend.add(fileText.toString());
		inputLabelsSend.add("TRAMA");

		// Llamamos a la interfaz pasándole los cinco parámetros, con el
		// nombre del fichero como nuevo nombre
		CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(
				rqHeaderData,
				CenBdiInterfaceLaunchHelper.getInterfaceId(rqHeaderData,
						oCenmamTypeReport.getIdInterfaseSend()),
				inputArgumentsSend, inputLabelsSend, strFechaGen);
	}

	/**
	 * Builds the file name and sends the buffer as TRAMA, then saves the send report. The name is
	 * date+name+extension when the date goes first, otherwise name+date+extension. With the name
	 * "INF", the extension ".txt" and no mask, the file is "INF.txt". With neither a name nor a
	 * mask, the shared default name plus the extension is used.
	 */
	private void sendFile(CenmamTypeReports oCenmamTypeReport,
			StringBuffer fileText, Timestamp tsDateIni,
			CenRqHeaderData rqHeaderData, Timestamp tsDateEnd,
			CenMamReportGenerateSendHelper oGenerateSendHelper,
			boolean nextDateBegin) throws GcgcCorruptedRegisterException,
			BusinessRuleException, SQLException {
		// argumentos de la interfaz
		ArrayList inputArgumentsSend = new ArrayList();
		// nombres de los argumentos de la interfaz
		ArrayList inputLabelsSend = new ArrayList();
		// máscara de nombre si fuese necesaria
		String maskDateNameFile = "";
		// fecha generada para el nombre del fichero
		String strFechaGen = "";
		// nombre del fichero
		String strFichero = "";
		// extensión del fichero
		String strExtension = "";
		// fecha fin
		Timestamp tsFin = null;
		// fecha ini
		Timestamp tsIniAux = null;

		inputArgumentsSend.add(fileText.toString());
		inputLabelsSend.add("TRAMA");

		strFichero = oCenmamTypeReport.getNameFile();

		tsFin = new Timestamp(tsDateEnd.getTime());

		if (oCenmamSendReport != null && oCenmamSendReport.getExtension() != null) {
			strExtension = oCenmamSendReport.getExtension();
		} else {
			strExtension = "";
		}
		// la máscara
		maskDateNameFile = oCenmamTypeReport.getMascaraDateNameFile();
		// Si el nombre del fichero o la máscara de fecha se encuentran
		// informados..
		if ( (strFichero != null && !strFichero.equals("")) ||
				(maskDateNameFile != null && !maskDateNameFile.equals(""))) {
			
			// With the solar-date option and a mask, the date in the name comes from the end date
			// rather than the start, moved back by one hour.
			if(oCenmamTypeReport.getSolarDateNameFile() && maskDateNameFile != null && !maskDateNameFile.equals(""))
			{
				// añadimos al nombre del fichero la fecha del fichero sin cambio de hora +1
				// cambiamos ahora la fecha ini
				tsIniAux = new Timestamp(
						CenMamDateHelper.obtainDateLag(new Date(tsDateEnd.getTime()),
								false).getTime());
				// El inicio de la medición que se grabará en el nombre del
						// fichero será el actual menos una hora
						tsIniAux = CenMamDateHelper.subtractHour(tsIniAux);
				
			}
			else
			{
				tsIniAux = new Timestamp(tsDateIni.getTime());
			}
			
			
			if (nextDateBegin) {

				// When days are in the future, the date is formatted with a Spanish locale and
				// lowercased, so any text in the mask comes out lowercase.
				Locale locale = new Locale("es", "es");

				if (maskDateNameFile != null && !maskDateNameFile.equals("")) {
					if(oCenmamTypeReport.getFirstDateNameFile())
					{
						strFechaGen = 
							CenMamDateHelper.convertDateToString(new Date(tsIniAux.getTime()),maskDateNameFile, locale).toLowerCase() +strFichero +strExtension;
					}
					else
					{
						strFechaGen = strFichero
						+CenMamDateHelper.convertDateToString(new Date(tsIniAux.getTime()),maskDateNameFile, locale).toLowerCase() +strExtension;
					}
				} else {
					// Contruimos el nombre del fichero a partir de los datos
					// que nos llegan
					strFechaGen = strFichero + strExtension;
				}
			} else {
				// COMPROBACIÓN DE QUE SE TENGA QUE META LA FECHA ANTES DEL NOMBRE
				// SI EL NOMBRE DEL FICHERO VIENE INFORMADO
				if (maskDateNameFile != null && !maskDateNameFile.equals("")) {
					if(oCenmamTypeReport.getFirstDateNameFile())
					{
						strFechaGen = 
							CenMamDateHelper.convertDateToString(new Date(tsIniAux.getTime()),maskDateNameFile) +strFichero +strExtension;
					}
					else
					{
							strFechaGen = strFichero
							+CenMamDateHelper.convertDateToString(new Date(tsIniAux.getTime()),maskDateNameFile) +strExtension;
					}

				} else {
					// Contruimos el nombre del fichero a partir de los datos
					// que nos llegan
					strFechaGen = strFichero + strExtension;
				}
			}
		}

		else {
			strFechaGen = CenMamShared.getMAMDefaultNameFile() + strExtension;
		}

		// Si fuese necesario se eliminarán espacios en blanco al hacer el
		// formateo del texto generado
		strFechaGen = CenMamFormatHelper.eraseWhiteSpaces(strFechaGen);
		Log.getInstance().trace("file: " + strFechaGen);

		CenBdiInterfaceData optionalInterfaceData = new CenBdiInterfaceData();
		optionalInterfaceData.setNewFileName(strFechaGen);
		// The generated file gets no extra line feed at the end.
		optionalInterfaceData.setLineFeedAtEndOfFile(false);
		optionalInterfaceData.setInterfaceId(CenBdiInterfaceLaunchHelper
				.getInterfaceId(rqHeaderData, oCenmamTypeReport
						.getIdInterfaseSend()));

		// Llamamos a la interfaz
		CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
				inputArgumentsSend, inputLabelsSend, optionalInterfaceData);

		// actualizamos la fecha si existe el objeto de configuración
		if (oCenmamSendReport != null) {
			// Si la última medición que se ha realizado para la generación del
			// informe es un cambio de hora
			// habrá que guardarla como la última medición realizada
			if (oCenmamSendReport.getLastDateMeasureTs() != null
					&& CenMamDateHelper.isNextHourChange(oCenmamSendReport
							.getLastDateMeasureTs())) {
				tsFin = new Timestamp(CenMamDateHelper.subtractHour(
						new Date(tsDateEnd.getTime())).getTime());
			}

			// When days are in the future, the report is saved without an explicit end date.
			// Otherwise tsFin is passed as the end.
			if (nextDateBegin) {

				oGenerateSendHelper.updateSendReport(oCenmamSendReport,
						object.getConnection(), object.getResourceBundle(),
						object.getSession().getUser().getId());

			} else {

				oGenerateSendHelper.updateSendReport(oCenmamSendReport,
						object.getConnection(), object.getResourceBundle(),
						object.getSession().getUser().getId(), tsFin);
			}
		}
	}

	// Header data.
	private static void fillHeader(CenRqHeaderData header,
			CenMamBatchSessionObject object) {

		// The header shares the batch connection, so everything done through it is part of the
		// same uncommitted transaction.
		header.setConn(object.getConnection());
		header.setErrBundle(object.getResourceBundle());
		header.setUser(object.getSession().getUser());
		header.setLanguage(object.getSession().getLanguage());
		header.setProfile(object.getSession().getProfile());
		header.setCountry(object.getSession().getCountry());
	}

	// Initialize.
	private static CenMamBatchSessionObject initialize() throws SQLException {
		// Pool to data base.
		Pool dbPool = null;

		// Error bundle.
		ResourceBundle errorBundle = null;

		// Session.
		Session session = null;

		// Connection to databases
		Connection conn = null;

		// User that execute the operation.
		User user = null;
		// Profile in user session.
		Profile profile = null;
		// Method in user session.
		Method method = null;
		// Country in user session.
		Country country = null;
		// Language in user session.
		Language language = null;

		CenMamBatchSessionObject batchSessionObject = null;

		String strUserName = Properties_helper.getPropertyFromNode(MEASURE_ADQ,
				USER_NAME);

		String strLanguage = Properties_helper.getPropertyFromNode(
				MEASURE_ADQ, LANGUAGE_CODE);
		String strCountry = Properties_helper.getPropertyFromNode(MEASURE_ADQ,
				COUNTRY_CODE);
		String userId = Properties_helper.getPropertyFromNode(MEASURE_ADQ,
				USER_ID);
		// perfil especificado en el ini
		String profileId = Properties_helper.getPropertyFromNode(MEASURE_ADQ,
				"userId");
		String profileDB = Properties_helper.getPropertyFromNode(MEASURE_ADQ,
				PROFILE);

		dbPool = Pool.getInstance();
		conn = dbPool.getConnection(profileDB,
				new CenMamGenerateReportThread().getClass().getName());
		// Auto-commit is turned off so that run can commit everything at once at the end.
		conn.setAutoCommit(false);

		user = new User();
		// parseLong throws NumberFormatException if the property is missing or not numeric. That
		// exception is not caught in run, but its finally block still runs.
		user.setId(java.lang.Long.parseLong(userId));
		user.setName(strUserName);

		// recuperamos el pais
		country = new Country();
		country.setCountryCode(strCountry);

		// recuperamos el lenguaje
		language = new Language();
		language.setLanguageCode(strLanguage);

		// recuperamos el perfil
		profile = new Profile();
		profile.setId(java.lang.Long.parseLong(profileId));

		// recuperamos el método
		method = new Method();
		method.setMethodName(MEASURE_ADQ);

		session = new Session(user, country, language, profile, method);

		// The error bundle locale comes from the configured language and country codes.
		errorBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenMamResourceBundle",
				new Locale(language.getLanguageCode(), country.getCountryCode()));

		batchSessionObject = new CenMamBatchSessionObject(conn, session,
				errorBundle);

		return batchSessionObject;
	}

	/**
	 * Call to Interface Module.
	 * 
	 * @param rqHeaderData
	 *            Cabecera.
	 * @param fechaIni
	 *            Fecha inicial.
	 * @param fechaFin
	 *            Fecha final.
	 * @throws com.cydenex.ocen.util.CenBusinessRuleException
	 *             Si se produce un error en el método.
	 */

	private static StringBuffer callInterfaceModule(CenRqHeaderData rqHeaderData, String fechaIni, 
			String fechaFin, CenmamTypeReports oCenmamTypeReports, 
			Double delay, boolean boHourChange, CenmamSendReport oCenmamSendReport) 
	throws CenBusinessRuleException, SQLException 
	{
		
		long llIdAction = 0;
		StringBuffer strfile = null;
		List lArgumentValue = new ArrayList(0);
		List lArgumentName = new ArrayList(0);
		List resultInterfaz = null;

		Log.getInstance().trace("Buscando acciones...");
		// nos recuperamos el código de la acción a partir del código
		// asignado en la búsqueda
		List lActions = CenbdtAcciones.search(rqHeaderData.getConn(),
				new StringBuffer(INITIAL_SIZE).append("COD_ACCION ='")
						.append(oCenmamTypeReports.getCodAccion()).append("'")
						.toString(), null);

		// If no action matches the code, the id stays 0 and the action is still run with id 0.
		if (!lActions.isEmpty()) {
			CenbdtAcciones accionData = (CenbdtAcciones) lActions.get(0);
			// obtenemos la acción a partir del cod_accion proporcionado
			llIdAction = accionData.getIdAccion();
			Log.getInstance().trace("Acción recuperada:" + llIdAction);
		}

		CenMamReportData oCenMamReportData = new CenMamReportData();
		oCenMamReportData.setCenmamTypeReports(oCenmamTypeReports);
		oCenMamReportData.setObSend(oCenmamSendReport);
		oCenMamReportData.setFechaFin(fechaFin);
		oCenMamReportData.setFechaIni(fechaIni);
		oCenMamReportData.setDelay(delay);
		oCenMamReportData.setBoHourChange(boHourChange);
		// The send report's last and next measure timestamps must be non-null, or this throws
		// NullPointerException.
		oCenMamReportData.setLastDate(new Date(oCenmamSendReport
				.getLastDateMeasureTs().getTime()));
		oCenMamReportData.setNextDate(new Date(oCenmamSendReport
				.getNextDateMeasureTs().getTime()));

		oCenMamReportData.setCenRqHeaderData(rqHeaderData);

		// Asocio las variables que van a ser usadas para la llamada al bean de
		// sesión
		// de la acción asociada a la generación de informes
		lArgumentValue.add(oCenMamReportData);
		lArgumentName.add("DATA");
		try {
			// llamada al bean de sesión de la acción asociada que va a
			// ejecutarse
			resultInterfaz = CenBdiActionHelper.executeAction(rqHeaderData,
					llIdAction, "MAM", (ArrayList) lArgumentValue,
					(ArrayList) lArgumentName, "MAM");

		} catch (CenActionNotImplementedException e) {
			Log.getInstance().error(
					"[La accion '" + oCenmamTypeReports.getCodAccion() + "' no esta implementada]");
			String key = CEN_ERR_CONF_ACTION;
			// ResourceBundle.getString throws MissingResourceException if the key is absent, and
			// that replaces the converted exception.
			String message = rqHeaderData.getErrBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message);
		} catch (CenActionNotDefinedException e) {
			Log.getInstance().error(
					"[La accion '" + oCenmamTypeReports.getCodAccion() + "' no esta definida]");
			String key = CEN_ERR_CONF_ACTION;
			String message = rqHeaderData.getErrBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message);
		} catch (CenActionNotAllowedException e) {
			Log.getInstance().error(
					"[La accion '" + oCenmamTypeReports.getCodAccion() + "' no esta permitida]");
			String key = CEN_ERR_INTERF_NOT_ALLOW;
			String message = rqHeaderData.getErrBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message);
		} catch (BusinessRuleException e) {
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, e.getMessage(),
					e.getMessage());
		}

		// Se comprueba si se ha completado la tarea máster con éxito.
		if (!resultInterfaz.isEmpty()) {

			ArrayList aResultado = (ArrayList) resultInterfaz.get(0);

			if (!aResultado.isEmpty()) {
				// Se comprueban cada una de las tareas hijas
				ArrayList aResultValues = (ArrayList) aResultado.get(0);
				if (!aResultValues.isEmpty()) {
					strfile = (StringBuffer) aResultValues.get(0);
				}
			}
		}
		return strfile;

	}

	/**
	 * delete key from hast
	 * 
	 */
	private synchronized void deleteKey() {

		// Removing a missing key is harmless. The check only avoids the call.
		if (hashReports.containsKey(this.stKey)) {
			hashReports.remove(this.stKey);
		}
	}
	
	/**
	 * Works out the report's time window and writes it into tsDateIni and tsDateEnd through
	 * setTime, so the caller must pass two separate Timestamp objects it owns. Returns true only
	 * in the history branch, when the last and next measure dates are equal.
	 */
	private boolean calculateIniEndDates(CenmamSendReport oCenmamSendReport, 
			Timestamp tsDateIni, Timestamp tsDateEnd,Calendar cal) throws CenBusinessRuleException
	{
		Calendar calAux = Calendar.getInstance();
		calAux.setTime(new Date(oCenmamSendReport.getLastDateMeasureTs().getTime()));
		boolean boHourChange = false;
		java.util.Date dtIni = null;
		java.util.Date dtEnd = null;
		String strPer ="";
		boolean booSeguir = false;
		
		//Múltiples ficheros
		if (oCenmamSendReport
				.getMultiplesfiles()) {
			
			// Multiple files: the start is NPeriods periodicity units before the next measure date
			// and the end is the next measure date. Both are reset to the periodicity unit, and
			// then the end is pushed forward by NPeriodsRange units of PeriodicityUnitsRange.
			dtIni = CenMamMethodsAcqHelper.obtainDateByPeriods(oCenmamSendReport
					.getPeriodicityUnits(), oCenmamSendReport
					.getNPeriods( ) * -1, null, oCenmamSendReport
					.getNextDateMeasureTs(), true);
			dtEnd = new Date(oCenmamSendReport
					.getNextDateMeasureTs().getTime());
					// Controlamos en caso de unidades de periodicidad y valor 
					// de acumulación inferior a la menor unidad de muestreo
					dtIni =  CenMamDateHelper.resetDate(dtIni,
							oCenmamSendReport.getPeriodicityUnits());
					dtEnd =  CenMamDateHelper.resetDate(dtEnd,
							oCenmamSendReport.getPeriodicityUnits());
					dtEnd= CenMamMethodsAcqHelper.obtainDateByPeriods(oCenmamSendReport
					.getPeriodicityUnitsRange(),oCenmamSendReport
					.getNPeriodsRange(),	new Date(dtEnd.getTime()), null, true);
					tsDateIni.setTime(dtIni.getTime());
					tsDateEnd.setTime(dtEnd.getTime());
			
		}
		 else if (oCenmamSendReport
					.getDaysFuture()) {
				
				// Days in the future: the start is one periodicity unit after the next measure
				// date, and the end is NPeriodsRange range units after that start. Both are reset
				// to the periodicity unit after they are computed.
				dtIni = CenMamMethodsAcqHelper.obtainDateByPeriods(oCenmamSendReport
						.getPeriodicityUnits(), 1, null, oCenmamSendReport
						.getNextDateMeasureTs(), true);
				dtEnd= CenMamMethodsAcqHelper.obtainDateByPeriods(oCenmamSendReport
						.getPeriodicityUnitsRange(),oCenmamSendReport
						.getNPeriodsRange(),	new Date(dtIni.getTime()), null, true);
				// Controlamos en caso de unidades de periodicidad y valor 
				// de acumulación inferior a la menor unidad de muestreo
				dtIni =  CenMamDateHelper.resetDate(dtIni,
						oCenmamSendReport.getPeriodicityUnits());
				dtEnd =  CenMamDateHelper.resetDate(dtEnd,
						oCenmamSendReport.getPeriodicityUnits());
				
				tsDateIni.setTime(dtIni.getTime());
				tsDateEnd.setTime(dtEnd.getTime());
			} 
		 else if (oCenmamSendReport
				.getHistory()) {
			
			
			if(oCenmamSendReport.getReset()!= null && !oCenmamSendReport.getReset().equals(""))
			{
				strPer = getPerChanged(oCenmamSendReport.getReset());
			}
			
			dtIni = CenMamMethodsAcqHelper.obtainDateByPeriods(strPer, -1, null, 
					new Timestamp(cal.getTime().getTime()), true);
			dtEnd = new Date(calAux.getTime().getTime());
			// Taken only when a reset period is set and the start worked out from now is after the
			// last measure. Equal last and next dates are treated as an hour change and used as
			// they are.
			if(dtIni.after(dtEnd)&&!strPer.equals(""))
			{
				if (oCenmamSendReport.getLastDateMeasureTs()!= null &&
						oCenmamSendReport.getNextDateMeasureTs()!= null &&
						oCenmamSendReport.getLastDateMeasureTs().
						equals (oCenmamSendReport.getNextDateMeasureTs())){
					Log.getInstance().trace("Las fechas son iguales, es un cambio de hora");
					tsDateIni.setTime(oCenmamSendReport.getLastDateMeasureTs().getTime());
					tsDateEnd.setTime(oCenmamSendReport.getNextDateMeasureTs().getTime());
					
				}else
				{
					calAux.setTime(new Date (oCenmamSendReport.getLastDateMeasureTs().getTime()));
					// The window starts at the last measure date reset to the start of its period
					// and spans exactly one strPer period.
					calAux =  CenMamDateHelper.resetInitialDate(new Date(calAux.getTime().getTime()),
							strPer);
							tsDateIni.setTime(calAux.getTime().getTime());
							calAux.setTime(new Date(CenMamMethodsAcqHelper.obtainDateByPeriods(strPer, 1, null, 
									new Timestamp(calAux.getTime().getTime()), true).getTime()));
							tsDateEnd.setTime(calAux.getTime().getTime());
				}
			}
			else
			{
				
				tsDateIni.setTime(oCenmamSendReport.getLastDateMeasureTs().getTime());
				tsDateEnd.setTime(oCenmamSendReport.getNextDateMeasureTs().getTime());
				Date dtAux = new Date (tsDateEnd.getTime());
				Calendar calAct = Calendar.getInstance();
				Date dtAct = new Date (calAct.getTime().getTime());
				if (tsDateEnd.equals(tsDateIni)) 
					boHourChange = true;
				
				// An empty strPer makes isSamePeriod return false, so with no reset value the end
				// date stays at the stored next measure date.
				booSeguir = isSamePeriod(dtAct, tsDateEnd, strPer);
				// booSeguir is worked out once before the loop and not again inside it, so it
				// either stops the loop from running at all or never limits it. The loop leaves
				// the end date on the last step that is still before now. If each step adds one
				// hour, an end at 09:00 with now at 10:25 moves to 10:00 and stops, since 11:00 is
				// not before now.
				while(dtAux.before(dtAct)&&booSeguir)
				{
					tsDateEnd.setTime(dtAux.getTime());
					
					dtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(oCenmamSendReport.getPeriodicityUnits(), 
							oCenmamSendReport.getNPeriods(), null, tsDateEnd, true);
				}
				
			}
			
			
		}
		 else
		 {
			 
			 // Default branch: the window is the single periodicity unit before the reset current
			 // time. The loop then pushes the end forward in steps of NPeriods units up to the
			 // last step before now.
			 calAux =  CenMamDateHelper.resetInitialDate(new Date(cal.getTime().getTime()),
				oCenmamSendReport.getPeriodicityUnits());
			 dtIni = CenMamMethodsAcqHelper.obtainDateByPeriods(oCenmamSendReport.getPeriodicityUnits(), -1, null, 
						new Timestamp(calAux.getTime().getTime()), true);
			 tsDateIni.setTime(dtIni.getTime());
			 dtEnd = CenMamMethodsAcqHelper.obtainDateByPeriods(oCenmamSendReport.getPeriodicityUnits(), 1, null, 
						new Timestamp(dtIni.getTime()), true);
			 tsDateEnd.setTime(dtEnd.getTime());
			 
			 Date dtAux = new Date (tsDateEnd.getTime());
				Calendar calAct = Calendar.getInstance();
				Date dtAct = new Date (calAct.getTime().getTime());
				
				booSeguir = isSamePeriod(dtAct, tsDateEnd, strPer);
				while(dtAux.before(dtAct))
				{
					tsDateEnd.setTime(dtAux.getTime());
					
					dtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(oCenmamSendReport.getPeriodicityUnits(), 
							oCenmamSendReport.getNPeriods(), null, tsDateEnd, true);
				}
		 }
		 Log.getInstance().trace("fecha ini = "+tsDateIni.toString());
		 Log.getInstance().trace("fecha fin = "+tsDateEnd.toString());
		 return boHourChange;
	}
	
	/**
	 * Compares only one calendar field of the two dates, picked by strPer. For the monthly period,
	 * the same month in different years counts as the same period. An unknown or empty strPer
	 * returns false.
	 */
	private static boolean isSamePeriod(Date dtAct, Timestamp tsDateEnd, String strPer)  throws CenBusinessRuleException
	{
		  boolean booSame= false;
			Calendar cal1 = Calendar.getInstance();
			Calendar cal2 = Calendar.getInstance();
			cal1.setTime(dtAct);
			cal2.setTime(tsDateEnd);
		if(strPer.equals(CenMamShared.getPeriodicityAnual()) ){
			
	          // CHECK YEAR
	          if(cal1.get(Calendar.YEAR)==cal2.get(Calendar.YEAR))
	            booSame= true;
		}if(strPer.equals(CenMamShared.getPeriodicityMensual()) ){
	          // CHECK MONTH
	          if(cal1.get(Calendar.MONTH)==cal2.get(Calendar.MONTH))
	            booSame= true;
		}if(strPer.equals(CenMamShared.getPeriodicityDiaria()) ){
	          // CHECK DAY
	          if(cal1.get(Calendar.DAY_OF_MONTH)==cal2.get(Calendar.DAY_OF_MONTH))
	            booSame= true;
		}if(strPer.equals(CenMamShared.getPeriodicityHoraria()) ){
	          // CHECK HOUR
	          if(cal1.get(Calendar.HOUR_OF_DAY)==cal2.get(Calendar.HOUR_OF_DAY))
	            booSame= true;
		}
		return booSame;
	}
	
	/**
	 * Maps a date-rounding unit to the matching period code. Anything not listed, including an
	 * unknown unit, falls back to the day period.
	 */
	private static String getPerChanged(String strPer) throws CenBusinessRuleException
	{
		String strRetorno = CenMamShared.getDayPeriod();
		if(strPer.equals(CenBdiShared.getBdmRoundDateUnitMinute() ))
		{
			strRetorno = CenMamShared.getMinutePeriod();
		}
		else if(strPer.equals(CenBdiShared.getBdmRoundDateUnitHour() ))
		{
			strRetorno = CenMamShared.getHoursPeriod();
		}
		else if(strPer.equals(CenBdiShared.getBdmRoundDateUnitDay() ))
		{
			strRetorno = CenMamShared.getDayPeriod();
		}
		else if(strPer.equals(CenBdiShared.getBdmRoundDateUnitMensual() ))
		{
			strRetorno = CenMamShared.getMonthPeriod();
		}
		
		
		return strRetorno;
	}
	
	/**
	 * Call to Interface Module.
	 * 
	 * @param rqHeaderData
	 *            Cabecera.
	 * @param fechaIni
	 *            Fecha inicial.
	 * @param fechaFin
	 *            Fecha final.
	 * @throws com.cydenex.ocen.util.CenBusinessRuleException
	 *             Si se produce un error en el método.
	 */

	private static ArrayList callInterfaceModule(CenRqHeaderData rqHeaderData,
			Timestamp fechaIni, Timestamp fechaFin,
			CenmamTypeReports oCenmamTypeReports, boolean boHourChange, CenmamSendReport oCenmamSendReport)
			throws CenBusinessRuleException, SQLException {

		ArrayList aResultado = null;

		// FIXME Verificar que los datos se acceden en modo de intervalo
		// Fecha de inicio del envío
		// LAST_DATE_MEASURE_TS
		// Fecha de fín del envío
		// NEXT_DATE_MEASURE_TS
		long llIdAction = 0;

		List lArgumentValue = new ArrayList(0);
		List lArgumentName = new ArrayList(0);
		List resultInterfaz = null;

		Log.getInstance().trace("Buscando acciones...");
		// nos recuperamos el código de la acción a partir del código
		// asignado en la búsqueda
		List lActions = CenbdtAcciones.search(rqHeaderData.getConn(),
				new StringBuffer(INITIAL_SIZE).append("COD_ACCION ='")
						.append(oCenmamTypeReports.getCodAccion()).append("'")
						.toString(), null);

		if (!lActions.isEmpty()) {
			CenbdtAcciones accionData = (CenbdtAcciones) lActions.get(0);
			// obtenemos la acción a partir del cod_accion proporcionado
			llIdAction = accionData.getIdAccion();
			Log.getInstance().trace("Acción recuperada:" + llIdAction);
		}

		// Se pasa el objeto envío al bean
		CenMamReportData oCenMamReportData = new CenMamReportData();
		oCenMamReportData.setCenmamTypeReports(oCenmamTypeReports);
		oCenMamReportData.setTFechaFin(fechaFin);
		oCenMamReportData.setTFechaIni(fechaIni);
		// The action gets both the timestamp and the string form of each date. Validation of the
		// data is turned off.
		oCenMamReportData.setFechaIni(CenMamDateHelper.convertTimestampToString(fechaIni));
		oCenMamReportData.setFechaFin(CenMamDateHelper.convertTimestampToString(fechaFin));
		oCenMamReportData.setObSend(oCenmamSendReport);
		oCenMamReportData.setBoHourChange(boHourChange);
		oCenMamReportData.setLastDate(new Date(oCenmamSendReport
				.getLastDateMeasureTs().getTime()));
		oCenMamReportData.setNextDate(new Date(oCenmamSendReport
				.getNextDateMeasureTs().getTime()));

		oCenMamReportData.setDataValidate(false);
		oCenMamReportData.setCenRqHeaderData(rqHeaderData);
		// Asocio las variables que van a ser usadas para la llamada al bean de
		// sesión
		// de la acción asociada a la generación de informes
		lArgumentValue.add(oCenMamReportData);
		lArgumentName.add("DATA");
		try {
			// llamada al bean de sesión de la acción asociada que va a
			// ejecutarse
			resultInterfaz = CenBdiActionHelper.executeAction(rqHeaderData,
					llIdAction, "MAM", (ArrayList) lArgumentValue,
					(ArrayList) lArgumentName, "MAM");

		} catch (CenActionNotImplementedException e) {
			Log.getInstance().error(
					"[La accion '" + oCenmamTypeReports.getCodAccion() + "' no esta implementada]");
			String key = CEN_ERR_CONF_ACTION;
			String message = rqHeaderData.getErrBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message);
		} catch (CenActionNotDefinedException e) {
			Log.getInstance().error(
					"[La accion '" + oCenmamTypeReports.getCodAccion() + "' no esta definida]");
			String key = CEN_ERR_CONF_ACTION;
			String message = rqHeaderData.getErrBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message);
		} catch (CenActionNotAllowedException e) {
			Log.getInstance().error(
					"[La accion '" + oCenmamTypeReports.getCodAccion() + "' no esta permitida]");
			String key = CEN_ERR_INTERF_NOT_ALLOW;
			String message = rqHeaderData.getErrBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message);
		} catch (BusinessRuleException e) {
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, e.getMessage(),
					e.getMessage());
		}
		// Se comprueba si se ha completado la tarea máster con éxito.
		if (!resultInterfaz.isEmpty()) {

			// Returns the first entry of the action result, or null when the result is empty.
			// Callers then read element 0 of it.
			aResultado = (ArrayList) resultInterfaz.get(0);
		}
		return aResultado;

	}

	public static Hashtable getHashReports() {
		return hashReports;
	}

	
	public static void setHashReports(Hashtable hashReports) {
		CenMamGenerateReportThread.hashReports = hashReports;
	}

	
	public String getStKey() {
		return stKey;
	}

	
	public void setStrKey(String stKey) {
		this.stKey = stKey;
	}
}
