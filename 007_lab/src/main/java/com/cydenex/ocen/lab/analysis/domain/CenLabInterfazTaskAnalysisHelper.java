/*
 * Handles one incoming analysis request, the entry at index k of a batch interface object: it
 * finds existing equivalent analysis tasks, then rejects the request, adds pending new parameters
 * to an existing task, or creates a new task with its parameters, properties and observations.
 * verifyTaskAnalysis is the entry point. getTaskEqual and reorganizeTaskAnalysis build a map of
 * existing tasks keyed by id string, findTaskPendingNewParam adds tasks that already have pending
 * new-parameter rows, and processTaskAnalysisOne or processTaskAnalysisTwo set the static flags
 * newTask and newParameter that verifyTaskAnalysis reads afterwards. Static fields (dates,
 * updateUser, source and state codes, reference, quality id, error text) carry values between
 * methods, so the order of calls matters. Rejections become entries in a caller-supplied error
 * list rather than exceptions.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.bdi.comunef.helper.CenBdiReturnInterfazTaskAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskNewParameter;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskObservations;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskParameters;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskProperties;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTasksAnalysis;
import com.cydenex.ocen.lab.common.domain.CenLabClearObject;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.lab.mnto.persistence.CenlabParameter;
import com.cydenex.ocen.lab.mnto.persistence.CenlabParameterDependences;
import com.cydenex.ocen.lab.mnto.persistence.CenlabProperties;
import com.cydenex.ocen.lab.mnto.persistence.CenlabTypeSample;
import com.cydenex.ocen.lab.mnto.persistence.CenlabTypeSampleProp;
import com.cydenex.ocen.lab.mnto.persistence.CenlabValuesProperties;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <B>Para los datos enviados, se verifica si ya existe una tarea de análisis<BR>
 *  en estados <i>"Pendiente"</i> o <i>"Generada"</i>. </B>
 */
public class CenLabInterfazTaskAnalysisHelper{
	
	/**
	 * <p><b><i>Descripcion de cmbConsume:</i></b>
	 * <BLOCKQUOTE>
	 * Variable que almacena el valor del elemento del combo Consume
	 *</BLOCKQUOTE>
	 *
	 */
	private static final String CMBCONSUME = String.valueOf(2);
	/**
	 * <p><b><i>Descripcion de delivery:</i></b>
	 * <BLOCKQUOTE>
	 * Variable que almacena el valor del elemento del combo Delivery
	 *</BLOCKQUOTE>
	 *
	 */
	private static final String CMBDELIVERY = String.valueOf(1);
	
	/**
	 * <p><b><i>Descripcion de STRING:</i></b>
	 * <BLOCKQUOTE>
	 * Variable que almacena el valor de la longitud vacía de un String
	 *</BLOCKQUOTE>
	 *
	 */
	private static final String STRING = "";

	/**
	 * <p><b><i>Descripcion de update_program:</i></b>
	 * <BLOCKQUOTE>
	 * Nombre del pograma que modifica el dato
	 *</BLOCKQUOTE>
	 */
	private static final String UPDATE_PROGRAM = 
			"com.cydenex.ocen.lab.common.domain.CenLabInterfazTaskAnalysisHelper";
	
	/**
	 * <p><b><i>Descripcion de LAB_PARAMETER:</i></b>
	 * <BLOCKQUOTE>
	 * Codigo del parametro de laboratorios
	 *</BLOCKQUOTE>
	 *
	 */
	private static final String LAB_PARAMETER = "IdParameter";
	
	/**
	 * <p><b><i>Descripcion de LAB_LOWER_LIMIT:</i></b>
	 * <BLOCKQUOTE>
	 * Límite inferior del parametro de laboratorios
	 *</BLOCKQUOTE>
	 *
	 */	
	private static final String LAB_LOWER_LIMIT = "LowerLimit";
	
	/**
	 * <p><b><i>Descripcion de LAB_UPPER_LIMIT:</i></b>
	 * <BLOCKQUOTE>
	 * Límite superior del parametro de laboratorios
	 *</BLOCKQUOTE>
	 *
	 */
	private static final String LAB_UPPER_LIMIT = "UpperLimit";

	/**
	 * Keys looked up in the request's error resource bundle; the bundle text, not the key, becomes
	 * the error description stored in the error list.
	 */
	private static final String EXIST_PENDING_REP_CONT =
			"Existe_solicitud_pendiente_rep_cont";
	
	private static final String EXIST_PENDING_ORIGINAL = 
			"Existe_solicitud_pendiente";

	/**
	 * Table names passed together with INSERT to CenLabTreatExceptions when an SQLException is
	 * raised while inserting, so the business exception names the table involved.
	 */
	private static final String TABLE_NAME_TASK_PROPERTIES = 
			"CENLAB_TASK_PROPERTIES";
	
	private static final String TABLE_NAME_PARAMETERS = 
			"CENLAB_PARAMETERS";

	private static final String NO_EXIST_TYPE_SAM_CORRESP =
			"No_Exist_Type_Sample_Correspondence";
	
	/**
	 * Action codes as received from the interface; addTaskAnalysisDatas maps 1, 2 and 3 to the lab
	 * codes for original, contrast and repeat, and any other value rejects the request with error
	 * type 4.
	 */
	private static final String CMB_ACTION_ORIGINAL = String.valueOf(1);
	private static final String CMB_ACTION_CONTRAST = String.valueOf(2);
	private static final String CMB_ACTION_REPEAT = String.valueOf(3);
	
	/**
	 * Bundle key used by generateError for type 4, an action code with no lab equivalent.
	 */
	private static final String NO_EXIST_ACTION_CORRESPONDENCE = "No_Exist_Action";
	
	private static final String NO_EXIST_FUEL_CORRESPONDENCE = 
			"No_Exist_Fuel_Correspondence";
	
	private static final String NO_EXIST_FUEL = 
			"No_Exist_Fuel";
	
	/**
	 * Column name used by checkProperties; a property row counts as the group property when this
	 * column equals 1.
	 */
	private static final String GRUPO="GRUPO";
	
	/**
	 * Table named in the business exception when inserting the task header fails.
	 */
	private static final String TABLE_NAME_TASKS_ANALYSIS = 
			"CENLAB_TASKS_ANALYSIS";

	private static final String TABLE_NAME_TASK_PARAMETERS = 
			"CENLAB_TASK_PARAMETERS";
	
	/**
	 * Operation label passed to CenLabTreatExceptions with the table names above.
	 */
	private static final String INSERT = 
			"Insert";
	
	private static final String GROUP_IS_NECESSARY = "Group_is_necessary";
	
	/**
	 * Value written to the optimistic-lock column of every row this class inserts through
	 * setOptimistLock.
	 */
	private static final int OPTIMIST_LOCK = 1;

	/**
	 * Bundle keys for parameter, group and reference lookups; the group and reference keys are set
	 * into the static errorDescription by the property generators.
	 */
	private static final String NO_EXIST_PARAM_CORRESPONDENCE = "No_Exist_Param_Correspondence";
	private static final String NO_EXIST_GROUP_CORRESPONDENCE = "No_Exist_Group_Correspondence";
	private static final String NO_EXIST_REFERENCE = "No_Exist_Reference";
	private static final String NO_EXIST_GROUP = "No_Exist_Group";
	private static final String REFERENCE_IS_NECESSARY = "Reference_is_necessary";
	private static final String FUEL_IS_NECESSARY = "Fuel_is_necessary";
	/**
	 * Bundle key used by generateError for type 6, a request that arrives without parameters.
	 */
	private static final String NO_SEND_PARAM_CMB = "Param_is_necessary";

	/**
	 * Set in addTaskAnalysisDatas and read later by loadDataTaskAnalysis and
	 * addTaskParametersDatas, so those two must run after it within the same request.
	 */
	private static String codSourceTask, codStateTask;

	/**
	 * Column names checked by checkProperties to find the reference and fuel properties of a type
	 * sample.
	 */
	private static final String REFERENCIA = "REFERENCE";
	private static final String FUEL = "FUEL";
	/**
	 * Shared error text: the property generators and addTaskParametersDatas overwrite it, and
	 * addTaskPropertiesDatas reads it after they return to build the error entry.
	 */
	private static String errorDescription = STRING;
	/**
	 * Set from the task user id in loadDataTaskAnalysis and reused for parameter and property
	 * rows; generateParamTask falls back to the header user id while it is still null.
	 */
	private static String updateUser;
	/**
	 * Timestamps stamped on inserted rows; verifyTaskAnalysis and addTaskAnalysisDatas reset them
	 * to the current time.
	 */
	private static Date createDate;
	private static Date updateDate;
	
	/**
	 * Decision flags reset at the start of verifyTaskAnalysis and set by processTaskAnalysisOne or
	 * processTaskAnalysisTwo; verifyTaskAnalysis then creates a task or new parameters according
	 * to them.
	 */
	private static boolean newTask = false;
	private static boolean newParameter = false;
	
	/**
	 * Per-request values reset by verifyTaskAnalysis and copied into every error entry by
	 * addErrorAtList, so the entry identifies the delivery reference or consume quality id of the
	 * current request.
	 */
	private static String reference = STRING;
	private static long idCalidadCMB = 0;
	/**
	 * <i>"<b>Verifica la solicitud recibida y genera la tarea o los nuevos parámetros</b>"</i>
	 * @param rqHeader Variable que contiene los datos de la central, <i>usuario,
	 *        idioma, sessionId, profile</i> y <i>conexion</i>.
	 * @param idTypeSample Variable que contiene el id del tipo de muestra. 
	 * @param cenLabInterfazTaskAnalysis Variable que contiene los datos obtenidos
	 *        a travéz de la interfaz.
	 * @param k Variable que contiene el numero de la tarea que a sido recibida.
	 * @param listOfErrors Contiene todos los errores encontrados.
	 * @return lista con el resultado de la operación y el id de la tarea encontrada o generada.
	 * @exception CenBusinessRuleException new_method("Error obtaining variable values").
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List verifyTaskAnalysis(
			CenRqHeaderData rqHeader,
			Long idTypeSample,
			CenLabInterfazTaskAnalysis cenLabInterfazTaskAnalysis,
			int k, List listOfErrors)
					throws CenBusinessRuleException
	{
		// Used in trace and error messages of this method.
		final String METHOD_NAME = "verifyTaskAnalysis";
		
		// First element of the returned list; stays true when a close is generated or when the
		// task exists and is handled without a rejection.
		boolean lbReturn = true;
		Log.getInstance().trace("Begin " + METHOD_NAME);
		List vecQS;
		List taskAnalyzerFind;
		CenLabTaskAnalysisData objTaskFind;
		// hTaskAnalysisBD maps task id strings to CenLabTaskAnalysisData built from the
		// equivalent-task query; hTaskNewParam maps Long task ids to their action code for tasks
		// that already have pending new parameters.
		Map hTaskAnalysisBD = new HashMap(), hTaskNewParam = new HashMap();
		List queryNumberOne;
		String accionReceived = STRING;
		// These static dates are read by generateNewParameter and the insert helpers;
		// addTaskAnalysisDatas sets them again before a new task is inserted.
		createDate = new Date(new java.util.Date().getTime());
    	updateDate = new Date(new java.util.Date().getTime());
		Long idTaskFind;
		
		// The flags are static, so they are cleared here; otherwise a decision from the previous
		// request would leak into this one.
		newParameter = false;
		newTask = false;
		idTaskFind = null;
		// Collects the id of the created task or of the task that received new parameters; only
		// its first element is returned.
		taskAnalyzerFind = new ArrayList();
		
		try {

			// Cleared before the type checks below, so an error entry for a request of the other
			// type carries an empty reference or a zero quality id.
			reference = STRING;
			idCalidadCMB = 0;
			
			// Checks the size of the outer parameter-limits list; when it is empty the request is
			// rejected with error type 6 and nothing is inserted.
			if(cenLabInterfazTaskAnalysis.getParamLimits().size() > 0) {
				
				// getTaskEqual picks the delivery or consume query by the type-sample code at k
				// and returns the query system's result lists.
				vecQS=getTaskEqual(rqHeader, cenLabInterfazTaskAnalysis, k,idTypeSample);
				
				// Only delivery requests carry a reference and only consume requests carry a
				// quality id; both feed addErrorAtList and the inserted rows.
				if (cenLabInterfazTaskAnalysis.getIdTypeSample().get(k).toString().equals(CMBDELIVERY))
				{
					reference = cenLabInterfazTaskAnalysis.getReference().get(k).toString();
				}
				if (cenLabInterfazTaskAnalysis.getIdTypeSample().get(k).toString().equals(CMBCONSUME))
				{
					idCalidadCMB = (Long)cenLabInterfazTaskAnalysis.getIdCalidadCMB().get(k);
				}
				
				// An empty result, or an empty first result list, means no equivalent task exists,
				// and the request falls through to creating a new task.
				if (!vecQS.isEmpty()) {
					accionReceived = cenLabInterfazTaskAnalysis.getCodAccion().get(k).toString();
					// The first result holds the matching task rows as Object arrays, which
					// reorganizeTaskAnalysis reads by column position.
					queryNumberOne = (List) vecQS.get(0);
					if(queryNumberOne.size() > 0) {

						Log.getInstance().trace("Se han encontrado solicitudes equivalentes...");
						/*
						 * Se reorganiza la información obtenida de la base de
						 * datos para elaborar una estructura de tipo Map con la
						 * información importante.
						 */
						reorganizeTaskAnalysis(queryNumberOne, hTaskAnalysisBD);	
						
