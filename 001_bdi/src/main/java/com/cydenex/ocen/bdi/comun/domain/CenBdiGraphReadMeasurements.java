package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiAdquisitionExceptionData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementReadingsData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiQueryHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Componente que recupera de la base de datos remota las entidades modificadas
 * y las almacena convertidas en medidas dentro de la base de datos local.
 *
 */
public class CenBdiGraphReadMeasurements {

	/**
	 * Tama§o del HashMap.
	 */
	private static final int _INITIAL_SIZE	= 10;
	
	/**
	 * Formato para fechas tipo timestamp.
	 */
	private static final String _SZ_TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss";
	
	/**
	 * Nombre de la clase.
	 */
	private static final String _CLASS_NAME = 
		             "com.cydenex.ocen.bdi.comun.domain.CenBdiGraphReadMeasurements";
	
	/**
	 * Banda espec¡ficada para errores SQL.
	 */
	private static final String _SQL_EXCEPTION = "ErrorWhileOperatingDatabase";

	/**
	 * Error de la aplicaci¢n.
	 */
	private static final int  _ERROR_BUSSINES_CODE = -100;

	/**
	 * Banda espec¡ficada para el formato no v lido de xml.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	
	/**
	 * Ùndice del map.
	 */
	private static final int _XML_INPUT = 0;

	/**
	 * Error en el lanzamiento de una query.
	 */
	private static final String _ERROR_QUERY_SYSTEM			= "ErrorQuerySystem";
	
	/**
	 * Timeout en la llamada a la MTS.
	 */
	private static final String _MAX_QUERY_TIME_EXCEEDED	= "ErrorTimeOutExcedded";
	
	/**
	 * Error en el formateo de la fecha.
	 */
	private static final String _INVALID_VALUE_DATE_FORMAT	= "ErrorDateFormat";	
	
	/**
	 * Carcater usado para el split.
	 */
	private static final String _SEPARATOR_NULL_CONTROL	= ";";		
	
