/*
 * Batch job that finds active report definitions whose next send time has passed, builds a table
 * of values for each, hands the cells to an interface launcher as a named file, then moves the
 * report's next send date forward by its periodicity. main opens execution monitoring, execute
 * fills a shared header (pooled connection with autocommit off, message bundle, user, language,
 * country, profile) and stamps the run time into the static tsActualDate, which the query, the
 * method path and the date update all read. Values come either from configured indicator rows
 * resolved against measurement readings, or from a named query method whose columns are formatted
 * by indicator definitions. Both paths yield a map of row key to column map, where key -1 holds
 * the headers. All reports share one transaction, committed once after the loop; freeConnection
 * then rolls back anything left and returns the connection.
 */
package com.cydenex.ocen.emi.batch.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementReadingsData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.emi.batch.persistence.CenemiBatchIndicadoresData;
import com.cydenex.ocen.emi.batch.persistence.CenemiBatchIndicadoresSend;
import com.cydenex.ocen.emi.common.domain.CenEmiDateHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.emi.common.domain.CenEmiVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * All members are static, so the only state carried between calls is the header passed along and
 * tsActualDate.
 */
public class CenEmiBatchIndicadores {

	private static final String _CLASS_NAME = "com.cydenex.ocen.emi.batch.domain.CenEmiBatchIndicadores";

	private static final String _CTE_COUNTRY_CODE = "countryCode";
	private static final String _CTE_LANGUAGE_CODE = "languageCode";

	private static final String _CTE_USER_ID = "userId";
	private static final String _CTE_USER_NAME = "userName";

	/****************************************************************************/
	/**
	 * Fichero de propiedades.
	 */
	private static final String _SZ_FILE_PROPERTIES_GENERAL = "ocen.emisiones.CenEmiBatchIndicadores";

	/**
	 * Null until execute sets it after fillHeader; getReports, obtainDataMethod and updateDate
	 * rely on it being set first.
	 */
	private static Timestamp tsActualDate = null;

	/**
	 * Must match the Oracle mask 'DD/MM/YYYY HH24:MI:SS' used in the getReports filter, or TO_DATE
	 * would reject or misread the value.
	 */
	private static final String _FORMAT_DATE = "dd/MM/yyyy HH:mm:ss";
	/**
	 * Day-only format used for the query method's date parameters and for date columns that have
	 * no mask of their own.
	 */
	private static final String _FORMAT_DATE1 = "dd/MM/yyyy";
	private static final String EMPTY_STRING = "";

