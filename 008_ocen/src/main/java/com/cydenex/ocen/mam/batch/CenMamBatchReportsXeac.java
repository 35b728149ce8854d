package com.cydenex.ocen.mam.batch;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiAdquisitionExceptionData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.domain.CenMamInfoBdm;
import com.cydenex.ocen.mam.measures.domain.CenMamInterfazBdm;
import com.cydenex.ocen.mam.measures.domain.CenMamMethodsAcqHelper;
import com.cydenex.ocen.mam.measures.persistence.CenmamXeacConstantes;
import com.cydenex.ocen.mam.measures.persistence.CenmamXeacHistoricReport;
import com.cydenex.ocen.mam.measures.persistence.CenmamXeacMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamXeacParameters;
import com.cydenex.ocen.mam.measures.persistence.CenmamXeacReport;
import com.cydenex.ocen.mam.measures.persistence.CenmamXeacSendReport;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenMamResourceBundle;

import isf.db.Pool;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 *  Proceso batch para el envío de datos
 * 
 */
public class CenMamBatchReportsXeac {

	private static final String CLASS_NAME = "com.cydenex.ocen.mam.batch.CenMamBatchReportsXeac";
	/** Constantes de usuario: código del país */
	private static final String CTE_COUNTRY_CODE = "countryCode";
	/** Constantes de usuario: código del idioma */
	private static final String CTE_LANGUAGE_CODE = "languageCode";
	/** Constantes de usuario: código del usuario */
	private static final String CTE_USER_ID = "userId";
	/** Constantes de usuario: nombre del usuario */
	private static final String CTE_USER_NAME = "userName";
	private static final String SZ_FILE_PROPERTIES_GENERAL = "ocen.medioambiente.CenMamBatchReportsXeac";
	private static final String _ERROR_PI = "XeacErrorPI";
	private static final String _ERROR_PROCESS = "XeacErrorProcess";
	private static final String _ERROR_SEND = "XeacErrorSend";
	/** Propiedades generales: Ruta temporal */
	private static final String CTE_TEMP_PATH = "tempPath";
	private static String path = "";
	private static final String CTE_UPDATE_PROGRAM = "CenMamBatchReportsXeac";
	private static Hashtable htVal = null;
	private static Timestamp tsActualDate = null;
	private static final String _FORMAT_DATE = "dd/MM/yyyy HH:mm:ss";

