/*
 * Runs as a standalone batch that finds the indicator reports due by the current run time. For
 * each report it reads rows from a configured database view, hands them to a data interface as a
 * file, and moves the report's next send date forward. main opens the log execution and calls
 * execute. execute fills a request header with a pooled connection (auto-commit off), locale,
 * bundle and user, stamps the run time in a static field, and walks the due reports. Each report
 * goes through obtainData, processData, sendReport and updateDate, and a failure in one is logged
 * while the loop carries on. The connection is committed once after the loop, then rolled back and
 * returned to the pool.
 */
package com.cydenex.ocen.emi.batch.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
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
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.SortedMap;
import java.util.TreeMap;

public class CenEmiBatchDimensiones {

	/** Creates a new instance of CenEmiBatchDimensiones */
	public CenEmiBatchDimensiones() {
	}

	/** Clase */
	private final static String _CLASS_NAME = "com.cydenex.ocen.emi.batch.domain.CenEmiBatchDimensiones";

	/** Claves para el fichero properties */
	private final static String _CTE_COUNTRY_CODE = "countryCode";
	/**
	 * Keys read from the properties node named by _SZ_FILE_PROPERTIES_GENERAL; fillHeader falls
	 * back to default values when reading any of them throws.
	 */
	private final static String _CTE_LANGUAGE_CODE = "languageCode";
	private final static String _CTE_USER_ID = "userId";
	private final static String _CTE_USER_NAME = "userName";
	private static final String _SZ_FILE_PROPERTIES_GENERAL ="ocen.emi.CenEmiBatchDimensiones";
	/**
	 * Run timestamp, set once in execute before any report is read and shared by the whole run:
	 * getReports compares NEXT_DATE_SEND_TS against it, and updateDate stores it as the last send
	 * date and, for hourly reports, as the base of the next one.
	 */
	private static Timestamp tsActualDate = null; 
	/**
	 * Must stay in step with the Oracle mask 'DD/MM/YYYY HH24:MI:SS' in getReports, since the
	 * formatted text is parsed back by TO_DATE.
	 */
	private static final String _FORMAT_DATE = "dd/MM/yyyy HH:mm:ss";


