/*
 * Holds one alarm status record (alarm code, detection timestamp, status code, OptimistLock value
 * and status-change timestamp) and pairs each value with a flag that tells whether it has been
 * assigned. A setter stores the value and clears its flag. Each init method puts one value back to
 * 0 or null and raises its flag again. Callers read a value with its getter and use the matching
 * IsNull method to tell an assigned value from an unset one.
 */
package com.cydenex.ocen.man.maint_predic.helper;

import java.sql.Timestamp;

public class CenManPrdStatusAlertsData
{
	private long 	_lCodAlarm=0;
	private boolean _bCodAlarmNull=true;
	private Timestamp _dtFecDetection=null;
	private boolean _bFecDetectionNull=true;
	private long _lCodEstado=0;
	private boolean _bCodEstadoNull=true;
	private long _lOptimistLock=0;
	private boolean _bOptimistLockNull=true;
	/**
	 * Has no initializer, but as a field it still starts as null, the same as the detection
	 * timestamp.
	 */
	private Timestamp _dtFecChangeStatus;
	private boolean _bFecChangeStatusNull=true;


	//Asignación de valor
	public void setCodAlarm(long lData) {_lCodAlarm=lData; _bCodAlarmNull=false;}
	/**
	 * A null timestamp is ignored: the old value and flag are kept, so passing null never marks
	 * the field unset; initFecDetection does that.
	 */
	public void setFecDetection(Timestamp dtData) {if(dtData!=null){_dtFecDetection=dtData; _bFecDetectionNull=false;}}
	public void setCodEstado(long lData){_lCodEstado=lData; _bCodEstadoNull=false;}
	public void setOptimistLock(long lData) {_lOptimistLock=lData; _bOptimistLockNull=false;}
	public void setFecChangeStatus(Timestamp dtData) {if(dtData!=null){_dtFecChangeStatus=dtData; _bFecChangeStatusNull=false;}}

	//Obtención de valor
	public long getCodAlarm() {return _lCodAlarm;}
	/**
	 * Getters return the stored value even while its flag is set, so an unset field reads as 0 or
	 * null.
	 */
	public Timestamp getFecDetection() {return _dtFecDetection; }
	public long getCodEstado() {return _lCodEstado; }
	public long getOptimistLock() {return _lOptimistLock; }
	public Timestamp getFecChangeStatus() {return _dtFecChangeStatus;}

	//Consulta del valor
	public boolean getCodAlarmIsNull() {return _bCodAlarmNull;}
	public boolean getFecDetectionIsNull() {return _bFecDetectionNull;}
	public boolean getCodEstadoIsNull() {return _bCodEstadoNull;}
	public boolean getOptimistLockIsNull() {return _bOptimistLockNull; }
	public boolean getFecChangeStatusIsNull() {return _bFecChangeStatusNull;}

	//Inicialización
	public void initCodAlarm() {_lCodAlarm=0;_bCodAlarmNull=true; }
	public void initFecDetection() {_dtFecDetection=null;_bFecDetectionNull=true; }
	public void initCodEstado() {_lCodEstado=0;_bCodEstadoNull=true; }
	public void initOptimistLock() {_lOptimistLock=0;_bOptimistLockNull=true; }
	public void initFecChangeStatus() {_dtFecChangeStatus=null;_bFecChangeStatusNull=true; }

	/**
	 * Resets all five value and flag pairs at once, leaving the object as it was when built.
	 */
	public void initAll()
	{
	_lCodAlarm=0; _bCodAlarmNull=true;
	_dtFecDetection=null; _bFecDetectionNull=true;
	_lCodEstado=0; _bCodEstadoNull=true;
	_lOptimistLock=0; _bOptimistLockNull=true;
	_dtFecChangeStatus=null; _bFecChangeStatusNull=true;
	}
}
