/*
 * Requests the discharge of a work order in one transaction and reports success as a Descargo with
 * resultado 1. executeBusiness runs executeBusinessImpl, which turns off auto-commit, calls
 * CenManEmDischargeWorkOrderHelper.requestDischargeWorkOrder with the request and bundle, commits,
 * and stores the result on the ExecuteObject for getResult to return. Each caught checked failure
 * is mapped to a CenBusinessRuleException with code -100 and a bundle message, and the finally
 * block rolls the connection back on every exit.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmOperacionDescargoOrdenTrabajoResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOperacionDescargoOrdenTrabajoResult;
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
import java.util.ResourceBundle;

/**
 * Service that requests the discharge of a work order.
 * 
 * @see com.cydenex.ocen.domain.CenManStandardService
 * 
 */
public class CenManEmRequestDescargoOrdenTrabajoService extends
		CenManStandardService {

	/** Resource bundle key */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	/** Resource bundle key */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/** Resource bundle key */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	/** Input method identification */
	private static final int _INPUT = 0;
	/**
	 * This error code is returned if any exception occurs inside
	 * executeBusiness service
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	/** Resource bundle key */
	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
	/**
	 * Bundle key for errors raised by the query system.
	 */
	private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";

	@Override
	/**
	 * Runs executeBusinessImpl, converts its errors and always rolls back the
	 * connection afterwards.
	 */
	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {

		// Each exception type caught below becomes a CenBusinessRuleException with code -100, so
		// callers see one checked type.
		try {
			executeBusinessImpl(object);
		} catch (CenBusinessRuleException cexc) {
			// Business rule errors from the helper pass through unchanged, keeping their own code
			// and message.
			throw cexc;
		} catch (InvalidRequest e) {
			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			// The bundle text for request and value format errors is formatted with _INPUT (0) as
			// its argument; the result error below uses the text unformatted.
			String MESSAGE = String_helper.format(object
					.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidResult e) {
			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (MissingMandatoryFieldException e) {
			e.printStackTrace();
			// Missing mandatory fields go through treatXmlFormatException, which rolls back and
			// throws with the plain InvalidXMLFormat text.
			treatXmlFormatException(e, object);
		} catch (InvalidValueFormatException exc) {
			exc.printStackTrace();
			Log.getInstance().error(exc.toString());
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object
					.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(exc,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (SQLException exc) {
			// Database and query system failures carry only the bundle message; the original
			// exception is not attached.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object
					.getBundleValue(_ERROR_SQL), object
					.getBundleValue(_ERROR_SQL));
		} catch (GcqsQuerySystemException exc) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object
					.getBundleValue(_ERROR_CALLING_QS), object
					.getBundleValue(_ERROR_CALLING_QS));
		} finally {
			try {
				// Runs on every exit: after a commit there is nothing left to undo, and after a
				// failure it discards the partial discharge; if this rollback fails, its exception
				// replaces any one already being thrown.
				object.getConnection().rollback();
			} catch (SQLException e) {
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object
						.getBundleValue(_ERROR_SQL), object
						.getBundleValue(_ERROR_SQL));
			}// catch sql
		}// finally
	}// executeBusiness

	/**
	 * Requests the discharge of the work order described by the request and
	 * commits it.
	 * 
	 * @param object
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws GcgcCorruptedRegisterException
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidValueFormatException
	 * @throws GcqsQuerySystemException
	 */
	public Result executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException, SQLException, InvalidRequest,
			InvalidResult, GcgcCorruptedRegisterException,
			MissingMandatoryFieldException, InvalidValueFormatException,
			GcqsQuerySystemException {
		ICenmanEmOperacionDescargoOrdenTrabajoResult.Descargo rDescargo = null;
		ICenmanEmOperacionDescargoOrdenTrabajoResult result;
		result = new CenmanEmOperacionDescargoOrdenTrabajoResultDOMImpl();

		// Common objects
		Request request = object.getRequest();
		ResourceBundle resourceBundle = object.getBundle();
		Connection conn = object.getConnection();
		// With auto-commit off, every change the helper makes stays in one transaction until the
		// commit below.
		conn.setAutoCommit(false);
		// ----------------------------------------------------------------------------
		// requestDischargeWorkOrder
		// ----------------------------------------------------------------------------
		CenManEmDischargeWorkOrderHelper.requestDischargeWorkOrder(conn,
				request, resourceBundle);
		// Resultado 1 is set only once the helper has returned without throwing.
		rDescargo = new ICenmanEmOperacionDescargoOrdenTrabajoResult.Descargo();
		rDescargo.setResultado(new Long(1));
		// The commit comes after the helper succeeds; if it throws, the business object is never
		// set.
		conn.commit();

		result.setDescargo(rDescargo);
		// We need to assign result to business object
		object.setBusinessObject(result);
		return result;
	}

	@Override
	protected Result getResult(ExecuteObject object) {
		ICenmanEmOperacionDescargoOrdenTrabajoResult result;

		// Returns the result stored by executeBusinessImpl, so executeBusiness must have completed
		// on the same object first.
		result = (ICenmanEmOperacionDescargoOrdenTrabajoResult) object
				.getBusinessObject();

		return result;

	}

	/**
	 * Rolls back through the ExecuteObject, then throws the converted exception with code -100 and
	 * the InvalidXMLFormat key; the finally block in executeBusiness rolls the connection back
	 * again.
	 */
	private static void treatXmlFormatException(Exception e,
			ExecuteObject object) throws CenBusinessRuleException {
		String KEY_ERR = _INVALID_XML_FORMAT;
		String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY_ERR,
				MESSAGE);
	}

}
