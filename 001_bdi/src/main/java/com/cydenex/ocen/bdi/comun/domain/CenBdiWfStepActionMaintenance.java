package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiStepActionsMaintenanceResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiStepActionsMaintenanceRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepAction;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Session;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service that inserts, updates and deletes step actions of a workflow graph in one request. A
 * step action is identified by its graph id, step code and action code.
 */
public class CenBdiWfStepActionMaintenance extends CenBdiStandardService {
	
	/** DB ID  */
	private final static String DB = "dbgt";
	private final static int INPUT = 0;

	/** the bussines code for errors */
	private final static int ERROR_BUSSINES_CODE = -100;

    /**
     * Per-request state kept on the instance. executeBusiness must assign it before loadStruct
     * reads it, so one instance should not serve two requests at the same time.
     */
    private Session ses ;
	
	/**
	 * Upserts every entry of stepActionList, then deletes the keys in deleteStepActionList.
	 * Deletes run last, so a key in both lists ends up deleted. Only SQLException is mapped to
	 * codes 322, 323 and 324; other exceptions propagate unchanged.
	 */
	public void maintenanceStepAction(CenBdiWfObjectList stepActionList, CenBdiWfObjectList deleteStepActionList, Connection refConnection, ResourceBundle errorBundle) throws BusinessRuleException, Exception {
		
		// Step Actions counter
		int size = 0;
		
		CenbdtWfStepAction ref_stepAction = null;
		ICenBdiStepActionsMaintenanceRequest.StepActionList.StepAction stepAction = null;
		String where;
        Session session = null;
		
		// Get the number of Step Actions to insert or update.
		size = stepActionList.getSize();
		// This is the session loadStruct copied from the ses field; it supplies the audit user and
		// program.
		session = stepActionList.getSession();
		//////////////////////////
		// Insert/Update
		//////////////////////////
		for ( int i = 0; i < size; i++ )
		{
			ref_stepAction = null;
			
			// Get the event Step Action 
			stepAction = (ICenBdiStepActionsMaintenanceRequest.StepActionList.StepAction) stepActionList.getObject(i);
						
			// Search for the StepActions with the same key
			where = "ID_GRAPH = " + stepAction.getIdGraph().longValue() + " AND COD_STEP = '" + escapeSql(stepAction.getCodStep()) + "' AND COD_ACTION = '" + escapeSql(stepAction.getCodAction()) + "'";
				
			// Try to read the StepAction
			Vector vector = CenbdtWfStepAction.search(refConnection, where, "");
				
			// A null or empty search result means the key is new and the entry is inserted.
			if ((vector != null ) && (!vector.isEmpty()))
			{
						// If more than one row matches the key, only the first is updated.
						ref_stepAction = (CenbdtWfStepAction) vector.get(0);
			}
			
					
			if (ref_stepAction == null)
			{
				try
				{
					// insert Step Action 
					insertStepAction(refConnection, stepAction, session);
				}
				catch (SQLException e)
				{
					// The message is looked up in the bundle by the code as text, e.g. key "322".
					throw new BusinessRuleException(errorBundle.getString(Long.toString(322L)), 322L );
				}
			}
			else
			{
				try
				{
					// update Step Action
					updateStepAction(refConnection, stepAction, ref_stepAction, session);
				}
				catch (SQLException e)
				{
					throw new BusinessRuleException(errorBundle.getString(Long.toString(323L)), 323L );
				}
			}
		}
		//////////////////////////
		// Delete
		//////////////////////////
		try
		{
			// delete Step Action
			deleteStepAction(refConnection, deleteStepActionList);
		}
		catch (SQLException e)
		{
			throw new BusinessRuleException(errorBundle.getString(Long.toString(324L)), 324L );
		}
	}
	
