/*
 * Runs one interface call as a work item on its own database connection and keeps any failure for
 * the caller to rethrow afterwards. run takes a pooled connection with auto-commit off, builds the
 * argument list and its parallel label list, and launches the interface identified by the code
 * given at construction. Every caught error ends up in _eException. getException is meant to be
 * called after run has finished; it throws the stored error or returns normally.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.ResourceBundle;

class CenBdiDataReturnThread implements IWork {

	private static final String CEN_ERR_EXECUTING_INTERFACE = "InterfaceFailedNotEnoughInputs";
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

	private CenRqHeaderData _stHeader = null;
	private ResourceBundle _errorBundle = null;
	private ArrayList _lstRequested = null;

	private BusinessRuleException _eException = null;

	private long _lInterfaceCode = 0;

	private boolean _bInterrupted = false;

	public CenBdiDataReturnThread(CenRqHeaderData stHeader, ArrayList lstRequestedReadings, ResourceBundle errorBundle, long interCode) {
		// Copies the caller's header fields into a new object so that run can replace its
		// connection without altering the caller's header.
		_stHeader = new CenRqHeaderData(stHeader.getConn(), stHeader.getUser(), stHeader.getProfile(), stHeader.getLanguage(), stHeader.getCountry());

		_errorBundle = errorBundle;
		_lstRequested = lstRequestedReadings;
		_lInterfaceCode = interCode;
	}

	public void run() {
		Log intLog = Log.getInstance();
		CenRqHeaderData stTempHeader = new CenRqHeaderData();
		String szDB = null;
		Pool dbPool = null;
		Connection conn = null;
		try {

			intLog.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio del Thread [" + Thread.currentThread().getName() + "]");

			szDB = CenFilePropertiesHelper.getProfileNameBDI(_errorBundle);
			dbPool = Pool.getInstance();

			conn = dbPool.getConnection(szDB, this.getClass().getName());
			conn.setAutoCommit(false);
			// The header passed to the interface carries this thread's connection, not the
			// caller's.
			_stHeader.setConn(conn);

			intLog.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Thread [" + Thread.currentThread().getName() + "] : DataBase Connection established");

			ArrayList lstInputArguments = new ArrayList();

			// The temporary header handed to the interface as an argument carries only user,
			// language and country, with no connection or profile.
			stTempHeader.setUser(_stHeader.getUser());
			stTempHeader.setLanguage(_stHeader.getLanguage());
			stTempHeader.setCountry(_stHeader.getCountry());

			// Arguments and labels pair by position: the requested list is VALUES_ARRAY and the
			// temporary header is HEADER_DATA.
			lstInputArguments.add(_lstRequested);
			lstInputArguments.add(stTempHeader);

			ArrayList lstInputLabels = new ArrayList();
			lstInputLabels.add("VALUES_ARRAY");
			lstInputLabels.add("HEADER_DATA");

			// A code of 0 launches no interface; the thread then only opens and frees a
			// connection.
			if (_lInterfaceCode != 0) {
				// Checked right before the launch, so an interruption requested while connecting
				// still stops it.
				if (isInterrupted()) {
					CenBdiSynchronizedToken.throwInterruptedException();
				}

				CenBdiInterfaceLaunchHelper.launchInterface(_stHeader, _lInterfaceCode, lstInputArguments, lstInputLabels);
			}

		} catch (BusinessRuleException e) {
			intLog.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");

			_eException = e;

		} catch (SQLException e) {
			intLog.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");

			// Database errors are wrapped under the database error key, while other non-business
			// failures, below, use the interface error key.
			_eException = Exception_helper.convertToCenBusinessRuleException(
					e,
					-100,
					CEN_ERR_OPERATING_DB,
					((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB));

		} catch (Throwable e) {
			intLog.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");

			_eException =  Exception_helper.convertToCenBusinessRuleException(
					e,
					-100,
					CEN_ERR_EXECUTING_INTERFACE,
					((CenBdiResourceBundle)_errorBundle).getString("InterfaceFailedNotEnoughInputs"));
		} finally {
			// Returns the connection to the pool even on failure; conn stays null if obtaining it
			// failed, so nothing is freed then.
			if (conn != null) {
				dbPool.freeConnection(szDB, this.getClass().getName(), conn);
			}
			conn = null;
			intLog.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Saliendo del Thread [" + Thread.currentThread().getName() + "]");
			intLog.dump();
		}
	}

	public void getException() throws BusinessRuleException {
		if (_eException != null) {
			throw _eException;
		}
	}

	public void release() {
	}

	public boolean isDaemon() {
		return false;
	}

	public void setInterrupted(boolean bInterrupted) {
		if (!_bInterrupted) {
			_bInterrupted = bInterrupted;
		}
	}

	public boolean isInterrupted() {
		return _bInterrupted;
	}
}
