/*
 * Creates a discharge record for a work order in a single database transaction and returns the new
 * record's id and optimistic-lock value. executeBusiness wraps executeBusinessImpl and turns
 * request, result, missing-field, value-format, SQL and query-system failures into
 * CenBusinessRuleException with code -100 and a message looked up in the bundle.
 * executeBusinessImpl writes through CenManEmDischargeWorkOrderHelper, commits, and stores the
 * result on the ExecuteObject, where getResult later reads it back.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmInsertDescargoOrdenTrabajoResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmInsertDescargoOrdenTrabajoResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

public class CenManEmInsertDescargoOrdenTrabajoService extends CenManStandardService {

	/**
	 * The String constants are bundle keys; _INPUT is the argument substituted into the formatted
	 * XML-format messages.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
	private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";
		
	// ---------------------------------------------------------------------------------------
	// Methods:
	// ---------------------------------------------------------------------------------------
	
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException{
   		try {
   			executeBusinessImpl(object);
		} catch (CenBusinessRuleException cexc) {
			// Rethrown unchanged so that business-rule errors keep their own code and message
			// instead of being rewrapped with -100.
			throw cexc;
		} catch (InvalidRequest e){
   			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			// The message is formatted with _INPUT (0) as its argument, whereas the InvalidResult
			// branch below uses the raw bundle text.
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,MESSAGE);			
		} catch (InvalidResult e){
   			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,MESSAGE);			
		} catch (MissingMandatoryFieldException e){
   			e.printStackTrace();
   			// treatXmlFormatException always throws, so this branch never falls through to return
   			// normally.
   			treatXmlFormatException(e,object);
		} catch (InvalidValueFormatException exc){
			exc.printStackTrace();
			Log.getInstance().error(exc.toString());
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY),new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(exc,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,MESSAGE);
		} catch (SQLException exc){
			exc.printStackTrace();
			// The same bundle text is passed as both key and message, and the SQLException itself
			// is not attached.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,object.getBundleValue(_ERROR_SQL),object.getBundleValue(_ERROR_SQL));
		} catch (GcqsQuerySystemException exc){
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,object.getBundleValue(_ERROR_CALLING_QS),object.getBundleValue(_ERROR_CALLING_QS));
		}finally{
			// Runs on success and failure alike; after a successful commit there is nothing left
			// to undo. If rollback fails, its exception replaces any exception already
			// propagating.
			try {
				object.getConnection().rollback();
			} catch (SQLException e) {
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,object.getBundleValue(_ERROR_SQL),object.getBundleValue(_ERROR_SQL));
			}			
		}
	}
   	
   	
	public void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException{

   		Request request = object.getRequest();
		ICenmanEmInsertDescargoOrdenTrabajoResult.Descargo rDescargo = null;
		
		ICenmanEmInsertDescargoOrdenTrabajoResult result = new CenmanEmInsertDescargoOrdenTrabajoResultDOMImpl();		
   		result.setUser(request.getUser());
   		

   		/*
		 * Obtención del bundle
		 */		
		object.getBundle();
		/*
		 * Obtención de la conexión
		 */
		Connection conn = object.getConnection();
		// Autocommit is disabled so the helper's writes stay pending until the commit below, or
		// are discarded by the rollback in executeBusiness.
		conn.setAutoCommit(false);
		  		
		// The helper returns a list whose first two entries are Strings: index 0 the discharge id
		// and index 1 the optimistic-lock value.
		ArrayList descargo = CenManEmDischargeWorkOrderHelper.createDischargeWorkOrder(conn,request);
		
		rDescargo = new ICenmanEmInsertDescargoOrdenTrabajoResult.Descargo();
		// A non-numeric string here throws NumberFormatException, which none of executeBusiness's
		// catch blocks handle; the finally block still rolls back.
		rDescargo.setIdDescargo(new Long((String)descargo.get(0)));
		rDescargo.setOptimistLock(new Long((String)descargo.get(1)));
		
		
		// The commit happens only after both values have been parsed.
		conn.commit();
		result.setDescargo(rDescargo);
		object.setBusinessObject(result);
		
	}
   	
	/*
	 * Implementación de getResult de la clase abstracta CenManStandardService.
	 * Extrae del objeto de negocio el resultado del alta del descargo.
	 */
	protected Result getResult(ExecuteObject object){

		// The cast depends on executeBusinessImpl having already stored this result type as the
		// business object.
		ICenmanEmInsertDescargoOrdenTrabajoResult result = (ICenmanEmInsertDescargoOrdenTrabajoResult)object.getBusinessObject();
		return result;
	}
	
	
	private static void treatXmlFormatException(Exception e,ExecuteObject object) throws CenBusinessRuleException{
		String KEY_ERR = _INVALID_XML_FORMAT;
		String MESSAGE = object.getBundleValue(KEY_ERR);
		// Rolls back through the ExecuteObject before throwing; the finally block in
		// executeBusiness then rolls back again on the same connection.
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,MESSAGE );
	}

} //fin de CenManEmInsertDescargoOrdenTrabajoService