	/**
	 * Función principal de procesado
	 */
	private static void execute() {
		CenRqHeaderData header = null;

		try {
			header = new CenRqHeaderData();
			// Cargar mensajeros basicos del batch
			fillHeader(header);
			// One timestamp is taken per run and used for the report query, the window
			// calculations and the date checks, so all reports see the same instant.
			tsActualDate = new Timestamp(new Date().getTime());
			// Cargar info inicial
			loadViews(header);
			// Manage reports
			manageReports(header);
		} catch (SQLException ex) {
			CenBdiLogMonitor.criticalError(ex.getMessage(), true);
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));
		} catch (IOException ex) {
			CenBdiLogMonitor.criticalError(ex.getMessage(), true);
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));
		} catch (CenBusinessRuleException ex) {
			CenBdiLogMonitor.businessError(ex.getMessage(), true);
			CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(ex));
		} finally {
			freeConnection(header);
		}
	}

	/**
	 * Función que obtiene la información de las view's necesarias para los
	 * informes
	 * 
	 * @param header
	 *            Datos de la cabecera HTTP
	 * @throws CenBusinessRuleException
	 *             Lanzada cuando se produce un error.
	 */
	private static void loadViews(CenRqHeaderData header)
			throws CenBusinessRuleException {
		String strViewName = "CENBDT_V_MAM_XEAC_VALCODES";

		// htVal maps a 1-digit validation code, formatted by formatValues, to the text written in
		// the file.
		htVal = CenMamVerifications.verifyHashDescriptionDinamicView(
				strViewName, header.getConn(), header.getErrBundle());
	}

	/**
	 * Función principal que procesa los informes
	 * 
	 * @param header
	 *            Datos de la cabecera HTTP
	 * @throws SQLException
	 *             Excepción de base de datos
	 * @throws IOException
	 *             Excepción general de envío de datos
	 */
	private static void manageReports(CenRqHeaderData header)
			throws SQLException, IOException {
		// The busy flag is committed at once, so a second run querying OCUPADO = 0 skips these
		// reports. The reset to false that follows stays uncommitted until the commit after the
		// processing loop, so other runs see the reports as busy for the whole run.
		List lstReports = null;
		// Obtiene los informes que cumplen las condiciones para ser procesados
		lstReports = getReports(header);
		// Pone el campo ocupado a True
		setReportsOcupado(lstReports, true, header);
		// Realizar commit para que otro job no pueda tener informes para
		// generarlos, si alguno hay
		header.getConn().commit();
		// Pone el campo ocupado a False
		setReportsOcupado(lstReports, false, header);

		try {
			for (int i = 0; i < lstReports.size(); i++) {
				if (lstReports.get(i) != null) {
					CenmamXeacSendReport report = (CenmamXeacSendReport) lstReports
							.get(i);
					// Procesa el informe cargado
					Log.getInstance().trace(
							"Se procesa el informe: "
									+ report.getIdXeacReport());
					processReport(report, header);
				}
			}
		} finally {
			// This commit runs even when a report throws. It keeps the date updates, the histories
			// and the busy reset of the reports already handled. Anything left uncommitted after
			// it is rolled back in freeConnection.
			header.getConn().commit();
		}
		// Eliminar históricos antiguos
		historicDataDelete(header);

	}

	/**
	 * Función que inserta un estado en el informe
	 * 
	 * @param lstReports
	 *            Lista Reports
	 * @param ocupado
	 *            ok de ocupacion en fichero
	 * @param header
	 *            Datos de la cabecera HTTP
	 * @throws SQLException
	 *             Excepción de base de datos
	 */
	private static void setReportsOcupado(List lstReports, boolean ocupado,
			CenRqHeaderData header) throws SQLException {
		for (int i = 0; i < lstReports.size(); i++) {
			if (lstReports.get(i) != null) {
				CenmamXeacSendReport report = (CenmamXeacSendReport) lstReports
						.get(i);
				Log.getInstance().trace(
						"Se actuliza el informe con id = "
								+ report.getIdXeacReport());
				report.setOcupado(ocupado);
				try {
					report.update(header.getConn());
					lstReports.set(i, report);
				} catch (Exception ex) {
					CenBdiLogMonitor.dataError("Error al actualizar el "
							+ "informe con id = " + report.getIdXeacReport());
					CenBdiLogMonitor.dataError(Exception_helper
							.getStackTrace(ex));
					// A report whose update fails is replaced by null, and every later loop over
					// the list skips null entries. A failure in the first call therefore leaves
					// the report unprocessed in this run.
					lstReports.set(i, null);
				}
			}
		}
	}

	/**
	 * Función que coge los informes. Solo los que pueden ser generados
	 * 
	 * @param header
	 *            Datos de la cabecera HTTP
	 * @return Lista con los datos se los informes
	 * @throws SQLException
	 *             Excepción de base de datos
	 */
	private static List getReports(CenRqHeaderData header) throws SQLException {
		java.util.List lstReports = null;
		String lsQuery = null;

		// The date text must match _FORMAT_DATE and the TO_DATE mask. dd/MM/yyyy HH:mm:ss
		// corresponds to DD/MM/YYYY HH24:MI:SS.
		lsQuery = "ACTIVO = 1 AND OCUPADO = 0 AND NEXT_DATE_GEN_TS <= TO_DATE('"
				+ CenMamDateHelper.convertTimestampToString(tsActualDate,
						_FORMAT_DATE) + "', 'DD/MM/YYYY HH24:MI:SS')";

		Log.getInstance().trace(
				"Se ejecuta la query: SELECT * FROM CENMAM_XEAC_SEND_REPORT WHERE "
						+ lsQuery);

		lstReports = CenmamXeacSendReport.search(header.getConn(), lsQuery, "");

		return lstReports;
	}

	/**
	 * Función que genera el informe
	 * 
	 * @param sendReport
	 *            CenmamXeacSentReport
	 * @param header
	 *            Datos de la cabecera HTTP
	 * @throws SQLException
	 *             Excepción de base de datos
	 * @throws IOException
	 *             Excepción general de envío de datos
	 */
	private static void processReport(CenmamXeacSendReport sendReport,
			CenRqHeaderData header) throws SQLException, IOException {
		List lstOrder = null;
		List lstErrors = null;
		Calendar initDate = Calendar.getInstance();
		Calendar endDate = Calendar.getInstance();
		HashMap hData = new HashMap();
		File file = null;
		CenmamXeacReport report = null;
		ByteArrayOutputStream bOut = null;

		// Comprueba si el Nextdate menor o igual con la fecha actual
		if (sendReport.getNextDateGenTs().before(tsActualDate)
				|| sendReport.getNextDateGenTs().equals(tsActualDate)) {
			Log.getInstance().trace(
					"Fecha NextGenDateTs: "
							+ CenMamDateHelper.convertTimestampToString(
									sendReport.getNextDateGenTs(),
									_FORMAT_DATE));
			Log.getInstance().trace(
					"Fecha de generación del batch: "
							+ CenMamDateHelper.convertTimestampToString(
									tsActualDate, _FORMAT_DATE));
			// Lista de errores obtenidos en el procesamienta de los datos
			{
				// Errors are collected instead of thrown, so sending, the date update and cleanup
				// still run for a failed report.
				lstErrors = new ArrayList();
				try {
					// Genera las fechas de inicio y final para coger los
					// datos
					datesManage(initDate, endDate, sendReport);
					// Genera el fichero y lo devuelve
					file = generateFile(sendReport, new java.sql.Date(initDate
							.getTimeInMillis()));
					// Obtiene el orden de los datos y los datos en si
					lstOrder = obtainData(sendReport, hData, initDate, endDate,
							file, lstErrors, header);
					// Se almacenan los datos en el buffer
					bOut = new ByteArrayOutputStream();

					// Cargar report para su procesado
					report = CenmamXeacReport.read(header.getConn(), sendReport
							.getIdXeacReport());
					// Se procesan los datos
					processData(report, hData, lstOrder, initDate, endDate,
							file, bOut);
				} catch (Exception ex) {
					CenBdiLogMonitor.dataError("Error al procesar los datos: "
							+ ex.getMessage());
					CenBdiLogMonitor.dataError(Exception_helper
							.getStackTrace(ex));
					// Se añade el error a la lista
					addErrorProcess(ex, lstErrors, header, file);
				}
				// Enviar los datos
				sendData(file, sendReport, header, lstErrors, new java.sql.Date(
						initDate.getTimeInMillis()));
				// Actualiza la Fecha
				updateDate(sendReport, endDate, header);
			}
			// Si no hay errores se guarda el fichero en un histórico
			if (lstErrors.isEmpty()) {
				// A history row is kept only for error-free reports. The temporary file is deleted
				// in both cases.
				historicDataStore(sendReport, file, header, initDate, bOut);
			}
			// Elimina los datos temporal
			deleteTempData(file);

		}

	}

	/**
	 * Función que borra el fichero del directorio temporal
	 * 
	 * @param file
	 *            Fichero a borrar
	 */
	private static void deleteTempData(File file) {
		try {
			if (file != null && file.exists()) {
				file.delete();
			}
		} catch (Exception ex) {
			CenBdiLogMonitor.businessError("Error al borrar el fichero: "
					+ file.getPath());
			CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(ex));
		}
	}

	/**
	 * Función que procesa los datos
	 * 
	 * @param report
	 *            Informe a procesar
	 * @param hData
	 *            Datos del despiece excel
	 * @param lstOrder
	 *            Orden de los datos a procesar
	 * @param initDate
	 *            Fecha de inicio
	 * @param endDate
	 *            Fecha final
	 * @param file
	 *            Fichero a generar
	 * @param bOut
	 *            Buffer con los datos
	 * @throws Exception
	 *             General
	 */
	private static void processData(CenmamXeacReport report, HashMap hData,
			List lstOrder, Calendar initDate, Calendar endDate, File file,
			ByteArrayOutputStream bOut) throws Exception {
		Long idXeacMeasures = null;
		StringBuffer buffer = new StringBuffer();
		FileOutputStream out = null;
		Calendar calAux = Calendar.getInstance();

		for (int i = 0; i < lstOrder.size(); i++) {
			idXeacMeasures = (Long) lstOrder.get(i);
			calAux.setTime(initDate.getTime());
			writeData(report, calAux, endDate, idXeacMeasures, hData, buffer);
		}

		// getBytes uses the platform default charset. Closing a ByteArrayOutputStream has no
		// effect, so writeTo still works, and bOut is reused later to store the history content.
		bOut.write(buffer.toString().getBytes());
		bOut.flush();
		bOut.close();
		// The file is written only after every row is built. An exception while building leaves no
		// file content from this call.
		out = new FileOutputStream(file);
		bOut.writeTo(out);
		out.flush();
		out.close();
	}

	/**
	 * Función para escribir los datos en el fichero
	 * 
	 * @param report
	 *            Informe
	 * @param calAux
	 *            Fecha
	 * @param calEndDate
	 *            Fecha final
	 * @param idXeacMeasures
	 *            Id de mediciones
	 * @param hData
	 *            Datos del despiece excel
	 * @param buffer
	 *            Buffer del fichero
	 * @throws SQLException
	 *             Excepción de base de datos
	 */
	private static void writeData(CenmamXeacReport report, Calendar calAux,
			Calendar calEndDate, Long idXeacMeasures, HashMap hData,
			StringBuffer buffer) throws SQLException {
		// Writes one CRLF-terminated line per measure. The line starts with the 3-digit parameter
		// id, followed by a 4-character value and its validation text for each minute. Measures
		// must be present in hData under the ids in lstOrder.
		CenMamXeacData data = null;
		Double dbValor = null;
		Double dbValCode = null;

		data = (CenMamXeacData) hData.get(idXeacMeasures);

		// The parameter id is written as three digits, so ids above 999 are written as "999".
		buffer.append(formatValues(null, new Long(data.getIdParam()), 3,
				report.getDecimalSeparator().charAt(0)));

		// Both ends are inclusive, one step per minute. A window from 09:00 to 11:59 writes 180
		// value/code pairs. When a minute has no value or no validation code, the measure defaults
		// are written instead.
		while (calAux.getTimeInMillis() <= calEndDate.getTimeInMillis()) {
			// si no es constante accedemos directamente al valor
			if (!data.isConstant()) {
				dbValor = getValor(data, calAux);
				dbValCode = getValorVal(data, calAux);
				// en caso de que el valor se trate de un dato nulo (es decir,
				// no recibimos medida del otro
				// lado)
				// tendremos que obtener el valor constante
				if (dbValor != null && dbValCode != null) {
					writeValue(dbValor, report, buffer);
					writeValueVal(dbValCode, report, buffer);
				} else {
					writeValue(data.getValorConstante(), report, buffer);
					writeValueVal(data.getValidacionConstante(), report,
							buffer);
				}
				calAux.add(Calendar.MINUTE, 1);
			} else {
				// ya que se trata de una constante, repetimos su dato tantas
				// veces nos diga el report.
				for (int i = 0; i < data.getHValues().size(); i++) {
					dbValor = getValor(data, calAux);
					dbValCode = getValorVal(data, calAux);
					if (dbValor != null && dbValCode != null) {
						writeValue(dbValor, report, buffer);
						writeValueVal(dbValCode, report, buffer);
					} else {
						writeValue(data.getValorConstante(), report, buffer);
						writeValueVal(data.getValidacionConstante(), report,
								buffer);
					}

					calAux.add(Calendar.MINUTE, 1);
				}
				break;
			}
		}
		if (!data.isConstant()) {
			// Se completa la hora con los valores constantes
			while (calAux.get(Calendar.MINUTE) != 0) {
				writeValue(data.getValorConstante(), report, buffer);
				writeValueVal(data.getValidacionConstante(), report, buffer);
				calAux.add(Calendar.MINUTE, 1);
			}
		}
		buffer.append("\r\n");
	}

	/**
	 * Función para escribir el valor de la medida en el fichero
	 * 
	 * @param dbValor
	 *            Valor de la medida
	 * @param report
	 *            Informe
	 * @param buffer
	 *            Buffer del fichero
	 * @return true si se ha escrito el valor
	 */
	private static boolean writeValue(Double dbValor, CenmamXeacReport report,
			StringBuffer buffer) {
		boolean boOk = false;
		// A null value appends nothing, so the row gets no value for that minute.
		if (dbValor != null) {
			buffer
					.append(formatValues(dbValor, null, 4, report
							.getDecimalSeparator().charAt(0)));
			boOk = true;
		}
		return boOk;
	}

	/**
	 * Función para escribir el valor de validación de la medida en el fichero
	 * 
	 * @param dbValCode
	 *            Valor de validación de la medida
	 * @param report
	 *            Informe
	 * @param buffer
	 *            Buffer del fichero
	 * @return true si se ha escrito el código de validación
	 */
	private static boolean writeValueVal(Double dbValCode,
			CenmamXeacReport report, StringBuffer buffer) {
		String stCod = null;
		boolean boOk = false;
		if (dbValCode != null) {
			stCod = formatValues(dbValCode, null, 1, report
					.getDecimalSeparator().charAt(0));
			// Only codes found in htVal are written. An unknown code, or a null one, appends
			// nothing for that minute.
			if (htVal.containsKey(stCod)) {
				buffer.append(htVal.get(stCod));
				boOk = true;
			}
		}
		return boOk;
	}

	/**
	 * Función que devuelve el valor de la medida para una hora determinada.
	 * 
	 * @param data
	 *            Datos del despiece excel
	 * @param calAux
	 *            Fecha actual
	 * @return Valor de la medida
	 */
	private static Double getValor(CenMamXeacData data, Calendar calAux) {
		Double valor = null;
		valor = (Double) data.getHValues().get(
				SQLLanguageHelper.simpleDateToFullString(new java.sql.Date(
						calAux.getTimeInMillis())));
		return valor;
	}

	/**
	 * Función que devuelve el valor de validación de la medida para una hora
	 * determinada
	 * 
	 * @param data
	 *            Datos del despiece excel
	 * @param calAux
	 *            Fecha actual
	 * @return Valor de validación
	 */
	private static Double getValorVal(CenMamXeacData data, Calendar calAux) {
		Double valor = null;
		valor = (Double) data.getHValidations().get(
				SQLLanguageHelper.simpleDateToFullString(new java.sql.Date(
						calAux.getTimeInMillis())));
		return valor;
	}

	/**
	 * Función que añade los datos de error relacionado con el SGP
	 * 
	 * @param ex
	 *            Excepción
	 * @param lstErrors
	 *            Lista de errores
	 * @param header
	 *            Datos de la cabecera HTTP
	 * @param file
	 *            Fichero generado
	 */
	private static void addErrorPI(Exception ex, List lstErrors,
			CenRqHeaderData header, File file) {
		CenMamResourceBundle bundle = null;
		Object[] error = { file.getName() };
		String message = null;

		bundle = ((CenMamResourceBundle) header.getErrBundle());
		message = bundle.getString(_ERROR_PI, error);

		lstErrors.add(message);
		lstErrors.add(Exception_helper.getStackTrace(ex));
	}

	/**
	 * Función para añadir el error del procesamiento de datos
	 * 
	 * @param ex
	 *            Excepción
	 * @param lstErrors
	 *            Lista de errores
	 * @param header
	 *            Datos de la cabecera HTTP
	 * @param file
	 *            Fichero generado
	 */
	private static void addErrorProcess(Exception ex, List lstErrors,
			CenRqHeaderData header, File file) {
		CenMamResourceBundle bundle = null;
		Object[] error = { file != null ? file.getName() : "" };
		String message = null;

		bundle = ((CenMamResourceBundle) header.getErrBundle());
		message = bundle.getString(_ERROR_PROCESS, error);

		lstErrors.add(message);
		lstErrors.add(Exception_helper.getStackTrace(ex));
	}

	/**
	 * Función que añade los datos de error relacionado con el envío del fichero
	 * 
	 * @param ex
	 *            Excepción
	 * @param lstErrors
	 *            Lista de errores
	 * @param header
	 *            Datos de la cabecera HTTP
	 * @param file
	 *            Fichero generado
	 */
	private static void addErrorSend(Exception ex, List lstErrors,
			CenRqHeaderData header, File file) {
		CenMamResourceBundle bundle = null;
		Object[] error = { file.getName() };
		String message = null;

		bundle = ((CenMamResourceBundle) header.getErrBundle());
		message = bundle.getString(_ERROR_SEND, error);

		lstErrors.add(message);
		lstErrors.add(Exception_helper.getStackTrace(ex));
	}

	/**
	 * Función que da formato a los valores
	 * 
	 * @param dbValor
	 *            Valor de la medida
	 * @param llValue
	 *            Valor
	 * @param chars
	 *            Número de caracteres necesarios
	 * @param decChar
	 *            Separador de decimales
	 * @return String con los datos formateados
	 */
	private static String formatValues(Double dbValor, Long llValue, int chars,
			char decChar) {
		String valReturn = "";
		if (dbValor != null)
			valReturn = formatDouble(dbValor, chars, decChar);
		if (llValue != null)
			valReturn = formatLong(llValue, chars);
		return valReturn;
	}

	/**
	 * Función que devuelve los datos en formato de longitud
	 * 
	 * @param llValue
	 *            Valor
	 * @param chars
	 *            Número de caracteres necesarios
	 * @return String con los datos formateados
	 */
	private static String formatLong(Long llValue, int chars) {
		// Left-pads with zeros to chars digits, and saturates to all nines when the number is
		// longer. With chars 3: 7 gives "007", 42 gives "042" and 1234 gives "999".
		long entero = 0;
		entero = llValue.longValue();
		String valReturn = null;

		valReturn = Long.toString(entero);
		if (valReturn.length() <= chars) {
			while (valReturn.length() < chars) {
				valReturn = "0".concat(valReturn);
			}
		} else {
			valReturn = "9";
			for (int i = 1; i < chars; i++) {
				valReturn += "9";
			}
		}
		return valReturn;
	}

	/**
	 * Función que devuelve los valores en formato double
	 * 
	 * @param dbValor
	 *            Valor
	 * @param chars
	 *            Número de caracteres necesarios
	 * @param decChar
	 *            Separador de decimales
	 * @return String con los datos formateados
	 */
	private static String formatDouble(Double dbValor, int chars, char decChar) {
		// Output is exactly chars long when the integer part has fewer than chars - 1 digits. With
		// chars 4: 12.345 rounds to scale 1, giving "12.3". 1.5 is padded on the right to "1.50".
		// 123.6 rounds to 124 and becomes "0124". 12345.0 becomes "9999". With chars 1, as used
		// for validation codes, the first test is always false, so the value is rounded to a whole
		// number: 1.0 gives "1" and 10.0 gives "9".
		String valReturn = "";
		long entero = 0;
		BigDecimal bDec = null;
		BigDecimal bScale = null;

		entero = dbValor.longValue();

		if (Long.toString(entero).length() < (chars - 1)) {
			if (dbValor.toString().length() > chars) {
				bDec = new BigDecimal(dbValor.doubleValue());
				bScale = null;
				bScale = bDec.setScale(chars
						- (Long.toString(entero).length() + 1),
						BigDecimal.ROUND_HALF_UP);
				valReturn = bScale.toString();
				valReturn = valReturn.substring(0, chars);
				valReturn = valReturn.replace('.', decChar);
			} else {
				valReturn = dbValor.toString();
				valReturn = valReturn.replace('.', decChar);
				while (valReturn.length() < chars) {
					valReturn = valReturn.concat("0");
				}
			}
		} else {
			bDec = new BigDecimal(dbValor.doubleValue());
			bScale = null;
			bScale = bDec.setScale(0, BigDecimal.ROUND_HALF_UP);
			valReturn = formatLong(new Long(bScale.longValue()), chars);
		}
		return valReturn;
	}

	/**
	 * Función que genera las fechas inicial y final, según están indicadas en
	 * el informe
	 * 
	 * @param initDate
	 *            Fecha inicial
	 * @param endDate
	 *            Fecha final
	 * @param sendReport
	 *            Informe
	 * @throws CenBusinessRuleException
	 *             Lanzada cuando se produce un error.
	 */
	private static void datesManage(Calendar initDate, Calendar endDate,
			CenmamXeacSendReport sendReport) throws CenBusinessRuleException {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(sendReport.getNextDateGenTs().getTime());

		datesInitCalc(cal, sendReport);
		initDate.setTimeInMillis(cal.getTimeInMillis());
		datesEndCalc(cal, sendReport);
		endDate.setTimeInMillis(cal.getTimeInMillis());

		Log.getInstance().trace("Fecha inicio = " + initDate.getTime());
		Log.getInstance().trace("Fecha fin = " + endDate.getTime());
	}

	/**
	 * Función que calcula la fecha inicial
	 * 
	 * @param cal
	 *            Datos de la fecha
	 * @param sendReport
	 *            Informe
	 * @throws CenBusinessRuleException
	 *             Lanzada cuando se produce un error.
	 */
	private static void datesInitCalc(Calendar cal,
			CenmamXeacSendReport sendReport) throws CenBusinessRuleException {

		// The start is one period before the next generation date, truncated to the hour. For
		// example, a next date of 10:00 with a 1-hour period gives a start of 09:00.
		CenMamDateHelper.addSubtractPeriod(sendReport.getPeriodicidad(),
				(int) sendReport.getPeriodicidadUnidades(), cal, -1);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * Función que calcula la fecha final
	 * 
	 * @param cal
	 *            Datos de la fecha
	 * @param sendReport
	 *            Informe
	 * @throws CenBusinessRuleException
	 *             Lanzada cuando se produce un error.
	 */
	private static void datesEndCalc(Calendar cal,
			CenmamXeacSendReport sendReport) throws CenBusinessRuleException {
		// When the helper returns a positive hour count between the batch time and the start, the
		// range is only the start hour, up to minute 59. Otherwise the end moves to the last
		// period boundary at or before the batch time, minus one minute. For a 09:00 start, an
		// hourly period and a batch at 12:20, the steps are 10:00, 11:00, 12:00 and 13:00, then
		// back to 12:00, giving an end of 11:59.
		if (!(CenMamDateHelper.hoursBetweenDates(tsActualDate, cal
				.getTime()) > 0)) {
			CenMamDateHelper.addSubtractPeriod(sendReport.getPeriodicidad(),
					(int) sendReport.getPeriodicidadUnidades(), cal, 1);

			while (tsActualDate.after(new Timestamp(cal.getTimeInMillis()))
					|| tsActualDate
							.equals(new Timestamp(cal.getTimeInMillis()))) {
				CenMamDateHelper.addSubtractPeriod(sendReport.getPeriodicidad(),
						(int) sendReport.getPeriodicidadUnidades(), cal, 1);
			}
			CenMamDateHelper.addSubtractPeriod(sendReport.getPeriodicidad(),
					(int) sendReport.getPeriodicidadUnidades(), cal, -1);
			cal.add(Calendar.MINUTE, -1);
		} else {
			cal.set(Calendar.MINUTE, 59);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}
	}

	/**
	 * Función que obtiene la información de las mediciones y del informe
	 * 
	 * @param sendReport
	 *            Informe
	 * @param hData
	 *            Datos del despiece excel
	 * @param initDate
	 *            Fecha inicial
	 * @param endDate
	 *            Fecha final
	 * @param file
	 *            Fichero generado
	 * @param lstErrors
	 *            Lista de errores
	 * @param header
	 *            Datos de la cabecera HTTP
	 * @return Lista con los datos de las mediciones ordenados
	 * @throws SQLException
	 *             Excepción de base de datos
	 * @throws CenBusinessRuleException
	 *             Lanzada cuando se produce un error.
	 */
	private static List obtainData(CenmamXeacSendReport sendReport, HashMap hData,
			Calendar initDate, Calendar endDate, File file, List lstErrors,
			CenRqHeaderData header) throws SQLException,
			CenBusinessRuleException {
		List lstMeasures = null;
		List lstOrder = new ArrayList();
		long llParams = 0;
		CenmamXeacMeasures xeacMeasure = null;

		// Mediciones del informe ordenadas por ORDEN
		lstMeasures = CenmamXeacMeasures.search(header.getConn(),
				"ID_XEAC_REPORT = " + sendReport.getIdXeacReport(),
				"ORDEN ASC");
		// Número de mediciones no constantes del informe
		llParams = CenmamXeacMeasures.countByCriteria(header.getConn(),
				"ID_XEAC_REPORT = " + sendReport.getIdXeacReport()
						+ " AND CONSTANTE = 0");

		for (int i = 0; i < lstMeasures.size(); i++) {
			SortedMap hValues = new TreeMap();
			SortedMap hValidations = new TreeMap();

			xeacMeasure = (CenmamXeacMeasures) lstMeasures.get(i);
			// lstOrder follows ORDEN ascending and sets the row order in the file.
			lstOrder.add(new Long(xeacMeasure.getIdXeacMeasures()));
			// Si es 1 significa que es una constante
			if (xeacMeasure.getConstante()) {
				callConstants(llParams, xeacMeasure, hValues, hValidations,
						new Date(initDate.getTimeInMillis()), header,
						lstErrors, file);
				storeData(xeacMeasure, hData, hValues, hValidations, header);
			} else {
				callBDI(xeacMeasure, hValues, hValidations, new Date(initDate
						.getTimeInMillis()), new Date(endDate
						.getTimeInMillis()), header, lstErrors, file);
				storeData(xeacMeasure, hData, hValues, hValidations, header);
			}
		}
		return lstOrder;
	}

	/**
	 * Función que almacena los datos
	 * 
	 * @param xeacMeasure
	 *            Mediciones
	 * @param hData
	 *            Datos de las mediciones
	 * @param hValues
	 *            Datos de las constantes
	 * @param hValidations
	 *            Datos de las validaciones de la constante
	 * @param header
	 *            Datos de la cabecera HTTP
	 * @throws SQLException
	 *             Excepción de base de datos
	 */
	private static void storeData(CenmamXeacMeasures xeacMeasure, HashMap hData,
			SortedMap hValues, SortedMap hValidations, CenRqHeaderData header)
			throws SQLException {
		CenMamXeacData xeacData = null;
		CenmamXeacParameters parameter = null;
		// Lectura del parámetro asociado a la medición
		parameter = CenmamXeacParameters.read(header.getConn(), xeacMeasure
				.getIdXeacParameter());
		xeacData = new CenMamXeacData();
		xeacData.setIdParam(parameter.getIdParametro());
		xeacData.setHValues(hValues);
		xeacData.setHValidations(hValidations);
		xeacData.setConstant(xeacMeasure.getConstante());
		xeacData.setValorConstante(xeacMeasure.getValorPorDefecto());
		xeacData.setValidacionConstante(xeacMeasure.getValidacionPorDefecto());
		// hData is keyed by measure id, the same Long values that obtainData puts in lstOrder.
		hData.put(new Long(xeacMeasure.getIdXeacMeasures()), xeacData);
	}

	/**
	 * Función que guarda el historico del envío de datos
	 * 
	 * @param sendReport
	 *            Informe
	 * @param file
	 *            Fichero generado
	 * @param header
	 *            Datos de la cabecera HTTP
	 * @param dtGen
	 *            Fecha de generación, fecha de inicio
	 * @param bOut
	 *            Buffer con los datos
	 */
	private static void historicDataStore(CenmamXeacSendReport sendReport,
			File file, CenRqHeaderData header, Calendar dtGen,
			ByteArrayOutputStream bOut) {
		Calendar calAux = Calendar.getInstance();
		Timestamp dtDateGen = null;
		java.sql.Date dtActual = null;
		CenmamXeacHistoricReport pHist = null;
		String tableName = "CENMAM_XEAC_HISTORIC_REPORT";
		String stIdTable = "ID_XEAC_HISTORIC_REPORT";
		String stColumn = "DOC_BYTES";

		// The history date is the start hour of the window with minutes cleared.
		calAux.setTimeInMillis(dtGen.getTimeInMillis());
		calAux.set(Calendar.MINUTE, 0);
		dtDateGen = new Timestamp(calAux.getTimeInMillis());
		dtActual = new java.sql.Date(new Date().getTime());
		try {
			pHist = new CenmamXeacHistoricReport();
			// Obtenemos un identificador unico para la tabla
			pHist.newId(header.getConn());
			pHist.setIdXeacSendReport(sendReport.getIdXeacSendReport());
			pHist.setDateGenTs(dtDateGen);
			pHist.setFileName(file.getName());
			pHist.setCreateDateExtended(dtActual);
			pHist.setUpdateDateExtended(dtActual);
			pHist.setUpdateUser(Long.toString(header.getUser().getId()));
			pHist.setUpdateProgram(CTE_UPDATE_PROGRAM);
			// The row has to exist before CampoBinarioOracle can locate it by
			// ID_XEAC_HISTORIC_REPORT and write DOC_BYTES.
			pHist.insert(header.getConn());

			StringBuffer strBuffer = new StringBuffer(stIdTable);
			strBuffer.append(" = ");
			strBuffer.append(pHist.getIdXeacHistoricReport());

			CampoBinarioOracle pCB = new CampoBinarioOracle();
			pCB.escribirCampoBinario(bOut, header.getConn(), tableName,
					stColumn, strBuffer.toString());
			pHist.update(header.getConn());

			Log.getInstance().trace(
					"Se crea el histórico con id = "
							+ pHist.getIdXeacHistoricReport());

		} catch (Exception ex) {
			// Failures are only logged. Sending has already happened, so a failed history does not
			// change the report's outcome.
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));
		}

	}

	/**
	 * Función que elimina los historicos antiguos
	 * 
	 * @param header
	 *            Datos de la cabecera HTTP
	 */
	private static void historicDataDelete(CenRqHeaderData header) {
		List pHistoric = null;
		CenmamXeacHistoricReport pHistReport = null;
		long llNumberDays = 0;

		try {
			// The retention value is placed into the SQL as a number of days subtracted from
			// SYSDATE.
			llNumberDays = CenMamShared.getXeacHistoricDays();

			// SELECT * FROM CENMAM_XEAC_HISTORIC_REPORT WHERE CREATE_DATE <
			// SYSDATE - [Valor]
			pHistoric = CenmamXeacHistoricReport.search(header.getConn(),
					"CREATE_DATE < SYSDATE - " + llNumberDays, "");
			if (pHistoric != null && !pHistoric.isEmpty()) {
				for (int i = 0; i < pHistoric.size(); i++) {
					pHistReport = (CenmamXeacHistoricReport) pHistoric.get(i);
					pHistReport.delete(header.getConn());
					Log.getInstance().trace(
							"Se elimina informe histórico con id = "
									+ pHistReport.getIdXeacHistoricReport());
				}
				// The commit runs only when rows were deleted. With nothing to delete there is
				// nothing to commit.
				header.getConn().commit();
			}

		} catch (Exception ex) {
			CenBdiLogMonitor.criticalError("Error: "
					+ Exception_helper.getStackTrace(ex));
		}

	}

	/**
	 * Función que envía los datos
	 * 
	 * @param file
	 *            Fichero generado
	 * @param sendReport
	 *            Informe
	 * @param header
	 *            Datos de la cabecera HTTP
	 * @param lstErrors
	 *            Lista de errores
	 * @param dtDate
	 *            Fecha actual
	 */
	private static void sendData(File file, CenmamXeacSendReport sendReport,
			CenRqHeaderData header, List lstErrors, java.sql.Date dtDate) {
		try {
			// FTP is attempted only when processing recorded no errors. An FTP failure adds its
			// own error, which then triggers the email below.
			if (lstErrors.isEmpty()) {
				sendDataFTP(file, sendReport, header, path, dtDate);
			}
		} catch (Exception ex) {
			CenBdiLogMonitor.criticalError("Error al enviar los datos: "
					+ ex.getMessage());
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));
			// Se añade el error a la lista
			addErrorSend(ex, lstErrors, header, file);
		}
		// The error email goes out for any recorded error, whether from processing, from the
		// measure read or from the send.
		if (!lstErrors.isEmpty()) {
			sendDataEmail(sendReport, header, file, lstErrors);
		}

	}

	/**
	 * Función que envía los datos
	 * 
	 * @param file
	 *            Fichero generado
	 * @param sendReport
	 *            Informe
	 * @param header
	 *            Datos de la cabecera HTTP
	 * @param path
	 *            Path del fichero
	 * @param dtDate
	 *            Fecha actual
	 * @throws Exception
	 *             General
	 */
	private static void sendDataFTP(File file, CenmamXeacSendReport sendReport,
			CenRqHeaderData header, String path, java.sql.Date dtDate)
			throws Exception {
		CenMamBatchReportsXeacHelper.sendDataFTP(file, sendReport, header,
				path, dtDate);
	}

	/**
	 * Función que envía el email de errores
	 * 
	 * @param sendReport
	 *            Informe
	 * @param header
	 *            Datos de la cabecera HTTP
	 * @param file
	 *            Fichero generado
	 * @param lstErrors
	 *            Lista de errores
	 */
	private static void sendDataEmail(CenmamXeacSendReport sendReport,
			CenRqHeaderData header, File file, List lstErrors) {
		CenMamBatchReportsXeacHelper.sendDataEmail(sendReport, header, file,
				lstErrors);
	}

	/**
	 * Función que genera el fichero
	 * 
	 * @param sendReport
	 *            Informe
	 * @param dtDate
	 *            Fecha actual
	 * @return Fichero generado
	 * @throws SQLException
	 *             Excepción de base de datos
	 */
	private static File generateFile(CenmamXeacSendReport sendReport,
			java.sql.Date dtDate) throws SQLException {
		File file = null;
		String nameFile = "";
		StringBuffer sbResult = null;

		sbResult = CenMamBatchReportsXeacHelper.generateName(sendReport,
				sendReport.getNombreFichero(), dtDate);
		nameFile = sbResult.toString();
		// The temporary path and the name are joined without a separator, so tempPath must end
		// with one.
		file = new File(path + nameFile);
		return file;
	}

	/**
	 * Función que consulta a BDI
	 *  
	 *  
	 * @param xeacMeasure
	 *            Parámetro sobre el que se quieren consultar mediciones
	 * @param hValues
	 *            Infomación de las mediciones encontradas
	 * @param hValidations
	 *            Información de las validaciones encontradas
	 * @param initDate
	 *            Fecha inicial
	 * @param endDate
	 *            Fecha final
	 * @param header
	 *            Datos de la cabecera HTTP
	 * @param lstErrors
	 *            Lista de errores
	 * @param file
	 *            Fichero generado
	 * @throws CenBusinessRuleException
	 *             Lanzada cuando hay errores en business
	 */
	private static void callBDI(CenmamXeacMeasures xeacMeasure, Map hValues,
			Map hValidations, Date initDate, Date endDate,
			CenRqHeaderData header, List lstErrors, File file)
			throws CenBusinessRuleException {
		java.sql.Date dateEnd = null;
		CenMamInfoBdm oInfoValue = null;
		List vAux = null;
		List vecMeaVal = new Vector();
		List vecDatesStart = new Vector();
		List lstExceptions = null;

		dateEnd = new java.sql.Date(endDate.getTime());
		vAux = new Vector();
		vAux.add(Long.toString(xeacMeasure.getCodMedida()));
		vAux.add(Long.toString(xeacMeasure.getCodMedidaVal()));
		// The start date is given once per code in vAux, so both lists must keep the same length
		// and order.
		vecDatesStart.add(new java.sql.Date(initDate.getTime()));
		vecDatesStart.add(new java.sql.Date(initDate.getTime()));
		vecMeaVal = new Vector();

		Log.getInstance().trace(
				"Consultar mediciones de: " + xeacMeasure.getCodMedida()
						+ " y " + xeacMeasure.getCodMedidaVal());

		lstExceptions = CenMamInterfazBdm.readMeasureValue(vAux, vecMeaVal,
				vecDatesStart, dateEnd, header.getConn(), header.getUser(),
				header.getProfile(), header.getLanguage(), header.getCountry(),
				true);
		if (lstExceptions != null && !lstExceptions.isEmpty()) {
			// Se produjo un error durante la lectura de las mediciones.
			CenBdiAdquisitionExceptionData data = (CenBdiAdquisitionExceptionData) lstExceptions
					.get(0);
			if (data.getException() != null) {
				addErrorPI(data.getException(), lstErrors, header, file);
			}
		}
		// lstErrors is shared by every measure of the report. Once any error is recorded, this
		// measure and all later ones store no readings, and the rows fall back to defaults.
		if (vecMeaVal != null && !vecMeaVal.isEmpty() && lstErrors.isEmpty()) {
			Log.getInstance().trace(
					"Se han obtenido " + vecMeaVal.size() + " mediciones...");
			for (int x = 0; x < vecMeaVal.size(); x++) {
				oInfoValue = (CenMamInfoBdm) vecMeaVal.get(x);
				Log.getInstance().trace(
						"Medición obtenida " + oInfoValue.getCodMeasure()
								+ " en la fecha: "
								+ SQLLanguageHelper.simpleDateToFullString(
										oInfoValue.getMeasurementDate())
								+ " valor: " + oInfoValue.getValue());
				// When both codes are equal, the same reading goes into both maps. The keys must
				// use the same formatting as getValor and getValorVal, or lookups will miss.
				if (oInfoValue.getCodMeasure() == xeacMeasure.getCodMedida()) {
					hValues.put(SQLLanguageHelper
							.simpleDateToFullString(oInfoValue
									.getMeasurementDate()), oInfoValue
							.getValue());
				}
				if (oInfoValue.getCodMeasure() == xeacMeasure.getCodMedidaVal()) {
					hValidations.put(SQLLanguageHelper
							.simpleDateToFullString(oInfoValue
									.getMeasurementDate()), oInfoValue
							.getValue());
				}
			}
		}
	}

	/**
	 * Función que carga los datos de las constantes
	 * 
	 * @param llParams
	 *            Parametros
	 * @param xeacMeasure
	 *            Medidas
	 * @param hValues
	 *            Datos de las contantes
	 * @param hValidations
	 *            Valores de validación de las constantes
	 * @param initDate
	 *            Fecha inicial
	 * @param header
	 *            Datos de la cabecera HTTP
	 * @param lstErrors
	 *            Lista de errores
	 * @param file
	 *            Fichero generado
	 * @throws CenBusinessRuleException
	 *             Lanzada cuando hay errores en business
	 * @throws SQLException
	 *             Excepción de base de datos
	 */
	private static void callConstants(long llParams,
			CenmamXeacMeasures xeacMeasure, Map hValues, Map hValidations,
			Date initDate, CenRqHeaderData header, List lstErrors, File file)
			throws CenBusinessRuleException, SQLException {
		CenmamXeacConstantes pConstant = null;
		SortedMap smParams = null;
		Double dbValorVal = null;
		Double dbValor = null;
		String key = null;

		smParams = new TreeMap();
		getConstantMeasures(xeacMeasure, smParams, header);

		Log.getInstance().trace(
				"Se van a generar " + llParams
						+ " valores, para el parámetro: "
						+ xeacMeasure.getIdXeacParameter());
		// Adds one key per minute from the initial date for each non-constant measure, so order i
		// + 1 is the minute i. An order with no stored constant uses the measure defaults.
		for (int i = 0; i < llParams; i++) {
			key = generateConstantKey(i, initDate);
			// Integer.toString(i + 1) matches the Long.toString(getOrden()) keys used in
			// getConstantMeasures for the same number.
			if (smParams.containsKey(Integer.toString(i + 1))) {
				pConstant = (CenmamXeacConstantes) smParams.get(Integer
						.toString(i + 1));
				dbValor = generateConstantValor(pConstant, xeacMeasure);
				dbValorVal = generateConstantValorVal(pConstant, xeacMeasure);
			} else {
				dbValor = new Double(xeacMeasure.getValorPorDefecto());
				dbValorVal = new Double(xeacMeasure.getValidacionPorDefecto());
			}
			Log.getInstance().trace(
					"Para el orden: " + (i + 1) + " se devuelve el valor: "
							+ dbValor);
			Log.getInstance().trace(
					"Para el orden: " + (i + 1)
							+ " se devuelve el valor de validación: "
							+ dbValorVal);
			hValues.put(key, dbValor);
			hValidations.put(key, dbValorVal);
		}
	}

	/**
	 * Función que genera la clave de las constantes sumando X minutos a la
	 * fecha inicial
	 * 
	 * @param iMinutes
	 *            Minutos
	 * @param initDate
	 *            Fecha inicial
	 * @return Key de las constantes
	 */
	private static String generateConstantKey(int iMinutes, Date initDate) {
		String key = null;
		Calendar cal = null;
		Date dtAux = null;

		cal = Calendar.getInstance();
		cal.setTimeInMillis(initDate.getTime());
		// The key for minute i is the initial date plus i minutes, formatted the same way as the
		// lookups in getValor.
		cal.add(Calendar.MINUTE, iMinutes);
		dtAux = new Date(cal.getTimeInMillis());

		key = SQLLanguageHelper.simpleDateToFullString(dtAux);
		return key;
	}

	/**
	 * Función que genera el valor de la constante
	 * 
	 * @param pConstant
	 *            Constantes
	 * @param xeacMeasure
	 *            Medidas
	 * @return Valor de las constantes
	 */
	private static Double generateConstantValor(CenmamXeacConstantes pConstant,
			CenmamXeacMeasures xeacMeasure) {
		Double dbValor = null;
		// smParams never holds null, so with the current caller the constant's own value is always
		// taken.
		if (pConstant != null) {
			dbValor = new Double(pConstant.getValorPorDefecto());
		} else {
			dbValor = new Double(xeacMeasure.getValorPorDefecto());
		}
		return dbValor;
	}

	/**
	 * Función que genera el valor de validación de las constantes
	 * 
	 * @param pConstant
	 *            Constantes
	 * @param xeacMeasure
	 *            Datos de las medidas
	 * @return Valor de validación constante
	 */
	private static Double generateConstantValorVal(
			CenmamXeacConstantes pConstant, CenmamXeacMeasures xeacMeasure) {
		Double dbValor = null;
		if (pConstant != null) {
			dbValor = new Double(pConstant.getValidacionPorDefecto());
		} else {
			dbValor = new Double(xeacMeasure.getValidacionPorDefecto());
		}
		return dbValor;
	}

	/**
	 * Función que carga las mediciones constantes para un informe
	 * 
	 * @param xeacMeasure
	 *            Mediciones
	 * @param smParams
	 *            Parámetros
	 * @param header
	 *            Datos de la cabecera HTTP
	 * @throws SQLException
	 *             Excepción de base de datos
	 */
	private static void getConstantMeasures(CenmamXeacMeasures xeacMeasure,
			SortedMap smParams, CenRqHeaderData header) throws SQLException {
		CenmamXeacConstantes pConstant = null;
		List vecConstant = null;

		// Constantes de la medición ordenadas por ORDEN
		vecConstant = CenmamXeacConstantes.search(header.getConn(),
				"ID_XEAC_MEASURES = " + xeacMeasure.getIdXeacMeasures(),
				"ORDEN ASC");
		if (vecConstant != null && !vecConstant.isEmpty()) {
			for (int i = 0; i < vecConstant.size(); i++) {
				pConstant = (CenmamXeacConstantes) vecConstant.get(i);
				if (!pConstant.isNullValidacionPorDefecto()
						&& !pConstant.isNullValidacionPorDefecto()) {
					// Constants arrive sorted by ORDEN ascending. If two share an ORDEN, the later
					// one overwrites the earlier. A constant whose validation default is null is
					// not stored, so its order uses the measure defaults.
					smParams.put(Long.toString(pConstant.getOrden()),
							pConstant);
				}
			}
		}
	}

	/**
	 * Función para actualizar la fecha actual del informe
	 * 
	 * @param sendReport
	 *            Informe
	 * @param endDate
	 *            Fecha final
	 * @param header
	 *            Datos de la cabecera HTTP
	 */
	private static void updateDate(CenmamXeacSendReport sendReport,
			Calendar endDate, CenRqHeaderData header) {
		Timestamp dtReport = null;

		dtReport = new Timestamp(endDate.getTimeInMillis());

		Log.getInstance().trace(
				"Actualizamos la fecha del informe: "
						+ sendReport.getIdXeacReport());
		try {
			Log.getInstance().trace(
					"Fecha Anterior: "
							+ CenMamDateHelper.convertTimestampToString(
									dtReport, _FORMAT_DATE));
			// The next generation date is the end date advanced by one report period and then by
			// one minute period. An 11:59 end with an hourly period gives 13:00, so the next run
			// starts at 12:00 and the minutes continue without a gap.
			dtReport = new Timestamp(CenMamMethodsAcqHelper
					.obtainDateByPeriods(sendReport.getPeriodicidad(),
							sendReport.getPeriodicidadUnidades(), null,
							dtReport, true).getTime());

			dtReport = new Timestamp(CenMamMethodsAcqHelper
					.obtainDateByPeriods(CenMamShared.getMinutePeriod(), 1L,
							null, dtReport, true).getTime());

			Log.getInstance().trace(
					"Fecha Actual: "
							+ CenMamDateHelper.convertTimestampToString(
									dtReport, _FORMAT_DATE));

			sendReport.setNextDateGenTs(dtReport);
			sendReport.update(header.getConn());
		} catch (Exception ex) {
			CenBdiLogMonitor
					.criticalError("Error al actualizar la fecha de los informes: "
							+ Exception_helper.getStackTrace(ex));
		}
	}

	/**
	 * Función que rellena las estructura de datos necesarias.
	 *  
	 *  
	 * @param header
	 *            <b>CenRqHeaderData</b>. Datos de la cabecera del mensaje.
	 * @throws SQLException
	 *             Lanzada cuando hay errores relacionados con la base de datos.
	 */
	private static void fillHeader(CenRqHeaderData header) throws SQLException {
		Connection conn = null;
		PropertiesLoader propertiesLoader = null;
		Properties propComun = null;
		ResourceBundle bundle = null;
		String strDBProfileMAM = null;
		Profile profile = null;
		Locale locale = null;
		Language language = null;
		Country country = null;
		User user = null;

		propertiesLoader = PropertiesLoader.getInstance();
		propComun = propertiesLoader
				.getProperties(SZ_FILE_PROPERTIES_GENERAL);

		strDBProfileMAM = "dbcenmam";
		try {
			// path is read before the other properties. If a later property fails, path keeps this
			// value. If the properties cannot be read at all, path stays empty.
			path = propComun.getProperty(CTE_TEMP_PATH);
			language = new Language(propComun.getProperty(CTE_LANGUAGE_CODE));
			country = new Country(propComun.getProperty(CTE_COUNTRY_CODE));
			locale = new Locale(language.getLanguageCode(), country
					.getCountryCode());
			user = new User(Long.parseLong(propComun
					.getProperty(CTE_USER_ID)), propComun
					.getProperty(CTE_USER_NAME));
		} catch (Exception e) {
			// Any failure reading the user settings, such as a missing or non-numeric userId,
			// falls back to Spanish, Spain and the fixed batch user for all four values.
			language = new Language("es");
			country = new Country("ES");
			locale = new Locale(language.getLanguageCode(), country
					.getCountryCode());
			user = new User(-1L, "BATCHMAM");
		}

		conn = Pool.getInstance().getConnection(strDBProfileMAM, CLASS_NAME);
		// With auto-commit off, only the explicit commits persist work. Everything else is
		// discarded by the rollback in freeConnection.
		conn.setAutoCommit(false);
		bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenMamResourceBundle", locale);
		profile = new Profile();

		header.setConn(conn);
		header.setErrBundle(bundle);
		header.setUser(user);
		header.setLanguage(language);
		header.setProfile(profile);
		header.setCountry(country);
	}

	/**
	 * Metodo que libera la conexion a BD.
	 *  
	 *  
	 * @param header
	 *            <b>CenRqHeaderData</b>. Datos de la cabecera del mensaje.
	 */
	private static void freeConnection(CenRqHeaderData header) {
		try {
			if (header != null && header.getConn() != null
					&& !header.getConn().isClosed()) {
				try {
					// Uncommitted changes are rolled back first, and the finally block returns the
					// connection to the pool even if the rollback throws.
					header.getConn().rollback();
				} finally {
					// The pool name and the class name given here match the ones used in
					// fillHeader to take the connection.
					Pool.getInstance().freeConnection("dbcenmam",
							new CenMamBatchReportsXeac().getClass().getName(),
							header.getConn());
				}
			}
		} catch (Exception ex) {
			CenBdiLogMonitor.criticalError("Exception: " + ex.toString());
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));
		}
	}

	/**
	 * Función principal del proceso batch. Procesa la ordenes pendientes de
	 * informar.
	 *  
	 *  
	 * @param argv
	 *            Argumentos.
	 */
	public static void main(String argv[]) {
		try {
			CenBdiLogMonitor.initExecution("OCENMAMREPXE");
			Log.getInstance().trace("Comienzo");
			execute();
			Log.getInstance().trace("Terminó Ok");
			CenBdiLogMonitor.endExecutionOK();
		} catch (Throwable ex) {
			CenBdiLogMonitor.endExecutionNOK(Exception_helper.getStackTrace(ex));
		} finally {
			// The process always exits with status 0. The outcome is reported only through
			// CenBdiLogMonitor.
			System.exit(0);
		}

	}
}
