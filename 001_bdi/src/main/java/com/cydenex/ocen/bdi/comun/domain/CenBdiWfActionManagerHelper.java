/*
 * Drives the steps of a workflow for one entity in one module: picking the next automatic task,
 * checking for pending mandatory tasks, executing actions, adding comments and actions, restarting
 * actions and closing re-executed tasks. Every public or protected method but finalizeReexecution
 * takes a workitem that carries the module code, entity id, action code, connection and resource
 * bundle, and builds its own CenBdiWfActivityManager from it. Results go back either as a boolean
 * or through the workitem's int return, 1 for success or found and 0 otherwise. Rule failures
 * raise BusinessRuleException with the bundle message for a numeric code. actionPending reuses
 * actionMandatory on a workitem it builds itself.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtWfActProcessName;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfCactivity;
import com.cydenex.ocen.bdi.persistence.CenbdtWfChangeStep;
import com.cydenex.ocen.bdi.persistence.CenbdtWfModule;
import com.cydenex.ocen.bdi.persistence.CenbdtWfPactivity;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Session;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.LogFactory;

/**
 * Holds no fields, so all state comes from the workitem or the connection passed to each method.
 */
public class CenBdiWfActionManagerHelper {

	//Acción paso automático
	protected CenBdiWfWorkflowClass actionAutomatic(CenBdiWfWorkflowClass workitem) throws BusinessRuleException {
		// Looks for the automatic task that should run next in the current step. It sets int
		// return 1 and copies that task's code, status, process type, optimistic lock and process
		// name onto the workitem. If no such task is found it sets 0. Along the way it may flag
		// the workitem as having a pending task that is not mandatory.
		List<CenBdiWfActivityStruct> aActivities = null;
		List<CenbdtWfAction> wfActionList = null;
		CenbdtWfAction oWfAction = null;
		List<CenbdtWfActProcessName> processNameList = null;
		CenbdtWfActProcessName oProcessName = null;
		CenBdiWfActivityStruct oAction = null;
		CenBdiWfActivityManager oActivityManager = null;
		Long codModule = null;
		Long idEntity = null;
		int numActivities = 0;
		int count = 0;
		boolean encontrada = false;
		boolean salir = false;
		CenBdiWfActivityStruct oActionAct = null;
		codModule = workitem.getCodModule();
		idEntity = workitem.getIdEntity();
		workitem.getIdGraph();
		oActivityManager = new CenBdiWfActivityManager(workitem);
		//Obtener la lista de tareas actualmente pendientes, estén o no completadas
		aActivities = oActivityManager.getJobsActualStep(codModule, idEntity);
		//Obtener la siguiente tarea pendiente,
		numActivities = aActivities.size();
		encontrada = false;
		salir = false;
		// Walks the step's tasks from last to first. At index count-1, oActionAct is the entry
		// just after it, or null for the last entry. For example, with three tasks, count 3 looks
		// at index 2 with no successor, and count 2 looks at index 1 with index 2 as its
		// successor.
		for(count = numActivities; count > 0 && !encontrada && !salir; count--) {
			oAction = (CenBdiWfActivityStruct)aActivities.get(count - 1);
			if(count < aActivities.size())
				oActionAct = (CenBdiWfActivityStruct)aActivities.get(count);
			else
				oActionAct = null;
			// Entries whose order is zero or negative are skipped entirely.
			if (oAction.getIndOrder()>0) {
				// A completed task (ACTSTA0002), or one followed by a pending order-1 task, hands
				// the choice to its successor. An automatic successor is selected; a manual one
				// ends the search. When the completed task is the last entry there is no
				// successor, so the search also ends.
				if(oAction.getActionStatus().equals("ACTSTA0002") || (oActionAct != null && "ACTSTA0001".equals(oActionAct.getActionStatus()) && oActionAct.getIndOrder() == 1)) {
					//si la tarea está completada, cojo la siguiente si es automática se devuelve;
					//		si no se sale del bucle
					if(count < numActivities) {
						oAction = (CenBdiWfActivityStruct)aActivities.get(count);
						if(oAction.getIndAutomatic())
							encontrada = true;
						else
							salir = true;
					}
					else
						salir = true;
				} else if (oAction.getActionStatus().equals("ACTSTA0001")&&!oAction.getIndMandatory())
					//si encuentro una tarea pendiente no obligatoria se marca en el workitem
					workitem.setbIndPendingTaskNotMan(true);
			}
		}
		// Runs whenever the backward scan selected nothing, even if it stopped early. It then
		// offers the first task itself, which is selected only if its order is positive, it is
		// pending (ACTSTA0001) and it is automatic.
		if(!encontrada && numActivities > 0) {
			oAction = (CenBdiWfActivityStruct)aActivities.get(0);
			//si la primera tarea está pendiente y es automática se devuelve
			if (oAction.getIndOrder()>0) {
				if(oAction.getActionStatus().equals("ACTSTA0001") && oAction.getIndAutomatic())
					encontrada = true;
				else
					encontrada = false;
			}
		}
		if(encontrada) {
			try{
				// Loads the action definition by its development code to read the process type and
				// process name code. Any failure in the search becomes code 312, and only the
				// first match is used.
				String whereAction = "COD_DEVELOP = '"+oAction.getCodAction()+"'";
				wfActionList = CenbdtWfAction.search(workitem.getConnection(), whereAction, null);
				if(null != wfActionList && !wfActionList.isEmpty()){
					oWfAction = wfActionList.get(0);
				}
			}
			catch(Exception e){
				throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(312L)), 312L);
			}
			
