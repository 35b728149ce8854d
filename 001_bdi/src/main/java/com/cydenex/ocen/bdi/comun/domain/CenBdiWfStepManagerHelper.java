package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfCactivity;
import com.cydenex.ocen.bdi.persistence.CenbdtWfChangeStep;
import com.cydenex.ocen.bdi.persistence.CenbdtWfEntityStatus;
import com.cydenex.ocen.bdi.persistence.CenbdtWfModule;
import com.cydenex.ocen.bdi.persistence.CenbdtWfPeriod;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStep;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepGraph;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepModel;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.logging.LogFactory;

/**
 * Class handling the step change.
 */
public class CenBdiWfStepManagerHelper {

	protected static final String CHANGE_STEP = "wfChangeStep";
	protected static final String AUTOMATIC_STEP = "wfAutomaticStep";
	protected static final String CANCEL_STEP = "wfCancelStep";
	protected static final String ENTITY_ACTIVITY = "MODULE0010";
	protected static final String ALERT_TYPE_STEP_CHANGE = "2";
	protected static final String ALERT_TYPE_CORREO = "1";
	protected static final String COD_ACTION_CORREO = "ACT0000";
	

	/**
	 * Method responsible of changing internal status of own belongings of the
	 * work flow. As parameter we need an instance and/or connection to BD.
	 * <p>
	 * The work structure will be modified in internal slots by other methods
	 * invoked during the execution of this method.
	 * 
	 * @return work flow object propagating to internal status of the object.
	 * @exception BusinessRuleException
	 *                if there are manual steps not checked.
	 * @exception BusinessRuleException
	 *                if in definition of work stream is not permitted to leave
	 *                the current step.
	 * @exception BusinessRuleException
	 *                if in definition of work stream is not permitted to enter
	 *                in the following step.
	 * @exception BusinessRuleException
	 *                if not exists any definition of paths between this steps
	 */
	protected CenBdiWfWorkflowClass changeStep(CenBdiWfWorkflowClass workitem)
			throws BusinessRuleException, SQLException,
			GcqsQuerySystemException, GcgcCorruptedRegisterException {
		CenBdiWfActionManagerHelper oActionManager = new CenBdiWfActionManagerHelper();
		CenbdtWfConditionManager oConditionManager = new CenbdtWfConditionManager(
				workitem.getResourceBundleT());
		int tareasPendientes = 0;
		/** string with sqlWhere clause */
		String where = null;
		/** Graph identifier in transitions definition table */
		Long idGraph = null;
		/** Start step Code */
		String codStep = null;
		/** Destiny step Code */
		String codNextStep = null;
		/** Vector of possibles changes */
		List<CenbdtWfStepModel> vChanges = null;
		/** Work Flow objects collection associated */
		ArrayList aNewActions = null;
		/** Step model detected */
		CenbdtWfStepModel oCenbdtWfStepModel = null;

		idGraph = workitem.getIdGraph();
		codStep = workitem.getCodStep();
		codNextStep = workitem.getCodNextStep();
		where = "ID_GRAPH = " + idGraph + " AND CURRENT_STEP = '" + escapeLiteral(codStep)
				+ "' AND NEXT_STEP = '" + escapeLiteral(codNextStep) + "'";
		vChanges = CenbdtWfStepModel.search(workitem.getConnection(), where,
				null);
		if (vChanges.size() == 0) {
			/**
			 * When there are not step changes defined in graph to accede. not
			 * permit the action
			 */
			throw new BusinessRuleException(workitem.getResourceBundleT()
					.getString(Long.toString(333L)),
					333L);
		}
		workitem = this.stepPermission(workitem, false);
		int validateCancel = 1;
		
		List<CenbdtWfStep> listWfStep = new ArrayList<CenbdtWfStep>();
		listWfStep = CenbdtWfStep.search(
				workitem.getConnection(), "COD_DEVELOP = '"
						+ escapeLiteral(codNextStep) + "'", null);
		if(null != listWfStep && !listWfStep.isEmpty()){
			CenbdtWfStep wfStep = (CenbdtWfStep) listWfStep.get(0);
			if(wfStep.getStepGroup().equals("STEPCANCEL")){
				validateCancel = 0;
			}
		}
		
		if (workitem.getIndValidate() == 1 && validateCancel == 1) {
			if (!oConditionManager.evaluateExit(workitem))
				/**
				 * Had not fulfilled the requirements for an exit.
				 * 
				 * These fulfillments are in step propiertes after the execution
				 * of the actions.
				 */
				throw new BusinessRuleException(workitem.getResourceBundleT()
						.getString(Long.toString(341L)),
						341L);
		}
		// Comprobación de tareas obligatorias por tipo de cambio
		if (!workitem.isIndForced()) {
			oCenbdtWfStepModel = (CenbdtWfStepModel) vChanges.get(0);
			if (oCenbdtWfStepModel != null) {
				if (oCenbdtWfStepModel.getIndValidate() == true
						&& validateCancel == 1
						&& workitem.getIndValidate() == 1) {
					workitem = oActionManager.actionMandatory(workitem);
					tareasPendientes = workitem.getIntReturn();
					if (tareasPendientes == 1) {
						// Tareas obligatorias pendientes.
						throw new BusinessRuleException(workitem
								.getResourceBundleT().getString(
										Long.toString(332L)),
								332L);
					}
				}
			}
		}

		// Si no hubiera habido excepción tendríamos confirmada la continuación.
		// Hay que marcarse a si mismo como candidato, ya que cuando se
		// evalúe otra transición, si se obtiene un "no", se vuelve
		// al punto de partida. /* marca de salida */
		where = "";
		workitem = this.updateChangeStep(workitem);

		if (workitem.getIndValidate() == 1)
			/**
			 * checks whether the steps have all the associated actions define
			 * in table it intended nexus. whether not exact they are associated
			 * to the actions and the job creates. if the parameter aNewActions
			 * not is null these assessments it is bypassing. This parameter is
			 * used when invoking already associated the actions to the step
			 * destination, because they have been incorporate different topics
			 * in in the current step.
			 */
			workitem = oConditionManager.associationActionInserted(workitem,
					aNewActions);

		if (workitem.getIndValidate() == 1)
			if (!oConditionManager.evaluateEntrance(workitem)) {
				/** Does not fulfill requirements to go into */
				throw new BusinessRuleException(workitem.getResourceBundleT()
						.getString(Long.toString(334L)),
						334L);
			}

		/**
		 * Si hemos llegado hasta aquí es que los pasos pueden continuar y
		 * estamos en el nuevo paso.
		 * <p>
		 * Obtener las acciones asociadas a este el paso según el parámetro de
		 * orden y ejecutarlas.
		 */
		workitem.setCodNextStep(codNextStep);
		where = "COD_STEP = " + "'" + escapeLiteral(codNextStep) + "'";
		List<CenbdtWfStepAction> actionStepList = null;
		actionStepList = CenbdtWfStepAction.search(
				workitem.getConnection(), where, "IND_ORDER");
		boolean correo = iterateStepActions(actionStepList, workitem);
		
		// Comprobación de los pasos skip-pasos de retardo con tiempo cumplido
		String wherePeriod = "COD_MODULE = " + workitem.getCodModule() 
		+ " AND ENTITY_TYPE = " + workitem.getIdEntityTypeEntity() 
		+ " AND ID_GRAPH = " + workitem.getIdGraph()
		+ " AND INITIAL_STATE = '" + escapeLiteral(codStep) 
		+ "' AND END_STATE = '" + escapeLiteral(codNextStep) +"'" ;
		List<CenbdtWfPeriod> periodList = CenbdtWfPeriod.search(workitem.getConnection(), 
				wherePeriod, null);
		if(!periodList.isEmpty()){
			for(CenbdtWfPeriod period : periodList){
				if(period.getIndActive() && (period.getCodAlertType().equals(ALERT_TYPE_CORREO) && !correo ||
						period.getCodAlertType().equals(ALERT_TYPE_STEP_CHANGE))){
					Calendar c = Calendar.getInstance();
					c.setTime(period.getUpdateDate());
					if(period.getPeriodDays() > 0){
						c.add(Calendar.DATE, (int) period.getPeriodDays());
					}else{
						c.add(Calendar.HOUR, (int) period.getPeriodHours());
					}
					
					Calendar c2 = Calendar.getInstance();
					long currentDate = c2.getTimeInMillis();
					long periodDate = c.getTimeInMillis();
					
					if(periodDate > currentDate){
						continue;
					}else{
						if(period.getCodAlertType().equals(ALERT_TYPE_CORREO)){
								workitem.setCodReceiverType(period.getCodReceiverType());
								this.mailAction(workitem);
						}else{															
								where = "COD_STEP = " + "'" + escapeLiteral(period.getSkypStep()) + "'";
								actionStepList = CenbdtWfStepAction.search(
										workitem.getConnection(), where, "IND_ORDER");
								workitem.setCodNextStep(period.getSkypStep());
								this.updateChangeStep(workitem);
								workitem.setCodNextStep(period.getSkypStep());
								correo |= iterateStepActions(actionStepList, workitem);
						}
					}
				}
			}
		}		
		workitem.setIntReturn(1);
		workitem.setCodReturn(codNextStep);
		return workitem;
	}
	
