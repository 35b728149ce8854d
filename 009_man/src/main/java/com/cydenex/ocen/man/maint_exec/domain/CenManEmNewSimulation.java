/*
 * Saves a maintenance simulation sent in a request, either by updating the row that has the
 * request's simulation id or by inserting a new row. executeBusinessImpl takes a pooled connection
 * on the "dbcenman" profile, turns autocommit off, validates the request and has
 * obtainParameterRequestModify build the entity. That method also rejects a simulation code
 * already used by another row. executeBusinessImpl then updates or inserts, stores a result
 * holding the id and optimistic lock, and commits; getResult later hands back that stored result.
 * executeBusiness wraps the work and turns the checked exceptions into CenBusinessRuleException
 * with code -100 and a message from the resource bundle.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimulation;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmNewSimulationResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmNewSimulationRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmNewSimulationResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

public class CenManEmNewSimulation extends CenManStandardService 
{
	/**
	 * Pool profile used both to obtain the connection and to free it, so the two calls must keep
	 * the same value.
	 */
	private static final String _DB_PROFILE = "dbcenman";
	private static final String _INVALID_XML_FORMAT     = "InvalidXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";    
	/**
	 * Sole argument given to the InvalidXMLFormat message when it is formatted for request and
	 * value-format errors.
	 */
	private static final int _INPUT = 0;
	/**
	 * Business error code used by every exception this service raises or converts, including the
	 * duplicate-code rule.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;        
	/**
	 * _UPDATE and _INSERT name the action in the CantMakeTheActionInTable message, together with
	 * _TABLE_NAME_SIM.
	 */
	private static final String _UPDATE = "Update";    
	private static final String _INSERT = "Insert";
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _TABLE_NAME_SIM = "CenmanEmAcMtoSimulation";
	/**
	* Class toString method
	*/
	public String toString()
	{
	return ObjectAnalyzer.toString(this, false, true);
	}

	public CenManEmNewSimulation() {
		super();
	}
	
	//-----------------------------------------------------------------------------------------------------------------    
	/**
	 * Method that executes the corresponding business logic
	 * @param object Execution object holding the request; receives the result
	*/

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

		// Each checked failure is logged, given a bundle key and message, and rethrown as
		// CenBusinessRuleException. A CenBusinessRuleException raised inside, such as the
		// duplicate-code rule, is not caught here and passes through unchanged.
		try {
			executeBusinessImpl(object);
		} catch (InvalidRequest e) {
			e.printStackTrace();     
			// Request errors format the message with _INPUT (0) as its argument. Result errors
			// below use the raw bundle text.
			String strKey = CenManEmNewSimulation._INVALID_XML_FORMAT;
			String strMessage = String_helper.format(
			object.getBundleValue(strKey), new Integer(CenManEmNewSimulation._INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, CenManEmNewSimulation._ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (InvalidResult e) {
			e.printStackTrace();		
			String strKey = CenManEmNewSimulation._INVALID_XML_FORMAT;
			String strMessage = object.getBundleValue(strKey);			
			throw Exception_helper.convertToCenBusinessRuleException(e, CenManEmNewSimulation._ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (GcgcCorruptedRegisterException e)	{
			e.printStackTrace();		
			// Raised for a CorruptedRegister condition while reading or writing the entity;
			// reported under its own bundle key.
			String strKey = CenManEmNewSimulation._CORRUPTED_REGISTER;
			String strMessage = object.getBundleValue(strKey);		
			throw Exception_helper.convertToCenBusinessRuleException(e, CenManEmNewSimulation._ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (MissingMandatoryFieldException e)	{
			e.printStackTrace();
			// Missing mandatory fields go through treatXmlFormatException, which rolls back the
			// execute object and always throws, so this branch never returns normally.
			treatXmlFormatException(e, object);	
		} catch (InvalidValueFormatException exc)	{
			exc.printStackTrace();
			// Value-format errors are also written to the application log before being converted
			// like request errors.
			Log.getInstance().error(exc.toString());
			String strKey = CenManEmNewSimulation._INVALID_XML_FORMAT;
			String strMessage = String_helper.format(
			object.getBundleValue(strKey), new Integer(CenManEmNewSimulation._INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(exc, CenManEmNewSimulation._ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (SQLException e) {
			e.printStackTrace();
			// SQLExceptions raised inside the inner try of executeBusinessImpl are already
			// converted there. Those arriving here come from outside that try, such as obtaining
			// the pooled connection or the finally block's close.
			String strKey = CenManEmNewSimulation._CANT_MAKE_ACTION_IN_TABLE;
			throw Exception_helper.convertToCenBusinessRuleException(e, CenManEmNewSimulation._ERROR_BUSSINES_CODE, strKey, object.getBundleValue(strKey));
		}				

	}

	//------------------------------------------------------------------------------------------------------------------------------  

	protected void executeBusinessImpl(ExecuteObject object)
	throws InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, 
	MissingMandatoryFieldException, InvalidValueFormatException, CenBusinessRuleException, SQLException {
		// Only the request is read here; the bundle is passed down so the duplicate-code check can
		// build its message.
		Request request = object.getRequest();    
		ICenManEmNewSimulationRequest modRequest = null;
		Connection conn = null;
		ResourceBundle resourceBundle = object.getBundle();
		// The connection is taken before the try block, so a failure here skips the rollback and
		// message formatting below.
		conn = Pool.getInstance().getConnection(CenManEmNewSimulation._DB_PROFILE, this.getClass().getName());
		CenmanEmAcMtoSimulation pCenmanEmAcMtoSimulation = null;		
		// The caller's user id becomes the audit update user on the saved row.
		String strUserId = String.valueOf(request.getUser().getId());
		String strClassName = this.getClass().getName();
		ICenManEmNewSimulationResult result = null;			
		String strAction = "";

		try {
			// With autocommit off, the uniqueness search, the insert or update and the commit form
			// a single transaction. Any SQLException rolls it back in the catch below.
			conn.setAutoCommit(false);			
			ICenManEmNewSimulationResult.Global rGlobal = null;			
			// The result object is created before the work starts but is attached to the execute
			// object only after a successful save.
			result = new CenManEmNewSimulationResultDOMImpl();
			ICenManEmNewSimulationRequest.Global global = null;

				// The request must implement ICenManEmNewSimulationRequest; otherwise the cast
				// throws ClassCastException, which no catch here handles. Mandatory fields are
				// validated before any database read.
				modRequest = (ICenManEmNewSimulationRequest)request;    
				
				// Validate all the fields
				modRequest.validateMandatoryFields();    			

				global = modRequest.getGlobal();
				// Construct the object with all the data obtained in the request
				pCenmanEmAcMtoSimulation = obtainParameterRequestModify(global, strUserId, strClassName, conn, resourceBundle);	
				
				// If the register already has an ID, the process will be
				// like an update
				if (global.getIdSimulation() != null && global.getIdSimulation().longValue() > 0){
					// The same id test decides the branch in obtainParameterRequestModify. An id
					// of 42 reads row 42 and updates it, while a null or 0 id gets a fresh id
					// there and is inserted here, so the two tests must stay identical.
					pCenmanEmAcMtoSimulation.update(conn);
					strAction = CenManEmNewSimulation._UPDATE;
				}else{
					pCenmanEmAcMtoSimulation.insert(conn);					
					strAction = CenManEmNewSimulation._INSERT;
				}
				// Returns one instance of ICenManEmNewSimulationResult.Global with 
				// the specified fields
				rGlobal = returnResultModify(pCenmanEmAcMtoSimulation);					
				
				// The returned global carries the id, so an insert tells the caller which id newId
				// assigned.
				result.setGlobal(rGlobal);					
								
				// Set BusinessObject
				object.setBusinessObject(result);
				// Commit comes last, after the business object is set. Any SQLException before it
				// leaves the row unsaved.
				conn.commit();
		} catch (SQLException e) {
			e.printStackTrace();
			// Rollback.
			try {
				// A failing rollback is only printed, so the original SQLException is the one
				// converted and thrown.
				conn.rollback();
			} catch (SQLException ex) {
				ex.printStackTrace();
			} 
			// The message names the action and table. strAction is still empty if the failure
			// happened before the insert-or-update branch, for example in the read or the
			// duplicate search.
			String strKey = CenManEmNewSimulation._CANT_MAKE_ACTION_IN_TABLE;
			String strMessage = String_helper.format(
			object.getBundleValue(strKey), strAction, 
			CenManEmNewSimulation._TABLE_NAME_SIM);
			throw Exception_helper.convertToCenBusinessRuleException(e, CenManEmNewSimulation._ERROR_BUSSINES_CODE, strKey, strMessage);
		} finally {
			// Returns the connection under the same profile and class name used to obtain it; this
			// runs on success and on every exception.
			Pool.getInstance().freeConnection(CenManEmNewSimulation._DB_PROFILE, this.getClass().getName(), conn);
			if (!conn.isClosed() || conn != null) {
				conn.close();
			}

		}   

	}
	//--------------------------------------------------------------------------------------------------------------------    
	/**
	 * Builds the simulation entity from the request data.
	 */
	private static CenmanEmAcMtoSimulation obtainParameterRequestModify(
	ICenManEmNewSimulationRequest.Global global, String strUserId, String strClassName
	, Connection conn, ResourceBundle resourceBundle)
	throws InvalidRequest, SQLException, CenBusinessRuleException {
		// Either the existing row or a new entity is filled with every request field plus the
		// audit fields. Nothing is written to the database here except the id allocation and the
		// searches.
		CenmanEmAcMtoSimulation pCenmanEmSimulation = null;
		// Operative fields
		Long loOptimistLock = global.getOptimistLock();
		// A positive id selects the update path. Null, 0 or negative ids all create a new
		// simulation.
		Long loIdSimulation = global.getIdSimulation();

		if (loIdSimulation != null && loIdSimulation.longValue() > 0) {
			// On update, the lock value sent by the client replaces the one read from the table
			// before the entity is saved.
			pCenmanEmSimulation = CenmanEmAcMtoSimulation.read(conn, loIdSimulation);			
			pCenmanEmSimulation.setOptimistLock(loOptimistLock);	
		} else {
			// A new simulation gets its id from newId on this connection, a creation date of now
			// and an optimistic lock starting at 1.
			pCenmanEmSimulation = new CenmanEmAcMtoSimulation();			
			pCenmanEmSimulation.newId(conn);
			pCenmanEmSimulation.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
			pCenmanEmSimulation.setOptimistLock(1L);	
		}			
		// Global fields
		Long loIdNodeSimulation = null;                
		String strSimulationCode = null;        
		String strDescription = null;
		String strCodState = null;
		Long loIdNode = null;
		Long loFlgDependent = null;
		java.util.Date datStartDate = null;
		java.util.Date datEndDate = null;
		Long loWorkType1 = null;
		Long loWorkType2 = null;
		Long loWorkType3 = null;
		Long loWorkType4 = null;
		Long loWorkType5 = null;
		String strMg1 = null;
		String strMg2 = null;
		String strMg3 = null;
		String strMg4 = null;        
		String strMg5 = null;
		String strCodConditOp1 = null;
		String strCodConditOp2 = null;
		String strCodConditOp3 = null;
		String strCodConditOp4 = null;
		String strCodConditOp5 = null;
		Long loPmDeactivated = null;
		Long loRelationGroup = null;
		String strLabourCategory1 = null;
		String strLabourCategory2 = null;
		String strLabourCategory3 = null;	
		String strPmEvent1 = null;
		String strPmEvent2 = null;
		String strPmEvent3 = null;
		java.util.Date datEventDate1 = null;
		java.util.Date datEventDate2 = null;
		java.util.Date datEventDate3 = null;
		Long loFlgOwnLabour = null;
		Long loFlgExtLabour = null;
		Long loExternalLabour1 = null;
		Long loExternalLabour2 = null;
		Long loExternalLabour3 = null;
		Long loExternalLabour4 = null;
		Long loExternalLabour5 = null;
		Long loJobProcedure = null;
		Long loFlgIncludeWo = null;
		Long loFlgIncludePm = null;
		Long loFlgWoRequested = null;
		Long loFlgWoPlanned = null;
		Long loFlgWoOnHold = null;
		Long loFlgWoInProgress = null;
		Long loFlgWoCompleted = null;
		Long loFlgWoClosed = null;
		String stCodInventario = null;

		loIdNodeSimulation = global.getIdNodeSimulation();	
		strSimulationCode = global.getSimulationCode();	
		strDescription = global.getDescription();
		strCodState = global.getCodState();
		loIdNode = global.getIdNode();
		loFlgDependent = global.getFlgDependent();
		datStartDate = global.getStartDate();
		datEndDate = global.getEndDate();
		loWorkType1 = global.getWorkType1();
		loWorkType2 = global.getWorkType2();
		loWorkType3 = global.getWorkType3();
		loWorkType4 = global.getWorkType4();
		loWorkType5 = global.getWorkType5();
		strMg1 = global.getMaintenanceGroup1();
		strMg2 = global.getMaintenanceGroup2();
		strMg3 = global.getMaintenanceGroup3();
		strMg4 = global.getMaintenanceGroup4();        
		strMg5 = global.getMaintenanceGroup5();
		strCodConditOp1 = global.getCodConditOp1();
		strCodConditOp2 = global.getCodConditOp2();
		strCodConditOp3 = global.getCodConditOp3();
		strCodConditOp4 = global.getCodConditOp4();
		strCodConditOp5 = global.getCodConditOp5();
		loPmDeactivated = global.getPmDeactivated();
		loRelationGroup = global.getRelationGroup();
		strLabourCategory1 = global.getLabourCategory1();
		strLabourCategory2 = global.getLabourCategory2();
		strLabourCategory3 = global.getLabourCategory3();
		strPmEvent1 = global.getPmEvent1();
		strPmEvent2 = global.getPmEvent2();
		strPmEvent3 = global.getPmEvent3();
		datEventDate1 = global.getPmEventDate1();
		datEventDate2 = global.getPmEventDate2();
		datEventDate3 = global.getPmEventDate3();
		loFlgOwnLabour = global.getFlgOwnLabour();
		loFlgExtLabour = global.getFlgExternalLabour();
		loExternalLabour1 = global.getExternalLabour1();
		loExternalLabour2 = global.getExternalLabour2();
		loExternalLabour3 = global.getExternalLabour3();
		loExternalLabour4 = global.getExternalLabour4();
		loExternalLabour5 = global.getExternalLabour5();
		loJobProcedure = global.getJobProcedure();
		loFlgIncludeWo = global.getFlgIncludeWo();
		loFlgIncludePm = global.getFlgIncludePm();
		loFlgWoRequested = global.getFlgWoRequested();
		loFlgWoPlanned = global.getFlgWoPlanned();
		loFlgWoOnHold = global.getFlgWoOnHold();
		loFlgWoInProgress = global.getFlgWoInProgress();
		loFlgWoCompleted = global.getFlgWoCompleted();
		loFlgWoClosed = global.getFlgWoClosed();
		stCodInventario = global.getCodInventario(); 

		// Quotes are doubled so the code stays a literal inside the filter
		String strSafeSimulationCode = strSimulationCode == null ? null : strSimulationCode.replace("'", "''");
		// Looks up rows with the same simulation code. On update, the row's own id is excluded so
		// saving unchanged keeps working. For example, code AB'C with id 7 becomes
		// SIMULATION_CODE='AB''C' AND ID_SIMULATION <> 7.
		List vExistingSimulations = null;
		if (global.getIdSimulation() != null && global.getIdSimulation().longValue() > 0) 
			vExistingSimulations =  CenmanEmAcMtoSimulation.search(conn, 
			"SIMULATION_CODE=\'" + strSafeSimulationCode + "\'" + " AND ID_SIMULATION <> " + global.getIdSimulation(), null);				  
		else vExistingSimulations =  CenmanEmAcMtoSimulation.search(conn, 
			"SIMULATION_CODE=\'" + strSafeSimulationCode + "\'", null); 
		
		// Any match, on insert or update, aborts the save with the SimulationCodeExists bundle
		// text used as both key and message.
		if (!vExistingSimulations.isEmpty()) throw new CenBusinessRuleException(CenManEmNewSimulation._ERROR_BUSSINES_CODE,
			resourceBundle.getString("SimulationCodeExists"),
			resourceBundle.getString("SimulationCodeExists"));

		pCenmanEmSimulation.setIdNodeSimulation(loIdNodeSimulation);		
		pCenmanEmSimulation.setSimulationCode(strSimulationCode);
		pCenmanEmSimulation.setDescription(strDescription);
		pCenmanEmSimulation.setCodState(strCodState);
		// Optional fields follow one rule: a value goes to the typed setter and null goes to the
		// matching setNull method. Both branches are taken on update too, so an absent value does
		// not simply leave the field untouched.
		if (loIdNode != null) pCenmanEmSimulation.setIdNode(loIdNode);
		else pCenmanEmSimulation.setNullIdNode();
		// Numeric flags become booleans by comparing with 1: 1 gives true, while 0, 2 or -1 give
		// false. Null takes the setNull branch.
		if (loFlgDependent != null) pCenmanEmSimulation.setFlgDependent(loFlgDependent.longValue() == 1);
		else pCenmanEmSimulation.setNullFlgDependent();   
		// Start and end dates are dereferenced without a null check, so they must be present; a
		// null raises NullPointerException here. Each is converted from java.util.Date to
		// java.sql.Date through its millisecond value.
		pCenmanEmSimulation.setStartDate(new Date(datStartDate.getTime()));        
		pCenmanEmSimulation.setEndDate(new Date(datEndDate.getTime()));        
		if (loWorkType1 != null) pCenmanEmSimulation.setWorkType1(loWorkType1);
		else pCenmanEmSimulation.setNullWorkType1();  
		if (loWorkType2 != null) pCenmanEmSimulation.setWorkType2(loWorkType2);
		else pCenmanEmSimulation.setNullWorkType2();
		if (loWorkType3 != null) pCenmanEmSimulation.setWorkType3(loWorkType3);
		else pCenmanEmSimulation.setNullWorkType3();
		if (loWorkType4 != null) pCenmanEmSimulation.setWorkType4(loWorkType4);
		else pCenmanEmSimulation.setNullWorkType4();
		if (loWorkType5 != null) pCenmanEmSimulation.setWorkType5(loWorkType5);
		else pCenmanEmSimulation.setNullWorkType5();
		if (strMg1 != null) pCenmanEmSimulation.setMaintenanceGroup1(strMg1);
		else pCenmanEmSimulation.setNullMaintenanceGroup1();
		if (strMg2 != null) pCenmanEmSimulation.setMaintenanceGroup2(strMg2);
		else pCenmanEmSimulation.setNullMaintenanceGroup2();
		if (strMg3 != null) pCenmanEmSimulation.setMaintenanceGroup3(strMg3);
		else pCenmanEmSimulation.setNullMaintenanceGroup3();
		if (strMg4 != null) pCenmanEmSimulation.setMaintenanceGroup4(strMg4);
		else pCenmanEmSimulation.setNullMaintenanceGroup4();
		if (strMg5 != null) pCenmanEmSimulation.setMaintenanceGroup5(strMg5);
		else pCenmanEmSimulation.setNullMaintenanceGroup5();
		if (strCodConditOp1 != null) pCenmanEmSimulation.setCodConditOp1(strCodConditOp1);
		else pCenmanEmSimulation.setNullCodConditOp1();
		if (strCodConditOp2 != null) pCenmanEmSimulation.setCodConditOp2(strCodConditOp2);
		else pCenmanEmSimulation.setNullCodConditOp2();
		if (strCodConditOp3 != null) pCenmanEmSimulation.setCodConditOp3(strCodConditOp3);
		else pCenmanEmSimulation.setNullCodConditOp3();
		if (strCodConditOp4 != null) pCenmanEmSimulation.setCodConditOp4(strCodConditOp4);
		else pCenmanEmSimulation.setNullCodConditOp4();
		if (strCodConditOp5 != null) pCenmanEmSimulation.setCodConditOp5(strCodConditOp5);
		else pCenmanEmSimulation.setNullCodConditOp5();
		// Same 1-means-true mapping as the other flags, applied to the deactivation value.
		if (loPmDeactivated != null) pCenmanEmSimulation.setPmDeactivated(loPmDeactivated.longValue() == 1);
		else pCenmanEmSimulation.setNullPmDeactivated();   
		if (loRelationGroup != null) pCenmanEmSimulation.setRelationGroup(loRelationGroup);
		else pCenmanEmSimulation.setNullRelationGroup();  
		if (strLabourCategory1 != null) pCenmanEmSimulation.setLabourCategory1(strLabourCategory1);
		else pCenmanEmSimulation.setNullLabourCategory1();  
		if (strLabourCategory2 != null) pCenmanEmSimulation.setLabourCategory2(strLabourCategory2);
		else pCenmanEmSimulation.setNullLabourCategory2();  
		if (strLabourCategory3 != null) pCenmanEmSimulation.setLabourCategory3(strLabourCategory3);
		else pCenmanEmSimulation.setNullLabourCategory3(); 
		if (strPmEvent1 != null) pCenmanEmSimulation.setPmEvent1(strPmEvent1);
		else pCenmanEmSimulation.setNullPmEvent1();  
		if (strPmEvent2 != null) pCenmanEmSimulation.setPmEvent2(strPmEvent2);
		else pCenmanEmSimulation.setNullPmEvent2();  
		if (strPmEvent3 != null) pCenmanEmSimulation.setPmEvent3(strPmEvent3);
		else pCenmanEmSimulation.setNullPmEvent3(); 
		// Event dates are optional, unlike start and end dates; each non-null one is converted to
		// java.sql.Date through getTime.
		if (datEventDate1 != null) pCenmanEmSimulation.setPmEventDate1(new Date(datEventDate1.getTime()));
		else pCenmanEmSimulation.setNullPmEventDate1(); 
		if (datEventDate2 != null) pCenmanEmSimulation.setPmEventDate2(new Date(datEventDate2.getTime()));
		else pCenmanEmSimulation.setNullPmEventDate2();  
		if (datEventDate3 != null) pCenmanEmSimulation.setPmEventDate3(new Date(datEventDate3.getTime()));
		else pCenmanEmSimulation.setNullPmEventDate3();
		if (loFlgOwnLabour != null) pCenmanEmSimulation.setFlgOwnLabour(loFlgOwnLabour.longValue() == 1);
		else pCenmanEmSimulation.setNullFlgOwnLabour();
		if (loFlgExtLabour != null) pCenmanEmSimulation.setFlgExternalLabour(loFlgExtLabour.longValue() == 1);
		else pCenmanEmSimulation.setNullFlgExternalLabour();
		if (loExternalLabour1 != null) pCenmanEmSimulation.setExternalLabour1(loExternalLabour1);
		else pCenmanEmSimulation.setNullExternalLabour1();
		if (loExternalLabour2 != null) pCenmanEmSimulation.setExternalLabour2(loExternalLabour2);
		else pCenmanEmSimulation.setNullExternalLabour2();
		if (loExternalLabour3 != null) pCenmanEmSimulation.setExternalLabour3(loExternalLabour3);
		else pCenmanEmSimulation.setNullExternalLabour3();
		if (loExternalLabour4 != null) pCenmanEmSimulation.setExternalLabour4(loExternalLabour4); 
		else pCenmanEmSimulation.setNullExternalLabour4();
		if (loExternalLabour5 != null) pCenmanEmSimulation.setExternalLabour5(loExternalLabour5);
		else pCenmanEmSimulation.setNullExternalLabour5();
		if (loJobProcedure != null) pCenmanEmSimulation.setJobProcedure(loJobProcedure);
		else pCenmanEmSimulation.setNullJobProcedure();
		if (loFlgIncludeWo != null) pCenmanEmSimulation.setFlgIncludeWo(loFlgIncludeWo.longValue() == 1);
		else pCenmanEmSimulation.setNullFlgIncludeWo();
		if (loFlgIncludePm != null) pCenmanEmSimulation.setFlgIncludePm(loFlgIncludePm.longValue() == 1);
		else pCenmanEmSimulation.setNullFlgIncludePm();
		if (loFlgWoRequested != null) pCenmanEmSimulation.setFlgWoRequested(loFlgWoRequested.longValue() == 1);
		else pCenmanEmSimulation.setNullFlgWoRequested();
		if (loFlgWoPlanned != null) pCenmanEmSimulation.setFlgWoPlanned(loFlgWoPlanned.longValue() == 1);
		else pCenmanEmSimulation.setNullFlgWoPlanned();
		if (loFlgWoOnHold != null) pCenmanEmSimulation.setFlgWoOnHold(loFlgWoOnHold.longValue() == 1);
		else pCenmanEmSimulation.setNullFlgWoOnHold();
		if (loFlgWoInProgress != null) pCenmanEmSimulation.setFlgWoInProgress(loFlgWoInProgress.longValue() == 1);
		else pCenmanEmSimulation.setNullFlgWoInProgress();
		if (loFlgWoCompleted != null) pCenmanEmSimulation.setFlgWoCompleted(loFlgWoCompleted.longValue() == 1);
		else pCenmanEmSimulation.setNullFlgWoCompleted();
		if (loFlgWoClosed != null) pCenmanEmSimulation.setFlgWoClosed(loFlgWoClosed.longValue() == 1);
		else pCenmanEmSimulation.setNullFlgWoClosed(); 
		if (stCodInventario != null) pCenmanEmSimulation.setCodInventario(stCodInventario);
		else pCenmanEmSimulation.setNullCodInventario();
		// Element type codes are read from the request directly rather than through locals, but
		// follow the same value-or-setNull rule.
		if (global.getCodTipoElemento1() != null) pCenmanEmSimulation.setCodTipoElemento1(global.getCodTipoElemento1());
		else pCenmanEmSimulation.setNullCodTipoElemento1();
		if (global.getCodTipoElemento2() != null) pCenmanEmSimulation.setCodTipoElemento2(global.getCodTipoElemento2());
		else pCenmanEmSimulation.setNullCodTipoElemento2();
		if (global.getCodTipoElemento3() != null) pCenmanEmSimulation.setCodTipoElemento3(global.getCodTipoElemento3());
		else pCenmanEmSimulation.setNullCodTipoElemento3();
		if (global.getCodTipoElemento4() != null) pCenmanEmSimulation.setCodTipoElemento4(global.getCodTipoElemento4()); 
		else pCenmanEmSimulation.setNullCodTipoElemento4();
		if (global.getCodTipoElemento5() != null) pCenmanEmSimulation.setCodTipoElemento5(global.getCodTipoElemento5());
		else pCenmanEmSimulation.setNullCodTipoElemento5();
		// Audit fields     
		pCenmanEmSimulation.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
		// Audit fields are set on both insert and update: the current time, the caller's user id
		// and this service's class name as the program.
		pCenmanEmSimulation.setUpdateUser(strUserId);
		pCenmanEmSimulation.setUpdateProgram(strClassName);
		
		// The entity is returned unsaved; the caller decides between insert and update with the
		// same id test.
		return pCenmanEmSimulation;
	}    

	/**
	 * Builds the result with the id and optimistic lock of the saved simulation.
	 */
	private static ICenManEmNewSimulationResult.Global returnResultModify(
	CenmanEmAcMtoSimulation pCenmanEmModifySimulation)
	throws InvalidResult {

		ICenManEmNewSimulationResult.Global rGlobal = null;			

		// Only the id and the optimistic lock are returned. They are read after the insert or
		// update, so they reflect the entity as it stands after saving.
		rGlobal = new ICenManEmNewSimulationResult.Global();
		// The primitive values from the entity are boxed into Longs for the result setters.
		rGlobal.setIdSimulation(new Long(pCenmanEmModifySimulation.getIdSimulation()));
		rGlobal.setOptimistLock(new Long(pCenmanEmModifySimulation.getOptimistLock()));

		return rGlobal;
	}

	/**
	* This method treats the incorrect formats of the request.
	* @param e the exception raised while validating the request.
	* @param object Output object process.
	*/
	private static void treatXmlFormatException(Exception e, ExecuteObject object)
	throws CenBusinessRuleException {
		// The message is the unformatted InvalidXMLFormat bundle text, unlike the request-error
		// path, which formats it with _INPUT.
		String strKeyErr = CenManEmNewSimulation._INVALID_XML_FORMAT;			
		String strMessage = object.getBundleValue(strKeyErr);
	
		// Rollback.
			object.rollback();
			// Rollback goes through the execute object, not the connection opened in
			// executeBusinessImpl. The method always ends by throwing.
			throw Exception_helper.convertToCenBusinessRuleException(e, CenManEmNewSimulation._ERROR_BUSSINES_CODE, strKeyErr, strMessage);

	}

	//------------------------------------------------------------------------------------------------------------------------    
	/**
	 * Method which collects the returning result of the operation
	 * @return Result
	 */

	protected Result getResult(ExecuteObject object) {
		// Returns the object stored by executeBusinessImpl just before its commit, cast back to
		// the simulation result type.
		ICenManEmNewSimulationResult result = (ICenManEmNewSimulationResult)object.getBusinessObject();
		return result;
	}
}
