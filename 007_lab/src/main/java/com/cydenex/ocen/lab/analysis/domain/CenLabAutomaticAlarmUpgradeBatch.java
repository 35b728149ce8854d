package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulaStringHelper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSampleTask;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSamples;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTasksAnalysis;
import com.cydenex.ocen.lab.common.domain.CenLabBatchProcessInterface;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.lab.mnto.persistence.CenlabRangeAnalysisParam;
import com.cydenex.ocen.lab.mnto.persistence.CenlabTypeSample;
import com.cydenex.ocen.lab.mnto.persistence.CenlabTypeSampleParam;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
*Paquete:        com.cydenex.ocen.lab.analysis.domain<br>
*Clase:	CenLabAutomaticAlarmUpgradeBatch  <br>
*================
* Proceso que actualiza las alarmas automáticamente
*/
public  class CenLabAutomaticAlarmUpgradeBatch
            extends CenLabBatchProcessInterface {


	/** 
	* Retorna los valores de las variables del objeto
	* 
	* @return Los valores de las variables del objeto serializadas
	* 
	*/
	public String toString() {
		// Serializes the object's fields through ObjectAnalyzer, so the output changes whenever
		// fields are added or removed.
		return ObjectAnalyzer.toString(this,false,true);
	}

	/**
		* Ejecuta el bacth de actualizacion de alarmas
		* 
		* @param args          Argumentos del metodo de inicializacion del bacth                          
		* 
		*/
	public void start(String[] args) {
		start();
	}

	/**
		* Metodo executor de la prueba
		* 
		* @param args          Argumentos de entrada                          
		* 
		*/
	public static void main(String[] args) {
		CenLabAutomaticAlarmUpgradeBatch batch = new CenLabAutomaticAlarmUpgradeBatch();
		batch.start();
	}

	/**
		* Metodo ejecutor del bacth de actualizacion de alarmas
		* 
		* 
	*/
	public void start() {
		Log  log = Log.getInstance();
		try {
			// The monitor execution is opened first, so every exit path below can close it as OK
			// or NOK.
			CenBdiLogMonitor.initExecution("OCENLAAA");
			automaticAlarmUpdate( log);
			// Reached only when the whole update finished without an exception. Any failure,
			// including a bad central code, goes to endExecutionNOK instead.
			CenBdiLogMonitor.endExecutionOK();
		} catch (Exception e) {
			e.printStackTrace();
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
		} finally {
			// The log is dumped whether the run succeeded or failed.
			log.dump();
		}
	}

	/**
		* El metodo hace un update a la tabla CENLAB_RANGE_ANALYSIS_PARAM calculando sus limites de acuerdo a los valores de los parametros de muestra encontrados para dicho
		* 
		* 
		* @param log Objeto con la implementacion de una bitacora                          
		* 
		* @throws Exception
	*/
	private void automaticAlarmUpdate(Log log) throws Exception {
		log.trace("INIT automaticAlarmUpdate");
		Pool dbPool = null;
		Connection conn = null;
		long codCentral = 0;
		String strCentrals = "";
		String nValues = "0";

		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcenlab", getClass().getName());
			// Autocommit is turned off before any range is updated, so all updates of the run
			// share this connection's transaction.
			conn.setAutoCommit(false);
			//Se obtiene el usuario administrador del proceso batch
			String sPathProperties =  getPathProperties();
			CenRqHeaderData request = getRequest(conn, sPathProperties);
			// The batch does nothing unless the constant is exactly "S". Any other value, or none,
			// skips every central.
			if ("S".equals(CenLabShared.getCteValue("BATCH_AUTOMATIC_ALARM_UPGRADE"))){
				nValues = CenLabShared.getCteValue("N_LAST_VALUES_AUTOMATIC_ALARM");
				strCentrals = CenLabShared.getCteValue("CENTRALS_BATCH_AUTOMATIC_ALARM");
				// Central codes are comma separated. Each token must be a plain number, because a
				// space or letter makes parseLong throw and stops the remaining centrals.
				StringTokenizer sbufCentrals = new StringTokenizer(strCentrals, ",");
				while (sbufCentrals.hasMoreTokens ()){
					codCentral = Long.parseLong(sbufCentrals.nextToken());
					// The caches are rebuilt for each central, so cached properties and values never
					// carry over from one central to the next.
					hIdSamplehProSample = new HashMap<Long, Map>();
					hIdTyeSampleListLastValuesParam = new HashMap<Long, List>() ;
					log.trace("Inicio actualizar alarmas de la central " + codCentral);
					automaticAlarmUpdate(conn, codCentral, Long.parseLong(nValues), request.getUser().getId(),request);
					log.trace("Fin actualizar alarmas de la central " + codCentral);
				}
			}
		} catch (BusinessRuleException e) {
			CenBdiLogMonitor.criticalError("Error Actualización Automática Alarmas :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]");
			throw e;
		} finally {
			dbPool.freeConnection("dbcenlab",getClass().getName(),conn);
			conn = null;
		}
		log.trace("END automaticAlarmUpdate");
	}

	/*
		* Genera el header de informacion necesaria para gestionar las llamadas a los metodos de calculo de alarma
		* @param Connection con                          
		* @param String sPathProperties
		* @return CenRqHeaderData
	*/
	public CenRqHeaderData getRequest (Connection conn, String sPathProperties) throws SQLException{
		String strLoginName = "", strCountry = "", strLanguage = "", profileId = "";

		// All four properties are read from the batch's properties node. profileId must be
		// numeric, or parseLong fails before any central is processed.
		strLoginName = Properties_helper.getPropertyFromNode(sPathProperties, "loginName");
		strCountry = Properties_helper.getPropertyFromNode(sPathProperties, "countryCode");
		strLanguage = Properties_helper.getPropertyFromNode(sPathProperties,"languageCode");
		profileId = Properties_helper.getPropertyFromNode(sPathProperties,"profileId");
		// The user id is 0 when no user has this login name.
		long batchUserID = getUser(conn, strLoginName);
		User user = new User();
		user.setId(batchUserID);
		user.setName(strLoginName);
		Country country = new Country();
		country.setCountryCode(strCountry);
		Language language = new Language();
		language.setLanguageCode(strLanguage);
		Profile profile = new Profile();
		profile.setId(Long.parseLong(profileId));
		// Error messages are resolved in the locale built from the configured language and country
		// codes.
		ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenLabResourceBundle",new Locale(language.getLanguageCode(), country.getCountryCode()));
		CenRqHeaderData request = new CenRqHeaderData();
		request.setConn(conn);
		request.setCountry(country);
		request.setLanguage(language);
		request.setProfile(profile);
		request.setUser(user);
		request.setErrBundle(errorBundle);
		return request;
	}


	/*
		* Realiza el calculo de alarma para todos los examenes que se relacionan con parámetros de muestra y rangos definidos 
		* 
		* @param Connection con                          
		* @param long codCentral
		* @param long nValues
		* @param long idUser
		* @param CenRqHeaderData rqHeader
		* @exception Exception
	*/
	private void automaticAlarmUpdate(Connection conn, long codCentral, long nValues, long idUser, CenRqHeaderData rqHeader) 
						throws Exception{
		CenlabTypeSampleParam labTypeSampleParam = null;
		CenlabTypeSample labTypeSample = null;
		List listValues = null;
		List listLimits = null;
		List listParam = null;
		List listRange = null;
		CenlabRangeAnalysisParam labRange = null;
		List listAnalysisLimit= new ArrayList();
		Log.getInstance().trace("automaticAlarmUpdate INICIO");
		
		// Type samples of the central are selected, excluding those whose source type equals the
		// shared pattern.
		String strWhere = "ID_SECUENCIAL_ELEMENTS = " + codCentral  +  " AND COD_TYPE_SOURCE" +
	" <> '" + CenLabShared.getTypeSourcePatter() + "'";
		Log.getInstance().trace("CenlabTypeSample.search = " + strWhere);
		List listTypeSample = CenlabTypeSample.search(conn, strWhere,"");
		Log.getInstance().trace("listTypeSample size = " + listTypeSample.size());
		for (int i = 0 ; i < listTypeSample.size(); i++){
			labTypeSample = (CenlabTypeSample)listTypeSample.get(i);
			strWhere = "ID_TYPE_SAMPLE = " + labTypeSample.getIdTypeSample();
			listParam = CenlabTypeSampleParam.search(conn, strWhere,"");
			Log.getInstance().trace("CenlabTypeSampleParam.search = " + strWhere);
			Log.getInstance().trace("listParam size = " + listParam.size());
			for (int j = 0; j < listParam.size(); j++){
				labTypeSampleParam = (CenlabTypeSampleParam)listParam.get(j);
				// Last values are cached by type sample parameter id, so each parameter of a type
				// sample is processed once.
				if (!hIdTyeSampleListLastValuesParam.containsKey(labTypeSampleParam.getIdTypeSampleParam()) ){
					// Each entry returned is [value, quantity, sample id], at most 100 rows.
					listValues = getLastValuesParam(conn, labTypeSampleParam.getIdTypeSample(), labTypeSampleParam.getIdParameter() , 100, rqHeader);
					hIdTyeSampleListLastValuesParam.put(labTypeSampleParam.getIdTypeSampleParam(), listValues);
					listRange = CenlabRangeAnalysisParam.search(conn, "ID_TYPE_SAMPLE_PARAM = " + 
							labTypeSampleParam.getIdTypeSampleParam(),"");
					Log.getInstance().trace("CenlabRangeAnalysisParam.search = " + strWhere);
					Log.getInstance().trace("listRange size = " + listRange.size());
					for (int k= 0; k < listRange.size(); k++){
						labRange = (CenlabRangeAnalysisParam)listRange.get(k);
						// Each range filters the cached values with its own formula, then its
						// limits are recalculated and written back.
						listAnalysisLimit = getAnalysisOfLimit(conn, listValues, labRange, nValues, rqHeader.getErrBundle());
						listLimits = calculateLimits(listAnalysisLimit);
						updateLimits(conn,labRange, listLimits, idUser);
					}
				}
			}
		}
		Log.getInstance().trace("automaticAlarmUpdate FIN");
	}

	/*
		* Retorna los valores numericos de resultados que se aplica la formula de alarma
		* 
		* @param Connection conn                          
		* @param List listValues
		* @param CenlabRangeAnalysisParam labRange
		* @param long nLastValues
		* @param  ResourceBundle errorBundle
		* @exception SQLException, CenBusinessRuleException
		* @return List
	*/
	private List getAnalysisOfLimit(Connection conn, List listValues,CenlabRangeAnalysisParam labRange, long nLastValues, ResourceBundle errorBundle) throws SQLException, CenBusinessRuleException{
		List listAnalysisLimit = new ArrayList();
		long nValuesFind = 0;
		List listValueAnalysis = new ArrayList();
		long idSample =0;
		CenlabSamples labSamples= null;
		Log.getInstance().trace("getAnalysisOfLimit INICIO");
	    // Sample properties are built once per sample id and reused for every range through
	    // hIdSamplehProSample.
	    Map hProSample = new Hashtable();
		Log.getInstance().trace("getAnalysisOfLimit [listValues SIZE] = " + listValues.size());
		for (int i = 0; i < listValues.size(); i++){
			listValueAnalysis = (List)listValues.get(i);
			// Index 2 of each value entry holds the sample id as a Long, as built in
			// getLastValuesParam.
			idSample = ((Long)listValueAnalysis.get(2)).longValue();
			labSamples = CenlabSamples.read(conn, idSample);
			// Values whose sample cannot be read are skipped and do not count toward the limit.
			if (labSamples != null){
				if (!hIdSamplehProSample.containsKey(idSample)){
					hProSample = CenLabResultAnalysisSelectService.getPropertySample(labSamples, conn, errorBundle);
					hIdSamplehProSample.put(idSample,hProSample);
				} else {
					hProSample = hIdSamplehProSample.get(idSample);
				}
				if(applyLimit(conn, labRange, hProSample)){
					 listAnalysisLimit.add(listValueAnalysis);
					 nValuesFind ++;
					 // With nLastValues of 0 the counter is already 1 at this check, so it never
					 // matches and every matching value is kept.
					 if (nValuesFind == nLastValues){
					 	 break;
					 }
				}
			}
		}
		Log.getInstance().trace("getAnalysisOfLimit FIN");
		return listAnalysisLimit;
	}

	/*
		* Actualiza los los limites del rango que se le aplicó el calculo de alarmas
		* 
		* @param Connection conn                          
		* @param CenlabRangeAnalysisParam labRange
		* @param List listLimits
		* @param long idUser
		* @exception SQLException, GcgcCorruptedRegisterException
	*/
	private void updateLimits(Connection conn, CenlabRangeAnalysisParam labRange, List listLimits, long idUser) throws SQLException, GcgcCorruptedRegisterException{
		Log.getInstance().trace("updateLimits INICIO");
		// Index 0, the arithmetic mean, is not stored. Indexes 1 to 6 follow the order in which
		// calculateLimits builds its list.
		double mediaPonde =((Double)listLimits.get(1)).doubleValue();
		double desvioTipico = ((Double)listLimits.get(2)).doubleValue();
		double limitInf = ((Double)listLimits.get(3)).doubleValue();
		double limitSup = ((Double)listLimits.get(4)).doubleValue();
		double minimo = ((Double)listLimits.get(5)).doubleValue();
		double maximo = ((Double)listLimits.get(6)).doubleValue();
		Date dToday = new Date(new java.util.Date().getTime());
		if (labRange != null){
			labRange.setLowerLimit(limitInf);
			labRange.setUpperLimit(limitSup);
			labRange.setUpdateUser(String.valueOf(idUser));
			labRange.setUpdateProgram("CenLabAutomaticAlarmUpgradeBatch");
			labRange.setUpdateDateExtended(dToday);
			labRange.setMinimum(minimo);
			labRange.setMaximum(maximo);
			labRange.setWeightedAverage(mediaPonde);
			labRange.setStandardDeviation(desvioTipico);
			labRange.update(conn);
		}
		Log.getInstance().trace("updateLimits FIN");
	}

	/*  Evalua si los valores de los parametros de resultado de muestra estan dentro del rango de calculo para obtener el alarma autmaticamente
		* 
		* @param Connection conn                          
		* @param CenlabRangeAnalysisParam labRange
		* @param Map hProSample
		* @return boolean
		* @exception CenBusinessRuleException, SQLException
	*/
	private boolean applyLimit(Connection conn, CenlabRangeAnalysisParam labRange, Map hProSample) throws CenBusinessRuleException, SQLException{
		boolean apply = false;
		String strExpr = "";
		// A range without a formula code never accepts a value. It then gets an empty list, and
		// its limits are written as zeros.
		if (!labRange.isNullCodFor()){
			strExpr =CenBdiBdmEFFormulaStringHelper.readFormExpresion(labRange.getCodFor(),conn);
			Double ldReturn =(Double) CenBdiBdmEFFormulaStringHelper.evaluateExpression(strExpr,hProSample);
			// The result is truncated, so any value from 1.0 up to but not including 2.0 counts as
			// a match.
			if (ldReturn.longValue() == 1){
				apply = true;
			}
		}
		return apply;
	}

	/*
		* Calculo los limites para el rango de calculo
		* 
		* @param List listLastValues
		* @return List 
	*/
	 private List calculateLimits(List listLastValues){
	 	List listReturn = new ArrayList();
	 	long numValues = 0;
	 	List listValue = new ArrayList();
	 	// The minimum starts at a sentinel and is reset to 0 if no value lowered it.
	 	double minimo = 9999999, maximo =  0, limiteSup = 0, limiteInf =0, mediaPond =0, mediaArit = 0, desviacionTipi = 0,sumValues = 0, 
	 		sumCantidad = 0, sumCantPorValor = 0; 
	 	Log.getInstance().trace("calculateLimits INICIO  [listLastValues size] = " + listLastValues.size());
		for (int i =0; i < listLastValues.size(); i++){
		 	listValue = (List)listLastValues.get(i);
		 	if ( listValue.get(0) != null){
		 		sumValues += ((Double)listValue.get(0)).doubleValue();
		 		numValues ++;
		 		if (((Double)listValue.get(0)).doubleValue() < minimo){
		 			minimo = ((Double)listValue.get(0)).doubleValue();
		 		}
		 		if (((Double)listValue.get(0)).doubleValue() > maximo){
		 			maximo = ((Double)listValue.get(0)).doubleValue();
		 		}
		 	}
		 	// Weighting needs both value and quantity. Entries with a quantity of 0 add nothing to
		 	// either sum.
		 	if ( listValue.get(1) != null && listValue.get(0) != null){
		 		sumCantidad += ((Double)listValue.get(1)).doubleValue();
		 		sumCantPorValor += ((Double)listValue.get(0)).doubleValue() * ((Double)listValue.get(1)).doubleValue();
		 	}
		 }
		if (sumValues != 0 && numValues != 0){
			mediaArit = sumValues / numValues;
		}
		// If no quantities were found, the weighted average stays 0 and no division by zero
		// occurs.
		if (sumCantPorValor != 0 && sumCantidad != 0){
			mediaPond = sumCantPorValor / sumCantidad;
		}
		//Desviacion tipica de todos los valores encontrados
		double value =0;
		numValues = 0;
		sumValues = 0;
		Log.getInstance().trace("[listLastValues size] = " +listLastValues.size());
		for (int i =0; i < listLastValues.size(); i++){
		 	listValue = (List)listLastValues.get(i);
		 	if ( listValue.get(0) != null){
		 		value = ((Double)listValue.get(0)).doubleValue() - mediaArit;
		 		sumValues += value * value;
		 		numValues ++;
		 	}
		}
		// This is the sample deviation, divided by n-1. A single value gives a sum of 0, so the
		// deviation stays 0 and the division is never reached. For example, values 2, 4 and 6 give
		// mean 4, squared sum 8, 8/2=4 and deviation 2.
		if (sumValues != 0 && numValues != 0){
			desviacionTipi = Math.sqrt(sumValues / (numValues - 1));
		}
		// The limits are one deviation around the arithmetic mean. In the example above they are 2
		// and 6. With quantities 1, 1 and 2, the weighted mean is 18/4=4.5.
		limiteInf = mediaArit - desviacionTipi;
		limiteSup = mediaArit + desviacionTipi;
		if (minimo == 9999999){
			minimo = 0;
		}
		// Order: mean, weighted mean, deviation, lower, upper, minimum, maximum. updateLimits
		// reads these entries by position.
		listReturn.add(new Double(mediaArit));
		listReturn.add(new Double(mediaPond));
		listReturn.add(new Double(desviacionTipi));
		listReturn.add(new Double(limiteInf));
		listReturn.add(new Double(limiteSup));
		listReturn.add(new Double(minimo));
		listReturn.add(new Double(maximo));
		Log.getInstance().trace("calculateLimits FIN");
		return listReturn;
	 }

	/*
		* Retorna los últimos N valores para la clase de muestra y parámetro respectivo 
		* 
		* @param Connection conn                          
		* @param long idTypeSample
		* @param long idParamater
		* @param long nValues
		* @param CenRqHeaderData rqHeader
		* @return List
		* @exception Exception
	*/
	private List getLastValuesParam(Connection conn, long idTypeSample, long idParameter, long nValues, CenRqHeaderData rqHeader) 
					throws Exception{
		List listValuesParam = new ArrayList();

		Log.getInstance().trace("getLastValuesParam INICIO - [idTypeSample] = " + idTypeSample);
		CenlabTypeSample labTypeSample = CenlabTypeSample.read(conn, idTypeSample);
		String strMethodName = "";
		Object obQueryValue[][] = null;
		strMethodName =  "CENLAB_LAST_VALUES_PARAM_METHOD";
		obQueryValue = new Object[1][3];
		obQueryValue[0][0] = String.valueOf(idTypeSample); 
		obQueryValue[0][1] =String.valueOf(idParameter); 
		obQueryValue[0][2] = String.valueOf(nValues);
		List vecQS = CenLabVerifications.callQuerySystem(obQueryValue, strMethodName , rqHeader.getUser().getName(),
				rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode(), rqHeader.getUser().getId(),
				rqHeader.getProfile().getId(), rqHeader.getErrBundle(), rqHeader.getConn());
		List queryNumberOne = (List)vecQS.get(0);
		Iterator iterator = queryNumberOne.iterator();
		Object[] record = null;
		long idAnalysis = 0, idSample = 0;
		double valueParam = 0;
		List listValues = new ArrayList(2);
		Log.getInstance().trace("getLastValuesParam - [queryNumberOne size] = " + queryNumberOne.size());
		while (iterator.hasNext()) {
			record = (Object[]) iterator.next();
			idAnalysis = Long.parseLong(String.valueOf(record[0]));
			idSample = Long.parseLong(String.valueOf(record[2]));
			// Rows with a null value are dropped entirely, including their sample id.
			if (record[1] != null){
				valueParam =  Double.parseDouble(String.valueOf(record[1]));
				listValues = new ArrayList(2);
				listValues.add(new Double(valueParam));
				// Without a source combination code the quantity is 0, so such values add nothing
				// to the weighted average.
				if (labTypeSample.isNullCodTypeSourceCmb()){
					listValues.add(Double.valueOf("0")); 
				}
				else{
					// The quantity is the consumption time of the task found for the analysis's
					// sample.
					listValues.add(getCantTask(conn, idAnalysis));
				}
				listValues.add(new Long(idSample));
				listValuesParam.add(listValues);
			}
		}
		Log.getInstance().trace("getLastValuesParam FIN - [listValuesParam size] = " + listValuesParam.size());
	    return listValuesParam;
	}

	/*
		*  Realizo el calculo de la cantidad que se consume con base al tiempo que requiere para el análisis a partir de un Id de Análisis
		* 
		* @param Connection conn                          
		* @param long idAnalysis
		* @return Double
		* @exception SQLException
	*/
	private Double getCantTask(Connection conn, long idAnalysis) throws SQLException{
		double quantity = 0;
		CenlabSampleTask labSampleTask = null;
		Log.getInstance().trace("getCantTask - [idAnlaysis] = " + idAnalysis +" - [conn] = " + conn);
		CenlabAnalysis labAnalysis = CenlabAnalysis.read(conn, idAnalysis);
		List listSamplesTask = CenlabSampleTask.search(conn, "ID_SAMPLE = " + labAnalysis.getIdSample(), "");
		if (!listSamplesTask.isEmpty()){
			// Only the first task found for the sample is used. The quantity is 0 when there is
			// none or it has no consumption time.
			labSampleTask = (CenlabSampleTask)listSamplesTask.get(0);
			CenlabTasksAnalysis labTask = CenlabTasksAnalysis.read(conn, labSampleTask.getIdTaskAnalysis());
			if (!labTask.isNullTmConsum()){
				quantity = labTask.getTmConsum();
			}
		}
		Log.getInstance().trace("getCantTask - [quantity] = " + quantity);
		return new Double(quantity);
	}

	/*
		* Concoto el Id del usuario 
		* @param Connection conn                          
		* @param String loginName
		* @return long
		* @exception SQLException 
	*/
	private long getUser(Connection conn, String loginName) throws SQLException{
		long idUser = 0;
		List listUser = GcssUser.search(conn, "LOGIN_NAME = '" + loginName +"'", "");
		if (!listUser.isEmpty())
		{
			idUser = ((GcssUser)listUser.get(0)).getUserId();
		}
		return idUser;
	}

	/*
		* Conjunto de identificador de muestra y las propiedades asociadas que se usara por IdMuestra
		* 
		* @param Map
		* 
	*/
	private Map<Long,Map> hIdSamplehProSample =null;

	/*
		* Conjunto de IdParametroMuestra y Lista de valores de resultados
		* 
		* @param Map
		* 
	*/
	private Map<Long,List> hIdTyeSampleListLastValuesParam = null;
}