	private boolean iterateStepActions(List<CenbdtWfStepAction> actionStepList, CenBdiWfWorkflowClass workitem) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException{
		List<CenbdtWfAction> actionList = null;
		boolean correo = false;
		for (CenbdtWfStepAction stepAction : actionStepList) {
			if(stepAction.getCodAction().equals(COD_ACTION_CORREO)){
				correo = true;
			}
			String whereAction = "COD_DEVELOP = " + "'"
					+ escapeLiteral(stepAction.getCodAction()) + "'";
			actionList = CenbdtWfAction.search(
					workitem.getConnection(), whereAction, null);
			CenbdtWfAction action = (CenbdtWfAction) actionList
					.get(0);
			/* Crear una instancia de la clase que define la accion */
			String jClass = action.getJavaClass();
			String cMethod = action.getClassMethod();
			this.executeDinamicActions(jClass, cMethod, workitem);
		}
		return correo;
	}
	
	private void mailAction(CenBdiWfWorkflowClass workitem) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException{
		List<CenbdtWfAction> actionList = null;
		String whereAction = "COD_DEVELOP = 'ACT0000'";
		actionList = CenbdtWfAction.search(
				workitem.getConnection(), whereAction, null);
		CenbdtWfAction action = (CenbdtWfAction) actionList
				.get(0);
		String jClass = action.getJavaClass();
		String cMethod = action.getClassMethod();
		this.executeDinamicActions(jClass, cMethod, workitem);
	}
	
