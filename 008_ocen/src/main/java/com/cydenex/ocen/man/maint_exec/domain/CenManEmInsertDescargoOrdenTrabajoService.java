/*
 * Creates a work-order discharge record in one transaction and returns its new id and
 * optimistic-lock value. executeBusiness wraps executeBusinessImpl, which turns off auto-commit,
 * lets CenManEmDischargeWorkOrderHelper write the record, commits, and stores the result on the
 * ExecuteObject for getResult to read back. Checked failures become CenBusinessRuleException with
 * code -100 and a bundle message, and a rollback runs on every exit.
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

public class CenManEmInsertDescargoOrdenTrabajoService extends
		CenManStandardService {
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final int _INPUT = 0;
	/**
	 * Code carried by every CenBusinessRuleException this class builds.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
	private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";
	
    /** 
     * Invokes the business logic specific to this service,
	 */
	protected void executeBusiness(ExecuteObject executeObject)
		throws CenBusinessRuleException
	{
		try
		{
			executeBusinessImpl(executeObject);
		}
		catch(CenBusinessRuleException cexc)
		{
			// Already a business exception, so it is rethrown unchanged to keep the code and
			// message set where it was raised.
			throw cexc;
		}
		catch(InvalidRequest e)
		{
			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			// The bundle text is formatted with argument 0, while the InvalidResult branch below
			// uses the text as is.
			String MESSAGE = String_helper.format(executeObject.getBundleValue(KEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
							   _ERROR_BUSSINES_CODE,
								   _INVALID_XML_FORMAT,
								   MESSAGE);
		}
		catch(InvalidResult e)
		{
			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = executeObject.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,
							   _ERROR_BUSSINES_CODE,
								   _INVALID_XML_FORMAT,
								   MESSAGE);
		}
		catch(MissingMandatoryFieldException e)
		{
			e.printStackTrace();
			// Rolls back and always throws, so execution never continues past this catch.
			treatXmlFormatException(e, executeObject);
		}
		catch (InvalidValueFormatException exc) {
			exc.printStackTrace();
			Log.getInstance().error(exc.toString());
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(executeObject.getBundleValue(KEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(exc,
									 _ERROR_BUSSINES_CODE,
									 _INVALID_XML_FORMAT,
									 MESSAGE);
		}
		catch(SQLException exc)
		{
			exc.printStackTrace();
			// Both message arguments get the same bundle text; the SQL detail is only printed.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
							   executeObject.getBundleValue(_ERROR_SQL),
							   executeObject.getBundleValue(_ERROR_SQL));
			
		}catch(GcqsQuerySystemException exc){	
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
					   executeObject.getBundleValue(_ERROR_CALLING_QS),
					   executeObject.getBundleValue(_ERROR_CALLING_QS));	
		}
		finally
		{
			// Also runs after success, when the commit has already ended the transaction, so it
			// only discards writes left by a failure, unchecked ones included.
			try { 
				executeObject.getConnection().rollback(); 
			}
			catch(SQLException e) {
				// An exception thrown here replaces any exception already propagating from the try
				// block.
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
							   executeObject.getBundleValue(_ERROR_SQL),
							   executeObject.getBundleValue(_ERROR_SQL));
			}
		}
	}
	
    /** 
     * Internal method that define the operation to be done.
	 */
	public void executeBusinessImpl(ExecuteObject executeObject)
		throws CenBusinessRuleException, SQLException, InvalidRequest,
			   InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException
	{
		Request request = executeObject.getRequest();
		ICenmanEmInsertDescargoOrdenTrabajoResult.Descargo rDescargo = null;
		ICenmanEmInsertDescargoOrdenTrabajoResult result
			= new CenmanEmInsertDescargoOrdenTrabajoResultDOMImpl();    	    
		result.setUser(request.getUser());
		executeObject.getBundle();
		Connection conn = executeObject.getConnection();
		// Keeps every write made by the helper in one transaction that becomes visible only at the
		// commit below.
		conn.setAutoCommit(false);
		
		// The list's first two entries are read as decimal strings: the new id, then the
		// optimistic-lock value.
		ArrayList descargo = CenManEmDischargeWorkOrderHelper.createDischargeWorkOrder(conn,request);
		
		rDescargo = new ICenmanEmInsertDescargoOrdenTrabajoResult.Descargo();
		// A non-String entry raises ClassCastException and a non-numeric one
		// NumberFormatException; executeBusiness does not convert these, and its finally rollback
		// undoes the insert.
		rDescargo.setIdDescargo(new Long((String)descargo.get(0)));
		rDescargo.setOptimistLock(new Long((String)descargo.get(1)));
		// Committed before the result is stored, so a stored result always refers to a saved
		// record.
		conn.commit();
		result.setDescargo(rDescargo);
		executeObject.setBusinessObject(result);
	}

	protected Result getResult(ExecuteObject executeObject)
	{
			ICenmanEmInsertDescargoOrdenTrabajoResult result = 
				(ICenmanEmInsertDescargoOrdenTrabajoResult)executeObject.getBusinessObject();
			return result;
	}
	
	/**
	 * @param e
	 * @param executeObject
	 * @throws CenBusinessRuleException
	 */
	private static void treatXmlFormatException(Exception e, ExecuteObject executeObject)
		throws CenBusinessRuleException
	{
		String KEY_ERR = _INVALID_XML_FORMAT;
		String MESSAGE = executeObject.getBundleValue(KEY_ERR);
		executeObject.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e,
								   _ERROR_BUSSINES_CODE,
								   _INVALID_XML_FORMAT,
								   MESSAGE);
	}
}
