/*
 * Replaces the record that ties an entity and its entity type to a workflow graph. getDomainData
 * loads the request into the CenBdiWfWorkflowClass item, and validateData requires both an
 * optimistic lock and an entity type. execute deletes the rows for the given link id and inserts a
 * new one only when a graph id is present. The item carries all state between steps, including the
 * connection and session that execute depends on. getReturnData reports 1 on every path where the
 * result document is created.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfUpdateEntityTypeEntityResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfUpdateEntityTypeEntityRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtWfEntityTypeEntity;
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

public class CenBdiWfUpdateEntityTypeEntity extends CenBdiWfDomain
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
        // The request must implement this interface, or the cast throws ClassCastException before
        // the try block.
        ICenBdiWfUpdateEntityTypeEntityRequest  rq = (ICenBdiWfUpdateEntityTypeEntityRequest)request.getRequest();
        
        ICenBdiWfUpdateEntityTypeEntityRequest.EntityTypeEntity entTypeEnt = null;
        
        try
        {    
            // Set first so that validateData still has the bundle for its messages if reading the
            // entity fails.
            thiswi.setResourceBundleT (request.getBundle());
            thiswi.setConnection(request.getConnection());
            thiswi.setSession(request.getSession());
            
            entTypeEnt = rq.getEntityTypeEntity();
            thiswi.setIdEntityTypeEntity(entTypeEnt.getIdEntityTypeEntity());
            thiswi.setOptimistLock(entTypeEnt.getOptimistLock());
            // An absent graph id leaves the graph null, so execute only deletes.
            if (entTypeEnt.existsIdGraph())
            	thiswi.setIdGraph(entTypeEnt.getIdGraph());
            else
            	thiswi.setIdGraph(null);
            thiswi.setIdEntity(entTypeEnt.getIdEntity());
            thiswi.setEntityType(entTypeEnt.getIdEntityType());
        }
        catch (InvalidRequest e)
        {
            // Unlike the status variant, a failed read does not clear the lock; the item keeps
            // whatever values were set before the failing getter, and validateData judges only the
            // lock and entity type.
            Log.getInstance().error("["+new java.sql.Timestamp(System.currentTimeMillis()).toString()+         
            "]: Error ["+e.toString()+"]");   
        }
        
        return thiswi;
    }
    
    /***************************************************************************
     * To validate the data entry. 
     * @return CenBdiWfWorkflowClass.
     * @throws BusinessRuleException when the optimistic lock or entity type is missing.
     **************************************************************************/
    public CenBdiWfWorkflowClass validateData(CenBdiWfWorkflowClass thiswi) throws BusinessRuleException
    {
        ResourceBundle errorBundle = thiswi.getResourceBundleT ();
        
        // minimal amount of data validation
        if (thiswi.getOptimistLock() == null)
            throw new BusinessRuleException(errorBundle.getString (Long.toString (305)), 305);
        // Entity type is required here because execute writes it into the new row.
        if (thiswi.getEntityType() == null)
        	throw new BusinessRuleException(errorBundle.getString (Long.toString (450)), 450);
        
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
    	
    	// Old rows are matched by the link id from the request alone.
    	String where = "ID_ENTITY_TYPE_ENTITY = "+thiswi.getIdEntityTypeEntity();
    	// An empty order string is passed; a null or empty result skips deletion.
    	Vector deleteList = CenbdtWfEntityTypeEntity.search(thiswi.getConnection(), where, "");
    	if (null != deleteList && !deleteList.isEmpty()) {
    		int deleteListSize = deleteList.size();
    		CenbdtWfEntityTypeEntity aux = null;
    		for (int i = 0; i < deleteListSize; i++) {
    			aux = (CenbdtWfEntityTypeEntity)deleteList.get(i);
    			aux.delete(thiswi.getConnection());
    		}
    	}
    	
    	// Insertion happens only with a graph id, so a request without one just removes the link.
    	if (thiswi.getIdGraph() != null) {
        	CenbdtWfEntityTypeEntity aux = new CenbdtWfEntityTypeEntity();

        	// Both dates come from the current time.
        	aux.setCreateDate(new java.sql.Date((new java.util.Date()).getTime()));
        	aux.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
        	aux.setUpdateUser(String.valueOf(sesion.getUser().getId()));
        	// A nameless session method is recorded through setNullUpdateProgram.
        	if (null == sesion.getMethod().getMethodName())
            	aux.setNullUpdateProgram();
        	else
            	aux.setUpdateProgram(sesion.getMethod().getMethodName());
        	// New rows start at lock 1 regardless of the lock the request carried.
        	aux.setOptimistLock(1);
        	aux.setIdEntity(thiswi.getIdEntity());
        	aux.setIdEntityType(thiswi.getEntityType());
        	aux.setIdGraph(thiswi.getIdGraph());
        	// The new row receives its id from newId, not from the request, before insert.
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
        // Returns the item unchanged.
        return thiswi;
    }
    
    /***************************************************************************
     * Return the data.
     * @return Result.
     **************************************************************************/
    public Result getReturnData(CenBdiWfWorkflowClass thiswi)
    {
        CenBdiWfUpdateEntityTypeEntityResultDOMImpl rs = null;
        
        try
        {
            rs = new CenBdiWfUpdateEntityTypeEntityResultDOMImpl();
            // The answer is always 1 once the document exists.
            rs.setReturn(1L);
        }
        catch (InvalidResult e)
        {
            String key = "InvalidXMLFormat";
            String message = thiswi.getResourceBundleT().getString (key); 
            // Uses the InvalidXMLFormat text with code -100; rs remains null here since
            // construction failed.
            Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);                    
        }
        return rs;
    }
}