	/**
	 * Copies request entries into the two work lists. A list that is missing or unreadable counts
	 * as empty, so either list may be omitted from the request.
	 */
	private void loadStruct(CenBdiWfObjectList stepActionList, CenBdiWfObjectList deleteStepActionList, ICenBdiStepActionsMaintenanceRequest rq, ResourceBundle errorBundle) throws BusinessRuleException {
		
		// Object StepActionList
		ICenBdiStepActionsMaintenanceRequest.StepActionList list = null;
		ICenBdiStepActionsMaintenanceRequest.StepActionList.StepAction stepAction = null;
		
		// Object DeleteStepActionList
		ICenBdiStepActionsMaintenanceRequest.DeleteStepActionList deleteList = null;
		ICenBdiStepActionsMaintenanceRequest.DeleteStepActionList.StepAction deleteStepAction = null;
		
		int size = 0, deleteSize = 0, i = 0;

		
		try
		{	
			
			////////////////////////
			//Step Action List
			////////////////////////
			
			// Try to read the Step Actions list from request
			try
			{
				list = rq.getStepActionList();
				size = list.getStepActionCount();
			}
			catch (Exception e)
			{
				// Any failure reading the list, including one from a null list, is treated as zero
				// entries rather than an error.
				size = 0;
			}

			// Set the list's session
            stepActionList.setSession(ses);
			
			// For each step action on request
			for ( i = 0; i < size; i++ )
			{
				// get step action on request
				stepAction = list.getStepAction(i);
						
				// A failure fetching a single entry surfaces as InvalidRequest and becomes code
				// 444.
				stepActionList.addObject(stepAction);
			}
			
			////////////////////////
			//Delete Step Action List
			////////////////////////
						
			// Try to read the Delete step Actions list from request
			try
			{
				deleteList = rq.getDeleteStepActionList();
				deleteSize = deleteList.getStepActionCount();
			}
			catch (Exception e)
			{
				deleteSize = 0;
			}
			
			// Set the list's session
            deleteStepActionList.setSession(ses);

            // For each step action to delete on request
			for ( i = 0; i < deleteSize; i++ )
			{
				// get step action to delete on request
				deleteStepAction = deleteList.getStepAction(i);
				deleteStepActionList.addObject(deleteStepAction);
			}
		}
		catch (InvalidRequest e)
		{
			throw new BusinessRuleException(errorBundle.getString(Long.toString(444L)), 444L );
		}
	}
	
	/**
	 * Rejects the whole request on the first missing required field, before any database write.
	 * Upsert entries need key, order, automatic, mandatory and visible. Delete entries need only
	 * the key.
	 */
	private void validateData(CenBdiWfObjectList stepActionList, CenBdiWfObjectList deleteStepActionList, ResourceBundle errorBundle) throws BusinessRuleException {
		
		// Event Step Action counter
		long size = 0, deleteSize = 0;
		
		ICenBdiStepActionsMaintenanceRequest.StepActionList.StepAction stepAction = null;
		// Get the number of stepActions to insert or update.
		size = stepActionList.getSize();
		
		ICenBdiStepActionsMaintenanceRequest.DeleteStepActionList.StepAction deleteStepAction = null;
		// Get the number of stepActions to delete.
		deleteSize = deleteStepActionList.getSize();
		
		// Nothing is written before this validation passes, so a rejected request leaves the
		// database untouched.
		try
		{
			//////////////////////////
			// Step Action List
			//////////////////////////
			for ( int i = 0; i < size; i++ )
			{
				// Get the event step Action 
				stepAction = (ICenBdiStepActionsMaintenanceRequest.StepActionList.StepAction) stepActionList.getObject(i);
				
				if (stepAction.getIdGraph() == null)
					throw new BusinessRuleException(errorBundle.getString((Long.valueOf(302)).toString()), 302L );
				
				if (stepAction.getCodStep() == null)
					throw new BusinessRuleException(errorBundle.getString((Long.valueOf(303)).toString()), 303L );
				
				if (stepAction.getCodAction() == null)
					throw new BusinessRuleException(errorBundle.getString((Long.valueOf(304)).toString()), 304L );
				
				if (stepAction.getIndOrder() == null)
					throw new BusinessRuleException(errorBundle.getString((Long.valueOf(378)).toString()), 378L );
				
				if (stepAction.getIndAutomatic() == null)
					throw new BusinessRuleException(errorBundle.getString((Long.valueOf(413)).toString()), 413L );
				
				if (stepAction.getIndMandatory() == null)
					throw new BusinessRuleException(errorBundle.getString((Long.valueOf(412)).toString()), 412L );
				
				if (stepAction.getIndVisible() == null)
					throw new BusinessRuleException(errorBundle.getString((Long.valueOf(380)).toString()), 380L );

			}
			
			//////////////////////////
			// Delete Step Action List
			//////////////////////////
			for ( int i = 0; i < deleteSize; i++ )
			{
				// Get the event step Action 
				deleteStepAction = (ICenBdiStepActionsMaintenanceRequest.DeleteStepActionList.StepAction) deleteStepActionList.getObject(i);
				
				// Delete entries share codes 302 to 304 with upsert entries, so the code alone
				// does not tell which list failed.
				if (deleteStepAction.getIdGraph() == null)
					throw new BusinessRuleException(errorBundle.getString((Long.valueOf(302)).toString()), 302L );
				
				if (deleteStepAction.getCodStep() == null)
					throw new BusinessRuleException(errorBundle.getString((Long.valueOf(303)).toString()), 303L );
				
				if (deleteStepAction.getCodAction() == null)
					throw new BusinessRuleException(errorBundle.getString((Long.valueOf(304)).toString()), 304L );
			}
		}
		catch (InvalidRequest e)
		{
			throw new BusinessRuleException(errorBundle.getString(Long.toString(444L)), 444L );
		}
	}
	
