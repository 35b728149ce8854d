/*
 * Deletes the discharge of a work order. executeBusinessImpl gives the request and a connection
 * with autocommit off to CenManEmDischargeWorkOrderHelper.deleteDischargeWorkOrder, commits, and
 * stores a result whose resultado is 1. executeBusiness turns each checked exception into a
 * CenBusinessRuleException with code -100 and a message from the bundle. Its finally block calls
 * rollback on every exit, success included. getResult returns the business object stored by
 * executeBusinessImpl.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmDeleteDescargoOrdenTrabajoResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmDeleteDescargoOrdenTrabajoResult;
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

public class CenManEmDeleteDescargoOrdenTrabajoService extends CenManStandardService {
	/***************************************************************************
	 * private static final paramers*****
	 * private static final paramers*****
	 ***************************************************************************/

	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	/**
	 * Value given to String_helper.format as the argument of the invalid-format message for
	 * request errors.
	 */
	private static final int _INPUT = 0;

	/**
	 * Error code carried by every CenBusinessRuleException this service raises or converts.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";

	private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";

	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {

		// Here the catch handlers do not roll back one by one; the finally block rolls back once
		// for every outcome.
		try {

			executeBusinessImpl(object);

		} catch (CenBusinessRuleException cexc) {
			throw cexc;
		} catch (InvalidRequest e) {
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (InvalidResult e) {
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKey, strMessage);

		} catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();

			String strKey = _CORRUPTED_REGISTER;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (MissingMandatoryFieldException e) {
			e.printStackTrace();
			// treatXmlFormatException always throws, and it calls object.rollback() before the
			// finally block rolls back as well.
			treatXmlFormatException(e, object);
		} catch (InvalidValueFormatException exc) {
			exc.printStackTrace();
			Log.getInstance().error(exc.toString());

			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(object
					.getBundleValue(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(exc,
					_ERROR_BUSSINES_CODE, strKey, strMessage);

		} catch (SQLException exc) {
			// Database and query-system failures are reported with the bundle text in both message
			// arguments, and no stack trace is printed.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object
					.getBundleValue("ErrorWhileOperatingDatabase"), object
					.getBundleValue("ErrorWhileOperatingDatabase"));
		} catch (GcqsQuerySystemException exc) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object
					.getBundleValue("ErrorCallingQuerySystem"), object
					.getBundleValue("ErrorCallingQuerySystem"));

		} finally {
			try {
				// After a successful commit this rollback has nothing to undo. After a failure it
				// discards the helper's uncommitted changes. An exception thrown here replaces any
				// exception already thrown from a catch handler.
				object.getConnection().rollback();
			} catch (SQLException e) {
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
						object.getBundleValue("ErrorWhileOperatingDatabase"),
						object.getBundleValue("ErrorWhileOperatingDatabase"));
			}
		}
	}

	/**
	 * Implementation of work flow business. Deletes the discharge of a work
	 * order.
	 * 
	 */
	public Result executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException, SQLException, InvalidRequest,
			InvalidResult, GcgcCorruptedRegisterException,
			MissingMandatoryFieldException, InvalidValueFormatException,
			GcqsQuerySystemException {

		Request request = object.getRequest();
		object.getBundle();
		Connection conn = object.getConnection();
		// Autocommit is off so that the helper's changes persist only through the commit below.
		conn.setAutoCommit(false);		
	    ICenmanEmDeleteDescargoOrdenTrabajoResult.Descargo rDescargo = null;
		ICenmanEmDeleteDescargoOrdenTrabajoResult result = new CenmanEmDeleteDescargoOrdenTrabajoResultDOMImpl();
		
		// Reading the request and all deletion work happen inside the helper. Any exception it
		// throws skips the commit and leaves the changes to the rollback in executeBusiness.
		CenManEmDischargeWorkOrderHelper.deleteDischargeWorkOrder(conn, request);
		
		rDescargo = new ICenmanEmDeleteDescargoOrdenTrabajoResult.Descargo();
		// The fixed value 1 signals success; it is set only once the helper has returned normally.
		rDescargo.setResultado(new Long(1));
		conn.commit();
		result.setDescargo(rDescargo);
		// Stored on the ExecuteObject so that getResult can return it.
		object.setBusinessObject(result);
		return result;
	}

	protected Result getResult(ExecuteObject object) {
		ICenmanEmDeleteDescargoOrdenTrabajoResult result = (ICenmanEmDeleteDescargoOrdenTrabajoResult) object
				.getBusinessObject();
		return result;
	}

	/**
	 * Never returns normally: it rolls back through the ExecuteObject and throws the converted
	 * CenBusinessRuleException with the plain bundle message.
	 */
	private static void treatXmlFormatException(Exception e,
			ExecuteObject object) throws CenBusinessRuleException {

		String KEY_ERR = _INVALID_XML_FORMAT;
		String MESSAGE = object.getBundleValue(KEY_ERR);
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e,
				_ERROR_BUSSINES_CODE, KEY_ERR, MESSAGE);

	}
}
