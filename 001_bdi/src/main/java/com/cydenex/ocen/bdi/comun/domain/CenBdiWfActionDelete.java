/*
 * Deletes a workflow action identified by its develop code. getDomainData copies the code and
 * optimistic lock from the request onto the shared workflow item. validateData requires both
 * values. execute finds the action by COD_DEVELOP and calls borrable to refuse the delete when the
 * action is still referenced. It then deletes the first match and sets intReturn to 1, which
 * getReturnData returns as a string.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfDeleteActionRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfDeleteActionResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfDeleteActionRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfActionAsoc;
import com.cydenex.ocen.bdi.persistence.CenbdtWfCactivity;
import com.cydenex.ocen.bdi.persistence.CenbdtWfPactivity;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepAction;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiWfActionDelete extends CenBdiWfDomain {

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.bdi.comun.domain.CenBdiWfDomain#getDomainData(com.cydenex.ocen.domain.ExecuteObject, com.cydenex.ocen.bdi.comun.domain.CenBdiWfWorkflowClass)
	 */
	public CenBdiWfWorkflowClass getDomainData(ExecuteObject execObject,
			CenBdiWfWorkflowClass item) throws CenBusinessRuleException {
		
		//Se obtiene el request
		CenBdiWfDeleteActionRequestDOMImpl request;

		try{
			// The request must be this concrete DOM class; any other request type fails here with
			// a ClassCastException.
			request = (CenBdiWfDeleteActionRequestDOMImpl)execObject.getRequest();
			ICenBdiWfDeleteActionRequest.WfActionDelete requestActionDelete = request.getWfActionDelete();
		
			item.setResourceBundleT(execObject.getBundle());
			item.setConnection(execObject.getConnection());
			item.setSession(execObject.getSession());

			item.setOptimistLock(requestActionDelete.getOptimistLock());
			// The request's develop code is stored as the item's action code, and execute and
			// borrable later match it against COD_DEVELOP and COD_ACTION.
			item.setCodAction(requestActionDelete.getCodDevelop());
		
		}catch(InvalidRequest e) {
				Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		
		return item;
	}

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.bdi.comun.domain.CenBdiWfDomain#validateData(com.cydenex.ocen.bdi.comun.domain.CenBdiWfWorkflowClass)
	 */
	public CenBdiWfWorkflowClass validateData(CenBdiWfWorkflowClass item) throws BusinessRuleException {
		
		//Cadena de recursos
		ResourceBundle errorBundle  = item.getResourceBundleT();
		
		// Action: Obligatorio
		if (item.getCodAction() == null) {
			throw new BusinessRuleException(errorBundle.getString(Long.toString(304)), 304);
		}
		
		if (item.getOptimistLock() == null) {
			throw new BusinessRuleException(errorBundle.getString(Long.toString(305)), 305);
		}				
		
		return item;
	}

	public CenBdiWfWorkflowClass execute(CenBdiWfWorkflowClass item) throws BusinessRuleException {
		
		ResourceBundle errorBundle  = item.getResourceBundleT();
		
		Vector vector = new Vector();
		String where = "";
		CenbdtWfAction actionDelete = null;

		try {
			actionDelete = new CenbdtWfAction();

			where="COD_DEVELOP='"+escapeSql(item.getCodAction())+"'";
			// The code is escaped and embedded in the where clause; an empty result raises key 386
			// and skips the delete.
			vector = CenbdtWfAction.search(item.getConnection(), where, "");
		
			if (null==vector || vector.isEmpty())
				throw new BusinessRuleException(errorBundle.getString(Long.toString(386)),386);
		
			else{
			 // Only the first matching row is used, so if several actions share a develop code
			 // only that one is deleted.
			 actionDelete = (CenbdtWfAction) vector.get(0);
				
				//Se controla si se puede borrar la tabla normal.
				borrable(item);
			
				try {
					actionDelete.delete(item.getConnection());
					// intReturn is set only after a successful delete; each failure path throws
					// instead of returning a value.
					item.setIntReturn(1);					
				}catch(SQLException e) {
					throw new BusinessRuleException(errorBundle.getString(Long.toString(324)),324);
				}//try-catch 
				catch(GcgcCorruptedRegisterException e){
					throw new BusinessRuleException(errorBundle.getString(Long.toString(316)),316);
				} //try-catch
			}
		}catch(SQLException e){
			throw new BusinessRuleException(errorBundle.getString(Long.toString(321)),321);
		} //try-catch

		
		return item;
	}

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.bdi.comun.domain.CenBdiWfDomain#validateResult(com.cydenex.ocen.bdi.comun.domain.CenBdiWfWorkflowClass)
	 */
	public CenBdiWfWorkflowClass validateResult(CenBdiWfWorkflowClass item) {
		return item;
	}

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.bdi.comun.domain.CenBdiWfDomain#getReturnData(com.cydenex.ocen.bdi.comun.domain.CenBdiWfWorkflowClass)
	 */
	public Result getReturnData(CenBdiWfWorkflowClass item) throws InvalidResult {
		CenBdiWfDeleteActionResultDOMImpl result = new CenBdiWfDeleteActionResultDOMImpl();
		
		/*Informar del éxito en la operación */	 
	
		result.setReturn(Integer.toString(item.getIntReturn()));
	
		return result;
	}

	/**  
	 * Esta función determina si una Action puede borrarse de la tabla normal o no.
	 */
	
	private void borrable(CenBdiWfWorkflowClass item) throws BusinessRuleException {

		Vector vector=null;
		int iSize=0;
		ResourceBundle errorBundle = item.getResourceBundleT();

		//Se obtienen todas las actividades paralelas
		try{
			String strCodAction=escapeSql(item.getCodAction());
			// The checks run in order: parallel activities, conditional activities, step actions,
			// then associations. The first table with a match decides the error.
			vector=CenbdtWfPactivity.search(item.getConnection(), "COD_ACTION ='"+strCodAction+"'", "");
			if (null!=vector && !vector.isEmpty()){
				/*Se comprueban las actividades paralelas*/
				iSize=vector.size();
	
				if (iSize>0)
					throw new BusinessRuleException(errorBundle.getString(Long.toString(387)),387);	
			}

			//Se obtienen todas las actividades condicionales
			vector=CenbdtWfCactivity.search(item.getConnection(), "COD_ACTION ='"+strCodAction+"'", "");
			if (null!=vector){
				/*Se comprueban las actividades condicionales*/
				iSize=vector.size();
	
				if (iSize>0)
					throw new BusinessRuleException(errorBundle.getString(Long.toString(387)),387);	
			}
			
			//Se obtienen todas las acciones de paso
			vector=CenbdtWfStepAction.search(item.getConnection(), "COD_ACTION ='"+strCodAction+"'", "");
			if (null!=vector){
				/*Se comprueban las acciones de paso*/
				iSize=vector.size();
	
				// Unlike the other checks, a step-action reference reports a literal message with
				// code -1 instead of a bundle key.
				if (iSize>0)
					throw new BusinessRuleException("No puede eliminarse la acción: Ya esta asignada a un paso",-1);	
			}
			
			//Se obtienen todas las asociaciones en las que se encuentra la accion.
			vector=CenbdtWfActionAsoc.search(item.getConnection(), "COD_ACTION_1 ='"+strCodAction+"' OR COD_ACTION_2 ='"+strCodAction+"'", "");
			if (null!=vector){
				/*Se comprueban las asociaciones*/
				iSize=vector.size();
	
				if (iSize>0)
					throw new BusinessRuleException(errorBundle.getString(Long.toString(387)),387);	
			}
			
		}catch(SQLException e){
			throw new BusinessRuleException(errorBundle.getString(Long.toString(321)),321);
		}

	}

	// Duplica las comillas simples para usar el valor dentro de un literal SQL
	private static String escapeSql(String value) {
		// Example: O'Neil becomes O''Neil, so the value stays inside one single-quoted SQL
		// literal; null is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}

}
