/*
 * Creates or updates one SIE account record from a request inside a single database transaction.
 * execute takes a pooled "dbcencom" connection, turns off auto-commit and calls
 * newModifyAccountsSie, then commits. Each checked failure is logged and rethrown as a
 * BusinessRuleException whose text comes from a bundle chosen by the request's language and
 * country. The finally block always rolls back and returns the connection to the pool, so a failed
 * write leaves nothing behind.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcCuentas;
import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieCcNewModifyAccountsRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.ICenCmbSieCcNewModifyAccountsRequest;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbSieCcNewModifyAccounts implements Service {

	private Log _log = Log.getInstance();
	/**
	 * Prefix used to left-pad both account codes to ten characters.
	 */
	private final String _ZERO = "0";
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/* (non-Javadoc)
	 * @see isf.servlets.Service#execute(isf.servlets.Request)
	 */
	public Result execute(Request request)
		throws BusinessRuleException, InvalidRequest {
		Result rs = null;
		Pool dbPool = null;
		Connection conn = null;
		_log.trace("INIT CenCmbSieCcNewModifyAccounts");

		// The request's language and country pick the locale of the bundle used to translate any
		// caught exception.
		String language = request.getLanguage().getLanguageCode();
		String country = request.getCountry().getCountryCode();
		ResourceBundle errorBundle =
			ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(language, country));
		try {
			dbPool = Pool.getInstance();
			conn =
				dbPool.getConnection(
					"dbcencom",
					getClass().getName());
			// With auto-commit off, newId and the insert or update form one unit that only the
			// commit below makes permanent.
			conn.setAutoCommit(false);
			
			rs = newModifyAccountsSie(conn, request);
			conn.commit();
			_log.trace("Commit");
		} catch (MissingMandatoryFieldException e) {
			_log.error(e.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(
				e,
				errorBundle);
		} catch (InvalidValueFormatException e) {
			_log.error(e.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(
				e,
				errorBundle);
		} catch (InvalidRequest e) {
			_log.error(e.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(
				e,
				errorBundle);
		} catch (InvalidResult e) {
			_log.error(e.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(
				e,
				errorBundle);
		} catch (SQLException e) {
			_log.error(e.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(
				e,
				errorBundle);
		} catch(GcgcCorruptedRegisterException e){
			_log.error(e.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(
				e,
				errorBundle);
		} finally {
			// Rollback runs on every path: after a successful commit nothing is pending, and after
			// a failure it undoes partial writes. The connection is freed under the same pool name
			// and class name used to obtain it.
			if (conn != null) {
				rollback(conn);
				dbPool.freeConnection("dbcencom",
									  getClass().getName(),
									  conn);
				conn = null;
			}
		}
		_log.trace("END CenCmbSieCcNewModifyAccounts");
		return rs;
	}
	/**
	 * Rollback failures are only logged, so they never replace the exception or result already on
	 * its way out.
	 */
	private void rollback(Connection conn)
	{
		_log.trace("Rollback");
		try{conn.rollback();}
		catch(SQLException e)
		{ _log.error(e.getMessage()); }
	}
	/**
	 * The cast requires the DOM request type; any other Request fails with a ClassCastException
	 * before validation. A null account number means create, otherwise modify.
	 */
	private Result newModifyAccountsSie(Connection conn, Request request)
		throws MissingMandatoryFieldException,
		InvalidValueFormatException,
		InvalidRequest,
		InvalidResult,
		SQLException,
		GcgcCorruptedRegisterException
	{
		Result rs = null;
		_log.trace("INIT newModifyAccountsSie");
		ICenCmbSieCcNewModifyAccountsRequest rq = (CenCmbSieCcNewModifyAccountsRequestDOMImpl) request;
		rq.validateMandatoryFields();
		Long nSieCcCuentas = rq.getNCuenta();
		Long optimistLock = rq.getOptimistLock();
		
		String codCuentaPpal = rq.getCodCuentaPpal();
		// Left-pads with zeros up to ten characters, e.g. "123" goes from i=3 to i=9, gaining
		// seven zeros to become "0000000123"; codes of ten or more characters are left unchanged,
		// not cut.
		for (int i=codCuentaPpal.length(); i<10;i++)
		{
			codCuentaPpal = _ZERO + codCuentaPpal;
		}
		String codCuentaDes = rq.getCodCuentaDes();
		for (int i=codCuentaDes.length(); i<10;i++)
		{
			codCuentaDes = _ZERO + codCuentaDes;
		}
		
		CencmbSieCcCuentas cencmbSieCcCuentas = null;
		// A null account number creates a new record and draws its id from newId. Otherwise the
		// stored record is read, and the client's lock value is copied onto it before the update.
		if (nSieCcCuentas == null) {
			cencmbSieCcCuentas = new CencmbSieCcCuentas();
			cencmbSieCcCuentas.newId(conn);
			
		}
		else {
			cencmbSieCcCuentas = CencmbSieCcCuentas.read(conn, nSieCcCuentas);
			cencmbSieCcCuentas.setOptimistLock(optimistLock);
		}
		// The acting user and the current date are stamped on both paths, followed by every
		// editable field from the request.
		cencmbSieCcCuentas.setNUsuario(rq.getUser().getId());
		cencmbSieCcCuentas.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
		cencmbSieCcCuentas.setIdInf(rq.getContabilidad());
		cencmbSieCcCuentas.setCodCuentaPpal(codCuentaPpal);	
		cencmbSieCcCuentas.setClaseCuenta(rq.getClaseCuenta());
		cencmbSieCcCuentas.setCodCuentaDes(codCuentaDes);	
		cencmbSieCcCuentas.setCodUnidad(rq.getCodUnidad());
		cencmbSieCcCuentas.setCodEmpresaSie(rq.getCodEmpresa());
		cencmbSieCcCuentas.setDescripcion(rq.getDescripcion());
		
		// The same null test as above chooses insert for a new record and update for an existing
		// one.
		if (nSieCcCuentas == null)
			 cencmbSieCcCuentas.insert(conn);
		else cencmbSieCcCuentas.update(conn);
			
		// The result carries no data; success is signalled by returning without an exception.
		rs = new ResultDOMImpl();
		_log.trace("END newModifyAccountsSie");
		return rs;
	}
}
