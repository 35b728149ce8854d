/*
 * Replaces the workflow status record of one entity. getDomainData copies the request into the
 * CenBdiWfWorkflowClass item, and validateData rejects it without an optimistic lock. execute then
 * deletes every row carrying the given status id and, only when a graph id was sent, inserts a
 * fresh row. The item is the only state the methods share: execute reads the connection and
 * session that getDomainData stored in it, so getDomainData has to run first. getReturnData always
 * answers with the value 1.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfUpdateEntityStatusResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfUpdateEntityStatusRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtWfEntityStatus;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiWfUpdateEntityStatus extends CenBdiWfDomain
{
    //define constants for the method! 
    private static final int                 ERROR_BUSSINES_CODE = -100;

    /***************************************************************************
     * Obtains the data from the request.
     * @param request the incoming request.
     * @param thiswi the workflow item to fill.
     * @return CenBdiWfWorkflowClass.
     **************************************************************************/
    public CenBdiWfWorkflowClass getDomainData(ExecuteObject request, CenBdiWfWorkflowClass thiswi) throws CenBusinessRuleException
    {
        // The cast assumes the request implements this interface; any other request type throws
        // ClassCastException, which nothing here catches.
        ICenBdiWfUpdateEntityStatusRequest  rq = (ICenBdiWfUpdateEntityStatusRequest)request.getRequest();
        
        ICenBdiWfUpdateEntityStatusRequest.EntityStatus entStatus = null;
        
        try
        {    
            // Bundle, connection and session are stored before the entity is read, so an
            // InvalidRequest from the entity getters still leaves them set, and validateData needs
            // the bundle to build its message.
            thiswi.setResourceBundleT (request.getBundle());
            thiswi.setConnection(request.getConnection());
            thiswi.setSession(request.getSession());
            
            entStatus = rq.getEntityStatus();
            thiswi.setIdEntityStatus(entStatus.getIdEntityStatus());
            thiswi.setEntityType(entStatus.getIdEntityType());
            thiswi.setOptimistLock(entStatus.getOptimistLock());
            // Without a graph id the item's graph stays null, which turns execute into a pure
            // delete.
            if (entStatus.existsIdGraph())
            	thiswi.setIdGraph(entStatus.getIdGraph());
            else
            	thiswi.setIdGraph(null);
            thiswi.setIdEntity(entStatus.getIdEntity());
            thiswi.setCurrentStep(entStatus.getCurrentStep());
        }
        catch (InvalidRequest e)
        {
            Log.getInstance().error("["+new java.sql.Timestamp(System.currentTimeMillis()).toString()+         
            "]: Error ["+e.toString()+"]");   
            // An unreadable request clears the lock so that validateData rejects it.
            thiswi.setOptimistLock(null);
        }
        
        return thiswi;
    }
    
    /***************************************************************************
     * To validate the data entry. 
     * @return CenBdiWfWorkflowClass.
     * @throws BusinessRuleException when the optimistic lock is missing.
     **************************************************************************/
    public CenBdiWfWorkflowClass validateData(CenBdiWfWorkflowClass thiswi) throws BusinessRuleException
    {
        ResourceBundle errorBundle = thiswi.getResourceBundleT ();
        
        // minimal amount of data validation
        if (thiswi.getOptimistLock() == null)
            throw new BusinessRuleException(errorBundle.getString (Long.toString (305)), 305);
        
        return thiswi;
    }

    /***************************************************************************
     * Execute the process.
     * @return CenBdiWfWorkflowClass.
     * @throws SQLException on database errors.
     * @throws GcgcCorruptedRegisterException on corrupted registers.
     **************************************************************************/
    public CenBdiWfWorkflowClass execute(CenBdiWfWorkflowClass thiswi) throws SQLException, GcgcCorruptedRegisterException
    {
    	Session sesion = thiswi.getSession();
    	
    	// Existing rows are found by the status id from the request, not by entity.
    	String where = "ID_ENTITY_STATUS = "+thiswi.getIdEntityStatus();
    	// The empty string is the order argument; the null check below covers a search that
    	// returns null.
    	Vector deleteList = CenbdtWfEntityStatus.search(thiswi.getConnection(), where, "");
    	if (null != deleteList && !deleteList.isEmpty()) {
    		int deleteListSize = deleteList.size();
    		CenbdtWfEntityStatus aux = null;
    		for (int i = 0; i < deleteListSize; i++) {
    			aux = (CenbdtWfEntityStatus)deleteList.get(i);
    			aux.delete(thiswi.getConnection());
    		}
    	}
    	
    	// A new row is written only for a non-null graph; otherwise the entity is simply left
    	// without a status row.
    	if (thiswi.getIdGraph() != null) {
        	CenbdtWfEntityStatus aux = new CenbdtWfEntityStatus();

        	// Create and update dates both take the current time, so a new row shows them equal.
        	aux.setCreateDate(new java.sql.Date((new java.util.Date()).getTime()));
        	aux.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
        	aux.setUpdateUser(String.valueOf(sesion.getUser().getId()));
        	// A session method without a name is stored through setNullUpdateProgram instead of
        	// passing null to setUpdateProgram.
        	if (null == sesion.getMethod().getMethodName())
            	aux.setNullUpdateProgram();
        	else
            	aux.setUpdateProgram(sesion.getMethod().getMethodName());
        	// The new row starts its own lock at 1; the lock sent in the request is checked only
        	// for presence and never compared.
        	aux.setOptimistLock(1);
        	aux.setIdEntity(thiswi.getIdEntity());
        	aux.setIdEntityType(thiswi.getEntityType());
        	aux.setIdGraph(thiswi.getIdGraph());
        	aux.setCurrentStep(thiswi.getCurrentStep());
        	// The id comes from newId rather than from the request, so it is assigned before
        	// insert.
        	aux.newId();

        	aux.insert(thiswi.getConnection());
    	}
    	
        return thiswi;
    }
    
    /***************************************************************************
     * Final validations before returning the data.
     * @return CenBdiWfWorkflowClass.
     **************************************************************************/
    public CenBdiWfWorkflowClass validateResult(CenBdiWfWorkflowClass thiswi)
    {
        // No checks here; the item passes through unchanged.
        return thiswi;
    }
    
    /***************************************************************************
     * Return the data.
     * @return Result.
     **************************************************************************/
    public Result getReturnData(CenBdiWfWorkflowClass thiswi)
    {
        CenBdiWfUpdateEntityStatusResultDOMImpl rs = null;
        
        try
        {
            rs = new CenBdiWfUpdateEntityStatusResultDOMImpl();
            // The return value is fixed at 1 whatever execute deleted or inserted.
            rs.setReturn(1L);
        }
        catch (InvalidResult e)
        {
            String key = "InvalidXMLFormat";
            String message = thiswi.getResourceBundleT().getString (key); 
            // Built from the InvalidXMLFormat bundle text and code -100; rs is still null at this
            // point because the constructor failed.
            Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);                    
        }
        return rs;
    }
}
