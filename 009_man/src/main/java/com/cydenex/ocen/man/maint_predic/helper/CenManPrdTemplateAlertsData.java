/*
 * Holds one alarm template record (alarm code, alarm text, measure code, CodFor, Criticidad and
 * OptimistLock) with a flag beside each value that records whether it has been assigned. Setters
 * store a value and clear its flag, getters return the raw value, and the IsNull methods report
 * the flag. The init methods put a value back to 0 or null and raise its flag, one field at a time
 * or all together.
 */
package com.cydenex.ocen.man.maint_predic.helper;

public class CenManPrdTemplateAlertsData
{
	private long _lCodAlarm=0;
	private boolean _bCodAlarmNull=true;
	private String _szTextAlarm=null;
	private boolean _bTextAlarmNull=true;
	private long _lCodMeasure=0;
	private boolean _bCodMeasureNull=true;
	private long _lCodFor=0;
	private boolean _bCodForNull=true;
	private long _lCriticidad=0;
	private boolean _bCriticidadNull=true;
	private long _lOptimistLock=0;
	private boolean _bOptimistLockNull=true;

	//Asignar valor
	public void setCodAlarm(long lData) {_lCodAlarm=lData; _bCodAlarmNull=false;}
	/**
	 * A null text leaves both the stored text and its flag unchanged; initTextAlarm is the way to
	 * clear it.
	 */
	public void setTextAlarm(String szData) {if(szData!=null){_szTextAlarm=szData;_bTextAlarmNull=false;} }
	public void setCodMeasure(long lData) {_lCodMeasure=lData; _bCodMeasureNull=false;}
	public void setCodFor(long lData) {_lCodFor=lData; _bCodForNull=false;}
	public void setCriticidad(long lData) {_lCriticidad=lData; _bCriticidadNull=false;}
	public void setOptimistLock(long lData) {_lOptimistLock=lData; _bOptimistLockNull=false;}

	//Obtener Valor
	public long getCodAlarm() {return _lCodAlarm;}
	/**
	 * Returns null while unset, so check getTextAlarmIsNull before using the text.
	 */
	public String getTextAlarm() {return _szTextAlarm;}
	public long getCodMeasure() {return _lCodMeasure;}
	public long getCodFor() {return _lCodFor;}
	public long getCriticidad() {return _lCriticidad;}
	public long getOptimistLock() {return _lOptimistLock;}

	//ConsultarValor
	public boolean getCodAlarmIsNull() {return _bCodAlarmNull;}
	public boolean getTextAlarmIsNull() {return _bTextAlarmNull;}
	public boolean getCodMeasureIsNull() {return _bCodMeasureNull;}
	public boolean getCodForIsNull() {return _bCodForNull;}
	public boolean getCriticidadIsNull() {return _bCriticidadNull;}
	public boolean getOptimistLockIsNull() {return _bOptimistLockNull;}

	//Inicialización
	public void initCodAlarm() {_lCodAlarm=0; _bCodAlarmNull=true;}
	public void initTextAlarm() {_szTextAlarm=null;_bTextAlarmNull=true;}
	public void initCodMeasure() {_lCodMeasure=0; _bCodMeasureNull=true;}
	public void initCodFor() {_lCodFor=0; _bCodForNull=true;}
	public void initCriticidad() {_lCriticidad=0; _bCriticidadNull=true;}
	public void initOptimistLock() {_lOptimistLock=0; _bOptimistLockNull=true;}

	/**
	 * Clears all six value and flag pairs, the same as calling every init method in turn.
	 */
	public void initAll()
	{
		_lCodAlarm=0; _bCodAlarmNull=true;
		_szTextAlarm=null;_bTextAlarmNull=true;
		_lCodMeasure=0; _bCodMeasureNull=true;
		_lCodFor=0; _bCodForNull=true;
		_lCriticidad=0; _bCriticidadNull=true;
		_lOptimistLock=0; _bOptimistLockNull=true;
	}
}
