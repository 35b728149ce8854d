package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDatesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.GcqsQuerySystemException;
import isf.util.StringHelper;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase que implementa los métodos necesarios para comunicarse con SAP. 
 */
public class CenBdiSAPMethodsHelper {
	//### Constantes privadas
	
	//Identificadores de error que se pueden lanzar
	/** Id of BDI general error that is generated. */
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

	/** Id of BDI general error that is generated. */
	private static final String CEN_ERR_OPERATING_QSYSTEM = "ErrorWhileOperatingQuerySystem";
	
	/** Id of BDI general error that is generated. */
	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
	
	/** Id of BDI general error that is generated. */
	private static final String CEN_ERR_CORRUPT_DATA = "CorruptedData";
	
	/** Id of BDI general error that is generated. */
	private static final String CEN_ERR_INCOHERENT_DATA = "IncoherentDataAt";
	
	/** Id of BDI general error that is generated. */
	private static final String CEN_ERR_BAD_CLASS_OBJECTS = "BadMeasureReadingObjectsToSort";
	
	
	/** 
	 * Nombre del QSystem que obtiene la información básica de los puntos de
	 * medida que se quieren obtener para una petición de datos desde SAP. 
	 */
	private static final String _QS_BASIC_MEASUREMENT_INFO_FOR_SAP_METHOD = 
					"CENBDM_MEASURE_BASIC_INFO_FOR_SAP";
	
	/** Nombre del QSystem que obtiene los datos de medidas de puntos de medida sin calendario */
	private static final String _QS_NO_CAL_MEASURE_READINGS_FOR_SAP_METHOD =
		"CENBDI_BDM_MEDICIONES_PARA_SAP_S_IDX";

	/** Nombre del QSystem que obtiene los datos de medidas de puntos de medida con calendario */
	private static final String _QS_CAL_CTRL_MEASURE_READINGS_FOR_SAP_METHOD =
		"CENBDI_BDM_MEDICIONES_PARA_SAP_C_IDX";

	/** Nombre del QSystem que obtiene los datos de medidas de puntos de medida sin calendario */
	private static final String _QS_NO_CAL_MEASURE_READINGS_FOR_SAP_NPART_METHOD =
		"CENBDI_BDM_MEDICIONES_PARA_SAP_S_IDX_NPART";

	/** Nombre del QSystem que obtiene los datos de medidas de puntos de medida con calendario */
	private static final String _QS_CAL_CTRL_MEASURE_READINGS_FOR_SAP_NPART_METHOD =
		"CENBDI_BDM_MEDICIONES_PARA_SAP_C_IDX_NPART";

	/** Formato de timestamp requerido por el gestor de quesry system */
	private static final String _QS_TIMESTAMP_FORMAT = "yyyy-MM-dd HH.mm.ss";
	
	/** Nombre de la clase gestionadora de archivos de recursos utilizado por estas excepciones*/
	private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	
	//Otras constantes
	/** This constant is in order to limit the maximum string length in SQL code. */
	private static final int _MAX_MEASUREMENTS_FOR_ARRAY = 100;
	
	/** Constante para identificar a aquellos puntos de medida SIN CALENDARIO. */
	private static final long _NO_CAL_MEASURES = 0;
	/** Constante para identificar a aquellos puntos de medida CON CALENDARIO Y CONTROL. */
	private static final long _CAL_CTRL_MEASURES = 1;
	
