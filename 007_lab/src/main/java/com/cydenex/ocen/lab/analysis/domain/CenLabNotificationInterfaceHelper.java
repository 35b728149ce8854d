/*
 * Queues laboratory task-analysis results as rows in the notification interface table and later
 * sends them to the CMB side or uses them to link tasks to samples. The createNotification
 * overloads insert rows, each tagged with a SEND_CMB status code from CenLabShared.
 * managementRelTaskSample takes rows in the insert or review-task status, links each task to a
 * matching sample through reviewSamplesTask or reviewParamSamplesTask, and deletes a row once its
 * step is done. managementNotification must call obtainParamSend before obtainCloseTask, because
 * both fill the same per-task maps. It sends the built objects in one action call, then deletes
 * the rows CMB accepted and marks the failed ones with the error status.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfaceLabCmbResultAnalysis;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiReturnInterfazResultAnalysis;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabNotificationInterface;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSampleProperties;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSampleTask;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSamples;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskProperties;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTasksAnalysis;
import com.cydenex.ocen.lab.common.domain.CenLabBatchSessionObject;
import com.cydenex.ocen.lab.common.domain.CenLabClearObject;
import com.cydenex.ocen.lab.common.domain.CenLabDateHelper;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.mnto.persistence.CenlabParameter;
import com.cydenex.ocen.lab.mnto.persistence.CenlabProperties;
import com.cydenex.ocen.lab.mnto.persistence.CenlabTypeSample;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * All members are static and the class keeps no state between calls; every method works on the
 * Connection passed in, or on the one held by the CenRqHeaderData, which also supplies the user
 * and the error bundle.
 */
public class CenLabNotificationInterfaceHelper {
	
	/**
	 * Written into the update-program column of every notification row this class inserts or
	 * updates.
	 */
	private static final String UPDATE_PROGRAM = "com.cydenex.ocen.lab.analysis.domain.CenLabNotificationInterfaceHelper";
	private static final String STRING = "";
	/**
	 * Error-bundle key used when the send action exists but is not allowed for the caller.
	 */
	private static final String CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowed";
	/**
	 * Error-bundle key used when the send action is either not implemented or not defined.
	 */
	private static final String CEN_ERR_CONF_ACTION = "InterfaceActionConfigError";
	/**
	 * Error code given to every CenBusinessRuleException built in callInterfaceModuleCmb.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;
	/**
	 * CONT_ANALYSIS value used in reviewParamAnalysis to look for the analysis row that is handed
	 * to recalculation.
	 */
	public static final Long NOVENTA_Y_NUEVE =  new Long(99);
	/**
	 * Only the starting capacity of the StringBuffers that build WHERE clauses; they grow past it
	 * as text is appended.
	 */
	private static final int INITIAL_SIZE=15;	


	/**
	 * Inserts a bare notification row for a task object, with no parameter code or value. The row
	 * gets a new id from the connection and takes its update user from the task. An SQLException
	 * is logged and turned into a business rule exception using the given bundle, and the END
	 * trace runs in finally even on failure. Nothing is committed here.
	 */
	public static void createNotification(final CenlabTasksAnalysis objCenlabTasksAnalysis, final long sendCmb,
			final Connection conn, final ResourceBundle resourceBundle) throws CenBusinessRuleException {
		Log.getInstance().trace("BEGIN createNotification");
		try {			
			// One timestamp serves as both the creation date and the update date, so a fresh row
			// has equal dates.
			final Date actualDate = new Date(new java.util.Date().getTime());
			final CenlabNotificationInterface objCenlabNotificationInterface = new CenlabNotificationInterface();
			// The id is obtained through the connection before insert, so insert always writes a
			// row with an id already set.
			objCenlabNotificationInterface.newId(conn);			
			objCenlabNotificationInterface.setCreateDateExtended(actualDate);
			objCenlabNotificationInterface.setIdTaskAnalysis(objCenlabTasksAnalysis.getIdTaskAnalysis());
			objCenlabNotificationInterface.setSendCmb(sendCmb);
			objCenlabNotificationInterface.setUpdateDateExtended(actualDate);
			objCenlabNotificationInterface.setUpdateProgram(UPDATE_PROGRAM);
			objCenlabNotificationInterface.setUpdateUser(objCenlabTasksAnalysis.getUpdateUser().toString());			
			objCenlabNotificationInterface.insert(conn);
		} catch (final SQLException e) {
			Log.getInstance().error("ERROR createNotification: " + e.getMessage());
			throw CenLabTreatExceptions.getBusinessRuleException(e, resourceBundle);
		} finally {
			Log.getInstance().trace("END createNotification");
		}

	}	
	