	private void executeDinamicActions(String jClass, String cMethod, CenBdiWfWorkflowClass workitem) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException{		
		try {
			Method dinamicClass 
	        = Class.forName(jClass)
	               .getDeclaredMethod(cMethod, 
	            		   Class.forName("com.cydenex.ocen.bdi.comun.domain.CenBdiWfWorkflowClass"));
			dinamicClass.invoke(dinamicClass, workitem);
		} catch (ClassNotFoundException cnfe) {
			Log.getInstance().info("Error 1:" + cnfe.getMessage());
		} catch (NoSuchMethodException nsme) {
			Log.getInstance().info("Error 2:" + nsme.getMessage());
		} catch (InvocationTargetException ite) {
			throw new BusinessRuleException(ite.getTargetException().getMessage(), ((BusinessRuleException) ite.getTargetException()).getErrorCode());
		} catch (IllegalAccessException ite) {
			Log.getInstance().info("Error 4:" + ite.getMessage());
		}		
	}

	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Method responsible of executing an action of change step. As parameter we
	 * need an instance of the change, also connection to BD used to invoke this
	 * method must have started a transaction.
	 * 
	 * <br>
	 * Internal slots that we modify:
	 * <p>
	 * -- wfIdChangeStep
	 * 
	 * @return work flow object propagating to internal status of the object.
	 */
	protected CenBdiWfWorkflowClass updateChangeStep(
			CenBdiWfWorkflowClass workitem) throws BusinessRuleException,
			SQLException {
		CenbdtWfChangeStep oCenbdtWfChangeStep = null;
		/** user session to work */
		Session oSession = null;
		/** Entity identifier in migof_slot entity table */
		Long idEntity = null;
		/** Work flow entity associated module */
		Long codModule = null;
		/** Graph identifier in transitions definition table */
		Long idGraph = null;
		/** Identifier of the change. */
		Long idChangeStep = null;
		/** Start step Code */
		String codStep = null;
		/** Destiny step Code */
		String codNextStep = null;

		oSession = workitem.getSession();
		idEntity = workitem.getIdEntity();
		codModule = workitem.getCodModule();
		idGraph = workitem.getIdGraph();
		codStep = workitem.getCodStep();
		codNextStep = workitem.getCodNextStep();

		synchronized (this) {
			oCenbdtWfChangeStep = new CenbdtWfChangeStep();
			oCenbdtWfChangeStep.setCreateDateExtended(new Date(
					(new java.util.Date()).getTime()));
			oCenbdtWfChangeStep.setUpdateDateExtended(new Date(
					(new java.util.Date()).getTime()));
			if (null == oSession.getMethod().getMethodName())
				oCenbdtWfChangeStep.setNullUpdateProgram();
			else
				oCenbdtWfChangeStep
						.setUpdateProgram(oSession.getMethod()
								.getMethodName());
			oCenbdtWfChangeStep.setUpdateUser(Long.toString(oSession.getUser()
					.getId()));
			oCenbdtWfChangeStep.setOptimistLock(0L);

			oCenbdtWfChangeStep.setIdObject(idEntity);
			oCenbdtWfChangeStep.setCodModule(codModule);
			oCenbdtWfChangeStep.setIdGraph(idGraph);
			oCenbdtWfChangeStep.setPreviousStep(codStep);
			oCenbdtWfChangeStep.setCurrentStep(codNextStep);
			oCenbdtWfChangeStep.setChangeDateTs(new Timestamp((new java.util.Date()).getTime()));
			oCenbdtWfChangeStep.setChangeStatus("CHASTA0001");

			try {
				oCenbdtWfChangeStep.newId(workitem.getConnection());
				oCenbdtWfChangeStep.insert(workitem.getConnection());
				this.updateEntityStatus(workitem);
				
				
			} catch (SQLException insChange) {
				throw new CenBusinessRuleException(-100,
						insChange.getMessage(), insChange.getMessage());
			}
		}
		/** save IdChangeStep */
		idChangeStep = oCenbdtWfChangeStep.getIdChange();
		workitem.setIdChangeStep(idChangeStep);
		/** change internal status to new */
		workitem.setCodStep(codNextStep);
		workitem.setCodNextStep(null);
		return workitem;
	}

