/*
 * Mutable holder for one central's code, functional code, description, participation, area, type
 * and active flag, each read and written through a plain getter and setter with no checks.
 */
package com.cydenex.ocen.combustibles.domain.common;

public class CenCmbCentrals 
{
	private long nCodCentral = 0;
	private String sCodFuncional;
	private String sDescripcion;
	private double dParticipacion = 0;
	/**
	 * Only the area starts as an empty string; functional code, description and type start as
	 * null, the numbers at 0 and the active flag false.
	 */
	private String sCodArea = "";
	private String sTipo = null;
	private boolean bActiva;

	public boolean getActiva() {
		return bActiva;
	}
	public void setActiva(boolean pbActiva) {
		bActiva = pbActiva;	
	}   
	public String getSCodArea()
	{
		return sCodArea;
	}
	public void setSCodArea(String psCodarea)
	{
		sCodArea = psCodarea;
	}
	public long getNCodCentral()
	{
		return nCodCentral;
	}
	public void setNCodCentral(long pnCodCentral)
	{
		nCodCentral = pnCodCentral;
	}
	public String getSCodFuncional()
	{
		return sCodFuncional;
	}
	public void setSCodFuncional(String psCodFuncional)
	{
		sCodFuncional = psCodFuncional;
	}
	public String getSDescripcion()
	{
		return sDescripcion;
	}
	public void setSDescripcion(String psDescripcion)
	{
		sDescripcion = psDescripcion;
	}
	public double getDParticipacion()
	{
		return dParticipacion;
	}
	public void setDParticipacion(double pdParticipacion)
	{
		dParticipacion = pdParticipacion;
	}
	public String getSTipo()
	{
		return sTipo;
	}
	public void setSTipo(String psTipo)
	{
		sTipo = psTipo;
	}
}