	/**
	 *  Método principal que permite invocar la extracción de indicadores
	 */
	private static void execute() {

		// Declared outside the try so the finally block can still return a connection when
		// fillHeader fails partway; freeConnection accepts a header without a connection.
		CenRqHeaderData header = null;

		try {
			// Inicializamos el objeto de cabecera.
			header = new CenRqHeaderData();
			fillHeader(header);
			// Must be set before manageReports, because getReports builds its due-date filter from
			// this value.
			tsActualDate = new Timestamp(new Date().getTime());
			manageReports(header);
		} catch (SQLException ex) {
			CenBdiLogMonitor.criticalError(ex.getMessage(), true);
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));
			return;
		} catch (java.io.IOException ex) {
			CenBdiLogMonitor.criticalError(ex.getMessage(), true);
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));
			return;
		} finally {
			freeConnection(header);
		}
	}


	private static void manageReports(CenRqHeaderData header) throws SQLException,IOException {
		List<CenemiBatchIndicadoresSend> lstReports = getReports(header);
		CenemiBatchIndicadoresSend report = null;

		try {
			for (int i = 0; i < lstReports.size(); i++) {

				// Null entries are skipped rather than processed.
				if (lstReports.get(i) != null) {
					report = (CenemiBatchIndicadoresSend) lstReports.get(i);
					Log.getInstance().trace("Se procesa el informe: " + report.getIdBatchSend() + " - " + report.getDescription());
					processReport(report, header);
				}
			}
		} finally {
			// Commits in a finally so reports already sent and re-dated stay stored even when an
			// exception leaves the loop; the rollback in freeConnection then has nothing left to
			// undo.
			header.getConn().commit();
		}
	}


	private static List getReports(CenRqHeaderData header) throws SQLException {
		List lstReports = null;
		String lsQuery = null;

		Log.getInstance().trace("Se ejecuta el proceso en la fecha: "+SQLLanguageHelper.simpleDateToFullString(tsActualDate));

		// Selects reports that are active, due at or before the run time, and have a view to read.
		// The run time is embedded as a literal, so a run on the 10th at 09:30:15 compares against
		// that exact second.
		lsQuery = "ACTIVE = 1 AND NEXT_DATE_SEND_TS <= TO_DATE('" + CenEmiDateHelper.convertTimestampToString(tsActualDate, _FORMAT_DATE) + "', 'DD/MM/YYYY HH24:MI:SS') AND VIEW_NAME IS NOT NULL";

		Log.getInstance().trace("Se ejecuta la query: SELECT * FROM CENEMI_BATCH_INDICADORES_SEND WHERE " + lsQuery);
		lstReports = CenemiBatchIndicadoresSend.search(header.getConn(), lsQuery, "");
		Log.getInstance().trace("Informes encontrados: " + lstReports.size());
		return lstReports;
	}


	private static void processReport(CenemiBatchIndicadoresSend sendReport, CenRqHeaderData header) throws SQLException, IOException {
		SortedMap<Long,SortedMap> hValues = null;
		String stFileName = null;
		ArrayList<String> alData = null;

		Date today = new Date();
		Calendar cCal = Calendar.getInstance();
		cCal.set(Calendar.HOUR_OF_DAY, 0);
		cCal.set(Calendar.MINUTE, 0);
		cCal.set(Calendar.SECOND, 0);
		cCal.set(Calendar.MILLISECOND, 0);

		// Fecha actual sin la parte horaria
		Timestamp currentDate = new Timestamp(cCal.getTimeInMillis());
		Log.getInstance().trace("Fecha NextDateSendTs: " + CenEmiDateHelper.convertTimestampToString(currentDate, _FORMAT_DATE));
		Log.getInstance().trace("Fecha de generación del batch: "+CenEmiDateHelper.convertTimestampToString(tsActualDate, _FORMAT_DATE));

		try {
			stFileName = CenEmiBatchIndicadoresHelper.generateFileName(sendReport.getNameFile(), currentDate);
			Log.getInstance().trace("Nombre del fichero a generar: " + stFileName);

			// Steps run in this order, and updateDate runs only if sending did not throw, so a
			// report whose interface launch fails keeps its old next date and is picked again by
			// the next run.
			hValues = obtainData(sendReport, header);
			alData = processData(sendReport, hValues);
			sendReport(stFileName, alData, sendReport, header);
			//Se actualizan los valores de las fechas del informe en la bbdd
			updateDate(sendReport, header);

		} catch (Exception ex) {
			// Catching Exception here keeps one failing report from stopping the loop or the final
			// commit.
			StringBuffer error = new StringBuffer().append("Error al procesar el informe id_batch_send: ").append(sendReport.getIdBatchSend()).append(". Error: ").append(ex.getMessage());
			CenBdiLogMonitor.dataError(error.toString());
			CenBdiLogMonitor.dataError(Exception_helper.getStackTrace(ex));
		}
	}


	/**
	 * Flattens the row map into one list of cell values. Rows come in ascending key order, so the
	 * header row stored under -1 precedes data rows numbered from 1, and cells within a row follow
	 * the inner map's key order. The separator and CRLF go only into the trace buffer; the
	 * returned list holds bare values with no separators or row breaks.
	 */
	private static ArrayList processData(CenemiBatchIndicadoresSend sendReport, SortedMap<Long,SortedMap> hValues) {
		SortedMap sm = null;
		Collection<SortedMap> col = null;
		StringBuffer buffer = new StringBuffer();
		Collection<String> colValues = null;
		String stValue = null;
		ArrayList<String> alData = new ArrayList<String>();

		col = hValues.values();

		// Se recorren todos las filas
		for (Iterator<SortedMap> itCol = col.iterator(); itCol.hasNext();) {
			sm = itCol.next();

			colValues = sm.values();

			// Se recorre todas las columnas siendo cada una un indicador de la vista
			for (Iterator<String> itVal = colValues.iterator(); itVal.hasNext();) {
				stValue = (String) itVal.next();
				alData.add(stValue);
				buffer.append(stValue);
				buffer.append(sendReport.getSepFile());
			}
			buffer.append("\r\n");
		}
		Log.getInstance().trace("Informe a Enviar:\r\n" + buffer.toString());

		return alData;
	}


	/**
	 * Loads the report's indicator definitions ordered by ROW and then ORDEN, so the first entries
	 * describe the header row's columns. When there are none it returns an empty map, and the
	 * report is still sent with an empty list.
	 */
	private static SortedMap<Long,SortedMap> obtainData(CenemiBatchIndicadoresSend sendReport, CenRqHeaderData header) throws SQLException, BusinessRuleException {
		List lstIndicadores = null;
		SortedMap<Long,SortedMap> hValues = new TreeMap<Long,SortedMap>();
		// Appended to the WHERE condition; being empty, it adds no filter.
		String stFilter = "";

		Log.getInstance().trace("Obteniendo indicadores asociados");
		Log.getInstance().trace("Se ejecuta la query: SELECT * FROM CENEMI_BATCH_INDICADORES_DATA WHERE ID_BATCH_SEND = " + sendReport.getIdBatchSend() + " ORDER BY \"ROW\" ASC, ORDEN ASC");
		lstIndicadores = CenemiBatchIndicadoresData.search(header.getConn(), "ID_BATCH_SEND = " + sendReport.getIdBatchSend() + stFilter, "\"ROW\" ASC, ORDEN ASC");
		Log.getInstance().trace("Indicadores encontrados: " + lstIndicadores.size());

		// Comprobamos que se haya devuelto al menos un indicador
		if (!lstIndicadores.isEmpty()) {
			// Este método obtiene lo valores de la lista de indicadores y los incluye en la hashtable
			getDataFromList(sendReport, lstIndicadores, hValues, header);
		}

		return hValues;
	}


	/**
	 * Builds the file description from the generated name, the shared end-of-file line feed flag
	 * and the interface id resolved from the report's interface code, then launches the interface
	 * with the flat value list.
	 */
	private static void sendReport(String stFileName, ArrayList alData, CenemiBatchIndicadoresSend sendReport, CenRqHeaderData header) throws BusinessRuleException {
		CenBdiInterfaceData optionalInterfaceData = null;
		boolean boNewLine = false;

		boNewLine = CenEmiShared.getOdimNewLine();

		optionalInterfaceData = new CenBdiInterfaceData();
		optionalInterfaceData.setNewFileName(stFileName);
		optionalInterfaceData.setLineFeedAtEndOfFile(boNewLine);
		optionalInterfaceData.setInterfaceId(CenBdiInterfaceLaunchHelper.getInterfaceId(header, sendReport.getCodInterfase()));

		CenBdiInterfaceLaunchHelper.launchInterface(header, alData, null, optionalInterfaceData);
	}


	private static void getDataFromList(CenemiBatchIndicadoresSend sendReport, List lstIndicadores, SortedMap<Long,SortedMap> hValues, CenRqHeaderData header) throws CenBusinessRuleException {
		CenemiBatchIndicadoresData iData = null;
		Hashtable<String,String> hViewData = new Hashtable<String,String>();
		StringBuffer sbCampos = new StringBuffer();
		Iterator<Map.Entry<String,String>> it = null;
		java.util.Map.Entry<String,String> entry = null;

		// Obtenemos los campos en una sola cadena separados por comas
		for (int i = 0; i < lstIndicadores.size() && i < 2; i++) {
			iData = (CenemiBatchIndicadoresData) lstIndicadores.get(i);
			sbCampos.append(iData.getValor());
			sbCampos.append(", ");
		}
		// Guards the trim so delete never gets a negative start when nothing was appended.
		if (sbCampos.length() > 0) {
			sbCampos.delete(sbCampos.length() - 2, sbCampos.length());
		}
		// Obtenemos los datos, los dos primeros campos de la query se meten en una hashtable
		hViewData = CenEmiVerifications.verifyHashDescriptionDinamicView(sendReport.getViewName(), null, null, sbCampos.toString(), header.getConn(), header.getErrBundle());

		it = hViewData.entrySet().iterator();
		// Data rows are numbered from 1 in Hashtable iteration order, which Hashtable does not tie
		// to key or insertion order. Column 1 takes the key with the first indicator's length, and
		// column 2 takes the value with the second indicator's length.
		int iRow = 1;
		while (it.hasNext()) {
			entry = (Map.Entry<String,String>) it.next();

			iData = (CenemiBatchIndicadoresData) lstIndicadores.get(0);
			CenEmiBatchIndicadoresHelper.storeViewValue(iRow, 1, (String) entry.getKey(), iData.getLength(), hValues);
			iData = (CenemiBatchIndicadoresData) lstIndicadores.get(1);
			CenEmiBatchIndicadoresHelper.storeViewValue(iRow, 2, entry.getValue(), iData.getLength(), hValues);
			iRow++;

		}

		// Se generan las cabeceras
		if (hValues != null && !hValues.isEmpty()) {
			storeHeaders(lstIndicadores, hValues);
		}
	}


	/**
	 * Builds the header row from the leading indicators that share the first indicator's ROW,
	 * keyed by ORDEN, and stops at the first null entry or different ROW. For example, (ROW 1,
	 * ORDEN 1, Codigo), (ROW 1, ORDEN 2, Nombre), (ROW 2, ...) gives {1=Codigo, 2=Nombre}. It is
	 * stored under -1 so the sorted row map yields it first.
	 */
	private static void storeHeaders(List lstIndicadores, SortedMap<Long,SortedMap> hValues) {
		SortedMap smHeaders = new TreeMap<Long,String>();
		CenemiBatchIndicadoresData iData = null;
		long iTotalVals = 0;

		if (!lstIndicadores.isEmpty()) {
			iData = (CenemiBatchIndicadoresData) lstIndicadores.get(0);
			iTotalVals = iData.getRow();

			for (int i = 0; i < lstIndicadores.size(); i++) {
				iData = (CenemiBatchIndicadoresData) lstIndicadores.get(i);
				if (iData == null || iData.getRow() != iTotalVals) {
					break;
				} else {
					smHeaders.put(iData.getOrden(), iData.getAtribute());
				}
			}
		}
		hValues.put(new Long(-1), smHeaders);
	}


    /**
     * Shifts the time by iPerUnits in the calendar field whose configured periodicity code equals
     * iPer; negative units move it back. A code matching none of the settings returns the same
     * instant. Each test is a separate if, so two settings holding the same code would both be
     * applied.
     */
    private static Timestamp addSubtractPeriodicity ( Timestamp tOriginal, int iPer, int iPerUnits) throws CenBusinessRuleException {
    	
    	Timestamp tDate = null ;
    	
    	Calendar cal = Calendar.getInstance();
    	cal.setTimeInMillis(tOriginal.getTime());
    	
    	
    	// Codes are read and parsed on every call, so a non-numeric setting throws
    	// NumberFormatException, which updateDate catches and logs.
    	int iHora = Integer.parseInt(CenBdiShared.getBDIHourlyPeriodicity());
	    int iDia = Integer.parseInt(CenBdiShared.getBDIDailyPeriodicity());
	    int iSemana = Integer.parseInt(CenBdiShared.getBdiPeriodicityWeekBdm());
	    int iMes = Integer.parseInt(CenBdiShared.getBDIMonthlyPeriodicity());
	    int iAnio = Integer.parseInt(CenBdiShared.getBDIAnnualPeriodicity());	    
	    
	    
	    
    	if(iPer == iHora)
    	{    		
    		 cal.add(Calendar.HOUR_OF_DAY, iPerUnits);          
        		    		 
    	}
    	if(iPer == iDia)    	
    	{    	   				
   		 	cal.add(Calendar.DAY_OF_YEAR, iPerUnits);       
    	}
    	
    	if(iPer == iSemana)
    	{    	    					 
 		 	cal.add(Calendar.WEEK_OF_YEAR, iPerUnits);  

    	}
    	
    	if(iPer == iMes)
    	{    	    					 
 		 	cal.add(Calendar.MONTH, iPerUnits);   

    	}
    	
    	if(iPer == iAnio)
    	{    	    					 
 		 	cal.add(Calendar.YEAR, iPerUnits);       		 	
    	}
    	
    	
    	tDate =	new Timestamp(cal.getTimeInMillis());	
    	
    	
		return tDate;			
	}  
	
	/**
	 * Actualizamos los valor de la fecha de envio y la fecha de proxima ejecucion
	 * del informe ejecutado
	 * @param sendReport
	 * @param header
	 * 
	 */
	private static void updateDate(CenemiBatchIndicadoresSend sendReport, CenRqHeaderData header) {
		Log.getInstance().trace("Actualizamos la fecha del informe id_batch_send: " + sendReport.getIdBatchSend());
		// Fecha actual sin la parte horaria
		Date today = new Date();
		Calendar cCal = Calendar.getInstance();
		cCal.set(Calendar.HOUR_OF_DAY, 0);
		cCal.set(Calendar.MINUTE, 0);
		cCal.set(Calendar.SECOND, 0);
		cCal.set(Calendar.MILLISECOND, 0);

		// Default base for the next date: today's midnight, replaced just below by the run time
		// when the report is hourly.
		Timestamp tsNextDate = new Timestamp(cCal.getTimeInMillis());

		try {
			if ((int) sendReport.getPeriodicity() == Integer.parseInt(CenBdiShared.getBDIHourlyPeriodicity())) {
				tsNextDate = tsActualDate;
			}
			Log.getInstance().trace("Fecha Anterior: " + CenEmiDateHelper.convertTimestampToString(tsNextDate, _FORMAT_DATE));
						
			// The next date is counted from today's midnight (from the run time for hourly
			// reports), not from the stored
			// NEXT_DATE_SEND_TS, so missed runs are not caught up. For example, daily with 1 unit,
			// run on the 10th at 09:30, gives the 11th at 00:00. Monthly with 1 unit from 31
			// January gives the last day of February. The long values are cast to int.
			tsNextDate = addSubtractPeriodicity(tsNextDate, (int) sendReport.getPeriodicity(), (int) sendReport.getPeriodicityUnits());
			
			Log.getInstance().trace("Fecha Siguiente: " + CenEmiDateHelper.convertTimestampToString(tsNextDate, _FORMAT_DATE));
			sendReport.setNextDateSendTs(tsNextDate);
			sendReport.setLastDateSendTs(tsActualDate);
			// Writes through the uncommitted connection; the change is stored only by the commit
			// in manageReports.
			sendReport.update(header.getConn());
		} catch (Exception ex) {
			StringBuffer error = new StringBuffer().append("Error al actualizar la fecha del informe id_batch_send: ").append(sendReport.getIdBatchSend()).append(" Error: ")
					.append(Exception_helper.getStackTrace(ex));
			CenBdiLogMonitor.criticalError(error.toString());
		}
	}


	/*
	 * Método encargado de realizar la carga de la información
	 */
	private static void fillHeader(CenRqHeaderData header) throws SQLException {
		Connection conn = null;
		PropertiesLoader propertiesLoader = null;
		java.util.Properties propComun = null;
		ResourceBundle bundle = null;
		String strDBProfileEMI = null;
		Profile profile = null;
		Locale locale = null;
		Language language = null;
		Country country = null;
		User user = null;

	
		// Cargamos la información del fichero propertyFile.
		propertiesLoader = PropertiesLoader.getInstance();
		
		// Obtenemos el identificativo de conexión.
		strDBProfileEMI = "dbcenemi";
	
		// Any exception while reading the node, such as Long.parseLong on a missing or non-numeric
		// userId, drops to the defaults below, so the batch still runs as es/ES with user -1.
		try {			
			propComun = propertiesLoader.getProperties(_SZ_FILE_PROPERTIES_GENERAL);
			language = new Language(propComun.getProperty(_CTE_LANGUAGE_CODE));
			country = new Country(propComun.getProperty(_CTE_COUNTRY_CODE));
			locale = new Locale(language.getLanguageCode(), country.getCountryCode());
			user = new User(Long.parseLong(propComun.getProperty(_CTE_USER_ID)), propComun.getProperty(_CTE_USER_NAME));			
		} catch (Exception e) {
			// Se usan valores por defecto
			Log.getInstance().error("Error al leer las propiedades en el ocen.properties.xml");
			Log.getInstance().error("Revise el nodo: "+_SZ_FILE_PROPERTIES_GENERAL);
			language = new Language("es");
			country = new Country("ES");
			locale = new Locale(language.getLanguageCode(), country.getCountryCode());
			user = new User(-1L, "BATCHEMI");			
			
		}

		// The pool profile must match the one used in freeConnection. Auto-commit is switched off
		// so nothing is stored until manageReports commits.
		conn = Pool.getInstance().getConnection(strDBProfileEMI, _CLASS_NAME);
		conn.setAutoCommit(false);

		// Ruta para el resourceBundle.
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenEmiResourceBundle", locale);

		profile = new Profile();

		// Con las fuentes de información obtenemos la cabecera de la
		// comunicación.
		header.setConn(conn);
		header.setErrBundle(bundle);
		header.setUser(user);
		header.setLanguage(language);
		header.setProfile(profile);
		header.setCountry(country);
	}


	/*
	 * Libera la conexion en caso de que ésta fuese distinta a null y no estuviese cerrada.
	 * Realiza un rollback de todos los cambios pendientes y la libera.
	 */
	private static void freeConnection(CenRqHeaderData header) {

		try {
			// Hacemos rollback por si alguna transaccion estaba abierta la cerrariamos desde aqui
			if (header != null && header.getConn() != null && !header.getConn().isClosed()) {
				try {
					header.getConn().rollback();
				}finally {
					Pool.getInstance().freeConnection("dbcenemi", _CLASS_NAME, header.getConn());
				}
			}
		} catch (Exception ex) {
			CenBdiLogMonitor.criticalError("Exception: " + ex.toString());
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));
		}
	}


	/**
	 * Método principal
	 * 
	 * @param argv
	 */
	public static void main(String[] argv) {
		try {
			// Crea el fichero de log para el indicador.
			if (CenBdiLogMonitor.initExecution("OCENEMIINDDIM")) {
				Log.getInstance().trace("Comienzo");
				execute();
				Log.getInstance().trace("Terminó Ok");
			}
			CenBdiLogMonitor.endExecutionOK();
		} catch (Throwable ex) {
			CenBdiLogMonitor.endExecutionNOK(Exception_helper.getStackTrace(ex));
		} finally {
			// The process exits with status 0 on success and on failure alike; failure is recorded
			// only through CenBdiLogMonitor.
			System.exit(0);
		}

	}
}
