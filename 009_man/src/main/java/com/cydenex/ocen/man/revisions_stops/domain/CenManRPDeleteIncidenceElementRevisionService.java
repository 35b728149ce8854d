/*
 * Deletes one incidence row as a service driven by the standard service base class.
 * executeBusiness delegates to executeBusinessImpl, which takes the request from the ExecuteObject
 * and deletes the row in deleteIncidenceER on the object's connection. It then commits and stores
 * a result holding 1 as the business object that getResult returns. SQL, request and
 * corrupted-register failures are converted to CenBusinessRuleException with code -100, a bundle
 * key and a bundle message.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpIncidencias;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPDeleteIncidenceElementRevisionResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPDeleteIncidenceElementRevisionRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPDeleteIncidenceElementRevisionResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;

public class CenManRPDeleteIncidenceElementRevisionService extends
		CenManStandardService {

	/*** Constants ***/
	/* Position parameter error */
	private static final int _INPUT = 0;

	/* ErrorBundleCode */
	/* Errors from CenBusinessRuleException */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/* Properties keys */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Bundle key for SQL failures; its message is formatted with the action and table-name
	 * constants that follow.
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _TABLE_NAME = "CenmanMlFichaCaract";
	private static final String _INSERT = "Insert";
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	/*** CenManRPDeleteIncidenceElementRevisionService Methods ***/
	/**
	 * Execute the business service.
	 * 
	 * @param object
	 * @exception CenBusinessRuleException
	 *                Exception that describes bundle error key.
	 */

	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {

		executeBusinessImpl(object);
	}

	/**
	 * Execute the business service, inside transaction.
	 * 
	 * @param object
	 * @exception CenBusinessRuleException
	 *                Exception that describes bundle error key.
	 */
	private static void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException {

		ICenManRPDeleteIncidenceElementRevisionRequest REQUEST = (ICenManRPDeleteIncidenceElementRevisionRequest) object
				.getRequest();
		/**
		 * 
		 * We call the delete method
		 * 
		 */
		try {
			deleteIncidenceER(REQUEST, object);
			// The commit is reached only if the delete returned normally; any converted exception
			// skips it.
			object.commit();
			ICenManRPDeleteIncidenceElementRevisionResult result = new CenManRPDeleteIncidenceElementRevisionResultDOMImpl();
			// The value 1 is set only after the commit, so a stored result means the delete was
			// committed.
			result.setResultado(1L);
			object.setBusinessObject(result);

		} catch (InvalidResult e) {
			String KEY = _INVALID_XML_FORMAT;

			// Unlike the request-failure path, this message is taken from the bundle without
			// formatting arguments.
			String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}

	/**
	 * Method to delete incidences.
	 * 
	 */
	private static void deleteIncidenceER(
			ICenManRPDeleteIncidenceElementRevisionRequest rq,
			ExecuteObject object) throws CenBusinessRuleException {
		CenmanRpIncidencias pCenmanRpIncidencias = null;

		try {
			Connection conn = object.getConnection();
			// The read uses the ExecuteObject's connection, the same one that object.commit later
			// commits.
			pCenmanRpIncidencias = CenmanRpIncidencias.read(conn, rq
					.getIdIncidencia());
			// The caller's optimistic-lock value replaces the one just read, so the delete uses
			// the client's version of the row.
			pCenmanRpIncidencias.setOptimistLock(rq.getOptimistLock());

			/* Delete register CenmanRpIncidencias */
			pCenmanRpIncidencias.delete(conn);
		} catch (SQLException e) {
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			// The bundle text is filled with two arguments, the action constant and the table-name
			// constant, in that order.
			String MESSAGE = String_helper.format(object
					.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT,
					_TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidRequest e) {
			String KEY = _INVALID_XML_FORMAT;
			// The input position 0 is passed boxed as an Integer to fill the bundle message.
			String MESSAGE = String_helper.format(object
					.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (GcgcCorruptedRegisterException e) {
			String KEY = _CORRUPTED_REGISTER;
			// A corrupted-register failure from the read or delete maps to its own bundle key.
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}

	/**
	 * Return the business result.
	 * 
	 * @param object
	 *            Execute object
	 * @exception CenBusinessRuleException
	 *                Exception that describes bundle error key.
	 */
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {

		// getResult returns whatever executeBusinessImpl stored, so it depends on executeBusiness
		// having run on the same ExecuteObject first.
		ICenManRPDeleteIncidenceElementRevisionResult result = (ICenManRPDeleteIncidenceElementRevisionResult) object
				.getBusinessObject();
		return result;
	}
}