	/**
	 * Same insert as the task-object variant, but the caller supplies the task id and the user id
	 * as text, so no task object is needed.
	 */
	public static void createNotification(final long idTask, final long sendCmb,
			final Connection conn, final ResourceBundle resourceBundle, final String userID) throws CenBusinessRuleException {
		Log.getInstance().trace("BEGIN createNotification");
		try {			
			final Date actualDate = new Date(new java.util.Date().getTime());
			final CenlabNotificationInterface objCenlabNotificationInterface = new CenlabNotificationInterface();
			objCenlabNotificationInterface.newId(conn);			
			objCenlabNotificationInterface.setCreateDateExtended(actualDate);
			objCenlabNotificationInterface.setIdTaskAnalysis(idTask);
			objCenlabNotificationInterface.setSendCmb(sendCmb);
			objCenlabNotificationInterface.setUpdateDateExtended(actualDate);
			objCenlabNotificationInterface.setUpdateProgram(UPDATE_PROGRAM);
			objCenlabNotificationInterface.setUpdateUser(userID);			
			objCenlabNotificationInterface.insert(conn);
		} catch (final SQLException e) {
			Log.getInstance().error("ERROR createNotification: " + e.getMessage());
			throw CenLabTreatExceptions.getBusinessRuleException(e, resourceBundle);
		} finally {
			Log.getInstance().trace("END createNotification");
		}

	}	
	/**
	 * Inserts a row carrying one CMB parameter code and its numeric value. notificationCMB calls
	 * it once per parameter worth sending. The connection, user and error bundle all come from rq.
	 */
	public static void createNotification(final long idTaskAnalysis, final long sendCmb,
			final String codParamCmb, final double ldValue, final CenRqHeaderData rq) throws CenBusinessRuleException{
	
		Log.getInstance().trace("BEGIN createNotification");
		try {			
			final Date actualDate = new Date(new java.util.Date().getTime());
			final CenlabNotificationInterface objCenlabNotificationInterface = new CenlabNotificationInterface();
			objCenlabNotificationInterface.newId(rq.getConn());			
			objCenlabNotificationInterface.setCreateDateExtended(actualDate);
			objCenlabNotificationInterface.setIdTaskAnalysis(idTaskAnalysis);
			objCenlabNotificationInterface.setCodParamCmb(codParamCmb);
			objCenlabNotificationInterface.setValue(ldValue);
			objCenlabNotificationInterface.setSendCmb(sendCmb);
			objCenlabNotificationInterface.setUpdateDateExtended(actualDate);
			objCenlabNotificationInterface.setUpdateProgram(UPDATE_PROGRAM);
			// Appending STRING turns the numeric user id into the text the update-user column
			// takes.
			objCenlabNotificationInterface.setUpdateUser(rq.getUser().getId()+STRING);			
			objCenlabNotificationInterface.insert(rq.getConn());
		} catch (final SQLException e) {
			Log.getInstance().error("ERROR createNotification: " + e.getMessage());
			throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		} finally {
			Log.getInstance().trace("END createNotification");
		}
	}
	
	
	/**
	 * Walks hValues, which maps a lab parameter id (Long) to its value (Double); other key or
	 * value types fail with ClassCastException. For each entry it reads the parameter and skips it
	 * when it has no CMB code or when its value is null or zero. Otherwise it inserts one row in
	 * the parameters status. For example, {10L=2.5, 11L=0.0}, where both parameters have codes,
	 * inserts only parameter 10's code with 2.5. An SQLException stops the loop, and rows inserted
	 * before it stay on the connection.
	 */
	public static void notificationCMB(final CenlabTasksAnalysis objTask, final Map hValues,
			final CenRqHeaderData rq) throws CenBusinessRuleException {
		Long idParameterLab = null;
		String idParameterCmb = STRING;
		Double ldValue = null;		
		Iterator iKey = null;
		CenlabParameter objParameter = null;
		try {
			if (hValues != null && !hValues.isEmpty()) {
				iKey = hValues.keySet().iterator();
				while (iKey.hasNext()) {
					idParameterLab = (Long) iKey.next();					
					ldValue = (Double) hValues.get(idParameterLab);
					// Each key costs one parameter read, because the CMB code lives on the
					// parameter record and not in the map.
					objParameter = CenlabParameter.read(rq.getConn(), idParameterLab);
					if (objParameter.isNullCodParamCmb()) {
						Log.getInstance().trace(
								"El parámetro de lab: " + idParameterLab + " no tiene " + " equivalente en CBM");
						continue;
					}
					// The test uses Double.compareTo, so NaN and -0.0 count as non-zero and are
					// queued. Only null and +0.0 are held back.
					if(ldValue != null && ldValue.compareTo(new Double(0)) != 0){
						idParameterCmb = objParameter.getCodParamCmb();
						CenLabNotificationInterfaceHelper.createNotification(objTask.getIdTaskAnalysis(),
								CenLabShared.getLabSendCmbParameters(), idParameterCmb, ldValue.doubleValue(), rq);
						Log.getInstance().trace("Se inserta para envio el parámetro : " + idParameterCmb + " con valor: "+ ldValue.doubleValue());
					} else{
						Log.getInstance().trace(
								"El parámetro de lab: " + idParameterLab + " tiene " + " valor " + ldValue+ ". NO SE GUARDA EN LAS NOTIFICACIONES.");
					}					
				}
			}
		} catch (final SQLException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		}
	}
	
	/**
	 * Builds the transfer object for a parameter notification. It reads the task and copies its
	 * action code, sample date, element id and task id, plus the optional quality id when it is
	 * not null. It then resolves the reference and the CMB sample-type code. The result is null
	 * when the task is missing or when the type code is blank. obtainParamSend keeps the returned
	 * object and adds the task's later parameters to its map.
	 */
	public static CenBdiInterfaceLabCmbResultAnalysis generateObjectParamCMB(final CenlabNotificationInterface objNotificacion, final CenRqHeaderData rq) throws CenBusinessRuleException{
		CenBdiInterfaceLabCmbResultAnalysis obj = null;
		CenlabTasksAnalysis objTask = null;
		CenRqHeaderData objRqCMB = null;
		Map hParam = null;
		String strRef = STRING;
		String codTypeSample = STRING;
		try{			
			objTask = CenlabTasksAnalysis.read(rq.getConn(),objNotificacion.getIdTaskAnalysis());
			if(objTask == null){
				Log.getInstance().trace("No se ha encontrado la solicitud de análisis: "+objNotificacion.getIdTaskAnalysis());
			}else{
			obj = new CenBdiInterfaceLabCmbResultAnalysis();
			obj.setAccion(objTask.getCodTypeAccion());
			obj.setdatDateSample(objTask.getDateSample());
			obj.setlonCentral(new Long(objTask.getIdSecuencialElements()));	
			if (!objTask.isNullNIdCalidadCmb()){
				obj.setlonNMuestrasConsumosl(new Long(objTask.getNIdCalidadCmb()));
			}
			obj.setlonIdTaskLab(new Long(objTask.getIdTaskAnalysis()));			
			
			// The reference comes from the task's properties; see obtainReference for the
			// first-row rule.
			strRef = obtainReference(objTask.getIdTaskAnalysis(),rq.getConn());		
			obj.setstrReference(strRef);
			codTypeSample = obtainTypeSampleCMB(objTask.getIdTypeSample(), rq.getConn());				
			// A null code, an empty code and the literal text "null" are all treated as missing.
			// Any other code must parse as a long, or new Long throws NumberFormatException, which
			// is not caught here.
			if(codTypeSample != null && !codTypeSample.equals(STRING) && !codTypeSample.equals("null")){
				obj.setlonTypeSample(new Long(codTypeSample));			
				// The header copy carries only country, language, user and profile, not the
				// connection or the error bundle.
				objRqCMB = new CenRqHeaderData();
				objRqCMB.setCountry(rq.getCountry());
				objRqCMB.setLanguage(rq.getLanguage());
				objRqCMB.setUser(rq.getUser());
				objRqCMB.setProfile(rq.getProfile());
				obj.setobjHeaderData(objRqCMB);
				// The map is created even when this notification has no code or value, so
				// obtainParamSend can always add the task's next parameters to it through
				// getmapParameters.
				hParam = new HashMap();
				if(!objNotificacion.isNullCodParamCmb() && !objNotificacion.isNullValue()){
					hParam.put(objNotificacion.getCodParamCmb(),new Double(objNotificacion.getValue()));
				}else{
					Log.getInstance().trace("El Código del parámetro o el valor es nulo en la notificación: "+objNotificacion.getIdNotification());
				}
			obj.setmapParameters(hParam);
			}else{
				// A task whose sample type has no usable CMB code produces no object at all, so
				// the caller does not send it.
				obj = null;
			}
		}
		}catch(final SQLException e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		}
		return obj;
	}
	
	
	