	//### Métodos públicos visiblees desde el exterior
	/**
	 * 
	 * <p><b>Description:</b><br> 
	 * 	This method retrieves daily readings for a given measures list and inside two given dates. It is used
	 * 	in SAP interface.
	 * </p> 
	 */
	public static ArrayList getReadingsForSAPAlarms(CenRqHeaderData stHeader,
													ArrayList lstMeasurements,
													Date dtIniDate,
													Date dtEndDate)
		throws CenBusinessRuleException {
		
		ArrayList lstResult = null;
		ArrayList lstBasicData = null;
		Date[] dtDatesList = null;
		ResourceBundle errorBundle = null;
		Log logInstance = null;
		
		
		//Obtener el cachero de logs
		logInstance = Log.getInstance();
		
		//Obtener el bundle para los mensajes
		errorBundle = ResourceBundle.getBundle(CenBdiSAPMethodsHelper._szBundleClassName,
												new Locale (stHeader.getLanguage().getLanguageCode(),
															stHeader.getCountry().getCountryCode()));
		
		try {
			//Realizar primero las comprobaciones por si hay parámetros nulos recibidos
			if ((dtIniDate == null) || (dtEndDate == null) || (lstMeasurements == null)) {
				CenBdiLogMonitor.businessError("Al menos una de las dos fechas de entrada es nula.");
				
				throw new CenBusinessRuleException(
							-100,
							CenBdiSAPMethodsHelper.CEN_ERR_CORRUPT_DATA,
							((CenBdiResourceBundle) errorBundle).getString(
										CenBdiSAPMethodsHelper.CEN_ERR_CORRUPT_DATA)
				);
			}
			
			//Validar los datos del CenRqHeaderData
			if (!stHeader.validateBasicQSInfo()) {
				CenBdiLogMonitor.businessError("La clase CenRqHeaderData pasada como parámetro no contiene toda la información necesaria.");
				
				throw new CenBusinessRuleException(
						-100,
						CenBdiSAPMethodsHelper.CEN_ERR_CORRUPT_DATA,
						((CenBdiResourceBundle) errorBundle).getString(
									CenBdiSAPMethodsHelper.CEN_ERR_CORRUPT_DATA)
					);
			}
			
			//Obtener la información básica de los puntos de medida recibidos por parámetros.
			//Dicha información debe contener el código del punto de medida, la partición a la que pertenece
			//y si tiene calendario asociado o no.
			lstBasicData = obtainSAPMeasurementsInfo(stHeader, lstMeasurements, errorBundle);
			
			//Obtener los intervalos de fechas en el que habrá que hacer la petición para cada punto de medida
			dtDatesList = CenDatesHelper.obtainMonthlyIntervals(stHeader, dtIniDate, dtEndDate);
			
			
			//Una vez se tiene la información básica de las mediciones y los intervalos de fecha,
			//comenzar con la obtención de las mediciones de cada una por separado.
			lstResult = retrieveSAPMeasureReadings(stHeader, lstBasicData, dtDatesList, errorBundle);
			
			return lstResult;

		}
		catch (RuntimeException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
					CenBdiSAPMethodsHelper.CEN_ERR_EXECUTING_METHOD,
					((CenBdiResourceBundle) errorBundle).getString(
					 				CenBdiSAPMethodsHelper.CEN_ERR_EXECUTING_METHOD));
		}
	}
	
	
	//### Métodos privados internos
	/**
	 * Método que obtiene una información básica de los puntos de medida de los que
	 * el método principal va a obtener las lecturas diarias.
	 * 
	 * @param stHeader Cabecera común de la petición.
	 * @param lstMeasurements	Lista de puntos de medida de la que obtener su información básica.
	 * @param errorBundle Puntero al "cachero de errores", el cual se encargará de proporcionar los mensajes al usuario.
	 * @return La lista con la información básica de cada punto de medida.
	 * @throws CenBusinessRuleException En caso de que ocurra algún error de acceso a base de datos durante
	 * 					el proceso de obtención de los datos básicos.
	 */
	private static ArrayList obtainSAPMeasurementsInfo(CenRqHeaderData stHeader,
														ArrayList lstMeasurements,
														ResourceBundle errorBundle) 
		throws CenBusinessRuleException {
		GcqsQuerySystem querySystem = null;
		ResultSet rsetObtained = null;
		Vector vArgumentsList = null;
		Vector vArgumentsQuery = null;
		int iNumMeasurements = 0;
		StringBuffer szMeasurementList = null;
		InlineCenBdiSAPMeasureBasicInfoData stTempMeasureData = null;
		ArrayList lstResult = null;
		Log logInstance = null;
		// The query is called in batches of at most _MAX_MEASUREMENTS_FOR_ARRAY ids to keep the
		// argument string short. For 250 ids the calls cover 0-100, 100-200 and 200-250.
		int iTempMeasurePtr = 0;
		int iIniInterval = 0;
		int iEndInterval = CenBdiSAPMethodsHelper._MAX_MEASUREMENTS_FOR_ARRAY;

		
		
		//Instanciar todas las variables
		vArgumentsList = new Vector();
		vArgumentsQuery = new Vector();
		logInstance = Log.getInstance();
		
		iNumMeasurements = lstMeasurements.size();
		lstResult = new ArrayList(iNumMeasurements);
		
		// An empty list skips the loop and returns an empty result without touching the database.
		while (iIniInterval < iNumMeasurements) {
		
			try {
				
				if (iEndInterval > iNumMeasurements) {
					iEndInterval = iNumMeasurements;
				}
				
		    	//Construir los parámetros
		    	szMeasurementList = new StringBuffer("");
		    	
		    		//Inicializar primero los vectores
		    		vArgumentsList.clear();
		    		// The same two Vector instances are cleared and refilled for every batch. The
		    		// previous query system is already closed by the finally block before this
		    		// runs.
		    		vArgumentsQuery.clear();
		    		
		    		
		    		//Construir la cadena con la lista de ids de medidas
		    		//No es necesario comprobar el valor máximo a obtener. Si se ha llamado a este
		    		//método habrá que obtener medidas necesariamente, ya que si no se hubiese
		    		//llamado ni se hubiesen validado con anterioridad.
		    		for (iTempMeasurePtr = iIniInterval;
		    			 iTempMeasurePtr < iEndInterval;
		    			 iTempMeasurePtr++) {
		    			// Each id is left-padded with '0' to 10 characters and the ids are joined
		    			// with no separator, so "123" becomes "0000000123". Each element must be a
		    			// String or the cast throws ClassCastException. An id longer than 10
		    			// characters would upset the fixed width.
		    			szMeasurementList.append(StringHelper.padLeft((String)lstMeasurements.get(iTempMeasurePtr),
		    					10, '0'));
		    		}
		    		
		    		//Construir los parámetros
		    		vArgumentsQuery.addElement(szMeasurementList.toString());
		    		// The count of ids in this batch is sent with the joined string, so the query
		    		// knows how many 10-character codes it holds.
		    		vArgumentsQuery.addElement(Long.toString(iEndInterval-iIniInterval));
		    		
		    		vArgumentsList.addElement(vArgumentsQuery);
		    		
		    		//Crear el query system y establecer la conexión
		    		querySystem = new GcqsQuerySystem(CenBdiSAPMethodsHelper._QS_BASIC_MEASUREMENT_INFO_FOR_SAP_METHOD,
		    										  vArgumentsList,
		    										  stHeader.getUser().getId(),
														stHeader.getUser().getName(),
														stHeader.getProfile().getId(),
														stHeader.getLanguage().getLanguageCode(),
														stHeader.getCountry().getCountryCode());
		    		
		    		querySystem.setConnection(stHeader.getConn());
		    		
		    		//Ejecutar
		    		querySystem.execute();
		    		
		    		//Obtener el result set con los datos y añadirlos a la lista
		    		rsetObtained = querySystem.getResultSet(CenBdiSAPMethodsHelper._QS_BASIC_MEASUREMENT_INFO_FOR_SAP_METHOD);
		    		
		    		while (rsetObtained.next()) {
		    			stTempMeasureData = new InlineCenBdiSAPMeasureBasicInfoData();
		    			
		    			stTempMeasureData.setMeasurementCode(rsetObtained.getString(1));
		    			stTempMeasureData.setPartitionCode(rsetObtained.getString(2));
		    			stTempMeasureData.setCalendarFlag(rsetObtained.getString(3));
		    			
		    			lstResult.add(stTempMeasureData);
		    		}
		    		
		    	}
		    	catch(SQLException  e){
					throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
							CenBdiSAPMethodsHelper.CEN_ERR_OPERATING_DB,
							((CenBdiResourceBundle) errorBundle).getString(
									 CenBdiSAPMethodsHelper.CEN_ERR_OPERATING_DB));
				}
				catch(GcqsQuerySystemException  e){
					throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
							CenBdiSAPMethodsHelper.CEN_ERR_OPERATING_QSYSTEM,
							((CenBdiResourceBundle) errorBundle).getString(
									 CenBdiSAPMethodsHelper.CEN_ERR_OPERATING_QSYSTEM));
				}
				finally{
					try {
						if (rsetObtained != null){							
							rsetObtained.close();
							// Setting the references to null stops a later batch that fails before
							// reassigning them from closing the same objects twice. An exception
							// thrown here replaces any exception already in flight from the try
							// block.
							rsetObtained = null;
						}
						if (querySystem != null){
							querySystem.closeStatements();
							querySystem = null;
						}
					}
					catch (SQLException ex) {
						throw Exception_helper.convertToCenBusinessRuleException(ex,
								-100, 
								CenBdiSAPMethodsHelper.CEN_ERR_OPERATING_QSYSTEM,
								((CenBdiResourceBundle) errorBundle).getString(
										CenBdiSAPMethodsHelper.CEN_ERR_OPERATING_QSYSTEM));
					}
				}
				
				//Reinicializar valores del bucle
				iIniInterval += CenBdiSAPMethodsHelper._MAX_MEASUREMENTS_FOR_ARRAY;
				iEndInterval += CenBdiSAPMethodsHelper._MAX_MEASUREMENTS_FOR_ARRAY;
		}
		
		
		return lstResult;
	}

	
	/**
	 * Método que obtiene las mediciones de los puntos de medida recibidos por parámetros, ya con la información
	 * necesaria para llamar al QSystem y las fechas obtenidas.
	 * <p>Importante señalar que el método divide las medidas recibidas en dos grupos. El primero contiene aquellas
	 * medidas sin calendario y el segundo aquellas con calendario.
	 * Una vez dividido, se llama al método responsable de obtener las medidas de cada uno de un modo distinto, puesto
	 * que los Querys System que deben recibir deberán ser distintos.
	 * </p>
	 * @param stHeader	Cabecera común de la petición.
	 * @param lstBasicData Lista con los puntos de medida y su información básica.
	 * @param dtDatesList Lista con los intervalos de fecha obtenidos para las búsquedas.
	 * @param errorBundle Puntero al cachero de errores del método.
	 * @return La lista con todas las mediciones obtenidas.
	 * @throws CenBusinessRuleException En caso de que se produzca algún error al obtener los datos
	 * 		de las mediciones (condiciones de BD o del QSystem).
	 */
	private static ArrayList retrieveSAPMeasureReadings(CenRqHeaderData stHeader,
																ArrayList lstBasicData,
																Date[] dtDatesList,
																ResourceBundle errorBundle) 
		throws CenBusinessRuleException {
				
		ArrayList lstNoCalMeasures = null;
		ArrayList lstCalCtrlMeasures = null;
		ArrayList lstResult = null;
		InlineCenBdiSAPMeasureBasicInfoData stTempMeasureData = null;
		int iNumMeasurements = 0;
		int iPtr = 0;
		int iIniDatePtr = 0;
		// dtDatesList holds start/end pairs, so a chunk of 200 entries carries 100 intervals. For
		// 450 entries the chunks cover 0-200, 200-400 and 400-450.
		int iEndDatePtr = CenBdiSAPMethodsHelper._MAX_MEASUREMENTS_FOR_ARRAY * 2;
		Date[] dtTempDates = null;
		Log logInstance = null;
		
		
		//Instanciar
		logInstance = Log.getInstance();
		iNumMeasurements = lstBasicData.size();
		lstNoCalMeasures = new ArrayList(iNumMeasurements);
		lstCalCtrlMeasures = new ArrayList(iNumMeasurements);
		lstResult = new ArrayList(iNumMeasurements * dtDatesList.length);
		
		//Una vez se tienen los identificadores de las medidas y sus particiones, separar aquellas
		//que tienen calendario de aquellas que no.
		for (iPtr = 0 ; iPtr < iNumMeasurements ; iPtr++){
			stTempMeasureData = (InlineCenBdiSAPMeasureBasicInfoData) lstBasicData.get(iPtr);
			
			// Only the exact flag "N" counts as no calendar; every other value goes to the
			// calendar group. A row with a NULL flag leaves the field null, so equals throws
			// NullPointerException. The public entry method catches it as a RuntimeException and
			// converts it.
			if(stTempMeasureData.getCalendarFlag().equals("N")){
				lstNoCalMeasures.add(stTempMeasureData);
			}
			else{
				lstCalCtrlMeasures.add(stTempMeasureData);
			}
		}

		//Una vez divididas, llamar al método de obtención de medidas
		
		//Dividir también la obtención de fechas de entrada a la petición en tramos de las fechas máximas
		iIniDatePtr = 0;
		iEndDatePtr = CenBdiSAPMethodsHelper._MAX_MEASUREMENTS_FOR_ARRAY * 2;
		
		while (iIniDatePtr < dtDatesList.length){
			if (iEndDatePtr > dtDatesList.length) {
				iEndDatePtr = dtDatesList.length;
			}
			
			dtTempDates = new Date[(iEndDatePtr - iIniDatePtr)];
			// Each chunk is copied into its own array because callRetrieveSAPReadingsQuery walks
			// the whole array it receives.
			System.arraycopy(dtDatesList, iIniDatePtr, dtTempDates, 0, (iEndDatePtr - iIniDatePtr));

			// Both groups are queried for every date chunk, so the result holds no-calendar
			// readings first and then calendar readings, chunk by chunk. Callers that need a
			// specific order sort afterwards.
			lstResult.addAll(callRetrieveSAPReadingsQuery(stHeader, lstNoCalMeasures, dtTempDates,
					CenBdiSAPMethodsHelper._NO_CAL_MEASURES, errorBundle));
			
			lstResult.addAll(callRetrieveSAPReadingsQuery(stHeader, lstCalCtrlMeasures, dtTempDates,
					CenBdiSAPMethodsHelper._CAL_CTRL_MEASURES, errorBundle));
			
			dtTempDates = null;
			iIniDatePtr += (CenBdiSAPMethodsHelper._MAX_MEASUREMENTS_FOR_ARRAY * 2);
			iEndDatePtr += (CenBdiSAPMethodsHelper._MAX_MEASUREMENTS_FOR_ARRAY * 2);
		}
		
		return lstResult;
	}

	
	
	/**
	 * Método que, a través del Quesry System asociado, obtiene las lecturas para las mediciones
	 * recibidas. Es importante apuntar que las recibe separadas en un grupo de medidas sin cálculos
	 * y otro con ellos. Esto es debido a que son diferentes procedimientos de búsqueda los que debe
	 * realizar el Query System para cada uno de los dos grupos.
	 * 
	 * @param stHeader Cabecera común de la petición.
	 * @param lstBasicData	Lista de datos de los puntos de medida recibidos.
	 * @param dtDatesList	Lista con los intervalos de fechas entre las que se buscan.
	 * @param lMeasuresType Flag que indica si las medidas recibdias tienen (<code>CenBdiSAPMethodsHelper._CAL_CTRL_MEASURES</code>)
	 * 					o no (<code>CenBdiSAPMethodsHelper._NO_CAL_MEASURES</code>) cálculos y/o programaciones asociadas.
	 * @param errorBundle Puntero al cachero de errores del método.
	 * @return La lista con todas las lecturas obtenidas para los puntos de medida dados.
	 * @throws CenBusinessRuleException En caso de que se produzca algún error al obtener los datos
	 * 				de las mediciones (condiciones de BD o del QSystem).
	 */
	private static ArrayList callRetrieveSAPReadingsQuery(CenRqHeaderData stHeader,
														  ArrayList lstBasicData,
														  Date[] dtDatesList,
														  long lMeasuresType,
														  ResourceBundle errorBundle) 
		throws CenBusinessRuleException {
		
		GcqsQuerySystem querySystem = null;
		ResultSet rsetObtained = null;
		Vector vArgumentsList = null;
		Vector vArgumentsQuery = null;
		Vector vMethodResult = null;
		SimpleDateFormat fmtQuerySystem = null;
		ArrayList lstResult = null;
		InlineCenBdiSAPMeasureBasicInfoData stTempMeasureData = null;
		int iNumMeasurements = 0;
		String szQueryName = null;
		CenBdiReadingsForSAPAlarmsData stTempReadingData = null;
		double dTempValue = 0.0;
		StringBuffer szIniDatesList = null;
		StringBuffer szEndDatesList = null;
		int iPtr = 0;
		int iIniInterval = 0;
		int iEndInterval = CenBdiSAPMethodsHelper._MAX_MEASUREMENTS_FOR_ARRAY;
		StringBuffer szMeasuresCodes = null;
		StringBuffer szPartCodes = null;
		int iMeasuresForCall = 0;
		int iDatePtr = 0;
		int iNumDates = 0;
		Log logInstance = null;
		boolean bMesesAnt = false;
		
		//Inicializar
		vArgumentsList = new Vector();
		vArgumentsQuery = new Vector();
		vMethodResult = new Vector();
		// The pattern uses dots between hour, minute and second, as the query system expects.
		fmtQuerySystem = new SimpleDateFormat(CenBdiSAPMethodsHelper._QS_TIMESTAMP_FORMAT);
		// The date strings are built once, outside the batch loop, and sent unchanged with every
		// measurement batch.
		szIniDatesList = new StringBuffer("");
		szEndDatesList = new StringBuffer("");
		logInstance = Log.getInstance();
		
		//Una vez se tiene la separación entre aquellas medidas con y sin cálculos, comenzar la
		//obtención de los datos de querys system con ellas
		iNumMeasurements = lstBasicData.size();
		lstResult = new ArrayList(iNumMeasurements * dtDatesList.length);
		
		//Se deben pasar al query system las fechas en cada tramo, por lo que habrá comenzar por
		//incluirlas en los buffers.
		for (iDatePtr = 0 ; iDatePtr < dtDatesList.length ; iDatePtr+=2) {
			// Every formatted date is 19 characters and the values are joined with no separator.
			// iNumDates is the pair count, so the query can split the strings by fixed width. For
			// 3 intervals each list is 57 characters and iNumDates is 3.
			szIniDatesList.append(fmtQuerySystem.format(dtDatesList[iDatePtr]));
			szEndDatesList.append(fmtQuerySystem.format(dtDatesList[iDatePtr+1]));
			iNumDates++;
		}

		
		// An empty group, for example when no measurement has a calendar, skips this loop and
		// returns an empty list.
		while (iIniInterval < iNumMeasurements) {
			
			try {
				
				if (iEndInterval > iNumMeasurements) {
					iEndInterval = iNumMeasurements;
				}
				
		    	//Construir los parámetros
		    	szMeasuresCodes = new StringBuffer("");
		    	szPartCodes = new StringBuffer("");
				
		    		//Inicializar primero los vectores
		    		vArgumentsList.clear();
		    		vArgumentsQuery.clear();
		    		
		    		
		    		//Incluir los ids de las medidas y los ids de partición
		    		//Construir el número de medidas que pasan en esta llamada y el número de fechas.
		    		for (iPtr = iIniInterval;
		    			 iPtr < iEndInterval;
		    			 iPtr++) {
		    			stTempMeasureData = (InlineCenBdiSAPMeasureBasicInfoData) lstBasicData.get(iPtr);
	    				szMeasuresCodes.append(stTempMeasureData.getMeasurementCode());
	    				szPartCodes.append(stTempMeasureData.getPartitionCode());
		    			
		    		}
		    		
		    		//Incluir los parámetros restantes.
		    		iMeasuresForCall = (iEndInterval - iIniInterval);
		    		
		    		// Partition codes go first, then measurement codes, then their count, then
		    		// start dates, end dates and their count. The order must match the argument
		    		// order the query expects.
		    		vArgumentsQuery.addElement(szPartCodes.toString());
		    		vArgumentsQuery.addElement(szMeasuresCodes.toString());
		    		vArgumentsQuery.addElement(Integer.toString(iMeasuresForCall));
		    		vArgumentsQuery.addElement(szIniDatesList.toString());
		    		vArgumentsQuery.addElement(szEndDatesList.toString());
		    		vArgumentsQuery.addElement(Integer.toString(iNumDates));
		    		
		    		vArgumentsList.addElement(vArgumentsQuery);
		    		
		    		//Determinar el Query System a llamar
		    		bMesesAnt = CenBdiShared.getSapAlarmasOldValues();
		    		if (!bMesesAnt) {
			    		if (lMeasuresType == CenBdiSAPMethodsHelper._CAL_CTRL_MEASURES) {
			    			szQueryName = CenBdiSAPMethodsHelper._QS_CAL_CTRL_MEASURE_READINGS_FOR_SAP_METHOD;
			    		}
			    		else if (lMeasuresType == CenBdiSAPMethodsHelper._NO_CAL_MEASURES) {
			    			szQueryName = CenBdiSAPMethodsHelper._QS_NO_CAL_MEASURE_READINGS_FOR_SAP_METHOD;
			    		}
		    		}else{		    		
			    		if (lMeasuresType == CenBdiSAPMethodsHelper._CAL_CTRL_MEASURES) {
			    			szQueryName = CenBdiSAPMethodsHelper._QS_CAL_CTRL_MEASURE_READINGS_FOR_SAP_NPART_METHOD;
			    		}
			    		else if (lMeasuresType == CenBdiSAPMethodsHelper._NO_CAL_MEASURES) {
			    			szQueryName = CenBdiSAPMethodsHelper._QS_NO_CAL_MEASURE_READINGS_FOR_SAP_NPART_METHOD;
			    		}
		    		}
		    		
		    		//Crear el query system y establecer la conexión
		    		querySystem = new GcqsQuerySystem(szQueryName,
		    										  vArgumentsList,
		    										  stHeader.getUser().getId(),
		    										  stHeader.getUser().getName(),
		    										  stHeader.getProfile().getId(),
		    										  stHeader.getLanguage().getLanguageCode(),
		    										  stHeader.getCountry().getCountryCode());
		    		
		    		querySystem.setConnection(stHeader.getConn());
		    		
		    		//Ejecutar
		    		querySystem.execute();
		    		
		    		//Obtener el result set con los datos y añadirlos a la lista
		    		rsetObtained = querySystem.getResultSet(szQueryName);
		    		
		    		while (rsetObtained.next()) {
		    			stTempReadingData = new CenBdiReadingsForSAPAlarmsData();
		    			
		    			//El código del punto de medida
		    			stTempReadingData.setMeasureCode(rsetObtained.getLong(2));
		    			
		    			//La fecha en que ha leído
		    			stTempReadingData.setMeasureDate(rsetObtained.getTimestamp(3));
		    			
		    			//El valor leído
		    			dTempValue = rsetObtained.getDouble(4);
		    			// getDouble returns 0.0 for SQL NULL, so the setter is called only when
		    			// the column held a value. This keeps a missing reading from becoming
		    			// zero.
		    			if (!rsetObtained.wasNull()) {
		    				stTempReadingData.setReadingValue(dTempValue);
		    			}
		    			
		    			//El valor promedio
		    			dTempValue = rsetObtained.getDouble(5);
		    			if (!rsetObtained.wasNull()) {
		    				stTempReadingData.setAverageReading(dTempValue);
		    			}
		    			
		    			//El valor previo
		    			dTempValue = rsetObtained.getDouble(6);
		    			if (!rsetObtained.wasNull()) {
		    				stTempReadingData.setPreviousReading(dTempValue);
		    			}
		    			
		    			//La fecha de la medición previa
		    			Timestamp tsTempDate = rsetObtained.getTimestamp(7);
		    			if (!rsetObtained.wasNull()) {
		    				stTempReadingData.setPreviousMeasureDate(
	    							tsTempDate);
		    			}
		    			
		    			//El código del período leído (en caso de que tenga calendario asociado
		    			long lTempPeriodo = rsetObtained.getLong(8);
		    			if (!rsetObtained.wasNull()) {
		    				stTempReadingData.setPeriodoCode(lTempPeriodo);
		    			}
		    			
		    			//Añadir a la lista
		    			lstResult.add(stTempReadingData);
		    		}
		    		
		    	}
		    	catch(SQLException  e){
		    		// The error is logged with its original text before conversion, since the
		    		// converted exception carries only the bundle message.
		    		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                            		  "]: Error [" + e.toString() + "]");
					throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
							CenBdiSAPMethodsHelper.CEN_ERR_OPERATING_DB,
							((CenBdiResourceBundle) errorBundle).getString(
									 CenBdiSAPMethodsHelper.CEN_ERR_OPERATING_DB));
				}
				catch(GcqsQuerySystemException  e){
					logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                					  "]: Error [" + e.toString() + "]");
					throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
							CenBdiSAPMethodsHelper.CEN_ERR_OPERATING_QSYSTEM,
							((CenBdiResourceBundle) errorBundle).getString(
									 CenBdiSAPMethodsHelper.CEN_ERR_OPERATING_QSYSTEM));
				}
				finally{
					try {
						if (rsetObtained != null){							
							rsetObtained.close();
							rsetObtained = null;
						}
						if (querySystem != null){
							querySystem.closeStatements();
							querySystem = null;
						}
					}
					catch (SQLException ex) {
						logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
								  		  "]: Error al cerrar el query system [" + ex.toString() + "]");
						throw Exception_helper.convertToCenBusinessRuleException(ex,
								-100, 
								CenBdiSAPMethodsHelper.CEN_ERR_OPERATING_QSYSTEM,
								((CenBdiResourceBundle) errorBundle).getString(
										CenBdiSAPMethodsHelper.CEN_ERR_OPERATING_QSYSTEM));
					}
				}
				
				//Reinicializar valores del bucle
				iIniInterval += CenBdiSAPMethodsHelper._MAX_MEASUREMENTS_FOR_ARRAY;
				iEndInterval += CenBdiSAPMethodsHelper._MAX_MEASUREMENTS_FOR_ARRAY;
		}
		
		return lstResult;
	}
	
	
	/** 
	 * Método que ordena una lista que contiene objetos de tipo CenBdiReadingsForSAPAlarmsData
	 * 
	 * @param stHeader Cabecera común de la petición
	 * @param lstValuesData Contiene una lista de objetos de tipo CenBdiReadingsForSAPAlarmsData
	 * @throws CenBusinessRuleException Si la lista contiene objetos que no se pueden comparar
	 */
	public static void sortReadingsForSAPDataList(CenRqHeaderData stHeader, List lstValuesData) 
		throws CenBusinessRuleException {
		CenBdiReadingsForSAPAlarmsDataComparator objComparator = null;
		ResourceBundle errorBundle = null;
		Log logInstance = null;
	
		//Instanciar las clases, el comparador, el cachero de errores y el sistema de logs
		objComparator = new CenBdiReadingsForSAPAlarmsDataComparator();
		logInstance = Log.getInstance();
		errorBundle = ResourceBundle.getBundle(CenBdiSAPMethodsHelper._szBundleClassName,
												new Locale (stHeader.getLanguage().getLanguageCode(),
															stHeader.getCountry().getCountryCode()));
		
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
			                	  "]: Comienzo del método orderValuesDataList"); 

		try {
			//Ordenar la lista
			Collections.sort(lstValuesData, objComparator);
		}
		catch (ClassCastException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
				              "]: Error [" + e.toString() + "]");
			throw new CenBusinessRuleException(
						-100,
						CenBdiSAPMethodsHelper.CEN_ERR_BAD_CLASS_OBJECTS,
						((CenBdiResourceBundle) errorBundle).getString(
									CenBdiSAPMethodsHelper.CEN_ERR_BAD_CLASS_OBJECTS));
		}
		
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                		  "]: Listas ordenadas");
	}
	
	
	//### Clases privadas internas
	/**
	 * Clase utilizada para almacenar la información necesaria para cada una de las medidas leídas.
	 * Esta información consiste en el código fijo de cada punto de medida, el código de su partición
	 * y un indicador de si tiene calendario o no asociado.
	 * 
	 * Como se accederá frecuentemente desde el método principal para acceder a los datos, se convierte
	 * núnicamente en una clase contenedora de información, sin comprobaciones.
	 * 
	 */
	private static class InlineCenBdiSAPMeasureBasicInfoData {
		//Datos miembro de la clase
		private String _szMeasurementCode = null;
		private boolean _bMeasurementCodeNull = true;
		private String _szPartitionCode = null;
		private boolean _bPartitionCodeNull = true;
		private String _szCalendarFlag = null;
		private boolean _bCalendarFlagNull = true;
		
		//### Constructor por defecto
		public InlineCenBdiSAPMeasureBasicInfoData() {
			
		}

		
		//### Métodos públicos
		//Mñetodos setter
		public void setMeasurementCode(String szData) {
			if (szData != null) {
				_szMeasurementCode = szData;
				_bMeasurementCodeNull = false;
			}
		}
		
		public void setPartitionCode(String szData) {
			if (szData != null) {
				_szPartitionCode = szData;
				_bPartitionCodeNull = false;
			}
		}
		
		public void setCalendarFlag(String szData) {
			if (szData != null) {
				_szCalendarFlag = szData;
				_bCalendarFlagNull = false;
			}
		}
		
		//Métodos getter
		public String getMeasurementCode() {
			return _szMeasurementCode;
		}
		
		public String getPartitionCode() {
			return _szPartitionCode;
		}
		
		public String getCalendarFlag() {
			return _szCalendarFlag;
		}

		//Métodos IsNull
		public boolean getMeasurementCodeIsNull() {
			return _bMeasurementCodeNull;
		}
		
		public boolean getPartitionCodeIsNull() {
			return _bPartitionCodeNull;
		}
		
		public boolean getCalendarFlagIsNull() {
			return _bCalendarFlagNull;
		}
		
		//Métodos de inicialización del objeto
		public void initMeasurementCode() {
			_szMeasurementCode = null;
			_bMeasurementCodeNull = true;
		}
		
		public void initPartitionCode() {
			_szPartitionCode = null;
			_bPartitionCodeNull = true;
		}
		
		public void initCalendarFlag() {
			_szCalendarFlag = null;
			_bCalendarFlagNull = true;
		}
		
		/**
		 * This resets all three fields to the same state as a new instance.
		 */
		public void initAll() {
			_szMeasurementCode = null;
			_bMeasurementCodeNull = true;
			_szPartitionCode = null;
			_bPartitionCodeNull = true;
			_szCalendarFlag = null;
			_bCalendarFlagNull = true;
		}
		
	
	}
	
}