	/**
	 * Builds a new row with audit fields, optimistic lock 0 and a freshly generated id.
	 */
	private void insertStepAction(Connection _refConnection, ICenBdiStepActionsMaintenanceRequest.StepActionList.StepAction stepAction, Session session) throws Exception {
		
		// Indicators become true only when the request value is exactly 1. Any other value, or
		// null where null is checked, becomes false.
		CenbdtWfStepAction ins_CenbdtWfStepAction = new CenbdtWfStepAction();
		
		// Creation date time
		ins_CenbdtWfStepAction.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
		
		// Update date time
		ins_CenbdtWfStepAction.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
		
		// If method name is NULL
		if (null == session.getMethod().getMethodName())
			// Set update method to NULL
			ins_CenbdtWfStepAction.setNullUpdateProgram();
		else
			// Set update method name
			ins_CenbdtWfStepAction.setUpdateProgram(session.getMethod().getMethodName());
		
		// Set update user id
		ins_CenbdtWfStepAction.setUpdateUser(Long.toString(session.getUser().getId()));
				
		//	Set optimist lock
		ins_CenbdtWfStepAction.setOptimistLock(0L);
				
        // Set id graph
		ins_CenbdtWfStepAction.setIdGraph(stepAction.getIdGraph());
			
		// Set action code
		ins_CenbdtWfStepAction.setCodAction(stepAction.getCodAction());
			
		// Set step code
		ins_CenbdtWfStepAction.setCodStep(stepAction.getCodStep());

		// Set enable indicator
        if (stepAction.getIndEnable() !=null && stepAction.getIndEnable().longValue() == 1L)
			ins_CenbdtWfStepAction.setIndEnable(true);
		else
			ins_CenbdtWfStepAction.setIndEnable(false);

        // Set visible indicator
        if (stepAction.getIndVisible() !=null && stepAction.getIndVisible().longValue() == 1L)
            ins_CenbdtWfStepAction.setIndVisible(true);
        else
            ins_CenbdtWfStepAction.setIndVisible(false);

        // Set viewable indicator
        if (stepAction.getIndShow() !=null && stepAction.getIndShow().longValue() == 1L)
            ins_CenbdtWfStepAction.setIndShow(true);
        else
            ins_CenbdtWfStepAction.setIndShow(false);

        // Set automatic execution indicator
        if (stepAction.getIndAutomatic().longValue() == 1L)
					ins_CenbdtWfStepAction.setIndAutomatic(true);
		else
			ins_CenbdtWfStepAction.setIndAutomatic(false);

        // Set mandatory exeution indicator
        if (stepAction.getIndMandatory().longValue() == 1L)
            ins_CenbdtWfStepAction.setIndMandatory(true);
        else
            ins_CenbdtWfStepAction.setIndMandatory(false);

        // Set re-executable indicator
        if (stepAction.getIndReexecutable() != null && stepAction.getIndReexecutable().longValue() == 1L)
            ins_CenbdtWfStepAction.setReExecutable(true);
        else
            ins_CenbdtWfStepAction.setReExecutable(false);

		// Set order
		ins_CenbdtWfStepAction.setIndOrder(stepAction.getIndOrder());
		
		// Get a new id
		ins_CenbdtWfStepAction.newId(_refConnection);
		
		// Make database insert
		ins_CenbdtWfStepAction.insert(_refConnection);
	}
	