			// Return value 1 tells the caller that the code, status and lock set below describe
			// the task to run.
			workitem.setIntReturn(1);
			workitem.setCodAction(oAction.getCodAction());
			workitem.setActionStatus(oAction.getActionStatus());
			workitem.setProcessType(oWfAction.getProcessType());
			workitem.setOptimistLock(oAction.getOptimistLock());
			try{
				// The process name is a second lookup, keyed by the process name code from the
				// action definition; again the first match wins and any search failure becomes
				// code 312.
				String whereProcessName = "COD_DEVELOP = '"+oWfAction.getProcessName()+"'";
				processNameList = CenbdtWfActProcessName.search(workitem.getConnection(), whereProcessName, null);
				if(null != processNameList && !processNameList.isEmpty()){
					oProcessName = processNameList.get(0);
				}
			}
			catch(Exception e){
				throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(312L)), 312L);
			}
			
			workitem.setProcessName(oProcessName.getProcessName());
		} else
			workitem.setIntReturn(0);
		return workitem;
	}

	//Comprueba si quedan tareas obligatorias pendientes en el paso actual
	protected CenBdiWfWorkflowClass actionMandatory(CenBdiWfWorkflowClass workitem) throws BusinessRuleException {
		// Reports through int return whether the current step still has a mandatory task that is
		// neither completed (ACTSTA0002) nor under re-execution (ACTSTA0004). It returns 0 for an
		// empty list. For example, with A mandatory and completed, B optional and pending, and C
		// mandatory and pending, the scan stops at C and sets 1.
		List aActivities = null;
		CenBdiWfActivityStruct oAction = null;
		Long codModule = null;
		Long idEntity = null;
		int numActivities = 0;
		int count = 0;
		boolean salir = false;
		CenBdiWfActivityManager oActivityManager = null;
		codModule = workitem.getCodModule();
		idEntity = workitem.getIdEntity();
		workitem.getIdGraph();
		oActivityManager = new CenBdiWfActivityManager(workitem);
		//Obtener la lista de tareas actualmente pendientes, estén o no completadas
		aActivities = oActivityManager.getJobsActualStep(codModule, idEntity);
		//Obtener la siguiente tarea pendiente, y comprobar si es obligatoria
		numActivities = aActivities.size();
		salir = false;
		for(count = 0; count < numActivities && !salir; count++) {
			oAction = (CenBdiWfActivityStruct)aActivities.get(count);
			if(!oAction.getActionStatus().equals("ACTSTA0002") && oAction.getIndMandatory() == true && !oAction.getActionStatus().equals("ACTSTA0004")) {
				//si encuentro una tarea pendiente se ha de comprobar si es obligatoria
				salir = true;
			}
		}
		if(salir)
			workitem.setIntReturn(1);
		else
			workitem.setIntReturn(0);
		return workitem;
	}

	//Acción pendiente de ejecución
	public boolean actionExecute(CenBdiWfWorkflowClass workitem) throws BusinessRuleException {
		// Marks the workitem's current action as done and then applies the workflow conditions
		// tied to that action. It returns true on success, and every failure is raised as an
		// exception.
		Long codModulo = null;
		Long idEntity = null;
		Long idFieldActivity = null;
		String codAction = null;
		String comments = null;
		boolean retorno = false;
		CenbdtWfConditionManager oConditionManager = new CenbdtWfConditionManager(workitem.getResourceBundleT());
		CenBdiWfActivityManager oActivityManager = null;
		CenBdiWfActivityStruct oAction = null;
		// Preconditions: a non-blank action code (else 304) and a non-null optimistic lock (else
		// 305).
		if(workitem.getCodAction() == null || workitem.getCodAction().trim().length() == 0) {
			throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(304L)), 304L);
		}
		if(workitem.getOptimistLock() == null) {
			throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(305L)), 305L);
		}
		codModulo = workitem.getCodModule();
		idEntity = workitem.getIdEntity();
		workitem.getIdGraph();
		workitem.getCodStep();
		codAction = workitem.getCodAction();
		comments = workitem.getComments();
		oActivityManager = new CenBdiWfActivityManager(workitem);
		// The action is looked up by module, entity and action code; no match gives 306.
		oAction = oActivityManager.getCurrentAction(codModulo, idEntity, codAction);
		if(oAction == null) {
			throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(306L)), 306L);
		}
		// Only pending (ACTSTA0001) or re-execution (ACTSTA0004) actions can be executed; any
		// other status gives 311.
		if(!oAction.getActionStatus().equals("ACTSTA0001")&&(!oAction.getActionStatus().equals("ACTSTA0004"))) {
			throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(311L)), 311L);
		}
		// The caller's lock value is what finishAction receives, so it must be the one the caller
		// last read.
		oAction.setOptimistLock(workitem.getOptimistLock());
		idFieldActivity = workitem.getIdFieldActivity();
		// The reference id comes from the field activity, but a process id set further down
		// overrides it. With both set, idRef ends as the process id.
		if(idFieldActivity != null)
			oAction.setIdRef(idFieldActivity);
		if(comments != null) {
			// Comments are cut to their first 200 characters. A 250-character comment keeps
			// indexes 0 to 199.
			if(comments.length() > 200)
				comments = comments.substring(0, 200);
			oAction.setComments(comments);
		}
		if(workitem.getIdActionProcess() != null)
			oAction.setIdRef(workitem.getIdActionProcess());
		// The action is finished before the conditions run. If the condition step throws, the
		// result is code 309, and this method does not undo what finishAction did.
		oAction = oActivityManager.finishAction(oAction);
		try{
			workitem = oConditionManager.associationActionExecuted(workitem);
		}
		catch(Exception condEx){
			throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(309L)), 309L);
		}
		retorno = true;
		return retorno;
	}

	//Acción ejecución post actuación del agente
	protected boolean actionPostExecute(CenBdiWfWorkflowClass workitem) throws BusinessRuleException {
		// Same flow as actionExecute, but for the action that follows the agent's work. It looks
		// up the action with the step code as well and closes it through finishPostAction.
		Long codModulo = null;
		Long idEntity = null;
		Long idFieldActivity = null;
		String codStep = null;
		String codAction = null;
		String comments = null;
		boolean retorno = false;
		CenbdtWfConditionManager oConditionManager = new CenbdtWfConditionManager(workitem.getResourceBundleT());
		CenBdiWfActivityManager oActivityManager = null;
		CenBdiWfActivityStruct oAction = null;
		if(workitem.getCodAction() == null || workitem.getCodAction().trim().length() == 0) {
			throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(304L)), 304L);
		}
		if(workitem.getOptimistLock() == null) {
			throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(305L)), 305L);
		}
		codModulo = workitem.getCodModule();
		idEntity = workitem.getIdEntity();
		workitem.getIdGraph();
		codStep = workitem.getCodStep();
		codAction = workitem.getCodAction();
		comments = workitem.getComments();
		oActivityManager = new CenBdiWfActivityManager(workitem);
		// Unlike getCurrentAction, this lookup also takes the step code from the workitem.
		oAction = oActivityManager.getPostAction(codModulo, idEntity, codAction, codStep);
		if(oAction == null) {
			throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(306L)), 306L);
		}
		if(!oAction.getActionStatus().equals("ACTSTA0001") && !oAction.getActionStatus().equals("ACTSTA0004")) {
			throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(311L)), 311L);
		}
		oAction.setOptimistLock(workitem.getOptimistLock());
		idFieldActivity = workitem.getIdFieldActivity();
		if(idFieldActivity != null)
			oAction.setIdRef(idFieldActivity);
		if(comments != null) {
			if(comments.length() > 200)
				comments = comments.substring(0, 200);
			oAction.setComments(comments);
		}
		if(workitem.getIdActionProcess() != null)
			oAction.setIdRef(workitem.getIdActionProcess());
		oAction = oActivityManager.finishPostAction(oAction);
		try{
			workitem = oConditionManager.associationActionExecuted(workitem);
		}
		catch(Exception condEx){
			throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(309L)), 309L);
		}
		retorno = true;
		return retorno;
	}

	//Comprueba si la acción pasada por parámetro está pendiente de realizar
	protected boolean actionPending(CenBdiWfWorkflowClass workitem) throws BusinessRuleException {
		// Decides whether the workitem's action is still pending in the current step, judged
		// against the status given in the workitem. The entries come from getActionsActualStep,
		// not from the task list used by the other methods.
		ArrayList vActivities = new ArrayList();
		ArrayList vAux = null;
		CenBdiWfActivityStruct oGcgtWfActivity = null;
		CenBdiWfActivityManager oActivityManager = null;
		CenBdiWfWorkflowClass oWorkflow = null;
		int numActivities = 0;
		int count = 0;
		long indOrder = 0;
		boolean retorno = true;
		boolean salir = false;
		int obligatorias = 0;
		Long codModule = workitem.getCodModule();
		Long idEntity = workitem.getIdEntity();
		String actionStatus = workitem.getActionStatus();
		String codAction = workitem.getCodAction();
		oActivityManager = new CenBdiWfActivityManager(workitem);
		// Obtengo los pasos actuales
		vAux = oActivityManager.getActionsActualStep(codModule, idEntity);
		numActivities = vAux.size();
		// De los pasos actuales cogo los que estén en el estado buscado
		for(count = 0; count < numActivities; count++) {
			oGcgtWfActivity = (CenBdiWfActivityStruct)vAux.get(count);
			// vActivities keeps only the entries whose status equals the workitem's status; vAux
			// keeps the full list for the second pass.
			if(oGcgtWfActivity.getActionStatus().equals(actionStatus))
				vActivities.add(oGcgtWfActivity);
		}
		numActivities = vActivities.size();
		// De los pasos obtenidos, si no hay en número cero es que no se puede encontrar la acción
		// La única acción en que la entidad no tenga pasos del estado buscado es la de completar,
		// en cuyo caso se devuelve false
		if(numActivities == 0 && codAction.equals("ACTIWF0002")) {
			retorno = false;
		}
		// De los pasos obtenidos, si la acción buscada es completar, comprobamos que no haya ninguna
		// tarea obligatoria sin completar, si sí hay tareas obligatoris sin completar se devuelve true,
		// sino se devuelve false
		else if(codAction.equals("ACTIWF0002")) {
			// Mirar si hay actividades obligatorias pendientes
			oGcgtWfActivity = (CenBdiWfActivityStruct)vActivities.get(0);
			// For the complete action, a fresh workitem built from the first matching entry's
			// graph and step is passed to actionMandatory. The result is true only when a
			// mandatory task is still open.
			oWorkflow = new CenBdiWfWorkflowClass();
			oWorkflow.setConnection(workitem.getConnection());
			oWorkflow.setCodModule(codModule);
			oWorkflow.setIdEntity(idEntity);
			oWorkflow.setIdGraph(oGcgtWfActivity.getIdGraph());
			oWorkflow.setCodStep(oGcgtWfActivity.getCodStep());
			oWorkflow = actionMandatory(oWorkflow);
			obligatorias = oWorkflow.getIntReturn();
			if(obligatorias == 1)
				retorno = true;
			else
				retorno = false;
		}
		else {
			// En el resto de atareas la cosa se vuelve más compleja
			// Primero se busca la acción y se obtiene su order index
			for(count = 0; count < numActivities && !salir; count++) {
				oGcgtWfActivity = (CenBdiWfActivityStruct)vActivities.get(count);
				if(oGcgtWfActivity.getCodAction().equals(codAction)) {
					indOrder = oGcgtWfActivity.getIndOrder();
					salir = true;
				}
			}
			if(salir) {
				salir = false;
				// Si se ha encontrado una tarea con la acción buscada se busca si hay tareas
				// obligatorias anteriores sin completar
				numActivities = 0;
				// Rebuilds vActivities from the full list, keeping only mandatory entries in the
				// requested status.
				vActivities.clear();
				// Obtengo los pasos actuales
				numActivities = vAux.size();
				for(count = 0; count < numActivities; count++) {
					// De los pasos actuales cogo los que estén en el estado buscado
					oGcgtWfActivity = (CenBdiWfActivityStruct)vAux.get(count);
					if(oGcgtWfActivity.getActionStatus().equals(actionStatus) && oGcgtWfActivity.getIndMandatory())
						vActivities.add(oGcgtWfActivity);
				}
				numActivities = vActivities.size();
				if(numActivities == 0)
					retorno = false;
				else {
					// The result is rewritten for each entry until one with a different code and a
					// lower order than the target stops the loop with true. Every entry here
					// already has the requested status, so the check at 346 holds for all of them.
					// For example, with a target of order 3, X of order 1 gives true; entries
					// [target, Y of order 5] give false.
					for(count = 0; count < numActivities && !salir; count++) {
						oGcgtWfActivity = (CenBdiWfActivityStruct)vActivities.get(count);
						if(!oGcgtWfActivity.getCodAction().equals(codAction)) {
							if(oGcgtWfActivity.getIndOrder() < indOrder) {
								// Se han encontrado tareas obligatorias, pero como sean de las mismas no interfieren
								if(oGcgtWfActivity.getActionStatus().equals(actionStatus)) {
									salir = true;
									retorno = true;
								}
								else
									retorno = false;
							}
							else
								retorno = false;
						}
						else
							retorno = false;
					}
				}
			}
		}
		return retorno;
	}

	//Insertar un comentario
	protected CenBdiWfWorkflowClass insertComment(CenBdiWfWorkflowClass workitem) throws BusinessRuleException, SQLException {
		// Adds the workitem's comment at the entity's current step and graph, then hands it to the
		// module's notification class if one is configured. Int return is 1 on success and 0 if
		// the insert or the notifier fails.
		String comment = null;
		Long codModule = null;
		String codStep = null;
		Long idObject = null;
		long idGraph = 0;
		String where = null;
		String sort = null;
		List<CenbdtWfChangeStep> changeStepList = null;
		List<CenbdtWfModule> moduleList = null;
		CenbdtWfModule oCenbdtWfModule = null;
		CenbdtWfChangeStep oChangeStep = null;
		CenBdiWfActivityStruct oActivityStruct = null;
		CenBdiWfActivityManager oActivityManager = null;
		long lIdComment = 0;
		boolean ok = false;
		String claseNotificacion = null;
		Class claseGenerica = null;
		CenBdiWfModuleNotifClass comentario = null;
		codModule = workitem.getCodModule();
		idObject = workitem.getIdEntity();
		comment = workitem.getComments();
		oActivityManager = new CenBdiWfActivityManager(workitem );
		// Selects the entity's change rows in status CHASTA0001, sorted by ID_CHANGE descending,
		// so element 0 is the one with the highest id.
		StringBuffer sb = new StringBuffer(100); 
		sb.append("COD_MODULE = '");
		sb.append(codModule);
		sb.append("' AND ID_OBJECT = ");
		sb.append(idObject);
		sb.append(" AND CHANGE_STATUS = '");
		sb.append("CHASTA0001");
		sb.append("'");
		where = new String( sb );
		sort = "ID_CHANGE DESC";
		changeStepList = CenbdtWfChangeStep.search(workitem.getConnection(), where, sort);
		// With no such change row, the step and graph come from the ACTIWF0001 action instead; if
		// that is also missing the result is code 314.
		if(changeStepList.isEmpty()) {
			oActivityStruct = oActivityManager.getCurrentAction(codModule, idObject, "ACTIWF0001");
			if(oActivityStruct == null) {
				throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(314L)), 314L);
			}
			codStep = oActivityStruct.getCodStep();
			idGraph = oActivityStruct.getIdGraph();
		}
		else {
			oChangeStep = changeStepList.get(0);
			codStep = oChangeStep.getCurrentStep();
			idGraph = oChangeStep.getIdGraph();
		}
		// A returned id greater than zero counts as a successful insert; zero or less sets 0 and
		// skips notification.
		lIdComment = oActivityManager.insertComment(codModule, idObject, Long.valueOf(idGraph), codStep, comment);
		if(lIdComment > 0) {
			workitem.setIntReturn(1);
			// Module settings are read by development code, and a missing module gives 300.
			String whereModule = "COD_DEVELOP = '"+ codModule + "'";
			moduleList = CenbdtWfModule.search(workitem.getConnection(), whereModule, null);
			if(null != moduleList && !moduleList.isEmpty()){
				oCenbdtWfModule = moduleList.get(0);
			}
			if ( oCenbdtWfModule == null) {
				throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(300L)), 300L);
			}
			claseNotificacion = oCenbdtWfModule.getStepNotifClass();
			// A null or empty class name skips notification, leaving int return at 1. Otherwise
			// the trimmed name is loaded and instantiated through its no-argument constructor, and
			// loading or instantiation errors give 317.
			if ( claseNotificacion != null && !claseNotificacion.equals("")) {
				try {
					claseGenerica = Class.forName( claseNotificacion.trim() );
				}
				catch( ClassNotFoundException cnfe ) {
					throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(317L)), 317L);
				}
				try {
					comentario = (CenBdiWfModuleNotifClass)claseGenerica.newInstance();
				}
				catch( IllegalAccessException iae ) {
					throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(317L)), 317L);
				}
				catch( InstantiationException ie ) {
					throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(317L)), 317L);
				}
				// A false result from the notifier sets 0, but the comment row inserted above
				// stays in place.
				ok = comentario.insertComment(workitem.getSession(), workitem.getConnection(), idObject, comment, lIdComment);
				if(!ok)
					workitem.setIntReturn(0);
			}
		}
		else
			workitem.setIntReturn(0);
		return workitem;
	}

	//Reinicia una acción completada, dejándola de nuevo pendiente
	protected CenBdiWfWorkflowClass actionRestart(CenBdiWfWorkflowClass workitem) throws BusinessRuleException {
		// Reopens a completed action. First it writes the existing row with the current flag
		// cleared, then it writes it again as current and pending (ACTSTA0001) with lock 0 and
		// activity id 0. The second write happens only if the first one succeeded.
		CenBdiWfActivityManager oActivityManager = null;
		CenBdiWfActivityStruct oAction = null;
		Long codModule = null;
		Long idEntity = null;
		String codAction = null;
		Long optimistLock = null;
		boolean ok = false;
		codModule = workitem.getCodModule();
		idEntity = workitem.getIdEntity();
		codAction = workitem.getCodAction();
		optimistLock = workitem.getOptimistLock();
		oActivityManager = new CenBdiWfActivityManager(workitem);
		oAction = oActivityManager.getCurrentAction(codModule, idEntity, codAction);
		// Only completed actions (ACTSTA0002) can be restarted; any other status gives 315.
		if(!oAction.getActionStatus().equals("ACTSTA0002")) {
			throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(315L)), 315L);
		}
		// The caller's lock must equal the stored one, otherwise the row changed after it was read
		// and the result is 316.
		if(oAction.getOptimistLock() != optimistLock.longValue()) {
			throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(316L)), 316L);
		}
		oAction.setIndCurrent(false);
		oAction.setOptimistLock(optimistLock);
		ok = oActivityManager.insertUpdateAction(oAction);
		if(ok) {
			oAction.setIndCurrent(true);
			oAction.setActionStatus("ACTSTA0001");
			oAction.setOptimistLock(0L);
			oAction.setIdActivity(0L);
			ok = oActivityManager.insertUpdateAction(oAction);
		}
		if(ok) {
			workitem.setIntReturn(1);
		}
		else {
			workitem.setIntReturn(0);
		}
		return workitem;
	}

	//Inserta una acción en el paso actual de la entidad
	protected CenBdiWfWorkflowClass insertAction(CenBdiWfWorkflowClass workitem) throws BusinessRuleException {
		// Adds an action to the entity's current step. The step and graph come from the first
		// current-activity row for the module and object, and are set on the workitem before
		// insertAction reads them. An activity id greater than zero sets int return 1.
		Long strCodModule = null;
		String strCodStep = null;
		Long lIdObject = null;
		long idGraph = 0;
		long lIdActivity = 0;
		String strWhere = null;
		Vector vStep = null;
		CenbdtWfCactivity oGcgtCactivity = null;
		CenBdiWfActivityManager oActivityManager = null;
		strCodModule = workitem.getCodModule();
		lIdObject = workitem.getIdEntity();
		workitem.getCodAction();
		workitem.getComments();
		workitem.getIdActionProcess();

		oActivityManager = new CenBdiWfActivityManager(workitem );

		strWhere = "COD_MODULE = '" + strCodModule + "' AND ID_OBJECT = " + lIdObject + " ";

		try{
			vStep = CenbdtWfCactivity.search(workitem.getConnection(), strWhere , "" );	
		}
		catch(SQLException sqlEx1){			
			// SQL errors from the search become CenBusinessRuleException with code -100 and the
			// driver message.
			throw new CenBusinessRuleException(-100,sqlEx1.getMessage(),sqlEx1.getMessage());
		}

		// An entity with no current activity row has no step to add to, which gives 320.
		if (vStep.isEmpty()){
			throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(320L)), 320L);
		}

		oGcgtCactivity = (CenbdtWfCactivity) vStep.elementAt(0); 
		strCodStep = oGcgtCactivity.getCodStep();
		idGraph = oGcgtCactivity.getIdGraph();
		workitem.setIdGraph(idGraph);
		workitem.setCodStep(strCodStep);
		lIdActivity = oActivityManager.insertAction(workitem);
		if(lIdActivity > 0) {
			workitem.setIntReturn(1);
		}
		else {
			workitem.setIntReturn(0);
		}
		return workitem;
	}

	//Pasa a completadas las tareas en reejecución de las actividades pasadas y actuales
	protected long finalizeReexecution(Connection refConnection, Session refSession, String strWhere) throws BusinessRuleException,SQLException {
		// Applies the caller's where clause to the past and then the current activity tables, and
		// moves every row in re-execution status (ACTSTA0004) to completed (ACTSTA0002). Read
		// errors are logged and rethrown. A corrupted-register error on an update is logged and
		// the loop continues. Any run that does not throw returns 1.
		Vector pastActivity = null;
		Vector currentActivity = null;
		int pastActivitySize = 0;
		int currentActivitySize = 0;
		int pCounter = 0;
		int cCounter = 0;
		try{
			// The same where text is used for both tables, so it must name columns that exist in
			// each.
			pastActivity = CenbdtWfPactivity.search(refConnection,strWhere,null);
		} catch(SQLException e ) {
			LogFactory.getLog(getClass()).error("Error reading table CenbdtWfPactivity: " + e.getMessage(), e);
			throw e;
		}
		if(pastActivity!=null){
			pastActivitySize = pastActivity.size();
			for(;pCounter<pastActivitySize;pCounter++){
				CenbdtWfPactivity pTaskActivity = (CenbdtWfPactivity)pastActivity.get(pCounter);
				String taskStatus = pTaskActivity.getActionStatus();
				if(taskStatus.equals("ACTSTA0004")){
					pTaskActivity.setActionStatus("ACTSTA0002");
					try{
						pTaskActivity.update(refConnection);
					}
					catch(GcgcCorruptedRegisterException e){
						LogFactory.getLog(getClass()).error("Error updating table CenbdtWfPactivity: " + e.getMessage(), e);
					}
				}
			}
		}
		try{
			// The current-activity table is handled only after every past row has been processed.
			currentActivity = CenbdtWfCactivity.search(refConnection,strWhere,null);
		} catch(SQLException e ) {
			LogFactory.getLog(getClass()).error("Error reading table CenbdtWfPactivity: " + e.getMessage(), e);
			throw e;
		}
		if(currentActivity!=null){
			currentActivitySize = currentActivity.size();
			for(;cCounter<currentActivitySize;cCounter++){
				CenbdtWfCactivity cTaskActivity = (CenbdtWfCactivity)currentActivity.get(cCounter);
				String taskStatus = cTaskActivity.getActionStatus();
				if(taskStatus.equals("ACTSTA0004")){
					cTaskActivity.setActionStatus("ACTSTA0002");
					try{
						cTaskActivity.update(refConnection);
					}
					catch(GcgcCorruptedRegisterException e){
						LogFactory.getLog(getClass()).error("Error updating table CenbdtWfCactivity: " + e.getMessage(), e);
					}
				}
			}
		}
		return 1;
	}

}