	/**
	 * Devuelve una representaci¢n del objeto en una cadena.
	 * @return String Cadena con la representaci¢n.
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Carga las medidas y las fechas para cada medida de una tabla.
	 * @param ldtStartDate Fecha de inicio.
	 * @param ldtEndDate Fecha de fin..
	 * @param cenRqData CenRqHeaderData Bundle de recursos (para mensajes) y conexion
	 * @throws CenBusinessRuleException Error de la aplicaci¢n.
	 */
	public static void saveMeasurementsToGraph(Date ldtStartDate, Date  ldtEndDate, 
			                                    CenRqHeaderData cenRqData) throws CenBusinessRuleException {	
		// Array de llamada a la MTS de SQL Din mico
		List vecQS		= null;
		List queryNumberOne = null;
		Map hMeasures = null;
		Map hMapMeasures = new HashMap();
		String strMethodName = "CENBDT_COMUN_BATCH_GRAPH_MEASURES_CONFIG_METHOD";
		Iterator iterator = null;
		Object[]  record = null ;
		CenBdiGraphMeasuresConfig graphData = null;	
		Object[][] obQueryValue = new Object[1][0];
		try {
			// The configuration query takes no parameters. Only the first result list is used, one
			// row per table to process.
			vecQS = CenBdiQueryHelper.callQuerySystem(obQueryValue, strMethodName, cenRqData, cenRqData.getConn());
			if (vecQS != null) {
				queryNumberOne 	= (List) vecQS.get(0);
				iterator = queryNumberOne.iterator();
				while (iterator.hasNext()) {
					record = (Object[])iterator.next();
					graphData = new CenBdiGraphMeasuresConfig(); 
					graphData.setColumnId(record[0].toString());
					graphData.setNameTable(record[1].toString());
					graphData.setColumnFunction(record[2].toString());						
					graphData.setProfileDb(record[3].toString());
					graphData.setColumnNode(record[4].toString());
					graphData.setDateIniColumn(record[5].toString());	
					graphData.setDateEndColumn(record[6].toString());		
					// The null-control column is optional. When it is absent, no is-null filter is
					// added.
					if (record[7] != null) {
						graphData.setNullControl(record[7].toString());
					}					
					Log.getInstance().trace("Se buscan entidades de la tabla " + graphData.getNameTable());													
					// hMapMeasures accumulates over all tables of the run and is read again when
					// each table is saved.
					hMeasures = obtainMeasuresAndDates(graphData, hMapMeasures, ldtStartDate, ldtEndDate, cenRqData);		
					if (hMeasures != null) {
						saveMeasurementsByEntityType(hMeasures, hMapMeasures, graphData.getNameTable(), cenRqData);
					}
				}		
			}		
		} catch (SQLException e) { 
			String message = cenRqData.getErrBundle().getString(_SQL_EXCEPTION);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _SQL_EXCEPTION, message);
		} catch (InvalidRequest e) {
			String message = String_helper.format(cenRqData.getErrBundle().getString(_INVALID_XML_FORMAT), new Integer(_XML_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, message);
		} catch (GcqsQuerySystemException e) {
			String message = cenRqData.getErrBundle().getString(_ERROR_QUERY_SYSTEM);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_QUERY_SYSTEM, message);
		} 
	}
	
	/**
	 * Recupera los datos de la tabla segn el identificador de la entidad.
	 * @param hMeasures List Recoge el resultado de la consulta .
	 * @param hMapMeasures  List Guarda la conversi¢n entre medida origen y medida destino
	 * para inserci¢n.
	 * @param strTableName String nombre de la tabla.
	 * @param cenRqData CenRqHeaderData Bundle de recursos (para mensajes) y conexion.
	 * @throws CenBusinessRuleException Error de la aplicaci¢n.	 
	 */
	private static void saveMeasurementsByEntityType(Map hMeasures, Map hMapMeasures, String strTableName, CenRqHeaderData cenRqData) throws CenBusinessRuleException {	
		Iterator iterator = null;
		List lMeasures = null;
		ArrayList lValues = null;
		ArrayList lValuesAlt = null;
		CenBdiGraphMeasuresData graphData = null;
		Map hMeasurements = null;
		List lstPeriods = null;
		CenbdmMedidas pMeasure = null;
		CenbdtPeriodo pPeriodo = null;		
		iterator = hMeasures.values().iterator();
		while(iterator.hasNext()) {
			lMeasures = (List) iterator.next();
			hMeasurements = new HashMap(_INITIAL_SIZE);
			graphData = (CenBdiGraphMeasuresData) lMeasures.get(0);
			Log.getInstance().trace("Pasa a obtener valores de id_entidad = " + graphData.getIdEntity() + " de entidad " + strTableName);					
			lValues = obtainMeasurementsValues(lMeasures, false, cenRqData);
			// Origin and alternative readings share one map: measure code, then date, then
			// reading. Origin readings are loaded first.
			divideMeasurements(hMeasurements, lValues);
			lValuesAlt = obtainMeasurementsValues(lMeasures, true, cenRqData);
			divideMeasurements(hMeasurements, lValuesAlt);
			try {
				pMeasure = CenbdmMedidas.read(cenRqData.getConn(), graphData.getCodMeasureFrom());
				if (pMeasure != null) {
					pPeriodo = CenbdtPeriodo.read(cenRqData.getConn(), pMeasure.getCodPeriodo());
					// The period list is derived from the first record's origin measure
					// periodicity and dates. It is then used for every measure of the entity. If
					// that measure cannot be read, the whole entity is skipped.
					lstPeriods = CenBdiPeriodicitiesManagement.getIntervalPeriodDates(cenRqData.getConn(), graphData.getStartDate(), graphData.getEndDate(), pPeriodo, 1);
					for (int i = 0; i < lMeasures.size(); i++) {
						graphData = (CenBdiGraphMeasuresData) lMeasures.get(i);
						Log.getInstance().trace("Pasa a actualizar valores de id_entidad = " + 
								graphData.getIdEntity() + " de entidad " + strTableName);
						saveAssociatedMeasurements(hMeasurements, hMapMeasures, graphData, lstPeriods, cenRqData);					
					}				
				}
			} catch (SQLException e) {
				String message = cenRqData.getErrBundle().getString(_SQL_EXCEPTION);
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _SQL_EXCEPTION, message);
			}	
		}		
	}

	/**
	 * Divide las medidas del mismo tipo y fecha dentro de una estructura
	 * para su comparaci¢n.
	 * @param hMeasurements Map Las medidas del mismo tipo.
	 * @param lValues List Lista con datos para la medida
	 */		
	private static void divideMeasurements(Map hMeasurements, List lValues) {
		CenBdiMeasureReadingsValuesData measurementValue = null;
		Map hMeaDates = null;	
		for (int i = 0; i < lValues.size(); i++) {
			measurementValue = (CenBdiMeasureReadingsValuesData)lValues.get(i);
			if(hMeasurements.containsKey(new Long(measurementValue.getMeasureCode()))) {
				hMeaDates = (HashMap) hMeasurements.get(new Long(measurementValue.getMeasureCode()));
			} else {
				hMeaDates = new HashMap(_INITIAL_SIZE);
			}
			// A later reading with the same code and date replaces the earlier one.
			hMeaDates.put(measurementValue.getMeasureDate(), measurementValue);				
			hMeasurements.put(new Long(measurementValue.getMeasureCode()), hMeaDates);							
		}
		
	}
	
	/**
	 * Inserta las medidas, con sus fechas  y valores correspondientes 
	 * (comparando las existentes), para una medida.
	 * @param hMeasurements Map Lista con datos para la medida.
	 * @param hMapMeasures  List Guarda la conversi¢n entre medida origen y medida destino
	 * para inserci¢n.
	 * @param graphData CenBdiGraphMeasuresData Datos de la configuraci¢n.
	 * @param lstPeriods List Fecha para la medida.
	 * @param cenRqData CenRqHeaderData Bundle de recursos (para mensajes) y conexion.
	 * @throws CenBusinessRuleException Error de la aplicaci¢n.
	 */		
	private static void saveAssociatedMeasurements(Map hMeasurements, Map hMapMeasures, 
			                                       CenBdiGraphMeasuresData graphData, 
			                                       List lstPeriods,
			                                       CenRqHeaderData cenRqData) throws CenBusinessRuleException {
		ArrayList listaMedidasRq = new ArrayList();
		List listaMedReading = null;
		CenBdiMeasureReadingsValuesData measureDataValues = null;
		ArrayList listaMedidasInsert = new ArrayList();
		boolean bResult [] = null;
		CenBdiMeasureReadingsValuesData elem = null;
		Timestamp ltsMeasure = null;
		Iterator it = null;
		Map hMapMeasurements = null;
		try {
			CenBdiMeasureReadingsRequestData measureRead = new CenBdiMeasureReadingsRequestData();
			measureRead.setMeasureCode(graphData.getCodMeasureTo());
			measureRead.setIniDate(graphData.getStartDate());
			measureRead.setEndDate(graphData.getEndDate());
			listaMedidasRq.add(measureRead);
			listaMedReading = CenBdiMeasureReadingsHelper.getMeasurementReadings( cenRqData, listaMedidasRq);
			it= listaMedReading.iterator();
			while (it.hasNext()){
				elem = (CenBdiMeasureReadingsValuesData)it.next();
				// Every existing destination reading in the window is removed first, so the
				// destination ends up holding only the values built below.
				CenBdiMeasurementHelper.deleteMeasure(new Long(elem.getMeasureCode()),
						elem.getMeasureDate(), 
						new Long(elem.getCalendarDespl()), 
						new Long(elem.getOptimistLock()), 
						cenRqData.getConn(), cenRqData.getErrBundle());	
			}
			// Destination readings in the window have already been deleted at this point. If no
			// origin values exist, nothing is inserted and the window is left empty.
			hMapMeasurements = (HashMap) hMeasurements.get(new Long(graphData.getCodMeasureFrom()));
			if (hMapMeasurements != null) {
				for (int i = 0; i < lstPeriods.size(); i++) {
					ltsMeasure = new Timestamp(((Date)lstPeriods.get(i)).getTime());
					if (hMapMeasurements.containsKey(ltsMeasure)) {
						measureDataValues = (CenBdiMeasureReadingsValuesData) hMapMeasurements.
	                    get(ltsMeasure);
					} else {
						// Only used when the origin has no reading at this exact timestamp. The
						// date is aligned to the alternative periodicity before the lookup.
						measureDataValues = generateValueMeasureAlt(ltsMeasure, hMeasurements, 
								              graphData.getCodMeasureAlt(),  cenRqData);
					}
					if (measureDataValues != null) {
						// The origin reading is changed in place, while an alternative reading is
						// a copy, so one alternative value can fill several periods. The
						// destination code comes from the map shared across all tables, so the
						// last mapping recorded for this origin code wins.
						measureDataValues.setMeasureCode(((Long) hMapMeasures.get(new Long(graphData.getCodMeasureFrom()))).longValue());
						measureDataValues.setFlagOK(1);
						measureDataValues.setMeasurePersistenceObject(null);
						listaMedidasInsert.add(measureDataValues);
					}
				}
			}
			// An insert that reports failure is logged and raises an error; an empty list (no origin
			// values) inserts nothing and is not a failure.
			bResult = CenBdiMeasurementHelper.insertMeasurement(cenRqData, listaMedidasInsert, false, 					                                                false);
			if (bResult[0]) {
				Log.getInstance().trace("Se han realizado correctamente las inserciones de las mediciones");
			}else {
				Log.getInstance().trace("Se ha producido un error en la inserci\u00f3n de mediciones");
			}
			if (!bResult[0] && !listaMedidasInsert.isEmpty()) {
				String message = cenRqData.getErrBundle().getString(_SQL_EXCEPTION);
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _SQL_EXCEPTION, message);
			}
		} catch (BusinessRuleException e) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getErrorDescription(), e.getErrorDescription());
		} catch (InvalidResult e) {
			String message = String_helper.format(cenRqData.getErrBundle().getString(_INVALID_XML_FORMAT), new Integer(_XML_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, message);
		}		
	}
	
	/**
	 * Genera la medida alternativa con los datos que corresponden a la
	 * fecha de inserci¢n.
	 * @param ltsMeasureDate Fecha de la medida a buscar.
	 * @param hMeasurements Medidas existentes en la tabla de medidas.
	 * @param loMeasureAlt Identificador de la medida alternativa.
	 * @throws CenBusinessRuleException Error de la aplicaci¢n.	 
	 */
	private static CenBdiMeasureReadingsValuesData generateValueMeasureAlt(Timestamp ltsMeasureDate, Map hMeasurements, 
			                                    long loMeasureAlt, CenRqHeaderData cenRqData) 
			                                    throws CenBusinessRuleException {
		Map hMapMeasurements = null;
		Timestamp ltsDateAlt = null;
		CenBdiMeasureReadingsValuesData measureDataAlt = null;
		CenBdiMeasureReadingsValuesData measureReturn = null;
		// Zero or a negative code means there is no alternative, and null is returned.
		if (loMeasureAlt > 0) {
			ltsDateAlt = resetPeriodicityAlt(ltsMeasureDate, loMeasureAlt, cenRqData);
			hMapMeasurements = (HashMap) hMeasurements.get(new Long(loMeasureAlt));
			if (hMapMeasurements != null && hMapMeasurements.containsKey(ltsDateAlt)) {
				measureDataAlt = (CenBdiMeasureReadingsValuesData) hMapMeasurements.get(ltsDateAlt);
			}
			if(measureDataAlt != null) {
				// A copy is returned because the caller changes the measure code and flags. The
				// stored alternative must stay unchanged for other periods.
				measureReturn = measureDataAlt.copy();
			}
			
		}
		return measureReturn;
	}
	
	/**
	 * Resetea la periodicidad de una medida alternativa, poniendo a cero los segundos.
	 * @param ltsMeasureDate Fecha a modificar (en el caso de no encontrase la adecuada).
	 * @param loMeasureAlt medida alternativa.
	 * @param cenRqData CenRqHeaderData Bundle de recursos (para mensajes) y conexion.
	 * @return Timestamp con la fecha reseada.
	 * @throws CenBusinessRuleException Error de la aplicaci¢n.	 
	 */
	private static Timestamp resetPeriodicityAlt(Timestamp ltsMeasureDate, long loMeasureAlt, CenRqHeaderData cenRqData) 
                                        throws CenBusinessRuleException {
		CenbdmMedidas pMeasureAlt = null;
		CenbdtPeriodo pPeriodoAlt = null;
		Timestamp ltsReturnDate = null;
		int nPer = 0;
		int nMinutes = 0;
		Calendar cal = Calendar.getInstance();
		Calendar calAlt = Calendar.getInstance();		
		cal.setTime(ltsMeasureDate);
		calAlt.setTime(ltsMeasureDate);		
		try {			
			pMeasureAlt = CenbdmMedidas.read(cenRqData.getConn(), loMeasureAlt);						
			if (pMeasureAlt != null) {
				pPeriodoAlt = CenbdtPeriodo.read(cenRqData.getConn(), pMeasureAlt.getCodPeriodo());
				if (pPeriodoAlt.getCodPeriodo() == Long.parseLong(CenBdiShared.getBDIDailyPeriodicity())) {
					// Milliseconds are never cleared in any branch. Periods of an hour or more
					// that are not daily, hourly or monthly leave the date unchanged.
					calAlt.set(Calendar.HOUR_OF_DAY, 0);
					calAlt.set(Calendar.MINUTE, 0);
					calAlt.set(Calendar.SECOND, 0);																				
				}else if (pPeriodoAlt.getCodPeriodo() == Long.parseLong(CenBdiShared.getBDIHourlyPeriodicity())) {
					calAlt.set(Calendar.MINUTE, 0);
					calAlt.set(Calendar.SECOND, 0);
				} else if (pPeriodoAlt.getCodPeriodo() == Long.parseLong(CenBdiShared.getBDIMonthlyPeriodicity())) {
					calAlt.set(Calendar.DAY_OF_MONTH, 1);
					calAlt.set(Calendar.HOUR_OF_DAY, 0);
					calAlt.set(Calendar.MINUTE, 0);
					calAlt.set(Calendar.SECOND, 0);
				}else if (pPeriodoAlt.getEqvRefSsN() < 3600) {
					// extraemos la periodicidad de 1hora.					
					nPer = (int)(60.0 / (3600.0/pPeriodoAlt.getEqvRefSsN()));
					if (cal.get(Calendar.MINUTE) > 0) {
						nMinutes = cal.get(Calendar.MINUTE) / nPer;					
						calAlt.set(Calendar.MINUTE, 
								nMinutes * nPer);
					}
				}
				// Null is returned when the alternative measure cannot be read.
				ltsReturnDate = new Timestamp(calAlt.getTimeInMillis());				
			}								
			return ltsReturnDate;
		} catch (SQLException e) {
			String message = cenRqData.getErrBundle().getString(_SQL_EXCEPTION);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _SQL_EXCEPTION, message);
		}		
	}		
	
	/**
	 * Recupera los valores de la tabla para todas las medidas.
	 * @param lMeasures Map identificadores de las medidas a buscar.
	 * @param cenRqData CenRqHeaderData Bundle de recursos (para mensajes) y conexion.
	 * @param isAlt Indica si se va a buscar los datos para medidas alternativas. 	 
	 * @return ArrayList Lista con datos para cada medida de la entidad correspondiente.
	 * @throws CenBusinessRuleException Error de la aplicaci¢n.	 
	 */
	private static ArrayList obtainMeasurementsValues(List lMeasures, boolean isAlt, CenRqHeaderData cenRqData) throws CenBusinessRuleException {				
		ArrayList lMeasureDataValuesList	= new ArrayList(_INITIAL_SIZE);
		List arrExceptions					= null;
		CenBdiMeasureReadingsRequestData measureRequest = null;
		CenBdiGraphMeasuresData graphData = null;
		List measureRequestList = new ArrayList(_INITIAL_SIZE);
		CenBdiMeasurementReadingsData measurementReadingsData = new CenBdiMeasurementReadingsData();
		measurementReadingsData.setExecutionType(1);		
		for (int i = 0; i < lMeasures.size(); i++) {
			graphData = (CenBdiGraphMeasuresData) lMeasures.get(i);
			if (graphData != null) {
				measureRequest = new CenBdiMeasureReadingsRequestData();
				if (isAlt && graphData.getCodMeasureAlt() > 0) {
					measureRequest.setMeasureCode(graphData.getCodMeasureAlt());
					// Alternative readings are requested from the start date truncated to the
					// alternative periodicity. For example, a daily alternative with a 10:15 start
					// is read from 00:00 that day, so the reading covering the first periods is
					// included.
					measureRequest.setIniDate(resetPeriodicityAlt(graphData.getStartDate(),
							                     graphData.getCodMeasureAlt(), cenRqData));
					measureRequest.setEndDate(graphData.getEndDate());					
				} else if (!isAlt) {
					measureRequest.setMeasureCode(graphData.getCodMeasureFrom());
					measureRequest.setIniDate(graphData.getStartDate());
					measureRequest.setEndDate(graphData.getEndDate());
				}
				measureRequestList.add(measureRequest);						
			}	
		}
		try {			
			lMeasureDataValuesList.addAll(CenBdiMeasureReadingsHelper.getMeasurementReadings( 
					          cenRqData, (ArrayList)measureRequestList, measurementReadingsData));
		} catch (BusinessRuleException e) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getErrorDescription(), e.getErrorDescription());
		}		
		// Only the first acquisition exception is logged. Readings that were returned are still
		// used.
		if( measurementReadingsData!=null && measurementReadingsData.getExceptions()!=null ){
			arrExceptions = measurementReadingsData.getExceptions();
			if( !arrExceptions.isEmpty() && ((CenBdiAdquisitionExceptionData)arrExceptions.get(0)).getException()!=null ){
				Log.getInstance().trace(((CenBdiAdquisitionExceptionData)arrExceptions.get(0)).getException().getMessage());
			}
		}			
		return lMeasureDataValuesList;
	}
	
	/**
	 * Recupera las medidas y sus fechas de una tabla.
	 * Adem s guarda una relaci¢n en una tabla interna para las 
	 * medidas encontradas.
	 * @param graphData  CenBdiGraphMeasuresConfig Configuraci¢n para la bdi Graph.
	 * @param hMapMeasures List Guarda la conversi¢n entre medida origen y medida destino
	 * para inserci¢n.
	 * @param cenRqData CenRqHeaderData Bundle de recursos (para mensajes) y conexion.
	 * @param ldtStartDate Fecha inicial para recorrer.
	 * @param ldtEndDate Fecha final para recorrer.
	 * @return Map Map con todos los datos encontrados (idEntity, lista de medidas).
	 * @throws CenBusinessRuleException Error de la aplicaci¢n.
	 */
	private static Map obtainMeasuresAndDates(CenBdiGraphMeasuresConfig graphData, 
			                                  Map hMapMeasures, 
			                                  Date ldtStartDate, 
			                                  Date ldtEndDate, 
			                                  CenRqHeaderData cenRqData) throws CenBusinessRuleException{
		String strQuery = null;
		List lstMeasures = null;
		RegOutBD reg = null;
		CenBdiGraphMeasuresData graphMea = null;
		Map hashMeaData = null;
		List lMeaData = null;
		SimpleDateFormat sdf = new SimpleDateFormat(_SZ_TIMESTAMP_FORMAT);	
		Pool dbPool = null;
		Connection conn = null;
		try {	
			if (graphData.getProfileDb() != null) {
				dbPool = Pool.getInstance();
				// A configured profile gets its own pooled connection, which is released in
				// finally. Otherwise the request connection is used and left open for the caller.
				conn = dbPool.getConnection(graphData.getProfileDb(), CenBdiGraphReadMeasurements._CLASS_NAME);
				conn.setAutoCommit(false);
			} else {
				conn = cenRqData.getConn();
			}			
			strQuery = buildQuery(graphData, ldtStartDate, ldtEndDate, conn);																																	
			lstMeasures = DynamicQueryObject.executeTempSentence(conn, strQuery, false);
			if (lstMeasures != null) {
				hashMeaData = new HashMap(_INITIAL_SIZE);				
				for (int i = 0; i < lstMeasures.size(); i++) {
					reg = (RegOutBD)(RegOutBD) lstMeasures.get(i);
					graphMea = new CenBdiGraphMeasuresData();
					// Each getString() call takes the next column of the row. These reads must
					// stay in the order of the select list built in buildQuery: origin code,
					// destination code, alternative code, start date, end date, entity id.
					graphMea.setCodMeasureFrom(new Long(reg.getString()));
					graphMea.setCodMeasureTo(new Long(reg.getString()));
					graphMea.setCodMeasureAlt(new Long(reg.getString()));
					graphMea.setStartDate(new Timestamp(sdf.parse(reg.getString()).getTime()));
					graphMea.setEndDate(new Timestamp(sdf.parse(reg.getString()).getTime()));
					// Only the end is clamped to the requested window. The start date is kept as
					// read, so periods before ldtStartDate can still be rebuilt.
					if (graphMea.getEndDate().after(ldtEndDate)) {
						graphMea.setEndDate(new Timestamp(ldtEndDate.getTime()));
					}
					graphMea.setIdEntity(new Long(reg.getString()));
					// Rows are grouped by entity id, and each entity's list keeps the query row
					// order.
					if (hashMeaData.containsKey(new Long(graphMea.getIdEntity()))) {		
						lMeaData = (List)hashMeaData.get(new Long(graphMea.getIdEntity()));						
					} else {
						lMeaData = new ArrayList(_INITIAL_SIZE);
					}
					// Mapeamos las medidas a correspondencia con la tabla de destino.
					hMapMeasures.put(new Long(graphMea.getCodMeasureFrom()), new Long(graphMea.getCodMeasureTo())); 
					Log.getInstance().trace("Se a\u00f1ade a la entidad " + graphMea.getIdEntity() + " la medida " +
							graphMea.getCodMeasureFrom() + " entre las fechas " + graphMea.getStartDate() + " y " +
							graphMea.getEndDate());
					lMeaData.add(graphMea);
					hashMeaData.put(new Long(graphMea.getIdEntity()), lMeaData);
				}	
			}
		} catch (SQLException e) { 
			String message = cenRqData.getErrBundle().getString(_SQL_EXCEPTION);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _SQL_EXCEPTION, message);
		} catch (CenDynamicQueryNoDataFoundException e) {
			Log.getInstance().trace(e.getErrorDescription());
		} catch (CenDynamicQueryTooManyRowsException e) {
			Log.getInstance().trace(e.getErrorDescription());
		} catch (CenDynamicQueryTimeOutException e) {
			String message = cenRqData.getErrBundle().getString(_MAX_QUERY_TIME_EXCEEDED);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _MAX_QUERY_TIME_EXCEEDED, message);
		} catch (ParseException e) {
			String message = cenRqData.getErrBundle().getString(_INVALID_VALUE_DATE_FORMAT);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _INVALID_VALUE_DATE_FORMAT, message);
		}finally {
			if (graphData.getProfileDb() != null) {
				Pool.getInstance().freeConnection(graphData.getProfileDb(), CenBdiGraphReadMeasurements._CLASS_NAME, conn);	
			}			
		}
		return hashMeaData;		
	}
	
	/**
	 * Construye la query para la recuperaci¢n de datos.
	 * @param graphData CenBdiGraphMeasuresConfig datos de configuraci¢n de la tabla.
	 * @param ldtStartDate Fecha inicial para recorrer.
	 * @param ldtEndDate Fecha final para recorrer.
	 * @param conn Connection conexi¢n con la base de datos de la que se van a sacar los datos.
	 * @return Query construida.
	 */
	private static String buildQuery(CenBdiGraphMeasuresConfig graphData, Date ldtStartDate, Date ldtEndDate, Connection conn) {
		String strQuery = null;
		String strUpdateQuery = null;
		// Tables with CREATE_DATE match on creation or update inside the window. Other tables
		// match on update_date only.
		if (entityHasField(graphData.getNameTable(), "CREATE_DATE", conn)) {
			strUpdateQuery = " (entity.create_date between to_date('" + 
			                 SQLLanguageHelper.simpleDateToFullString(ldtStartDate)+
			                 "', 'yyyy-mm-dd hh24:mi:ss') and to_date('" +
			                 SQLLanguageHelper.simpleDateToFullString(ldtEndDate) +
			                 "', 'yyyy-mm-dd hh24:mi:ss') or (" + 
			                 "entity.update_date between to_date('" + 
			                 SQLLanguageHelper.simpleDateToFullString(ldtStartDate)+
			                 "', 'yyyy-mm-dd hh24:mi:ss') and to_date('" +
			                 SQLLanguageHelper.simpleDateToFullString(ldtEndDate) + 
			                 "', 'yyyy-mm-dd hh24:mi:ss')))";
		} else {
			strUpdateQuery = "(entity.update_date between to_date('" + 
		                     SQLLanguageHelper.simpleDateToFullString(ldtStartDate)+
		                     "', 'yyyy-mm-dd hh24:mi:ss') and to_date('" +
		                     SQLLanguageHelper.simpleDateToFullString(ldtEndDate) + 
		                     "', 'yyyy-mm-dd hh24:mi:ss'))";			
		}
		// The column order here fixes the read order in obtainMeasuresAndDates. nvl turns a
		// missing alternative code into 0, which the "> 0" checks elsewhere treat as no
		// alternative. A row matches when its start is on or before ldtEndDate and one of three
		// holds: it starts inside the window, it covers the whole window, or it ends by ldtEndDate
		// and was created or updated inside the window.
		strQuery = "select cod_medida_origen, cod_medida_destino, nvl( cod_medida_alt, 0) ," + graphData.getDateIniColumn() +
		           ", " + graphData.getDateEndColumn() +
		           ", " + graphData.getColumnId() + " from cenbdt_batch_graf_medida, " + graphData.
		           getNameTable() + " entity " +
		           " where " + graphData.getColumnFunction() + " >=" + "limite_inferior " + " and " +
	               graphData.getColumnFunction() + "< " + "limite_superior and " +
	               graphData.getColumnNode() + " = " + "cod_instalacion and nombre_tabla = '" + 
	               graphData.getNameTable() + "' " +
	               buildNullQuery(graphData.getNullControl()) +
	               "and ((" + graphData.getDateIniColumn() + " <= to_date('" +  
	               SQLLanguageHelper.simpleDateToFullString(ldtEndDate) + "', 'yyyy-mm-dd hh24:mi:ss') " + 
	               " and (( " + graphData.getDateIniColumn() + " >=to_date('" + 
	               SQLLanguageHelper.simpleDateToFullString(ldtStartDate) + "', 'yyyy-mm-dd hh24:mi:ss')) " +
	               "or (" + graphData.getDateIniColumn() + " <= to_date('" + 
	               SQLLanguageHelper.simpleDateToFullString(ldtStartDate) +"', 'yyyy-mm-dd hh24:mi:ss') and " + 
	               graphData.getDateEndColumn()+ ">= to_date('" + 
	               SQLLanguageHelper.simpleDateToFullString(ldtEndDate) +"', 'yyyy-mm-dd hh24:mi:ss') ) or ( " + 
	               graphData.getDateIniColumn() +"<= to_date('" + 
	               SQLLanguageHelper.simpleDateToFullString(ldtEndDate) + "', 'yyyy-mm-dd hh24:mi:ss') and " + 
	               graphData.getDateEndColumn() + "<=  to_date('" + 
	               SQLLanguageHelper.simpleDateToFullString(ldtEndDate) + "', 'yyyy-mm-dd hh24:mi:ss') and " + 
	               strUpdateQuery + "))))";			                                 		
		Log.getInstance().trace("Consulta a ejecutar " + strQuery);
		return strQuery;		
	}
	

	
	/**
	 * Comprueba si para la entidad existe un campo determinado.
	 * @param strEntity Tabla a probar.
	 * @param strField Campo a buscar.
	 * @param conn Connection conexi¢n con la base de datos de la que se van a sacar los datos.
	 * @return boolean True si lo tiene, false en caso contrario.
	 */
	private static boolean entityHasField(String strEntity, String strField, Connection conn) {
		// The column test runs a plain select of the field. Success, too many rows or a no-data
		// result counts as present. An SQL error or a timeout counts as absent.
		boolean booReturn = true;
		  String sSQLSentence = "";
		  // ============== Test for field columns.
		  try {		
		    sSQLSentence = "SELECT " + strField + " FROM " + strEntity;
		    DynamicQueryObject.executeTempSentence(conn, sSQLSentence);
		  } catch (SQLException e) {
			  booReturn = false;
		  } catch (CenDynamicQueryTooManyRowsException ex) {
			  booReturn = true;
		  } catch (CenDynamicQueryTimeOutException ex) {
			  booReturn = false;
		  } catch (CenDynamicQueryNoDataFoundException ex) {
			  booReturn = true;
		  }
		return booReturn;
		
	}
	
	/**
	 * Construye la parte de la cl usula null.
	 * @param strNullControl String String con las definiciones de columnas a null
	 * @return Cadena con las definiciones para nulos.
	 */
	private static String buildNullQuery(String strNullControl) {
		StringBuffer strReturn = new StringBuffer("");
		StringTokenizer strToken = null;
		String strSplit = null;
		if (strNullControl != null) {
			Log.getInstance().trace("NULL CONTROL = " + strNullControl);
			// Every ';'-separated column becomes its own is-null test. For example, "A;B" yields "
			// and A is null  and B is null ". The trailing space is needed before the "and (("
			// that follows in buildQuery. A null control adds nothing.
			strToken = new StringTokenizer(strNullControl, _SEPARATOR_NULL_CONTROL);
			if (strToken.countTokens() == 0) {
				strReturn.append(" and " + strNullControl + " is null ");
			} else {
				while (strToken.hasMoreElements()) {
					strSplit = strToken.nextToken();
					strReturn.append(" and " + strSplit + " is null ");
				}	
			}
			
		}
		return strReturn.toString();
	}
	
}
