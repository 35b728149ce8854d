/*
 * Holds a FechaHora date, the Potencia and Energia doubles and a TipoPlan string, each paired with
 * a flag that says whether it has been set. A setter clears the flag, and an init method restores
 * the default and raises the flag again.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

public class CenTibExt15PVFechaHoraData implements Serializable {
	
	private Date _udFechaHora = null;
	private boolean _bFechaHoraNull = true;
	private double _dPotencia = 0.0;
	private boolean _bPotenciaNull = true;
	private double _dEnergia = 0.0;
	private boolean _bEnergiaNull = true;
	private String _szTipoPlan = null;
	private boolean _bTipoPlanNull = true;

	/**
	 * A null argument is ignored, leaving the previous date and its flag unchanged.
	 */
	public void setFechaHora(Date udData)	{
		if(udData!=null)	{
			this._udFechaHora = udData;
			this._bFechaHoraNull = false;
		}
	}

	/**
	 * A double cannot be null, so every call, even with 0.0, marks Potencia as set.
	 */
	public void setPotencia(double dData)	{
		this._dPotencia = dData;
		this._bPotenciaNull = false;
	}

	public void setEnergia(double dData)	{
		this._dEnergia = dData;
		this._bEnergiaNull = false;
	}

	public void setTipoPlan(String szData)	{
		if(szData!=null)	{
			this._szTipoPlan = szData;
			this._bTipoPlanNull = false;
		}
	}

	public Date getFechaHora()	{
		return _udFechaHora;
	}

	/**
	 * Returns 0.0 both when unset and when 0.0 was set. After setPotencia(0.0), getPotenciaIsNull
	 * is false; after initPotencia, it is true. Check the flag to tell the two apart.
	 */
	public double getPotencia()	{
		return _dPotencia;
	}

	public double getEnergia()	{
		return _dEnergia;
	}

	public String getTipoPlan()	{
		return _szTipoPlan;
	}

	public boolean getFechaHoraIsNull()	{
		return _bFechaHoraNull;
	}

	public boolean getPotenciaIsNull()	{
		return _bPotenciaNull;
	}

	public boolean getEnergiaIsNull()	{
		return _bEnergiaNull;
	}

	public boolean getTipoPlanIsNull()	{
		return _bTipoPlanNull;
	}

	public void initFechaHora()	{
		this._udFechaHora = null;
		this._bFechaHoraNull = true;
	}

	public void initPotencia()	{
		this._dPotencia = 0.0;
		this._bPotenciaNull = true;
	}

	public void initEnergia()	{
		this._dEnergia = 0.0;
		this._bEnergiaNull = true;
	}

	public void initTipoPlan()	{
		this._szTipoPlan = null;
		this._bTipoPlanNull = true;
	}

	public void initAll()	{
		this._udFechaHora = null;
		this._bFechaHoraNull = true;
		this._dPotencia = 0.0;
		this._bPotenciaNull = true;
		this._dEnergia = 0.0;
		this._bEnergiaNull = true;
		this._szTipoPlan = null;
		this._bTipoPlanNull = true;
	}


}