	/**
	 * Ejecuta el proceso batch de informes de indicadores.
	 */
	private static void execute() {
		// Kept outside the try so the finally block can still free whatever connection fillHeader
		// managed to attach before a failure.
		CenRqHeaderData header = null;
		try {
			header = new CenRqHeaderData();
			fillHeader(header);
			/* Obtenemos la fecha actual */
			tsActualDate = new Timestamp(new Date().getTime());
			manageReports(header);
		} catch (SQLException ex) {
			CenBdiLogMonitor.criticalError(ex.getMessage(), true);
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));

		} catch (IOException ex) {
			CenBdiLogMonitor.criticalError(ex.getMessage(), true);
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));

		} finally {
			freeConnection(header);
		}
	}

	/**
	 * Processes due reports one after another on a single connection; a failure inside one report
	 * is caught by processReport, so the others still run.
	 */
	private static void manageReports(CenRqHeaderData header)
			throws SQLException, IOException {
		/* Obtiene los informes a procesar */
		List lstReports = getReports(header);
		try {
			/* Procesamos cada uno de los informes */
			for (int i = 0; i < lstReports.size(); i++) {
				// Null entries in the search result are skipped instead of aborting the loop.
				if (lstReports.get(i) != null) {
					CenemiBatchIndicadoresSend report = (CenemiBatchIndicadoresSend) lstReports
							.get(i);
					/* Procesa el informe */
					Log.getInstance().trace(
							"Se procesa el informe: "
									+ report.getIdBatchSend() + " - "
									+ report.getDescription());
					// The commit in the finally block below persists the date updates of every
					// report handled so far, even if a later one throws past processReport.
					processReport(report, header);
				}
			}
		} finally {
			/* Realizamos un commit */
			header.getConn().commit();
		}
	}

	/**
	 * Selects reports that are active, have a next send time at or before the run time, and have
	 * no VIEW_NAME; those with a view name are left out of this batch.
	 */
	private static List getReports(CenRqHeaderData header) throws SQLException {
		List lstReports = null;
		String lsQuery = null;
		Log.getInstance()
				.trace(
						"Se ejecuta el proceso en la fecha: "
								+ SQLLanguageHelper
										.simpleDateToFullString(tsActualDate));
		// Obtenemos los informes a enviar:

		// - Informes activos
		// - Informes con fecha de Envio menor o igual a la fecha de
		// generación del batch
		lsQuery = "ACTIVE = 1 AND NEXT_DATE_SEND_TS <= TO_DATE('"
				+ CenEmiDateHelper.convertTimestampToString(tsActualDate,
						_FORMAT_DATE)
				+ "', 'DD/MM/YYYY HH24:MI:SS') AND VIEW_NAME IS NULL";
		Log
				.getInstance()
				.trace(
						"Se ejecuta la query: SELECT * FROM CENEMI_BATCH_INDICADORES_SEND WHERE "
								+ lsQuery);
		/* Buscamos en el sistema */
		lstReports = CenemiBatchIndicadoresSend.search(header.getConn(),
				lsQuery, EMPTY_STRING);
		// The search result is used directly, so it must not be null; an empty list simply means
		// no report is due.
		Log.getInstance().trace("Informes encontrados: " + lstReports.size());
		return lstReports;
	}

	/**
	 * Order matters: file name, data, formatting, sending and only then the date update, so any
	 * exception before updateDate leaves the next send date untouched and the report is picked up
	 * again by the next run.
	 */
	private static void processReport(CenemiBatchIndicadoresSend sendReport,
			CenRqHeaderData header) throws SQLException, IOException {
		SortedMap<Long, SortedMap> hValues = null;
		String stFileName = null;
		ArrayList alData = null;

		Log.getInstance()
				.trace(
						"Fecha NextDateSendTs: "
								+ CenEmiDateHelper
										.convertTimestampToString(sendReport
												.getNextDateSendTs(),
												_FORMAT_DATE));
		Log.getInstance()
				.trace(
						"Fecha de generación del batch: "
								+ CenEmiDateHelper.convertTimestampToString(
										tsActualDate, _FORMAT_DATE));
		try {
			// Generamos el nombre del fichero
			stFileName = CenEmiBatchIndicadoresHelper.generateFileName(
					sendReport.getNameFile(), sendReport.getNextDateSendTs());
			Log.getInstance().trace("Nombre del fichero a generar: " + stFileName);
			// Si el nombre del método es nulo
			if (sendReport.isNullMethodName()) {
				// Obtenemos los datos del informe
				hValues = obtainData(sendReport, header);
			} else {
				// A report with a method name gets its rows from that query method instead of from
				// indicator measurements.
				hValues = obtainDataMethod(sendReport, header);
			}

			// Procesamos los datos del informe
			alData = processData(sendReport, hValues);

			// Enviamos el informe por interfaz
			sendReport(stFileName, alData, sendReport, header);

			// Actualizamos la fecha del informe
			updateDate(sendReport, header);

		} catch (Exception ex) {
			CenBdiLogMonitor.dataError("Error al procesar el informe id_batch_send: "
					+ sendReport.getIdBatchSend() + ". Error: "
					+ ex.getMessage());
			CenBdiLogMonitor.dataError(Exception_helper.getStackTrace(ex));
		}
	}

	/**
	 * Flattens the row maps into one list of cell values in key order, so the header row (key -1)
	 * comes first and columns follow their map keys; separators and CRLF go only into the traced
	 * copy, not into the list that is sent.
	 */
	private static ArrayList processData(CenemiBatchIndicadoresSend sendReport,
			SortedMap<Long, SortedMap> hValues) {
		StringBuffer buffer = new StringBuffer();
		ArrayList<String> alData = new ArrayList<String>();
		Collection<SortedMap> col = null;

		col = hValues.values();
		for (SortedMap sm : col) {
			Collection<String> colValues = null;
			colValues = sm.values();
			for (String stValue : colValues) {
				alData.add(stValue);
				buffer.append(stValue);
				// The separator is appended after every value, the last one of a line included.
				buffer.append(sendReport.getSepFile());
			}
			buffer.append("\r\n");
		}
		Log.getInstance().trace("Informe a Enviar:\r\n" + buffer.toString());
		return alData;
	}

	/**
	 * Loads the report's indicator rows ordered by ROW then ORDEN, fetches plain and calculated
	 * measurement readings for them, and lets getDataFromList place each value; returns an empty
	 * map when no indicators match.
	 */
	private static SortedMap<Long, SortedMap> obtainData(
			CenemiBatchIndicadoresSend sendReport, CenRqHeaderData header)
			throws SQLException, BusinessRuleException {
		List lstIndicadores = null;
		// Header - un mapa por cada fila de datos
		SortedMap<Long, SortedMap> hValues = new TreeMap<Long, SortedMap>();
		String stFilter = "";

		List measureDataValuesList = null;
		List measureCalcList = null;

		Log.getInstance().trace("Obteniendo indicadores asociados");
		// Si se filtra por grupo, obtenemos el filtro usando el mes de la
		// fecha de envío
		if (!sendReport.isNullFilterByGroup()
				&& sendReport.getFilterByGroup()) {
			// The group filter is derived from the next send date, not from the run time, so a
			// late run still uses the month it was scheduled for.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(sendReport.getNextDateSendTs().getTime());

			// Calendar.MONTH is zero-based, so a next send date in March gives MONTH 2 and the
			// filter GROUP >= 3.
			stFilter = " AND \"GROUP\" >= " + (cal.get(Calendar.MONTH) + 1);
		}

		Log
				.getInstance()
				.trace(
						"Se ejecuta la query: SELECT * FROM CENEMI_BATCH_INDICADORES_DATA WHERE ID_BATCH_SEND = "
								+ sendReport.getIdBatchSend()
								+ stFilter
								+ " ORDER BY \"ROW\" ASC, ORDEN ASC");

		// The ROW, ORDEN ordering is what storeHeaders relies on to treat the first entries as the
		// header row.
		lstIndicadores = CenemiBatchIndicadoresData.search(header.getConn(),
				"ID_BATCH_SEND = " + sendReport.getIdBatchSend() + stFilter,
				"\"ROW\" ASC, ORDEN ASC");
		Log.getInstance().trace("Indicadores encontrados: " + lstIndicadores.size());

		// With no indicators nothing is fetched, no header is stored, and an empty list is still
		// sent.
		if (!lstIndicadores.isEmpty()) {

			// Plain measures are read over the report window aligned to each measure's period.
			measureDataValuesList = callBDIMeasures(sendReport, lstIndicadores,
					header);

			// Calculated indicators are read separately, each over the whole calendar year that
			// contains the window start.
			measureCalcList = callBDICalc(sendReport, lstIndicadores, header);

			getDataFromList(sendReport, lstIndicadores, measureDataValuesList,
					measureCalcList, hValues);
		}

		return hValues;
	}

	/**
	 * Resolves start and end dates from the report's formula codes relative to its next send date,
	 * runs the named query method with both dates as dd/MM/yyyy strings, and formats each result
	 * column by the indicator definition at the same position, ordered by ORDEN.
	 */
	private static SortedMap<Long, SortedMap> obtainDataMethod(
			CenemiBatchIndicadoresSend sendReport, CenRqHeaderData header)
			throws SQLException, BusinessRuleException {

		List lColumns = null;
		Iterator iterator = null;
		List query = null;

		SortedMap<Long, SortedMap> hValues = new TreeMap<Long, SortedMap>();
		SortedMap<Integer, String> hValuesCol = null;

		// When a formula code is missing the run time is kept as the date and only an error is
		// logged, so the query still runs.
		Timestamp tsAuxIni = tsActualDate;
		Timestamp tsAuxFin = tsActualDate;

		/* Obtenemos los formulas */
		if (!(sendReport.isNullCodForDateIni())) {
			Log.getInstance().trace(
					"Código Formula Fecha Inicio: "
							+ sendReport.getCodForDateIni());
			tsAuxIni = CenEmiDateHelper.obtainDateInFormula(sendReport
					.getCodForDateIni(), sendReport.getNextDateSendTs(), header
					.getConn(), header.getErrBundle());
		} else {
			Log.getInstance().error("Código Formula Fecha Inicio nula");
		}

		if (!(sendReport.isNullCodForDateEnd())) {
			Log.getInstance().trace(
					"Código Formula Fecha Fin: "
							+ sendReport.getCodForDateEnd());
			tsAuxFin = CenEmiDateHelper.obtainDateInFormula(sendReport
					.getCodForDateEnd(), sendReport.getNextDateSendTs(), header
					.getConn(), header.getErrBundle());
		} else {
			Log.getInstance().error("Código Formula Fecha F nula");
		}

		String strMethodName = sendReport.getMethodName();
		// One parameter row with two values: start date in slot 0, end date in slot 1.
		Object[][] obQueryValue = new Object[1][2];
		obQueryValue[0][0] = CenEmiDateHelper.convertDateToString(tsAuxIni,
				_FORMAT_DATE1);
		obQueryValue[0][1] = CenEmiDateHelper.convertDateToString(tsAuxFin,
				_FORMAT_DATE1);

		// The query runs only when both resolved dates are non-null; otherwise a parameter error
		// is logged and no data rows are produced.
		if (tsAuxIni != null && tsAuxFin != null && !tsAuxIni.equals("")
				&& !tsAuxFin.equals("")) {
			List vecQS = CenEmiVerifications.callQuerySystem(obQueryValue,
					strMethodName, header.getUser().getName(), header
							.getLanguage().getLanguageCode(), header
							.getCountry().getCountryCode(), 
							header.getUser().getId(), header.getProfile().getId(), 
					header.getErrBundle(), header.getConn());

			// Data rows are numbered from 1, so the header key -1 always sorts ahead of them.
			long llNumRow = 1; // Fila en la que estamos.

			// obtenemos los datos por columnas.
			lColumns = CenemiBatchIndicadoresData.search(header.getConn(),
					"ID_BATCH_SEND = " + sendReport.getIdBatchSend(), "ORDEN");

			// Without column definitions the query result cannot be interpreted, so an error is
			// logged and the map stays empty.
			if (lColumns.isEmpty()) {
				Log
						.getInstance()
						.error(
								"Error en la parametrización, no se han "
										+ " encontrado valores CenemiBatchIndicadoresData asociados al ID_BATCH_SEND = "
										+ sendReport.getIdBatchSend());
			} else if (!vecQS.isEmpty()) {

				// Only the first result set returned by the query method is used; each of its
				// elements must be an Object[] record.
				query = (List) vecQS.get(0);
				if (vecQS != null) {
					iterator = query.iterator();
					while (iterator != null && iterator.hasNext()) {
						Object[] record = (Object[]) iterator.next();
						Log.getInstance().trace("Fila : " + llNumRow);
						hValuesCol = new TreeMap<Integer, String>();
						// Column i of a record pairs with the i-th definition, so each record
						// needs at least as many entries as there are definitions; extra entries
						// are ignored.
						for (int coll = 0; coll < lColumns.size(); coll++) {
							CenemiBatchIndicadoresData objColum = (CenemiBatchIndicadoresData) lColumns
									.get(coll);
							// Obtengo los datos de la columna según su tipo.
							if (record[coll] == null) {
								// A null cell becomes an empty string whatever the column type, so
								// the row keeps its full width.
								hValuesCol.put(coll, EMPTY_STRING);
							} else if (objColum.getType().equals(
									CenEmiShared.getIndicadorFecha())) {
								// Date columns must hold a java.util.Date; without a mask they are
								// written as dd/MM/yyyy.
								if (objColum.isNullDateMask()) {
									hValuesCol.put(coll,
											CenEmiDateHelper
													.convertTimestampToString(
															new java.sql.Timestamp(
																	((Date)record[coll]).getTime()),
															_FORMAT_DATE1));
								} else {
									hValuesCol.put(coll,
											CenEmiDateHelper
													.convertTimestampToString(
															new java.sql.Timestamp(
																	((Date)record[coll]).getTime()),
															objColum
																	.getDateMask()));
								}
							} else if (objColum.getType().equals(
									CenEmiShared.getIndicadorTexto())) {
								// Text without a configured length is written as is; with one, the
								// helper fits it to that length.
								if (objColum.isNullLength()) {
									hValuesCol.put(coll, record[coll] + "");
								} else {
								hValuesCol.put(coll, CenEmiBatchIndicadoresHelper
									.formatValueText(record[coll] + "", objColum.getLength()));
								}
							} else if (objColum.getType().equals(
									CenEmiShared.getIndicadorDouble())) {
								// Decimal columns must hold a BigDecimal, formatted with the
								// definition's whole and decimal digit counts.
								hValuesCol.put(coll, CenEmiBatchIndicadoresHelper
									.formatValueBigDecimal(sendReport, 
											(BigDecimal)record[coll], objColum.getWholeNumbers(),
											objColum.getDecimalNumbers()));
							}
							else {
								// Any other type is written with plain string conversion, so a
								// value with no type-specific formatting still appears.
								hValuesCol.put(coll, record[coll] + "");
							}
						}
						// Cargar en el mapa
						hValues.put(llNumRow, hValuesCol);

							llNumRow++; // Siguiente fila

							
					}
				}
			}
		} else {
			Log.getInstance().error(
					"Error en la parametrización, de las formulas"
							+ "para el ID_BATCH_SEND = " + sendReport.getIdBatchSend());
		}

		// Guardamos las cabeceras del fichero
		if (hValues != null && !hValues.isEmpty() && lColumns != null && !lColumns.isEmpty()) {
			storeHeaders(lColumns, hValues);
		}
		return hValues;
	}

	/**
	 * Configures the outgoing file (name, trailing line feed from shared configuration, interface
	 * id resolved from the report's interface code) and launches the interface with the flat list
	 * of cells.
	 */
	private static void sendReport(String stFileName, ArrayList alData,
			CenemiBatchIndicadoresSend sendReport, CenRqHeaderData header)
			throws BusinessRuleException {
		CenBdiInterfaceData optionalInterfaceData = null;
		boolean boNewLine = false;

		boNewLine = CenEmiShared.getOdimNewLine();

		// Configuramos los parámetros de la interfaz
		optionalInterfaceData = new CenBdiInterfaceData();
		optionalInterfaceData.setNewFileName(stFileName);// Nombre del fichero.
		optionalInterfaceData.setLineFeedAtEndOfFile(boNewLine);// ¿
		// Retorno
		// de
		// carro?.
		optionalInterfaceData.setInterfaceId(CenBdiInterfaceLaunchHelper
				.getInterfaceId(header, sendReport.getCodInterfase()));// Código
		// interfaz.
		// Lanzamos la interfaz
		CenBdiInterfaceLaunchHelper.launchInterface(header, alData, null,
				optionalInterfaceData);

	}

	/**
	 * Two steps: build one request per measure indicator, then read all of them from BDI in one
	 * call.
	 */
	private static List callBDIMeasures(CenemiBatchIndicadoresSend sendReport,
			List lstIndicadores, CenRqHeaderData header) throws SQLException,
			BusinessRuleException {
		List measureRequestList = null;

		List measureDataValuesList = null;

		// Paso 1: Obtener las peticiones de medidas.
		measureRequestList = getMeasuresRequestList(sendReport, lstIndicadores,
				header);

		// Paso 2: Obtener los valores.
		measureDataValuesList = getValuesFromBDI(measureRequestList, header);

		return measureDataValuesList;
	}

	/**
	 * Same two steps as callBDIMeasures but for calculated indicators, whose request dates ignore
	 * the measure's period.
	 */
	private static List callBDICalc(CenemiBatchIndicadoresSend sendReport,
			List lstIndicadores, CenRqHeaderData header) throws SQLException,
			BusinessRuleException {
		List measureRequestList = null;

		List measureDataValuesList = null;

		// Paso 1: Obtener las peticiones de medidas calculadas.
		measureRequestList = getCalcRequestList(sendReport, lstIndicadores);

		// Paso 2: Obtener los valores.
		measureDataValuesList = getValuesFromBDI(measureRequestList, header);

		return measureDataValuesList;

	}

	/**
	 * Indexes the readings by measure code (and, for calculated ones, by date), then passes each
	 * indicator with the matching lookup to a type-specific helper that writes into hValues.
	 */
	private static void getDataFromList(CenemiBatchIndicadoresSend sendReport,
			List lstIndicadores, List measureDataValuesList, List measureCalcList,
			SortedMap<Long, SortedMap> hValues) {
		CenBdiMeasureReadingsValuesData meaData = null;
		CenemiBatchIndicadoresData iData = null;
		SortedMap<Long, Double> hMedidas = new TreeMap<Long, Double>();

		SortedMap<Long, SortedMap<Timestamp, Double>> hCalc = new TreeMap<Long, SortedMap<Timestamp, Double>>();;
		Long llCodMeasure = null;
		Timestamp tsDate = null;

		// Me salvo la lista en un map, para un acceso
		// más rápido.
		for (int i = 0; i < measureDataValuesList.size(); i++) {
			meaData = (CenBdiMeasureReadingsValuesData) measureDataValuesList
					.get(i);
			llCodMeasure = meaData.getMeasureCode();
			hMedidas.put(llCodMeasure, meaData.getValue());
		}
		
		// Me salvo la lista de calculados en un map, para un acceso
		// más rápido.
		for (int i = 0; i < measureCalcList.size(); i++) {
			meaData = (CenBdiMeasureReadingsValuesData) measureCalcList
					.get(i);
			SortedMap<Timestamp, Double> mtData = null;
			llCodMeasure = meaData.getMeasureCode();
			tsDate = meaData.getMeasureDate();
						
			// Readings of the same calculated code are grouped into one date-sorted map; a
			// repeated date keeps the last value.
			if (hCalc.containsKey(llCodMeasure)) {
				// Obtenemos el mapa anterior
				mtData = hCalc.get(llCodMeasure);
			} else {
				mtData = new TreeMap<Timestamp, Double>();
			}
			// Guardamos el nuevo valor
			mtData.put(tsDate, meaData.getValue());
			hCalc.put(llCodMeasure, mtData);
		}
		
		// Rellenar el vector con los datos:
		for (int i = 0; i < lstIndicadores.size(); i++) {
			iData = (CenemiBatchIndicadoresData) lstIndicadores.get(i);

			// The type checks are independent ifs, so an indicator whose type matches none of them
			// adds no value.
			if (iData.getType().equals(CenEmiShared.getIndicadorMedida())) {
				// Si el tipo es de Medida
				// buscamos el valor
				CenEmiBatchIndicadoresHelper.storeMeasureValue(sendReport, iData, 
						hValues, hMedidas);
			}
			if (iData.getType().equals(CenEmiShared.getIndicadorTexto())) {
				CenEmiBatchIndicadoresHelper.storeTextValue(iData, hValues);
			}
			if (iData.getType().equals(CenEmiShared.getIndicadorFecha())) {
				CenEmiBatchIndicadoresHelper.storeDateValue(sendReport, iData, 
						hValues);
			}
			if (iData.getType().equals(CenEmiShared.getIndicadorFechaGrupo())) {
				CenEmiBatchIndicadoresHelper.storeGroupDateValue(sendReport, iData, 
						hValues);
			}
			if (iData.getType().equals(CenEmiShared.getIndicadorCalculado())) {
				CenEmiBatchIndicadoresHelper.storeCalculatedValue(sendReport, iData, 
						hValues, hCalc);
			}
		}

		// Guardamos las cabeceras del fichero
		if (hValues != null && !hValues.isEmpty()) {
			storeHeaders(lstIndicadores, hValues);
		}
	}

	/**
	 * Builds the header row from the attributes of the first row's indicators, keyed by ORDEN, and
	 * stores it under row key -1.
	 */
	private static void storeHeaders(List lstIndicadores,
			SortedMap<Long, SortedMap> hValues) {
		SortedMap smHeaders = new TreeMap();
		CenemiBatchIndicadoresData iData = null;

		// Las cabeceras son los atributos de los indicadores de la primera fila
		if (!lstIndicadores.isEmpty()) {
			iData = (CenemiBatchIndicadoresData) lstIndicadores.get(0);
			// The first entry's row is taken as the header row; collection stops at the first
			// entry with a different row, so rows must come grouped, as the ROW-first ordering in
			// obtainData ensures.
			long lMinRow = iData.getRow();
			for (int i = 0; i < lstIndicadores.size(); i++) {
				iData = (CenemiBatchIndicadoresData) lstIndicadores.get(i);
				if (iData != null && iData.getRow() == lMinRow) {
					smHeaders.put(iData.getOrden(), iData.getAtribute());
				} else {
					break;
				}
			}
		}
		// -1 sorts before every non-negative row key, so processData emits the headers first.
		hValues.put(new Long(-1), smHeaders);
	}

	/**
	 * Builds one reading request per measure indicator with a value, covering the window from one
	 * periodicity span before the next send date up to the next send date.
	 */
	private static List getMeasuresRequestList(CenemiBatchIndicadoresSend sendReport,
			List lstIndicadores, CenRqHeaderData header)
			throws SQLException, CenBusinessRuleException {
		List measureRequestList = null;

		CenemiBatchIndicadoresData indData = null;

		CenBdiMeasureReadingsRequestData measureRequest = null;

		Timestamp dateIniReport = null;
		Timestamp dateEndReport = null;

		Timestamp dateIniMea = null;
		Timestamp dateEndMea = null;

		// Paso 1: Identificar las fechas
		measureRequestList = new ArrayList();

		// La información que queremos sacar:
		// - desde la ultima vez que se ejecuto a ahora
		dateIniReport = addSubtractPeriodicity(sendReport.getNextDateSendTs(),
				(int) sendReport.getPeriodicity(), (int) -sendReport.getPeriodicityUnits());

		dateEndReport = sendReport.getNextDateSendTs();

		// Paso 2: Rellenar las fechas por Indicador.
		for (int i = 0; i < lstIndicadores.size(); i++) {
			indData = (CenemiBatchIndicadoresData) lstIndicadores.get(i);
			Log.getInstance().trace("Indicador: " + indData.getAtribute() + " - "
								+ indData.getDescription());

			// Indicado a informar.
			if (indData.getType().equals(CenEmiShared.getIndicadorMedida()) && !indData.isNullValor()) {
				// Preparo la fechas
				dateIniMea = resetDatebyPeriodicity(dateIniReport, indData, header);
				dateEndMea = resetDatebyPeriodicity(dateEndReport, indData, header);

				measureRequest = new CenBdiMeasureReadingsRequestData();
				measureRequest.setIniDate(dateIniMea);
				measureRequest.setEndDate(dateEndMea);
				measureRequest.setMeasureCode(Long.parseLong(indData.getValor()));

				// Actualizamos la lista.
				measureRequestList.add(measureRequest);
			}
		}

		return measureRequestList;
	}

	/**
	 * Builds requests for calculated indicators, whose value is a comma-separated list of measure
	 * codes; each code gets one request for the calendar year containing the report window start.
	 */
	private static List getCalcRequestList(CenemiBatchIndicadoresSend sendReport,
			List lstIndicadores)
			throws SQLException, CenBusinessRuleException {
		List measureRequestList = null;

		CenemiBatchIndicadoresData indData = null;

		CenBdiMeasureReadingsRequestData measureRequest = null;

		Timestamp dateIniReport = null;

		Timestamp dateIniMea = null;
		Timestamp dateEndMea = null;

		// Paso 1: Identificar las fechas
		measureRequestList = new ArrayList();

		// La información que queremos sacar:
		// - desde la ultima vez que se ejecuto a ahora
		dateIniReport = addSubtractPeriodicity(sendReport.getNextDateSendTs(),
				(int) sendReport.getPeriodicity(), (int) -sendReport.getPeriodicityUnits());


		// Paso 2: Rellenar las fechas por Indicador.
		for (int i = 0; i < lstIndicadores.size(); i++) {
			indData = (CenemiBatchIndicadoresData) lstIndicadores.get(i);

			// Indicado a informar.
			if (indData.getType().equals(CenEmiShared.getIndicadorCalculado()) && !indData.isNullValor()) {
				// Para cada medida.
				StringTokenizer stok = new StringTokenizer(indData.getValor(),",");
				while (stok.hasMoreTokens()){
					String stMeasure = null;
					// The calendar is rebuilt for each token so every request starts again from
					// the window start.
					Calendar cal = Calendar.getInstance();
					cal.setTimeInMillis(dateIniReport.getTime());
					stMeasure = stok.nextToken().trim();
					// Metemos las horas a 0 cuando vienen pero vamos a establecerlo.
					cal.set(Calendar.DAY_OF_YEAR, 1); // Primer día del año.
					cal.set(Calendar.HOUR_OF_DAY, 0);
					cal.set(Calendar.MINUTE, 0);
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);

					dateIniMea = new Timestamp(cal.getTimeInMillis());
					
					// Setting December then day 31 gives the last day of that year, still at
					// 00:00:00.000.
					cal.set(Calendar.MONTH,11); // Ultimo mes
					cal.set(Calendar.DAY_OF_MONTH,31);
					dateEndMea = new Timestamp(cal.getTimeInMillis());
					
					measureRequest = new CenBdiMeasureReadingsRequestData();
					measureRequest.setIniDate(dateIniMea);
					measureRequest.setEndDate(dateEndMea);
					measureRequest.setMeasureCode(Long.parseLong(stMeasure));
					// Actualizamos la lista.
					measureRequestList.add(measureRequest);
				}
			}
		}

		return measureRequestList;
	}

	/**
	 * Reads the measure named by the indicator value and truncates the date to that measure's
	 * period; a date is returned unchanged when the measure is not found or its period matches
	 * none of the five codes.
	 */
	private static Timestamp resetDatebyPeriodicity(Timestamp tDate,
			CenemiBatchIndicadoresData indData, CenRqHeaderData header) throws SQLException,
			CenBusinessRuleException {
		Timestamp tReturn = null;
		CenbdmMedidas pMed = null;
		
		Calendar cal = Calendar.getInstance();
		// Constantes de cod_periodicidad de las mediciones.
		int iHora = Integer.parseInt(CenBdiShared.getBDIHourlyPeriodicity());
		int iDia = Integer.parseInt(CenBdiShared.getBDIDailyPeriodicity());
		int iSemana = Integer.parseInt(CenBdiShared.getBdiPeriodicityWeekBdm());
		int iMes = Integer.parseInt(CenBdiShared.getBDIMonthlyPeriodicity());
		int iAnio = Integer.parseInt(CenBdiShared.getBDIAnnualPeriodicity());
		
		// Fecha
		cal.setTimeInMillis(tDate.getTime());
		pMed = CenbdmMedidas.read(header.getConn(), Long.parseLong(indData.getValor()));
		if (pMed != null) {
			int iPer = (int) pMed.getCodPeriodo();
			// Metemos las horas a 0 cuando vienen pero vamos a establecerlo.
			if (iPer == iHora || iPer == iDia || iPer == iSemana
					|| iPer == iMes || iPer == iAnio) {
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
			}
			// Daily and longer periods also drop the hour, giving midnight.
			if (iPer == iDia || iPer == iSemana
					|| iPer == iMes || iPer == iAnio) {
				cal.set(Calendar.HOUR_OF_DAY, 0);
			}
			// Weekly measures are moved back seven days after being set to midnight.
			if (iPer == iSemana) {
				// Retrocedemos una semana
				cal.add(Calendar.DAY_OF_YEAR, -7); // 7 días menos	
			}
			// Monthly and annual measures move to the first day of the month; annual ones then
			// also move to January, giving January 1st at midnight.
			if (iPer == iMes || iPer == iAnio ) {
				cal.set(Calendar.DAY_OF_MONTH,1);
			}
			if (iPer == iAnio ) {
				cal.set(Calendar.MONTH, Calendar.JANUARY);
			}			
		}
		
		tReturn = new Timestamp(cal.getTimeInMillis());
		return tReturn;
	}
	
	/**
	 * Moves a date by iPerUnits steps of the unit named by iPer; negative units go back, and an
	 * unmatched code leaves the date unchanged.
	 */
	private static Timestamp addSubtractPeriodicity(Timestamp tOriginal, int iPer,  int iPerUnits) throws CenBusinessRuleException {
		Timestamp tDate = null;
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(tOriginal.getTime());
		
		// Constantes de cod_periodicidad de las mediciones.
		int iHora = Integer.parseInt(CenBdiShared.getBDIHourlyPeriodicity());
		int iDia = Integer.parseInt(CenBdiShared.getBDIDailyPeriodicity());
		int iSemana = Integer.parseInt(CenBdiShared.getBdiPeriodicityWeekBdm());
		int iMes = Integer.parseInt(CenBdiShared.getBDIMonthlyPeriodicity());
		int iAnio = Integer.parseInt(CenBdiShared.getBDIAnnualPeriodicity());
		
		// Separate ifs instead of else-if; since the codes are distinct, at most one branch
		// applies to a given code.
		if (iPer == iHora) {
			cal.add(Calendar.HOUR_OF_DAY, iPerUnits);
		}
		if (iPer == iDia) {
			cal.add(Calendar.DAY_OF_YEAR, iPerUnits);
		}
		if (iPer == iSemana) {
			// A weekly periodicity with 2 units adds 14 days; with -2 it goes back 14 days.
			cal.add(Calendar.WEEK_OF_YEAR, iPerUnits);	
		}
		if (iPer == iMes) {
			cal.add(Calendar.MONTH, iPerUnits);	
		}
		if (iPer == iAnio) {
			cal.add(Calendar.YEAR, iPerUnits);	
		}
		tDate = new Timestamp(cal.getTimeInMillis());
		return tDate;
	}
	
	
	/**
	 * Sends all requests in a single BDI readings call; callers always pass the ArrayList built by
	 * the request methods, which the cast requires.
	 */
	private static List getValuesFromBDI(List measureRequestList, CenRqHeaderData header)
			throws BusinessRuleException {
		CenBdiMeasurementReadingsData measurementReadingsData = null;
		List measureDataValuesList = null;

		measurementReadingsData = new CenBdiMeasurementReadingsData();
		measurementReadingsData.setExecutionType(1); // Tipo de ejecución
		measureDataValuesList = CenBdiMeasureReadingsHelper
				.getMeasurementReadings(header, (ArrayList) measureRequestList,
						measurementReadingsData);

		return measureDataValuesList;
	}

	/**
	 * Advances the next send date by one periodicity step from its previous value and records the
	 * run time as the last send date; errors are only logged.
	 */
	private static void updateDate(CenemiBatchIndicadoresSend sendReport,
			CenRqHeaderData header) {
		Log.getInstance().trace(
				"Actualizamos la fecha del informe id_batch_send: "
						+ sendReport.getIdBatchSend());

		Timestamp tsNextDate = null;

		try {
			// Obtenemos la fecha del informe
			tsNextDate = sendReport.getNextDateSendTs();
			Log.getInstance().trace(
					"Fecha Anterior: "
							+ CenEmiDateHelper.convertTimestampToString(
									tsNextDate, _FORMAT_DATE));
			// Calculamos, según la periodicidad y unidades de periodicidad la
			// nueva fecha
			tsNextDate = addSubtractPeriodicity(tsNextDate,
					(int) sendReport.getPeriodicity(), (int) sendReport
							.getPeriodicityUnits());
			Log.getInstance().trace(
					"Fecha Siguiente: "
							+ CenEmiDateHelper.convertTimestampToString(
									tsNextDate, _FORMAT_DATE));
			// Actualizamos los datos
			sendReport.setNextDateSendTs(tsNextDate);
			sendReport.setLastDateSendTs(tsActualDate);

			// Lanzamos el update
			sendReport.update(header.getConn());

		} catch (Exception ex) {
			CenBdiLogMonitor.criticalError("Error al actualizar la fecha del informe id_batch_send: "
							+ sendReport.getIdBatchSend() + " Error: "
							+ Exception_helper.getStackTrace(ex));
		}
	}
	
	/**
	 * Rellena la cabecera.
	 */
	private static void fillHeader(CenRqHeaderData header) throws SQLException {
		// Populates the header shared by every step of the run: locale data, user, message bundle,
		// an empty profile and a pooled connection.
		Connection conn = null;
		PropertiesLoader propertiesLoader = null;
		Properties propComun = null;
		ResourceBundle bundle = null;
		String strDBProfileEMI = null;
		Profile profile = null;
		Locale locale = null;
		Language language = null;
		Country country = null;
		User user = null;

		propertiesLoader = PropertiesLoader.getInstance();
		strDBProfileEMI = "dbcenemi";

		// Idioma, país y usuario del fichero de propiedades.
		try {
			// Any failure while reading language, country or user replaces all three together with
			// the defaults below, even if some were read correctly.
			propComun = propertiesLoader.getProperties(_SZ_FILE_PROPERTIES_GENERAL);
			language = new Language(propComun.getProperty(_CTE_LANGUAGE_CODE));
			country = new Country(propComun.getProperty(_CTE_COUNTRY_CODE));
			locale = new Locale(language.getLanguageCode(), country.getCountryCode());

			user = new User(Long.parseLong(propComun.getProperty(_CTE_USER_ID)),
					propComun.getProperty(_CTE_USER_NAME));

		} catch (Exception e) {
			// Cojo de país español como predeterminado.
			language = new Language("es");
			country = new Country("ES");
			locale = new Locale(language.getLanguageCode(), country.getCountryCode());

			// Fallback user id -1 with a fixed name, used when the properties cannot supply one.
			user = new User(-1L, "BATCHEMI");
		}

		// The pool profile name must be the same one freeConnection uses to return the connection.
		conn = Pool.getInstance().getConnection(strDBProfileEMI,
				_CLASS_NAME);
		// Autocommit is off so nothing is stored until manageReports commits.
		conn.setAutoCommit(false);

		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenEmiResourceBundle",
				locale);

		// A default Profile is used; its id is what the query method path passes on.
		profile = new Profile();

		header.setConn(conn);
		header.setErrBundle(bundle);
		header.setUser(user);
		header.setLanguage(language);
		header.setProfile(profile);
		header.setCountry(country);
	}
	
	/**
	 * Método que deshace los cambios pendientes y libera la <code>Connection</code>.
	 */
	private static void freeConnection(CenRqHeaderData header) {

		// Rolls back before returning the connection, so any work after the last commit is
		// discarded; the inner finally still returns it to the pool when rollback fails, and
		// errors are only logged.
		try {
			if (header != null && header.getConn() != null
					&& !header.getConn().isClosed()) {

				try {
					header.getConn().rollback();
				} finally {
					Pool.getInstance().freeConnection("dbcenemi", _CLASS_NAME,
							header.getConn());
				}
			}
		} catch (Exception ex) {
			CenBdiLogMonitor.criticalError("Exception: " + ex.toString());
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));}
	}

	/**
	 * Entry point: runs the batch only when execution monitoring starts, reports OK even when it
	 * does not, and reports failure for anything thrown.
	 */
	public static void main(String[] argv) {
		try {
			if (CenBdiLogMonitor.initExecution("OCENEMIINDICADOR")) {
				Log.getInstance().trace("Comienzo");
				execute();
				Log.getInstance().trace("Terminó Ok");
			}
			CenBdiLogMonitor.endExecutionOK();
		} catch (Throwable ex) {
			CenBdiLogMonitor.endExecutionNOK(Exception_helper
					.getStackTrace(ex));
		} finally {
			// The process always exits with status 0; success or failure is visible only through
			// the monitor calls.
			System.exit(0);
		}
	}
}