	/**
	 * Same as generateObjectParamCMB, but no parameter map is set. obtainCloseTask uses it for
	 * close notifications of tasks that had no parameter rows in this run. It also returns null
	 * when the task is missing or the sample-type code is blank.
	 */
	public static CenBdiInterfaceLabCmbResultAnalysis generateObjectCMB(final CenlabNotificationInterface objNotificacion, final CenRqHeaderData rq) throws CenBusinessRuleException{
		CenBdiInterfaceLabCmbResultAnalysis obj = null;
		CenlabTasksAnalysis objTask = null;
		CenRqHeaderData objRqCMB = null;
		String strRef = STRING;
		String codTypeSample = STRING;
		try{			
			objTask = CenlabTasksAnalysis.read(rq.getConn(),objNotificacion.getIdTaskAnalysis());
			if(objTask == null){
				Log.getInstance().trace("No se ha encontrado la solicitud de análisis: "+objNotificacion.getIdTaskAnalysis());
			}else{
			obj = new CenBdiInterfaceLabCmbResultAnalysis();
			obj.setAccion(objTask.getCodTypeAccion());
			obj.setdatDateSample(objTask.getDateSample());
			obj.setlonCentral(new Long(objTask.getIdSecuencialElements()));
			if (!objTask.isNullNIdCalidadCmb()){
				obj.setlonNMuestrasConsumosl(new Long(objTask.getNIdCalidadCmb()));
			}			
			obj.setlonIdTaskLab(new Long(objTask.getIdTaskAnalysis()));			
			
			strRef = obtainReference(objTask.getIdTaskAnalysis(),rq.getConn());		
			obj.setstrReference(strRef);
			codTypeSample = obtainTypeSampleCMB(objTask.getIdTypeSample(), rq.getConn());				
			if(codTypeSample != null && !codTypeSample.equals(STRING) && !codTypeSample.equals("null") ){
				obj.setlonTypeSample(new Long(codTypeSample));			
				objRqCMB = new CenRqHeaderData();
				objRqCMB.setCountry(rq.getCountry());
				objRqCMB.setLanguage(rq.getLanguage());
				objRqCMB.setUser(rq.getUser());
				objRqCMB.setProfile(rq.getProfile());
				obj.setobjHeaderData(objRqCMB);
			}else{
				obj=null;
			}
		}
		}catch(final SQLException e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		}
		return obj;
	}
	
	/**
	 * Reads the sample type and returns its CMB source-type code. A null or empty code is only
	 * logged, and the callers decide that such a task is not sent.
	 */
	private static String obtainTypeSampleCMB(final long idTypeSample, final Connection conn)throws SQLException{	
		final CenlabTypeSample objTypeSample = CenlabTypeSample.read(conn, idTypeSample);
		String codTypeSampleCMB = STRING;
		codTypeSampleCMB = objTypeSample.getCodTypeSourceCmb();
		if(codTypeSampleCMB == null || codTypeSampleCMB.equals(STRING))		{
			Log.getInstance().trace("No esta configurado el tipo de muestra de CMB en la tabla de CENLAB_TYPE_SAMPLE para el tipo de muestra: "+idTypeSample);
		}
		return codTypeSampleCMB;
	}
	
	/**
	 * Searches the task's properties that have a non-null VALUE and looks only at the first row
	 * returned. It returns that row's value when the linked property is flagged as a reference,
	 * and the empty default otherwise. So when the first row is not a reference property, the
	 * result is empty even if a later row is one.
	 */
	private static String obtainReference(final long idTask, final Connection conn) throws SQLException {
		List vProp = null;
		String strRef = STRING;
		CenlabProperties objProperty = null;
		CenlabTaskProperties objProTask = null;
		// The task id is a long, so it is concatenated straight into the WHERE text.
		vProp = CenlabTaskProperties.search(conn, "ID_TASK_ANALYSIS = "+idTask+" AND VALUE IS NOT NULL", STRING);
		if (vProp != null && !vProp.isEmpty()) {
			objProTask = (CenlabTaskProperties) vProp.get(0);
			objProperty = CenlabProperties.read(conn, objProTask.getIdProperty());
			if (objProperty.getReference()) {
				strRef = objProTask.getValue();
			}
		}else{
			strRef = STRING;
		}
		return strRef;
	}
	

	
	
