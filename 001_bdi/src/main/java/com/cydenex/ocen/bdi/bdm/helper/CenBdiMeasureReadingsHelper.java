package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedEnum;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionCadena;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.bdi.persistence.CenbdtZonaHoraria;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.util.timer.IWorkItem;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

public class CenBdiMeasureReadingsHelper {
	/**
	 * Result flags stored in each reading's FlagOK, with text from getErrorMessage. Most checks in
	 * this class set a flag only while the reading is still _OK, so the first error found is the
	 * one kept.
	 */
	public static final long _OK = 0L;
	public static final long _BAD_REQUEST = 1L;
	public static final long _READING_NOT_FOUND = 2L;
	public static final long _INTERFACE_NOT_ENABLED = 3L;
	public static final long _ACQ_POINT_NOT_ENABLED = 4L;
	public static final long _MODULE_INTERF_NOT_ENABLED = 5L;
	public static final long _INFO_NOT_GET_DB_ERROR = 6L;
	public static final long _INFO_NOT_GET_BASIC_INFO_LOST = 7L;
	public static final long _INFO_NOT_GET_ACQ_POINT_INFO_LOST = 8L;
	public static final long _INFO_NOT_GET_INTERFACE_INFO_LOST = 9L;
	public static final long _INFO_NOT_GET_EXTRACT_ERROR = 10L;
	public static final long _BAD_DATE_OBTAINED = 11L;
	public static final long _BAD_VALUE_OBTAINED = 12L;
	public static final long _BAD_ENUM_VALUE_OBTAINED = 13L;
	public static final long _NO_VALUE_OBTAINED = 14L;
	public static final long _VALUE_CONVERSION_ERROR = 15L;
	public static final long _DATE_CONVERSION_ERROR = 16L;
	public static final long _BAD_INTERFACE_CONFIG = 17L;
	public static final long _REPEATED_REQUEST = 18L;
	public static final long _BAD_TAG_CONFIG = 19L;
	public static final long _INTERFACE_ERROR = 20L;
	public static final long _MEASURE_IN_EMERGENCY = 21L;
	
	private static final String _QS_VALUES_FOR_ENUM_TYPE_METHOD = "CENBDI_BDM_VALUES_FOR_ENUM_TYPE";
	private static final String _QS_AVERAGE_FOR_PREVIOUS_VALUES_METHOD = "CENBDI_BDM_MEDIA_VALOR_MEDICIONES";
	
	/**
	 * Reference parameter codes: the value-type code of counter measures, the value-type code of
	 * string measures, and the flag that decides the batch calculation.
	 */
	private static final long REF_COD_PARAM_COUNTERS = 11L;
	
	private static final long REF_COD_PARAM_STRINGS = 11553L;
	
	private static final long _REF_COD_PARAM_CALCULATE = 468L;

	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_BAD_CLASS_OBJECTS = "BadMeasureReadingObjectsToSort";
	private static final String CEN_ERR_OPERATING_QSYSTEM = "ErrorWhileOperatingQuerySystem";
	
	private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String _szPropertiesString = "ocen.bdi.bdm.CenBdiMeasureReadingsHelper.properties";
    

    // Tipos de Ejecución para un proceso de Adquisición de medición
    public static final int _EXEC_TYPE_ON_LINE = 1;
    public static final int _EXEC_TYPE_BATCH = 2;
 	public static final int _EXEC_TYPE_BATCH_INTERF = 3;
 	public static final int _EXEC_TYPE_BATCH_MEASURES = 4;
 	public static final int _EXEC_TYPE_ON_LINE_NO_VAL = 5;
 	public static final int _EXEC_TYPE_BATCH_EMERGENCY = 6;
 	
 	/**
 	 * Request lists of at least this size are sorted before the database lookup.
 	 */
 	private static final int MAX_MEASURES_SORT = 100;
	public static final int _TIME_CHECK_END_PROCESS = 500;

	/**
	 * Online execution with validation of the readings.
	 */
	public static ArrayList getMeasurementReadings(CenRqHeaderData stHeader, ArrayList lstMeasuresRequest) throws BusinessRuleException {
		CenBdiMeasurementReadingsData measurementReadingsData;
		
		measurementReadingsData = new CenBdiMeasurementReadingsData();
        measurementReadingsData.setExecutionType(_EXEC_TYPE_ON_LINE);
         
		return (getMeasurementReadings(stHeader,lstMeasuresRequest, measurementReadingsData));
		
	}

	/**
	 * Passing false selects online execution without validation.
	 */
	public static ArrayList getMeasurementReadings(CenRqHeaderData stHeader, ArrayList lstMeasuresRequest, boolean booValidate) throws BusinessRuleException {
        CenBdiMeasurementReadingsData measurementReadingsData;
        
        measurementReadingsData = new CenBdiMeasurementReadingsData();
        if(booValidate) {
        	measurementReadingsData.setExecutionType(_EXEC_TYPE_ON_LINE);
        }
        else {
        	measurementReadingsData.setExecutionType(_EXEC_TYPE_ON_LINE_NO_VAL);
        }

        return (getMeasurementReadings(stHeader,lstMeasuresRequest, measurementReadingsData));
    }

    /**
     * The batch variants differ only in the execution type, which reaches the launcher through
     * measurementReadingsData. All of them send readings to destination interfaces and store them.
     */
    protected static ArrayList getBatchMeasurementReadings(CenRqHeaderData stHeader, ArrayList lstMeasuresRequest) throws BusinessRuleException {
        CenBdiMeasurementReadingsData measurementReadingsData;
        
        measurementReadingsData = new CenBdiMeasurementReadingsData();
        measurementReadingsData.setExecutionType(_EXEC_TYPE_BATCH);
         
		return (getMeasurementReadings(stHeader,lstMeasuresRequest, measurementReadingsData));
		
	}

    public static ArrayList getBatchMeasurementReadingsByInterface(CenRqHeaderData stHeader, ArrayList lstMeasuresRequest) throws BusinessRuleException {
        CenBdiMeasurementReadingsData measurementReadingsData;
        
        measurementReadingsData = new CenBdiMeasurementReadingsData();
        measurementReadingsData.setExecutionType(_EXEC_TYPE_BATCH_INTERF);
         
		return (getMeasurementReadings(stHeader,lstMeasuresRequest, measurementReadingsData));
		
	}
    
    public static ArrayList getBatchMeasurementReadingsByMeasure(CenRqHeaderData stHeader, ArrayList lstMeasuresRequest) throws BusinessRuleException {
        CenBdiMeasurementReadingsData measurementReadingsData;
        
        measurementReadingsData = new CenBdiMeasurementReadingsData();
        measurementReadingsData.setExecutionType(_EXEC_TYPE_BATCH_MEASURES);
         
		return (getMeasurementReadings(stHeader,lstMeasuresRequest, measurementReadingsData));
		
	}
    