						// When no map is available the request is treated as a new task.
						if (hTaskAnalysisBD == null)
						{
							newTask = true;
							Log.getInstance().trace("NO Se han encontrado solicitudes equivalentes...");
						}
						else
						{
							// A null second action stays null instead of being turned into text,
							// so the close check below only fires when a value was sent.
							String codSegundaAccion=STRING;
							boolean cerrarSolicitud=false;
							if(cenLabInterfazTaskAnalysis.getCodSegundaAccion().get(k) == null) {
								codSegundaAccion=null;
							}else {
								codSegundaAccion=cenLabInterfazTaskAnalysis.getCodSegundaAccion().get(k).toString();
							}
							// A close request looks for an existing task with the same action;
							// when one is found the close is generated and normal validation is
							// skipped, and when none is found the incoming fields are logged and
							// processing continues as a normal request because cerrarSolicitud
							// stays false.
							if(codSegundaAccion!=null && codSegundaAccion.equals(CenLabShared.getTaskCloseCmb())) {
								Log.getInstance().trace("Se ha solicitado un cierre desde combustibles");
								objTaskFind=null;
								objTaskFind=existTaskAnalysisAction(hTaskAnalysisBD,
										accionReceived);
								
								if (objTaskFind != null) {
									Log.getInstance().trace("CIERRE: Tarea: " + objTaskFind.getIdTaskAnalysis());
									long idSample=0;
									// The sample linked to the task is fetched first because
									// generateCloseTask needs both the task id and the sample id.
									idSample=CenLabTaskAnalysisHelper.obtainSampleRelTask(new Long(objTaskFind.getIdTaskAnalysis()),
											rqHeader.getConn());
									CenLabTaskAnalysisHelper.generateCloseTask(new Long(objTaskFind.getIdTaskAnalysis()),
											idSample,rqHeader.getConn(),rqHeader.getUser().getId(),rqHeader.getErrBundle());
									Log.getInstance().trace("Ciere Generado...");
									cerrarSolicitud=true;
								}else {
									Log.getInstance().trace("CIERRE: No se ha localizado una tarea de análisis para cerrar");
									Log.getInstance().trace("CIERRE: Datos de Combustibles:");
									Log.getInstance().trace("CIERRE: Acción: "+cenLabInterfazTaskAnalysis.getCodAccion().get(k).toString());
									Log.getInstance().trace("CIERRE: DateSample: "+cenLabInterfazTaskAnalysis.getDateSample().get(k).toString());
									Log.getInstance().trace("CIERRE: Grupo: "+cenLabInterfazTaskAnalysis.getGroup().get(k).toString());
									Log.getInstance().trace("CIERRE: IdSecuencialElementos: "+cenLabInterfazTaskAnalysis.getIdSecuencialElementos().get(k).toString());
									Log.getInstance().trace("CIERRE: TypeSample: "+cenLabInterfazTaskAnalysis.getIdTypeSample().get(k).toString());
									Log.getInstance().trace("CIERRE: Reference: "+cenLabInterfazTaskAnalysis.getReference().get(k).toString());
									Log.getInstance().trace("CIERRE: TypeFuel: "+cenLabInterfazTaskAnalysis.getTypeFuel().get(k).toString());
								}
							}
							// Normal path: decide between rejecting, adding new parameters or
							// creating a task.
							if (!cerrarSolicitud) {
								/*
								 * Se ha encontrado un registro para los valores
								 * enviados, por lo que se procede a hacer la
								 * validación.
								 */
								Log.getInstance().trace("Buscando en la tabla CENLAB_TASK_NEW_PARAMETER por si hay solicitudes equivalentes...");
								
								// Fills hTaskNewParam with equivalent tasks that already have
								// pending new-parameter rows; its content selects which decision
								// routine applies.
								findTaskPendingNewParam(hTaskNewParam, hTaskAnalysisBD, rqHeader);
								if (hTaskNewParam == null || hTaskNewParam.isEmpty()) {
									Log.getInstance().trace("No se ha localizado ninguna  solicitud en la tabla CENLAB_TASK_NEW_PARAMETER");
									
									// Returns -1 after recording an error, 0 when a new task is
									// needed (newTask set), or the id of the task that receives
									// new parameters (newParameter set).
									idTaskFind = processTaskAnalysisOne(
											accionReceived, 
											hTaskAnalysisBD,
											rqHeader, 
											cenLabInterfazTaskAnalysis, 
											k,
											listOfErrors);
									// Long.equals compares values, so any -1 result counts as a
									// rejection.
									if (idTaskFind.equals(new Long (-1))) {
										/*
										 * En caso de que no se pueda añadir
										 * una nueva solicitud, se pasa un
										 * <i>'false'</i>.
										 */
										lbReturn = false;
									}
									else {
										lbReturn = true;
									}
								}
								else {
									Log.getInstance().trace("SI se ha localizado solicitud  en la tabla CENLAB_TASK_NEW_PARAMETER");
									
									// Same contract as processTaskAnalysisOne, but it also treats
									// tasks with pending new parameters as blocking or as the
									// target.
									idTaskFind = processTaskAnalysisTwo(
											accionReceived, 
											hTaskAnalysisBD,
											hTaskNewParam,
											rqHeader, 
											cenLabInterfazTaskAnalysis, 
											k,
											listOfErrors);
									if (idTaskFind.equals(new Long (-1))) {
										/*
										 * En caso de que no se pueda añadir
										 * una nueva solicitud, se pasa un
										 * <i>'false'</i>.
										 */
										lbReturn = false;
									}
									else {
										lbReturn = true;
									}
								}
							}
							else {
								lbReturn=true;
							}
						}
					}
					else {
						// No rows in the first result list, so no equivalent task exists.
						newTask = true;
					}
				}
				else {
					newTask = true;
				}
				
				// Reached for a new task both when no equivalent rows exist and when a decision
				// routine set newTask; the created id is added to taskAnalyzerFind by
				// generateNewTaskAnalysis.
				if (newTask) {
					lbReturn=generateNewTaskAnalysis(rqHeader,cenLabInterfazTaskAnalysis,k,listOfErrors,taskAnalyzerFind);
					Log.getInstance().trace("Se ha generado correctamente la solcitud en laboratorios");
				}
				// idTaskFind here is the target task chosen by the decision routine; it is added
				// to the result so the caller learns which task received the parameters.
				if (newParameter) {
					lbReturn=generateNewParameter(rqHeader,cenLabInterfazTaskAnalysis,k,idTaskFind);
					taskAnalyzerFind.add(idTaskFind);
					Log.getInstance().trace("Se ha/an generado correctamente el/los nuevo/s parametro/s");
				}
			}
			else {
				Log.getInstance().trace("No se han recibido parámetros en la solicitud...");
				// Error type 6 adds an entry with the missing-parameters description; lbReturn
				// stays true.
				generateError(6, rqHeader, cenLabInterfazTaskAnalysis, k, listOfErrors);
			}
		}
		catch (Exception e)
		{
			// Any exception, including SQL errors from the helpers, is logged and rethrown as a
			// business-rule exception built with the request's error bundle.
			Log.getInstance().error("ERROR " + METHOD_NAME + ": " + e.getMessage());
			lbReturn=false;
			throw CenLabTreatExceptions.getBusinessRuleException(e,
					rqHeader.getErrBundle());
		}finally
		{
			Log.getInstance().trace("End " + METHOD_NAME);
		}
		
		// Result shape: element 0 is the Boolean outcome and element 1 is the task id found or
		// created, or null when none was recorded.
		List lstResult = new ArrayList();
		lstResult.add(lbReturn);
		
		if (taskAnalyzerFind.isEmpty()) {
			lstResult.add(null);
		}
		else {
			lstResult.add(taskAnalyzerFind.get(0));
		}
		
		return lstResult;
	}
	/**
	 * <i><b>Genera un nuevo Error</b></i>
	 * @param typeError Variable que contiene el tipo de error.
	 * @param rqHeader Variable que contiene los datos de la central, <i>usuario,
	 *        idioma, sessionId, profile</i> y <i>conexion</i>.
	 * @param cenLabInterfazTaskAnalysis Variable que contiene los datos obtenidos
	 *        a travéz de la interfaz.
	 * @param k Variable que contiene el numero de la tarea que a sido recibida.
	 * @param listOfErrors Contiene todos los errores encontrados.
	 * @exception CenBusinessRuleException new_method("Error obtaining variable values").
	 */
	public static void generateError(int typeError, CenRqHeaderData rqHeader,
			CenLabInterfazTaskAnalysis cenLabInterfazTaskAnalysis, int k, 
			List listOfErrors) throws CenBusinessRuleException
	{
		
		// Local variable that shadows the static field of the same name, so the static
		// errorDescription is not changed here.
		String errorDescription = STRING;	
		
		// Type 1 uses the pending-original key, 2 the pending repeat/contrast key, 3 and 5 the
		// type-sample correspondence key, 4 the action key and 6 the missing-parameters key; any
		// other value leaves the description empty.
		if (typeError == 1){
			errorDescription = rqHeader.getErrBundle().getString(
    				EXIST_PENDING_ORIGINAL);
		}else if (typeError == 2){
			errorDescription = rqHeader.getErrBundle().getString(
    				EXIST_PENDING_REP_CONT);
		}else if (typeError == 3){

			errorDescription = rqHeader.getErrBundle().getString(
					NO_EXIST_TYPE_SAM_CORRESP);
		}else if (typeError == 4){

			errorDescription = rqHeader.getErrBundle().getString(
					NO_EXIST_ACTION_CORRESPONDENCE);
		}else if (typeError == 5){

			errorDescription = rqHeader.getErrBundle().getString(
					NO_EXIST_TYPE_SAM_CORRESP);
		}else if (typeError == 6) {
			errorDescription = rqHeader.getErrBundle().getString(
					NO_SEND_PARAM_CMB);
		}
				
		Log.getInstance().trace(errorDescription);
		
		// The element id is unboxed from Long to the long parameter, and the entry also receives
		// the static reference and quality id of the current request.
		addErrorAtList(rqHeader, 
				(Long) cenLabInterfazTaskAnalysis
					.getIdSecuencialElementos().get(k),
				(Date) cenLabInterfazTaskAnalysis
					.getDateSample().get(k),
				errorDescription, listOfErrors);
	}
	/**
	 * <i>"<b>Reorganiza la información obtenida de la base de datos para
	 * elaborar</b>"</i>
	 * <i> "<b>una estructura de tipo Map con la información importante.</b>"</i>
	 * @param queryNumberOne Contiene las tareas que fueron obtenidas de la base
	 *        de datos.
	 * @param hTaskAnalysisBD Map que contiene los campos importantes de dichas
	 *        tareas.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void reorganizeTaskAnalysis (List queryNumberOne, 
			Map hTaskAnalysisBD) {
		
		// Converts query rows into task data objects keyed by the task id as a string.
		CenLabTaskAnalysisData objCenLabTaskAnalysisData = null;
		Iterator iterator = null;
		Object[] record = null;
		
		// Each row is read by position: column 0 is the task id, 15 the action type and 5 the
		// state, each turned into text by concatenating with an empty string, so a null column
		// becomes the text "null". For example, a row whose column 0 is 4711 is stored under the
		// key "4711"; a repeated id overwrites the earlier entry.
		iterator = queryNumberOne.iterator();
		while (iterator.hasNext())
		{
			record = (Object[]) iterator.next();
			objCenLabTaskAnalysisData = new CenLabTaskAnalysisData();
			objCenLabTaskAnalysisData.setIdTaskAnalysis(
					record[0] + STRING);
			objCenLabTaskAnalysisData.setIdTypeAction(
					record[15] + STRING);
			objCenLabTaskAnalysisData.setIdState(
					record[5] + STRING);
			
			// The string key is the format that findTaskPendingNewParam and findTaskAnalysis later
			// rely on.
			hTaskAnalysisBD.put(record[0]+STRING, objCenLabTaskAnalysisData);
		}
	}
	/**
	 * <i>"<b>Obtiene las tareas equivalentes ya existentes</b>"</i>
	 * @param rqHeader Variable que contiene los datos de la central, <i>usuario,
	 *        idioma, sessionId, profile</i> y <i>conexion</i>.
	 * @param cenLabInterfazTaskAnalysis Variable que contiene los datos obtenidos
	 *        a travéz de la interfaz.
	 * @param k Variable que contiene el numero de la tarea que a sido recibida.
	 * @param idTypeSample Variable que contiene el id del tipo de muestra.
	 * @return vecQS
	 * @exception CenBusinessRuleException new_method("Error obtaining variable values").
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List getTaskEqual(CenRqHeaderData rqHeader,
			CenLabInterfazTaskAnalysis cenLabInterfazTaskAnalysis, int k,
			Long idTypeSample) throws CenBusinessRuleException {
		
		// Holds the name of the query registered in the query system, not this method's name.
		String METHOD_NAME = STRING;
		// Stays null, with an empty query name, when the type-sample code matches neither delivery
		// nor consume.
		Object obQueryValue[][] = null;
		List vecQS;
		
		
		// Delivery parameters, in order: central element id, sample date, reference and type
		// sample.
		if (cenLabInterfazTaskAnalysis.getIdTypeSample().
				get(k).toString().equals(CMBDELIVERY))
		{
			METHOD_NAME = 
					"CENLAB_OBTAIN_IF_EXIST_DELIVERIES_TASK_ANALYSIS_METHOD";

			obQueryValue = new Object[][]
			{
				{(Long)cenLabInterfazTaskAnalysis
					.getIdSecuencialElementos().get(k),
					(Date)cenLabInterfazTaskAnalysis
					.getDateSample().get(k),
					cenLabInterfazTaskAnalysis.getReference().get(k).toString(),
					idTypeSample}
			};
		}
		// Consume parameters, in order: fuel type, group, central element id, sample date and type
		// sample.
		if (cenLabInterfazTaskAnalysis.getIdTypeSample().
				get(k).toString().equals(CMBCONSUME))
		{
			METHOD_NAME = 
					"CENLAB_OBTAIN_IF_EXIST_CONSUMES_TASK_ANALYSIS_METHOD";

			obQueryValue = new Object[][]
			{
					{(String)cenLabInterfazTaskAnalysis.getTypeFuel().get(k),
						cenLabInterfazTaskAnalysis.getGroup().get(k).toString(),
						(Long)cenLabInterfazTaskAnalysis.getIdSecuencialElementos().get(k),
					(Date)cenLabInterfazTaskAnalysis.getDateSample().get(k),
					idTypeSample}
			};
		}
		
		// Runs the named query with the user, language, country and profile data of the request
		// and returns its result lists unchanged.
		vecQS=CenLabVerifications.callQuerySystem(obQueryValue, METHOD_NAME, 
				rqHeader.getUser().getName(),
				rqHeader.getLanguage().getLanguageCode(),
				rqHeader.getCountry().getCountryCode(),
				rqHeader.getUser().getId(),
				rqHeader.getProfile().getId(),
				rqHeader.getErrBundle(),
				rqHeader.getConn());

		return vecQS;
	}
	/**
	 * <i><b>Genera los nuevos parámetros pendientes para una tarea existente</b></i>
	 * @param rqHeader Variable que contiene os datos de la central, <i>usuario,
	 *        idioma, sessionId, profile</i> y <i>conexion</i>.
	 * @param cenLabInterfazTaskAnalysis Variable que contiene los datos obtenidos
	 *        a travéz de la interfaz.
	 * @param k Variable que contiene el numero de la tarea que a sido recibida.
	 * @param idTaskFind Variable que contiene el id de la tarea de análisis.
	 * @return parameter.
	 * @exception CenBusinessRuleException new_method("Error obtaining variable values").
	 */
	@SuppressWarnings({  "rawtypes" })
	public static boolean generateNewParameter(CenRqHeaderData rqHeader,
			CenLabInterfazTaskAnalysis cenLabInterfazTaskAnalysis, int k,
			Long idTaskFind) 
					throws SQLException, CenBusinessRuleException {
		
		// Inserts one pending new-parameter row per parameter map received for request k, attached
		// to the given existing task.
		CenlabTaskNewParameter objNew;
		long idTypeSample=0;
		
		// The task's type sample restricts which lab parameters match an interface code; if the
		// task cannot be read, idTypeSample stays 0.
		CenlabTasksAnalysis labTask = 
				CenlabTasksAnalysis.read(
						rqHeader.getConn(), 
						idTaskFind);
		
		if (labTask != null) {
			idTypeSample = labTask.getIdTypeSample();
		}
		objNew = null;
		
		HashMap hAux; boolean lbReturn = false; List lAux;
		// Each element of the list at k is a map with the interface parameter code under
		// IdParameter and optional LowerLimit and UpperLimit values.
		lAux = (List) cenLabInterfazTaskAnalysis.getParamLimits().get(k);
		if ((lAux != null) && !lAux.isEmpty()) {
			for (int i = 0; i < lAux.size(); ++i) {
				
				hAux = (HashMap) lAux.get(i);
				objNew = new CenlabTaskNewParameter();
				
				// The primary key is generated before the row is filled.
				objNew.newId(rqHeader.getConn());
				objNew.setIdTaskAnalysis(idTaskFind);
				
				List vIdParam = new ArrayList();
				long idParameter=0;
				// The interface code is translated to a lab parameter id; when the lookup finds
				// nothing, idParameter stays 0 and that value is written.
				vIdParam = getLabParams(rqHeader.getConn(), hAux
						.get(LAB_PARAMETER).toString(),idTypeSample);
				
				if (!vIdParam.isEmpty()) {
					CenlabParameter cenlabParameter = 
							(CenlabParameter) vIdParam.get(0);
					idParameter = cenlabParameter.getIdParameter();
				}
				objNew.setIdParameter(idParameter);
				// Limits are set only when their key is present; otherwise the row keeps its
				// default value.
				if (hAux.containsKey(LAB_LOWER_LIMIT)) {
					objNew.setLowerLimit((Double)hAux
							.get(LAB_LOWER_LIMIT));
				}//else valor por defecto
				if (hAux.containsKey(LAB_UPPER_LIMIT)) {
					objNew.setUpperLimit((Double)hAux
							.get(LAB_UPPER_LIMIT));
				}//else valor por defecto
				// Uses the dates set at the start of verifyTaskAnalysis.
				objNew.setCreateDateExtended(createDate);
        		objNew.setUpdateDateExtended(updateDate);
				objNew.setUpdateProgram(CenLabInterfazTaskAnalysisHelper.UPDATE_PROGRAM);
				objNew.setUpdateUser((String)cenLabInterfazTaskAnalysis
						.getTaskUserId().get(k));
				// Rows in the pending new-parameter state are what findTaskPendingNewParam
				// searches for on later requests.
				objNew.setCodState(CenLabShared.getStateNewParamPending());
				
				// The quality id is stored only for consume requests.
				if (cenLabInterfazTaskAnalysis.getIdTypeSample().get(k).toString().equals(CMBCONSUME))
				{
					objNew.setNIdCalidadCmb(idCalidadCMB);
				}
				
				objNew.insert(rqHeader.getConn());

				Log.getInstance().trace("Se inserta el parámetro "+objNew.getIdParameter()+
						" en la tarea de análisis: "+objNew.getIdTaskAnalysis());
			}// end for
			// True once the loop has run; a null or empty parameter list returns false without
			// inserting anything.
			lbReturn = true;
		}// end if
		return lbReturn;
	}
	/**
	 * <i><b>Genera una nueva tarea.</b></i>
	 * @param rqHeader Variable que contiene los datos de la central, <i>usuario,
	 *        idioma, sessionId, profile</i> y <i>conexion</i>.
	 * @param cenLabInterfazTaskAnalysis Variable que contiene los datos obtenidos
	 *        a travéz de la interfaz.
	 * @param k Variable que contiene el numero de la tarea que a sido recibida.
	 * @param listOfErrors Contiene todos los errores encontrados.
	 * @param taskAnalyzerFind Lista a la que se añade el id de la tarea generada.
	 * @return true si la tarea se ha generado correctamente.
	 * @exception CenBusinessRuleException new_method ("Error obtaining variable
	 *            values")
	 * @throws SQLException
	 */
	public static boolean generateNewTaskAnalysis(CenRqHeaderData rqHeader,
			CenLabInterfazTaskAnalysis cenLabInterfazTaskAnalysis, int k,
			List listOfErrors, List taskAnalyzerFind
			) throws CenBusinessRuleException, SQLException {

		// Creates the task header, then its parameters, then its properties, then dependent
		// parameters and possibly a notification.
		long idTaskAnalysis = -1;
		boolean lbReturn = false;
		List lParamDep;
		
		// Filled by addTaskParametersDatas with the lab parameter ids inserted for the task.
		lParamDep = new ArrayList();
		
		// Returns 0 when the type sample or action code could not be resolved, in which case an
		// error entry has already been added.
		idTaskAnalysis = addTaskAnalysisDatas(
				rqHeader,
				cenLabInterfazTaskAnalysis,
				k,
				listOfErrors);

		// The && chain stops at the first failing step, so properties are not added when a
		// parameter failed; rows already inserted by earlier steps are not removed here.
		if (idTaskAnalysis > 0
				&& addTaskParametersDatas(
					rqHeader,
					idTaskAnalysis,
					cenLabInterfazTaskAnalysis,
					k,
					listOfErrors,
					lParamDep)
				&& addTaskPropertiesDatas(
					rqHeader,
					idTaskAnalysis,
					cenLabInterfazTaskAnalysis, 
					k,
					listOfErrors)) {

			Log.getInstance().trace("Solicitud creada en LAB correctamente, "
					+ "se procede a generar la notificación: "+idTaskAnalysis);
			// newParam false means only the parameters just inserted count as already present on
			// the task.
			generateParamDepTask(
					lParamDep,
					new Long(idTaskAnalysis),
					rqHeader, 
					false);
			// The notification is created unless the constant equals "S", or when the humidity
			// list exists and its element at index 0 (not k) is null.
			if(!"S".equals(CenLabShared
					.getCteValue("MEJ_LAB_NUEVOS_REQUERIMIENTOS")) ||
					(cenLabInterfazTaskAnalysis.getParamValorHumedad()!=null &&
					cenLabInterfazTaskAnalysis.getParamValorHumedad().get(0) == null)){
				CenLabNotificationInterfaceHelper.createNotification(
						CenlabTasksAnalysis.read(rqHeader.getConn(),idTaskAnalysis),
						CenLabShared.getLabSendCmbInsert(),
						rqHeader.getConn(), rqHeader
						.getErrBundle());
			}

			lbReturn = true;

			// Records the new id so verifyTaskAnalysis can return it.
			taskAnalyzerFind.add(new Long(idTaskAnalysis));
		}
		else {
			Log.getInstance().trace("Solicitud NO creada en LAB correctamente.");
			lbReturn = false;
		}

		// Releases the dependency list whether or not the task was created.
		CenLabClearObject.clear(lParamDep);
		
		return lbReturn;

	}
	
	public static List getLabParams(Connection conn, String param, long idTypeSample) throws SQLException
	{
	   // Builds a filter for parameters shown in the task panel whose interface code matches and
	   // that belong to the given type sample. For example, code A'B with type sample 7 gives
	   // "cod_param_cmb = 'A''B'" and "WHERE ID_TYPE_SAMPLE = 7"; callers use the first match.
	   StringBuffer sbSearchParameter = new StringBuffer(200);
	   List vIdParameter = new ArrayList();

	   sbSearchParameter.append("SHOW_PANEL_TASK = 1 AND cod_param_cmb = '")
	                    .append(escapeSqlLiteral(param))
	                    .append("' ");
	   sbSearchParameter.append(" AND ID_PARAMETER IN (SELECT ID_PARAMETER FROM CENLAB_TYPE_SAMPLE_PARAM ")
	                    .append(" WHERE ID_TYPE_SAMPLE = ")
	                    .append(idTypeSample)
	                    .append(")");

	   vIdParameter = CenlabParameter
	         .search(conn, sbSearchParameter.toString(), null);
	   return vIdParameter;
	}
	
	/**
	 * Duplica las comillas simples de un valor que se concatena dentro de un
	 * literal SQL entre comillas.
	 */
	private static String escapeSqlLiteral(String value) {
		// Null stays null, and appending it to a StringBuffer writes the text "null".
		if (value == null) {
			return null;
		}
		// Doubling the quote keeps the value inside its literal: O'Neil becomes O''Neil.
		return value.replace("'", "''");
	}
	
	/**
	 * Scans the whole map and returns true when any task's action code equals the one given.
	 */
	public static boolean existTaskNewParam(Map hTaskNewParam, String accion) {
		
		Iterator i=null;
		String value="";
		Long key=null;
		boolean lbReturn=false;
		
		i=hTaskNewParam.keySet().iterator();
		
		while (i.hasNext()) {
			key=(Long)i.next();
			value=(String)hTaskNewParam.get(key);
			
			if (value.equals(accion)) {
				lbReturn=true;
			}
		}
		
		return lbReturn;
	}
	
	/**
	 * Keeps the last matching key seen; with several matches the result depends on the HashMap
	 * iteration order, which is unspecified.
	 */
	public static Long getIdentTaskAnalysis(Map hTaskNewParam, String accion) {
		
		Iterator i=null;
		String value="";
		Long key=null, idTaskAnalysis=null;
		
		i=hTaskNewParam.keySet().iterator();

		while (i.hasNext()) {
			key=(Long)i.next();
			value=(String)hTaskNewParam.get(key);
			
			if (value.equals(accion)) {
				idTaskAnalysis=key;
			}
		}
		
		return idTaskAnalysis;
	}
	
	/**
	 * Collects the equivalent tasks that already have pending new-parameter rows, mapping each
	 * task id to its action code.
	 */
	public static void findTaskPendingNewParam(Map hTaskNewParam, 
			Map hTaskAnalysisBD, CenRqHeaderData rqHeader) 
			throws CenBusinessRuleException, SQLException {
		
		Iterator i;
		String key;
		StringBuffer sb;
		List vResult;
		boolean first;
		CenlabTaskNewParameter objAux;
		CenLabTaskAnalysisData objData;
		
		i=null;
		key=STRING;
		sb=new StringBuffer();
		vResult=null;
		first=true;
		objAux=null;
		objData=null;
		
		// The id strings are numeric, so they are joined unquoted: keys "10" and "12" give
		// "ID_TASK_ANALYSIS in (10,12) AND COD_STATE = " followed by the pending new-parameter
		// state.
		i=hTaskAnalysisBD.keySet().iterator();
		
		while (i.hasNext()) {
			key=(String)i.next();
			
			if (first) {
				sb.append(key);
				first=false;
			}
			else {
				sb.append(',');
				sb.append(key);
			}
		}
		
		vResult=CenlabTaskNewParameter.search(rqHeader.getConn(), 
				"ID_TASK_ANALYSIS in (" + sb.toString() + ") AND COD_STATE = " + 
		CenLabShared.getStateNewParamPending(), STRING);
		
		for (int x=0; x<vResult.size(); x++) {
			objAux=(CenlabTaskNewParameter)vResult.get(x);
			
			// The lookup uses the id as text because reorganizeTaskAnalysis stored string keys;
			// several rows for the same task collapse into one map entry.
			objData=(CenLabTaskAnalysisData)hTaskAnalysisBD.get(
					objAux.getIdTaskAnalysis() + STRING);
		
			hTaskNewParam.put(new Long(objAux.getIdTaskAnalysis()), objData.getIdTypeAction());
		}
	}
	
	/**
	 * Returns the first task in iteration order whose action equals the one given, or null when
	 * none matches or the map is null or empty.
	 */
	public static CenLabTaskAnalysisData existTaskAnalysisAction(Map hTaskAnalysis, 
			String action) {
		
		CenLabTaskAnalysisData objResult=null;
		Iterator i=null;
		boolean encon=false;
		String key=STRING;
		
		if (hTaskAnalysis != null && !hTaskAnalysis.isEmpty()) {

		i=hTaskAnalysis.keySet().iterator();

		while (i.hasNext() && !encon) {

			key=(String)i.next();
			objResult=(CenLabTaskAnalysisData)hTaskAnalysis.get(key);
			
			if (objResult.getIdTypeAction().equals(action)) {
				encon=true;
			}
		}
		}
		// objResult holds the last task examined, so it is cleared when no match stopped the loop.
		if (!encon) {
			objResult=null;
		}
		
		return objResult;
	}

	/**
	 * Looks for a task in the given state; with igual true its action must equal the one given,
	 * and with igual false it must differ. For example, state pending, action original and igual
	 * false finds a pending contrast or repeat task.
	 */
	public static boolean existTaskAnalysis(Map hTaskAnalysis, String action, 
			String state, boolean igual) {
		
		CenLabTaskAnalysisData objResult=null;
		Iterator i=null;
		boolean encon=false;
		String key=STRING;
		
		if (hTaskAnalysis != null && !hTaskAnalysis.isEmpty()) {
			
			i=hTaskAnalysis.keySet().iterator();
			
			while (i.hasNext() && !encon) {
				
				key=(String)i.next();
				objResult=(CenLabTaskAnalysisData)hTaskAnalysis.get(key);
				
				if (objResult.getIdState().equals(state)) {
					if (igual) {
						if (objResult.getIdTypeAction().equals(action)) {
							encon=true;
						}
					}
					else {
						if (!objResult.getIdTypeAction().equals(action)) {
							encon=true;
						}
					}
				}
			}
		}

		return encon;
	}
	
	/**
	 * A null action or state disables that filter; the loop does not stop on a match, so the id of
	 * the last qualifying task in iteration order is returned, or null when none qualifies.
	 */
	public static Long findTaskAnalysis(Map hTaskAnalysis, String action, 
			String state, boolean igual) {
		
		Long idTask=null;
		Iterator i=null;
		String key="";
		boolean validarAccion=false, validarEstado=false;
		CenLabTaskAnalysisData objAux=null;
		
		if (action != null) {
			validarAccion=true;
		}
		if (state != null) {
			validarEstado=true;
		}
		
		if (hTaskAnalysis != null && !hTaskAnalysis.isEmpty()) {
		
			i=hTaskAnalysis.keySet().iterator();
			
			while (i.hasNext()) {

				key=(String)i.next();
				objAux=(CenLabTaskAnalysisData)hTaskAnalysis.get(key);
				
				if (validarAccion) {
					if (objAux.getIdTypeAction().equals(action)) {
						if (validarEstado) {
							if (objAux.getIdState().equals(state)) {
								idTask=new Long(key);
							}
						}
						else {
							idTask=new Long(key);
						}
					}
				}
				else {
					if (validarEstado) {
						if (objAux.getIdState().equals(state)) {
							idTask=new Long(key);
						}
					}
					else {
						idTask=new Long(key);
					}
				}
			}		
		}

		return idTask;
	}
	
	/**
	 * <i>"<b>Añade un nuevo error a la lista de errores.</b>"</i>
	 * @param rqHeader Variable que contiene los datos de la central, <i>usuario,
	 *        idioma, sessionId, profile</i> y <i>conexion</i>.
	 * @param idCentral Variable que contiene el id del elemento central.
	 * @param dateSample Variable que contiene la Fecha de Muestreo
	 * @param errorDescription Variable que contiene la descripción del error.
	 * @param listOfErrors Contiene todos los errores encontrados.
	 * @return listOfErrors
	 * @exception CenBusinessRuleException new_method("Error obtaining variable values").
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List addErrorAtList(CenRqHeaderData rqHeader, 
			long idCentral,
			Date dateSample,
			String errorDescription, List listOfErrors)
			throws CenBusinessRuleException
	{
		// Used for trace messages.
		final String METHOD_NAME = "addErrorAtList";
		Log.getInstance().trace("Begin " + METHOD_NAME);
		
		try
		{
			// The entry takes its reference and quality id from the static fields of the current
			// request, not from parameters.
			CenBdiReturnInterfazTaskAnalysis returnInterfazTaskAnalysis;
			//Se añade un error a la lista de errores.
			returnInterfazTaskAnalysis = new CenBdiReturnInterfazTaskAnalysis();
			returnInterfazTaskAnalysis.setIdCentral(idCentral);
			returnInterfazTaskAnalysis.setReference(reference);
			returnInterfazTaskAnalysis.setDateSample(dateSample);
			returnInterfazTaskAnalysis.setIdCalidadCMB(idCalidadCMB);
			returnInterfazTaskAnalysis.setErrorDescription(errorDescription);
			
			listOfErrors.add(returnInterfazTaskAnalysis);
			
			// Returns the same list that was passed in, now one entry longer.
			return listOfErrors;
		}
		catch (Exception e)
		{
			Log.getInstance().error("ERROR " + METHOD_NAME +
					": " + e.getMessage());
			throw CenLabTreatExceptions.getBusinessRuleException(e,
					rqHeader.getErrBundle());
		}
		finally
		{
			Log.getInstance().trace("End " + METHOD_NAME);
		}
	}
	
	/**
	 * <i><b>"Se insertan los Datos de la Solicitud de Análisis."</b></i>
	 * @param rqHeader
	 * @param cenLabInterfazTaskAnalysis
	 * @param k
	 * @param listOfErrors
	 * @return id de la solicitud generada, 0 si no se ha generado.
	 * @exception CenBusinessRuleException new_method ("Error obtaining variable
	 *            value").
	 */
	public static long addTaskAnalysisDatas(CenRqHeaderData rqHeader,
			CenLabInterfazTaskAnalysis cenLabInterfazTaskAnalysis, int k, 
			List listOfErrors)
			throws CenBusinessRuleException {

		// Used for trace and error messages.
		final String METHOD_NAME = "addTaskAnalysisDatas";
		Log.getInstance().trace("Begin " + METHOD_NAME);

		// Stays 0 unless the header row is inserted, which tells generateNewTaskAnalysis to stop.
		long idTaskAnalysis = 0;
		String typesample;
		boolean haveErrors=true;
		String codigo;
		Long idTypeSampleLab;

		try {
			
			//Codigo Fuente de la solicitud
			codSourceTask = CenLabShared.getCodSourceTaskCmb().toString();
			//Estado inicial de la solicitud
			codStateTask = CenLabShared.getStateTaskPending().toString();
			// Fresh timestamps for the header and the rows inserted after it.
			createDate = new Date(new java.util.Date().getTime());
        	updateDate = new Date(new java.util.Date().getTime());

			CenlabTasksAnalysis cenlabTasksAnalysis = new CenlabTasksAnalysis();

			/*
			 * Generación de la clave primaria en la tabla
			 * CENLAB_TASKS_ANALYSIS.
			 */
			cenlabTasksAnalysis.newId(rqHeader.getConn());

			/*
			 * Se asigna el id del elemento central recibido por la interfaz.
			 */
			cenlabTasksAnalysis
					.setIdSecuencialElements(
							(Long) cenLabInterfazTaskAnalysis
							.getIdSecuencialElementos().get(k));

			// The request date is taken from the interface list at the same index k.
			cenlabTasksAnalysis.setDateRequest(
					(Date)cenLabInterfazTaskAnalysis
					.getDateRequest().get(k));

			/*
			 * Se recupera el id del tipo de muestra mediante una búsqueda de
			 * el tipo de elemento central con un tipo de muestra.
			 */
			typesample = STRING;
			// The type-sample code as sent by the interface, later matched against
			// cod_type_source_cmb.
			typesample = cenLabInterfazTaskAnalysis
					.getIdTypeSample().get(k).toString();

			// Resolves the lab type sample from the interface type-sample code and the central
			// element id; a null result records error type 5 and inserts nothing.
			idTypeSampleLab = getTypeSampleLab(rqHeader.getConn(),
					typesample, cenLabInterfazTaskAnalysis
					.getIdSecuencialElementos().get(k).toString());
			if (idTypeSampleLab == null) {
				Log.getInstance().trace(
						"No se han encontrado un tipo de muestra configurado"
						+ " correctamente, para la central: "
						+ cenLabInterfazTaskAnalysis.getIdSecuencialElementos()
								.get(k).toString() 
						+ " y el tipo de origen recibido: "
						+ typesample);
				
				generateError(5, rqHeader, cenLabInterfazTaskAnalysis, k, listOfErrors);
				haveErrors = true;
			}
			else {

				// Set before loadDataTaskAnalysis inserts the row, and read back by
				// addTaskParametersDatas to filter parameters.
				cenlabTasksAnalysis.setIdTypeSample(idTypeSampleLab);
				Log.getInstance().trace(
					"El tipo de muestra asignado es: " + idTypeSampleLab.longValue());

				// Maps the interface action code to the lab action code; an unknown code records
				// error type 4.
				codigo = STRING;
				//Recepcionar el tipo de accion y asignar código LAB
				if (cenLabInterfazTaskAnalysis
						.getCodAccion().get(k).toString()
						.equals(CMB_ACTION_ORIGINAL)) {
					codigo = CenLabShared.getAccAnalysisOriginal();
					haveErrors = false;
				}
				else if (cenLabInterfazTaskAnalysis
						.getCodAccion().get(k).toString()
						.equals(CMB_ACTION_CONTRAST)) {
					codigo = CenLabShared.getAccAnalysisContrast();
					haveErrors = false;
				}
				else if (cenLabInterfazTaskAnalysis
						.getCodAccion().get(k).toString()
						.equals(CMB_ACTION_REPEAT)) {
					codigo = CenLabShared.getAccAnalysisRepeat();
					haveErrors = false;
				}
				else {
					generateError(4, rqHeader, cenLabInterfazTaskAnalysis, k, listOfErrors);
					haveErrors = true;
				}

				if(!haveErrors) {

					// Inserts the header and its observations row; only after this is the returned
					// id non-zero.
					loadDataTaskAnalysis(cenlabTasksAnalysis, codigo, 
							cenLabInterfazTaskAnalysis, k, rqHeader.getConn());
					idTaskAnalysis = cenlabTasksAnalysis.getIdTaskAnalysis();
				}
			}
		}
		catch (SQLException e) {
			// SQL errors name the task-analysis table and the insert operation in the business
			// exception.
			Log.getInstance().error("ERROR " + METHOD_NAME +
					": " + e.getMessage());
			throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader
					.getErrBundle(), INSERT, TABLE_NAME_TASKS_ANALYSIS);
		}
		catch (Exception e) {
			Log.getInstance().error("ERROR " + METHOD_NAME +
					": " + e.getMessage());
			// Other exceptions are converted without a table name.
			throw CenLabTreatExceptions.getBusinessRuleException(e,
					rqHeader.getErrBundle());
		}
		finally {
			Log.getInstance().trace("End " + METHOD_NAME);
		}

		return idTaskAnalysis;
	}

	/**
	 * <i><b>"Se insertan los Datos de los Parámetros de la Solicitud de Análisis."</b></i>
	 * @param rqHeader
	 * @param idTaskAnalysis
	 * @param cenLabInterfazTaskAnalysis
	 * @param k
	 * @param listOfErrors
	 * @param lParamDep Lista a la que se añaden los parámetros insertados.
	 * @return
	 * @exception CenBusinessRuleException new_method ("Error obtaining variable
	 *            values").
	 */
	private static boolean addTaskParametersDatas(CenRqHeaderData rqHeader,
			long idTaskAnalysis,
			CenLabInterfazTaskAnalysis cenLabInterfazTaskAnalysis,
			int k, List listOfErrors, List lParamDep)
					throws CenBusinessRuleException
	{
		// Used for trace and error messages.
		final String METHOD_NAME = "addTaskParametersDatas";
		Log.getInstance().trace("Begin " + METHOD_NAME);
		
		// Becomes false when any received parameter has no lab equivalent, but the remaining
		// parameters are still inserted.
		boolean bolReturn = true;
		
		try
		{
			long idTypeSample=0;
			// The task was just inserted; its type sample restricts the parameter lookup, and
			// stays 0 if the read returns null.
			CenlabTasksAnalysis labTask = 
					CenlabTasksAnalysis.read(
							rqHeader.getConn(), 
							idTaskAnalysis);
			
			if (labTask != null) {
				idTypeSample = labTask.getIdTypeSample();
			}
			
			// One persistence object is reused for every parameter; newId inside the loop gives
			// each insert its own key.
			CenlabTaskParameters cenlabTaskParameters = 
				new CenlabTaskParameters();
			List paramLimits = new ArrayList();

			// Tests the outer list, then reads the parameter maps of request k.
			if (cenLabInterfazTaskAnalysis.getParamLimits().size() > 0) {
				paramLimits = (List)cenLabInterfazTaskAnalysis
						.getParamLimits().get(k);
				
				Log.getInstance().trace("Se han recibido "+paramLimits.size()+" parámetros para la solicitud: "
						+idTaskAnalysis);

				for (int i = 0; i < paramLimits.size(); i++) {

					cenlabTaskParameters.newId(rqHeader.getConn());
					
					HashMap dataParam = new HashMap();
					dataParam = (HashMap) paramLimits.get(i);
					
					List vIdParameter = new ArrayList();
					long idParameter=0;
					// Translates the interface code to a lab parameter id; the first match is
					// used.
					vIdParameter=getLabParams(rqHeader.getConn(), dataParam
							.get(LAB_PARAMETER).toString(),idTypeSample);
					
					if(!vIdParameter.isEmpty()) {
						CenlabParameter cenlabParameter = (CenlabParameter)vIdParameter.get(0);
						idParameter = cenlabParameter.getIdParameter();
						
						cenlabTaskParameters.setIdParameter(idParameter);
						if(dataParam.containsKey(LAB_LOWER_LIMIT)) {
							cenlabTaskParameters.setLowerLimit((Double)dataParam
									.get(LAB_LOWER_LIMIT));
						}
						if (dataParam.containsKey(LAB_UPPER_LIMIT)) {
							cenlabTaskParameters.setUpperLimit((Double)dataParam
									.get(LAB_UPPER_LIMIT));
						}
						// Parameters start in the same pending state as the task header, taken
						// from the static codStateTask.
						cenlabTaskParameters.setCodStateParam(
								codStateTask);

						cenlabTaskParameters.setCreateDateExtended(createDate);
						cenlabTaskParameters.setUpdateDateExtended(updateDate);
						cenlabTaskParameters.setUpdateProgram(
								CenLabInterfazTaskAnalysisHelper.UPDATE_PROGRAM);

						// updateUser was set by loadDataTaskAnalysis for this request.
						cenlabTaskParameters.setUpdateUser(updateUser);
						cenlabTaskParameters.setIdTaskAnalysis(idTaskAnalysis);
						cenlabTaskParameters.setOptimistLock(
								OPTIMIST_LOCK);

						cenlabTaskParameters.insert(rqHeader.getConn());

						// The inserted id is passed on so generateParamDepTask can add dependent
						// parameters.
						lParamDep.add(new Long(idParameter));
					}
					else {
						// An unmatched code adds an error entry whose text ends with " PARAM: "
						// and the code received.
						errorDescription = rqHeader.getErrBundle().getString(
								NO_EXIST_PARAM_CORRESPONDENCE);
						
						Log.getInstance().trace(errorDescription + " PARAM: " + dataParam
								.get(LAB_PARAMETER).toString());

						addErrorAtList(rqHeader, (Long) cenLabInterfazTaskAnalysis
								.getIdSecuencialElementos().get(k), (Date) cenLabInterfazTaskAnalysis
								.getDateSample().get(k), errorDescription + " PARAM: " + dataParam
								.get(LAB_PARAMETER).toString(), 
								listOfErrors);
						
						bolReturn=false;
					}
				}
			}
		}
		catch (SQLException e)
		{
			// SQL errors name the task-parameters table.
			Log.getInstance().error("ERROR " + METHOD_NAME +
					": " + e.getMessage());
			throw CenLabTreatExceptions.getBusinessRuleException(e,
					rqHeader.getErrBundle(), INSERT,
					TABLE_NAME_TASK_PARAMETERS);
		}
		catch (Exception e)
		{
			Log.getInstance().error("ERROR " + METHOD_NAME +
					": " + e.getMessage());
			// Other exceptions are converted without a table name.
			throw CenLabTreatExceptions.getBusinessRuleException(e,
					rqHeader.getErrBundle());
		}
		finally
		{
			Log.getInstance().trace("End " + METHOD_NAME);
		}
		
		return bolReturn;
	}

	/**
	 * <i><b>"Se insertan las propiedades (FUEL y GRUPO para los consumos, REFERENCE para las entregas)."</b></i>
	 * @param rqHeader
	 * @param idTaskAnalysis
	 * @param cenLabInterfazTaskAnalysis
	 * @param k
	 * @param listOfErrors
	 * @return
	 * @exception CenBusinessRuleException new_method ("Error obtaining variable
	 *            values").
	 */

	private static boolean addTaskPropertiesDatas(CenRqHeaderData rqHeader, 
			long idTaskAnalysis, 
			CenLabInterfazTaskAnalysis cenLabInterfazTaskAnalysis, int k, List listOfErrors)
		throws CenBusinessRuleException
	{

		// Used for trace and error messages.
		final String METHOD_NAME = "addTaskPropertiesDatas";
		Log.getInstance().trace("Begin " + METHOD_NAME);

		// Prefix for error log lines.
		final String headError = "ERROR " + METHOD_NAME + ": ";
		// Stays false on any validation or lookup failure, which makes generateNewTaskAnalysis
		// report the task as not created.
		boolean bolReturn = false;

		try
		{
			Long idTypeSample;
			long idSecuencialElementos;
			boolean haveErrors = false;
			String typesample;
			String group = STRING;
			String typeFuel = STRING;
			
			typesample = STRING;
			typesample = cenLabInterfazTaskAnalysis
					.getIdTypeSample().get(k).toString();
			// Resolves the lab type sample again from the type-sample code and the central element
			// id; when none is found, error type 3 is recorded and nothing is inserted.
			idTypeSample = getTypeSampleLab(rqHeader.getConn(),
					typesample, cenLabInterfazTaskAnalysis
					.getIdSecuencialElementos().get(k).toString());
			
			if (idTypeSample == null) {

				generateError(3, rqHeader, cenLabInterfazTaskAnalysis, k,
						listOfErrors);
				haveErrors = true;
			}
			else {
				
				// Unboxed here because addErrorAtList takes a primitive id.
				idSecuencialElementos = (Long)cenLabInterfazTaskAnalysis
						.getIdSecuencialElementos().get(k);
				
				// Consume requests need a group and then a fuel type; a missing one sets the
				// static error text and skips the rest.
				if (cenLabInterfazTaskAnalysis.getIdTypeSample().get(k).toString().equals(CMBCONSUME)) {
					
					if(cenLabInterfazTaskAnalysis.getGroup().get(k) != null) {
						group = cenLabInterfazTaskAnalysis.getGroup().get(k).toString();
						Log.getInstance().trace("Valor para GRUPO recibido: "
								+ cenLabInterfazTaskAnalysis.getGroup().get(k).toString());
					}
					else {
						errorDescription = rqHeader.getErrBundle().getString(
								GROUP_IS_NECESSARY);
						Log.getInstance().error(headError + errorDescription);
						haveErrors = true;
					}
					if (!haveErrors){
						if(cenLabInterfazTaskAnalysis.getTypeFuel().get(k) != null) {
							typeFuel = cenLabInterfazTaskAnalysis.getTypeFuel().get(k).toString();
							Log.getInstance().trace("Valor para CMB recibido: "
									+ cenLabInterfazTaskAnalysis.getTypeFuel().get(k).toString());
						}
						else {
							errorDescription = rqHeader.getErrBundle().getString(
									FUEL_IS_NECESSARY);
							Log.getInstance().error(headError + errorDescription);
							haveErrors = true;
						}
					}
				}
				if (!haveErrors) {
					// Delivery requests need a reference in the interface list; the value inserted
					// later is the static reference copied in verifyTaskAnalysis.
					if (cenLabInterfazTaskAnalysis.getIdTypeSample().get(k).toString().equals(CMBDELIVERY)) {
						if(cenLabInterfazTaskAnalysis.getReference().get(k) != null) {
							Log.getInstance().trace("Valor para REFERENCE recibido: "
									+ cenLabInterfazTaskAnalysis.getReference().get(k).toString());
						}
						else {
							errorDescription = rqHeader.getErrBundle().getString(
									REFERENCE_IS_NECESSARY);
							Log.getInstance().error(headError + errorDescription);
							haveErrors = true;
						}
					}
				}
				/*
				 * Se generan las propiedades Grupo y Fuel en caso de Consumo,
				 * o la Referencia en caso de Entrega.
				 */
				
				if (!haveErrors) {
					// The generators return true on error, so fuel is only processed when the
					// group succeeded.
					if (cenLabInterfazTaskAnalysis.getIdTypeSample().get(k).toString().equals(CMBCONSUME)) {
						Log.getInstance().trace("Gestionado CONSUMOS");
						haveErrors = generatePropertyGroup(group, idTypeSample, rqHeader, 
								idTaskAnalysis);
						if (!haveErrors) {
							Log.getInstance().trace("Gestionado FUEL");
							haveErrors = generatePropertyFuel(typeFuel, idTypeSample, rqHeader, 
									idTaskAnalysis);
						}
					}
					else if (cenLabInterfazTaskAnalysis.getIdTypeSample().get(k).toString().equals(CMBDELIVERY)) {
						Log.getInstance().trace("Gestionado REFERENCE");
						// Passes the static reference field, not the list value checked above.
						haveErrors = generatePropertyReference(reference, idTypeSample, rqHeader, 
								idTaskAnalysis);
					}
				}
				// One error entry per failure, using whatever errorDescription the failing step
				// left in the static field.
				if (haveErrors){
					addErrorAtList(rqHeader, idSecuencialElementos, (Date) cenLabInterfazTaskAnalysis
							.getDateSample().get(k), errorDescription, listOfErrors);
				}
				else {
					// Also reached for a type sample that is neither consume nor delivery, in
					// which case no property is inserted.
					bolReturn = true;
				}
			}
		}
		catch (SQLException e) {
			Log.getInstance().error("ERROR " + METHOD_NAME +": " + e.getMessage());
			throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader
					.getErrBundle(), INSERT, TABLE_NAME_TASK_PROPERTIES);
		}
		catch (Exception e) {
			Log.getInstance().error(headError + e.getMessage());
			throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader
					.getErrBundle());
		}
		finally {
			Log.getInstance().trace("End " + METHOD_NAME);
		}

		return bolReturn;
	}
	private static boolean generatePropertyReference(String reference, long idTypeSample, 
			CenRqHeaderData rqHeader, long idTaskAnalysis) throws SQLException {
		
		// Inserts the delivery reference as a task property and returns true on error, false on
		// success or when no reference was given.
		List vIdProperty;
		int contador;
		boolean haveErrors = false;
		final String headError = "ERROR " + "generatePropertyReference" + ": ";
		CenlabTypeSampleProp cenlabSampleProp = null;
		// A null or empty reference is logged and treated as success without inserting.
		if (reference != null && !reference.equals(STRING))
		{
			StringBuffer sbSearchReference = new StringBuffer();
			sbSearchReference.append("id_type_sample = ");
			sbSearchReference.append(idTypeSample);

			vIdProperty = new ArrayList();
			// Loads all properties configured for the type sample, to find the one flagged as
			// reference.
			vIdProperty = CenlabTypeSampleProp.search(rqHeader.getConn(),
					sbSearchReference.toString(), STRING);
			
			// A type sample with no properties records the missing-reference error.
			if (vIdProperty.isEmpty()) {
				errorDescription = rqHeader.getErrBundle().getString(
						NO_EXIST_REFERENCE);
				Log.getInstance().error(headError + errorDescription);
				haveErrors = true;
			}
			else
			{
				// This filter text is rebuilt while looking for the property.
				sbSearchReference = new StringBuffer();
				sbSearchReference.append("id_property = ");
				
				Log.getInstance().trace("El tipo de Muestra tiene "+
						vIdProperty.size()+" propiedades configuradas...");				
				
				contador = 0;
				// The loop stops at the first property flagged REFERENCE, so contador ends at 0 or
				// 1 and cenlabSampleProp points to the match.
				for (int cont = 0; cont < vIdProperty.size() && contador == 0; cont++){
					cenlabSampleProp = (CenlabTypeSampleProp)vIdProperty.get(cont);

					if (checkProperties(REFERENCIA, 
							cenlabSampleProp.getIdProperty(), rqHeader.getConn()))
					{
						sbSearchReference.append(cenlabSampleProp.getIdProperty());
						contador++;
						Log.getInstance().trace("OK Existe una propiedad REFERENCIA "
								+ "configurada correctamente: "
								+ cenlabSampleProp.getIdProperty());
					}
					else {
						Log.getInstance().trace("NO OK. NO Existe una propiedad REFERENCIA " 
								+ "configurada correctamente");
					}
				}

				// contador other than 1 here means no reference property was found.
				if (contador != 1) {

					errorDescription = rqHeader.getErrBundle().getString(
							NO_EXIST_REFERENCE);
					Log.getInstance().error(headError + errorDescription);
					haveErrors = true;

				}
				
				if (!haveErrors) {
					// The reference is stored as a free-text value on the matched property.
					CenlabTaskProperties cenlabTaskPropertyReference = 
							new CenlabTaskProperties();

					/*
					 * Generación de la clave primaria en la tabla
					 * CENLAB_TASK_PROPERTIES.
					 */
					cenlabTaskPropertyReference.newId(rqHeader.getConn());
					cenlabTaskPropertyReference.setIdTaskAnalysis(idTaskAnalysis);
					cenlabTaskPropertyReference.setCreateDateExtended(createDate);
					cenlabTaskPropertyReference.setUpdateDateExtended(updateDate);
					cenlabTaskPropertyReference.setUpdateProgram(
							CenLabInterfazTaskAnalysisHelper.UPDATE_PROGRAM);

					cenlabTaskPropertyReference.setUpdateUser(updateUser);
					cenlabTaskPropertyReference.setOptimistLock(
							OPTIMIST_LOCK);
					cenlabTaskPropertyReference.setValue(reference);
					// cenlabSampleProp is the property on which the loop stopped.
					cenlabTaskPropertyReference.setIdProperty(cenlabSampleProp.getIdProperty());
					cenlabTaskPropertyReference.insert(rqHeader.getConn());
				}	
			}
		}
		else {
			Log.getInstance().trace("LA REFERENCIA recibida es nula");
		}
		
		return haveErrors;
	}
	
	/**
	 * Inserts the group as a task property with a value id from the configured values table;
	 * returns true on error.
	 */
	private static boolean generatePropertyGroup(String group, long idTypeSample,
			CenRqHeaderData rqHeader, long idTaskAnalysis) throws SQLException {
		
		int contador;
		boolean haveErrors = false;
		final String headError = "ERROR " + "generatePropertyGroup" + ": ";
		// Created up front but filled and inserted only when a matching value exists.
		CenlabTaskProperties cenlabTaskPropertyGroup = new CenlabTaskProperties();
		List vIdProperty = null;

		// A null or empty group is logged and treated as success.
		if(group!=null && !group.equals(STRING))
		{
			long idPropertyGroup=0, idValuePropertyGroup=0;
			StringBuffer sbSearchGroup = new StringBuffer();
			sbSearchGroup.append("id_type_sample = ");
			sbSearchGroup.append(idTypeSample);

			// Properties of the type sample; the one flagged GRUPO is searched for below.
			vIdProperty = new ArrayList();
			vIdProperty = CenlabTypeSampleProp.search(rqHeader.getConn(),
					sbSearchGroup.toString(), STRING);

			// A type sample without properties records the missing-group error.
			if (vIdProperty.isEmpty())
			{
				errorDescription = rqHeader.getErrBundle().getString(
						NO_EXIST_GROUP);
				Log.getInstance().error(headError + errorDescription);
				haveErrors = true;
			}
			else
			{
				
				sbSearchGroup = new StringBuffer();
				sbSearchGroup.append("id_property = ");
				contador = 0;
				
				Log.getInstance().trace("El tipo de Muestra tiene "+
						vIdProperty.size()+" propiedades configuradas...");
				
				// Stops at the first property flagged GRUPO, so contador ends at 0 or 1.
				for (int cont = 0; cont <  vIdProperty.size() && contador == 0; 
						cont++)
				{
					CenlabTypeSampleProp cenlabSampleProp = (CenlabTypeSampleProp)vIdProperty.get(cont);

					if (checkProperties(GRUPO, 
							cenlabSampleProp.getIdProperty(), rqHeader.getConn()))
					{
						Log.getInstance().trace("OK Existe una propiedad GRUPO configurada"
								+ " correctamente: "
								+ cenlabSampleProp.getIdProperty());
						
						sbSearchGroup.append(cenlabSampleProp.getIdProperty());
						contador++;
					}
				}
				// Unlike the other generators, this error text is appended to the existing
				// errorDescription with the header prefix.
				if (contador != 1)
				{
					errorDescription = errorDescription + headError + 
							rqHeader.getErrBundle().getString(NO_EXIST_GROUP);
					Log.getInstance().error(headError + errorDescription);
					haveErrors = true;
				}
				
				if(!haveErrors)
				{
					// Finds the configured value for the group, for example "id_property = 7 and
					// cod_cmb = 'G1' "; the first row supplies both the property id and the value
					// id.
					sbSearchGroup.append(" and cod_cmb = '");
					sbSearchGroup.append(escapeSqlLiteral(group));
					sbSearchGroup.append("' ");
					List vIdValueProperty = CenlabValuesProperties
							.search(rqHeader.getConn(), sbSearchGroup.toString(),
									null);

					// No configured value for the group records the group-correspondence error.
					if (vIdValueProperty.isEmpty())
					{
						errorDescription = rqHeader.getErrBundle().getString(
								NO_EXIST_GROUP_CORRESPONDENCE);
						Log.getInstance().error(headError + errorDescription);
						haveErrors = true;
					}
					else {
						CenlabValuesProperties cenlabValuesProperties = 
								(CenlabValuesProperties)vIdValueProperty.get(0);
						idValuePropertyGroup = cenlabValuesProperties.getIdValueProperty();
						idPropertyGroup = cenlabValuesProperties.getIdProperty();
						
						/*
						 * Generación de la clave primaria en la tabla
						 * CENLAB_TASK_PROPERTIES.
						 */
						cenlabTaskPropertyGroup.newId(rqHeader.getConn());
						cenlabTaskPropertyGroup.setIdTaskAnalysis(idTaskAnalysis);
						cenlabTaskPropertyGroup.setCreateDateExtended(createDate);
						cenlabTaskPropertyGroup.setUpdateDateExtended(updateDate);
						cenlabTaskPropertyGroup.setUpdateProgram(
								CenLabInterfazTaskAnalysisHelper.UPDATE_PROGRAM);

						cenlabTaskPropertyGroup.setUpdateUser(updateUser);
						cenlabTaskPropertyGroup.setOptimistLock(
								OPTIMIST_LOCK);
						// Property and value ids come from the values row, not from the
						// type-sample property.
						cenlabTaskPropertyGroup.setIdProperty(idPropertyGroup);
						cenlabTaskPropertyGroup.setIdValueProperty(idValuePropertyGroup);
						cenlabTaskPropertyGroup.insert(rqHeader.getConn());
					}
				}
			}
		}
		else {
			// A null or empty group ends here with no error.
			Log.getInstance().trace("El grupo recibido es nulo");
		}
		
		return haveErrors;
	}
	
	private static boolean generatePropertyFuel(String typeFuel, long idTypeSample, 
			CenRqHeaderData rqHeader, long idTaskAnalysis) throws SQLException {
		
		// Same flow as generatePropertyGroup, for the fuel type: find the FUEL-flagged property,
		// find the configured value by fuel code, insert the task property; returns true on error.
		List vIdProperty;
		int contador;
		boolean haveErrors = false;
		final String headError = "ERROR " + "generatePropertyFuel" + ": ";

		// A null or empty fuel type is logged and treated as success.
		if (typeFuel != null && !typeFuel.equals(STRING))
		{
			long idPropertyFuel = 0, idValuePropertyFuel = 0;
			StringBuffer sbSearchFuel = new StringBuffer();
			sbSearchFuel.append("id_type_sample = ");
			sbSearchFuel.append(idTypeSample);

			vIdProperty = new ArrayList();
			vIdProperty = CenlabTypeSampleProp.search(rqHeader.getConn(),
					sbSearchFuel.toString(), STRING);
			
			// A type sample without properties records the missing-fuel error.
			if (vIdProperty.isEmpty()) {
				errorDescription = rqHeader.getErrBundle().getString(
						NO_EXIST_FUEL);
				Log.getInstance().error(headError + errorDescription);
				haveErrors = true;
			}
			else
			{
				sbSearchFuel = new StringBuffer();
				sbSearchFuel.append("id_property = ");
				contador = 0;
				
				Log.getInstance().trace("El tipo de Muestra tiene "+
						vIdProperty.size()+" propiedades configuradas...");				
				
				// Stops at the first property flagged FUEL, so contador ends at 0 or 1.
				for (int cont = 0; cont < vIdProperty.size() && contador == 0; cont++){
					CenlabTypeSampleProp cenlabSampleProp = (CenlabTypeSampleProp)vIdProperty.get(cont);

					if (checkProperties(FUEL, 
							cenlabSampleProp.getIdProperty(), rqHeader.getConn()))
					{
						sbSearchFuel.append(cenlabSampleProp.getIdProperty());
						contador++;
						
						Log.getInstance().trace("OK Existe una propiedad FUEL configurada"
								+ " correctamente: "+cenlabSampleProp.getIdProperty());
					}
				}

				// No FUEL-flagged property records the missing-fuel error.
				if (contador != 1) {
					errorDescription = rqHeader.getErrBundle().getString(
							NO_EXIST_FUEL);
					Log.getInstance().error(headError + errorDescription);
					haveErrors = true;
				}
				
				if (!haveErrors) {
					// The fuel code is escaped before it is placed inside the quoted literal.
					sbSearchFuel.append(" and cod_cmb = '");
					sbSearchFuel.append(escapeSqlLiteral(typeFuel));
					sbSearchFuel.append("' ");
					List vIdValueProperty = CenlabValuesProperties
							.search(rqHeader.getConn(), sbSearchFuel.toString(),
									null);

					// No configured value for the fuel code records the fuel-correspondence error.
					if (vIdValueProperty.isEmpty())
					{
						errorDescription = rqHeader.getErrBundle().getString(
								NO_EXIST_FUEL_CORRESPONDENCE);
						
						Log.getInstance().error(headError + errorDescription);
						haveErrors = true;
					}
					else {
						CenlabValuesProperties cenlabValuesProperties = 
								(CenlabValuesProperties)vIdValueProperty.get(0);

						idValuePropertyFuel = cenlabValuesProperties.getIdValueProperty();
						idPropertyFuel = cenlabValuesProperties.getIdProperty();

						CenlabTaskProperties cenlabTaskPropertyFuel = 
								new CenlabTaskProperties();

						/*
						 * Generación de la clave primaria en la tabla
						 * CENLAB_TASK_PROPERTIES.
						 */
						cenlabTaskPropertyFuel.newId(rqHeader.getConn());
						cenlabTaskPropertyFuel.setIdTaskAnalysis(idTaskAnalysis);
						cenlabTaskPropertyFuel.setCreateDateExtended(createDate);
						cenlabTaskPropertyFuel.setUpdateDateExtended(updateDate);
						cenlabTaskPropertyFuel.setUpdateProgram(
								CenLabInterfazTaskAnalysisHelper.UPDATE_PROGRAM);

						cenlabTaskPropertyFuel.setUpdateUser(updateUser);
						cenlabTaskPropertyFuel.setOptimistLock(
								OPTIMIST_LOCK);
						// Property and value ids come from the matched values row.
						cenlabTaskPropertyFuel.setIdProperty(idPropertyFuel);
						cenlabTaskPropertyFuel.setIdValueProperty(idValuePropertyFuel);
						cenlabTaskPropertyFuel.insert(rqHeader.getConn());
					}
				}
			}
		}
		else {
			
			Log.getInstance().trace("El FUEL recibido es nulo");
		}
		
		return haveErrors;
	}
	
	/**
	 * Returns true when the property row has the given flag column set to 1.
	 */
	private static boolean checkProperties(String propType, long idProperty, Connection conn) throws SQLException {
		
		Log.getInstance().trace("Entrando en el método checkProperties");
		
		boolean ok = false;

		// The property type is used as a column name: property 42 with FUEL gives "ID_PROPERTY =
		// 42 AND FUEL = 1".
		String where = "ID_PROPERTY = "+idProperty+" AND "+propType+" = 1";
		List vProperty = CenlabProperties.search(conn,where,STRING);
		
		if(!vProperty.isEmpty()) {
			ok = true;		
		}	
		
		return ok;
	}

	/**
	 * <i>"<b>Método estático que calcula el id del tipo de muestra</b>"</i>
	 * <i>"<b>a partir del elemetro central y su tipo en el GESPA</b>"</i>
	 * @param conn Variable que contiene la conexión.
	 * @param idTypeSampleCMB Variable que contiene el id del tipo de origen en
	 *        el GESPA.
	 * @param idSecuencialElem Variable que contiene el id del elemento central.
	 * @return idTypeSampleLab
	 * @exception SQLException new_method("Error obtaining variable values").
	 */
	public static Long getTypeSampleLab (Connection conn, String idTypeSampleCMB,
			String idSecuencialElem)
					throws SQLException {
		
		// Returns the lab type-sample id configured for an interface type-sample code and central
		// element, or null when none exists.
		Long idTypeSampleLab;
		CenlabTypeSample objCenlabTypeSample;
		
		idTypeSampleLab = null;
		objCenlabTypeSample = null;

		//Recuperación del id tipo de muestra con filtro al id central y al tipo de muestra.
		
		StringBuffer sbSearchTypeSample = new StringBuffer(54);
		
		// For example, code 2 and element 15 give "cod_type_source_cmb = '2' and
		// id_secuencial_elements = 15"; results are ordered by id_type_sample and the first is
		// used.
		sbSearchTypeSample.append("cod_type_source_cmb = '")
				.append(escapeSqlLiteral(idTypeSampleCMB))
				.append("' and id_secuencial_elements = ")
				.append(idSecuencialElem);
		
		List vidTypeSample = new ArrayList();
		
		vidTypeSample = CenlabTypeSample.search(conn,
				sbSearchTypeSample.toString(),"id_type_sample");
		
		// A null or empty search result leaves the return value null, which callers turn into an
		// error entry.
		if (vidTypeSample != null && !vidTypeSample.isEmpty())
		{
			objCenlabTypeSample = (CenlabTypeSample) vidTypeSample.get(0);
			idTypeSampleLab = new Long(objCenlabTypeSample
					.getIdTypeSample());
		}
		return idTypeSampleLab;
	}

	/**
	 * <i>"<b>Carga los datos en la tabla CENLAB_TASKS_ANALYSIS.</b>"</i>
	 * @param cenlabTasksAnalysis Variable que contiene el contenido a insertar
	 *        en la tabla CENLAB_TASKS_ANALYSIS.
	 * @param codigo Variable que contiene el código de la acción de laboratorio
	 *        de la tarea de análisis.
	 * @param cenLabInterfazTaskAnalysis Variable que contiene los datos obtenidos
	 *        a travéz de la interfaz.
	 * @param k Variable que contiene el numero de la tarea que a sido recibida.
	 * @param conn Variable que contiene la conexión.
	 * @exception SQLException new_method("Error obtaining variable values").
	 * @exception CenBusinessRuleException new_method("Error obtaining variable
	 *            values").
	 */
	
	public static void loadDataTaskAnalysis(CenlabTasksAnalysis cenlabTasksAnalysis, 
			String codigo, 
			CenLabInterfazTaskAnalysis cenLabInterfazTaskAnalysis, 
			int k, Connection conn)
					throws SQLException, CenBusinessRuleException {
		// Holds the calibration value stored as H.
		Double cteH=null;
		
		// Fills the remaining header fields from the interface lists at index k, inserts the row,
		// then inserts its observations row.
		cenlabTasksAnalysis.setCodTypeAccion(codigo);
		cenlabTasksAnalysis.setDateSample((Date)cenLabInterfazTaskAnalysis.getDateSample().get(k));

		cenlabTasksAnalysis.setTmConsum((Double)cenLabInterfazTaskAnalysis.getTmConsum().get(k));
		
		// The unit code arrives as a Long and is stored as text.
		cenlabTasksAnalysis.setCodUnit(((Long)cenLabInterfazTaskAnalysis.getCodUnit().get(k)).toString());
		
		cenlabTasksAnalysis.setTaskUserId((String)cenLabInterfazTaskAnalysis.getTaskUserId().get(k));

		// Also stored statically so the parameter and property rows inserted afterwards record the
		// same user.
		updateUser = (String)cenLabInterfazTaskAnalysis.getTaskUserId().get(k);

		cenlabTasksAnalysis.setUpdateUser(updateUser);
		// The mine code is written only when the constant equals "S"; a null code is then written
		// as an explicit null.
		if("S".equals(CenLabShared
				.getCteValue("MEJ_LAB_NUEVOS_REQUERIMIENTOS"))) {
			if(cenLabInterfazTaskAnalysis.getCodMina().get(k) == null) {
				cenlabTasksAnalysis.setNullCodMina();
			}else {
				cenlabTasksAnalysis.setCodMina(cenLabInterfazTaskAnalysis.getCodMina()
						.get(k)
						.toString());
			}
		}
		// A null quality id is written as an explicit null rather than left unset.
		if(cenLabInterfazTaskAnalysis.getIdCalidadCMB().get(k) == null) {
			//insert to null into column
			cenlabTasksAnalysis.setNullNIdCalidadCmb();
		}else {
			cenlabTasksAnalysis.setNIdCalidadCmb((Long)cenLabInterfazTaskAnalysis.getIdCalidadCMB()
					.get(k));
		}
				
		//Cargar las constantes de calculo
		
		if (((List)cenLabInterfazTaskAnalysis.getCtesCalibration().get(k)).size() > 0) {
			
			// Delivery calibration lists are read by position: 0 to 3 give K1 to K4 and 4 gives H,
			// and a null entry becomes 0. For example [1.5, null, 2.0, 3.0, 0.8] stores K2 as 0.
			if (cenLabInterfazTaskAnalysis.getIdTypeSample().get(k).toString().equals(CMBDELIVERY))
			{
				Double cte_k =  (Double)(((List)cenLabInterfazTaskAnalysis.getCtesCalibration().get(k))).get(0);
				if(cte_k != null) {
					cenlabTasksAnalysis.setK1(cte_k);
				}else{
					cenlabTasksAnalysis.setK1(new Double(0));
				}
				cte_k =  (Double)(((List)cenLabInterfazTaskAnalysis.getCtesCalibration().get(k))).get(1);
				if(cte_k != null) {
					cenlabTasksAnalysis.setK2(cte_k);
				}else{
					cenlabTasksAnalysis.setK2(new Double(0));
				}
				cte_k =  (Double)(((List)cenLabInterfazTaskAnalysis.getCtesCalibration().get(k))).get(2);
				if(cte_k != null) {
					cenlabTasksAnalysis.setK3(cte_k);
				}else{
					cenlabTasksAnalysis.setK3(new Double(0));
				}
				cte_k =  (Double)(((List)cenLabInterfazTaskAnalysis.getCtesCalibration().get(k))).get(3);
				if(cte_k != null) {
					cenlabTasksAnalysis.setK4(cte_k);
				}else{
					cenlabTasksAnalysis.setK4(new Double(0));
				}
				cteH =  (Double)(((List)cenLabInterfazTaskAnalysis.getCtesCalibration().get(k))).get(4);
				if(cteH != null) {
					cenlabTasksAnalysis.setH(cteH);
				}else{
					cenlabTasksAnalysis.setH(new Double(0));
				}
				
			}else {
				// For other types only position 0 is read, as H; K1 to K4 are left unset.
				cteH =  (Double)(((List)cenLabInterfazTaskAnalysis.getCtesCalibration().get(k))).get(0);
				if(cteH != null) {
					cenlabTasksAnalysis.setH(cteH);
				}else{
					cenlabTasksAnalysis.setH(new Double(0));
				}				
			}
		}else{
			// An empty calibration list stores zero for all five constants.
			cenlabTasksAnalysis.setK1(new Double(0));
			cenlabTasksAnalysis.setK2(new Double(0));
			cenlabTasksAnalysis.setK3(new Double(0));
			cenlabTasksAnalysis.setK4(new Double(0));
			cenlabTasksAnalysis.setH(new Double(0));
		}
		
		// Source, state and dates come from the static fields set in addTaskAnalysisDatas.
		cenlabTasksAnalysis.setCreateDateExtended(createDate);
		cenlabTasksAnalysis.setUpdateDateExtended(updateDate);
		cenlabTasksAnalysis.setCodSourceTask(codSourceTask);
		cenlabTasksAnalysis.setCodState(codStateTask);
		cenlabTasksAnalysis.setUpdateProgram(
				CenLabInterfazTaskAnalysisHelper.UPDATE_PROGRAM);

		cenlabTasksAnalysis.setOptimistLock(
				OPTIMIST_LOCK);
		
		// The header must exist before generateObservations, which links its row to this task id.
		cenlabTasksAnalysis.insert(conn);
		
		generateObservations(conn, cenlabTasksAnalysis,
				cenLabInterfazTaskAnalysis, k);
	}
	
	/**
	 * <i>"<b>Genera una nueva 'TaskObservations'.</b>"</i>
	 * @param conn Variable que contiene la conexión.
	 * @param cenlabTasksAnalysis Variable que contiene la tarea insertada
	 *        en la tabla <i>CENLAB_TASKS_ANALYSIS.</i>
	 * @param cenLabInterfazTaskAnalysis Variable que contiene los datos obtenidos
	 *        a travéz de la interfaz.
	 * @param k Variable que contiene el numero de la tarea que a sido recibida.
	 * @throws SQLException new_method("Error obtaining variable
	 *         values").
	 */
	
	public static void generateObservations(Connection conn,
			CenlabTasksAnalysis cenlabTasksAnalysis,
			CenLabInterfazTaskAnalysis cenLabInterfazTaskAnalysis, int k)
					throws SQLException
	{
		// Inserts one observations row for the new task, copying the interface observation text at
		// k.
		CenlabTaskObservations cenlabTaskObservations = new CenlabTaskObservations();

		cenlabTaskObservations.newId(conn);
		cenlabTaskObservations.setIdTaskAnalysis(cenlabTasksAnalysis
				.getIdTaskAnalysis());

		// A null observation is written as an explicit null.
		if((String)cenLabInterfazTaskAnalysis.getObservationsCmb().get(k) == null) {
			cenlabTaskObservations.setNullObservationsCmb();
		}else {
			cenlabTaskObservations.setObservationsCmb((String)cenLabInterfazTaskAnalysis
					.getObservationsCmb().get(k));
		}
		cenlabTaskObservations.setCreateDateExtended(createDate);
		cenlabTaskObservations.setUpdateDateExtended(updateDate);
		cenlabTaskObservations.setUpdateProgram(
				CenLabInterfazTaskAnalysisHelper.UPDATE_PROGRAM);

		// The user is read again from the interface list, not from the static updateUser.
		cenlabTaskObservations.setUpdateUser((String)cenLabInterfazTaskAnalysis
					.getTaskUserId().get(k));

		cenlabTaskObservations.insert(conn);
	}
	
	/**
	 * Decides for a request when no equivalent task has pending new parameters; returns -1 after
	 * adding an error, 0 with newTask set, or the target id with newParameter set.
	 */
	public static Long processTaskAnalysisOne (String accionReceived, 
			Map hTaskAnalysisBD, CenRqHeaderData rqHeader, 
			CenLabInterfazTaskAnalysis cenLabInterfazTaskAnalysis, int k, 
			List listOfErrors) throws CenBusinessRuleException {
		
		boolean existOriginalPending=false;
		Long idTaskFind;
		CenLabTaskAnalysisData objTaskFind;
		
		idTaskFind=new Long(0);
		objTaskFind=null;
		
		// Original action received. An original task found pending gets the new parameters. Found
		// but not pending: a pending task with another action causes error type 2, otherwise the
		// found task still gets them. Not found: a pending task with another action causes error
		// 2, otherwise a new task is created.
		if (accionReceived.equals(CenLabShared.getAccAnalysisOriginal())) {
			
			objTaskFind=existTaskAnalysisAction(hTaskAnalysisBD,
					CenLabShared.getAccAnalysisOriginal());
			
			if (objTaskFind == null) {
				/*
				 * Si no se encuentra ninguna tarea de análisis relacionada con
				 * la acción recibida, se comprueba que no exista ninguna
				 * solicitud pendiente con un tipo de acción distinto del original.
				 */
				if (existTaskAnalysis(hTaskAnalysisBD, 
						CenLabShared.getAccAnalysisOriginal(), 
						CenLabShared.getStateTaskPending(), false)) {
					generateError(2, rqHeader, cenLabInterfazTaskAnalysis, k, listOfErrors);
					idTaskFind = new Long (-1);
				}
				else {
					newTask = true;
				}
			}
			else {
				if (objTaskFind.getIdState().
						equals(
								CenLabShared.getStateTaskPending())) {
					newParameter = true;
					idTaskFind = new Long(objTaskFind.getIdTaskAnalysis());
				}
				else {
					if (existTaskAnalysis(hTaskAnalysisBD, 
							CenLabShared.getAccAnalysisOriginal(), 
							CenLabShared.getStateTaskPending(), false)) {
						generateError(2, rqHeader, cenLabInterfazTaskAnalysis, k, listOfErrors);
						idTaskFind = new Long (-1);
					}
					else {
						/*
						 * No hay ninguna tarea de análisis pendiente por lo
						 * que se añade un nuevo parámetro.
						 */
						newParameter = true;
						idTaskFind = new Long(objTaskFind.getIdTaskAnalysis());
					}
				}
			}				
		}
		else {
			/*
			 * Se comprueba si existe alguna tarea de análisis relacionada con
			 * la acción recibida.
			 */
			objTaskFind=existTaskAnalysisAction(hTaskAnalysisBD,
					accionReceived);
			// True when an equivalent original task is still pending; for repeat and contrast it
			// blocks creating a task or reusing a closed one.
			existOriginalPending=existTaskAnalysis(hTaskAnalysisBD, 
					CenLabShared.getAccAnalysisOriginal(), 
					CenLabShared.getStateTaskPending(), true);
			
			// For example, a contrast request with no contrast task and no pending original task
			// becomes a new task, while a pending original task causes error type 1.
			if (objTaskFind == null)
			{
				/*
				 * Si no se encuentra ninguna tarea de análisis relacionada con
				 * la acción recibida, se comprueba que no exista ninguna
				 * solicitud pendiente con el mismo tipo de acción original.
				 */
				if (!existOriginalPending)
				{
					newTask = true;
				}
				else {
					generateError(1, rqHeader, cenLabInterfazTaskAnalysis, k, listOfErrors);
					idTaskFind = new Long (-1);
				}
			}
			else
			{
				// A matching task still pending receives the new parameters whatever the state of
				// the original.
				if (objTaskFind.getIdState().
						equals(
								CenLabShared.getStateTaskPending()))
				{
					newParameter = true;
				
        			idTaskFind=new Long(objTaskFind.getIdTaskAnalysis());
				}
				else
				{
					// A matching task that is no longer pending is reused only when no original
					// task is pending.
					if (existOriginalPending)
					{	
						generateError(1, rqHeader, cenLabInterfazTaskAnalysis, k, listOfErrors);
						idTaskFind = new Long (-1);
					}
					else
					{
						/*
						 * No hay ninguna tarea de análisis pendiente por lo
						 * que se añade un nuevo parámetro.
						 */
						newParameter = true;
						
						idTaskFind = new Long(objTaskFind
								.getIdTaskAnalysis());
					}
				}
			}
		}
		// Stays 0 when newTask was set, so verifyTaskAnalysis creates a task instead.
		return idTaskFind;
	}
	
	/**
	 * Decides for a request when some equivalent task already has pending new parameters; same
	 * return contract as processTaskAnalysisOne.
	 */
	public static Long processTaskAnalysisTwo (String accionReceived, 
			Map hTaskAnalysisBD, Map hTaskNewParam, CenRqHeaderData rqHeader, 
			CenLabInterfazTaskAnalysis cenLabInterfazTaskAnalysis, int k, 
			List listOfErrors) throws CenBusinessRuleException {

		CenLabTaskAnalysisData objTaskFind;
		boolean existOriginalPending;
		Long idTaskFind;
		
		objTaskFind = null;
		existOriginalPending = false;
		idTaskFind = new Long(0);
		
		// Original action received: if a task with pending new parameters has the original action,
		// the parameters go to it (the last match found); otherwise error type 2 is recorded.
		if (accionReceived.equals(CenLabShared.getAccAnalysisOriginal()))
		{
			if (existTaskNewParam(hTaskNewParam, accionReceived)) {
				
				newParameter = true;
				idTaskFind = getIdentTaskAnalysis(hTaskNewParam, accionReceived);
			}
			else {
				generateError(2, rqHeader, cenLabInterfazTaskAnalysis, k, listOfErrors);
				idTaskFind = new Long(-1);
			}
		}
		else
		{
			/*
			 * Se comprueba si existe alguna tarea de análisis relacionada con
			 * la acción recibida.
			 */
			objTaskFind=existTaskAnalysisAction(hTaskAnalysisBD,
					accionReceived);
			// For repeat and contrast, a pending original task or an original task with pending
			// new parameters both block.
			existOriginalPending=existTaskAnalysis(hTaskAnalysisBD, 
					CenLabShared.getAccAnalysisOriginal(), 
					CenLabShared.getStateTaskPending(), true);
			
			// No task with the received action: a new task only when nothing original is pending
			// either way, otherwise error type 1.
			if (objTaskFind == null)
			{
				if (!existOriginalPending && !existTaskNewParam(hTaskNewParam, 
						CenLabShared.getAccAnalysisOriginal())) {
					
					newTask = true;
				}
				else {
					generateError(1, rqHeader, cenLabInterfazTaskAnalysis, k, listOfErrors);
					idTaskFind = new Long(-1);
				}
			}
			else
			{
				// A matching task still pending receives the parameters directly.
				if (objTaskFind.getIdState().
						equals(CenLabShared.getStateTaskPending()))
				{
					newParameter = true;
					
        			idTaskFind=new Long(objTaskFind.getIdTaskAnalysis());
				}
				else
				{
					// A matching non-pending task is reused only when no original task is pending
					// or has pending new parameters.
					if (!existOriginalPending && !existTaskNewParam(hTaskNewParam, 
							CenLabShared.getAccAnalysisOriginal()))
					{
						newParameter = true;

						idTaskFind = new Long(objTaskFind
								.getIdTaskAnalysis());
					}
					else
					{
						generateError(1, rqHeader, cenLabInterfazTaskAnalysis, k, listOfErrors);
						idTaskFind = new Long(-1);
					}
				}
			}
		}
		
		// 0 means newTask was set; -1 means an error entry was added.
		return idTaskFind;
	}
	
	public static void generateParamDepTask(List lParamDep, Long idTaskAnalysis, 
			CenRqHeaderData rqHeader, boolean newParam) 
			throws CenBusinessRuleException, SQLException {
		
		// Adds to the task the parameters linked by dependency, in either direction, to the ones
		// just inserted, limited to those flagged for the task's consume or delivery type.
		Iterator i;
		Long idParam;
		List vParamTask;
		Map hParamDep, hParamCMB, hParamInsert;
		CenlabTaskParameters objCenlabTaskParameters;
		boolean isConsume;
		int x;
		
		i=null;
		idParam=null;
		vParamTask=null;
		hParamDep=new HashMap();
		hParamCMB=new HashMap();
		hParamInsert=new HashMap();
		objCenlabTaskParameters=null;
		isConsume=false;
		x=0;
				
		// With newParam true, parameters already stored on the task are loaded so they are not
		// inserted twice.
		if (newParam) {
			vParamTask=CenlabTaskParameters.search(rqHeader.getConn(), 
					"ID_TASK_ANALYSIS = " + idTaskAnalysis.longValue(), STRING);
			
			if (vParamTask != null && !vParamTask.isEmpty()) {
				for (int j=0; j<vParamTask.size(); j++) {
					objCenlabTaskParameters=(CenlabTaskParameters)vParamTask.get(j);
					
					hParamInsert.put(new Long(objCenlabTaskParameters.getIdParameter()),
							new Long(objCenlabTaskParameters.getIdParameter()));
				}
			}
		}
		
		// Each inserted id is marked as present, then its dependencies are collected upward and
		// downward into hParamDep.
		for (x=0; x<lParamDep.size(); x++) {
			
			idParam=(Long)lParamDep.get(x);
			
			hParamInsert.put(idParam,idParam);
			
			//revisado hacia arriba
			findDependencesParam(hParamDep, idParam, true, rqHeader);
			//revisado hacia abajo
			findDependencesParam(hParamDep, idParam, false, rqHeader);
		}
		
		// The type is resolved only when dependencies exist, because it selects which flagged
		// parameters qualify.
		if (!hParamDep.isEmpty()) {
			
			isConsume=isConsumeTask(rqHeader, idTaskAnalysis);

			getParamCMB(hParamCMB, rqHeader, isConsume);
			
			i=hParamDep.keySet().iterator();

			while (i.hasNext()) {
				idParam=(Long)i.next();
				
				// A dependency is inserted only when it is flagged for this type and not already
				// on the task. For example, requested A with dependency B flagged for consume on a
				// consume task adds B.
				if (hParamCMB.containsKey(idParam) && 
						!hParamInsert.containsKey(idParam)) {
					generateParamTask(idTaskAnalysis, idParam, rqHeader);
				}
			}
		}
		
		// Releases the working maps; hParamInsert is not cleared here.
		CenLabClearObject.clear(hParamDep);
		CenLabClearObject.clear(hParamCMB);
	}
	
	/**
	 * Walks the dependency table recursively and puts every parameter reached into hParamDep.
	 */
	public static void findDependencesParam(Map hParamDep, Long idParameter, 
			boolean depTop, CenRqHeaderData rqHeader) 
			throws CenBusinessRuleException {

		StringBuffer sb;
		List vParamDep;
		Long idParamDep;
		CenlabParameterDependences objCenlabParameterDependences;
		int x;
		
		sb=new StringBuffer();
		vParamDep=null;
		idParamDep=null;
		objCenlabParameterDependences=null;
		x=0;
	
		try {
			
			
			// Upward: rows whose id_parameter_dep is this id yield their id_parameter. For a row
			// (A, B), starting from B reaches A.
			if (depTop) {
				sb.append("id_parameter_dep = ");
				sb.append(idParameter);
				vParamDep=CenlabParameterDependences.search(rqHeader.getConn(),
						sb.toString(), STRING);
				
				if (vParamDep != null && !vParamDep.isEmpty()) {
					for (x=0; x<vParamDep.size(); x++) {
						objCenlabParameterDependences=
								(CenlabParameterDependences)vParamDep.get(x);
						
						idParamDep=new Long(objCenlabParameterDependences.
								getIdParameter());
						
						hParamDep.put(idParamDep, idParamDep);
						
						//revisión recursiva hacia arriba
						findDependencesParam(hParamDep, idParamDep, depTop, rqHeader);
					}
				}
			}
			else {
				// Downward: rows whose id_parameter is this id yield their id_parameter_dep;
				// starting from A reaches B.
				sb.append("id_parameter = ");
				sb.append(idParameter);
				vParamDep=CenlabParameterDependences.search(rqHeader.getConn(),
						sb.toString(), STRING);
				
				if (vParamDep != null && !vParamDep.isEmpty()) {
					for (x=0; x<vParamDep.size(); x++) {
						
						objCenlabParameterDependences=
								(CenlabParameterDependences)vParamDep.get(x);

						idParamDep=new Long(objCenlabParameterDependences.
								getIdParameterDep());
						
						hParamDep.put(idParamDep, idParamDep);
						
						//revisión recursiva hacia abajo
						findDependencesParam(hParamDep, idParamDep, depTop, rqHeader);
					}
				}
			}
		}
		catch (SQLException e) {
			
			// SQL errors are converted into a business exception naming a select on the parameters
			// table.
			Log.getInstance().error("ERROR " +"generateParamDepTask" + 
					": " + e.getMessage());
			throw CenLabTreatExceptions.getBusinessRuleException(e, 
					rqHeader.getErrBundle(), "Select", "CENLAB_PARAMETERS");
			}
	}
	
	/**
	 * Inserts one pending parameter row for a dependency, with fresh timestamps.
	 */
	public static void generateParamTask (Long idTaskAnalysis, Long idParameter, 
			CenRqHeaderData rqHeader) throws CenBusinessRuleException {
		
		CenlabTaskParameters cenlabTaskParameters;
		
		cenlabTaskParameters=null;
		
		try {
			cenlabTaskParameters=new CenlabTaskParameters();
			
			cenlabTaskParameters.newId(rqHeader.getConn());
			cenlabTaskParameters.setIdParameter(idParameter);
			
			//Se carga el estado pendiente en el campo de estado de la tabla.
			cenlabTaskParameters.setCodStateParam(
					CenLabShared.getStateTaskPending().toString());
			
			cenlabTaskParameters.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			cenlabTaskParameters.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			cenlabTaskParameters.setUpdateProgram(
					CenLabInterfazTaskAnalysisHelper.UPDATE_PROGRAM);

			// When no request has set updateUser yet, the header user's id is written as text.
			if (updateUser == null) {
				cenlabTaskParameters.setUpdateUser(rqHeader.getUser().getId()+STRING);
			}
			else {
				cenlabTaskParameters.setUpdateUser(updateUser);
			}
			cenlabTaskParameters.setIdTaskAnalysis(idTaskAnalysis);
			
			cenlabTaskParameters.setOptimistLock(
					OPTIMIST_LOCK);
			
			// Any SQLException from the key generation or insert is converted into a business
			// exception.
			cenlabTaskParameters.insert(rqHeader.getConn());
		}
		catch (SQLException e) {
			
			Log.getInstance().error("ERROR " + "generateParamTask" + 
					": " + e.getMessage());
			throw CenLabTreatExceptions.getBusinessRuleException(e, 
					rqHeader.getErrBundle(), "Select", "CENLAB_TASK_PARAMETERS");
		}
	}

	/**
	 * Fills hParamCMB with parameter id to interface code for parameters that have an interface
	 * code and are flagged as dependencies for consumes or deliveries.
	 */
	public static void getParamCMB(Map hParamCMB, CenRqHeaderData rqHeader, 
			boolean isConsume) throws SQLException {
		
		CenlabParameter objCenlabParameter;
		List vParamCMB;
		int k;
		
		objCenlabParameter=null;
		vParamCMB=null;
		k=0;

		// The flag column used depends on the task type resolved by isConsumeTask.
		if(isConsume) {
			vParamCMB=CenlabParameter.search(rqHeader.getConn(), 
					"COD_PARAM_CMB is not null and DEP_CONSUME = 1", STRING);
		}
		else {
			vParamCMB=CenlabParameter.search(rqHeader.getConn(), 
					"COD_PARAM_CMB is not null and DEP_DELIVERY = 1", STRING);
		}
		
		for (k=0; k<vParamCMB.size(); k++) {
			objCenlabParameter=(CenlabParameter)vParamCMB.get(k);
			
			// Keys are Long ids so they match the ids in hParamDep.
			hParamCMB.put(new Long(objCenlabParameter.getIdParameter()), 
					objCenlabParameter.getCodParamCmb());
		}
		
		// The search list is released after copying its data into the map.
		CenLabClearObject.clear(vParamCMB);
	}

	/**
	 * A task counts as consume when its type sample's source code equals the consumes constant; an
	 * unreadable task or type sample gives false.
	 */
	public static boolean isConsumeTask (CenRqHeaderData rqHeader, Long idTaskAnalysis) 
			throws SQLException, CenBusinessRuleException {
		
		CenlabTasksAnalysis objCenlabTasksAnalysis;
		boolean isConsume;
		CenlabTypeSample objCenlabTypeSample;
		
		objCenlabTasksAnalysis=null;
		isConsume=false;
		objCenlabTypeSample=null;
		
		// The stored type sample of the task decides, not the interface data.
		objCenlabTasksAnalysis=CenlabTasksAnalysis.read(rqHeader.getConn(), idTaskAnalysis);
	
		if (objCenlabTasksAnalysis != null) {
			
			objCenlabTypeSample=CenlabTypeSample.read(rqHeader.getConn(), 
					objCenlabTasksAnalysis.getIdTypeSample());

			if (objCenlabTypeSample != null) {
				// Any other source code, delivery included, leaves the result false.
				if (objCenlabTypeSample.getCodTypeSourceCmb().
						equals(CenLabShared.getTypeSourceConsums())) {
					isConsume=true;
				}
			}
		}
		
		return isConsume;
	}
}