	 /**
	  * Sends every transfer object in one call of the configured send action, from "LAB" to "CMB".
	  * The action id comes from the first action row whose COD_ACCION matches. If none matches,
	  * the id stays 0 and is still passed. The three action exceptions become business rule
	  * exceptions with bundle messages under error code -100. The method returns the list found in
	  * the first element of the first element of the result, or null when either level is empty.
	  */
	 private static List callInterfaceModuleCmb(final List lAllParam, final CenRqHeaderData rq)throws CenBusinessRuleException, SQLException  {		
		 long llIdAction=0;
		 List lArgumentValue = new ArrayList(0);
		 List lArgumentName = new ArrayList(0);
		 List resultInterfaz = null;
		 CenbdtAcciones accionData;
		 String key = STRING;
		 String message = STRING;
		 List aResultValues = null;
		 Log.getInstance().trace("Buscando acciones...");
		 final List lActions = CenbdtAcciones.search(rq.getConn(), new StringBuffer(INITIAL_SIZE).append("COD_ACCION ='").append(CenLabShared.getActionSendParamCMB()).append("'").toString(), null);
		 if(!lActions.isEmpty()){
			 accionData = (CenbdtAcciones) lActions.get(0);
			 llIdAction=accionData.getIdAccion();
			 Log.getInstance().trace("Acci\u00F3n recuperada:"+llIdAction);
		 }
		// The whole list goes in as one argument named "DATA", not one argument per task.
		lArgumentValue.add(lAllParam);
		lArgumentName.add("DATA");
		try {
			// The casts to ArrayList hold because both argument lists are created as ArrayList
			// above.
			resultInterfaz = CenBdiActionHelper.executeAction(rq, llIdAction, "LAB", (ArrayList)lArgumentValue, (ArrayList)lArgumentName,"CMB");
		} catch(final CenActionNotImplementedException e) {
			Log.getInstance().error("[La accion '" + CenLabShared.getActionSendParamCMB() + "' no esta implementada]");
			key = CEN_ERR_CONF_ACTION;
			message =  rq.getErrBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
		} catch (final CenActionNotDefinedException e) {
			Log.getInstance().error("[La accion '" + CenLabShared.getActionSendParamCMB() + "' no esta definida]");
			key = CEN_ERR_CONF_ACTION;
			message =  rq.getErrBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
		} catch (final CenActionNotAllowedException e) {
			Log.getInstance().error("[La accion '" + CenLabShared.getActionSendParamCMB() + "' no esta permitida]");
			key = CEN_ERR_INTERF_NOT_ALLOW;		
			message = rq.getErrBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
		} catch(final BusinessRuleException e) {
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,  e.getMessage(), e.getMessage());
		}
		// The action result is unwrapped two levels deep: result[0] is a list, and its element [0]
		// is the list of per-task return objects.
		if (!resultInterfaz.isEmpty()) {			
			final List aResultado = (ArrayList) resultInterfaz.get(0);						
			if (!aResultado.isEmpty()) {
				aResultValues=(ArrayList)aResultado.get(0);
			}			
		}
		 return aResultValues;		
	 }
	 
	 /**
	  * Tries to link a task to a sample. The candidate samples share the task's sample day, sample
	  * type, element and action code, and are taken in ID_SAMPLE order. The first sample whose
	  * properties match the task and that has no linked task is checked for recalculation. If it
	  * needs none, the link is created and the task's parameters are processed for that sample.
	  * The method returns false only when that check asked for recalculation. So it also returns
	  * true when no sample matched, and managementRelTaskSample then deletes the notification.
	  */
	 public static boolean reviewSamplesTask(final long idTaskAnalysis, final CenRqHeaderData rq) throws CenBusinessRuleException {
		    final Map hProAux = new HashMap();
		    final StringBuffer sWhere = new StringBuffer(INITIAL_SIZE);
		    List vResult = null;
			List vPropertySample = null;
		    List vPropertyTask = null;
		    boolean lbOk = false;
		    long idTaskRel = -1;
		    CenlabSamples objSample = null;
		    boolean lbRecal = false;
		    String strDate = STRING;
		    boolean lbHayRel = false;
		    try {			        
		        final CenlabTasksAnalysis objTaskAnalysis = CenlabTasksAnalysis.read(rq.getConn(), idTaskAnalysis);             
				// The condition keeps only the day part of DATE_SAMPLE_TS and compares it with the
				// task's sample date formatted as dd/MM/yyyy, so any time of that day matches.
				strDate = " Trunc(DATE_SAMPLE_TS, 'DD') = to_date('"+CenLabDateHelper.convertDateToString(objTaskAnalysis.getDateSample(),"dd/MM/yyyy")+"','dd/MM/yyyy')";		       
		        sWhere.append(strDate);
		        sWhere.append(" AND ID_TYPE_SAMPLE = ");
		        sWhere.append(objTaskAnalysis.getIdTypeSample());
		        sWhere.append(" AND ID_SECUENCIAL_ELEMENTS = ");
		        sWhere.append(objTaskAnalysis.getIdSecuencialElements());
		        sWhere.append(" AND COD_TYPE_ACCION = ");
		        sWhere.append(objTaskAnalysis.getCodTypeAccion());
			 vResult = CenlabSamples.search(rq.getConn(), sWhere.toString(), "ID_SAMPLE");
		        if (vResult != null && !vResult.isEmpty()) {			            
			            // Task properties are loaded once and compared against each candidate
			            // sample's properties in turn.
			            vPropertyTask = CenlabTaskProperties.search(rq.getConn(), "ID_TASK_ANALYSIS = "+idTaskAnalysis, STRING);
			            // The loop ends at the first sample for which lbOk is still true after the
			            // checks, whether or not a link was created.
			            for (int i = 0; i < vResult.size() && !lbOk; i++) {			                
			                objSample = (CenlabSamples) vResult.get(i);
			                vPropertySample = CenlabSampleProperties.search(rq.getConn(), "ID_SAMPLE = "+objSample.getIdSample(), STRING);			                
			                lbOk = CenLabTaskAnalysisHelper.compareProperty(vPropertySample, vPropertyTask, objSample.getReference(), objSample.getSecuencial(), hProAux, rq.getConn(), rq.getErrBundle());
			                if (lbOk) {
			                    // -1 means the sample has no task linked to it yet.
			                    idTaskRel = CenLabTaskAnalysisHelper.obtainTaskRelSample(objSample.getIdSample(), rq.getConn());
			                    if (idTaskRel == -1) {			                        
			                        lbRecal = CenLabSamplesHelper.recalcuteSample(objSample.getIdSample(), rq.getConn());			                        
			                        if (!lbRecal) {			                            
			                            CenLabTaskAnalysisHelper.createSampleTask(objSample.getIdSample(),
			                                    idTaskAnalysis, rq.getUser().getId() + STRING, rq.getConn());			                           
			                            lbHayRel = true; 
			                        }else{
			                        	lbHayRel = false;
			                        }
			                    }else{
			                    	// A sample already linked to another task counts as no match,
			                    	// so the search moves on to the next sample.
			                    	lbOk = false;
			                    }
			                }
			                // lbHayRel is set only in the iteration that creates the link, and
			                // that iteration ends the loop, so parameters are processed for one
			                // sample at most.
			                if(lbHayRel){
				                reviewParamAnalysis(objTaskAnalysis, new Long(objSample.getIdSample()), rq);			                
			                    CenLabManagementResultAnalysisHelper.managementValueParamTask(objTaskAnalysis.getIdTaskAnalysis(), objSample.getIdSample(), rq);
			                }
			            }
			            // Only the property list of the last sample read is still referenced here,
			            // so that is the one cleared.
			            CenLabClearObject.clear(vPropertySample);
			            CenLabClearObject.clear(vResult);
				        CenLabClearObject.clear(vPropertyTask);
		        }else{
		        Log.getInstance().trace("No se ha encontrado ningún muestra para relacionar con la soliditud..."+ idTaskAnalysis);
		        }			        
		    } catch (final SQLException e) {
		        throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		    } catch ( final Exception e ) {
			    	throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
			}		  
		    return!lbRecal;
	 }
	 
	 
	 
	 /**
	  * Handles a task that is already linked to a sample. It takes the first sample-task row for
	  * the task and, when that sample needs no recalculation, processes the task's parameters for
	  * it. It returns false only when recalculation is needed. A task with no link returns true,
	  * which lets the caller delete its notification.
	  */
	 public static boolean reviewParamSamplesTask(final long idTaskAnalysis, final CenRqHeaderData rq) throws CenBusinessRuleException {		   		
		    List vResult = null;	    
		    boolean lbRecal = false;		   
		    CenlabSampleTask objCenlabSampleTask = null;

		    try {			        
		        final CenlabTasksAnalysis objTaskAnalysis = CenlabTasksAnalysis.read(rq.getConn(), idTaskAnalysis);             
				vResult = CenlabSampleTask.search(rq.getConn(), "ID_TASK_ANALYSIS = "+idTaskAnalysis, STRING);
		        if (vResult != null && !vResult.isEmpty()) {		          
				     	objCenlabSampleTask = (CenlabSampleTask)vResult.get(0);			        	          			                 
				        lbRecal = CenLabSamplesHelper.recalcuteSample(objCenlabSampleTask.getIdSample(), rq.getConn());			                 			                      
				        if (!lbRecal) { 				    		
			            	reviewParamAnalysis(objTaskAnalysis, new Long(objCenlabSampleTask.getIdSample()), rq);					   	
				            CenLabManagementResultAnalysisHelper.managementValueParamTask(objTaskAnalysis.getIdTaskAnalysis(), objCenlabSampleTask.getIdSample(), rq);
						}
			            
		        }			    
		    } catch (final SQLException e) {
		        throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		    } catch ( final Exception e ) {
			    	throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
			}		  
		    return!lbRecal;
	 }
	 
	 /**
	  * When H, K1 to K4 and TmConsum are all exactly zero, it goes straight to gathering the
	  * values to notify. Otherwise it looks for the sample's analysis with CONT_ANALYSIS 99. If
	  * that row exists, it is sent to recalculation and nothing is notified here; if not, the
	  * values are gathered as in the zero case. For example, H=0 and K1=0.5 take the second
	  * branch.
	  */
	 public static void reviewParamAnalysis(final CenlabTasksAnalysis objTaskAnalysis, final Long idSample, final CenRqHeaderData rq) throws SQLException, CenBusinessRuleException{		 
		 final double ldZero = new Double(0);
		    try {			        
				// Each factor is compared for exact equality with zero through Double.compareTo,
				// so even 1e-12 counts as a set factor.
				if(new Double(objTaskAnalysis.getH()).compareTo(new Double(ldZero)) == 0 &&
					new Double(objTaskAnalysis.getK1()).compareTo(new Double(ldZero)) == 0 &&
					new Double(objTaskAnalysis.getK2()).compareTo(new Double(ldZero)) == 0 &&
					new Double(objTaskAnalysis.getK3()).compareTo(new Double(ldZero)) == 0 &&
					new Double(objTaskAnalysis.getK4()).compareTo(new Double(ldZero)) == 0 &&
					new Double(objTaskAnalysis.getTmConsum()).compareTo(new Double(ldZero)) == 0){		 		
					
					obtainParamsToNotify(objTaskAnalysis,idSample,rq);
					
				}else{			
							 CenlabAnalysis objAnalysis99 = null;							  
						 List vAnalysis = null;
							vAnalysis = CenlabAnalysis.search(rq.getConn(), "ID_SAMPLE = "+idSample + " AND CONT_ANALYSIS = "+NOVENTA_Y_NUEVE, STRING);
							if(vAnalysis != null && !vAnalysis.isEmpty()){					
								objAnalysis99 = (CenlabAnalysis)vAnalysis.get(0);							
								CenlabRecalcAnalysisHelper.sendAnalysisRecalc(objAnalysis99.getIdAnalysis(),CenLabShared.getAccRecalParam(), null, false, rq);
							}else{			
						
								obtainParamsToNotify(objTaskAnalysis,idSample,rq);
							}				
		        }
			 } catch (final SQLException e) {
		        throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		    } catch (final GcgcCorruptedRegisterException e) {
				throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
			}   
	 }
	 
	 
	 
	 /**
	  * Loads the consolidated parameter values for the sample and task into hValues, and does
	  * nothing more when none are found. It then updates the task with those values and a new
	  * state. Only for tasks whose source is CMB, and only when both the interface-active flag and
	  * the send-consolidated flag are on, are the values queued through notificationCMB.
	  */
	 private static void obtainParamsToNotify(final CenlabTasksAnalysis objTaskAnalysis, final Long idSample,final CenRqHeaderData rq) throws CenBusinessRuleException, GcgcCorruptedRegisterException, SQLException {				
		 	final Map hValues = new HashMap();
		 	CenLabTaskAnalysisHelper.obtainParamAnalysisConsolidateForSample(idSample, new Long(objTaskAnalysis.getIdTaskAnalysis()),
		         hValues, rq);
		    if (hValues != null && !hValues.isEmpty()) {
		     	String codState = STRING;
		        // Tasks from other sources always go to the completed state. CMB-source tasks go
		        // to the send state only when consolidated sending is on. With the interface flag
		        // off, such a task is still set to the send state but gets no notification rows.
		        if(!objTaskAnalysis.getCodSourceTask().equals(CenLabShared.getSourceTaskCmb())){
		         	codState = CenLabShared.getStateTaskParamCompleted();
		         }else if(CenLabShared.sendParamConsolCMB()){
		         	codState = CenLabShared.getStateTaskParamSend();
		         }else{
		         	codState = CenLabShared.getStateTaskParamCompleted();
		         }
		         CenLabTaskAnalysisHelper.updateTask(objTaskAnalysis, hValues, codState , rq);		 	               
		     	if(objTaskAnalysis.getCodSourceTask().equals(CenLabShared.getSourceTaskCmb())){	
		     	    if(CenLabShared.activeInterfaceCMBSendParam() && CenLabShared.sendParamConsolCMB()){
			     	    notificationCMB(objTaskAnalysis, hValues,rq);
		     		}		            
			     }		        
		     }		 
	}
	 
	 
	 
	 /**
	  * Batch step that sends pending results to CMB. The parameter rows are gathered first, and
	  * then the close rows, which either attach to the tasks already gathered or are loaded on
	  * their own when there are none. Everything goes out in a single action call. For each
	  * returned task, error id 0 deletes its parameter rows and its close row; any other id sets
	  * their SEND_CMB to the error status and refreshes the update data. Tasks with no return
	  * object keep their rows unchanged. No commit is issued in this method.
	  */
	 public static void managementNotification(final CenLabBatchSessionObject object) throws CenBusinessRuleException{		
		
		List vResult = null;
		final StringBuffer sb = new StringBuffer();
		CenlabNotificationInterface objNotification = null;
		Map hValues = null;
		List lResultInterface = null;
		List lTaskSend = null;
		final Map hTaskNotification = new HashMap();
		final Map hTaskNotificationClose = new HashMap();
		final Map hTaskSend = new HashMap();
		List lNotification = null;
		final CenRqHeaderData rq = new CenRqHeaderData();
		try {		
			
			// rq must be filled from the session object before any lookup, since every later step
			// reads its connection, user and bundle.
			CenLabResultHelper.createObjectRequest(rq, object);
			
			obtainParamSend(hTaskSend,hTaskNotification, rq);
			// Must run after obtainParamSend, because it decides between its two modes by whether
			// hTaskSend is already filled.
			obtainCloseTask(hTaskSend,hTaskNotificationClose, rq);
			 // Each task contributes exactly one transfer object, so the payload holds one entry
			 // per task.
			 lTaskSend = new ArrayList(hTaskSend.values());
			if(lTaskSend != null && !lTaskSend.isEmpty()){
				Log.getInstance().trace("Llamando a la interface....");
				lResultInterface = callInterfaceModuleCmb(lTaskSend,rq);
			 CenBdiReturnInterfazResultAnalysis objBdiReturnInterfaz = null;
				for(int i=0;lResultInterface != null && i<lResultInterface.size();i++){
					objBdiReturnInterfaz = (CenBdiReturnInterfazResultAnalysis)lResultInterface.get(i);
					if(objBdiReturnInterfaz.getlonIdError() == 0){
						Log.getInstance().trace("El envio de datos de la solicitud con identificador:  "+objBdiReturnInterfaz.getlonIdTaskLab()+" ha sido enviado con exito...");
						// The per-task notification lists were grouped by obtainParamSend under
						// the task id that the return object now carries.
						lNotification =  (ArrayList)hTaskNotification.get(objBdiReturnInterfaz.getlonIdTaskLab());
						if(lNotification != null && !lNotification.isEmpty()){
							for(int j=0;j<lNotification.size();j++){
								objNotification = (CenlabNotificationInterface)lNotification.get(j);							
								Log.getInstance().trace("Se elimina la notificación del parámetro: "+objNotification.getCodParamCmb()+ " de la Solicitud de Análisis: "+objNotification.getIdTaskAnalysis()+ " con valor: "+objNotification.getValue());
								objNotification.delete(rq.getConn());
							}
						}
						if(hTaskNotificationClose != null && hTaskNotificationClose.containsKey(objBdiReturnInterfaz.getlonIdTaskLab())){
							objNotification = (CenlabNotificationInterface)hTaskNotificationClose.get(objBdiReturnInterfaz.getlonIdTaskLab());
							Log.getInstance().trace("Se elimina la notificación de cierr: "+objNotification.getIdTaskAnalysis()+" ya que ha sido recibida por CMB.");
							objNotification.delete(rq.getConn());
						}
					}else{
						Log.getInstance().trace("Se ha producido un error en el envio de datos para la solicitud: "+objBdiReturnInterfaz.getlonIdTaskLab());
						lNotification =  (ArrayList)hTaskNotification.get(objBdiReturnInterfaz.getlonIdTaskLab());
						if(lNotification != null && !lNotification.isEmpty()){
							for(int j=0;j<lNotification.size();j++){
								objNotification = (CenlabNotificationInterface)lNotification.get(j);							
								// Moving the rows to the error status takes them out of the
								// parameters and close statuses that the selection queries look
								// for.
								objNotification.setSendCmb(CenLabShared.getLabSendCmbError());
								final Date actualDate = new Date(new java.util.Date().getTime());
								objNotification.setUpdateDateExtended(actualDate);
								objNotification.setUpdateProgram(UPDATE_PROGRAM);
								objNotification.setUpdateUser(rq.getUser().getId()+STRING);
								objNotification.update(rq.getConn());
							}
						}
						if(hTaskNotificationClose != null && hTaskNotificationClose.containsKey(objBdiReturnInterfaz.getlonIdTaskLab())){
							objNotification = (CenlabNotificationInterface)hTaskNotificationClose.get(objBdiReturnInterfaz.getlonIdTaskLab());
							objNotification.setSendCmb(CenLabShared.getLabSendCmbError());
							final Date actualDate = new Date(new java.util.Date().getTime());
							objNotification.setUpdateDateExtended(actualDate);
							objNotification.setUpdateProgram(UPDATE_PROGRAM);
							objNotification.setUpdateUser(rq.getUser().getId()+STRING);
							objNotification.update(rq.getConn());
							Log.getInstance().trace("La notificación de Cierre de solicitud "+objNotification.getIdTaskAnalysis()+" no ha sido "+
									"recibida por el módulo de combustibles");
						}
					}
				}
			}
		} catch (final SQLException e) {
	        throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
	    } catch (final GcgcCorruptedRegisterException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		}
		
		// Clearing runs only on the normal path; an exception leaves the method before these
		// lines.
		CenLabClearObject.clear(vResult);
		CenLabClearObject.clear(hValues);
		CenLabClearObject.clear(lResultInterface);
		CenLabClearObject.clear(lTaskSend);
		CenLabClearObject.clear(hTaskNotification);		
		CenLabClearObject.clear(lNotification);
	}
	
	 /**
	  * Batch step in two passes. First it processes rows in the insert status with
	  * reviewSamplesTask, and then rows in the review-task status with reviewParamSamplesTask,
	  * both in ID_NOTIFICATION order. A row is deleted when its review returns true and is
	  * otherwise kept for a later run. A business rule exception from a review ends the method,
	  * and rows committed before it stay committed.
	  */
	 public static void managementRelTaskSample(final CenLabBatchSessionObject object) throws  CenBusinessRuleException{		 
		 List vResult = null;
		 boolean deleteNotification = true;		 
		 StringBuffer sb = new StringBuffer();
		 CenlabNotificationInterface objNotification = null;
		 final CenRqHeaderData rq = new CenRqHeaderData();		 
		 try {			 
			 CenLabResultHelper.createObjectRequest(rq, object);		 		
			 sb.append("SEND_CMB = ");
			sb.append(CenLabShared.getLabSendCmbInsert());			
			vResult = CenlabNotificationInterface.search(object.getConnection(), sb.toString(), "ID_NOTIFICATION");
			
			if (vResult != null && !vResult.isEmpty()) {
				 for(int i=0; i< vResult.size();i++){
					 objNotification = (CenlabNotificationInterface)vResult.get(i);
					 Log.getInstance().trace("Intentando relacionar con una muestra la solicitud: "+objNotification.getIdTaskAnalysis());
					 deleteNotification = reviewSamplesTask(objNotification.getIdTaskAnalysis(),rq);
					 if(deleteNotification){
						 objNotification.delete(object.getConnection());
					 }
				   // The commit follows every row, deleted or not, so links and task updates made
				   // by the review persist one row at a time.
				   object.getConnection().commit();
				 }
			}else{
				 Log.getInstance().trace("No existen notificaciones de tarea pendientes de gestionar...");
			}
			CenLabClearObject.clear(vResult);
			 sb = new StringBuffer();
			sb.append("SEND_CMB = ");
			sb.append(CenLabShared.getLabSendCmbReviewTask());			
			vResult = CenlabNotificationInterface.search(object.getConnection(), sb.toString(), "ID_NOTIFICATION");
			
			if (vResult != null && !vResult.isEmpty()) {
				 for(int i=0; i< vResult.size();i++){
					 objNotification = (CenlabNotificationInterface)vResult.get(i);					
					 deleteNotification = reviewParamSamplesTask(objNotification.getIdTaskAnalysis(),rq);
					 if(deleteNotification){
						 objNotification.delete(object.getConnection());
					 }
				   object.getConnection().commit();
				 }
			}else{
				 Log.getInstance().trace("No existen notificaciones de tarea  pendientes de gestionar sus parametros...");
			}
			CenLabClearObject.clear(vResult);
		 } catch (final SQLException e) {
		        throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		 } catch (final GcgcCorruptedRegisterException e) {
			 throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		 }
		 CenLabClearObject.clear(vResult);
	 }
	 
	 /**
	  * Selects parameter-status rows for at most getNumTaskSendCmb distinct tasks. The limit
	  * counts tasks, not rows, so every row of a chosen task is returned. Each row is added to its
	  * task's list in hTaskNotification, and its code and value go into that task's object in
	  * hTaskSend. For example, rows (7,P1,1.2), (7,P2,3.4) and (9,P1,0.8) give hTaskNotification
	  * {7:[r1,r2], 9:[r3]} and parameter maps {P1=1.2, P2=3.4} for task 7 and {P1=0.8} for task 9.
	  */
	 private static void obtainParamSend(final Map hTaskSend, final Map hTaskNotification, final CenRqHeaderData rq) throws CenBusinessRuleException{
		 CenBdiInterfaceLabCmbResultAnalysis objResultInterface = null;
		 final StringBuffer sb = new StringBuffer();
		 List vResult = null;
		 CenlabNotificationInterface objNotification = null;		
		 List lNotification = null;		  		 		
		 sb.append("send_cmb = ");
		 sb.append(CenLabShared.getLabSendCmbParameters());
		 try{
			 sb.append(" and id_task_analysis in(select id_task_analysis from (");
			 sb.append("select distinct id_task_analysis from ");
			 sb.append("cenlab_notification_interface where send_cmb = ");
			 sb.append(CenLabShared.getLabSendCmbParameters()+")");
			 // rownum caps the distinct-task subquery, which has no ORDER BY, so which tasks fall
			 // in the batch is not fixed by this text.
			 sb.append("where rownum <= "+CenLabShared.getNumTaskSendCmb()+")");				
			  vResult = CenlabNotificationInterface.search(rq.getConn(), sb.toString(), "ID_NOTIFICATION");
			 if(vResult != null && !vResult.isEmpty()){
				 Log.getInstance().trace("Se notifican "+vResult.size()+" valores de parámetros a CMB");
				 for(int i=0; i< vResult.size();i++){
					 objNotification = (CenlabNotificationInterface)vResult.get(i);					
					 // A single list per task id is reused across rows, so the same rows deleted
					 // or flagged later are exactly those grouped here.
					 if(hTaskNotification.containsKey(new Long(objNotification.getIdTaskAnalysis()))){
						 lNotification  = (ArrayList)hTaskNotification.get(new Long(objNotification.getIdTaskAnalysis()));
					 }else{
						 lNotification = new ArrayList();
					 }
					 lNotification.add(objNotification);
					 hTaskNotification.put(new Long(objNotification.getIdTaskAnalysis()),lNotification);
					 if(hTaskSend.containsKey(new Long(objNotification.getIdTaskAnalysis()))){
						 objResultInterface = (CenBdiInterfaceLabCmbResultAnalysis)hTaskSend.get(new Long(objNotification.getIdTaskAnalysis()));
						 // HashMap.put means a second row with the same parameter code for a task
						 // replaces the earlier value in the payload; both rows stay in the task's
						 // list.
						 objResultInterface.getmapParameters().put(objNotification.getCodParamCmb(), new Double(objNotification.getValue()));					 
					 }else{
						 objResultInterface = generateObjectParamCMB(objNotification,rq);
					 }
					 // When no object can be built, the row stays in hTaskNotification but its
					 // task is not sent. The task's next row tries generateObjectParamCMB again.
					 if(objResultInterface != null){
						 hTaskSend.put(new Long(objNotification.getIdTaskAnalysis()),objResultInterface);
						 Log.getInstance().trace("Guardando el envio: "+objResultInterface.getlonIdTaskLab()+
								 " parámetros:  "+objResultInterface.getmapParameters());	
					 }
				 }
			}else{				
				Log.getInstance().trace("No existen notificaciones parámetros pendientes de envio a CMB...");
			}
		}catch(final SQLException e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		}
		CenLabClearObject.clear(vResult);		 
	 }
	 
	 
	 /**
	  * Picks the close notifications to send. When hTaskSend has tasks, only close rows of those
	  * tasks are read, and each one sets the sample weight and the authorize flag on the existing
	  * object; the first close row per task is kept. When hTaskSend is empty, close rows for up to
	  * getNumTaskSendCmb distinct tasks are read, and one object per task is built with
	  * generateObjectCMB. There a later row of the same task replaces the earlier entry in both
	  * maps.
	  */
	 private static void obtainCloseTask(final Map hTaskSend,  final Map hTaskNotificationClose, final CenRqHeaderData rq) throws  CenBusinessRuleException{
		 final StringBuffer sb = new StringBuffer();
		 List vResult = null;
		 CenlabNotificationInterface objNotification = null;
		 Iterator iTask = null;
		 CenBdiInterfaceLabCmbResultAnalysis objResultInterface =null;
		 boolean hayTaskSendParam = false;
		 try{
			 if(hTaskSend != null && !hTaskSend.isEmpty()){
				  iTask = hTaskSend.keySet().iterator();
				
				 sb.append("SEND_CMB = ");
				 sb.append(CenLabShared.getLabSendCmbCloseTask());				
				   sb.append(" and id_task_analysis in (");
				   // The first key is written before the loop so commas fall only between ids;
				   // keys 7 and 9 give "in (7,9)".
				   sb.append(iTask.next());
				 while(iTask.hasNext()){
					 
					   sb.append(",");					   
					   sb.append(iTask.next());
				  }
				 sb.append(")");
				 hayTaskSendParam = true;
			 }else{
					 sb.append("SEND_CMB = ");
					 sb.append(CenLabShared.getLabSendCmbCloseTask());			
					 sb.append(" and id_task_analysis in(select id_task_analysis from (");
					 sb.append("select distinct id_task_analysis from ");
					 sb.append("cenlab_notification_interface where send_cmb = ");
					 sb.append(CenLabShared.getLabSendCmbCloseTask()+")");
					 sb.append("where rownum <= "+CenLabShared.getNumTaskSendCmb()+")");	
					 hayTaskSendParam = false;
			 }		 
			 vResult = CenlabNotificationInterface.search(rq.getConn(), sb.toString(), "ID_NOTIFICATION");
			 if(vResult != null && !vResult.isEmpty()){
				 for(int i=0; i< vResult.size();i++){
					 objNotification = (CenlabNotificationInterface)vResult.get(i);	
					 if(hayTaskSendParam){
						 if (hTaskSend != null && hTaskSend.containsKey(new Long(objNotification.getIdTaskAnalysis()))){
							 objResultInterface = (CenBdiInterfaceLabCmbResultAnalysis)hTaskSend.get(new Long(objNotification.getIdTaskAnalysis()));						
							 objResultInterface.setSampleWeight(getSampleWeight(rq, objNotification.getIdTaskAnalysis()));
							 objResultInterface.setbAuthorizeAnalysis(true);
							 hTaskSend.put(new Long(objNotification.getIdTaskAnalysis()),objResultInterface);
							 Log.getInstance().trace("Generando el cierre de: "+objResultInterface.getlonIdTaskLab()+ " asociado con parámetros.");
							 // Only the first close row found for a task is recorded, so
							 // managementNotification deletes or flags just that row.
							 if(!hTaskNotificationClose.containsKey(new Long(objNotification.getIdTaskAnalysis()))){
								 hTaskNotificationClose.put(new Long(objNotification.getIdTaskAnalysis()),objNotification);
							 }
						 }
					 }else{
						 // Close-only tasks get an object without a parameter map; a null result
						 // means the task or its sample-type code is missing, and the task is
						 // skipped.
						 objResultInterface = generateObjectCMB(objNotification,rq);
						 if(objResultInterface == null){
							 Log.getInstance().trace("No se ha generado el envio de cierre para : "+objNotification.getIdTaskAnalysis());
						 }else{
							 objResultInterface.setSampleWeight(getSampleWeight(rq, objNotification.getIdTaskAnalysis()));
							 objResultInterface.setbAuthorizeAnalysis(true);
							 hTaskSend.put(new Long(objNotification.getIdTaskAnalysis()),objResultInterface);
							 Log.getInstance().trace("Generando el cierre de: "+objResultInterface.getlonIdTaskLab());
							 hTaskNotificationClose.put(new Long(objNotification.getIdTaskAnalysis()),objNotification);
						 }
					 }
			    }
			}else{
				 Log.getInstance().trace("No se envian notificaciones de cierre de solicitudes...");
			}
		}catch(final SQLException e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		}
		CenLabClearObject.clear(vResult);
	 }
	 
	 /**
	  * Returns the value of the parameter whose id is CenLabShared.getParameterIdCoalWeight, read
	  * from the values loaded for the first sample linked to the task. It returns null when the
	  * task has no linked sample or that sample has no such value.
	  */
	 private static Double getSampleWeight(final CenRqHeaderData rq, final long idTaskAnalysis) throws NumberFormatException, CenBusinessRuleException, SQLException {
			Map hValueParam = new HashMap();	
			final List lstSampleTask = CenlabSampleTask.search(rq.getConn(), "ID_TASK_ANALYSIS = "+idTaskAnalysis, null);
			Double sampleWeight = null;
			CenlabSampleTask objSampleTask = null;
			if (!lstSampleTask.isEmpty()){
				objSampleTask = (CenlabSampleTask)lstSampleTask.get(0);
				// loadValueParam fills hValueParam keyed by parameter id (Long) with
				// CenLabValueParamData entries, which the lookup below relies on.
				CenLabManagementResultAnalysisHelper.loadValueParam(hValueParam, objSampleTask.getIdSample(), rq, false);
				if(hValueParam.containsKey(new Long(CenLabShared.getParameterIdCoalWeight()))){
					CenLabValueParamData objValueParam = (CenLabValueParamData)hValueParam.get(new Long(CenLabShared.getParameterIdCoalWeight()));
					sampleWeight = objValueParam.getLdValue();			
				}
			}
			return sampleWeight;
		}
}
