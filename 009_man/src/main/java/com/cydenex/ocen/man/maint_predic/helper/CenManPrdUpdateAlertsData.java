/*
 * Holds the values for an update of one alert, each stored as a value plus a flag saying whether
 * it has been set. Setters store a value and clear its flag, getters return the value, and the
 * IsNull getters report the flag. The init methods put a value and its flag back to the starting
 * state, and initAll does that for every field at once. Callers should read the flag, not the
 * value, to tell an unset field from a set one, most of all for the long lock counter, whose unset
 * value is 0.
 */
package com.cydenex.ocen.man.maint_predic.helper;

import java.sql.Timestamp;

public class CenManPrdUpdateAlertsData {

	/**
	 * Each value field is paired with a flag that stays true while the value holds its default,
	 * until a setter accepts a non-null value.
	 */
	private String _szCodAlarm = null;
	private boolean _bCodAlarmNull = true;

	private String _szCodEstado = null;
	private boolean _bCodEstadoNull = true;

	private String _szCriticidad = null;
	private boolean _bCriticidadNull = true;

	private String _szObservations = null;
	private boolean _bObservationsNull = true;

	private String _szDiagnostic = null;
	private boolean _bDiagnosticNull = true;

	/**
	 * A primitive cannot be null, so its flag is the only way to tell a lock set to 0 from one
	 * never set.
	 */
	private long _lOptimistLock = 0;
	private boolean _bOptimistLockNull = true;

	private Timestamp _dtFecDetection = null;
	private boolean _bFecDetectionNull = true;

	private String _szFSolGenerate = null;
	private boolean _bFSolGenerateNull = true;

	private String _szCodSolicitud = null;
	private boolean _bCodSolicitudNull = true;

	public CenManPrdUpdateAlertsData(){}

	/**
	 * A null argument is ignored, so it neither clears an earlier value nor changes the flag; only
	 * initCodAlarm or initAll clear it. The other String and Timestamp setters behave the same
	 * way.
	 */
	public void setCodAlarm(String szData) {
		if (szData != null) {
			_szCodAlarm = szData;
			_bCodAlarmNull = false;
		}
	}

	public void setCodEstado(String szData) {
		if (szData != null) {
			_szCodEstado = szData;
			_bCodEstadoNull = false;
		}
	}

	public void setCriticidad(String szData) {
		if (szData != null) {
			_szCriticidad = szData;
			_bCriticidadNull = false;
		}
	}

	public void setObservations(String szData) {
		if (szData != null) {
			_szObservations = szData;
			_bObservationsNull = false;
		}
	}

	public void setDiagnostic(String szData) {
		if (szData != null) {
			_szDiagnostic = szData;
			_bDiagnosticNull = false;
		}
	}

	/**
	 * Unlike the object setters, this one has no null check, so any value, 0 included, marks the
	 * lock as set: after setOptimistLock(0) the getter gives 0 and getOptimistLockIsNull gives
	 * false.
	 */
	public void setOptimistLock(long lData) {
		_lOptimistLock = lData;
		_bOptimistLockNull = false;
	}

	public void setFecDetection(Timestamp dtData) {
		if (dtData != null) {
			_dtFecDetection = dtData;
			_bFecDetectionNull = false;
		}
	}

	public void setFSolGenerate(String szData) {
		if (szData != null) {
			_szFSolGenerate = szData;
			_bFSolGenerateNull = false;
		}
	}

	public void setCodSolicitud(String szData) {
		if (szData != null) {
			_szCodSolicitud = szData;
			_bCodSolicitudNull = false;
		}
	}

	public String getCodAlarm() {
		return _szCodAlarm;
	}

	public String getCodEstado() {
		return _szCodEstado;
	}

	public String getCriticidad() {
		return _szCriticidad;
	}

	public String getObservations() {
		return _szObservations;
	}

	public String getDiagnostic() {
		return _szDiagnostic;
	}

	/**
	 * Gives 0 both when the lock is unset and when it was set to 0; check getOptimistLockIsNull to
	 * tell them apart.
	 */
	public long getOptimistLock() {
		return _lOptimistLock;
	}

	public Timestamp getFecDetection() {
		return _dtFecDetection;
	}

	public String getFSolGenerate() {
		return _szFSolGenerate;
	}

	public String getCodSolicitud() {
		return _szCodSolicitud;
	}

	/**
	 * True until setCodAlarm gets a non-null value, and true again after initCodAlarm or initAll.
	 */
	public boolean getCodAlarmIsNull() {
		return _bCodAlarmNull;
	}

	public boolean getCodEstadoIsNull() {
		return _bCodEstadoNull;
	}

	public boolean getCriticidadIsNull() {
		return _bCriticidadNull;
	}

	public boolean getObservationsIsNull() {
		return _bObservationsNull;
	}

	public boolean getDiagnosticIsNull() {
		return _bDiagnosticNull;
	}

	/**
	 * Becomes false on any call to setOptimistLock, whatever the number passed.
	 */
	public boolean getOptimistLockIsNull() {
		return _bOptimistLockNull;
	}

	public boolean getFecDetectionIsNull() {
		return _bFecDetectionNull;
	}

	public boolean getFSolGenerateIsNull() {
		return _bFSolGenerateNull;
	}

	public boolean getCodSolicitudIsNull() {
		return _bCodSolicitudNull;
	}

	public void initCodAlarm() {
		_szCodAlarm = null;
		_bCodAlarmNull = true;
	}

	public void initCodEstado() {
		_szCodEstado = null;
		_bCodEstadoNull = true;
	}

	public void initCriticidad() {
		_szCriticidad = null;
		_bCriticidadNull = true;
	}

	public void initObservations() {
		_szObservations = null;
		_bObservationsNull = true;
	}

	public void initDiagnostic() {
		_szDiagnostic = null;
		_bDiagnosticNull = true;
	}

	public void initOptimistLock() {
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
	}

	public void initFecDetection() {
		_dtFecDetection = null;
		_bFecDetectionNull = true;
	}

	public void initFSolGenerate() {
		_szFSolGenerate = null;
		_bFSolGenerateNull = true;
	}

	public void initCodSolicitud() {
		_szCodSolicitud = null;
		_bCodSolicitudNull = true;
	}

	/**
	 * Leaves every value and flag as a freshly constructed instance has them, so one object can be
	 * reused for another alert.
	 */
	public void initAll() {
		_szCodAlarm = null;
		_bCodAlarmNull = true;

		_szCodEstado = null;
		_bCodEstadoNull = true;

		_szCriticidad = null;
		_bCriticidadNull = true;

		_szObservations = null;
		_bObservationsNull = true;

		_szDiagnostic = null;
		_bDiagnosticNull = true;

		_lOptimistLock = 0;
		_bOptimistLockNull = true;

		_dtFecDetection = null;
		_bFecDetectionNull = true;

		_szFSolGenerate = null;
		_bFSolGenerateNull = true;

		_szCodSolicitud = null;
		_bCodSolicitudNull = true;
	}

}