    /**
     * Shared entry point for all execution types. It loads measure data, groups it by interface,
     * acquires readings, and then either validates them (online) or sends and stores them (batch).
     * Only requests that land in lstGoodInfos move on to acquisition.
     */
    public static ArrayList getMeasurementReadings(CenRqHeaderData stHeader, ArrayList lstMeasuresRequest, CenBdiMeasurementReadingsData measurementReadingsData) throws BusinessRuleException {
        int iExecutionType = _EXEC_TYPE_ON_LINE;
        Boolean bCalculate = null;
        ArrayList lstMeasureReadings = null;
		ArrayList lstGoodInfos = null;
		ArrayList lstBadInfos = null;
		ArrayList lstAllInfos = null;
		ArrayList lstOrderInfos = null;
		ArrayList lstPeriods = null;
		ArrayList list = null;
		boolean bOnLine = true;
		ResourceBundle errorBundle = null;
		Log logInstance = null;

		iExecutionType = measurementReadingsData.getExecutionType();
		bCalculate = measurementReadingsData.getCalculate();
		lstGoodInfos = new ArrayList();
		lstBadInfos = new ArrayList();
		lstPeriods = new ArrayList();
		bOnLine = CenBdiMeasureReadingsHelper.isOnline(iExecutionType);
		logInstance = Log.getInstance();
		// The error bundle follows the header's language and country. It is stored on the header
		// before any helper runs, because later steps read it from there.
		errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode()));
        stHeader.setErrBundle(errorBundle);
        
		// -------------- INICIO FUNCION PRINCIPAL
		if (bOnLine) {
			CenBdiMeasureReadingsHelper.traceDetail(logInstance, lstMeasuresRequest);
		}
		logInstance.detail("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de getMeasurementReadings. Requests: [" + lstMeasuresRequest.size() + "] Ejecución: [" + ((bOnLine) ? "OnLine" : "Batch") + "]");
		{
			int sizeMEASURES = lstMeasuresRequest.size();
			// Si tiene 0 elementos retornamos un array nuevo.
			if (sizeMEASURES == 0) {
				return (new ArrayList());
			}

			// Sólo si tiene un número suficiente de solicitudes se ordenará la
			// lista para ganar velocidad en el
			// proceso de búsqueda en la base de datos.
			if (sizeMEASURES >= MAX_MEASURES_SORT) {
				// Sorts the caller's list in place.
				Collections.sort(lstMeasuresRequest, new CenBdiMeasureReadingsRequestData());
			}
			
			{
				try {
					// Cargamos los datos de las medidas a recuperar
					CenBdiMeasurementsInfoHelper.getMeasuresAssociatedData(stHeader, lstMeasuresRequest, lstGoodInfos, lstBadInfos, lstPeriods, errorBundle, iExecutionType);
					logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Información básica obtenida. Medidas: [" + lstGoodInfos.size() + "]");
					// Ordenamos los datos por interfaz
					lstOrderInfos = orderDataByInterface(stHeader.getConn(), lstGoodInfos);
					logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Medidas ordenadas por Interface");
					list = (lstOrderInfos == null) ? lstGoodInfos : lstOrderInfos;
				} catch (Throwable e) {
					traceRequests("Peticiones OK, después de obtener información básica", (lstOrderInfos == null) ? lstGoodInfos : lstOrderInfos);
					traceRequests("Peticiones KO, después de obtener información básica", lstBadInfos);
					throw e;
				}
			}
			traceRequests("Peticiones OK, después de obtener información básica", list);
			traceRequests("Peticiones KO, después de obtener información básica", lstBadInfos);
			// Ejecutamos todas las llamadas de medidas a las interfases
			lstAllInfos = executeDataAcquisitonThreads(stHeader, lstOrderInfos, lstPeriods, errorBundle, bOnLine, measurementReadingsData);
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Mediciones adquiridas. Nº:[" + lstAllInfos.size() + "]");
			// En online se validan las lecturas recuperadas (si se ha indicado);
			// en batch se envían a las interfases de destino y se guardan en la base de datos.
			lstMeasureReadings = executeReturnReadingsThreads(stHeader, lstAllInfos, bOnLine, iExecutionType != _EXEC_TYPE_ON_LINE_NO_VAL, bCalculate);
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Mediciones obtenidas: [" + lstMeasureReadings.size() + "]");
		}
		logInstance.detail("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Saliendo de getMeasurementReadings. Requests: [" + lstMeasuresRequest.size() + "]  Ejecución: [" + ((bOnLine) ? "OnLine" : "Batch") + "]");
		// -------------- FIN FUNCION PRINCIPAL
		return (lstMeasureReadings);
	}

	/**
	 * Método encargado de mapear los datos proporcionados por el gestor de
	 * medidas en un formato que las interfases puedan reconocer.
	 * 
	 * @param stHeader
	 * @param lstRequested
	 * @param lstInputArguments
	 * @param lstInputLabels
	 * @return lInterfaceCode - Cod. de la interfaz asociada a las lecturas
	 *         pedidas.
	 * @throws Exception
	 */
	protected static long prepareInterfaceInputFromReadings(	CenRqHeaderData stHeader, 
																ArrayList lstRequested, 
																ArrayList lstInputArguments, 
																ArrayList lstInputLabels, 
																long lIdZonaHoraria,
																boolean booConvertirFecEnv,
																boolean booConvertirRefToClient,
																boolean booConvVuelta,
																long lIdClaseInt
	) 
		throws Exception {
		CenBdiMeasureInfoInterChangeData stTempRequest = null;
		int iNumRequest = 0;
		long lInterfaceCode = 0L;
		ArrayList lstFormats = null;
		ArrayList lstTempInput = null;
		ArrayList lstTempLabel = null;
		SimpleDateFormat fmtDateFormatter = null;
		long lNumPeriods = 0;
		int iSizeTagCode = 0;
		ArrayList lstTempRequests = null;
		ArrayList lstBadRequests = null;

		// lstRequested must not be empty, and all entries must share the first entry's interface.
		// An empty list, a non-numeric interface code or a failed format lookup all reach the
		// catch below. That catch flags every request still _OK as _BAD_INTERFACE_CONFIG and
		// rethrows.
		try {
			iNumRequest = lstRequested.size();
			lstTempRequests = new ArrayList(iNumRequest);
			lstBadRequests = new ArrayList(iNumRequest);
				
			// Cogemos el primer elemento porque, al ser un proceso de interfases, todos pertenecen a la misma.
			stTempRequest = (CenBdiMeasureInfoInterChangeData) lstRequested.get(0);
			
			// Calculamos el id de la interfaz
			if (!stTempRequest.getInterfaceCodeIsNull() && !stTempRequest.getInterfaceCode().trim().equals("")) {
				lInterfaceCode = Long.parseLong(stTempRequest.getInterfaceCode());
			}
			// Si no se ha obtenido el código de la interfaz se retorna 0
			if (lInterfaceCode == 0L) { return (lInterfaceCode); }

			// Obtenemos los formatos propios de la interfaz
			lstFormats = CenBdiInterfaceLaunchHelper.getInterfaceFormats(stHeader, lInterfaceCode);
			// The first interface format is the date pattern used for FECHA_INICIO and FECHA_FIN.
			fmtDateFormatter = new SimpleDateFormat((String) lstFormats.get(0));

			// Copiamos los datos a los argumentos de entrada 
			for (int a = 0; a < iNumRequest; a++) {
				stTempRequest = (CenBdiMeasureInfoInterChangeData) lstRequested.get(a);

				iSizeTagCode = stTempRequest.getTagCode().length();
				try {
					// A tag longer than the configured size flags and skips only that request. The
					// remaining requests are still sent.
					checkTagNameSize(lInterfaceCode, iSizeTagCode);
				} catch (Exception e) {
					// ERROR-MEDICION_EN_MAL_ESTADO
					stTempRequest.setFlagOK(_BAD_TAG_CONFIG);
					CenBdiLogMonitor.dataError( CenBdiLogMonitor.standardMessage(	 (CenBdiMeasureReadingsHelper.getErrorMessage(CenBdiMeasureReadingsHelper._BAD_TAG_CONFIG)) + lInterfaceCode, e), true);

					lstBadRequests.add(stTempRequest);

					// Pasamos al siguiente request
					continue;
				}
				
				// TAGNAME
				lstInputArguments.add(stTempRequest.getTagCode());
				lstInputLabels.add("TAGNAME");
				// COD_MEDIDA
				lstInputArguments.add(Long.toString(stTempRequest.getMeasureCode()));
				lstInputLabels.add("COD_MEDIDA");
				// PERIODICIDAD
				lstInputArguments.add(Long.toString(stTempRequest.getMeasurePeriod()));
				lstInputLabels.add("PERIODICIDAD");
				// Dates are converted only when multi-time-zone handling is on, conversion is
				// requested, and the zone is a real one that differs from the reference zone. The
				// conversion rewrites the request's own dates, so the logged copy and any later
				// use of these requests see the converted values.
				if (CenBdiShared.getBdiActivarMtz() == 1			&& 
					booConvertirFecEnv									&& 
					lIdZonaHoraria > 0L									&&
					lIdZonaHoraria != CenBdiShared.getBdiIdZonaHorariaRef() 
				) {
					if (booConvertirRefToClient)  {
						// Convertimos fecha ini y fin a fecha de cliente.
						stTempRequest.setIniDate(	new Timestamp(	CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(	stTempRequest.getIniDate(),	lIdZonaHoraria	).getTime()	)		);
						stTempRequest.setEndDate(	new Timestamp(	CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(	stTempRequest.getEndDate(),	lIdZonaHoraria	).getTime()	)		);
					}
					else {
						// Convertimos fecha ini y fin a fecha de servidor.
						stTempRequest.setIniDate(	new Timestamp(	CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone(	stTempRequest.getIniDate(),	lIdZonaHoraria	).getTime()	)		);
						stTempRequest.setEndDate(	new Timestamp(	CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone(	stTempRequest.getEndDate(),	lIdZonaHoraria	).getTime()	)		);
					}
				}
				// FECHA_INICIO
				lstInputArguments.add(fmtDateFormatter.format(new Date(stTempRequest.getIniDate().getTime())));
				lstInputLabels.add("FECHA_INICIO");
				// FECHA_FIN
				lstInputArguments.add(fmtDateFormatter.format(new Date(stTempRequest.getEndDate().getTime())));
				lstInputLabels.add("FECHA_FIN");
				
				if (CenBdiShared.getBdiActivarMtz() == 1 && 
					CenBdmMTZ.isEnabled() &&
					lIdZonaHoraria > 0L &&
					CenBdiShared.getClaseIntRecalculateNumPeriods().indexOf(String.valueOf(lIdClaseInt))>=0
				) {
					// Calculamos el número de periodos en la zona horaria que corresponda
					if (lIdZonaHoraria != CenBdiShared.getBdiIdZonaHorariaRef() && booConvVuelta) {
						lNumPeriods =calculateNumPeriods(	stHeader.getConn(),
															stTempRequest.getIniDate().getTime(),
															stTempRequest.getEndDate().getTime(),
															stTempRequest.getMeasurePeriod(),
															lIdZonaHoraria
														);
					} else {
						lNumPeriods =calculateNumPeriods(	stHeader.getConn(),
															stTempRequest.getIniDate().getTime(),
															stTempRequest.getEndDate().getTime(),
															stTempRequest.getMeasurePeriod(),
															CenBdiShared.getBdiIdZonaHorariaRef()
														);
					}
					
					// Only a positive count replaces the request's period number. A result of 0
					// (not computable) or -1 (period not in seconds) leaves the value the request
					// brought.
					if (lNumPeriods>0) {
						stTempRequest.setNumPeriod(lNumPeriods);
					}
					
					lstInputArguments.add(Long.toString(stTempRequest.getNumPeriod()));
					lstInputLabels.add("NUM_PERIODS");
				} 
				else {
					if ("1".equals(CenBdiShared.getCteValueWithOutException("BDM_MeaAcqRecalcQryPeriods"))) {
						// Passing null selects the overload that takes a CenbdtZonaHoraria, so
						// both calendars keep the default time zone.
						lNumPeriods =calculateNumPeriods(	stHeader.getConn(),
								stTempRequest.getIniDate().getTime(),
								stTempRequest.getEndDate().getTime(),
								stTempRequest.getMeasurePeriod(),
								null
							);
						Log.getInstance().info("Número de periodos calculados: " + lNumPeriods);
						if (lNumPeriods>0) {
							stTempRequest.setNumPeriod(lNumPeriods);
						}
						
						lstInputArguments.add(Long.toString(stTempRequest.getNumPeriod()));
						lstInputLabels.add("NUM_PERIODS");
						
					} else {
						// NUM_PERIODS
						lstInputArguments.add(Long.toString(stTempRequest.getNumPeriod()));
						lstInputLabels.add("NUM_PERIODS");
					}
				}
				
				// Guardamos el registro en una Lista auxiliar para logs
				lstTempRequests.add(stTempRequest.copy());
			}

			// Inyectamos argumentos de forma que no se pierda cuando llamemos a la interfaz.
			lstTempInput = new ArrayList(lstInputArguments);
			lstTempLabel = new ArrayList(lstInputLabels);

			// lista de argumentos
			lstInputArguments.add(lstTempInput);
			lstInputLabels.add("ARGUMENTS_LIST");
			// nombres de argumentos
			lstInputArguments.add(lstTempLabel);
			lstInputLabels.add("LABELS_LIST");
			// Cabecera de datos
			lstInputArguments.add(stHeader);
			lstInputLabels.add("HEADER_DATA");
			// Número de requests enviadas:
			lstInputArguments.add(new Long(lstTempRequests.size()));
			lstInputLabels.add("REQUEST_NUMBER");
			lstInputArguments.add(new Long(6L));
			lstInputLabels.add("ARGS_PER_REQUEST");
			// Almacen de las request en sí mismas:
			lstInputArguments.add(lstTempRequests);
			lstInputLabels.add("REQUEST_STRUCT");
		}
		catch (Exception e) {
			// Recorremos los elementos con problemas, para que se pongan en el array de errores
			for (int a = 0; a < iNumRequest; a++) {
				stTempRequest = (CenBdiMeasureInfoInterChangeData) lstRequested.get(a);
				// Requests that already carry a flag keep it. Only those still _OK are marked and
				// added to the KO list.
				if (stTempRequest.getFlagOK() == _OK) {
					stTempRequest.setFlagOK(_BAD_INTERFACE_CONFIG);
					CenBdiLogMonitor.dataError( CenBdiLogMonitor.standardMessage(	 (CenBdiMeasureReadingsHelper.getErrorMessage(_BAD_INTERFACE_CONFIG)) + lInterfaceCode, e), true);

					lstBadRequests.add(stTempRequest);
				}
			}
			throw e;
		}
		finally {
			traceRequests("Peticiones OK, antes de llamar a interfase " + lInterfaceCode, lstTempRequests);
			traceRequests("Peticiones KO, antes de llamar a interfase " + lInterfaceCode, lstBadRequests);
		}
		return (lInterfaceCode);
	}

	/**
	 * Método de auxiliar que convierte los datos proporcionados por las
	 * interfases y procesados por la linea de adquisición en una lista de
	 * lecturas de medidas.
	 * 
	 * @param stHeader
	 * @param lstRequested
	 * @param lstOutputData
	 * @param lIdZonaHoraria
	 * @return Lista de lecturas
	 * @throws CenBusinessRuleException
	 */
	protected static ArrayList mountReadingsFromInterfaceOutput(CenRqHeaderData stHeader, ArrayList lstRequested, ArrayList lstOutputData, long lIdZonaHoraria) throws CenBusinessRuleException {
		CenBdiMeasureInfoInterChangeData stTempResult = null;
		CenBdiMeasureInfoInterChangeData stTempRequest = null;
		CenBdiMeasureInfoInterChangeData stResult = null;
		int iNumRequested = 0;
		int iNumValues = 0;
		int iIndexResults = 0;
		ArrayList lstTempResults = null;
		ArrayList lstResults = null;
		ArrayList lstEnumValues = null;
		GcqsQuerySystem querySystem = null;
		ResultSet rsetObtained = null;
		Vector vArgumentsList = null;
		Vector vArgumentsQuery = null;
		long lTempEnumType = 0;
		int iNumEnumValues = 0;
		boolean bEnumMeasure = true;
		boolean bInterfaceError = false;
		Timestamp tsFecAnt = null;
		Log logInstance = null;
		
		lstResults = new ArrayList();
		lstEnumValues = new ArrayList();
		vArgumentsQuery = new Vector();
		vArgumentsList = new Vector();
		logInstance = Log.getInstance();
		
		//Verificamos si se ha producido algun error en la interfase para 
		//posteriormente asignar el estado para todas las medidas
		bInterfaceError = checkInterfaceError(lstOutputData);
		
		// Almacenamos los datos proporionados por la interfaz en una lista ordenada
		lstTempResults = storeInterfaceOutputInReadingsData(stHeader, lstOutputData, lstRequested);
		Collections.sort(lstTempResults);
		// Both lists are sorted in place, including the caller's lstRequested. The merge below
		// walks each list once and assumes both are in ascending measure-code order.
		Collections.sort(lstRequested);

		// Comparamos los datos de los resultados con los de la petición
		iNumRequested = lstRequested.size();
		iNumValues = lstTempResults.size();

		iIndexResults = 0;
		for (int b = 0; b < iNumRequested; b++) {
			stTempRequest = (CenBdiMeasureInfoInterChangeData) lstRequested.get(b);
			
			stResult = null;
			// Guardamos el tipo de valor enumerado para pedir los valores una única vez por tipo
            if (!stTempRequest.getCodValorEnumIsNull()) {
            	bEnumMeasure = true;
            	// Enum values are queried again only when the type differs from the previous
            	// request's type. Requests are ordered by measure code, not by type, so a type
            	// that reappears later is queried again. If the query fails the list stays empty,
            	// and enumerated readings that bring a description or code end up flagged
            	// _BAD_ENUM_VALUE_OBTAINED.
            	if (lTempEnumType != stTempRequest.getCodValorEnum()) {
            		lTempEnumType = stTempRequest.getCodValorEnum();
            		
            		try {
	            		// Reiniciamos los objetos de la query
	            		vArgumentsQuery.clear();
	            		vArgumentsList.clear();
	            		lstEnumValues.clear();
	            		
	            		//Metemos la condicion de la query
	            		vArgumentsQuery.addElement(Long.toString(lTempEnumType));
	            		vArgumentsList.addElement(vArgumentsQuery);
	            						
	            		// Recuperamos los datos
	            		querySystem = new GcqsQuerySystem(_QS_VALUES_FOR_ENUM_TYPE_METHOD, vArgumentsList, stHeader.getUser().getId(), stHeader.getUser().getName(), stHeader.getProfile().getId(), stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode());
	            		querySystem.setConnection(stHeader.getConn());
	            		querySystem.execute();
	            		rsetObtained = querySystem.getResultSet(_QS_VALUES_FOR_ENUM_TYPE_METHOD);
	            	
	            		while (rsetObtained.next()) {
	            			lstEnumValues.add(rsetObtained.getString(1));
		    				lstEnumValues.add(rsetObtained.getString(2));
						}
	            	}
	            	// Si hay error, se registra y se continúa
	            	catch (Exception e) {
	            		CenBdiLogMonitor.dataError(CenBdiLogMonitor.standardMessage("Error al consultar valores enumerados", e), true);
	            	} finally {
	            		try {
	            			// Cerramos recursos
		        			if (rsetObtained != null) rsetObtained.close();
		        			if (querySystem != null) querySystem.closeStatements();
		        		}
		        		// Si hay error al cerrar, se registra
		        		catch (SQLException e) {
		        			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
		        		}
	           		}
            	}
            } else {
            	bEnumMeasure = false;
            }
            if (bEnumMeasure) {
            	iNumEnumValues = lstEnumValues.size();
            } else {
            	iNumEnumValues = 0;
            }
			
			// Cleared before the copies below, so a result only carries an enum code that
			// setEnumValue assigns.
			stTempRequest.initCodValorEnum();
			// Merge step. A result with a lower code than the request is consumed and dropped.
			// Results with the same code each become a reading. The first higher code stops the
			// walk without being consumed, so the next request can still match it.
			while (true) {
				if (iIndexResults < iNumValues) {
					stTempResult = (CenBdiMeasureInfoInterChangeData) lstTempResults.get(iIndexResults);
				}
				else {
					stTempResult = null;
				}
				
				// Comprobamos si existe algún valor de obtenido con el código de la petición, si no salimos
				if ((stTempResult == null) || (stTempResult.getMeasureCode() > stTempRequest.getMeasureCode())) {
					break;
				}
				iIndexResults++;
				
				// Si tiene un valor, se copia en el registro, si no, se pasa al siguiente valor
				// Esta condición nos asegura que, de la misma forma que antes hemos detectado que
				// la medida obtenida era mayor que la solicitada, nos aseguramos de que ahora sea igual
				if ((!stTempResult.getMeasureCodeIsNull()) && (stTempResult.getMeasureCode() >= stTempRequest.getMeasureCode())) {
					// Rellanamos el registro de la petición con los datos obtenidos
					stResult = (CenBdiMeasureInfoInterChangeData) stTempRequest.copy();
					if (!stTempResult.getMeasureValueIsNull()) {
						stResult.setMeasureValue(stTempResult.getMeasureValue());
					}

					stResult.setMeasureDate(stTempResult.getMeasureDate());
					stResult.setCalenDesp(stTempResult.getCalenDesp());
					
					// This applies when multi-time-zone handling is on and the reference zone is
					// in use. A reading with the same date as the previous one and CalenDesp 0 is
					// taken as the second pass through the repeated hour, if the winter change
					// applies to that date. It is marked with CalenDesp 1 so both readings stay
					// distinct. tsFecAnt is not reset between requests.
					if (CenBdiShared.getBdiActivarMtz() == 1			&& 
							CenBdmMTZ.isEnabled() &&
							(lIdZonaHoraria <= 0L				||
							lIdZonaHoraria == CenBdiShared.getBdiIdZonaHorariaRef())	&& 
							tsFecAnt != null && tsFecAnt.equals(stTempResult.getMeasureDate()) && stTempResult.getCalenDesp()==0L) {
						if (CenBdiTimeZoneHelper.getInstance().isWinterChange(stTempResult.getMeasureDate(), null)) {
							stResult.setCalenDesp(1L);
							Log.getInstance().info("Seteando gestion de calendario a 1 para fecha:" + stTempResult.getMeasureDate());
						}
					}
					stResult.setFlagPi(stTempResult.getFlagPi());
					stResult.setFlagOK(stTempResult.getFlagOK());
					
					if (bEnumMeasure) {
						setEnumValue(stTempResult, stResult, lstEnumValues, lTempEnumType, iNumEnumValues);
					} 
					// Si no es una medida enumerada, se almacena el valor devuelto por la interfaz
					else {
						stResult.setDescValorEnum(stTempResult.getDescValorEnum());
						stResult.setDescFlagValidMed(stTempResult.getDescFlagValidMed());
					}
	
					lstResults.add(stResult);
					tsFecAnt = stTempResult.getMeasureDate();
				}
			}

			// A request with no readings is returned once, as a copy. An existing error flag is
			// kept. Otherwise it becomes _INTERFACE_ERROR when the interface reported an
			// exception, and _READING_NOT_FOUND when it did not.
			if (stResult == null) {
				// Si no hay lecturas para la petición, se devuelve con el error correspondiente
				stResult = (CenBdiMeasureInfoInterChangeData) stTempRequest.copy();
				if ( stResult.getFlagOK()==0L ){
					if ( bInterfaceError ){
						stResult.setFlagOK(_INTERFACE_ERROR);
					} else {
						stResult.setFlagOK(_READING_NOT_FOUND);
					}
				}
				lstResults.add(stResult);
			}

			// Saltamos las peticiones siguientes con el mismo código de medida
			for (; b + 1 < iNumRequested; b++) {
				if (((CenBdiMeasureInfoInterChangeData) lstRequested.get(b + 1)).getMeasureCode() != stTempRequest.getMeasureCode()) {
					break;
				}
			}
		}
		return (lstResults);
	}

	/**
	 * Comprueba si la interfase ha devuelto una excepción en la posición de error de su salida.
	 * 
	 * @param lstOutputData
	 * @return true si se ha producido un error en la interfase
	 */
	private static boolean checkInterfaceError(ArrayList lstOutputData) {
		boolean bInterfaceError = false;
		try {
			// Position 4 of the interface output holds an exception when the call failed. A
			// shorter list, or any failure while reading it, counts as no error.
			Object error = lstOutputData.get(4);
			if (error instanceof Exception) {
				bInterfaceError = true;
			}
		} catch (Exception e) {
			bInterfaceError = false;
		}
		return bInterfaceError;
	}
	
	/**
	 * Método que almacena los datos obtenidos por la interfaz en una estructura de datos de lecturas
	 * de medidas. En caso de que el valor de esta medida enumerada, la interfaz debe devolver un código 
	 * que se cargue en la estructura.
	 * 
	 * @param stHeader
	 * @param lstOutputData
	 * @param lstRequested
	 * @return Lista de lecturas
	 */
	protected static ArrayList storeInterfaceOutputInReadingsData(CenRqHeaderData stHeader, ArrayList lstOutputData, ArrayList lstRequested) {
		CenBdiMeasureInfoInterChangeData stTempResult = null;
		CenBdiMeasureInfoInterChangeData stTempRequested = null;
		CenBdiAcquisitionDateLabels stDateLabels = null;
		Timestamp tsDefaultDate = null;
		int iNumArgs = 0;
		int iNumResults = 0;
		int iNumRequested = 0;
		ArrayList lstTempData = null;
		ArrayList lstTempLabels = null;
		Map mapTags = null;
		String szTranslationCode = null;
		String szTag = null;
		String szTranslatedTag = null;
		String szDateFormat = null;
		String szDecimalSeparator = null;
		ArrayList lstResults = null;
		SimpleDateFormat fmtDateFormatter = null;
		DecimalFormat fmtNumberFormatter = null;
		String szLastMeasureCode = null;
			

		lstResults = new ArrayList();

		// Recogemos la lista de datos y de labels
		lstTempData = (ArrayList) lstOutputData.get(0);
		lstTempLabels = (ArrayList) lstOutputData.get(1);
		szDateFormat = (String) lstOutputData.get(2);
		szDecimalSeparator = (String) lstOutputData.get(3);
		fmtDateFormatter = new SimpleDateFormat(szDateFormat);
		fmtDateFormatter.setLenient(false); // Las fechas se validan estrictamente, si no son correctas saltará una excepción
		fmtNumberFormatter = new DecimalFormat();
		fmtNumberFormatter.getDecimalFormatSymbols().setDecimalSeparator(szDecimalSeparator.charAt(0));
		// Fecha por defecto: la fecha inicial de la primera petición o, si no hay peticiones, el momento actual.
		// Esto permite que si una interfaz no rellena fecha para la medida en cuestión, no se pierda
		// el registro.
		if (!lstRequested.isEmpty()){
			tsDefaultDate = ((CenBdiMeasureInfoInterChangeData) lstRequested.get(0)).getIniDate();
		} else{
			tsDefaultDate = new java.sql.Timestamp(System.currentTimeMillis());
		}

		// Obtenemos las distintas cantidades de datos
		iNumResults = lstTempLabels.size();
		iNumArgs = lstTempData.size();
		iNumRequested = lstRequested.size();
		
		mapTags = new Hashtable();
		
		// Cargamos los datos que tengamos en los campos
		for (int iIndex = 0; iIndex < iNumArgs; iIndex += iNumResults) {

			stTempResult = new CenBdiMeasureInfoInterChangeData();
			stDateLabels = new CenBdiAcquisitionDateLabels(tsDefaultDate.getTime());
			boolean bDateLabels = false;
			

			for (int a = 0; a < iNumResults; a++) {
				try {
					
					// Si se utiliza la estructura de resultados, se cargará directamente
					if (((String) lstTempLabels.get(a)).equals("RESULT_STRUCT")) {
                        stTempResult = (CenBdiMeasureInfoInterChangeData)((CenBdiMeasureInterfReturnData) lstTempData.get(iIndex + a)).getInsiderData();
                    }
					// tagname
                    else if (((String) lstTempLabels.get(a)).equals("TAGNAME")) {
						stTempResult.setTagCode((String) lstTempData.get(iIndex + a));
					}
					else if (((String) lstTempLabels.get(a)).startsWith("TAGTRADUCE_")) {
						// Solo para tratar el primer campo que coincide que es el código a traducir
						if(stTempResult.getTagCodeIsNull()) {
							szTranslationCode = ((String) lstTempLabels.get(a)).substring( "TAGTRADUCE_".length());
							
							szTag = (String) lstTempData.get(iIndex + a);
				            
				            // Comprobar Mapa
				        	if (mapTags!=null && mapTags.containsKey(szTag)) {
				        		szTranslatedTag = (String) mapTags.get(szTag);
				        	} else {
				        		// Traducir Tag
				        		szTranslatedTag = CenBdmTagTranslationHelper.translateTag(stHeader, 0, szTranslationCode, szTag);
				        		// Guardar para cache.
				        		mapTags.put(szTag, szTranslatedTag);
				        	}
				        	
							// Guardar
				        	stTempResult.setTagCode(szTranslatedTag);
						}
					}
					// measure code
					else if (((String) lstTempLabels.get(a)).equals("COD_MEDIDA")) {
						stTempResult.setMeasureCode(Long.parseLong((String) lstTempData.get(iIndex + a)));
					}
					else {
						// value
						try {
							if (((String) lstTempLabels.get(a)).equals("VALOR")) {
								// The interface's decimal separator is replaced by a point before
								// parsing. Example: with separator ",", "12,5" becomes 12.5.
								stTempResult.setMeasureValue(Double.parseDouble(((String) lstTempData.get(iIndex + a)).replace(szDecimalSeparator.charAt(0), '.')));
								continue;
							}
						} catch (Exception vce) {
							// Only the first problem in a row sets its flag and is logged. Later
							// errors in that row leave the flag as it is.
							if (stTempResult.getFlagOK() == _OK) {
								stTempResult.setFlagOK(_BAD_VALUE_OBTAINED);
								CenBdiLogMonitor.dataError("Error medida en mal estado[" + stTempResult.getMeasureCode() + "] Valor numérico defectuoso [" + (String) lstTempData.get(iIndex + a) + "]", true);
							}
							continue;
						}
						// date
						try {
							if (((String) lstTempLabels.get(a)).equals("FECHA")) {
								stTempResult.setMeasureDate(new Timestamp(fmtDateFormatter.parse((String) lstTempData.get(iIndex + a)).getTime()));
								continue;
							}
						} catch (ParseException pe) {
							if (stTempResult.getFlagOK() == _OK) {
								stTempResult.setFlagOK(_BAD_DATE_OBTAINED);
								CenBdiLogMonitor.dataError("Error medida en mal estado[" + stTempResult.getMeasureCode() + "] Fecha defectuosa [" + (String) lstTempData.get(iIndex + a) + "]", true);
							}
							continue;
						}
						// calendar Displacement
						try {
							if (((String) lstTempLabels.get(a)).equals("CALEN_DESP")) {
								stTempResult.setCalenDesp(Long.parseLong((String) lstTempData.get(iIndex + a)));
								continue;
							}
						} catch (Exception cde) {
							if (stTempResult.getFlagOK() == _OK) {
								stTempResult.setFlagOK(_BAD_DATE_OBTAINED);
								CenBdiLogMonitor.dataError("Error medida en mal estado[" + iIndex / iNumResults + "] Desplazamiento de calendario defectuoso [" + (String) lstTempData.get(iIndex + a) + "]", true);
							}
							continue;
						}
						if (((String) lstTempLabels.get(a)).equals("FLAG_ACCURACY")) {
							stTempResult.setFlagPi(((String) lstTempData.get(iIndex + a)));
						}
						else if (((String) lstTempLabels.get(a)).equals("DESC_ENUM")) {
							stTempResult.setDescValorEnum(((String) lstTempData.get(iIndex + a)));
						}
						else if (((String) lstTempLabels.get(a)).equals("COD_ENUM")) {
							stTempResult.setDescFlagValidMed(((String) lstTempData.get(iIndex + a)));
						}
						else {
							// Se carga en el date label para saber que fecha utilizar al final
							if (stDateLabels.checkAndSetDateLabel((String) lstTempLabels.get(a), (String) lstTempData.get(iIndex + a))) {
								bDateLabels = true;
							}
						}
					}
				} catch (NumberFormatException nfe) {
					
					if (stTempResult.getFlagOK() == _OK) {
						stTempResult.setFlagOK(_BAD_VALUE_OBTAINED);
						CenBdiLogMonitor.dataError("Error medida en mal estado[" + stTempResult.getMeasureCode() + "] Valor numérico defectuoso [" + (String) lstTempData.get(iIndex + a) + "]", true);
					}
				}
                
			}

			// Recogemos la fecha a a partir del date label
			if (bDateLabels && stTempResult.getMeasureDateIsNull()) {
				try {
					List lstDateAndFlag = stDateLabels.getDate();
					stTempResult.setMeasureDate(((java.sql.Timestamp) lstDateAndFlag.get(0)));
					stTempResult.setCalenDesp(((Integer) lstDateAndFlag.get(1)).intValue());
				} catch (Exception e) {
					if (stTempResult.getFlagOK() == _OK) {
						stTempResult.setFlagOK(_BAD_DATE_OBTAINED);
						CenBdiLogMonitor.dataError("Error medida en mal estado[" + stTempResult.getMeasureCode() + "] Fecha defectuosa [" + stDateLabels + "]", true);
					}
				}
			}

			//Caso especial para llamada general: si se utiliza el campo de medida puede que tenga medidas con valor a null pero con codigo de interfaz relleno.
			if (stTempResult.getFlagOK() == _OK && stTempResult.getMeasureCodeIsNull() &&
					!stTempResult.getTagCodeIsNull()){
				// A row with a tag but no measure code takes the code of the first request with
				// the same tag whose interval contains the row's date. If no such request contains
				// it, the row takes the code of the last request with that tag, in list order. The
				// row must have a date at this point.
				szLastMeasureCode = null;
				for (int iPointer = 0; iPointer < iNumRequested; iPointer++) {
					stTempRequested = (CenBdiMeasureInfoInterChangeData) lstRequested.get(iPointer);
					if (stTempResult.getTagCode().equals(stTempRequested.getTagCode())){
						if (stTempResult.getMeasureDate().before(stTempRequested.getIniDate()) ||  stTempResult.getMeasureDate().after(stTempRequested.getEndDate())){
							szLastMeasureCode = Long.toString(stTempRequested.getMeasureCode());
						} else {
							stTempResult.setMeasureCode(stTempRequested.getMeasureCode());
							szLastMeasureCode = null;
							break;
						}
					}
				}
				
				// Si ninguna petición cubre la fecha, se usa el código de la última petición con el mismo tag
				if (szLastMeasureCode != null){
					stTempResult.setMeasureCode(Long.parseLong(szLastMeasureCode));
				}
			}
			lstResults.add(stTempResult);
		}
		return (lstResults);
	}
	

	/**
	 * Método encargado de lanzar todas las llamadas a las distintas interfases
	 * para obtener datos.
	 * 
	 * @param stHeader
	 * @param lstGoodInfos
	 * @param lstPeriods
	 * @param errorBundle
	 * @param bOnLine
	 * @return Array con todas las mediciones obtenidas.
	 * @throws BusinessRuleException
	 */
	private static ArrayList executeDataAcquisitonThreads(CenRqHeaderData stHeader, ArrayList lstGoodInfos, ArrayList lstPeriods, ResourceBundle errorBundle, boolean bOnLine, CenBdiMeasurementReadingsData measurementReadingsData)
			throws BusinessRuleException {
		CenBdiDataAcquisitionLauncher stLauncher = null;
		CenBdiDataAcquisitionListener listener = null;
		IWorkItem submittedWorkItems = null;
		Properties ptyReadingsHelper = null;
		String szJoinTime = null;
		boolean bListen = false;
		ArrayList lstResult = null;
		Log logInstance = null;
		
		stLauncher = new CenBdiDataAcquisitionLauncher(stHeader, lstGoodInfos, errorBundle);
		stLauncher.setPeriods(lstPeriods);
		stLauncher.setMeasurementReadingsData(measurementReadingsData);
		
		//Obtener workManager.
		IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
		IWorkManager workManager = workManagerFactory.getWorkManager(CenBdiShared.getWorkManagerMedicionesAdquisicion());
		
		// joinTime is in milliseconds. It is used only online, where it must parse as a long.
		ptyReadingsHelper = PropertiesLoader.getInstance().getProperties(_szPropertiesString);
		szJoinTime = (ptyReadingsHelper.getProperty("joinTime"));
		
		lstResult = new ArrayList();
		logInstance = Log.getInstance();
		try {

			// Lanzamos un objeto cuya finalidad es lanzar N números de lanzadores (uno por interfaz)
			bListen = CenBdiShared.getAcqWorkListener();
			// The listener is attached only when the acquisition work listener setting is on.
			if (bListen) {
				listener = new CenBdiDataAcquisitionListener(stLauncher.getAcqId(), "Launcher");
				submittedWorkItems = workManager.schedule(stLauncher, listener);
			} else {
				submittedWorkItems = workManager.schedule(stLauncher);
			}
			
			Collection waitedWorks = new ArrayList(1);
			waitedWorks.add(submittedWorkItems);
			boolean bwaitedWorks = false;
			logInstance.trace(stLauncher.getAcqId() + "[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Thread Launcher lanzado");
			{
				// Esperamos a que finalice el lanzador: en online con el tiempo máximo configurado
				long lMsIni = System.currentTimeMillis();
				// Online execution waits at most joinTime; batch waits with no practical limit.
				if (bOnLine) {
					bwaitedWorks = workManager.waitForAll(waitedWorks, Long.parseLong(szJoinTime));
				}
				else {
					bwaitedWorks = workManager.waitForAll(waitedWorks, Long.MAX_VALUE);
				}
				long lMsEnd = System.currentTimeMillis();
				String szRunSt = ((stLauncher.isRunned()) ? "runned " : "norunned ") + (lMsEnd - lMsIni) + " ms";
				
				if (bwaitedWorks) {
					logInstance.trace(stLauncher.getAcqId() + "[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Thread Launcher[" + szRunSt + "] finalizado por finalizacion de hijos");
				} else {
					logInstance.trace(stLauncher.getAcqId() + "[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Thread Launcher[" + szRunSt + "] finalizado por fin del tiempo máximo: " + szJoinTime);
				}
			}
			// Si sobrepasa el tiempo máximo se marca como interrumpido para que no recoja más datos al acabar
			if (!bwaitedWorks && stLauncher != null) {
				stLauncher.setInterrupted(true);
			}
			lstResult = stLauncher.getObtainedMeasureReadings(measurementReadingsData.getExceptions());
		}
		catch (WorkException e) {
			stLauncher.setInterrupted(true);
			
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, e.getMessage(), e.getMessage());
			
		} catch (InterruptedException e) {
			stLauncher.setInterrupted(true);

			logInstance.trace(stLauncher.getAcqId() + "[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Thread Launcher interrumpido");
		}
    	return (lstResult);
	}

	/**
	 * Método Auxiliar que recoge los datos referentes a las lecturas de la
	 * base de datos.
	 * 
	 * @param listaData
	 * @param stHeader
	 * @param errorBundle
	 * @return Lista con los datos recuperados de las lecturas.
	 * @throws BusinessRuleException
	 */
	protected static ArrayList getReadingsFromDB(ArrayList listaData, CenRqHeaderData stHeader, ResourceBundle errorBundle) throws BusinessRuleException {
        long lMedTipoValorEnum = 2;
		CenBdiMeasureInfoInterChangeData dataResult = null;
		CenbdmMedicionesAttrMed medicionAttrM = null;
		String calendarFlag = null;
		CenbdmMedicionS medidaS = null;
		CenbdmMedicionC medidaC = null;
		CenbdmMedicionCadena medidaCad = null;
		ArrayList listaDataResult = new ArrayList();
		ArrayList lstMeasureCodes = new ArrayList(listaData.size());
		CenbdmMedidas medida = null;
		long valorEnum = 0;
		String descEnum = null;
        CenbdmMedEnum medEnum = null;
		String codFlagPdteCal = null;
		String descFlagPdteCal = null;
		String codFlagBloqueo = null;
		String descFlagBloqueo = null;
		String codFlagValidMed = null;
		String descFlagValidMed = null;
		long lCodPeriodo = 0;
		String sModifiable = null;
		String sProtected = null;
		long lCodUnidad = 0;
		long lMaxMinCounterMeasure = 0;
		boolean bMaxMinCounterMeasure = false;
		boolean bStringMeasure =false;

        // Fijamos el bundle en la cabecera
        stHeader.setErrBundle(errorBundle);
        
		try {
			// Inicializamos el helper de atributos
	        CenBdmMeaAttrsHelper attrsHelper = new CenBdmMeaAttrsHelper(stHeader);
	        
	        
	        Iterator itData;
	        //------------- PROCESO
	        // Recorremos los datos recibidos y llamando al .read recuperamos todos los datos:
	        traceRequests("Peticiones OK, antes de llamar a base da datos", listaData);
	        itData = listaData.iterator();
	        while (itData.hasNext()) {
				CenBdiMeasureInfoInterChangeData dato = (CenBdiMeasureInfoInterChangeData) itData.next();
				medida = CenbdmMedidas.read(stHeader.getConn(),dato.getMeasureCode());
				lstMeasureCodes.add(String.valueOf(medida.getCodMedida()));
				sModifiable = medida.getFModificable();
				sProtected = medida.getFProtegida();
				lCodUnidad = medida.getCodUnidad();
				lCodPeriodo = medida.getCodPeriodo();
				// The value-type codes for counter and string measures come from reference
				// parameters, which are read again for each request.
				bMaxMinCounterMeasure = medida.getCodTipoValor()==Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(stHeader,REF_COD_PARAM_COUNTERS));
				bStringMeasure = medida.getCodTipoValor()==Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(stHeader,REF_COD_PARAM_STRINGS));
				// Counter range: max minus min when both bounds exist, max alone when only the
				// maximum exists, otherwise -1. Only a positive range is set as the counter
				// increase. Example: min 0 and max 99999 give 99999.
				if (!(medida.isNullVMinContador()||medida.isNullVMaxContador())){
					lMaxMinCounterMeasure = medida.getVMaxContador() - medida.getVMinContador(); 
				} else if (!medida.isNullVMaxContador()){
					lMaxMinCounterMeasure = medida.getVMaxContador();
				} else{
					lMaxMinCounterMeasure = -1;
				}

				// Recuperamos los atributos vigentes de la medida en el intervalo recibido
				String sW = "COD_MEDIDA = " + dato.getMeasureCode() + 
				" AND FECHA_DESDE <= TO_DATE('"+dato.getEndDate().toString().substring(0, 19)+"','yyyy-mm-dd HH24:MI:SS')" +
				" AND (FECHA_HASTA>TO_DATE('"+dato.getIniDate().toString().substring(0, 19)+"','yyyy-mm-dd HH24:MI:SS') OR FECHA_HASTA IS NULL)";
				
				Vector vMedicionAttrM = CenbdmMedicionesAttrMed.search(stHeader.getConn(), sW, "");
				
				// Calculamos los códigos de partición inicial y final
				long codPartAgr = medida.getCodPartAgr();
				
				SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMM");
				String codPartAgrIni = formatter.format(dato.getIniDate());
				String codPartAgrFin = formatter.format(dato.getEndDate());
				
				// The partition code is the month as yyyyMM followed by codPartAgr in two digits.
				// Example: codPartAgr 7 appends "07" and 12 appends "12". Because the width is
				// fixed, the BETWEEN below can compare codes as strings.
				if (codPartAgr < 10){
					codPartAgrIni = codPartAgrIni + "0" + codPartAgr;
					codPartAgrFin = codPartAgrFin + "0" + codPartAgr;
				} else{
					codPartAgrIni = codPartAgrIni + codPartAgr;
					codPartAgrFin = codPartAgrFin + codPartAgr;
				}

				// Reset for each request so values from the previous request do not carry over.
				valorEnum = 0;
				descEnum = null;
				codFlagPdteCal = null;
				descFlagPdteCal = null;
				codFlagBloqueo = null;
				descFlagBloqueo = null;
				codFlagValidMed = null;
				descFlagValidMed = null;
				
				String sWhere=null;
				// Campo de fecha según el tipo de medida
				String sDateField=bStringMeasure?"FECHA_TS":"FECHA";
				// Si la partición inicial y final coinciden se filtra por igualdad, si no por rango
				if (codPartAgrIni.equals(codPartAgrFin)){
					sWhere = " COD_PART_MES_AGR ='"+codPartAgrIni+"'" +
					" and COD_MEDIDA = '"+dato.getMeasureCode()+"' AND "+sDateField+" >= TO_DATE('"+dato.getIniDate().toString().substring(0, 19)+"','yyyy-mm-dd HH24:MI:SS') AND "+sDateField+" <= TO_DATE('"+dato.getEndDate().toString().substring(0, 19)+"','yyyy-mm-dd HH24:MI:SS') ";
				}else{
					sWhere = " COD_PART_MES_AGR between'"+codPartAgrIni+"' and '"+codPartAgrFin+"'" +
					" and COD_MEDIDA = '"+dato.getMeasureCode()+"' AND "+sDateField+" >= TO_DATE('"+dato.getIniDate().toString().substring(0, 19)+"','yyyy-mm-dd HH24:MI:SS') AND "+sDateField+" <= TO_DATE('"+dato.getEndDate().toString().substring(0, 19)+"','yyyy-mm-dd HH24:MI:SS') ";
				}
				
				//tiene prioridad el flag que recibe el servicio y si está a null se usa el de la medida.
				if (dato.getCalendarFlagIsNull()){
					calendarFlag = medida.getGestionCalendario();
				} else{
					calendarFlag = dato.getCalendarFlag();
				}
				
				// String measures are always read from the string table by FECHA_TS, whatever the
				// calendar flag. Other measures use table S for flag "N" and table C for flag "S".
				// Any other flag produces no readings for the request.
				if (bStringMeasure) {
					Vector vMedidasCad = CenbdmMedicionCadena.search(stHeader.getConn(),sWhere,"");
	 				for (int j = 0; j < vMedidasCad.size(); j++) {
	 					medidaCad =(CenbdmMedicionCadena) vMedidasCad.elementAt(j);
				    	codFlagPdteCal = null;
						descFlagPdteCal = null;
						codFlagBloqueo = null;
						descFlagBloqueo = null;
						codFlagValidMed = null;
						descFlagValidMed = null;
				    	for (int h = 0; h < vMedicionAttrM.size(); h++) {
					        medicionAttrM = (CenbdmMedicionesAttrMed)vMedicionAttrM.elementAt(h);
					        
					        // A reading takes an attribute when its date is within [FECHA_DESDE,
					        // FECHA_HASTA), or at or after FECHA_DESDE when FECHA_HASTA is null.
					        // When several attributes of the same kind match, the last one in the
					        // vector wins.
					        boolean condicion;
							if (medicionAttrM.getFechaHasta() != null) {
								condicion = (medidaCad.getFechaTs().compareTo(medicionAttrM.getFechaDesde()) >= 0 &&
								medidaCad.getFechaTs().compareTo(medicionAttrM.getFechaHasta()) <0);
							} else {
								condicion = medidaCad.getFechaTs().compareTo(medicionAttrM.getFechaDesde()) >= 0;
							}
							if (condicion) {
					            long lCodigoAtributo = medicionAttrM.getCodAttr();
					            String sValorAtributo = medicionAttrM.getValor();
					            // A pending-calculation value must have at least six characters,
					            // or the substring below throws.
					            if (attrsHelper.isCodAttrPte(lCodigoAtributo)) { // PENDIENTE
					                // El valor del atributo pendiente de calcular se toma desde la posición 6
					                sValorAtributo = sValorAtributo.substring(6);
					            }
					            String sDesAtributo = attrsHelper.getAttrValueDescription(stHeader, sValorAtributo);
					            
					            // Pendiente de calcular
					            if (attrsHelper.isCodAttrPte(lCodigoAtributo)) {
					                codFlagPdteCal = sValorAtributo;
					                descFlagPdteCal = sDesAtributo;
					            }
					            // Bloqueo
					            if (attrsHelper.isCodAttrBlock(lCodigoAtributo)) {
					                codFlagBloqueo =sValorAtributo;
					                descFlagBloqueo = sDesAtributo;
					            }
					            // Medida validada
					            if (attrsHelper.isCodAttrVal(lCodigoAtributo)) {
					                codFlagValidMed = sValorAtributo;
					                descFlagValidMed = sDesAtributo;
					            }
					        }
    						
					    }
				    	
				    	dataResult = (CenBdiMeasureInfoInterChangeData) dato.copy();
				        dataResult.setMeasureCode(medidaCad.getCodMedida());
				        dataResult.setDescMeasure(medida.getDesMedida());
				        dataResult.setCodPartMesAgr(medidaCad.getCodPartMesAgr());
				        dataResult.setMeasureDate(medidaCad.getFechaTs());
				        dataResult.setCalenDesp(medidaCad.getCalenDesp());
				        dataResult.setFlagPi(Long.toString(medidaCad.getFlag()));
				        
				        dataResult.setDescValorEnum(medidaCad.getValor());
				
				        dataResult.setCodFlagValidMed(codFlagValidMed);
				        dataResult.setDescFlagValidMed(descFlagValidMed);
				        dataResult.setCodFlagPdteCalcular(codFlagPdteCal);
				        dataResult.setDescFlagPdteCalcular(descFlagPdteCal);
				        dataResult.setCodFlagBloqueo(codFlagBloqueo);
				        dataResult.setDescFlagBloqueo(descFlagBloqueo);
				        
				        dataResult.setFecHorAct(new Timestamp(medidaCad.getFecHorAct().getTime()));
				        dataResult.setCodUsuAct(medidaCad.getCodUsuarioAct());
				        dataResult.setOpLock(medidaCad.getOptimistLock());
				        if (sModifiable==null){
				        	dataResult.initModifiable();
				        }else{
				        	dataResult.setModifiable(sModifiable);
				        }
				        if (sProtected==null){
				        	dataResult.initProtected();
				        }else{
				        	dataResult.setProtected(sProtected);
				        }
				        dataResult.setCodUnidad(lCodUnidad);
				        dataResult.setPeriodicity(lCodPeriodo);
				        listaDataResult.add(dataResult);
					}
				}
				else if (calendarFlag.equals("N")) {
					// Recuperamos los registros que corresponden al rango de fechas por medida
					Vector vMedidasS = CenbdmMedicionS.search(stHeader.getConn(),sWhere,"");

					for (int i = 0; i < vMedidasS.size(); i++) {
						medidaS =(CenbdmMedicionS) vMedidasS.elementAt(i);
						
						// Recuperamos los atributos no modales de cada tipo de medida
				    	codFlagPdteCal = null;
						descFlagPdteCal = null;
						codFlagBloqueo = null;
						descFlagBloqueo = null;
						codFlagValidMed = null;
						descFlagValidMed = null;
						
				    	for (int j = 0; j < vMedicionAttrM.size(); j++) {
					        medicionAttrM = (CenbdmMedicionesAttrMed) vMedicionAttrM.elementAt(j);
					        
					        // Same attribute rule as for string readings.
					        boolean condicion;
							if (medicionAttrM.getFechaHasta() != null) {
								condicion = (medidaS.getFecha().compareTo(medicionAttrM.getFechaDesde()) >= 0 &&
								medidaS.getFecha().compareTo(medicionAttrM.getFechaHasta()) <0);
							} else {
								condicion = medidaS.getFecha().compareTo(medicionAttrM.getFechaDesde()) >= 0;
							}
							if (condicion) {
					            long lCodigoAtributo = medicionAttrM.getCodAttr();
					            String sValorAtributo = medicionAttrM.getValor();
					            if (attrsHelper.isCodAttrPte(lCodigoAtributo)) { // PENDIENTE
					                // El valor del atributo pendiente de calcular se toma desde la posición 6
					                sValorAtributo = sValorAtributo.substring(6);
					            }
					            String sDesAtributo = attrsHelper.getAttrValueDescription(stHeader, sValorAtributo);
					            
					            // Pendiente de calcular
					            if (attrsHelper.isCodAttrPte(lCodigoAtributo)) {
					                codFlagPdteCal = sValorAtributo;
					                descFlagPdteCal = sDesAtributo;
					            }
					            // Bloqueo
					            if (attrsHelper.isCodAttrBlock(lCodigoAtributo)) {
					                codFlagBloqueo =sValorAtributo;
					                descFlagBloqueo = sDesAtributo;
					            }
					            // Medida validada
					            if (attrsHelper.isCodAttrVal(lCodigoAtributo)) {
					                codFlagValidMed = sValorAtributo;
					                descFlagValidMed = sDesAtributo;
					            }
					        }
    						
					    }
				    	
				    	// lMedTipoValorEnum marks enumerated measures. Their numeric value is
				    	// truncated to a long and read as the enum code.
				    	if (medida.getCodTipoValor() == lMedTipoValorEnum) {
	                        valorEnum = (long) medidaS.getValor();
	                        medEnum = CenbdmMedEnum.read(stHeader.getConn(), valorEnum);
	                        if (medEnum != null) {
	                            descEnum = medEnum.getDesEnum();
	                        }
	                }
    					
				        // Se crea cada uno de los registros que correspondan al campo de peticiones basado en la fecha obtenida
					    dataResult = (CenBdiMeasureInfoInterChangeData) dato.copy();
				        
				        dataResult.setMeasureCode(medidaS.getCodMedida());
				        dataResult.setDescMeasure(medida.getDesMedida());
				        dataResult.setCodPartMesAgr(medidaS.getCodPartMesAgr());
				        dataResult.setMeasureDate(new Timestamp(medidaS.getFecha().getTime()));
				        if (!medidaS.isNullValor()){
				        	dataResult.setMeasureValue(medidaS.getValor());
				        }
				        dataResult.setFlagPi(Long.toString(medidaS.getFlag()));
				        
				        dataResult.setCodValorEnum(valorEnum);
				        dataResult.setDescValorEnum(descEnum);

				        dataResult.setCodFlagValidMed(codFlagValidMed);
				        dataResult.setDescFlagValidMed(descFlagValidMed);
				        dataResult.setCodFlagPdteCalcular(codFlagPdteCal);
				        dataResult.setDescFlagPdteCalcular(descFlagPdteCal);
				        dataResult.setCodFlagBloqueo(codFlagBloqueo);
				        dataResult.setDescFlagBloqueo(descFlagBloqueo);
				        if (bMaxMinCounterMeasure && lMaxMinCounterMeasure > 0){
				        	dataResult.setCounterIncrease(lMaxMinCounterMeasure);
				        }
				        
				        dataResult.setFecHorAct(new Timestamp(medidaS.getFecHorAct().getTime()));
				        dataResult.setCodUsuAct(medidaS.getCodUsuarioAct());
				        dataResult.setOpLock(medidaS.getOptimistLock());
				        if (sModifiable==null){
				        	dataResult.initModifiable();
				        }else{
				        	dataResult.setModifiable(sModifiable);
				        }
				        if (sProtected==null){
				        	dataResult.initProtected();
				        }else{
				        	dataResult.setProtected(sProtected);
				        }
				        dataResult.setCodUnidad(lCodUnidad);
				        dataResult.setPeriodicity(lCodPeriodo);
				        listaDataResult.add(dataResult);
					}
				}
				else if (calendarFlag.equals("S")) {
					// Recuperamos los registros que corresponden al rango de fechas por medida
					Vector vMedidasC = CenbdmMedicionC.search(stHeader.getConn(),sWhere,"");

					// Establecemos el inicio y el final para cada uno de los registros que correspondan al campo de peticiones
					for (int j = 0; j < vMedidasC.size(); j++) {
						medidaC =(CenbdmMedicionC) vMedidasC.elementAt(j);
						
						// Recuperamos los atributos no modales de cada tipo de medida
				    	codFlagPdteCal = null;
						descFlagPdteCal = null;
						codFlagBloqueo = null;
						descFlagBloqueo = null;
						codFlagValidMed = null;
						descFlagValidMed = null;
				    	
						for (int h = 0; h < vMedicionAttrM.size(); h++) {
					        medicionAttrM = (CenbdmMedicionesAttrMed) vMedicionAttrM.elementAt(h);
					        // Same attribute rule as for string readings.
					        boolean condicion;
							if (medicionAttrM.getFechaHasta() != null) {
								condicion = (medidaC.getFecha().compareTo(medicionAttrM.getFechaDesde()) >= 0 &&
								medidaC.getFecha().compareTo(medicionAttrM.getFechaHasta()) <0);
							} else {
								condicion = medidaC.getFecha().compareTo(medicionAttrM.getFechaDesde()) >= 0;
							}
							if (condicion) {
					            long lCodigoAtributo = medicionAttrM.getCodAttr();
					            String sValorAtributo = medicionAttrM.getValor();
					            if (attrsHelper.isCodAttrPte(lCodigoAtributo)) { // PENDIENTE
					                // El valor del atributo pendiente de calcular se toma desde la posición 6
					                sValorAtributo = sValorAtributo.substring(6);
					            }
					            String sDesAtributo = attrsHelper.getAttrValueDescription(stHeader, sValorAtributo);
					            
					            // Pendiente de calcular
					            if (attrsHelper.isCodAttrPte(lCodigoAtributo)) {
					                codFlagPdteCal = sValorAtributo;
					                descFlagPdteCal = sDesAtributo;
					            }
					            // Bloqueo
					            if (attrsHelper.isCodAttrBlock(lCodigoAtributo)) {
					                codFlagBloqueo =sValorAtributo;
					                descFlagBloqueo = sDesAtributo;
					            }
					            // Medida validada
					            if (attrsHelper.isCodAttrVal(lCodigoAtributo)) {
					                codFlagValidMed = sValorAtributo;
					                descFlagValidMed = sDesAtributo;
					            }
					        }
						}
	
	                    if (medida.getCodTipoValor() == lMedTipoValorEnum) {
	                        valorEnum = (long) medidaC.getValor();
	                        medEnum = CenbdmMedEnum.read(stHeader.getConn(), valorEnum);
	                        if (medEnum != null) {
	                            descEnum = medEnum.getDesEnum();
	                        }
	                    }
					    
					    dataResult = (CenBdiMeasureInfoInterChangeData) dato.copy();
				        
				        dataResult.setMeasureCode(medidaC.getCodMedida());
				        dataResult.setDescMeasure(medida.getDesMedida());
				        dataResult.setCodPartMesAgr(medidaC.getCodPartMesAgr());
				        
				        dataResult.setMeasureDate(new Timestamp(medidaC.getFecha().getTime()));
				        
				        // Only calendar-managed readings carry their own calendar displacement.
				        // The "N" branch keeps the value copied from the request.
				        dataResult.setCalenDesp(medidaC.getCalenDesp());
				        if (!medidaC.isNullValor()){
				        	dataResult.setMeasureValue(medidaC.getValor());
				        }
				        dataResult.setFlagPi(Long.toString(medidaC.getFlag()));
				        
				        dataResult.setCodValorEnum(valorEnum);
				        dataResult.setDescValorEnum(descEnum);

				        dataResult.setCodFlagValidMed(codFlagValidMed);
				        dataResult.setDescFlagValidMed(descFlagValidMed);
				        dataResult.setCodFlagPdteCalcular(codFlagPdteCal);
				        dataResult.setDescFlagPdteCalcular(descFlagPdteCal);
				        dataResult.setCodFlagBloqueo(codFlagBloqueo);
				        dataResult.setDescFlagBloqueo(descFlagBloqueo);
				        if (bMaxMinCounterMeasure && lMaxMinCounterMeasure > 0){
				        	dataResult.setCounterIncrease(lMaxMinCounterMeasure);
				        }
				        
				        dataResult.setFecHorAct(new Timestamp(medidaC.getFecHorAct().getTime()));
				        dataResult.setCodUsuAct(medidaC.getCodUsuarioAct());
				        dataResult.setOpLock(medidaC.getOptimistLock());
				        if (sModifiable==null){
				        	dataResult.initModifiable();
				        }else{
				        	dataResult.setModifiable(sModifiable);
				        }
				        if (sProtected==null){
				        	dataResult.initProtected();
				        }else{
				        	dataResult.setProtected(sProtected);
				        }
				        dataResult.setCodUnidad(lCodUnidad);
				        dataResult.setPeriodicity(lCodPeriodo);
				        listaDataResult.add(dataResult);
					}
				}
			}
		} catch (SQLException sqle) {
			throw Exception_helper.convertToCenBusinessRuleException( sqle, -100, CEN_ERR_OPERATING_DB, errorBundle.getString(CEN_ERR_OPERATING_DB));
		} 
		
		return (listaDataResult);
	}

	/**
	 * The range is inclusive, and the list is empty when mesIni is greater than mesFin.
	 */
	private static ArrayList getListMonths(int mesIni, int mesFin)  {
		ArrayList listaMeses = new ArrayList();
		for (int mesAux = mesIni; mesAux <= mesFin; mesAux++) {
			listaMeses.add(new Integer(mesAux));
		}
		return listaMeses;
	}

	/**
	 * Método utilizado para recuperar el código de todos los meses existentes
	 * en un intervalo delimitado por una fecha inicial y final
	 * 
	 * @param fechaIni
	 * @param fechaFin
	 * @return
	 */
	public static ArrayList calculateCodes(Timestamp fechaIni, Timestamp fechaFin){
		ArrayList listMeses=null;
		HashMap hAniosMeses=null;
		String cod=null;
		ArrayList aMeses=null;
		ArrayList listaCodigos=null;
		int mesAux;
		int anioAux;
		Integer mes=null;
		Integer anio=null;
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy");
		int anioIni = Integer.parseInt(formatter.format(fechaIni));
		int anioFin = Integer.parseInt(formatter.format(fechaFin));
		formatter = new SimpleDateFormat ("MM");
		int mesIni = Integer.parseInt(formatter.format(fechaIni));
		int mesFin = Integer.parseInt(formatter.format(fechaFin));
		
		mesAux=mesIni;
		hAniosMeses = new HashMap();
		
		for (anioAux = anioIni; anioAux <= anioFin; anioAux++) {
			// Every year before the last runs to December, and after the first year the months
			// restart at 1.
			if (anioAux != anioFin){
				listMeses = getListMonths(mesAux,12);
				mesAux = 1;
				hAniosMeses.put(new Integer(anioAux),listMeses);
			}
			else {
				listMeses = getListMonths(mesAux,mesFin);
				hAniosMeses.put(new Integer(anioAux),listMeses);
			}
		}
		
		listaCodigos = new ArrayList();
		
		for (int i = anioIni; i <= anioFin; i++) {
			anio = new Integer(i);
			aMeses = (ArrayList) hAniosMeses.get(anio);
			Iterator it = aMeses.iterator();
			while (it.hasNext()){
				mes = (Integer) it.next();
				if (mes.intValue()<10){
					cod = anio.toString() + "0" + mes.toString(); 
				}
				else {
					cod = anio.toString() + mes.toString();
				}
				listaCodigos.add(cod);
			}
		}
		return(listaCodigos);
	}
	/**
	 * Organiza la lista mediante un criterio basado sobre la interfase a la que
	 * pertenece cada una de las mediciones obtenidas.
	 * 
	 * 
	 * @param conn
	 * @param lstGoodMeasures
	 * @return lista con las mediciones organizados mediante el criterio de la
	 *         interfase a la que pertenecen.
	 * @throws BusinessRuleException 
	 */
	private static ArrayList orderDataByInterface(Connection conn, ArrayList lstGoodMeasures) throws BusinessRuleException {
		String[] szInterfaces = null;
		int iNumMeasures = 0;
		int iNumIndex = 0;
		String szPatron = null;
		ArrayList lstResult = null;
		ArrayList lstTemp = null;

		lstResult = new ArrayList();
		
		iNumMeasures = lstGoodMeasures.size();
		szInterfaces = new String [iNumMeasures];
		
		for (int a=0;a<iNumMeasures;a++){
			szInterfaces[a] = ((CenBdiMeasureInfoInterChangeData) lstGoodMeasures.get(a)).getInterfaceCode();
		}

		// Groups are built from the end of the list. Each group takes every measure with the last
		// unassigned interface code, in descending index order. Example: codes [A, B, A, C] give
		// [[C], [A at 2, A at 0], [B]]. Each group holds one interface only;
		// prepareInterfaceInputFromReadings relies on this when it takes the interface from the
		// first entry.
		iNumIndex = iNumMeasures - 1;
		while (iNumIndex >= 0) {
			szPatron = szInterfaces[iNumIndex];

			lstTemp = new ArrayList();
			for (int a = iNumIndex; a >= 0; a--) {
				if (szPatron.equals(szInterfaces[a])) {
					// Setting the code to null marks the measure as assigned, so it is not grouped
					// twice.
					szInterfaces[a] = null;
					lstTemp.add(lstGoodMeasures.get(a));
				}
			}

            // Skips positions already taken by earlier groups.
            while ((--iNumIndex >= 0) && (szInterfaces[iNumIndex] == null)) {}
			
			lstResult.add(lstTemp);
		}
		return (lstResult);
	}

	private static ArrayList executeReturnReadingsThreads(CenRqHeaderData stHeader, ArrayList lstAllReadings, boolean bOnLine, boolean bValidate, Boolean bCalculate) throws BusinessRuleException {
		// Lista de códigos de interfaz de destino, sin repetidos
		List lstCodeInter;
		List dataInter;
		
		Log logInstance;
		CenBdiDataReturnThread stThread = null;
		
		lstCodeInter = new ArrayList();
		ResourceBundle errorBundle = stHeader.getErrBundle();
		logInstance = Log.getInstance();
		// En batch se lanza un thread de devolución por cada interfaz de destino
		if (!bOnLine) {
			logInstance.trace("Batch - Llamada a interfaces de destino");
			
			Long codInter;
			List lDestinyCodes;
			CenBdiMeasureReadingsValuesData readValuesData;
			
			int sizeREADING = lstAllReadings.size();
			// The first pass gathers each destination interface code once, in order of first
			// appearance.
			for (int i = 0; i <sizeREADING; i++) {
				readValuesData = (CenBdiMeasureReadingsValuesData)lstAllReadings.get(i);
				lDestinyCodes = readValuesData.getDestinyCodes();
				
				// Almacenamos todos los destinos posibles a partir de los códigos de medida recuperados
				if (lDestinyCodes != null) {
					int sizeDESTINYCODES = lDestinyCodes.size();
					for( int j = 0; j < sizeDESTINYCODES; j++) {
						codInter = (Long)lDestinyCodes.get(j);
						
						if (!lstCodeInter.contains(codInter)) {
							lstCodeInter.add(codInter);
						}
					}
				}
			}
			
			CenBdiMeasureReadingsValuesData data;
			
			int sizeCODEINTER = lstCodeInter.size();
			// One return thread per destination, with every reading that names it, each passed
			// through copy(). Threads are scheduled without waiting, so they run alongside the
			// database insert below. A scheduling failure stops the remaining destinations and
			// skips the insert.
			for (int i = 0; i < sizeCODEINTER; i++) {
				dataInter = new ArrayList();
				codInter = (Long)lstCodeInter.get(i);
				
				// Recorrer de nuevo las lecturas
				for (int j = 0; j < sizeREADING; j++) {
					readValuesData = (CenBdiMeasureReadingsValuesData)lstAllReadings.get(j);
					lDestinyCodes = readValuesData.getDestinyCodes();
					
					// Si el código de interfase está dentro de las medidas que tienen al correspondiente destino:
					if ((lDestinyCodes != null) && lDestinyCodes.contains(codInter)) {
						// copiamos los datos
						data =(CenBdiMeasureReadingsValuesData)readValuesData.copy();
				 		// Los añadimos a la lista correspondiente del código de interfaz de devolución.
			 			dataInter.add(data);
				 		
					}
				}
				
				// Llamamos a la integración en un thread
				stThread = new CenBdiDataReturnThread(stHeader, (ArrayList)dataInter, errorBundle, codInter);
				
				//obtener workmanager para lanzar el thread.
				IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
				IWorkManager workManager = workManagerFactory.getWorkManager(CenBdiShared.getWorkManagerMedicionesAdquisicion());
				
				// Lanzamos el thread de devolución para esta interfaz
				try {
					workManager.schedule(stThread);
					logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Thread CenBdiDataReturnThread lanzado");
				} catch (WorkException e) {
					stThread.setInterrupted(true);

					throw Exception_helper.convertToCenBusinessRuleException(e, -100, e.getMessage(), e.getMessage());
				}
			}
			
			// Se insertan todas las medidas obtenidas en mediciones. SÓLO EN BATCH.
			insertAcquiredMeasurements(stHeader, lstAllReadings, bCalculate);
		}
        else {
            // Se validan todas las medidas pasadas a partir de las reglas de validación
            if (new Boolean(CenBdiShared.getCalculateFlagPiOnLine()).booleanValue() && bValidate) {
            	lstAllReadings = CenBdiMeasurementHelper.validationMeasurement(lstAllReadings, stHeader);
            	Log.getInstance().trace("Lecturas validadas");
            }
            else {
            	Log.getInstance().trace("Lecturas no validadas");
            }
        }
		
		return (lstAllReadings);
	}

	/**
	 * Método encargado de insertar las medidas
	 * 
	 * @param header
	 * @param lstAllReadings
	 * @param bCalculate
	 * @throws BusinessRuleException
	 */
	private static void insertAcquiredMeasurements(CenRqHeaderData header, List lstAllReadings, Boolean bCalculate) throws BusinessRuleException {
		Log logInstance = Log.getInstance();
		CenBdiMeasureReadingsValuesData readValuesData;
		
		ArrayList lstData;
		String szFlagCalculate = null;
		boolean bCalc = false;
		long lNumberOfInsertionsToCommit = 0;
		String szSequencePte = null;
		
		try {
			// Se utiliza el proceso de inserción de mediciones de la pantalla de medidas entrada.
			logInstance.trace("Insercion");

			// Se genera la secuencia de pendientes
			szSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(header);
			
			// Se crea el parámetro auxiliar para enviar la servicio 
			CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData();
			insertMeasurementData.setSequencePte(szSequencePte);
			insertMeasurementData.setDoCommits(true);
			insertMeasurementData.setContinueIfError(true);
			insertMeasurementData.setOnLine(false);
			insertMeasurementData.setStoreInHistoric(CenBdiShared.getBDMMeaAcqStoreInHistoric());

			// Se separan en el array definitivo sólo aquellos objetos que estén marcados para insertar en la bbdd
			lstData = new ArrayList();
			for (int i = 0; i < lstAllReadings.size(); i++) {
				readValuesData = (CenBdiMeasureReadingsValuesData) lstAllReadings.get(i);

				// Only readings whose RecordBD is "S" are stored.
				if( !readValuesData.getRecordBDIsNull() && "S".equals(readValuesData.getRecordBD())) {
					lstData.add(readValuesData);
				}
			}
			
			// Se inserta la información obtenida en la tabla de mediciones
			CenBdiMeasurementHelper.insertMeasurement(header, lstData, insertMeasurementData);

			// Se confirma la transacción
			header.getConn().commit();
			logInstance.detail("commit");

			logInstance.trace("Calculo");

			// Se determina si se realiza el cálculo
			if (bCalculate == null) {
				// Cargamos el parámetro de si se calcula o no.
				szFlagCalculate = CenBdiRefCodParamHelper.getRefCodeParam(header, _REF_COD_PARAM_CALCULATE);
				bCalc = "S".equals(szFlagCalculate);
			} else {
				bCalc = bCalculate.booleanValue();
			}
			// Se ejecuta el cálculo de mediciones sobre los datos obtenidos
			if (bCalc) {
				CenBdiAssignForToMeasurementData forToMeasureDataAtEnd;
				ArrayList lstDataAtEnd;
				
				forToMeasureDataAtEnd = new CenBdiAssignForToMeasurementData();
				lstDataAtEnd = new ArrayList();
				
				// The single entry carries only the sequence, with measure code 0.
				forToMeasureDataAtEnd.setMeasureCode(0L);
				forToMeasureDataAtEnd.setSequencePte(szSequencePte);
				lstDataAtEnd.add(forToMeasureDataAtEnd);

				try {
					// Se ejecuta el cálculo de las mediciones pendientes de la secuencia
					lNumberOfInsertionsToCommit = CenBdiShared.getBdmNumberOfInsertionsToCommit();
					// Intermediate commits are requested only when the configured insertion count
					// is above 0.
					CenBdiAssignForToMeasurementHelper.calculateMeasure(header, lstDataAtEnd, false, (lNumberOfInsertionsToCommit > 0));
				} catch (Exception e) {
					CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error en el cálculo tras adquisición batch", e));
				}

				header.getConn().commit();
				logInstance.detail("commit");
			}
		} catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException( e, -100, CEN_ERR_OPERATING_DB, header.getErrBundle().getString(CEN_ERR_OPERATING_DB));
        } 
	}

	/**
	 * Método que ordena la lista recibida a partir de los atributos de
	 * CenBdiMeasureReadingsValuesData.
	 * 
	 * @param stHeader
	 * @param lstValuesData
	 * @throws BusinessRuleException
	 */
	public static void orderValuesDataList(CenRqHeaderData stHeader, List lstValuesData) throws BusinessRuleException{
		CenBdiMeasureValuesDataComparator objComparator = null;
		ResourceBundle errorBundle = null;
		Log logInstance = null;
		
	    objComparator = new CenBdiMeasureValuesDataComparator();
	    logInstance = Log.getInstance();
	    errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode()));
	    
	    logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del método orderValuesDataList");
		try{
		    Collections.sort(lstValuesData,objComparator); 
		} catch(ClassCastException e){
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString()+"]: Error [" + e.toString() + "]");
			
			throw new BusinessRuleException((((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_BAD_CLASS_OBJECTS)), -100L);
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString()+"]: Listas ordenadas");
	}
	
	/**
	 * Método que recupera el valor medio para una medida en un intervalo de
	 * valores espcificado por el número de medidas anteriores a una fecha especificada
	 * 
	 * @param stHeader
	 * @param codMeasure
	 * @param dateTime
	 * @param numMedidas
	 * @return averageValue - Valor medio obtenido
	 * @throws BusinessRuleException
	 */
	public static double averagePreviousDBReadings (CenRqHeaderData stHeader, long codMeasure, Timestamp dateTime, long numMedidas)
		throws BusinessRuleException {
		String sDateTime = null;
		double resultado = 0;
		GcqsQuerySystem querySystem = null;
		ResultSet rsetObtained = null;
		Vector vArgumentsList = null;
		Vector vArgumentsQuery = null;
		ResourceBundle errorBundle = null;
		Log logInstance = null;
	
		vArgumentsList = new Vector();
		vArgumentsQuery = new Vector();
		logInstance = Log.getInstance();
		errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode()));
	    
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del método orderValuesDataList");
		
		try {
			// String de fecha con formato YYYY-MM-DD HH24:MI:SS
			SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sDateTime = formatoFecha.format(dateTime);
			
			// Búsqueda de las últimas medidas por fecha y obtención del valor medio
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString()+"]: Inicio del proceso");
			
			// Metemos la condicion de la query
			vArgumentsQuery.addElement(Long.toString(codMeasure));
			vArgumentsQuery.addElement(sDateTime);
			vArgumentsQuery.addElement(Long.toString(codMeasure));
			vArgumentsQuery.addElement(sDateTime);
			vArgumentsQuery.addElement(Long.toString(numMedidas));
			vArgumentsList.addElement(vArgumentsQuery);
		
			querySystem = new GcqsQuerySystem(_QS_AVERAGE_FOR_PREVIOUS_VALUES_METHOD, vArgumentsList, stHeader.getUser().getId(), stHeader.getUser().getName(), stHeader.getProfile().getId(), stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode());
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString()+"]: Objeto QuerySystem obtenido");
			
			// Recuperamos los datos
			querySystem.setConnection(stHeader.getConn());
			querySystem.execute();
			rsetObtained = querySystem.getResultSet(_QS_AVERAGE_FOR_PREVIOUS_VALUES_METHOD);
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString()+"]: ResultSet obtenido");
		
			// Only the first row is read. A SQL NULL average comes back from getDouble as 0.
			rsetObtained.next();
			resultado = rsetObtained.getDouble(1);
			
		} catch (SQLException sqle) {
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + sqle.toString() + "]");
			throw new BusinessRuleException(-100L, (((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB)), sqle.toString());
		} catch (GcqsQuerySystemException e) {
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString()+"]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, (((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_QSYSTEM)), e.toString());
		} 
		finally {
			try {
				if (rsetObtained != null) rsetObtained.close();
				if (querySystem != null) querySystem.closeStatements();
				
			} catch (SQLException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error al cerrar el query system [" + e.toString() + "]");
			}
			
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString()+"]: Datos recuperados y recursos liberados");
		}
		
		return resultado;
	}
	
	/**
	 * Método utilizado para establecer el valor numérico correcto para el
	 * campo medida valor y descripción del campo enumerado asociado a éste.
	 * 
	 * @param stTempResult
	 * @param stResult
	 * @param lstEnumValues
	 * @param lTempEnumType
	 * @param iNumEnumValues
	 */
	private static void setEnumValue(CenBdiMeasureInfoInterChangeData stTempResult, 
									 CenBdiMeasureInfoInterChangeData stResult, 
									 ArrayList lstEnumValues, 
									 long lTempEnumType, 
									 int iNumEnumValues) {
		boolean bFoundByDescEnum = false;
		boolean bFoundByCodeEnum = false;
		
		// Primero se busca el valor enumerado por la descripción (DESC_ENUM) y,
		// si no se encuentra, por el código (COD_ENUM).
		
        if (!stTempResult.getDescValorEnumIsNull()) {
			// lstEnumValues holds code and description pairs, filled from query columns 1 and 2.
			// The extra increment makes this loop read only the odd positions, which are the
			// description entries. Each of these is a 60-character padded description followed by
			// the enum id, so it must be at least 60 characters long. Example: a description
			// padded to 60 characters followed by "17" gives the trimmed description and id 17.
			for (int iTempIndex = 0; iTempIndex < iNumEnumValues; iTempIndex++) {
				iTempIndex++;
				String szTempEnumDesc = ((String) lstEnumValues.get(iTempIndex)).substring(0, 60).trim();
				String szTempEnumId = ((String) lstEnumValues.get(iTempIndex)).substring(60);
		
				// En caso de que el valor enumerado suministrado coincida en la descripción con la base de datos, lo rellenamos en el registro correspondiente
				if (stTempResult.getDescValorEnum().equals(szTempEnumDesc)) {
					bFoundByDescEnum = true;
		
					stResult.setCodValorEnum(Long.parseLong(szTempEnumId));
					stResult.setDescValorEnum(szTempEnumDesc);
					
					break;
				}
			}
			
			// For an enumerated reading the numeric value becomes its enum id, replacing anything
			// the interface sent in VALOR.
			if (bFoundByDescEnum) {
				stResult.setMeasureValue(stResult.getCodValorEnum());
			}
		}
        if (!stTempResult.getDescFlagValidMedIsNull() && !bFoundByDescEnum) {
			// This loop compares the even positions, which are the codes, with the COD_ENUM value
			// that storeInterfaceOutputInReadingsData keeps in DescFlagValidMed. On a match, the
			// next odd entry supplies the description and id. Stepping by two keeps the loop on
			// code entries.
			for (int iTempIndex = 0; iTempIndex < iNumEnumValues;) {
				if ( stTempResult.getDescFlagValidMed().equals((String) lstEnumValues.get(iTempIndex))) {
					bFoundByCodeEnum = true;
					
					iTempIndex++;
					String szTempEnumDesc = ((String) lstEnumValues.get(iTempIndex)).substring(0, 60).trim();
					String szTempEnumId = ((String) lstEnumValues.get(iTempIndex)).substring(60);
					
					stResult.setCodValorEnum(Long.parseLong(szTempEnumId));
					stResult.setDescValorEnum(szTempEnumDesc);
					
					break;
				}
                iTempIndex++;
                iTempIndex++;
				
			}
			
			if (bFoundByCodeEnum) {
				stResult.setMeasureValue(stResult.getCodValorEnum());
			}
		}

		// This runs only when neither lookup matched and no earlier error is set. If both
		// DESC_ENUM and COD_ENUM were sent and neither matched, both are logged under the same
		// flag. A reading with neither value stays _OK.
		if (!bFoundByDescEnum && !bFoundByCodeEnum && stResult.getFlagOK() == _OK) {
			if (!stTempResult.getDescValorEnumIsNull()) {
				stResult.setFlagOK(_BAD_ENUM_VALUE_OBTAINED);
				CenBdiLogMonitor.dataError(CenBdiMeasureReadingsHelper.getErrorMessage(CenBdiMeasureReadingsHelper._BAD_ENUM_VALUE_OBTAINED) + 
				                           stResult.getMeasureCode() + 
				                           ": COD_TIPO_ENUM[" + lTempEnumType + "] DESC_ENUM[" + stTempResult.getDescValorEnum() + "]", true);
			}

			if (!stTempResult.getDescFlagValidMedIsNull()) {
				stResult.setFlagOK(_BAD_ENUM_VALUE_OBTAINED);
				CenBdiLogMonitor.dataError(CenBdiMeasureReadingsHelper.getErrorMessage(CenBdiMeasureReadingsHelper._BAD_ENUM_VALUE_OBTAINED) + 
				                           stResult.getMeasureCode() + 
				                           ": COD_TIPO_ENUM[" + lTempEnumType + "] COD_ENUM[" + stTempResult.getDescFlagValidMed() + "]", true);
			}
		}	
	}

	/**
	 * Logs the requested codes. When every request shares one interval it is logged once;
	 * otherwise each code is logged with its own interval.
	 */
	public static void traceDetail(Log logInstance, ArrayList lstMeasuresRequest) {
		StringBuffer messageListMeasure;
		StringBuffer messageExtended;
		CenBdiMeasureReadingsRequestData elemListaMed;
		ListIterator iteListaM;
		Timestamp initDate;
		Timestamp endDate;
		boolean allDatesEquals;
		StringBuffer messageDetail;
		
		messageListMeasure = new StringBuffer(); 
		messageExtended = new StringBuffer(); 		
		initDate = null;
		endDate = null;		
		elemListaMed = null;	
		allDatesEquals = true;
		
		if (!lstMeasuresRequest.isEmpty()) {
			elemListaMed = (CenBdiMeasureReadingsRequestData)lstMeasuresRequest.get(0);
			initDate = elemListaMed.getIniDate();
			endDate = elemListaMed.getEndDate();
		}
		
		for(iteListaM = lstMeasuresRequest.listIterator(); iteListaM.hasNext();) {
			elemListaMed = (CenBdiMeasureReadingsRequestData)iteListaM.next();
			
			long codMeasure = elemListaMed.getMeasureCode();
			Timestamp newInitDate = elemListaMed.getIniDate();
			Timestamp newEndDate = elemListaMed.getEndDate();
			
			messageListMeasure = messageListMeasure.append(codMeasure).append(", ");
			messageExtended.append('[').append(codMeasure).append(',').append(newInitDate).append(',').append(newEndDate).append("], ");
			
			// One null date anywhere stops the whole trace, not only that entry.
			if ((initDate == null) || (newInitDate == null) || (endDate == null) || (newEndDate == null)) {
				return; // Con fechas nulas no se traza el detalle
			} else if (!initDate.equals(newInitDate) || !endDate.equals(newEndDate)) {
				allDatesEquals = false;
			}
		}
		
		if (messageListMeasure.length() > 0) {
			// Removes the trailing ", " left by the loop.
			messageListMeasure = messageListMeasure.delete(messageListMeasure.length() - 2, messageListMeasure.length());
			messageExtended = messageExtended.delete(messageExtended.length() - 2, messageExtended.length());
		}
		
		messageDetail = new StringBuffer();
		if (allDatesEquals) {
			messageDetail.append("Reading Measures=> Codes:(").append(messageListMeasure).append(") ");
			messageDetail.append("Init Date:").append(initDate).append(" End Date:").append(endDate);
		} else {
			messageDetail.append("Reading Measures=> [Code, Init Date, End Date]:").append(messageExtended);
		}
		
		logInstance.detail(messageDetail.toString());
	}
	
	/**
	 * Traza las peticiones si la constante BDM_MeaAcqTraceRequests vale 1
	 * @param message
	 * @param lstRequests
	 */
	public static void traceRequests(String message, Object lstRequests) {
    	
		if ("1".equals(CenBdiShared.getCteValueWithOutException("BDM_MeaAcqTraceRequests"))) {
			Log.getInstance().detail(message + ": " + lstRequests.toString());
		}
	}
	
	/**
	 * Chequea los excepciones encontrados en el proceso de adquisición de las medidas
	 * 
	 * @param measurementReadingsData
	 * @throws Exception
	 */
	public static void checkExceptions(CenBdiMeasurementReadingsData measurementReadingsData) throws Exception {
		Exception e;
		ArrayList lstExceptions;
		CenBdiAdquisitionExceptionData adqData;
		
		lstExceptions = measurementReadingsData.getExceptions();
		// Only the first recorded exception is thrown; later ones are ignored.
		for (int i = 0; i < lstExceptions.size(); i++) {
			adqData = (CenBdiAdquisitionExceptionData)lstExceptions.get(i);
	
			e = adqData.getException();
			if (e != null) {
				throw e;
			}
		}
	}
	
	/**
	 * Método que nos otorga una descripción del resultado de las comprobaciones de las medidas
	 * 
	 * @param lErrorCode
	 * @return
	 */
	public static String getErrorMessage(long lErrorCode) {
		// Returns null for _OK and for unknown codes. The messages end in a space because callers
		// append a measure or interface code.
		String szMessage = null;

		if (lErrorCode == _BAD_REQUEST) {
			szMessage = "Datos incompletos en la petición ";
		}
		else if (lErrorCode == _READING_NOT_FOUND) {
			szMessage = "Lecturas no encontradas para la medida ";
		}
		else if (lErrorCode == _INTERFACE_NOT_ENABLED) {
			szMessage = "Interfase no activa para la medida ";
		}
		else if (lErrorCode == _ACQ_POINT_NOT_ENABLED) {
			szMessage = "Punto de adquisición no activo para la medida ";
		}
		else if (lErrorCode == _MODULE_INTERF_NOT_ENABLED) {
			szMessage = "Modulo de interfase no activo para la medida ";
		}
		else if (lErrorCode == _INFO_NOT_GET_DB_ERROR) {
			szMessage = "Error de base de datos al consultar datos básicos de la medida ";
		}
		else if (lErrorCode == _INFO_NOT_GET_BASIC_INFO_LOST) {
			szMessage = "Información básica no encontrada para la medida ";
		}
		else if (lErrorCode == _INFO_NOT_GET_ACQ_POINT_INFO_LOST) {
			szMessage = "Información de punto de adquisición no encontrada para la medida ";
		}
		else if (lErrorCode == _INFO_NOT_GET_INTERFACE_INFO_LOST) {
			szMessage = "Información de la interfase no encontrada para la medida ";
		}
		else if (lErrorCode == _INFO_NOT_GET_EXTRACT_ERROR) {
			szMessage = "Error al extraer datos de la medida ";
		}
		else if (lErrorCode == _BAD_DATE_OBTAINED) {
			szMessage = "Fecha defectuosa para la medida ";
		}
		else if (lErrorCode == _BAD_VALUE_OBTAINED) {
			szMessage = "Valor numérico defectuoso para la medida ";
		}
		else if (lErrorCode == _BAD_ENUM_VALUE_OBTAINED) {
			szMessage = "Valor enumerado no encontrado para la medida ";
		}
		else if (lErrorCode == _NO_VALUE_OBTAINED) {
			szMessage = "Valor no encontrado para la medida ";
		}
		else if (lErrorCode == _VALUE_CONVERSION_ERROR) {
			szMessage = "Error al aplicar conversiones al valor de la medida ";
		}
		else if (lErrorCode == _DATE_CONVERSION_ERROR) {
			szMessage = "Error al aplicar conversiones a la fecha de la medida ";
		}
		else if (lErrorCode == _BAD_INTERFACE_CONFIG) {
			szMessage = "Error en la configuración de la interfase ";
		}
		else if (lErrorCode == _REPEATED_REQUEST) {
			szMessage = "Peticion repetida para la medida ";
		}
		else if (lErrorCode == _BAD_TAG_CONFIG) {
			szMessage = "Error en el tamaño del TAGNAME de la interfase ";
		}
		else if (lErrorCode == _INTERFACE_ERROR) {
			szMessage = "Error en la ejecución de la interfase ";
		}
		else if (lErrorCode == _MEASURE_IN_EMERGENCY) {
			szMessage = "Medida en emergencia ";
		}
		
		return szMessage;
	}
	
	/**
	 * Método que comprueba si el tipo de ejecución es online
	 * 
	 * @param iExecutionType
	 * @return
	 */
	public static boolean isOnline(int iExecutionType) {
		// Every other type, including _EXEC_TYPE_BATCH_EMERGENCY, counts as batch.
		return (iExecutionType == _EXEC_TYPE_ON_LINE || iExecutionType == _EXEC_TYPE_ON_LINE_NO_VAL);
	}
	
	/**
	 * Método que comprueba si es batch
	 * 
	 * @param iExecutionType
	 * @return
	 */
	public static boolean isBatch(int iExecutionType) {
		return (!isOnline(iExecutionType));
	}
	
	/**
	 * A partir de un intervalo (fecha inicio y fecha fin) y periodicidad calcula 
	 * el número de periodos que hay entre los mismos
	 * @param conn
	 * @param dFecIni
	 * @param dFecFin
	 * @param lCodPeriod
	 * @param lIdZona
	 * @return lNumPeriods Número de periodos; 0 si no se ha podido calcular, -1 si el periodo no está informado en segundos
	 * @throws SQLException
	 */
	private static long calculateNumPeriods (Connection conn, long dFecIni, long dFecFin, long lCodPeriod, long lIdZona)
		throws SQLException {
		long lNumPeriods = 0L;
		CenbdtZonaHoraria pZonaHoraria = CenbdtZonaHoraria.read(conn, lIdZona);
		// A zone that cannot be read, or whose id is 0 or less, gives 0. Callers treat 0 as "keep
		// the request's value".
		if (pZonaHoraria != null && pZonaHoraria.getIdZonaHoraria() > 0L) {
			lNumPeriods = calculateNumPeriods(conn, dFecIni, dFecFin, lCodPeriod, pZonaHoraria);
		}
		return lNumPeriods;
	}
	
	/**
	 * A partir de un intervalo (fecha inicio y fecha fin) y periodicidad calcula 
	 * el número de periodos que hay entre los mismos
	 * @param conn
	 * @param dFecIni
	 * @param dFecFin
	 * @param lCodPeriod
	 * @param pZonaHoraria
	 * @return lNumPeriods Número de periodos; 0 si el intervalo no es positivo, -1 si el periodo no está informado en segundos
	 * @throws SQLException
	 */
	private static long calculateNumPeriods (Connection conn, long dFecIni, long dFecFin, long lCodPeriod, CenbdtZonaHoraria pZonaHoraria)
		throws SQLException {
		long lDifMs = 0L;
		long lMsPeriod = 0L;
		long lNumPeriods = 0L;
		
		Calendar calIni = Calendar.getInstance();
		if (pZonaHoraria != null)
			calIni.setTimeZone(TimeZone.getTimeZone(pZonaHoraria.getZonaHorariaJava()));
		calIni.setTimeInMillis(dFecIni);
		
		Calendar calFin = Calendar.getInstance();
		if (pZonaHoraria != null)
			calFin.setTimeZone(TimeZone.getTimeZone(pZonaHoraria.getZonaHorariaJava()));
		calFin.setTimeInMillis(dFecFin);
		
		lDifMs = calFin.getTimeInMillis() - calIni.getTimeInMillis();
		// An interval of zero or less returns 0. Both ends count as periods. Example: 00:00 to
		// 01:00 with a 900-second period gives 3600000 / 900000 + 1 = 5.
		if (lDifMs > 0L) {
			CenbdtPeriodo pPeriodo = CenbdtPeriodo.read(conn, lCodPeriod);
			// A period defined by a month equivalence returns -1. Only periods defined in seconds
			// are counted.
			if (pPeriodo.getEqvRefMonthN() == 0L) {
				// Sólo se da soporte a periodos informados en segundos
				lMsPeriod = Long.parseLong(pPeriodo.getEqvRefSsF()) * 1000L;
				lNumPeriods = lDifMs / lMsPeriod + 1L;
			}
			else {
				// Sólo se dará soporte a periodos informados en segundos
				lNumPeriods = -1L;
			}
		}
		
		return lNumPeriods;
	}
	
	
	/**
	 * Método que comprueba el tamaño máximo del nombre de tag permitido
	 *  
	 * @param lInterfaceCode
	 * @param iSizeTagCode
	 * @throws CenBusinessRuleException
	 */
	private static void checkTagNameSize(long lInterfaceCode, int iSizeTagCode) throws CenBusinessRuleException {
		long lSizeCodTag = 0L;
		
		lSizeCodTag = CenBdiShared.getBdmTamanioCodTag();
		// A tag exactly at the configured size passes.
		if (iSizeTagCode > lSizeCodTag) {
			throw new CenBusinessRuleException( 100, 
					                            (getErrorMessage(CenBdiMeasureReadingsHelper._BAD_TAG_CONFIG) + lInterfaceCode), 
					                            (getErrorMessage(CenBdiMeasureReadingsHelper._BAD_TAG_CONFIG) + lInterfaceCode));
		}
	}
}