	/**
	 * Overwrites the row read by key with the request values and fresh audit data. The optimistic
	 * lock is left as read. Key fields are rewritten with the values they were searched by.
	 */
	private void updateStepAction(Connection _refConnection, ICenBdiStepActionsMaintenanceRequest.StepActionList.StepAction stepAction, CenbdtWfStepAction upd_CenbdtWfStepAction, Session session) throws Exception {
		
		// Update date time
		upd_CenbdtWfStepAction.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
		
		// If method name is NULL
		if (null == session.getMethod().getMethodName())
			// Set update method to NULL
			upd_CenbdtWfStepAction.setNullUpdateProgram();
		else
			// Set update method name
			upd_CenbdtWfStepAction.setUpdateProgram(session.getMethod().getMethodName());
		
		// Set update user id
		upd_CenbdtWfStepAction.setUpdateUser(Long.toString(session.getUser().getId()));
				
		// Set id graph
		upd_CenbdtWfStepAction.setIdGraph(stepAction.getIdGraph());
			
		// Set action code
		upd_CenbdtWfStepAction.setCodAction(stepAction.getCodAction());
			
		// Set step code
		upd_CenbdtWfStepAction.setCodStep(stepAction.getCodStep());

        // Set automatic indicator
        if (stepAction.getIndAutomatic().longValue() == 1L)
            upd_CenbdtWfStepAction.setIndAutomatic(true);
        else
            upd_CenbdtWfStepAction.setIndAutomatic(false);

		// Set enable indicator
		if (stepAction.getIndEnable() != null && stepAction.getIndEnable().longValue() == 1L)
			upd_CenbdtWfStepAction.setIndEnable(true);
		else
			upd_CenbdtWfStepAction.setIndEnable(false);

        // Set visible indicator
        if (stepAction.getIndVisible() != null && stepAction.getIndVisible().longValue() == 1L)
            upd_CenbdtWfStepAction.setIndVisible(true);
        else
            upd_CenbdtWfStepAction.setIndVisible(false);

        // Set viewable indicator
        if (stepAction.getIndShow() != null && stepAction.getIndShow().longValue() == 1L)
            upd_CenbdtWfStepAction.setIndShow(true);
        else
            upd_CenbdtWfStepAction.setIndShow(false);

        // Set mandatory execution indicator
        if (stepAction.getIndMandatory().longValue() == 1L)
            upd_CenbdtWfStepAction.setIndMandatory(true);
        else
            upd_CenbdtWfStepAction.setIndMandatory(false);

        // Set re-executable exeution indicator
        if (stepAction.getIndReexecutable() != null && stepAction.getIndReexecutable().longValue() == 1L)
            upd_CenbdtWfStepAction.setReExecutable(true);
        else
            upd_CenbdtWfStepAction.setReExecutable(false);

		// Set order
		upd_CenbdtWfStepAction.setIndOrder(stepAction.getIndOrder());
						
        // Make database update
		upd_CenbdtWfStepAction.update(_refConnection);
	}
	
