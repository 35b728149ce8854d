/*
 * Applies a batch of per-user add, modify and delete actions to SIE user records in one database
 * transaction. execute takes a pooled "dbcencom" connection, turns off auto-commit and calls
 * modifyUsersSieCompany, then commits. Checked failures are logged and rethrown as localized
 * BusinessRuleExceptions. The finally block always rolls back and frees the connection. So one
 * failing user in the list cancels the changes already made for earlier users.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcUsuarios;
import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieCcUsersCompanyRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.ICenCmbSieCcUsersCompanyRequest;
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

public class CenCmbSieCcUsersCompany implements Service {

	private Log _log = Log.getInstance();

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
		_log.trace("INIT CenCmbSieCcUsersCompany");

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
			// All users in the list share this transaction, which the commit below ends as a
			// single unit.
			conn.setAutoCommit(false);
			
			rs = modifyUsersSieCompany(conn, request);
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
			// Runs on success and failure alike; after a commit the rollback has nothing to undo.
			if (conn != null) {
				rollback(conn);
				dbPool.freeConnection("dbcencom",
									  getClass().getName(),
									  conn);
				conn = null;
			}
		}
		_log.trace("END CenCmbSieCcUsersCompany");
		return rs;
	}
	/**
	 * Errors from rollback are logged only, so the original outcome of execute is kept.
	 */
	private void rollback(Connection conn)
	{
		_log.trace("Rollback");
		try{conn.rollback();}
		catch(SQLException e)
		{ _log.error(e.getMessage()); }
	}
	/**
	 * Casts the request to its DOM type, validates mandatory fields, then handles each listed user
	 * in index order.
	 */
	private Result modifyUsersSieCompany(Connection _conn, Request _request)
		throws MissingMandatoryFieldException,
		InvalidValueFormatException,
		InvalidRequest,
		InvalidResult,
		SQLException,
		GcgcCorruptedRegisterException
	{
		Result rs = null;
		_log.trace("INIT modifyUsersSieCompany");
		ICenCmbSieCcUsersCompanyRequest rq = (CenCmbSieCcUsersCompanyRequestDOMImpl) _request;
		rq.validateMandatoryFields();
		ICenCmbSieCcUsersCompanyRequest.UsersList usersList = rq.getUsersList();
		// The count is read once; an empty list does no database work and still commits.
		final int USERS_COUNT =  usersList.getUserCount();
		for(int i=0; i< USERS_COUNT; i++){
			ICenCmbSieCcUsersCompanyRequest.UsersList.User user = usersList.getUser(i);
			Long nSieCcUsuarios = user.getNSieCcUsuarios();
			Long optimistLock = user.getOptimistLock();
			String ufUsuario = user.getUfUsuario();
			Long centroOrigen = user.getCentroOrigen();
			String action = user.getAction();
			String empresaSie = user.getEmpresaSie();
			CencmbSieCcUsuarios cmbSieCcUsuarios = null;
			// The action is compared with equals, so a null action throws a NullPointerException.
			// A code other than "A", "M" or "B" changes nothing for that user.
			if(action.equals("A")) {
				// Add builds a new record with a fresh id and the requesting user's id; the
				// entry's record number and lock value are not used.
				cmbSieCcUsuarios = new CencmbSieCcUsuarios();
				cmbSieCcUsuarios.newId(_conn);
				cmbSieCcUsuarios.setNUsuario(rq.getUser().getId());
				cmbSieCcUsuarios.setUfUsuario(ufUsuario);
				cmbSieCcUsuarios.setCentroOrigen(centroOrigen);
				cmbSieCcUsuarios.setEmpresaSie(empresaSie);
				cmbSieCcUsuarios.insert(_conn);
			}
			// Modify reads the stored record and changes only centroOrigen; the entry's ufUsuario
			// and empresaSie are not applied.
			if(action.equals("M")){
				cmbSieCcUsuarios = CencmbSieCcUsuarios.read(_conn, nSieCcUsuarios);
				cmbSieCcUsuarios.setCentroOrigen(centroOrigen);	
				cmbSieCcUsuarios.setOptimistLock(optimistLock);
				cmbSieCcUsuarios.update(_conn);
			}
			// Delete reads the stored record, carries the entry's lock value onto it, and removes
			// it.
			if(action.equals("B")){
				cmbSieCcUsuarios = CencmbSieCcUsuarios.read(_conn, nSieCcUsuarios);
				cmbSieCcUsuarios.setOptimistLock(optimistLock);
				cmbSieCcUsuarios.delete(_conn);	
			}
		} // FIN FOR
		// An empty result is returned; errors surface only as exceptions.
		rs = new ResultDOMImpl();
		_log.trace("END modifyUsersSieCompany");
		return rs;
	}
}
