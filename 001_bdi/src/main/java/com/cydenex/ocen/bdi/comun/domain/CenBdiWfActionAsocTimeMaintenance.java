/*
 * Maintains a workflow action association together with its time data: years, months, days and a
 * day difference. getDomainData copies the request's association and time fields onto the shared
 * workflow item, along with the bundle, connection and session. validateData requires the four
 * time values, and for relation type ASOTYP0005 it also requires a positive day difference.
 * execute runs that validation and then picks a branch from the session's method name: insert,
 * delete, or update for any other name. Each branch calls the inherited association methods and
 * the time-row methods here in a fixed order. getReturnData reports 1.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfActionAsocTimeMaintenanceResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfActionAsocTimeMaintenanceRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtWfActionAsocTime;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ResourceBundle;

import org.apache.commons.logging.LogFactory;

public class CenBdiWfActionAsocTimeMaintenance extends CenBdiWfActionAsocMaintenance {

	//Constantes utilizadas en esta clase
	private static final String INSERT_ASOC_TIME = "CenBdiWfInsertActionAsocTime";
	/**
	 * Both names are compared with the session's method name in execute; a call whose method name
	 * matches neither constant is handled as an update.
	 */
	private static final String DELETE_ASOC_TIME = "CenBdiWfDeleteActionAsocTime";
	
	/* (non-Javadoc)
	 * @see com.cydenex.ocen.bdi.comun.domain.CenBdiWfActionAsocMaintenance#getDomainData(com.cydenex.ocen.domain.ExecuteObject, com.cydenex.ocen.bdi.comun.domain.CenBdiWfWorkflowClass)
	 */
	public CenBdiWfWorkflowClass getDomainData(ExecuteObject execObject,
			CenBdiWfWorkflowClass item) throws CenBusinessRuleException {
		// The cast requires the item's request to implement the time-maintenance request
		// interface; any other request type fails here with a ClassCastException.
		ICenBdiWfActionAsocTimeMaintenanceRequest request = (ICenBdiWfActionAsocTimeMaintenanceRequest) item.getRequest();
		ICenBdiWfActionAsocTimeMaintenanceRequest.Asoc asoc = null;
		ICenBdiWfActionAsocTimeMaintenanceRequest.Asoc.Time time = null;
		
		// If the request raises InvalidRequest, the error is only logged and the item is returned
		// holding whatever fields were copied before the failure.
		try {
			item.setResourceBundleT(execObject.getBundle());
			item.setConnection(execObject.getConnection());
			item.setSession(execObject.getSession());

			asoc = request.getAsoc();
			time = asoc.getTime();

			item.setIdGraph(asoc.getIdGraph());			
			item.setIdAsoc(asoc.getIdAsoc());
			item.setCodAction(asoc.getCodAction1());
			item.setCodStep(asoc.getCodStep1());
			item.setCodAction2(asoc.getCodAction2());
			item.setCodStep2(asoc.getCodStep2());
			item.setOptimistLock(asoc.getOptimistLock());
			item.setRelationType(asoc.getRelationType());
			item.setOrder(asoc.getOrder());
			item.setIndLast(asoc.getIndLast());
			item.setIndEnable(asoc.getIndEnable());
			
			// These four time values are the ones validateData later requires to be non-null.
			item.setNumDays(time.getDays());
			item.setNumMonths(time.getMonths());
			item.setNumYears(time.getYears());
			item.setDifDays(time.getDifDays());

		}catch(InvalidRequest e) {
			Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		
		return item;
	}

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.bdi.comun.domain.CenBdiWfActionAsocMaintenance#validateData(com.cydenex.ocen.bdi.comun.domain.CenBdiWfWorkflowClass)
	 */
	public CenBdiWfWorkflowClass validateData(CenBdiWfWorkflowClass item) throws BusinessRuleException {

		//Cadena de recursos
		ResourceBundle errorBundle  = item.getResourceBundleT();
		
 		// Numero de días obligatorio
		if (item.getNumDays() == null) {
			// The checks run in a fixed order (days, months, years, difference), so a request
			// missing several values reports only the first one, for example key 381 when days are
			// absent.
			throw new BusinessRuleException(errorBundle.getString(Long.toString(381)), 381);
		}
 		// Numero de meses obligatorio
		if (item.getNumMonths() == null) {
			throw new BusinessRuleException(errorBundle.getString(Long.toString(383)), 383);
		}
		// Numero de años obligatorio
		if (item.getNumYears() == null) {
			throw new BusinessRuleException(errorBundle.getString(Long.toString(382)), 382);
		}
		// Diferencia de días obligatoria
		if (item.getDifDays() == null) {
			throw new BusinessRuleException(errorBundle.getString(Long.toString(384)), 384);
		}
			
		//dias del tipo == 0005 sean > 0
		if ("ASOTYP0005".equals(item.getRelationType())){
			if(item.getDifDays() <= 0) {
				throw new BusinessRuleException(errorBundle.getString(Long.toString(385)), 385);
			}
		}
		
		return item;
	}

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.bdi.comun.domain.CenBdiWfActionAsocMaintenance#execute(com.cydenex.ocen.bdi.comun.domain.CenBdiWfWorkflowClass)
	 */
	public CenBdiWfWorkflowClass execute(CenBdiWfWorkflowClass item) throws BusinessRuleException {
		Session sesion = item.getSession();
		
		// Validation runs inside execute as well, so every branch below sees non-null time values.
		validateData(item);
		
		if((sesion.getMethod().getMethodName()).equals(INSERT_ASOC_TIME)){			
			// On insert the association row is written before its time row, and the time row takes
			// the same idAsoc.
			insertActionAsoc(item);
			insertActionAsocTime(item);

		}else if((sesion.getMethod().getMethodName()).equals(DELETE_ASOC_TIME)){
			// Delete runs in the reverse of the insert order: the time row goes first, then the
			// association.
			deleteActionAsocTime(item);
			deleteActionAsoc(item);  

		}else{
			updateActionAsoc(item);
			updateActionAsocTime(item);  
		}
		
		return item;
	}

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.bdi.comun.domain.CenBdiWfActionAsocMaintenance#validateResult(com.cydenex.ocen.bdi.comun.domain.CenBdiWfWorkflowClass)
	 */
	public CenBdiWfWorkflowClass validateResult(CenBdiWfWorkflowClass item) {
		return item;
	}

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.bdi.comun.domain.CenBdiWfActionAsocMaintenance#getReturnData(com.cydenex.ocen.bdi.comun.domain.CenBdiWfWorkflowClass)
	 */
	public Result getReturnData(CenBdiWfWorkflowClass item) throws InvalidResult {

		CenBdiWfActionAsocTimeMaintenanceResultDOMImpl rs = new CenBdiWfActionAsocTimeMaintenanceResultDOMImpl();
		// The result is fixed at 1 and does not read the item; errors reach the caller as
		// exceptions from the earlier steps instead.
		rs.setReturn(1L);
		
		return rs;
	}	
	
	public void insertActionAsocTime(CenBdiWfWorkflowClass item) throws BusinessRuleException{

		Session session = item.getSession();
		ResourceBundle errorBundle = item.getResourceBundleT(); 
		CenbdtWfActionAsocTime gcgtActionAsocTime = new CenbdtWfActionAsocTime();
		
		Long lidAsoc = 	null;

		lidAsoc = item.getIdAsoc();
		
		// The create and update dates both take the current time, so a row rewritten by
		// updateActionAsocTime gets a new create date.
		gcgtActionAsocTime.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
		gcgtActionAsocTime.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
		
		// The update program is the session's method name, for example
		// CenBdiWfInsertActionAsocTime, or the null marker when no name is set.
		if (null == session.getMethod().getMethodName())
			gcgtActionAsocTime.setNullUpdateProgram();
		else
			gcgtActionAsocTime.setUpdateProgram(session.getMethod().getMethodName());
		
		gcgtActionAsocTime.setUpdateUser(Long.toString(session.getUser().getId()));
		gcgtActionAsocTime.setIdAsoc(lidAsoc);	
		// Every new time row starts with optimistic lock 1, including rows recreated during an
		// update.
		gcgtActionAsocTime.setOptimistLock(new Long(1));
		gcgtActionAsocTime.setNumYears(item.getNumYears());
		gcgtActionAsocTime.setNumMonths(item.getNumMonths());
		gcgtActionAsocTime.setNumDays(item.getNumDays());
		gcgtActionAsocTime.setDifDays(item.getDifDays());

		try {
			gcgtActionAsocTime.insert(item.getConnection());
		}
		catch (SQLException e) {  
			// The SQLException is replaced by message key 372 and is not logged.
			throw new BusinessRuleException(errorBundle.getString(Long.toString(372)), 372);
		}
	}
	
	public void deleteActionAsocTime(CenBdiWfWorkflowClass item) throws BusinessRuleException{
		
		ResourceBundle errorBundle = item.getResourceBundleT();
		Long idAsoc = item.getIdAsoc();
		
		CenbdtWfActionAsocTime gcgtActionAsocTime = null;

		try {
			// The time row is looked up by association id; a read failure maps to key 373, and a
			// failed delete maps to key 376.
			gcgtActionAsocTime = CenbdtWfActionAsocTime.read(item.getConnection(), idAsoc);
		} catch (SQLException e) {
			LogFactory.getLog(this.getClass()).error(e.getMessage(), e);
			throw new BusinessRuleException(errorBundle.getString(Long.toString(373)), 373);
		}
		
		if (gcgtActionAsocTime != null) {
			try {
				gcgtActionAsocTime.delete(item.getConnection());
			}
			catch (SQLException e) {
				LogFactory.getLog(this.getClass()).error(e.getMessage(), e);
				throw new BusinessRuleException(errorBundle.getString(Long.toString(376)), 376);
			}
			catch (GcgcCorruptedRegisterException e) { 
				throw new BusinessRuleException(errorBundle.getString(Long.toString(376)), 376);
			}
		}
		//ELSE si gcgtActionAsocTime es null es que esta asociacion no tiene 
		//datos de tiempo, por lo tanto no se intenta borrar
	}
	
	
	private void updateActionAsocTime(CenBdiWfWorkflowClass item) throws BusinessRuleException{

		ResourceBundle errorBundle = item.getResourceBundleT(); //cadena de recurso
		
		boolean modify = false;
		CenbdtWfActionAsocTime gcgtActionAsocTime = null;
		Long idAsoc = item.getIdAsoc();
		
		try {
			// The same read as in the delete path, with the same key 373 on failure.
			gcgtActionAsocTime = CenbdtWfActionAsocTime.read(item.getConnection(), idAsoc);
		} catch (SQLException e) {
			LogFactory.getLog(this.getClass()).error(e.getMessage(), e);
			throw new BusinessRuleException(errorBundle.getString(Long.toString(373)), 373);
		}
		
		// An update of an association that has no time row yet creates one from the submitted
		// values.
		if(gcgtActionAsocTime == null){
			//es una actualizacion de algo que no ha sido insertado
			insertActionAsocTime(item);
		}
			/***********************************************************************
			 * Si existe alguna diferencia se borra el registro anterior           *
			 ***********************************************************************/
		else{
			
			// Any difference between a stored field and the submitted one sets modify; the stored row
			// is then deleted and the submitted values inserted. The unboxing relies on validateData
			// having rejected nulls.
			if(!(gcgtActionAsocTime.getNumYears() == (item.getNumYears()).longValue())){
				modify = true;				
			}
			if(!(gcgtActionAsocTime.getNumMonths() == (item.getNumMonths()).longValue())){
				modify=true;
			}
			if(!(gcgtActionAsocTime.getNumDays() == (item.getNumDays()).longValue())){
				modify = true;				
			}
			if(!(gcgtActionAsocTime.getDifDays() == (item.getDifDays()).longValue())){
				modify = true;
			}

			// Example: stored values of 1 year, 0 months, 0 days and a difference of 30, with a
			// submitted difference of 45, set modify, so the old row is deleted and a new one
			// inserted. When all four values match, no write happens.
			if(modify == true){
				try {
					gcgtActionAsocTime.delete(item.getConnection());
				}
				catch (SQLException e) {
					LogFactory.getLog(this.getClass()).error(e.getMessage(), e);
					throw new BusinessRuleException(errorBundle.getString(Long.toString(376)), 376);
				}catch (GcgcCorruptedRegisterException e) { 
					throw new BusinessRuleException(errorBundle.getString(Long.toString(376)), 376);
				}
				// The row is reinserted only after the delete succeeds, because a failed delete
				// throws key 376 before this call is reached.
				insertActionAsocTime(item);
			}
		}
		
	}	
}