	/** Method responsible of executing an automatic change step */
	protected CenBdiWfWorkflowClass automaticStep(CenBdiWfWorkflowClass workitem)
			throws BusinessRuleException, SQLException {
		/** Graph identifier in transitions definition table */
		Long idGraph = null;
		/** Start step Code */
		String codStep = null;
		/** Destiny step Code */
		String codNextStep = null;
		/** Actual change being analyzed in this method */
		CenbdtWfStepModel oCenbdtWfStepModel = null;
		/** Vector of change are able to execute automaticamente */
		List<CenbdtWfStepModel> vChangesAutomatics = null;
		/** Number of changes in vector */
		int numChanges = 0;
		/** counter */
		int count = 0;
		/** string with sqlWhere clause */
		String where = null;
		/** string with sqlSort clause */
		String sort = null;
		/** cambio es válido ? */
		boolean pasoEncontrado = false;

		workitem.getCodModule();
		idGraph = workitem.getIdGraph();
		codStep = workitem.getCodStep();
		where = "ID_GRAPH = " + idGraph + " AND CURRENT_STEP = '" + escapeLiteral(codStep)
				+ "' AND IND_AUTOMATIC = 1";
		sort = "NEXT_STEP ASC";
		try {
			vChangesAutomatics = CenbdtWfStepModel.search(workitem
					.getConnection(), where, sort);
		} catch (SQLException e) {
			throw new CenBusinessRuleException(-100, e.getMessage(), e
					.getMessage());
		}
		/** Number of changes in vector */
		numChanges = vChangesAutomatics.size();
		/** automatic change */
		for (count = 0; count < numChanges && !pasoEncontrado; count++) {
			pasoEncontrado = false;
			oCenbdtWfStepModel = (CenbdtWfStepModel) vChangesAutomatics
					.get(count);
			codNextStep = oCenbdtWfStepModel.getNextStep();
			workitem.setCodNextStep(codNextStep);
			// exec diferent step than the current
			try {
				workitem = this.changeStep(workitem);
				pasoEncontrado = true;
			} catch (Exception exCambio) {
				workitem.setCodStep(codStep);
				/* undoing the transaction as it is automatic */
				workitem.getConnection().rollback();
			}
		}

		if (!pasoEncontrado) {
			workitem.setIntReturn(0);
			workitem.setCodNextStep(codStep);
		}
		return workitem;
	}

