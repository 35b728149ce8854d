/*
 * Deletes one CencmbConsumosAut record chosen by the request, together with its history entries
 * stored under the "CON_AUT" key, inside a single database transaction. execute builds a message
 * bundle for the request's language and country, delegates to deleteConsumeAut, and copies the
 * request's Method onto the returned result. deleteConsumeAut borrows a "dbcencom" pooled
 * connection with auto-commit off and commits only after both deletes succeed. On any exception it
 * rolls back, logs and rethrows, and the connection goes back to the pool in every case.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosAut;
import com.cydenex.ocen.combustibles.servlets.consume.DeleteListConsumeAutRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbDeleteListConsumeAut implements Service {

	Log milog = Log.getInstance();

	/**
	 * Method for Servlets architecture
	 *
	 * @param _request The request parameter include user, and data parameters
	 * @return Result object its format depends on the object Method send as
	 *         parameter
	 * @exception BusinessRuleException
	 * @exception Exception
	 * @exception InvalidResult
	 * @exception InvalidRequest
	 */
	public Result execute(Request _request)
		throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
		
		Result rs = new ResultDOMImpl();

		// Getting environment parameters
		_request.getLanguage();
		_request.getCountry();
		Method m = _request.getMethod();
		String methodName = null;

		// Getting the error messages bundle
		ResourceBundle languageBundle =
			ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(
					_request.getLanguage().getLanguageCode(),
					_request.getCountry().getCountryCode()));

		methodName = m.getMethodName();
		// The result that comes back is an empty ResultDOMImpl, so a caller learns of success only
		// because no exception was thrown.
		rs = deleteConsumeAut(_request, languageBundle);

		// Copies the request's Method onto the result, because the Result format depends on the
		// Method object.
		rs.setMethod(m);
		return rs;

	}

	/**
	 * Validates the request, loads the record by id, removes its history and then the record, and
	 * commits both as one unit.
	 */
	private Result deleteConsumeAut(
		Request _request,
		ResourceBundle _languageBundle)
		throws
			InvalidResult,
			InvalidRequest,
			BusinessRuleException,
			Exception {
		milog.trace("BEGIN deleteConsumeAut");
		long idConsumo = 0L;
		long olConsumo = 0L;
		Vector inputList = new Vector();
		CencmbConsumosAut ccRegister = null;
		Pool dbPool = null;
		Connection conn = null;

		Result rs = new ResultDOMImpl();

		// Casting the Request
		DeleteListConsumeAutRequestDOMImpl rq = (DeleteListConsumeAutRequestDOMImpl) _request;

		// Mandatory field list
		rq.validateMandatoryFields();

		try {
			// Geetting a db access
			dbPool = Pool.getInstance();
			// The pool key "dbcencom" and the class name used here must match the ones passed to
			// freeConnection in the finally block.
			conn = dbPool.getConnection("dbcencom", getClass().getName());

			// Disabling auto-commit
			conn.setAutoCommit(false);

			idConsumo = rq.getIdConsumo();
			olConsumo = rq.getOlConsumo();

			// A missing record is reported as BusinessRuleException code 1 with the localized
			// "ErrorRegisterNotFoundInDatabase" text. It is thrown inside the try, so it also goes
			// through rollback and release.
			ccRegister = CencmbConsumosAut.read(conn, idConsumo);

			if (ccRegister == null) {
				throw new BusinessRuleException(
					CenCmbError.getString(_languageBundle, "ErrorRegisterNotFoundInDatabase"),
						1L);	
			}
			// Replaces the lock value just read with the one the client sent, so the delete runs
			// against the version the client saw.
			ccRegister.setOptimistLock(olConsumo);
			
			//borramos del historico
			CenCmbSaveHistoric.deleteHistoric(conn, "CON_AUT", idConsumo);

			// History rows are removed before the record, and the commit below makes both
			// deletions visible together.
			ccRegister.delete(conn);
			
			conn.commit();

		} catch (Exception e) {
			milog.error(e.toString());
			// A failed rollback is swallowed so that the original exception is the one rethrown.
			try {
				conn.rollback();
			} catch (Exception e1) {}
			throw e;
		} finally {
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}

		milog.trace("END deleteListConsume _________________________________");

		return rs;
	}

}