	/**
	 * Deletes the first row matching each key. Keys with no matching row are skipped silently, so
	 * repeating a delete is not an error.
	 */
	private void deleteStepAction(Connection _refConnection, CenBdiWfObjectList deleteStepActionList) throws Exception {
		
		// Step code
		String str_codStep = null;
		// Graph identifier
		long lon_idGraph = 0;
		String str_codAction = null;
		int iSize = 0;
		
		CenbdtWfStepAction del_stepAction = null;
		
		ICenBdiStepActionsMaintenanceRequest.DeleteStepActionList.StepAction deleteStepAction = null;
		
		// Get the number of step actions to delete.
		iSize = deleteStepActionList.getSize();
		
		for ( int i = 0; i < iSize; i++ )
		{
			del_stepAction = null;
			
			// Get the step Action
			deleteStepAction = (ICenBdiStepActionsMaintenanceRequest.DeleteStepActionList.StepAction) deleteStepActionList.getObject(i);
			
			str_codAction = deleteStepAction.getCodAction();
			str_codStep = deleteStepAction.getCodStep();
			// Auto-unboxing; validateData has already rejected a null graph id.
			lon_idGraph = deleteStepAction.getIdGraph();

			// Search for the stepActions with the same key
			Vector vector = CenbdtWfStepAction.search(_refConnection, "ID_GRAPH = " + lon_idGraph + " AND COD_STEP = '" + escapeSql(str_codStep) + "' AND COD_ACTION = '" + escapeSql(str_codAction) + "'", "");
					
			if ((vector != null ) && (!vector.isEmpty()))
			{
				del_stepAction = (CenbdtWfStepAction) vector.get(0);
			}
			
			if (del_stepAction != null)
			{
				del_stepAction.delete(_refConnection);
			}
		}
	}
	
	// Doubles single quotes so a value can be placed inside a quoted SQL literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Runs load, validation and maintenance, and commits only after all three succeed. Return code
	 * 0 marks failure and 1 marks success.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		
		// Get the log
        Log logInstance = Log.getInstance();
		
		// Get the request
		ICenBdiStepActionsMaintenanceRequest rq = (ICenBdiStepActionsMaintenanceRequest)((ICenBdiStepActionsMaintenanceRequest) object.getRequest());
		
		// Response variable
        CenBdiStepActionsMaintenanceResultDOMImpl result = null;

		// Get the connection used
		Connection refConnection = object.getConnection();
        // Must be set before loadStruct, which attaches this session to both lists.
        ses = object.getSession();
		
		CenBdiWfObjectList stepActionList = new CenBdiWfObjectList();
		CenBdiWfObjectList deleteStepActionList = new CenBdiWfObjectList();
        ResourceBundle errorBundle = object.getBundle();

		try
		{
			result = new CenBdiStepActionsMaintenanceResultDOMImpl();
			// Starts at 0 so that any result attached in the catch blocks reports failure.
			result.setReturn(0L);
			
			// Load data to work.
			loadStruct(stepActionList, deleteStepActionList, rq, errorBundle);

			// Validate data received from request.
			validateData(stepActionList, deleteStepActionList, errorBundle);

			// Create, update and delete event Step Actions
			maintenanceStepAction(stepActionList, deleteStepActionList, refConnection, errorBundle);
			
			// Success is reported only after the commit completes. A failure before this point
			// means nothing is committed here.
			object.commit();
			// Set status code to success
			result.setReturn(1L);
			// Set the response data.
			object.setBusinessObject(result);
		}
		catch (SQLException e)
		{
			// The result attached below still carries return code 0, or is null if it was never
			// created.
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            String strErrMsg = object.getBundleValue("ErrorWhileOperatingDatabase");
            Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, "ErrorWhileOperatingDatabase", strErrMsg);
			object.setBusinessObject(result);
		}
		catch (InvalidResult e)
		{
            String strErrMsg = object.getBundleValue("InvalidXMLFormat");
            Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, "InvalidXMLFormat", strErrMsg);
			object.setBusinessObject(result);
		}
		catch (InvalidRequest e)
		{
            // INPUT is the argument substituted into the InvalidXMLFormat message.
            String strErrMsg = String_helper.format(object.getBundleValue("InvalidXMLFormat"), Integer.valueOf(INPUT));
            Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, "InvalidXMLFormat", strErrMsg);
			object.setBusinessObject(result);
		}
		catch( BusinessRuleException e )
		{
			// Business rule and other errors are only logged. No business object is attached and
			// nothing is committed.
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e)
		{
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
	}
}
