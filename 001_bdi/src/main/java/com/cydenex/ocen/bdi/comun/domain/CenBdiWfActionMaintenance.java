package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfActionMaintenanceResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfActionMaintenanceRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Workitem que se encarga de mantener los datos de una acción
 * 
 */
public class CenBdiWfActionMaintenance extends CenBdiWfDomain {

	private static final String NEW_WF_ACTION = "CenBdiNewAction";
	private static final String MODIFY_WF_ACTION = "CenBdiModifyAction";
	private static final String NINGUNO = "NINGUNO";
	
	/**
	 * Recoge los datos de la petición. Se sobrecarga el método para obtener los datos de la acción
	 * 
	 */
	@Override
	public CenBdiWfWorkflowClass getDomainData(ExecuteObject object, CenBdiWfWorkflowClass workitem) throws BusinessRuleException {
		
		ICenBdiWfActionMaintenanceRequest.Action action = null; 
		String strTarget = null;
		
		ICenBdiWfActionMaintenanceRequest rq = (ICenBdiWfActionMaintenanceRequest) object.getRequest();
		try {
			workitem.setResourceBundleT(object.getBundle());
			workitem.setConnection(object.getConnection());
			workitem.setSession(object.getSession());
			
			action = rq.getAction();
			// The optimistic lock is taken from the request only when modifying; on insert it
			// comes from the newly inserted row.
			if ( workitem.getSession().getMethod().getMethodName().compareTo(MODIFY_WF_ACTION) == 0 ) {
				workitem.setOptimistLock( action.getOptimistLock() );
            }
			
			// Se obtiene los datos de la acción
			workitem.setCodAction(action.getCodDevelop());
			workitem.setUserCodAction(action.getCodUser());
			workitem.setActionName(action.getActionName());
			workitem.setActionType(action.getActionType());
			workitem.setProcessType(action.getProcessType());
			workitem.setProcessName(action.getProcessName());
			strTarget = action.getCodTarget();
			workitem.setCodTarget(strTarget);
			workitem.setCodModule(action.getCodModule());
			workitem.setCodActionItf(action.getInterface());
			workitem.setClassMethod(action.getClassMethod());
			workitem.setJavaClass(action.getJavaClass());
			
		} catch (InvalidRequest e1) {
			// An InvalidRequest is only logged, and the workitem is returned with whatever fields
			// were set before the failure, so validateData is what rejects incomplete data.
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e1.toString() + "]");
		}
			
		
		return workitem;
	}
	/**
	 * Valida que se hayan informado los campos necesarios de la acción. Se sobrecarga el método abstracto.
	 * 
	 */
	@Override
	public CenBdiWfWorkflowClass validateData(CenBdiWfWorkflowClass workitem)
			throws BusinessRuleException {
		
		ResourceBundle errorBundle = null;
		
		errorBundle = workitem.getResourceBundleT();
		
		//Validaciones:
		//1.- El usuario tiene que ser distinto de 0
		if ( 0 == workitem.getUserCodAction()){
			// A user code of 0 counts as not provided. Checks run in this order, so only the first
			// missing field is reported.
			throw new BusinessRuleException(errorBundle.getString(Long.toString(388)), 388);
		}
		//2.- Si nos informan el codigo de la acción tiene que ser distinto de null
		if ( workitem.getCodAction() == null){
			throw new BusinessRuleException(errorBundle.getString(Long.toString(304)), 304);
		}
		//3.- Si nos informan el nombre de la acción tiene que ser distinto de null
		if ( workitem.getActionName() == null){
			throw new BusinessRuleException(errorBundle.getString(Long.toString(389)), 389);
		}
		//4.-Si nos informan el tipo de la acción tiene que ser distinto de null
		if ( workitem.getActionType() == null){
			throw new BusinessRuleException(errorBundle.getString(Long.toString(390)), 390);
		}
		//5.- Si nos informan el tipo del proceso  tiene que ser distinto de null
		if (workitem.getProcessType() == null ){
			throw new BusinessRuleException(errorBundle.getString(Long.toString(347)), 347);
		}
		//6.- Si nos informan la mascara/proceso destino tiene que ser distinto de null
		if (workitem.getCodTarget() == null){
			throw new BusinessRuleException(errorBundle.getString(Long.toString(391)), 391);
		}
		//7.- Si nos informan el modulo de la tarea tiene que ser distinto de null
		if (workitem.getCodModule() == null){
			throw new BusinessRuleException(errorBundle.getString(Long.toString(300)), 300);
		}
			
		return workitem;
	}

	
	/**
	 * Según el método, hará una llamada al repositorio para insertar o para actualizar
	 * la acción. Se sobrecarga el método 
	 */
	@Override
	public CenBdiWfWorkflowClass execute(CenBdiWfWorkflowClass workitem)
			throws BusinessRuleException {
		
		Session sesion = null;
		sesion = workitem.getSession();
		
		// Method names are compared exactly; a method that is neither new nor modify leaves the
		// workitem unchanged, and since the two names differ at most one branch runs.
		if ( sesion.getMethod().getMethodName().compareTo(NEW_WF_ACTION) == 0 ){
			insertAction(workitem);
		} 
        
        if ( sesion.getMethod().getMethodName().compareTo(MODIFY_WF_ACTION) == 0 ){
        	updateAction(workitem);
        } 
        
		return workitem;
	}

	/**
	 * Comprueba que el workitem tenga el código de la acción.
	 * 
	 */
	@Override
	public CenBdiWfWorkflowClass validateResult(CenBdiWfWorkflowClass workitem)
			throws CenBusinessRuleException {
		
		//Comprobamos que se ha devuelto algo
		if ( workitem.getCodAction() == null ){
			// A null action code after execute means no action was stored or returned.
			throw new CenBusinessRuleException (-100,"ERR_RESULT_DATA","ERR_RESULT_DATA");
		}
	
		return workitem;
	}


	/**
	 * Se devuelven al cliente los datos de la acción
	 * 
	 * 
	 */
	@Override
	public Result getReturnData(CenBdiWfWorkflowClass workitem)
			throws InvalidResult {
		
		CenBdiWfActionMaintenanceResultDOMImpl rs = new CenBdiWfActionMaintenanceResultDOMImpl();
		
		rs.setCodDevelop(workitem.getCodAction());
		// The optimistic lock must be set by execute before this runs; a null value makes
		// longValue throw NullPointerException.
		rs.setOptimistLock(workitem.getOptimistLock().longValue());
		
		return rs;
	}
	
	/**
	 * Se inserta la acción con los datos del workitem
	 * 
	 * @param workitem
	 * @throws BusinessRuleException
	 */
	private void insertAction (CenBdiWfWorkflowClass workitem) throws BusinessRuleException {
		
		ResourceBundle errorBundle = workitem.getResourceBundleT();
		Session session = workitem.getSession();
		CenbdtWfAction action = null;
		Vector<CenbdtWfAction> vector = new Vector<CenbdtWfAction>();
		String where = "";

		// Primero se busca si ya existe una acción con ese código de acción
		// Si existe se devuelve error. Los códigos de acción tienen que ser únicos
		try {
			action = new CenbdtWfAction();
			where = "COD_DEVELOP='" + escapeSql(workitem.getCodAction()) + "'";
			// Action codes must be unique, so any existing row with this COD_DEVELOP stops the
			// insert.
			vector = CenbdtWfAction.search(workitem.getConnection(), where, "");

			// The error 386 thrown here is not an SQLException, so it passes through the catch
			// below unchanged; only search failures become error 321.
			if (null != vector && !vector.isEmpty()) { // La acción existe ya
				throw new BusinessRuleException(
						errorBundle.getString(Long.toString(386)), 386);
			}
		} catch (SQLException e) {
			throw new BusinessRuleException(
					errorBundle.getString(Long.toString(321)), 321);
		}

		// Se elimina el objeto para evitar problemas del optimistLock
		action = new CenbdtWfAction();
		
		// Se especifica la fecha actual
		// La fecha de creación y la fecha de modificación deben coincidir 
		// en la primera inserción
		action.setCreateDateExtended(new Date(new java.util.Date().getTime()));
		action.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		// A session method without a name stores a null update program instead of failing.
		if ( null == session.getMethod().getMethodName() ) {
			action.setNullUpdateProgram();
		}else {
			action.setUpdateProgram(session.getMethod().getMethodName());
		}
		action.setUpdateUser( Long.toString(session.getUser().getId()));
		
		// Se añaden los datos de la acción
		action.setCodDevelop(workitem.getCodAction());
		action.setUserId(workitem.getUserCodAction());
		action.setNameType(workitem.getActionName());
		action.setActionType(workitem.getActionType());
		action.setProcessType(workitem.getProcessType());
		// Process name is optional and is not checked in validateData, so a null is written as an
		// explicit null column.
		if ( workitem.getProcessName() == null ){
			action.setNullProcessName();
		} else {
			action.setProcessName(workitem.getProcessName());
		}
		action.setCodTarget(workitem.getCodTarget());
		action.setCodModule(workitem.getCodModule());
		// The value NINGUNO is handled like a null interface code: the column is left unset on
		// insert, while update sets it to null.
		if ( null != workitem.getCodActionItf() &&
			!workitem.getCodActionItf().equals(NINGUNO) ){
			action.setCodItf(workitem.getCodActionItf());
		} 
		
		try {
			action.setCreateDateExtended(new Date(System.currentTimeMillis()));
			action.setJavaClass(workitem.getJavaClass());
			action.setClassMethod(workitem.getClassMethod());
			// The new id is obtained on the same connection before insert, so the row has its key
			// when it is written.
			action.newId(workitem.getConnection());
			action.insert(workitem.getConnection());
			workitem.setOptimistLock(action.getOptimistLock());
		} catch (SQLException e) {
			throw new BusinessRuleException(
					errorBundle.getString(Long.toString(322)), 322);
		}

	}
	
	/**
	 * Se actualiza la acción con los nuevos datos del workitem
	 * 
	 * @param workitem
	 */
	private void updateAction(CenBdiWfWorkflowClass workitem) throws BusinessRuleException {
		
		ResourceBundle errorBundle = workitem.getResourceBundleT();
		Session session = workitem.getSession();
		CenbdtWfAction action = null;
		Vector<CenbdtWfAction> vector = new Vector<CenbdtWfAction>();
		String sWhere = "";
		
		// Primero se busca la acción
		// Si no existe se devuelve error
		try {
			action = new CenbdtWfAction();
			sWhere = "COD_DEVELOP='" + escapeSql(workitem.getCodAction()) + "'";
			vector = CenbdtWfAction.search(workitem.getConnection(), sWhere,"");

			if (null == vector || vector.isEmpty() ) { 
				throw new BusinessRuleException(
						errorBundle.getString(Long.toString(386)), 386);
			} else{
				// Only the first matching row is used; COD_DEVELOP is kept unique by insertAction.
				action = (CenbdtWfAction)vector.get(0);
				if ( action == null ){
					throw new BusinessRuleException(
							errorBundle.getString(Long.toString(386)), 386);
				}
			}
		} catch (SQLException e) {
			throw new BusinessRuleException(
					errorBundle.getString(Long.toString(321)), 321);
		}
		
		// Se establece la última fecha de actualización
		action.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		if ( null == session.getMethod().getMethodName() ) {
			action.setNullUpdateProgram();
		}else {
			action.setUpdateProgram(session.getMethod().getMethodName());
		}
		action.setUpdateUser( Long.toString(session.getUser().getId()));
		
		// Se añaden los nuevos datos de la acción
		if ( workitem.getProcessName() != null){
			action.setProcessName(workitem.getProcessName());
		} else {
			action.setNullProcessName();
		}
		if ( workitem.getCodTarget() != null ){
			action.setCodTarget(workitem.getCodTarget());
		} else {
			action.setNullCodTarget();
		}
		if ( workitem.getActionName() != null ){
			action.setNameType(workitem.getActionName());
		} else {
			action.setNullNameType();
		}
		if ( workitem.getProcessType() != null ){
			action.setProcessType(workitem.getProcessType());
		} else {
			action.setNullProcessType();
		}
		if ( workitem.getActionType() != null ){
			action.setActionType(workitem.getActionType());
		} else {
			action.setNullActionType();
		}
		if ( workitem.getCodActionItf() != null &&
				  !NINGUNO.equals(workitem.getCodActionItf()) ){
			action.setCodItf(workitem.getCodActionItf());
		} else {
			action.setNullCodItf();
		}
		if ( workitem.getJavaClass() != null ) {
			action.setJavaClass(workitem.getJavaClass());
		} else {
			action.setNullJavaClass();
		}
		if ( workitem.getClassMethod() != null) {
			action.setClassMethod(workitem.getClassMethod());
		} else {
			action.setNullClassMethod();
		}
		
		// The client's optimistic-lock value is set on the row before the update, so a row changed
		// since that value was read makes update fail with GcgcCorruptedRegisterException, which
		// is reported as error 316.
		action.setOptimistLock(workitem.getOptimistLock());
		
		try{
			action.update(workitem.getConnection());
			// Se actualiza el optimistlock
			sWhere = "COD_DEVELOP='" + escapeSql(action.getCodDevelop()) + "'";
			vector = CenbdtWfAction.search(workitem.getConnection(), sWhere,"");
			if (null == vector || vector.isEmpty() ) {
				throw new BusinessRuleException(
						errorBundle.getString(Long.toString(386)), 386);
			}else {
				action = (CenbdtWfAction)vector.get(0);
				workitem.setOptimistLock(action.getOptimistLock());
			}
		 	workitem.setOptimistLock(action.getOptimistLock());
		} catch (SQLException e) {
			throw new BusinessRuleException(
					errorBundle.getString(Long.toString(323)), 323);
		} catch (GcgcCorruptedRegisterException e) {
			// The action here still carries the lock value the client sent, so the workitem keeps
			// that value while the error is reported.
			workitem.setOptimistLock(action.getOptimistLock());
			throw new BusinessRuleException(errorBundle.getString(Long.toString(316)),316);
		}
				
		
	}

	/**
	 * Duplica las comillas simples para poder incluir el valor en un literal SQL
	 */
	private static String escapeSql(String value) {
		// Single quotes are doubled so the value can sit inside a quoted SQL literal; for example
		// O'X becomes O''X, giving COD_DEVELOP='O''X'. A null input returns null.
		return value == null ? null : value.replace("'", "''");
	}

}
