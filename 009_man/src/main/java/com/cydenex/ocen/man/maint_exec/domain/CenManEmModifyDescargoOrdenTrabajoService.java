package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmModifyDescargoOrdenTrabajoResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmModifyDescargoOrdenTrabajoResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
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

/**
 * CenManEmModifyDescargoOrdenTrabajoService.java
 * Class implements the service to modify the Discharge
 * of a work order.
 */
public class CenManEmModifyDescargoOrdenTrabajoService extends CenManStandardService {

	/**
	 * Bundle keys; the SQL and query-system keys are also passed as the exception key, so the key
	 * and the message carry the same text.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
	private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";

	/**
	 * Execute the Method executeBusiness
	 * @param object is a com.cydenex.ocen.domain.ExecuteObject with all the informaction
	 * about persistence, logging and others
	 * @throws CenBusinessRuleException If there is any already known error.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		// The finally block always rolls back; after a successful commit there is nothing left to
		// undo, and after any failure it discards the helper's partial changes.
		try
		{
			executeBusinessImpl(object);
		}
		catch (CenBusinessRuleException cexc)
		{
			// Known business errors pass through unchanged and are not wrapped again.
			throw cexc;
		}
		catch (InvalidRequest e)
		{
			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			// The bundle text is formatted with _INPUT (0) as its argument.
			String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (InvalidResult e)
		{
			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			e.printStackTrace();
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (MissingMandatoryFieldException e)
		{
			e.printStackTrace();

			treatXmlFormatException(e,object);
		}
		catch (InvalidValueFormatException exc)
		{
			exc.printStackTrace();
			Log.getInstance().error(exc.toString());
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));

			throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (SQLException exc)
		{
			// Every SQL failure maps to code -100 with the bundle text; the driver's message is
			// not passed on.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
		}
		catch (GcqsQuerySystemException exc)
		{
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_CALLING_QS), object.getBundleValue(_ERROR_CALLING_QS));
		}
		finally
		{
			try
			{
				// If this rollback fails, the new exception replaces whatever exception or return
				// was in progress.
				object.getConnection().rollback();
			}
			catch (SQLException e1)
			{
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
			}
		}
	}

	/**
	 * Actually makes all the job of this class
	 * @throws CenBusinessRuleException If there is any already known error.
	 * @throws InvalidRequest if there was a problem with the Request object.
	 * @throws InvalidResult if there was a problem with the Result object.
	 * @throws GcgcCorruptedRegisterException in case any field, registry or other object is corrupted.
	 * @throws SQLException If there is some unexpected situation in the persistence.
	 * @throws MissingMandatoryFieldException if a mandatory field of the request is missing.
	 * @throws InvalidValueFormatException if a value of the request has a wrong format.
	 * @throws GcqsQuerySystemException if the query system fails.
	 */
	public void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException,
	SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException
	{
		// Misc
		Request request = object.getRequest();

		ICenmanEmModifyDescargoOrdenTrabajoResult.Descargo rDescargo = null;

		ICenmanEmModifyDescargoOrdenTrabajoResult result =
			new CenmanEmModifyDescargoOrdenTrabajoResultDOMImpl();
		result.setUser(request.getUser());

		//Misc internacionalizacion
		object.getBundle();

		// Misc DB
		Connection conn = object.getConnection();
		// Autocommit is off so the helper's changes and the commit below form a single
		// transaction.
		conn.setAutoCommit(false);

		// The helper returns strings: index 0 is the discharge id and index 1 the optimistic lock.
		ArrayList descargo =
			CenManEmDischargeWorkOrderHelper.modifyDischargeWorkOrder(conn,request);

		rDescargo = new ICenmanEmModifyDescargoOrdenTrabajoResult.Descargo();

		// new Long(String) throws NumberFormatException on a non-numeric value; that happens
		// before the commit, so the finally rollback discards the changes.
		rDescargo.setIdDescargo(new Long((String)descargo.get(0)));
		rDescargo.setOptimistLock(new Long((String)descargo.get(1)));

		conn.commit();
		result.setDescargo(rDescargo);

		// Stored for getResult, which reads it back from the same ExecuteObject.
		object.setBusinessObject(result);
	}


	/**
	 * Retrieves the business object to the framework ready to be given back
	 * to the client.
	 */
	protected Result getResult(ExecuteObject object)
	{
		ICenmanEmModifyDescargoOrdenTrabajoResult result = null;
		// Null if executeBusinessImpl did not reach setBusinessObject.
		result = (ICenmanEmModifyDescargoOrdenTrabajoResult) object.getBusinessObject();
		return result;
	}

	/**
	 * Rolls back the transaction and converts an XML format error
	 * into a business rule exception.
	 */
	private static void treatXmlFormatException(Exception e,ExecuteObject object)
	throws CenBusinessRuleException
	{
		// message from bundle
		String KEY_ERR = _INVALID_XML_FORMAT;
		String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);

		// The transaction is rolled back before the error is converted.
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY_ERR, MESSAGE);
	}

}