	/**
	 * Method responsible of cancel a work flow. As parameter we need an
	 * instance.
	 * 
	 */
	protected CenBdiWfWorkflowClass cancelStep(CenBdiWfWorkflowClass workitem)
			throws BusinessRuleException, SQLException,
			GcqsQuerySystemException, GcgcCorruptedRegisterException {

		/** Entity's module identificator */
		Long codModule = null;
		/** Work flow identifier in wf_StepModel entity table */
		Long idGraph = null;
		/** Entity identifier in migof_slot entity table */
		Long idEntity = null;
		/** Identifier of the change. */
		Long idChangeStep = null;
		/** start step code */
		String codStep = null;
		/** previous step to current */
		String codPreviousStep = null;
		/** strucure to manage work flow jobs */
		CenBdiWfActivityManager oActivityManager = null;
		/** struct flow job manager */
		CenBdiWfActivityStruct oCenBdiWfActivityStruct = null;
		/** updatable change to cancel */
		CenbdtWfChangeStep updCenbdtWfChangeStep = null;
		/** graph wf associated to entity */
		CenbdtWfStepGraph oCenbdtWfStepGraph = null;
		/** Module configuration associated to in module */
		CenbdtWfModule conCenbdtWfModule = null;
		/** object Mails manager */
		Class claseGenerica = null;
		/** object notification manager */
		CenBdiWfModuleNotifClass oNotificacion = null;
		/** ready list to jobs associated to the step */
		List<CenBdiWfActivityStruct> aActions = null;
		/** vector with it read changes in disorder requested */
		List<CenbdtWfChangeStep> vSteps = null;
		/** string with sqlWhere clause to to leer les codCause assocs */
		String where = null;
		/** string with sqlSort clause to to leer les codCause assocs */
		String sort = null;
		/** name class from manager entry mail in module Id definition. */
		String claseNotificacion = null;
		String stepMaster = null;
		/** Counts of contents of steps */
		int numSteps = 0;
		/** counter */
		int count = 0;
		/** number of wfAccions due */
		int numActions = 0;

		codModule = workitem.getCodModule();
		idGraph = workitem.getIdGraph();
		idEntity = workitem.getIdEntity();
		codStep = workitem.getCodStep();

		/* get the configuration from the flow graph */
		try {
			oCenbdtWfStepGraph = CenbdtWfStepGraph.read(workitem
					.getConnection(), idGraph);
		} catch (SQLException e) {
			throw new CenBusinessRuleException(-100, e.getMessage(), e
					.getMessage());
		}

		if (oCenbdtWfStepGraph == null) {
			/* Graph does not exist => do not permit action */
			throw new BusinessRuleException(workitem.getResourceBundleT()
					.getString(Long.toString(336L)),
					336L);
		}
		if (oCenbdtWfStepGraph.getFirstStep().equals(codStep)) {
			/*
			 * The current step is the first step of the graph. Cancel is not
			 * permitted.
			 */
			throw new BusinessRuleException(workitem.getResourceBundleT()
					.getString(Long.toString(337L)),
					337L);
		}
		/*
		 * No job activity of the current step may still be in status
		 * ACTSTA0002.
		 */
		oActivityManager = new CenBdiWfActivityManager(workitem);
		aActions = oActivityManager.getJobsActualStep(workitem.getCodModule(),
				workitem.getIdEntity());
		numActions = aActions.size();
		if (numActions > 0) {
			for (count = 0; count < numActions; count++) {
				oCenBdiWfActivityStruct = (CenBdiWfActivityStruct) aActions
						.get(count);
				if ("ACTSTA0002"
						.equals(oCenBdiWfActivityStruct.getActionStatus())) {
					/** Pending Actions to do */
					throw new BusinessRuleException(workitem.getResourceBundleT()
							.getString(
									Long.toString(338L)),
							338L);
				}
			}
		}

		where = "COD_MODULE = '" + codModule + "' AND "
				+ "ID_OBJECT = " + idEntity + "  AND " + "ID_GRAPH = "
				+ idGraph + " AND CHANGE_STATUS = '"
				+ "CHASTA0001" + "'";
		sort = "CHANGE_DATE_TS DESC, ID_CHANGE DESC";
		try {
			vSteps = CenbdtWfChangeStep.search(workitem.getConnection(),
					where, sort);
		} catch (SQLException e) {
			throw new CenBusinessRuleException(-100, e.getMessage(), e
					.getMessage());
		}
		
		numSteps = vSteps.size();

		if (numSteps == 0) {
			/* Entity out of work steps. Not permit to execute catch action */
			throw new BusinessRuleException(workitem.getResourceBundleT()
					.getString(Long.toString(333L)),
					333L);
		}
				
		/* latest active change of the entity */
		updCenbdtWfChangeStep = (CenbdtWfChangeStep) vSteps.get(0);
		if (!updCenbdtWfChangeStep.getCurrentStep().equals(codStep)) {
			/* Actual step does not checks */
			throw new BusinessRuleException(workitem.getResourceBundleT()
					.getString(Long.toString(335L)),
					335L);
		}
		
		// The transition from the previous step to the current one must exist
		// in WF_STEP_MODEL and must not forbid the cancellation.
	    CenbdtWfStepModel stepModel = null;
		codPreviousStep = updCenbdtWfChangeStep.getPreviousStep();
		List<CenbdtWfStepModel> stepModelList = CenbdtWfStepModel.search(workitem
				.getConnection(), "ID_GRAPH = " + idGraph + " AND CURRENT_STEP = '" + escapeLiteral(codPreviousStep)
				+ "' AND NEXT_STEP = '" + escapeLiteral(codStep) + "'", "");
		if (null != stepModelList && !stepModelList.isEmpty()) {
			stepModel = (CenbdtWfStepModel) stepModelList
					.get(0);
		}
		if(stepModel == null){
			throw new BusinessRuleException(workitem
					.getResourceBundleT()
					.getString(Long.toString(-438L)),
					-438L);
		}
		if(!stepModel.isNullIndCancel() && !stepModel.getIndCancel()){
			throw new BusinessRuleException(workitem
					.getResourceBundleT()
					.getString(Long.toString(-438L)),
					-438L);
		}
		idChangeStep = updCenbdtWfChangeStep.getIdChange();
		workitem.setCodPreviousStep(codPreviousStep);
		workitem.setIdChangeStep(idChangeStep);
		workitem = this.stepPermission(workitem, true);

		/**
		 * OK it can continue since it is able to execute the action from the step
		 * actual to the previous that we are using here the change updatable in
		 * memory We update the same register that is in BBDD to not access to this
		 * to recover the values updated.
		 */

		updCenbdtWfChangeStep.setUpdateDateExtended(new Date((new java.util.Date())
				.getTime()));
		if (null == workitem.getSession().getMethod().getMethodName()) {
			updCenbdtWfChangeStep.setNullUpdateProgram();
		} else {
			updCenbdtWfChangeStep.setUpdateProgram(workitem.getSession().getMethod().getMethodName());
		}
		updCenbdtWfChangeStep.setUpdateUser(Long.toString(workitem.getSession().getUser().getId()));
		updCenbdtWfChangeStep.setChangeStatus("CHASTA0002");

		/** remove the changes made */
		try {
			updCenbdtWfChangeStep.update(workitem.getConnection());
		} catch (SQLException e) {
			throw new CenBusinessRuleException(-100, e.getMessage(), e.getMessage());
		} catch (GcgcCorruptedRegisterException e) {
			LogFactory.getLog(this.getClass()).error(e.getMessage(), e);
			throw new CenBusinessRuleException(-100, e.getMessage(), e.getMessage());
		}
				
		oActivityManager.cancelStep(workitem.getCodModule(), workitem.getIdEntity(),
				workitem.getIdChangeStep(), workitem.getComments());				

		/**
		 * Reads the notification class configured for the module in WF_MODULE.
		 */
		if (workitem.getNotifyStep()) {
			List<CenbdtWfModule> wfModuleList = CenbdtWfModule.search(workitem
					.getConnection(), "COD_DEVELOP = '" + codModule + "'", "");
			if (null != wfModuleList && !wfModuleList.isEmpty()) {
				conCenbdtWfModule = (CenbdtWfModule) wfModuleList
						.get(0);
			}
			if (conCenbdtWfModule == null) {
				/** Module configuration not found */
				throw new BusinessRuleException(
						workitem
								.getResourceBundleT()
								.getString(Long.toString(300L)),
						300L);
			}
			claseNotificacion = conCenbdtWfModule.getStepNotifClass();
		}		
		
		// Se pasan los cactivities de estado ejecutando (ACTSTA0002) a finalizados (ACTSTA0001)
		if ("MODULE0005".equals(codModule)) {
			List<CenbdtWfCactivity> wfCactivity = null;
			CenbdtWfCactivity cActivity = null;
			String actionStatus = null;
			int cntr = 0;
			int size = 0;
			where = "COD_MODULE = '" + codModule + "' and ID_OBJECT = " + idEntity;
			sort = "IND_ORDER ASC";
			try {
				wfCactivity = CenbdtWfCactivity.search(workitem.getConnection(), where, sort);
				size = wfCactivity.size();
				for (cntr = 0; cntr < size; cntr++) {
					cActivity = (CenbdtWfCactivity) wfCactivity.get(cntr);
					cActivity.getCodAction();
					actionStatus = cActivity.getActionStatus();
					if (actionStatus.equals("ACTSTA0002")) {
						cActivity.setActionStatus("ACTSTA0001");
						cActivity.update(workitem.getConnection());
					}
				}
			} catch (Exception e) {
				Log.getInstance().error(e.getMessage());
			}
		}
		workitem.setIntReturn(1);
		workitem.setCodReturn(codPreviousStep);
		/** assign previous return */
		workitem.setCodStep(codPreviousStep);
		return workitem;
	}

