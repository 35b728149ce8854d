package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulaStringHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfaceLabCmbResultAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisParameter;
import com.cydenex.ocen.lab.analysis.persistence.CenlabNotificationInterface;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSampleTask;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTasksAnalysis;
import com.cydenex.ocen.lab.common.domain.CenLabBatchSessionObject;
import com.cydenex.ocen.lab.common.domain.CenLabClearObject;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzer;
import com.cydenex.ocen.lab.mnto.persistence.CenlabParameter;
import com.cydenex.ocen.lab.mnto.persistence.CenlabParameterDependences;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CenLabRecalcParametersQuality {

	public static void main(String[] args) {
		
		// Builds an option "2" call: interface parameter ids mapped to their values.
		List lstArg = new ArrayList();
		Map hmParameters = new HashMap();
		hmParameters.put(new Long(1), new Double(3.890));
		hmParameters.put(new Long(8), new Double(5));
		hmParameters.put(new Long(3), new Double(7.8));
		lstArg.add("2");
		lstArg.add(hmParameters);
		CenLabBatchSessionObject object = null;
		
		String profileDB = Properties_helper.getPropertyFromNode("ocen.lab.CenLabInterfaceCmb", "dbProfile");
		Date datSap = new Date(new java.util.Date().getTime());
		CenRqHeaderData rqHeader = null;
		
		try {						
			List lstResult = recalcParameters(lstArg);
			System.out.println(lstResult.size());
		}catch(Exception e) {
			e.printStackTrace();
		}finally {
			Pool.getInstance().freeConnection(profileDB,
					new CenLabRecalcParametersQuality().getClass().getName(),
					object.getConnection());
		}
		
	}
	
	/**
	 *  Recalculo de los parametros segun la evaluacion del tipo de muestra.
	 *  Recalcula todos los parametros y devuelve una lista de resultados para el envio de informacion al CMB.
	 *
	 *@param alArgs colección de argumentos.
	 *
	 * OPCION 1: Recalcular parametros por tipo de muestra<br/>
	 * 1. String con opcion del Recalculo: 1.<br/>
	 * 2. String tipo de muestra del CMB: 1: Entregas y 2: Consumos.<br/>
	 * 3. Lista de listas con los datos de cada muestra para el envio al CMB y los datos de calibración (Constantes para calculo) .<br/>
	 * Para Entregas: [4]Constantes y [5]Parametros a enviar al CMB. Para Consumos: [1]Constantes y [2]Parametros a enviar al CMB. Se devolverá una lista de Task de an&aacute;lisis para enviar  
	 * <br/>
	 * OPCION 2: Recalcular parametros de una muestra
	 * 1. String con opcion del Recalculo: 2. <br/>
	 * 2. Map de Parametros de la interfaz con sus correspondientes valores. <br/>
	 * @throws Exception
	 */
	public static List recalcParameters(List alArgs) throws Exception{
		
		List lTaskSend = new ArrayList();		
		Map hTaskSend = new HashMap();
		Log log = Log.getInstance();
		
		CenRqHeaderData rqHeader = null;
		rqHeader = CenLabResultHelper.initializeRq("CenLabRecalcParametersQuality");
		
		String strOption = null;
		String strTipoMuestra = null;
		String profileDB = Properties_helper.getPropertyFromNode("ocen.lab.CenLabInterfaceCmb", "dbProfile");
		
		log.trace("Begin recalcParameters");
		try {
			if(!alArgs.isEmpty()) {
				strOption = (String)alArgs.get(0);
				
				// Only options "1" and "2" do any work. Any other option, or an unknown sample
				// type, returns an empty list.
				if("1".equals(strOption)) {
					strTipoMuestra = (String)alArgs.get(1);
					List lstSamples = (List)alArgs.get(2);//Lista de listas con datos para el env&iacute;o
					if(strTipoMuestra.equals(String.valueOf(1L))) {
						hTaskSend = executeRecalcPCSCenizaDeliveries(lstSamples,rqHeader);
						lTaskSend = new ArrayList(hTaskSend.values());
					}else if (strTipoMuestra.equals(String.valueOf(2L))){
						hTaskSend = executeRecalcPCSCenizaConsum(lstSamples,rqHeader);						
						lTaskSend = new ArrayList(hTaskSend.values());
					}
				}else if("2".equals(strOption)) {
					Map hmParameters  = (Map)alArgs.get(1);
					CenBdiInterfaceLabCmbResultAnalysis objResult = executeRecalcParameters(hmParameters,rqHeader);
					lTaskSend = new ArrayList();
					lTaskSend.add(objResult);
				}
				// Commit happens only after every sample has been processed, so any failure leaves
				// none of the calibration updates written.
				rqHeader.getConn().commit();
			}			
		}catch(SQLException e) {
			log.error("ERROR recalcParameters: " + e.getMessage());
			throw CenLabTreatExceptions.getBusinessRuleException(e,rqHeader.getErrBundle());
		}catch(Exception e) {
			log.error("ERROR recalcParameters: " + e.getMessage());
			throw CenLabTreatExceptions.getBusinessRuleException(e,rqHeader.getErrBundle());
		}finally {
			// The rollback always runs. After a commit it has nothing to undo; after an exception
			// it discards the partial updates before the connection goes back to the pool.
			rqHeader.getConn().rollback();			
			Pool.getInstance().freeConnection(profileDB,
					new CenLabRecalcParametersQuality().getClass().getName(),
					rqHeader.getConn());
			log.trace("End recalcParameters");
		}		
		
		return lTaskSend;
	}
	
	
	/**
	 * Ejecuta el recalculo del valor de los parametros.
	 * @param hmParameters
	 * @param rqHeader
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private static CenBdiInterfaceLabCmbResultAnalysis executeRecalcParameters(Map hmParameters,CenRqHeaderData rqHeader) throws CenBusinessRuleException, SQLException {
		Map hmResult = new HashMap();
		Map hmTaskParameters = new HashMap();
		// A single sample from the interface is always treated as a consumption (type 2).
		long typeSampleCMB = 2L;
		CenBdiInterfaceLabCmbResultAnalysis objValueInterfaz = new CenBdiInterfaceLabCmbResultAnalysis();
		//Calcula los parámetros dependientes a partir de los valores de la interfaz
		hmResult = evaluateParamCalculateWithoutAnalysis(hmParameters, new CenLabRecalcSampleData(),
				rqHeader, String.valueOf(typeSampleCMB));
		objValueInterfaz.setmapParameters(hmResult);
		return objValueInterfaz;
	}
	
	
	/**
	 * Pone a ejecutar el calculo de par&aacute;metros para el caso de las entregas, segun su Tarea de An&aacute;lisis
	 * @param lstDeliveries
	 * @param rqHeader
	 * @return
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 */
	private static Map executeRecalcPCSCenizaDeliveries(List lstDeliveries,CenRqHeaderData rqHeader) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		List lstDataDeli = new ArrayList();
		CenlabTasksAnalysis labTasksAnalysis = null;
		Map hTaskToSendCMB = new HashMap();
		List lstParamToSendCMB = null;
		for(int i =0;i<lstDeliveries.size();i++) {			
			lstDataDeli = (ArrayList)lstDeliveries.get(i);
			labTasksAnalysis = getTasksDelivery(lstDataDeli,rqHeader);
			
			// Each delivery list holds [0] central code (Long), [1] delivery date, [2] laboratory
			// code, [3] action type, [4] calibration constants and [5] CMB parameter codes to
			// send.
			List lstParamCorrec = (List)lstDataDeli.get(4);//Constantes para el calculo
			lstParamToSendCMB = (List)lstDataDeli.get(5);//Parametros a enviar al CMB
			
			//Actualizacion de las constantes de calibracion.
			labTasksAnalysis = updateCtesCalibration(lstParamCorrec,labTasksAnalysis);
			labTasksAnalysis.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			labTasksAnalysis.setUpdateProgram("com.cydenex.ocen.lab.analysis.domain.CenLabRecalcParametersQuality");
			labTasksAnalysis.setUpdateUser(String.valueOf(rqHeader.getUser().getId()));
			labTasksAnalysis.update(rqHeader.getConn());
			
			// The update above is written on the same connection before recalculation, so reads
			// made during the recalculation see the new constants. hTaskToSendCMB is shared by all
			// deliveries, so samples for the same task end up in one result keyed by task id.
			recalculateAnalysis(labTasksAnalysis.getIdTaskAnalysis(), new HashMap(), new CenLabRecalcSampleData(), rqHeader, 
					1L, hTaskToSendCMB,lstParamToSendCMB);
		}
		return hTaskToSendCMB;
	}
	
	/**
	 * Pone a recalcular los valores de par&aacute;metros para el caso de Consumos.
	 * @param lstConsumes
	 * @param rqHeader
	 * @return
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 */
	private static Map executeRecalcPCSCenizaConsum(List lstConsumes,CenRqHeaderData rqHeader) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		String nMuestrasConsumos = "";
		CenlabTasksAnalysis labTasksAnalysis = null;
		List listTasksCon=null;
		String strWhere = "";
		Map hTaskToSendCMB = new HashMap();
		List lstParamToSendCMB = null;List lstDataConsume = null;
		for(int i=0;i<lstConsumes.size();i++) {
			// Each consumption list holds [0] CMB quality id as text, [1] calibration constants
			// and [2] CMB parameter codes to send.
			lstDataConsume = (List)lstConsumes.get(i);
			nMuestrasConsumos = (String)lstDataConsume.get(0);
			List lstParamCorrec = (List)lstDataConsume.get(1);
			lstParamToSendCMB = (List)lstDataConsume.get(2);			
			// The quality id is trimmed and parsed as a long before it goes into the condition, so
			// a non-numeric value fails here with NumberFormatException.
			strWhere = "N_ID_CALIDAD_CMB = " + Long.parseLong(nMuestrasConsumos.trim());
			listTasksCon = CenlabTasksAnalysis.search(rqHeader.getConn(), strWhere, "");
			// A consumption without a matching task is skipped silently. When several tasks match,
			// only the first one is used.
			if(!listTasksCon.isEmpty()) {
				labTasksAnalysis = (CenlabTasksAnalysis)listTasksCon.get(0);
				
				//Actualizacion de las constantes de calibracion.
				labTasksAnalysis = updateCtesCalibration(lstParamCorrec,labTasksAnalysis);
				labTasksAnalysis.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
				labTasksAnalysis.setUpdateProgram("com.cydenex.ocen.lab.analysis.domain.CenLabRecalcParametersQuality");
				labTasksAnalysis.setUpdateUser(String.valueOf(rqHeader.getUser().getId()));
				labTasksAnalysis.update(rqHeader.getConn());
				
				recalculateAnalysis(labTasksAnalysis.getIdTaskAnalysis(), new HashMap(), new CenLabRecalcSampleData(), rqHeader, 
						2L, hTaskToSendCMB,lstParamToSendCMB);
			}
		}
		return hTaskToSendCMB;
	}
	
	/**
	 * RECALCULA LOS PARAMETROS. CALCULA AQUELLOS SEGUN EL TIPO DE MUESTRA.
	 * @param lIdTaskAnalysis
	 * @param hValueAllParamSample
	 * @param objRecalcSampleData
	 * @param rq
	 * @param typeSampleCMB
	 * @return
	 * @throws CenBusinessRuleException
	 */
	private static boolean recalculateAnalysis(long lIdTaskAnalysis, Map hValueAllParamSample, CenLabRecalcSampleData objRecalcSampleData, CenRqHeaderData rq,
												long typeSampleCMB, Map hTaskToSendCMB, List lstParamToSendCMB) throws CenBusinessRuleException{ 
		boolean lbReturn = true;
		CenlabAnalysis objAnalysis99 = null;
		CenlabTasksAnalysis cTasksAnalysis = null;
		long idAnalysis99 = -1;
		
		try {
			
			// Every sample of the task is recalculated, but only from its analysis with counter
			// 99.
			List lstSampleTask = CenlabSampleTask.search(rq.getConn(), "ID_TASK_ANALYSIS = "+ lIdTaskAnalysis, null);
			for(int i=0; i< lstSampleTask.size();i++){
				CenlabSampleTask objSampleTask = (CenlabSampleTask)lstSampleTask.get(i);
				List lstAnalysis = CenlabAnalysis.search(rq.getConn(), "ID_SAMPLE = " + objSampleTask.getIdSample() + " AND CONT_ANALYSIS = 99", null);
				if(!lstAnalysis.isEmpty()) {
					objAnalysis99 = (CenlabAnalysis)lstAnalysis.get(0);
					idAnalysis99 = objAnalysis99.getIdAnalysis();
				}
				
				if(objAnalysis99 != null && objAnalysis99.getContAnalysis() == 99){		//	SE ACTUALIZARA SOLO CUANDO SE REALIZAN 99
					// The map is cleared for each sample, so values loaded for one sample never
					// take part in the calculation of the next.
					CenLabClearObject.clear(hValueAllParamSample); 
					CenLabManagementResultAnalysisHelper.loadValueParam(hValueAllParamSample, objAnalysis99.getIdSample(), rq, true);
						
					evaluateParamCalculate(hValueAllParamSample, objAnalysis99, objRecalcSampleData, rq, String.valueOf(typeSampleCMB));
						
					// The task is read again so the result is only managed when the task still
					// exists.
					if(lIdTaskAnalysis > 0) {		// SI EL ANALISIS 99 TIENE TAREAS DE ANALISIS SE ACTUALIZA
						cTasksAnalysis = CenlabTasksAnalysis.read(rq.getConn(), lIdTaskAnalysis);
						if (cTasksAnalysis != null) {

							managementTaskAnalysis(objAnalysis99, lIdTaskAnalysis, rq, hTaskToSendCMB,lstParamToSendCMB);
						}
					}
				}else
					Log.getInstance().trace("No se puede recalcular los parámetros de una análisis cuyo contador no sea el 99.: "+ idAnalysis99);
			}
			return lbReturn;
		} catch (SQLException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		}catch(Exception e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		}
	}
		
	/**
	 *	Se realiza la gestion de la Tarea de Analisis. Para las que provienen del Cmb tambien se preparan los parametros para enviarlos al CMB.
	 * @param objAnalysis99
	 * @param idTaskRel
	 * @param rq
	 * @param hTaskSend
	 * @param lstParamToSendCMB
	 * @throws CenBusinessRuleException
	 */
	public static void managementTaskAnalysis(CenlabAnalysis objAnalysis99, long idTaskRel, CenRqHeaderData rq,Map hTaskSend,List lstParamToSendCMB) throws CenBusinessRuleException{
		
		CenlabAnalysisParameter objParamAnalysis = null;
		CenBdiInterfaceLabCmbResultAnalysis objResultInterface = null;
		
		try{
			List lstNotifications = new ArrayList();
				List lstAnalyParam = CenlabAnalysisParameter.search(rq.getConn(), "ID_ANALYSIS = " + objAnalysis99.getIdAnalysis(), null);
				for (int i=0; i<lstAnalyParam.size(); i++) {
					objParamAnalysis = (CenlabAnalysisParameter)lstAnalyParam.get(i);
					
					CenlabParameter objParameter = CenlabParameter.read(rq.getConn(), objParamAnalysis.getIdParameter());
					
					// Only parameters that have a CMB code and were requested in lstParamToSendCMB
					// are collected. If none are collected, the task is left untouched.
					if(!objParameter.isNullCodParamCmb() && lstParamToSendCMB.contains(objParameter.getCodParamCmb())) {
				
						CenlabNotificationInterface objNotification = new CenlabNotificationInterface();
						objNotification.setCodParamCmb(objParameter.getCodParamCmb());				
						objNotification.setValue(objParamAnalysis.getValue());
						objNotification.setIdTaskAnalysis(idTaskRel);
	
						lstNotifications.add(objNotification);
					}
				}
			
			if(!lstNotifications.isEmpty()){
				CenlabTasksAnalysis objTask = CenlabTasksAnalysis.read(rq.getConn(), idTaskRel);
				
				CenLabManagementResultAnalysisHelper.managementValueParamTask(idTaskRel, objAnalysis99.getIdSample(), rq);				
				
				//Solo se envian las tareas de análisis que provienen del CMB
				if(objTask.getCodSourceTask().equals(CenLabShared.getSourceTaskCmb())) {
					for(int k=0;k<lstNotifications.size();k++) {
						CenlabNotificationInterface objNotification = (CenlabNotificationInterface)lstNotifications.get(k);
						// A task already queued by an earlier sample is extended in place, and a
						// value for the same CMB code replaces the earlier one. Otherwise a new
						// result object is built.
						if(hTaskSend.containsKey(new Long(objNotification.getIdTaskAnalysis()))) {
							objResultInterface = (CenBdiInterfaceLabCmbResultAnalysis)hTaskSend.get(new Long(objNotification.getIdTaskAnalysis()));
							objResultInterface.getmapParameters().put(objNotification.getCodParamCmb(), new Double(objNotification.getValue()));
						}else {
							objResultInterface = CenLabNotificationInterfaceHelper.generateObjectParamCMB(objNotification, rq);							
						}
						
						// A null result from the helper is not stored, so that notification is
						// dropped.
						if(objResultInterface != null) {
							hTaskSend.put(new Long(objNotification.getIdTaskAnalysis()), objResultInterface);
							Log.getInstance().trace("Guardando el envio: "+objResultInterface.getlonIdTaskLab() + " parámetros:  "+objResultInterface.getmapParameters());
						}
						
					}					
				}
			}			
		}catch(SQLException e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		} catch (GcgcCorruptedRegisterException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		}
	}	
	
	/**
	 * Verifica, para los parametros a calcular, los parametros de los cuales depende. Si tiene consolidado el valor, procedera a su calculo
	 * @param hValueAllParamSample
	 * @param objAnalysis99
	 * @param objRecalSampleData
	 * @param rq
	 * @param typeSampleCMB
	 * @throws CenBusinessRuleException
	 */
	public static void evaluateParamCalculate(Map hValueAllParamSample, CenlabAnalysis objAnalysis99, CenLabRecalcSampleData objRecalSampleData, 
													CenRqHeaderData rq,String typeSampleCMB) throws CenBusinessRuleException {
		List vResult = null;
		List vParamDep = null;
		CenlabParameter objParamCal = null;
		String idParam = null;
		CenlabParameterDependences objParamDep = null;
		CenLabValueParamData objValueParam = null;
		Map hAux = null;
		Map hAnalysisDep = null;
		Double ldValue = null;
		
		try{
			vResult = CenLabRecalcSampleDataHelper.getClassParamCalculate(objRecalSampleData, rq);
			
			if(vResult != null && !vResult.isEmpty()){
				for(int i=0;i<vResult.size();i++){
					hAux = new HashMap();
					hAnalysisDep = new HashMap();
					
					if(typeSampleCMB!=null && !typeSampleCMB.equals("")) {
						// The sample type is passed to the formula as the variable "tmp"; for
						// consumptions it is 2.0.
						hAux.put("tmp", new Double(typeSampleCMB));
					}
					objParamCal = (CenlabParameter)vResult.get(i);	
					Log.getInstance().trace("Calculando el parámetro: "+objParamCal.getIdParameter()+ " del análisis: "+objAnalysis99.getIdAnalysis());
					vParamDep = CenLabRecalcSampleDataHelper.getDependenceParam(objRecalSampleData, objParamCal.getIdParameter(), rq);
					
					if(vParamDep != null && !vParamDep.isEmpty()){
						Log.getInstance().trace("Se han obtenido las siguientes dependencias: "+ vParamDep.size()+
																		" se procede a comprobar si se tiene valores para "+
																		" todos los parámetros...");
						for(int j=0; j<vParamDep.size(); j++){
							objParamDep = (CenlabParameterDependences)vParamDep.get(j);
							idParam = CenBdiBdmEFShared.getEvaluatorParameter() + objParamDep.getIdParameterDep();
							// Here the map holds CenLabValueParamData objects, while
							// evaluateParamCalculateWithoutAnalysis expects plain Double values
							// under the same Long keys.
							if (hValueAllParamSample != null && hValueAllParamSample.containsKey(new Long(objParamDep.getIdParameterDep()))) {
								objValueParam = (CenLabValueParamData)hValueAllParamSample.get(new Long(objParamDep.getIdParameterDep()));
								hAux.put(idParam, objValueParam.getLdValue());
								// Keeps the analysis each dependency value came from, so the
								// update of the calculated parameter can be related to its
								// sources.
								hAnalysisDep.put(new Long(objParamDep.getIdParameterDep()), new Long(objValueParam.getIdAnalysis()));								
							}
							else {
								Log.getInstance().trace("El parámetro: "+idParam+" no se encuentra consolidado. Se almacena con valor null");
								hAux.put(idParam, "null");
							}
						}
					}
					//Se debe cargar en HashMap las contantes de la tarea de calibración para que pueda realizar el cálculo
					CenLabTaskAnalysisHelper.loadCTETask(objAnalysis99, hAux, rq.getConn());

					ldValue = evaluateParameter(objParamCal.getCodFor(), hAux, rq);
					Log.getInstance().trace("Parámetro: "+ objParamCal.getIdParameter()+" del análisis: "+objAnalysis99.getIdAnalysis()+" Valor: "+ ldValue);
					if(ldValue != null){
						objValueParam = new CenLabValueParamData();
						objValueParam.setIdAnalysis(objAnalysis99.getIdAnalysis());
						objValueParam.setIdParameter(objParamCal.getIdParameter());
						objValueParam.setLdValue(ldValue);
						// The calculated value goes back into the sample map, so parameters later
						// in vResult can use it within this single pass. A parameter listed before
						// one of its calculated dependencies sees only the loaded value, or
						// "null".
						hValueAllParamSample.put(new Long(objParamCal.getIdParameter()), objValueParam); 
						CenLabAnalysisHelper.updateParameterAnalysis(hAnalysisDep, objParamCal.getIdParameter(), ldValue, objAnalysis99, rq);										
					}else{
						Log.getInstance().trace("No se han encontrado todos los parámetros consolidados para evaluar "+
																	objParamCal.getIdParameter()+", o no existe fórmula definida de cálculo");
					}
				}
			}else{
				Log.getInstance().trace("No se ha encontrado parámetros de clase Cálculado");
			}
		}catch(SQLException e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		}
	}

	
	/*
	 * Evalua un parametro. Recibe por el codigo de la formula definida. Obtiene esta expresion y la lee delante de hValueParam que tiene los
	 * id de parametros con sus respectivos valores.
	 * */
	private static Double evaluateParameter(long codFor, Map hValueParam, CenRqHeaderData rqHeader) throws CenBusinessRuleException {
		Double ldValue = null;
		String strExpr = null;
		
		try {
			strExpr = getFor(codFor, rqHeader);
			// An unknown formula code gives a null value rather than an error, so the parameter is
			// simply not calculated.
			if (strExpr == null) {
				Log.getInstance().trace("La formula configurada no Existe: Código: "+codFor);			
			}
			else {
				Log.getInstance().trace("Formula: " + strExpr+" cálculada con: " + hValueParam.toString());
				// The evaluator result is cast to Double; any other type, like any evaluation
				// error, is rethrown as a business rule exception.
				ldValue = (Double)CenBdiBdmEFFormulaStringHelper.evaluateExpression(strExpr, hValueParam);						
			}			
		}catch(SQLException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		}catch(Exception e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		}
				
		Log.getInstance().trace("El valor obtenido para el parámetro es: "+ldValue);
		return ldValue;
	}
	
	/**
	 * Devuelve la expresion de la formula, segun el codigo recibido.
	 * @param codFor
	 * @param rq
	 * @return
	 * @throws SQLException
	 */
	public static String getFor(long codFor, CenRqHeaderData rq) throws SQLException, CenBusinessRuleException {
		String str = null;
		
		str = CenBdiBdmEFFormulaStringHelper.readFormExpresion(codFor, rq.getConn());
			
		return str;
	}
	
	/**
	 *	Se obtiene el analizador de instrumentales en el cual se realiza el an&aacute;lisis. 
	 * @param idAnalyzer
	 * @param rqHeader
	 * @return
	 * @throws SQLException
	 */
	public static CenlabAnalyzer getAnalyzer(long idAnalyzer, CenRqHeaderData rqHeader) throws SQLException{
		CenlabAnalyzer objAnalyzer = null;
		objAnalyzer = CenlabAnalyzer.read(rqHeader.getConn(), idAnalyzer);
		return objAnalyzer;
	}
	
	/**
	 * Obtiene los parametros de los cuales depende el parametro consultado
	 * @param idParameter
	 * @param rq
	 * @return
	 * @throws SQLException
	 */
	public static List getParamterDepenForParam(long idParameter, CenRqHeaderData rq) throws SQLException {
		List vReturn = null;
		// Returns the dependence rows whose ID_PARAMETER_DEP equals the given id.
		vReturn = CenlabParameterDependences.search(rq.getConn(), "ID_PARAMETER_DEP = " + idParameter, "");
		return vReturn;
	}
	
	/**
	 * Actualizacion de las constantes de calibracion.
	 * @param lstCtes
	 * @param cenlabTasksAnalysis
	 * @return
	 */
	private static CenlabTasksAnalysis updateCtesCalibration(List lstCtes, CenlabTasksAnalysis cenlabTasksAnalysis) {
		if(!lstCtes.isEmpty()) {
			// A non-empty list must have at least five entries, in the order K1, K2, K3, K4, H. A
			// null entry becomes 0. For example, [1.2, null, 0.5, null, 3.0] gives K1=1.2, K2=0,
			// K3=0.5, K4=0, H=3.0.
			Double cteK = (Double)lstCtes.get(0);
			if(cteK != null) {
				cenlabTasksAnalysis.setK1(cteK);
			}else {
				cenlabTasksAnalysis.setK1(new Double(0));
			}
			cteK = (Double)lstCtes.get(1);
			if(cteK != null) {
				cenlabTasksAnalysis.setK2(cteK);
			}else {
				cenlabTasksAnalysis.setK2(new Double(0));
			}
			cteK = (Double)lstCtes.get(2);
			if(cteK != null) {
				cenlabTasksAnalysis.setK3(cteK);
			}else {
				cenlabTasksAnalysis.setK3(new Double(0));
			}
			cteK = (Double)lstCtes.get(3);
			if(cteK != null) {
				cenlabTasksAnalysis.setK4(cteK);
			}else {
				cenlabTasksAnalysis.setK4(new Double(0));
			}
			Double cteH = (Double)lstCtes.get(4);				
			if(cteH != null) {
				cenlabTasksAnalysis.setH(cteH);
			}else {
				cenlabTasksAnalysis.setH(new Double(0));
			}
		}else{
			// An empty list resets all five constants to 0 instead of keeping the stored ones.
			cenlabTasksAnalysis.setK1(new Double(0));
			cenlabTasksAnalysis.setK2(new Double(0));
			cenlabTasksAnalysis.setK3(new Double(0));
			cenlabTasksAnalysis.setK4(new Double(0));
			cenlabTasksAnalysis.setH(new Double(0));
		}
		return cenlabTasksAnalysis;
	}
	
	
	/**
	 *  Obtiene la tarea de analisis correspondiente a la entrega solicitada.
	 * @param listTasksEnt
	 * @param rqHeader
	 * @return
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static CenlabTasksAnalysis getTasksDelivery(List listTasksEnt, CenRqHeaderData rqHeader) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {		
		
	    Long codCentral = (Long) listTasksEnt.get(0);
	    Date datFechaEntrega = (Date)listTasksEnt.get(1);
	    String codLaboratorio = (String)listTasksEnt.get(2);
		String tipoAccion = (String)listTasksEnt.get(3);
		// Interface action codes 1, 2 and 3 map to original, contrast and repeat analysis. Any
		// other value is passed to the query unchanged.
		if(tipoAccion.equals(String.valueOf(1L))) {
			tipoAccion = CenLabShared.getAccAnalysisOriginal();
		}else if(tipoAccion.equals(String.valueOf(2L))) {
			tipoAccion = CenLabShared.getAccAnalysisContrast();
		}else if(tipoAccion.equals(String.valueOf(3L))) {
			tipoAccion = CenLabShared.getAccAnalysisRepeat();
		}
	    // The sample type is looked up for deliveries ("1") using the central code.
	    Long idTypeSample = CenLabInterfazTaskAnalysisHelper.getTypeSampleLab(rqHeader.getConn(), String.valueOf(1L), codCentral.toString());	    	    
	    
	    String strMethodName = "";
	    
	    Object[][] obQueryValue = null;														
	
	    strMethodName = "CENLAB_OBTAIN_DELIVERY_TASK_ANALYSIS_METHOD";	
	
	    
	    // The column order must match the parameters of the query named above: central, delivery
	    // date, laboratory, sample type, action.
	    obQueryValue = new Object[1][5];
	    obQueryValue[0][0] = codCentral;
	    obQueryValue[0][1] = datFechaEntrega;
	    obQueryValue[0][2] = codLaboratorio;
	    obQueryValue[0][3] = idTypeSample;
	    obQueryValue[0][4] = tipoAccion;	   

//	search tasks analysis based on centro, fecha de entrega, codigo laboratorio, tipo de muestra y tipo de accion
	    List vecQS = CenLabVerifications.callQuerySystem(obQueryValue, strMethodName, 
				   rqHeader.getUser().getName(),
				   rqHeader.getLanguage().getLanguageCode(),
				   rqHeader.getCountry().getCountryCode(),
				   rqHeader.getUser().getId(),
				   rqHeader.getProfile().getId(),
				   rqHeader.getErrBundle(),
				   rqHeader.getConn());
	    List queryNumberOne = (List)vecQS.get(0);//searchTaskQuery
	  
	    Iterator iterator = queryNumberOne.iterator();   
	    Object[] record = null;
	    long idTasksAnalysis = 0;
	    CenlabTasksAnalysis labTasksAnalysis = null;
	    // Only the first row is used, and only its first column, read as the task id. Going
	    // through String.valueOf accepts any numeric type the query returns.
	    record = (Object[]) iterator.next();
	    idTasksAnalysis = Long.parseLong(String.valueOf(record[0]));
	    labTasksAnalysis = CenlabTasksAnalysis.read(rqHeader.getConn(), idTasksAnalysis);
	   
	    return labTasksAnalysis;
	}
	
	
	/**
	 *  Se recibe hmParameters (Map) del CMB con los valores
	 *  de los parametros de la muestra. Partiendo de ellos se deben recalcular 
	 *  los valores de los paramteros que dependen de ellos y quedarse con los
	 *  parámetros que tienen CodParamCMB y guardarlos en otro HashMap (hmResult) cuya clave sea
	 *  el CodParamCMB, que se devuelve.
	 *
	 * @param hValueAllParamSample
	 * @param objRecalSampleData
	 * @param rq
	 * @param typeSampleCMB
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static Map evaluateParamCalculateWithoutAnalysis(Map hValueAllParamSample,
															CenLabRecalcSampleData objRecalSampleData, 
															CenRqHeaderData rq, String typeSampleCMB) throws CenBusinessRuleException, SQLException{
		List vResult = null;
		List vParamDep = null;
		CenlabParameter objParamCal = null;
		String idParam = null;
		CenlabParameterDependences objParamDep = null;
		Map hAux = null;
		Double ldValue = null;
		Map hmResult = new HashMap();
		Iterator iterParam = null;
		Long idParameter = null;
		Map hmNewlyCalculatedParam = new HashMap();
		
		try{

			//Varias pasadas para resolver parametros calculados que dependen de otros calculados
			for(int k = 0; k < 4; k++) {
				vResult = CenLabRecalcSampleDataHelper.getClassParamCalculate(objRecalSampleData, rq);
				
				if(vResult != null && !vResult.isEmpty()){
					for(int i=0;i<vResult.size();i++){
						hAux = new HashMap();									
						if(typeSampleCMB!=null && !typeSampleCMB.equals("")) {
							hAux.put("tmp", new Double(typeSampleCMB));
						}					
						objParamCal = (CenlabParameter)vResult.get(i);	
						vParamDep = CenLabRecalcSampleDataHelper.getDependenceParam(objRecalSampleData, objParamCal.getIdParameter(), rq);
						
						if(vParamDep != null && !vParamDep.isEmpty()){
							Log.getInstance().trace("Se han obtenido las siguientes dependencias: "+ vParamDep.size()+
																			" se procede a comprobar si se tiene valores para "+
																			" todos los parámetros...");
							for(int j=0; j<vParamDep.size(); j++){
								objParamDep = (CenlabParameterDependences)vParamDep.get(j);
								idParam = CenBdiBdmEFShared.getEvaluatorParameter() + objParamDep.getIdParameterDep();
								// Input values from the interface are checked before recalculated
								// ones, so a parameter received from the CMB is never replaced by
								// its own recalculated value when it is used as a dependency.
								if (hValueAllParamSample != null && hValueAllParamSample.containsKey(new Long(objParamDep.getIdParameterDep()))) {							
									Double dValueParam = (Double)hValueAllParamSample.get(new Long(objParamDep.getIdParameterDep()));
									hAux.put(idParam, dValueParam);
								}else if(hmNewlyCalculatedParam != null && hmNewlyCalculatedParam.containsKey(new Long(objParamDep.getIdParameterDep()))){
									Double dValueParam = (Double)hmNewlyCalculatedParam.get(new Long(objParamDep.getIdParameterDep()));
									hAux.put(idParam, dValueParam);
								}
								else {
									Log.getInstance().trace("El parámetro: "+idParam+" no se encuentra ni se ha recalculado. Se almacena con valor null");
									// A missing dependency goes in as the text "null" rather than
									// being left out, so every variable in the formula is bound;
									// the result is taken as not computable when the evaluation
									// returns null.
									hAux.put(idParam, "null");
								}
							}
						}
						ldValue = evaluateParameter(objParamCal.getCodFor(), hAux, rq);
						Log.getInstance().trace("Parámetro Calculado: "+ objParamCal.getIdParameter()+" Valor: "+ ldValue);
						if(ldValue != null){						
							// Stored so that later parameters in this pass and in later passes can
							// use this value. A value computed again in a later pass overwrites
							// the earlier one here and in hmResult.
							hmNewlyCalculatedParam.put(new Long(objParamCal.getIdParameter()), ldValue);
							String strParamCMB = getParamCMB(objParamCal.getIdParameter(), rq);
							// Both null and empty CMB codes are kept out of the result.
							if(strParamCMB != null && !"".equals(strParamCMB)) {
								hmResult.put(strParamCMB, ldValue);
							}
						}else{
							Log.getInstance().trace("No se han encontrado todos los parámetros para evaluar "+
																		objParamCal.getIdParameter()+", o no existe fórmula definida de cálculo");
						}
					}
				}else{
					Log.getInstance().trace("No se ha encontrado parámetros de clase Cálculado");
				}
				
				
			}
		}catch(SQLException e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		}		
		
		// Input parameters are copied under their CMB code only when no calculated value was
		// already stored for that code, so calculated values take precedence. Parameters with an
		// empty CMB code are left out.
		iterParam = hValueAllParamSample.keySet().iterator();
		while (iterParam.hasNext()) {
			idParameter = (Long)iterParam.next();
			Double ldValueCmb = (Double)hValueAllParamSample.get(idParameter);
			CenlabParameter objParam = CenlabParameter.read(rq.getConn(), idParameter);
			if(!"".equals(objParam.getCodParamCmb()) && !hmResult.containsKey(objParam.getCodParamCmb())) {
				hmResult.put(objParam.getCodParamCmb(), ldValueCmb);
			}
		}				
		return hmResult;					
	}
	
	/**
	 * Recupera el codigo del parametro segun el cmb.
	 * @param idParameterLab
	 * @param rqHeader
	 * @return
	 * @throws SQLException
	 */
	public static String getParamCMB(long idParameterLab, CenRqHeaderData rqHeader) throws SQLException {		
		CenlabParameter objCenlabParameter = CenlabParameter.read(rqHeader.getConn(), idParameterLab);
		return objCenlabParameter.getCodParamCmb();
	}
}