	/**
	 * Grants the permission for a step change or cancellation; it always
	 * allows it.
	 */
	protected CenBdiWfWorkflowClass stepPermission(
			CenBdiWfWorkflowClass workitem, boolean bCancelStep)
			throws BusinessRuleException, SQLException {
		workitem.setIntReturn(1);
		return workitem;
	}

	/**
	 * Method responsible of executing a already updated change step change in BBDD .
	 * As parameter we need an instance of the change, also connection to BD used to invoke this
	 * method must have started a transaction.
	 * <p>
	 * Internal slots that we modify:
	 * <p>
	 * -- CurrentStep
	 * 
	 * @return work flow object propagating to internal status of the object.
	 * @exception BusinessRuleException
	 *                if the action answers with error
	 */
	protected CenBdiWfWorkflowClass updateEntityStatus (CenBdiWfWorkflowClass workitem)
			throws BusinessRuleException, SQLException {

		CenbdtWfEntityStatus oCenbdtWfEntityStatus = null;
		/** user session to work */
		Session oSession = null;
		/** Entity status identifier */
		Long idEntityStatus = workitem.getIdEntityStatus();
		oSession = workitem.getSession();
		/** Entity identifier in migof_slot entity table */
		Long idEntity = workitem.getIdEntity();
		/** Graph identifier in transitions definition table */
		Long idGraph = workitem.getIdGraph();
		/** Destiny step Code */
		String codNextStep = workitem.getCodNextStep();
		/** Entity type identifier in migof_slot entity table */
		Long idEntityTypeEntity = workitem.getIdEntityTypeEntity();
		synchronized (this) {
			oCenbdtWfEntityStatus = new CenbdtWfEntityStatus();
			oCenbdtWfEntityStatus.setCreateDateExtended(new Date(
					(new java.util.Date()).getTime()));
			oCenbdtWfEntityStatus.setUpdateDateExtended(new Date(
					(new java.util.Date()).getTime()));

			if (null == oSession.getMethod().getMethodName())
				oCenbdtWfEntityStatus.setNullUpdateProgram();
			else
				oCenbdtWfEntityStatus.setUpdateProgram(oSession
						.getMethod().getMethodName());
			oCenbdtWfEntityStatus.setUpdateUser(Long.toString(oSession
					.getUser().getId()));
			oCenbdtWfEntityStatus.setOptimistLock(1L);

			oCenbdtWfEntityStatus.setIdEntity(idEntity);
			oCenbdtWfEntityStatus.setIdGraph(idGraph);
			oCenbdtWfEntityStatus.setCurrentStep(codNextStep);
			
			oCenbdtWfEntityStatus.setIdEntityStatus(idEntityStatus);
			oCenbdtWfEntityStatus.setIdEntityType(String.valueOf(idEntityTypeEntity));

			try {
				// elimino el estado anterior e inserto el nuevo
				oCenbdtWfEntityStatus.delete(workitem.getConnection());
				oCenbdtWfEntityStatus.newId(workitem.getConnection());
				workitem.setIdEntityStatus(oCenbdtWfEntityStatus.getIdEntityStatus());
				oCenbdtWfEntityStatus.insert(workitem.getConnection());
			} catch (SQLException insChange) {
				throw new CenBusinessRuleException(-100, insChange.getMessage(), insChange.getMessage());
			} catch (GcgcCorruptedRegisterException e) {
				e.printStackTrace();
			}			
		}
		return workitem;
	}
	
}
